/*
 * Lists the goods of one store in the shopping cart and keeps a selection flag for each row, in
 * step with the goods list. Each getView fills the row and drops the selection of goods marked
 * is_valid 1 outside edit mode. It then writes the store's all-selected state into the store
 * adapter and the all-checked state into the activity. The plus and minus buttons change the
 * quantity in place, redraw the row total and post the new quantity through addToCart. addToCart
 * restores the old quantity if the server does not accept it.
 */
package com.solnelix.ftx.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxCartActivity;
import com.solnelix.ftx.models.FtxAddCartBean;
import com.solnelix.ftx.models.FtxGoodsAttrBean;
import com.solnelix.ftx.models.FtxGoodsBean;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 购物车商品adapter
 */

public class FtxCartGoodsAdapter extends BaseAdapter {
    /**
     * Selection flag for each good at the same index. It is sized to goods once in the
     * constructor, and every read indexes it by row position.
     */
    private List<Boolean> selectedFlags = new ArrayList<>();
    private List<FtxGoodsBean> goods;
    FtxCartStoreAdapter storeAdapter;
    /**
     * Position of this store in storeAdapter's check-state list. That entry is rewritten to true
     * when every flag here is true and to false otherwise.
     */
    int storeIndex;
    FtxCartActivity activity;

    public FtxCartGoodsAdapter(FtxCartActivity activity, List<FtxGoodsBean> goods, FtxCartStoreAdapter storeAdapter, int storeIndex) {
        this.goods = goods;
        this.storeAdapter = storeAdapter;
        this.storeIndex = storeIndex;
        this.activity = activity;
        for (int i = 0; i < goods.size(); i++) {
            this.getSelectedFlags().add(false);
        }
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.d("lchopt", "good getView start");
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.ftx_layout_cart_goodsitem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TextView tvNum = holder.tvNum;
        final TextView tvSelect = holder.tvSelect;
        final TextView tvSubtract = holder.tvSubtract;
        final TextView tvAdd = holder.tvAdd;
        // Final copies so the click listeners below can reach this row's views; tvSelect1 and
        // tvSelect are the same holder view.
        final TextView tvSelect1 = holder.tvSelect;

        final FtxGoodsBean goodsBean = this.goods.get(position);
        // is_valid 1 shows the invalid mark and any other value hides it. Both branches are needed
        // because a recycled row may still show the mark from an earlier good.
        if (goodsBean.getIs_valid() == 1) {
            // 商品失效显示
            holder.ivInvalid.setVisibility(View.VISIBLE);

        } else {
            holder.ivInvalid.setVisibility(View.GONE);
        }

        if (StringUtils.notNullOrEmpty(goodsBean.getCover())) {
            Picasso.with(this.activity).load(goodsBean.getCover()).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt).resize(DensityUtil.dip2px(this.activity, 100), DensityUtil.dip2px(this.activity, 100)).into(holder.ivImg);
        } else {
            // With no cover, any pending Picasso load into this recycled ImageView is cancelled so
            // an earlier row's image can't land here later. Then the default image is set.
            Picasso.with(this.activity).cancelRequest(holder.ivImg);
            holder.ivImg.setImageResource(R.mipmap.img_defualt);
        }
        holder.tvName.setText(goodsBean.getName());
        holder.tvPrice.setText("￥" + goodsBean.getPrice());
        holder.tvNum.setText("" + goodsBean.getQuantity());

        // Outside edit mode, a selected good with is_valid 1 loses its selection here while the
        // row is drawn. The store and all-checked states worked out below then count it as
        // unselected.
        if (selectedFlags.get(position) && !this.activity.editMode) {
            // 非编辑状态下失效商品取消选中
            if (goodsBean.getIs_valid() == 1) {
                selectedFlags.set(position, false);
            }
        }
        holder.ivCb.setSelected(selectedFlags.get(position));

