/*
 * Shows a seller's goods in a list, and lets each row be deleted, put on shelf or taken off shelf
 * after a confirm dialog. getView fills a recycled row from the item at its position and picks
 * which buttons appear from the item's list_type and off_type. A confirmed action builds a
 * Retrofit call from the user token and the goods id. sendGoodsRequest runs that call, and on
 * success removes the item from the shared list and refreshes the view.
 */
package com.solnelix.ftx.adapters;

import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxGoodsManageActivity;
import com.solnelix.ftx.dialog.CommonAlertDialog;
import com.solnelix.ftx.models.FtxGoodsManageInfo;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.StringUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxGoodsManageAdapter extends BaseAdapter {
    FtxGoodsManageActivity activity;
    /**
     * The list passed in is kept by reference, not copied, so a removal here is seen by anything
     * else holding that list.
     */
    ArrayList<FtxGoodsManageInfo> infos;
    CommonAlertDialog commonAlertDialog;
    /**
     * Holds the last confirm dialog opened by any row. Each button tap overwrites it, and the
     * confirm listener reads it again when tapped.
     */
    Dialog dialog;

    public FtxGoodsManageAdapter(FtxGoodsManageActivity activity, ArrayList<FtxGoodsManageInfo> infos) {
        this.activity = activity;
        this.infos = infos;
        commonAlertDialog = new CommonAlertDialog(activity);
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int i) {
        return infos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (v == null) {
            v = LayoutInflater.from(activity).inflate(R.layout.ftx_adapter_goods_manage, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        FtxGoodsManageInfo item = infos.get(i);
        // The click lambdas below capture this id and the item, so each listener acts on the goods
        // of the row as it was bound.
        String id = item.getSid();
        // Cancels any image still loading for this recycled row's previous item and shows the
        // default image, so a late load cannot show another item's cover.
        Picasso.with(activity).cancelRequest(viewHolder.imgMyorder);
        viewHolder.imgMyorder.setImageDrawable(activity.getResources().getDrawable(R.mipmap.img_defualt));
        // A cover is loaded only when its URL is non-empty. It is scaled to 75 by 75 dp, converted
        // to pixels for the screen density.
        if(StringUtils.notNullOrEmpty(item.getCover())) {
            Picasso.with(activity).load(item.getCover()).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt).resize(DensityUtil.dip2px(activity, 75), DensityUtil.dip2px(activity, 75)).into(viewHolder.imgMyorder);
        }
        viewHolder.teName.setText(item.getName());
        viewHolder.sale.setText("本月销售：");
        viewHolder.sale_volume.setText(item.getMonth_sales());
        viewHolder.stock.setText("库存：");
        viewHolder.stock_volume.setText(item.getStocks());
        viewHolder.tv_price.setText("￥" + item.getSale_price());

        // All action views are hidden first because a recycled row keeps the visibility its
        // earlier item set; the checks below then show only those that apply. list_type must not
        // be null, because equals is called on it.
        viewHolder.fukuangBtn.setVisibility(View.GONE);
        viewHolder.quxiaodingdanBtn.setVisibility(View.GONE);
        viewHolder.tvReason.setVisibility(View.GONE);

        if(item.getList_type().equals("3")) {
            viewHolder.tvReason.setVisibility(View.VISIBLE);
            viewHolder.tvReason.setText(item.getFail_msg());
        }
        if (item.getList_type().equals("4")) {
            // off_type is tested by its last character. A value ending in 1 gets both delete and
            // put on shelf, and one ending in 2 gets delete only; for example, 12 gives delete
            // only and 21 gives both.
            if (item.getOff_type().endsWith("1") || item.getOff_type().endsWith("2")) {
                viewHolder.quxiaodingdanBtn.setVisibility(View.VISIBLE);
                viewHolder.quxiaodingdanBtn.setText("删除");
                viewHolder.quxiaodingdanBtn.setOnClickListener(view -> {
                    dialog = commonAlertDialog.show("提示\n\n确定删除吗？",
                            "取消", "确定", true);
                    // The confirm button is looked up inside the dialog just returned, and the
                    // shared dialog field is read again when that button is tapped.
                    dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(view2 -> {
                        dialog.dismiss();
                        deleteGoods(id, item);
                    });
                });
            }
            if (item.getOff_type().endsWith("1")) {
                viewHolder.fukuangBtn.setVisibility(View.VISIBLE);
                viewHolder.fukuangBtn.setText("上架");
                viewHolder.fukuangBtn.setOnClickListener(view -> {
                    dialog = commonAlertDialog.show("提示\n\n你确定上架吗？",
                            "取消", "确定", true);
                    dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(view2 -> {
                        dialog.dismiss();
                        putOnShelf(id, item);
                    });

                });
            }
        }
        // For list_type 1, the refresh button only shows a notice dialog whose confirm button just
        // closes it. The other button takes the item off shelf.
        if (item.getList_type().equals("1")) {
            viewHolder.fukuangBtn.setVisibility(View.VISIBLE);
            viewHolder.fukuangBtn.setText("刷新");
            viewHolder.fukuangBtn.setOnClickListener(view -> {
                dialog = commonAlertDialog.show("刷新功能暂未开通",
                        "取消", "确定", true);
                dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(view2 -> {
                    dialog.dismiss();
                });
            });

            viewHolder.quxiaodingdanBtn.setVisibility(View.VISIBLE);
            viewHolder.quxiaodingdanBtn.setText("下架");
            viewHolder.quxiaodingdanBtn.setOnClickListener(view -> {
                dialog = commonAlertDialog.show("提示\n\n确定下架吗？",
                        "取消", "确定", true);
                dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(view2 -> {
                    dialog.dismiss();
                    takeOffShelf(id, item);
                });

            });
        }

        return v;
    }

    private void takeOffShelf(String id, FtxGoodsManageInfo info) {
        Call<BaseResponse> call = activity.mFtx2Api.getGoodsOffShelf(activity.getUserToken(), id);
        sendGoodsRequest(call, "下架成功", id, info);
    }

    private void putOnShelf(String id, FtxGoodsManageInfo info) {
        Call<BaseResponse> call = activity.mFtx2Api.getGoodsOnShelf(activity.getUserToken(), id);
        sendGoodsRequest(call, "上架成功", id, info);
    }

    private void deleteGoods(String id, FtxGoodsManageInfo info) {
        Call<BaseResponse> call = activity.mFtx2Api.getGoodsDelete(activity.getUserToken(), id);
        sendGoodsRequest(call, "删除成功", id, info);
    }

    /**
     * Shows the loading dialog, then runs the call asynchronously. Every outcome of the callback
     * hides the loading dialog and shows a toast.
     */
    private void sendGoodsRequest(Call<BaseResponse> call, final String msg, String id, FtxGoodsManageInfo info) {
        activity.showLoadingDialog();
        Log.d("lchshare", "id=" + id);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    // Success means errno equals the ordinal of ERRNO.SUCCESS, so reordering that
                    // enum's constants changes which server code counts as success.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        // The item is removed by object rather than by position, because positions
                        // may shift while the request is pending. ArrayList removes the first
                        // element equal to info.
                        infos.remove(info);
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(activity, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "服务器忙", Toast.LENGTH_SHORT).show();
                }
                activity.hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e("===", "===========" + t.getMessage());
                activity.hideLoadingDialog();
                Toast.makeText(activity, "服务器忙", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The fields are package-private because the binding class in this package assigns them
     * directly.
     */
    static class ViewHolder {
        @BindView(R.id.img_myorder)
        ImageView imgMyorder;
        @BindView(R.id.te_name)
        TextView teName;
        @BindView(R.id.te_zhuangtai)
        TextView teZhuangtai;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.shop)
        RelativeLayout shop;
        @BindView(R.id.sale)
        TextView sale;
        @BindView(R.id.sale_volume)
        TextView sale_volume;
        @BindView(R.id.stock)
        TextView stock;
        @BindView(R.id.stock_volume)
        TextView stock_volume;
        @BindView(R.id.quxiaodingdan_btn)
        TextView quxiaodingdanBtn;
        @BindView(R.id.fukuang_btn)
        TextView fukuangBtn;
        @BindView(R.id.tv_reason)
        TextView tvReason;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
