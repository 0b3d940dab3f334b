/*
 * Binds the order-list screen's views from a root view into FtxMyOrderActivity fields and sends
 * clicks on five radio buttons, the back image and btnToday to the activity's one onClick, which
 * has to tell them apart by view id. The constructor first lets the base binding fill the
 * inherited fields, then does its own lookups. unbind undoes this in the reverse direction: it
 * nulls the activity's fields, detaches the stored listeners, then hands off to the base class.
 * Each instance supports a single bind and unbind.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxMyOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs. It is null afterwards, which is how a repeated
   * unbind is detected.
   */
  private FtxMyOrderActivity activity;

  /**
   * Only views that got a click listener are kept here, apart from the activity's fields, so
   * unbind can still reach them to remove the listener after those fields are nulled.
   */
  private View rgQuanbuView;
  private View rgDaifukuanView;
  private View rgDaifahuoView;
  private View rgDaishouhuoView;
  private View rgDaipingjiaView;
  private View titlebarIvBackView;
  private View btnTodayView;

  @UiThread
  public FtxMyOrderActivity_ViewBinding(FtxMyOrderActivity target) {
    // The window's decor view is the search root, so every id below must exist somewhere in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxMyOrderActivity_ViewBinding(final FtxMyOrderActivity target, View source) {
    // The base binding runs first, so inherited fields are set before this class's own lookups.
    super(target, source);

    this.activity = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // absent. A layout without rg_saling therefore fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.rg_saling, "field 'rgQuanbu' and method 'onClick'");
    target.rgQuanbu = Utils.castView(view, R.id.rg_saling, "field 'rgQuanbu'", RadioButton.class);
    rgQuanbuView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has handled this one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_examine, "field 'rgDaifukuan' and method 'onClick'");
    target.rgDaifukuan = Utils.castView(view, R.id.rg_examine, "field 'rgDaifukuan'", RadioButton.class);
    rgDaifukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_fail, "field 'rgDaifahuo' and method 'onClick'");
    target.rgDaifahuo = Utils.castView(view, R.id.rg_fail, "field 'rgDaifahuo'", RadioButton.class);
    rgDaifahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_sold_out, "field 'rgDaishouhuo' and method 'onClick'");
    target.rgDaishouhuo = Utils.castView(view, R.id.rg_sold_out, "field 'rgDaishouhuo'", RadioButton.class);
    rgDaishouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_daipingjia, "field 'rgDaipingjia' and method 'onClick'");
    target.rgDaipingjia = Utils.castView(view, R.id.rg_daipingjia, "field 'rgDaipingjia'", RadioButton.class);
    rgDaipingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and type-checked in one call and are not remembered by
    // this class.
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    titlebarIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.orderListview = Utils.findRequiredViewAsType(source, R.id.order_listview, "field 'orderListview'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'onClick'");
    target.btnToday = Utils.castView(view, R.id.btn_today, "field 'btnToday'", Button.class);
    btnTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dindanNull = Utils.findRequiredViewAsType(source, R.id.dindan_null, "field 'dindanNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FtxMyOrderActivity target = this.activity;
    // Calling unbind a second time fails fast instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.rgQuanbu = null;
    target.rgDaifukuan = null;
    target.rgDaifahuo = null;
    target.rgDaishouhuo = null;
    target.rgDaipingjia = null;
    target.radio = null;
    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.orderListview = null;
    target.btnToday = null;
    target.dindanNull = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable.
    rgQuanbuView.setOnClickListener(null);
    rgQuanbuView = null;
    rgDaifukuanView.setOnClickListener(null);
    rgDaifukuanView = null;
    rgDaifahuoView.setOnClickListener(null);
    rgDaifahuoView = null;
    rgDaishouhuoView.setOnClickListener(null);
    rgDaishouhuoView = null;
    rgDaipingjiaView.setOnClickListener(null);
    rgDaipingjiaView = null;
    titlebarIvBackView.setOnClickListener(null);
    titlebarIvBackView = null;
    btnTodayView.setOnClickListener(null);
    btnTodayView = null;

    // The base class is unbound last, after this class has cleared everything it set.
    super.unbind();
  }
}
