/*
 * Lists the stores in the shopping cart. Each row has a store name that opens the merchant's
 * detail screen and a check icon that selects or clears every good of that store at once. The
 * constructor gives each store index a false check state and a goods adapter over that store's
 * goods, so checkStates, goodsAdapters and stores line up by index only for the stores present at
 * construction. A check tap writes through to that goods adapter's selected flags, then asks the
 * cart activity to recompute the amount and the all-checked box.
 */
package com.solnelix.ftx.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxCartActivity;
import com.solnelix.ftx.activitys.FtxMerchantDetailActivity;
import com.solnelix.ftx.models.FtxStoreBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FtxCartStoreAdapter extends BaseAdapter {
    FtxCartActivity activity;
    private LinkedList<Boolean> checkStates; //选中状态
    List<FtxCartGoodsAdapter> goodsAdapters;

    private List<FtxStoreBean> stores;
    public FtxCartStoreAdapter(FtxCartActivity activity, List<FtxStoreBean> stores){
        goodsAdapters = new ArrayList<>();
        checkStates = new LinkedList<>();
        this.stores = stores;
        this.activity = activity;

        for (int i = 0; i < stores.size(); i++) {
            checkStates.add(false);

            FtxCartGoodsAdapter adapter = new FtxCartGoodsAdapter(activity, stores.get(i).getGoods(), this, i);
            goodsAdapters.add(adapter);
        }
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.ftx_layout_cart_storeitem, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FtxStoreBean storeBean = stores.get(position);
        viewHolder.tvName.setText(storeBean.getShop_name());
        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    activity.startActivity(new Intent(activity, FtxMerchantDetailActivity.class).putExtra("shop_id",stores.get(position).getShop_id()));
            }
        });
        // Listeners are set anew on every bind, so a recycled row acts on the position it now
        // shows rather than the one it was built for.
        viewHolder.ivCb.setSelected(checkStates.get(position));
        viewHolder.ivCb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("selected set position:"+ position);
                // With three stores at [true, false, true], tapping store 1 gives [true, true,
                // true] and flags every good of store 1 true. Since no false remains, the
                // activity's all-checked box is set. Tapping store 1 again turns it false, and the
                // box is cleared.
                checkStates.set(position, !checkStates.get(position));
                for (int i = 0; i < goodsAdapters.get(position).getSelectedFlags().size(); i++) {
                    goodsAdapters.get(position).getSelectedFlags().set(i, checkStates.get(position));
                }

                activity.updateAmount();
                if (checkStates.contains(false)){
                    activity.setAllChecked(false);
                }
                else {
                    activity.setAllChecked(true);
                }
                // Redraws the rows so each check icon shows its new state.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public List<Boolean> getCheckStates(){
        return checkStates;
    }
    public FtxCartGoodsAdapter getGoodsAdapter(int position){
        return goodsAdapters.get(position);
    }
    public List<FtxCartGoodsAdapter> getGoodsAdapters(){
        return goodsAdapters;
    }
    /**
     * Unticks every store and has each goods adapter deselect all its goods. The loop runs over
     * goodsAdapters, which holds one entry per store from construction.
     */
    public void clearSelection(){
        for (int i = 0; i < goodsAdapters.size(); i++) {
            checkStates.set(i,false);
            goodsAdapters.get(i).deselectAll();
        }
        notifyDataSetChanged();

    }
    static class ViewHolder {
        @BindView(R.id.iv_cb)
        ImageView ivCb;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
