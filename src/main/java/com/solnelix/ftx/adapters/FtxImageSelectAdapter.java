/*
 * Shows picked media items as thumbnails, each with a delete icon. Tapping the icon removes that
 * item from the list passed in, refreshes the view, and then reports the deletion through the
 * DeleteListener.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnelix.ftx.R;

import java.util.ArrayList;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;

public class FtxImageSelectAdapter extends BaseAdapter {

    /**
     * The empty list made here is replaced by the constructor's argument. That argument is kept by
     * reference, so deletions change the caller's list.
     */
    List<MediaItem> items = new ArrayList<>();
    Context context;
    DeleteListener listener;

    public FtxImageSelectAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.ftx_adapter_img_select, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        // Loads the item's original URI through the Universal Image Loader singleton, which must
        // be initialised before any row is shown.
        ImageLoader.getInstance().displayImage(items.get(position).getUriOrigin().toString(), viewHolder.ivImg);
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the item at the position captured when the row was bound. The listener
                // is rebuilt on each getView, so a recycled row uses its new position.
                // setDeleteListener must be called before any delete tap, because listener is used
                // without a null check.
                items.remove(position);
                notifyDataSetChanged();
                listener.onItemDeleted();
            }
        });
        return v;
    }

    public void setDeleteListener(DeleteListener listener) {
        this.listener = listener;
    }

    static class ViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface DeleteListener {
        void onItemDeleted();
    }
}
