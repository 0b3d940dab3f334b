/*
 * A generic base that sits over BaseRecyclerAdapter and only forwards its four constructor shapes
 * (head view plus data, data alone, layout id plus data, context plus an int plus data) to it.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseRecyclerAdapter<T> {

    public BaseListAdapter(View headView, List<T> data) {
        super(headView, data);
    }
    public BaseListAdapter(List<T> data) {
        super(data);
    }
    public BaseListAdapter(int layoutId, List<T> data) {
        super(layoutId, data);
    }

    public BaseListAdapter(Context context, int i, List<T> data) {
        super(context, i, data);
    }


}
