// Stand-in for the Meiqia customer-service SDK's chat intent builder (shrunk to
// com.meiqia.meiqiasdk.util.j in the app's code; not served by any registry): builds the Intent that opens
// the SDK's chat screen, carrying the visitor's id and details.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class MQIntentBuilder {
    /** The SDK's chat screen; here its stand-in, which says that chat is not available. */
    public static final String CONVERSATION_ACTIVITY = "com.meiqia.meiqiasdk.activity.MQConversationActivity";
    public static final String CUSTOMIZED_ID = "customizedId";
    public static final String CLIENT_INFO = "clientInfo";

    private final Intent intent;

    public MQIntentBuilder(Context context) {
        intent = new Intent();
        intent.setClassName(context, CONVERSATION_ACTIVITY);
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        intent.putExtra(CUSTOMIZED_ID, customizedId);
        return this;
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra(CLIENT_INFO, clientInfo);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
