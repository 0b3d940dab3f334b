/*
 * Binds FtxGoodsDetailsActivity's view fields to views under a root view. Eight clickable views
 * (back, right icon, favorite, cart, subtract, quantity field, add and add-to-cart) all send their
 * clicks to a single target.onClick, which has to tell them apart by view id. Each of the eight is
 * also kept in a field of its own so unbind can detach its listener. unbind checks that it has not
 * already run, nulls all fifteen target fields, removes the eight listeners and then calls the
 * base unbind.
 */
package com.solnelix.ftx.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xstatecontroller.XStateController;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity_ViewBinding;
import com.solnelix.ftx.view.DragLayout;

public class FtxGoodsDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; a null here marks the bindings as cleared.
   */
  private FtxGoodsDetailsActivity target;

  /**
   * These hold the same views as the matching target fields and exist only to remove their
   * listeners in unbind.
   */
  private View backView;
  private View rightView;
  private View favoriteView;
  private View cartView;
  private View subtractView;
  private View numView;
  private View addView;
  private View addCartView;

  @UiThread
  public FtxGoodsDetailsActivity_ViewBinding(FtxGoodsDetailsActivity target) {
    // The window's decor view serves as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FtxGoodsDetailsActivity_ViewBinding(final FtxGoodsDetailsActivity target,
      View source) {
    // The base binding runs first with the same target and root.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description in its message; castView
    // then checks the type.
    view = Utils.findRequiredView(source, R.id.titlebar_iv_back, "field 'titlebarIvBack' and method 'onClick'");
    target.titlebarIvBack = Utils.castView(view, R.id.titlebar_iv_back, "field 'titlebarIvBack'", ImageView.class);
    backView = view;
    // Debouncing drops repeated clicks that arrive close together, so a double tap calls onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlebarTvTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_title, "field 'titlebarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_iv_right, "field 'titlebarIvRight' and method 'onClick'");
    target.titlebarIvRight = Utils.castView(view, R.id.titlebar_iv_right, "field 'titlebarIvRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_favorite, "field 'layoutFavorite' and method 'onClick'");
    target.layoutFavorite = Utils.castView(view, R.id.layout_favorite, "field 'layoutFavorite'", LinearLayout.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cart, "field 'layoutCart' and method 'onClick'");
    target.layoutCart = Utils.castView(view, R.id.layout_cart, "field 'layoutCart'", LinearLayout.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subtract, "field 'tvSubtract' and method 'onClick'");
    target.tvSubtract = Utils.castView(view, R.id.tv_subtract, "field 'tvSubtract'", TextView.class);
    subtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The quantity EditText also gets a click listener, so tapping the field calls target.onClick
    // as well.
    view = Utils.findRequiredView(source, R.id.et_num, "field 'etNum' and method 'onClick'");
    target.etNum = Utils.castView(view, R.id.et_num, "field 'etNum'", EditText.class);
    numView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addCart, "field 'tvAddCart' and method 'onClick'");
    target.tvAddCart = Utils.castView(view, R.id.tv_addCart, "field 'tvAddCart'", TextView.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and type-checked in a single call.
    target.draglayout = Utils.findRequiredViewAsType(source, R.id.draglayout, "field 'draglayout'", DragLayout.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cartNum, "field 'tvCartNum'", TextView.class);
    // topView is bound as a plain View, with no cast.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The state controller is found by the base_state_controller id.
    target.stateController = Utils.findRequiredViewAsType(source, R.id.base_state_controller, "field 'stateController'", XStateController.class);
  }

  @Override
  public void unbind() {
    FtxGoodsDetailsActivity target = this.target;
    // A second unbind throws here, before anything is changed.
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
    target.topView = null;
    target.stateController = null;

    // Each listener is removed from the stored view, since the target's fields were nulled above.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    subtractView.setOnClickListener(null);
    subtractView = null;
    numView.setOnClickListener(null);
    numView = null;
    addView.setOnClickListener(null);
    addView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
