/*
 * Renders the goods of one order inside a row of FtxPaymentResultOneAdapter. Each row shows a
 * cover image, name, display amount, quantity and attribute line, recycled through a
 * ButterKnife-bound ViewHolder kept in the view's tag. The parent adapter builds one of these per
 * order row and reads rows back through getItem when a goods is tapped. Every displayed field is
 * rewritten on each getView call.
 */
package com.solnelix.ftx.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxPaymentResultActivity;
import com.solnelix.ftx.models.FtxGoodsAttr;
import com.solnelix.ftx.models.FtxOrdinaryGoods;
import com.solnelix.ftx.utils.DensityUtil;

import java.util.ArrayList;

public class FtxPaymentResultTwoAdapter extends BaseAdapter {
	FtxPaymentResultActivity activity;
	ArrayList<FtxOrdinaryGoods> goodsList;
	FtxPaymentResultOneAdapter parentAdapter;

	public FtxPaymentResultTwoAdapter(FtxPaymentResultActivity activity, ArrayList<FtxOrdinaryGoods> goodsList, FtxPaymentResultOneAdapter parentAdapter) {
		this.activity = activity;
		this.goodsList = goodsList;
		this.parentAdapter = parentAdapter;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		// The parent's click handler casts this result to FtxOrdinaryGoods, so items must stay of
		// that type.
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.ftx_adapter_payment_result_two, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		FtxOrdinaryGoods ordinaryGoods = goodsList.get(position);
		// The cover is tested only by length, so getCover must not return null here. A non-empty
		// cover goes to Picasso as a 90dp square, with img_defualt shown while loading and on
		// error.
		if (ordinaryGoods.getCover().length() != 0) {
			Picasso.with(activity).load(ordinaryGoods.getCover()).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt).resize(DensityUtil.dip2px(activity, 90), DensityUtil.dip2px(activity, 90)).into(holder.shangpingImg);
		}else {
			// When there is no cover, the recycled ImageView's pending request is cancelled before
			// the default is set, so a late earlier load cannot replace it.
			Picasso.with(activity).cancelRequest(holder.shangpingImg);
			holder.shangpingImg.setImageResource(R.mipmap.img_defualt);
		}
		holder.jiesaoTe.setText(ordinaryGoods.getName());
		holder.jiageTe.setText(ordinaryGoods.getDisplayAmount());
		// A quantity of 2 shows as "x2" followed by the unit character.
		holder.jianshuTe.setText("x" + ordinaryGoods.getQuantity() +"件");
		// Cleared before appending, because a recycled row still carries the previous goods'
		// attribute text.
		holder.cimaTe.setText("");
		for (int i = 0; i < ordinaryGoods.getAttr().size(); i++) {
			FtxGoodsAttr attr = ordinaryGoods.getAttr().get(i);
			// Each attribute adds "key: value" plus two spaces. For example, size=M alone gives
			// "size: M  ".
			holder.cimaTe.append(attr.getKey() + ": " + attr.getValue() + "  ");
		}
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.shangping_img)
		ImageView shangpingImg;
		@BindView(R.id.jiesao_te)
		TextView jiesaoTe;
		@BindView(R.id.jiage_te)
		TextView jiageTe;
		@BindView(R.id.jianshu_te)
		TextView jianshuTe;
		@BindView(R.id.cima_te)
		TextView cimaTe;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
