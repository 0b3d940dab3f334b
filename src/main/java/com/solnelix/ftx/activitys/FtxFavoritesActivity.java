/*
 * Shows the user's goods and store favorites as two pages of a ViewPager that are kept in sync
 * with a two-button radio group. Choosing a radio button moves the pager, and selecting a page
 * checks the matching button and sets the right title button to "完成" or "编辑" from that fragment's
 * editMode. Tapping the right title button switches between those two labels and turns edit mode
 * on or off for the fragment on the current page. The pager adapter points goodsFragment and
 * storeFragment at the fragment instances it actually shows, so the edit-mode calls reach the
 * visible pages.
 */
package com.solnelix.ftx.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.ftx.R;
import com.solnelix.ftx.fragments.FtxGoodsFavoritesFragment;
import com.solnelix.ftx.fragments.FtxStoreFavoritesFragment;
import com.solnelix.ftx.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FtxFavoritesActivity extends BaseActivity {
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Page order is fixed by the order of adding in initViews: index 0 is goods and index 1 is
     * store. The radio listener, the page listener and instantiateItem all depend on that order.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * The fragments are created with the activity; when the pager restores earlier instances, the
     * adapter points these fields at the instances actually shown.
     */
    FtxGoodsFavoritesFragment goodsFragment = new FtxGoodsFavoritesFragment();
    FtxStoreFavoritesFragment storeFragment = new FtxStoreFavoritesFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_favorates);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        titlebarTvTitle.setText("收藏夹");
        titlebarTvRight.setVisibility(View.VISIBLE);
        titlebarTvRight.setText("编辑");
        fragments.add(goodsFragment);
        fragments.add(storeFragment);
        viewPager.setAdapter(new FavoritesPagerAdapter(getSupportFragmentManager()));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_goods:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_store:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        });

        // Keeps the radio group and the right button text in step when the user swipes between
        // pages instead of tapping a button.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.rb_goods);
                        if (goodsFragment.editMode) {
                            titlebarTvRight.setText("完成");
                        } else {
                            titlebarTvRight.setText("编辑");
                        }
                        break;
                    case 1:
                        radioGroup.check(R.id.rb_store);
                        if (storeFragment.editMode) {
                            titlebarTvRight.setText("完成");
                        } else {
                            titlebarTvRight.setText("编辑");
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This runs after the radio listener is attached, so checking goods also moves the pager
        // to page 0.
        radioGroup.check(R.id.rb_goods);
    }

    @OnClick({R.id.titlebar_iv_back, R.id.titlebar_tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_iv_back:
                finish();
                break;
            case R.id.titlebar_tv_right:
                // The edit state is read from the button's own label. "编辑" means edit mode is off,
                // so a tap turns it on for the current page's fragment, and any other label turns
                // it off.
                if (titlebarTvRight.getText().toString().equals("编辑")) {
                    titlebarTvRight.setText("完成");
                    if (viewPager.getCurrentItem() == 0) {
                        goodsFragment.setEditMode(true);
                    } else {
                        storeFragment.setEditMode(true);
                    }
                } else {
                    titlebarTvRight.setText("编辑");
                    if (viewPager.getCurrentItem() == 0) {
                        goodsFragment.setEditMode(false);
                    } else {
                        storeFragment.setEditMode(false);
                    }
                }
                break;
        }
    }

    /**
     * Serves the fragments list by position, and updates the two fragment fields from whichever
     * instance it returns.
     */
    class FavoritesPagerAdapter extends FragmentPagerAdapter {
        public FavoritesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class may return a fragment that the FragmentManager already holds rather
            // than calling getItem. Storing it here keeps the fields pointing at the shown
            // instance. Any position other than 0 is treated as the store page.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                goodsFragment = (FtxGoodsFavoritesFragment) fragment;
            } else {
                storeFragment = (FtxStoreFavoritesFragment) fragment;
            }
            return fragment;
        }
    }
}
