/*
 * Lists distributors in a RecyclerView, each row showing a name, a sales count and a round avatar
 * loaded through Picasso and resized to 60 dp. Every distributor gets a row. The row at position 0
 * is marked with its own background colour and a badge, while all other rows get the plain
 * background and no badge.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.models.FtxDistributor;
import com.solnelix.ftx.utils.DensityUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ResellerAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private ResellerClickListener listener;
    Context context;
    ArrayList<FtxDistributor> resellers;
    String defaultImageUrl = "http://img.shop.example/images/8d36a07301aea3c/a4af3866aaf64c24a9408d472bd0da71_160X160.jpg";

    public ResellerAdapter(Context context, ArrayList<FtxDistributor> resellers) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.resellers = resellers;
    }

    @Override
    public ResellerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ftx_item_main_reseller, parent, false);
        return new ResellerViewHolder(view);
    }

    public void setListener(ResellerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ResellerViewHolder holder = (ResellerViewHolder) holder1;
        final FtxDistributor distributor = resellers.get(position);

        holder.name.setText(distributor.getName());
        // The %d conversion prints the sales count as a decimal integer after the fixed label.
        holder.sales.setText(String.format("销量:%d",distributor.getSales()));
        // A null or empty URL is swapped for a non-empty string, so the image chain never
        // receives a null or empty string.
        String avatarUrl = distributor.getAvatar();
        if (avatarUrl == null || avatarUrl.length()==0)
            avatarUrl = "nourl";
        // The default image serves as both the placeholder and the error image, so while an avatar
        // loads, and if it cannot be loaded, the default shows.
        Picasso.with(context).load(avatarUrl)
                .placeholder(R.mipmap.img_defualt)
                .error(R.mipmap.img_defualt)
                .resize(DensityUtil.dip2px(context,60), DensityUtil.dip2px(context,60))
                .into(holder.avatar);

        // Both branches set the background and the badge, because a recycled holder may have shown
        // the first row before.
        if (position == 0) {
            holder.container.setBackgroundColor(Color.parseColor("#FFEFF2"));
            holder.firstBadge.setVisibility(View.VISIBLE);
        } else {
            holder.container.setBackgroundColor(Color.parseColor("#F6F6F6"));
            holder.firstBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // No cap applies, unlike the goods adapters: the count equals the size of the list.
        return resellers.size();
    }

    public class ResellerViewHolder extends RecyclerView.ViewHolder {
        public TextView sales;
        public TextView name;
        public LinearLayout container;
        public ImageView firstBadge;
        public CircleImageView avatar;

        /**
         * Looks up each view once per holder, so binding does no view lookups.
         */
        public ResellerViewHolder(View view1) {
            super(view1);
            sales = (TextView) view1.findViewById(R.id.reseller_text);
            name = (TextView) view1.findViewById(R.id.reseller_name);
            avatar = (CircleImageView) view1.findViewById(R.id.reseller_avatar);
            container = (LinearLayout) view1.findViewById(R.id.layout);
            firstBadge = (ImageView) view1.findViewById(R.id.iv_first);
        }
    }

    public interface ResellerClickListener {
        void onItemClick(View v, int pos);

    }

}
