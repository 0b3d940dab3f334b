/*
 * Turns a MotionEvent action code into a readable name for down, up, move, cancel and outside
 * actions.
 */
package com.garnobex.lib.adapter.multitype;

import android.view.MotionEvent;

public class MotionActionNames {
    public static String getActionName(int actionId) {
        // Codes not listed below, such as ACTION_POINTER_DOWN (5), keep this fallback, so 5 yields
        // "Unknow:id=5".
        String actionName = "Unknow:id=" + actionId;
        // The switch compares the whole int, so an action that still carries pointer-index bits
        // matches no case.
        switch (actionId) {
            case MotionEvent.ACTION_DOWN:
                actionName = "ACTION_DOWN";
                break;

            case MotionEvent.ACTION_UP:
                actionName = "ACTION_UP";
                break;

            case MotionEvent.ACTION_MOVE:
                actionName = "ACTION_MOVE";
                break;

            case MotionEvent.ACTION_CANCEL:
                actionName = "ACTION_CANCEL";
                break;

            case MotionEvent.ACTION_OUTSIDE:
                actionName = "ACTION_OUTSIDE";
                break;
        }
        return actionName;
    }
}
