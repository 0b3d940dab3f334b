/*
 * Connects the ten view fields of FtxOrderEvaluationgoodAdapter.ViewHolder to the views found by
 * id under a row's root view, and disconnects them on unbind. ButterKnife.bind in the holder's
 * constructor builds this binder, and the constructor fills every field in one pass. unbind sets
 * the same fields to null and drops the target. Calls must therefore go constructor first, then at
 * most one unbind.
 */
package com.solnelix.ftx.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class FtxOrderEvaluationgoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. It becomes null after unbind, which is how a repeated unbind
   * is caught.
   */
  private FtxOrderEvaluationgoodAdapter.ViewHolder target;

  @UiThread
  public FtxOrderEvaluationgoodAdapter$ViewHolder_ViewBinding(FtxOrderEvaluationgoodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source has no view with the id or the view is not
    // of the given class. So the row layout must contain all ten ids with matching widget types,
    // from the ImageView here down to the EditText at the end.
    target.shangpingImg = Utils.findRequiredViewAsType(source, R.id.shangping_img, "field 'shangpingImg'", ImageView.class);
    target.jiesaoTe = Utils.findRequiredViewAsType(source, R.id.jiesao_te, "field 'jiesaoTe'", TextView.class);
    target.jiageTe = Utils.findRequiredViewAsType(source, R.id.jiage_te, "field 'jiageTe'", TextView.class);
    target.jianshuTe = Utils.findRequiredViewAsType(source, R.id.jianshu_te, "field 'jianshuTe'", TextView.class);
    target.cimaTe = Utils.findRequiredViewAsType(source, R.id.cima_te, "field 'cimaTe'", TextView.class);
    target.goods = Utils.findRequiredViewAsType(source, R.id.goods, "field 'goods'", RelativeLayout.class);
    target.rgHaoping = Utils.findRequiredViewAsType(source, R.id.rg_haoping, "field 'rgHaoping'", RadioButton.class);
    target.rgZhongping = Utils.findRequiredViewAsType(source, R.id.rg_zhongping, "field 'rgZhongping'", RadioButton.class);
    target.rgChaping = Utils.findRequiredViewAsType(source, R.id.rg_chaping, "field 'rgChaping'", RadioButton.class);
    target.feedBackContent = Utils.findRequiredViewAsType(source, R.id.feed_back_content, "field 'feedBackContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxOrderEvaluationgoodAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the guard above trips even if a
    // later step throws.
    this.target = null;

    target.shangpingImg = null;
    target.jiesaoTe = null;
    target.jiageTe = null;
    target.jianshuTe = null;
    target.cimaTe = null;
    target.goods = null;
    target.rgHaoping = null;
    target.rgZhongping = null;
    target.rgChaping = null;
    target.feedBackContent = null;
  }
}
