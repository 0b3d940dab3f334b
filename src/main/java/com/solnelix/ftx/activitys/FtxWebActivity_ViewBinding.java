/*
 * Binds FtxWebActivity's title bar, error panel, progress bar and web view into its fields, and
 * wires two click routes. The back icon goes to onClick(View) and the error panel goes to the
 * no-argument onClick(). unbind clears the fields, detaches both listeners through the saved
 * views, and then calls the base unbind. The activity reference marks whether the bindings are
 * still live.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxWebActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only while bound; unbind checks it to reject a second call.
     */
    private FtxWebActivity activity;
    private View titlebarIvBackView;
    private View errorpageView;

    @UiThread
    public FtxWebActivity_ViewBinding(FtxWebActivity activity) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FtxWebActivity_ViewBinding(final FtxWebActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        View view;
        view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
        activity.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
        titlebarIvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back icon uses the view-taking overload, which finishes the activity for
                // this id.
                activity.onClick(p0);
            }
        });
        activity.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.errorpage, "field 'errorpage' and method 'onClick'");
        activity.errorpage = Utils.castView(view, R.id.errorpage, "field 'errorpage'", LinearLayout.class);
        errorpageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The error panel uses the parameterless overload, so tapping it reloads the page.
                activity.onClick();
            }
        });
        activity.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        // findRequiredViewAsType throws when the id is missing or the view is not a WebView.
        activity.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        FtxWebActivity activity = this.activity;
        // A second unbind throws instead of clearing twice.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.titlebarIvBack = null;
        activity.titlebarTvTitle = null;
        activity.errorpage = null;
        activity.progressbar = null;
        activity.webview = null;
        // Listeners are removed through the saved views because the activity's fields are already
        // null.
        titlebarIvBackView.setOnClickListener(null);
        titlebarIvBackView = null;
        errorpageView.setOnClickListener(null);
        errorpageView = null;
        super.unbind();
    }
}
