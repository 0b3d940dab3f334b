/*
 * Binds the five view fields of a goods-row holder to views found by resource id, and clears them
 * again on unbind. A second unbind() throws, because the holder reference is dropped before the
 * fields are nulled.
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

public class FtxMyOrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated call is detected.
   */
  private FtxMyOrderGoodsAdapter.ViewHolder target;

  @UiThread
  public FtxMyOrderGoodsAdapter$ViewHolder_ViewBinding(FtxMyOrderGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field, so a missing or mistyped view produces an error that says which
    // field failed.
    target.shangpingImg = Utils.findRequiredViewAsType(source, R.id.shangping_img, "field 'shangpingImg'", ImageView.class);
    target.jiesaoTe = Utils.findRequiredViewAsType(source, R.id.jiesao_te, "field 'jiesaoTe'", TextView.class);
    target.jiageTe = Utils.findRequiredViewAsType(source, R.id.jiage_te, "field 'jiageTe'", TextView.class);
    target.jianshuTe = Utils.findRequiredViewAsType(source, R.id.jianshu_te, "field 'jianshuTe'", TextView.class);
    target.cimaTe = Utils.findRequiredViewAsType(source, R.id.cima_te, "field 'cimaTe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxMyOrderGoodsAdapter.ViewHolder target = this.target;
    // This guard makes unbind() a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shangpingImg = null;
    target.jiesaoTe = null;
    target.jiageTe = null;
    target.jianshuTe = null;
    target.cimaTe = null;
  }
}
