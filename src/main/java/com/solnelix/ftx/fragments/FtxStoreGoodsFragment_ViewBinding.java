/*
 * Finds listView in the fragment's inflated view and assigns it to the fragment, failing if the id
 * is missing or not a PullToRefreshListView; unbind nulls that field again.
 */
package com.solnelix.ftx.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;

public class FtxStoreGoodsFragment_ViewBinding implements Unbinder {
  private FtxStoreGoodsFragment target;

  @UiThread
  public FtxStoreGoodsFragment_ViewBinding(FtxStoreGoodsFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxStoreGoodsFragment target = this.target;
    // target doubles as a state flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
