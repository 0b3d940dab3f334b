/*
 * Fills and clears the three role-switch rows of SettingActivity. Each row is looked up by id in
 * the given view and must exist with RelativeLayout type. The constructor lets the base class bind
 * its views first; unbind clears these fields and then defers to the base.
 */
package com.solnelix.ftx;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.solnelix.ftx.utils.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.relaRoleBus = Utils.findRequiredViewAsType(source, R.id.system_setting_switch_role_bus, "field 'relaRoleBus'", RelativeLayout.class);
    target.relaRoleUnion = Utils.findRequiredViewAsType(source, R.id.system_setting_switch_role_union, "field 'relaRoleUnion'", RelativeLayout.class);
    target.relaRoleVender = Utils.findRequiredViewAsType(source, R.id.system_setting_switch_role_vender, "field 'relaRoleVender'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relaRoleBus = null;
    target.relaRoleUnion = null;
    target.relaRoleVender = null;

    super.unbind();
  }
}
