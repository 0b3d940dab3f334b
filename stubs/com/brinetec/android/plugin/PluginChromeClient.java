// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.PluginChromeClient (not served by
// any registry): hides the loading dialog once the payment page has loaded.
package com.brinetec.android.plugin;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brinetec.android.plugin.ui.LoadingDialog;

class PluginChromeClient extends WebChromeClient {
    private final BrinetecPluginLoadingActivity activity;

    PluginChromeClient(BrinetecPluginLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100 && !activity.isFinishing()) {
            LoadingDialog.dismiss();
        }
    }
}
