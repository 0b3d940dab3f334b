/*
 * Turns a list of FtxGoods into list rows showing the name, current price, struck-through original
 * price, monthly sales and a cover image. getView reuses recycled row views through a ViewHolder
 * kept in the view's tag, so each row's children are looked up only once. Every call rewrites all
 * the displayed values, so a reused row shows nothing from its previous item.
 */
package com.solnelix.ftx.allbeanskill;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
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
import com.solnelix.ftx.models.FtxGoods;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FtxSaleTodayAdapter extends BaseAdapter {

    Context context;
    List<FtxGoods> goods = new ArrayList<FtxGoods>();

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show after
     * notifyDataSetChanged. A null list would fail on the first getCount.
     */
    public FtxSaleTodayAdapter(Context context, List<FtxGoods> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an item's id shifts whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated with a null parent, so layout_ attributes on the row layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.ftx_adapter_merchant_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 商品名
        FtxGoods item = goods.get(position);
        holder.merchantItemDescription.setText(item.getName());

        // 商品现价
        holder.merchantJiage.setText("￥" + item.getPrice());

        // 商品原价
        holder.merchantJiageSanchu.setText("￥" + item.getOld_price());

        // 月销量
        holder.merchantJiageJianchu.setText("月销" + item.getMonth_sales() + "件");

        // 商品图片
        if (StringUtils.notNullOrEmpty(item.getCover())) {
            // Both resize dimensions use the same dp-converted value, which gives a square decode
            // target. The default image shows while loading and on failure.
            Picasso.with(context).load(item.getCover()).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt)
                    .resize(DensityUtil.dip2px(context, 160.0F), DensityUtil.dip2px(context, 160.0F))
                    .into(holder.merchantItemPicture);
        } else {
            // A recycled row may still have a load pending from its previous item. Cancelling it
            // stops that image from replacing the default set next.
            Picasso.with(context).cancelRequest(holder.merchantItemPicture);
            holder.merchantItemPicture.setImageResource(R.mipmap.img_defualt);
        }

        // 给原价加删除线
        TextPaint tp = holder.merchantJiageSanchu.getPaint();
        // OR-ing keeps the paint's existing flags. The strike flag stays set on a recycled row, so
        // setting it again on each call is harmless.
        tp.setFlags(tp.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.merchant_item_picture)
        ImageView merchantItemPicture;
        @BindView(R.id.merchant_item_description)
        TextView merchantItemDescription;
        @BindView(R.id.merchant_jiage)
        TextView merchantJiage;
        @BindView(R.id.merchant_jiage_sanchu)
        TextView merchantJiageSanchu;
        @BindView(R.id.merchant_jiage_jianchu)
        TextView merchantJiageJianchu;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
