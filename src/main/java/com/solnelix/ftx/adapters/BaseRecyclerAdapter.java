package com.solnelix.ftx.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list, one layout per item, with optional header views above the
 * items. Headers sit together in one row of view type HEADER_VIEW. The positions given to
 * convert, getItem and ItemClickListener are indices into the data, not adapter positions.
 * An adapter made without a layout id must override onCreateViewHolder for its item rows.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    public static final int HEADER_VIEW = 0x00000111;
    protected static final int ITEM_VIEW = 0;

    private Context context;
    private final int layoutId;
    private List<T> data;
    private LinearLayout headerLayout;
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        /**
         * @param position index of the clicked item in the data
         */
        void onItemClick(View view, int position);
    }

    public BaseRecyclerAdapter(View headView, List<T> data) {
        this(0, data);
        addHeaderView(headView);
    }

    public BaseRecyclerAdapter(List<T> data) {
        this(0, data);
    }

    public BaseRecyclerAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this(layoutId, data);
        this.context = context;
    }

    protected abstract void convert(ItemViewHolder holder, T data, int position);

    /**
     * @return the context given to the constructor, else that of the list once rows exist
     */
    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the data (null gives an empty list) and redraws.
     */
    public void setData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Adds a view below the headers added before it, above the items.
     */
    public void addHeaderView(View header) {
        boolean first = getHeaderCount() == 0;
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        if (first) {
            notifyItemInserted(0);
        }
    }

    public int getHeaderCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? HEADER_VIEW : ITEM_VIEW;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (viewType == HEADER_VIEW) {
            return new ItemViewHolder(headerLayout);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, position - getHeaderCount());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (getItemViewType(position) == HEADER_VIEW) {
            return;
        }
        int index = position - getHeaderCount();
        convert(holder, data.get(index), index);
    }
}
