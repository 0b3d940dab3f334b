/*
 * Binds the image and the delete icon of an image-picker row to the holder's fields, and nulls
 * them again on unbind, which throws if called a second time.
 */
package com.solnelix.ftx.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class FtxImageSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FtxImageSelectAdapter.ViewHolder target;

  @UiThread
  public FtxImageSelectAdapter$ViewHolder_ViewBinding(FtxImageSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, and each throws an IllegalStateException naming its field when
    // the id is missing or the view has another type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxImageSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivDelete = null;
  }
}
