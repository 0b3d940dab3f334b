package com.solnelix.ftx.adapters;

import android.content.Context;

import com.solnelix.ftx.R;
import com.solnelix.ftx.models.LocalArea;

import java.util.List;

/**
 * Row of area names above the special goods and group buy lists. The row at the selected
 * position is marked selected; nothing is selected until setSelectedPosition is called.
 */
public class FtxSpecalGoodsCityAdapter extends QuickAdapter<LocalArea> {

    private int selectedPosition = -1;

    public FtxSpecalGoodsCityAdapter(List<LocalArea> areas, Context context) {
        super(context, R.layout.ftx_layout_province_griditem, areas);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(AdapterViewHolder holder, LocalArea area, int position) {
        holder.setText(R.id.textView, area.getName());
        holder.getItemView().setSelected(position == selectedPosition);
        holder.getView(R.id.textView).setSelected(position == selectedPosition);
    }
}
