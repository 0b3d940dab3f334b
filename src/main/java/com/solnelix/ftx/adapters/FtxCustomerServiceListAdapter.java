/*
 * Fills a list view with one row per after-sale service record. getView reuses a recycled row and
 * its cached ViewHolder, writes the record's order, goods, price, attributes, seller, time, note
 * and status into it, and loads the goods image with Picasso. The view-details button opens
 * FtxAfterSaleDetailsActivity with a FtxAfterSaleBean built from the row's record. The adapter
 * reads straight from the list passed to its constructor, so later changes to that list show once
 * the list view is told the data changed.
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
import com.solnelix.ftx.activitys.FtxAfterSaleDetailsActivity;
import com.solnelix.ftx.models.FtxAfterSaleBean;
import com.solnelix.ftx.models.FtxGoodsAttr;
import com.solnelix.ftx.models.FtxUserService;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FtxCustomerServiceListAdapter extends BaseAdapter {
    Context context;
    ArrayList<FtxUserService> services;
    public FtxCustomerServiceListAdapter(Context context,ArrayList<FtxUserService> services) {
        this.context = context;
        this.services = services;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int i) {
        return services.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with a record when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == view) {
            // Inflated with no parent, so layout parameters on the row layout's root are not
            // applied from a parent.
            view = LayoutInflater.from(context).inflate(R.layout.ftx_adapter_service_list, null);
            holder = new ViewHolder(view);
            // The holder is cached on the row so that a recycled row skips the id lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final FtxUserService service = services.get(i);
        holder.diangdanhao.setText("订单号: "+service.getOrder_id());
        holder.yijian.setText(service.getPlatform_status_text());
        // A row without a cover URL cancels any load still pending for this recycled ImageView,
        // which could otherwise finish later and show the previous row's image, and then shows the
        // default drawable.
        if (StringUtils.notNullOrEmpty(service.getGoods_cover())) {
            Picasso.with(context).load(service.getGoods_cover()).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt)
                    .resize(DensityUtil.dip2px(context, 80), DensityUtil.dip2px(context, 80))
                    .into(holder.shangpingImg);
        } else {
            Picasso.with(context).cancelRequest(holder.shangpingImg);
            holder.shangpingImg.setImageResource(R.mipmap.img_defualt);
        }
        holder.jiesaoTe.setText(service.getGoods_name());
        holder.jiageTe.setText("￥" + service.getPrice());
        // Cleared first because append adds to whatever a recycled row last held; two attributes,
        // color red and size M, give "color: red  size: M  ".
        holder.cimaTe.setText("");
        if(null!= service.getAttr()){
            for (int k = 0;k<service.getAttr().size();k++){
                FtxGoodsAttr ftxGoodsAttr = service.getAttr().get(k);
                holder.cimaTe.append(ftxGoodsAttr.getKey()+": "+ftxGoodsAttr.getValue()+"  ");
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The record's time is treated as whole seconds: it is turned into a decimal string and
        // parsed back to a long, then multiplied by 1000 because Date takes milliseconds, so
        // 1500000000 becomes 1500000000000. Doing the multiplication on a long avoids int
        // overflow.
        String sj =sdf.format(new Date(Long.parseLong(String.format("%d", service.getTime())) * 1000));
        holder.teMaijia.setText("卖家: "+service.getShop_name());
        holder.teSheqingshijian.setText("申请时间: "+sj);
        holder.teYaoqiu.setText("售后要求: "+service.getNote());
        holder.teShenhe.setText("平台审核: "+service.getPlatform_status_text());

        // A new listener is set on every call so that a recycled row's button acts on the record
        // now shown, which the final local service captures.
        holder.chakanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FtxAfterSaleDetailsActivity.class);
                FtxAfterSaleBean ftxAfterSaleBean = new FtxAfterSaleBean();
                ftxAfterSaleBean.setAlbum(service.getAlbum());
                ftxAfterSaleBean.setType_text(service.getType_text());
                ftxAfterSaleBean.setService_note(service.getNote());
                ftxAfterSaleBean.setStatus(service.getStatus());
                ftxAfterSaleBean.setStatus_text(service.getPlatform_status_text());
                ftxAfterSaleBean.setService_replay(service.getReplay());
                // The bean travels as an intent extra, so its type has to be Parcelable or
                // Serializable for putExtra to accept it.
                intent.putExtra("afterSaleBean", ftxAfterSaleBean);
                intent.putExtra("ordinary_user", "user");
                context.startActivity(intent);
            }
        });

        holder.lianximaijiaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return view;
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
