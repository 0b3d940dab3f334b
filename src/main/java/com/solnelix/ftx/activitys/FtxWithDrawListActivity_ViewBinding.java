/*
 * Binds FtxWithDrawListActivity's title bar, the three total fields and the pull-to-refresh list
 * into its fields. Clicks on the back icon and on the right title text are both sent to the
 * activity's onClick(View). unbind nulls those fields, detaches both listeners through the saved
 * views, and then calls the base unbind. The activity reference is the flag that rejects a second
 * unbind.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxWithDrawListActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only while bound; unbind checks it to detect a repeated call.
     */
    private FtxWithDrawListActivity activity;
    private View titlebarIvBackView;
    /**
     * Kept so that unbind can remove the right title text's click listener.
     */
    private View titlebarTvRightView;

    @UiThread
    public FtxWithDrawListActivity_ViewBinding(FtxWithDrawListActivity activity) {
        // Searches from the window's decor view, so the content view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FtxWithDrawListActivity_ViewBinding(final FtxWithDrawListActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        View view;
        view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
        activity.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
        titlebarIvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The shared handler finishes the activity for this id.
                activity.onClick(p0);
            }
        });
        activity.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "field 'titlebarTvRight' and method 'onClick'");
        activity.titlebarTvRight = Utils.castView(view, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
        titlebarTvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Same handler; for this id it opens the withdraw-all confirmation dialog.
                activity.onClick(p0);
            }
        });
        activity.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        activity.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        activity.tvBilling = Utils.findRequiredViewAsType(source, R.id.tv_billing, "field 'tvBilling'", TextView.class);
        // The field gets the pull-to-refresh wrapper, not its inner ListView, so refresh calls go
        // through the wrapper.
        activity.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        FtxWithDrawListActivity activity = this.activity;
        // A second unbind throws instead of clearing fields that are already null.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.titlebarIvBack = null;
        activity.titlebarTvTitle = null;
        activity.titlebarTvRight = null;
        activity.tvWithdraw = null;
        activity.tvAll = null;
        activity.tvBilling = null;
        activity.listView = null;
        // Listeners are detached through the saved views because the activity's fields were nulled
        // above.
        titlebarIvBackView.setOnClickListener(null);
        titlebarIvBackView = null;
        titlebarTvRightView.setOnClickListener(null);
        titlebarTvRightView = null;
        super.unbind();
    }
}
