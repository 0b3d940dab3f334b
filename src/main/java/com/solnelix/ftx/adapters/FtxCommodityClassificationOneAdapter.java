/*
 * Shows top-level product categories as rows of a name and an image loaded with Glide, with no
 * click handling of its own. getView reuses the holder kept in the row's tag. It chooses between a
 * remote load and the default image by whether the category's image string is empty.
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

import com.bumptech.glide.Glide;
import com.solnelix.ftx.R;
import com.solnelix.ftx.models.FtxCategory;

import java.util.List;

public class FtxCommodityClassificationOneAdapter extends BaseAdapter {
    Context context;
    List<FtxCategory> categories;

    public FtxCommodityClassificationOneAdapter(Context context,List<FtxCategory>categories) {
        this.context = context;
       this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is created once per inflated row and stored in the tag, so recycled rows skip
        // the view lookups.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.ftx_adapter_commodity_classification_one, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (FtxCommodityClassificationOneAdapter.ViewHolder) convertView.getTag();
        }

        FtxCategory category=categories.get(position);
        viewHolder.oneLeibie.setText(category.getName());

        // A non-empty image is loaded center-cropped with a cross-fade, showing the default image
        // while loading and on failure.
        if (category.getImg().length() != 0) {
            Glide.with(context).load(category.getImg()).centerCrop().crossFade().placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt).error(R.mipmap.img_defualt).into(viewHolder.oneImg);
        } else {
            // Clearing Glide's request for the view first stops a load pending from the row's
            // previous category from replacing the default image.
            Glide.clear(viewHolder.oneImg);
            viewHolder.oneImg.setImageResource(R.mipmap.img_defualt);
        }


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.one_leibie)
        TextView oneLeibie;
        @BindView(R.id.one_img)
        ImageView oneImg;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
