/*
 * Shows a web page inside the app, with a title bar, a progress bar and a tap-to-retry error
 * panel. onCreate reads the address from the intent's "url" extra, or swaps in a fixed page when
 * the "type" extra is 1 or 2, and then calls setupWebView, which installs the clients and starts
 * the load. The WebViewClient turns goods-detail links into a custom-scheme intent. The chrome
 * client drives the title and the progress bar, and downloads are handed to another app. Resume
 * and pause are forwarded to the web view, and it is destroyed with the activity.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity;

public class FtxWebActivity extends BaseActivity {
    /**
     * The default is overwritten in onCreate by the "url" extra, which is null when that extra is
     * absent.
     */
    String url = "http://www.shop.example";
    /**
     * 0 loads the passed address and shows the page's own title; 1 and 2 load fixed pages under
     * fixed titles.
     */
    int pageType = 0;

    WebSettings webSettings;
    @BindView(R.id.errorpage)
    LinearLayout errorpage;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.webview)
    WebView webview;
    boolean pageLoading;
    /**
     * A path containing this fragment marks a goods-detail link that is opened natively.
     */
    String detailPath = "/goods/detail";

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.ftx_activity_web);
        ButterKnife.bind(this);
        // Placeholder title, shown until the chrome client reports the page title.
        titlebarTvTitle.setText("加载中...");
        url = getIntent().getStringExtra("url");
        pageType = getIntent().getIntExtra("type", 0);
        switch (pageType) {
            case 1:
                // Removing the trailing "api/" segment leaves the site root, so the page path is
                // appended directly to it.
                url = "https://www.mall.example/api/".replace("api/", "") + "seckill/app";
                titlebarTvTitle.setText("整点秒杀");
                break;
            case 2:
                url = "https://www.mall.example/api/".replace("api/", "") + "panicbuy/apppanic";
                titlebarTvTitle.setText("一元抢购");
                break;
        }
        setupWebView();
    }

    public void setupWebView() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                Uri url1 = Uri.parse(url);
                Log.d("lchshare", "2" + url1);


                // Goods detail links open the native goods page instead of loading in the web view
                if (url1.getPath() != null && url1.getPath().contains(detailPath)) {
                    // sid becomes the host and goods_type the query; a missing parameter is
                    // concatenated as the text "null".
                    Uri uri = Uri.parse("ftx2goods://" + url1.getQueryParameter("sid") + "?goods_type=" + url1.getQueryParameter("goods_type"));
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Only the exact string "1" in beat_seckill changes the intent's action.
                    if ("1".equals(url1.getQueryParameter("beat_seckill"))) {
                        intent.setAction("android.intent.category.ALLBEANS");
                    }
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error panel stays visible until it is tapped, which triggers a retry in
                // onClick().
                errorpage.setVisibility(View.VISIBLE);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);
                // Fixed-page types keep the titles set in onCreate and ignore page titles.
                if (pageType != 1 && pageType != 2) {
                    titlebarTvTitle.setText("" + title);
                    // A specific not-found page title is replaced with an error title.
                    if ("找不到网页".equals(title)) {
                        titlebarTvTitle.setText("出错啦");
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The web view is made visible at 100 because a retry hides it until the reload
                // completes.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                    webview.setVisibility(View.VISIBLE);
                } else {
                    // Shows the bar again when a new load starts after an earlier one finished and
                    // hid it.
                    if (progressbar.getVisibility() == View.GONE)
                        progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }

        });

        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Each download URL goes to an ACTION_VIEW intent, so whichever app resolves it
                // handles the download.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        webSettings = webview.getSettings();


        webSettings.setSupportZoom(true);    //  设置可以支持缩放
        // Pinch zoom stays available through the built-in controls, but their on-screen buttons
        // are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);//设置出现缩放工具

        webview.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        webview.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
    }

    @OnClick(R.id.errorpage)
    public void onClick() {
        webview.reload();
        webview.setVisibility(View.GONE);
        errorpage.setVisibility(View.GONE);
    }

    @OnClick({R.id.titlebar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_iv_back:
                finish();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back acts like the title-bar icon and finishes the activity instead of going back
        // through web history.
        titlebarIvBack.callOnClick();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            // Releases the web view's resources; the field is nulled so the check above skips a
            // destroyed instance.
            webview.destroy();
            webview = null;
        }
    }


}
