/*
 * Member-centre screen hosting a single FtxUserCenterFragment in a view pager with a translucent
 * status bar. It calls showSwitch on every resume and exits the whole app only when back is
 * pressed twice within one second.
 */
package com.solnelix.ftx.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.XFragmentAdapter;
import com.solnelix.ftx.fragments.FtxUserCenterFragment;
import com.solnelix.ftx.utils.AppManager;
import com.solnelix.ftx.utils.BaseActivity;

/**
 * 会员中心
 */

public class FtxUserCenterActivity extends BaseActivity {


    @BindView(R.id.view_pager)
    AHBottomNavigationViewPager viewPager;

    XFragmentAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_usercenter_for_dist);
        ButterKnife.bind(this);

        setupViewPager();

    }

    @Override
    public boolean getUseTranslucentStatusBar() {
        return true;
    }

    private void setupViewPager() {
        // The adapter and its fragment are created only once and reused if setup runs again.
        if (pagerAdapter == null) {
            pagerAdapter = new XFragmentAdapter(getSupportFragmentManager());
            pagerAdapter.addFragment(FtxUserCenterFragment.newInstance(), "");
        }
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation.
        showSwitch();
    }

    /**
     * Time of the last back press that showed the toast; 0 means none yet.
     */
    long lastBackPressed = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // For example, a press at t shows the toast; a second press at t+800 ms exits through
            // AppManager, while one at t+1500 ms shows the toast again and resets the time.
            // Returning true consumes the key, so the activity never finishes through the normal
            // back path.
            if (System.currentTimeMillis() - lastBackPressed > 1000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressed = System.currentTimeMillis();
            } else {
                AppManager.getInstance().AppExit(getBaseContext());
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
