/*
 * Exercises the cart screen against the stub server. The expected totals, quantities, deletions
 * and checkout intents come from the server's cart data rather than from values computed in the
 * test. Most tests start from a buyer with an empty cart, fill it through the app's API client,
 * and then launch FtxCartActivity. Rows are found by goods name among the laid-out list children,
 * and each click is followed by a settle so replies are applied. The server is shared across
 * tests, so a test that changes shared goods puts them back.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelix.ftx.activitys.FtxAddressEditActivity;
import com.solnelix.ftx.activitys.FtxAddressListActivity;
import com.solnelix.ftx.activitys.FtxCartActivity;
import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.activitys.FtxGroupBuyListActivity;
import com.solnelix.ftx.activitys.FtxOrderConfimActivity;
import com.solnelix.ftx.models.FtxGoodsBean;
import com.solnelix.ftx.models.FtxStoreBean;
import com.solnelix.ftx.view.FlexLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.solnelix.ftx.BuyingGoodsTest.app;
import static com.solnelix.ftx.BuyingGoodsTest.cartLines;
import static com.solnelix.ftx.BuyingGoodsTest.click;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart screen: totals from the stand-in, quantities, delete, going to check out. */
@RunWith(RobolectricTestRunner.class)
public class BuyingCartTest {

    /**
     * Starting the server also sets ftx.api.url before the first screen is launched.
     */
    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    /**
     * ButterKnife's click debounce can be left off by an earlier test, so clicks are turned back
     * on before each test.
     */
    @Before
    public void clicksEnabled() throws Exception {
        BuyingGoodsTest.enableClicks();
    }

    /** A buyer whose stand-in cart holds these goods (one each), on the cart screen. */
    static Activity cartWith(String... goodsIds) throws Exception {
        // Signs a buyer in and empties their server cart, so only the goods added below are in it.
        BuyingGoodsTest.buyerWithEmptyCart();
        // Adds one piece of each goods with no spec and no price option.
        for (String id : goodsIds) app().mFtx2Api.postAddCart(app().getUserToken(), id, 1, "", 0, "", 0).execute();
        return AppRun.launch(FtxCartActivity.class, null);
    }

    /** The goods row of the cart list that shows this name. */
    static View row(Activity cart, String name) {
        // Only rows currently laid out as children are searched; a row scrolled out of view would
        // not be found.
        ViewGroup list = cart.findViewById(R.id.expandablelistview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            // Goods rows are recognised by their add button, which skips shop header rows that
            // have no add button.
            if (r.findViewById(R.id.tv_add) != null && name.equals(text(r, R.id.tv_name))) return r;
        }
        throw new AssertionError("no row " + name + " in " + AppRun.texts(cart));
    }

    /** The select-all box of the bottom bar (the list rows have boxes of the same id). */
    static void selectAll(Activity cart) {
        ((View) cart.findViewById(R.id.tv_enter).getParent()).findViewById(R.id.iv_cb).performClick();
        AppRun.settle(1500);
    }

