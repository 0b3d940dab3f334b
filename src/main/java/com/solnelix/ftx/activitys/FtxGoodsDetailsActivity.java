package com.solnelix.ftx.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xstatecontroller.XStateController;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.solnelix.ftx.R;
import com.solnelix.ftx.SignInActivity;
import com.solnelix.ftx.dialog.CommonAlertDialog;
import com.solnelix.ftx.fragments.FtxGoodsContentFragment;
import com.solnelix.ftx.fragments.FtxGoodsDetailsFragment;
import com.solnelix.ftx.models.FtxAddCartBean;
import com.solnelix.ftx.models.FtxFavoriteResultBean;
import com.solnelix.ftx.models.FtxGoodsAttrBean;
import com.solnelix.ftx.models.FtxGoodsDetail;
import com.solnelix.ftx.models.FtxStoreBean;
import com.solnelix.ftx.utils.BaseCallback;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.ExtraListResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.MeiqiaBaseActivity;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.Utils;
import com.solnelix.ftx.utils.immerseBarUtils;
import com.solnelix.ftx.view.DragLayout;
import com.solnelix.ftx.view.FlexLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses members it does not declare (mIntent, mContext, mApp, mFtx2Api, toolbar, Tag, getUserToken,
 * getUserInfo, show/hideLoadingDialog), so they are inherited through MeiqiaBaseActivity.
 */
public class FtxGoodsDetailsActivity extends MeiqiaBaseActivity {
    /**
     * Intent keys read in onCreate; an ACTION_VIEW intent with an ftx2goods URI overrides the id
     * and type read from these extras.
     */
    public static final String EXTRA_GOODS_ID = "goods_id";
    public static final String EXTRA_GOODS_SHARE_FROM = "goods_share_from";
    public static final String EXTRA_GOODS_TYPE = "goods_type";

    /**
     * Scroll distance in pixels at which the title bar becomes fully opaque, set to 0.9 × screen
     * width in setupTitleBar; e.g. width 1080 gives 972, so a scroll of 486 gives alpha 0.5.
     */
    public float scrollRange;

    @BindView(R.id.draglayout)
    DragLayout draglayout;
    /**
     * Created with the activity and added once in initViews to the R.id.first and R.id.second
     * containers; loadGoodsDetail feeds both the same FtxGoodsDetail.
     */
    FtxGoodsContentFragment contentFragment = new FtxGoodsContentFragment();
    FtxGoodsDetailsFragment detailsFragment = new FtxGoodsDetailsFragment();

    @BindView(R.id.base_state_controller)
    protected XStateController stateController;

    @BindView(R.id.tv_cartNum)
    TextView tvCartNum;
    @BindView(R.id.et_num)
    EditText etNum;

    @BindView(R.id.layout_cart) LinearLayout layoutCart;
    @BindView(R.id.tv_addCart)  TextView tvAddCart;
    @BindView(R.id.iv_favorite) ImageView ivFavorite;
    @BindView(R.id.tv_favorite) TextView tvFavorite;
    @BindView(R.id.layout_favorite) LinearLayout layoutFavorite;
    @BindView(R.id.tv_add) TextView tvAdd;
    @BindView(R.id.tv_subtract) TextView tvSubtract;

    /**
     * Views of the add-cart popup, found in initAddCartPopup inside its own inflated layout; they
     * reuse ids such as tv_add and et_num from the bottom bar but are separate views.
     */
    View popupView;
    ImageView popupImage;
    TextView popupNameText, popupPriceText, popupStockText;
    LinearLayout popupAttrLayout;
    TextView popupCancelButton, popupAddCartButton, popupPlusButton, popupMinusButton;
    EditText popupNumEdit;
    PopupWindow addCartPopup;
    /**
     * Filled from goods.getAttr() in bindGoodsData; its order fixes both the popup row index of
     * each attribute and the order of values in specMap keys.
     */
    ArrayList<FtxGoodsDetail.AttrBean> attrList = new ArrayList<>();

    FtxGoodsDetail goods;
    /**
     * getStringExtra returns null when an extra is absent, so both may be null; shareFrom is
     * passed unchanged to postAddCart.
     */
    String goodsId = "", shareFrom = "";
    /**
     * Holds the favorite id that removeFavorite sends; set from the detail when the goods is
     * already favorited, or from the addFavorite response.
     */
    FtxFavoriteResultBean favoriteResult = new FtxFavoriteResultBean();
    /**
     * Starts from the intent and is replaced by the server's goods_type after a successful load;
     * addToCart and shareGoods read this field.
     */
    int goodsType = 0;
    CommonAlertDialog dialogHelper;
    Dialog alertDialog;
    /**
     * Shared purchase count; the plus/minus listeners and both text watchers all write it, and
     * addToCart sends it; for goods type 3 bindGoodsData starts it at min_quantity.
     */
    int quantity = 1;
    /**
     * Which back/share icon set is showing, so updateTitleBarAlpha swaps drawables only when alpha
     * crosses 0.5, not on every scroll event; the initial values match the gray-background icons
     * set in initViews.
     */
    boolean darkIconsShown = false, lightIconsShown = true;

