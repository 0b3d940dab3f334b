/*
 * Fills the ten view fields of the cart goods row holder from a row view, and clears them on
 * unbind. ButterKnife.bind on FtxCartGoodsAdapter.ViewHolder finds this class by its name and runs
 * its constructor.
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

public class FtxCartGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FtxCartGoodsAdapter.ViewHolder target;

  @UiThread
  public FtxCartGoodsAdapter$ViewHolder_ViewBinding(FtxCartGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup finds the id under source and throws if the view is missing or of
    // another type. The quoted field name goes into the exception message.
    target.ivCb = Utils.findRequiredViewAsType(source, R.id.iv_cb, "field 'ivCb'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    target.tvSubtract = Utils.findRequiredViewAsType(source, R.id.tv_subtract, "field 'tvSubtract'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.ivInvalid = Utils.findRequiredViewAsType(source, R.id.iv_invalid, "field 'ivInvalid'", ImageView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxCartGoodsAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCb = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvAttr = null;
    target.tvSubtract = null;
    target.tvNum = null;
    target.tvAdd = null;
    target.ivInvalid = null;
    target.tvSelect = null;
  }
}
