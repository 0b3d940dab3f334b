/*
 * Binds a commission detail row holder's type, value, time and balance text views by id from a
 * row, and clears all four on unbind. Every lookup throws when its view is missing or is not a
 * TextView. Unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.solnelix.ftx.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class FtxCommissionDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FtxCommissionDetailAdapter.ViewHolder target;

  @UiThread
  public FtxCommissionDetailAdapter$ViewHolder_ViewBinding(FtxCommissionDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The balance view is required as well, so the detail row layout must contain it.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxCommissionDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvValue = null;
    target.tvTime = null;
    target.tvBalance = null;
  }
}
