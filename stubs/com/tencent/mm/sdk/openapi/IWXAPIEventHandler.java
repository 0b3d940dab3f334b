// Stand-in for the WeChat open SDK's com.tencent.mm.sdk.openapi.IWXAPIEventHandler (not served by any
// registry): receives WeChat's requests and answers (PayActivity implements it).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
