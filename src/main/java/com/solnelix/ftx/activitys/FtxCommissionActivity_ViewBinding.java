/*
 * Connects FtxCommissionActivity's annotated fields to views found in its layout and routes clicks
 * on seven views to its onClick. The constructor looks up each view by id, failing if it is absent
 * or of the wrong type. Each click is wrapped in a debouncing listener that forwards the clicked
 * view. The click views are kept in fields so unbind can detach their listeners after clearing the
 * activity's fields, and unbind may run only once.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxCommissionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private FtxCommissionActivity target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners.
   */
  private View viewTitlebarIvBack;

  private View viewRgWait;

  private View viewRgAlready;

  private View viewRgFail;

  private View viewBtnToday;

  private View viewTitlebarTvRight;

  private View viewBtnTakelog;

  @UiThread
  public FtxCommissionActivity_ViewBinding(FtxCommissionActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxCommissionActivity_ViewBinding(final FtxCommissionActivity target, View source) {
    // The superclass binds first, so its own fields are set before this class's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The string names the field in that error.
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    // A view that is both a field and a click target is found once and then cast, so the same
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    viewTitlebarIvBack = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled. It then passes the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.commissionListview = Utils.findRequiredViewAsType(source, R.id.order_listview, "field 'commissionListview'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'onClick'");
    target.btnToday = Utils.castView(view, R.id.btn_today, "field 'btnToday'", Button.class);
    viewBtnToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.resultNull = Utils.findRequiredViewAsType(source, R.id.result_null, "field 'resultNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.titlebar_tv_right, "field 'titlebarTvRight' and method 'onClick'");
    target.titlebarTvRight = Utils.castView(view, R.id.titlebar_tv_right, "field 'titlebarTvRight'", TextView.class);
    viewTitlebarTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvAwaitTotal = Utils.findRequiredViewAsType(source, R.id.tv_await_total, "field 'tvAwaitTotal'", TextView.class);
    // The radio buttons and btn_takelog have no field in the activity; they are looked up only to
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.rg_wait, "method 'onClick'");
    viewRgWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_already, "method 'onClick'");
    viewRgAlready = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_fail, "method 'onClick'");
    viewRgFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_takelog, "method 'onClick'");
    viewBtnTakelog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FtxCommissionActivity target = this.target;
    // A second unbind call fails here instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio = null;
    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.commissionListview = null;
    target.btnToday = null;
    target.resultNull = null;
    target.titlebarTvRight = null;
    target.tvAmount = null;
    target.tvAwaitTotal = null;

    // Removing the listeners drops the anonymous classes' reference to target, so these views no
    // longer keep the activity reachable.
    viewTitlebarIvBack.setOnClickListener(null);
    viewTitlebarIvBack = null;
    viewBtnToday.setOnClickListener(null);
    viewBtnToday = null;
    viewTitlebarTvRight.setOnClickListener(null);
    viewTitlebarTvRight = null;
    viewRgWait.setOnClickListener(null);
    viewRgWait = null;
    viewRgAlready.setOnClickListener(null);
    viewRgAlready = null;
    viewRgFail.setOnClickListener(null);
    viewRgFail = null;
    viewBtnTakelog.setOnClickListener(null);
    viewBtnTakelog = null;

    // The superclass unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
