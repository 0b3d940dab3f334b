/*
 * Shows the user's full record of commission income and spending as a paged, pull-to-refresh list.
 * It reuses the main commission screen's layout but hides the balance header, the status radio
 * group and the total row. Every query uses type 4 instead of a selectable status. Pull-down
 * resets page to 1 and reloads; pull-up appends the next 20 rows. The list callback switches
 * between the list and the empty-state view the same way the main screen does.
 */
package com.solnelix.ftx.activitys;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.solnelix.ftx.models.FtxCommissionInfo;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 佣金收支记录
 */
public class FtxCommissionDetailActivity extends BaseActivity {


    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.order_listview)
    PullToRefreshListView commissionListview;

    @BindView(R.id.layout_total)
    LinearLayout layoutTotal;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.layout_await_total)
    LinearLayout layoutAwaitTotal;
    @BindView(R.id.result_null)
    LinearLayout resultNull;


    private int page = 1;
    private ArrayList<FtxCommissionInfo> commissions;
    FtxCommissionDetailAdapter adapter;
    /**
     * Fixed value sent in the status position of getCommissionList; no control on this screen
     * changes it.
     */
    private int commissionType = 4;//福佣记录

    CommonAlertDialog dialogHelper;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as FtxCommissionActivity, so every id bound there also exists here; the
        // parts not used here are hidden below.
        setContentView(R.layout.ftx_activity_commission);
        ButterKnife.bind(this);
        titlebarTvTitle.setText("收支记录");
        dialogHelper = new CommonAlertDialog(this);

        // Hidden before the first load, so the header, tabs and total row never appear on this
        // screen.
        layoutTotal.setVisibility(View.GONE);
        radio.setVisibility(View.GONE);
        layoutAwaitTotal.setVisibility(View.GONE);

        getIntent();

        // The request is asynchronous, and the list and adapter created below are in place before
        // its callback runs on the main thread.
        loadCommissionList();

        commissions = new ArrayList<FtxCommissionInfo>();
        adapter = new FtxCommissionDetailAdapter(this, commissions);

        commissionListview.setAdapter(adapter);
        commissionListview.setMode(PullToRefreshBase.Mode.BOTH);
        commissionListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadCommissionList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page already points past the last loaded page. For example, it is 3 after two
                // loads, so this call appends rows 41 to 60.
                loadCommissionList();
            }
        });

    }

    /**
     * Handles only the back icon and btn_today. btn_today opens the home activity with 0 and then
     * closes this screen.
     */
    @OnClick({ R.id.titlebar_iv_back, R.id.btn_today})
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.titlebar_iv_back:
                finish();
                break;

            case R.id.btn_today:
                FtxHomeActivity.launch(0, this);
                finish();
                break;

        }
    }


    private void loadCommissionList() {
        showLoadingDialog();
        mFtx2Api.getCommissionList(getUserToken(), commissionType, page, 20).enqueue(new Callback<ListResponse<FtxCommissionInfo>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxCommissionInfo>> call, Response<ListResponse<FtxCommissionInfo>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // Page 1 replaces the list: rows are cleared and the empty view is shown,
                        // then the list comes back only if rows were returned.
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
                        // Advanced after every successful response, including an empty page.
                        page = page + 1;
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }

                // Cleared on every path, so neither the pull gesture nor the loading dialog stays
                // up.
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

}
