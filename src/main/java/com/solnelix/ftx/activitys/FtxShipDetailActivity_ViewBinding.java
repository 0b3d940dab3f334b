/*
 * Connects FtxShipDetailActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each id in the source view and assigns the five view fields. It gives
 * the copy, back and wuliu_detail views debouncing listeners that all call the activity's
 * onClick(View). unbind reverses this once, clearing the fields and listeners, and throws if
 * called a second time.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxShipDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FtxShipDetailActivity target;

    private View tvCopyView;
    private View backView;
    private View wuliuDetailView;

    @UiThread
    public FtxShipDetailActivity_ViewBinding(FtxShipDetailActivity target) {
        // With no source given, the lookup starts from the window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FtxShipDetailActivity_ViewBinding(final FtxShipDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.shipListview = Utils.findRequiredViewAsType(source, R.id.listview_ship_info, "field 'shipListview'", ListView.class);
        target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
        // One local is reused for every clickable view; each view is also stored in its own field
        // so unbind can remove its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        tvCopyView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvShipCompany = Utils.findRequiredViewAsType(source, R.id.tv_shipCompany, "field 'tvShipCompany'", TextView.class);
        target.tvShipId = Utils.findRequiredViewAsType(source, R.id.tv_shipId, "field 'tvShipId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wuliu_detail, "method 'onClick'");
        wuliuDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FtxShipDetailActivity target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a repeated call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shipListview = null;
        target.titlebarTvTitle = null;
        target.tvCopy = null;
        target.tvShipCompany = null;
        target.tvShipId = null;

        // Removing the listeners means the views no longer point back to the activity through the
        // anonymous classes.
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
        backView.setOnClickListener(null);
        backView = null;
        wuliuDetailView.setOnClickListener(null);
        wuliuDetailView = null;

        // The superclass clears whatever BaseActivity_ViewBinding bound, after this class has
        // cleared its own fields.
        super.unbind();
    }
}
