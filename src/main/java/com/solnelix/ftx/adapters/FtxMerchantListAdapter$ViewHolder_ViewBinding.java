/*
 * Connects a shop-list row holder to its four child views by resource id and later clears them;
 * each binding can be unbound only once.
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

public class FtxMerchantListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FtxMerchantListAdapter.ViewHolder target;

    @UiThread
    public FtxMerchantListAdapter$ViewHolder_ViewBinding(FtxMerchantListAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, with the quoted field
        // name in the message.
        target.imgMerchantlist = Utils.findRequiredViewAsType(source, R.id.img_merchantlist, "field 'imgMerchantlist'", ImageView.class);
        target.titleMerchantlist = Utils.findRequiredViewAsType(source, R.id.title_merchantlist, "field 'titleMerchantlist'", TextView.class);
        target.leirongMerchantlist = Utils.findRequiredViewAsType(source, R.id.leirong_merchantlist, "field 'leirongMerchantlist'", TextView.class);
        target.xiayiyeMerchantlist = Utils.findRequiredViewAsType(source, R.id.xiayiye_merchantlist, "field 'xiayiyeMerchantlist'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FtxMerchantListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target is cleared first, so any repeated unbind throws at the check above.
        this.target = null;

        target.imgMerchantlist = null;
        target.titleMerchantlist = null;
        target.leirongMerchantlist = null;
        target.xiayiyeMerchantlist = null;
    }
}
