/*
 * Adds no behaviour: its three constructors pass straight to NoScrollListView, so this class only
 * makes that list available under the widgets package.
 */
package com.solnelix.ftx.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.solnelix.ftx.view.NoScrollListView;

/**
 * 嵌套用的ListView，展开全部条目；行为即 {@link NoScrollListView}
 */
public class MyListView extends NoScrollListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
