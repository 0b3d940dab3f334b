/*
 * Looks up the tab strip and pager of a MessageActivity by id and stores them in its fields, then
 * nulls them on unbind before the base binding's own unbind. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.solnelix.ftx;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageActivity activity;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity activity, View source) {
    super(activity, source);
    this.activity = activity;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain both views.
    activity.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    activity.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tabs = null;
    activity.viewpager = null;

    super.unbind();
  }
}
