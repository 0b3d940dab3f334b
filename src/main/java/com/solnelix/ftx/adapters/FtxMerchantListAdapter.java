/*
 * Feeds a list of shop intros to an AdapterView, one row each showing a cover picture, the name
 * and the intro text. Rows are recycled through a holder kept in the view tag. Pictures come from
 * Picasso or fall back to a default image.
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
import com.solnelix.ftx.models.FtxShopIntro;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.StringUtils;

import java.util.ArrayList;

public class FtxMerchantListAdapter extends BaseAdapter {
    Context context;
    ArrayList<FtxShopIntro> intros;

    /**
     * The list is used by reference; it must be non-null because getCount calls size on it.
     */
    public FtxMerchantListAdapter(Context context, ArrayList<FtxShopIntro> intros) {
        this.context = context;
        this.intros = intros;
    }
    @Override
    public int getCount() {
        return intros.size();
    }

    @Override
    public Object getItem(int i) {
        return intros.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when none is offered for reuse, and it is tagged with its holder
        // so the view lookups run once per row view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ftx_adapter_merchant_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        FtxShopIntro intro = intros.get(position);
        if (StringUtils.notNullOrEmpty(intro.getCover())) {
            // The picture is resized to 90 dp square in pixels, and the default image is shown
            // while loading and on error.
            Picasso.with(context).load(intro.getCover()).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt).resize(DensityUtil.dip2px(context, 90), DensityUtil.dip2px(context, 90)).into(holder.imgMerchantlist);
        } else {
            // A recycled row may still have a load running for its old item; cancelling it keeps
            // that result from replacing the default image.
            Picasso.with(context).cancelRequest(holder.imgMerchantlist);
            holder.imgMerchantlist.setImageResource(R.mipmap.img_defualt);
        }
        holder.titleMerchantlist.setText(intro.getName());
        holder.leirongMerchantlist.setText(intro.getIntro());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.img_merchantlist)
        ImageView imgMerchantlist;
        @BindView(R.id.title_merchantlist)
        TextView titleMerchantlist;
        @BindView(R.id.leirong_merchantlist)
        TextView leirongMerchantlist;
        @BindView(R.id.xiayiye_merchantlist)
        ImageView xiayiyeMerchantlist;

        /**
         * ButterKnife fills the four annotated fields from the inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
