/*
 * Lets the user rate and comment on each goods item of one order, then sends one comment request
 * per item. onCreate reads the order from the "order_info" JSON extra, shows the shop name and
 * binds a list adapter. Each row writes its rating and text into the shared levels and comments
 * maps, keyed by order goods id. The submit button needs a level for every goods item and sends
 * requests only for items not in postedGoodsIds, counting them in pendingComments. Each callback
 * calls onCommentDone, which closes the screen with result code 1 once the count reaches zero and
 * nothing in that round failed.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.models.FtxOrdinaryGoods;
import com.solnelix.ftx.models.FtxOrdinaryOrder;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.widgets.MyListView;

import java.util.HashMap;
import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxUserOrderCommentActivity extends BaseActivity {
    private TextView titleView;
    private ImageView backView;
    private Intent intent;
    private FtxOrdinaryOrder order;
    private TextView commentButton;
    private MyListView goodsList;
    private ImageView shopAvatar;
    private TextView shopNameView;
    /**
     * Rating per order goods id, written only by a row's radio listener, so its size is the number
     * of distinct goods rated so far.
     */
    private HashMap<String, Integer> levels;
    /**
     * Comment text per order goods id, rewritten after every edit; a goods whose field was never
     * edited has no entry.
     */
    private HashMap<String, String> comments;
    private CommentAdapter adapter;
    /**
     * Requests still in flight; raised once per request sent and lowered once per callback in
     * onCommentDone.
     */
    private int pendingComments;
    /**
     * Reset at each submit and set by any error callback, so only a round with no failures closes
     * the screen.
     */
    private boolean commentFailed;
    /**
     * Goods ids whose comment the server accepted, so a later press after a partial failure
     * resends only the rest.
     */
    private HashSet<String> postedGoodsIds = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order_comment);

        titleView = (TextView) findViewById(R.id.titlebar_tv_title);
        titleView.setText("发表评论");

        backView = (ImageView) findViewById(R.id.titlebar_iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        intent = getIntent();
        order = mGson.fromJson(intent.getStringExtra("order_info"),
                new TypeToken<FtxOrdinaryOrder>() {
                }.getType());

        commentButton = (TextView) findViewById(R.id.comment_btn);

        // 商品列表
        goodsList = (MyListView) findViewById(R.id.comment_list);

        // 店铺相关
        shopAvatar = (ImageView) findViewById(R.id.user_order_comment_shop_avatar);
        shopNameView = (TextView) findViewById(R.id.user_order_comment_shop_name);
        shopNameView.setText(order.getShop_name());
        // 评价相关
        comments = new HashMap<>();
        levels = new HashMap<>();

        adapter = new CommentAdapter();
        goodsList.setAdapter(adapter);

        // 提交评论
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares counts of keys. For example, an order with 3 goods where only 2 rows
                // were rated gives 2 != 3, so the toast shows and nothing is sent.
                if (levels.size() != order.getGoods().size()) {
                    Toast.makeText(mContext, "请给全部商品评级", Toast.LENGTH_SHORT).show();
                } else {
                    // One request is sent per goods not yet posted, each showing the loading
                    // dialog and each hiding it when it completes. The screen closes once all of
                    // them have succeeded.
                    commentFailed = false;
                    for (final FtxOrdinaryGoods og : order.getGoods()) {
                        if (postedGoodsIds.contains(og.getOrder_goods_id())) {
                            continue;
                        }
                        // Callbacks are delivered later on the main thread, which is busy running
                        // this loop, so the count covers every request of the round before any of
                        // them can lower it.
                        pendingComments++;
                        showLoadingDialog();

                        // May be null when the row's text was never edited.
                        String content = comments.get(og.getOrder_goods_id());
                        int level = levels.get(og.getOrder_goods_id());

                        mFtx2Api.postOrderComment(getUserToken(), order.getId(),
                                og.getOrder_goods_id(),
                                level, content)
                                .enqueue(new Callback<BaseResponse>() {
                                    @Override
                                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                        if (response.isSuccessful()) {
                                            // Success is the errno matching the ordinal of
                                            // ERRNO.SUCCESS; any other value counts as a failure
                                            // and shows the server's message.
                                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                                postedGoodsIds.add(og.getOrder_goods_id());
                                            } else {
                                                commentFailed = true;
                                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            commentFailed = true;
                                            Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                                        }
                                        // Hides once per request, matching the one
                                        // showLoadingDialog call made for it.
                                        hideLoadingDialog();
                                        onCommentDone();
                                    }

                                    @Override
                                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                                        Log.d(Tag, "" + t.getMessage());
                                        commentFailed = true;
                                        Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                                        hideLoadingDialog();
                                        onCommentDone();
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Runs once per finished request, whether it succeeded or not. For example, with 3 requests
     * where the second fails, the count goes 3→2→1→0, but commentFailed keeps the screen open. On
     * the next press only the failed goods is resent, and its success takes the count from 1 to 0
     * and finishes.
     */
    private void onCommentDone() {
        pendingComments--;
        if (pendingComments == 0 && !commentFailed) {
            Toast.makeText(mContext, "感谢, 你的评论成功发表", Toast.LENGTH_SHORT).show();
            // The caller sees result code 1 only after all comments succeeded.
            setResult(1, intent);
            finish();
        }
    }

    /**
     * One row per goods item. Positions map straight onto order.getGoods() indices, and the item
     * id is the position itself.
     */
    class CommentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return order.getGoods().size();
        }

        @Override
        public Object getItem(int position) {
            return order.getGoods().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder vh;
            // Row views are looked up once on inflation and cached in the tag; recycled rows reuse
            // them.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_user_order_comment, parent, false);
                vh.portrait = (ImageView) convertView.findViewById(R.id.my_all_orders_child_item_portrait);
                vh.nameView = (TextView) convertView.findViewById(R.id.my_all_orders_child_name);
                vh.descView = (TextView) convertView.findViewById(R.id.my_all_orders_child_tem_description);
                vh.priceView = (TextView) convertView.findViewById(R.id.my_all_orders_child_item_price_number);
                vh.oldPriceView = (TextView) convertView.findViewById(R.id.my_all_orders_child_item_old_price);
                vh.countView = (TextView) convertView.findViewById(R.id.my_all_orders_child_number);
                vh.levelGroup = (RadioGroup) convertView.findViewById(R.id.user_order_comment_level_group);
                vh.inputView = (EditText) convertView.findViewById(R.id.user_order_comment_input);
                convertView.setTag(vh);
            } else vh = (ViewHolder) convertView.getTag();

            final FtxOrdinaryGoods goods = order.getGoods().get(position);
            // An empty cover URL skips loading and shows the default image, so a recycled row
            // does not keep the picture it showed before.
            if (!goods.getCover().isEmpty()) {
                Picasso.with(mContext).load(goods.getCover()).into(vh.portrait);
            } else {
                Picasso.with(mContext).cancelRequest(vh.portrait);
                vh.portrait.setImageResource(R.mipmap.img_defualt);
            }
            vh.nameView.setText(goods.getName());
            vh.descView.setText(goods.getIntro());
            vh.priceView.setText(goods.getDisplayAmount());
            vh.oldPriceView.setText(goods.getOld_price());
            // Quantity shown with an "x" prefix, for example 2 becomes "x2".
            vh.countView.setText(String.format("x%d", goods.getQuantity()));
            // Strike-through is added to the paint's existing flags.
            vh.oldPriceView.getPaint().setFlags(vh.oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 删除线

            // Replaced on every bind so it captures this row's goods. The soso radio maps to level
            // 2, the good radio to 3, and any other checked id to 1.
            vh.levelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int level = 1;
                    switch (checkedId) {
                        case R.id.comment_soso_radio:
                            level = 2;
                            break;
                        case R.id.comment_good_radio:
                            level = 3;
                            break;
                    }
                    levels.put(goods.getOrder_goods_id(), level);
                }
            });

            // The previous watcher must go before setText, or restoring this goods' text into a
            // recycled field would be written into the comment of the goods the row showed before.
            if (vh.inputWatcher != null) {
                vh.inputView.removeTextChangedListener(vh.inputWatcher);
            }
            // An absent entry passes null, which empties the field.
            vh.inputView.setText(comments.get(goods.getOrder_goods_id()));
            vh.inputWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    comments.put(goods.getOrder_goods_id(), s.toString());
                }
            };
            vh.inputView.addTextChangedListener(vh.inputWatcher);

            return convertView;
        }

        /**
         * Besides the row views, holds the row's current text watcher so the next bind can detach
         * it.
         */
        public class ViewHolder {
            ImageView portrait;
            TextView nameView;
            TextView descView;
            TextView priceView;
            TextView oldPriceView;
            TextView countView;
            RadioGroup levelGroup;
            EditText inputView;
            TextWatcher inputWatcher;
        }
    }
}
