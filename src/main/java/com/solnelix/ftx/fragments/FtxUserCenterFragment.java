package com.solnelix.ftx.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.AccountDetailActivity;
import com.solnelix.ftx.R;
import com.solnelix.ftx.SettingActivity;
import com.solnelix.ftx.UserInfoActivirty;
import com.solnelix.ftx.activitys.FtxAfterSaleManagementActivity;
import com.solnelix.ftx.activitys.FtxCartActivity;
import com.solnelix.ftx.activitys.FtxCommissionActivity;
import com.solnelix.ftx.activitys.FtxCustomerServiceActivity;
import com.solnelix.ftx.activitys.FtxDistributionChannelActivity;
import com.solnelix.ftx.activitys.FtxDistributorListActivity;
import com.solnelix.ftx.activitys.FtxDistributorOrderActivity;
import com.solnelix.ftx.activitys.FtxFavoritesActivity;
import com.solnelix.ftx.activitys.FtxGoodsManageActivity;
import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.activitys.FtxLoanManagementActivity;
import com.solnelix.ftx.activitys.FtxMyOrderActivity;
import com.solnelix.ftx.activitys.FtxOrderManagementActivity;
import com.solnelix.ftx.activitys.FtxSalesStatisticsActivity;
import com.solnelix.ftx.activitys.FtxStoreDetailsActivity;
import com.solnelix.ftx.activitys.FtxWithDrawListActivity;
import com.solnelix.ftx.events.UserInfoChangedEvent;
import com.solnelix.ftx.transition.SharedElementHelper;
import com.solnelix.ftx.feature.message.MessageEntryActivity;
import com.solnelix.ftx.models.FtxCommissionBean;
import com.solnelix.ftx.models.FtxLoanBean;
import com.solnelix.ftx.models.FtxStoreBean;
import com.solnelix.ftx.models.MessageCount;
import com.solnelix.ftx.models.UserInfo;
import com.solnelix.ftx.models.Wealth;
import com.solnelix.ftx.utils.ApiCallback;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseCallback;
import com.solnelix.ftx.utils.BaseFragment;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.ExtraListResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.PrefUtils;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.VersionUtils;
import com.solnelix.ftx.view.SettingItemView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.tungdx.mediapicker.MediaItem;

/**
 * 个人中心
 */

