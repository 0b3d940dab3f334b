/*
 * Supplies rows inflated from ftx_adapter_ordergoods to an AdapterView, reusing a
 * ButterKnife-bound ViewHolder through each view's tag. The two constructors accept either a
 * FtxCustomerServiceAdapter or a FtxCustomerServiceListAdapter and keep it together with the
 * context. The field for the other kind of adapter stays null.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnelix.ftx.R;
import com.solnelix.ftx.models.FtxOrdinaryGoods;

import java.util.List;

public class FtxCustomerServiceGoodsAdapter extends BaseAdapter {
    FtxCustomerServiceAdapter serviceAdapter;
    FtxCustomerServiceListAdapter serviceListAdapter;
    List<FtxOrdinaryGoods> goodsList;
    Context context;

    public FtxCustomerServiceGoodsAdapter(Context context, FtxCustomerServiceAdapter adapter) {
        this.context = context;
        this.serviceAdapter = adapter;
    }

    public FtxCustomerServiceGoodsAdapter(Context context, FtxCustomerServiceListAdapter adapter) {
        this.context = context;
        this.serviceListAdapter = adapter;
    }

    @Override
    public int getCount() {
        // The count is a fixed 2, independent of goodsList and of either stored adapter, so the
        // view always asks for exactly two rows.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // Items carry no data: getItem gives null and every row reports id 0, so callers cannot
        // identify a row through either method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflation happens only when no recycled view is passed in; otherwise the holder
            // comes back from the tag set here.
            convertView = LayoutInflater.from(context).inflate(R.layout.ftx_adapter_ordergoods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.shangping_img)
        ImageView shangpingImg;
        @BindView(R.id.jiesao_te)
        TextView jiesaoTe;
        @BindView(R.id.jiage_te)
        TextView jiageTe;
        @BindView(R.id.jianshu_te)
        TextView jianshuTe;
        @BindView(R.id.cima_te)
        TextView cimaTe;
        @BindView(R.id.goods)
        RelativeLayout goods;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
