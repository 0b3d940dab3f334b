// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.QueryResponseListener (not served by
// any registry): handles the answer to the query sent after the plugin screen was rebuilt. The answer is
// the payment's result, passed on to the app as "upPay.Rsp"; a failed query (the stand-in transport always
// fails) is recorded and shown.
package com.brinetec.android.plugin;

import com.brinetec.android.plugin.net.task.RequestTask;
import com.brinetec.android.plugin.ui.LoadingDialog;

class QueryResponseListener implements RequestTask.Listener {
    private final BrinetecPluginLoadingActivity activity;

    QueryResponseListener(BrinetecPluginLoadingActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LoadingDialog.dismiss();
        PluginJsHandler.sendPayResult(activity, response);
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        LoadingDialog.dismiss();
        BrinetecPluginLoadingActivity.recordError(activity, errCode, errMsg);
        BrinetecPluginLoadingActivity.alert(activity, "查询支付结果失败[" + errCode + "]！");
    }
}
