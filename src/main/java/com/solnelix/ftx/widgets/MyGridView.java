/*
 * Adds no behaviour: its three constructors pass straight to com.solnelix.ftx.view.MyGridView, so
 * this class only makes that grid available under the widgets package.
 */
package com.solnelix.ftx.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌套用的GridView；行为即 {@link com.solnelix.ftx.view.MyGridView}
 */
public class MyGridView extends com.solnelix.ftx.view.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
