/*
 * Keeps a GridView's touch gesture from its scrolling parent by asking the parent not to
 * intercept. This holds until a gesture that began with the grid at its top moves down more than 2
 * px. From then until the next ACTION_DOWN the grid returns false and lets the parent intercept,
 * so the outer container scrolls.
 */
package com.solnelix.ftx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * GridView嵌套GridView，点击子GridView防止与外层ScrollView抢夺事件（子GridView不全）
 * 
 */
public class MyGridView  extends GridView {

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public MyGridView(Context context) {
        this(context, null);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Per-gesture state, reset on each ACTION_DOWN. interceptable true means the parent is barred
     * from intercepting.
     */
    boolean atTop = true;
    float downY = 0;
    boolean interceptable = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            interceptable = true;
            atTop = isAtTop();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (!interceptable) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            } else {
                // Only downward movement counts: with downY 500, a move to 503 hands over, while a
                // move upward stays with the grid.
                if (atTop && ev.getRawY() - downY > 2) {
                    interceptable = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            }
        }
        getParent().requestDisallowInterceptTouchEvent(interceptable);
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        if (getChildCount() == 0) {
            return true;
        } else if (getFirstVisiblePosition() == 0 && Math.abs(getChildAt(0).getTop() - getPaddingTop()) < 2) {
            return true;
        }

        return false;
    }



}
