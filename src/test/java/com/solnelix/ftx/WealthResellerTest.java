/*
 * Checks the reseller's side of the app. The buyer makes orders through the app's API client, and
 * the server's markOrderPaid hook marks them paid. The reseller then signs in and opens each
 * commission or distributor screen. Rows are found in the flattened screen texts by indexOf on the
 * new order's sn or id, not by position. The fields after a row are read at fixed offsets, so the
 * checks depend on the order in which a row's TextViews come. Each helper signs in the user it
 * acts as, so the user signed in last decides what the screens launched afterwards show.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.widget.TextView;

import com.solnelix.ftx.activitys.FtxCommissionActivity;
import com.solnelix.ftx.activitys.FtxCommissionDetailActivity;
import com.solnelix.ftx.activitys.FtxDistributionChannelActivity;
import com.solnelix.ftx.activitys.FtxDistributorListActivity;
import com.solnelix.ftx.activitys.FtxDistributorOrderActivity;
import com.solnelix.ftx.models.FtxReseller;
import com.solnelix.ftx.utils.WxApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The reseller's screens (13800000003, above the buyer 13800000001): commission, its records,
 * the orders of the users below, those users, and joining a reseller's channel.
 */
@RunWith(RobolectricTestRunner.class)
public class WealthResellerTest {

    /**
     * Both accounts use the password 123456; because the signed-in user changes within a test,
     * each API call passes the token returned by its own signIn.
     */
    private static final String BUYER = "13800000001", RESELLER = "13800000003";

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void commissionScreenShowsTheAwaitingCommissionOfABuyersPaidOrder() throws Exception {
        // The commission row names the order by its sn, not by the id paidTopUp returns, hence the
        // extra lookup.
        String sn = orderSn(paidTopUp());
        // orderSn leaves the buyer signed in, so the reseller must be signed in after it and
        // before the screen is launched.
        AppRun.signIn(RESELLER, "123456", "1");
        Activity screen = AppRun.launch(FtxCommissionActivity.class, null);
        List<String> texts = AppRun.texts(screen);
        int row = texts.indexOf("福贝类型: 订单" + sn + "佣金");
        assertTrue(texts.toString(), row >= 0);
        // The row's texts follow its label at fixed offsets: the order time next, then the amount.
        assertTrue(texts.get(row + 1), texts.get(row + 1).startsWith("下单时间: "));
        assertEquals("4.95", texts.get(row + 2)); // 5% of the 99.00 paid
        assertTrue(text(screen, R.id.tv_await_total), text(screen, R.id.tv_await_total).startsWith("待到账总额: "));
    }

    @Test
    public void commissionRecordsListTheArrivedCommissionOfASignedOrder() throws Exception {
        // A goods order is used and carried through to signing, since a signed order's commission
        // is listed among the arrived records.
        String sn = orderSn(signedGoodsOrder());
        AppRun.signIn(RESELLER, "123456", "1");
        Activity screen = AppRun.launch(FtxCommissionDetailActivity.class, null);
        assertEquals("收支记录", text(screen, R.id.titlebar_tv_title));
        List<String> texts = AppRun.texts(screen);
        int row = texts.indexOf("福贝类型: 订单" + sn + "佣金");
        assertTrue(texts.toString(), row >= 0);
        // Two places after the label comes the signed amount, e.g. "+ 4.95"; the text in between
        // is not checked.
        assertTrue(texts.get(row + 2), texts.get(row + 2).matches("\\+ \\d+\\.\\d\\d"));
        assertTrue(texts.get(row + 3), texts.get(row + 3).startsWith("余额: "));
    }

    @Test
    public void distributorOrdersListTheBuyersPaidOrderWithTheIncome() throws Exception {
        // This screen names orders by id ("订单号：" + id), so no sn lookup is needed.
        String id = paidTopUp();
        AppRun.signIn(RESELLER, "123456", "1");
        Activity screen = AppRun.launch(FtxDistributorOrderActivity.class, null);
        List<String> texts = AppRun.texts(screen);
        int row = texts.indexOf("订单号：" + id);
        assertTrue(texts.toString(), row >= 0);
        // Only texts at or after the row are searched, so a matching text of an earlier order
        // cannot satisfy the check.
        assertTrue(texts.toString(), texts.subList(row, texts.size()).contains("购买店铺：话费充值"));
        // The income is the same 4.95 as on the commission screen: 5% of 99.00.
        assertTrue(texts.toString(), texts.subList(row, texts.size()).contains("提成收益：￥4.95"));
    }

