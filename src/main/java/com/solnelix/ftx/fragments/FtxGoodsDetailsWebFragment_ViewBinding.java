/*
 * Fills FtxGoodsDetailsWebFragment's webView from its inflated view and clears that field on
 * unbind. A missing webView id, or one that is not a WebView, makes the lookup throw. Calling
 * unbind after target was cleared throws IllegalStateException.
 */
package com.solnelix.ftx.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;

public class FtxGoodsDetailsWebFragment_ViewBinding implements Unbinder {
  private FtxGoodsDetailsWebFragment target;

  @UiThread
  public FtxGoodsDetailsWebFragment_ViewBinding(FtxGoodsDetailsWebFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxGoodsDetailsWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
