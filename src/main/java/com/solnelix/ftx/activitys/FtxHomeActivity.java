/*
 * Runs the app's main screen, where a four-tab bottom bar drives a view pager of four fragments by
 * shared index. A tab tap moves the pager, except the fourth tab: with no user info it opens
 * sign-in and the tab stays unselected. An intent extra "returnInt", set by launch and read in
 * onNewIntent, picks a tab. Each onStart on API 23+ requests location, phone-state and
 * external-storage permissions that are not yet granted, and the result callback shows a toast for
 * each one still denied. Back twice within a second exits the app, and returned scene data opens a
 * goods detail page in place of this screen.
 */
package com.solnelix.ftx.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.solnelix.ftx.R;
import com.solnelix.ftx.SignInActivity;
import com.solnelix.ftx.adapters.XFragmentAdapter;
import com.solnelix.ftx.fragments.FtxCommodityClassificationOneFragment;
import com.solnelix.ftx.fragments.FtxSalesTodayFragment;
import com.solnelix.ftx.fragments.FtxUserCenterFragment;
import com.solnelix.ftx.fragments.FtxWebMainFragment;
import com.solnelix.ftx.utils.AppManager;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.VersionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FtxHomeActivity extends BaseActivity implements SceneRestorable{


    AHBottomNavigation bottomNavigation;
    AHBottomNavigationViewPager viewPager;

    /**
     * Tab order here must match the fragment order in setupViewPager, because a tab position is
     * used directly as the pager index.
     */
    List<AHBottomNavigationItem> tabItems = new ArrayList<AHBottomNavigationItem>();
    FtxWebMainFragment webMainFragment;
    FtxCommodityClassificationOneFragment classificationFragment;
    FtxSalesTodayFragment salesTodayFragment;
    FtxUserCenterFragment userCenterFragment;
    XFragmentAdapter fragmentAdapter;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    long                 lastBackPressTime = 0;
    SharedPreferences prefs;
    /**
     * Matched by the camera branch of onRequestPermissionsResult.
     */
    static public final int CAMERA_REQUEST_CODE = 111;
    /**
     * Passed to requestPermissions in onStart and matched in onRequestPermissionsResult.
     */
    private final int PERMISSION_REQUEST_CODE = 124;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_home);
        viewPager = (AHBottomNavigationViewPager) findViewById(R.id.view_pager);
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        // Binds annotated views after setContentView so that the layout already exists; viewPager
        // and bottomNavigation are looked up by hand just above.
        ButterKnife.bind(this);
        // The preferences file name includes the app version, so each version keeps its own
        // values.
        prefs = getSharedPreferences("name_" + VersionUtils.getVersion(this), 0);
        boolean isFirst = prefs.getBoolean("name", true);
        if (!isFirst) {
        }
        // The pager must be set up before the activity can show tab content, and the tab listener
        // uses viewPager, which is assigned above.
        setupTabs();
        setupViewPager();
        setupTransition();
    }

    @Override
    public boolean getUseTranslucentStatusBar() {
        return true;
    }

    private void setupTabs() {

        // Positions 0 to 3 follow the order of the adds; position 3 is the one gated on login in
        // the tab listener.
        tabItems.add(new AHBottomNavigationItem("首页", R.drawable.ftx_home_table_home, R.color.colorPrimary));
        tabItems.add(new AHBottomNavigationItem("分类", R.drawable.ftx_home_table_class, R.color.colorPrimary));
        tabItems.add(new AHBottomNavigationItem("进口商品", R.drawable.ftx_home_table_today, R.color.colorPrimary));
        tabItems.add(new AHBottomNavigationItem("个人中心", R.drawable.ftx_home_table_mine, R.color.colorPrimary));
        bottomNavigation.addItems(tabItems);
        bottomNavigation.setForceTint(true);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setColored(false);
        bottomNavigation.setAccentColor(getResources().getColor(R.color.colorPrimary));
        bottomNavigation.setInactiveColor(getResources().getColor(R.color.font_exdark));
        // Returning false from this listener leaves the previous tab highlighted; returning true
        // accepts the new tab.
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Tapping the fourth tab with no user info opens SignInActivity and returns false,
                // so neither the bar nor the pager moves off the current tab.
                if (position == 3 && mApp.getUserInfo() == null) {//如果点击的是我的页面且未登录,需要登陆
                    Intent i = new Intent(FtxHomeActivity.this, SignInActivity.class);
                    i.putExtra("isTwo", true);
                    i.putExtra("isMain", true);
                    FtxHomeActivity.this.startActivity(i);
                    return false;
                }

                if (viewPager.getCurrentItem() == position && position == 2) {
                }
                // Passing false jumps straight to the page without the swipe animation.
                viewPager.setCurrentItem(position, false);
                return true;
            }
        });
    }

    private void setupViewPager() {
        // The adapter and its four fragments are created only once, and each fragment is also kept
        // in its own field.
        if (null == fragmentAdapter) {
            fragmentAdapter = new XFragmentAdapter(getSupportFragmentManager());
            fragmentAdapter.addFragment(webMainFragment = FtxWebMainFragment.newInstance(), "");
            fragmentAdapter.addFragment(classificationFragment = FtxCommodityClassificationOneFragment.newInstance(), "");
            fragmentAdapter.addFragment(salesTodayFragment = FtxSalesTodayFragment.newInstance(), "");
            fragmentAdapter.addFragment(userCenterFragment = FtxUserCenterFragment.newInstance(), "");
        }
        // A limit of 4 covers the three pages beside the current one, so all four fragments stay
        // alive.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(fragmentAdapter);
    }


    /**
     * NEW_TASK lets a non-activity context start this screen, and "returnInt" carries the tab
     * index that onNewIntent applies.
     */
    public static void launch(int value, Context context) {
        Intent i = new Intent(context, FtxHomeActivity.class);
        i.putExtra("returnInt", value);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag;
        // Only the key-down half of a back press counts. Presses at 5000 ms and 5600 ms differ by
        // 600, which is at most 1000, so the app exits; presses at 5000 ms and 6200 ms show the
        // toast again. The event is consumed either way, so the default back handling never runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 1000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else
                AppManager.getInstance().AppExit(getBaseContext());
            flag = true;
        } else
            flag = super.dispatchKeyEvent(event);
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {//授权结果回调
        switch (requestCode) {
            // An empty grantResults, as happens when the request is interrupted, is treated as a
            // denial.
            case CAMERA_REQUEST_CODE:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请授权使用相机", Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSION_REQUEST_CODE:
                // All three permissions start as GRANTED, so any permission left out of this
                // request, because onStart found it already granted, counts as granted; the loop
                // then overwrites the entries with the real results.
                HashMap<String, Integer> permissionsState = new HashMap<String, Integer>();
                permissionsState.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                permissionsState.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                permissionsState.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // The loop reads grantResults at the same index as permissions, so it relies on
                // the two arrays being the same length.
                for (int i = 0; i < permissions.length; i++) {
                    permissionsState.put(permissions[i], grantResults[i]);
                    Log.d("lchfix", "grantResults" + permissions[i] + "=" + grantResults[i]);
                }
                // PERMISSION_GRANTED is 0, so each comparison with 0 tests for granted. For
                // example, if only READ_PHONE_STATE was requested and denied (-1), only the
                // phone-information toast appears.
                if (permissionsState.get(Manifest.permission.ACCESS_FINE_LOCATION) == 0
                        && permissionsState.get(Manifest.permission.READ_PHONE_STATE) == 0
                        && permissionsState.get(Manifest.permission.READ_EXTERNAL_STORAGE) == 0) {
                } else {
                    if (permissionsState.get(Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
                        Toast.makeText(this, "请授权使用定位", Toast.LENGTH_SHORT).show();
                    }
                    if (permissionsState.get(Manifest.permission.READ_PHONE_STATE) != 0) {
                        Toast.makeText(this, "请授权获取手机信息", Toast.LENGTH_SHORT).show();
                    }
                    if (permissionsState.get(Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
                        Toast.makeText(this, "请授权读取外置储存", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * Adds the permission to the list when it is not granted. Returns false only when it is not
     * granted and no rationale should be shown, which Android reports both before the first
     * request and after a permanent denial. Below API 23 it returns true and adds nothing.
     */
    private boolean collectUngrantedPermission(List<String> permissionsState, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsState.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) {
                Log.d("lchfix", "should  " + permission);
                return false;//不用弹出权限索取框的永久无权限
            }
        }
        return true;
    }

    @Override
    public void onStart() {//需要授权的有定位、电话、存储卡读取权限
        super.onStart();
        // onStart runs every time the activity becomes visible, so still-ungranted permissions are
        // requested again each time the user returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> neverAskPermissions = new ArrayList<String>();
            List<String> needAskPermissions = new ArrayList<String>();
            if (!collectUngrantedPermission(needAskPermissions, Manifest.permission.ACCESS_FINE_LOCATION))
                neverAskPermissions.add("定位");
            if (!collectUngrantedPermission(needAskPermissions, Manifest.permission.READ_PHONE_STATE))
                neverAskPermissions.add("获取手机信息");
            if (!collectUngrantedPermission(needAskPermissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                neverAskPermissions.add("读取外置存储");
            }
            // Nothing is requested when all three permissions are already granted.
            if (needAskPermissions.size() > 0) {
                if (neverAskPermissions.size() > 0) {
                    requestPermissions(needAskPermissions.toArray(new String[needAskPermissions.size()]), PERMISSION_REQUEST_CODE);
                } else {
                    requestPermissions(needAskPermissions.toArray(new String[needAskPermissions.size()]), PERMISSION_REQUEST_CODE);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("returnInt")) {
            // A missing value cannot reach here because of hasExtra; the views are null-checked in
            // case they are not yet bound.
            int value = intent.getIntExtra("returnInt", 0);
            if (viewPager != null && bottomNavigation != null) {
                // The pager and the bar are both set so that the highlighted tab matches the page
                // shown.
                viewPager.setCurrentItem(value, false);
                bottomNavigation.setCurrentItem(value);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        showSwitch();
    }


    @Override
    public void onReturnSceneData(Scene scene) {
        // The scene parameters "goods_id" and "share" are cast to String and passed on as the
        // detail extras "goods_id" and "goods_share_from".
        String goods_id = (String) scene.params.get("goods_id");
        String share = (String) scene.params.get("share");
        Intent intent = new Intent(mContext, FtxGoodsDetailsActivity.class);
        intent.putExtra("goods_id", (String) scene.params.get("goods_id"));
        intent.putExtra("goods_share_from",  (String) scene.params.get("share"));
        Log.d("lchfix", "goods_id=" + goods_id);
        Log.d("lchfix", "share=" + share);
        // Any open sign-in screen is closed, the details page is started, and this activity then
        // finishes, so back from details does not return here.
        AppManager.getInstance().finishActivity(SignInActivity.class);
        startActivity(intent);
        finish();
    }

}
