/*
 * Robolectric tests of the settings screen opened as the user centre opens it, with the isTwo
 * extra true, and of the user info screen, all against the server AppRun.server() runs.
 * openSettings signs in a fixed account and launches the screen. click and confirm press a view or
 * the screen's own dialog button and then call AppRun.settle. Results are read from toasts,
 * dialogs, the next started activity, PrefUtils, SharedPreferences and, through the API, from what
 * the server now holds.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solnelix.ftx.activitys.FtxUserCenterActivity;
import com.solnelix.ftx.utils.PrefUtils;
import com.solnelix.ftx.utils.WxApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen as the user centre opens it (sign-out, role switch, version check, cache,
 * push switch, feedback, about) and the user's own info screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {

    @BeforeClass
    public static void startServer() {
        // the app must reach this sandbox's stand-in, also after a class run in another sandbox
        System.setProperty("ftx.api.url", AppRun.server().getBaseUrl());
    }

    private static WxApplication app() {
        return (WxApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Each fixed account here signs in with "123456".
     */
    private static SettingActivity openSettings(String mobile) {
        AppRun.signIn(mobile, "123456", null);
        return AppRun.launch(SettingActivity.class, new Intent(app(), SettingActivity.class).putExtra("isTwo", true));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRun.settle(1500);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Confirms the settings screen's own question dialog. */
    private static void confirm(SettingActivity s) {
        // Reads SettingActivity's dialog field, so the click that opens the question must come
        // first.
        s.dialog.findViewById(R.id.alert_btn_enter).performClick();
        AppRun.settle(1500);
    }

    @Test
    public void signOutOpensSignInWhichForgetsTheUser() {
        SettingActivity settings = openSettings("13800000001");
        click(settings, R.id.sign_out);
        confirm(settings);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // Sign-out passes isTwo on to sign-in; the token and user info are checked only after the
        // sign-in screen has been launched from that intent.
        assertTrue(next.getBooleanExtra("isTwo", false));
        assertTrue(settings.isFinishing());
        AppRun.launch(SignInActivity.class, next);
        assertNull(app().getUserToken());
        assertNull(app().getUserInfo());
    }

    @Test
    public void resellerSwitchesToTheBrandVendorRole() throws Exception {
        SettingActivity settings = openSettings("13800000003");
        assertFalse("the member row is hidden for a member", settings.relaRoleBus.isShown());
        click(settings, R.id.system_setting_switch_role_vender);
        confirm(settings);
        assertEquals("已切换至品牌商家身份", ShadowToast.getTextOfLatestToast());
        // The switch is checked three ways: the role PrefUtils stores, the user centre started
        // next, and the login_type the server reports.
        assertEquals(SignInActivity.ROLE_VENDOR, PrefUtils.getInstance().getSigninRole(settings));
        assertEquals(FtxUserCenterActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SignInActivity.ROLE_VENDOR,
                app().mFtx2Api.getUserInfo(app().getUserToken()).execute().body().getResult().getLogin_type());
    }

    @Test
    public void buyerWithoutTheVendorRoleIsToldToSignAContract() {
        SettingActivity settings = openSettings("13800000001");
        click(settings, R.id.system_setting_switch_role_vender);
        // Without the vendor role a standard AlertDialog explains it, the stored role stays
        // ROLE_MEMBER and no activity is started.
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains("您还未签约成为品牌商城品牌商家"));
        assertEquals(SignInActivity.ROLE_MEMBER, PrefUtils.getInstance().getSigninRole(settings));
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void versionCheckSaysTheAppIsCurrent() {
        click(openSettings("13800000001"), R.id.system_setting_update);
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // External storage is marked mounted so the external cache directory is used; one
        // 4096-byte file goes there and one into the internal cache.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File outer = new File(app().getExternalCacheDir(), "img.cache"), inner = new File(app().getCacheDir(), "http.cache");
        for (File f : new File[]{outer, inner}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[4096]);
            }
        }
        SettingActivity settings = openSettings("13800000001");
        click(settings, R.id.system_setting_layout_clear_cache);
        // The clear-cache question is taken from ShadowDialog.getLatestDialog rather than the
        // screen's dialog field.
        ShadowDialog.getLatestDialog().findViewById(R.id.clear_cache_yes).performClick();
        assertFalse(outer.exists());
        assertFalse(inner.exists());
        // After deletion the size label shows zero in the screen's two-decimal megabyte format.
        assertEquals("0.00MB", text(settings, R.id.cache_size_text));
        assertEquals("清空缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushSwitchIsKeptForTheNextVisit() {
        SettingActivity settings = openSettings("13800000001");
        ToggleButton push = settings.findViewById(R.id.push_switch);
        assertTrue(push.isChecked());
        // the push and cache rows are titled beside the switch and the size
        List<String> texts = AppRun.texts(settings);
        // Each row's title must be the text just before its switch or size in AppRun.texts order.
        assertEquals("消息推送", texts.get(texts.indexOf(push.getText().toString()) - 1));
        assertEquals("清空缓存", texts.get(texts.indexOf(text(settings, R.id.cache_size_text)) - 1));
        push.performClick();
        // The click stores false under "push", and a freshly opened settings screen must show the
        // switch unchecked.
        assertFalse(settings.mSharedPreferences.getBoolean("push", true));
        settings.finish();
        assertFalse(((ToggleButton) openSettings("13800000001").findViewById(R.id.push_switch)).isChecked());
    }

    @Test
    public void feedbackIsSentUnderTheUsersName() {
        SettingActivity settings = openSettings("13800000001");
        click(settings, R.id.system_setting_feedback);
        Activity feedback = AppRun.follow(settings);
        assertEquals(app().getUserInfo().getName(), text(feedback, R.id.feed_back_name));
        // Sending with empty content must be refused with a toast and leave the screen open for
        // the retry.
        click(feedback, R.id.feed_back_ok);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.feed_back_content)).setText("希望多些茶叶");
        // The counter shows the content's length over 500, here 6 for six characters.
        assertEquals("6/500", text(feedback, R.id.char_num));
        click(feedback, R.id.feed_back_ok);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        SettingActivity settings = openSettings("13800000001");
        click(settings, R.id.system_setting_about_ftx);
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        // The about screen's title is the app name, a space, then the installed versionName.
        assertEquals("优品汇 " + version, text(AppRun.follow(settings), R.id.futianxia));
    }

    @Test
    public void userInfoRenamesTheAccount() throws Exception {
        String mobile = AccountPasswordTest.newAccount("pass1234");
        AppRun.signIn(mobile, "pass1234", null);
        Activity info = AppRun.launch(UserInfoActivirty.class, new Intent(app(), UserInfoActivirty.class)
                .putExtra("userName", app().getUserInfo().getName()));
        assertEquals(mobile, text(info, R.id.tv_user_mobile));
        assertEquals(app().getUserInfo().getName(), text(info, R.id.et_user_name));
        ((TextView) info.findViewById(R.id.et_user_name)).setText("  小河  ");
        // The name was typed with spaces around it; after saving, the server must hold it trimmed
        // to "小河".
        click(info, R.id.btn_user_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving hands RESULT_OK back to the caller and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertTrue(info.isFinishing());
        assertEquals("小河", app().mFtx2Api.getUserInfo(app().getUserToken()).execute().body().getResult().getName());
    }
}
