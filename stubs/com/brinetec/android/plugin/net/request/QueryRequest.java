// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.net.request.QueryRequest (not
// served by any registry): asks how a payment ended, after the plugin screen was rebuilt.
package com.brinetec.android.plugin.net.request;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryRequest extends BaseRequest {
    private String upPayReq;
    private String merchOrderId;

    public void setUpPayReq(String upPayReq) {
        this.upPayReq = upPayReq;
    }

    public void setMerchOrderId(String merchOrderId) {
        this.merchOrderId = merchOrderId;
    }

    public Map<String, String> buildParams() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("UpPayReq", upPayReq);
        map.put("MerchOrderId", merchOrderId);
        return map;
    }

    @Override
    public String getAction() {
        return "query";
    }
}
