/*
 * Shows one product's detail page and lets the user buy it at once. The product id, type and
 * sharer come from the launching intent or from an ftx2goods deep link. requestGoodsDetail fetches
 * the detail and hands it to two fragments in a DragLayout, and bindGoodsData fills a bottom
 * purchase popup from it. The field quantity is shared by the page count box, the popup count box
 * and both pairs of plus/minus buttons, and goods stays null until the detail arrives, so most
 * handlers return early before then. Buying runs from the popup button through the spec id from
 * the attribute selectors, then addToCart, then goToCheckout, which either asks for an address
 * first or opens order confirmation with a one-item order.
 */
package com.solnelix.ftx.allbeanskill;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.SignInActivity;
import com.solnelix.ftx.activitys.FtxAddressListActivity;
import com.solnelix.ftx.activitys.FtxCartActivity;
import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.dialog.CommonAlertDialog;
import com.solnelix.ftx.models.FtxAddCartBean;
import com.solnelix.ftx.models.FtxFavoriteResultBean;
import com.solnelix.ftx.models.FtxGoodsAttrBean;
import com.solnelix.ftx.models.FtxGoodsBean;
import com.solnelix.ftx.models.FtxGoodsDetail;
import com.solnelix.ftx.models.FtxStoreBean;
import com.solnelix.ftx.utils.BaseCallback;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.ExtraListResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.MeiqiaBaseActivity;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.view.DragLayout;
import com.solnelix.ftx.view.FlexLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品详情页面
 */
