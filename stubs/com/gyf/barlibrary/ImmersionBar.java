// Stand-in for ImmersionBar (com.gyf.barlibrary): draws an activity under a transparent status bar.
// with(activity) starts the chain, init() applies it: the title bar view is lengthened by the status
// bar height so its content stays below the bar; a dark status bar font uses the light-status-bar
// flag (API 23+) or, before that, darkens the bar by the given alpha.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity mActivity;
    private final Window mWindow;
    private View mTitleBar;
    private BarHide mBarHide = BarHide.FLAG_SHOW_BAR;
    private boolean mDarkFont;
    private float mStatusBarAlpha;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** The view at the top of the screen that sits under the status bar. */
    public ImmersionBar titleBar(int viewId) {
        mTitleBar = mActivity.findViewById(viewId);
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        mBarHide = barHide;
        return this;
    }

    /** Dark status bar icons; where the system cannot draw them, the bar is darkened by statusAlpha. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mStatusBarAlpha = statusAlpha;
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                mWindow.setStatusBarColor(Color.TRANSPARENT);
            } else if (mDarkFont) {
                mWindow.setStatusBarColor(Color.argb(Math.round(255 * mStatusBarAlpha), 0, 0, 0));
            } else {
                mWindow.setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        switch (mBarHide) {
            case FLAG_HIDE_STATUS_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case FLAG_HIDE_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            default:
                break;
        }
        mWindow.getDecorView().setSystemUiVisibility(uiFlags);
        fitTitleBar();
    }

    private void fitTitleBar() {
        View titleBar = mTitleBar;
        if (titleBar == null || titleBar.getTag(titleBar.getId()) != null) {
            return;
        }
        // Done once per view, so a second init() does not add the height again.
        titleBar.setTag(titleBar.getId(), Boolean.TRUE);
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        if (lp != null && lp.height >= 0) {
            // A fixed height grows by the status bar height; a wrapping one grows with the padding.
            lp.height += statusBarHeight;
            titleBar.setLayoutParams(lp);
        }
    }

    private int getStatusBarHeight() {
        int resId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? mActivity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
