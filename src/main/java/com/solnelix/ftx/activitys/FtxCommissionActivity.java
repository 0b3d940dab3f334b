/*
 * Shows the user's commission balance and a paged list of commission records, filtered by one of
 * three statuses picked from a radio group. Each status change or pull-down resets page to 1 and
 * calls loadAll, which sends a list request and a summary request in parallel; a pull-up keeps the
 * current page and appends to the list. The list callback owns the empty-state toggle and the page
 * counter. The summary callback refreshes the balance, caches it in mApp and fills in the total
 * for the current status. The title-bar right button opens the record screen, and btn_today
 * returns to the home activity.
 */
package com.solnelix.ftx.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.FtxCommissionDetailAdapter;
import com.solnelix.ftx.dialog.CommonAlertDialog;
import com.solnelix.ftx.models.FtxCommissionBean;
import com.solnelix.ftx.models.FtxCommissionInfo;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 佣金结算管理
 */
public class FtxCommissionActivity extends BaseActivity {

    @BindView(R.id.radio)
    RadioGroup radio;

    /**
     * Next page to request. A value of 1 means a fresh load that clears the list, and each
     * successful list response advances it by one.
     */
    private int page = 1;
    /**
     * Status sent to getCommissionList: 1, 2 or 3 from rg_wait, rg_already and rg_fail. It also
     * decides which total loadSummary writes.
     */
    private int commissionStatus = 1;

    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.order_listview)
    PullToRefreshListView commissionListview;
    @BindView(R.id.btn_today)
    Button btnToday;
    @BindView(R.id.result_null)
    LinearLayout resultNull;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_await_total)
    TextView tvAwaitTotal;


    /**
     * Backing list shared with the adapter. It is cleared and appended in place so that
     * notifyDataSetChanged picks up the changes.
     */
    private ArrayList<FtxCommissionInfo> commissions;
    FtxCommissionDetailAdapter adapter;

    CommonAlertDialog dialogHelper;
    /**
     * Holds the shown alert so the enter-button listener can dismiss it.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ftx_activity_commission);
        ButterKnife.bind(this);

        titlebarTvTitle.setText("我的福贝");
        titlebarTvRight.setVisibility(View.VISIBLE);
        titlebarTvRight.setText("收支记录");

        dialogHelper = new CommonAlertDialog(this);

        getIntent();


        // resetTabs runs before loadAll so the first request uses status 1 and page 1. Retrofit
        // delivers callbacks on the main thread after onCreate returns, so commissions and adapter
        // below exist before any response touches them.
        resetTabs();
        loadAll();

        commissions = new ArrayList<FtxCommissionInfo>();
        adapter = new FtxCommissionDetailAdapter(this, commissions);

        commissionListview.setAdapter(adapter);
        // BOTH enables the pull-down and pull-up gestures, which are routed to the two callbacks
        // below.
        commissionListview.setMode(PullToRefreshBase.Mode.BOTH);
        commissionListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadAll();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps page, which the last successful response already advanced. For
                // example, after page 1 loads, page is 2 and rows 21 to 40 are appended.
                loadAll();
            }
        });
    }

    /**
     * Puts the screen back in the status-1 state and shows the balance cached in mApp until
     * loadSummary replaces it. Checking a radio button in code raises no click, so the caller must
     * start the load itself.
     */
    public void resetTabs() {
        commissionStatus = 1;
        page = 1;
        radio.check(R.id.rg_wait);
        tvAmount.setText(mApp.getUserCommission());
    }

    @OnClick({R.id.rg_wait, R.id.rg_already, R.id.rg_fail, R.id.btn_takelog, R.id.titlebar_iv_back, R.id.btn_today,
            R.id.titlebar_tv_right})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rg_wait:
                commissionStatus = 1;
                page = 1;
                loadAll();
                break;
            case R.id.rg_already:
                commissionStatus = 2;
                page = 1;
                loadAll();
                break;
            case R.id.rg_fail:
                commissionStatus = 3;
                page = 1;
                loadAll();
                break;
            case R.id.btn_takelog:
                //移动端暂不支持提现，请到网页端处理
                dialog = dialogHelper.show("移动端暂不支持提现，请到网页端处理", null, null, false);
                dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(view1 -> dialog.dismiss());

                break;

            case R.id.titlebar_iv_back:
                finish();
                break;

            case R.id.btn_today:
                FtxHomeActivity.launch(0, this);
                finish();
                break;
            case R.id.titlebar_tv_right:
                startActivity(new Intent(mContext, FtxCommissionDetailActivity.class));
                break;
        }
    }

    /**
     * Two independent requests whose responses may arrive in either order. Only the list request
     * drives the loading dialog.
     */
    private void loadAll() {
        loadCommissionList();
        loadSummary();
    }

    private void loadCommissionList() {
        showLoadingDialog();
        mFtx2Api.getCommissionList(getUserToken(), commissionStatus, page, 20).enqueue(new Callback<ListResponse<FtxCommissionInfo>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxCommissionInfo>> call, Response<ListResponse<FtxCommissionInfo>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // Page 1 drops the old rows and shows the empty-state view first. The next
                        // check swaps back to the list only if this page returned rows, so an
                        // empty first page leaves the empty-state view visible.
                        if (page == 1) {
                            commissions.clear();
                            commissionListview.setVisibility(View.GONE);
                            resultNull.setVisibility(View.VISIBLE);
                        }

                        if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                            commissionListview.setVisibility(View.VISIBLE);
                            resultNull.setVisibility(View.GONE);
                            commissions.addAll(response.body().getResult());
                        }

                        if (response.body().getResult() != null && response.body().getResult().size() == 0) {
                        }
                        // Advanced even when the page came back empty, so repeated pull-ups keep
                        // asking for later pages.
                        page = page + 1;
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }

                // Both onResponse and onFailure clear the refresh indicator and the loading dialog
                // on every outcome, so the pull gesture never stays stuck.
                commissionListview.onRefreshComplete();
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxCommissionInfo>> call, Throwable t) {
                Log.e("========="+Tag,"================================="+ t.getMessage());
                Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                commissionListview.onRefreshComplete();
                hideLoadingDialog();
            }
        });
    }

    private void loadSummary() {
        mFtx2Api.getCommission(getUserToken()).enqueue(new Callback<DictResponse<FtxCommissionBean>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxCommissionBean>> call, Response<DictResponse<FtxCommissionBean>> response) {
                // Only an HTTP success with errno 0 updates the header. A failure is just logged
                // and leaves the shown values as they were.
                if (response.isSuccessful() && response.body().getErrno() == 0) {
                    //福贝

                    mApp.setUserCommission(response.body().getResult().getFubei_balance());
                    // Caching the balance in mApp lets resetTabs show it the next time this screen
                    // opens, before this request returns.
                    tvAmount.setText(response.body().getResult().getFubei_balance());
                    // Only statuses 1 and 2 have a total. With status 3 neither branch runs, and
                    // tvAwaitTotal keeps its previous text.
                    if (commissionStatus == 1) {
                        tvAwaitTotal.setText("待到账总额: " + response.body().getResult().getFubei_await());
                    }
                    if (commissionStatus == 2) {
                        tvAwaitTotal.setText("已到账总额: " + response.body().getResult().getFubei_arrived());
                    }
                }
            }

            @Override
            public void onFailure(Call<DictResponse<FtxCommissionBean>> call, Throwable t) {

                Log.e(Tag,""+t.getMessage());
            }
        });
    }
}
