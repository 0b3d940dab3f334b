/*
 * Covers sign-up and shop binding: a fresh number is registered through the sign-up form with the
 * SMS code read back from the stub server, and then it signs in. A shop promote link opens the
 * sign-up screen. For a new user it binds the account once they register and sign in. For a user
 * already signed in it binds at once and closes. The binding is checked by asking the server
 * directly for the user's bind_shop_id, so the check does not depend on what the app shows.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.utils.WxApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-up: from the sign-in screen through the user licence to the sign-up screen, which gets an
 * SMS code from the stand-in and registers the number; the sign-in after it is answered from what
 * the sign-up sent. A shop's promote link opens the same screen and binds the user to the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSignUpTest {
    /**
     * Seeded from the clock so that runs sharing one stub server are unlikely to reuse a number
     * already registered by an earlier run.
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

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRun.settle(1500);
    }

    /** Fills in and sends the sign-up form for a new number, with the code the stand-in texted. */
    private static String signUp(Activity signUp) {
        // The sequence is kept to eight digits and prefixed, giving an eleven-digit number; for
        // example 123457 becomes 13600123457.
        String mobile = String.format("136%08d", SEQ.incrementAndGet() % 100000000);
        type(signUp, R.id.mobile_input, mobile);
        // Asking for a code makes the stub server generate and record one for this number.
        click(signUp, R.id.send_captcha);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse("the send button counts down", signUp.findViewById(R.id.send_captcha).isEnabled());
        type(signUp, R.id.captcha_input, AppRun.server().lastSmsCode(mobile));
        type(signUp, R.id.new_passwd_input, "pass7788");
        type(signUp, R.id.new_passwd_input_confirm, "pass7788");
        click(signUp, R.id.signup_button);
        // The success toast is checked before returning, so a caller only receives a number that
        // registered.
        assertEquals("注册成功, 请登录", ShadowToast.getTextOfLatestToast());
        return mobile;
    }

    /** A shop's promote link ("ftxpromote://" + the shop's mobile), as the system delivers it. */
    private static Intent promoteLink() {
        // The link carries the shop's mobile after the scheme; the seeded shop is expected to have
        // id 1.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ftxpromote://13800000002"));
        // Resolving through the package manager checks that the manifest declares an activity for
        // this link, as the system would when delivering it.
        ResolveInfo to = app().getPackageManager().resolveActivity(link, 0);
        assertNotNull("nothing opens the promote link", to);
        // Naming the resolved class makes the intent explicit, so AppRun.launch can build that
        // activity with the link as its intent.
        return link.setClassName(to.activityInfo.packageName, to.activityInfo.name);
    }

    /** The shop that the stand-in has the signed-in user bound to. */
    private static String boundShop() throws IOException {
        // Calls user/info on the server with the app's token, bypassing the app's own client and
        // cache.
        Request request = new Request.Builder().url(AppRun.server().getBaseUrl() + "user/info")
                .post(new FormBody.Builder().add("token", app().getUserToken()).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject user = new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("result");
            // A missing bind_shop_id means the user is bound to no shop and is returned as null.
            return user.has("bind_shop_id") ? user.get("bind_shop_id").getAsString() : null;
        }
    }

    @Test
    public void signUpThroughTheLicenceThenSignInWithWhatWasSent() {
        SignInActivity signIn = AppRun.launch(SignInActivity.class, null);
        click(signIn, R.id.login_registration);
        // follow launches whatever the sign-in screen started, so a wrong target fails on the
        // class check that comes next.
        Activity licence = AppRun.follow(signIn);
        assertEquals(UserLicenceActivity.class, licence.getClass());
        click(licence, R.id.licence_agree);
        Activity form = AppRun.follow(licence);
        assertEquals(SignUpActivity.class, form.getClass());
        String mobile = signUp(form);

        // After a successful sign-up, the form starts the sign-in screen again.
        SignInActivity again = (SignInActivity) AppRun.follow(form);
        Fragment pwd = (Fragment) again.passwordTab;
        ((TextView) pwd.getView().findViewById(R.id.login_input)).setText(mobile);
        ((TextView) pwd.getView().findViewById(R.id.login_passwd)).setText("pass7788");
        // Clicked directly, without the enabled check of the other test class's helper; the settle
        // still waits for the reply.
        pwd.getView().findViewById(R.id.login_btn).performClick();
        AppRun.settle(1500);
        assertNotNull("the new account could not sign in", app().getUserToken());
        assertEquals(mobile, app().getUserInfo().getMobile());
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(FtxHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signUpFromAShopsPromoteLinkBindsTheNewUserToTheShop() throws IOException {
        String mobile = signUp(AppRun.launch(SignUpActivity.class, promoteLink()));
        // Signs in through the API with a null role, that is as a member, so that user/info has a
        // token to answer for.
        AppRun.signIn(mobile, "pass7788", null);
        assertEquals("1", boundShop());
    }

    @Test
    public void promoteLinkBindsASignedInUserToTheShop() throws IOException {
        // A fresh account from the password tests starts unbound, which the next line confirms.
        AppRun.signIn(AccountPasswordTest.newAccount("pass7788"), "pass7788", null);
        assertNull(boundShop());
        // Opened while signed in, the link binds straight away instead of showing the form.
        Activity signUp = AppRun.launch(SignUpActivity.class, promoteLink());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(signUp.isFinishing());
        assertEquals("1", boundShop());
    }

    @Test
    public void aRefusedCodeLeavesTheSendButtonReadyToRetry() {
        Activity signUp = AppRun.launch(SignUpActivity.class, null);
        // This seeded number is already registered, so the code request is refused.
        type(signUp, R.id.mobile_input, "13800000001");
        click(signUp, R.id.send_captcha);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // After a refusal the countdown must not start, so the user can retry at once.
        assertTrue(signUp.findViewById(R.id.send_captcha).isEnabled());
    }
}
