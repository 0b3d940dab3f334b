/*
 * Binds the voucher-center screen's views into the activity's fields and sends clicks on the back
 * icon, the contacts icon and the enter text to the activity's single onClick(View). unbind undoes
 * both. The one-argument constructor searches the window's decor view, and the two-argument one
 * does its lookups after calling the base binding. Each clickable view is kept in a private field
 * so that unbind can detach its listener. The activity reference is non-null only while bound, and
 * that is how a second unbind is detected.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxVoucherCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only between construction and unbind; unbind checks it to reject a second call.
     */
    private FtxVoucherCenterActivity activity;
    /**
     * Kept only so that unbind can remove this view's click listener after the activity field has
     * been cleared.
     */
    private View titlebarIvBackView;
    private View ivContactsView;
    private View tvEnterView;

    @UiThread
    public FtxVoucherCenterActivity_ViewBinding(FtxVoucherCenterActivity activity) {
        // Searches the whole window, so the activity's content view must already be set when this
        // runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FtxVoucherCenterActivity_ViewBinding(final FtxVoucherCenterActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
        activity.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
        titlebarIvBackView = view;
        // A debouncing listener ignores a rapid repeat click until the previous click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three click targets share one handler, which tells them apart by the id of
                // the view passed in.
                activity.onClick(p0);
            }
        });
        activity.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
        activity.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", TextView.class);
        activity.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_contacts, "field 'ivContacts' and method 'onClick'");
        activity.ivContacts = Utils.castView(view, R.id.iv_contacts, "field 'ivContacts'", ImageView.class);
        ivContactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
        activity.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
        tvEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FtxVoucherCenterActivity activity = this.activity;
        // Calling unbind twice throws instead of silently doing nothing.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.titlebarIvBack = null;
        activity.titlebarTvTitle = null;
        activity.etTel = null;
        activity.tvCity = null;
        activity.ivContacts = null;
        activity.recyclerView = null;
        activity.tvTotal = null;
        activity.tvEnter = null;
        // The saved views are used here because the activity's fields were nulled just above.
        titlebarIvBackView.setOnClickListener(null);
        titlebarIvBackView = null;
        ivContactsView.setOnClickListener(null);
        ivContactsView = null;
        tvEnterView.setOnClickListener(null);
        tvEnterView = null;
        super.unbind();
    }
}
