/*
 * Shows the details of one order, loaded by the id in the launch intent, and offers actions that
 * depend on the order's status text. loadOrderDetail fills the views and sets the labels of the
 * two bottom buttons. onClick switches on the same status strings to choose each button's action,
 * so the two switches must change together. Payment runs from an optional password check, through
 * the method picker, to submitOrderPayment, which hands off to a payment screen, SDK or plugin.
 * Results come back through onActivityResult or the receiver registered in onCreate, and those
 * handlers open the result screen. Launched with status 2, the screen also loads express companies
 * and pickup points so the order can be shipped with an express number.
 */
package com.solnelix.ftx.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.solnelix.ftx.PayActivity;
import com.solnelix.ftx.R;
import com.solnelix.ftx.ResetPayPasswordActivity;
import com.solnelix.ftx.adapters.FtxLogisticsAdapter;
import com.solnelix.ftx.adapters.FtxOrderGoodsAdapter;
import com.solnelix.ftx.dialog.CommonAlertDialog;
import com.solnelix.ftx.models.FtxExpress;
import com.solnelix.ftx.models.FtxLogistics;
import com.solnelix.ftx.models.FtxOrderDetail;
import com.solnelix.ftx.models.FtxOrderSubmit;
import com.solnelix.ftx.models.FtxOrdinaryGoods;
import com.solnelix.ftx.models.FtxOrdinaryOrder;
import com.solnelix.ftx.models.FtxSelfWayBean;
import com.solnelix.ftx.utils.AppConfigManager;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DialogManager;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.ExtraBaseResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.widgets.MyListView;
import com.solnelix.ftx.zxing.QRCodeScanActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: 订单详情
 */

public class FtxMyOrderDetailActivity extends BaseActivity {


