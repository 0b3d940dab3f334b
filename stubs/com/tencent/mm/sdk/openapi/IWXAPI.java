// Stand-in for the WeChat open SDK's com.tencent.mm.sdk.openapi.IWXAPI (not served by any registry):
// the handle PayActivity and WxPayAppRegister use to talk to WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
