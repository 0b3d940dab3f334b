// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.SmsReceiver (not served by any
// registry): hands an arriving text message to the plugin, which fills the payment's SMS code into the page.
package com.brinetec.android.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

class SmsReceiver extends BroadcastReceiver {
    private final BrinetecPluginLoadingActivity activity;

    SmsReceiver(BrinetecPluginLoadingActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        if (body.length() > 0) {
            BrinetecPluginLoadingActivity.fillSmsCode(activity, body.toString());
        }
    }
}
