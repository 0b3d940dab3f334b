/*
 * Fills the five view fields of the sale-today row holder from a row view and clears them again on
 * unbind. The holder's constructor triggers this through ButterKnife.bind.
 */
package com.solnelix.ftx.allbeanskill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class FtxSaleTodayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FtxSaleTodayAdapter.ViewHolder target;

  /**
   * Every lookup is required, so a row layout that lacks any of the five ids, or holds one with
   * another view type, throws here.
   */
  @UiThread
  public FtxSaleTodayAdapter$ViewHolder_ViewBinding(FtxSaleTodayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.merchantItemPicture = Utils.findRequiredViewAsType(source, R.id.merchant_item_picture, "field 'merchantItemPicture'", ImageView.class);
    target.merchantItemDescription = Utils.findRequiredViewAsType(source, R.id.merchant_item_description, "field 'merchantItemDescription'", TextView.class);
    target.merchantJiage = Utils.findRequiredViewAsType(source, R.id.merchant_jiage, "field 'merchantJiage'", TextView.class);
    target.merchantJiageSanchu = Utils.findRequiredViewAsType(source, R.id.merchant_jiage_sanchu, "field 'merchantJiageSanchu'", TextView.class);
    target.merchantJiageJianchu = Utils.findRequiredViewAsType(source, R.id.merchant_jiage_jianchu, "field 'merchantJiageJianchu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxSaleTodayAdapter.ViewHolder target = this.target;
    // A second call finds target null and throws. ViewHolder discards the Unbinder returned by
    // ButterKnife.bind, so the adapter never reaches this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchantItemPicture = null;
    target.merchantItemDescription = null;
    target.merchantJiage = null;
    target.merchantJiageSanchu = null;
    target.merchantJiageJianchu = null;
  }
}
