/*
 * Binds the three views of BaseRecyclerFragment2 by id from the fragment's root view and clears
 * them again on unbind. Each lookup is required, so the constructor throws if an id is missing or
 * the view has the wrong type. unbind may run only once: it nulls the stored target before
 * clearing the fields, and a second call throws IllegalStateException.
 */
package com.solnelix.ftx.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import cn.droidlover.xstatecontroller.XStateController;

import com.solnelix.ftx.R;

public class BaseRecyclerFragment2_ViewBinding implements Unbinder {
  private BaseRecyclerFragment2 target;

  @UiThread
  public BaseRecyclerFragment2_ViewBinding(BaseRecyclerFragment2 target, View source) {
    this.target = target;

    // The quoted field names appear only in the error message thrown when a view is missing or of
    // the wrong type.
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.base_recycler, "field 'recyclerView'", RecyclerView.class);
    target.stateController = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.base_state_controller, "field 'stateController'", XStateController.class);
    target.swipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.base_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyclerFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as used, which is how the check above detects a
    // repeated unbind.
    this.target = null;

    target.recyclerView = null;
    target.stateController = null;
    target.swipeRefreshLayout = null;
  }
}
