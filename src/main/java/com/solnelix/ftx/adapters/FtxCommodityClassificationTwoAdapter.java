/*
 * Feeds a list of FtxCategory items to an AdapterView, one row per category showing its name and a
 * Glide-loaded image. getView inflates a row only when no recycled view is passed in, and keeps a
 * ButterKnife-bound ViewHolder in the view's tag so that recycled rows skip the view lookups. The
 * list is stored by reference, not copied.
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

public class FtxCommodityClassificationTwoAdapter extends BaseAdapter {
    List<FtxCategory> categories;
    Context context;

    public FtxCommodityClassificationTwoAdapter(Context context, List<FtxCategory> categories) {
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
        // The row id is just the position, so the ids follow positions rather than categories when
        // the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ftx_adapter_commodity_classification_two, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
           holder = (ViewHolder) convertView.getTag();
        }
        FtxCategory category = categories.get(position);
        holder.twoLeibie.setText(category.getName());
        // getImg() must not return null here; an empty string takes the default-image branch.
        if (category.getImg().length() != 0) {
            Glide.with(context).load(category.getImg()).centerCrop().crossFade().placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt).into(holder.twoImg);
        } else {
            // Clearing first stops a load still running for this recycled row's previous category
            // from later replacing the default image.
            Glide.clear(holder.twoImg);
            holder.twoImg.setImageResource(R.mipmap.img_defualt);
        }
        return convertView;
    }
    static class ViewHolder{
        @BindView(R.id.two_img)
        ImageView twoImg;
        @BindView(R.id.two_leibie)
        TextView twoLeibie;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
