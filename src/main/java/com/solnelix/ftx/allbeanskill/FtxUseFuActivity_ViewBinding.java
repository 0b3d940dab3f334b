/*
 * Connects the activity's annotated fields and click handler to its inflated views. The
 * constructor finds each required view in source, casts it and assigns the field. It wires the
 * back, confirm and exchange views to target.onClick through debouncing listeners. unbind nulls
 * those fields, detaches the listeners and then lets the base class clear its own bindings.
 */
package com.solnelix.ftx.allbeanskill;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxUseFuActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private FtxUseFuActivity target;

  /**
   * These click views are kept so unbind can remove their listeners.
   */
  private View viewTitlebarIvBack;

  private View viewTvEnter;

  private View viewTvExchange;

  @UiThread
  public FtxUseFuActivity_ViewBinding(FtxUseFuActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxUseFuActivity_ViewBinding(final FtxUseFuActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description, naming the field and the method, when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    viewTitlebarIvBack = view;
    // The debouncing listener drops rapid repeat taps, so one tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    viewTvEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'tvD'", TextView.class);
    target.tvExchangeTips = Utils.findRequiredViewAsType(source, R.id.tv_exchange_tips, "field 'tvExchangeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onClick'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    viewTvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutExchange = Utils.findRequiredViewAsType(source, R.id.layout_exchange, "field 'layoutExchange'", LinearLayout.class);
    target.layoutUseFu = Utils.findRequiredViewAsType(source, R.id.layout_use_fu, "field 'layoutUseFu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FtxUseFuActivity target = this.target;
    // A second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.ivType = null;
    target.tvType = null;
    target.tvNum = null;
    target.tvMax = null;
    target.editText = null;
    target.tvEnter = null;
    target.tvD = null;
    target.tvExchangeTips = null;
    target.tvExchange = null;
    target.layoutExchange = null;
    target.layoutUseFu = null;

    // Clearing the listeners drops the views' references to the activity through target.
    viewTitlebarIvBack.setOnClickListener(null);
    viewTitlebarIvBack = null;
    viewTvEnter.setOnClickListener(null);
    viewTvEnter = null;
    viewTvExchange.setOnClickListener(null);
    viewTvExchange = null;

    super.unbind();
  }
}
