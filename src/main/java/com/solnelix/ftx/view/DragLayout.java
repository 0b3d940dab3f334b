/*
 * Stacks two children vertically, with the second one placed a full height of the first below it,
 * and lets the user drag either child up or down with ViewDragHelper. Whichever child moves,
 * moveChildren moves the other so their tops stay dragRange apart. A touch is intercepted only for
 * a mostly vertical scroll that ViewDragHelper also claims. On release, settleView slides the
 * dragged child to the expanded or collapsed place, and computeScroll drives that slide frame by
 * frame.
 */
package com.solnelix.ftx.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可拖动的layout
 */
@SuppressLint("NewApi")
public class DragLayout extends ViewGroup {
	private View topView, bottomView;// 子View
	/**
	 * Height of the first child, set in onLayout. It is both the gap between the two tops and how
	 * far the first child travels to collapse.
	 */
	private int dragRange;
	private final ViewDragHelper dragHelper;
	/**
	 * Top of the first child at the last ACTION_DOWN: 0 if the gesture began expanded, -dragRange
	 * if it began collapsed. settleView uses it for the distance rule.
	 */
	private int topOnDown;
	/**
	 * Pixels dragged, and pixels per second of release speed, needed to switch state in
	 * settleView.
	 */
	private static final int distanceThreshold = 100;
	private static final int velocityThreshold = 100;
	private GestureDetectorCompat gestureDetector;
	private OnCollapseListener collapseListener;

	public DragLayout(Context context) {
		this(context, null);
	}

