/*
 * Shows a goods item's reviews in three tabs, good, medium and poor, each a CommentFragment
 * created with level 3, 2 or 1. initData sets the title "all reviews", keeps the goods_id extra in
 * the public goodsId field, builds the pager and then ties the tabs to it. setupFragments must run
 * before setupWithViewPager so the tabs take the adapter's titles. setTabTitle lets other code
 * rename a tab later.
 */
package com.solnelix.ftx.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.XFragmentAdapter;
import com.solnelix.ftx.fragments.CommentFragment;
import com.solnelix.ftx.utils.BaseActivity;

public class FtxGoodsCommentActivity extends BaseActivity {
    public String goodsId;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    XFragmentAdapter pagerAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle("全部评价");
        goodsId = getIntent().getStringExtra("goods_id");
        setupFragments();
        tabs.setupWithViewPager(viewpager);
    }

    private void setupFragments() {
        pagerAdapter = new XFragmentAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(CommentFragment.newInstance(3), "好评");
        pagerAdapter.addFragment(CommentFragment.newInstance(2), "中评");
        pagerAdapter.addFragment(CommentFragment.newInstance(1), "差评");
        viewpager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three fragments alive while swiping.
        viewpager.setOffscreenPageLimit(3);
    }

    public void setTabTitle(int position, String title) {
        // getTabAt returns null outside 0 to 2, so position must be one of the three tabs.
        tabs.getTabAt(position).setText(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ftx_activity_goods_comment;
    }

}
