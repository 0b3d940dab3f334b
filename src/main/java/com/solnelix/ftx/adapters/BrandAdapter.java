/*
 * Feeds a RecyclerView with up to eight goods covers, each loaded through Picasso into an image
 * resized to 150 dp square. A tap on a cover tags the row view with its goods item and hands the
 * view and its layout position to the BrandClickListener given through setListener. That listener
 * is called without a null check, so it needs to be set before the first tap.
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

public class BrandAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private BrandClickListener listener;
    Context context;
    ArrayList<FtxGoods> goods;

    public BrandAdapter(Context context, ArrayList<FtxGoods> goods) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.goods = goods;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView, and the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.ftx_item_main_brand, parent, false);
        return new BrandViewHolder(view);
    }

    public void setListener(BrandClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        BrandViewHolder holder = (BrandViewHolder) holder1;
        final FtxGoods good = goods.get(position);

        // With no cover, any pending load is cancelled and the image view shows the default image.
        if (StringUtils.notNullOrEmpty(good.getCover())) {
            Picasso.with(context).load(good.getCover())
                    .placeholder(R.mipmap.img_defualt)
                    .error(R.mipmap.img_defualt)
                    .resize(DensityUtil.dip2px(context,150), DensityUtil.dip2px(context,150))
                    .into(holder.image);
        } else {
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.mipmap.img_defualt);
        }
        holder.image.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, so it reflects where the row sits
                // now rather than where it was when bound.
                int position = holder.getLayoutPosition();
                // The goods item travels on the row view's tag, so the listener can read it back
                // from the view it receives.
                holder.itemView.setTag(good);

                listener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the row count at eight: 12 goods give 8 rows, and 5 goods give 5.
        return goods.size() <= 8 ? goods.size() : 8;
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public BrandViewHolder(View view1) {
            super(view1);
            image = (ImageView) view1.findViewById(R.id.brand_imageview);
        }
    }

    public interface BrandClickListener {
        void onItemClick(View v, int pos);

    }

}
