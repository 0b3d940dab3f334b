/*
 * Tests the buyer's and seller's order flows end to end against the local API server: the order
 * list by status and its row buttons, the order detail's actions and result codes, express
 * tracking, commenting, shipping with a scanned express number, and after-sale requests with
 * pictures and seller remarks. Each test makes a fresh order with newOrder, brings it to the
 * status it needs through the API, and drives the screens. It then checks the order on the server
 * with status(), so a screen cannot pass by showing the right text alone. Pickers and dialogs are
 * driven through the Robolectric shadows: pick() runs a picker activity for a result, and
 * confirm() presses a dialog's enter button.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.activitys.FtxAfterSaleDetailsActivity;
import com.solnelix.ftx.activitys.FtxApplyServicActivity;
import com.solnelix.ftx.activitys.FtxCustomerServiceActivity;
import com.solnelix.ftx.activitys.FtxMyOrderActivity;
import com.solnelix.ftx.activitys.FtxMyOrderDetailActivity;
import com.solnelix.ftx.activitys.FtxPaymentResultActivity;
import com.solnelix.ftx.activitys.FtxReMartActivity;
import com.solnelix.ftx.activitys.FtxShipDetailActivity;
import com.solnelix.ftx.activitys.FtxUserOrderCommentActivity;
import com.solnelix.ftx.models.FtxAfterSaleBean;
import com.solnelix.ftx.models.FtxOrdinaryOrder;
import com.solnelix.ftx.models.FtxUserService;
import com.solnelix.ftx.models.FtxUserUnapplication;
import com.solnelix.ftx.utils.WxApplication;
import com.solnelix.ftx.zxing.QRCodeScanActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import vn.tungdx.mediapicker.activities.MediaPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The buyer's orders against the API stand-in: the list by status with its row actions, the order
 * detail's actions, express tracking, commenting, scanning an express number, and after-sale
 * service (applying with a picture, the service list and details, the seller's remarks).
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    /**
     * Phone numbers of two seeded accounts; the seller signs in with a third argument of "1".
     */
    private static final String BUYER = "13800000001", SELLER = "13800000002";
    /**
     * Compared directly with the status the order detail API returns; newOrder only reaches
     * UNPAID, PAID, SHIPPED and SIGNED.
     */
    private static final int UNPAID = 1, PAID = 2, SHIPPED = 3, DONE = 4, SIGNED = 5, REFUNDING = 6;

    @BeforeClass
    public static void startServer() {
        // Started once for the class; orders made by one test stay on it, so tests find their own
        // rows by order id and not by position.
        AppRun.server();
    }

    @Test
    public void listShowsTheOrdersOfTheChosenTabAndOpensTheDetail() throws Exception {
        String token = buyer();
        String unpaid = newOrder(token, UNPAID), paid = newOrder(token, PAID);
        // The status extra is a string; "1" opens the unpaid tab.
        Activity list = AppRun.launch(FtxMyOrderActivity.class, new Intent().putExtra("status", "1"));
        ListView lv = list(list, R.id.order_listview);
        // The paid order must not be on the unpaid tab.
        assertFalse(at(lv, paid) >= 0);
        View row = row(lv, unpaid);
        assertEquals("待付款", text(row, R.id.te_zhuangtai));
        assertEquals("去付款", text(row, R.id.fukuang_btn));

        // rg_fail is the paid tab; switching reloads the list, so the wait follows.
        click(list, R.id.rg_fail);
        AppRun.settle(1500);
        assertFalse(at(lv, unpaid) >= 0);
        // at() counts the header in the position, which is what performItemClick expects.
        lv.performItemClick(null, at(lv, paid), 0);
        Activity detail = AppRun.follow(list);
        assertEquals(FtxMyOrderDetailActivity.class, detail.getClass());
        List<String> texts = AppRun.texts(detail);
        assertTrue(texts.toString(), texts.contains("买家已付款"));
        assertTrue(texts.toString(), texts.contains("收货人: 小王"));
        assertTrue(texts.toString(), texts.contains("临安山核桃 500g"));
        // The buyer's detail hides the ship button.
        assertEquals(View.GONE, detail.findViewById(R.id.fahuo).getVisibility()); // shipping is the store's
    }

    @Test
    public void rowRefundPutsThePaidOrderIntoRefund() throws Exception {
        String token = buyer(), id = newOrder(token, PAID);
        ListView lv = list(AppRun.launch(FtxMyOrderActivity.class, new Intent().putExtra("status", "2")), R.id.order_listview);
        // On a paid row, fukuang_btn asks for a refund; confirm() accepts the dialog and waits for
        // the request.
        click(row(lv, id), R.id.fukuang_btn);
        confirm();
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The row leaves the paid list, and the server holds the order as refunding.
        assertEquals(-1, at(lv, id));
        assertEquals(REFUNDING, status(token, id));
    }

    @Test
    public void rowConfirmReceiptSignsTheShippedOrder() throws Exception {
        String token = buyer(), id = newOrder(token, SHIPPED);
        ListView lv = list(AppRun.launch(FtxMyOrderActivity.class, new Intent().putExtra("status", "3")), R.id.order_listview);
        // On a shipped row the same button confirms receipt, which signs the order.
        click(row(lv, id), R.id.fukuang_btn);
        confirm();
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, at(lv, id));
        assertEquals(SIGNED, status(token, id));
    }

    @Test
    public void rowCancelDeletesTheUnpaidOrder() throws Exception {
        String token = buyer(), id = newOrder(token, UNPAID);
        ListView lv = list(AppRun.launch(FtxMyOrderActivity.class, new Intent().putExtra("status", "1")), R.id.order_listview);
        // Cancelling an unpaid order deletes it, so status() finds no order and gives -1.
        click(row(lv, id), R.id.quxiaodingdan_btn);
        confirm();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, at(lv, id));
        assertEquals(-1, status(token, id));
    }

    @Test
    public void detailRefundThenCancelRefund() throws Exception {
        String token = buyer(), id = newOrder(token, PAID);
        Activity detail = detail(id);
        assertEquals("申请退款", text(detail, R.id.quxiao_btn));
        click(detail, R.id.quxiao_btn);
        confirm();
        assertEquals(REFUNDING, status(token, id));
        // After the refund the detail closes with result code 0.
        assertTrue(detail.isFinishing());
        assertEquals(0, shadowOf(detail).getResultCode());

        // A fresh detail of the same order now offers to cancel the refund.
        detail = detail(id);
        assertEquals("取消退款", text(detail, R.id.quxiao_btn));
        click(detail, R.id.quxiao_btn);
        confirm();
        // Cancelling puts the order back to paid, and the detail returns code 8.
        assertEquals(PAID, status(token, id));
        assertEquals(8, shadowOf(detail).getResultCode());
    }

    @Test
    public void aRefundAskedFromTheAllTabChecksTheTabOfTheListReloaded() throws Exception {
        String token = buyer(), id = newOrder(token, PAID);
        Activity list = AppRun.launch(FtxMyOrderActivity.class, new Intent().putExtra("status", "0"));
        ListView lv = list(list, R.id.order_listview);
        lv.performItemClick(null, at(lv, id), 0);
        Activity detail = AppRun.follow(list);
        click(detail, R.id.quxiao_btn);
        confirm();
        // The detail's result is handed back to the list by hand, because Robolectric does not
        // deliver it between activities.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppRun.settle(1500);
        // the list reloads the paid orders (type 2), under their tab
        assertEquals(R.id.rg_fail, ((RadioGroup) list.findViewById(R.id.radio)).getCheckedRadioButtonId());
    }

    @Test
    public void detailConfirmReceiptSignsTheOrder() throws Exception {
        String token = buyer(), id = newOrder(token, SHIPPED);
        Activity detail = detail(id);
        assertEquals("确认收货", text(detail, R.id.fukuan_btn));
        click(detail, R.id.fukuan_btn);
        confirm();
        assertEquals(SIGNED, status(token, id));
        // Confirming receipt in the detail returns code 1.
        assertEquals(1, shadowOf(detail).getResultCode());
    }

    @Test
    public void detailDeletesTheUnpaidOrder() throws Exception {
        String token = buyer(), id = newOrder(token, UNPAID);
        Activity detail = detail(id);
        assertEquals("删除订单", text(detail, R.id.quxiao_btn));
        click(detail, R.id.quxiao_btn);
        confirm();
        assertEquals(-1, status(token, id));
        // Deleting returns RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void payingAgainGoesToThePaymentAndLeavesTheOrderUnpaid() throws Exception {
        String token = buyer(), id = newOrder(token, UNPAID);
        Activity detail = detail(id);
        assertEquals("去付款", text(detail, R.id.fukuan_btn));
        click(detail, R.id.fukuan_btn);
        Dialog pay = ShadowDialog.getLatestDialog();
        // Paying with no method chosen only shows a toast.
        click(pay, R.id.fukuan_btn);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // The layout_alipay option makes the payment screen start with pay_type 2.
        click(pay, R.id.layout_alipay);
        click(pay, R.id.fukuan_btn);
        AppRun.settle(1500);
        Intent payment = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(2, payment.getIntExtra("pay_type", 0));

        // A cancelled payment opens the result screen with its failure text and leaves the order
        // unpaid on the server.
        shadowOf(detail).receiveResult(payment, Activity.RESULT_CANCELED, null);
        Activity result = AppRun.follow(detail);
        assertEquals(FtxPaymentResultActivity.class, result.getClass());
        assertTrue(AppRun.texts(result).contains("支付失败"));
        assertEquals(UNPAID, status(token, id));
    }

    @Test
    public void shipDetailShowsTheCourierAndTheTracking() throws Exception {
        Activity detail = detail(newOrder(buyer(), SHIPPED));
        // The tracking link opens the ship detail, which shows the express number "SF1001" that
        // newOrder shipped with.
        click(detail, R.id.wuliu_detail);
        Activity ship = AppRun.follow(detail);
        assertEquals(FtxShipDetailActivity.class, ship.getClass());
        List<String> texts = AppRun.texts(ship);
        assertTrue(texts.toString(), texts.contains("快递公司：顺丰速运"));
        assertTrue(texts.toString(), texts.contains("快递单号：SF1001"));
        assertTrue(texts.toString(), texts.contains("卖家已发货（顺丰速运 SF1001）"));
    }

    @Test
    public void commentingTheSignedOrderFinishesIt() throws Exception {
        String token = buyer(), id = newOrder(token, SIGNED);
        // Status "4" opens the tab where signed orders wait for a comment.
        Activity list = AppRun.launch(FtxMyOrderActivity.class, new Intent().putExtra("status", "4"));
        View row = row(list(list, R.id.order_listview), id);
        assertEquals("去评价", text(row, R.id.fukuang_btn));
        click(row, R.id.fukuang_btn);
        Activity comment = AppRun.follow(list);
        assertEquals(FtxUserOrderCommentActivity.class, comment.getClass());
        // Sending before every goods has a rating shows a toast and sends nothing.
        click(comment, R.id.comment_btn);
        assertEquals("请给全部商品评级", ShadowToast.getTextOfLatestToast());

        ListView goods = (ListView) comment.findViewById(R.id.comment_list);
        // The row is built by the adapter for the first goods; the rating and text set on it are
        // what the send below takes.
        View line = goods.getAdapter().getView(0, null, goods);
        ((RadioGroup) line.findViewById(R.id.user_order_comment_level_group)).check(R.id.comment_good_radio);
        ((EditText) line.findViewById(R.id.user_order_comment_input)).setText("山核桃很香");
        click(comment, R.id.comment_btn);
        AppRun.settle(1500);
        assertEquals("感谢, 你的评论成功发表", ShadowToast.getTextOfLatestToast());
        // A sent comment returns code 1 and finishes the order (DONE).
        assertEquals(1, shadowOf(comment).getResultCode());
        assertEquals(DONE, status(token, id));
    }

    @Test
    public void scannedExpressNumberFillsTheShipDialogAndShips() throws Exception {
        String buyerToken = buyer(), id = newOrder(buyerToken, PAID);
        // The seller signs in within the app, so the detail below opens as the store's view.
        AppRun.signIn(SELLER, "123456", "1");
        Activity detail = AppRun.launch(FtxMyOrderDetailActivity.class,
                new Intent().putExtra("id", id).putExtra("notNormal", true).putExtra("status", 2));
        click(detail, R.id.fahuo);
        Dialog express = ShadowDialog.getLatestDialog();
        ((Spinner) express.findViewById(R.id.spinner)).setSelection(2);
        AppRun.settle(100);
        click(express, R.id.tv_scan);
        // the scan screen asks the gallery for a picture of the code: a PNG made with zxing's QRCodeWriter
        pick(detail, QRCodeScanActivity.class, qrPng("ZT7890123456"));
        assertEquals("ZT7890123456", ((EditText) express.findViewById(R.id.et_express)).getText().toString());

        click(express, R.id.tv_enter);
        AppRun.settle(1500);
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        // The buyer's token checks that the order is shipped on the server.
        assertEquals(SHIPPED, status(buyerToken, id));
    }

    @Test
    public void scanFromTheHomePageShowsTheTextOfACodeInTheDefaultEncoding() throws Exception {
        Activity scan = AppRun.launch(QRCodeScanActivity.class, new Intent());
        Intent chooser = shadowOf(scan).getNextStartedActivity();
        // The chooser answers with a PNG of a code holding non-ASCII text; the toast must show it
        // unchanged.
        shadowOf(scan).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(qrPng("Café Nº5")));
        assertEquals("Café Nº5", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void applyingForAReturnWithAPictureFilesTheRequest() throws Exception {
        // A shipped order, so its goods is offered for after-sale service.
        String token = buyer(), id = newOrder(token, SHIPPED);
        Activity service = AppRun.launch(FtxCustomerServiceActivity.class, new Intent().putExtra("status", "0"));
        ListView goods = list(service, R.id.customer_listview1);
        View row = row(goods, id);
        assertEquals("订单号: " + id, text(row, R.id.diangdanhao));
        // chakan_btn on the goods row opens the application screen.
        click(row, R.id.chakan_btn);
        Activity apply = AppRun.follow(service);
        assertEquals(FtxApplyServicActivity.class, apply.getClass());

        // tuihuo chooses a return.
        click(apply, R.id.tuihuo);
        ((EditText) apply.findViewById(R.id.feed_back_content)).setText("包装破损");
        click(apply, R.id.iv_addImg);
        // The image picker runs for a result, and the picked file is added to the images list.
        pick(apply, MediaPickerActivity.class, qrPng("photo"));
        AppRun.settle(1500);
        assertEquals(1, ((AdapterView<?>) apply.findViewById(R.id.listview_img)).getAdapter().getCount());
        click(apply, R.id.feed_back_ok);
        AppRun.settle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The request is read back from the server: its type text, note and one picture.
        FtxUserService filed = filed(token, id);
        assertEquals("退货", filed.getType_text());
        assertEquals("包装破损", filed.getNote());
        assertEquals(1, filed.getAlbum().size());

        // back on the after-sale screen the goods is no longer offered for a new request
        shadowOf(service).receiveResult(apply.getIntent(), shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
        AppRun.settle(1500);
        assertEquals(-1, at(goods, id));
    }

    @Test
    public void aPictureDeletedBeforeSendingIsNotFiled() throws Exception {
        String token = buyer(), id = newOrder(token, SHIPPED);
        Activity service = AppRun.launch(FtxCustomerServiceActivity.class, new Intent().putExtra("status", "0"));
        click(row(list(service, R.id.customer_listview1), id), R.id.chakan_btn);
        Activity apply = AppRun.follow(service);
        click(apply, R.id.tuihuo);
        ((EditText) apply.findViewById(R.id.feed_back_content)).setText("包装破损");
        // Two pictures are added, each after its own picker run and wait.
        for (String photo : new String[]{"first", "second"}) {
            click(apply, R.id.iv_addImg);
            pick(apply, MediaPickerActivity.class, qrPng(photo));
            AppRun.settle(1500);
        }
        AdapterView<?> images = apply.findViewById(R.id.listview_img);
        // The delete button of a row built by the adapter for the first picture removes it from
        // the adapter.
        click(images.getAdapter().getView(0, null, images), R.id.iv_delete);
        assertEquals(1, images.getAdapter().getCount());
        click(apply, R.id.feed_back_ok);
        AppRun.settle(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        FtxUserService filed = filed(token, id);
        // Only the remaining picture reaches the server.
        assertEquals(1, filed.getAlbum().size());
    }

    /** The after-sale request the stand-in holds for the buyer's order. */
    private static FtxUserService filed(String token, String orderId) throws Exception {
        FtxUserService filed = null;
        // Walks page 1 of the buyer's requests and keeps the last one for the order, or null when
        // there is none.
        for (FtxUserService s : app().mFtx2Api.getUserService(token, 1, 0).execute().body().getResult()) {
            filed = orderId.equals(s.getOrder_id()) ? s : filed;
        }
        return filed;
    }

    @Test
    public void rejectedRequestShowsInTheRejectedListWithItsReason() throws Exception {
        String token = buyer(), id = newOrder(token, SHIPPED);
        // The buyer files the request through the API with a note, so the seller can find it by
        // that note.
        assertEquals(0, app().mFtx2Api.postUserApplication(token, id, "102", "", 2, "尺寸不对", new HashMap<>()).execute().body().getErrno());
        String seller = sellerToken();
        String serviceId = sellerBean(seller, "尺寸不对").getId();
        // The seller rejects it with status 5 and a reason, which the buyer must then see.
        assertEquals(0, app().mFtx2Api.postStoreCheckstatus(seller, serviceId, 5, "已超过退换期限").execute().body().getErrno());

        // rg_bohui filters the service list to rejected requests.
        Activity service = services(R.id.rg_bohui);
        View row = row(list(service, R.id.customer_listview), id);
        assertEquals("售后要求: 尺寸不对", text(row, R.id.te_yaoqiu));
        assertEquals("平台审核: 已驳回", text(row, R.id.te_shenhe));
        click(row, R.id.chakan_btn);
        Activity details = AppRun.follow(service);
        assertEquals(FtxAfterSaleDetailsActivity.class, details.getClass());
        List<String> texts = AppRun.texts(details);
        assertTrue(texts.toString(), texts.contains("我的售后申请:"));
        assertTrue(texts.toString(), texts.contains("售后要求:换货"));
        assertTrue(texts.toString(), texts.contains("尺寸不对"));
        assertTrue(texts.toString(), texts.contains("已超过退换期限"));
    }

    @Test
    public void sellerRemarkIsSentAndKeptWithTheRequest() throws Exception {
        String token = buyer(), id = newOrder(token, SHIPPED);
        // A request filed with a different note, found below by that note.
        assertEquals(0, app().mFtx2Api.postUserApplication(token, id, "102", "", 3, "不能开机", new HashMap<>()).execute().body().getErrno());
        String seller = AppRun.signIn(SELLER, "123456", "1").getToken();
        // Status 2 puts the request into handling before the remark is sent.
        assertEquals(0, app().mFtx2Api.postStoreCheckstatus(seller, sellerBean(seller, "不能开机").getId(), 2, "").execute().body().getErrno());

        Activity remark = AppRun.launch(FtxReMartActivity.class,
                new Intent().putExtra("afterSaleBean", sellerBean(seller, "不能开机")).putExtra("position", 3));
        click(remark, R.id.tv_send);
        // Sending an empty remark only shows a toast.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) remark.findViewById(R.id.editText)).setText("已寄回维修");
        click(remark, R.id.tv_send);
        AppRun.settle(1500);
        // After sending, the input is cleared and the remark shows on the screen.
        assertEquals("", text(remark, R.id.editText));
        assertTrue(AppRun.texts(remark).contains("已寄回维修"));

        click(remark, R.id.titlebar_iv_back);
        // Back returns RESULT_OK with the position and the updated record.
        assertEquals(Activity.RESULT_OK, shadowOf(remark).getResultCode());
        Intent back = shadowOf(remark).getResultIntent();
        assertEquals(3, back.getIntExtra("position", 0));
        assertTrue(((FtxAfterSaleBean) back.getSerializableExtra("afterSaleBean")).getService_replay().contains("已寄回维修"));
        // A fresh read of the seller's record shows the remark was saved on the server.
        assertTrue(sellerBean(seller, "不能开机").getService_replay().contains("已寄回维修"));

        // the buyer reads the remark in the details of the request, which is being handled
        buyer();
        // rg_tongyi filters the service list to accepted requests.
        Activity service = services(R.id.rg_tongyi);
        click(row(list(service, R.id.customer_listview), id), R.id.chakan_btn);
        List<String> texts = AppRun.texts(AppRun.follow(service));
        assertTrue(texts.toString(), texts.contains("处理结果:处理中") && texts.contains("已寄回维修"));
    }

    // ---- helpers ----

    private static WxApplication app() {
        return (WxApplication) RuntimeEnvironment.getApplication();
    }

    private static String buyer() {
        // Signs in within the app and returns the token, so screens and API calls act as the
        // buyer.
        return AppRun.signIn(BUYER, "123456", null).getToken();
    }

    private static String sellerToken() throws Exception {
        // A direct API sign-in: the token comes back but the app's session is unchanged.
        return app().mFtx2Api.postUserSignin(SELLER, "123456", "1").execute().body().getResult().getToken();
    }

    /** A new order of one goods of shop 1 for the buyer, brought to the given status through the stand-in. */
    private static String newOrder(String token, int status) throws Exception {
        HashMap<String, String> goods = new HashMap<>();
        // One goods, 102, under the goods[0] key.
        goods.put("goods[0]", "102");
        String id = app().mFtx2Api.postOderSubmit(token, "小王", BUYER, "杭州市文三路1号", goods, 2, 0f, 0f, "", 0, "", 0, "",
                new HashMap<>(), null, new HashMap<>(), "", "", 0).execute().body().getResult().getOrder_id();
        // The steps build on each other: SHIPPED (3) is paid then shipped, and SIGNED (5) is paid,
        // shipped and then signed.
        if (status >= PAID) {
            // The server marks the order paid directly, so no payment screen is needed.
            assertTrue(AppRun.server().markOrderPaid(id));
        }
        if (status >= SHIPPED) {
            // The seller ships with status 3, express number "SF1001" and company 1.
            assertEquals(0, app().mFtx2Api.postStoreOrderstatus(sellerToken(), id, 3, "SF1001", 1).execute().body().getErrno());
        }
        if (status == SIGNED) {
            assertEquals(0, app().mFtx2Api.postOrderSign(token, id).execute().body().getErrno());
        }
        return id;
    }

    /** The order's status in the stand-in, -1 when the buyer no longer has it. */
    private static int status(String token, String id) throws Exception {
        com.solnelix.ftx.utils.DictResponse<com.solnelix.ftx.models.FtxOrderDetail> d =
                app().mFtx2Api.getOrderDetail(token, id).execute().body();
        // Any error reply, such as for a deleted order, counts as -1.
        return d.getErrno() == 0 ? d.getResult().getStatus() : -1;
    }

    /** The seller's newest after-sale record with the buyer's request text, as the seller's after-sale list has it. */
    private static FtxAfterSaleBean sellerBean(String seller, String note) throws Exception {
        // Page 1 of the store's records, fresh from the server on each call, so it shows changes
        // made since the last read.
        for (FtxAfterSaleBean b : app().mFtx2Api.getStoreService(seller, 1, 0).execute().body().getResult()) {
            if (note.equals(b.getService_note())) {
                return b;
            }
        }
        // Fails when no record carries the note.
        throw new AssertionError("no after-sale request " + note);
    }

    /** The buyer's after-sale service list, on the given filter of its requests. */
    private static Activity services(int filter) {
        Activity service = AppRun.launch(FtxCustomerServiceActivity.class, new Intent().putExtra("status", "0"));
        // rg_shouhouliebiao switches from the goods to the list of requests; each switch reloads,
        // so each is followed by a wait.
        click(service, R.id.rg_shouhouliebiao);
        AppRun.settle(1500);
        click(service, filter);
        AppRun.settle(1500);
        return service;
    }

    /** The order detail screen as the order list opens it. */
    private static Activity detail(String id) {
        // Only the id, as the list passes it, so the detail opens in the buyer's view.
        return AppRun.launch(FtxMyOrderDetailActivity.class, new Intent().putExtra("id", id));
    }

    private static void confirm() {
        // Presses the enter button of the latest dialog, then waits for the request it sends.
        click(ShadowDialog.getLatestDialog(), R.id.alert_btn_enter);
        AppRun.settle(1500);
    }

    static ListView list(Activity activity, int id) {
        // The ListView inside the pull-to-refresh wrapper, whose positions count its header.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** List position (counting the list's loading header) of the row of the order, -1 if none. */
    private static int at(ListView list, String orderId) {
        // getCount includes the header, whose item is no order, so it is skipped.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Three kinds of list items carry an order id; any other item gives null and never
            // matches.
            String id = item instanceof FtxOrdinaryOrder ? ((FtxOrdinaryOrder) item).getId()
                    : item instanceof FtxUserUnapplication ? ((FtxUserUnapplication) item).getOrder_id()
                    : item instanceof FtxUserService ? ((FtxUserService) item).getOrder_id() : null;
            if (orderId.equals(id)) {
                // With one header, the first order is at 1.
                return i;
            }
        }
        return -1;
    }

    /** The list's row of the order, as its adapter makes it. */
    static View row(ListView list, String orderId) {
        int at = at(list, orderId);
        assertTrue("order " + orderId + " not listed", at >= 0);
        // A new row view built from a null convertView, not the one on screen; clicks on it reach
        // the handlers the adapter sets.
        return list.getAdapter().getView(at, null, list);
    }

    /** Clicks the view, then runs the main looper once (ButterKnife takes no further click until it has). */
    private static void click(Object in, int id) {
        // Takes an Activity, a Dialog or a View as the place to look for the id.
        View view = in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Object in, int id) {
        // Takes an Activity, read from its decor view, or a View.
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs the picker screen (of the given type) that the screen started for a result: it asks the
     * system's content chooser, which answers with the file; its result goes back to the screen.
     */
    private static void pick(Activity from, Class<? extends Activity> type, Uri file) {
        // The screen must have started the picker of the expected class.
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), open.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, open);
        // Set before setup, so the picker knows its caller and can set a result for it.
        shadowOf(controller.get()).setCallingActivity(new ComponentName(from, from.getClass()));
        Activity picker = controller.setup().get();
        // The picker in turn asks the system's chooser for content.
        Intent chooser = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // The chooser answers with the file, which lets the picker finish with its own result.
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertTrue(picker.isFinishing());
        // The picker's result goes back to the screen under the intent that started it.
        shadowOf(from).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A PNG file of a QR code holding text, written by zxing's QRCodeWriter with its default encoding. */
    private static Uri qrPng(String text) throws Exception {
        // The 240 by 240 size must match the bitmap and both loops below.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Set modules are opaque black and the rest opaque white.
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        // Named after the text in the cache directory, so a second code with the same text
        // replaces the file.
        File file = new File(app().getCacheDir(), text + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URI, which the picker screens receive as the chosen content.
        return Uri.fromFile(file);
    }
}
