// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.PayResponseListener (not served by
// any registry): handles the answer to the pay request. An answer {"RespCode":"0000","PageUrl":...,
// "SessionId":...} opens the payment page; anything else (the stand-in transport always fails) is recorded
// and shown, and the order stays unpaid.
package com.brinetec.android.plugin;

import com.brinetec.android.plugin.net.task.RequestTask;
import com.brinetec.android.plugin.ui.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

class PayResponseListener implements RequestTask.Listener {
    private final BrinetecPluginLoadingActivity activity;

    PayResponseListener(BrinetecPluginLoadingActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (!"0000".equals(json.optString("RespCode"))) {
                onFailure(json.optString("RespCode"), json.optString("RespMsg"));
                return;
            }
            String sessionId = json.optString("SessionId", null);
            if (sessionId != null) {
                activity.request.addParams(Collections.singletonMap("SessionId", sessionId));
            }
            BrinetecPluginLoadingActivity.setupWebView(activity);
            activity.webView.loadUrl(json.getString("PageUrl"));
        } catch (JSONException e) {
            onFailure("3002", "支付应答格式错误");
        }
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        LoadingDialog.dismiss();
        BrinetecPluginLoadingActivity.recordError(activity, errCode, errMsg);
        BrinetecPluginLoadingActivity.alert(activity, "支付请求失败[" + errCode + "]！");
    }
}
