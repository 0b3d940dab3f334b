/*
 * Robolectric tests that drive the store-side screens against whatever AppRun.server() provides,
 * building their data through the app's own API client (app().mFtx2Api) and checking both the
 * screen and what the API returns afterwards. Each test first creates a paid order of goods 102 as
 * the buyer and signs in as the store. Order tests open FtxOrderManagementActivity, find the
 * order's row through the list adapter by order id, and ship it through the dialog that the row's
 * tv_enter opens. The static helpers below are imported by the other test classes. They expect
 * callers to advance the main looper with AppRun.settle so that click-triggered calls finish
 * before results are read.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.activitys.*;
import com.solnelix.ftx.models.FtxOrderDetail;
import com.solnelix.ftx.models.FtxUserOrderBean;
import com.solnelix.ftx.utils.WxApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A store owner's back office (role "1"), its order management and shipping; helpers for the other Store tests. */
@RunWith(RobolectricTestRunner.class)
public class StoreOrderTest {

    /**
     * JUnit runs this once before any test in the class, so AppRun.server() has been called before
     * the first API request.
     */
    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void splashOpensTheStoreBackOfficeAndItsScreens() throws Exception {
        // Signs in with the role argument "1", unlike the buyer sign-in, which passes null.
        String token = AppRun.signIn("13800000002", "123456", "1").getToken();
        // The order is shipped and signed for, so the goods-payment figure checked below has
        // something in it.
        signedOrder(token, paidOrder("102"));
        Activity splash = AppRun.launch(SplashActivity.class, null);
        // Moves the clock 4100 ms so that whatever the splash screen scheduled has run before its
        // started activity is followed.
        AppRun.advance(4100);
        Activity center = AppRun.follow(splash);
        assertNotNull("the splash screen opened no screen", center);
        assertEquals(FtxUserCenterActivity.class, center.getClass());
        AppRun.settle(1500);
        List<String> texts = AppRun.texts(center);
        assertTrue(texts.toString(), texts.contains("品牌商家后台") && texts.contains("茶庄老板") && texts.contains("我的货款"));
        // the balance row shows the goods payments not yet withdrawn, as the stand-in keeps them
        String untake = app().mFtx2Api.getStoreTakelog(token, 1).execute().body().getUntake();
        // Must be positive, which depends on the order signed for above.
        assertTrue(untake, Double.parseDouble(untake) > 0);
        // The comparison is between strings, so the balance row has to show exactly the string the
        // API returned, not a reformatted number.
        assertEquals(untake, text(center.findViewById(R.id.layout_balance), R.id.siv_value));

        // Each pair is an entry row's view id and the activity class its click must start.
        Object[][] entries = {{R.id.layout_orders_d, FtxOrderManagementActivity.class},
                {R.id.layout_statistics, FtxSalesStatisticsActivity.class}, {R.id.layout_loan, FtxLoanManagementActivity.class},
                {R.id.layout_afterSale, FtxAfterSaleManagementActivity.class},
                {R.id.layout_goods_manage, FtxGoodsManageActivity.class}, {R.id.layout_balance, FtxWithDrawListActivity.class}};
        // getNextStartedActivity removes the intent it returns, so each pass sees only the
        // activity that its own click started.
        for (Object[] e : entries) {
            center.findViewById((Integer) e[0]).performClick();
            AppRun.settle(0); // the click debouncer lets the next click through once the looper runs
            // If a click were swallowed, getNextStartedActivity would return null and the test
            // would fail with a NullPointerException rather than an assertion message.
            assertEquals(((Class<?>) e[1]).getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shippingAnOrderStoresTheCourierAndNumber() throws Exception {
        String id = paidOrder("102");
        String token = AppRun.signIn("13800000002", "123456", "1").getToken();
        Activity list = AppRun.launch(FtxOrderManagementActivity.class, null);
        // Before shipping, the row shows the awaiting-shipment label.
        assertEquals("待发货", text(orderRow(list, id), R.id.tv_status));

        // Uses courier spinner position 1; position 0 is refused as "no courier" by the dialog
        // test below.
        ship(openShipDialog(orderRow(list, id)), 1, "SF1234567");

        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        // The row is built again because each orderRow call asks the adapter for a fresh view,
        // which shows the data the list holds after the shipment.
        assertEquals("待收货", text(orderRow(list, id), R.id.tv_status));
        // The stored order is read back over the API, so the test checks the server state and not
        // only the screen.
        FtxOrderDetail stored = detail(token, id);
        assertEquals(3, stored.getStatus());
        assertEquals("顺丰速运", stored.getExpress().get(0).getContent());
        // The stored express entry carries the tracking number in its time field and the courier
        // name in its content field.
        assertEquals("SF1234567", stored.getExpress().get(0).getTime());
    }

    @Test
    public void anOrderRowOpensTheSellersDetailWhichShipsToo() throws Exception {
        String id = paidOrder("102");
        String token = AppRun.signIn("13800000002", "123456", "1").getToken();
        Activity list = AppRun.launch(FtxOrderManagementActivity.class, null);
        ListView lv = list(list, R.id.listview);
        // The item position is needed because performItemClick reports it to the list's click
        // listener.
        int position = position(lv, o -> o instanceof FtxUserOrderBean && id.equals(((FtxUserOrderBean) o).getId()));
        // The same value is passed as both position and row id.
        lv.performItemClick(orderRow(list, id), position, position);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(FtxMyOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is launched with exactly the intent the list produced, so it gets the
        // extras the list put in.
        Activity detail = AppRun.launch(FtxMyOrderDetailActivity.class, next);

        assertTrue(detail.findViewById(R.id.fahuo).isShown());
        detail.findViewById(R.id.fahuo).performClick();
        // Spinner position 2 selects a different courier from the list test, so the stored name
        // proves which dialog did the shipping.
        ship(ShadowDialog.getLatestDialog(), 2, "ZT998877");

        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        // After a successful shipment, the detail screen hides its ship button.
        assertEquals(View.GONE, detail.findViewById(R.id.fahuo).getVisibility());
        assertEquals("中通快递", detail(token, id).getExpress().get(0).getContent());
    }

    @Test
    public void shipDialogWantsANumberAndACourier() throws Exception {
        String id = paidOrder("102");
        String token = AppRun.signIn("13800000002", "123456", "1").getToken();
        Dialog dialog = openShipDialog(orderRow(AppRun.launch(FtxOrderManagementActivity.class, null), id));

        // An empty number with a valid courier must be refused.
        ship(dialog, 1, "");
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        // Position 0 with a number must also be refused, so the first spinner entry counts as no
        // choice.
        ship(dialog, 0, "SF1");
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the dialog.
        assertTrue(dialog.isShowing());
        // Neither refusal reaches the server, so the status is still 2, the value a paid,
        // unshipped order has.
        assertEquals(2, detail(token, id).getStatus());
    }

    /** The list still offers to ship, but the buyer has asked for a refund meanwhile: the stored state decides. */
    @Test
    public void shippingAnOrderUnderRefundShowsTheRefusalAndKeepsIt() throws Exception {
        String id = paidOrder("102");
        String token = AppRun.signIn("13800000002", "123456", "1").getToken();
        Activity list = AppRun.launch(FtxOrderManagementActivity.class, null);
        // The row is captured before the refund, so its ship button still shows even though the
        // stored state then changes.
        View row = orderRow(list, id);
        // The buyer requests the refund directly through the API, which the open list does not
        // see.
        assertEquals(0, app().mFtx2Api.getOrderRefund(buyerToken(), id).execute().body().getErrno());

        Dialog dialog = openShipDialog(row);
        ship(dialog, 1, "SF7654321");

        // The refusal text is the one the app shows for an order under refund.
        assertEquals("订单状态为退款中，不能进行此操作", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The list has not reloaded, so a fresh row still shows the awaiting-shipment label.
        assertEquals("待发货", text(orderRow(list, id), R.id.tv_status));
        FtxOrderDetail stored = detail(token, id);
        // The stored status is 6 and no express entry was added, so the refused shipment changed
        // nothing on the server.
        assertEquals(6, stored.getStatus());
        assertTrue(stored.getExpress().isEmpty());
    }

    // ---- helpers (the other Store tests use them too) ----

    static WxApplication app() {
        // The cast holds only because Robolectric builds the app's own application class for these
        // tests.
        return (WxApplication) RuntimeEnvironment.getApplication();
    }

    /** A fresh token of the seeded buyer, through the app's own API client (the store's sign-in stays). */
    static String buyerToken() throws Exception {
        // Passes null where the store sign-in passes "1".
        return app().mFtx2Api.postUserSignin("13800000001", "123456", null).execute().body().getResult().getToken();
    }

    /** The buyer orders one of the goods for an outside payment; with paid, the provider reports it paid. */
    static String order(String goodsId, boolean paid) throws Exception {
        // The goods are sent as indexed form fields, with "goods[0]" for the single item.
        HashMap<String, String> goods = new HashMap<>();
        goods.put("goods[0]", goodsId);
        String id = app().mFtx2Api.postOderSubmit(buyerToken(), "小王", "13800000001", "浙江省杭州市西湖区文三路1号", goods,
                2, 0f, 0f, "", 0, "", 0, "", new HashMap<>(), "", new HashMap<>(), "", "", 0)
                .execute().body().getResult().getOrder_id();
        // Short-circuits, so an unpaid order never calls markOrderPaid, while a paid order fails
        // the test unless markOrderPaid returns true.
        assertTrue(!paid || AppRun.server().markOrderPaid(id));
        return id;
    }

    static String paidOrder(String goodsId) throws Exception {
        return order(goodsId, true);
    }

    /** The store ships the order and the buyer signs for it, which settles its payment. */
    static void signedOrder(String storeToken, String id) throws Exception {
        // Sets status 3, the value the shipping tests observe after a shipment.
        assertEquals(0, app().mFtx2Api.postStoreOrderstatus(storeToken, id, 3, "SF1", 1).execute().body().getErrno());
        // The buyer then signs for the order with a freshly made buyer token.
        assertEquals(0, app().mFtx2Api.postOrderSign(buyerToken(), id).execute().body().getErrno());
    }

    static FtxOrderDetail detail(String token, String id) throws Exception {
        return app().mFtx2Api.getOrderDetail(token, id).execute().body().getResult();
    }

    static String text(Activity a, int id) {
        // Searching from the decor view covers the whole window, including views outside the
        // content area.
        return text(a.getWindow().getDecorView(), id);
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static void click(Dialog d, int id) {
        click(d.getWindow().getDecorView(), id);
    }

    /** Clicks the view and lets the call it makes come back. */
    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // Gives 1500 ms of clock time so a toast or status read right afterward reflects the
        // completed call.
        AppRun.settle(1500);
    }

    static String text(View v, int id) {
        // Fails with a ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static ListView list(Activity a, int listId) {
        // The pull-to-refresh widget wraps the real ListView, and only the inner list holds the
        // adapter whose items the helpers search.
        return ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
    }

    static int position(ListView lv, Predicate<Object> match) {
        // Null items are skipped, so the predicate never sees null; with items [null, A, B] and a
        // match on B, the result is 2.
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (lv.getAdapter().getItem(i) != null && match.test(lv.getAdapter().getItem(i))) return i;
        // Returns -1 when nothing matches, which row turns into null.
        return -1;
    }

    /** The row the screen's list adapter makes for the first item that matches, or null. */
    static View row(Activity a, int listId, Predicate<Object> match) {
        ListView lv = list(a, listId);
        int i = position(lv, match);
        // Passing null as the convert view makes the adapter inflate a new row on every call, so
        // callers fetch the row again after each action to see current data.
        return i < 0 ? null : lv.getAdapter().getView(i, null, lv);
    }

    private static View orderRow(Activity list, String id) {
        View row = row(list, R.id.listview, o -> o instanceof FtxUserOrderBean && id.equals(((FtxUserOrderBean) o).getId()));
        // Fails with the order id in the message instead of a later NullPointerException.
        assertNotNull("order " + id + " is not listed", row);
        return row;
    }

    private static Dialog openShipDialog(View row) {
        // performClick works on invisible views too, so visibility is asserted first to prove the
        // button is really offered.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_enter).getVisibility());
        row.findViewById(R.id.tv_enter).performClick();
        // Returns the most recent dialog, which is the ship dialog only if the click opened one.
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the courier at the spinner position, types the number and confirms. */
    private static void ship(Dialog dialog, int courier, String number) {
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(courier);
        // Lets the spinner's selection callback, which Android delivers through the looper, run
        // before the dialog reads the chosen courier.
        AppRun.settle(0);
        ((EditText) dialog.findViewById(R.id.et_express)).setText(number);
        // Confirms through click, which settles 1500 ms so the ship call's toast is in place.
        click(dialog, R.id.tv_enter);
    }
}