public class FtxUserCenterFragment extends BaseFragment {
    /**
     * This request code links the user info screen's result to onActivityResult.
     */
    private static final int userInfoRequestCode = 100;

    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_role_type)
    TextView tvRoleType;
    @BindView(R.id.iv_role)
    ImageView ivRole;
    @BindView(R.id.iv_certification)
    ImageView ivCertification;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.layout_dealers)
    LinearLayout layoutDealers;
    @BindView(R.id.layout_notDealers)
    LinearLayout layoutNotDealers;
    @BindView(R.id.layout_fudo)
    SettingItemView layoutFudo;
    @BindView(R.id.layout_fufen)
    SettingItemView layoutFufen;
    @BindView(R.id.layout_commission)
    SettingItemView layoutCommission;
    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.layout_balance)
    SettingItemView layoutBalance;
    @BindView(R.id.layout_income)
    SettingItemView layoutIncome;
    @BindView(R.id.layout_integral)
    SettingItemView layoutIntegral;
    @BindView(R.id.layout_shop)
    LinearLayout layoutShop;
    @BindView(R.id.layout_goods_manage)
    LinearLayout layoutGoodsManage;
    @BindView(R.id.layout_guide)
    LinearLayout layoutGuide;
    @BindView(R.id.layout_distribution)
    LinearLayout layoutDistribution;

    @BindView(R.id.layout_union)
    LinearLayout layoutUnion;
    @BindView(R.id.titlebar_iv_right)
    ImageView titlebarIvRight;
    @BindView(R.id.user_title)
    LinearLayout LayoutUserTitle;//个人中心标题颜色
    BaseActivity hostActivity;
    Intent navIntent;
    @BindView(R.id.tv_cartNum)
    TextView tvCartNum;
    String balanceText = "";
    String incomeText = "";
    String integralText = "";//积分
    String fudouText = "";
    String fufenText = "";
    long lastRefreshTime = 0;
    boolean viewCreated = false;
    boolean userVisible = false;
    boolean pendingLazyLoad = true;
    private List<MediaItem> mediaItems;
    SharedPreferences guidePrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("ucdebug", "onCreateView  getActivity=" + getActivity());
        hostActivity = (BaseActivity) getActivity();
        // Inflating with a null parent means the layout params on the layout root are not applied.
        View v = inflater.inflate(R.layout.ftx_activity_usercenter, null);
        unbinder = ButterKnife.bind(this, v);
        // This flag is set right after binding, so setUserVisibleHint and onResume never touch the
        // bound views before ButterKnife.bind has run.
        viewCreated = true;
        setupScrollListeners();//设置滚动监听事件
        // This covers a fragment that was marked visible before its view was created. Any
        // setUserVisibleHint call made earlier did nothing, because viewCreated was still false.
        if (userVisible) {
            Log.d("ucdebug", "Init");
            initContent();
        }
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("ucdebug", "setUserVisibleHint");
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // The first time the fragment becomes visible after the view exists, initContent runs
            // and then onResumeLazy runs in the same call, so both sets of requests are issued.
            // pendingLazyLoad is cleared only on this path.
            if (viewCreated && pendingLazyLoad) {
                initContent();//如果是懒加载，则在这里调用initContent
                pendingLazyLoad = false;//初始化完成后立刻设置为false
            }
            if (viewCreated)
                onResumeLazy();//视图已创建时，每次切回可见都刷新数据
        }
    }

    public void setupScrollListeners() {
        // View.OnScrollChangeListener and setOnScrollChangeListener need API 23. On older devices
        // no fade is attached, and the background alpha is never set to 0.
        if (Build.VERSION.SDK_INT >= 23) {
            /***********刚开始默认不显示标题*************/
            LayoutUserTitle.getBackground().setAlpha(0);
            mPullToRefreshScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int scrollTop) {
                    // The title bar background fades in over the first 255 px of scroll. The value
                    // is capped at 255 and the formula works out to alpha equal to the capped
                    // scrollY, so a scroll of 100 gives alpha 100 and a scroll of 400 gives 255.
                    scrollY = scrollY > 255 ? 255 : scrollY;
                    int alpha = (int) (scrollY * 1f / 255f * 255f);
                    LayoutUserTitle.getBackground().setAlpha(alpha);
                }
            });

            mPullToRefreshScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int scrollTop) {
                    // A pull-down reports a negative scrollY, so it is negated and capped at 128
                    // before the title text alpha is computed as (128 - pull) / 128 * 255. For
                    // example, no pull gives 255, a pull of 64 gives 127, and a pull of 128 or
                    // more gives 0, so the title fades out as the user pulls.
                    int max = 128;
                    scrollY = -scrollY;
                    scrollY = scrollY > max ? max : scrollY;
                    int alpha = (int) ((max - scrollY) * 1f / max * 255f);
                    int textColor = titlebarTvTitle.getTextColors().getDefaultColor();
                    // Clear the old alpha byte but keep the RGB of the current title color, then
                    // put the new alpha into the top 8 bits.
                    textColor &= 0x00FFFFFF;
                    textColor |= alpha << 24;
                    titlebarTvTitle.setTextColor(textColor);
                }
            });
        }
    }

    /**
     * The argument Bundle is empty. The fragment reads all of its state from the host activity
     * instead.
     */
    public static FtxUserCenterFragment newInstance() {
        Bundle args = new Bundle();
        FtxUserCenterFragment fragment = new FtxUserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setupUserCenter() {
        // The guide flag lives in a preferences file whose name includes the app version, so each
        // new version starts with the default "shouldGuide" = true and shows the guide again.
        guidePrefs = hostActivity.mApp.getSharedPreferences("isFirstInUserCenter_" + VersionUtils.getVersion(hostActivity));
        titlebarTvTitle.setText("个人中心");
        titlebarIvBack.setImageResource(R.mipmap.ftx_ic_setting);
        titlebarIvRight.setVisibility(View.VISIBLE);//右上角图标显示出来
        titlebarIvRight.setImageResource(R.drawable.ic_message_white);
        // Role "0" is an ordinary user and any other value is a dealer. Both blocks test the same
        // value, so exactly one of them runs. Within the dealer block, "1" selects the brand text
        // and every other value selects the union text.
        if (!"0".equals(PrefUtils.getInstance().getSigninRole(getActivity()))) {//代理商
            layoutDealers.setVisibility(View.VISIBLE);
            ivCertification.setVisibility(View.VISIBLE);
            layoutBalance.setVisibility(View.VISIBLE);
            layoutBalance.setTitleText("我的货款");
            layoutIntegral.setVisibility(View.GONE);
            layoutFudo.setVisibility(View.GONE);
            layoutIncome.setVisibility(View.GONE);
            layoutGuide.setVisibility(View.GONE);
            layoutCommission.setVisibility(View.GONE);
            layoutGoodsManage.setVisibility(View.VISIBLE);
            if ("1".equals(PrefUtils.getInstance().getSigninRole(getActivity())))
                tvRoleType.setText("品牌商家后台");
            else
                tvRoleType.setText("联盟商家后台");
        }
        if ("0".equals(PrefUtils.getInstance().getSigninRole(getActivity()))) {//普通用户
            layoutNotDealers.setVisibility(View.VISIBLE);
            layoutBalance.setVisibility(View.GONE);
            layoutIntegral.setVisibility(View.VISIBLE);
            layoutFudo.setVisibility(View.VISIBLE);
            layoutIncome.setVisibility(View.GONE);
            layoutFufen.setVisibility(View.VISIBLE);
            layoutCommission.setVisibility(View.VISIBLE);

            // The guide row stays hidden once it has been dismissed in this version. An unset flag
            // defaults to showing it.
            if (!guidePrefs.getBoolean("shouldGuide", true))
                layoutGuide.setVisibility(View.GONE);
            layoutShop.setVisibility(View.VISIBLE);
            layoutUnion.setVisibility(View.VISIBLE);
        }

        // Before the network answers, values are filled from the account list cached on the app,
        // each formatted with two decimals. BALANCE entries are skipped here, and the *Text fields
        // keep whatever value they held before.
        if (hostActivity.mApp.getUserAccount() != null) {
            for (Wealth i : hostActivity.mApp.getUserAccount()) {
                String f2 = String.format("%.2f", i.getValue());
                if (i.getType() == Wealth.TYPE.BALANCE.ordinal()) { //余额
                    continue;
                }
                if (i.getType() == Wealth.TYPE.FUBI.ordinal()) {
                    layoutIncome.setValueText(f2);
                    incomeText = f2;
                    continue;
                }
                if (i.getType() == Wealth.TYPE.POINT.ordinal()) { //积分
                    layoutIntegral.setValueText(f2);
                    integralText = f2;
                    continue;
                }
                if (i.getType() == Wealth.TYPE.FUDOU.ordinal()) { //福豆
                    layoutFudo.setValueText(f2);
                    fudouText = f2;
                    continue;
                }
                if (i.getType() == Wealth.TYPE.YUNJIFEN.ordinal()) {
                    layoutFufen.setValueText(f2);
                    fufenText = f2;
                    continue;
                }
            }
        }
        // This shows the commission value cached by fetchCommission.
        layoutCommission.setValueText(hostActivity.mApp.getUserCommission());
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pulls within 5000 ms of the last successful user info fetch only close the
                // spinner. Because lastRefreshTime starts at 0, the first pull always refreshes.
                if (System.currentTimeMillis() - lastRefreshTime > 5000) {
                    refreshUserData();
                } else {
                    mPullToRefreshScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    /*
    * 设置用户信息
    * */
    private void showUserInfo() {
        tvName.setText(hostActivity.getUserInfo().getName());
        tvTel.setText(hostActivity.getUserInfo().getMobile());
        if (StringUtils.notNullOrEmpty(hostActivity.getUserInfo().getAvatar()))
            Picasso.with(mContext).load(hostActivity.getUserInfo().getAvatar()).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt).into(ivAvatar);
    }

    @OnClick({2131296655, 2131297399, 2131297447, 2131296702, 2131296715, 2131296691, 2131296738, 2131296752,
            2131296765, 2131296705, 2131296743, 2131296741, 2131296737, 2131296755, 2131296730, 2131296756, 2131296690,
            2131296699, 2131296727, 2131296716, 2131296725, 2131296711, 2131296736, 2131296693, 2131297308, 2131297309,
            2131296703, 2131296718, 2131296721, 2131296762, 2131296753, 2131296707, 2131296719})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_name:
            case R.id.tv_tel: {
                Intent intent = new Intent(hostActivity, UserInfoActivirty.class);
                intent.putExtra("userName", hostActivity.getUserInfo().getName());
                // Scene transitions need API 21. Both branches use the same request code, so
                // onActivityResult handles either path.
                if (Build.VERSION.SDK_INT >= 21) {
                    Pair<View, String>[] pairs = SharedElementHelper.createSharedElements(getActivity(), false, new Pair<View, String>(ivAvatar, "detail_share_img"));
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(hostActivity, pairs);
                    startActivityForResult(intent, userInfoRequestCode, optionsCompat.toBundle());
                } else {
                    startActivityForResult(intent, userInfoRequestCode);
                }
                break;
            }
            case R.id.layout_cart:
                //我的购物车
                startActivity(new Intent(mContext, FtxCartActivity.class));
                break;
            case R.id.layout_distributor:
                startActivity(new Intent(mContext, FtxDistributorListActivity.class));
                break;
            case R.id.layout_order_di:
                startActivity(new Intent(mContext, FtxDistributorOrderActivity.class));
                break;
            case R.id.layout_statistics:
                //销售统计
                startActivity(new Intent(mContext, FtxSalesStatisticsActivity.class));
                break;
            case R.id.layout_store:
                //店铺详情
                startActivity(new Intent(mContext, FtxStoreDetailsActivity.class));
                break;
            case R.id.layout_all:
                //全部订单
                Intent intent = new Intent(mContext, FtxMyOrderActivity.class);
                // The status is passed as a string: "0" for all orders, and "1" to "5" for the
                // filtered tabs named in the comments below.
                intent.putExtra("status", "0");
                startActivity(intent);
                break;
            case R.id.layout_pay:
                //待付款
                navIntent = new Intent(mContext, FtxMyOrderActivity.class);
                navIntent.putExtra("status", "1");
                startActivity(navIntent);
                break;
            case R.id.layout_ship:
                //待发货
                navIntent = new Intent(mContext, FtxMyOrderActivity.class);
                navIntent.putExtra("status", "2");
                startActivity(navIntent);
                break;
            case R.id.layout_wait:
                //待收货
                navIntent = new Intent(mContext, FtxMyOrderActivity.class);
                navIntent.putExtra("status", "3");
                startActivity(navIntent);
                break;
            case R.id.layout_comment:
                //待评价
                navIntent = new Intent(mContext, FtxMyOrderActivity.class);
                navIntent.putExtra("status", "4");
                startActivity(navIntent);
                break;
            case R.id.layout_refund:
                //退款订单
                navIntent = new Intent(mContext, FtxMyOrderActivity.class);
                navIntent.putExtra("status", "5");
                startActivity(navIntent);
                break;
            case R.id.layout_afterSale_nd:
                //退换货/售后列表（个人）
                navIntent = new Intent(mContext, FtxCustomerServiceActivity.class);
                navIntent.putExtra("status", "0");
                startActivity(navIntent);
                break;
            case R.id.layout_afterSale:
                //退换货/售后列表
                startActivity(new Intent(mContext, FtxAfterSaleManagementActivity.class));
                break;
            case R.id.layout_favorite:
                //我的收藏
                startActivity(new Intent(mContext, FtxFavoritesActivity.class));
                break;
            case R.id.layout_channel:
                //分销渠道
                startActivity(new Intent(mContext, FtxDistributionChannelActivity.class));
                break;
            case R.id.layout_balance:
                //我的货款
                if (!"0".equals(PrefUtils.getInstance().getSigninRole(getActivity())))
                    startActivity(new Intent(mContext, FtxWithDrawListActivity.class));
                else {
                    navIntent = new Intent(mContext, AccountDetailActivity.class);
                    navIntent.putExtra("treasureType", Wealth.TYPE.BALANCE.ordinal());
                    navIntent.putExtra("balanceMoney", balanceText);
                    startActivity(navIntent);
                }
                break;
            case R.id.layout_income:
                navIntent = new Intent(mContext, AccountDetailActivity.class);
                navIntent.putExtra("treasureType", Wealth.TYPE.FUBI.ordinal());
                navIntent.putExtra("balanceMoney", incomeText);
                startActivity(navIntent);
                break;
            case R.id.layout_integral:
                //积分
                navIntent = new Intent(mContext, AccountDetailActivity.class);
                navIntent.putExtra("treasureType", Wealth.TYPE.POINT.ordinal());
                navIntent.putExtra("balanceMoney", integralText);
                startActivity(navIntent);
                break;
            case R.id.layout_fudo://福豆
                navIntent = new Intent(mContext, AccountDetailActivity.class);
                navIntent.putExtra("treasureType", Wealth.TYPE.FUDOU.ordinal());
                navIntent.putExtra("balanceMoney", fudouText);
                startActivity(navIntent);
                break;
            case R.id.layout_fufen:
                navIntent = new Intent(mContext, AccountDetailActivity.class);
                navIntent.putExtra("treasureType", Wealth.TYPE.YUNJIFEN.ordinal());
                navIntent.putExtra("balanceMoney", fufenText);
                startActivity(navIntent);
                break;
            case R.id.layout_orders_d:
                //订单管理
                startActivity(new Intent(mContext, FtxOrderManagementActivity.class));
                break;
            case R.id.layout_commission:
                //佣金收入
                startActivity(new Intent(hostActivity, FtxCommissionActivity.class));
                break;
            case R.id.layout_goods_manage:
                //商品管理
                startActivity(new Intent(hostActivity, FtxGoodsManageActivity.class));
                break;
            case R.id.layout_loan:
                //货款管理
                startActivity(new Intent(mContext, FtxLoanManagementActivity.class));
                break;
            case R.id.layout_guide:
                // The dismissal is written with commit so it is stored before the next
                // setupUserCenter reads it. It applies only to the preferences file for the
                // current version.
                layoutGuide.setVisibility(View.GONE);
                SharedPreferences.Editor editor = guidePrefs.edit();
                editor.putBoolean("shouldGuide", false);
                editor.commit();
                break;
            case R.id.layout_shop:
                // A null intent means there is no navigation.
                Intent jumpIntent = hostActivity.getJumpShopIntent();
                if (jumpIntent != null) {
                    hostActivity.jump2Shop(jumpIntent);
                }
                break;
            case R.id.layout_union://联盟商加盟
                Intent jumpIntent2 = hostActivity.getJumpUnionIntent();
                if (jumpIntent2 != null) {
                    hostActivity.jump2Union(jumpIntent2);
                }
                break;
            case R.id.titlebar_iv_back://设置
                startActivity(new Intent(mContext, SettingActivity.class).putExtra("isTwo", true));
                break;
            case R.id.titlebar_iv_right://系统通知消息入口
                startActivity(new Intent(mContext, MessageEntryActivity.class));
                break;
        }
    }

    /**
     * The pending payment amount is fetched only for non-"0" roles, which matches the only role
     * for which setupUserCenter shows the balance row.
     */
    private void loadWealthData() {
        fetchWealth();
        if (!"0".equals(PrefUtils.getInstance().getSigninRole(getActivity())))
            fetchUntakeCount();
    }

    private void fetchWealth() {
        // This requests the first page of wealth entries.
        hostActivity.mFtx2Api.getWealth(hostActivity.getUserToken(), 1).enqueue(new Callback<ListResponse<Wealth>>() {
            @Override
            public void onResponse(Call<ListResponse<Wealth>> call, Response<ListResponse<Wealth>> response) {
                // errno 0 means success. When the response is successful the result is cached on
                // the app, so later setupUserCenter calls show it at once. A toast is shown only
                // if a body exists.
                if (response.isSuccessful() && response.body().getErrno() == 0) {
                    hostActivity.mApp.setUserAccount(response.body().getResult());
                    for (Wealth i : response.body().getResult()) {
                        if (i.getType() == Wealth.TYPE.BALANCE.ordinal()) { //余额
                            continue;
                        }
                        if (i.getType() == Wealth.TYPE.FUBI.ordinal()) {
                            incomeText = String.format("%.2f", i.getValue());
                            layoutIncome.setValueText(incomeText);
                            continue;
                        }
                        if (i.getType() == Wealth.TYPE.POINT.ordinal()) { //积分
                            integralText = String.format("%.2f", i.getValue());
                            layoutIntegral.setValueText(integralText);
                            continue;
                        }
                        if (i.getType() == Wealth.TYPE.FUDOU.ordinal()) { //福豆
                            fudouText = String.format("%.2f", i.getValue());
                            layoutFudo.setValueText(fudouText);
                            continue;
                        }
                        if (i.getType() == Wealth.TYPE.YUNJIFEN.ordinal()) {
                            fufenText = String.format("%.2f", i.getValue());
                            layoutFufen.setValueText(fufenText);
                            continue;
                        }
                    }
                } else if (response.body() != null)
                    Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ListResponse<Wealth>> call, Throwable t) {
                Toast.makeText(mContext, "获取财富信息失败  " + t.toString(), Toast.LENGTH_LONG).show();
                Log.e(Tag, "" + t.getMessage());
            }
        });
    }

    private void fetchCommission() {
        // 获取佣金
        hostActivity.mFtx2Api.getCommission(hostActivity.getUserToken()).enqueue(new Callback<DictResponse<FtxCommissionBean>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxCommissionBean>> call, Response<DictResponse<FtxCommissionBean>> response) {
                if (response.isSuccessful() && response.body().getErrno() == 0) {
                    // The value is cached for the same reason as the wealth list and is displayed
                    // as the server sends it, with no formatting.
                    hostActivity.mApp.setUserCommission(response.body().getResult().getFubei_balance());
                    layoutCommission.setValueText(response.body().getResult().getFubei_balance());
                }
            }

            @Override
            public void onFailure(Call<DictResponse<FtxCommissionBean>> call, Throwable t) {
                Log.e(Tag, "" + t.getMessage());
            }
        });
    }

    private void fetchUserInfo() {
        hostActivity.mFtx2Api.getUserInfo(hostActivity.getUserToken()).enqueue(new ApiCallback<DictResponse<UserInfo>>(mContext) {
            @Override
            public void onSuccess(DictResponse<UserInfo> response) {
                hostActivity.mApp.getAuthSharedPreferences().edit().putString("user_info", mGson.toJson(response.getResult())).commit();
                showUserInfo();
                // The throttle clock advances only on success, so a failed fetch never delays the
                // next pull. All three callbacks end the pull-to-refresh spinner.
                lastRefreshTime = System.currentTimeMillis();
                mPullToRefreshScrollView.onRefreshComplete();
            }

            @Override
            public void onError(int errno, String errmsg) {
                Toast.makeText(mContext, errmsg, Toast.LENGTH_SHORT).show();
                mPullToRefreshScrollView.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<DictResponse<UserInfo>> call, Throwable t) {
                Log.e(Tag, "" + t.getMessage());
                Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("ucdebug", "onResume");
        if (viewCreated && userVisible)
            onResumeLazy();
    }

    private void refreshUserData() {
        if (!viewCreated) return;
        // A session needs both user info and a non-empty token. Without them the home activity is
        // launched with 2 and no requests are made.
        if (!(hostActivity.getUserInfo() == null || hostActivity.getUserToken() == null || hostActivity.getUserToken().length() == 0)) {
            fetchUserInfo(); //用户信息
            loadWealthData();
            fetchCartCount(); //购物车数量
            fetchCommission(); //佣金
        } else {
            FtxHomeActivity.launch(2, mContext);
        }
    }

    private void fetchCartCount() { //购物车数量
        if (hostActivity.getUserToken() != null) {
            hostActivity.mFtx2Api.getCart(hostActivity.getUserToken()).enqueue(new Callback<ExtraListResponse<FtxStoreBean>>() {

                @Override
                public void onResponse(Call<ExtraListResponse<FtxStoreBean>> call, Response<ExtraListResponse<FtxStoreBean>> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                            int count = response.body().getCount();
                            // Counts above 99 are capped in the badge: 150 shows "99+" and 7 shows
                            // "7".
                            tvCartNum.setText("" + ((count > 99) ? "99+" : count));
                        } else {
                            Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ExtraListResponse<FtxStoreBean>> call, Throwable t) {
                    Log.e(Tag, "============="+t.getMessage());
                }
            });
        }
    }
    private void fetchUntakeCount() { //我的货款数量
        // The loading dialog is hidden in both onResponse and onFailure, so every path that shows
        // it also hides it.
        hostActivity.showLoadingDialog();//加载框
        hostActivity.mFtx2Api.getStoreTakelog(hostActivity.getUserToken(), 1).enqueue(new Callback<ExtraListResponse<FtxLoanBean>>() {
            @Override
            public void onResponse(Call<ExtraListResponse<FtxLoanBean>> call, Response<ExtraListResponse<FtxLoanBean>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        layoutBalance.setValueText(response.body().getUntake());
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                hostActivity.hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<ExtraListResponse<FtxLoanBean>> call, Throwable t) {
                hostActivity.hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == userInfoRequestCode && resultCode == Activity.RESULT_OK) {
            if (hostActivity.getUserInfo() != null && hostActivity.getUserToken() != null && hostActivity.getUserToken().length() !=0) {
                fetchUserInfo();
            } else {
                FtxHomeActivity.launch(2, mContext);
            }
        }
    }

    /**
     * setupUserCenter has to run first because it assigns guidePrefs and sets which rows are
     * visible. The cached user info is then shown before the network refresh.
     */
    protected void initContent() {
        setupUserCenter();
        showUserInfo();
        refreshUserData();
    }

    //onResume的懒加载
    @Override
    protected void onResumeLazy() {
        if (hostActivity.getUserInfo() != null && hostActivity.getUserToken() != null && hostActivity.getUserToken().length() != 0) {
            loadWealthData();
            fetchCartCount();
            fetchCommission();
            fetchUnreadCount();//调用消息值
        } else {
            FtxHomeActivity.launch(2, mContext);
        }
    }

    private void fetchUnreadCount() { //调用消息值
        // This call goes through the base fragment's API and app fields rather than
        // hostActivity's.
        mFtx2Api.getUnreadCount(mApp.getUserToken()).enqueue(new BaseCallback<DictResponse<MessageCount>>(context) {
            @Override
            public void onResponse(Call<DictResponse<MessageCount>> call, Response<DictResponse<MessageCount>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // The message icon switches to the notice variant only when the total
                        // unread count is above 0 and resets otherwise.
                        if (response.body().getResult().getTotalCount() > 0)
                            titlebarIvRight.setImageResource(R.drawable.ic_message_white_notice);//有未读消息
                        else
                            titlebarIvRight.setImageResource(R.drawable.ic_message_white);
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DictResponse<MessageCount>> call, Throwable t) {
                Log.e(Tag, "============"+t.getMessage());
            }
        });
    }
    @Override
    public boolean useEventBus() {
        // This returns true so that the fragment is registered for EventBus and receives
        // onUserInfoChanged.
        return true;
    }

    @Subscribe
    public void onUserInfoChanged(UserInfoChangedEvent event) {
        showUserInfo();
        loadWealthData();
        fetchCartCount();
        fetchCommission();
    }
}
