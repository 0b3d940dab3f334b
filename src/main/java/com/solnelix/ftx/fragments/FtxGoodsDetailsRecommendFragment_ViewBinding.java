/*
 * Fills FtxGoodsDetailsRecommendFragment's gridView from its inflated view and clears it on
 * unbind. The lookup throws if the layout has no GridView with id gridView. A second unbind
 * throws, because the target reference is nulled on the first.
 */
package com.solnelix.ftx.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class FtxGoodsDetailsRecommendFragment_ViewBinding implements Unbinder {
  private FtxGoodsDetailsRecommendFragment target;

  @UiThread
  public FtxGoodsDetailsRecommendFragment_ViewBinding(FtxGoodsDetailsRecommendFragment target,
      View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxGoodsDetailsRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
