/*
 * Splash screen that, on creation, fires four independent requests: a global category refresh, a
 * version check, a welcome-ad fetch and a config fetch. Only the version check controls
 * navigation: its reply sets mustUpgrade, may show an update dialog, and starts a 4-second
 * countdown drawn on the ring progress bar. When the countdown ends, or the ring is tapped, the
 * screen routes by the stored sign-in role unless an upgrade is required. Fetched ad images, at
 * most two, fill the banner, and config is passed to AppConfigManager.
 */
package com.solnelix.ftx;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.activitys.FtxUserCenterActivity;
import com.solnelix.ftx.models.Config;
import com.solnelix.ftx.models.Splash;
import com.solnelix.ftx.models.Upgrade;
import com.solnelix.ftx.utils.AppConfigManager;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.PrefUtils;
import com.solnelix.ftx.view.RingProgressBar;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String> {
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.SliderLayout)
    BGABanner sliderLayout;
    @BindView(R.id.layout_ProgressBar)
    RelativeLayout layoutProgressBar;
    @BindView(R.id.ringProgressBar)
    RingProgressBar ringProgressBar;

    /**
     * Receives every ad from the welcome-ad reply; only the first adCount entries reach the
     * banner.
     */
    private ArrayList<Splash> splashList;

    /**
     * Built in setupSplashViews but not started there; only the version-check reply or the
     * optional-update cancel button starts it.
     */
    CountDownTimer countDownTimer;
    /**
     * Elapsed milliseconds on the ring, from 0 up to the max of 4000.
     */
    private int progress = 0;

    com.solnelix.ftx.models.Package packageInfo;
    /**
     * Starts true, so navigation stays blocked until a successful version reply clears it; onError
     * bypasses this flag by navigating directly.
     */
    boolean mustUpgrade = true;

    ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Number of ads shown, capped at 2.
     */
    int adCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        setupSplashViews();

        mApp.updateFtxGoodsCategoryList(); // global update the category list

        checkVersion();
        loadWelcomeAd();

        loadConfig();

    }


    private void setupSplashViews() {
        splashList = new ArrayList<>();

        sliderLayout.setDelegate((BGABanner.Delegate) this);

        // RingProcess
        ringProgressBar.setMax(4000);
        ringProgressBar.setText("跳过");
        sliderLayout.setAllowUserScrollable(true);

        // Runs for 4000 ms and ticks every 20 ms; the ring max of 4000 lets elapsed milliseconds
        // serve directly as progress.
        countDownTimer = new CountDownTimer(4000, 20) {
            @Override
            public void onTick(long millisUntilFinished) {
                layoutProgressBar.setVisibility(View.VISIBLE);
                // Converts remaining time to elapsed, e.g. 2500 ms left gives 1500, a ring 37.5%
                // full.
                progress = 4000 - (int) millisUntilFinished;
                ringProgressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                onSplashFinished();
                // The last tick can fire before the full 4000 ms has elapsed, so the ring is
                // filled explicitly here.
                ringProgressBar.setProgress(4000);
            }
        };
    }


    private void onSplashFinished() {
        // When an upgrade is required, the end of the countdown only shows a toast and the screen
        // stays put.
        if (mustUpgrade) {
            Toast.makeText(mContext, "请先安装最新版", Toast.LENGTH_SHORT).show();
        } else {
            goToNextPage();
        }
    }

    private void goToNextPage() {
        // A null role or "0" goes to the home screen; any other stored role goes to the user
        // center. finish() keeps the splash off the back stack.
        if (PrefUtils.getInstance().getSigninRole(this) != null && !"0".equals(PrefUtils.getInstance().getSigninRole(this))) {
            startActivity(new Intent(mContext, FtxUserCenterActivity.class));
            finish();
        } else {
            startActivity(new Intent(mContext, FtxHomeActivity.class));
            finish();
        }
    }

    private void checkVersion() {
        // Fallback sent to the server if the package lookup throws.
        String versionName = "1.0";

        try {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The request runs on the IO scheduler and its results arrive on the main thread, which
        // the dialog and timer below need.
        mFtx2Api.getVersionCheck(versionName, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        goToNextPage();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleVersionResponse((DictResponse) o);
                    }

                    public void handleVersionResponse(DictResponse<Upgrade> upgradeDictResponse) {
                        // Any errno other than 0 is ignored: the timer is not started and
                        // mustUpgrade is not changed.
                        if (upgradeDictResponse.getErrno() == 0) {
                            packageInfo = upgradeDictResponse.getResult().getPackageInfo();
                            mApp.setIndexText(upgradeDictResponse.getResult().getCheck_index_text());

                            mSharedPreferences.edit().putBoolean("first_launch", false);

                            // A non-null package in the reply means a newer version is offered;
                            // null means the app is current.
                            if (packageInfo != null) {
                                String changlog = Html.fromHtml(packageInfo.getChangelog()).toString();
                                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                                builder.setTitle(String.format("发现新版本: %s", packageInfo.getVersion()));
                                builder.setMessage(changlog);
                                // The update button opens the package URL with ACTION_VIEW;
                                // leaving the screen this way triggers onStop, which finishes the
                                // splash.
                                builder.setNegativeButton("更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (packageInfo != null) {
                                            packageInfo.getPackage_url();
                                            Uri uri = Uri.parse(packageInfo.getPackage_url());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        }
                                    }
                                });
                                // A mandatory update gets no cancel button and cannot be
                                // dismissed, and mustUpgrade stays true, so neither the countdown
                                // nor the ring can move on.
                                if (packageInfo.is_must()) {
                                    //强制升级
                                    mustUpgrade = true;
                                    builder.setCancelable(false);
                                } else {
                                    mustUpgrade = false;
                                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // CountDownTimer.start() restarts from the full 4000
                                            // ms, so cancelling the dialog gives a fresh
                                            // countdown.
                                            countDownTimer.start();
                                        }
                                    });
                                }
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            } else {
                                mustUpgrade = false;
                            }

                            // Runs for every successful reply, even while the dialog is showing.
                            countDownTimer.start();

                        }
                    }
                });

    }

    private void loadWelcomeAd() {
        mFtx2Api.getWelcomeAd()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the splash goes on without a banner.
                        Log.e("loadWelcomeAd", e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleAdResponse((DictResponse) o);
                    }

                    public void handleAdResponse(DictResponse<Upgrade> welcomeAdResponse) {
                        if (welcomeAdResponse.getErrno() == 0) {
                            // The reply is typed with Upgrade, and its getAd() list provides the
                            // Splash entries.
                            splashList.addAll(welcomeAdResponse.getResult().getAd());

                            adCount = splashList.size();
                            // For example, five ads are cut to two, and one ad stays one.
                            if (adCount > 2) adCount = 2; // only 2 ads allowed

                            if (adCount > 0) {
                                // setup banner
                                Observable.from(splashList)
                                        .take(adCount)
                                        .map(Splash::getImg)
                                        .subscribe(url -> {
                                            imageUrls.add(url);
                                        });


                                // Autoplay and the 2100 ms interval apply only when there are two
                                // ads; a single image is shown statically.
                                sliderLayout.setAutoPlayAble((adCount > 1));
                                // The adapter must be in place before setData so fillBannerItem
                                // can load each URL.
                                sliderLayout.setAdapter((BGABanner.Adapter) SplashActivity.this);
                                if (adCount != 1) {
                                    sliderLayout.setAutoPlayInterval(2100);
                                }

                                sliderLayout.setData(imageUrls, null);

                            }
                        }
                    }
                });
    }

    /**
     * Starting at 0 makes the first press always fall outside the 1000 ms window.
     */
    long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // A second press within 1000 ms of the previous one ends the process; otherwise a toast is
        // shown and the time is recorded.
        if (System.currentTimeMillis() - lastBackPressTime <= 1000) {
            System.exit(0);
            finish();
        } else {
            Toast.makeText(mContext, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops onFinish from navigating after the activity is gone.
            countDownTimer.cancel();
        }
        if (sliderLayout != null) {
            sliderLayout.stopAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        // Leaving the screen for any reason cancels the countdown and closes the splash, so it is
        // never resumed.
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        finish();
    }

    @OnClick(R.id.ringProgressBar)
    public void onClick() {
        // The timer is cancelled first so that onFinish cannot navigate a second time after this
        // tap.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }


        if (mustUpgrade) {
            Toast.makeText(mContext, "请先安装最新版", Toast.LENGTH_SHORT).show();
        } else {
            goToNextPage();
        }

    }

    @Override
    public void fillBannerItem(BGABanner bgaBanner, ImageView imageView, String s, int i) {
        // Each banner slot stretches its image to fill the view; Glide loads the URL string s
        // asynchronously.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        com.bumptech.glide.Glide.with(this)
                .load(s)
                .into(imageView);
    }

    @Override
    public void onBannerItemClick(BGABanner bgaBanner, ImageView imageView, String s, int i) {
    }

    private void loadConfig() {
        // Uses Retrofit's enqueue rather than Rx; on Android its callbacks run on the main thread,
        // so showing a toast here is allowed.
        mFtx2Api.getConfig().enqueue(new Callback<DictResponse<Config>>() {
            @Override
            public void onResponse(Call<DictResponse<Config>> call, Response<DictResponse<Config>> response) {
                // Needs both an HTTP 2xx and an errno equal to the ordinal of ERRNO.SUCCESS before
                // the result is stored.
                if (response.isSuccessful() && (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal())) {
                    AppConfigManager.getInstance().updateConfigInfo(SplashActivity.this, response.body().getResult());
                }
            }

            @Override
            public void onFailure(Call<DictResponse<Config>> call, Throwable t) {
                // Called only on network or conversion failure; an error errno falls through
                // onResponse silently.
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }
}
