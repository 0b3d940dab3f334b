package com.solnelix.ftx.fragments;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseFragment;
import com.solnelix.ftx.utils.StringUtils;

/**
 * One web tab of the goods detail page (details or properties): shows the page whose address the
 * creator put in the "url" argument.
 */
public class FtxGoodsDetailsWebFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.ftx_fragment_goodsdetails_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        webView.getSettings().setJavaScriptEnabled(true);
        // Links inside the page open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (StringUtils.notNullOrEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }
}
