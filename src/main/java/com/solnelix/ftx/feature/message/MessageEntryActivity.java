/*
 * Message-center screen with three category rows, each showing its unread count. initData finds
 * the three count views and wires each row to open MessageActivity with its category type.
 * onResume calls loadUnreadCount, whose response writes into those count views. This means the
 * counts are fetched again each time the screen resumes.
 */
package com.solnelix.ftx.feature.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.solnelix.ftx.MessageActivity;
import com.solnelix.ftx.R;
import com.solnelix.ftx.models.MessageCount;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseCallback;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.Ftx2Api;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 消息中心: one row per message category (system, wealth, order) with its unread count. A row
 * opens MessageActivity for that category's "messageType".
 */
public class MessageEntryActivity extends BaseActivity {

    /**
     * Found in initData and written only from loadUnreadCount's callback, so they must be set
     * before a response arrives.
     */
    TextView systemCount;
    TextView wealthCount;
    TextView orderCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_entry;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("消息中心");
        systemCount = (TextView) findViewById(R.id.tv_message_system_count);
        wealthCount = (TextView) findViewById(R.id.tv_message_wealth_count);
        orderCount = (TextView) findViewById(R.id.tv_message_order_count);
        // Each row passes its own category constant, so one openMessages serves all three rows.
        findViewById(R.id.layout_message_system).setOnClickListener(v -> openMessages(Ftx2Api.MESSAGE_Type.TYPE_SYSTEM));
        findViewById(R.id.layout_message_wealth).setOnClickListener(v -> openMessages(Ftx2Api.MESSAGE_Type.TYPE_WEALTH));
        findViewById(R.id.layout_message_order).setOnClickListener(v -> openMessages(Ftx2Api.MESSAGE_Type.TYPE_ORDER));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so counts drop after messages were read.
        loadUnreadCount();
    }

    private void openMessages(int messageType) {
        // The category is passed as the "messageType" int extra.
        startActivity(new Intent(this, MessageActivity.class).putExtra("messageType", messageType));
    }

    private void loadUnreadCount() {
        mFtx2Api.getUnreadCount(getUserToken()).enqueue(new BaseCallback<DictResponse<MessageCount>>(this) {
            @Override
            public void onResponse(Call<DictResponse<MessageCount>> call, Response<DictResponse<MessageCount>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // A non-2xx status skips this block and leaves the counts as they were. A
                    // non-success errno shows the server's errmsg instead.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // Assumed non-null: a success body without a result would fail at the
                        // getters below.
                        MessageCount count = response.body().getResult();
                        showCount(systemCount, count.getSystemCount());
                        showCount(wealthCount, count.getWealthCount());
                        showCount(orderCount, count.getOrderCount());
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DictResponse<MessageCount>> call, Throwable t) {
                // A failure is only logged, so the views keep whatever counts they last showed.
                Log.e(Tag, "============" + t.getMessage());
            }
        });
    }

    /**
     * Positive counts are shown as digits and anything else as blank, for example 3 gives "3" and
     * 0 gives "".
     */
    private void showCount(TextView view, int count) {
        view.setText(count > 0 ? String.valueOf(count) : "");
    }
}
