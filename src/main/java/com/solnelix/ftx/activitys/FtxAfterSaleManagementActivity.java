/*
 * Shows a store's after-sale requests in a pull-to-refresh list that can be filtered by status,
 * and lets the seller act on each request. loadList fetches one page using the shared pageIndex
 * and statusFilter; pull-down and filter changes reset pageIndex to 1 first, pull-up reuses it,
 * and each accepted response moves it to the next page. Each row's buttons change meaning with the
 * request's status, and each action posts a new status code through postStoreCheckstatus, then
 * updates the row's bean in place and redraws. Editing a remark goes through FtxReMartActivity
 * with request code 100, and its result replaces the row at the position sent with it.
 */
package com.solnelix.ftx.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.SignInActivity;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.dialog.RejectDetailsDialog;
import com.solnelix.ftx.dialog.RejectDialog;
import com.solnelix.ftx.models.FtxAfterSaleBean;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseCallback;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.TimeUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * mContext, mFtx2Api, getUserToken, showLoadingDialog and hideLoadingDialog are not declared here
 * and come through BaseActivity.
 */
public class FtxAfterSaleManagementActivity extends BaseActivity {

    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    /**
     * This is the list handed to the adapter when it is built. loadList and onActivityResult
     * change its contents in place and then call notifyDataSetChanged.
     */
    ArrayList<FtxAfterSaleBean> afterSaleList = new ArrayList<>();
    QuickAdapter<FtxAfterSaleBean> adapter;
    /**
     * Holds the next page to request. It starts at 1, is set back to 1 by pull-down and by every
     * filter change, and becomes the requested page plus one after an accepted response.
     */
    int pageIndex = 1;
    /**
     * Holds the most recently opened RejectDialog. The confirm handler reads this field when it is
     * clicked, not a copy taken when the dialog opened.
     */
    Dialog dialog;
    /**
     * Status code sent to getStoreService. The radio buttons set it to 0, 1, 2 or 5, matching the
     * row status codes handled in convert.
     */
    int statusFilter = 0;//全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_aftersalemanagement);
        ButterKnife.bind(this);
        // setupViews has to run before loadList, because the response handler uses adapter and
        // listView, and both are set up here.
        setupViews();
        loadList();

    }

    private void setupViews() {
        titlebarTvTitle.setText("售后管理");
        // This happens before the change listener is attached at the end of setupViews, so it does
        // not start a load of its own. The loadList call in onCreate is the only first request.
        radioGroup.check(R.id.rb_all);
        // convert sets every button's visibility, label and click listener each time it runs for a
        // row, so nothing from a bean drawn earlier in the same views stays in effect.
        adapter = new QuickAdapter<FtxAfterSaleBean>(mContext, R.layout.ftx_layout_aftersalemanagement_listitem, afterSaleList) {
            @Override
            protected void convert(AdapterViewHolder helper, final FtxAfterSaleBean bean, final int position) {
                // These three are final because the anonymous click listeners below read them. The
                // listeners branch on the label text, not on the bean's status.
                final TextView tv_details = helper.getView(R.id.tv_details);
                final TextView tv_agree = helper.getView(R.id.tv_agree);
                final TextView tv_reject = helper.getView(R.id.tv_reject);
                TextView tv_finish = helper.getView(R.id.tv_finish);
                TextView tv_contact = helper.getView(R.id.tv_contact);
                helper.setText(R.id.tv_id, "订单号：" + bean.getId());
                helper.setText(R.id.tv_username, "买家：" + bean.getUser_name());
                helper.setText(R.id.tv_time, "申请时间：" + TimeUtils.getTime(bean.getCtime()));
                helper.setText(R.id.tv_desc, "售后要求：" + bean.getType_text());
                helper.setText(R.id.tv_status, bean.getStatus_text());
                helper.setText(R.id.tv_name, bean.getName());
                helper.setText(R.id.tv_price, "￥" + bean.getPrice());
                // A cover URL is loaded at a fixed 80dp square. When the URL is empty, any pending
                // Picasso request for this view is cancelled first, so an earlier load cannot
                // replace the placeholder when it finishes.
                if (StringUtils.notNullOrEmpty(bean.getCover())) {
                    Picasso.with(mContext).load(bean.getCover()).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt).resize(
                            DensityUtil.dip2px(mContext, 80), DensityUtil.dip2px(mContext, 80)).into(helper.<ImageView>getView(R.id.iv_img));
                } else {
                    ImageView ivImg = helper.getView(R.id.iv_img);
                    Picasso.with(mContext).cancelRequest(ivImg);
                    ivImg.setImageResource(R.mipmap.img_defualt);
                }
                // The status decides which buttons show and what tv_agree and tv_finish say. For
                // example, status 2 labels tv_agree "备注", so tapping it opens the remark screen
                // instead of posting approval. There is no default branch, so any other status
                // keeps whatever visibility the views already had.
                switch (bean.getStatus()) {
                    case 1://申请中
                        tv_details.setVisibility(View.VISIBLE);
                        tv_agree.setVisibility(View.VISIBLE);
                        tv_reject.setVisibility(View.VISIBLE);
                        tv_contact.setVisibility(View.VISIBLE);
                        tv_agree.setText("同意");
                        tv_reject.setText("驳回");
                        tv_finish.setVisibility(View.GONE);
                        break;
                    case 5://已驳回
                        tv_details.setVisibility(View.VISIBLE);
                        tv_agree.setVisibility(View.GONE);
                        tv_reject.setVisibility(View.VISIBLE);
                        tv_contact.setVisibility(View.VISIBLE);
                        tv_reject.setText("驳回原因");
                        tv_finish.setVisibility(View.GONE);
                        break;
                    case 2://处理中
                        tv_details.setVisibility(View.VISIBLE);
                        tv_agree.setVisibility(View.VISIBLE);
                        tv_reject.setVisibility(View.GONE);
                        tv_contact.setVisibility(View.VISIBLE);
                        tv_agree.setText("备注");
                        tv_finish.setVisibility(View.VISIBLE);
                        tv_finish.setText("确认收货");
                        break;
                    case 3://已完成: 只显示详情
                        tv_details.setVisibility(View.VISIBLE);
                        tv_agree.setVisibility(View.GONE);
                        tv_reject.setVisibility(View.GONE);
                        tv_contact.setVisibility(View.GONE);
                        tv_finish.setVisibility(View.GONE);
                        break;
                    // A row reaches status 4 when "确认收货" is tapped on a status-2 row. Its "完成"
                    // button then posts status 3.
                    case 4:
                        tv_details.setVisibility(View.VISIBLE);
                        tv_agree.setVisibility(View.VISIBLE);
                        tv_reject.setVisibility(View.GONE);
                        tv_contact.setVisibility(View.VISIBLE);
                        tv_agree.setText("备注");
                        tv_finish.setVisibility(View.VISIBLE);
                        tv_finish.setText("完成");
                        break;
                }
                tv_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole bean travels as an extra, and ordinary_user is sent as an
                        // empty string.
                        startActivity(new Intent(mContext, FtxAfterSaleDetailsActivity.class).putExtra("afterSaleBean", bean).putExtra("ordinary_user",""));
                    }
                });
                tv_agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "备注" appears for statuses 2 and 4 and "同意" for status 1, so this text
                        // check picks between the remark screen and approval.
                        if (tv_agree.getText().toString().equals("备注")) {
                            Intent i = new Intent(mContext, FtxReMartActivity.class);
                            i.putExtra("afterSaleBean", bean);
                            i.putExtra("position", position);
                            // onActivityResult reads back request code 100 and this position to
                            // replace the edited row.
                            startActivityForResult(i, 100);
                        } else {
                            showLoadingDialog();
                            // Posting status 2 with an empty reason approves the request. On
                            // success the local bean switches to "处理中" without a reload. The toast
                            // shows the server's message whether or not it succeeded, while
                            // onFailure only logs.
                            mFtx2Api.postStoreCheckstatus(getUserToken(), bean.getId(), 2, "")
                                    .enqueue(new Callback<BaseResponse>() {
                                        @Override
                                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                            hideLoadingDialog();
                                            if (response.isSuccessful()) {
                                                if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                                    bean.setStatus(2);
                                                    bean.setStatus_text("处理中");
                                                    // This call is made from inside the adapter
                                                    // subclass, so notifyDataSetChanged refers to this
                                                    // adapter.
                                                    notifyDataSetChanged();
                                                }
                                                Toast.makeText(FtxAfterSaleManagementActivity.this, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                                            hideLoadingDialog();
                                            Log.e("onFailure: ", t.toString());
                                        }
                                    });
                        }
                    }
                });
                tv_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "驳回" opens a dialog for the rejection reason. The other label, "驳回原因",
                        // appears only for status 5 and shows the reasons already stored.
                        if (tv_reject.getText().toString().equals("驳回")) {
                            dialog = new RejectDialog(FtxAfterSaleManagementActivity.this).show();
                            dialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EditText editText = (EditText) dialog.findViewById(R.id.editText);
                                    // An empty reason only shows a toast and sends no request.
                                    if (editText.getText().toString().length() == 0) {
                                        Toast.makeText(FtxAfterSaleManagementActivity.this, "请输入驳回理由", Toast.LENGTH_SHORT).show();
                                    } else {
                                        showLoadingDialog();
                                        // Status 5 is posted with the typed text as the reason.
                                        // The dialog is dismissed only on success, so after an
                                        // error the text stays in it for another try.
                                        mFtx2Api.postStoreCheckstatus(getUserToken(), bean.getId(), 5, editText.getText().toString())
                                                .enqueue(new Callback<BaseResponse>() {
                                                    @Override
                                                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                                        hideLoadingDialog();
                                                        if (response.isSuccessful()) {
                                                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                                                bean.setStatus(5);
                                                                bean.setStatus_text("已驳回");
                                                                notifyDataSetChanged();
                                                                dialog.dismiss();
                                                            }
                                                            Toast.makeText(FtxAfterSaleManagementActivity.this, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                                                        hideLoadingDialog();
                                                        Log.e("onFailure: ", t.toString());
                                                    }
                                                });
                                    }
                                }
                            });
                        } else {//驳回原因反馈
                            // The stored replies are joined one per line, each followed by a
                            // newline. For example, ["a", "b"] gives "a\nb\n".
                            String text = "";
                            for (int i = 0; i < bean.getService_replay().size(); i++) {
                                text += bean.getService_replay().get(i) + "\n";
                            }
                            new RejectDetailsDialog(FtxAfterSaleManagementActivity.this).showDetails(text);
                        }
                    }
                });
                tv_contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This only acts when there is no token, sending the user to
                        // SignInActivity with isTwo set to true. With a token, the tap does
                        // nothing.
                        if (getUserToken() == null) {
                            Intent intent = new Intent(FtxAfterSaleManagementActivity.this, SignInActivity.class);
                            intent.putExtra("isTwo", true);
                            startActivity(intent);
                        }
                    }
                });
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One loading dialog covers both branches, and each callback hides it in
                        // both onResponse and onFailure. "完成" posts 3 (completed), and any other
                        // label, which is "确认收货", posts 4.
                        showLoadingDialog();
                        if (tv_finish.getText().equals("完成")) {
                            mFtx2Api.postStoreCheckstatus(getUserToken(), bean.getId(), 3, "")
                                    .enqueue(new Callback<BaseResponse>() {
                                        @Override
                                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                            if (response.isSuccessful()) {
                                                if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                                    bean.setStatus(3);
                                                    bean.setStatus_text("已完成");
                                                    notifyDataSetChanged();
                                                }
                                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                                            }
                                            hideLoadingDialog();
                                        }

                                        @Override
                                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                                            hideLoadingDialog();
                                        }
                                    });
                        } else {
                            mFtx2Api.postStoreCheckstatus(getUserToken(), bean.getId(), 4, "")
                                    .enqueue(new Callback<BaseResponse>() {
                                        @Override
                                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                            if (response.isSuccessful()) {
                                                if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                                    // Only the numeric status changes here, and
                                                    // status_text keeps its earlier value.
                                                    bean.setStatus(4);
                                                    notifyDataSetChanged();
                                                }
                                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                                            }
                                            hideLoadingDialog();
                                        }

                                        @Override
                                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                                            hideLoadingDialog();
                                        }
                                    });
                        }
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        // BOTH turns on pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                loadList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is left as the last accepted response set it, so after page 1 loads
                // this requests page 2.
                loadList();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each filter sets pageIndex back to 1 before loading, so its first response
                // replaces the list instead of adding to it. Checked ids other than these four
                // start no load.
                switch (checkedId) {
                    case R.id.rb_all:
                        pageIndex = 1;
                        statusFilter = 0;
                        loadList();
                        break;
                    case R.id.rb_applying:
                        pageIndex = 1;
                        statusFilter = 1;
                        loadList();
                        break;
                    case R.id.rb_progressing:
                        pageIndex = 1;
                        statusFilter = 2;
                        loadList();
                        break;
                    case R.id.rb_rejected:
                        pageIndex = 1;
                        statusFilter = 5;
                        loadList();
                        break;
                }
            }
        });

    }

    @OnClick(R.id.titlebar_iv_back)
    public void onClick() {
        finish();
    }

    private void loadList() {
        showLoadingDialog();
        // The page and filter are captured here so the response can be compared with the values
        // current when it arrives. For example, if the filter changes from 0 to 1 while page 2 of
        // filter 0 is loading, requestedFilter 0 no longer equals 1 and that response is dropped.
        final int requestedPage = pageIndex;
        final int requestedFilter = statusFilter;
        mFtx2Api.getStoreService(getUserToken(), pageIndex, statusFilter).enqueue(new BaseCallback<ListResponse<FtxAfterSaleBean>>(this) {
            @Override
            public void onResponse(Call<ListResponse<FtxAfterSaleBean>> call, Response<ListResponse<FtxAfterSaleBean>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // Page 1 replaces the list; any later page is appended after the rows
                        // already shown. A response for a page or filter that is no longer the
                        // current one is ignored.
                        if (requestedPage == pageIndex && requestedFilter == statusFilter) {
                            // Clearing only for page 1 lets pull-up pages append in order. A
                            // filter change therefore starts with a cleared list once its page-1
                            // response arrives.
                            if (requestedPage == 1) {
                                afterSaleList.clear();
                            }
                            afterSaleList.addAll(response.body().getResult());
                            adapter.notifyDataSetChanged();
                            // The next page number comes from the page that was answered, not from
                            // the current field. For example, an accepted page 3 sets it to 4,
                            // even if the result was empty.
                            pageIndex = requestedPage + 1;
                        }
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // The loading dialog and the refresh indicator are cleared for every response,
                // including HTTP errors, server error codes and stale pages that were dropped.
                hideLoadingDialog();
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxAfterSaleBean>> call, Throwable t) {
                listView.onRefreshComplete();
                hideLoadingDialog();
                // Network failures show a generic "system busy" toast and leave the list and
                // pageIndex as they were.
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs only for the remark screen's request code, a RESULT_OK result and a non-null
        // intent.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // The bean returned replaces the row at the returned position. If no position came
            // back, it falls back to row 0.
            afterSaleList.set(data.getIntExtra("position", 0), (FtxAfterSaleBean) data.getSerializableExtra("afterSaleBean"));
            adapter.notifyDataSetChanged();
        }
    }
}
