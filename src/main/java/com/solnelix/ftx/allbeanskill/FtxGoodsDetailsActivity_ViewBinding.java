/*
 * Binds FtxGoodsDetailsActivity's title bar, favorite, cart and quantity controls to its fields
 * and routes their clicks to the activity's onClick, layered on top of BaseActivity_ViewBinding.
 * Construction calls the base binding first and then binds this class's views. unbind clears this
 * class's fields and listeners and only then calls the base unbind, so teardown runs in the
 * reverse order of setup. Views that get listeners are also kept in private fields so those
 * listeners can be detached later.
 */
package com.solnelix.ftx.allbeanskill;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;
import com.solnelix.ftx.view.DragLayout;

public class FtxGoodsDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the subclass-typed target. The base binding is constructed with the same target, and it
   * is released separately through super.unbind at the end of unbind.
   */
  private FtxGoodsDetailsActivity target;

  private View titlebarIvBackView;
  private View titlebarIvRightView;
  private View layoutFavoriteView;
  private View layoutCartView;
  private View tvSubtractView;
  private View tvAddView;
  private View tvAddCartView;

  /**
   * Used when binding straight from an activity: the window's decor view serves as the root, so
   * every id below must exist in the activity's content. It must be called after the content view
   * is set, or the lookups throw.
   */
  @UiThread
  public FtxGoodsDetailsActivity_ViewBinding(FtxGoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxGoodsDetailsActivity_ViewBinding(final FtxGoodsDetailsActivity target, View source) {
    // Binding the base class's views first means any fields it declares are filled before this
    // class's lookups run.
    super(target, source);

    this.target = target;

    View view;
    // Seven controls are both stored in the activity and wired to onClick. Because all of them
    // share one handler, the activity must branch on v's id, for example to tell tv_subtract from
    // tv_add.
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
    view = Utils.findRequiredView(source, R.id.titlebar_iv_right, "field 'titlebarIvRight' and method 'onClick'");
    target.titlebarIvRight = Utils.castView(view, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    titlebarIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_favorite, "field 'layoutFavorite' and method 'onClick'");
    target.layoutFavorite = Utils.castView(view, R.id.layout_favorite, "field 'layoutFavorite'", LinearLayout.class);
    layoutFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cart, "field 'layoutCart' and method 'onClick'");
    target.layoutCart = Utils.castView(view, R.id.layout_cart, "field 'layoutCart'", LinearLayout.class);
    layoutCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subtract, "field 'tvSubtract' and method 'onClick'");
    target.tvSubtract = Utils.castView(view, R.id.tv_subtract, "field 'tvSubtract'", TextView.class);
    tvSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addCart, "field 'tvAddCart' and method 'onClick'");
    target.tvAddCart = Utils.castView(view, R.id.tv_addCart, "field 'tvAddCart'", TextView.class);
    tvAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views are display-only: they get fields but no listener, so they are not tracked
    // for unbind.
    target.draglayout = Utils.findRequiredViewAsType(source, R.id.draglayout, "field 'draglayout'", DragLayout.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cartNum, "field 'tvCartNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The null check runs before super.unbind, so a second call throws here and the base teardown
    // is never reached twice.
    FtxGoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarIvBack = null;
    target.titlebarTvTitle = null;
    target.titlebarIvRight = null;
    target.layoutFavorite = null;
    target.layoutCart = null;
    target.tvSubtract = null;
    target.etNum = null;
    target.tvAdd = null;
    target.tvAddCart = null;
    target.draglayout = null;
    target.ivFavorite = null;
    target.tvFavorite = null;
    target.tvCartNum = null;

    // Listeners are detached through the kept views rather than the activity fields, which are
    // already null at this point.
    titlebarIvBackView.setOnClickListener(null);
    titlebarIvBackView = null;
    titlebarIvRightView.setOnClickListener(null);
    titlebarIvRightView = null;
    layoutFavoriteView.setOnClickListener(null);
    layoutFavoriteView = null;
    layoutCartView.setOnClickListener(null);
    layoutCartView = null;
    tvSubtractView.setOnClickListener(null);
    tvSubtractView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;

    // Called last so base-class views are released after this class's own, mirroring the
    // constructor order.
    super.unbind();
  }
}
