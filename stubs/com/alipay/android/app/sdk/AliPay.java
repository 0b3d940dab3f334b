// Stand-in for the Alipay SDK's com.alipay.android.app.sdk.AliPay (not served by any registry).
// There is no Alipay service here: pay() answers "failed" (resultStatus 4000) at once. Only a test may
// choose another answer, with setNextResult. No network calls are made.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {

    static final String FAILED = "resultStatus={4000};memo={支付宝服务不可用，订单支付失败};result={}";

    private static String nextResult;

    public AliPay(Activity activity, Handler handler) {
    }

    /** For tests only: the result string returned by the next pay call, once. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    /** Pays the order described by orderInfo and returns Alipay's result string. */
    public String pay(String orderInfo) {
        synchronized (AliPay.class) {
            if (nextResult != null) {
                String result = nextResult;
                nextResult = null;
                return result;
            }
        }
        return FAILED;
    }
}
