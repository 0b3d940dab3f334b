/*
 * Binds a commission row holder's type, value and time text views to views found by id in a row,
 * and clears them on unbind. Each lookup throws if its view is missing or is not a TextView, and
 * unbind throws if called again after the target has been cleared.
 */
package com.solnelix.ftx.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class FtxCommissionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FtxCommissionAdapter.ViewHolder target;

  @UiThread
  public FtxCommissionAdapter$ViewHolder_ViewBinding(FtxCommissionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxCommissionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.tvType = null;
    target.tvValue = null;
    target.tvTime = null;
  }
}
