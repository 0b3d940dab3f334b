/*
 * Drives the app's phone, oil-card and QQ-coin recharge flows under Robolectric against a local
 * API server. Each test signs a user in, then either opens a recharge center through its
 * custom-scheme link or launches a confirm screen directly. It then goes through the item pick and
 * the pay-password or SMS dialog. It checks the texts on screen and the wealth balances read back
 * through the app's own API client. Balances are read before and after each payment, so the
 * assertions check the difference and not a seeded amount. The static helpers share the one
 * Application and its auth preferences, so token() returns whatever token the latest sign-in left
 * there.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.ftx.activitys.FtxMyOrderActivity;
import com.solnelix.ftx.activitys.FtxPaymentResultActivity;
import com.solnelix.ftx.activitys.FtxRechargeOrderConfimActivity;
import com.solnelix.ftx.activitys.FtxRechargeOrderConfimForFuyuanActivity;
import com.solnelix.ftx.activitys.FtxUseFuActivity;
import com.solnelix.ftx.models.FtxOrdinaryOrder;
import com.solnelix.ftx.models.Wealth;
import com.solnelix.ftx.utils.WxApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Phone, oil-card and QQ-coin top-ups: the recharge centers opened by their links, the order
 * confirm screens with the choice of 福豆/福元 (FtxUseFuActivity) and the submit, checked against
 * the API stand-in's stored data.
 */
@RunWith(RobolectricTestRunner.class)
public class WealthRechargeTest {

