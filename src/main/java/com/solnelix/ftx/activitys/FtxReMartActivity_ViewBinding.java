/*
 * Binds FtxReMartActivity's title bar, list and text field into its fields and sends clicks on the
 * back image and on tv_send to its onClick(View). unbind() reverses all of this, with the same
 * lookup root and error rules as the activity's own lookups.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class FtxReMartActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FtxReMartActivity target;

  private View titlebarIvBackView;

  private View tvSendView;

  @UiThread
  public FtxReMartActivity_ViewBinding(FtxReMartActivity target) {
    // Looks up views under the window's decor view, which holds the content only once the layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxReMartActivity_ViewBinding(final FtxReMartActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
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
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // The send button is bound only for its click, so no activity field is set. The view is kept
    // here solely so that unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FtxReMartActivity target = this.target;
    // Clearing target first makes any repeat call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.listView = null;
    target.editText = null;

    titlebarIvBackView.setOnClickListener(null);
    titlebarIvBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
