/*
 * Abstract list adapter that keeps its items in a List and can add one extra footer row with a
 * spinner while more data loads. getView picks the view type by position. Rows below items.size()
 * go through the subclass's createViewHolder and convert, then the holder's bind. The footer gets
 * a FrameLayout holding a ProgressBar. Every method that changes the list calls
 * notifyDataSetChanged, and setFooterShown adds or drops the footer.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用型BaseAdapter封装类
 * 添加列表等公共方法
 * 扩展为抽象顶层类
 */
public abstract class BaseQuickAdapter<T, H extends AdapterViewHolder> extends BaseAdapter {
    protected static final String logTag = BaseQuickAdapter.class.getSimpleName();
    protected final Context context;
    protected final int layoutResId;

    protected final List<T> items;
    /**
     * When true, getCount reports one row more than there are items, and that last position is the
     * loading footer.
     */
    protected boolean footerShown = false;

    public BaseQuickAdapter(Context context, int layoutResId, List<T> items) {
        this.items = items;
        this.context = context;

        this.layoutResId = layoutResId;
    }

    public BaseQuickAdapter(Context context, int layoutResId){
        // Starts with a new empty ArrayList, so add and addAll can be used right away.
        this(context, layoutResId, new ArrayList<T>());
    }

    @Override
    public int getCount() {
        int size = items.size();
        if (footerShown) { // for loading view
            size += 1;
        }
        return size;
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the item count belong to the footer, which has no item, so null is
        // returned instead of making an out-of-range get.
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {// 加载 加载更多的样式
        // Type 0 is an item row and type 1 is the footer, so ListView only recycles an item row
        // into an item slot and a footer into the footer slot.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position >= items.size() ? 1 : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View ret;
        if (getItemViewType(position) == 0)
        { // item view
            // The subclass gets the convertView and must reuse it or build a new row. The holder's
            // item view is what gets shown, and convert runs before holder.bind for the same item.
            H holder = createViewHolder(position, view, parent);
            T item = getItem(position);
            convert(holder, item, position);
            holder.bind(item);
            ret = holder.getItemView();
        } else {
            // loading view
            ret = createLoadingView(view, parent);
        }

        return ret;
    }


    // 加载更多的样式
    private View createLoadingView(final View convertView, final ViewGroup parent) {
        // Because view types keep the recycle pools apart, a non-null convertView here is an
        // earlier footer and is returned as it is.
        View ret = convertView;
        if (ret == null) {
            FrameLayout layout = new FrameLayout(context);
            layout.setForegroundGravity(Gravity.CENTER);

            ProgressBar progressBar = new ProgressBar(context);

            layout.addView(progressBar);
            ret = layout;
        }
        return ret;
    }

    @Override
    public boolean isEnabled(int position) {
        // The footer row can't be clicked or selected; only positions below the item count are
        // enabled.
        return position < items.size();
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> itemList) {
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    public void replace(T old, T new1) {
        // If old is not in the list, indexOf gives -1 and set throws IndexOutOfBoundsException. If
        // old appears more than once, only the first match is replaced.
        int oldIndex = items.indexOf(old);
        set(oldIndex, new1);
    }

    public void set(int index, T new1) {
        items.set(index, new1);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeAt(int i) {
        items.remove(i);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> itemList) {
        items.clear();
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    public boolean contains(T item) {
        return items.contains(item);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setFooterShown(boolean flag) {
        // Notifies only when the flag really changes, so setting it to its current value causes no
        // redraw.
        if (flag != footerShown) {
            footerShown = flag;
            notifyDataSetChanged();
        }
    }

    /**
     * 抽象方法 子类需实现(如果内部需要处理，编写实现类)
     * */
    protected abstract H createViewHolder(int position, View convertView, ViewGroup parent);

    /**
     * Fills the holder for the item at position. It runs for item rows only, never for the footer,
     * so item is not null because of the footer.
     */
    protected abstract void convert(H holder, T item, int position);
}