    /**
     * Body is empty and super is not called, so nothing is written to outState here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.ftx_activity_goodsdetails);
        ButterKnife.bind(this);
        // Extras are read first so that a deep-link URI below can replace them.
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        goodsType = getIntent().getIntExtra(EXTRA_GOODS_TYPE, 0);
        Log.d("lchfix", "goodsType  " + goodsType);
        shareFrom = getIntent().getStringExtra(EXTRA_GOODS_SHARE_FROM);


        if (Intent.ACTION_VIEW.equals(mIntent.getAction())) {
            Uri uri = mIntent.getData();

            if (uri.getScheme().equals("ftx2goods")) {
                goodsId = uri.getHost();
                String type = uri.getQueryParameter("goods_type");
                if (type != null && type.length() > 0) {
                    goodsType = Integer.parseInt(type);
                }
                Log.e("Log.e", uri.toString());
                Log.e("Log.e", uri.getScheme());
                Log.e("Log.e", uri.getHost());
                Log.e("Log.e", "-"+type+"-");
            }
        }

        // initViews creates the popup and enqueues the detail request; setupTitleBar then hides
        // the title and top view, and it runs before the asynchronous response can arrive.
        initViews();
        setupTitleBar();
        // top_view is used as ImmersionBar's title bar view, system bars are shown and status bar
        // text is dark.
        ImmersionBar.with(this).titleBar(R.id.top_view).hideBar(BarHide.FLAG_SHOW_BAR).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When this activity is the task root, as after opening a link, home is started first so
        // finishing does not leave the app.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.isTaskRoot()) {
                Log.d("lchfix", "onKeyDown  11111");
                Intent jumpIntent = new Intent(mContext, FtxHomeActivity.class);
                startActivity(jumpIntent);
            }
            Log.d("lchfix", "onKeyDown  22222");
            this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @BindView(R.id.titlebar_iv_back) ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title) TextView titlebarTvTitle;
    @BindView(R.id.top_view) View topView;
    @BindView(R.id.titlebar_iv_right) ImageView titlebarIvRight;


    private void initViews() {

        // The title text is set here but stays invisible until scrolling, because setupTitleBar
        // sets its alpha to 0.
        titlebarTvTitle.setText("商品详情");
        titlebarIvRight.setVisibility(View.VISIBLE);
        titlebarIvRight.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_share_detail_black));


        // Keeps quantity between 1 and stock. Empty text sets quantity 1 without rewriting; 0 with
        // stock left is rewritten to "1"; a value above stock is rewritten to the stock text with
        // a toast, and that setText re-enters this watcher, which then stores the stock. E.g.
        // stock 5, typed 8: text becomes "5", toast shows, quantity becomes 5. It reads goods, so
        // it relies on the detail having loaded.
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("lchfix", "onTextChanged=");
                if (s.toString().equals("")) {
                    quantity = 1;
                } else {
                    int n = Integer.parseInt(s.toString());
                    if (n == 0 && Integer.parseInt(goods.getStocks()) != 0) {
                        quantity = 1;
                        etNum.setText("1");
                        n = 1;
                    }
                    if (n > Integer.parseInt(goods.getStocks())) {
                        etNum.setText(goods.getStocks());
                        Toast.makeText(mContext, "库存不足", Toast.LENGTH_SHORT).show();
                    } else {
                        quantity = n;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both fragments are added in one transaction; loadGoodsDetail later calls into them.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.first, contentFragment)
                .add(R.id.second, detailsFragment)
                .commit();

        // The collapse callback does nothing; it is only registered.
        DragLayout.OnCollapseListener onCollapseListener = new DragLayout.OnCollapseListener() {
            @Override
            public void onCollapse() {
            }
        };
        draglayout.setOnCollapseListener(onCollapseListener);
        initAddCartPopup();
        dialogHelper = new CommonAlertDialog(this);

        // The state controller shows loading until loadGoodsDetail switches it to content or
        // error.
        stateController.showLoading();
        loadGoodsDetail();
    }

    /**
     * 0xf5f5f5 has a zero alpha byte, so the toolbar starts fully transparent; updateTitleBarAlpha
     * later sets a color with real alpha.
     */
    public void setupTitleBar() {
        // Change alpha of overlay
        toolbar.setBackgroundColor(0xf5f5f5);
        titlebarTvTitle.setAlpha(0);
        topView.setAlpha(0);
        int screenWidth = Utils.getScreenWidth(this);
        scrollRange = screenWidth * 0.9f;
    }

