// Stand-in for the WeChat open SDK's com.tencent.mm.sdk.modelpay.PayReq (not served by any registry):
// the fields of a WeChat pay order as PayActivity fills them.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    /** Type of a pay request and of its answer (PayActivity checks getType() == 5). */
    public static final int TYPE_PAY = 5;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return TYPE_PAY;
    }
}
