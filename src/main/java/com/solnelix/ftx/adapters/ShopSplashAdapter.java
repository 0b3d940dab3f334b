/*
 * Feeds a horizontal row of at most three shop images into a RecyclerView. The image view's width
 * from the inflated layout becomes each holder's base width. The first item is drawn at twice that
 * width and the others at the base width. Images load through Picasso, and taps are passed to a
 * listener registered with setItemClickListener.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.models.Splash;

import java.util.ArrayList;

public class ShopSplashAdapter extends RecyclerView.Adapter<ShopSplashAdapter.ShopViewHolder> {
    String defaultImageUrl = "http://img.shop.example/images/8d36a07301aea3c/a4af3866aaf64c24a9408d472bd0da71_160X160.jpg";
    private LayoutInflater inflater;
    Context context;
    ArrayList<Splash> splashes;
    private ShopItemClickListener itemClickListener;

    public ShopSplashAdapter(Context context, ArrayList<Splash> splashes) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.splashes = splashes;
    }

    public interface ShopItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(ShopItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.ftx_item_main_shop, parent, false);
        ShopViewHolder shopViewHolder = new ShopViewHolder(inflate);
        return shopViewHolder;
    }

    @Override
    public void onBindViewHolder(final ShopViewHolder holder, int position) {
        final Splash splash = splashes.get(position);
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        // With a base width of 120 px, item 0 gets 240 and the others 120; a non-positive base
        // width, such as a match_parent or wrap_content value, is never doubled.
        if (position == 0 && holder.baseWidth > 0) {
            layoutParams.width = holder.baseWidth * 2;
        } else {
            layoutParams.width = holder.baseWidth;
        }
        holder.image.setLayoutParams(layoutParams);
        Picasso.with(context).load(splash.getImg()).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time instead of capturing the bind-time value, so it
                // stays current if items shift.
                int position = holder.getLayoutPosition();
                // itemClickListener must be set before any tap, because it is called without a
                // null check.
                itemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the row at three items, whatever the list length; with five splashes only the first
        // three bind.
        if (splashes.size() > 3) {
            return 3;
        } else {
            return splashes.size();
        }
    }

    public static class ShopViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        final int baseWidth;

        public ShopViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.shop_image);
            // Taken from the inflated layout params before any bind changes them, so
            // onBindViewHolder can always scale from the original width.
            baseWidth = image.getLayoutParams().width;
        }
    }
}
