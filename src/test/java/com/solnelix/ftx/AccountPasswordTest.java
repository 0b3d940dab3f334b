/*
 * Robolectric tests that work the password screens against the HTTP server AppRun.server() runs:
 * resetting the login password from sign-in, and setting and resetting the pay password. Each test
 * makes its own account with newAccount, which calls the API directly. It then drives the screens
 * with type and click and checks toasts, the next started activity and whether the screen
 * finished. Finally it confirms over the API or by signing in that the server accepts the new
 * password and, where checked, no longer the old one.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.WxApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Passwords: resetting the login password by SMS code from the sign-in screen, setting the pay
 * password and resetting it by SMS code; each on an account of its own made on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {
    /**
     * Seeded from the clock so separate runs start from different numbers; shared by every test in
     * this JVM, including other classes that call newAccount.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 1000000));

    @BeforeClass
    public static void startServer() {
        // the app must reach this sandbox's stand-in, also after a class run in another sandbox
        System.setProperty("ftx.api.url", AppRun.server().getBaseUrl());
    }

    private static WxApplication app() {
        return (WxApplication) RuntimeEnvironment.getApplication();
    }

    /** A new account on the stand-in (also used by the other Account tests), made as the sign-up screen makes it. */
    static String newAccount(String password) throws IOException {
        // The counter is reduced modulo 100000000 to fit eight digits, e.g. 42 gives
        // "13500000042".
        String mobile = String.format("135%08d", SEQ.incrementAndGet() % 100000000);
        // The code is sent and then read back from the server's record for that mobile, standing
        // in for the SMS the user would receive.
        app().mFtx2Api.postCaptchaSendNew(mobile, 2, null, "").execute();
        BaseResponse made = app().mFtx2Api.postUserSignup(mobile, password, AppRun.server().lastSmsCode(mobile)).execute().body();
        // Sign-up must answer errno 0, with errmsg shown if it doesn't.
        assertEquals(made.getErrmsg(), 0, made.getErrno());
        return mobile;
    }

    private static int checkPayPassword(String password) throws IOException {
        // The server's errno for a pay password check under the signed-in token; these tests
        // expect 0 for the current password and 3 for one that was replaced.
        return app().mFtx2Api.postCheckpassword(app().getUserToken(), password).execute().body().getErrno();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Each click is followed by AppRun.settle(1500) before the caller asserts on what it did.
        AppRun.settle(1500);
    }

    @Test
    public void forgottenLoginPasswordIsResetBySmsCode() throws IOException {
        String mobile = newAccount("old12345");
        // The forgotten-password link is looked up in the password tab fragment's view, not in the
        // activity's own layout.
        SignInActivity signIn = AppRun.launch(SignInActivity.class, null);
        ((Fragment) signIn.passwordTab).getView().findViewById(R.id.login_forget_passwords).performClick();
        AppRun.settle(100);
        // AppRun.follow yields the activity the sign-in screen started, which must be the reset
        // screen.
        Activity reset = AppRun.follow(signIn);
        assertEquals(ResetPasswordActivity.class, reset.getClass());
        type(reset, R.id.mobile_input, mobile);
        click(reset, R.id.send_captcha);
        assertEquals("验证码已发送", ((TextView) reset.findViewById(R.id.captcha_error_text)).getText().toString());
        type(reset, R.id.captcha_input, AppRun.server().lastSmsCode(mobile));
        type(reset, R.id.new_passwd_input, "new12345");
        type(reset, R.id.new_passwd_input_confirm, "new12345");
        click(reset, R.id.set_new_passwd);

        assertEquals("登录密码修改成功", ShadowToast.getTextOfLatestToast());
        // On success the reset screen starts sign-in and finishes; signing in with the new
        // password then proves the server stored it.
        assertEquals(SignInActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reset.isFinishing());
        assertEquals(mobile, AppRun.signIn(mobile, "new12345", null).getMobile());
    }

    @Test
    public void wrongSmsCodeLeavesTheLoginPasswordAsItWas() throws IOException {
        String mobile = newAccount("old12345");
        Activity reset = AppRun.launch(ResetPasswordActivity.class, null);
        type(reset, R.id.mobile_input, mobile);
        // No code was sent for this mobile in this test; the old password still signing in
        // afterwards shows the reset was refused.
        type(reset, R.id.captcha_input, "000000");
        type(reset, R.id.new_passwd_input, "new12345");
        type(reset, R.id.new_passwd_input_confirm, "new12345");
        click(reset, R.id.set_new_passwd);
        assertEquals("验证码错误", ((TextView) reset.findViewById(R.id.captcha_error_text)).getText().toString());
        assertNull(shadowOf(reset).getNextStartedActivity());
        assertNotNull(AppRun.signIn(mobile, "old12345", null));
    }

    @Test
    public void payPasswordIsSetOnTheAccount() throws IOException {
        AppRun.signIn(newAccount("pass1234"), "pass1234", null);
        // The set_password flag reads 1 for a new account and must read 2 once the pay password
        // screen has saved.
        assertEquals(1, app().getUserInfo().getSet_password());
        Activity set = AppRun.launch(SetPayPassWordsActivity.class, null);
        type(set, R.id.set_passwords_passwords, "246810");
        click(set, R.id.set_passwords_ok);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        assertEquals(2, app().getUserInfo().getSet_password());
        assertEquals(0, checkPayPassword("246810"));
    }

    @Test
    public void payPasswordIsResetBySmsCodeSentToTheUsersMobile() throws IOException {
        String mobile = newAccount("pass1234");
        AppRun.signIn(mobile, "pass1234", null);
        // A first pay password is set directly through the API so the reset has one to replace.
        app().mFtxApi.postUserSetpasswd(app().getUserToken(), "111111").execute();
        Activity reset = AppRun.launch(ResetPayPasswordActivity.class, null);
        // The screen masks the middle four digits, e.g. "13500000042" shows as "135****0042".
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7),
                ((TextView) reset.findViewById(R.id.for_get_passwords_phone_number)).getText().toString());
        click(reset, R.id.send_captcha);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.captcha_input, AppRun.server().lastSmsCode(mobile));
        type(reset, R.id.passwords_edit, "135790");
        click(reset, R.id.forget_pay_passwords_ok);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        assertEquals(0, checkPayPassword("135790"));
        assertEquals(3, checkPayPassword("111111"));
    }

    @Test
    public void wrongSmsCodeKeepsThePayPasswordResetOpenAndThePasswordAsItWas() throws IOException {
        AppRun.signIn(newAccount("pass1234"), "pass1234", null);
        app().mFtxApi.postUserSetpasswd(app().getUserToken(), "111111").execute();
        Activity reset = AppRun.launch(ResetPayPasswordActivity.class, null);
        type(reset, R.id.captcha_input, "000000");
        type(reset, R.id.passwords_edit, "135790");
        click(reset, R.id.forget_pay_passwords_ok);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code keeps the screen open, and the password set through the API still passes
        // the check.
        assertFalse(reset.isFinishing());
        assertEquals(0, checkPayPassword("111111"));
    }
}
