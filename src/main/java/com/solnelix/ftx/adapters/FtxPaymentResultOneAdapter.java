/*
 * Lists one row per order detail. Each row holds a nested MyListView of that order's goods, backed
 * by a fresh FtxPaymentResultTwoAdapter, above the shop name, total price and shipping fee.
 * Tapping a goods row in the nested list opens FtxGoodsDetailsActivity for that goods. The
 * activity passed in serves as both the inflation context and the launcher for that screen.
 */
package com.solnelix.ftx.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxGoodsDetailsActivity;
import com.solnelix.ftx.activitys.FtxPaymentResultActivity;
import com.solnelix.ftx.models.FtxOrderDetail;
import com.solnelix.ftx.models.FtxOrdinaryGoods;
import com.solnelix.ftx.widgets.MyListView;

import java.util.ArrayList;

public class FtxPaymentResultOneAdapter extends BaseAdapter {
	FtxPaymentResultActivity activity;
	ArrayList<FtxOrderDetail> orderDetails;
	public FtxPaymentResultOneAdapter(FtxPaymentResultActivity activity, ArrayList<FtxOrderDetail> orderDetails){
		this.activity = activity;
		this.orderDetails = orderDetails;
	}
	@Override
	public int getCount() {
		return orderDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return orderDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.ftx_adapter_payment_result_one, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A new inner adapter is built on every getView call. This way a recycled row always shows
		// the goods of the position now being drawn, not those of the order it last showed.
		FtxPaymentResultTwoAdapter adapter = new FtxPaymentResultTwoAdapter(activity, orderDetails.get(position).getGoods(), this);
		holder.shangpingList.setAdapter(adapter);
		// The click listener is replaced on each bind. Its own position parameter shadows the
		// outer one and refers to the tapped goods row.
		holder.shangpingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, FtxGoodsDetailsActivity.class);
				// getItemAtPosition on the nested list returns the FtxOrdinaryGoods from the inner
				// adapter's getItem. Its goods id is passed under the key goods_id.
				intent.putExtra("goods_id", ((FtxOrdinaryGoods)parent.getItemAtPosition(position)).getGoods_id());
				activity.startActivity(intent);
			}
		});

		FtxOrderDetail orderDetail = orderDetails.get(position);
		// Prefixes the total with the yuan sign, so a total of 12.5 shows as "￥12.5".
		holder.zongjiageTe.setText("￥" + orderDetail.getTotal_price());
		// The shipping fee is wrapped in a parenthesised label, with the fee value placed before
		// the trailing currency character.
		holder.yunfei.setText("(含运费"+ orderDetail.getShip_fee() + "元)");
		holder.shopTe.setText(orderDetail.getShop_name());
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.shop_te)
		TextView shopTe;
		@BindView(R.id.shangping_detail)
		LinearLayout shangpingDetail;
		@BindView(R.id.shangping_list)
		MyListView shangpingList;
		@BindView(R.id.zongjiage_te)
		TextView zongjiageTe;
		@BindView(R.id.yunfei)
		TextView yunfei;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
