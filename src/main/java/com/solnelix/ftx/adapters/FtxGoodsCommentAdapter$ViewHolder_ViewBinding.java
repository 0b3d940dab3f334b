/*
 * Finds the five views of one goods-comment row by id and assigns them to a
 * FtxGoodsCommentAdapter.ViewHolder, and on unbind nulls them again. The constructor runs first,
 * and unbind may run at most once.
 */
package com.solnelix.ftx.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.widgets.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FtxGoodsCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FtxGoodsCommentAdapter.ViewHolder target;

  @UiThread
  public FtxGoodsCommentAdapter$ViewHolder_ViewBinding(FtxGoodsCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The row layout must hold a CircleImageView and a MyListView under these ids, or the lookup
    // throws an exception naming the field.
    target.markItemPortrait = Utils.findRequiredViewAsType(source, R.id.mark_item_portrait, "field 'markItemPortrait'", CircleImageView.class);
    target.markItemName = Utils.findRequiredViewAsType(source, R.id.mark_item_name, "field 'markItemName'", TextView.class);
    target.markItemContent = Utils.findRequiredViewAsType(source, R.id.mark_item_content, "field 'markItemContent'", TextView.class);
    target.markItemTime = Utils.findRequiredViewAsType(source, R.id.mark_item_time, "field 'markItemTime'", TextView.class);
    target.shangpingList = Utils.findRequiredViewAsType(source, R.id.shangping_list, "field 'shangpingList'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FtxGoodsCommentAdapter.ViewHolder target = this.target;
    // Throws on a second call, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.markItemPortrait = null;
    target.markItemName = null;
    target.markItemContent = null;
    target.markItemTime = null;
    target.shangpingList = null;
  }
}
