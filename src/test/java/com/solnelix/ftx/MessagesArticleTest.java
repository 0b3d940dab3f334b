/*
 * Checks the article screens against the local API server: the article list fragment opens an
 * article in the detail screen, and the detail screen, opened on a point-payment request, takes
 * points only after the right pay password. Each test drives real activities through Robolectric.
 * It waits on AppRun.settle for the network replies and reads the member's point balance straight
 * from the server before and after a payment. The balance reads go through points(), which calls
 * the same API the app uses with the signed-in token.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.fragments.ArticleFragment;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.WxApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article list and the detail screen it opens, and the detail screen's point-payment request.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesArticleTest {

    @BeforeClass
    public static void startServer() {
        // Starts the API server once for the class; the list, the detail screen and the balance
        // reads all get their data from it.
        AppRun.server();
    }

    @Test
    public void articleListShowsTheArticlesAndOpensOneInTheDetailScreen() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its list view exists before the wait below
        // lets the article request answer.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ArticleFragment()).commitNow();
        AppRun.settle(1500);
        // Gathers the shown texts of the host, so the assertion message lists everything on screen
        // when an article title is missing.
        List<String> texts = AppRun.texts(host);
        assertTrue(texts.toString(), texts.contains("龙井茶的冲泡方法") && texts.contains("平台公告"));

        ListView list = ((PullToRefreshListView) host.findViewById(R.id.article_list_view)).getRefreshableView();
        // Positions count the list's header views, so header count plus one is the second article
        // row; with one header that is position 2, the article whose detail is checked below.
        int row = list.getHeaderViewsCount() + 1;
        // The same number is passed as position and id, and the child at that index is the row on
        // screen, so the fragment's item click handler sees a real row.
        list.performItemClick(list.getChildAt(row), row, row);
        Activity detail = AppRun.follow(host);
        assertEquals(ArticleDetailActivity.class, detail.getClass());
        texts = AppRun.texts(detail);
        assertTrue(texts.toString(), texts.contains("文章详情") && texts.contains("山核桃的挑选") && texts.contains("吃货指南"));
        assertEquals("https://www.shop.example/article/2",
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        // an article offers no payment
        assertEquals(View.GONE, detail.findViewById(R.id.message_pay_confirm_btn).getVisibility());
    }

    @Test
    public void pointPaymentRequestTakesThePointsOnlyWithTheRightPayPassword() {
        AppRun.signIn("13800000001", "123456", null);
        // The balance is read before the payment, so the later check compares a difference and
        // does not depend on how many points the seeded member has.
        double before = points();
        Activity detail = AppRun.launch(ArticleDetailActivity.class, pointRequest("802"));
        // Unlike an article, a payment request shows the pay button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.message_pay_confirm_btn).getVisibility());
        detail.findViewById(R.id.message_pay_confirm_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the requested 10 points with two decimals, as "10.00".
        assertEquals("10.00", ((TextView) dialog.findViewById(R.id.pay_passwords_point)).getText().toString());

        ((EditText) dialog.findViewById(R.id.pay_password_input)).setText("654321");
        // A wrong password first: the dialog must stay open and no points may leave the balance.
        dialog.findViewById(R.id.pay_passwords_ok).performClick();
        AppRun.settle(1500);
        assertTrue(dialog.isShowing());
        // Doubles are compared with a 0.001 tolerance, so a balance returned as 89.99999 for 90
        // still passes.
        assertEquals(before, points(), 0.001);

        ((EditText) dialog.findViewById(R.id.pay_password_input)).setText("123456");
        dialog.findViewById(R.id.pay_passwords_ok).performClick();
        AppRun.settle(1500);
        // The right password closes the request with the success toast, and exactly the 10
        // requested points are gone.
        assertEquals("福元扣除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 10, points(), 0.001);
    }

    @Test
    public void pointPaymentIsTakenWhereTheLocaleWritesADecimalComma() {
        AppRun.signIn("13800000001", "123456", null);
        double before = points();
        // The default locale is saved so it can be put back; under Locale.GERMANY, 10 is written
        // "10,00", and the payment must still go through.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // A different request id from the other payment test, so each test pays a request of
            // its own.
            Activity detail = AppRun.launch(ArticleDetailActivity.class, pointRequest("803"));
            detail.findViewById(R.id.message_pay_confirm_btn).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.pay_password_input)).setText("123456");
            dialog.findViewById(R.id.pay_passwords_ok).performClick();
            AppRun.settle(1500);
        } finally {
            // Restored in finally, so a failing step cannot leave the German locale for the tests
            // that run after this one in the same JVM.
            Locale.setDefault(locale);
        }
        assertEquals("福元扣除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 10, points(), 0.001);
    }

    /** The detail screen opened on a shop's request (message id) to pay 10 福元. */
    private static Intent pointRequest(String id) {
        // The screen reads informationType and the request as a JSON string in "message"; the
        // request asks 10 points from the shop named in it.
        return new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("informationType", 1)
                .putExtra("message", "{\"id\":\"" + id + "\",\"type\":4,\"is_done\":0,\"order_id\":\"\",\"shop_name\":\"西湖茶庄\",\"point\":10}");
    }

    /**
     * The member's point balance as the server holds it, for the signed-in token.
     */
    private static double points() {
        WxApplication app = (WxApplication) RuntimeEnvironment.getApplication();
        try {
            // Walks page 1 of the wealth list and returns the value of the first entry whose type
            // is the POINT ordinal.
            for (com.solnelix.ftx.models.Wealth w : app.mFtx2Api.getWealth(app.getUserToken(), 1).execute().body().getResult()) {
                if (w.getType() == com.solnelix.ftx.models.Wealth.TYPE.POINT.ordinal()) {
                    return w.getValue();
                }
            }
        } catch (java.io.IOException e) {
            // A failed call becomes an unchecked error, so the tests need not declare IOException.
            throw new IllegalStateException(e);
        }
        // Reached only when the list has no point entry, which fails the test at once.
        throw new AssertionError("no points");
    }
}
