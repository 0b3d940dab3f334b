package com.solnelix.ftx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的GridView：嵌在ScrollView/ListView中时展开全部行，由外层负责滚动
 */
public class NoScorllGridView extends GridView {

    public NoScorllGridView(Context context) {
        super(context);
    }

    public NoScorllGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScorllGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge size makes the grid measure every row instead of the one
        // row it gets under an UNSPECIFIED parent. The top two bits are the spec mode, hence >> 2.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
