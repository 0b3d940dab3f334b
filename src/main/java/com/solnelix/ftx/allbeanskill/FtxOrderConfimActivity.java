/*
 * Shows an order confirmation screen for cart goods passed in the launching intent, then submits
 * the order and starts payment. onCreate turns the goods into indexed request maps, binds a
 * two-level store/goods list, and asks the server for a cart calculation that fills cartCalculate
 * and the price labels. The address picker and the FtxUseFuActivity screens report back through
 * onActivityResult, which triggers a fresh calculation. The submit button may ask for a password
 * check and then an SMS code before submitOrder posts the order. Payment is handed to PayActivity,
 * UPPayAssistEx or the Brinetec plugin; results return through onActivityResult or the broadcast
 * receiver and lead to openPaymentResult.
 */
package com.solnelix.ftx.allbeanskill;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.PayActivity;
import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxAddressListActivity;
import com.solnelix.ftx.activitys.FtxPaymentResultActivity;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.dialog.CommonAlertDialog;
import com.solnelix.ftx.dialog.PayPasswordDialog;
import com.solnelix.ftx.dialog.VerificationCodeDialog;
import com.solnelix.ftx.models.FtxAddressBean;
import com.solnelix.ftx.models.FtxCartCalculate;
import com.solnelix.ftx.models.FtxGoodsAttrBean;
import com.solnelix.ftx.models.FtxGoodsBean;
import com.solnelix.ftx.models.FtxOrderSubmit;
import com.solnelix.ftx.models.FtxStoreBean;
import com.solnelix.ftx.models.Wealth;
import com.solnelix.ftx.utils.AppConfigManager;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.ExtraBaseResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.TextUtils;
import com.solnelix.ftx.view.NoScrollListView;
import com.solnelix.ftx.view.SwitchButton;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxOrderConfimActivity extends BaseActivity {
    /**
     * Private broadcast action given to the Brinetec plugin in startBrinetecPlugin and matched by
     * PayResultReceiver's filter; both must use this same string.
     */
    private static final String BRINETEC_ACTION = "com.solnelix.ftx.brinetec";
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_wepay)
    ImageView ivWepay;
    @BindView(R.id.iv_balancepay)
    ImageView ivBalancepay;
    @BindView(R.id.iv_unionpay)
    ImageView ivUnionpay;
    @BindView(R.id.iv_allinpay)
    ImageView ivAllinpay;
    @BindView(R.id.layout_balancepay)
    LinearLayout layoutBalancepay;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.layout_tip)
    LinearLayout layoutTip;
    @BindView(R.id.tv_amount_b)
    TextView tvAmountB;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_ship)
    TextView tvShip;
    TextView tvShipB;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.layout_invoice)
    LinearLayout layoutInvoice;
    @BindView(R.id.layout_fudopay)
    LinearLayout layoutFudoPay;
    @BindView(R.id.tv_fudo)
    TextView tvFudo;
    @BindView(R.id.tv_fudo_p)
    TextView tvFudoP;

    @BindView(R.id.layout_integralpay)
    LinearLayout layoutIntegralPay;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_inegral_p)
    TextView tvInegralP;

    @BindView(R.id.layout_amount)
    LinearLayout layout_amount;
    @BindView(R.id.tv_total_beans_total)
    TextView tv_total_beans_total;

    @BindView(R.id.tv_total_beans_ship)
    TextView tv_total_beans_ship;

    @BindView(R.id.tv_total_beans_total_value)
    TextView tv_total_beans_total_value;

    @BindView(R.id.tv_total_beans_ship_value)
    TextView tv_total_beans_ship_value;

    @BindView(R.id.et_invoiceName)
    EditText etInvoiceName;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.layout_allbeans)
    LinearLayout layoutAllbeans;

    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.layout_allinpay)
    LinearLayout layoutAllinPay;

    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;

    FtxAddressBean address;
    QuickAdapter<FtxStoreBean> storeAdapter;
    List<FtxStoreBean> storeList = new ArrayList<>();
    /**
     * Default 2 is the value the layout_alipay row sets, which matches initViews pre-selecting
     * ivAlipay.
     */
    int payType = 2;
    /**
     * 0/1 flag sent as-is to postOderSubmit; toggled by the layout_balancepay row.
     */
    int useBalance = 0;
    /**
     * 0/1 flag sent with the order; it follows the invoice switch.
     */
    int needInvoice = 0;
    Dialog payDialog;
    EditText etPassword;
    EditText etSmsCode;
    PayPasswordDialog payPasswordDialog;
    CommonAlertDialog paymentHelper;
    VerificationCodeDialog smsDialogHelper;
    /**
     * Set by showSmsDialog and checked by submitOrder, which dismisses it on success or writes
     * errno 1114024 messages into tvError.
     */
    Dialog smsDialog;
    CountDownTimer smsCountDownTimer;
    TextView tvGetCode;
    TextView tvError;
    PayResultReceiver payResultReceiver;
    public static final int REQUEST_FUDO = 888;
    public static final int REQUEST_INTEGRAL = 777;
    public static final int REQUEST_ADDRESS = 999;
    /**
     * Amounts that were sent with the last successful calculation; submitOrder posts these rather
     * than fudoUsed and integralUsed.
     */
    float previousFudo = 0;
    float previousIntegral = 0;
    /**
     * Overwritten by every successful calculation with the server's max_fu, and sent back on the
     * next calculation request.
     */
    float fudoUsed = 0;
    float integralUsed = 0;
    FtxCartCalculate cartCalculate = new FtxCartCalculate();
    /**
     * These three maps get their keys in onCreate: idParams drives the calculation, goodsParams
     * the order submission, and cartIdParams the cart delete that follows a submission.
     */
    HashMap<String, String> goodsParams = new HashMap<>();
    HashMap<String, String> idParams = new HashMap<>();
    HashMap<String, String> cartIdParams = new HashMap<>();
    String extraInfo = "";
    FtxOrderSubmit orderSubmit;
    /**
     * Set only by a successful submitOrder response; openPaymentResult reads its order ids.
     */
    int payStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_orderconfim);
        ButterKnife.bind(this);
        // Runs across all stores so the indexed keys never repeat: two stores with 2 and 1 goods
        // yield ids[0], ids[1] and ids[2].
        int j = 0;
        // The launching intent must carry a "bundle" extra that holds a serialized
        // List<FtxStoreBean> under "list"; without it this line or the loop below throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        storeList = (List<FtxStoreBean>) bundle.getSerializable("list");
        for (int i = 0; i < storeList.size(); i++) {
            for (int k = 0; k < storeList.get(i).getGoods().size(); k++) {
                // 记录id
                idParams.put("ids[" + j + "]", storeList.get(i).getGoods().get(k).getId());
                // 记录goods_id
                goodsParams.put("goods[" + j + "]", storeList.get(i).getGoods().get(k).getId());
                // 记录cartid
                cartIdParams.put("cart_ids[" + j + "]", storeList.get(i).getGoods().get(k).getId());
                j++;
                Log.d("lchshare","id111= "+storeList.get(i).getGoods().get(k).getId());
            }

        }
        // initViews must run first: it loads address, which loadCartCalculate reads for its sid,
        // and binds the views that the price refresh writes to.
        initViews();
        loadCartCalculate();
        loadWealth();
        payPasswordDialog = new PayPasswordDialog(this);
        paymentHelper = new CommonAlertDialog(this);
        smsDialogHelper = new VerificationCodeDialog(this);
        // Registered here and unregistered in onDestroy, so a plugin broadcast is only handled
        // while this screen exists.
        registerPayReceiver();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks from updating the SMS dialog's button once the activity is gone.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }
        super.onDestroy();
        unregisterPayReceiver();
    }

    private void initViews() {
        ivAlipay.setSelected(true);
        titlebarTvTitle.setText("确认订单");
        // May be null; refreshAddressViews then leaves the labels empty and the submit button
        // sends the user to the address list instead.
        address = mApp.getUserAddress2();
        refreshAddressViews();
        // Runs before any server data arrives, so the labels first show the values of the empty
        // FtxCartCalculate.
        refreshPriceViews();
        // Each store row builds its own goods adapter over that store's goods list, so goods are
        // grouped under their shop name.
        storeAdapter = new QuickAdapter<FtxStoreBean>(FtxOrderConfimActivity.this, R.layout.ftx_layout_orderconfim_storeitem, storeList) {
            @Override
            protected void convert(AdapterViewHolder helper, FtxStoreBean item, final int position) {
                helper.setText(R.id.tv_name, item.getShop_name());
                final ListView listView = (ListView) helper.getView(R.id.listview);
                QuickAdapter<FtxGoodsBean> goodsAdapter = new QuickAdapter<FtxGoodsBean>(FtxOrderConfimActivity.this, R.layout.ftx_layout_orderconfim_goodsitem, storeList.get(position).getGoods()) {
                    @Override
                    protected void convert(AdapterViewHolder helper, FtxGoodsBean item, int position) {
                        helper.setText(R.id.tv_name, item.getName());
                        helper.setText(R.id.tv_price, "￥" + item.getPrice());
                        helper.setText(R.id.tv_num, "×" + item.getQuantity());
                        TextView tvAttr = (TextView) helper.getView(R.id.tv_attr);
                        // Rows are reused, so the attribute text is cleared before appending;
                        // attributes color=red and size=L give "color:red;size:L;".
                        tvAttr.setText("");
                        if (item.getAttr() != null) {
                            for (int i = 0; i < item.getAttr().size(); i++) {
                                FtxGoodsAttrBean goodsAttrBean = item.getAttr().get(i);
                                tvAttr.append(goodsAttrBean.getKey() + ":" + goodsAttrBean.getValue() + ";");
                            }
                        }
                        if (StringUtils.notNullOrEmpty(item.getCover())) {
                            Picasso.with(FtxOrderConfimActivity.this.mContext)
                                    .load(item.getCover())
                                    .placeholder(R.mipmap.img_defualt)
                                    .error(R.mipmap.img_defualt)
                                    .resize(DensityUtil.dip2px(FtxOrderConfimActivity.this.mContext, 80), DensityUtil.dip2px(FtxOrderConfimActivity.this.mContext, 80))
                                    .into((ImageView) helper.getView(R.id.iv_img));
                        } else {
                            ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
                            // Cancelling any pending load for this reused image view keeps an
                            // earlier row's cover from landing on top of the default image.
                            Picasso.with(FtxOrderConfimActivity.this.mContext).cancelRequest(ivImg);
                            ivImg.setImageResource(R.mipmap.img_defualt);
                        }
                    }
                };
                listView.setAdapter(goodsAdapter);
            }
        };
        listview.setAdapter(storeAdapter);
        scrollView.smoothScrollTo(0, 0);
        // The listener is attached only after this call, so the initial unchecked state leaves
        // needInvoice at 0 without firing it.
        switchButton.setChecked(false);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    layoutInvoice.setVisibility(View.VISIBLE);
                    needInvoice = 1;
                } else {
                    layoutInvoice.setVisibility(View.GONE);
                    needInvoice = 0;
                }
            }
        });
        tvFudo.setText("立即兑换福豆");
        // Only the beans block is shown; the integral-pay row and the amount row stay hidden in
        // this screen.
        layoutAllbeans.setVisibility(View.VISIBLE);
        layoutIntegralPay.setVisibility(View.GONE);
        layout_amount.setVisibility(View.GONE);
        tvCancle.setOnClickListener(v -> {
            layoutTip.setVisibility(View.GONE);
        });
    }

    @OnClick({R.id.layout_alipay, R.id.layout_wepay, R.id.layout_unionpay, R.id.titlebar_iv_back, R.id.layout_allinpay,
            R.id.layout_info, R.id.tv_enter, R.id.layout_balancepay, R.id.layout_fudopay, R.id.layout_integralpay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_iv_back:
                finish();
                break;
            case R.id.layout_info:
                startActivityForResult(new Intent(mContext, FtxAddressListActivity.class).putExtra("fromOrderComfim", true), REQUEST_ADDRESS);
                break;
            case R.id.layout_integralpay:

                // Caps the 福元 amount at what remains after the beans already applied: total 100
                // with fudoUsed 30 gives 70.00, so a max_point of 50 stays 50 while 80 becomes 70.
                float f = new BigDecimal(cartCalculate.getTotal_amount() - fudoUsed).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                cartCalculate.setMax_point(f > cartCalculate.getMax_point() ? cartCalculate.getMax_point() : f);

                // The capped cartCalculate travels as an intent extra; the result comes back under
                // REQUEST_INTEGRAL with a "useIntegral" float.
                startActivityForResult(new Intent(mContext, FtxUseFuActivity.class).putExtra("type", "福元").putExtra("cartCalculate", cartCalculate), REQUEST_INTEGRAL);
                break;
            case R.id.layout_fudopay:
                // Mirror of the 福元 case: the beans cap is the total minus integralUsed, rounded
                // half-up to two decimals, if that is lower than max_fu.
                float f2 = new BigDecimal(cartCalculate.getTotal_amount() - integralUsed).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                cartCalculate.setMax_fu(f2 > cartCalculate.getMax_fu() ? cartCalculate.getMax_fu() : f2);
                startActivityForResult(new Intent(mContext, FtxUseFuActivity.class).putExtra("type", "福豆").putExtra("cartCalculate", cartCalculate), REQUEST_FUDO);
                break;
            case R.id.layout_alipay:
                // The four gateway rows act as a radio group: each clears the other three icons
                // and stores its own payType code.
                ivAlipay.setSelected(true);
                ivWepay.setSelected(false);
                ivUnionpay.setSelected(false);
                ivAllinpay.setSelected(false);
                payType = 2;
                break;
            case R.id.layout_allinpay:
                ivAlipay.setSelected(false);
                ivWepay.setSelected(false);
                ivUnionpay.setSelected(false);
                ivAllinpay.setSelected(true);
                payType = 10;
                break;
            case R.id.layout_wepay:
                ivAlipay.setSelected(false);
                ivWepay.setSelected(true);
                ivAllinpay.setSelected(false);
                ivUnionpay.setSelected(false);
                payType = 3;
                break;
            case R.id.layout_unionpay:
                ivAlipay.setSelected(false);
                ivWepay.setSelected(false);
                ivAllinpay.setSelected(false);
                ivUnionpay.setSelected(true);
                payType = 5;
                break;
            case R.id.layout_balancepay:
                // Balance works as a toggle independent of the gateway choice, so it can be
                // combined with any payType.
                ivBalancepay.setSelected(!ivBalancepay.isSelected());
                if (ivBalancepay.isSelected()) {
                    useBalance = 1;
                } else {
                    useBalance = 0;
                }
                break;
            case R.id.tv_enter:
                // Blocks submission while the held beans are below what the calculation requires.
                if (isFuInsufficient()) return;
                // A zero payable amount always goes through the password dialog, even with no
                // balance or beans in use.
                if (cartCalculate.getPay_amount() == 0) {
                    payDialog = payPasswordDialog.show();
                    payDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            etPassword = (EditText) payDialog.findViewById(R.id.et_pwd);
                            // Client-side minimum of six characters before the password is sent to
                            // the server.
                            if (etPassword.getText().length() < 6) {
                                Toast.makeText(FtxOrderConfimActivity.this, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            verifyPassword(etPassword.getText().toString());
                        }
                    });
                } else {
                    if (cartCalculate.getPay_amount() > 0) {
                        if (payType == 0 && useBalance == 0) {
                            Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A missing address sends the user to pick one; the REQUEST_ADDRESS result
                        // then recalculates, and the user must tap submit again.
                        if (address == null) {
                            startActivityForResult(new Intent(mContext, FtxAddressListActivity.class).putExtra("fromOrderComfim", true), REQUEST_ADDRESS);
                            return;
                        }
                        // A password is asked for whenever balance, beans or 福元 are spent; a
                        // gateway-only payment submits directly with an empty password and no SMS
                        // code.
                        if (useBalance == 1 || fudoUsed > 0 || integralUsed > 0) {
                            payDialog = payPasswordDialog.show();
                            payDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    etPassword = (EditText) payDialog.findViewById(R.id.et_pwd);
                                    if (etPassword.getText().length() < 6) {
                                        Toast.makeText(FtxOrderConfimActivity.this, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    verifyPassword(etPassword.getText().toString());
                                }
                            });
                        } else {
                            submitOrder("", null);
                        }
                    }

                }
                break;
        }
    }

    /**
     * Pairs each store with the text of its remark field, keyed by shop id, e.g. "order_note[12]"
     * for shop 12.
     */
    private HashMap<String, String> buildOrderNotes() {
        HashMap<String, String> orderRemarkMap = new HashMap<>();
        String remarkEditTextString; // 备注

        for (int i = 0; i < storeList.size(); i++) {
            // Reads the i-th child of the store list, so it relies on row i showing storeList
            // element i and on every row being a child view.
            remarkEditTextString = ((EditText) listview.getChildAt(i)
                    .findViewById(R.id.et_reMark)).getText().toString();

            orderRemarkMap.put(
                    "order_note[" + storeList.get(i).getShop_id() + "]",
                    remarkEditTextString);
        }
        Log.e("Log.e", orderRemarkMap.toString());
        return orderRemarkMap;
    }

    /**
     * Compares the beans the user holds with the beans this calculation requires: fu 20 against
     * max_fu 35 shows a toast that mentions 20 and returns true.
     */
    public boolean isFuInsufficient() {
        boolean insufficient = true;
        if (cartCalculate.getFu() < cartCalculate.getMax_fu()) {
            Log.d("lchshare", "福豆不足 ");
            Toast.makeText(mContext, "福豆不足，您还有" + cartCalculate.getFu() + "福豆", Toast.LENGTH_SHORT).show();
            insufficient = true;
        } else {
            insufficient = false;
        }
        return insufficient;
    }

    private void submitOrder(String password, String sms) {
        showLoadingDialog();
        // The address fields are joined with no separator into one string; address must be
        // non-null here, which the submit button checks for positive amounts.
        Call<DictResponse<FtxOrderSubmit>> call = mFtx2Api.postOderSubmit(getUserToken(),
                address.getName(), address.getMobile(),
                address.getProvince() + address.getCity() + address.getArea() + address.getAddress(), goodsParams, payType,
                previousFudo, previousIntegral, "", useBalance, password, needInvoice, extraInfo, buildOrderNotes(), sms, new HashMap<>(), "",
                address.getSid(), 1);
        call.enqueue(new Callback<DictResponse<FtxOrderSubmit>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxOrderSubmit>> call, Response<DictResponse<FtxOrderSubmit>> response) {
                if (response.isSuccessful()) {
                    // On success the SMS dialog is closed, the order is kept in orderSubmit, and
                    // the next step depends on go_pay and payType.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        if (smsDialog != null) {
                            smsDialog.dismiss();
                        }
                        orderSubmit = response.body().getResult();
                        if (orderSubmit.getGo_pay() == 1) {
                            // payType 5 goes through the Brinetec plugin, and the plugin reports
                            // back by broadcast. payType 10 is handed off with the pay info
                            // string. Every other type opens PayActivity with request code 1.
                            if (payType == 5) {
                                try {
                                    JSONObject jsonObject = new JSONObject(orderSubmit.getPay_info().getAsString());
                                    startBrinetecPlugin(jsonObject.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (payType == 10) {

                                Log.e("loge", "onResponse:" + orderSubmit.getPay_info().getAsString());
                                // The pay info string is passed on as-is with mode "00"; the
                                // result of this call does not arrive through the broadcast
                                // receiver.
                                com.unionpay.UPPayAssistEx.startPay(FtxOrderConfimActivity.this, null, null, orderSubmit.getPay_info().getAsString(), "00");
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("pay_info", mGson.toJson(orderSubmit.getPay_info()));
                                intent.putExtra("pay_type", orderSubmit.getPay_type());
                                intent.putExtra("from", 1);
                                intent.setClass(mContext, PayActivity.class);
                                // Request code 1 brings control back to onActivityResult, which
                                // opens the result screen whatever PayActivity reports.
                                startActivityForResult(intent, 1);
                            }
                        } else {
                            openPaymentResult();
                        }
                        // Runs after the handoff or openPaymentResult, whose finish() does not
                        // stop this method, so the cart delete is still queued.
                        removeCartItems(cartIdParams);
                    } else if (response.body().getErrno() == 1114005) {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                        if (orderSubmit != null) {
                            openPaymentResult();
                        }
                        removeCartItems(cartIdParams);
                    } else if (response.body().getErrno() == 1114024) {
                        // For errno 1114024 the message goes into the SMS dialog's error text and
                        // the dialog stays open for another code; without that dialog nothing is
                        // shown.
                        if (smsDialog != null) {
                            tvError.setText(response.body().getErrmsg());
                        }
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Non-2xx responses show nothing; the loading dialog is hidden on every path.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<DictResponse<FtxOrderSubmit>> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void verifyPassword(String password) {
        showLoadingDialog();
        Call<ExtraBaseResponse> call = mFtx2Api.postCheckpassword(getUserToken(), password);
        call.enqueue(new Callback<ExtraBaseResponse>() {
            @Override
            public void onResponse(Call<ExtraBaseResponse> call, Response<ExtraBaseResponse> response) {
                hideLoadingDialog();
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == 0) {
                        payDialog.dismiss();
                        // 购物车结算,非0元，直接提交,否者判断是否需要短信验证
                        if (response.body().getIs_pay_pv_sms() == 1 && cartCalculate.getPay_amount() == 0) {
                            // 需要短信验证
                            showSmsDialog(password);
                            payDialog.dismiss();
                        } else {
                            // 不需要短信验证
                            submitOrder(password, null);
                        }
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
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

    private void loadCartCalculate() {
        showLoadingDialog();
        // Sends the current 福元 and beans amounts with the shipping address sid, so every change to
        // those or to the address needs a new call.
        Call<DictResponse<FtxCartCalculate>> call = mFtx2Api.postCartCalculate(getUserToken(), idParams, integralUsed, fudoUsed, address.getSid());
        call.enqueue(new Callback<DictResponse<FtxCartCalculate>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxCartCalculate>> call, Response<DictResponse<FtxCartCalculate>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        cartCalculate = response.body().getResult();
                        // Keeps the amounts that were just used for this result before fudoUsed is
                        // replaced by the server's max_fu, so previousFudo and previousIntegral
                        // always match the shown totals.
                        previousFudo = fudoUsed;
                        previousIntegral = integralUsed;
                        fudoUsed = cartCalculate.getMax_fu();
                        refreshPriceViews();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<DictResponse<FtxCartCalculate>> call, Throwable t) {
                hideLoadingDialog();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    /**
     * Redraws every price label from cartCalculate and the two used amounts; called once at
     * startup and after each successful calculation.
     */
    private void refreshPriceViews() {
        tvAmountB.setText("合计：");
        tvAmountB.append(TextUtils.setTextStyle("￥" + cartCalculate.getPay_amount()));
        tvAmount.setText("商品总价：");
        tvAmount.append(TextUtils.setTextStyle("￥" + cartCalculate.getTotal_goods_amount()));
        tvShip.setText("运费：");
        tvShip.append(TextUtils.setTextStyle("￥" + cartCalculate.getTotal_ship_fee()));
        tvFudoP.setText("使用福豆支付：");
        tvFudoP.append(TextUtils.setTextStyle(fudoUsed + ""));
        tvFudoP.append("　抵现：");
        tvFudoP.append(TextUtils.setTextStyle("￥" + cartCalculate.getFu_discount()));
        tvInegralP.setText("使用福元支付：");
        tvInegralP.append(TextUtils.setTextStyle(integralUsed + ""));
        tvInegralP.append("　抵现：");
        tvInegralP.append(TextUtils.setTextStyle("￥" + cartCalculate.getPoint_discount()));
        // The button text reflects whether anything is left to pay; the same zero test picks the
        // password-only branch in onClick.
        if (cartCalculate.getPay_amount() == 0) {
            tvEnter.setText("提交订单");
            tvEnter.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            tvEnter.setText("去付款");
        }
        // The int cast truncates, so a max_fu of 12.7 shows "12福豆".
        tv_total_beans_total_value.setText((int) cartCalculate.getMax_fu() + "福豆");
        tv_total_beans_ship_value.setText("￥" + cartCalculate.getTotal_ship_fee());
        if (cartCalculate.getAuto_cancel_seckill_mins() != null) {
            // The server value must be a decimal integer string, since parseInt throws on anything
            // else; zero or negative minutes leave the tip hidden.
            int mins = Integer.parseInt(cartCalculate.getAuto_cancel_seckill_mins());
            if (mins > 0) {
                layoutTip.setVisibility(View.VISIBLE);
                tvTip.setText("温馨提示:订单提交后" + mins + "分钟未成功支付，订单会被自动取消");
            }
        }
        // The layout_allinpay row becomes visible only when the app config turns it on.
        if (AppConfigManager.getInstance().getShowTonglian()) {
            layoutAllinPay.setVisibility(View.VISIBLE);
        }
    }

    private void loadWealth() {
        // Only entries of type 1 are used; other wealth types in the list are skipped by the
        // switch.
        Call<ListResponse<Wealth>> call = mFtx2Api.getWealth(getUserToken(), 0);
        call.enqueue(new Callback<ListResponse<Wealth>>() {
            @Override
            public void onResponse(Call<ListResponse<Wealth>> call, Response<ListResponse<Wealth>> response) {
                if (response.isSuccessful() && response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                    List<Wealth> list = response.body().getResult();
                    for (int i = 0; i < list.size(); i++) {
                        Wealth wealth = list.get(i);
                        switch (wealth.getType()) {
                            case 1: // 1 余额
                                tvBalance.setText("支付记录支付");
                                tvBalance.append(TextUtils.setTextStyle(" (当前支付记录:￥" + wealth.getValue() + ")", Color.GRAY, .8f));
                                // A disabled layout delivers no clicks, so useBalance stays 0 when
                                // the balance is zero.
                                if (wealth.getValue() == 0) {
                                    // 余额为0，禁用余额支付功能
                                    layoutBalancepay.setEnabled(false);
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ListResponse<Wealth>> call, Throwable t) {
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    String lastPayInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FUDO:
                // The beans screen's result data is not read; a new calculation resets fudoUsed to
                // max_fu whatever the result code.
                loadCartCalculate();
                break;
            case REQUEST_INTEGRAL:
                if (resultCode == RESULT_OK) {
                    // Defaults to 0 when the extra is missing, which takes 福元 out of the next
                    // calculation.
                    integralUsed = data.getFloatExtra("useIntegral", 0);
                    tvIntegral.setText("使用福元抵现");
                    tvIntegral.append(TextUtils.setTextStyle("已抵现", Color.GRAY, .8f));
                    tvIntegral.append(TextUtils.setTextStyle("￥" + integralUsed, Color.parseColor("#ff3356"), .8f));
                    loadCartCalculate();
                }
                break;
            case 1356:
                if (data != null) {
                    String result = null;
                    try {
                        Bundle bundle1 = data.getExtras();
                        // result is set before the three checked keys below, so a missing
                        // payAmount, payTime or payOrderId still leaves result set; a missing
                        // allinpay_pay_res leaves it null and shows the failure toast.
                        JSONObject context = new JSONObject(bundle1.getString("result"));
                        result = context.getString("allinpay_pay_res");
                        context.getString("payAmount");
                        context.getString("payTime");
                        context.getString("payOrderId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (result != null && result.equals("allinpay_pay_success")) {
                        Toast.makeText(mContext, "支付成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "支付失败！", Toast.LENGTH_SHORT).show();
                    }
                    // Success or failure, the result screen is opened and this activity finishes.
                    openPaymentResult();
                }
                break;
            case 1:
                openPaymentResult();
                break;
            case REQUEST_ADDRESS:
                if (resultCode == RESULT_OK) {
                    // The picked address replaces the old one and triggers a recalculation, since
                    // shipping depends on the address sid.
                    address = (FtxAddressBean) data.getSerializableExtra("addr");
                    refreshAddressViews();
                    loadCartCalculate();
                }
                break;
        }
    }

    private void openPaymentResult() {
        // Needs orderSubmit to be set; the order ids go to the result screen, and finish() removes
        // this screen from the back stack.
        startActivity(new Intent(mContext, FtxPaymentResultActivity.class).putExtra("ids", (Serializable) orderSubmit.getOrder_id_array()));
        finish();
    }

    private void refreshAddressViews() {
        if (address != null) {
            tvName.setText("收货人：" + address.getName());
            tvTel.setText(address.getMobile());
            tvAddr.setText("收货地址：" + address.getProvince() + address.getCity() + address.getArea() + address.getAddress());
        }
    }

    private void startBrinetecPlugin(String payInfo) {
        // 启动loading页面
        Intent intent = new Intent(this, BrinetecPluginLoadingActivity.class);
        // The pay info JSON is passed under "upPay.Req", and the "Broadcast" extra carries the
        // action that PayResultReceiver listens for.
        intent.putExtra("upPay.Req", payInfo);
        intent.putExtra("Broadcast", BRINETEC_ACTION);
        intent.putExtra("Environment", "01");
        startActivity(intent);
    }

    private void registerPayReceiver() {
        payResultReceiver = new PayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BRINETEC_ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED so that other apps'
        // broadcasts are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, filter);
        }
    }

    private void unregisterPayReceiver() {
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
            // Clearing the field makes a second call a no-op, since unregistering a receiver that
            // is not registered throws IllegalArgumentException.
            payResultReceiver = null;
        }
    }

    /**
     * Fills the SMS dialog fields that submitOrder also uses (smsDialog, tvError) and wires its
     * two buttons; the password from the check is kept for the final submit.
     */
    private void showSmsDialog(final String password) {
        smsDialog = smsDialogHelper.show();
        etSmsCode = (EditText) smsDialog.findViewById(R.id.et_code);
        ((TextView) smsDialog.findViewById(R.id.tv_tel)).setText("手机号码：" + getUserInfo().getMobile());
        tvGetCode = (TextView) smsDialog.findViewById(R.id.tv_getcode);
        tvError = (TextView) smsDialog.findViewById(R.id.tv_error);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables the get-code button for 60 seconds, one tick per second; the label
                // shows whole seconds left by integer division, so 45300 ms shows "45".
                smsCountDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvGetCode.setEnabled(false);
                        tvGetCode.setBackgroundResource(R.color.font_xlight);
                        tvGetCode.setText("" + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setBackgroundResource(R.color.red);
                        tvGetCode.setText("获取验证码");
                        // Because onFinish also cancels the timer, the failure paths below call it
                        // directly to stop the countdown early and re-enable the button.
                        smsCountDownTimer.cancel();
                    }
                }.start();
                // The SMS request is sent after the countdown starts, so the button is already
                // disabled while the request is in flight.
                Call<BaseResponse> call = smsSendNew(getUserInfo().getMobile(), 8, integralUsed + "");
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                            } else {
                                TextView tvError = (TextView) smsDialog.findViewById(R.id.tv_error);
                                tvError.setText(response.body().getErrmsg());
                                smsCountDownTimer.onFinish();
                            }
                        } else {
                            Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                            smsCountDownTimer.onFinish();
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Log.e(Tag, "" + t.getMessage());
                        smsCountDownTimer.onFinish();
                        hideLoadingDialog();
                    }
                });
            }
        });
        smsDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty code is rejected here; the server checks the code itself, and
                // errno 1114024 shows its message in the dialog.
                if (etSmsCode.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitOrder(password, etSmsCode.getText().toString());
            }
        });
    }

    // 购物车删除
    private void removeCartItems(HashMap<String, String> cartIds) {
        // The result is ignored on success; only a network failure shows a toast.
        Call<BaseResponse> call = mFtx2Api.getCartDelete(getUserToken(), cartIds);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {

                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    /**
     * Reacts only to BRINETEC_ACTION, which the filter also limits it to; the plugin's "upPay.Rsp"
     * is only logged, and the result screen opens whatever it says.
     */
    private class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BRINETEC_ACTION.equals(action)) {// 接收广播
                Log.e("loge", "onReceive:" + intent.getExtras().getString("upPay.Rsp"));
                openPaymentResult();
            } else {
                Log.e("test", "接收到广播，但与注册的名称不一致[" + action + "]");
            }
        }
    }
}
