/*
 * Looks up the five store detail views in the inflated layout and assigns them to the fields of
 * FtxStoreDetailsFragment, then nulls them all again when unbind is called.
 */
package com.solnelix.ftx.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class FtxStoreDetailsFragment_ViewBinding implements Unbinder {
  private FtxStoreDetailsFragment target;

  @UiThread
  public FtxStoreDetailsFragment_ViewBinding(FtxStoreDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so a
    // layout mismatch shows up as soon as the view is created.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxStoreDetailsFragment target = this.target;
    // Clearing target first means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSale = null;
    target.tvAddr = null;
    target.tvTel = null;
    target.ivImg = null;
  }
}
