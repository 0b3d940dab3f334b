// Stand-in for XStateController (cn.droidlover.xstatecontroller): a FrameLayout that shows one of
// its content, loading, empty and error views. The child given in the layout is the content; the
// other three are plain default views unless set with loadingView/emptyView/errorView.
package cn.droidlover.xstatecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XStateController extends FrameLayout {

    private static final int STATE_CONTENT = 0x1;
    private static final int STATE_LOADING = 0x2;
    private static final int STATE_EMPTY = 0x3;
    private static final int STATE_ERROR = 0x4;

    private View contentView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private int displayState = STATE_CONTENT;

    public XStateController(Context context) {
        super(context);
    }

    public XStateController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XStateController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        showState();
    }

    public void contentView(View view) {
        contentView = replace(contentView, view, STATE_CONTENT);
    }

    public void loadingView(View view) {
        loadingView = replace(loadingView, view, STATE_LOADING);
    }

    public void emptyView(View view) {
        emptyView = replace(emptyView, view, STATE_EMPTY);
    }

    public void errorView(View view) {
        errorView = replace(errorView, view, STATE_ERROR);
    }

    private View replace(View old, View view, int state) {
        if (old != null && old != view) {
            removeView(old);
        }
        if (view != null && view.getParent() != this) {
            addView(view);
        }
        show(view, state);
        return view;
    }

    private View getLoadingView() {
        if (loadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            FrameLayout wrap = new FrameLayout(getContext());
            wrap.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView(wrap);
        }
        return loadingView;
    }

    private View getEmptyView() {
        if (emptyView == null) {
            emptyView(defaultText("暂无数据"));
        }
        return emptyView;
    }

    public View getErrorView() {
        if (errorView == null) {
            errorView(defaultText("加载失败，点击重试"));
        }
        return errorView;
    }

    private View defaultText(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    private void setDisplayState(int state) {
        switch (state) {
            case STATE_LOADING:
                getLoadingView();
                break;
            case STATE_EMPTY:
                getEmptyView();
                break;
            case STATE_ERROR:
                getErrorView();
                break;
        }
        displayState = state;
        showState();
    }

    public void showContent() {
        setDisplayState(STATE_CONTENT);
    }

    public void showLoading() {
        setDisplayState(STATE_LOADING);
    }

    public void showEmpty() {
        setDisplayState(STATE_EMPTY);
    }

    public void showError() {
        setDisplayState(STATE_ERROR);
    }

    private void showState() {
        show(contentView, STATE_CONTENT);
        show(loadingView, STATE_LOADING);
        show(emptyView, STATE_EMPTY);
        show(errorView, STATE_ERROR);
    }

    private void show(View view, int state) {
        if (view != null) {
            view.setVisibility(displayState == state ? View.VISIBLE : View.GONE);
        }
    }
}
