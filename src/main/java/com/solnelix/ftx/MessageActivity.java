/*
 * Shows a two-tab message screen. The launch intent's "messageType" picks the title, and one
 * MessageFragment is built per tab with a status code (1 unread, 2 read) plus that type. The
 * fragments go into a pager linked to the tab strip. The tabs and viewpager fields must already be
 * bound when initData runs, since it uses them directly.
 */
package com.solnelix.ftx;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.garnobex.lib.alpha.base.XFragmentAdapter;
import com.solnelix.ftx.fragments.MessageFragment;
import com.solnelix.ftx.utils.BaseActivity;

public class MessageActivity extends BaseActivity {


    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    int messageType;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing extra defaults to 1, the system-notice title; any value outside 1 to 3 keeps
        // the generic message-centre title set just before the switch.
        messageType = getIntent().getIntExtra("messageType", 1);
        setTitle("消息中心");
        switch (messageType) {
            case 1:
                setTitle("系统通知");
                break;
            case 2:
                setTitle("财富变更");
                break;
            case 3:
                setTitle("订单提醒");
                break;
        }

        XFragmentAdapter mTabsAdapter = new XFragmentAdapter(getSupportFragmentManager());

        // 1: unread messages
        Fragment sf = MessageFragment.newInstance(1, messageType);
        mTabsAdapter.addFragment(sf, "未读消息");

        // 2: read messages
        Fragment sfd = MessageFragment.newInstance(2, messageType);
        mTabsAdapter.addFragment(sfd, "已读消息");


        viewpager.setAdapter(mTabsAdapter);
        // Must come after setAdapter, because setupWithViewPager builds its tabs from the
        // adapter's pages and their titles.
        tabs.setupWithViewPager(viewpager);

    }

    @Override
    public int getLayoutId() {
        return R.layout.ftx_activity_information;
    }


}
