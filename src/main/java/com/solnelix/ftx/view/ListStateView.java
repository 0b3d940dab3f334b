/*
 * Shows one fixed, centred grey message in a vertical layout, to stand in for a list that has no
 * content; nothing here changes the text later, so it is set only once in the constructor.
 */
package com.solnelix.ftx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表状态视图：列表没有内容时代替列表显示的提示
 */
public class ListStateView extends LinearLayout {

    public ListStateView(Context context) {
        this(context, null);
    }

    public ListStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        TextView msgView = new TextView(context);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        msgView.setTextColor(0xFF888888);
        msgView.setText("暂无数据");
        addView(msgView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
