/*
 * Robolectric tests of the store's after-sale handling and comment replies, reusing the statically
 * imported helpers and API client from StoreOrderTest. Each after-sale test builds its own request
 * with serviceRequest: a paid order of goods 102, shipped by the store, then a return application
 * from the buyer. The screen is then driven by locating that request's row by id in the list
 * R.id.listView, which differs in case from the order list's id. Every outcome is checked twice,
 * on a freshly built row and in the stored request read back through getStoreService. The comment
 * test works on comments that already exist for goods 101.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.solnelix.ftx.activitys.FtxAfterSaleDetailsActivity;
import com.solnelix.ftx.activitys.FtxAfterSaleManagementActivity;
import com.solnelix.ftx.activitys.FtxCommentManagementActivity;
import com.solnelix.ftx.activitys.FtxReMartActivity;
import com.solnelix.ftx.models.FtxAfterSaleBean;
import com.solnelix.ftx.models.FtxCommentBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

import static com.solnelix.ftx.StoreOrderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store answers its buyers: after-sale requests (agree, receive, finish, reject, remark) and comments. */
@RunWith(RobolectricTestRunner.class)
public class StoreServiceTest {

    /**
     * Runs once before the class's tests so AppRun.server() is called before any API request.
     */
    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void agreedReturnIsReceivedAndFinishedWithTheStockBack() throws Exception {
        String token = AppRun.signIn("13800000002", "123456", "1").getToken();
        String id = serviceRequest(token, "茶叶受潮");
        Activity list = AppRun.launch(FtxAfterSaleManagementActivity.class, null);
        View row = request(list, id);
        assertEquals("申请中", text(row, R.id.tv_status));
        // A new request is listed with the applying status and the return requirement.
        assertEquals("售后要求：退货", text(row, R.id.tv_desc));
        row.findViewById(R.id.tv_details).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(FtxAfterSaleDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen is launched with the intent the row's button produced, so it must
        // show the buyer's note.
        assertEquals("茶叶受潮", text(AppRun.launch(FtxAfterSaleDetailsActivity.class, details), R.id.tv_desc));
        // The stock is read before agreeing so the finished return can be measured against it.
        int stock = stock(token);

        assertEquals("同意", text(row, R.id.tv_agree));
        click(row, R.id.tv_agree);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Agreeing sets the stored status to 2.
        assertEquals(2, stored(token, id).getStatus());
        // The finish button's label follows the status: confirm receipt at status 2, finish at
        // status 4.
        assertEquals("确认收货", text(request(list, id), R.id.tv_finish));
        click(request(list, id), R.id.tv_finish);
        assertEquals(4, stored(token, id).getStatus());
        assertEquals("完成", text(request(list, id), R.id.tv_finish));
        click(request(list, id), R.id.tv_finish);
        // The final state is checked by its status text rather than a number.
        assertEquals("已完成", stored(token, id).getStatus_text());
        // Finishing the return adds the one returned item back to goods 102's stock.
        assertEquals(stock + 1, stock(token));
    }

    @Test
    public void rejectingWantsAReasonWhichTheStoreKeeps() throws Exception {
        String token = AppRun.signIn("13800000002", "123456", "1").getToken();
        String id = serviceRequest(token, "不想要了");
        Activity list = AppRun.launch(FtxAfterSaleManagementActivity.class, null);
        request(list, id).findViewById(R.id.tv_reject).performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        // Confirming with no reason only shows a toast and leaves the stored status at 1.
        reject.findViewById(R.id.tv_enter).performClick();
        assertEquals("请输入驳回理由", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored(token, id).getStatus());

        ((EditText) reject.findViewById(R.id.editText)).setText("商品已拆封，不支持退货");
        // With a reason, the rejection is stored as status 5 and the dialog closes.
        click(reject, R.id.tv_enter);
        assertEquals(5, stored(token, id).getStatus());
        assertFalse(reject.isShowing());

        // A new screen is opened because the old one's list does not reload after the rejection.
        Activity again = AppRun.launch(FtxAfterSaleManagementActivity.class, null);
        // The rejected tab has to be selected before rejected requests appear in the list.
        click(again, R.id.rb_rejected);
        View row = request(again, id);
        // On rejected rows, the reject button becomes a button that shows the reason.
        assertEquals("驳回原因", text(row, R.id.tv_reject));
        row.findViewById(R.id.tv_reject).performClick();
        // The dialog shows the stored reason followed by a line break.
        assertEquals("商品已拆封，不支持退货\n", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_content));
    }

