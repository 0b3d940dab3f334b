/*
 * Connects FtxAddressEditActivity to its layout. Each annotated field is looked up by id in the
 * source view, checked, and cast to its declared type. The back icon, the region field and the
 * enter button get debounced click listeners that forward to the activity's onClick. unbind
 * reverses this by nulling the fields and listeners, so the views no longer call into the
 * activity.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxAddressEditActivity_ViewBinding extends BaseActivity_ViewBinding{

    private FtxAddressEditActivity target;

    /**
     * Views that carry a click listener are kept so unbind can detach those listeners after the
     * activity's fields are cleared.
     */
    private View viewTitlebarIvBack;
    private View viewEtAddr;
    private View viewTvEnter;

    @UiThread
    public FtxAddressEditActivity_ViewBinding(FtxAddressEditActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FtxAddressEditActivity_ViewBinding(final FtxAddressEditActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string names the field and method, and it appears in the error raised
        // when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
        target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
        viewTitlebarIvBack = view;
        // DebouncingOnClickListener passes a click on to doClick and suppresses repeat clicks that
        // arrive in quick succession, so a fast double tap does not open the picker or post a save
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_addr, "field 'etAddr' and method 'onClick'");
        target.etAddr = Utils.castView(view, R.id.et_addr, "field 'etAddr'", EditText.class);
        viewEtAddr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etStreet = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'etStreet'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
        target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
        viewTvEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titlebarTvRight = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        FtxAddressEditActivity target = this.target;
        // A second unbind call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarIvBack = null;
        target.titlebarTvTitle = null;
        target.etName = null;
        target.etTel = null;
        target.etAddr = null;
        target.etStreet = null;
        target.tvEnter = null;
        target.titlebarTvRight = null;

        // Listeners are removed so the bound views stop holding references to the activity.
        viewTitlebarIvBack.setOnClickListener(null);
        viewTitlebarIvBack = null;
        viewEtAddr.setOnClickListener(null);
        viewEtAddr = null;
        viewTvEnter.setOnClickListener(null);
        viewTvEnter = null;
        super.unbind();
    }
}
