/*
 * Assigns the fragment's listView field from the inflated layout through ButterKnife, and clears
 * it again on unbind.
 */
package com.solnelix.ftx.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;

public class FtxStoreCommentFragment_ViewBinding implements Unbinder {
  private FtxStoreCommentFragment target;

  @UiThread
  public FtxStoreCommentFragment_ViewBinding(FtxStoreCommentFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.listView or if that view is not a PullToRefreshListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxStoreCommentFragment target = this.target;
    // unbind may run only once per binding; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
