/*
 * Feeds a list of goods to an AdapterView, one row per item. getView reuses the holder kept in a
 * row's tag, then fills the description, the current price, a struck-through old price, the
 * month-sales text and a cover image loaded by Picasso. The list is held by reference, so each
 * call shows what the caller's list holds at that moment.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.graphics.Paint;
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
import com.solnelix.ftx.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FtxMerchantDetailAdapter extends BaseAdapter {
    List<FtxGoods> goods = new ArrayList<>();
    Context context;


    /**
     * The list is kept as given, not copied; it must be non-null because getCount calls size on
     * it.
     */
    public FtxMerchantDetailAdapter(Context context, List<FtxGoods> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int i) {
        return goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so one is inflated and its holder is
        // stored in the tag; later calls then skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ftx_adapter_merchant_detail, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        FtxGoods good = goods.get(position);
        holder.merchantItemDescription.setText(Utils.getSpannableString(context, good));
        // A price_without_fu of "0" falls back to getPrice: with "0" and a price of "12.5" the row
        // shows 12.5, while a value of "9.9" is shown as it is.
        if ("0".equals(good.getPrice_without_fu())){
            holder.merchantJiage.setText(good.getPrice());
        }else {
            holder.merchantJiage.setText(good.getPrice_without_fu());
        }
        holder.merchantJiageSanchu.setText("￥"+good.getOld_price());
        holder.merchantJiageJianchu.setText("月销"+good.getMonth_sales()+"件");
        // The cover is drawn at 160 dp square, converted to pixels, and the default picture is
        // shown while loading or on failure.
        if (StringUtils.notNullOrEmpty(good.getCover())) {
            Picasso.with(context)
                    .load(good.getCover())
                    .placeholder(R.mipmap.img_defualt)
                    .error(R.mipmap.img_defualt)
                    .resize(DensityUtil.dip2px(context, 160), DensityUtil.dip2px(context, 160))
                    .into(holder.merchantItemPicture);
        } else {
            // Cancelling matters on a recycled row, because a load still running for its previous
            // item would otherwise replace the default picture.
            Picasso.with(context).cancelRequest(holder.merchantItemPicture);
            holder.merchantItemPicture.setImageResource(R.mipmap.img_defualt);
        }
        // OR-ing the strike-through flag into the existing paint flags keeps the other flags and
        // changes nothing when the row already has it.
        holder.merchantJiageSanchu.getPaint().setFlags(holder.merchantJiageSanchu.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return view;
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

        /**
         * Fills the annotated fields from the row through ButterKnife, which uses the matching
         * ViewBinding class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
