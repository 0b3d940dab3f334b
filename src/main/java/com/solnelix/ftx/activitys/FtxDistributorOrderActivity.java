/*
 * Shows the current user's reseller orders in a paged pull-to-refresh list, filtered by a time
 * range chosen with radio buttons. Each order row shows its own nested list of goods. A pull down
 * or a range change sets page to 1 and calls loadOrders. A pull up calls loadOrders with the
 * current page. loadOrders sends page and rangeType with the user token, then on success replaces
 * the orders list (page 1) or adds to it, refreshes the adapter and increments page. For example,
 * the first load fetches page 1 and sets page to 2, a pull up then appends page 2 and sets page to
 * 3, and a pull down goes back to page 1 and replaces the list.
 */
package com.solnelix.ftx.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.models.FtxResellerOrder;
import com.solnelix.ftx.models.FtxResellerOrderGoods;
import com.solnelix.ftx.models.FtxResellerOrderGoodsAttr;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.TextUtils;
import com.solnelix.ftx.utils.TimeUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxDistributorOrderActivity extends BaseActivity {
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.listview)
    PullToRefreshListView listview;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * This list is shared by the outer adapter and loadOrders, so changes to it only reach the
     * screen after notifyDataSetChanged.
     */
    ArrayList<FtxResellerOrder> orders = new ArrayList<>();
    QuickAdapter<FtxResellerOrder> orderAdapter;
    /**
     * The next page to request, counting from 1. It only moves forward after a successful
     * response, so a failed request is retried with the same page.
     */
    int page = 1;
    // Time range filter: 2 = week, 3 = month, 4 = year
    int rangeType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_distributororder);
        ButterKnife.bind(this);
        initViews();
        loadOrders();
    }

    private void initViews() {
        titlebarTvTitle.setText("代销订单");
        // The week button is checked before the change listener is attached at the end of
        // initViews, so this causes no load of its own. The first load comes from onCreate with
        // the default rangeType of 2.
        radioGroup.check(R.id.rb_week);
        orderAdapter = new QuickAdapter<FtxResellerOrder>(mContext, R.layout.ftx_layout_loanmanagement_listitem, orders) {
            @Override
            protected void convert(AdapterViewHolder helper, FtxResellerOrder order, final int position) {
                TextView tv_status_o = (TextView) helper.getView(R.id.tv_status_o);
                TextView tv_money = (TextView) helper.getView(R.id.tv_money);
                TextView tv_status_l = (TextView) helper.getView(R.id.tv_status_l);
                ListView listView = (ListView) helper.getView(R.id.listView);
                tv_status_l.setVisibility(View.GONE);
                TextView tvId = (TextView) helper.getView(R.id.tv_id);

                // A fresh goods adapter is built each time a row is bound, fed with the goods list
                // of the order at that position.
                QuickAdapter adapter = new QuickAdapter<FtxResellerOrderGoods>(FtxDistributorOrderActivity.this.mContext, R.layout.ftx_layout_orderconfim_goodsitem, orders.get(position).getGoods()) {
                    @Override
                    protected void convert(AdapterViewHolder helper, FtxResellerOrderGoods item, int position) {
                        helper.setText(R.id.tv_name, item.getName());
                        helper.setText(R.id.tv_price, "￥" + item.getPrice());
                        helper.setText(R.id.tv_num, "×" + item.getQuantity());
                        if (StringUtils.notNullOrEmpty(item.getCover())) {
                            Picasso.with(FtxDistributorOrderActivity.this.mContext).load(item.getCover()).placeholder(R.mipmap.img_defualt).error(R.mipmap.img_defualt).resize(DensityUtil.dip2px(FtxDistributorOrderActivity.this.mContext, 80), DensityUtil.dip2px(FtxDistributorOrderActivity.this.mContext, 80)).into(((ImageView) helper.getView(R.id.iv_img)));
                        } else {
                            ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
                            Picasso.with(FtxDistributorOrderActivity.this.mContext).cancelRequest(ivImg);
                            ivImg.setImageResource(R.mipmap.img_defualt);
                        }
                        TextView tv_attr = (TextView) helper.getView(R.id.tv_attr);
                        // The text is cleared first because the loop appends to it, and a recycled
                        // row would otherwise keep the attributes of an earlier item. For
                        // attributes (color, red) and (size, L) the result is "color:red;size:L;".
                        tv_attr.setText("");
                        for (int j = 0; j < item.getAttr().size(); j++) {
                            FtxResellerOrderGoodsAttr attr = (FtxResellerOrderGoodsAttr) item.getAttr().get(j);
                            tv_attr.append(attr.getKey() + ":" + attr.getValue() + ";");
                        }
                    }
                };
                listView.setAdapter(adapter);
                tvId.setText("订单号：" + order.getId());
                helper.setText(R.id.tv_time, TimeUtils.getTime(order.getCtime()));
                tv_status_o.setText("购买店铺：" + order.getShop_name());
                tv_money.setText("提成收益：");
                // The label is set first and the styled amount is appended after it, so both parts
                // show in one TextView.
                tv_money.append(TextUtils.setTextStyle("￥" + order.getIncome()));
            }
        };
        listview.setAdapter(orderAdapter);
        // BOTH turns on pull down (reload from page 1) as well as pull up (load the next page).
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Every range change goes back to page 1 so that the new range replaces the list
                // and is not appended to orders from the old range.
                switch (i) {
                    case R.id.rb_month:
                        page = 1;
                        rangeType = 3;
                        loadOrders();
                        break;
                    case R.id.rb_week:
                        page = 1;
                        rangeType = 2;
                        loadOrders();
                        break;
                    case R.id.rb_year:
                        page = 1;
                        rangeType = 4;
                        loadOrders();
                        break;
                }
            }
        });

    }

    @OnClick(R.id.titlebar_iv_back)
    public void onClick() {
        finish();
    }

    private void loadOrders() {
        showLoadingDialog();
        mFtx2Api.getDistOrderlist(getUserToken(), page, rangeType).enqueue(new Callback<ListResponse<FtxResellerOrder>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxResellerOrder>> call, Response<ListResponse<FtxResellerOrder>> response) {
                if (response.isSuccessful()) {
                    // A success is an errno equal to the ordinal of SUCCESS in Ftx2Api.ERRNO. Any
                    // other value shows the server's errmsg and leaves orders and page unchanged.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // Page 1 means a fresh load, so the old orders are dropped before the new
                        // ones are added.
                        if (page == 1) {
                            orders.clear();
                        }
                        orders.addAll(response.body().getResult());
                        orderAdapter.notifyDataSetChanged();
                        page++;
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs for every response that arrives, including HTTP errors and non-success
                // errno values, so the loading dialog and the refresh indicator do not stay on
                // screen.
                hideLoadingDialog();
                listview.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxResellerOrder>> call, Throwable t) {
                hideLoadingDialog();
                listview.onRefreshComplete();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }
}
