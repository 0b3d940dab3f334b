/*
 * Wires the twelve row views of a goods-management list item into the holder's fields, and clears
 * them again. ButterKnife.bind, called from the holder's constructor, reaches the constructor
 * here, which looks up each view in the inflated row. unbind undoes those assignments and may run
 * only once per binding.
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

public class FtxGoodsManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder that receives the views. unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private FtxGoodsManageAdapter.ViewHolder target;

  @UiThread
  public FtxGoodsManageAdapter$ViewHolder_ViewBinding(FtxGoodsManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the row layout lacks the id, or the view has another type,
    // ButterKnife throws an IllegalStateException whose message names the field given in the
    // quoted string.
    target.imgMyorder = Utils.findRequiredViewAsType(source, R.id.img_myorder, "field 'imgMyorder'", ImageView.class);
    target.teName = Utils.findRequiredViewAsType(source, R.id.te_name, "field 'teName'", TextView.class);
    target.teZhuangtai = Utils.findRequiredViewAsType(source, R.id.te_zhuangtai, "field 'teZhuangtai'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", RelativeLayout.class);
    target.sale = Utils.findRequiredViewAsType(source, R.id.sale, "field 'sale'", TextView.class);
    target.sale_volume = Utils.findRequiredViewAsType(source, R.id.sale_volume, "field 'sale_volume'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
    target.stock_volume = Utils.findRequiredViewAsType(source, R.id.stock_volume, "field 'stock_volume'", TextView.class);
    target.quxiaodingdanBtn = Utils.findRequiredViewAsType(source, R.id.quxiaodingdan_btn, "field 'quxiaodingdanBtn'", TextView.class);
    target.fukuangBtn = Utils.findRequiredViewAsType(source, R.id.fukuang_btn, "field 'fukuangBtn'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxGoodsManageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields so that any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.imgMyorder = null;
    target.teName = null;
    target.teZhuangtai = null;
    target.tv_price = null;
    target.shop = null;
    target.sale = null;
    target.sale_volume = null;
    target.stock = null;
    target.stock_volume = null;
    target.quxiaodingdanBtn = null;
    target.fukuangBtn = null;
    target.tvReason = null;
  }
}
