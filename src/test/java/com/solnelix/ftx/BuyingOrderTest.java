/*
 * Walks the checkout path under Robolectric: a cart or buy-now tap opens the confirmation screen,
 * submitting creates an order through the backend API, and paying either hands off to PayActivity
 * or asks for the pay password. Helpers here give a signed-in buyer a saved address, open the
 * confirmation from a cart, read the newest order and fill in the pay-password dialog, and the
 * cart and goods helpers of the other test classes are reused. Expected totals follow the per-shop
 * fare and 福豆 split that the comments trace. The address tests check that the list screen, the
 * edit screen and the API agree after adding, editing and deleting.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solnelix.ftx.activitys.FtxAddressEditActivity;
import com.solnelix.ftx.activitys.FtxAddressListActivity;
import com.solnelix.ftx.activitys.FtxCartActivity;
import com.solnelix.ftx.activitys.FtxGroupBuyListActivity;
import com.solnelix.ftx.activitys.FtxMyOrderActivity;
import com.solnelix.ftx.activitys.FtxOrderConfimActivity;
import com.solnelix.ftx.activitys.FtxPaymentResultActivity;
import com.solnelix.ftx.models.FtxAddressBean;
import com.solnelix.ftx.models.FtxGoods;
import com.solnelix.ftx.models.FtxOrdinaryOrder;
import com.solnelix.ftx.models.Wealth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.solnelix.ftx.BuyingCartTest.text;
import static com.solnelix.ftx.BuyingGoodsTest.app;
import static com.solnelix.ftx.BuyingGoodsTest.cartLines;
import static com.solnelix.ftx.BuyingGoodsTest.click;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order confirmation (from the cart and from buy-now), paying through the unpaid stand-ins, the result screen, addresses. */
@RunWith(RobolectricTestRunner.class)
public class BuyingOrderTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Before
    public void clicksEnabled() throws Exception {
        BuyingGoodsTest.enableClicks();
    }

    /** Gives the signed-in buyer a stand-in address and keeps it as the app's chosen one. */
    static void withAddress() throws Exception {
        // Each call adds one more address, since nothing is removed first.
        app().mFtx2Api.PostAddressAdd(app().getUserToken(), "李四", "浙江省", "杭州市", "上城区", "解放路100号",
                "13900000001", 1, "", "", "", "").execute();
        List<FtxAddressBean> all = app().mFtx2Api.getAddressList(app().getUserToken()).execute().body().getResult();
        // The last entry of the list is taken as the one just added, so this depends on the API
        // returning addresses in the order they were created; an empty list throws here.
        app().setUserAddress2(all.get(all.size() - 1));
    }

    /** The confirmation screen the cart opens for all of its goods. */
    static Activity confirmFromCart(String... goodsIds) throws Exception {
        // The address is saved and chosen after the cart is built but before the submit tap, so
        // the confirmation screen opens with a receiver already set.
        Activity cart = BuyingCartTest.cartWith(goodsIds);
        withAddress();
        BuyingCartTest.selectAll(cart);
        click(cart, R.id.tv_enter);
        return AppRun.follow(cart);
    }

    static FtxOrdinaryOrder newestOrder() throws Exception {
        // Reads page 1 with status 0 and takes its first entry as the newest order; an empty
        // result throws IndexOutOfBoundsException.
        return app().mFtx2Api.getOrdinaryOrder(app().getUserToken(), 1, 0).execute().body().getResult().get(0);
    }

    static void enterPayPassword(String password) {
        // Takes the latest dialog to be the pay-password one, so this must be called right after
        // the tap that opens it.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_pwd)).setText(password);
        d.findViewById(R.id.tv_enter).performClick();
        AppRun.settle(2000);
    }

    @Test
    public void submittingFromTheCartMakesAnUnpaidOrderOfTheCartsAmounts() throws Exception {
        Activity confirm = confirmFromCart("102");
        assertEquals(FtxOrderConfimActivity.class, confirm.getClass());
        // 67.9 is the 59.90 line plus shop 1's 8.00 fare, which is charged because the order is
        // below that shop's free-shipping line of 99.
        assertEquals("合计：￥67.9", text(confirm, R.id.tv_amount_b));
        assertEquals("运费：￥8.0", text(confirm, R.id.tv_ship));
        assertTrue(AppRun.texts(confirm).contains("收货人：李四"));

        click(confirm, R.id.tv_enter);
        // a line in cash: no 福豆 or 福元 and so no pay password, all is left to Alipay
        FtxOrdinaryOrder order = newestOrder();
        // The order is created at status 1 and the cart is emptied as soon as the order is
        // submitted, before any payment.
        assertEquals(1, order.getStatus());
        assertEquals(67.9f, order.getTotal_price(), 0.001);
        assertEquals(0f, order.getTotal_fu_num(), 0.001);
        assertEquals(0f, order.getTotal_point_num(), 0.001);
        assertEquals(0, cartLines().size());

        // The hand-off intent is checked for PayActivity and pay_type 2 and then launched;
        // PayActivity finishes at once with pay_result 4000 in its result.
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("pay_type", 0));
        Activity payScreen = AppRun.launch(PayActivity.class, pay);
        assertTrue(payScreen.isFinishing());
        assertEquals(4000, shadowOf(payScreen).getResultIntent().getSerializableExtra("pay_result"));

        // Robolectric does not pass results between activities by itself, so the result is handed
        // back to the confirmation screen here; it then reports 支付失败 and the order keeps status 1.
        shadowOf(confirm).receiveResult(pay, Activity.RESULT_OK, shadowOf(payScreen).getResultIntent());
        Activity result = AppRun.follow(confirm);
        assertEquals(FtxPaymentResultActivity.class, result.getClass());
        assertTrue(AppRun.texts(result).toString(), AppRun.texts(result).contains("支付失败"));
        assertEquals(1, newestOrder().getStatus());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // for the screenshots
    public void eachCartLineIsChargedInThePriceOptionItWasAddedIn() throws Exception {
        BuyingGoodsTest.buyerWithEmptyCart();
        withAddress();
        Activity nuts = BuyingGoodsTest.goods("102");
        // Choosing the all-cash price before adding makes this line cost 59.9 in cash, while 201
        // below is added in the default split.
        nuts.findViewById(R.id.tv_all_cash_price).performClick();
        BuyingCartTest.addToCart(nuts, -1);
        BuyingCartTest.addToCart(BuyingGoodsTest.goods("201"), -1); // in the detail's default 福豆+现金
        Activity cart = AppRun.launch(FtxCartActivity.class, null);
        // Prices are expected in cart order, with the cash line first.
        assertEquals(asList("￥59.9", "￥80 + 8福豆"), BuyingCartTest.prices(cart));
        BuyingCartTest.selectAll(cart);
        AppRun.screenshot(cart, "cart_cash_and_fudou_lines");
        // the lines and each shop's fare: 59.90 + 8.00, and 80.00 + 8 福豆 + 10.00
        assertEquals("合计：￥157.9 + 8福豆", text(cart, R.id.tv_amount));

        click(cart, R.id.tv_enter);
        Activity confirm = AppRun.follow(cart);
        AppRun.screenshot(confirm, "confirm_cash_and_fudou_lines");
        // The cash total 157.9 is 59.90 + 8.00 + 80.00 + 10.00, and the 8 福豆 are shown on their
        // own line as the 福豆 to pay.
        assertEquals("合计：￥157.9", text(confirm, R.id.tv_amount_b));
        assertEquals("使用福豆支付：8.0", text(confirm, R.id.tv_fudo_p));
        assertEquals("使用福元支付：0.0", text(confirm, R.id.tv_inegral_p));
        // Balances are read before paying so their changes can be checked: cash must fall by
        // 157.9, 福豆 by 8 and 福元 not at all.
        float balance = WealthAccountTest.wealth(Wealth.TYPE.BALANCE), fu = WealthAccountTest.wealth(Wealth.TYPE.FUDOU),
                points = WealthAccountTest.wealth(Wealth.TYPE.POINT);
        // With balance pay chosen, the cash part comes out of the balance and the password dialog
        // below completes the payment.
        click(confirm, R.id.layout_balancepay);
        type(confirm, R.id.et_idCard, "330102199001011234"); // 201 is imported
        click(confirm, R.id.tv_enter);
        enterPayPassword("123456");
        assertEquals(balance - 157.9, WealthAccountTest.wealth(Wealth.TYPE.BALANCE), 0.001);
        assertEquals(fu - 8, WealthAccountTest.wealth(Wealth.TYPE.FUDOU), 0.001);
        assertEquals(points, WealthAccountTest.wealth(Wealth.TYPE.POINT), 0.001);

        // Paid orders are read with status 2, one order per shop, newest first: index 1 is shop 1
        // (西湖茶庄) at 67.9, and index 0 the other shop at 90 + 8福豆, which is 80.00 plus its 10.00
        // fare.
        List<FtxOrdinaryOrder> paid = app().mFtx2Api.getOrdinaryOrder(app().getUserToken(), 1, 2).execute().body().getResult();
        ListView list = MyOrdersTest.list(AppRun.launch(FtxMyOrderActivity.class, new Intent().putExtra("status", "2")), R.id.order_listview);
        assertEquals("西湖茶庄", paid.get(1).getShop_name());
        assertEquals("￥67.9", text(MyOrdersTest.row(list, paid.get(1).getId()), R.id.jiage_yigong));
        View shop2 = MyOrdersTest.row(list, paid.get(0).getId());
        assertEquals("￥90 + 8福豆", text(shop2, R.id.jiage_yigong));
        ListView goods = shop2.findViewById(R.id.listview);
        assertEquals("￥80 + 8福豆", text(goods.getAdapter().getView(0, null, goods), R.id.jiage_te));
    }

    @Test
    public void theResultScreenShowsAnOrderPaidOutsideAsPaid() throws Exception {
        Activity confirm = confirmFromCart("102");
        click(confirm, R.id.tv_enter);
        FtxOrdinaryOrder order = newestOrder();
        // The order is marked paid on the server directly, so the result screen, given only the
        // order id, has to read the paid state back.
        assertTrue(AppRun.server().markOrderPaid(order.getId()));
        Activity result = AppRun.launch(FtxPaymentResultActivity.class, new Intent(app(), FtxPaymentResultActivity.class)
                .putExtra("ids", new ArrayList<>(Collections.singletonList(order.getId()))));
        List<String> texts = AppRun.texts(result);
        assertTrue(texts.toString(), texts.contains("支付成功") && texts.contains("订单编号:" + order.getOrder_sn()));
    }

    @Test
    public void buyNowOrdersASeckillGoodsAtItsSeckillPrice() throws Exception {
        BuyingGoodsTest.buyerWithEmptyCart();
        withAddress();
        // opened from a normal list, seckill goods go on to the seckill detail
        Activity goods = AppRun.follow(BuyingGoodsTest.goods("103"));
        assertEquals(com.solnelix.ftx.allbeanskill.FtxGoodsDetailsActivity.class, goods.getClass());
        assertTrue(AppRun.texts(goods).toString(), AppRun.texts(goods).contains("宁波年糕 1kg"));
        // tv_add raises the quantity to 2, and the popup's text view is the one tapped to buy.
        click(goods, R.id.tv_add);
        click(goods, R.id.tv_addCart);
        ((View) BuyingGoodsTest.field(goods, "popupAddCartText")).performClick();
        AppRun.settle(1500);
        // The price is read with type 2, the seckill view of goods 103, and the cart line must
        // carry the same price.
        String price = app().mFtx2Api.getGoodsDetail("103", null, 2).execute().body().getResult().getPrice();
        assertEquals(2, cartLines().get(0).getQuantity());
        assertEquals(price, cartLines().get(0).getPrice());

        // Buy now moves on from the seckill detail to the seckill's own confirmation screen.
        Activity confirm = AppRun.follow(goods);
        assertEquals(com.solnelix.ftx.allbeanskill.FtxOrderConfimActivity.class, confirm.getClass());
        // The amount is joined to the text as a Java double, so 2 × 12.5 would be expected as
        // 商品总价：￥25.0.
        double amount = 2 * Double.parseDouble(price);
        List<String> texts = AppRun.texts(confirm);
        assertTrue(texts.toString(), texts.contains("￥" + price) && texts.contains("×2") && texts.contains("商品总价：￥" + amount));
        // the seckill's 福豆 ask for the pay password
        click(confirm, R.id.tv_enter);
        // 福元 are read before the password is entered so the check below can show that the seckill
        // order takes none.
        float points = WealthAccountTest.wealth(Wealth.TYPE.POINT);
        enterPayPassword("123456");
        FtxOrdinaryOrder order = newestOrder();
        // the detail's default 福豆+现金 is all 福豆 at the seckill price; cash is shop 1's 8.00 fare below its free-shipping line of 99
        assertEquals(amount, order.getTotal_fu_num(), 0.001);
        assertEquals(8, order.getTotal_price(), 0.001);
        assertEquals(points, WealthAccountTest.wealth(Wealth.TYPE.POINT), 0.001);
        // getCount is the quantity of 2, and PayActivity is still started for the 8.00 cash fare.
        assertEquals(2, order.getCount());
        assertEquals(PayActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGroupBuyGoodsIsListedConfirmedAndOrderedAtItsGroupBuyPrice() throws Exception {
        BuyingGoodsTest.buyerWithEmptyCart();
        withAddress();
        Activity groups = AppRun.launch(FtxGroupBuyListActivity.class, null);
        CatalogueCategoryTest.tap(groups, "明前龙井 250g");
        BuyingCartTest.addToCart(AppRun.follow(groups), 0);
        String price = null;
        // Finds goods 101 in the first page of group buys; price stays null if it is absent, and
        // the comparison below then fails.
        for (FtxGoods g : app().mFtx2Api.getGroupList("0", 1, 10).execute().body().getResult())
            if (g.getId().equals("101")) price = g.getPrice();
        assertEquals(price, cartLines().get(0).getPrice());
        // in the detail's default 福豆+现金: the group-buy price less the goods' 福豆 in cash
        double cash = Double.parseDouble(price) - Double.parseDouble(cartLines().get(0).getMax_fu());

        Activity cart = AppRun.launch(FtxCartActivity.class, null);
        BuyingCartTest.selectAll(cart);
        String total = text(cart, R.id.tv_amount);
        // The cash part is cut from the total text between the 合计：￥ prefix and the first space:
        // 合计：￥109.8 + 10福豆 gives 109.8, and a total with no space would throw.
        assertEquals(total, cash, Double.parseDouble(total.substring("合计：￥".length(), total.indexOf(' '))), 0.001);
        click(cart, R.id.tv_enter);
        Activity confirm = AppRun.follow(cart);
        assertEquals(FtxOrderConfimActivity.class, confirm.getClass());
        // The confirmation must show the same cash as the goods total, formatted as a Java double.
        assertTrue(AppRun.texts(confirm).toString(), AppRun.texts(confirm).contains("商品总价：￥" + cash));
        click(confirm, R.id.tv_enter);
        enterPayPassword("123456");
        // above shop 1's free-shipping line of 99
        assertEquals(cash, newestOrder().getTotal_price(), 0.001);
    }

    static FtxAddressBean standInAddress(String name) throws Exception {
        // Returns the first address with this name, or null when none has it; the delete test
        // relies on the null.
        for (FtxAddressBean a : app().mFtx2Api.getAddressList(app().getUserToken()).execute().body().getResult())
            if (name.equals(a.getName())) return a;
        return null;
    }

    /** The signed-in buyer with a stand-in address of this name, on the address list. */
    static Activity listWith(String name) throws Exception {
        AppRun.signIn("13800000001", "123456", null);
        // Each call adds a new address under this name, so the list may also hold ones added by
        // earlier tests.
        app().mFtx2Api.PostAddressAdd(app().getUserToken(), name, "云南省", "昆明市", "五华区", "翠湖路2号",
                "13900000002", 1, "", "", "", "").execute();
        return AppRun.launch(FtxAddressListActivity.class, null);
    }

    /** The list row of this name as the screen's adapter binds it (the list may be longer than the window). */
    static View row(Activity list, String name) {
        ListView rows = list.findViewById(R.id.listView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            if (name.equals(((FtxAddressBean) rows.getAdapter().getItem(i)).getName())) return rows.getAdapter().getView(i, null, rows);
        // A missing name fails the test directly instead of returning null.
        throw new AssertionError("no address " + name);
    }

    /**
     * Sets the text directly, without focusing the field or sending key events.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void addingAnAddressSavesItInTheStandIn() throws Exception {
        AppRun.signIn("13800000001", "123456", null);
        Activity list = AppRun.launch(FtxAddressListActivity.class, null);
        click(list, R.id.tv_add);
        Activity edit = AppRun.follow(list);
        assertEquals(FtxAddressEditActivity.class, edit.getClass());
        type(edit, R.id.et_name, "王五");
        type(edit, R.id.et_tel, "13900000003");
        // Tapping the address field opens the city picker popup; confirming it unchanged keeps its
        // preselected province, city and district, which the last check compares with the saved
        // address.
        click(edit, R.id.et_addr);
        ((View) BuyingGoodsTest.field(edit, "popupView")).findViewById(R.id.tv_enter).performClick();
        type(edit, R.id.et_street, "龙井路8号");
        // Submitting with tv_enter saves the address and finishes the edit screen.
        click(edit, R.id.tv_enter);

        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        FtxAddressBean saved = standInAddress("王五");
        assertEquals("13900000003", saved.getMobile());
        assertEquals("龙井路8号", saved.getAddress());
        // what the city picker showed
        assertEquals(text(edit, R.id.et_addr), saved.getProvince() + " " + saved.getCity() + " " + saved.getArea());
    }

    @Test
    public void editingAnAddressSavesTheChangeUnderTheSameId() throws Exception {
        Activity list = listWith("赵六");
        // The sid is read before editing, so the check below shows the edit changed this record
        // instead of adding another.
        String sid = standInAddress("赵六").getSid();
        row(list, "赵六").findViewById(R.id.layout_edit).performClick();
        Activity edit = AppRun.follow(list);
        assertEquals("云南省 昆明市 五华区", text(edit, R.id.et_addr));
        type(edit, R.id.et_street, "翠湖路9号");
        // When editing, the screen saves through the title's right button, not through tv_enter as
        // it does when adding.
        click(edit, R.id.titlebar_tv_right);

        assertEquals("地址编辑成功", ShadowToast.getTextOfLatestToast());
        FtxAddressBean after = standInAddress("赵六");
        assertEquals(sid, after.getSid());
        assertEquals("翠湖路9号", after.getAddress());
        assertEquals("云南省", after.getProvince());
    }

    @Test
    public void deletingAnAddressAsksThenRemovesIt() throws Exception {
        Activity list = listWith("钱七");
        // Delete asks first, and only the dialog's confirm button carries out the removal.
        row(list, "钱七").findViewById(R.id.layout_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_enter).performClick();
        AppRun.settle(2000);
        assertEquals("地址删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(standInAddress("钱七"));
        // The list on screen must hold as many rows as the API now returns, so it has to refresh
        // after deleting.
        assertEquals(app().mFtx2Api.getAddressList(app().getUserToken()).execute().body().getResult().size(),
                ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
