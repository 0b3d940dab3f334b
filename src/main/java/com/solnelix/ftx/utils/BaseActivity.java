/*
 * Base screen that the app's activities extend. initData pulls shared objects from the
 * WxApplication: Gson, the two API clients, the config preferences, the city history and a loading
 * dialog. It also sets up the optional toolbar and registers the activity with AppManager, which
 * onDestroy undoes. Most other members read fields set only in initData, so it has to have run
 * first. An account-switch handoff runs across several methods: checkMobile saves a pending
 * mobile/token from incoming intents, and showSwitch later consumes them and either signs in
 * through AutoSignIn or opens SignInActivity. The getJump and jump2 methods send the same extras
 * to companion apps.
 */
package com.solnelix.ftx.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garnobex.lib.alpha.mvc.XActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.solnelix.ftx.R;
import com.solnelix.ftx.SignInActivity;
import com.solnelix.ftx.dialog.CommonAlertDialog;
import com.solnelix.ftx.dialog.LoadingDialog;
import com.solnelix.ftx.event.SignInEvent;
import com.solnelix.ftx.models.City;
import com.solnelix.ftx.models.UserInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends XActivity {


    /**
     * The four views are optional bindings, because a layout may lack any of them; setUpToolbar
     * and setTitle null-check each one before using it.
     */
    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @Nullable
    @BindView(R.id.toolbar_title)
    protected TextView tvTitle;
    @Nullable
    @BindView(R.id.back_tittle_bar_middle_text)
    protected TextView tvTitleMiddle;
    @Nullable
    @BindView(R.id.back_tittle_bar_back)
    protected ImageView imgToolBack;

    /**
     * Returned by getLocation; nothing in this class assigns it, so it stays null unless a
     * subclass sets it.
     */
    protected AMapLocation mAMapLocation = null;
    protected Context mContext;
    protected Context mAppContext;
    public Gson mGson;
    public FtxApi mFtxApi;
    public Ftx2Api mFtx2Api;
    public SharedPreferences mSharedPreferences;
    public Intent mIntent;
    public WxApplication mApp;
    public City mCity;
    public int mCityId = 0;
    public int mAreaId = 0;
    public String mCityName = "";
    public String mAreaName = "";
    public String mLocationErrorString = "";
    protected String mLongitude = "";
    protected String mLatitude = "";
    protected Boolean mHasCartGoods = false;
    protected Boolean mHasMessage = false;
    protected String mCurrentProvince = "四川省";
    /**
     * Built from the runtime class, so log lines carry the concrete screen's name rather than
     * BaseActivity.
     */
    protected final String Tag = this.getClass().getSimpleName();

    protected String mUserPushToken = "";
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = null;
    /**
     * Loaded in initData from the "first_location" preference, defaulting to true when the key is
     * absent.
     */
    public boolean mFirstLocation = true;
    AMapLocationClientOption mLocationOption;
    /**
     * Shared list taken from the application in initData, most recent first and capped at three
     * entries by pushHistoryCities.
     */
    ArrayList<City> mHistoryCities;
    CommonAlertDialog customAlertDialog;
    LoadingDialog mDialog;
    private long mLastBackClickTime = 0;

    /**
     * Only delegates to the superclass; all shared setup happens in initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens a Umeng analytics session for this screen; onPause closes it, so the two calls
        // must stay paired.
        MobclickAgent.onResume( this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause( this);
    }

    public AMapLocation getLocation() {
        return mAMapLocation;
    }

    /**
     * Moves a city to the front of the history, matching by name. If the name is already present
     * its entry is removed first; otherwise a full list drops its third entry. Example: [A,B,C]
     * plus D gives [A,B] then [D,A,B]; [A,B,C] plus B gives [A,C] then [B,A,C]. The list is then
     * saved as JSON under "history_cities" with a synchronous commit.
     */
    public void pushHistoryCities(City city) {
        int index = -1;
        for (City c : mHistoryCities) {
            // When several entries share the name, the last match wins, because the loop keeps
            // overwriting index.
            if (c.getName().equals(city.getName())) {
                index = mHistoryCities.indexOf(c);
            }
        }
        if (index >= 0) {
            mHistoryCities.remove(index);
        } else {
            if (mHistoryCities.size() >= 3) {
                mHistoryCities.remove(2);
            }
        }
        mHistoryCities.add(0, city);
        mApp.mSharedPreferences.edit().putString("history_cities", mGson.toJson(mHistoryCities))
                .commit();
    }

    public String getUserPushToken() {
        return mUserPushToken;
    }

    public void setUserPushToken(String token) {
        mUserPushToken = token;
    }


    /**
     * Reads the preference rather than the mLongitude field, and returns an empty string when no
     * value has been stored.
     */
    public String getLongitude() {
        return mSharedPreferences.getString("longitude", "");
    }

    public String getLatitude() {
        return mSharedPreferences.getString("latitude", "");
    }


    /**
     * Refreshes the cached field from preferences on every call, so changes written by other
     * screens are seen.
     */
    public Boolean getHasCartGoods() {
        mHasCartGoods = mSharedPreferences.getBoolean("has_cart_goods", false);
        return mHasCartGoods;
    }

    public Boolean getHasMessage() {
        mHasMessage = mSharedPreferences.getBoolean("has_message", false);
        return mHasMessage;
    }

    /**
     * Writes only the preference; the cached field is updated on the next getter call.
     */
    public void setHasCartGoods(Boolean bool) {

        mSharedPreferences.edit().putBoolean("has_cart_goods", bool).commit();
    }

    public void setHasMessage(Boolean bool) {
        mSharedPreferences.edit().putBoolean("has_message", bool).commit();
    }

    /**
     * Does nothing before initData has created the dialog, or while it is already showing, so
     * repeated calls never stack dialogs.
     */
    public void showLoadingDialog() {
        if (mDialog == null || mDialog.isShowing()) {
            return;
        }
        mDialog.show();
    }

    public void showLoadingDialog(String tip) {
        if (mDialog == null || mDialog.isShowing()) {
            return;
        }
        mDialog.setTipText(tip);
        mDialog.show();
    }

    public void hideLoadingDialog() {
        if (mDialog == null || !mDialog.isShowing()) {
            return;
        }
        mDialog.dismiss();
    }

    Dialog alertDialog;

    /**
     * Keeps the dialog in a field so the confirm-button listener can dismiss it; confirming also
     * finishes this activity.
     */
    public void showAlertDialog(String msg) {
        alertDialog = customAlertDialog.show(msg, null, null, true);
        alertDialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
    }


    /**
     * A null token counts as signed out. The current screen finishes so that Back from sign-in
     * does not return to it.
     */
    public void checkLogin() {
        if (mApp.getUserToken() == null) {
            startActivity(new Intent(mContext, SignInActivity.class));
            finish();
        }
    }

    public void checkLogin(Intent intent) {
        if (mApp.getUserToken() == null) {
            startActivity(intent);
            finish();
        }
    }

    public String getUserToken() {
        return mApp.getUserToken();
    }

    public UserInfo getUserInfo() {
        return mApp.getUserInfo();
    }


    /**
     * When a permission request made with this code is granted, onRequestPermissionsResult opens
     * the contact picker with request code 1001.
     */
    public static final int REQUEST_CODE_CONTACTS = 103;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CONTACTS:
                // An empty result array occurs when the request is interrupted, so it is treated
                // like a denial and shows the settings hint.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请在设置中授权读取联系人", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 1001);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * Returns true below Android M. On M and later it uses Context.checkSelfPermission when the
     * app targets M or higher, and PermissionChecker otherwise.
     */
    public boolean selfPermissionGranted(String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;
        // Stays 0 if the package lookup fails, which sends an M+ device down the PermissionChecker
        // branch.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= Android M, we can
                // use Context#checkSelfPermission
                result = checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < Android M, we have to use PermissionChecker
                result = PermissionChecker.checkSelfPermission(this, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog still showing while the activity goes away, then removes the
        // activity from AppManager, matching putActivity in initData.
        hideLoadingDialog();
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 使状态栏透明
     */
    public void useTranslucentStatusBar() {

        // 首先判断需不需要全透明
        if (getUseTranslucentStatusBar() && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // These layout flags let content draw under the status bar, which the transparent
            // colour set below then exposes.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色，表示这个window负责画sys bar背景。
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * Returns false here, so useTranslucentStatusBar does nothing unless a screen overrides this
     * to return true.
     */
    public boolean getUseTranslucentStatusBar() {
        return false;
    }


    /**
     * Records a pending account switch when the intent's "checkMobile" extra is non-empty and
     * either no user is signed in or the signed-in mobile differs. The mobile and token go into
     * preferences for showSwitch to consume.
     */
    private void checkMobile(Intent in) {
        String mobile = in.getStringExtra("checkMobile");
        String token = in.getStringExtra("token");
        Log.d("devfix", "mobile=" + mobile);
        if (StringUtils.notNullOrEmpty(mobile)) {
            if (mApp.getUserInfo() == null) {
                mSharedPreferences.edit().putString("need_switch_mobile",
                        mobile).commit();
                mSharedPreferences.edit().putString("need_switch_token",
                        token).commit();
            } else {
                if (!mApp.getUserInfo().getMobile().equals(mobile)) {
                    mSharedPreferences.edit().putString("need_switch_mobile",
                            mobile).commit();
                    mSharedPreferences.edit().putString("need_switch_token",
                            token).commit();
                }
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs before setIntent so the new intent is inspected, and getIntent afterwards returns
        // it.
        checkMobile(intent);
        setIntent(intent);
        Log.d("devfix", "onNewIntent");
    }

    /**
     * Passes the mobile as the "mobile" extra so the sign-in screen receives it.
     */
    public void RouteToSignIn(Context ctx, String mobile) {
        Intent intent = new Intent(ctx, SignInActivity.class);
        intent.putExtra("mobile", mobile);
        startActivity(intent);
    }

    /**
     * The token and mobile are committed at once, but getUserData is asynchronous. SignInEvent is
     * therefore posted before "user_info" is saved, and subscribers cannot rely on it yet.
     */
    public void AutoSignIn(String mobile, String token) {
        getUserData(token);
        mApp.getAuthSharedPreferences().edit().putString("token", token)
                .commit();
        mApp.getAuthSharedPreferences().edit()
                .putString("mobile_history", mobile).commit();
        PrefUtils.getInstance().setSigninRole("0", BaseActivity.this);
        /** 发送登录消息**/
        EventBus.getDefault().post(new SignInEvent());
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs before mApp and the preferences are assigned below, so toolbar setup must not
        // depend on them.
        setUpToolbar();
        useTranslucentStatusBar();

        // Uses the base context, not the activity, so dialogs cannot be shown through mContext.
        mContext = getBaseContext();
        /** 一、获取公用数据 **/
        mIntent = getIntent();
        mAppContext = getApplicationContext();
        mApp = (WxApplication) getApplication();
        mGson = mApp.mGson;
        mFtxApi = mApp.mFtxApi;
        mFtx2Api = mApp.mFtx2Api;
        mSharedPreferences = mApp.getConfigSharedPreferences();
        mHasCartGoods = mSharedPreferences.getBoolean("has_cart_goods", false);
        mHasMessage = mSharedPreferences.getBoolean("has_message", false);
        mHistoryCities = mApp.getHistoryCities();
        // Touching outside does not close the loading dialog, but cancelling it (for example with
        // Back) finishes the whole activity.
        mDialog = new LoadingDialog(this, R.style.custom_dialog);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        mDialog.setTipText("");
        customAlertDialog = new CommonAlertDialog(this);

        mApp.updateFtxGoodsCategoryList();

        mFirstLocation = mSharedPreferences.getBoolean(
                "first_location", true);
        AppManager.getInstance().putActivity(this);

        Log.d("devfix", "base onCreate");
        // Runs last because checkMobile needs mApp and mSharedPreferences, both assigned above.
        checkMobile(this.getIntent());
    }

    /**
     * Clears the title views and routes both the toolbar navigation icon and the custom back image
     * to onBackPressed.
     */
    protected void setUpToolbar() {
        if (toolbar != null) {
            setTitle("");
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        if (imgToolBack != null) {
            imgToolBack.setOnClickListener(v -> onBackPressed());
        }

    }


    /**
     * Overloads the framework setTitle with a String parameter and writes to whichever custom
     * title views the layout has; the setTitle("") call in setUpToolbar lands here.
     */
    protected void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        if (tvTitleMiddle != null) {
            tvTitleMiddle.setText(title);
        }
    }

    /**
     * Returns 0 here; each screen supplies its own layout by overriding this.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Reads the pending switch and clears it before the user answers, so the prompt appears only
     * once. The lambda uses the captured copies. With a token it signs in automatically; without
     * one it opens sign-in pre-filled with the mobile.
     */
    public void showSwitch() {
        final String mobile = mSharedPreferences.getString(
                "need_switch_mobile", "");
        final String token = mSharedPreferences.getString("need_switch_token",
                "");
        if (StringUtils.notNullOrEmpty(mobile)) {

            DialogManager.LOVE.showAlertDialog(this, "切换账号", "是否将账号切换为：" + mobile, (dialog, which) -> {
                if (StringUtils.notNullOrEmpty(token)) {
                    AutoSignIn(mobile, token);
                } else {
                    RouteToSignIn(this, mobile);
                }
            });
            mSharedPreferences.edit().putString("need_switch_mobile", "")
                    .commit();
            mSharedPreferences.edit().remove("need_switch_mobile").commit();
            mSharedPreferences.edit().putString("need_switch_token", "")
                    .commit();
            mSharedPreferences.edit().remove("need_switch_token").commit();


        }
    }


    /**
     * 获取用户信息
     */
    private void getUserData(String userToken) {
        // On success the returned user is saved as JSON under "user_info" in the auth preferences.
        // A server error shows its message, and a transport failure shows a busy toast.
        mFtx2Api.getUserInfo(userToken).enqueue(new ApiCallback<DictResponse<UserInfo>>(mContext) {
            @Override
            public void onSuccess(DictResponse<UserInfo> userInfoResponse) {
                //保存返回结果
                mApp.getAuthSharedPreferences().edit().putString("user_info", mGson.toJson(userInfoResponse.getResult()))
                        .commit();
            }

            @Override
            public void onError(int errno, String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<DictResponse<UserInfo>> call, Throwable t) {
                Log.e(Tag, t.getMessage() + "");
                Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void bindPush(String r) {
        // Binds the push id stored under "push_user_id" to the current user token, with platform
        // "android" and the given value. An errno of 0 means success.
        mFtx2Api.postUserBind(mApp.getUserToken(), mApp.getAuthSharedPreferences().getString("push_user_id", ""), "android", r).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == 0) {
                        Log.e(Tag, "推送绑定成功");
                    } else {
                        Log.e(Tag, response.body().getErrmsg());
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(Tag, t.getMessage() + "");
            }
        });
    }

    /**
     * Returns null when the companion app is not installed, after offering a dialog that opens its
     * download page, so callers must null-check. When a user is signed in, it adds the
     * checkMobile, token and uid extras under the same names checkMobile reads.
     */
    public Intent getJumpUnionIntent() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                "com.garnobex.union");
        if (intent == null) {
            DialogManager.LOVE.showAlertDialogBase(this, "温馨提示", "尚未安装福到家app，请前往安装", "前往安装", "取消", (dialog, which) -> {
                Uri uri = Uri
                        .parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.garnobex.union");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            });
        } else {
            if (mApp.getUserInfo() != null) {

                intent.putExtra("checkMobile", mApp.getUserInfo()
                        .getMobile());
                intent.putExtra("token", mApp.getUserInfo().getToken());
                intent.putExtra("uid", mApp.getUserInfo().getUid());
                Log.d("devfix", "checkMobile  uid=" + mApp.getUserInfo().getMobile());
                Log.d("devfix", "checkMobile  token=<hidden>");
                Log.d("devfix", "checkMobile  uid=" + mApp.getUserInfo().getUid());
            }

        }
        return intent;
    }

    /**
     * Same flow as getJumpUnionIntent, aimed at the other companion package.
     */
    public Intent getJumpShopIntent() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                "com.garnobex.shop");
        if (intent == null) {
            DialogManager.LOVE.showAlertDialogBase(this, "温馨提示", "尚未安装福到店app，请前往安装", "前往安装", "取消", (dialog, which) -> {
                Uri uri = Uri
                        .parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.garnobex.shop");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            });
        } else {
            if (mApp.getUserInfo() != null) {

                intent.putExtra("checkMobile", mApp.getUserInfo()
                        .getMobile());
                intent.putExtra("token", mApp.getUserInfo().getToken());
                intent.putExtra("uid", mApp.getUserInfo().getUid());
                Log.d("devfix", "checkMobile  uid=" + mApp.getUserInfo().getMobile());
                Log.d("devfix", "checkMobile  token=<hidden>");
                Log.d("devfix", "checkMobile  uid=" + mApp.getUserInfo().getUid());
            }

        }
        return intent;
    }

    public void jump2Union(Intent intent) {
        // The launch intent only tests whether the app is installed; the caller's intent is the
        // one started.
        Intent intentBaseUnion = context.getPackageManager().getLaunchIntentForPackage(
                "com.garnobex.union");
        if (intentBaseUnion == null) {
            DialogManager.LOVE.showAlertDialogBase(this, "温馨提示", "尚未安装福到家app，请前往安装", "前往安装", "取消", (dialog, which) -> {
                Uri uri = Uri
                        .parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.garnobex.union");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            });
        } else {
            // setFlags replaces any flags the caller set. Failures to start are caught and only
            // printed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void jump2Shop(Intent intent) {
        // Same install check and launch as jump2Union, aimed at the other companion package.
        Intent intentBaseUnion = context.getPackageManager().getLaunchIntentForPackage(
                "com.garnobex.shop");
        if (intentBaseUnion == null) {
            DialogManager.LOVE.showAlertDialogBase(this, "温馨提示", "尚未安装福到店app，请前往安装", "前往安装", "取消", (dialog, which) -> {
                Uri uri = Uri
                        .parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.garnobex.shop");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            });
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 短信验证
     */
    public Call<BaseResponse> smsSendNew(String mobile, int type, String captchaToken) {
        // The signature is the MD5 of mobile, type as decimal text, and a fixed suffix joined
        // together. The call is returned without being enqueued, so the caller has to enqueue it.
        String sig = AliPayRsa.getMD5(mobile + type + "YOUR_SMS_SIGN_SALT");
        return mFtx2Api.postCaptchaSendNew(mobile, type, captchaToken, sig);
    }

    /**
     * Below Lollipop this does nothing; on Lollipop and later it sets a fade as the shared-element
     * enter transition.
     */
    public void setupTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            getWindow().setSharedElementEnterTransition(fade);
        }
    }

}
