/*
 * Shows one row per goods comment. getView reuses a recycled row and its ViewHolder, then sets the
 * user name, the avatar through Picasso and the content. It also builds a line from the formatted
 * time followed by the comment's attributes, and gives the row's nested list a new
 * FtxGoodsReplyAdapter over that comment's replies. The activity passed in serves as the context
 * for inflation and image loading.
 */
package com.solnelix.ftx.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxGoodsCommentActivity;
import com.solnelix.ftx.models.FtxCartGoodsAttr;
import com.solnelix.ftx.models.FtxGoodsComment;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.widgets.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FtxGoodsCommentAdapter extends BaseAdapter {
    FtxGoodsCommentActivity activity;
    ArrayList<FtxGoodsComment> comments;

    public FtxGoodsCommentAdapter(FtxGoodsCommentActivity activity, ArrayList<FtxGoodsComment> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == view) {
            view = LayoutInflater.from(activity).inflate(R.layout.ftx_adapter_goods_comment, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        FtxGoodsComment comment = comments.get(i);
        holder.markItemName.setText(comment.getUser_name());
        if (StringUtils.notNullOrEmpty(comment.getUser_avatar())) {
            Picasso.with(activity).load(comment.getUser_avatar()).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt)
                    .resize(DensityUtil.dip2px(activity, 40), DensityUtil.dip2px(activity, 40))
                    .into(holder.markItemPortrait);
        } else {
            // With no avatar URL, a load still pending on the recycled portrait is cancelled so
            // that it cannot overwrite the default image set next.
            Picasso.with(activity).cancelRequest(holder.markItemPortrait);
            holder.markItemPortrait.setImageResource(R.mipmap.img_defualt);
        }
        holder.markItemContent.setText(comment.getContent());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Seconds become milliseconds as in the time field: the decimal string round trip yields a
        // long, and 1500000000 becomes 1500000000000 before formatting.
        String sj =sdf.format(new Date(Long.parseLong(String.format("%d", comment.getTime())) * 1000));
        // Each attribute adds four spaces and then key:value, so attributes color red and size M
        // give the time followed by "    color:red    size:M". Because sj starts again from the
        // formatted time on each call, a recycled row keeps no earlier attributes.
        for (FtxCartGoodsAttr options:comment.getAttr()){
            sj = sj + "    "+options.getKey()+":"+options.getValue();
        }
        holder.markItemTime.setText(sj);


        // A fresh reply adapter is made on every call, so the nested list shows this row's replies
        // rather than those of the row it was recycled from.
        FtxGoodsReplyAdapter adapte = new FtxGoodsReplyAdapter(activity,comments.get(i).getReply());
        holder.shangpingList.setAdapter(adapte);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.mark_item_portrait)
        CircleImageView markItemPortrait;
        @BindView(R.id.mark_item_name)
        TextView markItemName;
        @BindView(R.id.mark_item_content)
        TextView markItemContent;
        @BindView(R.id.mark_item_time)
        TextView markItemTime;
        @BindView(R.id.shangping_list)
        MyListView shangpingList;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
