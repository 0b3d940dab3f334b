/*
 * Binds the radio group of FtxGoodsDetailsFragment's layout to the fragment's field and clears it
 * again on unbind; a second unbind throws.
 */
package com.solnelix.ftx.allbeanskill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class FtxGoodsDetailsFragment_ViewBinding implements Unbinder {
    private FtxGoodsDetailsFragment target;

    @UiThread
    public FtxGoodsDetailsFragment_ViewBinding(FtxGoodsDetailsFragment target, View source) {
        this.target = target;

        // Throws at bind time if the layout has no radioGroup id or that view is not a RadioGroup.
        // setDetail in the fragment needs this field set.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FtxGoodsDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
    }
}
