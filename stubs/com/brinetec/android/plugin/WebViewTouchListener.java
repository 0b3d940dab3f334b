// Stand-in for the Brinetec payment plugin's com.brinetec.android.plugin.WebViewTouchListener (not served
// by any registry): gives the payment page focus when touched, so its input fields get the keyboard.
package com.brinetec.android.plugin;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener {
    WebViewTouchListener(BrinetecPluginLoadingActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
