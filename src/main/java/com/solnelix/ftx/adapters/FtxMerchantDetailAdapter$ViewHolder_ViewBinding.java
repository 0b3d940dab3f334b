/*
 * Connects a detail-row holder to its five child views and later detaches them. The constructor
 * finds each view by resource id inside the row and stores it on the holder. unbind clears those
 * references, and each binding can be unbound only once.
 */
package com.solnelix.ftx.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class FtxMerchantDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FtxMerchantDetailAdapter.ViewHolder target;

    @UiThread
    public FtxMerchantDetailAdapter$ViewHolder_ViewBinding(FtxMerchantDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row or the view is not of the given
        // class; the quoted text names the field in that error.
        target.merchantItemPicture = Utils.findRequiredViewAsType(source, R.id.merchant_item_picture, "field 'merchantItemPicture'", ImageView.class);
        target.merchantItemDescription = Utils.findRequiredViewAsType(source, R.id.merchant_item_description, "field 'merchantItemDescription'", TextView.class);
        target.merchantJiage = Utils.findRequiredViewAsType(source, R.id.merchant_jiage, "field 'merchantJiage'", TextView.class);
        target.merchantJiageSanchu = Utils.findRequiredViewAsType(source, R.id.merchant_jiage_sanchu, "field 'merchantJiageSanchu'", TextView.class);
        target.merchantJiageJianchu = Utils.findRequiredViewAsType(source, R.id.merchant_jiage_jianchu, "field 'merchantJiageJianchu'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FtxMerchantDetailAdapter.ViewHolder target = this.target;
        // this.target is cleared before the holder's fields, so a second unbind fails here instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.merchantItemPicture = null;
        target.merchantItemDescription = null;
        target.merchantJiage = null;
        target.merchantJiageSanchu = null;
        target.merchantJiageJianchu = null;
    }
}
