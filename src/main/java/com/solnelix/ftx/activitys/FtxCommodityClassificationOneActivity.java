/*
 * Shows a two-pane category browser, with top categories in a vertical list on the left and the
 * selected category's children in a three-column grid on the right. initRecyclers starts from the
 * application's cached list and fetches from the server when that list is empty. It then wires
 * both recyclers and selects the first entry, and the fetch callback refills that list and selects
 * again. A left tap swaps the grid's data, or opens the goods screen directly for a category that
 * has no children.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.BaseRecyclerAdapter;
import com.solnelix.ftx.adapters.CategoryLeftAdapter;
import com.solnelix.ftx.adapters.CategoryRightAdapter;
import com.solnelix.ftx.adapters.FtxCommodityClassificationOneAdapter;
import com.solnelix.ftx.models.FtxCategory;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.TimeUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxCommodityClassificationOneActivity extends BaseActivity {

    FtxCommodityClassificationOneAdapter categoryAdapter;

    @BindView(R.id.main_category_left_recycler)
    XRecyclerView leftRecycler;
    @BindView(R.id.main_category_right_recycler)
    XRecyclerView rightRecycler;

    private CategoryLeftAdapter leftAdapter;
    private CategoryRightAdapter rightAdapter;
    private LinearLayoutManager leftLayoutManager;
    private RecyclerView.LayoutManager rightLayoutManager;

    /**
     * Index of the highlighted left item. The value -1 means none yet, so the first call to
     * selectLeftCategory always passes its change check.
     */
    private int selectedLeftIndex = -1;
    private int categoryListHeight = 0;

    public static String currentCategoryName;

    ArrayList<FtxCategory> topCategories;
    ArrayList<FtxCategory> subCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_commodity_classification_one);
        // Binding needs the layout inflated by setContentView first; it also wires the search
        // bar's click to onClick.
        ButterKnife.bind(this);

        initRecyclers();
    }

    /**
     * Selects index 0 only when the list has entries, so it does nothing while the first fetch is
     * still pending.
     */
    public void selectFirstCategory() {
        if (topCategories.size() > 0) {
            selectLeftCategory(0);
        }
    }

    public void initRecyclers() {
        // Half of the screen height left after taking off 76 dp; if 76 dp converts to 228 px on a
        // 1920 px screen, the result is (1920 - 228) / 2 = 846.
        categoryListHeight = (DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 76)) / 2;

        topCategories = new ArrayList<>();
        topCategories = mApp.getFtxGoodsCategoryList();
        // An empty cached list starts an asynchronous fetch, and the recyclers below are still
        // built around this same list object, which the callback later fills in place.
        if (topCategories.size() == 0) {
            fetchCategoryList();
        }

        leftRecycler = (XRecyclerView) findViewById(R.id.main_category_left_recycler);
        leftLayoutManager = new LinearLayoutManager(this);
        leftAdapter = new CategoryLeftAdapter(R.layout.view_category_left_recycler_item, topCategories);
        leftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectLeftCategory(position);
            }
        });
        leftRecycler.setAdapter(leftAdapter);
        leftRecycler.setLayoutManager(leftLayoutManager);
        leftRecycler.setItemAnimator(new DefaultItemAnimator());
        leftRecycler.addItemDecoration(new ItemSpacingDecoration());

        subCategories = new ArrayList<>();
        rightRecycler = (XRecyclerView) findViewById(R.id.main_category_right_recycler);
        rightLayoutManager = new GridLayoutManager(this, 3);
        rightAdapter = new CategoryRightAdapter(this, R.layout.view_category_right_recycler_item, subCategories);
        rightAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onRightItemClick(position);
            }
        });
        rightRecycler.setAdapter(rightAdapter);
        rightRecycler.setLayoutManager(rightLayoutManager);

        // Runs only after both adapters exist, because selectLeftCategory uses both of them.
        selectFirstCategory();
    }

    /**
     * Ignores a tap on the item already selected. For example, with selectedLeftIndex at -1,
     * selecting 0 clears -1, highlights 0 and stores 0; tapping 0 again then does nothing.
     */
    public void selectLeftCategory(int position) {
        if (position != selectedLeftIndex) {
            leftAdapter.deselectItem(selectedLeftIndex);
            leftAdapter.selectItem(position);
            selectedLeftIndex = position;

            subCategories = topCategories.get(position).getChild_category();
            // A null child list, not an empty one, is what marks a category as having no children
            // here.
            if (subCategories == null) {
                // A category without children opens its goods list directly
                Intent intent = new Intent(mContext, FtxCommodityGoodsActivity.class);
                intent.putExtra("id", topCategories.get(position).getId());
                startActivity(intent);

                // Empties the grid so the previous category's children are not left showing.
                rightAdapter.setData(new ArrayList());
            } else {
                rightAdapter.setData(subCategories);
            }
        }
    }

    /**
     * position indexes the right adapter's current data, so the id is that of the child shown in
     * the tapped cell.
     */
    public void onRightItemClick(int position) {
        Intent intent = new Intent(mContext, FtxCommodityGoodsActivity.class);
        intent.putExtra("id", rightAdapter.getItem(position).getId());
        startActivity(intent);
    }

    @OnClick(R.id.home_tittle_search)
    public void onClick() {
        Intent intent = new Intent(mContext, FtxSearchActivity.class);
        startActivity(intent);
    }

    /**
     * Gives each left item a bottom offset of 2 raw pixels and no other spacing.
     */
    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 2);
        }
    }

    // Loads the category list from the server and caches it in the shared preferences
    private void fetchCategoryList() {
        // Captured before the request starts, so the stored time marks when the fetch began.
        final long lastTime = TimeUtils.getCurrentTimeInLong();
        showLoadingDialog();
        Call<ListResponse<FtxCategory>> categoryCall = mFtx2Api.getCategoryList();
        categoryCall.enqueue(new Callback<ListResponse<FtxCategory>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxCategory>> call, Response<ListResponse<FtxCategory>> response) {
                if (response.isSuccessful()) {
                    // An HTTP success with a nonzero errno still counts as a failure and shows the
                    // server's message.
                    if (response.body().getErrno() == 0) {
                        mSharedPreferences.edit().putString("ftx_goods_category", mGson.toJson(response.body().getResult())).commit();
                        mSharedPreferences.edit().putLong("ftx_goods_category_last_time", lastTime).commit();
                        // Refills the list in place and notifies the left adapter that was built
                        // over it; Retrofit delivers this callback on the main thread after
                        // initRecyclers has returned, so leftAdapter is set by then.
                        topCategories.clear();
                        topCategories.addAll(response.body().getResult());
                        leftAdapter.notifyDataSetChanged();
                        selectFirstCategory();
                    } else
                        Toast.makeText(mAppContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(mAppContext, "更新直营商品分类列表失败", Toast.LENGTH_SHORT).show();
                // Reached on every onResponse branch, so the dialog closes whatever the outcome.
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxCategory>> call, Throwable t) {
                // Concatenation turns a null message into the text "null", so Log.e always
                // receives a string.
                Log.e(Tag, t.getMessage()+"");
                hideLoadingDialog();
            }
        });
    }
}
