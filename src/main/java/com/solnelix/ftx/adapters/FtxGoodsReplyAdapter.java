/*
 * Lists the shop's replies to a goods comment, one row per reply, with styled reply text and a
 * formatted time. getView reuses a recycled row's holder from its tag and fills it from the reply
 * at that position.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnelix.ftx.R;
import com.solnelix.ftx.models.FtxGoodsCommentReply;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FtxGoodsReplyAdapter extends BaseAdapter {

    Context context;


    /**
     * The list is kept by reference, not copied, so changes the caller makes show once the adapter
     * is refreshed.
     */
    List<FtxGoodsCommentReply> replies;

    public FtxGoodsReplyAdapter(Context context, List<FtxGoodsCommentReply> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder viewHolder;
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(context);
            v = vi.inflate(R.layout.ftx_adapter_goods_reply, null);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // The content goes through String.valueOf, so a null content shows as the text null.
        FtxGoodsCommentReply reply = replies.get(position);
        // Only the prefix is styled. The reply content is HTML-encoded before being appended to the
        // same HTML string, so any markup in it is shown as text.
        viewHolder.markItemContentShop.setText(Html.fromHtml("<font color=\"#E50B24\">" + "店铺回复" + "：" + "</font>" + "  :" + TextUtils.htmlEncode(String.valueOf(reply.getContent()))));
        // A new formatter is made for each row, using the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // getTime holds seconds. %d turns it into digits, which are parsed back to a long and
        // multiplied by 1000 to give Date its milliseconds, so 90 becomes 90000. %d needs an
        // integral type, or String.format throws.
        String time = formatter.format(new Date(Long.parseLong(String.format("%d", reply.getTime())) * 1000));
        viewHolder.markItemTimeShop.setText(time);
        return v;
    }

    static class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
        @BindView(R.id.mark_item_content_shop)
        TextView markItemContentShop;
        @BindView(R.id.mark_item_time_shop)
        TextView markItemTimeShop;
    }
}
