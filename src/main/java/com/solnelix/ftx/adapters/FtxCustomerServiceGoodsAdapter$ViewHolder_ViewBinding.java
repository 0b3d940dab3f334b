/*
 * Looks up the six views of a FtxCustomerServiceGoodsAdapter.ViewHolder in a row view and stores
 * them on the holder. unbind clears them again and throws if it is called a second time.
 */
package com.solnelix.ftx.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class FtxCustomerServiceGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FtxCustomerServiceGoodsAdapter.ViewHolder target;

  @UiThread
  public FtxCustomerServiceGoodsAdapter$ViewHolder_ViewBinding(
      FtxCustomerServiceGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has a different class.
    target.shangpingImg = Utils.findRequiredViewAsType(source, R.id.shangping_img, "field 'shangpingImg'", ImageView.class);
    target.jiesaoTe = Utils.findRequiredViewAsType(source, R.id.jiesao_te, "field 'jiesaoTe'", TextView.class);
    target.jiageTe = Utils.findRequiredViewAsType(source, R.id.jiage_te, "field 'jiageTe'", TextView.class);
    target.jianshuTe = Utils.findRequiredViewAsType(source, R.id.jianshu_te, "field 'jianshuTe'", TextView.class);
    target.cimaTe = Utils.findRequiredViewAsType(source, R.id.cima_te, "field 'cimaTe'", TextView.class);
    // goods must be a RelativeLayout here, whereas FtxCustomerServiceAdapter's holder expects a
    // LinearLayout under the same id.
    target.goods = Utils.findRequiredViewAsType(source, R.id.goods, "field 'goods'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxCustomerServiceGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeated unbind reach the exception.
    this.target = null;

    target.shangpingImg = null;
    target.jiesaoTe = null;
    target.jiageTe = null;
    target.jianshuTe = null;
    target.cimaTe = null;
    target.goods = null;
  }
}
