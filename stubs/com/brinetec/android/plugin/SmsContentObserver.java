// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.SmsContentObserver (not served by
// any registry): when the message store changes, hands the newest inbox message to the plugin, which fills
// the payment's SMS code into the page.
package com.brinetec.android.plugin;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

class SmsContentObserver extends ContentObserver {
    private static final Uri INBOX = Uri.parse("content://sms/inbox");

    private final BrinetecPluginLoadingActivity activity;

    SmsContentObserver(BrinetecPluginLoadingActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (activity.contentResolver == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = activity.contentResolver.query(INBOX, new String[]{"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                String body = cursor.getString(0);
                if (body != null) {
                    BrinetecPluginLoadingActivity.fillSmsCode(activity, body);
                }
            }
        } catch (SecurityException e) {
            android.util.Log.e("brinetec", "无法读取短信！");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