    /**
     * Dispatches all bound clicks; the favorite and cart actions send a signed-out user to
     * SignInActivity, and the quantity and add-cart actions wait until goods has loaded.
     */
    @OnClick({R.id.titlebar_iv_back, R.id.titlebar_iv_right, R.id.layout_favorite, R.id.layout_cart, R.id.et_num, R.id.tv_subtract, R.id.tv_add,R.id.tv_addCart})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_iv_back:
                if (this.isTaskRoot()) {
                    Intent jumpIntent = new Intent(mContext, FtxHomeActivity.class);
                    startActivity(jumpIntent);
                }
                finish();
                break;

            case R.id.titlebar_iv_right:
                shareGoods();
                break;

            case R.id.layout_favorite:
                if (getUserToken() == null) {
                    Intent intent = new Intent(mContext, SignInActivity.class);
                    intent.putExtra("isTwo", true);
                    startActivity(intent);
                } else {
                    layoutFavorite.setEnabled(false);
                    // The label decides the action: "收藏" has length 2, so the goods is not yet
                    // favorited and is added; "已收藏" has length 3 and is removed. addFavorite and
                    // removeFavorite re-enable the layout right after enqueueing.
                    if (tvFavorite.getText().length()==2)
                        addFavorite();
                    else
                        removeFavorite();
                }
                break;

