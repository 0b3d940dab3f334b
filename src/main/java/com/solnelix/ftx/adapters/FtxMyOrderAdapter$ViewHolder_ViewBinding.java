/*
 * Binds the ten view fields of an order-row holder to views in a row layout, and clears them
 * again. The constructor looks up each view by resource id and stores it straight into the holder.
 * unbind() must be called at most once, after the constructor, and it drops the holder reference
 * before nulling every field.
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
import com.solnelix.ftx.view.NoScrollListView;

public class FtxMyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; a null value marks that unbind() has already run.
   */
  private FtxMyOrderAdapter.ViewHolder target;

  @UiThread
  public FtxMyOrderAdapter$ViewHolder_ViewBinding(FtxMyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only to label the error raised when a required view is missing
    // or has the wrong type.
    target.imgMyorder = Utils.findRequiredViewAsType(source, R.id.img_myorder, "field 'imgMyorder'", ImageView.class);
    target.teName = Utils.findRequiredViewAsType(source, R.id.te_name, "field 'teName'", TextView.class);
    target.teZhuangtai = Utils.findRequiredViewAsType(source, R.id.te_zhuangtai, "field 'teZhuangtai'", TextView.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    target.zongjiageTe = Utils.findRequiredViewAsType(source, R.id.zongjiage_te, "field 'zongjiageTe'", TextView.class);
    target.jiageYigong = Utils.findRequiredViewAsType(source, R.id.jiage_yigong, "field 'jiageYigong'", TextView.class);
    target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
    target.quxiaodingdanBtn = Utils.findRequiredViewAsType(source, R.id.quxiaodingdan_btn, "field 'quxiaodingdanBtn'", TextView.class);
    target.fukuangBtn = Utils.findRequiredViewAsType(source, R.id.fukuang_btn, "field 'fukuangBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxMyOrderAdapter.ViewHolder target = this.target;
    // A second unbind() finds the target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the holder is released even if a
    // later step fails.
    this.target = null;

    target.imgMyorder = null;
    target.teName = null;
    target.teZhuangtai = null;
    target.shop = null;
    target.listview = null;
    target.zongjiageTe = null;
    target.jiageYigong = null;
    target.yunfei = null;
    target.quxiaodingdanBtn = null;
    target.fukuangBtn = null;
  }
}
