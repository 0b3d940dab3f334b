// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library, Chris Banes):
// PullToRefreshBase, the layout that wraps a scrollable view and turns a pull at its start or end
// into a refresh. Only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The library reads ptrMode and its other ptr attributes from the layout XML. This stub ignores
 * them, so the mode changes only through setMode. Each move of the header and footer here is an
 * instant scrollTo, where the library animates a smooth scroll.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private boolean mIsBeingDragged;
    private float mInitialMotionY, mLastMotionY;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        mHeaderLayout = new LoadingLayout(context, "下拉刷新");
        mFooterLayout = new LoadingLayout(context, "上拉加载更多");
        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderLayout.size));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterLayout.size));
        // The loading layouts sit just outside the visible area; pulling scrolls them into view.
        setPadding(getPaddingLeft(), -mHeaderLayout.size, getPaddingRight(), -mFooterLayout.size);
    }

    /** Creates the view that is wrapped and refreshed (a ListView, GridView, ScrollView...). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its very start, so a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its very end, so a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // Children declared inside the layout go into the refreshable view where it can hold them.
        if (mRefreshableView instanceof android.view.ViewGroup
                && !(mRefreshableView instanceof android.widget.AdapterView)) {
            ((android.view.ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    /**
     * The header and footer stay in place whatever the mode. The library's setMode also adds or
     * removes them to match the new mode.
     */
    public final void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
        }
        mCurrentMode = (mode != Mode.BOTH) ? mode : Mode.PULL_FROM_START;
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Shows the refreshing state from the current mode's side and calls the listener. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (!mRefreshing) {
            startRefreshing(doScroll);
        }
    }

    public final void onRefreshComplete() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeaderLayout.reset();
            mFooterLayout.reset();
            scrollTo(0, 0);
        }
    }

    private void startRefreshing(boolean doScroll) {
        mRefreshing = true;
        if (mCurrentMode == Mode.PULL_FROM_END || mCurrentMode == Mode.MANUAL_REFRESH_ONLY) {
            mFooterLayout.refreshing();
            if (doScroll) scrollTo(0, mFooterLayout.size);
        } else {
            mHeaderLayout.refreshing();
            if (doScroll) scrollTo(0, -mHeaderLayout.size);
        }
        callRefreshListener();
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private boolean isReadyForPull() {
        switch (mMode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || !mMode.permitsPullToRefresh()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mIsBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRefreshing) {
                    return true;
                }
                if (isReadyForPull()) {
                    float diff = event.getY() - mLastMotionY;
                    // Only the vertical distance is checked here. The library by default also
                    // needs it to exceed the horizontal distance, so a sideways swipe starts no
                    // pull there.
                    if (Math.abs(diff) > mTouchSlop) {
                        if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                            mLastMotionY = event.getY();
                            mIsBeingDragged = true;
                            if (mMode == Mode.BOTH) mCurrentMode = Mode.PULL_FROM_START;
                        } else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                            mLastMotionY = event.getY();
                            mIsBeingDragged = true;
                            if (mMode == Mode.BOTH) mCurrentMode = Mode.PULL_FROM_END;
                        }
                    }
                }
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !mMode.permitsPullToRefresh()) {
            return false;
        }
        if (mRefreshing) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // A release past the loading layout's size starts a refresh even when no
                    // refresh listener is set. The library refreshes in that case only if a
                    // listener is set, and otherwise resets.
                    if (Math.abs(getScrollY()) >= currentLoadingLayout().size) {
                        startRefreshing(true);
                    } else {
                        mHeaderLayout.reset();
                        mFooterLayout.reset();
                        scrollTo(0, 0);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private LoadingLayout currentLoadingLayout() {
        return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
    }

    private void pullEvent() {
        int newScrollValue;
        LoadingLayout layout = currentLoadingLayout();
        if (mCurrentMode == Mode.PULL_FROM_END) {
            newScrollValue = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
        } else {
            newScrollValue = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
        }
        scrollTo(0, newScrollValue);
        layout.pulled(Math.abs(newScrollValue) >= layout.size);
    }

    /** The header/footer shown while pulling and refreshing. */
    static class LoadingLayout extends LinearLayout {
        final int size;
        private final ProgressBar progress;
        private final TextView label;
        private final String pullLabel;

        LoadingLayout(Context context, String pullLabel) {
            super(context);
            this.pullLabel = pullLabel;
            setGravity(Gravity.CENTER);
            size = Math.round(60 * context.getResources().getDisplayMetrics().density);
            progress = new ProgressBar(context);
            label = new TextView(context);
            int p = size / 2;
            addView(progress, new LayoutParams(p, p));
            addView(label);
            reset();
        }

        void reset() {
            progress.setVisibility(View.GONE);
            label.setText(pullLabel);
        }

        void pulled(boolean releaseToRefresh) {
            label.setText(releaseToRefresh ? "松开刷新" : pullLabel);
        }

        void refreshing() {
            progress.setVisibility(View.VISIBLE);
            label.setText("正在加载...");
        }
    }
}
