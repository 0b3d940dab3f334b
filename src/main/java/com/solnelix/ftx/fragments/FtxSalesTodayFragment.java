/*
 * Shows a two-column grid of goods fetched page by page, with pull-to-refresh and load-more. A
 * header holds a search button and a cart button with a count badge. onCreateView binds the views,
 * queues the first goods request and a cart-count request, then builds the grid in initView.
 * Retrofit delivers the responses on the main thread, so they arrive after initView has run. page
 * is shared by refresh, load-more and the response handler, and the cart count is fetched again on
 * every onResume when a user token exists.
 */
package com.solnelix.ftx.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.solnelix.ftx.R;
import com.solnelix.ftx.SignInActivity;
import com.solnelix.ftx.activitys.FtxCartActivity;
import com.solnelix.ftx.activitys.FtxGoodsDetailsActivity;
import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.activitys.FtxSearchActivity;
import com.solnelix.ftx.adapters.BaseRecyclerAdapter;
import com.solnelix.ftx.adapters.GoodsGridAdapter;
import com.solnelix.ftx.models.FtxGoods;
import com.solnelix.ftx.models.FtxStoreBean;
import com.solnelix.ftx.utils.BaseCallback;
import com.solnelix.ftx.utils.BaseFragment;
import com.solnelix.ftx.utils.ExtraListResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.view.ListStateView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxSalesTodayFragment extends BaseFragment {
    public static final String KEYWORD_EXTRA = "keyword";
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    /**
     * Taken from contentLayout in initView rather than bound by ButterKnife.
     */
    XRecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.home_tittle_image_search)
    ImageView homeTittleImageSearch;
    @BindView(R.id.home_tittle_write_to_search)
    TextView homeTittleWriteToSearch;
    @BindView(R.id.home_tittle_search)
    LinearLayout homeTittleSearch;
    @BindView(R.id.home_tittle_image_information)
    ImageView homeTittleImageInformation;
    @BindView(R.id.shuliang)
    TextView shuliang;
    @BindView(R.id.home_tittle_information)
    RelativeLayout homeTittleInformation;

    GoodsGridAdapter goodsAdapter;
    private ArrayList<FtxGoods> goods;
    /**
     * Next page to request, starting at 1; it advances only when a page returns items and is reset
     * to 1 on refresh.
     */
    private int page = 1;

    public static FtxSalesTodayFragment newInstance() {
        Bundle args = new Bundle();
        FtxSalesTodayFragment fragment = new FtxSalesTodayFragment();
        fragment.setArguments(args);
        return fragment;
    }


    FtxHomeActivity homeActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The host must be a FtxHomeActivity, or the cast throws; its API, user info and token are
        // used throughout.
        homeActivity = (FtxHomeActivity) getActivity();
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.ftx_activity_sale_today, null);
        unbinder = ButterKnife.bind(this, view);

        loadGoods();
        loadCartCount();
        initView();
        return view;
    }

    @OnClick({R.id.home_tittle_information, R.id.home_tittle_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_tittle_information:
                // Without user info, the cart button opens sign-in with both flags set instead of
                // opening the cart.
                if (homeActivity.getUserInfo() == null) {
                    Intent intent = new Intent(mContext, SignInActivity.class);
                    intent.putExtra("isTwo", true);
                    intent.putExtra("isMain", true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, FtxCartActivity.class));
                }
                break;
            case R.id.home_tittle_search:
                startActivity(new Intent(mContext, FtxSearchActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the fragment resumes, for example after returning from the
        // cart screen.
        loadCartCount();
    }

    /**
     * 分页加载商品
     */
    private void loadGoods() {
        HashMap<String, String> args = new HashMap<>();
        args.put("page", String.valueOf(page));
        // Snapshot of the page this request was made for. If page has changed by the time the
        // response arrives, the response is dropped before it touches the list or the refresh
        // spinner.
        final int requestedPage = page;
        homeActivity.mFtx2Api.getImportGoods(args)
                .enqueue(new Callback<ListResponse<FtxGoods>>() {
                    @Override
                    public void onResponse(Call<ListResponse<FtxGoods>> call,
                            Response<ListResponse<FtxGoods>> response) {
                        if (requestedPage != page) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                // Page 1 replaces the grid content, so a refresh drops the old
                                // items only when the new response succeeds.
                                if (page == 1)
                                    goods.clear();
                                if (response.body().getResult() != null
                                        && response.body().getResult().size() > 0) {
                                    goods.addAll(response.body().getResult());
                                    // Fewer than 20 items is treated as the last page, and
                                    // setPage(page, page) offers no next page; otherwise page + 1
                                    // is offered. For example, page 1 with 20 items gives
                                    // setPage(1, 2) and page becomes 2, while page 2 with 7 items
                                    // gives setPage(2, 2). An empty result leaves page unchanged.
                                    if (response.body().getResult().size()
                                            < 20) {
                                        recyclerView.setPage(page, page);
                                    } else {
                                        recyclerView.setPage(page, page + 1);
                                    }
                                    page++;
                                }
                                goodsAdapter.notifyDataSetChanged();
                            } else {
                                //失败
                                Toast.makeText(mContext, response.body().getErrmsg(),
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else
                            Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();

                        // The spinner is stopped after every handled response, including error
                        // codes and HTTP failures.
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ListResponse<FtxGoods>> call, Throwable t) {
                        Log.e(Tag, "=============" + t.getMessage());
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    private void loadCartCount() {
        // Skipped for users without a token, so the badge keeps whatever it showed.
        if (homeActivity.getUserToken() != null) {
            homeActivity.mFtx2Api.getCart(homeActivity.getUserToken())
                    .enqueue(new BaseCallback<ExtraListResponse<FtxStoreBean>>(getActivity()) {
                        @Override
                        public void onResponse(Call<ExtraListResponse<FtxStoreBean>> call,
                                Response<ExtraListResponse<FtxStoreBean>> response) {
                            super.onResponse(call, response);
                            if (response.isSuccessful()) {
                                if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS
                                        .ordinal()) {
                                    int cartCount = response.body().getCount();
                                    // Counts above 99 show as 99+, so 150 gives 99+ and 42 gives
                                    // 42. The empty-string prefix turns either branch into a
                                    // String for setText.
                                    shuliang.setText("" + (cartCount > 99 ? "99+"
                                            : cartCount));
                                } else {
                                    //失败
                                    Toast.makeText(mContext, response.body().getErrmsg(),
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ExtraListResponse<FtxStoreBean>> call,
                                Throwable t) {
                            Log.e(Tag, "=============" + t.getMessage());
                        }
                    });
        }
    }

    private void initView() {
        // goods is created here and stays null until initView runs.
        goods = new ArrayList<>();
        goodsAdapter = new GoodsGridAdapter(mContext,
                R.layout.ftx_adapter_merchant_detail,
                goods);
        recyclerView = contentLayout.getRecyclerView();
        swipeRefresh = contentLayout.getSwipeRefreshLayout();
        recyclerView.setLayoutManager(new GridLayoutManager(homeActivity, 2));

        goodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(mContext, FtxGoodsDetailsActivity.class);
                // Reads the item from the adapter, which wraps the same list as goods.
                intent.putExtra("goods_id", goodsAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setRefreshEnabled(true);
        recyclerView.useDefLoadMoreView();

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1; load-more ignores the view's currentPage and uses
                // the fragment's own counter.
                page = 1;
                loadGoods();
            }

            @Override
            public void onLoadMore(int currentPage) {
                loadGoods();
            }
        });

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);

        contentLayout.errorView(new ListStateView(homeActivity));
    }
}
