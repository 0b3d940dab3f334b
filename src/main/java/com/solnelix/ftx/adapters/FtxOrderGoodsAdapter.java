/*
 * Renders the goods of an order as list rows. Each row shows a cover image, name, display amount,
 * quantity and an attribute line. Rows are recycled through a ButterKnife-bound ViewHolder kept in
 * the view's tag, and getView rewrites every shown field on each call so that a reused row keeps
 * nothing from its previous position. Positions index straight into goodsList, which is held by
 * reference.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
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
import com.solnelix.ftx.models.FtxGoodsAttr;
import com.solnelix.ftx.models.FtxOrdinaryGoods;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.StringUtils;

import java.util.ArrayList;

public class FtxOrderGoodsAdapter extends BaseAdapter {
	Context context;
	ArrayList<FtxOrdinaryGoods> goodsList;
	ArrayList<FtxGoodsAttr> attrs = new ArrayList<>();
	public FtxOrderGoodsAdapter(Context context, ArrayList<FtxOrdinaryGoods> goodsList){
		this.context = context;
		this.goodsList = goodsList;
	}
	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are stable only while the list order does not
		// change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating is done only when no recycled view is offered, and the holder is saved in
			// the tag so later calls skip the id lookups.
			convertView = LayoutInflater.from(context).inflate(R.layout.ftx_adapter_ordergoods, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		FtxOrdinaryGoods ordinaryGoods = goodsList.get(position);
		// With a cover URL, Picasso loads it into a 90dp square converted to pixels by
		// DensityUtil, showing img_defualt while loading and if loading fails.
		if (StringUtils.notNullOrEmpty(ordinaryGoods.getCover())) {
			Picasso.with(context).load(ordinaryGoods.getCover()).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt).resize(DensityUtil.dip2px(context, 90), DensityUtil.dip2px(context, 90)).into(holder.shangpingImg);
		}else {
			// Without a cover, any pending load aimed at this recycled ImageView is cancelled
			// first, so an image for an earlier row cannot land on it after the default is set.
			Picasso.with(context).cancelRequest(holder.shangpingImg);
			holder.shangpingImg.setImageResource(R.mipmap.img_defualt);
		}

		holder.jiesaoTe.setText(ordinaryGoods.getName());
		holder.jiageTe.setText(ordinaryGoods.getDisplayAmount());
		// For example, a quantity of 3 gives "x3" followed by the unit character.
		holder.jianshuTe.setText("x" + ordinaryGoods.getQuantity() +"件");
		attrs.addAll(ordinaryGoods.getAttr());
		// Clearing comes before the appends, since a recycled row still holds the previous row's
		// attribute text.
		holder.cimaTe.setText("");
		for (int i = 0; i < ordinaryGoods.getAttr().size(); i++) {
			FtxGoodsAttr attr = ordinaryGoods.getAttr().get(i);
			// For example, attributes color=red and size=L give "color: red  size: L  ", where
			// each pair ends in two spaces.
			holder.cimaTe.append(attr.getKey() + ": " + attr.getValue() + "  ");
		}
		return convertView;
	}

	/**
	 * This holder is a public inner class, not a nested static one, so each instance carries a
	 * reference to its adapter.
	 */
	public class ViewHolder {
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
