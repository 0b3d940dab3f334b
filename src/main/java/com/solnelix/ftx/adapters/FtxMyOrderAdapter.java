/*
 * Fills the "my orders" list: one row per order, with the shop name, item count, total, shipping
 * fee, status text and a nested list of the order's goods. getView picks which of the two action
 * buttons to show, and what they do, by comparing the order's status text with fixed strings. Some
 * buttons open other screens. Others open a confirmation dialog and then send an Ftx2Api request
 * through Retrofit, and a success removes the order from the shared list and redraws it. Click
 * handlers pass the chosen order to these request methods through the orderId field and the row
 * position captured when the row was bound. The dialog fields are shared across requests in the
 * same way.
 */
package com.solnelix.ftx.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.solnelix.ftx.R;
import com.solnelix.ftx.SetPayPassWordsActivity;
import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.activitys.FtxMerchantDetailActivity;
import com.solnelix.ftx.activitys.FtxMyOrderActivity;
import com.solnelix.ftx.activitys.FtxMyOrderDetailActivity;
import com.solnelix.ftx.activitys.FtxUserOrderCommentActivity;
import com.solnelix.ftx.dialog.CommonAlertDialog;
import com.solnelix.ftx.models.FtxOrdinaryOrder;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.view.NoScrollListView;
import com.solnelix.ftx.widgets.GridPasswordView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter holds the activity's own order list, not a copy, so removing an order here also
 * changes the list the activity passed in.
 */
public class FtxMyOrderAdapter extends BaseAdapter {
    FtxMyOrderActivity activity;
    ArrayList<FtxOrdinaryOrder> orders;

    /**
     * Each confirmation step builds a fresh dialog here, replacing the previous one;
     * confirmReceipt dismisses whatever dialog this field refers to when its request succeeds.
     */
    CommonAlertDialog dialogBuilder;
    Dialog dialog;
    /**
     * Written by a click handler just before the matching request method runs, and read when the
     * request is sent, so it always holds the id of the order whose button was pressed last.
     */
    private String orderId;

