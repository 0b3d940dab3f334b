/*
 * Passes each scroll-position change of this ScrollView to one optional listener; setting a
 * listener replaces the previous one, and null turns the callbacks off.
 */
package com.solnelix.ftx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置变化的ScrollView
 */
public class CustScrollView extends ScrollView {

    private OnScrollChangedListener onScrollChangedListener;

    public CustScrollView(Context context) {
        super(context);
    }

    public CustScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base call runs first, so the view's scroll state is already updated when the
        // listener sees it.
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(CustScrollView view, int x, int y, int oldx, int oldy);
    }
}
