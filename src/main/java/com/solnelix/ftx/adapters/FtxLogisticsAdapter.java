/*
 * Shows a shipment's tracking events as a list, one row per entry, with its text, its time and an
 * icon. getView reuses the holder kept in a recycled row's tag and fills it from the entry at its
 * position.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.models.FtxLogistics;

import java.util.ArrayList;

public class FtxLogisticsAdapter extends BaseAdapter {
    Context context;
    /**
     * The list is kept by reference, not copied, so changes the caller makes appear once the
     * adapter is notified.
     */
    ArrayList<FtxLogistics> logistics;

    public FtxLogisticsAdapter(Context context, ArrayList<FtxLogistics> logistics) {
        this.context = context;
        this.logistics = logistics;
    }

    @Override
    public int getCount() {
        return logistics.size();
    }

    @Override
    public Object getItem(int position) {
        return logistics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder viewHolder;
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(context);
            v = vi.inflate(R.layout.ftx_adapter_logistics, null);
            viewHolder = new ViewHolder(v);

            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        FtxLogistics mFtxLogistics = logistics.get(position);
        viewHolder.itemOrderDetailExpressInfo.setText(mFtxLogistics.getContent());
        viewHolder.itemOrderDetailExpressTime.setText(mFtxLogistics.getTime());
        // The divider is shown for every row except the first, where it is made invisible. It is
        // reset to visible first, because a recycled row may come from position 0. INVISIBLE keeps
        // the divider's space in the layout.
        viewHolder.dividerPre.setVisibility(View.VISIBLE);
        if (position == 0) {
            viewHolder.dividerPre.setVisibility(View.INVISIBLE);
        }
        // Every row loads the same drawable resource, whatever its entry.
        Picasso.with(context).load(R.drawable.express_start_cur).into(viewHolder.itemOrderDetailExpressImage);

        return v;
    }

    static class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.item_order_detail_express_image)
        ImageView itemOrderDetailExpressImage;
        @BindView(R.id.item_order_detail_express_info)
        TextView itemOrderDetailExpressInfo;
        @BindView(R.id.item_order_detail_express_time)
        TextView itemOrderDetailExpressTime;
        @BindView(R.id.divider_pre)
        View dividerPre;
    }
}
