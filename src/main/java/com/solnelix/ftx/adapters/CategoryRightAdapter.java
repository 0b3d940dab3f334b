/*
 * Binds a category's name and image into a right-hand list row. The image URL is loaded with Glide
 * when it is non-empty, and the default mipmap is shown otherwise.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solnelix.ftx.R;
import com.solnelix.ftx.models.FtxCategory;

import java.util.List;

public class CategoryRightAdapter extends BaseListAdapter<FtxCategory> {
    private static final String TAG = "CustomAdapter2";

    public CategoryRightAdapter(int layoutId, List<FtxCategory> data) {
        super(layoutId, data);
    }

    public CategoryRightAdapter(Context context, int i, List<FtxCategory> data) {
        super(context, i, data);
    }


    @Override
    protected void convert(ItemViewHolder holder, FtxCategory data, int position) {
        // Reads the item from getData() by position rather than using the data parameter.
        FtxCategory ftxCategory = getData().get(position);
        holder.setText(R.id.category_right_name, ftxCategory.getName());
        final ImageView imageView = (ImageView) holder.getView(R.id.category_right_image);
        // getImg() must not be null here, since length() is called on it directly.
        if (ftxCategory.getImg().length() != 0) {
            Glide.with(getContext())
                    .load(ftxCategory.getImg())
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.mipmap.img_defualt)
                    .error(R.mipmap.img_defualt)
                    .into(imageView);
        } else {
            // Clearing cancels any Glide load still pending for this recycled ImageView, so an
            // earlier row's image cannot land after the default is set.
            Glide.clear(imageView);
            imageView.setImageResource(R.mipmap.img_defualt);
        }

    }


}
