/*
 * Connects the five view fields of FtxOrderGoodsAdapter.ViewHolder to views looked up by id in a
 * row's root, and sets them back to null on unbind. ButterKnife.bind in the holder's constructor
 * creates it. Fields are filled once at construction, and unbind may run only once after that.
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

public class FtxOrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FtxOrderGoodsAdapter.ViewHolder target;

  @UiThread
  public FtxOrderGoodsAdapter$ViewHolder_ViewBinding(FtxOrderGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent from source or the view is not an ImageView.
    // The same holds for the TextView lookups below.
    target.shangpingImg = Utils.findRequiredViewAsType(source, R.id.shangping_img, "field 'shangpingImg'", ImageView.class);
    target.jiesaoTe = Utils.findRequiredViewAsType(source, R.id.jiesao_te, "field 'jiesaoTe'", TextView.class);
    target.jiageTe = Utils.findRequiredViewAsType(source, R.id.jiage_te, "field 'jiageTe'", TextView.class);
    target.jianshuTe = Utils.findRequiredViewAsType(source, R.id.jianshu_te, "field 'jianshuTe'", TextView.class);
    target.cimaTe = Utils.findRequiredViewAsType(source, R.id.cima_te, "field 'cimaTe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxOrderGoodsAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: by then target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shangpingImg = null;
    target.jiesaoTe = null;
    target.jiageTe = null;
    target.jianshuTe = null;
    target.cimaTe = null;
  }
}
