/*
 * Shows a shopping cart as an expandable list: each store is a group row, and each of its goods is
 * a child row with an image, name, price, attributes, quantity controls and a checkbox. Selection
 * lives in parallel structures indexed by store, groupChecked per store and childChecked per goods
 * item. A store counts as checked only when none of its items is unchecked, and each toggle
 * recomputes that flag, asks the activity to update the amount and its select-all state, then
 * rebinds the list. Quantity changes from the minus and plus buttons or the quantity dialog update
 * the goods bean at once and are sent through addToCart, which puts the old quantity back if the
 * server does not take the new one.
 */
package com.solnelix.ftx.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxCartActivity;
import com.solnelix.ftx.activitys.FtxGoodsDetailsActivity;
import com.solnelix.ftx.activitys.FtxMerchantDetailActivity;
import com.solnelix.ftx.dialog.QuantityDialog;
import com.solnelix.ftx.models.FtxAddCartBean;
import com.solnelix.ftx.models.FtxGoodsAttrBean;
import com.solnelix.ftx.models.FtxGoodsBean;
import com.solnelix.ftx.models.FtxStoreBean;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.TextUtils;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartListAdapter extends BaseExpandableListAdapter {
    /**
     * Store list shown as groups; a group position indexes straight into it and into the three
     * parallel lists below.
     */
    public List<FtxStoreBean> stores;

    /**
     * One selection flag per store, true only when no item of that store is unchecked; every flag
     * starts false.
     */
    public LinkedList<Boolean> groupChecked = new LinkedList<>();
    /**
     * One list of flags per store with one flag per goods item, read as
     * childChecked.get(group).get(child).
     */
    public LinkedList<LinkedList<Boolean>> childChecked = new LinkedList<>();

    /**
     * Per store, the goods list that child rows read their bean from, while getChildrenCount reads
     * the store's own goods list, so both need the same size for every child row to find its item.
     */
    public LinkedList<List<FtxGoodsBean>> goodsLists = new LinkedList<>();

    FtxCartActivity cartActivity;

    public CartListAdapter(FtxCartActivity context, List<FtxStoreBean> storeList) {
        this.stores = storeList;
        cartActivity = context;

        // The parallel lists are sized only here, from storeList, so their indexes match the store
        // list only while it keeps the size and order it had at construction.
        for (int i = 0; i < storeList.size(); i++) {
            groupChecked.add(false);

            List<FtxGoodsBean> goodsBeans = new LinkedList<>();
            LinkedList<Boolean> childList = new LinkedList<>();
            // goodsBeans takes the store's goods list on each pass; a store with no goods keeps
            // the fresh empty list and gets an empty flag list.
            for (int j = 0; j < storeList.get(i).getGoods().size(); j++) {
                childList.add(false);
                goodsBeans = storeList.get(i).getGoods();
            }
            childChecked.add(childList);
            goodsLists.add(goodsBeans);
        }
    }

    @Override
    public int getGroupCount() {
        return stores.size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getChild(int arg0, int arg1) {
        return stores.get(arg0).getGoods().get(arg1);
    }

    @Override
    public long getChildId(int arg0, int arg1) {
        return arg1;
    }

    @Override
    public int getChildrenCount(int arg0) {
        return stores.get(arg0).getGoods().size();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean arg2, View convertView, ViewGroup arg4) {

        FtxCartGoodsAdapter.ViewHolder holder = null;
        // A recycled row already carries its holder in its tag; only a new row is inflated and
        // tagged.
        if (convertView == null) {
            convertView = LayoutInflater.from(cartActivity).inflate(R.layout.ftx_layout_cart_goodsitem, null);
            holder = new FtxCartGoodsAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FtxCartGoodsAdapter.ViewHolder) convertView.getTag();
        }

        // Final copies let the click listeners below update this row's views.
        final TextView tvNum = holder.tvNum;
        final TextView tvSelect = holder.tvSelect;
        final TextView tvSubtract = holder.tvSubtract;
        final TextView tvAdd = holder.tvAdd;

        final FtxGoodsBean bean = goodsLists.get(groupPosition).get(childPosition);

        boolean isInvalid = false; // 失效商品
        if (bean.getIs_valid() == 1) {
            // 失效商品
            isInvalid = true;
        }

        if (isInvalid) {
            holder.ivInvalid.setVisibility(View.VISIBLE);
        } else {
            holder.ivInvalid.setVisibility(View.GONE);
        }

        // With no cover, any pending load for this image view is cancelled so a recycled row does
        // not later show another item's picture, and the default image is set.
        if (StringUtils.notNullOrEmpty(bean.getCover())) {
            Picasso.with(cartActivity).load(bean.getCover())
                    .placeholder(R.mipmap.img_defualt)
                    .error(R.mipmap.img_defualt)
                    .resize(DensityUtil.dip2px(cartActivity, 100), DensityUtil.dip2px(cartActivity, 100))
                    .centerCrop()
                    .into(holder.ivImg);
        } else {
            Picasso.with(cartActivity).cancelRequest(holder.ivImg);
            holder.ivImg.setImageResource(R.mipmap.img_defualt);
        }
        holder.tvName.setText(bean.getName());
        holder.tvPrice.setText(bean.getNewPriceSingle());
        holder.tvNum.setText(bean.getQuantity() + "");
        // The checkbox state comes from childChecked, not from the view, so a recycled row shows
        // the state of the item it now holds.
        holder.ivCb.setSelected(childChecked.get(groupPosition).get(childPosition));


        // Text left by a recycled row is cleared, then each attribute is appended as key:value;
        // for example, two attributes give "Color:Red;Size:M;".
        holder.tvAttr.setText("");
        for (int i = 0; i < bean.getAttr().size(); i++) {
            FtxGoodsAttrBean attrBean = bean.getAttr().get(i);

            holder.tvAttr.append(attrBean.getKey() + ":" + attrBean.getValue() + ";");
        }

        // The selection summary shows only for a selected item while the activity is not in edit
        // mode.
        if (childChecked.get(groupPosition).get(childPosition) && !cartActivity.editMode) {
            holder.tvSelect.setVisibility(View.VISIBLE);
        } else {
            holder.tvSelect.setVisibility(View.GONE);
        }

        holder.tvSelect.setText("已选择" + bean.getQuantity() + "件商品 合计：");
        holder.tvSelect.append(TextUtils.setTextStyle(bean.getNewPrice()));
        holder.tvSelect.append(TextUtils.setTextStyle("（含运费：￥" + bean.getShip_fee() + "）", cartActivity.getResources().getColor(R.color.colorListDesc),
                0.8f));

        // Toggles this item, recomputes its store flag, lets the activity recompute the amount and
        // select-all state, then rebinds. For example, a store whose items are [true, false]
        // becomes [true, true] when the second is tapped, and its store flag turns true. The
        // summary text set first is replaced when the row is rebound.
        holder.ivCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSelect.setText("已选择");
                childChecked.get(groupPosition).set(childPosition, !childChecked.get(groupPosition).get(childPosition));
                if (childChecked.get(groupPosition).contains(false)) {
                    groupChecked.set(groupPosition, false);
                } else {
                    groupChecked.set(groupPosition, true);
                }

                cartActivity.updateAmount();

                if (groupChecked.contains(false)) {
                    cartActivity.setAllChecked(false);
                } else {
                    cartActivity.setAllChecked(true);
                }

                notifyDataSetChanged();
            }
        });
        // Each bind re-derives the store flag and the activity's select-all state from the child
        // flags; an empty flag list holds no false entry, so a store with no goods counts as
        // checked.
        if (childChecked.get(groupPosition).contains(false)) {
            groupChecked.set(groupPosition, false);
        } else {
            groupChecked.set(groupPosition, true);
        }
        if (groupChecked.contains(false)) {
            cartActivity.setAllChecked(false);
        } else {
            cartActivity.setAllChecked(true);
        }


        // Minus is disabled at a quantity of one or below, and plus at or above stock; with stock
        // 5, a quantity of 5 disables plus and a quantity of 1 disables minus.
        if (bean.getQuantity() <= 1) {
            holder.tvSubtract.setEnabled(false);
        } else {
            holder.tvSubtract.setEnabled(true);
        }
        if (bean.getQuantity() >= bean.getStocks()) {
            tvAdd.setEnabled(false);
        } else {
            tvAdd.setEnabled(true);
        }

        // 减
        holder.tvSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean changes before the request is sent; the value passed for a rollback is
                // the new quantity plus one, so a quantity of 3 drops to 2 and 3 is kept to
                // restore.
                bean.setQuantity(bean.getQuantity() - 1);

                tvNum.setText(bean.getQuantity() + "");
                tvSelect.setText("已选择" + bean.getQuantity() + "件商品 合计：");
                tvSelect.append(TextUtils.setTextStyle(bean.getNewPrice()));
                tvSelect.append(TextUtils.setTextStyle("（含运费：￥" + bean.getShip_fee() + "）", cartActivity.getResources().getColor(R.color.colorListDesc), 0.8f));
                tvAdd.setEnabled(true);
                if (bean.getQuantity() <= 1) {
                    tvSubtract.setEnabled(false);
                } else {
                    tvSubtract.setEnabled(true);
                }

                addToCart(bean.getGoods_id(), bean.getSpec_id(), bean.getQuantity(), "", bean.getPay_assemble(), bean.getGoods_type(), bean, bean.getQuantity() + 1);
            }
        });

        //加
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This handler works the same way as the minus handler in the other direction: 3
                // rises to 4, and 3 is passed as the value to restore.
                bean.setQuantity(bean.getQuantity() + 1);

                tvNum.setText(bean.getQuantity() + "");
                tvSelect.setText("已选择" + bean.getQuantity() + "件商品 合计：");
                tvSelect.append(TextUtils.setTextStyle(bean.getNewPrice()));
                tvSelect.append(TextUtils.setTextStyle("（含运费：￥" + bean.getShip_fee() + "）", cartActivity.getResources().getColor(R.color.colorListDesc), 0.8f));
                tvSubtract.setEnabled(true);
                if (bean.getQuantity() >= bean.getStocks()) {
                    tvAdd.setEnabled(false);
                } else {
                    tvAdd.setEnabled(true);
                }
                addToCart(bean.getGoods_id(), bean.getSpec_id(), bean.getQuantity(), "", bean.getPay_assemble(), bean.getGoods_type(), bean, bean.getQuantity() - 1);
            }
        });

        // Tapping the name, price, attributes or image opens the goods details; the item is looked
        // up at click time using the positions captured at bind time.
        View.OnClickListener l = v -> cartActivity.startActivity(new Intent(cartActivity, FtxGoodsDetailsActivity.class)
                .putExtra("goods_id", goodsLists.get(groupPosition).get(childPosition).getGoods_id())
                .putExtra("goods_type", goodsLists.get(groupPosition).get(childPosition).getGoods_type()));
        holder.tvName.setOnClickListener(l);
        holder.tvPrice.setOnClickListener(l);
        holder.tvAttr.setOnClickListener(l);
        holder.ivImg.setOnClickListener(l);
        holder.tvNum.setOnClickListener(v -> {
            new QuantityDialog().show(cartActivity, bean, quantity -> {
                // previous is read before the bean changes, so a rejected dialog value rolls back
                // to the quantity shown before the dialog.
                final int previous = bean.getQuantity();
                tvNum.setText(quantity + "");
                bean.setQuantity(quantity);

                tvNum.setText(bean.getQuantity() + "");
                tvSelect.setText("已选择" + bean.getQuantity() + "件商品 合计：");
                tvSelect.append(TextUtils.setTextStyle(bean.getNewPrice()));
                tvSelect.append(TextUtils.setTextStyle("（含运费：￥" + bean.getShip_fee() + "）", cartActivity.getResources().getColor(R.color.colorListDesc), 0.8f));

                if (bean.getQuantity() >= bean.getStocks()) {
                    tvAdd.setEnabled(false);
                } else {
                    tvAdd.setEnabled(true);
                }

                if (bean.getQuantity() <= 1) {
                    tvSubtract.setEnabled(false);
                } else {
                    tvSubtract.setEnabled(true);
                }

                addToCart(bean.getGoods_id(), bean.getSpec_id(), quantity, "", bean.getPay_assemble(), bean.getGoods_type(), bean, previous);

            });
        });

        return convertView;
    }

    @Override
    public Object getGroup(int arg0) {
        return stores.get(arg0);
    }

    @Override
    public long getGroupId(int arg0) {
        return arg0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean arg1, View convertView, ViewGroup arg3) {
        // Same recycling pattern as the child rows, with the store layout and its holder.
        FtxCartStoreAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(cartActivity).inflate(R.layout.ftx_layout_cart_storeitem, null);
            holder = new FtxCartStoreAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FtxCartStoreAdapter.ViewHolder) convertView.getTag();
        }

        FtxStoreBean bean = stores.get(groupPosition);
        holder.tvName.setText(bean.getShop_name());
        // The store name opens the merchant details for this store's shop id.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartActivity.startActivity(
                        new Intent(cartActivity, FtxMerchantDetailActivity.class).putExtra("shop_id", stores.get(groupPosition).getShop_id()));
            }
        });

        holder.ivCb.setSelected(groupChecked.get(groupPosition));
        // Toggling a store sets every item in it to the store's new state; a store at false with
        // items [true, false] becomes true with [true, true]. The activity then recomputes the
        // amount and select-all state, and the list rebinds.
        holder.ivCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("selected set position:" + groupPosition);
                Boolean status = groupChecked.get(groupPosition);
                groupChecked.set(groupPosition, !status);
                for (int i = 0; i < childChecked.get(groupPosition).size(); i++) {
                    childChecked.get(groupPosition).set(i, !status);
                }

                cartActivity.updateAmount();

                if (groupChecked.contains(false)) {
                    cartActivity.setAllChecked(false);
                } else {
                    cartActivity.setAllChecked(true);
                }

                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    /**
     * 添加商品数量到购物车
     */

    private void addToCart(String goodsId, String skuId, int number, String cartId, int pay_assemble, int goods_type, final FtxGoodsBean bean, final int previous) {

        // Sends one item's new quantity and shows a loading dialog for the duration of the call.
        // The dialog is hidden on every path, including HTTP errors, which show no message. Unless
        // the server takes the quantity, the row goes back to the previous one.
        Log.d("lchfix", "商品数量=" + number);
        cartActivity.showLoadingDialog("价格计算中...");
        // The API takes the user token first and the number before the sku id, unlike the order of
        // this method's parameters.
        cartActivity.mApp.mFtx2Api.postAddCart(cartActivity.mApp.getUserToken(), goodsId, number, skuId, goods_type, cartId, pay_assemble)
                .enqueue(new Callback<DictResponse<FtxAddCartBean>>() {
                    @Override
                    public void onResponse(Call<DictResponse<FtxAddCartBean>> call, Response<DictResponse<FtxAddCartBean>> response) {
                        if (response.isSuccessful()) {
                            // Success means the errno equals the ordinal of ERRNO.SUCCESS; only
                            // then does the early return skip the rollback, after the activity
                            // recomputes the amount. The body is read without a null check on any
                            // successful HTTP response.
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                cartActivity.updateAmount();
                                cartActivity.hideLoadingDialog();
                                return;
                            } else {
                                Toast.makeText(cartActivity, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Reached on an HTTP error or a non-success errno; restoring the bean and
                        // rebinding redraws the number, the buttons and the summary from the old
                        // quantity.
                        bean.setQuantity(previous);
                        notifyDataSetChanged();
                        cartActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<DictResponse<FtxAddCartBean>> call, Throwable t) {
                        Toast.makeText(cartActivity, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                        Log.e("onFailure: ", t.toString());
                        bean.setQuantity(previous);
                        notifyDataSetChanged();
                        cartActivity.hideLoadingDialog();
                    }
                });
    }

    /**
     * Resets every store and item flag to false, then rebinds so that checkboxes and summaries
     * redraw from the flags.
     */
    public void clearSelection() {
        for (int i = 0; i < groupChecked.size(); i++) {
            groupChecked.set(i, false);
            for (int j = 0; j < childChecked.get(i).size(); j++) {
                childChecked.get(i).set(j, false);
            }
        }
        this.notifyDataSetChanged();
    }
}