        // Cleared first because the loop appends, and a recycled row would otherwise keep the last
        // good's attributes. Two attributes give text like color:red;size:L;.
        holder.tvAttr.setText("");
        for (int i = 0; i < goodsBean.getAttr().size(); i++) {
            FtxGoodsAttrBean attr = goodsBean.getAttr().get(i);
            holder.tvAttr.append(attr.getKey() + ":" + attr.getValue() + ";");
        }
        // The quantity and total line is only shown for a selected row outside edit mode.
        if (selectedFlags.get(position) && !this.activity.editMode) {
            holder.tvSelect.setVisibility(View.VISIBLE);
        } else {
            holder.tvSelect.setVisibility(View.GONE);
        }
        holder.tvSelect.setText("已选择" + goodsBean.getQuantity() + "件商品 合计：");
        // Line total is the price parsed as a decimal times quantity, rounded half-up to 2 places,
        // e.g. "19.90" x 3 gives 59.70. A non-numeric price throws NumberFormatException.
        holder.tvSelect.append(TextUtils.setTextStyle("￥" + BigDecimal.valueOf(Double.parseDouble(goodsBean.getPrice())).multiply(BigDecimal.valueOf(goodsBean.getQuantity())).setScale(2, BigDecimal.ROUND_HALF_UP)));
        // The shipping fee follows the total in the list description colour at 0.8 of the text
        // size.
        holder.tvSelect.append(TextUtils.setTextStyle("（含运费：￥" + goodsBean.getShip_fee() + "）", this.activity.getResources().getColor(R.color.colorListDesc), 0.8f));

