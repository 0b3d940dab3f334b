/*
 * Feeds a RecyclerView with up to eight goods covers, each loaded through Picasso and resized to
 * 150 dp square, falling back to the default image when there is no cover. A tap on the cover
 * image tags the row with its goods item and passes the row and its current layout position to the
 * LikeClickListener set through setListener. That listener is called without a null check, so it
 * needs to be set first.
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
import com.solnelix.ftx.models.FtxGoods;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.StringUtils;

import java.util.ArrayList;

public class LikeAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private LikeClickListener listener;
    Context context;
    ArrayList<FtxGoods> goods;
    String defaultImageUrl = "http://img.shop.example/images/8d36a07301aea3c/54bb2bb86529466d8ebbf5f661afede0_160X160.jpg";

    public LikeAdapter(Context context, ArrayList<FtxGoods> goods) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.goods = goods;
    }

    @Override
    public LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView, and the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.ftx_item_main_like, parent, false);
        return new LikeViewHolder(view);
    }

    public void setListener(LikeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        LikeViewHolder holder = (LikeViewHolder) holder1;
        final FtxGoods good = goods.get(position);

        // With no cover, the image view shows the default image.
        if (StringUtils.notNullOrEmpty(good.getCover())) {
            Picasso.with(context).load(good.getCover())
                    .placeholder(R.mipmap.img_defualt)
                    .error(R.mipmap.img_defualt)
                    .resize(DensityUtil.dip2px(context,150), DensityUtil.dip2px(context,150))
                    .into(holder.image);
        } else {
            // Cancelling first stops a load started for this holder's earlier item from later
            // replacing the default image.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.mipmap.img_defualt);
        }
        holder.image.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                // Read when the click happens, so the position matches the row's place in the
                // current layout.
                int position = holder.getLayoutPosition();
                // The goods item rides on the row's tag, so the listener can get it from the view
                // it receives.
                holder.itemView.setTag(good);

                listener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the row count at eight: 10 goods give 8 rows, and 3 goods give 3.
        return goods.size() <= 8 ? goods.size() : 8;
    }

    public class LikeViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public LikeViewHolder(View view1) {
            super(view1);
            image = (ImageView) view1.findViewById(R.id.like_image);
        }
    }

    public interface LikeClickListener {
        void onItemClick(View v, int pos);

    }

}
