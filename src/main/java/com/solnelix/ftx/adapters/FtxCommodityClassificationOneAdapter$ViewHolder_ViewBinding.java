/*
 * Binds the category row holder's name text and image to views found by id in a row, and clears
 * both on unbind. A lookup throws when its view is missing or of the wrong type, and unbind throws
 * IllegalStateException if the bindings were already cleared.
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

public class FtxCommodityClassificationOneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FtxCommodityClassificationOneAdapter.ViewHolder target;

  @UiThread
  public FtxCommodityClassificationOneAdapter$ViewHolder_ViewBinding(FtxCommodityClassificationOneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.oneLeibie = Utils.findRequiredViewAsType(source, R.id.one_leibie, "field 'oneLeibie'", TextView.class);
    target.oneImg = Utils.findRequiredViewAsType(source, R.id.one_img, "field 'oneImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxCommodityClassificationOneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneLeibie = null;
    target.oneImg = null;
  }
}
