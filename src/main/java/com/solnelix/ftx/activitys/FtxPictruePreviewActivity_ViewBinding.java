/*
 * Binds FtxPictruePreviewActivity's banner and outer layout fields to the inflated views. Clicks
 * on the layout go to the activity's onClick through a debouncing listener. This binding
 * implements Unbinder directly, so unbind ends without a superclass call, and calling unbind twice
 * throws IllegalStateException.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.solnelix.ftx.R;

public class FtxPictruePreviewActivity_ViewBinding implements Unbinder {
    private FtxPictruePreviewActivity target;

    private View layoutClickView;

    @UiThread
    public FtxPictruePreviewActivity_ViewBinding(FtxPictruePreviewActivity target) {
        // Searches the window's decor view. A missing or wrongly typed view throws
        // IllegalStateException here instead of leaving a null field.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FtxPictruePreviewActivity_ViewBinding(final FtxPictruePreviewActivity target, View source) {
        this.target = target;

        View view;
        target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.sliderLayout, "field 'sliderLayout'", BGABanner.class);
        view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onClick'");
        target.layout = Utils.castView(view, R.id.layout, "field 'layout'", LinearLayout.class);
        layoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FtxPictruePreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.sliderLayout = null;
        target.layout = null;

        // Removing the listener drops the reference that the anonymous listener holds to the
        // activity.
        layoutClickView.setOnClickListener(null);
        layoutClickView = null;
    }
}
