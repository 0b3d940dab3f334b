/*
 * Drives the goods detail, comment, picture preview and favourites screens under Robolectric and
 * checks what they show against what the backend reached through app().mFtx2Api returns or now
 * holds. Static helpers sign in a buyer, read cart lines and favourite ids straight from that API,
 * open screens and click views, and the order tests import several of them. State carries over
 * between tests through the backend and through ButterKnife's static click switch. So each test
 * first turns clicks back on and resets only what it relies on, such as emptying the cart before
 * counting its lines.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelix.ftx.activitys.FtxCartActivity;
import com.solnelix.ftx.activitys.FtxFavoritesActivity;
import com.solnelix.ftx.activitys.FtxGoodsCommentActivity;
import com.solnelix.ftx.activitys.FtxGoodsDetailsActivity;
import com.solnelix.ftx.activitys.FtxPictruePreviewActivity;
import com.solnelix.ftx.models.FtxFavoriteBean;
import com.solnelix.ftx.models.FtxGoods;
import com.solnelix.ftx.models.FtxGoodsBean;
import com.solnelix.ftx.models.FtxGoodsDetail;
import com.solnelix.ftx.models.FtxStoreBean;
import com.solnelix.ftx.utils.WxApplication;
import com.solnelix.ftx.view.FlexLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static com.solnelix.ftx.BuyingCartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail (add to cart, specs, favourite, recommendations, the ftx2goods link), comments, pictures, favourites. */
@RunWith(RobolectricTestRunner.class)
public class BuyingGoodsTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    /**
     * ButterKnife lets one click through until the main looper runs its re-enable task; a test that
     * ended right after such a click (in any class) would leave clicks off for the next one.
     */
    @Before
    public void clicksEnabled() throws Exception {
        enableClicks();
    }

    static void enableClicks() throws Exception {
        // The flag is a static field, so setBoolean takes null as its receiver and the change
        // holds for every listener of that class; getDeclaredField throws if the field is not
        // there.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static WxApplication app() {
        return (WxApplication) RuntimeEnvironment.getApplication();
    }

    /** Signs the buyer in and empties the stand-in's cart for them. */
    static void buyerWithEmptyCart() throws Exception {
        // Every later API call in this helper uses the token this sign-in leaves in
        // app().getUserToken().
        AppRun.signIn("13800000001", "123456", null);
        HashMap<String, String> ids = new HashMap<>();
        // Keys are numbered from zero in the order the lines come back, because ids.size() is read
        // before each put: with two lines the map holds cart_ids[0] and cart_ids[1].
        for (FtxGoodsBean g : cartLines()) ids.put("cart_ids[" + ids.size() + "]", g.getId());
        // The delete request is only sent when there is a line to remove, and its response is not
        // checked.
        if (!ids.isEmpty()) app().mFtx2Api.getCartDelete(app().getUserToken(), ids).execute();
    }

    /** The stand-in's cart lines of the signed-in user. */
    static List<FtxGoodsBean> cartLines() throws Exception {
        List<FtxGoodsBean> out = new ArrayList<>();
        // The cart comes back grouped by store, so the goods of every store are flattened into one
        // list; a null body, as Retrofit gives on an error status, throws here instead of yielding
        // an empty list.
        for (FtxStoreBean s : app().mFtx2Api.getCart(app().getUserToken()).execute().body().getResult()) out.addAll(s.getGoods());
        return out;
    }

    static List<String> favouriteGoods() throws Exception {
        List<String> ids = new ArrayList<>();
        // Reads only the first page, with the type 1 that the goods tests pass to postAddFavorite
        // (the shop test passes 2), and collects each entry's source id for comparison with goods
        // ids.
        for (FtxFavoriteBean f : app().mFtx2Api.getFavoriteList(app().getUserToken(), 1).execute().body().getResult()) ids.add(f.getSource_id());
        return ids;
    }

    /** A field of a screen that no view id reaches (the popups are not in the screen's window). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so a field declared in a
        // superclass is not found and NoSuchFieldException is thrown; the cast to T is unchecked
        // and only fails where the caller uses the value.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    static void click(Activity a, int id) {
        // performClick runs the listener directly, and settle then gives queued work and replies
        // time to land before the caller asserts; every click through this helper waits the same
        // 1500.
        a.findViewById(id).performClick();
        AppRun.settle(1500);
    }

    static Activity goods(String id) {
        // Opens the normal goods detail by its goods_id extra; for goods 103 this screen finishes
        // itself and starts the seckill detail instead.
        return AppRun.launch(FtxGoodsDetailsActivity.class, new Intent(app(), FtxGoodsDetailsActivity.class).putExtra("goods_id", id));
    }

    @Test
    public void addToCartPutsTheQuantityInTheStandInsCartAndGoesToTheCart() throws Exception {
        buyerWithEmptyCart();
        Activity a = goods("102");
        // tv_add raises the quantity to 2 before the add-to-cart popup opens, which is why the
        // cart line below holds 2.
        click(a, R.id.tv_add);
        click(a, R.id.tv_addCart);
        ((View) field(a, "popupAddCartButton")).performClick();
        AppRun.settle(1500);
        // The cart is read back from the API and not from the screen, so this checks what the app
        // sent rather than what it drew.
        List<FtxGoodsBean> cart = cartLines();
        assertEquals(1, cart.size());
        assertEquals("102", cart.get(0).getGoods_id());
        assertEquals(2, cart.get(0).getQuantity());
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_cartNum)).getText().toString());

        // The success dialog is the latest one the shadow recorded, and its confirm button is what
        // starts the cart screen.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(R.id.alert_tv_message)).getText().toString().startsWith("成功加入购物车"));
        done.findViewById(R.id.alert_btn_enter).performClick();
        Activity cartScreen = AppRun.follow(a);
        assertEquals(FtxCartActivity.class, cartScreen.getClass());
        // the item just added is checked, and the stand-in computes its total from the quantity sent:
        // 2 x 59.90 (free shipping from 99) in the detail's default option: 2 x (54.90 + 5 福豆)
        assertEquals("合计：￥109.8 + 10福豆", text(cartScreen, R.id.tv_amount));
    }

    @Test
    public void goodsWithSpecsNeedAChoiceAndAddTheChosenSpec() throws Exception {
        buyerWithEmptyCart();
        Activity a = goods("101");
        // Goods 101 has a packaging choice, so the first add must be refused with a toast and
        // leave the cart empty until a spec is picked.
        click(a, R.id.tv_addCart);
        View add = field(a, "popupAddCartButton");
        add.performClick();
        AppRun.settle(1500);
        assertEquals("请选择商品包装", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cartLines().size());

        View popup = field(a, "popupView");
        FlexLayout choices = popup.findViewById(R.id.layout_attr).findViewById(R.id.flextLayout);
        // Child 1 is the second option, the one whose stock and price the next checks expect.
        choices.getChildAt(1).performClick();
        assertEquals("库存：20件", ((TextView) popup.findViewById(R.id.tv_stock)).getText().toString());
        // 礼盒's 188.00 in the default 福豆+现金 option, as the cart charges it
        assertEquals("￥178 + 10福豆", ((TextView) popup.findViewById(R.id.tv_price)).getText().toString());
        add.performClick();
        AppRun.settle(1500);
        // The line keeps the chosen spec's id and its full price, 188.00, while the popup showed
        // the same price split as 178 cash + 10 福豆.
        assertEquals("1012", cartLines().get(0).getSpec_id());
        assertEquals("188.00", cartLines().get(0).getPrice());
    }

    @Test
    public void favouriteTogglesTheStandInsFavourite() throws Exception {
        AppRun.signIn("13800000001", "123456", null);
        Activity a = goods("201");
        // The label and the API list are both checked after each tap, so screen and backend must
        // agree after every toggle; starting from 收藏 expects goods 201 not to be a favourite of
        // this buyer yet.
        TextView label = a.findViewById(R.id.tv_favorite);
        assertEquals("收藏", label.getText().toString());
        click(a, R.id.layout_favorite);
        assertEquals("已收藏", label.getText().toString());
        assertTrue(favouriteGoods().contains("201"));
        click(a, R.id.layout_favorite);
        assertEquals("收藏", label.getText().toString());
        assertTrue(!favouriteGoods().contains("201"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // for the screenshots
    public void bothDetailBarsReadTheFavouriteLabelWhole() throws Exception {
        // The seckill detail is opened from an ftx2goods link with goods_type=2 and a category
        // string as the intent action, next to the normal detail for the same goods 102.
        Activity seckill = AppRun.launch(com.solnelix.ftx.allbeanskill.FtxGoodsDetailsActivity.class,
                new Intent("android.intent.category.ALLBEANS", Uri.parse("ftx2goods://102?goods_type=2")));
        Activity[] screens = {goods("102"), seckill};
        for (int i = 0; i < screens.length; i++) {
            AppRun.screenshot(screens[i], "goods_detail_bar_" + i);
            TextView label = screens[i].findViewById(R.id.tv_favorite);
            assertEquals("收藏", label.getText().toString());
            // A line count of 1 means the two-character label fits its bar without wrapping on
            // either screen.
            assertEquals(1, label.getLineCount());
        }
    }

    @Test
    public void serviceOpensTheChatScreenWithTheSignedInUsersDetails() throws Exception {
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first tap is made as a guest, and the chat screen lists only its notice; after
        // sign-in it adds the visitor, user name and phone lines.
        Activity guest = goods("101");
        click(guest, R.id.layout_service);
        // declared, so a device finds the screen
        assertTrue(app().getPackageManager().resolveActivity(shadowOf(guest).peekNextStartedActivity(), 0) != null);
        List<String> texts = AppRun.texts(AppRun.follow(guest));
        assertEquals(Arrays.asList("在线客服暂不可用"), texts);

        AppRun.signIn("13800000001", "123456", null);
        Activity a = goods("101");
        click(a, R.id.layout_service);
        Activity chat = AppRun.follow(a);
        assertEquals(Arrays.asList("在线客服暂不可用", "访客：13800000001", "用户名：小王", "电话：13800000001"), AppRun.texts(chat));
    }

    @Test
    public void moreGoodsShowsTheRecommendTabWhichOpensAGoods() throws Exception {
        Activity a = goods("101");
        click(a, R.id.more_goods);
        // The recommend tab sits two private fields deep: the detail fragment held by the
        // activity, then that fragment's recommend fragment.
        Fragment recommend = field(field(a, "detailsFragment"), "recommendFragment");
        GridView grid = recommend.getView().findViewById(R.id.gridView);
        // goods on sale of the same shop and category
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("明前龙井 250g", ((FtxGoods) grid.getAdapter().getItem(0)).getName());
        // performItemClick is given a freshly bound row for position 0; the started intent's
        // goods_id then names the recommended goods, here 101 itself.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("101", shadowOf(a).getNextStartedActivity().getStringExtra("goods_id"));
    }

    @Test
    public void aSeckillGoodsOpenedFromANormalListLandsOnTheSeckillDetail() throws Exception {
        Activity a = goods("103");
        // The normal detail finishes itself for goods 103 and starts the seckill detail, which
        // follow then returns.
        assertTrue(a.isFinishing());
        Activity seckill = AppRun.follow(a);
        assertEquals(com.solnelix.ftx.allbeanskill.FtxGoodsDetailsActivity.class, seckill.getClass());
        // the seckill's own all-福豆 price
        FtxGoodsDetail listed = app().mFtx2Api.getGoodsDetail("103", null, 2).execute().body().getResult();
        // listed was fetched with type 2, the same type the seckill link carries, so its max_fu is
        // the all-福豆 price the seckill screen shows.
        assertTrue(AppRun.texts(seckill).toString(), AppRun.texts(seckill).contains("全福豆兑换价：" + listed.getMax_fu()));
        // the countdown to the seckill's end runs
        TextView countdown = ((Fragment) field(seckill, "contentFragment")).getView().findViewById(R.id.tv_special);
        String shown = countdown.getText().toString();
        assertTrue(shown, shown.matches("抢购结束倒计时：\\d+:\\d\\d:\\d\\d"));
        // Takes the hours between the full-width colon after the label and the first ASCII colon:
        // for 抢购结束倒计时：47:05:09 this gives 47.
        long hours = Long.parseLong(shown.substring(shown.indexOf('：') + 1, shown.indexOf(':')));
        // The hours must be positive and within one of getCountdown() / 3600, an integer division
        // that drops any remainder.
        assertTrue(shown, hours > 0 && Math.abs(hours - listed.getCountdown() / 3600) <= 1);
        // Moving the clock on by two seconds must change the text, showing that the countdown
        // keeps ticking and is not set only once.
        AppRun.advance(2000);
        assertTrue(countdown.getText().toString(), !shown.equals(countdown.getText().toString()));
    }

    @Test
    public void buyingBeforeTheSeckillGoodsHasLoadedDoesNothing() {
        // Goods 999 gives the screen nothing to show, so the two buy taps below must neither open
        // a purchase nor bring up the seckill price line.
        Activity a = AppRun.launch(com.solnelix.ftx.allbeanskill.FtxGoodsDetailsActivity.class,
                new Intent(app(), com.solnelix.ftx.allbeanskill.FtxGoodsDetailsActivity.class).putExtra("goods_id", "999").putExtra("goods_type", 2));
        click(a, R.id.tv_addCart);
        click(a, R.id.tv_add);
        assertTrue(AppRun.texts(a).toString(), !AppRun.texts(a).contains("全福豆兑换价："));
    }

    @Test
    public void theDetailsTabLoadsTheGoodsPageThatTheStandInServes() throws Exception {
        Activity a = goods("101");
        Fragment tab = field(field(a, "detailsFragment"), "detailsFragment");
        // The shadow records the URL the fragment's WebView was asked to load; the page is then
        // fetched with a plain URL stream, so that URL has to be reachable from the test JVM.
        String url = shadowOf((WebView) tab.getView().findViewById(R.id.webView)).getLastLoadedUrl();
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        FtxGoodsDetail goods = app().mFtx2Api.getGoodsDetail("101", null, 0).execute().body().getResult();
        // The page must carry the name and the intro that the detail API gives for the same goods.
        assertTrue(page, page.contains(goods.getName()) && page.contains(goods.getIntro()));
    }

    @Test
    public void theFtx2goodsLinkOpensTheGoodsItNames() {
        // The goods id arrives only as the host of the ftx2goods URI, with no goods_id extra.
        Activity a = AppRun.launch(FtxGoodsDetailsActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ftx2goods://202?goods_type=0")));
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).contains("扎染T恤"));
    }

    /** The names a favourites tab lists. */
    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's items without binding any rows, so entries below the visible window
        // are included too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((FtxFavoriteBean) list.getAdapter().getItem(i)).getName());
        return out;
    }

    static View row(ListView list, String name) {
        // Looks the name up in the adapter's items and builds a fresh row for that position with
        // no recycled view; a missing name fails with the whole list of names as the message.
        int at = names(list).indexOf(name);
        assertTrue(names(list).toString(), at >= 0);
        return list.getAdapter().getView(at, null, list);
    }

    @Test
    public void goodsFavouritesAreListedAndTheCheckedOnesDeleted() throws Exception {
        AppRun.signIn("13800000001", "123456", null);
        // Type 1 adds goods favourites: 102 is on sale, and 104 is the one the list marks as
        // invalid below.
        app().mFtx2Api.postAddFavorite(app().getUserToken(), "102", 1).execute();
        app().mFtx2Api.postAddFavorite(app().getUserToken(), "104", 1).execute();
        Activity a = AppRun.launch(FtxFavoritesActivity.class, null);
        View tab = ((Fragment) field(a, "goodsFragment")).getView();
        ListView list = tab.findViewById(R.id.listView);
        assertTrue(names(list).toString(), names(list).contains("临安山核桃 500g") && names(list).contains("碧根果 250g"));
        // goods taken off sale are marked
        assertEquals(View.VISIBLE, row(list, "碧根果 250g").findViewById(R.id.iv_invalid).getVisibility());
        assertEquals(View.GONE, row(list, "临安山核桃 500g").findViewById(R.id.iv_invalid).getVisibility());

        // The title's right button switches the list into edit mode, after which each row shows
        // its check box and the tab's tv_enter deletes the checked rows.
        click(a, R.id.titlebar_tv_right);
        assertEquals("完成", text(a, R.id.titlebar_tv_right));
        row(list, "临安山核桃 500g").findViewById(R.id.iv_cb).performClick();
        tab.findViewById(R.id.tv_enter).performClick();
        AppRun.settle(1500);
        // The API and the on-screen list are both checked, so the tab must refresh itself after
        // deleting, and the unchecked 104 must stay.
        assertTrue(!favouriteGoods().contains("102"));
        assertTrue(favouriteGoods().contains("104"));
        assertTrue(!names(list).contains("临安山核桃 500g"));
    }

    @Test
    public void editingWorksOnFavouritesRestoredWithTheScreen() throws Exception {
        AppRun.signIn("13800000001", "123456", null);
        // recreate destroys and rebuilds the activity after setup, so the fragments come back from
        // saved state before edit mode is tried on them.
        Activity a = Robolectric.buildActivity(FtxFavoritesActivity.class).setup().recreate().get();
        AppRun.settle(1500);
        click(a, R.id.titlebar_tv_right);
        assertEquals("完成", text(a, R.id.titlebar_tv_right));
        assertEquals(View.VISIBLE, ((Fragment) field(a, "goodsFragment")).getView().findViewById(R.id.layout_bottom).getVisibility());
    }

    @Test
    public void theShopTabListsFavouriteShops() throws Exception {
        AppRun.signIn("13800000001", "123456", null);
        // Type 2 adds a shop favourite, here the shop with id 1.
        app().mFtx2Api.postAddFavorite(app().getUserToken(), "1", 2).execute();
        Activity a = AppRun.launch(FtxFavoritesActivity.class, null);
        click(a, R.id.rb_store);
        ListView list = ((Fragment) field(a, "storeFragment")).getView().findViewById(R.id.listView);
        assertEquals("商品总数:3件", text(row(list, "西湖茶庄"), R.id.tv_total));
    }

    @Test
    public void commentsAreCountedAndListedByLevel() {
        // Goods 101 is expected to carry one good and one bad comment, and each tab title shows
        // its count.
        Activity a = AppRun.launch(FtxGoodsCommentActivity.class,
                new Intent(app(), FtxGoodsCommentActivity.class).putExtra("goods_id", "101"));
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals("好评(1)", tabs.getTabAt(0).getText().toString());
        assertEquals("中评(0)", tabs.getTabAt(1).getText().toString());
        assertEquals("差评(1)", tabs.getTabAt(2).getText().toString());
        List<String> texts = AppRun.texts(a);
        // the good comment with the shop's reply; the bad one is on the third tab
        assertTrue(texts.toString(), texts.contains("茶香浓郁，回购") && texts.toString().contains("感谢支持"));
        assertTrue(texts.toString(), !texts.contains("物流太慢"));
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Switching the pager to the third tab lets that page load its bad comments before the
        // texts are read again.
        AppRun.settle(500);
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).contains("物流太慢"));
    }

    @Test
    public void aShopReplyIsShownAsTheShopTypedIt() throws Exception {
        // Signs in as a seller, passing "1" as the third argument, and keeps that token only for
        // the reply call.
        String seller = AppRun.signIn("13800000002", "123456", "1").getToken();
        // An errno of 0 is taken as the reply being accepted; the text holds a literal <, which
        // must reach the screen unchanged.
        assertEquals(0, app().mFtx2Api.postStoreReplay(seller, "902", "满99包邮，<99元加运费").execute().body().getErrno());
        Activity a = AppRun.launch(FtxGoodsCommentActivity.class,
                new Intent(app(), FtxGoodsCommentActivity.class).putExtra("goods_id", "101"));
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppRun.settle(500);
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).toString().contains("满99包邮，<99元加运费"));
    }

    @Test
    public void thePreviewStartsAtTheTappedPictureAndClosesOnATap() {
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("https://img.shop.example/a.png", "https://img.shop.example/b.png"));
        Activity a = AppRun.launch(FtxPictruePreviewActivity.class, new Intent(app(), FtxPictruePreviewActivity.class)
                .putExtra("list", pictures).putExtra("position", 1));
        // The pager has no id of its own and is reached as the first child of the slider layout.
        ViewPager pages = (ViewPager) ((ViewGroup) a.findViewById(R.id.sliderLayout)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        // Position 1 opens on the second picture, since pager items count from 0.
        assertEquals(1, pages.getCurrentItem());
        // Tapping the whole layout closes the preview.
        click(a, R.id.layout);
        assertTrue(a.isFinishing());
    }
}
