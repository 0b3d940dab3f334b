/*
 * Tests the push message receiver without a push service: each test builds MiPushMessage or
 * MiPushCommandMessage objects and calls the receiver directly with the application as context. A
 * tapped notification starts the screen its msg_type selects, an arrived sign-out message clears
 * the session, and a register command result stores its first argument in the auth preferences.
 * Started activities are read from the application's shadow, because the receiver starts them from
 * the application and not from an activity.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.RadioGroup;

import com.solnelix.ftx.activitys.FtxMyOrderActivity;
import com.solnelix.ftx.services.MiPushMessageReceiver;
import com.solnelix.ftx.utils.WxApplication;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages: a tapped notification opens the screen its msg_type names, a sign-out push ends
 * the session, and the push registration keeps the reg id.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesPushTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; the sign-ins and the order screen opened below talk to it.
        AppRun.server();
    }

    @Test
    public void tappedNotificationOpensTheScreenOfItsType() {
        AppRun.signIn("13800000001", "123456", null);
        Application app = RuntimeEnvironment.getApplication();
        MiPushMessageReceiver receiver = new MiPushMessageReceiver();

        // The message is built from a JSON string; a msg_type of 0 opens the message list.
        receiver.onNotificationMessageClicked(app, new MiPushMessage("{\"msg_type\":0}"));
        assertEquals(MessageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a shipped order opens my orders on the "to receive" tab
        receiver.onNotificationMessageClicked(app, new MiPushMessage("{\"msg_type\":52,\"order_id\":\"1\"}"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FtxMyOrderActivity.class.getName(), next.getComponent().getClassName());
        // Launching the order screen with the intent the receiver built checks that its extras
        // select the right tab, not only the right screen.
        Activity orders = AppRun.launch(FtxMyOrderActivity.class, next);
        assertEquals(R.id.rg_sold_out, ((RadioGroup) orders.findViewById(R.id.radio)).getCheckedRadioButtonId());
    }

    @Test
    public void signOutPushEndsTheSessionAndOpensSignIn() {
        AppRun.signIn("13800000001", "123456", null);
        WxApplication app = (WxApplication) RuntimeEnvironment.getApplication();
        // This message acts on arrival, not on a tap: it clears the token and the user info and
        // opens sign-in.
        new MiPushMessageReceiver().onNotificationMessageArrived(app, new MiPushMessage("{\"msg_type\":70}"));
        assertNull(app.getUserToken());
        assertNull(app.getUserInfo());
        assertEquals(SignInActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registrationKeepsTheRegId() {
        WxApplication app = (WxApplication) RuntimeEnvironment.getApplication();
        // The arguments are "register", a one-element argument list, result code 0 and an empty
        // reason.
        new MiPushMessageReceiver().onCommandResult(app,
                new MiPushCommandMessage("register", Collections.singletonList("reg-1"), 0, ""));
        // The first argument of the result is what is stored under push_user_id.
        assertEquals("reg-1", app.getAuthSharedPreferences().getString("push_user_id", null));
    }
}