        // The listener is set again on every bind because the row may be recycled for another
        // position. The new one captures this position and goodsBean.
        holder.ivCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks toggle the flag for goods whose is_valid is not 1, or for any good in
                // edit mode; other clicks do nothing.
                if (goodsBean.getIs_valid() != 1 || activity.editMode) {
                    //非失效商品或者商品处于编辑状态
                    tvSelect1.setText("已选择");
                    selectedFlags.set(position, !selectedFlags.get(position));
                    // The store becomes checked only when every flag is true, so flags [true,
                    // false] leave it unchecked. The activity's all-checked state is then worked
                    // out the same way across all stores.
                    if (selectedFlags.contains(false)) {
                        //取消选择
                        storeAdapter.getCheckStates().set(storeIndex, false);
                    } else {
                        //选择
                        storeAdapter.getCheckStates().set(storeIndex, true);
                    }
                    activity.updateAmount();
                    if (storeAdapter.getCheckStates().contains(false)) {
                        activity.setAllChecked(false);
                    } else {
                        activity.setAllChecked(true);
                    }
                    // Redraws the store list so the store checkbox shows the new state. That also
                    // redraws these goods rows.
                    storeAdapter.notifyDataSetChanged();
                }

            }
        });

        // Runs on every bind, not only on clicks. Drawing any row rewrites the store and
        // all-checked states from the current flags, including any invalid deselection made above.
        if (selectedFlags.contains(false)) {
            storeAdapter.getCheckStates().set(storeIndex, false);
        } else {
            storeAdapter.getCheckStates().set(storeIndex, true);
        }
        if (storeAdapter.getCheckStates().contains(false)) {
            activity.setAllChecked(false);
        } else {
            activity.setAllChecked(true);
        }

        // Minus is off at quantity 1 or below. Plus is off once quantity reaches stocks, so
        // quantity 5 with stocks 5 can't grow.
        if (goodsBean.getQuantity() <= 1) {
            holder.tvSubtract.setEnabled(false);
        } else {
            holder.tvSubtract.setEnabled(true);
        }

        if (goodsBean.getQuantity() >= goodsBean.getStocks()) {
            tvAdd.setEnabled(false);
        } else {
            tvAdd.setEnabled(true);
        }
        holder.tvSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity drops locally before the request is sent. previous is the new
                // quantity plus one, so going from 3 to 2 passes 3 for a revert.
                goodsBean.setQuantity(goodsBean.getQuantity() - 1);
                tvNum.setText("" + goodsBean.getQuantity());
                tvSelect1.setText("已选择" + goodsBean.getQuantity() + "件商品 合计：");
                tvSelect1.append(TextUtils.setTextStyle("￥" + BigDecimal.valueOf(Double.parseDouble(goodsBean.getPrice())).multiply(BigDecimal.valueOf(goodsBean.getQuantity())).setScale(2, BigDecimal.ROUND_HALF_UP)));
                tvSelect1.append(TextUtils.setTextStyle("（含运费：￥" + goodsBean.getShip_fee() + "）", activity.getResources().getColor(R.color.colorListDesc), 0.8f));
                tvAdd.setEnabled(true);
                if (goodsBean.getQuantity() <= 1) {
                    tvSubtract.setEnabled(false);
                } else {
                    tvSubtract.setEnabled(true);
                }
                addToCart(goodsBean.getGoods_id(), goodsBean.getSpec_id(), goodsBean.getQuantity(), goodsBean, goodsBean.getQuantity() + 1);
            }
        });
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsBean.setQuantity(goodsBean.getQuantity() + 1);
                tvNum.setText("" + goodsBean.getQuantity());
                tvSelect1.setText("已选择" + goodsBean.getQuantity() + "件商品 合计：");
                tvSelect1.append(TextUtils.setTextStyle("￥" + BigDecimal.valueOf(Double.parseDouble(goodsBean.getPrice())).multiply(BigDecimal.valueOf(goodsBean.getQuantity())).setScale(2, BigDecimal.ROUND_HALF_UP)));
                tvSelect1.append(TextUtils.setTextStyle("（含运费：￥" + goodsBean.getShip_fee() + "）", activity.getResources().getColor(R.color.colorListDesc), 0.8f));
                tvSubtract.setEnabled(true);
                if (goodsBean.getQuantity() >= goodsBean.getStocks()) {
                    tvAdd.setEnabled(false);
                } else {
                    tvAdd.setEnabled(true);
                }
                // previous is the new quantity minus one, so going from 2 to 3 passes 2 if the
                // server rejects the change.
                addToCart(goodsBean.getGoods_id(), goodsBean.getSpec_id(), goodsBean.getQuantity(), goodsBean, goodsBean.getQuantity() - 1);
            }
        });
        Log.d("lchopt", "goods getView end   name=" + goodsBean.getName());
        return convertView;
    }


    /**
     * Returns the live list, so changes a caller makes change how rows are drawn and how store
     * state is worked out.
     */
    public List<Boolean> getSelectedFlags() {
        return selectedFlags;
    }

    public void markSelected(int position) {
        // position must be inside the goods range, since the flag list has exactly one entry per
        // good from construction.
        selectedFlags.set(position, true);
        this.notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.iv_cb)
        ImageView ivCb;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_attr)
        TextView tvAttr;
        @BindView(R.id.tv_subtract)
        TextView tvSubtract;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_add)
        TextView tvAdd;
        @BindView(R.id.iv_invalid)
        ImageView ivInvalid;
        @BindView(R.id.tv_select)
        TextView tvSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sends the given quantity for the good and spec. A non-2xx response shows nothing. Unless the
     * server takes the quantity, the row goes back to the previous one.
     */
    private void addToCart(String goodsID, String specID, final int quantity, final FtxGoodsBean goodsBean, final int previous) {
        Log.d("lchfix", "商品数量=" + quantity);
        // Posts the user token, goods id, quantity and spec id, with 0, "" and 0 for the remaining
        // arguments. The callback runs later, after the row has already shown the new quantity.
        activity.mApp.mFtx2Api.postAddCart(activity.mApp.getUserToken(), goodsID, quantity, specID, 0, "", 0)
                .enqueue(new Callback<DictResponse<FtxAddCartBean>>() {
                    @Override
                    public void onResponse(Call<DictResponse<FtxAddCartBean>> call, Response<DictResponse<FtxAddCartBean>> response) {
                        if (response.isSuccessful()) {
                            // Success is errno equal to the ordinal of SUCCESS in the ERRNO enum,
                            // so that enum's order must match the server's codes. On success the
                            // local quantity stays and only the amount is recalculated.
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                activity.updateAmount();
                                return;
                            } else {
                                Toast.makeText(activity, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Restores the old quantity and redraws the whole list, which resets the
                        // number, the total and the plus and minus buttons to the restored value.
                        goodsBean.setQuantity(previous);
                        notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(Call<DictResponse<FtxAddCartBean>> call, Throwable t) {
                        // Network or conversion failures show a generic busy message and revert
                        // the quantity the same way as a rejected response.
                        Toast.makeText(activity, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                        Log.e("onFailure: ", t.toString());
                        goodsBean.setQuantity(previous);
                        notifyDataSetChanged();
                    }
                });
    }

    public void deselectAll() {
        // Sets every flag for the current goods to false and redraws. That drawing then marks the
        // store unchecked in storeAdapter.
        for (int i = 0; i < goods.size(); i++) {
            selectedFlags.set(i, false);
        }
        this.notifyDataSetChanged();
    }
}
