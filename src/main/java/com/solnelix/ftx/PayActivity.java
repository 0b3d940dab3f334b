/*
 * Runs one payment through Alipay, WeChat or UnionPay and reports back to its caller through
 * "pay_result" and "pay_message" extras on a shared result intent. The pay type and a JSON pay
 * payload come from the launch intent. Type 0 shows a radio group so the user picks a channel
 * before pressing pay; any other type starts paying at once in onCreate. Alipay runs on a worker
 * thread and posts its result string to alipayHandler. WeChat answers through onResp, reached via
 * handleIntent in onCreate or onNewIntent. onActivityResult handles Alipay's request code and code
 * 10.
 */
package com.solnelix.ftx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.android.app.sdk.AliPay;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.solnelix.ftx.models.WxPayReq;
import com.solnelix.ftx.utils.AliPayResult;

import java.io.Serializable;

public class PayActivity extends AppCompatActivity implements IWXAPIEventHandler {

    public static final String EXTRA_FROM = "from";

    public static final String EXTRA_PAY_TYPE = "pay_type";
    public static final String EXTRA_PAY_INFO = "pay_info";
    // 标记请求支付的类型
    private int payType;
    /**
     * Kept as a generic JSON tree. Alipay and UnionPay read it as a JSON string, while WeChat
     * turns it back into text and maps it onto WxPayReq. Gson returns null for a missing extra,
     * leaving this null.
     */
    private JsonElement payInfo;

    /**
     * Serves both as the message "what" posted to alipayHandler and as the request code matched in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_ALIPAY = 1;

    public static final int PAY_TYPE_ALIPAY = 2;
    public static final int PAY_TYPE_WEIXIN = 3;
    public static final int PAY_TYPE_UNIONPAY = 4;

    protected final String logTag = getClass().getSimpleName();

    Intent launchIntent;
    Context baseContext, appContext;
    protected IWXAPI mIWXAPI;
    public Gson gson = new GsonBuilder().serializeNulls().create();

    /**
     * The channel radio group; it only gets a listener when the launch intent carries no pay type.
     */
    @BindView(R.id.rechage_radio_group)
    RadioGroup ivCancle;

    @BindView(R.id.rechage_ok)
    Button payBtn;

