/*
 * Binds one goods item into a grid cell. The cell gets a formatted description, a current price, a
 * struck-through old price, a monthly sales count and a cover image. The cover is loaded with
 * Glide at a fixed 160dp square, or the default mipmap is shown when there is no cover.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solnelix.ftx.R;
import com.solnelix.ftx.models.FtxGoods;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.Utils;

import java.util.List;

public class GoodsGridAdapter extends BaseListAdapter<FtxGoods> {
    Context context;

    public GoodsGridAdapter(Context context, int layoutId, List<FtxGoods> data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    protected void convert(ItemViewHolder holder, FtxGoods data, int position) {
        holder.setText(R.id.merchant_item_description, Utils.getSpannableString(context, data));
        holder.setText(R.id.merchant_jiage, "￥" + data.getPrice());
        // Picks the displayed price: price_without_fu "0" shows price (price "99" gives "￥99");
        // any other value shows itself ("89" gives "￥89").
        if ("0".equals(data.getPrice_without_fu())) {
            holder.setText(R.id.merchant_jiage, "￥" + data.getPrice());
        } else {
            holder.setText(R.id.merchant_jiage, "￥" + data.getPrice_without_fu());
        }
        holder.setText(R.id.merchant_jiage_sanchu, "￥" + data.getOld_price());
        holder.setText(R.id.merchant_jiage_jianchu, "月销" + data.getMonth_sales() + "件");
        ImageView imageView = (ImageView) holder.getView(R.id.merchant_item_picture);
        TextView textView = (TextView) holder.getView(R.id.merchant_jiage_sanchu);

        // The override converts 160dp to pixels for the device density, so the decoded bitmap
        // matches the cell size; skipMemoryCache keeps these bitmaps out of Glide's memory cache.
        if (StringUtils.notNullOrEmpty(data.getCover())) {
            Glide.with(context)
                    .load(data.getCover())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.mipmap.img_defualt)
                    .override(DensityUtil.dip2px(context, 160.0F), DensityUtil.dip2px(context, 160.0F))
                    .error(R.mipmap.img_defualt)
                    .skipMemoryCache(true)
                    .into(imageView);
        } else {

            Glide.clear(imageView);
            imageView.setImageResource(R.mipmap.img_defualt);
        }
        // OR-ing keeps the paint's existing flags and adds strike-through; the flag stays set on
        // recycled cells, which always show an old price.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

    }


}
