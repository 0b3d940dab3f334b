/*
 * Confirms a recharge order for one item id and one phone number. onCreate reads the intent extras
 * and calls calculateCart; outside cash mode, its server result fills cartCalculate, sets
 * useIntegral to the order total and runs checkPayment. checkPayment chooses between a password
 * dialog, a direct submitRecharge and closing the screen; verifyPassword checks the password and
 * may open an SMS code dialog before submitRecharge. A successful submit either opens PayActivity
 * with request code 1 or calls finishWithResult at once. The amounts, the cart result, the dialogs
 * and their views are fields shared by these callbacks, and a broadcast receiver lives from
 * onCreate to onDestroy.
 */
package com.solnelix.ftx.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.solnelix.ftx.PayActivity;
import com.solnelix.ftx.R;
import com.solnelix.ftx.ResetPayPasswordActivity;
import com.solnelix.ftx.dialog.CommonAlertDialog;
import com.solnelix.ftx.models.FtxCartCalculate;
import com.solnelix.ftx.models.FtxOrderSubmit;
import com.solnelix.ftx.utils.AppManager;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.ExtraBaseResponse;
import com.solnelix.ftx.utils.Ftx2Api;

import java.io.Serializable;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxRechargeOrderConfimForFuyuanActivity extends BaseActivity {

    /**
     * Sent as the single entry of idParams and passed with rechargeTel to both the calculate and
     * the submit calls.
     */
    String rechargeId;
    String rechargeTel;
    // 2=代金券，其他=加油卡
    int orderType = 2;

    /**
     * From the "isCash" extra; when true, applyCashMode sets payMode to 2, and calculateCart skips
     * the point-based path that leads to checkPayment.
     */
    boolean isCash;
    /**
     * Request codes checked in onActivityResult; a RESULT_OK reply carries a new useFudo or
     * useIntegral value and triggers a recalculation.
     */
    public static final int REQUEST_USE_FUDO = 888;
    public static final int REQUEST_USE_INTEGRAL = 777;
    /**
     * Action the plugin is told to broadcast its reply on; launchBrinetec passes it and
     * registerPayReceiver listens for it.
     */
    private static final String BRINETEC_ACTION = "com.solnelix.ftx.brinetec";

    /**
     * Set only by a successful submitRecharge; finishWithResult reads its order id array for the
     * result screen.
     */
    FtxOrderSubmit orderSubmit;
    /**
     * payFudo and payIntegral are the amounts sent with the submit; calculateCart copies them from
     * useFudo and useIntegral after each successful calculation.
     */
    float payFudo = 0;
    float payIntegral = 0;
    /**
     * useFudo and useIntegral are the amounts sent with the calculate request; useIntegral is
     * overwritten with the order total on the non-cash path.
     */
    float useFudo = 0;
    float useIntegral = 0;
    FtxCartCalculate cartCalculate = new FtxCartCalculate();

    HashMap<String, String> calcParams = new HashMap<>();
    /**
     * Holds the recharge id under the key "ids[0]", the form the calculate endpoint receives the
     * id list in.
     */
    HashMap<String, String> idParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rechargeId = getIntent().getStringExtra("rechargeId");
        rechargeTel = getIntent().getStringExtra("rechargeTel");
        orderType = getIntent().getIntExtra("type", 2);
        isCash = getIntent().getBooleanExtra("isCash", false);
        // The id is put into the map before the first calculateCart call, so that call already
        // carries it.
        idParams.put("ids[0]", rechargeId);
        applyCashMode();

        // The helpers, and the receiver as well, exist before calculateCart runs, because its
        // callback can reach checkPayment, which uses passwordDialogHelper right away.
        passwordDialogHelper = new PasswordDialogHelper(this);
        payHelper = new CommonAlertDialog(this);
        verifyDialogHelper = new VerifyDialogHelper(this);
        registerPayReceiver();

        calculateCart();
    }

    /**
     * Sent with both the calculate and the submit requests; it is 0 unless applyCashMode sets it
     * to 2.
     */
    int payMode = 0;

    private void applyCashMode() {

        getIntent().getBooleanExtra("fromVoucher", false);
        if (isCash) {
            payMode = 2;
        }
    }


    /**
     * Submits the order with the amounts worked out earlier; payPwd is empty and smsCode null when
     * no password or code was asked for. On success, go_pay 1 opens PayActivity and any other
     * value goes straight to finishWithResult.
     */
    private void submitRecharge(final String payPwd, String smsCode) {
        showLoadingDialog();
        mFtx2Api.postRechargeSubmit(getUserToken(), rechargeTel, rechargeId, payFudo, payIntegral, payPwd, payMode, smsCode,orderType).enqueue(new Callback<DictResponse<FtxOrderSubmit>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxOrderSubmit>> call, Response<DictResponse<FtxOrderSubmit>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // A code-verified submit closes its SMS dialog before leaving; when the
                        // dialog was never opened, the field is still null.
                        if (verifyDialog != null) {
                            verifyDialog.dismiss();
                        }
                        orderSubmit = response.body().getResult();
                        if (orderSubmit.getGo_pay() == 1) {
                            Intent i = new Intent();
                            i.putExtra("pay_info", mGson.toJson(orderSubmit.getPay_info()));
                            i.putExtra("pay_type", orderSubmit.getPay_type());
                            i.putExtra("from", 1);
                            i.setClass(mContext, PayActivity.class);
                            // Request code 1 sends the return from PayActivity to finishWithResult
                            // in onActivityResult, whatever its result code.
                            startActivityForResult(i, 1);
                        } else {
                            finishWithResult();
                        }
                        hideLoadingDialog();

                    } else if( response.body().getErrno() == 1114005) {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (response.body().getErrno() == 1114024) {
                        if (verifyDialog != null) {
                            errorView.setText(response.body().getErrmsg());
                        }
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Also runs for an HTTP error status, which otherwise gets no message.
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

    BrinetecResultReceiver payReceiver;

    /**
     * Ends the flow on a reply from the plugin started by launchBrinetec; the reply string is only
     * logged, and finishWithResult then runs as it does after a normal submit.
     */
    private class BrinetecResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent localIntent) {
            String act = localIntent.getAction();
            // Only BRINETEC_ACTION is registered, so other actions are just logged.
            if (!BRINETEC_ACTION.equals(act)) {
                Log.e("test", "接收到广播，但与注册的名称不一致[" + act + "]");
            } else {
                //处理应答数据
                String upPayRsp = localIntent.getExtras().getString("upPay.Rsp");
                Log.e("loge", "onReceive:" + upPayRsp);
                finishWithResult();
            }
        }

    }

    Dialog passwordDialog;
    Dialog verifyDialog;
    PasswordDialogHelper passwordDialogHelper;
    CommonAlertDialog payHelper;
    VerifyDialogHelper verifyDialogHelper;


    /**
     * Checks the password on the server. If is_pay_pv_sms is 1 and the cart's pay_amount is 0, the
     * SMS dialog opens and the password dialog is dismissed, keeping the password for the later
     * submit; otherwise the order is submitted at once with the password and no code.
     */
    private void verifyPassword(final String password) {
        showLoadingDialog();
        mFtx2Api.postCheckpassword(getUserToken(), password).enqueue(new Callback<ExtraBaseResponse>() {
            @Override
            public void onResponse(Call<ExtraBaseResponse> call, Response<ExtraBaseResponse> response) {
                hideLoadingDialog();
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == 0) {
                        if (response.body().getIs_pay_pv_sms() == 1&&cartCalculate.getPay_amount()==0) {
                            showVerifyDialog(password);
                            passwordDialog.dismiss();
                        } else {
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
    /**
     * Counts only successful calculate responses; it caps the recalculation done when
     * point_discount comes back 0.
     */
    int requestCount = 0;
    /**
     * Asks the server for the cart totals under the current useIntegral and useFudo. Example on
     * the non-cash path: the first reply gives a total of 50 and point_discount 0, so useIntegral
     * becomes 50 and the request repeats; if the second reply has a nonzero point_discount,
     * payIntegral becomes 50 and checkPayment runs; if it is still 0, requestCount is 2 and the
     * flow stops with the loading dialog hidden.
     */
    private void calculateCart() {

        showLoadingDialog();
        mFtx2Api.postCartCalculateCharge(getUserToken(), idParams, useIntegral, useFudo,null,2,payMode, rechargeTel).enqueue(new Callback<DictResponse<FtxCartCalculate>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxCartCalculate>> call, Response<DictResponse<FtxCartCalculate>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        requestCount++;
                        cartCalculate = response.body().getResult();
                        if(!isCash){
                            // The whole total is to be paid in points, so the next request asks
                            // for useIntegral equal to the total.
                            useIntegral = cartCalculate.getTotal_amount();
                            if(cartCalculate.getPoint_discount() == 0){
                                if (requestCount==2){
                                    hideLoadingDialog();
                                }else {
                                    calculateCart();
                                }
                                // The return skips the copies and checkPayment below, so nothing
                                // is offered until a calculation reports a point discount.
                                return;
                            }
                            refreshPriceView();
                            payFudo = useFudo;
                            payIntegral = useIntegral;
                            isPointInsufficient();
                            checkPayment();
                        }
                         // In cash mode this is the only step after a success: the amounts are
                         // copied and no payment dialog is opened from here.
                         payFudo = useFudo;
                         payIntegral = useIntegral;
                        refreshPriceView();
                    } else {
                        // A calculate error, or a network failure in onFailure, closes the screen,
                        // since nothing can be paid without totals.
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<DictResponse<FtxCartCalculate>> call, Throwable t) {
                hideLoadingDialog();
                finish();
                Log.e("onFailure: ", t.toString());

            }
        });
    }



    /**
     * 福元余额不足
     *
     * @return 福元不足时返回 true
     */
    public boolean isPointInsufficient() {

        // Compares the user's point balance with the order total; for example, point 30 and total
        // 50 show a toast with 30 and return true. The toast appears on each call, and
        // checkPayment calls it again after calculateCart does.
        if (cartCalculate.getPoint() < cartCalculate.getTotal_amount()) {
            Log.d("lchfix", "福元不足 ");
            Toast.makeText(mContext, "福元不足，您还有" + cartCalculate.getPoint() + "福元", Toast.LENGTH_SHORT).show();
        }
        return cartCalculate.getPoint() < cartCalculate.getTotal_amount();
    }

    private void refreshPriceView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies for REQUEST_USE_FUDO and REQUEST_USE_INTEGRAL other than RESULT_OK are ignored,
        // so the old amounts stay.
        switch (requestCode) {
            case REQUEST_USE_FUDO:
                if (resultCode == RESULT_OK) {
                    useFudo = (float) data.getFloatExtra("useFudo", 0);
                    calculateCart();
                }
                break;
            case REQUEST_USE_INTEGRAL:
                if (resultCode == RESULT_OK) {
                    useIntegral = (float) data.getFloatExtra("useIntegral", 0);
                    calculateCart();
                }
                break;
            // The return from PayActivity, started by submitRecharge.
            case 1:
                finishWithResult();
                break;
        }
    }

    TextView cancelView;
    TextView enterView;

    TextView forgotView;
    EditText pwdInput;

    /**
     * Builds the pay-password dialog and stores its cancel, enter and forgot views in the
     * activity's fields; the enter action is attached afterwards by checkPayment. Cancel and
     * forgot both close this screen as well as the dialog.
     */
    public class PasswordDialogHelper {

        Context context;
        View dialogView;
        Dialog dialog;

        public PasswordDialogHelper(Context context) {
            this.context = context;
        }

        public Dialog createPasswordDialog() {
            dialogView = LayoutInflater.from(context).inflate(R.layout.ftx_dialog_password, null);
            cancelView = (TextView) dialogView.findViewById(R.id.tv_cancle);
            enterView = (TextView) dialogView.findViewById(R.id.tv_enter);
            forgotView = (TextView) dialogView.findViewById(R.id.tv_forgot);
            dialog = new AlertDialog.Builder(context).create();
            // show() runs before setContentView, so the inflated layout replaces the content the
            // AlertDialog builds when first shown.
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(dialogView);
            dialog.setCancelable(false);
            // Clearing these flags lets the dialog's EditText take focus and bring up the soft
            // keyboard, which SOFT_INPUT_STATE_VISIBLE then asks to show.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE));

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            forgotView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reset screen is started before this activity finishes, so the user lands
                    // on it.
                    context.startActivity(new Intent(context, ResetPayPasswordActivity.class));
                    dialog.dismiss();
                    finish();
                }
            });
            return dialog;
        }
    }

    /**
     * Closes the voucher center when orderType is 2, otherwise the oil card center, then opens the
     * payment result screen with the order ids from the last submit and finishes this screen.
     */
    private void finishWithResult() {
        if (orderType == 2) {
            AppManager.getInstance().finishActivity(FtxVoucherCenterActivity.class);
        } else {
            AppManager.getInstance().finishActivity(FtxOilCardCenterActivity.class);
        }
        startActivity(new Intent(mContext, FtxPaymentResultActivity.class).putExtra("ids", (Serializable) orderSubmit.getOrder_id_array()));
        finish();
    }

    /**
     * Starts the plugin with the request string and tells it which action to broadcast its reply
     * on, to be caught by BrinetecResultReceiver.
     */
    private void launchBrinetec(String payReq) {
        Intent intent = new Intent(this, BrinetecPluginLoadingActivity.class);
        intent.putExtra("upPay.Req", payReq);
        intent.putExtra("Broadcast", BRINETEC_ACTION);
        intent.putExtra("Environment", "01");
        startActivity(intent);
    }

    private void registerPayReceiver() {
        payReceiver = new BrinetecResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BRINETEC_ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // From API 33 a flag is required; RECEIVER_NOT_EXPORTED limits delivery to broadcasts from
        // within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payReceiver, filter);
        }
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    private void unregisterPayReceiver() {
        if (payReceiver != null) {
            this.unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from updating the SMS dialog's views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        unregisterPayReceiver();
    }

    EditText codeInput;
    TextView getCodeView;
    CountDownTimer countDownTimer;
    TextView errorView;

    /**
     * Builds the SMS code dialog in the same way as PasswordDialogHelper; its cancel button also
     * closes this screen. showVerifyDialog finds and wires the remaining views.
     */
    public class VerifyDialogHelper {

        Context context;
        View dialogView;
        Dialog dialog;
        TextView telView;
        TextView cancelView;

        public VerifyDialogHelper(Context context) {
            this.context = context;
        }

        public Dialog createVerifyDialog() {
            dialogView = LayoutInflater.from(context).inflate(R.layout.ftx_dialog_verification_code, null);
            cancelView = (TextView) dialogView.findViewById(R.id.tv_cancle);
            telView = (TextView) dialogView.findViewById(R.id.tv_tel);
            dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(dialogView);
            dialog.setCancelable(false);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE));
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            return dialog;
        }

    }

    /**
     * Opens the SMS dialog for the already-verified password and sends the first code at once
     * through callOnClick. getCodeView, errorView and codeInput are kept in fields so that
     * submitRecharge can write errors into the same dialog.
     */
    private void showVerifyDialog(final String pwd) {
        verifyDialog = verifyDialogHelper.createVerifyDialog();
        codeInput = (EditText) verifyDialog.findViewById(R.id.et_code);
        TextView telView = (TextView) verifyDialog.findViewById(R.id.tv_tel);
        telView.setText("手机号码：" + getUserInfo().getMobile());
        getCodeView = (TextView) verifyDialog.findViewById(R.id.tv_getcode);
        errorView = (TextView) verifyDialog.findViewById(R.id.tv_error);
        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("lchopt", "tvGetCode");

                // A 60 s countdown with 1 s ticks; about 60000 ms left shows "60" and 59400 shows
                // "59", and the button stays disabled until onFinish.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        getCodeView.setEnabled(false);
                        getCodeView.setBackgroundResource(R.color.font_xlight);
                        getCodeView.setText("" + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        getCodeView.setEnabled(true);
                        getCodeView.setBackgroundResource(R.color.red);
                        getCodeView.setText("获取验证码");
                        // Because onFinish cancels the timer, the failure paths below can call it
                        // directly to stop the ticks and re-enable the button at once.
                        countDownTimer.cancel();
                    }
                }.start();

                // The request is sent together with the countdown; a failed send ends the countdown.
                smsSendNew(getUserInfo().getMobile(), 8,  ""+useIntegral).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                            } else {
                                TextView errorView = (TextView) verifyDialog.findViewById(R.id.tv_error);
                                errorView.setText(response.body().getErrmsg());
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
                        Log.e(Tag, "" + t.getMessage());
                        countDownTimer.onFinish();
                        hideLoadingDialog();
                    }
                });

            }
        });
        verifyDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // An empty code is rejected here; any non-empty code is sent with the stored
                // password.
                if (codeInput.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    submitRecharge(pwd, codeInput.getText().toString());
                }


            }
        });
        getCodeView.callOnClick();
        Toast.makeText(mContext, "正在获取验证码，请稍候", Toast.LENGTH_SHORT).show();
    }

    /**
     * Acts on the totals from calculateCart. Too few points closes the screen. Points equal to the
     * total open the password dialog, for example payIntegral 50 plus payFudo 0 against a total of
     * 50. A smaller sum still asks for a password if any points are used; otherwise it submits
     * with no password when in cash mode or when pay_amount is 0. A sum above the total matches no
     * branch.
     */
    private void checkPayment() {
        Log.d("lchfix", "payIntegral=" + payIntegral);
        Log.d("lchfix", "payFudo=" + payFudo);
        Log.d("lchfix", "payAmount=" + cartCalculate.getTotal_amount());

        if (isPointInsufficient()) {
            finish();
            return;
        }
        if (payIntegral + payFudo == cartCalculate.getTotal_amount()) {
            passwordDialog = passwordDialogHelper.createPasswordDialog();
            passwordDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwdInput = (EditText) passwordDialog.findViewById(R.id.et_pwd);
                    // Passwords shorter than 6 characters are refused before any server call.
                    if (pwdInput.getText().length() < 6) {
                        Toast.makeText(FtxRechargeOrderConfimForFuyuanActivity.this, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
                    } else {
                        verifyPassword(pwdInput.getText().toString());
                    }
                }
            });
        } else if (payIntegral + payFudo < cartCalculate.getTotal_amount()) {
            if (useFudo > 0 || useIntegral > 0) {
                passwordDialog = passwordDialogHelper.createPasswordDialog();
                passwordDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pwdInput = (EditText) passwordDialog.findViewById(R.id.et_pwd);
                        if (pwdInput.getText().length() < 6) {
                            Toast.makeText(FtxRechargeOrderConfimForFuyuanActivity.this, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
                        } else {
                            verifyPassword(pwdInput.getText().toString());
                        }
                    }
                });
            } else {
                if (isCash) {
                    submitRecharge("", null);
                } else {

                    if (cartCalculate.getPay_amount() == 0) {
                        submitRecharge("", null);
                    } else {
                        // With no points used and a nonzero pay_amount, nothing is submitted and
                        // the screen stays open.
                        Toast.makeText(mContext, "抵扣金额不足", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }


}
