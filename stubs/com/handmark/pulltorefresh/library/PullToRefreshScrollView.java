// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library):
// PullToRefreshScrollView, a pull-to-refresh layout holding a ScrollView (its XML child goes
// into the ScrollView).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView sv = new ScrollView(context, attrs);
        // The scroll view gets a newly generated id in this stub, unlike the library, which gives
        // it the fixed resource id scrollview.
        sv.setId(View.generateViewId());
        return sv;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView sv = getRefreshableView();
        View child = sv.getChildAt(0);
        if (child != null) {
            return sv.getScrollY() >= (child.getHeight() - sv.getHeight());
        }
        return false;
    }
}
