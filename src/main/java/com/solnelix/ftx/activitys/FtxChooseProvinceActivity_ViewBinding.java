/*
 * Binds the province screen's title bar and list views into its activity's fields, and sends
 * back-icon clicks to the activity's onClick. The constructor looks up each view, and unbind
 * clears the same fields and listener, so the two lists must change together.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxChooseProvinceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set while bound; null after unbind, which marks the binding as cleared.
   */
  private FtxChooseProvinceActivity activity;

  /**
   * Kept so unbind can detach the listener from the back icon.
   */
  private View backView;

  @UiThread
  public FtxChooseProvinceActivity_ViewBinding(FtxChooseProvinceActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxChooseProvinceActivity_ViewBinding(final FtxChooseProvinceActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FtxChooseProvinceActivity target = this.activity;
    // A second unbind call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
