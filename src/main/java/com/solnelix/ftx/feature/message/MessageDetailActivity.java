/*
 * Shows one message's title, time and summary, taken from the intent extras. If the screen was
 * opened from the unread list, it tells the server the message was read. When the server reports
 * success, a RefreshEvent is posted on the EventBus so that subscribed screens reload.
 */
package com.solnelix.ftx.feature.message;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.solnelix.ftx.R;
import com.solnelix.ftx.events.RefreshEvent;
import com.solnelix.ftx.models.Message;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseCallback;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One message, passed as the "Message" extra. When "readType" says it came from the unread list,
 * it is marked as read and a RefreshEvent makes the message lists reload.
 */
public class MessageDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("消息详情");
        // The extra is required: a missing Message gives null and fails at the first getter below.
        Message message = (Message) getIntent().getSerializableExtra("Message");
        // The default is TYPE_READ, so an intent without "readType" never triggers markAsRead.
        int readType = getIntent().getIntExtra("readType", Ftx2Api.READ_Type.TYPE_READ);
        ((TextView) findViewById(R.id.message_title)).setText(message.getTitle());
        ((TextView) findViewById(R.id.message_time)).setText(TimeUtils.getTime(message.getTime()));
        ((TextView) findViewById(R.id.message_content)).setText(message.getSummary());
        if (readType == Ftx2Api.READ_Type.TYPE_UNREAD) {
            markAsRead(message);
        }
    }

    private void markAsRead(Message message) {
        mFtx2Api.markAsRead(getUserToken(), message.getId()).enqueue(new BaseCallback<ListResponse<Message>>(this) {
            @Override
            public void onResponse(Call<ListResponse<Message>> call, Response<ListResponse<Message>> response) {
                super.onResponse(call, response);
                // The event is posted only for a 2xx status with errno equal to the SUCCESS
                // ordinal.
                if (response.isSuccessful() && response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                    EventBus.getDefault().post(new RefreshEvent());
                }
            }

            @Override
            public void onFailure(Call<ListResponse<Message>> call, Throwable t) {
                // A failure is only logged. The message stays unread on the server and no refresh
                // is posted.
                Log.e(Tag, "============" + t.getMessage());
            }
        });
    }
}
