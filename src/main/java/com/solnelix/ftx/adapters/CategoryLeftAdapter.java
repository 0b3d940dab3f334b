/*
 * Binds category names into a left-hand list and keeps each row's selected flag in a
 * position-keyed boolean map. selectItem and deselectItem change one row's flag and ask the
 * RecyclerView to rebind that row. convert then reads the flag to set the row's selected state and
 * the bold text. The constructor starts with every row unselected, while setData rebuilds the map
 * with row 0 preselected.
 */
package com.solnelix.ftx.adapters;

import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.solnelix.ftx.R;
import com.solnelix.ftx.models.FtxCategory;

import java.util.ArrayList;
import java.util.List;

public class CategoryLeftAdapter extends BaseListAdapter<FtxCategory> {
    private SparseBooleanArray selectedStates;
    private static final String TAG = "CustomAdapter";

    public CategoryLeftAdapter(int layoutId, ArrayList<FtxCategory> ftxCategoryList) {
        super(layoutId, ftxCategoryList);
        // Sized from the item count at construction; a position never put reads as false from
        // SparseBooleanArray.get.
        selectedStates = new SparseBooleanArray(getItemCount());
        selectedStates.put(0, false);
        for (int i = 1; i < getItemCount(); i++) {
            selectedStates.put(i, false);
        }
    }

    @Override
    protected void convert(ItemViewHolder holder, FtxCategory data, int position) {
        holder.getItemView().setSelected(selectedStates.get(position));

        TextView textView = ((TextView) holder.getView(R.id.category_left_name));
        // Both branches keep the size at 14, so selection only changes the fake-bold paint flag.
        if (selectedStates.get(position)) {
            textView.setTextSize(14);
            textView.getPaint().setFakeBoldText(true);
        } else {
            textView.setTextSize(14);
            textView.getPaint().setFakeBoldText(false);
        }
        holder.setText(R.id.category_left_name, getData().get(position).getName());
    }

    /**
     * Other rows keep their flags, so single selection depends on the caller also deselecting the
     * previous row.
     */
    public void selectItem(int position) {
        selectedStates.put(position, true);
        notifyItemChanged(position);

    }

    public void deselectItem(int position) {
        selectedStates.put(position, false);
        notifyItemChanged(position);
    }

    @Override
    public void setData(List<FtxCategory> list) {
        super.setData(list);
        // A new map is needed because the old one was sized and keyed for the previous list; the
        // first row starts selected.
        selectedStates = new SparseBooleanArray(getItemCount());
        selectedStates.put(0, true);
        for (int i = 1; i < getItemCount(); i++) {
            selectedStates.put(i, false);
        }
    }
}
