// Stand-in for the Meiqia customer-service SDK's chat screen (not served by any registry; the chat service
// can't be had): shows the visitor's details that the app handed over in the intent (customized id, client
// info 用户名 and tel) and says that chat is not available here.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.Map;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addLine(layout, "在线客服暂不可用");
        String id = getIntent().getStringExtra(MQIntentBuilder.CUSTOMIZED_ID);
        if (id != null) {
            addLine(layout, "访客：" + id);
        }
        Map<?, ?> info = (Map<?, ?>) getIntent().getSerializableExtra(MQIntentBuilder.CLIENT_INFO);
        if (info != null) {
            addLine(layout, "用户名：" + info.get("用户名"));
            addLine(layout, "电话：" + info.get("tel"));
        }
        setContentView(layout);
    }

    private void addLine(LinearLayout layout, String text) {
        TextView line = new TextView(this);
        line.setText(text);
        line.setPadding(24, 24, 24, 0);
        layout.addView(line);
    }
}
