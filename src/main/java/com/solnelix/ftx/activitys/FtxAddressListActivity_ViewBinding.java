/*
 * Connects FtxAddressListActivity to its layout. The back icon, title and list view are looked up
 * by id and cast into the activity's fields. The back icon and the add button get debounced click
 * listeners that forward to onClick. The add button has no field, so it is held only in viewTvAdd
 * so that unbind can detach its listener.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxAddressListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private FtxAddressListActivity target;

    private View viewTitlebarIvBack;
    private View viewTvAdd;

    @UiThread
    public FtxAddressListActivity_ViewBinding(FtxAddressListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FtxAddressListActivity_ViewBinding(final FtxAddressListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
        target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
        viewTitlebarIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        // Only the method is bound for this id, so the error message names just onClick if the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
        viewTvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FtxAddressListActivity target = this.target;
        // Unbinding twice fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarIvBack = null;
        target.titlebarTvTitle = null;
        target.listView = null;

        // Detaching the listeners stops the back icon and the add button from calling into an
        // activity whose fields are now null.
        viewTitlebarIvBack.setOnClickListener(null);
        viewTitlebarIvBack = null;
        viewTvAdd.setOnClickListener(null);
        viewTvAdd = null;
        super.unbind();
    }
}
