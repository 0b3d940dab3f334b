/*
 * Robolectric tests of the buyer's accounts, which read each balance through getWealth by the
 * Wealth.TYPE ordinal before and after driving a screen. Each account test signs in first, because
 * token() relies on the token the app keeps in its auth preferences. The record-list test makes a
 * change through the API and then reads it on screen. The recharge and exchange tests type amounts
 * and the pay password into their dialogs and then compare stored balances. The two payment-plugin
 * tests launch the plugin activity with a prepared request and check the failure dialogs it
 * raises, first on a normal start and then after a rebuild from saved state.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.solnelix.ftx.models.FtxCartCalculate;
import com.solnelix.ftx.models.Wealth;
import com.solnelix.ftx.utils.WxApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's accounts: a wealth kind's record list, topping up the balance, exchanging 福分 for
 * 福豆, and the Brinetec payment screen, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WealthAccountTest {

    /**
     * Runs once before the class's tests so AppRun.server() is called before any API request.
     */
    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @Test
    public void recordListShowsTheStoredRecordsAndBalanceOfTheKind() throws Exception {
        AppRun.signIn("13800000001", "123456", null);
        // a change of 福分 the stand-in records: 1 福分 exchanged for 福豆
        assertEquals(0, app().mFtxApi.postWealthPointchange(token(), 1f, "123456").execute().body().getErrno());
        // The balance is read after the change so the screen is compared with the current value.
        float fufen = wealth(Wealth.TYPE.YUNJIFEN);
        // as the user center opens it for the 福分 row
        Activity list = AppRun.launch(AccountDetailActivity.class, new Intent(app(), AccountDetailActivity.class)
                .putExtra("treasureType", Wealth.TYPE.YUNJIFEN.ordinal()).putExtra("balanceMoney", "0.00"));
        assertEquals("我的福分", text(list, R.id.back_tittle_bar_middle_text));
        // The extra says "0.00" but the screen must show the fetched balance with two decimals,
        // for example 12.5 as "12.50", so a screen that only echoed the extra would fail.
        assertEquals(String.format("%.2f", fufen), text(list, R.id.my_balance_money));
        List<String> texts = AppRun.texts(list);
        // the kind and its balance show above the records
        assertEquals(texts.toString(), String.format("%.2f", fufen), texts.get(texts.indexOf("我的福分:") + 1));
        // A record row reads as its title, then the signed amount, then the kind with that amount.
        int row = texts.indexOf("福分兑换福豆");
        assertTrue(texts.toString(), row >= 0);
        assertEquals("-1.00", texts.get(row + 1));
        assertEquals("福分:-1.00", texts.get(row + 2));
    }

    @Test
    public void balanceTopUpHandsTheStandInsPayInfoToThePaymentScreenAndStaysUnpaid() throws Exception {
        AppRun.signIn("13800000001", "123456", null);
        float balance = wealth(Wealth.TYPE.BALANCE);
        Activity recharge = recharge(R.id.recharge_zhifubao);
        // peek leaves the intent in place, so AppRun.follow can still start the payment screen
        // from it.
        Intent pay = shadowOf(recharge).peekNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(PayActivity.PAY_TYPE_ALIPAY, pay.getIntExtra("pay_type", 0));
        // pay_info holds a JSON-encoded string, which Gson decodes before its amount=100.00 field
        // is checked against the 100 typed in.
        String payInfo = new com.google.gson.Gson().fromJson(pay.getStringExtra("pay_info"), String.class);
        assertTrue(payInfo, payInfo.contains("amount=100.00"));
        Activity payment = AppRun.follow(recharge);
        AppRun.settle(1500);
        assertTrue(payment.isFinishing());
        // Robolectric does not deliver activity results by itself, so the payment screen's result
        // is handed back to the recharge screen manually.
        shadowOf(recharge).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付结果通知", shadowOf(notice).getTitle().toString());
        assertEquals("100", text(recharge, R.id.recharge_money));
        // An unpaid top-up must leave the stored balance unchanged; 0.001 absorbs float rounding.
        assertEquals(balance, wealth(Wealth.TYPE.BALANCE), 0.001);
    }

    @Test
    public void balanceTopUpFromTooLittleGoodsPaymentIsRefusedAndMovesNothing() throws Exception {
        AppRun.signIn("13800000001", "123456", null);
        float balance = wealth(Wealth.TYPE.BALANCE);
        recharge(R.id.recharge_huokuan);
        // The refusal comes back as a toast, and the balance is then checked to be unchanged.
        assertEquals("货款余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(balance, wealth(Wealth.TYPE.BALANCE), 0.001);
    }

    @Test
    public void fufenExchangedForFudouChangesTheStoredBalances() throws Exception {
        AppRun.signIn("13800000001", "123456", null);
        float fufen = wealth(Wealth.TYPE.YUNJIFEN), fudou = wealth(Wealth.TYPE.FUDOU);
        FtxCartCalculate quote = quote();
        // Launches the exchange screen from the allbeanskill package with the quote it expects as
        // an extra.
        Activity use = AppRun.launch(com.solnelix.ftx.allbeanskill.FtxUseFuActivity.class,
                new Intent(app(), com.solnelix.ftx.allbeanskill.FtxUseFuActivity.class)
                        .putExtra("type", "福豆").putExtra("cartCalculate", quote));
        use.findViewById(R.id.tv_exchange).performClick();
        Dialog exchange = ShadowDialog.getLatestDialog();
        ((EditText) exchange.findViewById(R.id.editText)).setText("10");
        // With 10 typed in, the dialog shows 20.0 as the result, a rate of two per unit.
        assertTrue(((TextView) exchange.findViewById(R.id.tv_exchange)).getText().toString().endsWith("20.0福豆"));
        confirmWithPayPassword(exchange);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertFalse(exchange.isShowing());
        // The stored balances move by the same amounts the dialog showed: minus 10 and plus 20.
        assertEquals(fufen - 10, wealth(Wealth.TYPE.YUNJIFEN), 0.001);
        assertEquals(fudou + 20, wealth(Wealth.TYPE.FUDOU), 0.001);
        // String.valueOf on the float gives a form such as "35.0", which the screen must match.
        assertEquals(String.valueOf(fudou + 20), text(use, R.id.tv_num));
    }

    @Test
    public void aLoneDecimalPointIsTakenAndASecondExchangeCountsTheFirst() throws Exception {
        AppRun.signIn("13800000001", "123456", null);
        FtxCartCalculate quote = quote();
        // Two screens with the same class name, in different packages, are put through the same
        // steps.
        for (Class<? extends Activity> type : java.util.Arrays.asList(com.solnelix.ftx.activitys.FtxUseFuActivity.class,
                com.solnelix.ftx.allbeanskill.FtxUseFuActivity.class)) {
            Activity use = AppRun.launch(type, new Intent(app(), type).putExtra("type", "福豆").putExtra("cartCalculate", quote));
            ((EditText) use.findViewById(R.id.editText)).setText(".");
            for (int i = 0; i < 2; i++) {
                use.findViewById(R.id.tv_exchange).performClick();
                Dialog exchange = ShadowDialog.getLatestDialog();
                ((EditText) exchange.findViewById(R.id.editText)).setText(".");
                ((EditText) exchange.findViewById(R.id.editText)).setText("10");
                confirmWithPayPassword(exchange);
                assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
            }
            // Both screens get the same quote, so each one subtracts only its own two exchanges of
            // 10 from the quote's figure; a figure of 100 must show as 80.
            assertTrue(type.getName(), text(use, R.id.tv_exchange_tips).endsWith("(您有" + (quote.getCloud_point() - 20) + "福分可用)"));
        }
    }

    /** The signed-in user's quote for goods 102, which the 福分 exchange screens take. */
    private static FtxCartCalculate quote() throws Exception {
        HashMap<String, String> ids = new HashMap<>();
        // The goods are sent as indexed form fields, with "ids[0]" for goods 102.
        ids.put("ids[0]", "102");
        return app().mFtx2Api.postCartCalculate(token(), ids, 0, 0, null).execute().body().getResult();
    }

    /** Confirms the open exchange dialog with the pay password. */
    private static void confirmWithPayPassword(Dialog exchange) {
        exchange.findViewById(R.id.tv_enter).performClick();
        // After the first click, the latest dialog is the password dialog that the exchange dialog
        // opened.
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_pwd)).setText("123456");
        password.findViewById(R.id.tv_enter).performClick();
        // Gives the exchange call time to return so the toast and balances can be read.
        AppRun.settle(1500);
    }

    @Test
    public void brinetecPaymentScreenRunsAndReportsThatThePaymentFailed() {
        // The permissions are granted before launch so the plugin starts without asking for them.
        shadowOf(app()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.RECEIVE_SMS", "android.permission.READ_SMS");
        // as the order screens start it for a UnionPay (pay type 5) order
        Activity plugin = AppRun.launch(BrinetecPluginLoadingActivity.class,
                new Intent(app(), BrinetecPluginLoadingActivity.class)
                        .putExtra("upPay.Req", "{\"MerchOrderId\":\"1001\",\"TxnAmt\":\"98.00\"}")
                        .putExtra("Broadcast", "com.solnelix.ftx.brinetec").putExtra("Environment", "01"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        // The plugin reports the failed request in its dialog with code 3001.
        assertEquals("支付请求失败[3001]！", shadowOf(alert).getMessage().toString());
        // The same code is also kept in the plugin's shared preferences under ErrorInfo.
        String errors = app().getSharedPreferences("brinetec_plugin", 0).getString("ErrorInfo", "");
        assertTrue(errors, errors.contains("3001"));
        // Pressing the positive button makes the plugin screen finish.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle(100);
        assertTrue(plugin.isFinishing());
    }

    @Test
    public void aBrinetecScreenRebuiltFromItsSavedStateAsksHowThePaymentEnded() {
        shadowOf(app()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.RECEIVE_SMS", "android.permission.READ_SMS");
        // setup() takes the activity through its create, start and resume steps before the
        // rebuild.
        ActivityController<BrinetecPluginLoadingActivity> plugin = Robolectric.buildActivity(BrinetecPluginLoadingActivity.class,
                new Intent(app(), BrinetecPluginLoadingActivity.class)
                        .putExtra("upPay.Req", "{\"MerchOrderId\":\"1001\",\"TxnAmt\":\"98.00\"}")
                        .putExtra("Broadcast", "com.solnelix.ftx.brinetec").putExtra("Environment", "01")).setup();
        AppRun.settle(100);
        // the system rebuilds the screen from the state it saved
        plugin.recreate();
        AppRun.settle(100);
        // After the rebuild, the plugin asks for the payment result and reports that query's
        // failure, not the original request's.
        assertEquals("查询支付结果失败[3001]！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    // ---- helpers ----

    /** Tops up 100 on the recharge screen with the pay way's radio button and the pay password. */
    private static Activity recharge(int payWay) {
        Activity recharge = AppRun.launch(RechargeActivity.class, null);
        ((TextView) recharge.findViewById(R.id.recharge_money)).setText("100");
        recharge.findViewById(payWay).performClick();
        recharge.findViewById(R.id.rechage_ok).performClick();
        // The confirm button opens an alert that asks for the pay password.
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) password.findViewById(R.id.pay_password_input)).setText("123456");
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the recharge call time to return before the caller inspects the screen.
        AppRun.settle(1500);
        return recharge;
    }

    private static WxApplication app() {
        return (WxApplication) RuntimeEnvironment.getApplication();
    }

    private static String token() {
        // Returns null if no sign-in has stored a token.
        return app().getAuthSharedPreferences().getString("token", null);
    }

    static float wealth(Wealth.TYPE type) throws Exception {
        for (Wealth w : app().mFtx2Api.getWealth(token(), 1).execute().body().getResult())
            if (w.getType() == type.ordinal()) return w.getValue();
        // Fails when the account has no balance of the requested kind.
        throw new AssertionError("no wealth of type " + type);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