    /**
     * Runs once, before any test of the class, so the API server that the sign-ins and wealth()
     * calls depend on is up first.
     */
    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    /**
     * ButterKnife's @OnClick turns clicks off for a moment and back on from a main-looper post; a
     * test that ends right after such a click leaves them off for the next test of the JVM.
     */
    @Before
    public void clicksOn() throws Exception {
        // The field is static, hence the null receiver below, and setAccessible lets the test
        // write it although it is not public; without the reset, a later performClick could be
        // swallowed with no error.
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void phoneTopUpPaidWithFuyuanStoresAPaidOrderAndTakesTheFuyuan() throws Exception {
        AppRun.signIn("13800000001", "123456", null);
        // The balance is taken before the flow so the final check depends only on the 49 taken
        // off, e.g. 200 before must give 151 after.
        float before = wealth(Wealth.TYPE.POINT);
        Activity center = open(new Intent(Intent.ACTION_VIEW, Uri.parse("ftx2recharge://phone")));
        ((TextView) center.findViewById(R.id.et_tel)).setText("13800000001");
        clickItem(center, 0); // 50元, 49.00 福元
        assertEquals("mobile", text(center, R.id.tv_city));
        center.findViewById(R.id.tv_enter).performClick();
        // The confirm screen must be the 福元 variant; the pay-password dialog it opens is the one
        // enterPayPassword fills in.
        Activity confirm = AppRun.follow(center);
        assertEquals(FtxRechargeOrderConfimForFuyuanActivity.class, confirm.getClass());
        enterPayPassword("123456");
        Activity result = AppRun.follow(confirm);
        assertEquals(FtxPaymentResultActivity.class, result.getClass());
        // The 0.001 tolerance absorbs float rounding of the balance the API returns.
        assertEquals(before - 49f, wealth(Wealth.TYPE.POINT), 0.001);
        List<String> texts = AppRun.texts(result);
        assertTrue(texts.toString(), texts.contains("充值号码: 13800000001"));
        assertTrue(texts.toString(), texts.contains("支付成功"));
        // 福元 taken off the price leave no cash to show: the goods row and 我的订单 read 49 福元 alone
        assertTrue(texts.toString(), texts.contains("49福元"));
        // The first order of this result is taken as the one just paid, so its id must be the one
        // whose row is looked up in the order list below.
        FtxOrdinaryOrder order = app().mFtx2Api.getOrdinaryOrder(token(), 1, 2).execute().body().getResult().get(0);
        ListView list = MyOrdersTest.list(AppRun.launch(FtxMyOrderActivity.class, new Intent().putExtra("status", "2")),
                R.id.order_listview);
        // The row is found by the order's id rather than by position, and trim drops padding
        // around the price text.
        assertEquals("49福元", ((TextView) MyOrdersTest.row(list, order.getId()).findViewById(R.id.jiage_yigong)).getText().toString().trim());
    }

    @Test
    public void aUserWhoConfirmsBySmsGetsTheCodeDialogAndAWrongCodeIsRefused() throws Exception {
        // This user's payments are confirmed by an SMS code after the pay password, which is why a
        // second dialog appears.
        AppRun.signIn("13800000003", "123456", null);
        float before = wealth(Wealth.TYPE.POINT);
        Activity confirm = AppRun.launch(FtxRechargeOrderConfimForFuyuanActivity.class, new Intent(app(),
                FtxRechargeOrderConfimForFuyuanActivity.class).putExtra("rechargeId", "501").putExtra("rechargeTel", "13800000003"));
        enterPayPassword("123456");
        Dialog sms = ShadowDialog.getLatestDialog();
        assertEquals("手机号码：13800000003", ((TextView) sms.findViewById(R.id.tv_tel)).getText().toString());
        // The code is read from the server, so the test never has to guess it.
        String code = AppRun.server().lastSmsCode("13800000003");
        ((EditText) sms.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.tv_enter).performClick();
        // The toast and balance checks after this need the answer to the click to have been
        // handled first.
        AppRun.settle(1500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code must take nothing, so the balance equals the value read at the start.
        assertEquals(before, wealth(Wealth.TYPE.POINT), 0.001);
        ((EditText) sms.findViewById(R.id.et_code)).setText(code);
        sms.findViewById(R.id.tv_enter).performClick();
        AppRun.settle(1500);
        // Only the right code finishes the confirm screen, and only then are the 49 福元 taken.
        assertTrue(confirm.isFinishing());
        assertEquals(before - 49f, wealth(Wealth.TYPE.POINT), 0.001);
    }

    @Test
    public void cashOilCardTopUpStoresAnUnpaidOrderThatThePaymentStandInLeavesUnpaid() throws Exception {
        AppRun.signIn("13800000001", "123456", null);
        // the home page's web view adds isCash to the "rmb" links
        Activity center = open(new Intent(Intent.ACTION_VIEW, Uri.parse("ftx2fuelcardrmb://oil")).putExtra("isCash", true));
        assertEquals("油卡充值（现金）", text(center, R.id.titlebar_tv_title));
        ((TextView) center.findViewById(R.id.et_tel)).setText("1000113200001234");
        clickItem(center, 0); // 100元, 98.00 in cash
        center.findViewById(R.id.tv_enter).performClick();
        Activity confirm = AppRun.follow(center);
        assertEquals(FtxRechargeOrderConfimActivity.class, confirm.getClass());
        TextView enter = confirm.findViewById(R.id.tv_enter);
        assertEquals("去付款", enter.getText().toString());
        enter.performClick();
        AppRun.settle(1500);
        // peekNextStartedActivity leaves the intent queued, unlike getNextStartedActivity, so the
        // follow(confirm) below can still pick it up.
        Intent pay = shadowOf(confirm).peekNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(PayActivity.PAY_TYPE_ALIPAY, pay.getIntExtra("pay_type", 0));
        // pay_info holds a JSON-encoded string, so Gson turns it back into the plain text before
        // the amount is searched.
        String payInfo = new com.google.gson.Gson().fromJson(pay.getStringExtra("pay_info"), String.class);
        assertTrue(payInfo, payInfo.contains("amount=98.00"));
        // the payment stand-in answers "not paid"; the confirm screen then shows the stored order
        Activity payment = AppRun.follow(confirm);
        AppRun.settle(1500);
        assertTrue(payment.isFinishing());
        // Robolectric does not pass results between launched activities by itself, so the payment
        // screen's result code and intent are handed to the confirm screen here.
        shadowOf(confirm).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        Activity result = AppRun.follow(confirm);
        List<String> texts = AppRun.texts(result);
        assertTrue(texts.toString(), texts.contains("支付失败"));
        // The result row shows the face value (100.00) and not the 98.00 cash price the pay_info
        // carried.
        assertTrue(texts.toString(), texts.contains("油卡充值100.00元"));
    }

    @Test
    public void qqCoinTopUpPaidWithFuyuanTakesTheSalesPrice() throws Exception {
        AppRun.signIn("13800000001", "123456", null);
        float before = wealth(Wealth.TYPE.POINT);
        Activity center = open(new Intent(Intent.ACTION_VIEW, Uri.parse("ftx2qqcoin://qq")));
        ((TextView) center.findViewById(R.id.et_tel)).setText("10001");
        // Although this confirm screen is the plain one and not the 福元 variant, the payment below
        // still takes 福元.
        clickItem(center, 0); // 10元, 9.80
        center.findViewById(R.id.tv_enter).performClick();
        Activity confirm = AppRun.follow(center);
        assertEquals(FtxRechargeOrderConfimActivity.class, confirm.getClass());
        enterPayPassword("123456");
        Activity result = AppRun.follow(confirm);
        assertEquals(FtxPaymentResultActivity.class, result.getClass());
        // 9.8f is the sales price of the 10元 item, not its face value.
        assertEquals(before - 9.8f, wealth(Wealth.TYPE.POINT), 0.001);
        assertTrue(AppRun.texts(result).toString(), AppRun.texts(result).contains("Q币充值10.00元"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // for the screenshot
    public void qqCoinConfirmPaintsItsOwnPageOverItsSeeThroughWindow() throws Exception {
        AppRun.signIn("13800000001", "123456", null);
        Activity confirm = qqCoinConfirm();
        AppRun.screenshot(confirm, "qq_coin_confirm");
        // The first child of android.R.id.content is the root of the screen's own layout, and its
        // background must cover the window completely (OPAQUE) so nothing below the see-through
        // window shows through.
        Drawable page = ((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0).getBackground();
        assertNotNull(page);
        assertEquals(PixelFormat.OPAQUE, page.getOpacity());
    }

    @Test
    public void fuyuanChosenForATopUpGoesBackToTheConfirmScreen() {
        AppRun.signIn("13800000001", "123456", null);
        Activity confirm = qqCoinConfirm();
        confirm.findViewById(R.id.layout_integralpay).performClick();
        Activity use = AppRun.follow(confirm);
        assertEquals(FtxUseFuActivity.class, use.getClass());
        // The limit shown equals the 9.8 sales price of item 521, the most 福元 this order can take.
        assertEquals("(该笔订单最多可使用9.8福元)", text(use, R.id.tv_max));
        type(use, R.id.editText, "5");
        use.findViewById(R.id.tv_enter).performClick();
        assertTrue(use.isFinishing());
        Intent back = shadowOf(use).getResultIntent();
        // The default 0 makes a missing useIntegral extra fail the check instead of passing it.
        assertEquals(5f, back.getFloatExtra("useIntegral", 0), 0.001);
        // getNextStartedActivityForResult gives back the intent and request the confirm screen
        // used, which receiveResult needs to route the result to it.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
                shadowOf(use).getResultCode(), back);
        AppRun.settle(1500);
        // 5 福元 chosen offset ¥5.0 of the price, as the end of the label shows.
        assertTrue(text(confirm, R.id.tv_integral), text(confirm, R.id.tv_integral).endsWith("已抵现￥5.0"));
    }

    @Test
    public void fudouBeyondTheOrdersLimitIsRefused() {
        AppRun.signIn("13800000001", "123456", null);
        // the top-up is already covered by 福元, so the screen leaves no room for 福豆
        Activity confirm = qqCoinConfirm();
        confirm.findViewById(R.id.layout_fudopay).performClick();
        Activity use = AppRun.follow(confirm);
        assertEquals("(该笔订单最多可使用0.0福豆)", text(use, R.id.tv_max));
        type(use, R.id.editText, "1");
        use.findViewById(R.id.tv_enter).performClick();
        // Any positive amount is over a limit of 0.0, so 1 福豆 is refused with a toast.
        assertEquals("使用福豆数量超过订单限制", ShadowToast.getTextOfLatestToast());
        // A refusal keeps the screen open so the user can correct the amount.
        assertFalse(use.isFinishing());
        AppRun.settle(100);
    }

    // ---- helpers ----

    /** The confirm screen of a 10元 QQ-coin top-up as its center opens it, pay password dialog closed. */
    private static Activity qqCoinConfirm() {
        Activity confirm = AppRun.launch(FtxRechargeOrderConfimActivity.class,
                new Intent(app(), FtxRechargeOrderConfimActivity.class)
                        .putExtra("rechargeId", "521").putExtra("rechargeTel", "10001").putExtra("type", 4));
        // This assumes the screen opened its pay-password dialog during launch; otherwise
        // getLatestDialog gives null and this line throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        return confirm;
    }


    private static WxApplication app() {
        // The cast holds only because Robolectric builds the application class named in the app's
        // manifest.
        return (WxApplication) RuntimeEnvironment.getApplication();
    }

    private static String token() {
        // null when no user is signed in, which the API calls below then send as the token.
        return app().getAuthSharedPreferences().getString("token", null);
    }

    /**
     * Each entry is matched by the enum constant's ordinal, so the order in which Wealth.TYPE
     * declares its constants must match the API's type numbers.
     */
    private static float wealth(Wealth.TYPE type) throws Exception {
        for (Wealth w : app().mFtx2Api.getWealth(token(), 1).execute().body().getResult())
            if (w.getType() == type.ordinal()) return w.getValue();
        // A missing type fails the test instead of yielding 0, which could make a balance
        // difference look right by accident.
        throw new AssertionError("no wealth of type " + type);
    }

    /** Opens the screen a web link of the home page opens (the app's manifest resolves it). */
    private static Activity open(Intent intent) {
        // Robolectric resolves the link through the intent filters of the app's manifest; null
        // means no screen declares this scheme and host.
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen takes " + intent.getDataString(), info);
        // The intent is made explicit so launch starts exactly the resolved class, while extras
        // such as isCash stay on it.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        try {
            return AppRun.launch(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clickItem(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // measure with 0 (an unspecified spec) and a 480x800 layout create the row views; without
        // a layout findViewHolderForAdapterPosition gives null and the click throws.
        list.measure(0, 0); // lays out the rows the stand-in's list brought
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The pick is handled before the test reads fields such as tv_city or clicks tv_enter.
        AppRun.settle(1000);
    }

    private static void enterPayPassword(String password) {
        // Takes the newest dialog, so it must be called right after the step that opens the
        // pay-password dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no pay password dialog", dialog);
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText(password);
        dialog.findViewById(R.id.tv_enter).performClick();
        AppRun.settle(1500);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }
}
