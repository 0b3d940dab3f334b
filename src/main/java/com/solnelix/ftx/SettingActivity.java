/*
 * Settings screen that ties each row of its layout to an action: the push toggle, showing and
 * clearing the cache size, feedback, about, an update check, sign-out and switching the signed-in
 * role. onCreate looks up the views and attaches listeners. setupRoleSwitches hides the row for
 * the role stored by PrefUtils and asks for confirmation before calling switchRole. switchRole,
 * sign-out and the update check call mFtx2Api; role switching and sign-out finish every activity
 * tracked by AppManager before starting the next screen. The shared dialog field holds whichever
 * confirmation dialog is showing, so its enter-button handler can dismiss it.
 */
package com.solnelix.ftx;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.activitys.FtxUserCenterActivity;
import com.solnelix.ftx.dialog.CommonAlertDialog;
import com.solnelix.ftx.models.Upgrade;
import com.solnelix.ftx.models.UserInfo;
import com.solnelix.ftx.utils.AppManager;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DialogManager;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.FileUtils;
import com.solnelix.ftx.utils.PrefUtils;
import com.solnelix.ftx.utils.Utils;
import com.solnelix.ftx.widgets.ScaledDialog;
import com.xiaomi.mipush.sdk.MiPushClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {
    private TextView titleText;
    private ImageView backButton;
    private ToggleButton pushSwitch;
    private Button signOutButton;
    /**
     * Holds the most recent confirmation dialog from dialogHelper. Each show overwrites it, and
     * the enter-button handlers read this field when tapped rather than a captured local.
     */
    Dialog dialog;
    CommonAlertDialog dialogHelper;

    /**
     * Filled by ButterKnife.bind in onCreate. These three rows must be bound before
     * setupRoleSwitches reads and hides them.
     */
    @BindView(R.id.system_setting_switch_role_bus)
    RelativeLayout relaRoleBus;
    @BindView(R.id.system_setting_switch_role_union)
    RelativeLayout relaRoleUnion;
    @BindView(R.id.system_setting_switch_role_vender)
    RelativeLayout relaRoleVender;

    private RelativeLayout feedbackLayout;
    private RelativeLayout clearCacheLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout updateLayout;

    /**
     * Shows the size of the external cache directory. After clearing it is set to a fixed text
     * rather than measured again.
     */
    TextView cacheSizeText;

    private int pendingRole;
    private String defaultRole = SignInActivity.ROLE_VENDOR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_setting);
        // Binding right after setContentView makes the @BindView rows exist before
        // setupRoleSwitches uses them below.
        ButterKnife.bind(this);

        // Copied into a final local so the anonymous push listener can capture it.
        final Context context=mContext;

        dialogHelper = new CommonAlertDialog(SettingActivity.this);

        titleText = (TextView) findViewById(R.id.back_tittle_bar_middle_text);
        pushSwitch = (ToggleButton) findViewById(R.id.push_switch);
        titleText.setText("系统设置");
        backButton = (ImageView) findViewById(R.id.back_tittle_bar_back);
        Log.d("lchfix", "role=" + PrefUtils.getInstance().getSigninRole(this));

        setupRoleSwitches();

        signOutButton = (Button) findViewById(R.id.sign_out);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity.this.finish();
            }
        });

        feedbackLayout = (RelativeLayout) findViewById(R.id.system_setting_feedback);
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent feedbackIntent = new Intent(SettingActivity.this, FeedbackActivity.class);
                feedbackIntent.putExtra("feedbackType", "2");
                startActivity(feedbackIntent);
            }
        });

        // The saved state is applied before the listener is attached, so restoring it does not
        // call MiPushClient. If the "push" key was never written, the toggle starts on.
        pushSwitch.setChecked(mSharedPreferences.getBoolean("push", true));
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Pauses or resumes MiPush delivery and records the choice under the same "push"
                // key read above. commit writes synchronously, so the value is stored before the
                // handler returns.
                if (isChecked) {
                    MiPushClient.resumePush(context, null);
                    mSharedPreferences.edit().putBoolean("push", true).commit();
                } else {
                    MiPushClient.pausePush(context, null);
                    mSharedPreferences.edit().putBoolean("push", false).commit();
                }
            }
        });

        cacheSizeText = (TextView)findViewById(R.id.cache_size_text);
        // Only the external cache directory is measured here, although clearing below wipes both
        // the internal and external caches.
        cacheSizeText.setText(FileUtils.getReadableSize(FileUtils.getFolderSize(mAppContext.getExternalCacheDir())));

        clearCacheLayout = (RelativeLayout) findViewById(R.id.system_setting_layout_clear_cache);
        clearCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a confirmation dialog from the clear_cache layout. Its no button only
                // dismisses it; nothing is deleted unless yes is tapped.
                final ScaledDialog e = new ScaledDialog(SettingActivity.this, 280, 120, R.layout.clear_cache, R.style.Theme_dialog);
                ((Button) e.findViewById(R.id.clear_cache_no)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        e.dismiss();
                    }
                });
                ((Button) e.findViewById(R.id.clear_cache_yes)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Logs the sizes of both caches before deletion, then cleans both. The
                        // label is then set to zero without measuring again.
                        Log.i(Tag,"getCacheDir size: "+FileUtils.getReadableSize(FileUtils.getFolderSize(mAppContext.getCacheDir())));
                        Log.i(Tag,"getExternalCacheDir size: "+FileUtils.getReadableSize(FileUtils.getFolderSize(mAppContext.getExternalCacheDir())));
                        FileUtils.cleanAppExternalCache(mContext);
                        FileUtils.cleanAppInternalCache(mContext);
                        cacheSizeText.setText("0.00MB");
                        e.dismiss();
                        Toast.makeText(mContext,"清空缓存成功",Toast.LENGTH_SHORT).show();

                    }
                });
                e.show();
            }
        });

        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asks for confirmation before signing out. Only the enter button gets a handler
                // here, and that handler does all of the sign-out work.
                dialog = dialogHelper.show("提示\n\n确定退出?", "取消", "确定", true);
                dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the unbind request with the user token and the stored
                                // push_user_id, or an empty string when that id is missing. The
                                // call is asynchronous: sign-out goes on below without waiting,
                                // and the callback only shows a toast or logs.
                                mFtx2Api.postUserUnbind(mApp.getUserToken(),mApp.getAuthSharedPreferences().getString("push_user_id",""),"android")
                                        .enqueue(new Callback<BaseResponse>() {
                                            @Override
                                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                                if (response.isSuccessful()){
                                                    // A successful HTTP response can still carry a
                                                    // server error code. Any nonzero errno shows the
                                                    // server's message.
                                                    if(response.body().getErrno()!=0){
                                                        Toast.makeText(mContext,response.body().getErrmsg(),Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                                Log.e(Tag, ""+t.getMessage());
                                            }
                                        });
                                // The sign-in intent copies the isTwo flag from this screen's
                                // intent, false if it is absent. It is built before AppManager
                                // finishes every tracked activity, and sign-in is started last.
                                dialog.dismiss();
                                Intent intent = new Intent(mContext,
                                        SignInActivity.class);
                                intent.putExtra("isTwo", getIntent().getBooleanExtra("isTwo", false));
                                AppManager.getInstance().finishAllActivity();

                                startActivity(intent);
                            }
                        });
            }
        });

        aboutLayout = (RelativeLayout) findViewById(R.id.system_setting_about_ftx);
        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AboutFtxActivity.class);
                startActivity(intent);
            }
        });

        updateLayout = (RelativeLayout)findViewById(R.id.system_setting_update);
        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to "1.0" if the package lookup fails, so the check still sends a
                // version string.
                String version = "1.0";
                try {
                    version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // The request runs on the io scheduler and is observed on the main thread, so
                // onNext can touch views and show dialogs. The loading dialog covers the whole
                // request.
                showLoadingDialog();
                mFtx2Api.getVersionCheck(version,"android")
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<DictResponse<Upgrade>>() {
                            @Override
                            public void onCompleted() {
                                hideLoadingDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(Tag,""+e.getMessage());
                                hideLoadingDialog();
                                // Network or parsing failures hide the loading dialog and show a
                                // generic busy message.
                                Toast.makeText(mContext,"服务器忙",Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(DictResponse<Upgrade> o) {
                                handleUpgrade(o);
                            }

                            // Decides which of three results to show. errno 0 with a package
                            // offers an update; errno 0 without a package shows the
                            // already-up-to-date toast; any other errno shows the server message.
                            // If the activity is finishing, the toast branch runs, so no dialog is
                            // attached to a closing window.
                            public void handleUpgrade(DictResponse<Upgrade> dictResponse){
                                if (dictResponse.getErrno() == 0) {
                                    final com.solnelix.ftx.models.Package packageInfo = dictResponse.getResult().getPackageInfo();
                                    if (packageInfo != null && !isFinishing()) {
                                        // The changelog arrives as HTML. fromHtml parses it and
                                        // toString drops the styling, so the dialog shows plain
                                        // text.
                                        String changelog = Html.fromHtml(packageInfo.getChangelog()).toString();
                                        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                                        builder.setTitle(String.format("发现新版本: %s", packageInfo.getVersion()));
                                        builder.setMessage(changelog);
                                        // The update button opens the package URL with
                                        // ACTION_VIEW, leaving the download to whichever app
                                        // handles the link.
                                        builder.setNegativeButton("更新",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialogInterface, int which) {
                                                        if (packageInfo != null) {
                                                            String urlPath = packageInfo.getPackage_url();
                                                            Uri uri = Uri.parse(packageInfo.getPackage_url());
                                                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                                                            startActivity(intent);
                                                        }
                                                    }
                                                });
                                        // For a mandatory update, the dialog cannot be cancelled
                                        // with back or an outside tap and gets no cancel button,
                                        // leaving only the update button.
                                        if(packageInfo.is_must()){
                                            builder.setCancelable(false);
                                        }else {
                                            builder.setPositiveButton(
                                                    "取消",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialogInterface, int which) {
                                                            dialogInterface.dismiss();
                                                        }
                                                    });
                                        }

                                        builder.create().show();
                                    } else {
                                        Toast.makeText(mContext, "已经是最新版本", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mContext, dictResponse.getErrmsg(), Toast.LENGTH_SHORT).show();
                                }
                                hideLoadingDialog();
                            }
                        });
            }
        });
    }

    /**
     * Hides the row for the role that is already active, so only switches to other roles are
     * offered. Member hides relaRoleBus, vendor hides relaRoleVender and union hides
     * relaRoleUnion; any other stored value hides nothing.
     */
    public void setupRoleSwitches() {
        String currRole = PrefUtils.getInstance().getSigninRole(this);
        if (currRole.equals(SignInActivity.ROLE_MEMBER)) {
            relaRoleBus.setVisibility(View.GONE);
        } else if (currRole.equals(SignInActivity.ROLE_VENDOR)) {
            relaRoleVender.setVisibility(View.GONE);
        } else if (currRole.equals(SignInActivity.ROLE_UNION)) {
            relaRoleUnion.setVisibility(View.GONE);
        }

        relaRoleBus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Switching to member needs no eligibility check. Confirming alone calls
                    // switchRole.
                    dialog = dialogHelper.show("提示\n\n确定切换至会员？", "取消", "确定", true);
                    dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(
                            v1 -> {
                                dialog.dismiss();
                                switchRole(SignInActivity.ROLE_MEMBER);
                            });
            }
        });

        relaRoleVender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Vendor is offered only when the user's type list contains the RESELLER ordinal.
                // Otherwise DialogManager shows an error alert instead of the confirmation.
                if (!mApp.getUserInfo().getType().contains(UserInfo.userRole.RESELLER.ordinal())){
                    DialogManager.LOVE.showVenderRoleErrorAlertDialog(SettingActivity.this);
                }else{
                    dialog = dialogHelper.show("提示\n\n确定切换至品牌商家？", "取消", "确定", true);
                    dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(
                            v1 -> {
                                dialog.dismiss();
                                switchRole(SignInActivity.ROLE_VENDOR);
                            });
                }
            }
        });

        relaRoleUnion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Union is offered only when the type list contains 99. Otherwise an error alert
                // is shown instead of the confirmation.
                if (!mApp.getUserInfo().getType().contains(99)){
                    DialogManager.LOVE.showUnionRoleErrorAlertDialog(SettingActivity.this);
                }else{
                    dialog = dialogHelper.show("提示\n\n确定切换至联盟商家？", "取消", "确定", true);
                    dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(
                            v1 -> {
                                dialog.dismiss();
                                switchRole(SignInActivity.ROLE_UNION);
                            });
                }
            }
        });
    }

    /**
     * Asks the server to change the login type for the user's mobile. Only after HTTP success and
     * errno 0 does it store the new role, finish every tracked activity and route to a new screen:
     * home for member, the user center for vendor and union. Any other outcome leaves the stored
     * role unchanged.
     */
    public void switchRole(String role) {
        showLoadingDialog();
        mFtx2Api.changelogintype(mApp.getUserInfo().getMobile(), role, "android", getUserToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Hidden first so the loading dialog closes on every response path; onFailure
                // hides it as well.
                hideLoadingDialog();
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == 0) {
                        // Stored before routing, so the saved role matches the server before any
                        // new screen starts.
                        PrefUtils.getInstance().setSigninRole(role, mContext);
                        AppManager.getInstance().finishAllActivity();
                        if (role.equals(SignInActivity.ROLE_MEMBER)) {
                            Utils.routeTo(SettingActivity.this, FtxHomeActivity.class);
                            Toast.makeText(mContext, "已切换至会员身份", Toast.LENGTH_SHORT).show();
                        } else if (role.equals(SignInActivity.ROLE_VENDOR)) {
                            Utils.routeTo(SettingActivity.this, FtxUserCenterActivity.class);
                            Toast.makeText(mContext, "已切换至品牌商家身份", Toast.LENGTH_SHORT).show();
                        } else if (role.equals(SignInActivity.ROLE_UNION)) {
                            Utils.routeTo(SettingActivity.this, FtxUserCenterActivity.class);
                            Toast.makeText(mContext, "已切换至联盟商家身份", Toast.LENGTH_SHORT).show();
                        }
                    } else{
                        Log.e(Tag,response.body().getErrmsg());
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A failed HTTP status shows a generic busy message rather than any server
                    // text.
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Transport failures only log and hide the loading dialog; no toast appears.
                Log.e(Tag, "" + t.getMessage());
                hideLoadingDialog();
            }
        });
    }
}
