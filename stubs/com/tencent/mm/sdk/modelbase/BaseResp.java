// Stand-in for the WeChat open SDK's com.tencent.mm.sdk.modelbase.BaseResp (not served by any registry):
// WeChat's answer to a request. Only what PayActivity uses.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public static final int ERR_OK = 0;
    public static final int ERR_COMM = -1;
    public static final int ERR_USER_CANCEL = -2;

    public int errCode;
    public String errStr;

    public abstract int getType();
}
