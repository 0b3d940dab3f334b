// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.bridge.JsHandler (not served by any
// registry): carries out what the payment page asks through JsBridge, and the back key.
package com.brinetec.android.plugin.bridge;

public interface JsHandler {
    /** action: what the page asks for; callbackId: where JsBridge.sendResult answers; data: its argument. */
    void handle(String action, String callbackId, String data);

    void onBackKey();
}
