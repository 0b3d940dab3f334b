package com.solnelix.ftx.adapters;

import android.widget.BaseAdapter;

/**
 * Adapter of an order's evaluation list. FtxOrderEvaluationgoodAdapter, the adapter of one
 * order's goods rows, is handed the adapter it belongs to under this type; nothing else of it is
 * used, so what it lists is left to its subclass.
 */
public abstract class FtxOrderEvaluationAdapter extends BaseAdapter {
}
