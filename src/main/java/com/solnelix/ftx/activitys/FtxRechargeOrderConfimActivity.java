/*
 * Confirms a recharge order and takes it through payment. The order is paid either by a payment
 * channel picked on screen (cash mode) or by deducting two balances, fudo and integral. onCreate
 * reads the recharge id, phone, type and cash flag, and calculateCharge asks the server for the
 * totals, which land in cartCalculate. The views, the two deduction pickers and the submit checks
 * all read that shared model. Submission runs in a fixed order: the tv_enter branch decides
 * whether a pay password is needed, checkPassword verifies it and may add an SMS code step, and
 * submitRecharge posts the order. A successful submission stores orderSubmit and then either opens
 * PayActivity or calls goToPaymentResult, which depends on orderSubmit being set.
 */
package com.solnelix.ftx.activitys;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.solnelix.ftx.PayActivity;
import com.solnelix.ftx.R;
import com.solnelix.ftx.dialog.CommonAlertDialog;
import com.solnelix.ftx.dialog.PayPasswordDialog;
import com.solnelix.ftx.dialog.VerificationCodeDialog;
import com.solnelix.ftx.models.FtxCartCalculate;
import com.solnelix.ftx.models.FtxOrderSubmit;
import com.solnelix.ftx.utils.AppManager;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.ExtraBaseResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxRechargeOrderConfimActivity extends BaseActivity {


    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.iv_wepay)
    ImageView ivWepay;
    @BindView(R.id.layout_wepay)
    LinearLayout layoutWepay;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.layout_alipay)
    LinearLayout layoutAlipay;
    @BindView(R.id.iv_unionpay)
    ImageView ivUnionpay;
    @BindView(R.id.tv_amount_b)
    TextView tvAmountB;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_fudo_p)
    TextView tvFudoP;
    @BindView(R.id.tv_inegral_p)
    TextView tvInegralP;
    @BindView(R.id.tv_fudo)
    TextView tvFudo;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.layout_fudopay)
    LinearLayout layoutFudopay;
    @BindView(R.id.layout_integralpay)
    LinearLayout layoutIntegralpay;
    CommonAlertDialog rechargeDialogHelper;
    Dialog payPwdDialog;
    PayPasswordDialog payPwdHelper;
    VerificationCodeDialog smsCodeDialogHelper;
    /**
     * Created and registered in onCreate, unregistered in onDestroy; it is nulled after
     * unregistering so a second unregister call does nothing.
     */
    PayResultReceiver payReceiver;
    /**
     * The same action string is used as the receiver's filter and handed to the plugin under
     * "Broadcast", so the plugin's result broadcast reaches PayResultReceiver only while both stay
     * equal.
     */
    private static final String BRINETEC_ACTION = "com.solnelix.ftx.brinetec";
    Dialog smsDialog;
    /**
     * Request codes let onActivityResult tell the two pickers apart; they must differ from 1,
     * which is used for PayActivity.
     */
    public static final int REQUEST_FUDO = 888;
    public static final int REQUEST_INTEGRAL = 777;
    String rechargeId;
    String rechargeTel;
    /**
     * Read once from the intent; true hides both deduction rows and keeps the submit button
     * enabled, false hides the channel rows.
     */
    boolean isCash;
    EditText pwdEdit;
    EditText codeEdit;
    CountDownTimer countDownTimer;
    TextView getCodeView;
    TextView errorView;
    /**
     * Amounts actually sent with the order; after each successful calculation they are copied from
     * the two discount fields below, so a new pick only reaches them once the server has answered.
     */
    float fudoPayAmount = 0;
    float integralPayAmount = 0;
    /**
     * Amounts chosen in the picker screens and sent to the calculation request; in non-cash mode
     * integralDiscount is overwritten with the total after every successful calculation.
     */
    float fudoDiscount = 0;
    float integralDiscount = 0;

    FtxOrderSubmit orderSubmit;
    /**
     * Starts as an empty model so the first refresh and any early clicks have something to read;
     * each successful calculation replaces it.
     */
    FtxCartCalculate cartCalculate = new FtxCartCalculate();
    HashMap<String, String> paramsMap = new HashMap<>();
    /**
     * Carries the single recharge id under the key ids[0] and is passed as the id map of the
     * calculation request.
     */
    HashMap<String, String> idParams = new HashMap<>();
    int payType = 2;//充值类型：2电子券，其余为油卡
    int payChannel = 0;//支付方式：2支付宝，3微信
    /**
     * Counts successful calculations and is never reset, so only the first successful response can
     * trigger the automatic retry in calculateCharge.
     */
    int calculateCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent window background, so only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.ftx_activity_rechargeorderconfim);
        ButterKnife.bind(this);
        rechargeId = getIntent().getStringExtra("rechargeId");
        rechargeTel = getIntent().getStringExtra("rechargeTel");
        // Falls back to 2 when the caller sends no type; the value is later sent on submit and
        // picks which center screen goToPaymentResult closes.
        payType = getIntent().getIntExtra("type", 2);
        isCash = getIntent().getBooleanExtra("isCash", false);
        idParams.put("ids[0]", rechargeId);

        // Must run before calculateCharge because in cash mode it sets payChannel, which the
        // calculation request sends.
        initViews();

        payPwdHelper = new PayPasswordDialog(this);
        rechargeDialogHelper = new CommonAlertDialog(this);
        smsCodeDialogHelper = new VerificationCodeDialog(this);
        // Registered before any submission so a plugin result broadcast arriving later is not
        // missed.
        registerPayReceiver();
        // Last step, after views and dialog helpers exist, because its response refreshes views
        // and may trigger the submit click.
        calculateCharge();
    }

    private void initViews() {
        // The Alipay icon starts selected, which matches payChannel 2 set below for cash mode; in
        // non-cash mode the channel rows are hidden and payChannel stays 0.
        ivAlipay.setSelected(true);
        titlebarTvTitle.setText("确认订单");

        // This first refresh reads the empty cartCalculate, so the amounts are placeholders until
        // calculateCharge returns.
        refreshAmountViews();
        tvFudo.setText("使用福豆抵现");
        tvFudo.append(TextUtils.setTextStyle("已抵现", Color.GRAY, 0.8f));
        tvFudo.append(TextUtils.setTextStyle("￥0.00", Color.parseColor("#ff3356"), 0.8f));
        tvIntegral.setText("使用福元抵现");
        tvIntegral.append(TextUtils.setTextStyle("已抵现", Color.GRAY, 0.8f));
        tvIntegral.append(TextUtils.setTextStyle("￥0.00", Color.parseColor("#ff3356"), 0.8f));

        getIntent().getBooleanExtra("fromVoucher", false);

        // Cash mode keeps only channel selection; non-cash mode keeps only the two deduction rows.
        if (isCash) {
            payChannel = 2;
            layoutIntegralpay.setVisibility(View.GONE);
            layoutFudopay.setVisibility(View.GONE);
        } else {
            layoutAlipay.setVisibility(View.GONE);
            layoutWepay.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.titlebar_iv_back, R.id.layout_fudopay, R.id.layout_alipay,
            R.id.layout_wepay, R.id.layout_integralpay, R.id.tv_enter})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_wepay:
                ivAlipay.setSelected(false);
                ivWepay.setSelected(true);
                ivUnionpay.setSelected(false);
                payChannel = 3;

                break;
            case R.id.layout_alipay:
                ivAlipay.setSelected(true);
                ivWepay.setSelected(false);
                ivUnionpay.setSelected(false);
                payChannel = 2;
                break;
            case R.id.layout_integralpay:
                // Caps the integral deduction at what is left after the fudo deduction. For
                // example, a total of 100.00 with fudoDiscount 30 gives max 70.00; if max_point
                // was 50 it stays 50, otherwise it drops to 70.
                float max = new BigDecimal(cartCalculate.getTotal_amount() - fudoDiscount).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                cartCalculate.setMax_point(max > cartCalculate.getMax_point() ? cartCalculate.getMax_point() : max);
                // The picker receives the adjusted cartCalculate, and its choice returns through
                // onActivityResult under REQUEST_INTEGRAL.
                startActivityForResult(new Intent(mContext, FtxUseFuActivity.class).putExtra("type", "福元").putExtra("cartCalculate", cartCalculate), REQUEST_INTEGRAL);

                break;
            case R.id.layout_fudopay:
                // Mirror of the integral case: the fudo cap is the total minus the integral
                // deduction, bounded by the server's max_fu.
                max = new BigDecimal(cartCalculate.getTotal_amount() - integralDiscount).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                cartCalculate.setMax_fu(max > cartCalculate.getMax_fu() ? cartCalculate.getMax_fu() : max);
                startActivityForResult(new Intent(mContext, FtxUseFuActivity.class).putExtra("type", "福豆").putExtra("cartCalculate", cartCalculate), REQUEST_FUDO);
                break;

            case R.id.titlebar_iv_back:
                finish();
                break;
            case R.id.tv_enter:
                Log.d("lchfix", "payIntegral=" + integralPayAmount);
                Log.d("lchfix", "payFudo=" + fudoPayAmount);
                Log.d("lchfix", "payAmount=" + cartCalculate.getTotal_amount());

                // Short-circuit: in cash mode isPointInsufficient is never called, so its balance
                // toast only appears for deduction payments.
                if (isCash || !isPointInsufficient()) {
                    // Exact float comparison. For example, integral 50 plus fudo 0 against a total
                    // of 50 asks for the pay password; if the sum is greater than the total,
                    // neither branch runs and nothing happens.
                    if (integralPayAmount + fudoPayAmount == cartCalculate.getTotal_amount()) {
                        payPwdDialog = payPwdHelper.show();
                        payPwdDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pwdEdit = payPwdDialog.findViewById(R.id.et_pwd);
                                // Passwords shorter than six characters are rejected locally
                                // before any request is made.
                                if (pwdEdit.getText().length() < 6) {
                                    Toast.makeText(FtxRechargeOrderConfimActivity.this, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
                                } else {
                                    checkPassword(pwdEdit.getText().toString());
                                }
                            }
                        });
                    } else if (integralPayAmount + fudoPayAmount < cartCalculate.getTotal_amount()) {
                        // Any deduction in use requires the pay password even though the
                        // deductions do not cover the total.
                        if (fudoDiscount > 0 || integralDiscount > 0) {
                            payPwdDialog = payPwdHelper.show();
                            payPwdDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pwdEdit = payPwdDialog.findViewById(R.id.et_pwd);
                                    if (pwdEdit.getText().length() < 6) {
                                        Toast.makeText(FtxRechargeOrderConfimActivity.this, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
                                    } else {
                                        checkPassword(pwdEdit.getText().toString());
                                    }
                                }
                            });
                        } else {
                            // No deduction used: cash orders submit at once with an empty password
                            // and no SMS code, leaving payment to the chosen channel.
                            if (isCash) {
                                submitRecharge("", null);
                            } else {
                                // Non-cash orders with nothing deducted submit only when the
                                // server reports nothing left to pay; otherwise a shortfall toast
                                // is shown.
                                if (cartCalculate.getPay_amount() == 0) {
                                    submitRecharge("", null);
                                } else {
                                    Toast.makeText(mContext, "抵扣金额不足", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    }
                }
                break;
        }
    }

    private void submitRecharge(String payPwd, String smsCode) {
        // The loading dialog shown here is hidden in both callbacks.
        showLoadingDialog();
        // payPwd is empty and smsCode null when no password step was taken; the deduction amounts
        // sent are the pay fields, not the discount fields.
        mFtx2Api.postRechargeSubmit(getUserToken(), rechargeTel, rechargeId, fudoPayAmount,
                integralPayAmount, payPwd, payChannel, smsCode, payType)
                .enqueue(new Callback<DictResponse<FtxOrderSubmit>>() {
                    @Override
                    public void onResponse(Call<DictResponse<FtxOrderSubmit>> call, Response<DictResponse<FtxOrderSubmit>> response) {
                        if (response.isSuccessful()) {
                            // Success is compared with the position of SUCCESS in the ERRNO enum.
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                //提交成功
                                if (smsDialog != null) {
                                    // Closes the SMS dialog only if that step was shown.
                                    smsDialog.dismiss();
                                }
                                orderSubmit = response.body().getResult();
                                //调起支付或者跳转到成功页面
                                if (orderSubmit.getGo_pay() == 1) {
                                    // go_pay equal to 1 means the server returned pay_info, which
                                    // is serialized to JSON for PayActivity together with the pay
                                    // type.
                                    Intent intent = new Intent();
                                    intent.putExtra("pay_info", mGson.toJson(orderSubmit.getPay_info()));
                                    intent.putExtra("pay_type", orderSubmit.getPay_type());
                                    intent.putExtra("from", 1);
                                    intent.setClass(mContext, PayActivity.class);
                                    // Request code 1: onActivityResult moves to the result screen
                                    // for any result code.
                                    startActivityForResult(intent, 1);
                                } else {
                                    goToPaymentResult();
                                }

                            } else if (response.body().getErrno() == 1114005) {
                                // For this error code the message is shown and, only when an
                                // earlier submission in this screen stored an order, that order's
                                // result screen is opened.
                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                                if (orderSubmit != null) {
                                    goToPaymentResult();
                                }
                            } else if (response.body().getErrno() == 1114024) {
                                // This error code is written into the SMS dialog's error line;
                                // without an SMS dialog the message is not shown.
                                if (smsDialog != null) {
                                    errorView.setText(response.body().getErrmsg());
                                }
                            } else {
                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Runs for every HTTP response, including unsuccessful ones, which show no
                        // message.
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<DictResponse<FtxOrderSubmit>> call, Throwable t) {
                        hideLoadingDialog();
                        Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                        Log.e("onFailure: ", t.toString());
                    }
                });
    }


    private void checkPassword(String password) {
        showLoadingDialog();
        mFtx2Api.postCheckpassword(getUserToken(), password).enqueue(new Callback<ExtraBaseResponse>() {
            @Override
            public void onResponse(Call<ExtraBaseResponse> call, Response<ExtraBaseResponse> response) {
                hideLoadingDialog();
                if (response.isSuccessful()) {
                    // Here success is checked against the literal 0 from the response.
                    if (response.body().getErrno() == 0) {
                        if (response.body().getIs_pay_pv_sms() == 1 && cartCalculate.getPay_amount() == 0) {
                            //显示短信验证码
                            showSmsDialog(password);
                            // The password dialog closes after the SMS dialog opens; the password
                            // stays captured in showSmsDialog and is sent with the code.
                            payPwdDialog.dismiss();
                        } else {
                            // Without the SMS step the order is submitted right away with the
                            // verified password.
                            submitRecharge(password, null);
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

    private void calculateCharge() {
        showLoadingDialog();
        // Sends the current integral and fudo discounts, the phone number and payChannel, so the
        // server's totals reflect the latest picks.
        mFtx2Api.postCartCalculateCharge(getUserToken(), idParams, integralDiscount
                , fudoDiscount, null, 2, payChannel, rechargeTel).enqueue(new Callback<DictResponse<FtxCartCalculate>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxCartCalculate>> call, Response<DictResponse<FtxCartCalculate>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        calculateCount++;
                        // Replaces the shared model; refreshAmountViews and later clicks read this
                        // new object.
                        cartCalculate = response.body().getResult();
                        if (!isCash) {

                            // Before asking again, the integral amount is set to the whole total,
                            // so a retry asks the server to price the order with integral covering
                            // everything.
                            integralDiscount = cartCalculate.getTotal_amount();
                            if (cartCalculate.getPoint_discount() == 0) {
                                // At most one retry: the retry is sent only when this is the first
                                // successful response (calculateCount 1). If the second response
                                // still has a point_discount of 0, the loading dialog is hidden
                                // and the update stops.
                                if (calculateCount >= 2) {
                                    hideLoadingDialog();
                                    return;
                                }
                                calculateCharge();
                                // Returning early skips the hide below; the new request shows the
                                // loading dialog again and its own response hides it.
                                return;
                            }

                            refreshAmountViews();
                            fudoPayAmount = fudoDiscount;
                            integralPayAmount = integralDiscount;

                            // Return value ignored; the call is kept for its balance toast.
                            isPointInsufficient();

                            // callOnClick runs the submit listener directly, so in non-cash mode a
                            // successful calculation moves on into the submit flow without a tap.
                            tvEnter.callOnClick();
                        }
                        // Reached in both modes, so cash orders also get their pay amounts and
                        // views updated from the latest discounts.
                        fudoPayAmount = fudoDiscount;
                        integralPayAmount = integralDiscount;
                        refreshAmountViews();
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


    public boolean isPointInsufficient() {

        boolean b = false;
        // Compares the integral balance with the whole total, not with the remaining amount. For
        // example, point 30 against total 50 returns true and the toast shows 30.
        if (cartCalculate.getPoint() < cartCalculate.getTotal_amount()) {
            Log.d("lchfix", "福元不足 ");
            b = true;
            Toast.makeText(mContext, "福元不足，您还有" + cartCalculate.getPoint() + "福元", Toast.LENGTH_SHORT).show();
        }
        return b;
    }

    private void refreshAmountViews() {
        tvAmountB.setText("合计：");
        tvAmountB.append(TextUtils.setTextStyle("￥" + cartCalculate.getPay_amount()));
        tvAmount.setText("商品总价：");
        tvAmount.append(TextUtils.setTextStyle("￥" + cartCalculate.getTotal_goods_amount()));

        tvFudoP.setText("使用福豆支付：");
        tvFudoP.append(TextUtils.setTextStyle("" + fudoDiscount));
        tvFudoP.append("　抵现：");
        tvFudoP.append(TextUtils.setTextStyle("￥" + cartCalculate.getFu_discount()));
        tvInegralP.setText("使用福元支付：");
        tvInegralP.append(TextUtils.setTextStyle("" + integralDiscount));
        tvInegralP.append("　抵现：");
        tvInegralP.append(TextUtils.setTextStyle("￥" + cartCalculate.getPoint_discount()));

        // The submit button is enabled only when nothing is left to pay; cash mode then overrides
        // this below so the order can always go to a channel.
        if (cartCalculate.getPay_amount() == 0) {
            tvEnter.setText("提交订单");
            tvEnter.setEnabled(true);
            tvEnter.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            tvEnter.setText("提交订单");
            tvEnter.setEnabled(false);
            tvEnter.setBackgroundColor(Color.parseColor("#cccccc"));
        }
        if (isCash) {
            tvEnter.setText("去付款");
            tvEnter.setEnabled(true);
            tvEnter.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any result from PayActivity, even a cancel, goes to the result screen.
            case 1:
                goToPaymentResult();
                break;
            case REQUEST_INTEGRAL:
                if (resultCode == RESULT_OK) {
                    // getFloatExtra yields 0 when the picker set no value; the new amount is shown
                    // and then re-priced by calculateCharge.
                    integralDiscount = data.getFloatExtra("useIntegral", 0);
                    tvIntegral.setText("使用福元抵现");
                    tvIntegral.append(TextUtils.setTextStyle("已抵现", Color.GRAY, 0.8f));
                    tvIntegral.append(TextUtils.setTextStyle("￥" + integralDiscount, Color.parseColor("#ff3356"), 0.8f));
                    calculateCharge();
                }
                break;
            case REQUEST_FUDO:
                if (resultCode == RESULT_OK) {
                    // Same flow as the integral branch for the fudo amount.
                    fudoDiscount = data.getFloatExtra("useFudo", 0);
                    tvFudo.setText("使用福豆抵现");
                    tvFudo.append(TextUtils.setTextStyle("已抵现", Color.GRAY, 0.8f));
                    tvFudo.append(TextUtils.setTextStyle("￥" + fudoDiscount, Color.parseColor("#ff3356"), 0.8f));
                    calculateCharge();
                }
                break;
        }
    }

    private void goToPaymentResult() {
        // Closes the center screen that matches the recharge type so going back does not return to
        // it.
        if (payType == 2) {
            AppManager.getInstance().finishActivity(FtxVoucherCenterActivity.class);
        } else {
            AppManager.getInstance().finishActivity(FtxOilCardCenterActivity.class);
        }

        // Needs orderSubmit to be set by a successful submission; the order id array is passed on
        // as a Serializable extra.
        startActivity(new Intent(mContext, FtxPaymentResultActivity.class)
                .putExtra("ids", (Serializable) orderSubmit.getOrder_id_array()));
        finish();
    }

    //    启动 Brinetec 支付插件
    private void startBrinetecPlugin(String upPayReq) {

        // Passes the payment request string and the broadcast action the plugin should reply on,
        // together with an "Environment" extra that is forwarded as given.
        Intent intent = new Intent(this, BrinetecPluginLoadingActivity.class);
        intent.putExtra("upPay.Req", upPayReq);
        intent.putExtra("Broadcast", BRINETEC_ACTION);
        intent.putExtra("Environment", "01");
        startActivity(intent);
    }

    //    注册广播
    private void registerPayReceiver() {
        payReceiver = new PayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BRINETEC_ACTION);
        // The default category is added alongside the action so broadcasts carrying that category
        // also match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(payReceiver, filter);
    }

    //    取消注册广播
    private void unregisterPayReceiver() {
        if (payReceiver != null) {
            unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the SMS countdown so its ticks stop changing the dialog's views after the screen
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        unregisterPayReceiver();
    }

    /**
     * Brinetec 支付结果接收
     */
    private class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the plugin's action counts as a payment result; any other action is logged and
            // ignored.
            if (BRINETEC_ACTION.equals(action)) {
                Log.e("loge", "onReceive:" + intent.getExtras().getString("upPay.Rsp"));
                goToPaymentResult();
            } else {
                Log.e("test", "接收到广播，但与注册的名称不一致[" + action + "]");
            }
        }
    }


    private void showSmsDialog( String payPwd) {
        smsDialog = smsCodeDialogHelper.show();
        codeEdit = smsDialog.findViewById(R.id.et_code);
        TextView tel = smsDialog.findViewById(R.id.tv_tel);
        // Shows the logged-in user's mobile number, which is also where the code is requested.
        tel.setText("手机号码：" + getUserInfo().getMobile());
        getCodeView = smsDialog.findViewById(R.id.tv_getcode);
        errorView = smsDialog.findViewById(R.id.tv_error);
        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("lchopt", "tvGetCode");
                // 60 second countdown with one-second ticks; each tick disables the button and
                // shows the seconds left, and a new timer is created on every click.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        getCodeView.setEnabled(false);
                        getCodeView.setBackgroundResource(R.color.font_xlight);
                        getCodeView.setText(millisUntilFinished / 1000 + "");
                    }

                    @Override
                    public void onFinish() {
                        getCodeView.setEnabled(true);
                        getCodeView.setBackgroundResource(R.color.red);
                        getCodeView.setText("获取验证码");
                        // onFinish cancels the timer itself, so the error paths below can call it
                        // directly to stop the countdown and re-enable the button at once.
                        countDownTimer.cancel();
                    }
                };
                countDownTimer.start();

                // Requests the code for the user's mobile number, passing 8 and the integral
                // amount as text.
                smsSendNew(getUserInfo().getMobile(), 8, integralDiscount+"").enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                            } else {
                                // A server error is shown in the dialog's error line and the
                                // countdown ends early so the user can request again.
                                TextView tvError = smsDialog.findViewById(R.id.tv_error);
                                tvError.setText(response.body().getErrmsg());
                                countDownTimer.onFinish();
                            }
                        } else {
                            Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                            countDownTimer.onFinish();
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Log.e(Tag, t.getMessage() + "");
                        countDownTimer.onFinish();
                        hideLoadingDialog();
                    }
                });
            }
        });

        smsDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code is rejected locally; otherwise the order is submitted with the
                // password captured from checkPassword and the entered code.
                if (codeEdit.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    submitRecharge(payPwd, codeEdit.getText().toString());

                }
            }
        });
    }
}
