/*
 * Binds a cart store row holder's check icon and store name to views found by id in a row, and
 * clears both again on unbind. The constructor throws if either view is missing or of the wrong
 * type; unbind may run only once, because a second call finds the target already null and throws.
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

public class FtxCartStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FtxCartStoreAdapter.ViewHolder target;

  @UiThread
  public FtxCartStoreAdapter$ViewHolder_ViewBinding(FtxCartStoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCb = Utils.findRequiredViewAsType(source, R.id.iv_cb, "field 'ivCb'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxCartStoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCb = null;
    target.tvName = null;
  }
}