    @Test
    public void distributorListShowsTheUsersBelowTheReseller() {
        AppRun.signIn(RESELLER, "123456", "1");
        Activity screen = AppRun.launch(FtxDistributorListActivity.class, null);
        List<String> texts = AppRun.texts(screen);
        // The name must be among the users the server lists below the reseller, or indexOf gives
        // -1.
        int row = texts.indexOf("小王");
        assertTrue(texts.toString(), row >= 0);
        assertTrue(texts.get(row + 1), texts.get(row + 1).startsWith("销量:"));
    }

    @Test
    public void joiningAResellersChannelPutsTheUserBelowIt() throws Exception {
        AppRun.signIn("13800000004", "123456", null);
        Activity screen = AppRun.launch(FtxDistributionChannelActivity.class, null);
        ((TextView) screen.findViewById(R.id.et_channel_host)).setText("U9");
        screen.findViewById(R.id.btn_channel_bind).performClick();
        AppRun.settle(1500);
        // An unknown host code is refused with a toast and the screen stays open for another try.
        assertEquals("分销商不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        ((TextView) screen.findViewById(R.id.et_channel_host)).setText("U3");
        screen.findViewById(R.id.btn_channel_bind).performClick();
        AppRun.settle(1500);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // A successful bind closes the screen.
        assertTrue(screen.isFinishing());
        String reseller = AppRun.signIn(RESELLER, "123456", "1").getToken();
        boolean below = false;
        // Only the first page of the reseller's users is searched, so the new user must appear on
        // page 1; |= keeps a match once found.
        for (FtxReseller r : app().mFtx2Api.getDistSub(reseller, 1, null).execute().body().getResult())
            below |= "山货店主".equals(r.getName());
        assertTrue(below);
    }

    // ---- helpers: orders of the buyer, made through the app's API client ----

    private static WxApplication app() {
        return (WxApplication) RuntimeEnvironment.getApplication();
    }

    /** The buyer's 100元 phone top-up paid in cash (the payment provider's notice marks it paid). */
    private static String paidTopUp() throws Exception {
        String buyer = AppRun.signIn(BUYER, "123456", null).getToken();
        // Item 502 is the 100元 phone top-up; the order is created unpaid, and only the
        // markOrderPaid call below marks it paid.
        String id = app().mFtx2Api.postRechargeSubmit(buyer, BUYER, "502", 0, 0, "", 2, null, 2)
                .execute().body().getResult().getOrder_id();
        // assertTrue stops the test at once if the server could not mark the order.
        assertTrue(AppRun.server().markOrderPaid(id));
        return id;
    }

    /** The buyer's order of goods 102 from shop 1, paid, shipped by the shop owner and signed for. */
    private static String signedGoodsOrder() throws Exception {
        String buyer = AppRun.signIn(BUYER, "123456", null).getToken();
        HashMap<String, String> fields = new HashMap<>();
        // Keys and values are written percent-encoded (goods%5B0%5D for goods[0], %20 for a
        // space); the server's form parsing decodes them back.
        fields.put("goods%5B0%5D", "102");
        fields.put("ship_name", "Wang");
        fields.put("ship_phone", BUYER);
        fields.put("ship_address", "Longjing%20Road%201");
        fields.put("pay_type", "2");
        String id = app().mFtxApi.postOrderSubmit(buyer, fields).execute().body().getResult().getOrder_id();
        assertTrue(AppRun.server().markOrderPaid(id));
        // The shop owner (13800000002) signs in to ship the order; errno 0 is the success answer
        // of the server's envelope.
        String shop = AppRun.signIn("13800000002", "123456", "1").getToken();
        assertEquals(0, app().mFtx2Api.postStoreOrderstatus(shop, id, 3, "SF1001", 1).execute().body().getErrno());
        // Signing is done with the buyer's token obtained at the start; the shop owner's sign-in
        // in between does not replace that value.
        assertEquals(0, app().mFtx2Api.postOrderSign(buyer, id).execute().body().getErrno());
        return id;
    }

    private static String orderSn(String id) throws Exception {
        // This signs the buyer in, so any sign-in that must hold for a later screen has to come
        // after this call.
        String buyer = AppRun.signIn(BUYER, "123456", null).getToken();
        return app().mFtx2Api.getOrderDetail(buyer, id).execute().body().getResult().getOrder_sn();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
