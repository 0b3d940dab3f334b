/*
 * Looks up the two text views of a shop-reply row and assigns them to the reply adapter's holder.
 * unbind nulls both fields, and throws if the binding was already cleared.
 */
package com.solnelix.ftx.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class FtxGoodsReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FtxGoodsReplyAdapter.ViewHolder target;

  @UiThread
  public FtxGoodsReplyAdapter$ViewHolder_ViewBinding(FtxGoodsReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required: a missing id or a wrong view type throws an IllegalStateException
    // that names the quoted field.
    target.markItemContentShop = Utils.findRequiredViewAsType(source, R.id.mark_item_content_shop, "field 'markItemContentShop'", TextView.class);
    target.markItemTimeShop = Utils.findRequiredViewAsType(source, R.id.mark_item_time_shop, "field 'markItemTimeShop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxGoodsReplyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.markItemContentShop = null;
    target.markItemTimeShop = null;
  }
}
