/*
 * Lays out one child per adapter item from left to right and scrolls the row by moving scrollX,
 * never the children themselves. setAdapter registers an observer so any data change rebuilds all
 * children through fillChildren; onMeasure lets items take their own width, and onLayout places
 * them and derives maxScrollX, the limit every scroll is clamped to. onInterceptTouchEvent and
 * onTouchEvent share downX, lastX and dragging: a touch turns into a drag once it passes the touch
 * slop, a fast release becomes a fling that computeScroll animates with the Scroller, and a
 * release without a drag is hit-tested into performItemClick.
 */
package com.solnelix.ftx.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * 横向列表：按适配器从左到右排列条目，可左右拖动和快速滑动，点击条目回调OnItemClickListener。
 * 所有条目都会创建（不回收），适合条目不多的横向列表。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Drives flings; computeScroll reads it each frame, and a new touch, an adapter change or
     * setSelection stops it.
     */
    private final Scroller scroller;
    /**
     * Created on the first touch event this view handles and recycled by endTouch on up or cancel.
     */
    private VelocityTracker velocityTracker;
    /**
     * How far in pixels a finger must move sideways before a touch counts as a drag rather than a
     * tap.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    // 可滚动的最大距离
    private int maxScrollX;
    /**
     * downX is where the current touch went down and is compared against the slop; lastX is the
     * position the last drag step scrolled from.
     */
    private float downX;
    private float lastX;
    /**
     * True once the gesture is a drag; it makes onInterceptTouchEvent take the gesture from the
     * children and turns the release into a fling instead of a tap.
     */
    private boolean dragging;

    /**
     * Both a data change and an invalidation rebuild every child; the scroll offset is kept, and
     * onLayout pulls it back if the content got shorter.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildren();
        }

        @Override
        public void onInvalidated() {
            fillChildren();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter stops its data changes from rebuilding this view after the
        // switch.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Any running fling is stopped and the offset reset, so the new items start at the left
        // edge.
        scroller.forceFinished(true);
        scrollTo(0, 0);
        // Removing the old views first keeps fillChildren from offering them to the new adapter as
        // convertViews.
        removeAllViewsInLayout();
        fillChildren();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * 滚动到使第position个条目在最左侧（或滚到尽头）
     */
    @Override
    public void setSelection(int position) {
        // Child i is item i, since fillChildren adds one child per item in order; an out-of-range
        // position gives null and nothing moves.
        View child = getChildAt(position);
        if (child != null) {
            scroller.forceFinished(true);
            // With maxScrollX 200 and no padding, a child whose left edge is at 350 only scrolls
            // the row to 200.
            scrollTo(clamp(child.getLeft() - getPaddingLeft()), 0);
        }
    }

    /**
     * Rebuilds one child per adapter item, handing the old child at the same position to
     * getView for reuse.
     */
    private void fillChildren() {
        ArrayList<View> oldChildren = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            oldChildren.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Old child i is offered back as convertView for item i, so an adapter that reuses it
            // keeps the same view; items beyond the old count get null.
            View convertView = i < oldChildren.size() ? oldChildren.get(i) : null;
            View child = adapter.getView(i, convertView, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
            }
            // Adding in layout skips a layout request per child; the single requestLayout below
            // covers all of them.
            addViewInLayout(child, -1, params, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Items without their own params wrap their width and fill the height.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // Items take the width they want; the height follows the item's layout params.
            int childWidthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // The parent's height spec, minus the vertical padding, decides each item's height.
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, verticalPadding, params.height);
            child.measure(childWidthSpec, childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // The view takes the width the parent offers whatever the items need; the rest of the
        // content is reached by scrolling.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // wrap_content height is the tallest item plus padding.
        int height = resolveSize(maxChildHeight + verticalPadding, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children get fixed content positions; scrolling shifts what is drawn through scrollX
            // rather than moving them.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // e.g. items 600 px wide in all, in a 400 px view with no padding, scroll up to 200 px.
        maxScrollX = Math.max(0, left + getPaddingRight() - (r - l));
        // If the items shrank, the current offset is pulled back to the new end.
        if (getScrollX() > maxScrollX) {
            scrollTo(maxScrollX, 0);
        }
    }

    private int clamp(int x) {
        // Keeps an offset within 0..maxScrollX, e.g. -30 gives 0 and 250 gives 200 when maxScrollX
        // is 200.
        return Math.max(0, Math.min(x, maxScrollX));
    }

    @Override
    public void computeScroll() {
        // Each frame of a fling moves to the scroller's position and asks for another frame until
        // the scroller is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(clamp(scroller.getCurrX()), 0);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // A touch during a fling stops it and takes over the gesture.
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger passes the slop, returning true takes the rest of the gesture
                // from the children, which get a cancel, and the moves go to onTouchEvent.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag(ev.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // False lets the events go on to the children.
        return dragging;
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        if (getParent() != null) {
            // Keeps the parent, such as a vertical scroll view, from taking the gesture back
            // during the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                // onInterceptTouchEvent has already seen this down and may have stopped a fling.
                dragging = dragging || !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    startDrag(x);
                }
                if (dragging) {
                    // A finger moving left makes lastX - x positive and scrolls towards the end,
                    // e.g. from 300 to 280 adds 20 px, held within 0..maxScrollX.
                    scrollTo(clamp(getScrollX() + (int) (lastX - x)), 0);
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity in pixels per second, capped at the system's maximum fling speed.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // A swipe to the left (negative velocity) scrolls towards the end.
                        scroller.fling(getScrollX(), 0, -velocity, 0, 0, maxScrollX, 0, 0);
                        // Starts the animation that computeScroll carries on frame by frame.
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                } else {
                    // A touch that never passed the slop counts as a tap on whatever item lies
                    // under it.
                    performTap(x, ev.getY());
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                break;
        }
        // Returning true for every event keeps the rest of the gesture, down through up, coming to
        // this view.
        return true;
    }

    private void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 点击位置落在哪个条目上就回调哪个条目
     */
    private void performTap(float x, float y) {
        // Touch x is in view coordinates while children sit in content coordinates, so the scroll
        // offset is added, e.g. a tap at 50 with scrollX 200 hits content x 250; y needs none, as
        // the vertical offset stays 0.
        int contentX = (int) x + getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (contentX >= child.getLeft() && contentX < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                playSoundEffect(SoundEffectConstants.CLICK);
                // The position is the child index, which matches the item index, and the id comes
                // from the adapter for that position.
                performItemClick(child, i, adapter.getItemId(i));
                return;
            }
        }
    }
}