    @Test
    public void aRemarkOnAnAgreedRequestIsStoredAndListedAgain() throws Exception {
        String token = AppRun.signIn("13800000002", "123456", "1").getToken();
        String id = serviceRequest(token, "盒子压坏");
        // The request is agreed through the API with an empty remark, so the screen opens on an
        // agreed request.
        assertEquals(0, app().mFtx2Api.postStoreCheckstatus(token, id, 2, "").execute().body().getErrno());
        Activity list = AppRun.launch(FtxAfterSaleManagementActivity.class, null);
        View row = request(list, id);
        // On an agreed request, the agree button is relabeled as the remark button.
        assertEquals("备注", text(row, R.id.tv_agree));
        row.findViewById(R.id.tv_agree).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(FtxReMartActivity.class.getName(), open.getComponent().getClassName());

        Activity remark = AppRun.launch(FtxReMartActivity.class, open);
        ((EditText) remark.findViewById(R.id.editText)).setText("已联系快递理赔");
        click(remark, R.id.tv_send);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The list's string form shows exactly one stored reply, the one just sent.
        assertEquals("[已联系快递理赔]", stored(token, id).getService_replay().toString());

        Activity again = AppRun.launch(FtxAfterSaleManagementActivity.class, null);
        request(again, id).findViewById(R.id.tv_agree).performClick();
        Activity reopened = AppRun.launch(FtxReMartActivity.class, shadowOf(again).getNextStartedActivity());
        // The remark screen opened again lists the stored remark.
        assertTrue(AppRun.texts(reopened).toString(), AppRun.texts(reopened).contains("已联系快递理赔"));
    }

    @Test
    public void storeReadsAGoodsCommentsByLevelAndReplies() throws Exception {
        String token = AppRun.signIn("13800000002", "123456", "1").getToken();
        Activity comments = AppRun.launch(FtxCommentManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FtxCommentManagementActivity.class).putExtra("goodsId", "101"));
        // The screen's first tab lists the positive comment.
        assertNotNull(row(comments, R.id.listview, o -> "茶香浓郁，回购".equals(((FtxCommentBean) o).getContent())));
        // After switching tabs with rb_no, the list shows the other comment.
        click(comments, R.id.rb_no);
        View row = row(comments, R.id.listview, o -> "物流太慢".equals(((FtxCommentBean) o).getContent()));
        assertNotNull(row);

        row.findViewById(R.id.tv_reply).performClick();
        // The reply box is a PopupWindow, not a Dialog, so it is fetched through the application's
        // shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.editText)).setText("已催促快递，抱歉");
        click(popup.getContentView(), R.id.tv_enter);
        assertFalse(popup.isShowing());
        String replies = "";
        // Collects the replies of the matching comment only; other comments contribute an empty
        // list.
        for (FtxCommentBean c : app().mFtx2Api.getStoreCommentdetail(token, "101", 1, 1).execute().body().getResult())
            for (FtxCommentBean.ReplyBean r : c.getContent().equals("物流太慢") ? c.getReply() : new ArrayList<FtxCommentBean.ReplyBean>())
                replies += r.getContent() + ";";
        // Only the end is checked, so replies stored earlier do not affect the result, provided
        // the newest reply comes last.
        assertTrue(replies, replies.endsWith("已催促快递，抱歉;"));
    }

    /** A shipped order of goods 102 for which the buyer asks to return the goods; the request's id. */
    private static String serviceRequest(String storeToken, String note) throws Exception {
        String order = paidOrder("102");
        // The order must be shipped, status 3, before the buyer can apply for after-sale service.
        assertEquals(0, app().mFtx2Api.postStoreOrderstatus(storeToken, order, 3, "SF1", 1).execute().body().getErrno());
        // The application passes goods 102 and the type value 1, which the list shows as a return
        // requirement.
        assertEquals(0, app().mFtx2Api.postUserApplication(buyerToken(), order, "102", "", 1, note, new HashMap<>())
                .execute().body().getErrno());
        // Takes the first entry of the store's service list, so it relies on the newest request
        // being listed first.
        return app().mFtx2Api.getStoreService(storeToken, 1, 1).execute().body().getResult().get(0).getId();
    }

    private static View request(Activity list, String id) {
        // Unlike orderRow, this returns null when the request is missing, so callers then fail
        // with a NullPointerException.
        return row(list, R.id.listView, o -> id.equals(((FtxAfterSaleBean) o).getId()));
    }

    private static FtxAfterSaleBean stored(String token, String id) throws Exception {
        // The last argument is 0 here, and this list must include requests in every status the
        // tests reach, from 1 through 5 to finished.
        for (FtxAfterSaleBean b : app().mFtx2Api.getStoreService(token, 1, 0).execute().body().getResult())
            if (b.getId().equals(id)) return b;
        // Fails loudly when the request is absent instead of returning null.
        throw new AssertionError("no after-sale request " + id);
    }

    private static int stock(String token) throws Exception {
        // Reads only the first 20 goods, so goods 102 has to appear on that page.
        for (com.solnelix.ftx.models.FtxGoodsManageInfo g : app().mFtx2Api.getGoodsManageList(token, 1, 1, 20).execute().body().getResult())
            if ("102".equals(g.getSid())) return Integer.parseInt(g.getStocks());
        throw new AssertionError("goods 102 not on sale");
    }
}
