/*
 * Shows a two-pane category browser: a vertical list of top-level categories on the left and a
 * three-column grid of the selected category's child categories on the right. The top-level list
 * comes from the home activity's app object and is fetched from the server only when that list is
 * empty. A fetched list is cached in SharedPreferences and refilled into categories. Selecting a
 * left item highlights it, scrolls it into position and puts its children into the right grid, or
 * opens the goods list when it has none; tapping a grid item opens the goods list for that child.
 * The host activity must be a FtxHomeActivity.
 */
package com.solnelix.ftx.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxCommodityGoodsActivity;
import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.activitys.FtxSearchActivity;
import com.solnelix.ftx.adapters.BaseRecyclerAdapter;
import com.solnelix.ftx.adapters.CategoryLeftAdapter;
import com.solnelix.ftx.adapters.CategoryRightAdapter;
import com.solnelix.ftx.models.FtxCategory;
import com.solnelix.ftx.utils.BaseFragment;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.TimeUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxCommodityClassificationOneFragment extends BaseFragment {

    public static String currentTitle;

    FtxHomeActivity homeActivity;

    ArrayList<FtxCategory> categories;
    ArrayList<FtxCategory> childCategories;

    View rootView;

    @BindView(R.id.main_category_left_recycler)
    RecyclerView leftRecycler;
    @BindView(R.id.main_category_right_recycler)
    RecyclerView rightRecycler;

    private CategoryLeftAdapter leftAdapter;
    private CategoryRightAdapter rightAdapter;
    private LinearLayoutManager leftLayoutManager;
    private GridLayoutManager rightLayoutManager;

    /**
     * Index of the highlighted left item. It is -1 until the first selection, and that value is
     * what gets passed to deselectItem then.
     */
    private int selectedPosition = -1;
    private int scrollOffset = 0;
    /**
     * Minimum gap in milliseconds between accepted left-item clicks.
     */
    private int clickIntervalMs = 400;
    private long lastClickTime = 0L;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        homeActivity = (FtxHomeActivity) getActivity();
        rootView = inflater.inflate(R.layout.ftx_activity_commodity_classification_one, null);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    public static FtxCommodityClassificationOneFragment newInstance() {
        Bundle args = new Bundle();
        FtxCommodityClassificationOneFragment fragment = new FtxCommodityClassificationOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void selectFirstCategory() {
        selectCategory(0);
    }

    public void initViews() {
        // Pixel offset passed to scrollToPositionWithOffset: half of the screen height less 96dp.
        // For example, a 1920px screen at density 3 gives (1920 - 288) / 2 = 816.
        scrollOffset = (DensityUtil.getScreenHeight(homeActivity) - DensityUtil.dip2px(homeActivity, 96.0F)) / 2;

        //左侧adapter的data
        categories = new ArrayList<>();
        //取出一级分类的data数据
        categories = homeActivity.mApp.getFtxGoodsCategoryList();
        // The request runs asynchronously, so its callback fills categories and notifies
        // leftAdapter only after the adapter below has been created.
        if (categories.size() == 0)
            loadCategories();
        //左侧
        leftRecycler = (RecyclerView) rootView.findViewById(R.id.main_category_left_recycler);
        leftLayoutManager = new LinearLayoutManager(homeActivity);
        leftAdapter = new CategoryLeftAdapter(R.layout.view_category_left_recycler_item, categories);
        //防止快速重复点击
        leftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A click counts only if more than 400 ms have passed since the last accepted one.
                // For example, clicks at 1000, 1300 and 1500 ms select at 1000 and 1500, because
                // 1300 comes only 300 ms after 1000.
                long now = System.currentTimeMillis();
                if (now - lastClickTime > clickIntervalMs) {
                    lastClickTime = now;
                    onLeftItemSelected(position);
                }
            }
        });
        leftRecycler.setAdapter(leftAdapter);
        leftRecycler.setLayoutManager(leftLayoutManager);
        leftRecycler.setItemAnimator(new DefaultItemAnimator());

        //右侧
        childCategories = new ArrayList<>();
        rightRecycler = (RecyclerView) rootView.findViewById(R.id.main_category_right_recycler);
        rightLayoutManager = new GridLayoutManager(homeActivity, 3);
        rightAdapter =
                new CategoryRightAdapter(homeActivity, R.layout.view_category_right_recycler_item, childCategories);
        rightAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openGoods(position);
            }
        });
        //设置adapter
        rightRecycler.setAdapter(rightAdapter);
        //设置layoutmanager
        rightRecycler.setLayoutManager(rightLayoutManager);
        // Items of view type 273 or 819, such as the header added below, span all three columns;
        // every other item takes one cell.
        rightLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //根据索引获取对应位置的viewType
                int viewType = rightAdapter.getItemViewType(position);
                //viewType为273或819时占满一整行
                return viewType == 273
                        || viewType == 819
                        ? rightLayoutManager.getSpanCount() : 1;
            }
        });
        // Selection runs before the header is added. With no categories yet, the right grid is set
        // to the empty childCategories list.
        selectFirstCategory();
        rightAdapter.addHeaderView(createHeaderView());
    }

    /**
     * Leaves a 2 pixel gap below each item it decorates.
     */
    class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 2);
        }
    }

    /**
     * User selection path: the same as selectCategory, except that a category whose child list is
     * null opens the goods screen with that category's id and empties the right grid.
     * childCategories is replaced only when categories is non-empty.
     */
    public void onLeftItemSelected(int position) {
        if (position == selectedPosition) {
        }
        leftAdapter.deselectItem(selectedPosition);
        leftAdapter.selectItem(position);
        selectedPosition = position;
        leftLayoutManager.scrollToPositionWithOffset(position, scrollOffset);
        if (categories.size() != 0)
            childCategories = categories.get(position).getChild_category();//修改右侧的value为左侧的
        //没有二级分类时直接进入商品列表
        if (childCategories == null) {
            Intent in = new Intent(mContext, FtxCommodityGoodsActivity.class);
            in.putExtra("id", categories.get(position).getId());
            startActivity(in);
            rightAdapter.setData(new ArrayList<FtxCategory>());
        } else {
            rightAdapter.setData(childCategories);
        }
    }

    /**
     * Selection used from code, at start-up and after loading, which never opens another screen; a
     * null child list just empties the right grid.
     */
    public void selectCategory(int position) {
        if (position == selectedPosition) {
        }
        leftAdapter.deselectItem(selectedPosition);
        leftAdapter.selectItem(position);
        selectedPosition = position;
        leftLayoutManager.scrollToPositionWithOffset(position, scrollOffset);
        //修改右侧data的数据
        if (categories.size() != 0)
            childCategories = categories.get(position).getChild_category();//修改右侧的value为左侧的

        if (childCategories == null) {
            rightAdapter.setData(new ArrayList<FtxCategory>());
        } else {
            rightAdapter.setData(childCategories);
        }
    }

    /**
     * Opens the goods list for the grid item at position, passing its category id under the key
     * id.
     */
    public void openGoods(int position) {
        //页面跳转
        Intent in = new Intent(mContext, FtxCommodityGoodsActivity.class);
        in.putExtra("id", rightAdapter.getItem(position).getId());
        startActivity(in);
    }

    @OnClick(R.id.home_tittle_search)
    public void onClick() {
        startActivity(new Intent(mContext, FtxSearchActivity.class));
    }

    /**
     * load data
     */
    private void loadCategories() {
        // The timestamp is taken before the request is sent, so the stored last time is when the
        // fetch started.
        final long now = TimeUtils.getCurrentTimeInLong();
        homeActivity.showLoadingDialog();
        homeActivity.mFtx2Api.getCategoryList().enqueue(new Callback<ListResponse<FtxCategory>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxCategory>> call, Response<ListResponse<FtxCategory>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == 0) {
                        // On errno 0 the result is saved as JSON along with its time, the
                        // categories list is refilled in place and the first category is selected
                        // again; commit writes synchronously.
                        mSharedPreferences.edit().putString("ftx_goods_category", mGson.toJson(
                                response.body().getResult())).commit();
                        mSharedPreferences.edit().putLong("ftx_goods_category_last_time", now).commit();
                        categories.clear();
                        categories.addAll(response.body().getResult());
                        leftAdapter.notifyDataSetChanged();
                        selectFirstCategory();
                    } else {
                        Toast.makeText(homeActivity, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(homeActivity, "更新直营商品分类列表失败", Toast.LENGTH_SHORT).show();
                }
                // The loading dialog is hidden on every outcome; a network failure is only logged,
                // with no toast.
                homeActivity.hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxCategory>> call, Throwable t) {
                Log.e(Tag, t.getMessage() + "");
                homeActivity.hideLoadingDialog();
            }
        });
    }

    /**
     * 右侧列表的头部View
     */
    private View createHeaderView() {
        // Inflated against the recycler's parent to get layout params but not attached to it;
        // addHeaderView attaches it.
        return getActivity().getLayoutInflater().inflate(R.layout.header_view, (ViewGroup) rightRecycler.getParent(), false);

    }

}
