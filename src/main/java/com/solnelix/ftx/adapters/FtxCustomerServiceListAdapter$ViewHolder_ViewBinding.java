/*
 * Looks up every view of one customer-service row by resource id and stores it in the matching
 * field of a FtxCustomerServiceListAdapter.ViewHolder, then clears those same fields on unbind.
 * The constructor must run once per holder before any field is read, and unbind may run at most
 * once after it.
 */
package com.solnelix.ftx.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class FtxCustomerServiceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the bindings as cleared.
   */
  private FtxCustomerServiceListAdapter.ViewHolder target;

  @UiThread
  public FtxCustomerServiceListAdapter$ViewHolder_ViewBinding(
      FtxCustomerServiceListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from the row
    // layout or the view has another type, so the layout and these ids must stay in step.
    target.diangdanhao = Utils.findRequiredViewAsType(source, R.id.diangdanhao, "field 'diangdanhao'", TextView.class);
    target.yijian = Utils.findRequiredViewAsType(source, R.id.yijian, "field 'yijian'", TextView.class);
    target.shangpingImg = Utils.findRequiredViewAsType(source, R.id.shangping_img, "field 'shangpingImg'", ImageView.class);
    target.jiesaoTe = Utils.findRequiredViewAsType(source, R.id.jiesao_te, "field 'jiesaoTe'", TextView.class);
    target.jiageTe = Utils.findRequiredViewAsType(source, R.id.jiage_te, "field 'jiageTe'", TextView.class);
    target.cimaTe = Utils.findRequiredViewAsType(source, R.id.cima_te, "field 'cimaTe'", TextView.class);
    target.goods = Utils.findRequiredViewAsType(source, R.id.goods, "field 'goods'", LinearLayout.class);
    target.teMaijia = Utils.findRequiredViewAsType(source, R.id.te_maijia, "field 'teMaijia'", TextView.class);
    target.teSheqingshijian = Utils.findRequiredViewAsType(source, R.id.te_sheqingshijian, "field 'teSheqingshijian'", TextView.class);
    target.teYaoqiu = Utils.findRequiredViewAsType(source, R.id.te_yaoqiu, "field 'teYaoqiu'", TextView.class);
    target.teShenhe = Utils.findRequiredViewAsType(source, R.id.te_shenhe, "field 'teShenhe'", TextView.class);
    target.lianximaijiaBtn = Utils.findRequiredViewAsType(source, R.id.lianximaijia_btn, "field 'lianximaijiaBtn'", TextView.class);
    target.chakanBtn = Utils.findRequiredViewAsType(source, R.id.chakan_btn, "field 'chakanBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxCustomerServiceListAdapter.ViewHolder target = this.target;
    // A second call throws rather than doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor, so a field added there needs a matching null here.
    target.diangdanhao = null;
    target.yijian = null;
    target.shangpingImg = null;
    target.jiesaoTe = null;
    target.jiageTe = null;
    target.cimaTe = null;
    target.goods = null;
    target.teMaijia = null;
    target.teSheqingshijian = null;
    target.teYaoqiu = null;
    target.teShenhe = null;
    target.lianximaijiaBtn = null;
    target.chakanBtn = null;
  }
}
