// Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.PushMessageReceiver (not served by any
// registry): the receiver the push service hands messages and command results to. onReceive passes the
// message carried in EXTRA_MESSAGE to the callback EXTRA_EVENT names;
// pushed messages are dropped while MiPushClient.pausePush is in force.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_MESSAGE = "key_message";
    public static final String EXTRA_EVENT = "key_event";
    public static final String EVENT_PASS_THROUGH = "pass_through";
    public static final String EVENT_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String EVENT_NOTIFICATION_CLICKED = "notification_clicked";
    public static final String EVENT_COMMAND_RESULT = "command_result";
    public static final String EVENT_REGISTER_RESULT = "register_result";

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (message instanceof MiPushMessage) {
            // In this stub the pause is applied here, from a flag set in the same process, and
            // pushed messages are silently dropped. In the real SDK, pausePush asks the push
            // service to stop delivering; the receiver does not check a local flag.
            if (MiPushClient.paused) {
                return;
            }
            MiPushMessage pushMessage = (MiPushMessage) message;
            if (EVENT_NOTIFICATION_ARRIVED.equals(event)) {
                onNotificationMessageArrived(context, pushMessage);
            } else if (EVENT_NOTIFICATION_CLICKED.equals(event)) {
                onNotificationMessageClicked(context, pushMessage);
            } else {
                onReceivePassThroughMessage(context, pushMessage);
            }
        } else if (message instanceof MiPushCommandMessage) {
            MiPushCommandMessage commandMessage = (MiPushCommandMessage) message;
            if (EVENT_REGISTER_RESULT.equals(event)) {
                onReceiveRegisterResult(context, commandMessage);
            } else {
                onCommandResult(context, commandMessage);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
