package com.solnelix.ftx.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * BaseQuickAdapter whose rows are inflated from layoutResId and held by an AdapterViewHolder;
 * subclasses only fill a row in convert. Recycled rows reuse their holder.
 */
public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, AdapterViewHolder> {

    public QuickAdapter(Context context, int layoutResId, List<T> items) {
        super(context, layoutResId, items);
    }

    @Override
    protected AdapterViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        if (convertView != null && convertView.getTag() instanceof AdapterViewHolder) {
            return (AdapterViewHolder) convertView.getTag();
        }
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new AdapterViewHolder(view);
    }
}
