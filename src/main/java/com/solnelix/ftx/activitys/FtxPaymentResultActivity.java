/*
 * Shows the outcome of a payment for one or more orders. onCreate reads the order id list from the
 * launching intent and starts one asynchronous order-detail request per id. Each successful reply
 * appends its order to orderList, which backs the list adapter, and rewrites the shared header
 * views: order number, recipient, phone, address, result icon and text. Every reply writes to the
 * same header views, so the reply that arrives last decides what the header shows, while the list
 * collects all orders in the order their replies arrive. The back arrow and both buttons leave the
 * page, and the buttons first open the home screen.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.FtxOrderGoodsAdapter;
import com.solnelix.ftx.adapters.FtxPaymentResultOneAdapter;
import com.solnelix.ftx.models.FtxOrderDetail;
import com.solnelix.ftx.models.FtxOrderSubmit;
import com.solnelix.ftx.models.FtxOrdinaryGoods;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.widgets.MyListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 功能描述: 支付结果页面
 */
public class FtxPaymentResultActivity extends BaseActivity {

    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.pay_result_img)
    ImageView payResultImg;
    @BindView(R.id.pay_result_jieguo)
    TextView payResultJieguo;
    @BindView(R.id.pay_result_bianhao)
    TextView payResultBianhao;
    @BindView(R.id.shouhuoren_order)
    TextView shouhuorenOrder;
    @BindView(R.id.dianhua_order)
    TextView dianhuaOrder;
    @BindView(R.id.shouhuodizhi_order)
    TextView shouhuodizhiOrder;
    @BindView(R.id.dizhi_img)
    ImageView dizhiImg;
    @BindView(R.id.shangping_list)
    MyListView shangpingList;
    @BindView(R.id.quxiao_btn)
    Button quxiaoBtn;
    @BindView(R.id.fukuan_btn)
    Button fukuanBtn;

    String paymentResult = "支付成功";
    int pageSize = 0;
    int pageIndex = 0;
    int totalPages = 0;
    int currentPage = 0;
    int totalCount = 0;
    HashMap<String, String> goodsParams = new HashMap<>();
    /**
     * Filled only by the loadOrderDetail callbacks, in arrival order. It is the same list object
     * handed to orderAdapter, so appending to it and then calling notifyDataSetChanged is enough
     * to refresh the list.
     */
    private ArrayList<FtxOrderDetail> orderList;
    private ArrayList<FtxOrdinaryGoods> goodsList;
    /**
     * loadOrderDetail reads this when it builds the request, so it must be set just before each
     * call. The id is taken at call time, so later loop passes do not change requests already
     * sent.
     */
    private String orderId;
    private FtxOrderDetail currentOrder;
    private FtxOrderGoodsAdapter goodsAdapter;
    private List<String> orderIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_payment_result);
        ButterKnife.bind(this);

        goodsParams.put("goods[0]","");
        Intent intent = getIntent();
        // The "ids" extra must be a serialized collection of id strings with at least one element.
        // A missing extra makes addAll throw, and an empty one makes get(0) below throw.
        orderIds.addAll((Collection<? extends String>) intent.getSerializableExtra("ids"));
        Log.e("==========","====="+orderIds.size());
        paymentResult = intent.getStringExtra("jieguo");
        orderList = new ArrayList<>();
        orderId = orderIds.get(0);
        // Each pass points orderId at the next id and starts its request. With ids [a, b], two
        // requests go out, and two rows reach orderList if both succeed.
        for (int i = 0; i < orderIds.size(); i++) {
            orderId = orderIds.get(i);
            loadOrderDetail();
        }


        // The adapter is created after the requests are queued. Retrofit on Android runs callbacks
        // on the main thread after onCreate returns, so orderAdapter is set before any callback
        // uses it.
        orderAdapter = new FtxPaymentResultOneAdapter(this, orderList);
        shangpingList.setAdapter(orderAdapter);

        titlebarTvTitle.setText("支付结果");

    }

    FtxPaymentResultOneAdapter orderAdapter;
    FtxOrderSubmit orderSubmit;

    @OnClick({R.id.titlebar_iv_back, R.id.quxiao_btn, R.id.fukuan_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_iv_back:
                finish();
                break;

            case R.id.quxiao_btn:
                // Opens the home screen with 2, or with 0 for the other button, and finishes this
                // page.
                FtxHomeActivity.launch(2,mContext);
                finish();
                break;
            case R.id.fukuan_btn:

                FtxHomeActivity.launch(0,mContext);
                finish();

                break;
        }
    }


    private void loadOrderDetail() {
        showLoadingDialog();
        mFtx2Api.getOrderDetail(getUserToken(), orderId).enqueue(new retrofit2.Callback<DictResponse<FtxOrderDetail>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxOrderDetail>> call, Response<DictResponse<FtxOrderDetail>> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply still counts as failed unless errno equals the ordinal of
                    // Ftx2Api.ERRNO.SUCCESS. In that case the server's errmsg is shown as a toast
                    // and nothing is added to the list.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        currentOrder = response.body().getResult();
                        payResultBianhao.setText("订单编号:" + currentOrder.getOrder_sn());


                        shouhuorenOrder.setText("收货人: " + currentOrder.getShip_name());
                        dianhuaOrder.setText(currentOrder.getShip_phone());
                        shouhuodizhiOrder.setText(""+currentOrder.getShip_address());
                        orderList.add(currentOrder);


                        // Order type 2 shows the recharge number on the address line and hides the
                        // phone line. The status branch below then replaces the result text set
                        // here.
                        if (currentOrder.getOrder_type() == 2) {
                            dianhuaOrder.setVisibility(View.GONE);
                            shouhuodizhiOrder.setText("充值号码: " + currentOrder.getShip_phone());
                            payResultJieguo.setText(currentOrder.getStatus_text());
                        }
                        // Status 1 selects the failure icon and text and hides the order number.
                        // Any other status counts as success. Both branches give the buttons the
                        // same labels.
                        if (currentOrder.getStatus() == 1) {//支付失败
                            payResultImg.setImageResource(R.drawable.order_no);
                            payResultJieguo.setText("支付失败");
                            payResultBianhao.setVisibility(View.GONE);
                            quxiaoBtn.setText("返回首页");
                            fukuanBtn.setText("继续购物");
                        } else {
                            payResultImg.setImageResource(R.drawable.order_yes);
                            payResultJieguo.setText("支付成功");
                            payResultBianhao.setVisibility(View.VISIBLE);
                            quxiaoBtn.setText("返回首页");
                            fukuanBtn.setText("继续购物");
                        }

                        orderAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }
                // Runs after every onResponse path: success, server error or HTTP failure.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<DictResponse<FtxOrderDetail>> call, Throwable t) {
                Log.e("===" + Tag, "======" + t.getMessage());
                hideLoadingDialog();
            }
        });
    }
}
