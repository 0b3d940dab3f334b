/*
 * Feeds a RecyclerView with up to six goods, each row showing a cover loaded through Picasso and
 * resized to 200 dp square, along with the goods name and intro. Tapping anywhere on a row tags it
 * with its goods item and passes the row and its current layout position to the HotClickListener
 * set through setListener. That listener is called without a null check, so it needs to be set
 * before any row is tapped.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.models.FtxGoods;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.StringUtils;

import java.util.ArrayList;

public class HotAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private HotClickListener listener;
    Context context;
    ArrayList<FtxGoods> goods;
    String defaultImageUrl = "http://img.shop.example/images/8d36a07301aea3c/a4af3866aaf64c24a9408d472bd0da71_160X160.jpg";

    public HotAdapter(Context context, ArrayList<FtxGoods> goods) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.goods = goods;
    }

    @Override
    public HotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView, and the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.ftx_item_main_hot, parent, false);
        return new HotViewHolder(view);
    }

    public void setListener(HotClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        HotViewHolder holder = (HotViewHolder) holder1;
        final FtxGoods good = goods.get(position);

        // With no cover, the image view shows the default image.
        if (StringUtils.notNullOrEmpty(good.getCover())) {
            Picasso.with(context).load(good.getCover())
                    .placeholder(R.mipmap.img_defualt)
                    .error(R.mipmap.img_defualt)
                    .resize(DensityUtil.dip2px(context,200), DensityUtil.dip2px(context,200))
                    .into(holder.image);
        } else {
            // Cancelling first stops a load started for this holder's earlier item from later
            // replacing the default image.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.mipmap.img_defualt);
        }
        holder.title.setText(good.getName());
        holder.text.setText(good.getIntro());
        holder.itemView.setOnClickListener(new View.OnClickListener()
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
        // Caps the row count at six: 9 goods give 6 rows, and 4 goods give 4.
        return goods.size() <= 6 ? goods.size() : 6;
    }

    public class HotViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView text;
        public ImageView image;

        public HotViewHolder(View view1) {
            super(view1);
            image = (ImageView) view1.findViewById(R.id.hot_imageview);
            title = (TextView) view1.findViewById(R.id.hot_title);
            text = (TextView) view1.findViewById(R.id.hot_text);
        }
    }

    public interface HotClickListener {
        void onItemClick(View v, int pos);

    }

}
