/*
 * Lists after-sale candidates, one row per FtxUserUnapplication, showing the order number, goods
 * cover, name, price and attribute pairs, with a button that opens FtxApplyServicActivity for that
 * order. Rows are recycled through a ViewHolder kept in each view's tag, so getView resets every
 * view it touches (text, image, visibility, listener) on each call. The click handler requires the
 * adapter's context to be a FtxCustomerServiceActivity, because it starts the next screen through
 * that activity.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxApplyServicActivity;
import com.solnelix.ftx.activitys.FtxCustomerServiceActivity;
import com.solnelix.ftx.models.FtxGoodsAttr;
import com.solnelix.ftx.models.FtxUserUnapplication;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.StringUtils;

import java.util.ArrayList;

public class FtxCustomerServiceAdapter extends BaseAdapter {
    ArrayList<FtxUserUnapplication> orders;
    Context context;

    public FtxCustomerServiceAdapter(Context context, ArrayList<FtxUserUnapplication> applications) {
        this.context = context;
        this.orders = applications;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions; nothing ties an id to a particular order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ftx_adapter_service_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // order is final so that the click listener created below can capture it.
        final FtxUserUnapplication order = orders.get(position);
        holder.diangdanhao.setText("订单号: " + order.getOrder_id());
        if (StringUtils.notNullOrEmpty(order.getGoods_cover())) {
            // The cover is resized to the pixel value DensityUtil.dip2px gives for 80.0F in both
            // width and height, with the default image shown while loading and on error.
            Picasso.with(context).load(order.getGoods_cover()).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt).resize(DensityUtil.dip2px(context, 80.0F), DensityUtil.dip2px(context, 80.0F)).into(holder.shangpingImg);
        } else {
            // Cancelling first keeps a load started for this recycled row's earlier order from
            // later replacing the default image.
            Picasso.with(context).cancelRequest(holder.shangpingImg);
            holder.shangpingImg.setImageResource(R.mipmap.img_defualt);
        }
        holder.jiesaoTe.setText(order.getGoods_name());
        holder.jiageTe.setText("￥" + order.getGoods_price());
        // Emptied before appending, because a recycled row would otherwise keep the previous
        // order's attributes.
        holder.cimaTe.setText("");
        if (order.getAttr() != null) {
               for (int i = 0; i < order.getAttr().size(); i++) {
                   FtxGoodsAttr attr = order.getAttr().get(i);
                   // For attributes color=red and size=M the text becomes "color: red  size: M  ",
                   // with two spaces after each pair.
                   holder.cimaTe.append(attr.getKey() + ": " + attr.getValue() + "  ");
               }
        }
        // These six views are hidden on every bind, so none of them ever shows in this list.
        holder.yijian.setVisibility(View.GONE);
        holder.lianximaijiaBtn.setVisibility(View.GONE);
        holder.teMaijia.setVisibility(View.GONE);
        holder.teShenhe.setVisibility(View.GONE);
        holder.teYaoqiu.setVisibility(View.GONE);
        holder.teSheqingshijian.setVisibility(View.GONE);
        holder.chakanBtn.setText("申请售后");
        // A new listener replaces the old one on each bind, so a recycled button always acts on
        // the order at this position.
        holder.chakanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This passes the order's ids as extras. The cast throws ClassCastException if
                // context is any other class, and the result comes back to that activity with
                // request code 1.
                Intent intent = new Intent(context, FtxApplyServicActivity.class);
                intent.putExtra("order_id", order.getOrder_id());
                intent.putExtra("goods_id", order.getGoods_id());
                ((FtxCustomerServiceActivity)context).startActivityForResult(intent, 1);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.diangdanhao)
        TextView diangdanhao;
        @BindView(R.id.yijian)
        TextView yijian;
        @BindView(R.id.shangping_img)
        ImageView shangpingImg;
        @BindView(R.id.jiesao_te)
        TextView jiesaoTe;
        @BindView(R.id.jiage_te)
        TextView jiageTe;
        @BindView(R.id.cima_te)
        TextView cimaTe;
        @BindView(R.id.goods)
        LinearLayout goods;
        @BindView(R.id.te_maijia)
        TextView teMaijia;
        @BindView(R.id.te_sheqingshijian)
        TextView teSheqingshijian;
        @BindView(R.id.te_yaoqiu)
        TextView teYaoqiu;
        @BindView(R.id.te_shenhe)
        TextView teShenhe;
        @BindView(R.id.lianximaijia_btn)
        TextView lianximaijiaBtn;
        @BindView(R.id.chakan_btn)
        TextView chakanBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
