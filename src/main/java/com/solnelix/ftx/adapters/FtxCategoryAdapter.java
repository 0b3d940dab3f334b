/*
 * Shows product categories as rows of an icon and a name, and opens the next screen when a row is
 * tapped. getView reuses the row's cached holder, loads the icon with Picasso or falls back to the
 * default image, and attaches a click listener for that position. A category with a non-null child
 * list opens the second-level classification screen with its name and children; any other category
 * opens the goods screen for its id.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxCommodityClassificationTwoActivity;
import com.solnelix.ftx.activitys.FtxCommodityGoodsActivity;
import com.solnelix.ftx.models.FtxCategory;
import com.solnelix.ftx.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别
 */
public class FtxCategoryAdapter extends BaseAdapter {
    List<FtxCategory> categories = new ArrayList<>();
    private LayoutInflater inflater;
    private Boolean checkable = false;
    private Gson gson;
    private Context context;

    public FtxCategoryAdapter(Context context, List<FtxCategory> categoryList) {
        inflater = LayoutInflater.from(context);
        categories = categoryList;
        gson = new Gson();
        this.context = context;
    }

    public FtxCategoryAdapter(Context context, List<FtxCategory> categoryList, Boolean checkable) {
        inflater = LayoutInflater.from(context);
        categories = categoryList;
        gson = new Gson();
        this.checkable = checkable;
        this.context = context;
    }


    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    public FtxCategory getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder;
        // Rows are inflated against the parent without being attached, and the found views are
        // kept in the tag so recycled rows skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.category, parent, false);
            viewHolder = new CategoryViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.category_image);
            viewHolder.name = (TextView) convertView.findViewById(R.id.category_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }

        FtxCategory category = categories.get(position);
        viewHolder.name.setText(category.getName());

        // Only an icon that passes StringUtils.notNullOrEmpty is loaded. The placeholder shows
        // while it loads and the same default image shows if the load fails.
        if (StringUtils.notNullOrEmpty(category.getIcon())) {
            Picasso.with(context)
                    .load(category.getIcon())
                    .placeholder(R.mipmap.img_defualt)
                    .error(R.mipmap.img_defualt)
                    .into(viewHolder.image);
        } else {
            // Cancelling first stops a load still pending from the row's previous category from
            // replacing the default image when it arrives.
            Picasso.with(context).cancelRequest(viewHolder.image);
            viewHolder.image.setImageResource(R.mipmap.img_defualt);
        }


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only null decides the branch, so a category with an empty child list still opens
                // the second-level screen.
                if(categories.get(position).getChild_category() != null){
                        Intent intent = new Intent(context, FtxCommodityClassificationTwoActivity.class);
                        // The new-task flag lets startActivity work when the context passed in is
                        // not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("name", categories.get(position).getName());
                        bundle.putSerializable("Child_category", categories.get(position).getChild_category());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                }else {
                    //跳转商品
                    Intent intent = new Intent(context, FtxCommodityGoodsActivity.class);
                    // The goods screen receives the category id under the key "id".
                    intent.putExtra("id", categories.get(position).getId());
                    context.startActivity(intent);

                }

            }
        });

        return convertView;
    }

    class CategoryViewHolder {
        ImageView image;
        TextView name;
    }
}
