/*
 * Looks up the thirteen views of a FtxCustomerServiceAdapter.ViewHolder in a row view and stores
 * them in the holder's fields, and unbind later sets all thirteen back to null. The constructor
 * must run before unbind, and unbind may run only once per binding.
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

public class FtxCustomerServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FtxCustomerServiceAdapter.ViewHolder target;

  @UiThread
  public FtxCustomerServiceAdapter$ViewHolder_ViewBinding(FtxCustomerServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws if the id is absent from source or the view is not of the requested
    // class, and the quoted field name appears in that error. A layout that lacks any of these ids
    // therefore cannot be bound.
    target.diangdanhao = Utils.findRequiredViewAsType(source, R.id.diangdanhao, "field 'diangdanhao'", TextView.class);
    target.yijian = Utils.findRequiredViewAsType(source, R.id.yijian, "field 'yijian'", TextView.class);
    target.shangpingImg = Utils.findRequiredViewAsType(source, R.id.shangping_img, "field 'shangpingImg'", ImageView.class);
    target.jiesaoTe = Utils.findRequiredViewAsType(source, R.id.jiesao_te, "field 'jiesaoTe'", TextView.class);
    target.jiageTe = Utils.findRequiredViewAsType(source, R.id.jiage_te, "field 'jiageTe'", TextView.class);
    target.cimaTe = Utils.findRequiredViewAsType(source, R.id.cima_te, "field 'cimaTe'", TextView.class);
    // goods is looked up as a LinearLayout to match the holder's field. The goods adapter's holder
    // binds the same id as a RelativeLayout, so each holder needs a layout where that id has the
    // matching type.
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
    FtxCustomerServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the views so that a repeated call throws instead of clearing an
    // already cleared holder.
    this.target = null;

    // Dropping the view references lets the row views be collected even while the holder object is
    // still reachable.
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
