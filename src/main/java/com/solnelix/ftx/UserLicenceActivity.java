package com.solnelix.ftx;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solnelix.ftx.utils.BaseActivity;

/**
 * 用户协议, shown before registering: the registration agreement page, and an agree button that
 * goes on to SignUpActivity.
 */
public class UserLicenceActivity extends BaseActivity {

    /** The same agreement page the code sign-in screen links to. */
    static final String LICENCE_URL = "https://www.mall.example/api/article/registerprotocal";

    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_licence;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("用户协议");
        webView = (WebView) findViewById(R.id.licence_webview);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(LICENCE_URL);
        findViewById(R.id.licence_agree).setOnClickListener(v -> {
            startActivity(new Intent(this, SignUpActivity.class));
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
