/*
 * Pages a ViewPager through a fixed list of ready-made views. instantiateItem adds the view for a
 * position to the container and returns that same view as the page key, so isViewFromObject can
 * match by identity. destroyItem removes the view again. Views are never created here.
 */
package com.solnelix.ftx.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FirstPageCategoryViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<View> pageViews;

    public FirstPageCategoryViewPagerAdapter(Context context, List<View> pageViews) {
        this.context = context;
        this.pageViews=pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
