// Stand-in for the WeChat open SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (not served by any registry).
// There is no WeChat client here: registering fails, and a pay request is answered "cancelled by user"
// (ERR_USER_CANCEL), handed to the handler on the next handleIntent. Only a test may choose another answer,
// with setNextPayResult. No network or inter-app calls are made.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static Integer nextErrCode;
    private static String nextErrStr;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    /** For tests only: the answer (errCode, errStr) given to the next pay request, once. */
    public static synchronized void setNextPayResult(int errCode, String errStr) {
        nextErrCode = errCode;
        nextErrStr = errStr;
    }

    private static synchronized BaseResp takePayAnswer() {
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return PayReq.TYPE_PAY;
            }
        };
        if (nextErrCode != null) {
            resp.errCode = nextErrCode;
            resp.errStr = nextErrStr;
            nextErrCode = null;
            nextErrStr = null;
        } else {
            resp.errCode = BaseResp.ERR_USER_CANCEL;
            resp.errStr = "未安装微信，支付已取消";
        }
        return resp;
    }

    private static class StandInApi implements IWXAPI {
        private BaseResp pending;

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof PayReq) {
                pending = takePayAnswer();
                return true;
            }
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (pending == null || handler == null) {
                return false;
            }
            BaseResp resp = pending;
            pending = null;
            handler.onResp(resp);
            return true;
        }
    }
}
