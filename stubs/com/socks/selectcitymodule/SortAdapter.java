// Stand-in for SelectCityModule (com.socks.selectcitymodule): SortAdapter, the list adapter of
// cities sorted by letter; the first city of each letter shows the letter above its name.
package com.socks.selectcitymodule;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solnelix.ftx.models.City;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private final Context mContext;
    private final List<City> list;

    public SortAdapter(Context mContext, List<City> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    mContext.getResources().getDisplayMetrics());
            holder.tvLetter = new TextView(mContext);
            holder.tvLetter.setBackgroundColor(Color.parseColor("#f0f0f0"));
            holder.tvLetter.setPadding(pad, pad / 2, pad, pad / 2);
            holder.tvTitle = new TextView(mContext);
            holder.tvTitle.setTextColor(Color.parseColor("#333333"));
            holder.tvTitle.setPadding(pad, pad, pad, pad);
            layout.addView(holder.tvLetter, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.addView(holder.tvTitle, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = layout;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        City city = list.get(position);
        int section = getSectionForPosition(position);
        if (section != -1 && position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(city.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(city.getName());
        return view;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    /** The letter (as a char) of the city at this position, or -1 when it has none. */
    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).getSortLetters();
        return letters == null || letters.isEmpty() ? -1 : letters.charAt(0);
    }

    /** The position of the first city filed under this letter, or -1 when there is none. */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (sortStr != null && !sortStr.isEmpty() && sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
