/*
 * Shows a paged list of the signed-in user's sub-distributors, each with name, sales and avatar.
 * onCreate binds the views, initViews builds the adapter and the pull handlers, and then the first
 * page is fetched. Every fetch goes through loadResellers, which adds the results to the shared
 * resellers list and redraws the adapter. The page field is shared state: pull-down resets it to 1
 * so the next success replaces the list, while pull-up keeps it. Every response and failure hides
 * the loading dialog and ends the pull animation.
 */
package com.solnelix.ftx.activitys;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.models.FtxReseller;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.StringUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的分销商: the signed-in user's sub-distributors (dist/sub), paged. Pulling down reloads from
 * page 1, pulling up appends the next page.
 */
public class FtxDistributorListActivity extends BaseActivity {

    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.distributor_listview)
    PullToRefreshListView mListView;

    /**
     * Next page to request; advanced only after a successful response.
     */
    int page = 1;
    /**
     * Given to the adapter when it is built and never reassigned. loadResellers clears or adds to
     * it in place and then calls notifyDataSetChanged.
     */
    ArrayList<FtxReseller> resellers = new ArrayList<>();
    QuickAdapter<FtxReseller> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_distributor_list);
        // Binding has to come before initViews, which uses the bound title and list views and
        // would fail on null fields otherwise.
        ButterKnife.bind(this);
        initViews();
        // page is still 1 here, so a successful first load takes the clearing branch.
        loadResellers();
    }

    private void initViews() {
        titlebarTvTitle.setText("我的分销商");
        adapter = new QuickAdapter<FtxReseller>(mContext, R.layout.ftx_item_distributor_list, resellers) {
            @Override
            protected void convert(AdapterViewHolder helper, FtxReseller item, int position) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_sales, "销量:" + item.getSales());
                ImageView avatar = (ImageView) helper.getView(R.id.iv_avatar);
                // A null or empty avatar address skips Picasso. A failed load falls back to the
                // same default image.
                if (StringUtils.notNullOrEmpty(item.getAvatar())) {
                    Picasso.with(mContext).load(item.getAvatar()).placeholder(R.mipmap.img_defualt)
                            .error(R.mipmap.img_defualt).into(avatar);
                } else {
                    // Set explicitly because recycled rows reuse their holder and would otherwise
                    // keep the previous reseller's avatar.
                    avatar.setImageResource(R.mipmap.img_defualt);
                }
            }
        };
        mListView.setAdapter(adapter);
        // BOTH turns on pull-down and pull-up, which map to the two callbacks below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the coming success clear the old rows before page 1 is
                // added.
                page = 1;
                loadResellers();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page already points past the last loaded page. For example, after page 1
                // succeeds page is 2, so pulling up requests page 2.
                loadResellers();
            }
        });
    }

    @OnClick(R.id.titlebar_iv_back)
    public void onClick() {
        finish();
    }

    private void loadResellers() {
        showLoadingDialog();
        // A null user_id is left out of the query, so the server lists the token owner's own subs.
        mFtx2Api.getDistSub(getUserToken(), page, null).enqueue(new Callback<ListResponse<FtxReseller>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxReseller>> call, Response<ListResponse<FtxReseller>> response) {
                if (response.isSuccessful()) {
                    // errno is compared with the ordinal of the SUCCESS constant, so the
                    // declaration order of ERRNO decides what counts as success.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // The clear happens only inside a successful response, so a failed refresh
                        // keeps the rows already shown.
                        if (page == 1) {
                            resellers.clear();
                        }
                        if (response.body().getResult() != null) {
                            resellers.addAll(response.body().getResult());
                        }
                        adapter.notifyDataSetChanged();
                        // Advanced only here. A server error or failure leaves page unchanged, so
                        // the next pull asks for the same page again. A null result still advances
                        // it.
                        page++;
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached for a non-2xx HTTP status, when there is no body to read.
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }
                hideLoadingDialog();
                // Without this the pull indicator keeps spinning after the request ends.
                mListView.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxReseller>> call, Throwable t) {
                hideLoadingDialog();
                mListView.onRefreshComplete();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }
}
