/*
 * Connects the five view fields of FtxPaymentResultOneAdapter.ViewHolder to a row's views by id,
 * and clears them on unbind. Construction comes from ButterKnife.bind in the holder's constructor
 * and fills every field at once. unbind nulls the same fields and may be called only once.
 */
package com.solnelix.ftx.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.widgets.MyListView;

public class FtxPaymentResultOneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FtxPaymentResultOneAdapter.ViewHolder target;

  @UiThread
  public FtxPaymentResultOneAdapter$ViewHolder_ViewBinding(FtxPaymentResultOneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.shopTe = Utils.findRequiredViewAsType(source, R.id.shop_te, "field 'shopTe'", TextView.class);
    target.shangpingDetail = Utils.findRequiredViewAsType(source, R.id.shangping_detail, "field 'shangpingDetail'", LinearLayout.class);
    // The nested goods list is looked up as the app's MyListView. The layout's shangping_list view
    // must be that class, or the lookup throws.
    target.shangpingList = Utils.findRequiredViewAsType(source, R.id.shangping_list, "field 'shangpingList'", MyListView.class);
    target.zongjiageTe = Utils.findRequiredViewAsType(source, R.id.zongjiage_te, "field 'zongjiageTe'", TextView.class);
    target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxPaymentResultOneAdapter.ViewHolder target = this.target;
    // Repeated unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopTe = null;
    target.shangpingDetail = null;
    target.shangpingList = null;
    target.zongjiageTe = null;
    target.yunfei = null;
  }
}
