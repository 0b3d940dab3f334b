/*
 * ButterKnife binding for FtxCustomerServiceActivity: the constructor finds each required view in
 * source, casts it to the field's type and stores it on the target. For the six clickable views it
 * also keeps the view in a private field and sets one shared debouncing listener on it. unbind
 * reverses this: it clears the target's fields, then uses the kept views to detach each listener
 * and drop them, and finally lets the base binding undo its own part.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

/**
 * Binds the after-sale screen's views into FtxCustomerServiceActivity fields. Clicks on the back
 * icon, the two tabs and the three filter buttons all go to the activity's onClick(View).
 */
public class FtxCustomerServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by the first unbind, so a second unbind finds null and throws.
   */
  private FtxCustomerServiceActivity target;

  private View titlebarIvBackView;
  private View rgTongyiView;
  private View rgBohuiView;
  private View rgQuanbuView;
  private View rgShenqingshouhouView;
  private View rgShouhouliebiaoView;

  @UiThread
  public FtxCustomerServiceActivity_ViewBinding(FtxCustomerServiceActivity target) {
    // Searching from the decor view means the ids are looked up across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxCustomerServiceActivity_ViewBinding(final FtxCustomerServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One listener serves all six clickable views, so the activity's onClick must tell them apart
    // by id; ButterKnife's debouncing ignores a click that arrives before its re-enable has run on
    // the main thread, across all its instances.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // findRequiredView throws, with this description in the message, when the id is not in the
    // layout, so a layout that drops the view fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    // castView throws if the found view is not an ImageView, naming the field in its message.
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    titlebarIvBackView = view;
    view.setOnClickListener(onClick);
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    target.customerListview = Utils.findRequiredViewAsType(source, R.id.customer_listview, "field 'customerListview'", PullToRefreshListView.class);
    target.customerListview1 = Utils.findRequiredViewAsType(source, R.id.customer_listview1, "field 'customerListview1'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.rg_tongyi, "field 'rgTongyi' and method 'onClick'");
    target.rgTongyi = Utils.castView(view, R.id.rg_tongyi, "field 'rgTongyi'", RadioButton.class);
    rgTongyiView = view;
    view.setOnClickListener(onClick);
    view = Utils.findRequiredView(source, R.id.rg_bohui, "field 'rgBohui' and method 'onClick'");
    target.rgBohui = Utils.castView(view, R.id.rg_bohui, "field 'rgBohui'", RadioButton.class);
    rgBohuiView = view;
    view.setOnClickListener(onClick);
    target.tongyiGr = Utils.findRequiredViewAsType(source, R.id.tongyi_gr, "field 'tongyiGr'", RadioGroup.class);
    target.rgShouhou = Utils.findRequiredViewAsType(source, R.id.rg_shouhou, "field 'rgShouhou'", RadioGroup.class);
    // The field rgQuanbu is bound to the id rg_saling; renaming either side must keep this
    // pairing.
    view = Utils.findRequiredView(source, R.id.rg_saling, "field 'rgQuanbu' and method 'onClick'");
    target.rgQuanbu = Utils.castView(view, R.id.rg_saling, "field 'rgQuanbu'", RadioButton.class);
    rgQuanbuView = view;
    view.setOnClickListener(onClick);
    view = Utils.findRequiredView(source, R.id.rg_shenqingshouhou, "field 'rgShenqingshouhou' and method 'onClick'");
    target.rgShenqingshouhou = Utils.castView(view, R.id.rg_shenqingshouhou, "field 'rgShenqingshouhou'", RadioButton.class);
    rgShenqingshouhouView = view;
    view.setOnClickListener(onClick);
    view = Utils.findRequiredView(source, R.id.rg_shouhouliebiao, "field 'rgShouhouliebiao' and method 'onClick'");
    target.rgShouhouliebiao = Utils.castView(view, R.id.rg_shouhouliebiao, "field 'rgShouhouliebiao'", RadioButton.class);
    rgShouhouliebiaoView = view;
    view.setOnClickListener(onClick);
    // Bound as a plain View, so no cast is checked.
    target.viewfenge = Utils.findRequiredView(source, R.id.viewfenge, "field 'viewfenge'");
  }

  @Override
  public void unbind() {
    FtxCustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding no longer holds the activity, and any later
    // unbind hits the guard above.
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.customerListview = null;
    target.customerListview1 = null;
    target.rgTongyi = null;
    target.rgBohui = null;
    target.tongyiGr = null;
    target.rgShouhou = null;
    target.rgQuanbu = null;
    target.rgShenqingshouhou = null;
    target.rgShouhouliebiao = null;
    target.viewfenge = null;

    // Listeners are removed through the kept views because the target's fields were just set to
    // null.
    titlebarIvBackView.setOnClickListener(null);
    titlebarIvBackView = null;
    rgTongyiView.setOnClickListener(null);
    rgTongyiView = null;
    rgBohuiView.setOnClickListener(null);
    rgBohuiView = null;
    rgQuanbuView.setOnClickListener(null);
    rgQuanbuView = null;
    rgShenqingshouhouView.setOnClickListener(null);
    rgShenqingshouhouView = null;
    rgShouhouliebiaoView.setOnClickListener(null);
    rgShouhouliebiaoView = null;

    // The base binding is undone last, after this class's own fields and listeners.
    super.unbind();
  }
}
