/*
 * Reads the shop's money screens, creates orders with the StoreOrderTest helpers, then reads the
 * screens again and compares them with the API. The sales test takes the figures first and expects
 * one added paid order to raise them by one order and 67.9. The payments test follows one order
 * from the unsettled tab to the settled tab once signedOrder runs. The withdraw test takes all
 * settled money and expects a second try to be refused.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.view.View;

import com.solnelix.ftx.activitys.FtxLoanManagementActivity;
import com.solnelix.ftx.activitys.FtxSalesStatisticsActivity;
import com.solnelix.ftx.activitys.FtxWithDrawListActivity;
import com.solnelix.ftx.models.FtxLoanBean;
import com.solnelix.ftx.models.FtxUserOrderBean;
import com.solnelix.ftx.utils.ExtraListResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.solnelix.ftx.StoreOrderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The store's money screens: sales figures, goods payments per order and withdrawing them. */
@RunWith(RobolectricTestRunner.class)
public class StoreMoneyTest {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void salesStatisticsCountThePaidOrdersOnly() throws Exception {
        AppRun.signIn("13800000002", "123456", "1");
        View before = AppRun.launch(FtxSalesStatisticsActivity.class, null).getWindow().getDecorView();
        // Strips the label to get the number, e.g. "销售单数：5" gives 5.
        int count = Integer.parseInt(text(before, R.id.tv_count).replace("销售单数：", ""));
        double money = Double.parseDouble(text(before, R.id.tv_money).replace("销售金额：￥", ""));

        String paid = paidOrder("102");
        // This second order is expected to leave both figures unchanged.
        order("102", false);
        // Signs in as the shop again before relaunching and keeps the token for the detail query.
        String token = AppRun.signIn("13800000002", "123456", "1").getToken();
        Activity now = AppRun.launch(FtxSalesStatisticsActivity.class, null);
        assertEquals("销售单数：" + (count + 1), text(now, R.id.tv_count));
        // Parsed as a double with a 0.01 margin, e.g. 100.0 before must read 167.9 after.
        assertEquals(money + 67.9, Double.parseDouble(text(now, R.id.tv_money).replace("销售金额：￥", "")), 0.01);

        // The today tab lists the new paid order, matched by the order_sn that detail returns.
        click(now, R.id.rb_today);
        String sn = detail(token, paid).getOrder_sn();
        // The expected text here is ￥67.9 while the payments screen shows ￥67.90, so each screen
        // formats the amount its own way.
        assertEquals("货款金额：￥67.9", text(row(now, R.id.listview, o -> sn.equals(((FtxUserOrderBean) o).getOrder_sn())), R.id.tv_money));
    }

    @Test
    public void goodsPaymentsMoveFromUnsettledToSettledWhenTheBuyerSigns() throws Exception {
        String id = paidOrder("102");
        String token = AppRun.signIn("13800000002", "123456", "1").getToken();
        Activity loans = AppRun.launch(FtxLoanManagementActivity.class, null);
        // A fresh paid order waits on the unsettled tab with the order status 待发货.
        click(loans, R.id.rb_not);
        View row = row(loans, R.id.listview, o -> id.equals(((FtxUserOrderBean) o).getOrder_id()));
        assertEquals("订单状态：待发货", text(row, R.id.tv_status_o));
        assertEquals("货款状态：未结算", text(row, R.id.tv_status_l));
        assertEquals("货款金额：￥67.90", text(row, R.id.tv_money));

        signedOrder(token, id);
        click(loans, R.id.rb_already);
        row = row(loans, R.id.listview, o -> id.equals(((FtxUserOrderBean) o).getOrder_id()));
        assertEquals("货款状态：已结算", text(row, R.id.tv_status_l));
        click(loans, R.id.rb_not);
        // Signing moves the row off the unsettled tab.
        assertNull(row(loans, R.id.listview, o -> id.equals(((FtxUserOrderBean) o).getOrder_id())));
    }

    @Test
    public void withdrawingTakesAllSettledPaymentsOnce() throws Exception {
        String token = AppRun.signIn("13800000002", "123456", "1").getToken();
        signedOrder(token, paidOrder("102"));
        Activity list = AppRun.launch(FtxWithDrawListActivity.class, null);
        // Records the withdrawable amount before withdrawing; the newest log entry must equal it
        // and its row shows it negated, e.g. "67.90" becomes "-67.90".
        String untake = text(list, R.id.tv_withdraw);

        withdrawAll(list);
        assertEquals("申请提现成功", ShadowToast.getTextOfLatestToast());
        ExtraListResponse<FtxLoanBean> log = app().mFtx2Api.getStoreTakelog(token, 1).execute().body();
        assertEquals("0.00", log.getUntake());
        assertEquals(untake, log.getResult().get(0).getValue());

        // Relaunched so the screen loads the figures again after the withdrawal.
        Activity again = AppRun.launch(FtxWithDrawListActivity.class, null);
        assertEquals("0.00", text(again, R.id.tv_withdraw));
        // A predicate that always matches picks the first row, which must be the withdrawal just
        // made.
        View first = row(again, R.id.listView, o -> true);
        assertEquals("申请货款提现", text(first, R.id.tv_title));
        assertEquals("-" + untake, text(first, R.id.tv_money));
        withdrawAll(again);
        // With nothing left to take, the second request is refused with a toast.
        assertEquals("没有可提现的货款", ShadowToast.getTextOfLatestToast());
    }

    private static void withdrawAll(Activity list) {
        // The title bar's right button opens the confirm dialog, and its enter button sends the
        // request.
        list.findViewById(R.id.titlebar_tv_right).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.alert_btn_enter);
    }
}
