/*
 * Drives the sign-in screen in Robolectric against the local API stub server and checks what a
 * sign-in leaves behind: the token and user info in the application, the remembered number, the
 * stored role, and the next screen started. Each test launches a fresh SignInActivity through
 * AppRun and fills fields inside the password or code tab fragment. The click helper then waits on
 * the main looper so the network reply is handled before the asserts run.
 */
package com.solnelix.ftx;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.activitys.FtxUserCenterActivity;
import com.solnelix.ftx.utils.PrefUtils;
import com.solnelix.ftx.utils.WxApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sign-in screen: password sign-in on its first page, SMS-code sign-in on its second, with the
 * role chosen by the tabs; each against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest {

    /**
     * Runs once before the class's tests, so the URL is set before any test launches a screen and
     * the app builds its requests.
     */
    @BeforeClass
    public static void startServer() {
        // the app must reach this sandbox's stand-in, also after a class run in another sandbox
        System.setProperty("ftx.api.url", AppRun.server().getBaseUrl());
    }

    /**
     * The token, user info and auth preferences that the asserts read all live on the app's
     * WxApplication.
     */
    private static WxApplication app() {
        return (WxApplication) RuntimeEnvironment.getApplication();
    }

    private static void type(Fragment f, int id, String text) {
        ((TextView) f.getView().findViewById(id)).setText(text);
    }

    /**
     * performClick would still fire on a disabled view, so the enabled check makes sure the test
     * only presses what a user could press; the 1500 ms settle lets the sign-in reply arrive and
     * be handled.
     */
    private static void click(Fragment f, int id) {
        View v = f.getView().findViewById(id);
        assertTrue("view is disabled", v.isEnabled());
        v.performClick();
        AppRun.settle(1500);
    }

    @Test
    public void passwordSignInStoresTheTokenAndOpensHome() {
        SignInActivity signIn = AppRun.launch(SignInActivity.class, null);
        Fragment pwd = (Fragment) signIn.passwordTab;
        type(pwd, R.id.login_input, "13800000001");
        type(pwd, R.id.login_passwd, "123456");
        click(pwd, R.id.login_btn);

        // A stored token is the sign that the server accepted the number and password.
        assertNotNull("no token stored", app().getUserToken());
        assertEquals("13800000001", app().getUserInfo().getMobile());
        // The last number that signed in is kept under mobile_history in the auth preferences.
        assertEquals("13800000001", app().getAuthSharedPreferences().getString("mobile_history", null));
        // The first tab is selected by default, so a plain sign-in is stored as the member role.
        assertEquals(SignInActivity.ROLE_MEMBER, PrefUtils.getInstance().getSigninRole(signIn));
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // checked only once.
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(FtxHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void vendorTabSignsInAsVendorAndOpensTheUserCenter() {
        SignInActivity signIn = AppRun.launch(SignInActivity.class, null);
        TabLayout tabs = signIn.findViewById(R.id.sign_in_tablayout);
        // Tab index 1 switches the role sent with the sign-in; the seeded vendor number is then
        // routed to the user center rather than home.
        tabs.getTabAt(1).select();
        Fragment pwd = (Fragment) signIn.passwordTab;
        type(pwd, R.id.login_input, "13800000003");
        type(pwd, R.id.login_passwd, "123456");
        click(pwd, R.id.login_btn);

        assertEquals(SignInActivity.ROLE_VENDOR, app().getUserInfo().getLogin_type());
        assertEquals(SignInActivity.ROLE_VENDOR, PrefUtils.getInstance().getSigninRole(signIn));
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(FtxUserCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedSignInShowsTheReasonAndStays() {
        SignInActivity signIn = AppRun.launch(SignInActivity.class, null);
        Fragment pwd = (Fragment) signIn.passwordTab;
        TextView error = pwd.getView().findViewById(R.id.passwd_error_text);

        // A ten-digit number, one short of eleven, is refused by the screen itself; no password is
        // needed to reach this check.
        type(pwd, R.id.login_input, "1380000000");
        click(pwd, R.id.login_btn);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("请输入正确手机号", error.getText().toString());

        // The seeded number with a wrong password reaches the server; its refusal text replaces
        // the earlier message in the same error view.
        type(pwd, R.id.login_input, "13800000001");
        type(pwd, R.id.login_passwd, "654321");
        click(pwd, R.id.login_btn);
        assertEquals("密码错误", error.getText().toString());
        assertNull(app().getUserToken());
        assertFalse(signIn.isFinishing());
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void codeSignInWithTheTextedCodeOpensHome() {
        SignInActivity signIn = AppRun.launch(SignInActivity.class, null);
        // The switch moves to the code tab; the short settle lets the fragment become visible
        // before its views are read.
        signIn.findViewById(R.id.tv_switch_code).performClick();
        AppRun.settle(100);
        Fragment code = (Fragment) signIn.codeTab;
        type(code, R.id.sign_in_username, "13800000002");
        // The sign-in button stays disabled until a code is entered.
        assertFalse(code.getView().findViewById(R.id.sign_in_btn).isEnabled());
        click(code, R.id.sign_in_get_code_btn);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse("the get-code button counts down", code.getView().findViewById(R.id.sign_in_get_code_btn).isEnabled());
        // Setting the same number again must not reset the get-code button while its countdown
        // runs.
        type(code, R.id.sign_in_username, "13800000002");
        assertFalse("retyping the number keeps the countdown", code.getView().findViewById(R.id.sign_in_get_code_btn).isEnabled());
        // The stub server records each texted code, so the test reads the code for this number
        // instead of receiving an SMS.
        type(code, R.id.sign_in_code, AppRun.server().lastSmsCode("13800000002"));
        click(code, R.id.sign_in_btn);

        assertNotNull(app().getUserToken());
        assertEquals("13800000002", app().getUserInfo().getMobile());
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(FtxHomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