	public DragLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 要求：必须要有两个子view
	 */
	public DragLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Sensitivity 10 scales down the touch slop ViewDragHelper waits for, so a drag starts
		// after a shorter move.
		dragHelper = ViewDragHelper.create(this, 10f, new DragCallback());
		dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
		gestureDetector = new GestureDetectorCompat(context, new GestureScrollListener());
	}

	@Override
	protected void onFinishInflate() {
		topView = getChildAt(0);
		bottomView = getChildAt(1);
	}

	@Override
	public void computeScroll() {
		// 持续平滑动画 高频调用
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	class GestureScrollListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {// 取值 e1在前
			Log.d("lchfix","Draglayout  SimpleOnGestureListener onScroll  Math.abs(dy) > Math.abs(dx)");

			return Math.abs(dy) > Math.abs(dx);
		}
	}

	private class DragCallback extends ViewDragHelper.Callback {

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			return true;
		}

		@Override
		public int getViewVerticalDragRange(View child) {
			// A positive range lets ViewDragHelper count vertical movement toward the touch slop.
			// The value 1 also makes the division in clampViewPositionVertical leave the offset
			// unchanged.
			return 1;
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			Log.d("lchfix","Draglayout  onViewReleased");

			settleView(releasedChild, yvel);
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			Log.d("lchfix","Draglayout  clampViewPositionVertical");


			// Keeps the first child at or above the top edge and the second at or below it. For
			// example, a first child asked to move to 30 stays at 0.
			if (child == topView)
				top = top > 0 ? 0 : top;
			else if (child == bottomView)
				top = top < 0 ? 0 : top;

			// Dividing by 1 gives back the clamped top: getTop -200 and top -250 give -200 + (-50)
			// = -250.
			return child.getTop() + (top - child.getTop()) / getViewVerticalDragRange(child);

		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			Log.d("lchfix","Draglayout  onViewPositionChanged  changedView="+changedView+"  dy="+dy);

			int index = changedView == bottomView ? 2 : 1;
			moveChildren(index, top);
		}
	}

	/**
	 * 
	 * @param index
	 *            1 topview 2 bottomview
	 * @param top
	 */
	private void moveChildren(int index, int top) {
		if (index == 1) {
			// offsetTopAndBottom takes a delta, so the target top minus the current top is passed.
			// With dragRange 800 and the first child at -300, the second lands at 500.
			bottomView.offsetTopAndBottom(topView.getTop() + dragRange - bottomView.getTop());
		} else if (index == 2) {
			topView.offsetTopAndBottom(bottomView.getTop() - dragRange - topView.getTop());
		}
		invalidate();
	}

	/**
	 * 平滑滚动到指定位置
	 * 
	 * @param releasedChild
	 *            点击的view
	 * @param yvel y轴上的速度
	 */
	private void settleView(View releasedChild, float yvel) {
		int topFinal = 0;
		if (releasedChild == topView) {
			// Collapses on an upward fling beyond 100 px/s, or when the gesture began expanded and
			// the child is released more than 100 px above the edge. For example, a release at
			// -150 with yvel -50 collapses. The listener fires as the slide starts.
			if (yvel < -velocityThreshold || (topOnDown == 0 && topView.getTop() < -distanceThreshold)) {
				topFinal = -dragRange;
				if (collapseListener != null)
					collapseListener.onCollapse();// 折叠了
			} else
				topFinal = 0;// 展开了
		} else {
			// The second child goes back to dragRange (expanded) on a downward fling, or when the
			// gesture began collapsed and it is released more than 100 px down. Otherwise it goes
			// to 0.
			if (yvel > velocityThreshold || (topOnDown == -dragRange && releasedChild.getTop() > distanceThreshold))
				topFinal = dragRange;
			else
				topFinal = 0;
		}
		if (dragHelper.smoothSlideViewTo(releasedChild, 0, topFinal))
			ViewCompat.postInvalidateOnAnimation(this);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While the first child straddles the top edge, no touch is taken from the children.
		if(topView.getBottom()>0&&topView.getTop()<0){
			Log.d("lchfix","Draglayout onInterceptTouchEvent=  正在动画中     return false");

			return false;
		}

		// Both detectors run on every event before the combined test, so neither misses an event
		// through short-circuiting.
		boolean yScroll = gestureDetector.onTouchEvent(ev);
		boolean shouldIntercept = dragHelper.shouldInterceptTouchEvent(ev);
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Gives ViewDragHelper the down point, since onTouchEvent does not see it when a child
			// consumes the down.
			dragHelper.processTouchEvent(ev);
			topOnDown = topView.getTop();
		}
		Log.d("lchfix","Draglayout onInterceptTouchEvent=  yScroll="+yScroll+" shouldInte" +
				"rcept="+shouldIntercept+"  return="+(shouldIntercept&&yScroll));

		return shouldIntercept && yScroll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dragHelper.processTouchEvent(event);
		// Returning true on ACTION_DOWN keeps the later move and up events coming here.
		return true;// 注意返回true
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// A top of 0 means expanded or first layout: both children fill the layout, then the
		// second is pushed down by the first's height. Otherwise the current offsets are
		// reapplied, so a layout pass does not undo a collapse.
		if (topView.getTop() == 0) {
			topView.layout(l, 0, r, b - t);
			bottomView.layout(l, 0, r, b - t);
			dragRange = topView.getMeasuredHeight();
			bottomView.offsetTopAndBottom(dragRange);
		} else {
			topView.layout(l, topView.getTop(), r, topView.getBottom());
			bottomView.layout(l, bottomView.getTop(), r, bottomView.getBottom());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 测量子view大小
		measureChildren(widthMeasureSpec, heightMeasureSpec);

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// The size passed is the spec's own size, so resolveSize returns it in every mode and the
		// layout takes whatever size the parent offers.
		setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec, 0), resolveSize(heightSize, heightMeasureSpec, 0));
	}

	/**
	 * 计算高和宽
	 * 
	 * @param size
	 * @param measureSpec
	 * @param childMeasuredState
	 * @return
	 */
	public static int resolveSize(int size, int measureSpec, int childMeasuredState) {
		int result = size;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			result = size;
			break;
		case MeasureSpec.AT_MOST:
			// A wanted size over the AT_MOST limit gives the limit with bit 0x01000000 ORed in;
			// for example, 600 in a 500 limit gives 500 with that bit.
			if (specSize < size) 
				result = specSize | 0x01000000;
			else 
				result = size;
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		}
		// Only the top eight bits of childMeasuredState are merged in.
		return result | (childMeasuredState & 0xff000000);
	}

	public interface OnCollapseListener {
		public void onCollapse();
	}

	public void setOnCollapseListener(OnCollapseListener listener) {
		this.collapseListener = listener;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * 折叠
	 */
	public void collapse() {
		// ViewDragHelper reports each step of this slide to onViewPositionChanged, which carries
		// the second child along. The collapse listener is not called from here.
		if (dragHelper.smoothSlideViewTo(topView, 0, -dragRange)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

}
