// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.PluginWebViewClient (not served by
// any registry): records a payment page that fails to load, and tells the user.
package com.brinetec.android.plugin;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinetec.android.plugin.ui.LoadingDialog;

class PluginWebViewClient extends WebViewClient {
    private final BrinetecPluginLoadingActivity activity;

    PluginWebViewClient(BrinetecPluginLoadingActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            LoadingDialog.dismiss();
            BrinetecPluginLoadingActivity.recordError(activity, "1301", "支付页面加载失败: " + error.getDescription());
            BrinetecPluginLoadingActivity.alert(activity, "支付页面加载失败[1301]！");
        }
    }
}