    /** The button's background is the app's red, drawn whole. */
    static void assertRed(Activity screen, int id, String name) throws Exception {
        // The screenshot is taken first, so the file exists even when an assert below fails.
        AppRun.screenshot(screen, name);
        ColorDrawable background = (ColorDrawable) screen.findViewById(id).getBackground();
        // An alpha of 255 means the background is fully opaque, not faded by the title-bar fade
        // the test guards against.
        assertEquals(name, 255, background.getAlpha());
        assertEquals(name, screen.getResources().getColor(R.color.colorPrimary), background.getColor());
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Text is trimmed, so the expected strings carry no padding.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void checkingAndChangingQuantitiesShowsTheStandInsTotals() throws Exception {
        Activity cart = cartWith("102", "201");
        // Only this shop's row is checked, so the total covers just the first shop.
        row(cart, "临安山核桃 500g").findViewById(R.id.iv_cb).performClick();
        AppRun.settle(1500);
        // 59.90 in cash (the line names no price option) and shop 1's 8.00 fare
        assertEquals("合计：￥67.9", text(cart, R.id.tv_amount));
        assertEquals("含运费：￥8.0", text(cart, R.id.tv_ship));

        row(cart, "临安山核桃 500g").findViewById(R.id.tv_add).performClick();
        AppRun.settle(1500);
        // The quantity is read back from the server, so this proves the change was sent and not
        // only shown.
        assertEquals(2, cartLines().get(0).getQuantity());
        // two pieces pass shop 1's free-shipping line of 99
        assertEquals("合计：￥119.8", text(cart, R.id.tv_amount));

        selectAll(cart);
        // both shops: 119.80 + 88.00 and shop 2's 10.00 fare
        assertEquals("合计：￥217.8", text(cart, R.id.tv_amount));
    }

    @Test
    public void aQuantityTheStandInRefusesIsTakenBack() throws Exception {
        Activity cart = cartWith("102");
        // the shop takes the goods off the shelf while the buyer looks at the cart
        String shop = app().mFtx2Api.postUserSignin("13800000002", "123456", "1").execute().body().getResult().getToken();
        app().mFtx2Api.getGoodsOffShelf(shop, "102").execute();
        try {
            row(cart, "临安山核桃 500g").findViewById(R.id.tv_add).performClick();
            AppRun.settle(1500);
            assertEquals("商品不存在或已下架", ShadowToast.getTextOfLatestToast());
            // The row still shows 1 after the refused increase.
            assertEquals("1", text(row(cart, "临安山核桃 500g"), R.id.tv_num));
            assertEquals(1, cartLines().get(0).getQuantity());
        } finally {
            app().mFtx2Api.getGoodsOnShelf(shop, "102").execute();
        }
    }

    @Test
    public void deletingInEditModeEmptiesTheStandInsCart() throws Exception {
        Activity cart = cartWith("102", "201");
        assertEquals(2, cartLines().size());
        // The right title-bar button switches to edit mode, which relabels the bottom button as
        // delete.
        click(cart, R.id.titlebar_tv_right);
        assertEquals("删除", text(cart, R.id.tv_enter));
        selectAll(cart);
        click(cart, R.id.tv_enter);
        assertEquals(0, cartLines().size());
        // With no lines left, the empty-cart view is shown.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void checkingOutWithoutAnAddressPicksOneFirst() throws Exception {
        Activity cart = cartWith("102");
        // The address is stored on the server but not picked in the app, so checkout must open the
        // address list first.
        app().mFtx2Api.PostAddressAdd(app().getUserToken(), "张三", "浙江省", "杭州市", "西湖区", "文三路1号",
                "13900000000", 1, "", "", "", "").execute();
        row(cart, "临安山核桃 500g").findViewById(R.id.iv_cb).performClick();
        AppRun.settle(1500);
        click(cart, R.id.tv_enter);

        Intent pick = shadowOf(cart).getNextStartedActivity();
        assertEquals(FtxAddressListActivity.class.getName(), pick.getComponent().getClassName());
        Activity list = AppRun.launch(FtxAddressListActivity.class, pick);
        ListView rows = list.findViewById(R.id.listView);
        // Tapping the first address picks it and closes the list.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertTrue(list.isFinishing());
        // The app's chosen address must be the server's first address.
        assertEquals(app().mFtx2Api.getAddressList(app().getUserToken()).execute().body().getResult().get(0).getSid(),
                app().getUserAddress2().getSid());

        // The cart goes on to order confirmation even though the list replied with a canceled
        // result.
        shadowOf(cart).receiveResult(pick, Activity.RESULT_CANCELED, null);
        Intent confirm = shadowOf(cart).getNextStartedActivity();
        assertEquals(FtxOrderConfimActivity.class.getName(), confirm.getComponent().getClassName());
        // The bundle holds one store, the only one with checked goods.
        assertEquals(1, ((List<?>) confirm.getBundleExtra("bundle").getSerializable("list")).size());
    }

    @Test
    public void payingTwiceSendsOnlyTheCheckedGoodsEachTime() throws Exception {
        BuyingGoodsTest.buyerWithEmptyCart();
        // Goods 101 is added with spec 1011 and left unchecked, so it must not appear in either
        // order.
        app().mFtx2Api.postAddCart(app().getUserToken(), "101", 1, "1011", 0, "", 0).execute();
        app().mFtx2Api.postAddCart(app().getUserToken(), "102", 1, "", 0, "", 0).execute();
        app().mFtx2Api.PostAddressAdd(app().getUserToken(), "张三", "浙江省", "杭州市", "西湖区", "文三路1号",
                "13900000000", 1, "", "", "", "").execute();
        // The address is set in the app up front, so checkout skips the address list.
        app().setUserAddress2(app().mFtx2Api.getAddressList(app().getUserToken()).execute().body().getResult().get(0));
        Activity cart = AppRun.launch(FtxCartActivity.class, null);
        row(cart, "临安山核桃 500g").findViewById(R.id.iv_cb).performClick();
        AppRun.settle(1500);
        // a second tap before the cart has reloaded
        click(cart, R.id.tv_enter);
        click(cart, R.id.tv_enter);
        // Each tap started one confirmation, and each must carry only goods 102.
        for (int i = 0; i < 2; i++) {
            List<?> stores = (List<?>) shadowOf(cart).getNextStartedActivity().getBundleExtra("bundle").getSerializable("list");
            assertEquals(1, stores.size());
            List<FtxGoodsBean> goods = ((FtxStoreBean) stores.get(0)).getGoods();
            assertEquals(1, goods.size());
            assertEquals("102", goods.get(0).getGoods_id());
        }
        // The unchecked line is still on the cart screen after both taps.
        assertTrue(AppRun.texts(cart).contains("明前龙井 250g"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // for the screenshots
    public void buttonsStayRedAfterTheHomeHasOpened() throws Exception {
        // the home holds the user tab, whose title bar starts see-through and fades in as its page scrolls
        AppRun.launch(FtxHomeActivity.class, null);
        // Opening the home first sets up the situation checked here; each button must still be
        // drawn in the primary red.
        assertRed(BuyingGoodsTest.goods("102"), R.id.tv_addCart, "goods_detail_after_home");
        assertRed(cartWith("102"), R.id.tv_enter, "cart_after_home");
        assertRed(AppRun.launch(FtxAddressEditActivity.class, null), R.id.tv_enter, "address_edit_after_home");
    }

    /** Adds the goods on this detail to the cart with its spec choice at this index (-1: it has none), in the price option shown. */
    static void addToCart(Activity goods, int spec) throws Exception {
        // The add-to-cart button opens a popup, which the test reaches through the activity's
        // popupView field by reflection.
        click(goods, R.id.tv_addCart);
        View popup = BuyingGoodsTest.field(goods, "popupView");
        // Spec choices are children of the flex layout in display order; index 0 is the first
        // choice.
        if (spec >= 0) ((FlexLayout) popup.findViewById(R.id.layout_attr).findViewById(R.id.flextLayout)).getChildAt(spec).performClick();
        ((View) BuyingGoodsTest.field(goods, "popupAddCartButton")).performClick();
        AppRun.settle(1500);
    }

    /** The price text of each goods row, in the list's order. */
    static List<String> prices(Activity cart) {
        // Prices come from goods rows only, in list order, so they line up with the server's cart
        // lines.
        List<String> out = new ArrayList<>();
        ViewGroup list = cart.findViewById(R.id.expandablelistview);
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.tv_add) != null) out.add(text(list.getChildAt(i), R.id.tv_price));
        return out;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // for the screenshot
    public void eachLineShowsTheOptionItWasAddedInAtTheLinesOwnPrice() throws Exception {
        BuyingGoodsTest.buyerWithEmptyCart();
        Activity groups = AppRun.launch(FtxGroupBuyListActivity.class, null);
        // Opens the group-buy entry by tapping its name, then the detail it starts.
        CatalogueCategoryTest.tap(groups, "明前龙井 250g");
        addToCart(AppRun.follow(groups), 0); // 罐装 at the group-buy price, in the detail's default 福豆+现金
        addToCart(BuyingGoodsTest.goods("101"), 1); // 礼盒, 188.00
        Activity cart = AppRun.launch(FtxCartActivity.class, null);
        AppRun.screenshot(cart, "cart_price_options");
        List<String> shown = prices(cart);
        assertEquals(asList("￥148 + 10福豆", "￥178 + 10福豆"), shown);
        List<FtxGoodsBean> lines = cartLines();
        for (int i = 0; i < lines.size(); i++) {
            // Drops the leading currency sign and the trailing two-character unit and splits on
            // the plus sign: "￥148 + 10福豆" gives 148 and 10, whose sum of 158 must equal the
            // line's price.
            String[] parts = shown.get(i).substring(1, shown.get(i).length() - "福豆".length()).split(" \\+ ");
            assertEquals(shown.get(i), Double.parseDouble(lines.get(i).getPrice()), Double.parseDouble(parts[0]) + Double.parseDouble(parts[1]), 0.001);
        }

        Activity goods = BuyingGoodsTest.goods("101");
        // Switching the detail to the all-cash option makes the next line be added in cash, with
        // no bean part shown.
        goods.findViewById(R.id.tv_all_cash_price).performClick();
        addToCart(goods, 1);
        // The first line keeps its own option, while the new line of goods 101 with spec 1 shows
        // the cash price alone.
        assertEquals(asList("￥148 + 10福豆", "￥188"), prices(AppRun.launch(FtxCartActivity.class, null)));
    }
}
