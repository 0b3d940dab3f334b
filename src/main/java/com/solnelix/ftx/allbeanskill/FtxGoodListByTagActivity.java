/*
 * Shows a paged grid of goods for one keyword. The keyword is read from an ftx2tag view intent,
 * whose URI path is shown as the heading. loadGoods sends the keyword and currentPage through the
 * inherited API. Its callback replaces the list on page 1, appends on later pages and advances the
 * page. Pulling down resets to page 1, pulling up asks for the next page, and tapping a cell opens
 * that goods item's detail screen. Back and the back icon finish the screen, first opening the
 * home activity when this screen is the task root.
 */
package com.solnelix.ftx.allbeanskill;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.solnelix.ftx.R;
import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.activitys.FtxSearchActivity;
import com.solnelix.ftx.models.FtxGoods;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxGoodListByTagActivity extends BaseActivity {

  @BindView(R.id.two_back)
  ImageView twoBack;
  @BindView(R.id.home_tittle_scanner)
  LinearLayout homeTittleScanner;
  @BindView(R.id.home_tittle_image_search)
  ImageView homeTittleImageSearch;
  @BindView(R.id.home_tittle_write_to_search)
  TextView homeTittleWriteToSearch;
  @BindView(R.id.home_tittle_search)
  LinearLayout homeTittleSearch;
  @BindView(R.id.home_tittle_information)
  LinearLayout homeTittleInformation;
  @BindView(R.id.merchant_list_grid_view)
  PullToRefreshGridView merchantListGridView;
  @BindView(R.id.hot_text)
  TextView hotText;
  /**
   * The page loadGoods will ask for next; it only advances after a successful response.
   */
  private int currentPage = 1;
  private String keyword = "";
  private ArrayList<FtxGoods> goodsList;
  com.solnelix.ftx.allbeanskill.FtxSaleTodayAdapter goodsAdapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ftx_activity_commodity_goods);
    ButterKnife.bind(this);

    hotText.setVisibility(View.VISIBLE);
    homeTittleSearch.setVisibility(View.GONE);
    if (Intent.ACTION_VIEW.equals(mIntent.getAction())) {
      Uri data = mIntent.getData();
      if (data.getScheme().equals("ftx2tag")) {
        String path = data.getPath();
        if (path != null && !path.isEmpty()) {
          // Drops the leading slash of the path, so a path of "/shoes" gives the keyword "shoes".
          keyword = path.substring(1);
          hotText.setText(keyword);
        }
      }
    }
    // Called before goodsList and the adapter exist; the response is handled later on the main
    // thread, so both must be created in this same onCreate call before it returns.
    loadGoods();

    goodsList = new ArrayList<>();
    goodsAdapter = new com.solnelix.ftx.allbeanskill.FtxSaleTodayAdapter(mContext, goodsList);

    merchantListGridView.setAdapter(goodsAdapter);

    merchantListGridView.setMode(PullToRefreshBase.Mode.BOTH);
    merchantListGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
      @Override public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Resetting to page 1 makes the next successful response clear the list before adding
        // results.
        currentPage = 1;
        loadGoods();
      }

      @Override public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        loadGoods();
      }
    });

    merchantListGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(mContext, FtxGoodsDetailsActivity.class);
        // The grid's getItemAtPosition is used rather than goodsList directly, letting the grid
        // resolve the index it reports.
        intent.putExtra("goods_id", ((FtxGoods) adapterView.getItemAtPosition(i)).getId());
        startActivity(intent);
      }
    });
  }

  @Override public boolean onKeyDown(int keyCoder, KeyEvent event) {
    if (keyCoder == KeyEvent.KEYCODE_BACK) {
      // When this screen is the only one in the task, home is started first so finishing does not
      // leave the user outside the app.
      if (isTaskRoot()) {
        startActivity(new Intent(mContext, FtxHomeActivity.class));
      }
      finish();
      // Returning false after finishing stops further back-key handling here.
      return false;
    } else {
      return super.onKeyDown(keyCoder, event);
    }
  }

  @OnClick({ R.id.home_tittle_search, R.id.two_back }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.two_back:
        if (isTaskRoot()) {
          startActivity(new Intent(mContext, FtxHomeActivity.class));
        }
        finish();
        break;
      case R.id.home_tittle_search:
        startActivity(new Intent(mContext, FtxSearchActivity.class));
        break;
    }
  }

  private void loadGoods() {
    HashMap<String, String> params = new HashMap<>();
    params.put("keyword", keyword);
    params.put("page", String.valueOf(currentPage));
    showLoadingDialog();
    Call<ListResponse<FtxGoods>> call = mFtx2Api.getGoodsList(params);
    call.enqueue(new Callback<ListResponse<FtxGoods>>() {
      @Override public void onResponse(Call<ListResponse<FtxGoods>> call,
          Response<ListResponse<FtxGoods>> response) {
        if (response.isSuccessful()) {
          // Success is judged by comparing errno with the ordinal of the SUCCESS constant, so the
          // enum's order must match the server's codes.
          if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
            if (currentPage == 1) {
              goodsList.clear();
            }
            // An empty or null result still advances currentPage, so a further pull-up asks for
            // the page after it.
            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
              goodsList.addAll(response.body().getResult());
            }
            currentPage++;
            goodsAdapter.notifyDataSetChanged();
          } else {
            Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
          }
        } else {
          Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
        }
        // Both the success and error paths end the refresh and hide the dialog, so the pull
        // indicator and loading dialog never stay open.
        merchantListGridView.onRefreshComplete();
        hideLoadingDialog();
      }

      @Override
      public void onFailure(Call<ListResponse<FtxGoods>> call, Throwable throwable) {
        merchantListGridView.onRefreshComplete();
        hideLoadingDialog();
      }
    });
  }
}
