// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.net.request.PayRequest (not served
// by any registry): opens a payment for the app's upPay request.
package com.brinetec.android.plugin.net.request;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayRequest extends BaseRequest {
    private String upPayReq;
    private String merchOrderId;
    private Context context;

    public void setUpPayReq(String upPayReq) {
        this.upPayReq = upPayReq;
    }

    public void setMerchOrderId(String merchOrderId) {
        this.merchOrderId = merchOrderId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Map<String, String> buildParams(boolean userPhoneStatePermission) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("UpPayReq", upPayReq);
        map.put("MerchOrderId", merchOrderId);
        map.put("PackageName", context != null ? context.getPackageName() : null);
        map.put("OsVersion", String.valueOf(Build.VERSION.SDK_INT));
        map.put("PhoneStatePermission", userPhoneStatePermission ? "1" : "0");
        return map;
    }

    @Override
    public String getAction() {
        return "pay";
    }
}
