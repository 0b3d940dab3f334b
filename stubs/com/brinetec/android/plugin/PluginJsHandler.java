// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.PluginJsHandler (not served by any
// registry): carries out the payment page's requests. "payResult" broadcasts the page's answer as
// "upPay.Rsp" on the app's Broadcast action and closes the plugin.
package com.brinetec.android.plugin;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.brinetec.android.plugin.bridge.JsHandler;

class PluginJsHandler implements JsHandler {
    private final BrinetecPluginLoadingActivity activity;

    PluginJsHandler(BrinetecPluginLoadingActivity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public void handle(String action, String callbackId, String data) {
        if ("ready".equals(action)) {
            BrinetecPluginLoadingActivity.markBridgeReady(activity);
        } else if ("reload".equals(action)) {
            BrinetecPluginLoadingActivity.reload(activity);
        } else if ("followUp".equals(action)) {
            BrinetecPluginLoadingActivity.sendFollowUpRequest(activity);
        } else if ("location".equals(action)) {
            activity.startLocation();
        } else if ("takePhoto".equals(action)) {
            activity.photoCallbackId = callbackId;
            activity.openCamera();
        } else if ("recordVideo".equals(action)) {
            activity.videoCallbackId = callbackId;
            activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 1);
        } else if ("payResult".equals(action)) {
            sendPayResult(activity, data);
        } else if ("close".equals(action)) {
            activity.finish();
        }
    }

    /** Broadcasts the payment's answer as "upPay.Rsp" on the app's Broadcast action, then closes the plugin. */
    static void sendPayResult(BrinetecPluginLoadingActivity activity, String upPayRsp) {
        Intent result = new Intent(activity.broadcastAction);
        result.addCategory(Intent.CATEGORY_DEFAULT);
        result.setPackage(activity.getPackageName());
        result.putExtra("upPay.Rsp", upPayRsp);
        activity.sendBroadcast(result);
        activity.finish();
    }

    /** The page decides what back means; it answers with "close" to leave. */
    @Override
    public void onBackKey() {
        activity.jsBridge.callJs("onBackKey", "", null);
    }
}
