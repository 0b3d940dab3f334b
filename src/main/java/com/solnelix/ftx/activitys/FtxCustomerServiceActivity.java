/*
 * Shows the user's after-sale records in two pull-to-refresh lists, switched by the rgShouhou
 * tabs. customerListview1 holds FtxUserUnapplication items loaded by loadApplications.
 * customerListview holds FtxUserService items loaded by loadServices with a serviceType filter
 * chosen in the tongyiGr group. Both lists share one pageNumber, so each tab or filter change
 * resets it to 1 before loading, and each applied response clears on page 1, appends and advances
 * it. The applications tab is shown first, a RESULT_OK from a child screen returns to it, and
 * every callback path ends the pull indicator and hides the loading dialog.
 */
package com.solnelix.ftx.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.FtxCustomerServiceAdapter;
import com.solnelix.ftx.adapters.FtxCustomerServiceListAdapter;
import com.solnelix.ftx.models.FtxUserService;
import com.solnelix.ftx.models.FtxUserUnapplication;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxCustomerServiceActivity extends BaseActivity {
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.customer_listview)
    PullToRefreshListView customerListview;
    @BindView(R.id.customer_listview1)
    PullToRefreshListView customerListview1;
    @BindView(R.id.rg_tongyi)
    RadioButton rgTongyi;
    @BindView(R.id.rg_bohui)
    RadioButton rgBohui;
    @BindView(R.id.tongyi_gr)
    RadioGroup tongyiGr;
    @BindView(R.id.rg_shouhou)
    RadioGroup rgShouhou;
    @BindView(R.id.rg_saling)
    RadioButton rgQuanbu;
    @BindView(R.id.rg_shenqingshouhou)
    RadioButton rgShenqingshouhou;
    @BindView(R.id.rg_shouhouliebiao)
    RadioButton rgShouhouliebiao;
    @BindView(R.id.viewfenge)
    View viewfenge;
    FtxCustomerServiceListAdapter serviceListAdapter;
    FtxCustomerServiceAdapter applicationAdapter;
    private ArrayList<FtxUserService> serviceList;
    private ArrayList<FtxUserUnapplication> applicationList;
    /**
     * Next page to request for whichever list is visible; both loaders read and advance it, which
     * is why each switch resets it.
     */
    private int pageNumber = 1;
    /**
     * Filter value sent with getUserService: 0 for rg_saling, 1 for rg_tongyi, 2 for rg_bohui.
     */
    private int serviceType = 0;

    private int listCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_customer_service);
        ButterKnife.bind(this);
        titlebarTvTitle.setText("售后服务");
        // Starts on the applications tab. Its button is disabled so tapping the already selected
        // tab does not fire a reload, and onClick enables it again when the other tab is chosen.
        rgShouhou.check(R.id.rg_shenqingshouhou);
        rgShenqingshouhou.setEnabled(false);
        // Runs before the lists and adapters are created; Retrofit delivers the callback on the
        // main thread only after onCreate returns, so they exist by then.
        loadApplications();
        applicationList = new ArrayList<>();
        serviceList = new ArrayList<>();
        // Only the applications list is visible at first; the services list appears when its tab
        // is picked.
        customerListview1.setVisibility(View.VISIBLE);
        customerListview.setVisibility(View.GONE);
        applicationAdapter = new FtxCustomerServiceAdapter(this, applicationList);
        customerListview1.setAdapter(applicationAdapter);
        serviceListAdapter = new FtxCustomerServiceListAdapter(this, serviceList);
        customerListview.setAdapter(serviceListAdapter);
        // Each list has its own empty view, so the placeholder follows whichever list is visible.
        customerListview.setEmptyView(findViewById(R.id.no_data));
        customerListview1.setEmptyView(findViewById(R.id.no_data2));
        // 设置PullRefreshListView上拉和下拉均可加载
        customerListview.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置PullRefreshListView的上拉下拉加载监听
        customerListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts this list from page 1 so the callback replaces its contents
                // instead of appending.
                pageNumber = 1;
                loadServices();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadServices();
            }


        });

        customerListview1.setMode(PullToRefreshBase.Mode.BOTH);
        customerListview1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber = 1;
                loadApplications();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadApplications();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to RESULT_OK from any request code; other result codes leave the screen as it is.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Hides the filter row and divider, which belong only to the services tab, then
                // reloads applications from page 1.
                tongyiGr.setVisibility(View.GONE);
                viewfenge.setVisibility(View.GONE);
                pageNumber = 1;
                customerListview1.setVisibility(View.VISIBLE);
                customerListview.setVisibility(View.GONE);
                loadApplications();
                break;
        }
    }

    @OnClick({R.id.titlebar_iv_back, R.id.rg_shenqingshouhou, R.id.rg_shouhouliebiao, R.id.rg_saling, R.id.rg_tongyi, R.id.rg_bohui})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_iv_back:
                finish();
                break;
            case R.id.rg_shenqingshouhou:
                tongyiGr.setVisibility(View.GONE);
                viewfenge.setVisibility(View.GONE);
                pageNumber = 1;
                customerListview1.setVisibility(View.VISIBLE);
                customerListview.setVisibility(View.GONE);
                rgShenqingshouhou.setEnabled(false);
                rgShouhouliebiao.setEnabled(true);
                loadApplications();
                break;
            case R.id.rg_shouhouliebiao:
                // Shows the filter row and resets it to rg_saling with serviceType 0, so each
                // visit to this tab starts from filter 0 at page 1.
                tongyiGr.setVisibility(View.VISIBLE);
                viewfenge.setVisibility(View.VISIBLE);
                tongyiGr.check(R.id.rg_saling);
                serviceType = 0;
                pageNumber = 1;
                customerListview1.setVisibility(View.GONE);
                customerListview.setVisibility(View.VISIBLE);
                rgShenqingshouhou.setEnabled(true);
                rgShouhouliebiao.setEnabled(false);
                loadServices();
                break;
            // Each filter button resets to page 1 so the new filter's results replace the old ones
            // instead of being appended to them.
            case R.id.rg_saling:
                serviceType = 0;
                pageNumber = 1;
                loadServices();
                break;
            case R.id.rg_tongyi:
                serviceType = 1;
                pageNumber = 1;
                loadServices();
                break;
            case R.id.rg_bohui:
                serviceType = 2;
                pageNumber = 1;
                loadServices();
                break;
        }
    }

    private void loadServices() {
        showLoadingDialog();
        // The page and filter are captured when the request is sent so the response can be checked
        // against the screen's state when it arrives.
        final int requestedPage = pageNumber;
        final int requestedFilter = serviceType;
        mFtx2Api.getUserService(getUserToken(), pageNumber, serviceType).enqueue(new Callback<ListResponse<FtxUserService>>() {

            @Override
            public void onResponse(Call<ListResponse<FtxUserService>> call, Response<ListResponse<FtxUserService>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // A response is applied only if no tab switch, filter change or other
                        // completed load has moved pageNumber or serviceType meanwhile. Example: a
                        // filter-0 request for page 1 is in flight and the user taps rg_tongyi
                        // (serviceType 1, pageNumber 1); the filter-0 reply then fails this check
                        // and is dropped.
                        if (requestedPage == pageNumber && requestedFilter == serviceType) {
                            if (requestedPage == 1) {
                                serviceList.clear();
                            }
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                serviceList.addAll(response.body().getResult());
                            }
                            // Set from the captured page rather than incremented, so the next
                            // pull-up asks for requestedPage + 1, e.g. page 2 after page 1 lands.
                            pageNumber = requestedPage + 1;
                            serviceListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }
                // Runs even when a stale response was dropped, so the indicator and dialog are
                // closed on every reply.
                customerListview.onRefreshComplete();
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxUserService>> call, Throwable t) {
                Log.e(Tag, "=======" + t.getMessage());
                customerListview.onRefreshComplete();
                hideLoadingDialog();
            }
        });
    }

    /**
     * Loads one page of applications at pageNumber. Unlike loadServices, it applies the response
     * against pageNumber as it stands when the reply arrives.
     */
    private void loadApplications() {
        showLoadingDialog();
        mFtx2Api.getUserUnapplication(getUserToken(), pageNumber).enqueue(new Callback<ListResponse<FtxUserUnapplication>>() {

            @Override
            public void onResponse(Call<ListResponse<FtxUserUnapplication>> call, Response<ListResponse<FtxUserUnapplication>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // Page 1 clears the list first so a reload replaces the list rather than
                        // extending it.
                        if (pageNumber == 1) {
                            applicationList.clear();
                        }
                        if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                            applicationList.addAll(response.body().getResult());
                        }
                        // Advances after any successful response, including an empty page.
                        pageNumber++;
                        applicationAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }
                // Ends the pull indicator on customerListview1, the list this loader feeds.
                customerListview1.onRefreshComplete();
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxUserUnapplication>> call, Throwable t) {
                Log.e(Tag, "=======" + t.getMessage());
                customerListview1.onRefreshComplete();
                hideLoadingDialog();
            }
        });
    }
}
