// Stand-in for the WeChat open SDK's com.tencent.mm.sdk.modelbase.BaseReq (not served by any registry):
// a request sent to WeChat. Only what PayActivity uses.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String openId;

    public abstract int getType();
}
