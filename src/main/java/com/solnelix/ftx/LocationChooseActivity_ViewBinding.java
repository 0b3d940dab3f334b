/*
 * Binds two views of a LocationChooseActivity into its fields on top of the base binding, which is
 * set up first and torn down last. Unbind clears those fields and nulls the stored activity, so a
 * second unbind throws IllegalStateException.
 */
package com.solnelix.ftx;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class LocationChooseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LocationChooseActivity activity;

  @UiThread
  public LocationChooseActivity_ViewBinding(LocationChooseActivity activity) {
    // With no source view given, the window's decor view is searched, so the layout must already
    // be set on the activity.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LocationChooseActivity_ViewBinding(LocationChooseActivity activity, View source) {
    super(activity, source);
    this.activity = activity;

    activity.mNormalView = Utils.findRequiredViewAsType(source, R.id.normal_list, "field 'mNormalView'", FrameLayout.class);
    activity.mSearchListView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'mSearchListView'", ListView.class);
  }

  @Override
  public void unbind() {
    LocationChooseActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mNormalView = null;
    activity.mSearchListView = null;

    super.unbind();
  }
}
