/*
 * Shows a store's details as two swipeable pages, comments first and store info second, kept in
 * step with a radio group above them. Checking a radio button moves the ViewPager to its page, and
 * selecting a page checks the matching button, so either control drives the other. The starting
 * page comes from the selectItem Intent extra. It is applied by checking its radio button after
 * both listeners are set.
 */
package com.solnelix.ftx.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.FtxMyPageAdapter;
import com.solnelix.ftx.fragments.FtxStoreCommentFragment;
import com.solnelix.ftx.fragments.FtxStoreDetailsFragment;
import com.solnelix.ftx.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FtxStoreDetailsActivity extends BaseActivity {

    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The order here fixes the page indexes: 0 is the comment fragment and 1 is the store details
     * fragment, matching both switches below.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Read from the selectItem extra, defaulting to 0; values other than 0 and 1 check no button.
     */
    int initialTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_storedetails);

        ButterKnife.bind(this);
        initialTab = getIntent().getIntExtra("selectItem",0);
        setupViews();
    }

    private void setupViews() {

        titlebarTvTitle.setText("商家详情");

        fragments.add(new FtxStoreCommentFragment());
        fragments.add(new FtxStoreDetailsFragment());

        viewPager.setAdapter(new FtxMyPageAdapter(getSupportFragmentManager(),fragments));

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_comment:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_store:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        });
        // When a button check moves the page, onPageSelected checks the same button again.
        // RadioGroup.check returns early for an id that is already checked, so the two listeners
        // do not loop.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.rb_comment);
                        break;
                    case 1:
                        radioGroup.check(R.id.rb_store);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This is done last so the checked-change listener is in place and turns the check into a
        // page change. For example, an initialTab of 1 checks rb_store and moves the pager to page
        // 1.
        switch(initialTab){
            case 0:
                radioGroup.check(R.id.rb_comment);
                break;
            case 1:
                radioGroup.check(R.id.rb_store);
                break;
        }
    }

    @OnClick(R.id.titlebar_iv_back)
    public void onClick() {
        finish();
    }

}
