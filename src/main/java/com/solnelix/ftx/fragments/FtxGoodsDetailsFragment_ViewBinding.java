/*
 * Fills FtxGoodsDetailsFragment's radioGroup and topView from its inflated view and clears them on
 * unbind. A missing id makes the lookup throw. Calling unbind twice throws, because target is
 * nulled on the first call.
 */
package com.solnelix.ftx.fragments;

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

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // top_view is taken as a plain View, so its layout type is never checked.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxGoodsDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.topView = null;
  }
}