            case R.id.layout_cart:
                if (getUserToken() == null) {
                    Intent intent = new Intent(mContext, SignInActivity.class);
                    intent.putExtra("isTwo", true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, FtxCartActivity.class));

                }
                break;

            // Tapping the bar's number field opens the popup for editing.
            case R.id.et_num:
                if (goods != null) {
                    showAddCartPopup();
                }
                break;

            // The bar's plus and minus buttons forward to the popup's buttons so both share one
            // set of bounds checks.
            case R.id.tv_add:
                if (goods != null)
                    popupPlusButton.callOnClick();
                break;
            case R.id.tv_subtract:
                if (goods != null)
                    popupMinusButton.callOnClick();
                break;
            case R.id.tv_addCart:
                if (goods != null) {
                    // Copying quantity into the popup field fires its watcher, which re-checks the
                    // value against stock before the popup shows.
                    popupNumEdit.setText(quantity + "");
                    showAddCartPopup();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Sizes the DragLayout to the full display in pixels; its parent must be a LinearLayout, since
     * the layout params are cast to LinearLayout.LayoutParams.
     */
    public void fitDragLayoutToScreen() {
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) draglayout.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        draglayout.setLayoutParams(layoutParams);

    }


    /**
     * Inflates the popup once; its views and listeners last for the activity, and bindGoodsData
     * and the attribute methods fill them later.
     */
    private void initAddCartPopup() {
        popupView = LayoutInflater.from(this).inflate(R.layout.ftx_popup_addcart, null);
        popupImage = (ImageView) popupView.findViewById(R.id.iv_img);
        popupNameText = (TextView) popupView.findViewById(R.id.tv_name);
        popupPriceText = (TextView) popupView.findViewById(R.id.tv_price);
        popupStockText = (TextView) popupView.findViewById(R.id.tv_stock);
        popupCancelButton = (TextView) popupView.findViewById(R.id.tv_cancle);
        popupAddCartButton = (TextView) popupView.findViewById(R.id.tv_addCart);
        popupPlusButton = (TextView) popupView.findViewById(R.id.tv_add);
        popupNumEdit = (EditText) popupView.findViewById(R.id.et_num);
        popupMinusButton = (TextView) popupView.findViewById(R.id.tv_subtract);
        popupAttrLayout = (LinearLayout) popupView.findViewById(R.id.layout_attr);

        // Tapping the popup's outer layout dismisses it, and the dismiss listener then restores
        // window alpha and copies quantity back to etNum.
        popupView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCartPopup.dismiss();
            }
        });

        popupCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCartPopup.dismiss();
            }
        });

        popupMinusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The lower bound is max(min_quantity, 1) for goods type 3 and 1 otherwise. E.g.
                // type 3, min 5, quantity 6: quantity becomes 5, both fields show "5", and both
                // minus buttons are disabled because 5 <= 5.
                if (quantity > (goods.getGoods_type() == 3 ? Math.max(goods.getMin_quantity(), 1) : 1)) {
                    quantity--;
                    // These setText calls fire both text watchers, which store the same value back
                    // into quantity.
                    popupNumEdit.setText(quantity + "");
                    etNum.setText(quantity + "");
                    if (goods.getGoods_type() == 3) {
                        if (quantity<=goods.getMin_quantity()){
                            popupMinusButton.setEnabled(false);
                            tvSubtract.setEnabled(false);
                        }else {
                            tvSubtract.setEnabled(true);
                            popupMinusButton.setEnabled(true);
                        }
                    }else {
                        if (quantity <=1){
                            popupMinusButton.setEnabled(false);
                            tvSubtract.setEnabled(false);
                        }
                                else {
                            tvSubtract.setEnabled(true);
                            popupMinusButton.setEnabled(true);
                        }
                    }

                }
            }
        });

        popupPlusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Text is written before the stock check, so the watchers already clamp an
                // over-stock value. E.g. stock 3, quantity 3: "4" goes to the popup field, its
                // watcher rewrites it to "3" with a toast and sets quantity 3, etNum then gets
                // "3", and the check below finds nothing to undo.
                quantity++;
                tvSubtract.setEnabled(true);
                popupMinusButton.setEnabled(true);
                popupNumEdit.setText(quantity + "");
                etNum.setText(quantity + "");
                if (quantity > Integer.parseInt(goods.getStocks())) {
                    quantity--;
                }
                // The plus buttons are disabled only when a type 3 quantity exactly equals
                // max_quantity; any other value enables them.
                if (goods.getGoods_type() == 3 && quantity == goods.getMax_quantity()) {
                    tvAdd.setEnabled(false);
                    popupPlusButton.setEnabled(false);
                } else {
                    tvAdd.setEnabled(true);
                    popupPlusButton.setEnabled(true);
                }
            }
        });

        popupAddCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: sign-in, zero stock, then spec choice. With attributes,
                // getSelectedSpecId returns a spec id, the marker "未选择全部属性" when a row is
                // unselected (it has already shown a toast), or null when the chosen combination
                // is not in specMap.
                if (getUserToken() == null) {
                    Intent intent = new Intent(mContext, SignInActivity.class);
                    intent.putExtra("isTwo", true);
                    startActivity(intent);
                } else if (Integer.parseInt(goods.getStocks()) == 0) {
                    Toast.makeText(mContext, "库存不足", Toast.LENGTH_SHORT).show();
                } else if (goods.getAttr() != null && goods.getAttr().size() > 0) {

                    // Each getSelectedSpecId call rebuilds the key and, when a row is unselected,
                    // shows its own toast.
                    if (getSelectedSpecId() != null) {
                        if (!getSelectedSpecId().equals("未选择全部属性"))
                            addToCart(getSelectedSpecId());
                    } else
                        Toast.makeText(mContext, "该搭配库存为0，请选择其他搭配", Toast.LENGTH_SHORT).show();
                } else {
                    // Goods without attributes are added with an empty spec id.
                    addToCart("");
                }
            }
        });

        popupNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same clamping as the bar's watcher, but on popupNumEdit; in addition the popup
                // minus button is enabled only while quantity is above 1.
                if (s.toString().equals("")) {
                    quantity = 1;
                } else {
                    int n = Integer.parseInt(s.toString());
                    if (n == 0 && Integer.parseInt(goods.getStocks()) != 0) {
                        quantity = 1;
                        popupNumEdit.setText("1");
                        n = 1;
                    }
                    if (n > Integer.parseInt(goods.getStocks())) {
                        popupNumEdit.setText(goods.getStocks());
                        Toast.makeText(mContext, "库存不足", Toast.LENGTH_SHORT).show();
                    } else
                        quantity = n;
                }

                if (quantity > 1)
                    popupMinusButton.setEnabled(true);
                else
                    popupMinusButton.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Focusable so the number field can take keyboard input; a background drawable is set and
        // outside touches are off, so only the outer layout and cancel button close it.
        addCartPopup = new PopupWindow(this);
        addCartPopup.setContentView(popupView);
        addCartPopup.setAnimationStyle(R.style.popupAnim);
        addCartPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        addCartPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        addCartPopup.setOutsideTouchable(false);
        addCartPopup.setFocusable(true);
        addCartPopup.setBackgroundDrawable(new BitmapDrawable());
        addCartPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Undoes the 0.7 dimming from showAddCartPopup and copies the final quantity into
                // the bar's field.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1;
                getWindow().setAttributes(lp);
                etNum.setText(quantity + "");
            }
        });
    }

    public void showAddCartPopup() {
        // Dims the whole window to 0.7 alpha before showing the popup at the bottom; the dismiss
        // listener resets it to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        addCartPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }

    private void loadGoodsDetail() {
        // Sends the goods id, the token (null when signed out) and the current goodsType;
        // BaseCallback's onResponse runs before this handling.
        mFtx2Api.getGoodsDetail(goodsId, getUserToken(), goodsType).enqueue(new BaseCallback<DictResponse<FtxGoodsDetail>>(this) {

            @Override
            public void onResponse(Call<DictResponse<FtxGoodsDetail>> call, Response<DictResponse<FtxGoodsDetail>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // Stops before touching views or state when the activity is already
                        // finishing.
                        if (isFinishing()) {
                            return;
                        }
                        goods = response.body().getResult();
                        stateController.showContent();

                        // When beat_seckill is 1 the page is replaced by the allbeanskill detail
                        // activity, opened with an ftx2goods URI of type 2 and no transition, and
                        // this activity finishes. setAction replaces ACTION_VIEW from the
                        // constructor with the given string.
                        if (1 == goods.getBeat_seckill()) {
                            Uri uri = Uri.parse("ftx2goods://" + goodsId + "?goods_type=2");

                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setAction("android.intent.category.ALLBEANS");
                            intent.setClass(FtxGoodsDetailsActivity.this, com.solnelix.ftx.allbeanskill.FtxGoodsDetailsActivity.class);
                            hideLoadingDialog();
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            finish();
                            return;
                        }


                        contentFragment.showDetail(goods);
                        contentFragment.getCustScrollView().setOnScrollChangedListener((view, i, i1, i2, i3) -> {
                            Log.d("lchfix", "y =" + i1 + "   oldy =" + i3);
                            // Alpha is the scroll offset over scrollRange, capped at 1; e.g.
                            // scrollRange 972 and y 243 give 0.25.
                            Float  mAlpha = Math.abs(i1 / scrollRange);
                            if (mAlpha > 1) {
                                mAlpha = 1.0f;
                            }
                            updateTitleBarAlpha(mAlpha,i1);
                        });
                        detailsFragment.bindDetail(response.body().getResult());


                        // The server's type replaces the intent's before bindGoodsData; addToCart
                        // and shareGoods read goodsType, while bindGoodsData reads goods directly.
                        goodsType = goods.getGoods_type();
                        bindGoodsData();
                        trackGoodsView(goods);

                    } else {
                        // Success is errno equal to the ordinal of ERRNO.SUCCESS; anything else
                        // shows the error state and the server's message.
                        stateController.showError();
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    stateController.showError();
                }
                // Reached on every response path except the finishing and redirect returns; the
                // redirect hides the dialog itself.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<DictResponse<FtxGoodsDetail>> call, Throwable t) {
                stateController.showError();
                hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    /**
     * Toolbar color comes from immerseBarUtils.argb with mAlpha and three 0.98 values. Title alpha
     * is 1.5 × mAlpha capped at 1 (0.4 gives 0.6), and the title is shown only above 0.1.
     */
    private void updateTitleBarAlpha(Float mAlpha,int i) {
        int color = immerseBarUtils.argb(mAlpha, 0.98f, 0.98f, 0.98f);
        toolbar.setBackgroundColor(color);
        topView.setAlpha(mAlpha);
        float mTitileAlph = mAlpha * 1.5f;
        if (mTitileAlph > 1) {
            mTitileAlph = 1.0f;
        }
        titlebarTvTitle.setAlpha(mTitileAlph);
        if (mAlpha > 0.1) {
            titlebarTvTitle.setVisibility(View.VISIBLE);
        } else {
            titlebarTvTitle.setVisibility(View.GONE);
        }

        // Up to 0.5 the gray-background icons fade out as 1 − 2a (a = 0.25 gives 0.5); above 0.5
        // the black back and white share icons fade in as (a − 0.5) × 2 (a = 0.75 gives 0.5). At
        // exactly 0.5 icon alpha is 0.
        if (mAlpha<=0.5){
            if (darkIconsShown){
                titlebarIvBack.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_back_graybg_24dp));
                titlebarIvRight.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_share_detail_black));
                darkIconsShown = false;
                lightIconsShown = true;
            }
            float iconAlpha = 1 - (mAlpha * 2);
            titlebarIvBack.setAlpha(iconAlpha);
            titlebarIvRight.setAlpha(iconAlpha);
        }
        if (mAlpha >0.5){
            if (lightIconsShown ){
                 titlebarIvBack.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_back_black_24dp));
                titlebarIvRight.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_share_detail_white));
                 darkIconsShown = true;
                lightIconsShown = false;
            }
            float iconAlpha = (mAlpha-0.5f) * 2;
            titlebarIvBack.setAlpha(iconAlpha);
            titlebarIvRight.setAlpha(iconAlpha);
        }




    }


    /**
     * Fills the popup from the loaded goods and sets favorite, attribute and add-cart state; it
     * runs once per successful load after goods is set.
     */
    private void bindGoodsData() {
        popupNameText.setText(goods.getName());
        // The default price depends on contentFragment.priceType; goods type 1 then always shows
        // "￥1.00".
        popupPriceText.setText(goods.getNewPrice(contentFragment.priceType));

        switch (goods.getGoods_type()) {
            case 1:
                popupPriceText.setText("￥1.00");
                break;
            case 2:
                popupPriceText.setText(goods.getNewPrice(contentFragment.priceType));

                break;

        }

        if (StringUtils.notNullOrEmpty(goods.getCover())) {


            Picasso.with(this)
                    .load(goods.getCover())
                    .fit()
                    .into(popupImage);
        }
        // Type 2 shows surplus_quantity as its stock; every other type shows stocks.
        popupStockText.setText("库存：" + goods.getStocks() + "件");
        switch (goods.getGoods_type()) {
            case 2:
                popupStockText.setText("库存：" + goods.getSurplus_quantity() + "件");
                break;
            default:
                break;
        }

        refreshCartCount();
        Log.d("lchfix", "favourite=" + goods.getIs_favorite());
        // Stores the favorite id only when is_favorite parses to 1, which the "已收藏" label then
        // lets removeFavorite use.
        if (goods.getIs_favorite() != null && Integer.parseInt(goods.getIs_favorite()) == 1) {
            ivFavorite.setImageResource(R.drawable.ic_favorite_red_24dp);
            tvFavorite.setText("已收藏");
            favoriteResult.setFavorite_id(goods.getFavorite_id());
        }

        if (goods.getAttr() != null && goods.getAttr().size() > 0) {
            // Rows are built before specMap; both rely on attrList order, and addAll appends to
            // whatever attrList already holds.
            attrList.addAll(goods.getAttr());
            buildAttrViews();
            buildSpecMap(goods.getSpec());
        }

        // Add-to-cart is disabled only when goods_type is non-zero and is_valid is 0; otherwise
        // the bar button is enabled.
        if (goods.getGoods_type() !=0&&goods.getIs_valid()==0){
            tvAddCart.setEnabled(false);
            tvAddCart.setBackgroundColor(Color.GRAY);
            popupAddCartButton.setEnabled(false);
        }else
            tvAddCart.setEnabled(true);

        // For type 3 both fields start at min_quantity; each setText fires its watcher, which
        // checks the value against stock.
        if (goods.getGoods_type() == 3) {
            etNum.setText(goods.getMin_quantity() + "");
            popupNumEdit.setText(goods.getMin_quantity() + "");
            quantity = goods.getMin_quantity();
        }




    }

    /**
     * Posts the goods id with 1. On success the red icon and "已收藏" label are set (the label is
     * what onClick reads) and the result is stored for later removal.
     */
    private void addFavorite() {
        showLoadingDialog();
        mFtx2Api.postAddFavorite(getUserToken(), goodsId, 1).enqueue(new Callback<DictResponse<FtxFavoriteResultBean>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxFavoriteResultBean>> call, Response<DictResponse<FtxFavoriteResultBean>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        ivFavorite.setImageResource(R.drawable.ic_favorite_red_24dp);
                        tvFavorite.setText("已收藏");
                        favoriteResult = response.body().getResult();

                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<DictResponse<FtxFavoriteResultBean>> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
        // Runs right after enqueueing, so the favorite button is usable again before the response
        // arrives.
        layoutFavorite.setEnabled(true);
    }

    /**
     * Sends the stored favorite id under the form key "ids[0]"; on success the label goes back to
     * "收藏", so the next tap adds again.
     */
    private void removeFavorite() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("ids[0]", favoriteResult.getFavorite_id());
        mFtx2Api.getDeleteFavorite(getUserToken(), params).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        ivFavorite.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                        tvFavorite.setText("收藏");

                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
        layoutFavorite.setEnabled(true);
    }

    private void addToCart(String specId) {
        showLoadingDialog();
        // For type 3 quantity is clamped into [min_quantity, max_quantity] before sending; e.g.
        // min 5, max 20: 3 becomes 5 and 25 becomes 20.
        if (goodsType ==3){
            quantity = quantity>goods.getMin_quantity()?quantity:goods.getMin_quantity();
            if (quantity>goods.getMax_quantity()){
                quantity = goods.getMax_quantity();
            }
        }
        mFtx2Api.postAddCart(getUserToken(), goodsId, quantity, specId, goodsType, shareFrom, contentFragment.priceType).enqueue(new Callback<DictResponse<FtxAddCartBean>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxAddCartBean>> call, Response<DictResponse<FtxAddCartBean>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // On success the cart badge is refreshed and the popup dismissed, and its
                        // dismiss listener copies quantity back to etNum.
                        refreshCartCount();
                        addCartPopup.dismiss();

                        alertDialog = dialogHelper.show("成功加入购物车\n根据您的需要选择相应的操作", "再逛逛", "去结算", true);
                        // Only the enter button ("去结算") gets a listener here; it opens the cart
                        // with the goods, shop and spec ids.
                        alertDialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                startActivity(new Intent(mContext, FtxCartActivity.class)
                                        .putExtra("goods_id", goodsId)
                                        .putExtra("store_id", goods.getShop_id())
                                        .putExtra("spec_id", specId));
                            }
                        });
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<DictResponse<FtxAddCartBean>> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    /**
     * b is false when some attribute row is unselected, which restores the goods-level price and
     * stock. The type switch at the end runs in either case, so for goods types 1 to 3 it
     * overwrites what the spec set.
     */
    public void updatePriceStock(boolean b, String price, String stocks) {
        if (!b) {
            popupPriceText.setText(goods.getNewPrice(contentFragment.priceType));
            popupStockText.setText("库存：" + goods.getStocks() + "件");
        } else {
            // A chosen spec is priced by its money (cash); with 福豆 the cash part is that less the
            // goods' 福豆, as the cart charges it. 福元 options are priced per goods.
            switch (contentFragment.priceType) {
                case 1:
                    // E.g. price "100" and max_fu "30" give "￥70 + 30福豆", each number formatted by
                    // Utils.getRoundBigDecimal.
                    popupPriceText.setText("￥" + Utils.getRoundBigDecimal(Float.parseFloat(price) - Float.parseFloat(goods.getMax_fu())) + " + " + Utils.getRoundBigDecimal(goods.getMax_fu()) + "福豆");
                    break;
                case 2:
                case 4:
                    popupPriceText.setText(goods.getNewPrice(contentFragment.priceType));
                    break;
                default:
                    popupPriceText.setText("￥" + Utils.getRoundBigDecimal(price));
            }
            popupStockText.setText("库存：" + stocks + "件");
        }

        // Type 1 keeps "￥1.00", type 2 shows surplus_quantity, type 3 shows goods-level stocks,
        // whatever spec was picked.
        switch (goods.getGoods_type()) {
            case 1:
                popupPriceText.setText("￥1.00");
                break;
            case 2:
                popupPriceText.setText(goods.getNewPrice(contentFragment.priceType));
                popupStockText.setText("库存：" + goods.getSurplus_quantity() + "件");
                break;
            case 3:
                popupPriceText.setText(goods.getNewPrice(contentFragment.priceType));
                popupStockText.setText("库存：" + goods.getStocks() + "件");
                break;
        }


    }

    /**
     * Resets only the popup price to the goods-level price for the current priceType, without the
     * type overrides of updatePriceStock.
     */
    public void refreshPrice() {
        popupPriceText.setText(goods.getNewPrice(contentFragment.priceType));
    }

    /**
     * 弹窗内属性列表
     */
    private void buildAttrViews() {
        // Row i is inserted at index i, so popupAttrLayout child i matches attrList i;
        // updatePriceFromSelection, updateAttrAvailability and getSelectedSpecId all look rows up
        // by that index.
        for (int i = 0; i < attrList.size(); i++) {
            final View itemView = LayoutInflater.from(this).inflate(R.layout.ftx_layout_attr_item, null);
            TextView keyText = (TextView) itemView.findViewById(R.id.tv_key);
            FlexLayout flexLayout = (FlexLayout) itemView.findViewById(R.id.flextLayout);
            keyText.setText("选择" + attrList.get(i).getKey());
            flexLayout.addItems(attrList.get(i).getValue());
            final int index = i;
            flexLayout.setOnSelectionListener(new FlexLayout.OnSelectionListener() {
                @Override
                public void onSelectionChanged() {
                    // A selection change first updates price and stock, then the availability of
                    // options in the other rows.
                    updatePriceFromSelection();
                    updateAttrAvailability(index);
                }
            });

            popupAttrLayout.addView(itemView, i);
        }
    }

    /**
     * Key is the spec's values in attrList order, each followed by File.separator; e.g. attributes
     * [Color, Size] and spec {Size: L, Color: Red} give "Red/L/". A later spec with the same key
     * replaces an earlier one.
     */
    public Map<String, FtxGoodsDetail.SpecBean> specMap = new HashMap<>();

    public void buildSpecMap(List<FtxGoodsDetail.SpecBean> spec) {
        for (FtxGoodsDetail.SpecBean item : spec) {
            List<FtxGoodsAttrBean> list = item.getSpec();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < attrList.size(); i++) {
                for (FtxGoodsAttrBean bean : list) {
                    // Values are appended in attrList order, not in the spec's own order, so the
                    // key matches what the selection code builds; a spec missing an attribute
                    // yields a shorter key that no full selection matches.
                    if (attrList.get(i).getKey().equals(bean.getKey())) {
                        sb.append(bean.getValue() + File.separator);
                    }
                }
            }
            specMap.put(sb.toString(), item);
        }
    }

    /**
     * 属性选择条目，弹窗中商品价格、库存 更新
     */
    public void updatePriceFromSelection() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < attrList.size(); i++) {
            FlexLayout flexLayout = (FlexLayout) popupAttrLayout.getChildAt(i).findViewById(R.id.flextLayout);
            // Any unselected row returns early with the goods-level price and stock.
            if (flexLayout.getSelectedText().length() == 0) {
                updatePriceStock(false, "", "");
                return;
            }
            sb.append(flexLayout.getSelectedText() + File.separator);
        }
        Log.e("Log.e", sb.toString());
        // A complete selection missing from specMap shows price "0" and stock "0".
        if (specMap.containsKey(sb.toString())) {
            updatePriceStock(true,""+specMap.get(sb.toString()).getMoney(), "" + specMap.get(sb.toString()).getNum());
        } else {
            updatePriceStock(true,"0", "0");
        }
    }

    /**
     * 属性选择条目，其他条目的可选性更新
     *
     * @param index 本属性的下标
     */
    private void updateAttrAvailability(int index) {
        // Matching is by substring: each spec key containing this row's selected text is checked,
        // and in every other row an option whose text appears in that key is disabled when the
        // spec's num is non-zero. When num is 0 it is enabled, unless this row has nothing
        // selected. An empty selection is contained in every key.
        FlexLayout flexLayout = (FlexLayout) popupAttrLayout.getChildAt(index).findViewById(R.id.flextLayout);
        String selectedText = flexLayout.getSelectedText();
        Set<String> keys = specMap.keySet();
        for (String key : keys) {
            if (key.contains(selectedText)) {
                for (int i = 0; i < attrList.size(); i++) {
                    if (i == index)
                        continue;
                    FlexLayout otherFlexLayout = (FlexLayout) popupAttrLayout.getChildAt(i).findViewById(R.id.flextLayout);
                    for (int j = 0; j < otherFlexLayout.getChildCount(); j++) {
                        if (key.contains(otherFlexLayout.getChildText(j))) {
                            if (specMap.get(key).getNum() != 0) {
                                otherFlexLayout.setChildEnabled(j, false);
                            } else {
                                if (selectedText.length()==0) {
                                    otherFlexLayout.setChildEnabled(j, false);
                                } else
                                    otherFlexLayout.setChildEnabled(j, true);

                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * 获取已选属性组合的ID
     *
     * @return may be null
     */
    public String getSelectedSpecId() {
        // Builds the same key as buildSpecMap; the first unselected row shows a toast naming its
        // attribute and returns the marker string, and a complete key missing from specMap gives
        // null.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < attrList.size(); i++) {
            String attrKey = attrList.get(i).getKey();
            FlexLayout flexLayout = (FlexLayout) popupAttrLayout.getChildAt(i).findViewById(R.id.flextLayout);
            if (flexLayout.getSelectedText().length() == 0) {

                Toast.makeText(mContext, "请选择商品" + attrList.get(i).getKey(), Toast.LENGTH_SHORT).show();

                return "未选择全部属性";
            }
            sb.append(flexLayout.getSelectedText() + File.separator);
        }
        if (specMap.containsKey(sb.toString())) {
            return specMap.get(sb.toString()).getId();
        }
        return null;
    }

    private void shareGoods() {
        // Does nothing before the detail loads.
        if (goods != null) {

            String url;

            // A signed-in user's mobile is added as the share parameter and goodsType always
            // follows; e.g. for a signed-out user and type 2 the link is share_url +
            // "&goods_type=2". The site URL stays the plain share_url.
            if (getUserInfo() != null){
                url = goods.getShare_url()+"&share="+mApp.getUserInfo().getMobile();
            }else {
                url = goods.getShare_url();
            }
            String shareUrl = url+"&goods_type="+goodsType;

            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setTitle(goods.getName());
            oks.setTitleUrl(shareUrl);
            oks.setText(goods.getShare_text());
            oks.setImageUrl(goods.getCover());
            oks.setUrl(shareUrl);
            oks.setSite(getString(R.string.app_name));
            oks.setSiteUrl(goods.getShare_url());


            // 启动分享GUI
            oks.show(this);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        showSwitch();


    }

    /**
     * 埋点统计,入库手机号，商品名，商品url
     */
    private void trackGoodsView(FtxGoodsDetail good) {
        // Sent once per successful, non-redirected load as event "goods_Detail_test2" with value
        // 1000; the two phone keys are added only when user info exists.
        if (good != null) {

            Map<String, String> map = new HashMap<String, String>();
            String goods_name = good.getName();
            map.put("商品", goods_name);
            map.put("url", good.getShare_url());
            if (getUserInfo() != null) {
                map.put("手机号", getUserInfo().getMobile());
                map.put("商品+手机", goods_name + " ——————— " + getUserInfo().getMobile());
            }
            MobclickAgent.onEventValue(mContext, "goods_Detail_test2", map,1000);
        }

    }

    private void refreshCartCount() {
        // Skipped when signed out, so the badge keeps its layout text. Counts above 99 show "99+",
        // e.g. 120 gives "99+" and 7 gives "7"; failures are only logged.
        if (getUserToken() != null)
            mFtx2Api.getCart(getUserToken()).enqueue(new Callback<ExtraListResponse<FtxStoreBean>>() {
                @Override
                public void onResponse(Call<ExtraListResponse<FtxStoreBean>> call, Response<ExtraListResponse<FtxStoreBean>> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                            int count = response.body().getCount();
                            tvCartNum.setText("" + (count > 99 ? "99+" : count));
                        } else {
                            Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ExtraListResponse<FtxStoreBean>> call, Throwable t) {
                    Log.e(Tag, "=============" + t.getMessage());
                }
            });
    }

    /**
     * Give other code the DragLayout bound here and the details fragment instance that initViews
     * added.
     */
    public DragLayout getDragLayout() {
        return draglayout;
    }

    public FtxGoodsDetailsFragment getDetailsFragment() {
        return detailsFragment;
    }

}
