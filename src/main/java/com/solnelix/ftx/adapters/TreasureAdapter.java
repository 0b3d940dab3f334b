package com.solnelix.ftx.adapters;

import android.content.Context;

import com.solnelix.ftx.R;
import com.solnelix.ftx.models.WealthDetail;

import java.util.List;

/**
 * Rows of one account's change records (AccountDetailActivity): what the change was for, the
 * amount and its time. The label names the account, e.g. "福元:", and heads the amount line.
 */
public class TreasureAdapter extends QuickAdapter<WealthDetail> {

    private final String label;

    public TreasureAdapter(Context context, List<WealthDetail> details, String label) {
        super(context, R.layout.ftx_layout_whitdraw_listitem, details);
        this.label = label;
    }

    @Override
    protected void convert(AdapterViewHolder holder, WealthDetail detail, int position) {
        holder.setText(R.id.tv_title, String.valueOf(detail.getMessage()));
        holder.setText(R.id.tv_money, String.valueOf(detail.getChange()));
        holder.setText(R.id.tv_amount, label + detail.getChange());
        holder.setText(R.id.tv_time, String.valueOf(detail.getTime()));
        holder.setVisible(R.id.tv_id, false);
    }
}
