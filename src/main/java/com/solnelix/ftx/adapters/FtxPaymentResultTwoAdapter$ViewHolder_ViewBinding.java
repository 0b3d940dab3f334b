/*
 * Connects the five view fields of FtxPaymentResultTwoAdapter.ViewHolder to a row's views by id,
 * then releases them on unbind. ButterKnife.bind in the holder's constructor creates it. All
 * fields are set at construction, and unbind nulls them and may run only once.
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

public class FtxPaymentResultTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FtxPaymentResultTwoAdapter.ViewHolder target;

  @UiThread
  public FtxPaymentResultTwoAdapter$ViewHolder_ViewBinding(FtxPaymentResultTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks the id or holds a view of another
    // class. So ftx_adapter_payment_result_two must provide all five.
    target.shangpingImg = Utils.findRequiredViewAsType(source, R.id.shangping_img, "field 'shangpingImg'", ImageView.class);
    target.jiesaoTe = Utils.findRequiredViewAsType(source, R.id.jiesao_te, "field 'jiesaoTe'", TextView.class);
    target.jiageTe = Utils.findRequiredViewAsType(source, R.id.jiage_te, "field 'jiageTe'", TextView.class);
    target.jianshuTe = Utils.findRequiredViewAsType(source, R.id.jianshu_te, "field 'jianshuTe'", TextView.class);
    target.cimaTe = Utils.findRequiredViewAsType(source, R.id.cima_te, "field 'cimaTe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxPaymentResultTwoAdapter.ViewHolder target = this.target;
    // Stops a second unbind, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shangpingImg = null;
    target.jiesaoTe = null;
    target.jiageTe = null;
    target.jianshuTe = null;
    target.cimaTe = null;
  }
}
