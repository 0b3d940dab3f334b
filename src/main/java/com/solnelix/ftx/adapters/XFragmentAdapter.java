package com.solnelix.ftx.adapters;

import android.support.v4.app.FragmentManager;

/**
 * The app's name for the library's pager adapter; all behaviour is in
 * com.garnobex.lib.alpha.base.XFragmentAdapter.
 */
public class XFragmentAdapter extends com.garnobex.lib.alpha.base.XFragmentAdapter {

    public XFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
