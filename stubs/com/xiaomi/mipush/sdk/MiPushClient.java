// Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.MiPushClient (not served by any registry).
// There is no push service here: it only keeps whether push is paused (SettingActivity's switch); while
// paused, PushMessageReceiver drops pushed messages.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    static volatile boolean paused;

    private MiPushClient() {
    }

    public static void pausePush(Context context, String category) {
        paused = true;
    }

    public static void resumePush(Context context, String category) {
        paused = false;
    }
}
