/*
 * Shows the user's orders in a paged pull-to-refresh list, filtered by orderType. orderType is set
 * by the "status" extra, the radio tabs and results from the order detail screen. Each filter
 * change resets page to 1 and calls loadOrders, which records page and orderType when it sends a
 * request. A reply is applied only if both values still match, so a late reply for an old tab or
 * page is dropped. An empty first page shows dindanNull in place of the list. Tapping an order
 * opens FtxMyOrderDetailActivity under request code 3.
 */
package com.solnelix.ftx.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solnelix.ftx.adapters.FtxMyOrderAdapter;
import com.solnelix.ftx.models.FtxOrdinaryOrder;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxMyOrderActivity extends BaseActivity {

  @BindView(R.id.titlebar_iv_back)
  ImageView titlebarIvBack;
  @BindView(R.id.titlebar_tv_title)
  TextView titlebarTvTitle;
  @BindView(R.id.rg_saling)
  RadioButton rgQuanbu;
  @BindView(R.id.rg_examine)
  RadioButton rgDaifukuan;
  @BindView(R.id.rg_fail)
  RadioButton rgDaifahuo;
  @BindView(R.id.rg_sold_out)
  RadioButton rgDaishouhuo;
  @BindView(R.id.rg_daipingjia)
  RadioButton rgDaipingjia;
  @BindView(R.id.radio)
  RadioGroup radio;
  @BindView(R.id.order_listview)
  PullToRefreshListView orderListview;
  @BindView(R.id.dindan_null)
  LinearLayout dindanNull;
  @BindView(R.id.btn_today)
  Button btnToday;
  /**
   * selectTab calls equals on this value, so the launching intent must carry "status".
   */
  String status;

  private int page = 1;
  /**
   * The filter sent to the server: the tabs use 0, 1, 2, 3 and 5, and the refund view for status
   * "5" uses 6.
   */
  private int orderType = 0;
  private ArrayList<FtxOrdinaryOrder> orders;
  FtxMyOrderAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ftx_activity_myorder);
    ButterKnife.bind(this);
    titlebarTvTitle.setText("我的订单");

    status = getIntent().getStringExtra("status");
    selectTab();
    // The reply is delivered on the main thread after onCreate returns, so orders and adapter
    // exist by the time it is handled.
    loadOrders();

    orders = new ArrayList<>();
    adapter = new FtxMyOrderAdapter(this, orders);
    orderListview.setAdapter(adapter);
    orderListview.setMode(PullToRefreshBase.Mode.BOTH);
    orderListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        loadOrders();
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadOrders();
      }
    });
    orderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, FtxMyOrderDetailActivity.class);
        intent.putExtra("id", ((FtxOrdinaryOrder)parent.getItemAtPosition(position)).getId());
        // Request code 3 is what onActivityResult checks to choose which list to reload.
        startActivityForResult(intent, 3);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 3) {

      // Result codes map to a list to reload or a home tab to open. 0 equals RESULT_CANCELED,
      // which a finished activity returns when it sets no result, so a detail screen closed
      // without one reloads with orderType 2, as a refund request does (its back sets 4, which
      // reloads nothing). RESULT_OK (-1) reloads type 1, 6 reloads type 0, 1
      // reloads type 3 and 8 reloads type 6; 5 and 7 open home tab 0 or 2 and close this screen.
      // The tab of the reloaded type is checked with it.
      switch (resultCode) {
        case RESULT_OK:
          radio.check(R.id.rg_examine);
          orderType = 1;
          page = 1;
          loadOrders();
          break;

        case 5:
          FtxHomeActivity.launch(0, this);
          finish();
          break;

        case 6:
          radio.check(R.id.rg_saling);
          orderType = 0;
          page = 1;
          loadOrders();
          break;

        case 7:
          FtxHomeActivity.launch(2, this);
          finish();
          break;

        case 0:
          radio.check(R.id.rg_fail);
          orderType = 2;
          page = 1;
          loadOrders();
          break;

        case 1:
          radio.check(R.id.rg_sold_out);
          orderType = 3;
          page = 1;
          loadOrders();
          break;

        case 8:
          // Type 6 has no tab of its own, so unlike the other reload cases no radio button is
          // checked.
          orderType = 6;
          page = 1;
          loadOrders();
          break;

      }
    } else if (requestCode == 4) {
      // For request code 4 only result 1 has an effect, switching to type 5 and reloading; any
      // other result leaves the list unchanged.
      if (resultCode == 1) {
        radio.check(R.id.rg_daipingjia);
        orderType = 5;
        page = 1;
        loadOrders();
      }

    }
  }

  /**
   * Maps status "0" to "4" onto tabs with types 0, 1, 2, 3 and 5, so "4" becomes type 5. "5" hides
   * the tabs, retitles the screen and uses type 6. Any other value leaves orderType unchanged and
   * checks no tab.
   */
  public void selectTab() {
    if (status.equals("0")) {
      radio.check(R.id.rg_saling);
      orderType = 0;
    } else if (status.equals("1")) {
      radio.check(R.id.rg_examine);
      orderType = 1;
    } else if (status.equals("2")) {
      radio.check(R.id.rg_fail);
      orderType = 2;
    } else if (status.equals("3")) {
      radio.check(R.id.rg_sold_out);
      orderType = 3;
    } else if (status.equals("4")) {
      radio.check(R.id.rg_daipingjia);
      orderType = 5;
    } else if (status.equals("5")) {
      radio.setVisibility(View.GONE);
      titlebarTvTitle.setText("退款订单");
      orderType = 6;
      page = 1;
    }
  }

  /**
   * Tabs are handled as clicks rather than check changes, so tapping the tab that is already
   * checked still reloads page 1.
   */
  @OnClick({
      R.id.titlebar_iv_back, R.id.rg_saling, R.id.rg_examine, R.id.rg_fail, R.id.rg_daipingjia,
      R.id.rg_sold_out, R.id.btn_today
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.titlebar_iv_back:
        finish();
        break;
      case R.id.rg_saling:
        orderType = 0;
        page = 1;
        loadOrders();
        break;
      case R.id.rg_examine:
        orderType = 1;
        page = 1;
        loadOrders();
        break;
      case R.id.rg_fail:
        orderType = 2;
        page = 1;
        loadOrders();
        break;
      case R.id.rg_sold_out:
        orderType = 3;
        page = 1;
        loadOrders();
        break;
      case R.id.rg_daipingjia:
        orderType = 5;
        page = 1;
        loadOrders();
        break;
      case R.id.btn_today:
        FtxHomeActivity.launch(0, this);
        finish();
        break;
    }
  }

  private void loadOrders() {
    showLoadingDialog();
    // Captured so the callback can tell whether the user has since changed the tab or page.
    final int requestedPage = page;
    final int requestedFilter = orderType;
    mFtx2Api.getOrdinaryOrder(getUserToken(), page, orderType).enqueue(
        new Callback<ListResponse<FtxOrdinaryOrder>>() {
          @Override
          public void onResponse(Call<ListResponse<FtxOrdinaryOrder>> call,
              Response<ListResponse<FtxOrdinaryOrder>> response) {
            if (response.isSuccessful()) {
              if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                // For example, if the user switches from tab 1 to tab 2 before the reply for type
                // 1 arrives, orderType is 2 and that reply is ignored. The same happens when a
                // pull down resets page to 1 while a page 3 request is pending.
                if (requestedPage == page && requestedFilter == orderType) {
                  // Until rows arrive the empty view is shown, so a first page with no results
                  // leaves dindanNull visible.
                  if (requestedPage == 1) {
                    orders.clear();
                    orderListview.setVisibility(View.GONE);
                    dindanNull.setVisibility(View.VISIBLE);
                  }
                  if (response.body().getResult() != null
                      && response.body().getResult().size() > 0) {
                    orderListview.setVisibility(View.VISIBLE);
                    dindanNull.setVisibility(View.GONE);
                    orders.addAll(response.body().getResult());

                  }
                  // Based on the requested page, so page points one past the page just shown even
                  // if page changed in between.
                  page = requestedPage + 1;
                  adapter.notifyDataSetChanged();
                }
              } else {
                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
              }
            } else {
              Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
            }
            // Runs for every reply, including ignored stale ones, ending the refresh animation and
            // closing the dialog.
            orderListview.onRefreshComplete();
            hideLoadingDialog();
          }

          @Override
          public void onFailure(Call<ListResponse<FtxOrdinaryOrder>> call, Throwable t) {
            // Unlike a server error, a network failure both logs the cause and shows the busy
            // message.
            Log.e("=========" + Tag, "=================================" + t.getMessage());
            Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
            orderListview.onRefreshComplete();
            hideLoadingDialog();
          }
        });
  }
}
