/*
 * Renders one row for each goods item of a single order, and sits inside the order list's rows.
 * For each item it loads the cover image with Picasso, or shows a default image when there is no
 * cover URL. It then sets the name, display amount and quantity, and builds an attribute line from
 * the item's key-value attributes. Holders are cached in the row tag, so every bind resets each
 * view to avoid showing a previous item's data.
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
import com.solnelix.ftx.activitys.FtxMyOrderActivity;
import com.solnelix.ftx.models.FtxGoodsAttr;
import com.solnelix.ftx.models.FtxOrdinaryGoods;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.StringUtils;

import java.util.List;

public class FtxMyOrderGoodsAdapter extends BaseAdapter {
    FtxMyOrderActivity activity;
    /**
     * The list from the order is used as it is, so changes to the order's goods show up on the
     * next redraw.
     */
    List<FtxOrdinaryGoods> goods;
    FtxMyOrderAdapter orderAdapter;

    public FtxMyOrderGoodsAdapter(FtxMyOrderActivity activity, List<FtxOrdinaryGoods> goods, FtxMyOrderAdapter orderAdapter) {
        this.activity = activity;
        this.goods = goods;
        this.orderAdapter = orderAdapter;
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
        // The position also serves as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.ftx_adapter_ordergoods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FtxOrdinaryGoods goods1 = goods.get(position);
        // Covers are loaded as 90 by 90 dp, converted to pixels, and the default image is shown
        // both while loading and when loading fails.
        if (StringUtils.notNullOrEmpty(goods1.getCover())) {
            Picasso.with(activity)
                    .load(goods1.getCover())
                    .placeholder(R.mipmap.img_defualt)
                    .error(R.mipmap.img_defualt)
                    .resize(DensityUtil.dip2px(activity, 90), DensityUtil.dip2px(activity, 90))
                    .into(holder.shangpingImg);
        } else {
            // Without a cover, any pending Picasso load into this recycled ImageView is cancelled,
            // so an older image cannot replace the default set on the next line.
            Picasso.with(activity).cancelRequest(holder.shangpingImg);
            holder.shangpingImg.setImageResource(R.mipmap.img_defualt);
        }
        holder.jiesaoTe.setText(goods1.getName());
        holder.jiageTe.setText(goods1.getDisplayAmount());
        // A quantity of 2 reads "x2件".
        holder.jianshuTe.setText("x" + goods1.getQuantity() + "件");

        // The attribute line is cleared first because the loop below only appends, and a recycled
        // row would otherwise keep the previous item's attributes.
        holder.cimaTe.setText("");
        FtxGoodsAttr attr ;
        // Each attribute adds "key: value" and two spaces. For example, attributes size=L and
        // color=red give "size: L  color: red  ", and an empty attribute list leaves the line
        // blank.
        for(int i=0;i < goods1.getAttr().size();i++){
           attr = (FtxGoodsAttr) goods1.getAttr().get(i);
            holder.cimaTe.append(attr.getKey()+": " +attr.getValue() +"  ");
        }

        return convertView;
    }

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

        /**
         * Binding runs once, when the row is first inflated; later binds reuse these fields
         * through the view tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
