/*
 * Connects FtxSearchActivity's annotated fields to views in its layout. It sends clicks on back,
 * the two tabs and clear-history to the activity's onClick through debouncing listeners. Views are
 * searched within the window's decor view unless a source view is given, and a required view that
 * cannot be found makes binding fail. unbind drops every field and listener and may run only once.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private FtxSearchActivity target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View viewTitlebarIvBack;

  private View viewTvGoods;

  private View viewTvStore;

  private View viewTvClear;

  @UiThread
  public FtxSearchActivity_ViewBinding(FtxSearchActivity target) {
    // Uses the whole window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxSearchActivity_ViewBinding(final FtxSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    viewTitlebarIvBack = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.layoutHot = Utils.findRequiredViewAsType(source, R.id.layout_hot, "field 'layoutHot'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_goods, "field 'tvGoods' and method 'onClick'");
    target.tvGoods = Utils.castView(view, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    viewTvGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onClick'");
    target.tvStore = Utils.castView(view, R.id.tv_store, "field 'tvStore'", TextView.class);
    viewTvStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tvEmpty'", TextView.class);
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", LinearLayout.class);
    target.layoutHistoryContainer = Utils.findRequiredViewAsType(source, R.id.layout_history_container, "field 'layoutHistoryContainer'", LinearLayout.class);
    // tv_clear gets a click listener only, and no activity field holds it.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FtxSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.layoutHot = null;
    target.scrollView = null;
    target.gridView = null;
    target.editText = null;
    target.tvGoods = null;
    target.tvStore = null;
    target.tvEmpty = null;
    target.layoutHistory = null;
    target.layoutHistoryContainer = null;

    // Removing the listeners drops their references to the activity.
    viewTitlebarIvBack.setOnClickListener(null);
    viewTitlebarIvBack = null;
    viewTvGoods.setOnClickListener(null);
    viewTvGoods = null;
    viewTvStore.setOnClickListener(null);
    viewTvStore = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;

    super.unbind();
  }
}
