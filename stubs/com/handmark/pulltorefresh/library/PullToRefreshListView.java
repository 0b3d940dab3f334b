// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library):
// PullToRefreshListView, a pull-to-refresh layout holding a ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context, attrs);
        lv.setId(android.R.id.list);
        // As in the library, the list holds a (here empty) loading header, so item positions
        // count it as row 0.
        lv.addHeaderView(new android.widget.FrameLayout(context), null, false);
        return lv;
    }
}
