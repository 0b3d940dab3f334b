/*
 * Assigns the express icon, the info and time texts and the divider view of a logistics row to the
 * holder, and clears them on unbind. unbind throws an IllegalStateException when the bindings were
 * already cleared.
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

public class FtxLogisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FtxLogisticsAdapter.ViewHolder target;

  @UiThread
  public FtxLogisticsAdapter$ViewHolder_ViewBinding(FtxLogisticsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These lookups are required: a missing id or a mismatched type throws an
    // IllegalStateException naming the quoted field.
    target.itemOrderDetailExpressImage = Utils.findRequiredViewAsType(source, R.id.item_order_detail_express_image, "field 'itemOrderDetailExpressImage'", ImageView.class);
    target.itemOrderDetailExpressInfo = Utils.findRequiredViewAsType(source, R.id.item_order_detail_express_info, "field 'itemOrderDetailExpressInfo'", TextView.class);
    target.itemOrderDetailExpressTime = Utils.findRequiredViewAsType(source, R.id.item_order_detail_express_time, "field 'itemOrderDetailExpressTime'", TextView.class);
    // The divider is fetched as a plain View with no type check, matching the holder's View field.
    target.dividerPre = Utils.findRequiredView(source, R.id.divider_pre, "field 'dividerPre'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxLogisticsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOrderDetailExpressImage = null;
    target.itemOrderDetailExpressInfo = null;
    target.itemOrderDetailExpressTime = null;
    target.dividerPre = null;
  }
}
