// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.bridge.JsBridge (not served by any
// registry): the object the payment page reaches as "mybridge". The page calls call(action, callbackId,
// data); the plugin calls the page's functions with callJs and answers a call with sendResult, which runs
// the page's onBridgeResult(callbackId, code, msg, name, data).
package com.brinetec.android.plugin.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

public class JsBridge {
    private final Activity activity;
    private final WebView webView;
    private JsHandler handler;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void setHandler(JsHandler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void call(final String action, final String callbackId, final String data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.handle(action, callbackId, data);
                }
            }
        });
    }

    /** Runs the page's function with arg (and callback, when not null) as string arguments. */
    public void callJs(String function, String arg, String callback) {
        StringBuilder script = new StringBuilder(function).append('(').append(quote(arg));
        if (callback != null) {
            script.append(',').append(quote(callback));
        }
        run(script.append(')').toString());
    }

    public void sendResult(String callbackId, int code, String msg, String name) {
        sendResult(callbackId, code, msg, name, "");
    }

    public void sendResult(String callbackId, int code, String msg, String name, String data) {
        run("onBridgeResult(" + quote(callbackId) + "," + code + "," + quote(msg) + "," + quote(name)
                + "," + quote(data) + ")");
    }

    private static String quote(String value) {
        return value == null ? "null" : JSONObject.quote(value);
    }

    private void run(final String script) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