public class FtxGoodsDetailsActivity extends MeiqiaBaseActivity {

    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_iv_right)
    ImageView titlebarIvRight;
    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;
    @BindView(R.id.tv_cartNum)
    TextView tvCartNum;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;
    @BindView(R.id.draglayout)
    DragLayout draglayout;
    @BindView(R.id.tv_addCart)
    TextView tvAddCart;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_subtract)
    TextView tvSubtract;
    @BindView(R.id.layout_cart)
    LinearLayout layoutCart;
    @BindView(R.id.layout_favorite)
    LinearLayout layoutFavorite;

    /**
     * Views of the purchase popup, inflated once in initPopup and reused for every showPopup;
     * bindGoodsData and the attribute code write into them.
     */
    PopupWindow popupWindow;
    View popupView;
    ImageView popupImage;
    TextView popupNameText;
    TextView popupPriceText;
    TextView popupStockText;
    TextView popupCancelText;
    TextView popupAddCartText;
    EditText popupNumEdit;
    TextView popupAddText;
    TextView popupSubtractText;
    LinearLayout attrContainer;

    Dialog loadingDialog;
    CommonAlertDialog helper;
    /**
     * Product detail from the server; null until requestGoodsDetail succeeds, which is why the
     * count watchers and button listeners return early when it is null.
     */
    FtxGoodsDetail goods;
    FtxGoodsContentFragment contentFragment = new FtxGoodsContentFragment();
    FtxGoodsDetailsFragment detailsFragment = new FtxGoodsDetailsFragment();
    /**
     * Attribute groups of the product; index i matches the i-th row in attrContainer, and this
     * order fixes the value order inside every specMap key.
     */
    ArrayList<FtxGoodsDetail.AttrBean> attrs = new ArrayList<>();

    /**
     * Intent extra keys read in onCreate; a missing string extra leaves goodsId or goodsShareFrom
     * null.
     */
    public static final String EXTRA_GOODS_ID = "goods_id";
    public static final String EXTRA_GOODS_TYPE = "goods_type";
    public static final String EXTRA_GOODS_SHARE_FROM = "goods_share_from";

    /**
     * activity传递过来的商品id、商品类型、商品分享者ID
     */
    String goodsId = "";
    String goodsShareFrom = "";
    /**
     * Holds the favorite_id that removeFavorite sends; filled from the detail when already
     * favorited, or replaced by the addFavorite response.
     */
    FtxFavoriteResultBean favoriteResult = new FtxFavoriteResultBean();
    /**
     * Starts from the intent or deep link, is overwritten by the server's goods_type once the
     * detail loads, and is sent with add-cart and appended to the share link.
     */
    int goodsType = 0;
    /**
     * Purchase count shared by both count boxes and all plus/minus buttons; also copied into the
     * order item in buyNowCheckout.
     */
    int quantity = 1;
    /**
     * Cart id returned by addToCart, used as the id of the single order item built in
     * buyNowCheckout.
     */
    String cartId;

    /**
     * Working lists for checkout: cartStores holds a fetched cart, and orderStores/orderGoods are
     * rebuilt into the list passed to the order confirmation page.
     */
    List<FtxStoreBean> cartStores = new ArrayList<FtxStoreBean>();
    List<FtxStoreBean> orderStores = new ArrayList<FtxStoreBean>();
    List<FtxGoodsBean> orderGoods = new ArrayList<FtxGoodsBean>();
    /**
     * Request code for the address picker; onActivityResult resumes checkout only for this code.
     */
    public static final int ADDRESS_REQUEST_CODE = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_goodsdetails2);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        goodsType = getIntent().getIntExtra(EXTRA_GOODS_TYPE, 0);
        goodsShareFrom = getIntent().getStringExtra(EXTRA_GOODS_SHARE_FROM);

        if ("android.intent.category.ALLBEANS".equals(mIntent.getAction())) {
            Uri data = mIntent.getData();
            if (data.getScheme().equals("ftx2goods")) {
                goodsId = data.getHost();
                String typeUri = data.getQueryParameter("goods_type");
                if (typeUri != null && typeUri.length() > 0) {
                    goodsType = Integer.parseInt(typeUri);
                }
                Log.d("dbgfix","allbeans  "+data.toString()+" goodsId="+goodsId+" goodsType="+goodsType);

                Log.d("Log.e",data.getScheme());
                Log.d("Log.e",data.getHost());
                Log.d("Log.e","-"+typeUri+"-");
            }
        }

        // Views and the detail request are set up only after the id and type are final, because
        // requestGoodsDetail sends them.
        initViews();
    }

    /**
     * 监听Back键按下事件:
     * 当前页面是任务根时先打开首页，然后关闭当前页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For Back, the page finishes itself and reports the key as not handled; other keys go to
        // the default handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isTaskRoot()) {
                // When this page is the only one in its task (for example opened from a deep
                // link), the home page is started first so Back does not leave the app.
                startActivity(new Intent(mContext, FtxHomeActivity.class));
            }
            finish();
            result = false;
        } else {
            result=super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * 不保存页面状态
     *
     * @param outState 状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initViews() {
        titlebarTvTitle.setText("商品详情");
        tvAddCart.setText("立即抢购");
        titlebarIvRight.setVisibility(View.VISIBLE);
        titlebarIvRight.setImageResource(R.mipmap.ic_share);
        // Watcher on the page count box, which keeps quantity between 1 and the stock string
        // parsed as an int.
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (goods == null) {
                    return;
                }
                // An emptied box counts as 1 without rewriting the text, so the user can keep
                // typing.
                if (s.toString().equals("")) {
                    quantity = 1;
                } else {
                    int num = Integer.parseInt(s.toString());
                    // Zero is rewritten to "1" only when stock is non-zero; setText fires this
                    // watcher again with "1".
                    if (num == 0 && Integer.parseInt(goods.getStocks()) != 0) {
                        quantity = 1;
                        etNum.setText("1");
                        num = 1;
                    }
                    // Over stock the box is rewritten to the stock text, and the nested watcher
                    // call then sets quantity. For example, with stock 5, typing 8 shows "5" and
                    // leaves quantity 5.
                    if (num > Integer.parseInt(goods.getStocks())) {
                        etNum.setText(goods.getStocks());
                        Toast.makeText(mContext, "库存不足", Toast.LENGTH_SHORT).show();
                    } else {
                        quantity = num;
                    }
                }
                // Only the popup minus button is toggled here, by whether quantity is above 1.
                if (quantity > 1) {
                    popupSubtractText.setEnabled(true);
                } else {
                    popupSubtractText.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The two fragments fill the upper and lower panes of the DragLayout and receive the
        // detail later in requestGoodsDetail.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.first, contentFragment)
                .add(R.id.second, detailsFragment)
                .commit();

        DragLayout.OnCollapseListener listener = new DragLayout.OnCollapseListener() {
            @Override
            public void onCollapse() {

            }
        };
        draglayout.setOnCollapseListener(listener);
        // initPopup runs before requestGoodsDetail because the response handler writes into the
        // popup views.
        initPopup();
        helper = new CommonAlertDialog(this);
        requestGoodsDetail();
        // The cart entry in the bottom bar is hidden on this page.
        layoutCart.setVisibility(View.GONE);
    }

    @OnClick({R.id.layout_cart, R.id.layout_favorite, R.id.titlebar_iv_back
            , R.id.tv_subtract, R.id.tv_add, R.id.tv_addCart, R.id.titlebar_iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_cart:
                // Both cart and favorite need a login token; without one the sign-in page opens
                // with isTwo set.
                if (getUserToken() == null) {
                    Intent intent = new Intent(mContext, SignInActivity.class);
                    intent.putExtra("isTwo", true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, FtxCartActivity.class));
                }
                break;
            case R.id.layout_favorite:
                if (getUserToken() == null) {
                    Intent intent = new Intent(mContext, SignInActivity.class);
                    intent.putExtra("isTwo", true);
                    startActivity(intent);
                } else {
                    // The button is disabled while a favorite request is issued, and addFavorite
                    // and removeFavorite enable it again right after enqueuing.
                    layoutFavorite.setEnabled(false);
                    // The label decides the action: the two-character "收藏" means not yet
                    // favorited, while "已收藏" (three characters) means favorited, so the tap
                    // removes it.
                    if (tvFavorite.getText().length() == 2) {
                        addFavorite();
                    } else {
                        removeFavorite();
                    }
                }
                break;
            case R.id.titlebar_iv_back:
                if (isTaskRoot()) {
                    startActivity(new Intent(mContext, FtxHomeActivity.class));
                }
                finish();
                break;
            case R.id.titlebar_iv_right:
                // Sharing needs the loaded detail, so taps before it arrives do nothing.
                if (goods != null) share();
                break;
            case R.id.tv_addCart:
                // The popup count box is seeded from quantity before showing, which also runs the
                // popup watcher's checks.
                popupNumEdit.setText(quantity + "");
                showPopup();
                break;
            case R.id.tv_subtract:
                // The page plus/minus buttons reuse the popup buttons' listeners, so both pairs
                // share one counting logic.
                popupSubtractText.callOnClick();
                break;
            case R.id.tv_add:
                popupAddText.callOnClick();
                break;
        }
    }

    private void initPopup() {
        popupView = LayoutInflater.from(this).inflate(R.layout.ftx_popup_addcart, null);
        popupImage = (ImageView) popupView.findViewById(R.id.iv_img);
        popupNameText = (TextView) popupView.findViewById(R.id.tv_name);
        popupPriceText = (TextView) popupView.findViewById(R.id.tv_price);
        popupStockText = (TextView) popupView.findViewById(R.id.tv_stock);
        popupCancelText = (TextView) popupView.findViewById(R.id.tv_cancle);
        popupAddCartText = (TextView) popupView.findViewById(R.id.tv_addCart);
        popupAddCartText.setText("立即抢购");
        popupAddText = (TextView) popupView.findViewById(R.id.tv_add);
        popupNumEdit = (EditText) popupView.findViewById(R.id.et_num);
        popupSubtractText = (TextView) popupView.findViewById(R.id.tv_subtract);
        attrContainer = (LinearLayout) popupView.findViewById(R.id.layout_attr);

        // A tap on the popup's root layout dismisses it, since outside touches are turned off
        // below.
        popupView.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupSubtractText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goods == null) {
                    return;
                }
                // The floor is max(min_quantity, 1) for goods_type 3 and 1 otherwise. For example,
                // with type 3, min 2 and quantity 3, one tap gives 2 and then disables both minus
                // buttons.
                if (quantity > (goods.getGoods_type() == 3 ? Math.max(goods.getMin_quantity(), 1) : 1)) {
                    quantity--;
                    // Writing both boxes fires both count watchers, which re-check the new value
                    // against stock.
                    popupNumEdit.setText(quantity + "");
                    etNum.setText(quantity + "");
                    if (goods.getGoods_type() == 3) {
                        if (quantity <= goods.getMin_quantity()) {
                            popupSubtractText.setEnabled(false);
                            tvSubtract.setEnabled(false);
                        } else {
                            tvSubtract.setEnabled(true);
                            popupSubtractText.setEnabled(true);
                        }
                    } else {
                        if (quantity <= 1) {
                            popupSubtractText.setEnabled(false);
                            tvSubtract.setEnabled(false);
                        } else {
                            tvSubtract.setEnabled(true);
                            popupSubtractText.setEnabled(true);
                        }
                    }
                }
            }
        });
        popupAddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goods == null) {
                    return;
                }
                // Quantity is raised and written first, and both setText calls run the watchers,
                // which may already pull it back to stock. The check below lowers quantity again
                // if it is still above stock.
                quantity++;
                tvSubtract.setEnabled(true);
                popupSubtractText.setEnabled(true);
                popupNumEdit.setText(quantity + "");
                etNum.setText(quantity + "");
                if (quantity > Integer.parseInt(goods.getStocks())) {
                    quantity--;
                }
                if (goods.getGoods_type() == 3) {
                    // For goods_type 3, plus is disabled exactly when quantity equals
                    // max_quantity; for other types both plus buttons stay enabled.
                    if (quantity == goods.getMax_quantity()) {
                        tvAdd.setEnabled(false);
                        popupAddText.setEnabled(false);
                    } else {
                        tvAdd.setEnabled(true);
                        popupAddText.setEnabled(true);
                    }
                } else {
                    tvAdd.setEnabled(true);
                    popupAddText.setEnabled(true);
                }
            }
        });
        popupAddCartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goods == null) {
                    return;
                }
                // Checks run in order: the per-person limit max_quantity for any type, then login,
                // then zero stock, then the attribute choice, and the first that applies stops the
                // purchase.
                if (quantity > goods.getMax_quantity()) {
                    Toast.makeText(mContext, "秒杀每人限购" + goods.getMax_quantity() + "件商品", Toast.LENGTH_SHORT).show();
                } else if (getUserToken() == null) {
                    Intent intent = new Intent(mContext, SignInActivity.class);
                    intent.putExtra("isTwo", true);
                    startActivity(intent);
                } else if (Integer.parseInt(goods.getStocks()) == 0) {
                    Toast.makeText(mContext, "库存不足", Toast.LENGTH_SHORT).show();
                } else if (goods.getAttr() != null && goods.getAttr().size() > 0) {
                    // getSelectedSpecId returns "未选择全部属性" (after its own toast) when a group is
                    // unselected, null when the chosen combination has no spec, or the spec id. It
                    // is evaluated up to three times here.
                    if (getSelectedSpecId() != null) {
                        if (!getSelectedSpecId().equals("未选择全部属性")) {
                            addToCart(getSelectedSpecId());
                        }
                    } else {
                        Toast.makeText(mContext, "该搭配库存为0，请选择其他搭配", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Products without attribute groups are added with an empty spec id.
                    addToCart("");
                }
            }
        });

        // Watcher on the popup count box, with the same clamping rules as the page count box
        // watcher.
        popupNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (goods == null) {
                    return;
                }
                if (s.toString().equals("")) {
                    quantity = 1;
                } else {
                    int num = Integer.parseInt(s.toString());
                    if (num == 0 && Integer.parseInt(goods.getStocks()) != 0) {
                        quantity = 1;
                        popupNumEdit.setText("1");
                        num = 1;
                    }
                    if (num > Integer.parseInt(goods.getStocks())) {
                        popupNumEdit.setText(goods.getStocks());
                        Toast.makeText(mContext, "库存不足", Toast.LENGTH_SHORT).show();
                    } else {
                        quantity = num;
                    }
                }
                if (quantity > 1) {
                    popupSubtractText.setEnabled(true);
                } else {
                    popupSubtractText.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Full-width popup anchored at the bottom and focusable, so the count box can take
        // keyboard input.
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popupView);
        popupWindow.setAnimationStyle(R.style.popupAnim);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dimming set in showPopup and copies the final quantity back to
                // the page count box.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                etNum.setText(quantity + "");
            }
        });
    }

    public void showPopup() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window behind the popup; the dismiss listener restores alpha
        // 1.0.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }

    private void requestGoodsDetail() {
        showLoadingDialog();
        Log.e("Log.e", "goodsId=" + goodsId);
        // The token may be null for a guest; the type sent is the one from the intent or deep
        // link.
        mFtx2Api.getGoodsDetail(goodsId, getUserToken(), goodsType)
                .enqueue(new Callback<DictResponse<FtxGoodsDetail>>() {
                    @Override
                    public void onResponse(Call<DictResponse<FtxGoodsDetail>> call,
                                           Response<DictResponse<FtxGoodsDetail>> response) {
                        if (response.isSuccessful()) {
                            // Success is an errno equal to the ordinal of ERRNO.SUCCESS; otherwise
                            // the server message is shown. A non-2xx response only hides the
                            // loading dialog.
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                goods = response.body().getResult();
                                contentFragment.bindGoodsDetail(goods);
                                detailsFragment.setDetail(goods);
                                // The server's goods_type replaces the launch value before
                                // bindGoodsData, so add-cart and share use the server value.
                                goodsType = goods.getGoods_type();
                                bindGoodsData();
                            } else {
                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<DictResponse<FtxGoodsDetail>> call, Throwable t) {
                        hideLoadingDialog();
                        Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                        Log.e("onFailure: ", t.toString());
                    }
                });
    }

    private void bindGoodsData() {
        popupNameText.setText(goods.getName());
        // Price in the popup is max_fu with the "福豆" unit, until an attribute choice rewrites it
        // through updatePriceAndStock.
        popupPriceText.setText(goods.getMax_fu() + "福豆");
        if (StringUtils.notNullOrEmpty(goods.getCover())) {
            Picasso.with(this).load(goods.getCover()).fit().into(popupImage);
        }
        popupStockText.setText("库存：" + goods.getSurplus_quantity() + "件");
        tvCartNum.setText("" + goods.getCart_count());
        Log.d("dbgfix","favourite="+goods.getIs_favorite());
        // is_favorite is a string; only "1" marks the item as favorited and keeps its favorite_id
        // for later removal.
        if (goods.getIs_favorite() != null && Integer.parseInt(goods.getIs_favorite()) == 1) {
            ivFavorite.setImageResource(R.mipmap.ic_collect_c);
            tvFavorite.setText("已收藏");
            favoriteResult.setFavorite_id(goods.getFavorite_id());
        }

        //处理属性选项
        if (goods.getAttr() != null && goods.getAttr().size() > 0) {
            // Attribute rows must exist before specs are keyed, and buildSpecMap reads attrs to
            // order each key.
            attrs.addAll(goods.getAttr());
            addAttrViews();
            buildSpecMap(goods.getSpec());
        }
        // Any goods_type other than 0 with is_valid 0 gets a disabled, grey buy button.
        if (goods.getGoods_type() != 0 && goods.getIs_valid() == 0) {
            tvAddCart.setEnabled(false);
            tvAddCart.setBackgroundColor(Color.GRAY);
        } else {
            tvAddCart.setEnabled(true);
        }
        // goods_type 3 starts at min_quantity. Both boxes are written first, firing the watchers,
        // and quantity is then set directly.
        if (goods.getGoods_type() == 3) {
            etNum.setText(goods.getMin_quantity() + "");
            popupNumEdit.setText(goods.getMin_quantity() + "");
            quantity = goods.getMin_quantity();
        }
    }

    private void addFavorite() {
        showLoadingDialog();
        // The added favorite's result replaces favoriteResult, so a later removeFavorite sends the
        // new favorite_id.
        mFtx2Api.postAddFavorite(getUserToken(), goodsId, 1)
                .enqueue(new Callback<DictResponse<FtxFavoriteResultBean>>() {
                    @Override
                    public void onResponse(Call<DictResponse<FtxFavoriteResultBean>> call, Response<DictResponse<FtxFavoriteResultBean>> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                ivFavorite.setImageResource(R.mipmap.ic_collect_c);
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
        // Runs right after enqueuing, so the button is enabled again before the response arrives.
        layoutFavorite.setEnabled(true);
    }

    private void removeFavorite() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        // The delete call takes a map with one indexed key, ids[0], holding the single favorite
        // id.
        params.put("ids[0]", favoriteResult.getFavorite_id());
        mFtx2Api.getDeleteFavorite(getUserToken(), params)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                ivFavorite.setImageResource(R.mipmap.ic_collect_n);
                                tvFavorite.setText("收藏");
                            } else {
                                Toast.makeText(mContext, response.body().getErrmsg(),
                                        Toast.LENGTH_SHORT).show();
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

    private void addToCart(String specID) {
        showLoadingDialog();
        // Sends the shared quantity, the spec id ("" without attributes), the current goodsType
        // and the sharer id from the intent, which may be null.
        mFtx2Api.postAddCart(getUserToken(), goodsId, quantity, specID, goodsType, goodsShareFrom, 1)
                .enqueue(new Callback<DictResponse<FtxAddCartBean>>() {
                    @Override
                    public void onResponse(Call<DictResponse<FtxAddCartBean>> call, Response<DictResponse<FtxAddCartBean>> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {

                                // On success the cart badge shows the number of kinds in the cart,
                                // and the returned cart id is stored for buyNowCheckout before
                                // checkout starts.
                                tvCartNum.setText("" + response.body().getResult().getCart_goods_kind_num());
                                cartId = response.body().getResult().getCart_id();
                                String cartIds = response.body().getResult().getCart_id();
                                goToCheckout(cartIds);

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

    public void checkoutCartItems() {

        orderGoods.clear();
        orderStores.clear();
        // Keeps only the first goods of the first cart store and makes that store's goods list the
        // one-item orderGoods list. An empty cartStores throws IndexOutOfBoundsException.
        orderGoods.add(cartStores.get(0).getGoods().get(0));
        cartStores.get(0).setGoods(orderGoods);
        orderStores.add(cartStores.get(0));

        //未设置地址，跳向地址选择页面
        if (mApp.getUserAddress2() == null) {
            // Without a saved address the address list opens with fromCart set, and
            // onActivityResult handles the return.
            startActivityForResult(new Intent(mContext, FtxAddressListActivity.class)
                    .putExtra("fromCart", true), ADDRESS_REQUEST_CODE);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) orderStores);
            startActivity(new Intent(this, FtxOrderConfimActivity.class).putExtra("bundle", bundle));
            // After the order page is started, the fetched cart is dropped.
            cartStores.clear();
        }
    }

    public void goToCheckout(String cartId) {
        //未设置地址，跳向地址选择页面
        if (mApp.getUserAddress2() == null) {
            // Same address check as checkoutCartItems; with an address present, a one-item order
            // is built from the detail at once.
            startActivityForResult(new Intent(mContext, FtxAddressListActivity.class)
                    .putExtra("fromCart", true), ADDRESS_REQUEST_CODE);
        } else {
            buyNowCheckout();
            cartStores.clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ADDRESS_REQUEST_CODE:
                // resultCode is not checked; checkout continues only if an address is now saved.
                if (mApp.getUserAddress2() != null) {
                    buyNowCheckout();
                }
                break;
            default:
                break;
        }
    }

    public void buyNowCheckout() {
        Bundle bundle = new Bundle();
        // The bundle carries max_fu as "price" and the single-store list under "list"; goods must
        // already be loaded.
        bundle.putSerializable("price", goods.getMax_fu());

        orderGoods.clear();
        orderStores.clear();
        // Builds a single store holding a single item from the detail's name, price and cover, the
        // current quantity and the cart id from addToCart.
        FtxGoodsBean bean=new FtxGoodsBean();
        FtxStoreBean ftxStoreBean=new FtxStoreBean();
        bean.setName(goods.getName());
        bean.setPrice(goods.getPrice());
        bean.setQuantity(quantity);
        bean.setCover(goods.getCover());
        bean.setId(cartId);
        Log.d("dbgshare","cartId= "+cartId);
        orderGoods.add(bean);
        ftxStoreBean.setShop_name(goods.getShop_name());
        ftxStoreBean.setGoods(orderGoods);
        orderStores.add(ftxStoreBean);

        bundle.putSerializable("list", (Serializable) orderStores);

        startActivity(new Intent(this, FtxOrderConfimActivity.class).putExtra("bundle", bundle));
        cartStores.clear();
    }

    private void loadCartForCheckout() {
        showLoadingDialog();
        // Fetches the whole cart and passes it to checkoutCartItems. BaseCallback's own onResponse
        // runs first.
        mFtx2Api.getCart(getUserToken())
                .enqueue(new BaseCallback<ExtraListResponse<FtxStoreBean>>(this) {
                    @Override
                    public void onResponse(Call<ExtraListResponse<FtxStoreBean>> call, Response<ExtraListResponse<FtxStoreBean>> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                cartStores.clear();
                                // The cart list is replaced, not appended, before
                                // checkoutCartItems reads its first store.
                                cartStores.addAll(response.body().getResult());

                                checkoutCartItems();
                            } else {
                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<ExtraListResponse<FtxStoreBean>> call, Throwable t) {
                        hideLoadingDialog();
                        Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                        Log.e("onFailure: ", t.toString());
                    }
                });
    }

    public void updatePriceAndStock(boolean isExist, String price, String stock) {
        // Without a full selection the detail's max_fu and total stock are shown; otherwise the
        // given price and stock strings are shown.
        if (!isExist) {
            popupPriceText.setText("￥" + goods.getMax_fu());
            popupStockText.setText("库存：" + goods.getStocks() + "件");
        } else {
            popupPriceText.setText("￥" + price);
            popupStockText.setText("库存：" + stock + "件");
        }
        // goods_type 1 always shows the price ￥1.00 and goods_type 2 always shows max_fu, even
        // after a spec is chosen. Other types keep the value set above.
        switch (goods.getGoods_type()) {
            case 1:
                popupPriceText.setText("￥1.00");
                break;
            case 2:
                popupPriceText.setText("￥" + goods.getMax_fu());
                break;
        }

    }

    private void addAttrViews() {
        for (int i = 0; i < attrs.size(); i++) {
            // Builds one row per attribute group and inserts it at index i, so attrContainer child
            // i always matches attrs i.
            View attr = LayoutInflater.from(this).inflate(R.layout.ftx_layout_attr_item, null);
            TextView keyText = (TextView) attr.findViewById(R.id.tv_key);
            final FlexLayout flexLayout = (FlexLayout) attr.findViewById(R.id.flextLayout);
            keyText.setText("选择" + attrs.get(i).getKey());
            flexLayout.addItems(attrs.get(i).getValue());
            final int attrIndex = i;
            flexLayout.setOnSelectionListener(new FlexLayout.OnSelectionListener() {
                @Override
                public void onSelectionChanged() {
                    // Each selection change recomputes the price and stock from the full
                    // selection, then updates option availability from this group's choice.
                    updateSpecSelection();
                    updateAttrAvailability(attrIndex);
                }
            });
            attrContainer.addView(attr, i);
        }
    }

    /**
     * Maps a key made of a spec's attribute values, in attrs order, each followed by
     * File.separator, to that spec.
     */
    public Map<String, FtxGoodsDetail.SpecBean> specMap = new HashMap<>();

    public void buildSpecMap(List<FtxGoodsDetail.SpecBean> specs) {
        for (FtxGoodsDetail.SpecBean spec : specs) {
            List<FtxGoodsAttrBean> attributes = spec.getSpec();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < attrs.size(); i++) {
                for (FtxGoodsAttrBean attr : attributes) {
                    if (attrs.get(i).getKey().equals(attr.getKey())) {
                        // Values are appended in attrs order, not the spec's own order. For
                        // example, attrs [color, size] and a spec {size=L, color=red} give
                        // "red/L/" on Android, where the separator is "/".
                        stringBuilder.append(attr.getValue() + File.separator);
                    }
                }
            }
            // Spec attributes whose key is not in attrs are left out of the key, and two specs
            // with the same key leave only the later one.
            specMap.put(stringBuilder.toString(), spec);
        }
    }

    public void updateSpecSelection() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < attrs.size(); i++) {
            FlexLayout flexLayout = (FlexLayout) attrContainer.getChildAt(i).findViewById(R.id.flextLayout);
            // If any group has no selection, the default price and stock are shown and no key is
            // built.
            if (flexLayout.getSelectedText().length() == 0) {
                updatePriceAndStock(false, "", "");
                return;
            }
            stringBuilder.append(flexLayout.getSelectedText() + File.separator);
        }
        Log.e("Log.e", stringBuilder.toString());
        // The key is built exactly like buildSpecMap's keys; a combination with no spec shows
        // price 0 and stock 0.
        if (specMap.containsKey(stringBuilder.toString())) {
            updatePriceAndStock(true, specMap.get(stringBuilder.toString()).getMoney() + "", specMap.get(stringBuilder.toString()).getNum() + "");
        } else {
            updatePriceAndStock(true, "0", "0");
        }
    }

    private void updateAttrAvailability(int attrIndex) {
        FlexLayout selectedLayout = (FlexLayout) attrContainer.getChildAt(attrIndex).findViewById(R.id.flextLayout);
        String selectedAttr = selectedLayout.getSelectedText();
        //遍历specMap,按各规格的库存更新其他属性选项的状态
        for (String spec : specMap.keySet()) {
            // Matching is by substring of the whole key: each spec key that contains the selected
            // value enables or disables the options of the other groups that also appear in it.
            if (spec.contains(selectedAttr)) {
                for (int i = 0; i < attrs.size(); i++) {
                    if (i != attrIndex) {
                        FlexLayout flexLayout = (FlexLayout) attrContainer.getChildAt(i).findViewById(R.id.flextLayout);
                        for (int j = 0; j < flexLayout.getChildCount(); j++) {
                            if (spec.contains(flexLayout.getChildText(j))) {
                                // An option is disabled when that spec's num is 0 or when nothing
                                // is selected in the changed group. When an option appears in
                                // several matching keys, the last key visited in HashMap order
                                // decides its state.
                                if (specMap.get(spec).getNum() == 0) {
                                    flexLayout.setChildEnabled(j, false);
                                } else {
                                    if (selectedAttr.length() == 0) {
                                        flexLayout.setChildEnabled(j, false);
                                    } else {
                                        flexLayout.setChildEnabled(j, true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public String getSelectedSpecId() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < attrs.size(); i++) {
            attrs.get(i).getKey();
            FlexLayout flexLayout = (FlexLayout) attrContainer.getChildAt(i).findViewById(R.id.flextLayout);
            // The first group without a selection shows a toast naming that group and returns the
            // marker string "未选择全部属性" instead of an id.
            if (flexLayout.getSelectedText().length() == 0) {
                Toast.makeText(mContext, "请选择商品" + attrs.get(i).getKey(), Toast.LENGTH_SHORT).show();
                return "未选择全部属性";
            }
            stringBuilder.append(flexLayout.getSelectedText() + File.separator);
        }
        // A complete selection with no matching spec returns null, which the buy button reports as
        // a zero-stock combination.
        if (specMap.containsKey(stringBuilder.toString())) {
            return specMap.get(stringBuilder.toString()).getId();
        } else {
            return null;
        }
    }

    private void share() {
        String url = "";
        if (getUserInfo() != null) {
            // A logged-in user's mobile number is appended as the share parameter. The goods type
            // is always appended, so share_url is expected to already have a query part.
            url = goods.getShare_url() + "&share=" + mApp.getUserInfo().getMobile();
        } else {
            url = goods.getShare_url();
        }
        url+="&goods_type="+goodsType;
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(goods.getName());
        oks.setTitleUrl(url);
        oks.setText(goods.getShare_text());
        oks.setImageUrl("http://203.0.113.10/images/021caf3c5798e17160dd0ee9be5e84f6.png");
        oks.setUrl(url);
        // The site name comes from the app_name string, while the site link is the plain share_url
        // without the added parameters.
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(goods.getShare_url());

        oks.show(this);
    }
}
