/*
 * Hosts the store's mobile home page in a WebView and turns the page's custom-scheme links into
 * native screens. onCreateView binds the views, then initWebView adds the user token to the page
 * address, loads it, and wires refresh, caching and a JavaScript bridge, while initClickListeners
 * sets up the title bar. Each time a page title arrives, a script passes a hidden page value back
 * through the bridge, which hides the page unless both the title and that value match the app's
 * expected home text. onResume and onStop switch JavaScript on and off and refresh the cart badge,
 * and loadCategories fills the list that category links are matched against.
 */
package com.solnelix.ftx.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnelix.ftx.R;
import com.solnelix.ftx.SignInActivity;
import com.solnelix.ftx.activitys.FtxCartActivity;
import com.solnelix.ftx.activitys.FtxChooseProvinceActivity;
import com.solnelix.ftx.activitys.FtxCommodityClassificationTwoActivity;
import com.solnelix.ftx.activitys.FtxCommodityGoodsActivity;
import com.solnelix.ftx.activitys.FtxGroupBuyListActivity;
import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.activitys.FtxHotActivity;
import com.solnelix.ftx.activitys.FtxMerchantListActivity;
import com.solnelix.ftx.activitys.FtxSearchActivity;
import com.solnelix.ftx.activitys.FtxWebActivity;
import com.solnelix.ftx.models.FtxCategory;
import com.solnelix.ftx.models.FtxStoreBean;
import com.solnelix.ftx.utils.BaseCallback;
import com.solnelix.ftx.utils.BaseFragment;
import com.solnelix.ftx.utils.ExtraListResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.NetWorkUtils;
import com.solnelix.ftx.utils.TimeUtils;
import com.solnelix.ftx.zxing.QRCodeScanActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxWebMainFragment extends BaseFragment {
    @BindView(R.id.errorpage)
    LinearLayout errorpage;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;
    @BindView(R.id.home_tittle_scanner)
    LinearLayout home_tittle_scanner;
    @BindView(R.id.home_tittle_search)
    LinearLayout home_tittle_search;
    @BindView(R.id.home_tittle_information)
    RelativeLayout home_tittle_information;
    @BindView(R.id.shuliang)
    TextView shuliang;

    /**
     * Base page address; initWebView rewrites it once with the token query, and the same rewritten
     * value is reloaded on pull-to-refresh.
     */
    String url = "https://www.ftxgo.com/site/mobile";
    /**
     * Last title reported by the WebChromeClient; JsBridge compares it with the app's expected
     * home text, so it must be set before the bridge check runs.
     */
    String pageTitle = "";
    FtxHomeActivity homeActivity;
    /**
     * Category tree used to resolve ftx2category links; it may start empty and be filled later by
     * loadCategories.
     */
    ArrayList<FtxCategory> categories;
    WebSettings webSettings;

    public static FtxWebMainFragment newInstance() {
        Bundle bundle = new Bundle();
        FtxWebMainFragment fragment = new FtxWebMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes this fragment is only ever attached to FtxHomeActivity, whose token,
        // API and app object the rest of the class uses.
        homeActivity = (FtxHomeActivity) getActivity();
        View rootView = inflater.inflate(R.layout.ftx_activity_webmain, null);
        // ButterKnife must bind before initWebView and initClickListeners, since both use the
        // bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initWebView();
        initClickListeners();
        return rootView;
    }

    private void initWebView() {
        // Anything after '?' is dropped before the token query is added, so the query is never
        // doubled: a value of base?token=a&type=1 becomes base?token=b&type=1 for a new token b.
        url = url.split("\\?")[0] + "?token=" + homeActivity.getUserToken() + "&type=1";
        categories = new ArrayList<>();
        categories = homeActivity.mApp.getFtxGoodsCategoryList();
        // Categories come from the app's copy first; only an empty list triggers a network fetch,
        // which fills the same list object later.
        if (categories.size() == 0) {
            loadCategories();
        }
        webview.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Uri uri = Uri.parse(url);
                        Log.d("lchfix", "url=" + uri);
                        // These schemes are passed on as a plain ACTION_VIEW intent carrying the
                        // original URI, so the system's intent matching on the URI picks the
                        // screen.
                        if (uri.getScheme().equals("ftx2goods") || uri.getScheme().equals("ftx2shop")
                                || uri.getScheme().equals("ftx2search") || uri.getScheme().equals("ftx2tag")
                                || uri.getScheme().equals("ftx2recharge") ||uri.getScheme().equals("ftx2fuelcard")
                                || uri.getScheme().equals("ftx2qqcoin") || uri.getScheme().equals("ftx2rechargermb")
                                || uri.getScheme().equals("ftx2fuelcardrmb")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // Only the two rmb variants add isCash=true; the other schemes in the
                            // list send the intent without it.
                            if(uri.getScheme().equals("ftx2rechargermb")||uri.getScheme().equals("ftx2fuelcardrmb")){
                                intent.putExtra("isCash",true);
                            }
                            startActivity(intent);
                        }else if (uri.getScheme().equals("ftx2category")) {             //直营商品分类
                            for (int i = 0; i < categories.size(); i++) {
                                FtxCategory category = categories.get(i);
                                if (category.getId().equals(uri.getHost())) {
                                    // A category with children opens the second-level list with
                                    // its name and children; a leaf category goes straight to its
                                    // goods list by id.
                                    if (category.getChild_category() != null) {
                                        Intent intent = new Intent(mContext, FtxCommodityClassificationTwoActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("name", category.getName());
                                        bundle.putSerializable("Child_category", category.getChild_category());
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mContext, FtxCommodityGoodsActivity.class);
                                        intent.putExtra("id", category.getId());
                                        startActivity(intent);
                                    }
                                }
                            }
                        }else if(uri.getScheme().equals("ftx2more")){
                            // The host picks the list: goods, newgoods and hotgoods open
                            // FtxHotActivity with type 1, 2 and 3, and seckill and panicbuy open
                            // FtxWebActivity with type 1 and 2. An unknown host opens nothing.
                            if(uri.getHost().equals("goods")){
                                startActivity(new Intent(mContext, FtxHotActivity.class).putExtra("type",1));
                            }else if(uri.getHost().equals("newgoods")){
                                startActivity(new Intent(mContext, FtxHotActivity.class).putExtra("type",2));
                            }else if(uri.getHost().equals("hotgoods")){
                                startActivity(new Intent(mContext, FtxHotActivity.class).putExtra("type",3));
                            }else if(uri.getHost().equals("shop")){
                                Intent intent = new Intent(mContext, FtxMerchantListActivity.class);
                                startActivity(intent);
                            }else if(uri.getHost().equals("seckill")){
                                startActivity(new Intent(mContext, FtxWebActivity.class).putExtra("type",1));
                            }else if(uri.getHost().equals("panicbuy")){
                                startActivity(new Intent(mContext, FtxWebActivity.class).putExtra("type",2));
                            }else if(uri.getHost().equals("special")){
                                startActivity(new Intent(mContext, FtxChooseProvinceActivity.class));
                            }else if(uri.getHost().equals("groupbuy")){
                                startActivity(new Intent(mContext, FtxGroupBuyListActivity.class));
                            }

                        }else if(uri.getScheme().equals("ftxmalluser")){
                            String myUrl=uri.toString().replaceAll("shopID=","");
                            String shopId[]=myUrl.split("&");
                            Uri uri2 = Uri.parse("ftxmalluser://2shopdetail");
                            Log.d("lchfix","2shopDetail  shopId="+shopId[1]);
                            // If the home activity returns no intent, the link is dropped
                            // silently; otherwise the URI is replaced with a fixed shop-detail URI
                            // and the parsed id is sent as an int extra.
                            Intent intent2=homeActivity.getJumpUnionIntent();
                            if(intent2!=null){
                                intent2.setData(uri2);
                                intent2.putExtra("shopId",Integer.parseInt(shopId[1]));
                                homeActivity.jump2Union(intent2);
                            }
                        }else{
                            // Every other link, including ordinary http ones, opens in a separate
                            // FtxWebActivity with the tapped address.
                            startActivity(new Intent(mContext, FtxWebActivity.class).putExtra("url",url));
                        }
                        return true;
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        // Only the error overlay is shown; tapping it reloads and hides both views
                        // until a new title arrives.
                        errorpage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                    }
                }
        );
        webview.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        // The refresh spinner stays on until loading reaches 25 percent, e.g.
                        // progress 10 keeps it spinning and 30 stops it.
                        if (newProgress >= 25) {
                            swipRefresh.setRefreshing(false);
                        } else {
                            swipRefresh.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // The title is stored before the script runs so the bridge compares it
                        // with the page's hidden value.
                        pageTitle=title;
                        webview.setVisibility(View.VISIBLE);
                        // The script reads the hidden input 'hide_page_title' and hands its value
                        // to JsBridge.checkIndexText through the name registered as local_obj.
                        view.loadUrl("javascript:window.local_obj.checkIndexText(document.getElementById('hide_page_title').value);");
                    }
                }
        );
        webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);  //允许使用js
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // When online, the normal cache rules apply; offline, cached pages are used even if stale,
        // and the network is only tried when no cached copy exists.
        if (NetWorkUtils.isNetworkAvailable(homeActivity.getBaseContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Web databases and the app cache share one folder under the app's private files
        // directory.
        String path = homeActivity.getFilesDir().getAbsolutePath() + "/webcache";
        webSettings.setDatabasePath(path);
        webSettings.setAppCachePath(path);
        webSettings.setAppCacheEnabled(true);
        swipRefresh.setColorSchemeResources(R.color.colortable, R.color.colorAccent, R.color.colorPrimary);
        swipRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Reloads the token-bearing home address rather than the page's current
                        // address.
                        webview.loadUrl(url);
                    }
                }
        );
        webview.loadUrl(url);
        // The bridge name local_obj must match the window.local_obj call injected in
        // onReceivedTitle.
        webview.addJavascriptInterface(new JsBridge(), "local_obj");
    }

    private void initClickListeners() {
        home_tittle_scanner.setOnClickListener(v->{
            if (Build.VERSION.SDK_INT >= 23) {
                startActivity(new Intent(mContext,QRCodeScanActivity.class));
            } else {
                startActivity(new Intent(mContext,QRCodeScanActivity.class));
            }
        });
        home_tittle_search.setOnClickListener(v-> {
            startActivity(new Intent(mContext, FtxSearchActivity.class));
        });
        // Guests are sent to sign-in with isTwo and isMain set; signed-in users go to the cart.
        home_tittle_information.setOnClickListener(v->{
                if (homeActivity.getUserInfo() == null) {
                    Intent intent = new Intent(mContext, SignInActivity.class);
                    intent.putExtra("isTwo",true);
                    intent.putExtra("isMain",true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, FtxCartActivity.class));
                }

        });
        errorpage.setOnClickListener(v->{
            // The WebView is hidden during the reload; onReceivedTitle makes it visible again once
            // the new page reports its title.
            webview.reload();
            webview.setVisibility(View.GONE);
            errorpage.setVisibility(View.GONE);
        });
    }

    /**
     * Fetches the cart for the current token and shows its item count on the badge; nothing is
     * sent when the token is null.
     */
    private void loadCartCount() {
        if (homeActivity.getUserToken() != null) {
            homeActivity.mFtx2Api.getCart(homeActivity.getUserToken()).enqueue(new BaseCallback<ExtraListResponse<FtxStoreBean>>(getActivity()) {
                @Override
                public void onResponse(Call<ExtraListResponse<FtxStoreBean>> call, Response<ExtraListResponse<FtxStoreBean>> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                            int count = response.body().getCount();
                            // The leading "" turns the result into a String, since the ternary
                            // yields either "99+" or a number; e.g. 150 shows "99+" and 7 shows
                            // "7".
                            shuliang.setText("" + (count > 99 ? "99+" : count));
                        } else {
                            Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                @Override
                public void onFailure(Call<ExtraListResponse<FtxStoreBean>> call, Throwable t) {
                    Log.e(Tag, "=============" + t.getMessage());
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webview.onResume();
        // JavaScript was turned off in onStop, so it is turned back on here before the page runs
        // scripts again.
        webSettings.setJavaScriptEnabled(true);  //允许使用js
        // The badge is only fetched for a signed-in user with a non-empty token; otherwise it is
        // reset to "0".
        if (homeActivity.getUserInfo() != null && homeActivity.getUserToken() != null
                && homeActivity.getUserToken().length() != 0) {
            loadCartCount();
        }else{
            shuliang.setText("0");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Scripts are switched off while the fragment is not visible and switched back on in
        // onResume.
        webSettings.setJavaScriptEnabled(false);  //禁用js
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            // The WebView is released and the field cleared so later callbacks skip it; it may
            // already be null if the view bindings were cleared.
            webview.destroy();
            webview = null;
        }
    }

    /*比较页面标题与预期首页标题，不一致时隐藏页面并提示网络可能被劫持*/
    private class JsBridge {
        @JavascriptInterface
        public void checkIndexText(String indextext) {
            homeActivity.runOnUiThread(() -> {
                if(homeActivity.mApp.getIndexText().equals(pageTitle)&&homeActivity.mApp.getIndexText().equals(indextext)){
                    webview.setVisibility(View.VISIBLE);
                }else{
                    webview.setVisibility(View.GONE);
                    Toast.makeText(mContext,"您的网络环境极有可能已被劫持!请检查您的网络设置!",Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void loadCategories() {
        // The time is taken before the request, so the stored refresh time is when the fetch
        // started.
        final long currentTime = TimeUtils.getCurrentTimeInLong();
        homeActivity.mFtx2Api.getCategoryList().enqueue(new Callback<ListResponse<FtxCategory>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxCategory>> call, Response<ListResponse<FtxCategory>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == 0) {
                        // The raw result is stored as JSON with its fetch time, so it can be read
                        // back later without a network call.
                        mSharedPreferences.edit().putString("ftx_goods_category", mGson.toJson(response.body().getResult())).commit();
                        mSharedPreferences.edit().putLong("ftx_goods_category_last_time", currentTime).commit();
                        // The list is emptied and refilled in place rather than replaced, so the
                        // link handler keeps using the same list object and sees the new entries.
                        categories.clear();
                        categories.addAll(response.body().getResult());
                    } else {
                        Toast.makeText(homeActivity, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(homeActivity, "更新直营商品分类列表失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ListResponse<FtxCategory>> call, Throwable t) {
                Log.e(Tag, "" + t.getMessage());
            }
        });
    }
}