    @OnClick({R.id.recharge_huokuan, R.id.rechage_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rechage_ok:
                // payType stays 0 until the radio listener sets it, so pressing pay before
                // choosing a channel only shows a toast.
                if (this.payType == 0) {
                    Toast.makeText(this.baseContext, "选支付", Toast.LENGTH_SHORT).show();
                } else {
                    startPay();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchIntent = getIntent();
        baseContext = getBaseContext();
        appContext = getApplicationContext();
        // The API object must exist before the handleIntent call below and before startPay's
        // WeChat branch, which both use it.
        mIWXAPI = WXAPIFactory.createWXAPI(baseContext, "YOUR_WECHAT_APP_ID");

        // Lets the WeChat SDK deliver any callback carried by the launch intent to onReq or
        // onResp.
        mIWXAPI.handleIntent(getIntent(), this);

        this.payType = launchIntent.getIntExtra(EXTRA_PAY_TYPE, 0);
        this.payInfo = gson.fromJson(launchIntent.getStringExtra(EXTRA_PAY_INFO), new TypeToken<JsonElement>() {
        }.getType());

        Log.d(logTag, "支付方式: " + payType);
        Log.d(logTag, "支付信息: " + payInfo);
        // The layout must be set before ButterKnife.bind, which looks the views up in the window's
        // decor view.
        setContentView(R.layout.activity_pay);

        ButterKnife.bind(this);

        // Type 0 waits for the user's choice. A preset type pays immediately, and the radio group
        // then never gets a listener.
        switch (this.payType) {
            case 0: {
                ivCancle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        // Each channel id maps to a pay-type constant. A cleared group (id -1) or
                        // any other id leaves the previous type unchanged.
                        switch (checkedId) {
                            case R.id.rechage_yinglian:
                                payType = PAY_TYPE_UNIONPAY;
                                break;
                            case R.id.recharge_weixin:
                                payType = PAY_TYPE_WEIXIN;
                                break;
                            case R.id.recharge_zhifubao:
                                payType = PAY_TYPE_ALIPAY;
                                break;
                        }
                    }
                });
            }
            break;
            default:
                startPay();
                break;
        }
    }

    private void startPay() {
        switch (this.payType) {
            case 0:
                Toast.makeText(this.baseContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
                break;
            // Types 1, 5 and 6 are accepted but start nothing, so the screen stays open without
            // setting a result.
            case 1:
            case 5:
            case 6:
                break;
            case PAY_TYPE_ALIPAY:  //阿里支付
                // AliPay.pay runs off the main thread, and its result string is passed back
                // through alipayHandler. That handler was created with the activity, so it handles
                // the message on the main thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造AliPay 对象
                        Log.d(logTag, "payInfo:   " + payInfo.getAsString());
                        AliPay aliPay = new AliPay(PayActivity.this, alipayHandler);
                        // 调用支付接口，获取支付结果
                        String result = aliPay.pay(payInfo.getAsString());

                        Message msg = new Message();
                        msg.what = REQUEST_CODE_ALIPAY;
                        msg.obj = result;
                        // A null result is replaced by a string in the same key={value} form,
                        // carrying status 6001 and a cancel memo, so the handler treats it as a
                        // user cancel.
                        if (result == null) {
                            msg.obj = "resultStatus={6001};memo={用户已取消支付。};result={}";
                        }
                        alipayHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case PAY_TYPE_WEIXIN:   //weixin pay
                // The app must be registered with the WeChat API before sendReq.
                mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
                // payInfo is turned back into JSON text and mapped onto WxPayReq by field name. A
                // field missing from the payload stays null there and is copied into PayReq as
                // null.
                WxPayReq wxPayReq = gson.fromJson(payInfo.toString(), new TypeToken<WxPayReq>() {
                }.getType());
                Log.d(logTag, "-------------" + wxPayReq.getAppId());
                Log.d(logTag, "-------------" + wxPayReq.getNonceStr());
                Log.d(logTag, "-------------" + wxPayReq.getPackageValue());
                Log.d(logTag, "-------------" + wxPayReq.getPartnerId());
                Log.d(logTag, "-------------" + wxPayReq.getPrepayId());
                Log.d(logTag, "-------------" + wxPayReq.getSign());
                Log.d(logTag, "-------------" + wxPayReq.getTimeStamp());


                PayReq req = new PayReq();
                req.appId = wxPayReq.getAppId();
                req.partnerId = wxPayReq.getPartnerId();
                req.prepayId = wxPayReq.getPrepayId();
                req.packageValue = wxPayReq.getPackageValue();
                req.nonceStr = wxPayReq.getNonceStr();
                req.timeStamp = wxPayReq.getTimeStamp();
                req.sign = wxPayReq.getSign();
                // This only sends the request; the outcome arrives later through onResp.
                mIWXAPI.sendReq(req);
                break;

            case PAY_TYPE_UNIONPAY:  // "银联支付"
                UPPayAssistEx.startPay(this, null, null, payInfo.getAsString(), "00");
                break;

            default:
                Toast.makeText(this.baseContext, "暂时不支持该支付方式", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every result path writes its extras into this one intent before calling setResult.
     */
    Intent resultIntent = new Intent();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(logTag, String.format("%d-%d-%s", requestCode, requestCode, String.valueOf(data)));

        switch (requestCode) {
            case REQUEST_CODE_ALIPAY: { //支付宝返回
                if (data == null) {
                    Toast.makeText(this.baseContext, "支付遇到问题了", Toast.LENGTH_SHORT).show();
                    break;
                }
                // For the Alipay request code, status 9000 finishes without a toast, and any other
                // status shows the result text and then finishes. No result extras are set on this
                // path.
                Bundle mBundle = data.getExtras();
                AliPayResult mPayResult = new AliPayResult(mBundle.getString("result"));
                if (mPayResult.getStatus().equals("9000")) {
                    finish();
                } else if (mPayResult.getStatus().equals("6001")) {
                    Toast.makeText(this.baseContext, mPayResult.getResult(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.baseContext, mPayResult.getResult(), Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
            }

            // Code 10 carries a "pay_result" string. "success" becomes pay_result 0 with RESULT_OK
            // (-1), while "fail" and "cancel" become 111 with RESULT_CANCELED (0). Any other
            // string finishes without adding extras.
            case 10: {
                if (data == null) {
                    break;
                }
                String str = data.getExtras().getString("pay_result");
                if (str.equalsIgnoreCase("success")) {
                    resultIntent.putExtra("pay_result", 0);
                    resultIntent.putExtra("pay_message", "支付成功！");
                    setResult(-1, resultIntent);
                } else if (str.equalsIgnoreCase("fail")) {
                    resultIntent.putExtra("pay_result", 111);
                    resultIntent.putExtra("pay_message", "支付失败！");
                    setResult(0, resultIntent);
                } else if (str.equalsIgnoreCase("cancel")) {
                    resultIntent.putExtra("pay_result", 111);
                    resultIntent.putExtra("pay_message", "用户取消了支付");
                    setResult(0, resultIntent);
                }
                finish();
                break;

            }
        }
    }

    //微信支付
    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(logTag, "onPayStart, errCode = " + baseReq.openId);

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(logTag, "onPayFinish, errCode = " + baseResp.errCode);
        // 5: WeChat pay response
        if (baseResp.getType() == 5) {
            resultIntent.putExtra("pay_result", baseResp.errCode);
            resultIntent.putExtra("pay_message", baseResp.errStr);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newer intent.
        setIntent(intent);

        // 微信支付 回调
        mIWXAPI.handleIntent(intent, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED, resultIntent);
        finish();
    }

    /**
     * Created while the activity is being constructed on the main thread, so it is tied to the
     * main looper.
     */
    protected PayResultHandler alipayHandler = new PayResultHandler();

    class PayResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the raw Alipay string, which AliPayResult splits into a status and a
            // result text.
            AliPayResult mPayResult = new AliPayResult((String) msg.obj);
            // Status 9000 becomes pay_result 0. Any other status is parsed to an Integer, so
            // "6001" from a cancel becomes 6001, and an empty status is stored as an empty string
            // instead. The Serializable cast lets one putExtra overload take either branch.
            if (mPayResult.getStatus().equals("9000")) {
                resultIntent.putExtra("pay_result", 0);
                resultIntent.putExtra("pay_message", mPayResult.getResult());
            } else {
                resultIntent.putExtra("pay_result", mPayResult.getStatus().equals("") ? "" : (Serializable) Integer.valueOf(Integer.parseInt(mPayResult.getStatus())));
                resultIntent.putExtra("pay_message", mPayResult.getResult());
            }
            // RESULT_OK is sent even for a failed status, so callers must read pay_result to tell
            // outcomes apart.
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }


}
