/*
 * Binds and releases the two views of a FtxCommodityClassificationTwoAdapter.ViewHolder: the
 * constructor looks up twoImg and twoLeibie in the row view and stores them on the holder, and
 * unbind sets both back to null.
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

public class FtxCommodityClassificationTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FtxCommodityClassificationTwoAdapter.ViewHolder target;

  @UiThread
  public FtxCommodityClassificationTwoAdapter$ViewHolder_ViewBinding(
      FtxCommodityClassificationTwoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if R.id.two_img is absent from source or is not an ImageView.
    target.twoImg = Utils.findRequiredViewAsType(source, R.id.two_img, "field 'twoImg'", ImageView.class);
    target.twoLeibie = Utils.findRequiredViewAsType(source, R.id.two_leibie, "field 'twoLeibie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxCommodityClassificationTwoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call hit the exception above.
    this.target = null;

    target.twoImg = null;
    target.twoLeibie = null;
  }
}