    public FtxMyOrderAdapter(FtxMyOrderActivity activity, ArrayList<FtxOrdinaryOrder> orders) {
        this.activity = activity;
        this.orders = orders;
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
        // The position serves as the id, so ids shift down by one for every order below a removed
        // row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in the view's tag is reused, which is why every field below is reset on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.ftx_adapter_myorder, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new goods adapter is built on every bind, so a recycled row never keeps the previous
        // order's goods.
        FtxMyOrderGoodsAdapter orderAdapter = new FtxMyOrderGoodsAdapter(activity, orders.get(position).getGoods(), this);
        holder.listview.setAdapter(orderAdapter);
        // The nested goods list is made unclickable, unpressed and disabled, so its rows do not
        // react to touch.
        holder.listview.setClickable(false);
        holder.listview.setPressed(false);
        holder.listview.setEnabled(false);
        final FtxOrdinaryOrder order = orders.get(position);

        holder.teName.setText(order.getShop_name());
        // For an order with a count of 3 this shows "共3件商品, 合计: ", and the total amount appears in
        // the next view.
        holder.zongjiageTe.setText("共" + order.getCount() + "件商品, 合计: ");

        holder.jiageYigong.setText(order.getDisplayAmount());
        // With a shipping fee of 5 the text reads "(含运费5元)".
        holder.yunfei.setText("(含运费" + order.getShip_fee() + "元)");
        holder.teZhuangtai.setText(order.getStatus_text());

        // Both buttons are hidden first, because a recycled row may still show buttons from
        // another status. A status that matches none of the strings below leaves both hidden,
        // though listeners from an earlier bind may remain attached.
        holder.fukuangBtn.setVisibility(View.GONE);
        holder.quxiaodingdanBtn.setVisibility(View.GONE);

        /**根据状态**/
        if (order.getStatus_text().equals("待评价")) {
            //去评价
            holder.fukuangBtn.setVisibility(View.VISIBLE);
            holder.fukuangBtn.setText("去评价");
            // Sends the whole order as JSON to the comment screen and starts it with request code
            // 4, so the result comes back to the activity.
            holder.fukuangBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, FtxUserOrderCommentActivity.class);
                    intent.putExtra("order_info", activity.mGson.toJson(order));
                    activity.startActivityForResult(intent, 4);
                }
            });
            //继续购物
            holder.quxiaodingdanBtn.setVisibility(View.VISIBLE);
            holder.quxiaodingdanBtn.setText("继续购物");
            holder.quxiaodingdanBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continue shopping opens the home screen with argument 0 and closes the order
                    // list.
                    FtxHomeActivity.launch(0, activity);
                    activity.finish();
                }
            });
        }

        if (order.getStatus_text().equals("待发货")) {
            holder.fukuangBtn.setVisibility(View.VISIBLE);
            holder.fukuangBtn.setText("申请退款");
            holder.fukuangBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order id is saved before applyRefund runs, because the refund request
                    // reads it from the field rather than from a parameter.
                    orderId = order.getId();
                    applyRefund(position);
                }
            });
        }

        if (order.getStatus_text().equals("待收货")) {
            holder.fukuangBtn.setVisibility(View.VISIBLE);
            holder.fukuangBtn.setText("确认收货");
            holder.fukuangBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderId = order.getId();
                    dialogBuilder = new CommonAlertDialog(activity);
                    // The confirmation dialog is stored in the shared field, so confirmReceipt can
                    // dismiss it once the request succeeds. The enter button does not close it
                    // here.
                    dialog = dialogBuilder.show("提示\n\n你确定已收货吗？", "取消", "确定", true);
                    dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmReceipt(position);
                        }
                    });                }
            });
        }

        if (order.getStatus_text().equals("待付款")) {
            holder.fukuangBtn.setVisibility(View.VISIBLE);
            holder.fukuangBtn.setText("去付款");
            holder.fukuangBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Paying goes through the order detail screen, which receives only the order
                    // id.
                    Intent intent = new Intent(activity, FtxMyOrderDetailActivity.class);
                    intent.putExtra("id", order.getId());
                    activity.startActivity(intent);
                }
            });

            holder.quxiaodingdanBtn.setVisibility(View.VISIBLE);
            holder.quxiaodingdanBtn.setText("取消订单");
            holder.quxiaodingdanBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with refunds, cancelOrder reads the id from the field set here.
                    orderId = order.getId();
                    cancelOrder(position);
                }
            });
        }

        if (order.getStatus_text().equals("已发货")) {
            holder.fukuangBtn.setVisibility(View.VISIBLE);
            holder.fukuangBtn.setText("查看物流");
            holder.fukuangBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, FtxMyOrderDetailActivity.class);
                    intent.putExtra("id", order.getId());
                    activity.startActivity(intent);
                }
            });
        }
        /**商户详情**/
        holder.shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the shop header does nothing for an empty shop id. A null id would
                // throw, so the id is expected to be at least an empty string.
                if (!order.getShop_id().equals("")) {
                    Intent intent = new Intent(activity, FtxMerchantDetailActivity.class);
                    intent.putExtra("shop_id", order.getShop_id());
                    activity.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * 申请退款
     */
    private void applyRefund(final int position) {
        // The dialog is stored in the shared fields, replacing any earlier one, so its enter
        // button closes this dialog.
        dialogBuilder = new CommonAlertDialog(activity);
        dialog = dialogBuilder.show("提示\n\n确定申请退款?", "取消", "确定", true);
        dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request starts, and the loading indicator covers
                // the wait instead.
                dialog.dismiss();
                activity.showLoadingDialog();
                activity.mFtx2Api.getOrderRefund(activity.getUserToken(), orderId).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            // Success means an errno equal to the position of SUCCESS in the ERRNO
                            // enum, not a fixed number written here.
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                // Removes by the position captured when the row was bound, then
                                // redraws the list, so the rows below move up by one.
                                orders.remove(position);
                                Toast.makeText(activity, "申请成功", Toast.LENGTH_SHORT).show();
                                notifyDataSetChanged();
                            } else {
                                // If the request went through but the server reports a failure,
                                // the list stays unchanged and the server's message is shown.
                                Toast.makeText(activity, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, "服务器忙", Toast.LENGTH_SHORT).show();
                        }
                        // The loading indicator is hidden on every response branch, and onFailure
                        // also hides it.
                        activity.hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Log.e("==========", "===========" + t.getMessage());
                        Toast.makeText(activity, "服务器忙", Toast.LENGTH_SHORT).show();
                        activity.hideLoadingDialog();
                    }
                });
            }
        });
    }

    /**
     * 检查支付密码
     */
    private void checkPayPassword(final int position) {
        // If the user's set_password value is 1, the user is sent to the pay-password setup screen
        // and nothing else happens. Any other value opens the password prompt.
        if(activity.getUserInfo().getSet_password() == 1) {
            activity.startActivity(new Intent(activity, SetPayPassWordsActivity.class));
        }else {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_paypassword_input,null);
            alertDialog.setTitle("请填写支付密码");
            alertDialog.setCancelable(true);

            final GridPasswordView passwordView = (GridPasswordView) view.findViewById(R.id.pay_password_input);

            alertDialog.setView(view);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // An empty password is rejected on the device with a toast and is not sent to
                    // the server.
                    if (!passwordView.getPassword().isEmpty()) {
                        activity.showLoadingDialog();
                        activity.mFtxApi.postCheckpassword(activity.getUserToken(), passwordView.getPassword()).enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                if (response.isSuccessful()) {
                                    // This check compares errno with a literal 0, where the other
                                    // requests compare it with the SUCCESS enum ordinal.
                                    if (response.body().getErrno() == 0) {
                                        // A correct password leads on to confirmReceipt for the
                                        // same row, which uses whatever orderId was last stored.
                                        confirmReceipt(position);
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
                                Log.e("=======", "==========" + t.getMessage());
                                Toast.makeText(activity, "服务器忙", Toast.LENGTH_SHORT).show();
                                activity.hideLoadingDialog();
                            }
                        });

                    } else {
                        Toast.makeText(activity, "请检查密码输入", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            alertDialog.show();
            // Focus is requested after show(), so the password grid is ready for input as soon as
            // the dialog appears.
            passwordView.requestFocus();
        }
    }
    /**确认收货**/
    private void confirmReceipt(final int position){
        // Marks orderId as received. Unlike the other requests, this one shows no loading dialog.
        // The confirmation dialog stays open unless the call succeeds, and a network failure is
        // logged and shown as a busy toast.
        activity.mFtx2Api.postOrderSign(activity.getUserToken(), orderId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // As with the other requests, the position is the index from when the row
                        // was bound.
                        orders.remove(position);
                        Toast.makeText(activity, "收货成功", Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                        dialog.dismiss();
                    } else {
                        Toast.makeText(activity, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "服务器忙", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e("======","================="+t.getMessage());
                Toast.makeText(activity, "服务器忙", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 取消订单
     */
    private void cancelOrder(final int position) {

        // The dialog replaces any earlier one in the shared fields, like the refund dialog does.
        dialogBuilder = new CommonAlertDialog(activity);
        dialog = dialogBuilder.show("提示\n\n确定取消订单?", "取消", "确定", true);
        dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.showLoadingDialog();
                // Cancelling an order is done through getDeleteOrder with the saved orderId. On
                // success the row is removed from the list just as it is after a refund.
                activity.mFtx2Api.getDeleteOrder(activity.getUserToken(), orderId).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                orders.remove(position);
                                Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(activity, "服务器忙", Toast.LENGTH_SHORT).show();
                        activity.hideLoadingDialog();
                    }
                });
            }
        });
    }

    /**
     * Caches the row's views so that recycled rows skip the lookups by id. Each field must match a
     * view id in the ftx_adapter_myorder layout.
     */
    static class ViewHolder {
        @BindView(R.id.img_myorder)
        ImageView imgMyorder;
        @BindView(R.id.te_name)
        TextView teName;
        @BindView(R.id.te_zhuangtai)
        TextView teZhuangtai;
        @BindView(R.id.listview)
        NoScrollListView listview;
        @BindView(R.id.zongjiage_te)
        TextView zongjiageTe;
        @BindView(R.id.jiage_yigong)
        TextView jiageYigong;
        @BindView(R.id.yunfei)
        TextView yunfei;
        @BindView(R.id.quxiaodingdan_btn)
        TextView quxiaodingdanBtn;
        @BindView(R.id.fukuang_btn)
        TextView fukuangBtn;

        @BindView(R.id.shop)
        RelativeLayout shop;

        ViewHolder(View view) {
            // ButterKnife fills every annotated field from the given row view, through the
            // matching ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

}
