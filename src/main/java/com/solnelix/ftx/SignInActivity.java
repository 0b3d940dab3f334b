/*
 * Sign-in screen that pages between a password form and an SMS-code form. Its tabs choose the
 * role, member, vendor or union, that both forms sign in as. onCreate takes the mobile number from
 * the intent or the stored history, builds the pager and links tab selection to both forms. It
 * then clears stored user info, token, addresses and the saved role, so sign-in starts from an
 * empty session. onResume goes home when user info is still found and this is the task root, and
 * back always goes home.
 */
package com.solnelix.ftx;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.adapters.XFragmentAdapter;
import com.solnelix.ftx.listeners.ValueListener;
import com.solnelix.ftx.fragments.SignInWithCodeFragment;
import com.solnelix.ftx.fragments.SignInWithPwdFragment;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.PrefUtils;
import com.solnelix.ftx.view.NoScrollViewPager;

public class SignInActivity extends BaseActivity {
    Intent homeIntent;
    String mobile;

    /**
     * Role codes passed to the server and stored through PrefUtils. Tab positions 0, 1 and 2 map
     * to member, vendor and union in that order.
     */
    public static final String ROLE_UNION = "2";
    public static final String ROLE_VENDOR = "1";
    public static final String ROLE_MEMBER = "0";

    /**
     * Both forms are held as ValueListener so a tab change can push the chosen role into each one.
     * They are assigned in setupViewPager, which runs before the tab listener is attached.
     */
    ValueListener passwordTab;
    ValueListener codeTab;
    SignInWithCodeFragment codeFragment;

    @BindView(R.id.sign_in_viewpager) NoScrollViewPager viewPager;
    @BindView(R.id.sign_in_tablayout) TabLayout tabLayout;

    @BindView(R.id.tv_switch_code) TextView tvSwitchCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_login);
        ButterKnife.bind(this);
        mobile = getIntent().getStringExtra("mobile");
        if (TextUtils.isEmpty(mobile)) {
            // An empty or missing mobile extra falls back to the number stored under
            // mobile_history, which may also be null.
            mobile = mApp.getAuthSharedPreferences().getString("mobile_history", null);
        }

        setupViewPager();
        tabLayout.addTab(tabLayout.newTab().setText("会员登录"));

        tabLayout.addTab(tabLayout.newTab().setText("品牌商家登录"));
        tabLayout.addTab(tabLayout.newTab().setText("联盟商家登录"));
        // Attached after all three tabs are added, so selecting the first tab automatically does
        // not notify the forms. They start with ROLE_MEMBER from newInstance instead.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    passwordTab.onValueChanged(SignInActivity.ROLE_MEMBER);
                    codeTab.onValueChanged(SignInActivity.ROLE_MEMBER);
                } else if (tab.getPosition() == 1) {
                    passwordTab.onValueChanged(SignInActivity.ROLE_VENDOR);
                    codeTab.onValueChanged(SignInActivity.ROLE_VENDOR);
                } else if (tab.getPosition() == 2) {
                    passwordTab.onValueChanged(SignInActivity.ROLE_UNION);
                    codeTab.onValueChanged(SignInActivity.ROLE_UNION);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Each removal commits separately. User info and token are cleared in the auth
        // preferences, and user info and token are also removed from this activity's own
        // preferences.
        mApp.getAuthSharedPreferences().edit().remove("user_info").commit();
        mApp.getAuthSharedPreferences().edit().remove("token").commit();
        mSharedPreferences.edit().remove("user_info").commit();

        // reset user address
        mApp.setUserAddress(null);
        mApp.setUserAddress2(null);

        // 清除本地存储的token
        mSharedPreferences.edit().remove("token").commit();

        // 清除切换角色所存储的tab位置信息
        PrefUtils.getInstance().removePrefKV(this, "signin_role");
    }


    /**
     * Builds the only two pages: index 0 is the password form and index 1 the code form, both
     * starting as member. toggleLoginMode relies on these indexes. An offscreen limit of 3 keeps
     * both pages alive.
     */
    public void setupViewPager() {
        XFragmentAdapter adapter = new XFragmentAdapter(getSupportFragmentManager());
        passwordTab = SignInWithPwdFragment.newInstance(mobile, SignInActivity.ROLE_MEMBER);
        adapter.addFragment((SignInWithPwdFragment)passwordTab, "会员登录");
        codeTab = SignInWithCodeFragment.newInstance(mobile, SignInActivity.ROLE_MEMBER);
        adapter.addFragment((SignInWithCodeFragment)codeTab, "会员登录");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
    }

    public void setCurrentPage(int newPage) {
        // Passing false switches pages without the smooth-scroll animation.
        viewPager.setCurrentItem(newPage, false);
    }

    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        boolean result = false;

        if (pKeyCode == KeyEvent.KEYCODE_BACK) {
            // 返回主页面
            startActivity(new Intent(mContext, FtxHomeActivity.class));
            finish();
        } else {
            result = super.onKeyDown(pKeyCode, pEvent);
        }

        return result;
    }

    @OnClick({R.id.login_toolbar_home_btn, R.id.tv_switch_code, R.id.login_registration})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_toolbar_home_btn:
                // 返回主页面
                startActivity(new Intent(mContext, FtxHomeActivity.class));
                finish();
                break;
            case R.id.login_registration:
                startActivity(new Intent(mContext, UserLicenceActivity.class));
                break;
            case R.id.tv_switch_code:
                toggleLoginMode();
                break;
        }
    }

    public void toggleLoginMode() {
        // The label text holds the mode. While it reads the SMS-login label, the password page is
        // showing, so a tap moves to page 1 and changes the label to offer password login; the
        // other branch does the reverse.
        if(tvSwitchCode.getText().equals("短信登录")){
            tvSwitchCode.setText("账号密码登录");
            setCurrentPage(1);
        }else{
            tvSwitchCode.setText("短信登录");
            setCurrentPage(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 如果已经登录
        if (getUserInfo() != null && isTaskRoot()) {
            homeIntent = new Intent(mContext, FtxHomeActivity.class);
            startActivity(homeIntent);
            finish();
        }
    }
}
