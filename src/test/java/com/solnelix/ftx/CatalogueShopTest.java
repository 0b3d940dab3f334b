/*
 * These Robolectric tests cover the shop list, a merchant's page (its goods, following it and the
 * ftx2shop link), and the signed-in store's own details and goods. Some tests sign in with
 * AppRun.signIn first. The follow test reads the favourite flag back from the server through the
 * app's API client, so the label and the server state are checked together. Taps go through
 * CatalogueCategoryTest.tap, and started intents are read without running them.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.solnelix.ftx.activitys.FtxCommentManagementActivity;
import com.solnelix.ftx.activitys.FtxMerchantDetailActivity;
import com.solnelix.ftx.activitys.FtxMerchantListActivity;
import com.solnelix.ftx.activitys.FtxStoreDetailsActivity;
import com.solnelix.ftx.fragments.FtxStoreGoodsFragment;
import com.solnelix.ftx.models.FtxShop;
import com.solnelix.ftx.utils.WxApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static com.solnelix.ftx.CatalogueCategoryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop list, a shop's page (its goods, following it, the ftx2shop link) and a store's own details. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueShopTest {

    @BeforeClass
    public static void startServer() {
        // Runs once, before any test in this class.
        AppRun.server();
    }

    @Test
    public void shopListOpensTheChosenShop() {
        Activity shops = AppRun.launch(FtxMerchantListActivity.class, null);
        tap(shops, "云南山货");
        Intent next = shadowOf(shops).getNextStartedActivity();
        assertEquals(FtxMerchantDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("shop_id"));
    }

    @Test
    public void shopLinkShowsThatShopAndItsGoods() {
        Activity shop = AppRun.launch(FtxMerchantDetailActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ftx2shop://2")));
        List<String> texts = AppRun.texts(shop);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("云南山货", "云南野生松子 200g", "扎染T恤")));
        assertFalse(texts.toString(), texts.contains("明前龙井 250g"));
        tap(shop, "扎染T恤");
        assertEquals("202", shadowOf(shop).getNextStartedActivity().getStringExtra("goods_id"));
    }

    @Test
    public void followingAShopKeepsItAndTappingAgainUnfollows() throws Exception {
        AppRun.signIn("13800000004", "123456", null);
        Activity shop = AppRun.launch(FtxMerchantDetailActivity.class, shopIntent("1"));
        TextView label = shop.findViewById(R.id.shouc_te);
        // The server state is read first, and if shop 1 is already followed, one click resets it.
        // This lets the test start from the unfollowed label.
        if (followed()) {  // left followed by an earlier run in this JVM
            shop.findViewById(R.id.shoucangdianpu).performClick();
            AppRun.settle(1500);
        }
        assertEquals("收藏店铺", label.getText().toString());
        // Each click on shoucangdianpu toggles following. The label and followed() are checked
        // after every click, so the screen and the server must agree.
        shop.findViewById(R.id.shoucangdianpu).performClick();
        AppRun.settle(1500);
        assertEquals("已收藏", label.getText().toString());
        assertTrue(followed());
        shop.findViewById(R.id.shoucangdianpu).performClick();
        AppRun.settle(1500);
        assertEquals("收藏店铺", label.getText().toString());
        assertFalse(followed());
    }

    @Test
    public void followingSignedOutAsksToSignIn() {
        Activity shop = AppRun.launch(FtxMerchantDetailActivity.class, shopIntent("1"));
        // No sign-in comes before this click, and it must open SignInActivity.
        shop.findViewById(R.id.shoucangdianpu).performClick();
        AppRun.settle(500);
        assertEquals(SignInActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeDetailsListCommentedGoodsAndShowTheStore() {
        AppRun.signIn("13800000002", "123456", "1");
        Activity store = AppRun.launch(FtxStoreDetailsActivity.class, null);
        List<String> texts = AppRun.texts(store);
        // Store details must show the signed-in account's store name, address and phone.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("西湖茶庄", "浙江省杭州市西湖区龙井路1号", "0571-88880000")));
        tap(store, "明前龙井 250g");
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(FtxCommentManagementActivity.class.getName(), next.getComponent().getClassName());
        // This screen passes the goods id as "goodsId", not "goods_id".
        assertEquals("101", next.getStringExtra("goodsId"));
    }

    @Test
    public void storeGoodsListShowsTheStoresGoodsOnSale() {
        AppRun.signIn("13800000004", "123456", "1");
        FragmentActivity host = (FragmentActivity) AppRun.launch(FtxStoreDetailsActivity.class, null);
        // The fragment is added into the host's content view, and commitNow attaches it
        // synchronously before the settle.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FtxStoreGoodsFragment()).commitNow();
        AppRun.settle(1500);
        List<String> texts = AppRun.texts(host);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("云南野生松子 200g", "扎染T恤")));
        assertFalse(texts.toString(), texts.contains("明前龙井 250g"));
    }

    private static Intent shopIntent(String id) {
        // An explicit intent with the shop id passed as a String extra.
        return new Intent(RuntimeEnvironment.getApplication(), FtxMerchantDetailActivity.class).putExtra("shop_id", id);
    }

    /** Whether the stand-in holds shop 1 among the signed-in user's favourites. */
    private static boolean followed() throws java.io.IOException {
        WxApplication app = (WxApplication) RuntimeEnvironment.getApplication();
        // Reads shop 1 with the current user's token. Only is_favorite == 1 counts as followed.
        FtxShop shop = app.mFtx2Api.getShopDetail(app.getUserToken(), "1").execute().body().getResult();
        return shop.getIs_favorite() == 1;
    }
}
