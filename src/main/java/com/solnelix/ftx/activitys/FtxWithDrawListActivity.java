/*
 * Shows the store's withdrawal log as a pull-to-refresh list, with three summary totals above it,
 * and lets the user request a withdrawal of everything. loadWithdrawList fetches one page from
 * getStoreTakelog using the user token, fills in the totals, then replaces or extends the list
 * depending on page, and advances page. Pulling down resets page to 1, and pulling up fetches the
 * next page. The title-bar right button opens a confirm dialog whose confirm button calls
 * applyWithdraw.
 */
package com.solnelix.ftx.activitys;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.dialog.CommonAlertDialog;
import com.solnelix.ftx.models.FtxLoanBean;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.ExtraListResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.TimeUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxWithDrawListActivity extends BaseActivity {


    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_billing)
    TextView tvBilling;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    /**
     * Next page to request. It starts at 1 and is incremented only after a successful response, so
     * a page that failed is requested again on the next pull.
     */
    int page = 1;
    /**
     * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
     * is called.
     */
    ArrayList<FtxLoanBean> withdrawList = new ArrayList<>();
    QuickAdapter<FtxLoanBean> adapter;

    Dialog confirmDialog;
    CommonAlertDialog dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_withdrawlsit);
        ButterKnife.bind(this);
        setupViews();
        loadWithdrawList();
         // Created before any click can reach onClick, which needs it to build the confirm dialog.
         dialogHelper = new CommonAlertDialog(this);
    }

    private void setupViews() {
        titlebarTvTitle.setText("我的货款");
        titlebarTvRight.setVisibility(View.VISIBLE);
        titlebarTvRight.setText("提现");
        adapter = new QuickAdapter<FtxLoanBean>(mContext, R.layout.ftx_layout_whitdraw_listitem, withdrawList) {

            @Override
            protected void convert(AdapterViewHolder helper, FtxLoanBean item, int position) {
                TextView mTvId = (TextView) helper.getView(R.id.tv_id);
                // Status 1 shows the application title; any other status shows the success title.
                if (item.getStatus() == 1) {
                    helper.setText(R.id.tv_title, "申请货款提现");
                } else {
                    helper.setText(R.id.tv_title, "申请提现成功");

                }
                // The value is shown with a leading minus sign as an outgoing amount.
                helper.setText(R.id.tv_money, "-" + item.getValue());
                helper.setText(R.id.tv_amount, "货款：" + item.getAmount());
                // The time string must parse as an int; otherwise Integer.parseInt throws
                // NumberFormatException.
                helper.setText(R.id.tv_time, TimeUtils.getTime(Integer.parseInt(item.getTime())));

                mTvId.setText("订单号：" + item.getId());
            }
        };
        listView.setAdapter(adapter);
        // BOTH enables the pull-down and the pull-up gesture.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the next successful response replace the list instead of
                // appending to it.
                page = 1;
                loadWithdrawList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page already holds the next page number, because the last success incremented
                // it.
                loadWithdrawList();
            }
        });
    }


    @OnClick({R.id.titlebar_iv_back, R.id.titlebar_tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_iv_back:
                finish();
                break;
            case R.id.titlebar_tv_right:
                // A new dialog is shown on each tap, and its confirm button is then looked up by
                // id so that its listener can be replaced.
                confirmDialog = dialogHelper.show("你确定要全部提现吗？", "取消", "确定", true);
                confirmDialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        // Sends order id "0" for the withdraw-all action that this dialog
                        // confirms.
                        applyWithdraw("0");
                    }
                });
                break;
        }
    }

    private void loadWithdrawList() {
        showLoadingDialog();
        mFtx2Api.getStoreTakelog(getUserToken(), page).enqueue(new Callback<ExtraListResponse<FtxLoanBean>>() {
            @Override
            public void onResponse(Call<ExtraListResponse<FtxLoanBean>> call, Response<ExtraListResponse<FtxLoanBean>> response) {
                // Non-2xx responses change nothing on screen, but the loading dialog and refresh
                // spinner are still cleared below.
                if (response.isSuccessful()) {
                    // Compares against the ordinal of SUCCESS, so the result depends on the order
                    // of the enum constants.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        tvAll.setText(response.body().getAmount());
                        tvWithdraw.setText(response.body().getUntake());
                        tvBilling.setText(response.body().getUncheck());
                        // Example: with page 1 the list is cleared and filled, and page becomes 2;
                        // a pull-up then appends page 2 and sets page to 3.
                        if (page == 1) {
                            withdrawList.clear();
                        }
                        withdrawList.addAll(response.body().getResult());
                        adapter.notifyDataSetChanged();
                        page++;
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after the success branch, the errno-error branch and non-2xx responses, so
                // the spinner stops in those cases.
                hideLoadingDialog();
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<ExtraListResponse<FtxLoanBean>> call, Throwable t) {
                hideLoadingDialog();
                listView.onRefreshComplete();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    private void applyWithdraw(String order_id) {
        showLoadingDialog();
        mFtx2Api.postStoreTake(getUserToken(), order_id).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // Success only shows a toast; the list and the totals are not reloaded.
                        Toast.makeText(mContext, "申请提现成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }
}
