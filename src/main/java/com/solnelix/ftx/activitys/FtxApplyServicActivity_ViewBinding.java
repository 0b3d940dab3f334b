/*
 * Binds the apply-service screen's three radio buttons, reason field, add-image icon, submit
 * button, image strip and title bar to the activity's fields. Six of these views forward clicks to
 * the activity's single onClick(View), which chooses what to do by the view's id. Each clickable
 * view is also kept in a field of this class, so unbind can remove its listener after the
 * activity's references are cleared.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;
import com.solnelix.ftx.view.HorizontalListView;

public class FtxApplyServicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxApplyServicActivity target;

  /**
   * Each of these six fields keeps a clickable view so unbind can detach its listener without
   * going through the activity.
   */
  private View rgHuanhuoView;

  private View tuihuoView;

  private View weixiuView;

  private View addImageView;

  private View feedBackOkView;

  private View titlebarBackView;

  @UiThread
  public FtxApplyServicActivity_ViewBinding(FtxApplyServicActivity target) {
    // Uses the decor view as the root, so setContentView must already have run; the activity calls
    // ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxApplyServicActivity_ViewBinding(final FtxApplyServicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The same view is both cast into the activity field and given a listener; a missing id or
    // wrong widget type throws here.
    view = Utils.findRequiredView(source, R.id.rg_huanhuo, "field 'rgHuanhuo' and method 'onClick'");
    target.rgHuanhuo = Utils.castView(view, R.id.rg_huanhuo, "field 'rgHuanhuo'", RadioButton.class);
    rgHuanhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, since onClick(View) needs its id to tell the six
        // sources apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuihuo, "field 'tuihuo' and method 'onClick'");
    target.tuihuo = Utils.castView(view, R.id.tuihuo, "field 'tuihuo'", RadioButton.class);
    tuihuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixiu, "field 'weixiu' and method 'onClick'");
    target.weixiu = Utils.castView(view, R.id.weixiu, "field 'weixiu'", RadioButton.class);
    weixiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group and reason field get no listener here, because clicks are handled on the
    // individual buttons.
    target.rgShengqing = Utils.findRequiredViewAsType(source, R.id.rg_shengqing, "field 'rgShengqing'", RadioGroup.class);
    target.feedBackContent = Utils.findRequiredViewAsType(source, R.id.feed_back_content, "field 'feedBackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_addImg, "field 'ivAddImg' and method 'onClick'");
    target.ivAddImg = Utils.castView(view, R.id.iv_addImg, "field 'ivAddImg'", ImageView.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_ok, "field 'feedBackOk' and method 'onClick'");
    target.feedBackOk = Utils.castView(view, R.id.feed_back_ok, "field 'feedBackOk'", Button.class);
    feedBackOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listviewImg = Utils.findRequiredViewAsType(source, R.id.listview_img, "field 'listviewImg'", HorizontalListView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    titlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FtxApplyServicActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgHuanhuo = null;
    target.tuihuo = null;
    target.weixiu = null;
    target.rgShengqing = null;
    target.feedBackContent = null;
    target.ivAddImg = null;
    target.feedBackOk = null;
    target.listviewImg = null;
    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;

    // Listeners are removed after the activity's fields are nulled, so queued clicks no longer
    // reach the activity.
    rgHuanhuoView.setOnClickListener(null);
    rgHuanhuoView = null;
    tuihuoView.setOnClickListener(null);
    tuihuoView = null;
    weixiuView.setOnClickListener(null);
    weixiuView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
    feedBackOkView.setOnClickListener(null);
    feedBackOkView = null;
    titlebarBackView.setOnClickListener(null);
    titlebarBackView = null;

    // The base class's bindings are released only after this class has cleared its own.
    super.unbind();
  }
}
