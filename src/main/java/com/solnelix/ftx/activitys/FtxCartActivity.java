/*
 * Shows the user's cart as an expandable list of stores and their goods, and lets the user either
 * pay for the checked goods or delete them; the title bar's right button switches between the two
 * through the editMode flag. onResume reloads the cart through loadCart. loadCart builds a new
 * CartListAdapter over the shared stores list and expands every group, then preselectGoods ticks
 * the item named by the launching intent and calls updateAmount. Check state lives in the
 * adapter's groupChecked and childChecked lists, which are indexed in parallel with stores and
 * each store's goods, so the loops here assume those lists have the same shape as stores.
 * updateAmount sends the checked valid goods to calculatePrice, whose reply fills the total and
 * shipping labels. deleteCartItems reloads the cart when the server reports success.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.CartListAdapter;
import com.solnelix.ftx.models.FtxCartCalculate;
import com.solnelix.ftx.models.FtxGoodsBean;
import com.solnelix.ftx.models.FtxStoreBean;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.ExtraListResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxCartActivity extends BaseActivity {
    /**
     * Request code for the address list; onActivityResult matches it to go on to order
     * confirmation once an address exists.
     */
    public static final int REQUEST_ADDRESS = 999;
    /**
     * Stores that keep only the goods chosen for payment. The pay branch of tv_enter builds this
     * list, which is passed to order confirmation either at once or after the address screen
     * returns.
     */
    List<FtxStoreBean> checkedStores = new ArrayList<>();
    /**
     * The three ids below are overwritten in onCreate from the intent extras; preselectGoods
     * compares the cart's ids against them.
     */
    String goodsId="";
    String storeId="";
    String specId="";
    @BindView(R.id.expandablelistview)
    ExpandableListView expandListView;
    @BindView(R.id.iv_cb)
    ImageView ivCb;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_ship)
    TextView tvShip;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    /**
     * Cleared and refilled in place by loadCart; group index i here matches index i in the
     * adapter's check lists.
     */
    private List<FtxStoreBean> stores = new ArrayList<>();
    /**
     * Goods picked for deletion in edit mode; their ids become the cart_ids[] form parameters.
     */
    private List<FtxGoodsBean> selectedGoods = new ArrayList<>();
    /**
     * Null until the first successful loadCart response creates it; it owns all check state.
     */
    private CartListAdapter cartAdapter;
    /**
     * True while the screen is in delete mode, which hides the price row, turns tv_enter into a
     * delete button and makes updateAmount return at once.
     */
    public boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_cart);
        // Must follow setContentView so the bound views exist; it also wires onClick to the five
        // clickable views.
        ButterKnife.bind(this);
        goodsId=getIntent().getStringExtra("goods_id");
        storeId=getIntent().getStringExtra("store_id");
        specId=getIntent().getStringExtra("spec_id");
        // The first cart load happens in onResume, which runs right after onCreate.
        initViews();
    }

    private void initViews() {
        titlebarTvTitle.setText("购物车");
        titlebarTvRight.setText("编辑");
        titlebarTvRight.setVisibility(View.VISIBLE);
        tvAmount.setText("合计：");
        tvAmount.append(TextUtils.setTextStyle("￥0.0"));
        expandListView.setGroupIndicator(null);
        // Stays hidden until loadCart finds at least one store.
        expandListView.setVisibility(View.INVISIBLE);
        // Consuming every group click keeps open the groups that loadCart expands, since the
        // list's default click would collapse them.
        expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;//屏蔽箭头（折叠功能）在group上
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to this running instance drops all checks, forces pay mode back and zeroes
        // the labels. The goods, store and spec extras are not read again here.
        cartAdapter.clearSelection();
        if (editMode) {
            layoutPrice.setVisibility(View.VISIBLE);
            titlebarTvRight.setText("编辑");
            editMode = false;
            tvEnter.setText("去支付");
        }
        tvAmount.setText("合计：");
        tvAmount.append(TextUtils.setTextStyle("￥0.0"));
        tvShip.setText("含运费：￥0.0");
    }

    /**
     * 设置全选状态
     *
     * @param flag
     */
    public void setAllChecked(boolean flag) {
        // Only sets the select-all icon; the adapter's check lists are left unchanged.
        ivCb.setSelected(flag);
    }

    /**
     * One handler for all five bound views, dispatched on view id.
     */
    @OnClick({R.id.btn_today, R.id.iv_cb, R.id.titlebar_tv_right, R.id.tv_enter, R.id.titlebar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_today:
                FtxHomeActivity.launch(0, FtxCartActivity.this);
                // finish removes the cart from the back stack after home is launched.
                finish();
                break;
            case R.id.iv_cb:
                // An empty cart leaves the select-all icon unchanged.
                if (stores.size() == 0) {
                    return;
                }
                // Toggle first and read back, so checked is the new state that is applied below to
                // every group and item.
                ivCb.setSelected(!ivCb.isSelected());
                boolean checked = ivCb.isSelected();

                //变更所有group和item的checked状态并刷新列表
                for (int i = 0; i < cartAdapter.groupChecked.size(); ++i) {
                    cartAdapter.groupChecked.set(i, checked);
                    for (int j = 0; j < cartAdapter.childChecked.get(i).size(); ++j) {
                        cartAdapter.childChecked.get(i).set(j, checked);
                    }
                }

                // After the loop every group equals checked, so this leaves the icon as it was
                // just toggled.
                if (cartAdapter.groupChecked.contains(false)) {
                    setAllChecked(false);
                } else {
                    setAllChecked(true);
                }

                // Edit mode shows no totals, so only pay mode recomputes.
                if (!editMode) {
                    updateAmount();
                }

                cartAdapter.notifyDataSetChanged();
                break;
            case R.id.titlebar_tv_right:
                //清空选择商品
                if (cartAdapter != null) {
                    cartAdapter.clearSelection();
                }
                if (editMode) {
                    layoutPrice.setVisibility(View.VISIBLE);
                    titlebarTvRight.setText("编辑");
                    editMode = false;
                    tvEnter.setText("去支付");
                } else {
                    layoutPrice.setVisibility(View.GONE);
                    titlebarTvRight.setText("完成");
                    editMode = true;
                    tvEnter.setText("删除");
                }
                tvAmount.setText("合计：");
                tvAmount.append(TextUtils.setTextStyle("￥0.0"));
                tvShip.setText("含运费：￥0.0");
                break;
            case R.id.titlebar_iv_back:
                finish();
                break;
            case R.id.tv_enter:
                // Both pay and delete need at least one store.
                if (stores.size() == 0) {
                    Toast.makeText(this, "购物车没有商品", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (editMode) {

                    // Rebuilt from the adapter's check state on each tap.
                    selectedGoods.clear();
                    List<Boolean> groupChecked = cartAdapter.groupChecked;
                    for (int i = 0; i < stores.size(); ++i) {
                        List<FtxGoodsBean> childList = stores.get(i).getGoods();

                        // A checked group takes all of its goods, whatever the per-item flags say.
                        if (groupChecked.get(i)) {//一键全选
                            for (int k = 0; k < childList.size(); ++k) {
                                selectedGoods.add(childList.get(k));

                            }
                        } else {
                            List<Boolean> childChecked = cartAdapter.childChecked.get(i);
                            for (int j = 0; j < childList.size(); ++j) {
                                if (childChecked.get(j)) {

                                    selectedGoods.add(childList.get(j));

                                }
                            }
                        }
                    }

                    // Each selected id becomes an indexed form key, e.g. two goods give
                    // cart_ids[0] and cart_ids[1].
                    if (selectedGoods.size() > 0) {
                        HashMap<String, String> params = new HashMap<>();
                        for (int x = 0; x < selectedGoods.size(); ++x) {
                            params.put("cart_ids[" + x + "]", selectedGoods.get(x).getId());
                        }
                        deleteCartItems(params);
                    } else {
                        Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    checkedStores.clear();

                    List<Boolean> groupChecked = cartAdapter.groupChecked;
                    //遍历选择的组别
                    for (int i = 0; i < groupChecked.size(); ++i) {
                        List<Boolean> childChecked = cartAdapter.childChecked.get(i);
                        List<FtxGoodsBean> childList = stores.get(i).getGoods();
                        List<FtxGoodsBean> selectedList = new ArrayList<>();

                        for (int j = 0; j < childChecked.size(); ++j) {
                            if (childChecked.get(j)) {
                                // is_valid is read from the adapter's goodsLists, but the item
                                // added comes from stores at the same indices, so both lists must
                                // stay in step.
                                if (cartAdapter.goodsLists.get(i).get(j).getIs_valid() == 0) {
                                    selectedList.add(childList.get(j));
                                }
                            }
                        }

                        if (selectedList.size() > 0) {
                            // A copy, so stores and the adapter keep every goods for the next tap.
                            FtxStoreBean store = mGson.fromJson(mGson.toJson(stores.get(i)), FtxStoreBean.class);
                            store.setGoods(selectedList);
                            checkedStores.add(store);
                        }
                    }

                    if (checkedStores.size() == 0) {
                        Toast.makeText(this, "请先选择需要购买的商品", Toast.LENGTH_SHORT).show();
                    } else {
                        // With no stored address the user picks one first, and onActivityResult
                        // then sends on the same checkedStores.
                        if (mApp.getUserAddress2() == null) {
                            startActivityForResult(new Intent(mContext, FtxAddressListActivity.class).putExtra("fromCart", true), REQUEST_ADDRESS);
                        } else {
                            Bundle bundle = new Bundle();
                            // checkedStores is an ArrayList, which implements Serializable, so the
                            // cast holds; it travels under the key list inside the bundle extra.
                            bundle.putSerializable("list", (Serializable) checkedStores);
                            startActivity(new Intent(this, FtxOrderConfimActivity.class).putExtra("bundle", bundle));
                        }
                    }
                }
                break;
        }

    }

    /**更新合计价格与运费
     *
     */
    public void updateAmount() {
        Log.d("lchfix","updateAmount=");
        if (editMode) {
            return;
        }

        // amount and shipCost are summed locally. The displayed total comes from calculatePrice,
        // and amount only decides whether the count is shown or the total is reset to zero.
        double amount = 0.0;
        double shipCost=0.0;
        int n=0;
        HashMap<String, String> params = new HashMap<>();

        for (int i = 0; i < stores.size(); ++i) {
            for (int j = 0; j < stores.get(i).getGoods().size(); ++j) {
                // Only checked goods with is_valid 0 count, the same rule the pay branch uses.
                if (cartAdapter.childChecked.get(i).get(j) && cartAdapter.goodsLists.get(i).get(j).getIs_valid()==0) {
                    // Float.parseFloat throws NumberFormatException if the price string is not
                    // numeric.
                    float price = Float.parseFloat(stores.get(i).getGoods().get(j).getPrice());
                    int quantity = stores.get(i).getGoods().get(j).getQuantity();
                    //amount=amount+q*p+ship
                    amount += quantity*price+stores.get(i).getGoods().get(j).getShip_fee();

                    shipCost+=stores.get(i).getGoods().get(j).getShip_fee();
                    // n is both the key index and the count shown on the button, so the keys run
                    // from ids[0] to ids[n-1].
                    params.put("ids[" + n + "]", stores.get(i).getGoods().get(j).getId());

                    n++;
                }
            }
        }

        if (!editMode) {
            tvEnter.setText("去支付");
            // e.g. three counted goods with a positive amount make the button read 去支付(3); a zero
            // amount resets the total label to 0.00 instead.
            if (amount>0){
                tvEnter.append("(" + n + ")");
            }else {
                tvAmount.setText("合计：");
                tvAmount.append(TextUtils.setTextStyle("￥" + String.format("%.2f",
                        0.00)));
            }
        }
        Log.d("lchfix","tvAmount="+tvAmount.getText()+"  ship="+shipCost);
        // Shows the local shipping sum at once; a successful calculatePrice later replaces it with
        // the server's figure.
        if (shipCost>0){
            tvShip.setText("含运费：￥" + shipCost);
        }

        // With no valid checked goods there is no server call, and shipping shows zero.
        if (params.size() != 0) {
            calculatePrice(params);
        } else {
            tvShip.setText("含运费：￥0");
        }
    }

    private void loadCart() {
        // Called from onResume in pay mode and after a successful delete.
        showLoadingDialog();
        mFtx2Api.getCart(getUserToken()).enqueue(new Callback<ExtraListResponse<FtxStoreBean>>() {
            @Override
            public void onResponse(Call<ExtraListResponse<FtxStoreBean>> call, Response<ExtraListResponse<FtxStoreBean>> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply with a non-success errno shows the server's message; a non-2xx
                    // reply only hides the dialog.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // stores is refilled in place and a fresh adapter is built, so all earlier
                        // check state is dropped.
                        stores.clear();
                        stores.addAll(response.body().getResult());

                        if (stores.size()>0){
                            expandListView.setVisibility(View.VISIBLE);
                            no_data.setVisibility(View.GONE);
                        }else {
                            expandListView.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                        }

                        cartAdapter = new CartListAdapter(FtxCartActivity.this, stores);
                        expandListView.setAdapter(cartAdapter);
                        // Right after setAdapter every group is collapsed, so the list's row count
                        // equals the group count.
                        int groupCount = expandListView.getCount();
                        for (int i = 0; i < groupCount; i++) {
                            expandListView.expandGroup(i);
                        }
                        // Must run after the adapter exists, since it writes into
                        // cartAdapter.childChecked and then computes the total.
                        preselectGoods();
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
                Log.e("onFailure222", t.toString());
            }
        });
    }

    private void calculatePrice(HashMap<String, String> params) {
        showLoadingDialog("价格计算中...");
        mFtx2Api.postCartCalculate(getUserToken(), params, 0, 0, "").enqueue(new Callback<DictResponse<FtxCartCalculate>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxCartCalculate>> call, Response<DictResponse<FtxCartCalculate>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        tvAmount.setText("合计：");
                        // The server's display amount and total ship fee replace the locally
                        // summed values.
                        tvAmount.append(TextUtils.setTextStyle(response.body().getResult().getDisplayAmount()));
                        tvShip.setText("含运费：￥" + response.body().getResult().getTotal_ship_fee());
                        Log.d("lchfix","calculate getTotal_amount="+response.body().getResult().getTotal_amount());
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<DictResponse<FtxCartCalculate>> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * 从购物车页面删除商品
     *
     * @param params
     */
    private void deleteCartItems(HashMap<String, String> params) {
        showLoadingDialog();
        mFtx2Api.getCartDelete(getUserToken(), params).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // selectedGoods is cleared here and before each delete.
                        selectedGoods.clear();
                        // Reloading rebuilds the adapter and check lists from the new cart.
                        // editMode stays on, so the updateAmount reached through preselectGoods
                        // returns early.
                        loadCart();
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen. Pay mode reloads the cart, while
        // edit mode keeps the current list and checks.
        ivCb.setSelected(false);
        if (!editMode) {
            loadCart();
            tvEnter.setText("去支付");
        }
        // The labels start at zero here; in pay mode, preselectGoods recomputes them when
        // loadCart's response arrives.
        tvAmount.setText("合计：");
        tvAmount.append(TextUtils.setTextStyle("￥0.0"));
        tvShip.setText("含运费：￥0.0");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADDRESS:
                // resultCode is not checked; going on depends only on whether an address now
                // exists, and the checkedStores from the tap that opened the address list are
                // reused.
                if (mApp.getUserAddress2() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) checkedStores);
                    startActivity(new Intent(this, FtxOrderConfimActivity.class).putExtra("bundle", bundle));
                }
                break;
        }
    }

    private void preselectGoods(){
        for (int i=0;i<stores.size();i++){
            FtxStoreBean ftxStoreBean=stores.get(i);
            // Finds the store whose shop id equals storeId, then the goods whose goods_id and
            // spec_id both match; e.g. store 5, goods 12 and spec 3 check only that one item.
            if(ftxStoreBean.getShop_id().equals(storeId)){
                for (int j=0;j<ftxStoreBean.getGoods().size();j++){
                    FtxGoodsBean ftxGoodsBean=ftxStoreBean.getGoods().get(j);
                    if(ftxGoodsBean.getGoods_id().equals(this.goodsId)&&ftxGoodsBean.getSpec_id().equals(this.specId)){
                        cartAdapter.childChecked.get(i).set(j,true);
                        cartAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // Always recomputes, even when nothing matched, which also resets the button text and
        // labels.
        updateAmount();
    }
}
