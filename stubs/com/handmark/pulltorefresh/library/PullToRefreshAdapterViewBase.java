// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library):
// PullToRefreshAdapterViewBase, the pull-to-refresh wrapper of a ListView or GridView, passing
// adapter, item clicks and the empty view through to the wrapped view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * The library puts the empty view in a FrameLayout that wraps the list. This stub instead adds it
 * as a sibling below the list in the vertical layout, where it takes a weighted share of the
 * height rather than lying over the list.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    private View mEmptyView;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** Shows the given view in place of the list while the adapter is empty. */
    public final void setEmptyView(View newEmptyView) {
        if (mEmptyView != null && mEmptyView.getParent() == this) {
            removeView(mEmptyView);
        }
        if (newEmptyView != null) {
            newEmptyView.setClickable(true);
            ViewParent newEmptyViewParent = newEmptyView.getParent();
            if (newEmptyViewParent instanceof ViewGroup) {
                ((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
            }
            // Placed beside the list inside this layout, so it takes the list's place when shown.
            int index = indexOfChild(getRefreshableView()) + 1;
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);
            addViewInternal(newEmptyView, index, lp);
        }
        getRefreshableView().setEmptyView(newEmptyView);
        mEmptyView = newEmptyView;
    }

    private void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
        super.addViewInLayout(child, index, params);
        requestLayout();
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        if (view.getAdapter() == null || view.getAdapter().isEmpty()) {
            return true;
        }
        if (view.getFirstVisiblePosition() == 0) {
            View firstVisibleChild = view.getChildAt(0);
            return firstVisibleChild == null || firstVisibleChild.getTop() >= view.getPaddingTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        if (view.getAdapter() == null || view.getAdapter().isEmpty()) {
            return true;
        }
        int lastItemPosition = view.getCount() - 1;
        int lastVisiblePosition = view.getLastVisiblePosition();
        if (lastVisiblePosition == lastItemPosition) {
            View lastVisibleChild = view.getChildAt(lastVisiblePosition - view.getFirstVisiblePosition());
            return lastVisibleChild == null
                    || lastVisibleChild.getBottom() <= view.getHeight() - view.getPaddingBottom();
        }
        return false;
    }
}