    /**
     * The bound views below stay null until ButterKnife.bind runs in onCreate, so nothing may
     * touch them before that call.
     */
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_iv_right)
    ImageView titlebarIvRight;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.wuliu_detail)
    LinearLayout wuliuDetail;
    @BindView(R.id.shangping_detail)
    LinearLayout shangpingDetail;
    @BindView(R.id.dingdansuju)
    LinearLayout dingdansuju;
    @BindView(R.id.order_img)
    ImageView orderImg;
    @BindView(R.id.dizhi_img)
    ImageView dizhiImg;
    @BindView(R.id.shouhuodizhi_order)
    TextView shouhuodizhiOrder;
    @BindView(R.id.fahuo_time)
    TextView fahuoTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.liuyan_img)
    ImageView liuyanImg;
    @BindView(R.id.liuyan_order)
    TextView liuyanOrder;
    TextView maijialiuyanOrder;
    @BindView(R.id.fapiao_taitou)
    TextView fapiaoTaitou;
    @BindView(R.id.fapiao_xinxi)
    TextView fapiaoXinxi;
    @BindView(R.id.xiadan_time)
    TextView xiadanTime;
    @BindView(R.id.jine_biaohao)
    TextView jineBiaohao;
    @BindView(R.id.shouhuoren_order)
    TextView shouhuorenOrder;
    @BindView(R.id.dianhua_order)
    TextView dianhuaOrder;
    @BindView(R.id.zhuangtai_fukuan)
    TextView zhuangtaiFukuan;
    @BindView(R.id.fukuan_te)
    TextView fukuanTe;
    @BindView(R.id.fudou_te)
    TextView fudouTe;
    @BindView(R.id.jifen_te)
    TextView jifenTe;
    @BindView(R.id.yunfei_te)
    TextView yunfeiTe;
    @BindView(R.id.zongjiage_te)
    TextView zongjiageTe;
    @BindView(R.id.quxiao_btn)
    Button quxiaoBtn;
    @BindView(R.id.fukuan_btn)
    Button fukuanBtn;
    @BindView(R.id.shangping_list)
    MyListView shangpingList;
    @BindView(R.id.liuyan_layout)
    RelativeLayout liuyanLayout;
    @BindView(R.id.anniu)
    LinearLayout anniu;
    @BindView(R.id.shop_te)
    TextView shopTe;

    @BindView(R.id.fapiao)
    LinearLayout fapiao;
    @BindView(R.id.fahuo)
    Button fahuo;
    @BindView(R.id.detail_img)
    ImageView detailImg;
    @BindView(R.id.view_liuyan)
    View viewLiuyan;
    @BindView(R.id.fapiao_view)
    View fapiaoView;
    @BindView(R.id.order_view)
    View orderView;
    /**
     * Created in onCreate after the detail request is enqueued. The detail callback appends the
     * order's goods to it, and the list adapter reads from it.
     */
    private ArrayList<FtxOrdinaryGoods> goodsList;
    private FtxOrderGoodsAdapter goodsAdapter;
    private ArrayList<FtxLogistics> logisticsList;
    private FtxLogisticsAdapter logisticsAdapter;
    private String orderId;//订单id
    /**
     * Null until the detail request succeeds. The row and bottom-button click handlers return
     * early while it is null, so the delete, refund and receipt paths can only be reached after a
     * successful load.
     */
    private FtxOrderDetail orderDetail;
    /**
     * One value ties startBrinetecPlugin to registerPayReceiver, so both always use the same action.
     */
    private static final String BRINETEC_ACTION = "com.solnelix.ftx.brinetec";
    /**
     * Created by registerPayReceiver and set back to null by unregisterPayReceiver, so a null
     * value means no receiver is registered.
     */
    private BrinetecReceiver brinetecReceiver;
    HashMap<String, String> payExtras = new HashMap<>();
    int payMethod = 0;         // 0 未选支付方式  2 支付宝  3 微信   5 银联  10 通联
    int shipType = 0;
    int invoiceType = 0;
    int unusedCount = 0;
    int couponType = 0;
    String payFailMessage = "支付失败";
    /**
     * Holds the last submit result. Its pay_type, not payMethod, decides which payment hand-off
     * runs.
     */
    FtxOrderSubmit orderSubmit;
    View expressDialogView;
    ArrayAdapter<FtxExpress> expressAdapter;
    /**
     * Index 0 always holds the prompt placeholder added in initExpressDialog, and loadShipWays
     * appends the real companies after it, so spinner position 0 means no company is chosen.
     */
    ArrayList<FtxExpress> expressList;
    EditText expressNoInput;
    Spinner expressSpinner;
    TextView expressEnterView,expressScanView;
    /**
     * Shared by the delete, refund and receipt confirmations. Each confirmation assigns a new
     * dialog here. The express dialog is kept in expressDialog.
     */
    Dialog confirmDialog,payDialog,expressDialog;
    AlertDialog.Builder payDialogBuilder;
    /**
     * Kept so that each setResult call hands the caller's own intent back with the result code.
     */
    Intent launchIntent;
    /**
     * When true, onCreate hides the dingdansuju and anniu layouts, and the detail callback skips
     * the time and invoice rows.
     */
    Boolean notNormal = false;
    /**
     * Only the value 2 changes behaviour: it shows the ship button and loads the express companies
     * and pickup points.
     */
    int status = 0; //订单状态
    FtxSelfWayBean selfWayBean;//自提点信息
    /**
     * Copied from selfWayBean's list by loadSelfWays and used as the items of selfWayDialog.
     */
    String[] selfWayNames;
    /**
     * Built on the first pickup-point selection and reused afterwards, so it keeps the names that
     * existed when it was built.
     */
    Dialog selfWayDialog;
    /**
     * Stays empty unless requirePayPassword collects a password, and submitOrderPayment sends it
     * either way.
     */
    String payPassword="";//支付密码
    /**
     * Replaced by a new helper for every confirmation dialog.
     */
    CommonAlertDialog dialogHelper;

    /**
     * Reads the order id, the notNormal flag and the status from the launch intent, adjusts the
     * layout for them, and starts the detail request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_myorder_detail);
        ButterKnife.bind(this);
        titlebarTvTitle.setText("订单详情");
        launchIntent = getIntent();
        orderId = launchIntent.getStringExtra("id");
        notNormal = launchIntent.getBooleanExtra("notNormal",false);
        status = launchIntent.getIntExtra("status",0);
        if (notNormal){
            dingdansuju.setVisibility(View.GONE);
            anniu.setVisibility(View.GONE);
        }
        // initExpressDialog must run before loadShipWays, because that callback appends to
        // expressList and refreshes expressAdapter, and both are created in initExpressDialog.
        if (status == 2){
            fahuo.setVisibility(View.VISIBLE);
            initExpressDialog();
            loadShipWays();
            loadSelfWays();
        }
        // The request is enqueued before goodsList and logisticsList exist. This works because
        // Retrofit delivers the callback on the main thread, which cannot run it until onCreate
        // returns, and by then both lists are assigned.
        loadOrderDetail();
        goodsList = new ArrayList<>();
        logisticsList = new ArrayList<>();

        // Tapping a goods row opens that item's detail page, passing its id and type. A row whose
        // goods_id is the empty string does nothing.
        shangpingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FtxOrdinaryGoods bargain = (FtxOrdinaryGoods) parent.getItemAtPosition(position);
                if (!bargain.getGoods_id().equals("")) {
                    Intent intent = new Intent(mContext, FtxGoodsDetailsActivity.class);
                    intent.putExtra("goods_id", bargain.getGoods_id());
                    intent.putExtra("goods_type", bargain.getGoods_type());
                    startActivity(intent);
                }
            }
        });

        // Tapping the shop header opens the merchant page, but only after the order has loaded and
        // only if shop_id is not the empty string.
        shangpingDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetail == null) return;
                if (!orderDetail.getShop_id().equals("")) {
                    Intent intent = new Intent(mContext, FtxMerchantDetailActivity.class);
                    intent.putExtra("shop_id", orderDetail.getShop_id());
                    startActivity(intent);
                }
            }
        });
        shangpingList.setFocusable(false);
        shangpingList.setFocusableInTouchMode(false);
        // The receiver stays registered for the screen's whole life and is removed in onDestroy. A
        // plugin result can therefore arrive while the plugin activity is still on top of this
        // one.
        registerPayReceiver();
    }

    /**
     * Dispatches the bound clicks. For the bottom buttons it matches orderDetail's status text
     * against the same strings loadOrderDetail used to label them. For example, "待付款" labels the
     * left button 删除订单, which calls confirmDeleteOrder, and labels the right button 去付款, which
     * starts payment.
     */
    @OnClick({R.id.wuliu_detail, R.id.titlebar_iv_back, R.id.quxiao_btn, R.id.fukuan_btn,R.id.fahuo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wuliu_detail:
                if (orderDetail == null) break;
                Intent intent = new Intent(mContext, FtxShipDetailActivity.class);
                intent.putExtra("order_id", orderDetail.getId());
                // Only the first express entry is forwarded: its content goes out as ship_company
                // and its time as ship_id. With no entries, only order_id is sent.
                if (orderDetail.getExpress() != null && !orderDetail.getExpress().isEmpty()){
                    intent.putExtra("ship_company",orderDetail.getExpress().get(0).getContent());
                    intent.putExtra("ship_id",orderDetail.getExpress().get(0).getTime());
                }
                startActivity(intent);
                break;
            case R.id.titlebar_iv_back:
                // onBackPressed returns the same code 4, so both ways out report the same result.
                setResult(4, launchIntent);
                finish();
                break;
            case R.id.quxiao_btn:
                if (orderDetail == null) break;
                if (orderDetail.getStatus_text().equals("已付款")) {
                    setResult(6, launchIntent);
                    finish();
                } else if (orderDetail.getStatus_text().equals("待收货")) {
                    setResult(5, launchIntent);
                    finish();
                } else if (orderDetail.getStatus_text().equals("待付款")) {
                    confirmDeleteOrder();
                } else if (orderDetail.getStatus_text().equals("已完成")) {
                    // Unlike most branches, this one starts the home screen without finishing this
                    // screen.
                    startActivity(new Intent(mContext, FtxHomeActivity.class));
                } else if (orderDetail.getStatus_text().equals("已发货")) {
                    setResult(5, launchIntent);
                    finish();
                } else if (orderDetail.getStatus_text().equals("待评价")) {
                    setResult(5, launchIntent);
                    finish();
                } else if (orderDetail.getStatus_text().equals("待发货")) {
                    applyRefund();
                } else if (orderDetail.getStatus_text().equals("退款中")) {
                    cancelRefund();
                } else {
                    setResult(5, launchIntent);
                    finish();
                }
                break;
            case R.id.fukuan_btn:
                if (orderDetail == null) break;
                if (orderDetail.getStatus_text().equals("已付款")) {
                    setResult(5, launchIntent);
                    finish();
                } else if (orderDetail.getStatus_text().equals("待收货")) {
                    //确认收货

                    dialogHelper = new CommonAlertDialog(this);
                    // Only the confirm button gets a listener here. confirmReceipt dismisses this
                    // dialog only after a successful request, so after a failure it stays open for
                    // another try.
                    confirmDialog = dialogHelper.show("提示\n\n你确定已收货吗？", "取消", "确定", true);
                    confirmDialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmReceipt();

                        }
                    });
                } else if (orderDetail.getStatus_text().equals("已完成")) {
                    Toast.makeText(mContext, "开发中...", Toast.LENGTH_SHORT).show();
                } else if (orderDetail.getStatus_text().equals("待付款")) {
                    // A need_password of 1 routes through requirePayPassword, which reaches
                    // showPayDialog only after the server accepts the password. Any other value
                    // opens the picker directly with payPassword still empty.
                    if (orderDetail.getNeed_password()  == 1){
                        requirePayPassword();
                    }else {
                        showPayDialog();
                    }
                } else if (orderDetail.getStatus_text().equals("已发货")) {
                    finish();
                } else if (orderDetail.getStatus_text().equals("待评价")) {
                    //去评价
                    Intent intent1 = new Intent(mContext, FtxUserOrderCommentActivity.class);
                    // The comment screen takes an order in its list form, so the fields it needs
                    // are copied from the detail and sent as JSON under order_info.
                    FtxOrdinaryOrder ordinaryOrder = new FtxOrdinaryOrder();
                    ordinaryOrder.setShop_name(orderDetail.getShop_name());
                    ordinaryOrder.setShop_cover(orderDetail.getShop_cover());
                    ordinaryOrder.setGoods(orderDetail.getGoods());
                    ordinaryOrder.setId(orderDetail.getId());
                    intent1.putExtra("order_info", mGson.toJson(ordinaryOrder));
                    startActivity(intent1);
                    finish();

                } else if (orderDetail.getStatus_text().equals("待发货")) {
                    setResult(5, launchIntent);
                    finish();
                } else {
                    setResult(4, launchIntent);
                    finish();
                }
                break;
            case R.id.fahuo:
                // Relies on the express views that initExpressDialog builds in onCreate, which
                // happens only for status 2, the same case that makes this button visible.
                showExpressDialog();
                break;
        }

    }

    /**
     * 获取订单详情数据在这里
     */
    private void loadOrderDetail() {
        // The loading dialog is hidden at the end of onResponse, whatever the outcome, and in
        // onFailure.
        showLoadingDialog();
        mFtx2Api.getOrderDetail(getUserToken(), orderId).enqueue(new Callback<DictResponse<FtxOrderDetail>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxOrderDetail>> call, Response<DictResponse<FtxOrderDetail>> response) {
                if (response.isSuccessful()) {
                    // Success means errno equals the ordinal of ERRNO.SUCCESS. Any other value
                    // shows the server's errmsg and leaves orderDetail null.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        orderDetail = response.body().getResult();
                        Log.e("===" + Tag, "======" + response.body().getResult());
                        shopTe.setText(orderDetail.getShop_name());
                        zhuangtaiFukuan.setText(orderDetail.getStatus_text());
                        shouhuorenOrder.setText("收货人: " + orderDetail.getShip_name());
                        dianhuaOrder.setText(orderDetail.getShip_phone());
                        jineBiaohao.setText("订单编号:" + orderDetail.getOrder_sn());
                        shouhuodizhiOrder.setText("收货地址: " + orderDetail.getShip_address());
                        zongjiageTe.setText(orderDetail.getDisplayAmount() + " （含运费）");
                        yunfeiTe.setText("￥" + orderDetail.getShip_fee());
                        fudouTe.setText(orderDetail.getTotal_fu_num() + "");
                        jifenTe.setText(orderDetail.getTotal_point_num() + "");
                        // For order type 2 the address line is reused to show ship_phone as a
                        // recharge number, and the separate phone line is hidden.
                        if (orderDetail.getOrder_type() == 2) {
                            dianhuaOrder.setVisibility(View.GONE);
                            shouhuodizhiOrder.setText("充值号码: " + orderDetail.getShip_phone());
                            zhuangtaiFukuan.setText(orderDetail.getStatus_text());
                        }

                        // These optional rows are filled only when notNormal is false. Each time
                        // row becomes visible only when its text is non-null and non-empty, so
                        // missing times stay hidden.
                        if (!notNormal){

                        if (orderDetail.getTime_text() != null && orderDetail.getTime_text().length() != 0) {
                            xiadanTime.setText("下单时间: " + orderDetail.getTime_text());
                            xiadanTime.setVisibility(View.VISIBLE);
                        }
                        if (orderDetail.getPay_time_text() != null && orderDetail.getPay_time_text().length() != 0) {
                            payTime.setText("支付时间: " + orderDetail.getPay_time_text());
                            payTime.setVisibility(View.VISIBLE);
                        }
                        if (orderDetail.getShip_time_text() != null && orderDetail.getShip_time_text().length() != 0) {
                            fahuoTime.setText("发货时间: " + orderDetail.getShip_time_text());
                            fahuoTime.setVisibility(View.VISIBLE);
                        }
                        // The invoice row and its divider appear only when need_invoice is exactly
                        // 1.
                        if (orderDetail.getNeed_invoice() == 1) {
                            fapiaoView.setVisibility(View.VISIBLE);
                            fapiao.setVisibility(View.VISIBLE);
                            fapiaoTaitou.setText("发票抬头: " + orderDetail.getInvoice_title());
                            }
                        }

                        if (orderDetail.getOrder_note() != null && orderDetail.getOrder_note().length() != 0) {
                            liuyanOrder.setText(orderDetail.getOrder_note());
                            liuyanLayout.setVisibility(View.VISIBLE);
                            viewLiuyan.setVisibility(View.VISIBLE);
                        }
                        // The logistics row is shown only when the order has at least one express
                        // entry.
                        if (orderDetail.getExpress() != null && orderDetail.getExpress().size() > 0) {
                            logisticsList.addAll(orderDetail.getExpress());
                            logisticsAdapter = new FtxLogisticsAdapter(mContext, logisticsList);
                            wuliuDetail.setVisibility(View.VISIBLE);
                        }
                        fukuanTe.setText("￥" + orderDetail.getTotal_price());
                        // The goods are appended to the list created in onCreate, and the adapter
                        // is attached after the status chain below.
                        goodsList.addAll(orderDetail.getGoods());
                        // This chain sets the bottom button labels and, in some states, overwrites
                        // the status line and order number line set above. onClick must follow the
                        // same mapping. A status text not listed falls to the last branch, 继续购物
                        // and 订单列表.
                        if (orderDetail.getStatus_text().equals("已付款")) {
                            quxiaoBtn.setText("订单列表");
                            fukuanBtn.setText("继续购物");
                            wuliuDetail.setVisibility(View.GONE);
                            orderView.setVisibility(View.GONE);
                        } else if (orderDetail.getStatus_text().equals("待收货")) {
                            quxiaoBtn.setText("继续购物");
                            fukuanBtn.setText("确认收货");
                        } else if (orderDetail.getStatus_text().equals("待付款")) {
                            quxiaoBtn.setText("删除订单");
                            fukuanBtn.setText("去付款");
                            zhuangtaiFukuan.setText("等待买家付款");
                            // For an unpaid order the number line becomes an amount line; for
                            // example, a total_price of 58.00 and a ship_fee of 8 give
                            // 订单金额￥58.00(含运费8元).
                            jineBiaohao.setText("订单金额￥" + orderDetail.getTotal_price() + "(含运费" + orderDetail.getShip_fee() + "元)");
                        } else if (orderDetail.getStatus_text().equals("已完成")) {
                            fukuanBtn.setVisibility(View.GONE);
                            quxiaoBtn.setText("继续购物");
                            jineBiaohao.setVisibility(View.GONE);

                        } else if (orderDetail.getStatus_text().equals("待发货")) {
                            quxiaoBtn.setText("申请退款");
                            fukuanBtn.setText("继续购物");
                            zhuangtaiFukuan.setText("买家已付款");
                        } else if (orderDetail.getStatus_text().equals("已发货")) {
                            quxiaoBtn.setText("继续购物");
                            fukuanBtn.setText("订单列表");
                        } else if (orderDetail.getStatus_text().equals("待评价")) {
                            quxiaoBtn.setText("继续购物");
                            fukuanBtn.setText("去评价");
                            zhuangtaiFukuan.setText("交易已完成");

                        } else if (orderDetail.getStatus_text().equals("退款中")) {
                            quxiaoBtn.setText("取消退款");
                            fukuanBtn.setText("订单列表");
                        } else {
                            quxiaoBtn.setText("继续购物");
                            fukuanBtn.setText("订单列表");
                        }
                        // A new adapter is created over goodsList only after it is filled, so the
                        // list shows the loaded goods at once.
                        goodsAdapter = new FtxOrderGoodsAdapter(mContext, goodsList);
                        shangpingList.setAdapter(goodsAdapter);
                        goodsAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<DictResponse<FtxOrderDetail>> call, Throwable t) {
                Log.e("===" + Tag, "======" + t.getMessage());
                hideLoadingDialog();
            }
        });
    }

    //删除订单
    private void confirmDeleteOrder() {
        // Asks for confirmation, then deletes the order. On success it returns RESULT_OK and
        // closes. On an error it stays open and shows the server message or a busy toast.
        dialogHelper = new CommonAlertDialog(this);
        confirmDialog = dialogHelper.show("提示\n\n确定删除订单?", "取消", "确定", true);
        confirmDialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation closes before the request starts, so its button cannot be
                // tapped again while the delete is in flight.
                confirmDialog.dismiss();
                showLoadingDialog();
                mFtx2Api.getDeleteOrder(getUserToken(), orderDetail.getId()).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK, launchIntent);
                                finish();
                            } else {
                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Log.e("===" + Tag, "===========" + t.getMessage());
                        Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                        hideLoadingDialog();
                    }
                });
            }
        });

    }

    /**
     * A set_password value of 1 sends the user to set a payment password instead of asking for
     * one. Otherwise the input dialog's confirm callback stores a non-empty entry in payPassword
     * and checks it with the server, while an empty entry only shows a toast. The dialog's other
     * button opens the reset screen.
     */
    private  void requirePayPassword(){
        if(getUserInfo().getSet_password()==1){
            //去设置支付密码
            startActivity(new Intent(mContext, ResetPayPasswordActivity.class));
        }else{
            DialogManager.LOVE.showInputDialog(FtxMyOrderDetailActivity.this, "请填写支付密码", (dialog, input) -> {
                if(!dialog.getInputEditText().getText().toString().isEmpty()){
                    //输入支付密码
                    payPassword = dialog.getInputEditText().getText().toString();
                    checkPayPassword(payPassword);
                }else{
                    Toast.makeText(mContext, "请检查密码输入", Toast.LENGTH_SHORT).show();
                }
            },(dialog, which) ->{
                startActivity(new Intent(mContext, ResetPayPasswordActivity.class));
            });
        }
    }

    /**
     * Posts the receipt for the loaded order without a loading dialog. On success it returns
     * result 1, finishes, and dismisses the confirmation that triggered it.
     */
    private void confirmReceipt() {
        mFtx2Api.postOrderSign(getUserToken(), orderDetail.getId()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        Toast.makeText(mContext, "收货成功", Toast.LENGTH_SHORT).show();
                        setResult(1, launchIntent);
                        finish();
                        confirmDialog.dismiss();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(Tag, "=================" + t.getMessage());
                Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Follows the same confirm-then-request pattern as confirmDeleteOrder, but calls the refund
     * endpoint. On success it returns result 0, the same value as RESULT_CANCELED, and closes the
     * screen.
     */
    private void applyRefund() {
        dialogHelper = new CommonAlertDialog(this);
        confirmDialog = dialogHelper.show("提示\n\n确定申请退款?", "取消", "确定", true);
        confirmDialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                showLoadingDialog();
                mFtx2Api.getOrderRefund(getUserToken(), orderDetail.getId()).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                Toast.makeText(mContext, "申请成功", Toast.LENGTH_SHORT).show();
                                setResult(0x0, launchIntent);
                                finish();
                            } else {
                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Log.e(Tag, "===========" + t.getMessage());
                        Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                        hideLoadingDialog();
                    }
                });
            }
        });
    }

    /**
     * Follows the same confirm-then-request pattern, calling the endpoint that withdraws a refund
     * request. On success it returns result 8 and closes the screen.
     */
    private void cancelRefund() {
        dialogHelper = new CommonAlertDialog(this);
        confirmDialog = dialogHelper.show("提示\n\n确定取消退款?", "取消", "确定", true);
        confirmDialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                showLoadingDialog();
                mFtx2Api.getNoRefund(getUserToken(), orderDetail.getId()).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                Toast.makeText(mContext, "成功", Toast.LENGTH_SHORT).show();
                                setResult(0x8, launchIntent);
                                finish();
                            } else {
                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Log.e(Tag, "===========" + t.getMessage());
                        Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                        hideLoadingDialog();
                    }
                });
            }
        });
    }

    /**
     * Submits payment for this existing order, using the method chosen in showPayDialog and any
     * payPassword collected earlier. The invoice map key is built from the shop id; for example,
     * shop_id 12 with need_invoice 1 gives invoice[12] = "1". Empty strings, zeros, an empty map
     * and null fill the parameters this screen does not set.
     */
    private void submitOrderPayment() {
        showLoadingDialog();
        //订单开抬头

        HashMap map = new HashMap<>();
        map.put("invoice[" +orderDetail.getShop_id() + "]", orderDetail.getNeed_invoice() + "");
        mFtx2Api.postOderSubmit(getUserToken(), "", "", "", payExtras, payMethod, shipType, invoiceType, orderDetail.getId(), couponType,
                payPassword, 0, "", new HashMap<>(), null,
                map, "", "", 0).enqueue(new Callback<DictResponse<FtxOrderSubmit>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxOrderSubmit>> call, Response<DictResponse<FtxOrderSubmit>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        orderSubmit = response.body().getResult();
                        // Nothing further happens unless go_pay is 1. The branch is then chosen by
                        // pay_type from the response, not by payMethod, and a pay_type other than
                        // 2, 3, 5 or 10 is ignored.
                        if (orderSubmit.getGo_pay() == 1) {
                            switch (orderSubmit.getPay_type()) {
                                case 2://支付宝
                                    // Request code 1 brings PayActivity's result back to
                                    // onActivityResult, which opens the result screen.
                                    Intent intent3 = new Intent();
                                    intent3.putExtra("pay_info", mGson.toJson(orderSubmit.getPay_info()));
                                    intent3.putExtra("pay_type", orderSubmit.getPay_type());
                                    intent3.putExtra("from", 1);
                                    intent3.setClass(mContext, PayActivity.class);
                                    startActivityForResult(intent3, 1);

                                    break;
                                case 3://微信
                                    Intent intent4 = new Intent();
                                    intent4.putExtra("pay_info",  mGson.toJson(orderSubmit.getPay_info()));
                                    intent4.putExtra("pay_type", orderSubmit.getPay_type());
                                    intent4.putExtra("from", 1);
                                    intent4.setClass(mContext, PayActivity.class);
                                    startActivityForResult(intent4, 1);
                                    break;
                                case 5:  //支付插件
                                    // This channel reports back through the BRINETEC_ACTION
                                    // broadcast rather than an activity result.
                                    startBrinetecPlugin(orderSubmit.getPay_info().getAsString());
                                    break;
                                case 10: //通联
                                    Log.e("loge", "onResponse:" + orderSubmit.getPay_info().getAsString());
                                    // The pay_info string is passed unchanged to the SDK's
                                    // startPay with this activity as the context.
                                    com.unionpay.UPPayAssistEx.startPay(FtxMyOrderDetailActivity.this, null, null, orderSubmit.getPay_info().getAsString(), "00");
                                    break;
                            }
                        }
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<DictResponse<FtxOrderSubmit>> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                Log.e(Tag, "======" + t.getMessage());
            }
        });
    }


    /**
     * Handles three request codes: 1 from PayActivity, 1356 carrying a JSON result string, and
     * 1001 from the QR scanner.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 goes to the result screen whatever resultCode is.
        if (requestCode == 1 || requestCode == 1356) {
            switch (requestCode) {
                case 1:
                    //支付宝  微信支付
                    goToPayResult();
                    break;

                case 1356:

                    if (data != null) {
                        String allinpay_pay_res = null;
                        // If parsing fails before allinpay_pay_res is read, it stays null and the
                        // failure toast shows. If a later field such as payAmount is missing, the
                        // value already read still decides the toast.
                        try {
                            JSONObject jsonObject = new JSONObject(data.getExtras().getString("result"));
                            allinpay_pay_res = jsonObject.getString("allinpay_pay_res");
                            String payAmount = jsonObject.getString("payAmount");
                            String payTime = jsonObject.getString("payTime");
                            String payOrderId = jsonObject.getString("payOrderId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only the exact text allinpay_pay_success counts as success, but both
                        // outcomes continue to goToPayResult. A null data intent skips both the
                        // toast and the result screen.
                        if (allinpay_pay_res != null && allinpay_pay_res.equals("allinpay_pay_success")) {
                            Toast.makeText(mContext, "支付成功！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "支付失败！", Toast.LENGTH_SHORT).show();
                        }
                        goToPayResult();
                    }
                    break;
            }
        }
        // The scanned text goes into the express number field, which exists because the scan is
        // started only from the express dialog. A cancelled scan or a null intent leaves the field
        // unchanged.
        if (requestCode == 1001) { //二维码
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String result = data.getStringExtra("result");//快递单号
                    expressNoInput.setText(result);
                }
            }
        }

    }

    /**
     * Opens the payment result screen for this one order. The id is wrapped in a single-item
     * ArrayList, which is Serializable, and payFailMessage is passed under jieguo. This screen
     * stays open underneath.
     */
    private void goToPayResult() {
        Log.e("-----------------", "go to pay result");
        List<String> orderIds = new ArrayList<>();
        orderIds.add(orderDetail.getId());
        Log.e("============", "==========订单详情" + orderIds);
        Intent intent = new Intent(mContext, FtxPaymentResultActivity.class);
        intent.putExtra("ids", (Serializable) orderIds);
        intent.putExtra("jieguo", payFailMessage);
        startActivity(intent);
    }
    /**
     * Starts the payment plugin with the server's request text under upPay.Req, the broadcast
     * action to answer on, and a fixed Environment value.
     */
    private void startBrinetecPlugin(String message) {
        Intent intent = new Intent(this, BrinetecPluginLoadingActivity.class);
        intent.putExtra("upPay.Req", message);             //获取的报文
        // The plugin broadcasts its result with this action, and it must equal the action
        // registered in registerPayReceiver or BrinetecReceiver only logs a mismatch.
        intent.putExtra("Broadcast", BRINETEC_ACTION);        //广播设置
        intent.putExtra("Environment", "01");                //接入模式
        startActivity(intent);
    }
    /**
     * Listens for BRINETEC_ACTION with the default category. onDestroy removes it through
     * unregisterPayReceiver.
     */
    private void registerPayReceiver() {
        brinetecReceiver = new BrinetecReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BRINETEC_ACTION);
        filter.addCategory("android.intent.category.DEFAULT");
        registerReceiver(brinetecReceiver, filter);
    }
    /**
     * Setting the field to null makes a second call do nothing, since unregistering a receiver
     * that is not registered throws IllegalArgumentException.
     */
    private void unregisterPayReceiver() {
        if (brinetecReceiver != null) {
            unregisterReceiver(brinetecReceiver);
            brinetecReceiver = null;
        }
    }
    /**
     * Answers the plugin's broadcast by logging the upPay.Rsp extra and opening the result screen.
     * It reads no success or failure value from the response.
     */
    private class BrinetecReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BRINETEC_ACTION.equals(action)) {
                Log.e("loge", "onReceive:" + intent.getExtras().getString("upPay.Rsp"));
                goToPayResult();
            } else {
                Log.e("test", "接收到广播，但与注册的名称不一致[" + action + "]");
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterPayReceiver();
    }

    /**
     * Builds a fresh method picker on each call. Each row sets payMethod to its code, marks its
     * own radio image and clears the other three. payMethod is a field, so a choice made in an
     * earlier dialog still counts if the user confirms without tapping a row.
     */
    public void showPayDialog() {
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.ftx_pay_dialog, null);
        LinearLayout alipyView = (LinearLayout) dialogView.findViewById(R.id.layout_alipay);
        LinearLayout wepayView = (LinearLayout) dialogView.findViewById(R.id.layout_wepay);
        LinearLayout unionPayView = (LinearLayout) dialogView.findViewById(R.id.layout_unionpay);
        LinearLayout allinPayView = (LinearLayout) dialogView.findViewById(R.id.layout_allinpay);
        Button enterView = (Button) dialogView.findViewById(R.id.fukuan_btn);
        Button cancleView = (Button) dialogView.findViewById(R.id.quxiao_btn);
        boolean tonglian = AppConfigManager.getInstance().getShowTonglian();
        Log.d("lchfix", "showTonglian  " + tonglian);
        // The fourth row is made visible only when the AppConfigManager flag is true.
        if (tonglian) {
            allinPayView.setVisibility(View.VISIBLE);
        }
        ImageView ivAlipay = (ImageView) dialogView.findViewById(R.id.iv_alipay);
        ImageView ivWepay = (ImageView) dialogView.findViewById(R.id.iv_wepay);
        ImageView ivUnionPay = (ImageView) dialogView.findViewById(R.id.iv_unionpay);
        ImageView ivAllinPay = (ImageView) dialogView.findViewById(R.id.iv_allinpay);
        alipyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMethod = 2;
                ivAlipay.setImageResource(R.drawable.selected_radoibutton);
                ivWepay.setImageResource(R.drawable.not_selected_radiobutton);
                ivUnionPay.setImageResource(R.drawable.not_selected_radiobutton);
                ivAllinPay.setImageResource(R.drawable.not_selected_radiobutton);
            }
        });
        wepayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMethod = 3;
                ivWepay.setImageResource(R.drawable.selected_radoibutton);
                ivAlipay.setImageResource(R.drawable.not_selected_radiobutton);
                ivUnionPay.setImageResource(R.drawable.not_selected_radiobutton);
                ivAllinPay.setImageResource(R.drawable.not_selected_radiobutton);

            }
        });
        unionPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMethod = 5;
                ivUnionPay.setImageResource(R.drawable.selected_radoibutton);
                ivWepay.setImageResource(R.drawable.not_selected_radiobutton);
                ivAlipay.setImageResource(R.drawable.not_selected_radiobutton);
                ivAllinPay.setImageResource(R.drawable.not_selected_radiobutton);
            }
        });
        allinPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMethod = 10;
                ivUnionPay.setImageResource(R.drawable.not_selected_radiobutton);
                ivWepay.setImageResource(R.drawable.not_selected_radiobutton);
                ivAlipay.setImageResource(R.drawable.not_selected_radiobutton);
                ivAllinPay.setImageResource(R.drawable.selected_radoibutton);
            }
        });
        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        enterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A payMethod of zero means no row was ever tapped, so the dialog stays open with
                // a prompt. Otherwise the request starts and the dialog closes without waiting for
                // its result.
                if (payMethod == 0) {
                    Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    submitOrderPayment();
                    payDialog.dismiss();
                }
            }
        });

        // setContentView comes after show because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        payDialogBuilder = new AlertDialog.Builder(FtxMyOrderDetailActivity.this);
        payDialog = payDialogBuilder.create();
        payDialog.show();
        payDialog.setContentView(dialogView);
    }


    public void showExpressDialog() {
        // The express dialog is built once, only while expressDialog is null. Later calls show the
        // same instance, so its listeners and entered text persist.
        if (expressDialog == null) {
            expressDialog = new AlertDialog.Builder(this).create();
            expressDialog.show();
            expressDialog.setCanceledOnTouchOutside(false);
            expressDialog.setContentView(expressDialogView);
            // AlertDialog marks its window as not needing the keyboard when it has no text field
            // of its own. Clearing these flags lets the express number field take input, and the
            // soft input mode opens the keyboard when the dialog shows.
            expressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            expressDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            expressDialogView.findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expressDialog.dismiss();
                }
            });
            // An empty number is rejected first, then a spinner item id of 0, which ArrayAdapter
            // reports for position 0, the placeholder. The express company id sent comes from
            // expressList at the selected position, and 3 is passed as the ship type.
            expressEnterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expressNoInput.getText().toString().length() == 0) {
                        Toast.makeText(mContext, "请输入快递单号", Toast.LENGTH_SHORT).show();
                    } else if (expressSpinner.getSelectedItemId() == 0) {
                        Toast.makeText(mContext, "请选择快递公司", Toast.LENGTH_SHORT).show();
                    } else {
                        //去发货
                        shipOrder(orderId,3,expressNoInput.getText().toString(),expressList.get(expressSpinner.getSelectedItemPosition()).getId());
                    }
                }
            });
            expressScanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, QRCodeScanActivity.class);
                    startActivityForResult(intent, 1001);
                }
            });
        } else {
            expressDialog.show();
        }
    }

    /**
     * Inflates the express dialog view once and wires up its spinner. showExpressDialog later
     * wraps this view in a dialog.
     */
    public void initExpressDialog() {
        expressDialogView = LayoutInflater.from(this).inflate(R.layout.ftx_dialog_express, null);
        expressSpinner = (Spinner) expressDialogView.findViewById(R.id.spinner);
        expressList = new ArrayList<>();
        // The placeholder keeps index 0 for the prompt, so real companies start at position 1.
        FtxExpress express = new FtxExpress();
        express.setName("请选择快递公司");
        expressList.add(express);
        expressNoInput = (EditText) expressDialogView.findViewById(R.id.et_express);
        expressAdapter = new ArrayAdapter<FtxExpress>(FtxMyOrderDetailActivity.this, android.R.layout.simple_spinner_dropdown_item, expressList);
        expressSpinner.setAdapter(expressAdapter);
        expressEnterView = (TextView) expressDialogView.findViewById(R.id.tv_enter);
        expressScanView = (TextView) expressDialogView.findViewById(R.id.tv_scan);
        // Once pickup points have loaded, choosing the company whose id equals selfWayBean's id
        // opens a list of pickup point names, and the chosen name fills the number field. Any
        // other choice, including the placeholder, clears the field.
        expressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (selfWayBean != null && position != 0 && selfWayBean.getId() == expressList.get(position).getId()){
                    if (selfWayDialog == null){
                        // The items are fixed when this dialog is first built, because later
                        // selections reuse it.
                        selfWayDialog = new AlertDialog.Builder(FtxMyOrderDetailActivity.this).setItems(selfWayNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                expressNoInput.setText(selfWayNames[which]);
                            }
                        }).create();
                    }
                    selfWayDialog.show();
                }else {
                    expressNoInput.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Appends the server's companies after the placeholder and refreshes the spinner. A
     * non-successful HTTP response is ignored, and a request failure is only logged.
     */
    private void loadShipWays() {
        mFtx2Api.getShipWay().enqueue(new Callback<ListResponse<FtxExpress>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxExpress>> call, Response<ListResponse<FtxExpress>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()){
                        expressList.addAll(response.body().getResult());
                        expressAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ListResponse<FtxExpress>> call, Throwable t) {
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    /**
     * Sends the ship request. On success it closes the express dialog, hides the ship button and
     * sets the status label to 已发货, while orderDetail and the button labels keep the values from
     * the last load. An error errno leaves the dialog open for correction.
     */
    private void shipOrder(String id,int type,String shipNo,int expressCompany){
        showLoadingDialog();
        mFtx2Api.postStoreOrderstatus(getUserToken(),id,type,shipNo,expressCompany).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    if(response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()){
                        expressDialog.dismiss();
                        Toast.makeText(mContext, "发货成功", Toast.LENGTH_SHORT).show();
                        fahuo.setVisibility(View.GONE);
                        zhuangtaiFukuan.setText("已发货");
                    }else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    /**
     * Stores the pickup point data and copies its name list into an array of the same size for the
     * spinner's pickup dialog. Until this request completes, selfWayBean is null and every company
     * choice clears the number field.
     */
    private void loadSelfWays(){
        mFtx2Api.getShipSelfway().enqueue(new Callback<DictResponse<FtxSelfWayBean>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxSelfWayBean>> call, Response<DictResponse<FtxSelfWayBean>> response) {
                if (response.isSuccessful()){
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()){
                        selfWayBean = response.body().getResult();
                        selfWayNames = new String[selfWayBean.getList().size()];
                        for (int i = 0;i< selfWayBean.getList().size();i++){
                            selfWayNames[i] = selfWayBean.getList().get(i);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DictResponse<FtxSelfWayBean>> call, Throwable t) {
                Log.e("onFailure: ", t.toString());
            }
        });
    }
    /**
     * Returns result 4, the same code as the title bar back icon, before finishing.
     */
    @Override
    public void onBackPressed() {
        setResult(4, launchIntent);
        finish();
    }

    /**
     * 检查支付密码
     */
    private void checkPayPassword(String pwd){
        // Success here means errno 0. On success the method picker opens, and the verified
        // password stays in payPassword for submitOrderPayment. A rejected password only shows the
        // server message.
        showLoadingDialog();
        mFtx2Api.postCheckpassword(getUserToken(), pwd).enqueue(new Callback<ExtraBaseResponse>() {
            @Override
            public void onResponse(Call<ExtraBaseResponse> call, Response<ExtraBaseResponse> response) {
                hideLoadingDialog();
                if(response.isSuccessful()){
                    if (response.body().getErrno() == 0) {
                        //是正确的
                        showPayDialog();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ExtraBaseResponse> call, Throwable t) {
                Log.e(Tag, "==========" + t.getMessage());

                Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }
        });
    }


}
