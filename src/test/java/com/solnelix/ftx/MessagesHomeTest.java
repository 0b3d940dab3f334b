/*
 * Tests the home screen's own behaviour: switching pages with the bottom tabs, the sign-in prompt
 * on the user tab, the title row's layout, the links its web page opens, the page check against
 * the configured index text, and how the separate web screen routes goods links and downloads.
 * Each test launches FtxHomeActivity or FtxWebActivity through AppRun and then drives a view, a
 * WebViewClient or a bridge method directly. It asserts the intent the screen started, read with
 * shadowOf(...).getNextStartedActivity(). Implicit intents are resolved with target() against the
 * app's package manager, so a test checks which activity the system would pick. Location, phone
 * state and storage permissions are granted before each test.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.solnelix.ftx.activitys.FtxCartActivity;
import com.solnelix.ftx.activitys.FtxCommodityClassificationTwoActivity;
import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.activitys.FtxSearchActivity;
import com.solnelix.ftx.activitys.FtxWebActivity;
import com.solnelix.ftx.fragments.FtxSalesTodayFragment;
import com.solnelix.ftx.fragments.FtxWebMainFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's own jobs: its bottom tabs, and the links of its web page and of the web
 * screen, which open the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesHomeTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; every screen here gets its pages, goods and index text from
        // this server.
        AppRun.server();
    }

    @Before
    public void grantPermissions() {
        // granted, so the home screen asks for none on start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void tabsSwitchPagesAndTheUserTabAsksASignedOutUserToSignIn() {
        // Built through a controller, not AppRun.launch, so newIntent can deliver a second intent
        // to the same activity later in the test.
        ActivityController<FtxHomeActivity> controller = Robolectric.buildActivity(FtxHomeActivity.class).setup();
        FtxHomeActivity home = controller.get();
        AppRun.settle(1500);
        AHBottomNavigation tabs = (AHBottomNavigation) home.findViewById(R.id.bottom_navigation);
        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        // The tab at position 1 must move the pager to page 1.
        tabs.getViewAtPosition(1).performClick();
        assertEquals(1, pager.getCurrentItem());

        // Nobody is signed in here, so the user tab starts the sign-in screen with isMain set and
        // leaves both the pager and the tab on 1.
        tabs.getViewAtPosition(3).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isMain", false));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getCurrentItem());

        // other screens come back to a tab through FtxHomeActivity.launch
        controller.newIntent(new Intent(home, FtxHomeActivity.class).putExtra("returnInt", 2));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getCurrentItem());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // for the screenshots and the icon's colour
    public void homeAndImportedTitleRowsShowTheSearchBoxAcrossTheRowAndTheMessageIcon() throws Exception {
        AppRun.signIn("13800000001", "123456", null);
        FtxHomeActivity home = AppRun.launch(FtxHomeActivity.class, null);
        // tabs and pages are parallel arrays: tab 0 shows an FtxWebMainFragment and tab 2 an
        // FtxSalesTodayFragment, so a new entry must go into both at the same index.
        int[] tabs = {0, 2};
        Class<?>[] pages = {FtxWebMainFragment.class, FtxSalesTodayFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getViewAtPosition(tabs[i]).performClick();
            AppRun.settle(500);
            // Saves an image of the tab under a name with its number, such as "home_tab_2".
            AppRun.screenshot(home, "home_tab_" + tabs[i]);
            View page = page(home, pages[i]);
            View search = page.findViewById(R.id.home_tittle_search);
            ViewGroup information = page.findViewById(R.id.home_tittle_information);
            // The search box must be wider than the message entry beside it; both widths go into
            // the failure message.
            assertTrue(search.getWidth() + " " + information.getWidth(), search.getWidth() > information.getWidth());
            View icon = ((ViewGroup) information.getChildAt(0)).getChildAt(0);
            // The icon is drawn into a bitmap of its own size, and only its centre pixel is
            // sampled.
            Bitmap drawn = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
            icon.draw(new Canvas(drawn));
            int colour = drawn.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
            // A luminance under 0.5 means a dark icon, which stays visible on the light title row.
            assertTrue("message icon " + Integer.toHexString(colour) + " on the light title row", Color.luminance(colour) < 0.5f);

            search.performClick();
            // The search box opens the search screen.
            assertEquals(FtxSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            // Lets the looper run between the two taps so the second click is taken.
            AppRun.settle(100);
            // the message entry counts the cart's goods and opens the cart for a signed-in member
            information.performClick();
            assertEquals(FtxCartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            AppRun.settle(100);
        }
    }

    /** The view of the home's page held by a fragment of this class. */
    private static View page(FtxHomeActivity home, Class<?> type) {
        // Checks each fragment the activity's manager holds and returns the first of the class.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        // Fails when no fragment of that class is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void homePageLinksOpenTheAppsScreens() {
        FtxHomeActivity home = AppRun.launch(FtxHomeActivity.class, null);
        WebView web = (WebView) home.findViewById(R.id.webview);
        // The client is taken from the shadow so links can be fed to it without loading a page.
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A custom ftx2goods link is taken by the app (true) and becomes an implicit intent that
        // resolves to the goods detail screen.
        assertTrue(client.shouldOverrideUrlLoading(web, "ftx2goods://101?goods_type=1"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(com.solnelix.ftx.activitys.FtxGoodsDetailsActivity.class.getName(), target(next));

        // The recharge link starts a screen with isCash set.
        client.shouldOverrideUrlLoading(web, "ftx2rechargermb://1");
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("isCash", false));

        // A category link opens the second-level category screen with the category's name in its
        // extras.
        client.shouldOverrideUrlLoading(web, "ftx2category://1");
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(FtxCommodityClassificationTwoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("食品", next.getStringExtra("name"));

        // A "more" link opens the web screen with type 1.
        client.shouldOverrideUrlLoading(web, "ftx2more://seckill");
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(FtxWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));

        // A plain web address also leaves the home page: it goes to the web screen under its url
        // extra.
        client.shouldOverrideUrlLoading(web, "https://www.shop.example/news");
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(FtxWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.shop.example/news", next.getStringExtra("url"));
    }

    @Test
    public void homePageCheckShowsThePageOnlyWhenItCarriesTheConfiguredIndexText() throws Exception {
        com.solnelix.ftx.utils.WxApplication app = (com.solnelix.ftx.utils.WxApplication) RuntimeEnvironment.getApplication();
        // The index text is read from the server's version check with a version string of "99.0"
        // and set on the application, so the home screen compares the page with the same text.
        String indexText = app.mFtx2Api.getVersionCheck("99.0", "android").toBlocking().first().getResult().getCheck_index_text();
        app.setIndexText(indexText);
        FtxHomeActivity home = AppRun.launch(FtxHomeActivity.class, null);
        WebView web = (WebView) home.findViewById(R.id.webview);
        // A received title makes the screen load a javascript: URL that hands the page's hidden
        // hide_page_title value back to the bridge's checkIndexText.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, indexText);
        assertEquals("javascript:window.local_obj.checkIndexText(document.getElementById('hide_page_title').value);",
                shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("local_obj");
        java.lang.reflect.Method check = bridge.getClass().getMethod("checkIndexText", String.class);
        // Without @JavascriptInterface, a page on API 17 and above could not call the method, so
        // the annotation is part of what is checked.
        assertTrue(check.isAnnotationPresent(android.webkit.JavascriptInterface.class));
        // Reflection must be able to call the method even when the bridge class is not public.
        check.setAccessible(true);

        // Text other than the index text hides the web view and shows the warning toast; the index
        // text makes it visible again.
        callFromThePage(check, bridge, "别的页面");
        assertEquals(View.GONE, web.getVisibility());
        assertEquals("您的网络环境极有可能已被劫持!请检查您的网络设置!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        callFromThePage(check, bridge, indexText);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    /** A page's bridge call arrives on a thread of its own; the main looper then runs what it posted. */
    private static void callFromThePage(java.lang.reflect.Method method, Object bridge, String arg) throws Exception {
        // A one-slot array, because the lambda cannot assign a local variable of the test.
        Exception[] failure = new Exception[1];
        Thread page = new Thread(() -> {
            try {
                // A failure inside the bridge arrives wrapped in InvocationTargetException and is
                // thrown again after the join.
                method.invoke(bridge, arg);
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        page.start();
        // The join makes the call complete before the looper runs, so the work it posted to the
        // main thread is there to run.
        page.join();
        if (failure[0] != null) throw failure[0];
        AppRun.settle(100);
    }

    @Test
    public void importedTabSaysNoDataOnlyWhenItHasNoGoods() throws Exception {
        // the stand-in's one imported goods, 201 of shop 2, taken off the shelf by its store
        com.solnelix.ftx.utils.WxApplication app = (com.solnelix.ftx.utils.WxApplication) RuntimeEnvironment.getApplication();
        // The seller's token comes from a direct API sign-in, so the app's own session is not
        // changed.
        String token = app.mFtx2Api.postUserSignin("13800000004", "123456", "1").execute().body().getResult().getToken();
        // Goods 201 is taken off the shelf first, so the imported tab has nothing to list.
        assertEquals(0, app.mFtx2Api.getGoodsOffShelf(token, "201").execute().body().getErrno());
        try {
            FtxHomeActivity home = AppRun.launch(FtxHomeActivity.class, null);
            // The texts are read twice, once for the failure message and once for the check.
            assertTrue(AppRun.texts(home).toString(), AppRun.texts(home).contains("暂无数据"));
        } finally {
            // In finally, so the goods is back on the shelf even when the assertion fails and
            // later tests still see it.
            assertEquals(0, app.mFtx2Api.getGoodsOnShelf(token, "201").execute().body().getErrno());
        }
    }

    @Test
    public void webScreenOpensGoodsDetailLinksInTheGoodsScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FtxWebActivity.class)
                .putExtra("url", "https://www.shop.example/page");
        Activity web = AppRun.launch(FtxWebActivity.class, intent);
        WebView view = (WebView) web.findViewById(R.id.webview);
        WebViewClient client = shadowOf(view).getWebViewClient();

        // A goods detail page address is turned into the app's ftx2goods intent, with sid as the
        // host and goods_type kept as a query parameter, and it resolves to the goods screen.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://www.shop.example/goods/detail?sid=101&goods_type=1"));
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals("ftx2goods://101?goods_type=1", next.getDataString());
        assertEquals(com.solnelix.ftx.activitys.FtxGoodsDetailsActivity.class.getName(), target(next));

        // beat_seckill=1 sends the same kind of link to the FtxGoodsDetailsActivity of the
        // allbeanskill package.
        client.shouldOverrideUrlLoading(view, "https://www.shop.example/goods/detail?sid=102&goods_type=1&beat_seckill=1");
        assertEquals(com.solnelix.ftx.allbeanskill.FtxGoodsDetailsActivity.class.getName(),
                target(shadowOf(web).getNextStartedActivity()));

        // Any other address is still taken (true) but loads in the same web view and starts no
        // activity.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://www.shop.example/about"));
        assertNull(shadowOf(web).getNextStartedActivity());
        assertEquals("https://www.shop.example/about", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void webScreenOpensADownloadAtItsOwnAddress() {
        Activity web = AppRun.launch(FtxWebActivity.class, new Intent(RuntimeEnvironment.getApplication(), FtxWebActivity.class)
                .putExtra("url", "https://www.shop.example/page"));
        // onDownloadStart takes the address, user agent, content disposition, MIME type and
        // length; only the address matters for the intent checked below.
        shadowOf((WebView) web.findViewById(R.id.webview)).getDownloadListener()
                .onDownloadStart("https://www.shop.example/app.apk", "", "", "application/vnd.android.package-archive", 0);
        // The download starts an activity whose data is the download's own address.
        assertEquals("https://www.shop.example/app.apk", shadowOf(web).getNextStartedActivity().getDataString());
    }

    /** The activity the system would start for an implicit intent. */
    private static String target(Intent intent) {
        // Resolves like the system would; flags 0 put no restriction on the match.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Null when no activity handles the intent, so an unhandled link fails the assertEquals
        // above it.
        return info == null ? null : info.activityInfo.name;
    }
}
