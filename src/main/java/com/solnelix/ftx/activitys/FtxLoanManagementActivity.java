/*
 * Shows the user's payment orders as a paged pull-to-refresh list, filtered by repayment status
 * through a radio group, and each row holds a nested list of that order's goods. The pull
 * gestures, the radio listener and loadOrders share the page and status fields. loadOrders sends
 * their current values, then either replaces or extends the backing orders list and advances page.
 * initViews must run before the first loadOrders because the response callback uses both adapter
 * and listview.
 */
package com.solnelix.ftx.activitys;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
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
import com.squareup.picasso.Picasso;
import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.models.FtxGoodsAttrBean;
import com.solnelix.ftx.models.FtxGoodsBean;
import com.solnelix.ftx.models.FtxUserOrderBean;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseCallback;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.TextUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class FtxLoanManagementActivity extends BaseActivity {


    @BindView(R.id.listview)
    PullToRefreshListView listview;
    /* 列表中显示的货款订单数据*/
    ArrayList<FtxUserOrderBean> orders = new ArrayList<>();
    /**
     * Built over the orders list itself, so changing orders and then calling notifyDataSetChanged
     * refreshes the rows.
     */
    QuickAdapter<FtxUserOrderBean> adapter;
    /* 分页页数 从1开始*/
    int page = 1;
    /* 0表示全部，1表示未还款，2表示已还款*/
    int status = 0;
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_already)
    RadioButton rbAlready;
    @BindView(R.id.rb_not)
    RadioButton rbNot;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_loanmanagement);
        ButterKnife.bind(this);
        // This order matters: loadOrders' callback touches adapter and listview, which exist only
        // after initViews.
        initViews();
        loadOrders();
    }

    private void initViews() {
        titlebarTvTitle.setText("货款管理");
        // This runs before the checked-change listener is registered further down, so it triggers
        // no extra load. The initial status-0 load comes from onCreate.
        radioGroup.check(R.id.rb_all);

        adapter = new QuickAdapter<FtxUserOrderBean>
                (mContext, R.layout.ftx_layout_loanmanagement_listitem, orders) {
            @Override
            protected void convert
                    (AdapterViewHolder holder, final FtxUserOrderBean item, int position) {

                TextView tvStatus_o = (TextView) holder.getView(R.id.tv_status_o);
                TextView tvStatus_l = (TextView) holder.getView(R.id.tv_status_l);
                TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
                final ListView listView = (ListView) holder.getView(R.id.listView);
                TextView order_id = (TextView) holder.getView(R.id.tv_id);

                // A fresh goods adapter is built on every row bind from the goods of the order at
                // this position and attached to the row's inner ListView.
                QuickAdapter<FtxGoodsBean> adapters = new QuickAdapter<FtxGoodsBean>
                        (FtxLoanManagementActivity.this.mContext, R.layout.ftx_layout_orderconfim_goodsitem, orders.get(position).getGoods()) {
                    @Override
                    protected void convert(AdapterViewHolder holder, FtxGoodsBean itemsg, int position) {
                        //商品名称
                        holder.setText(R.id.tv_name, itemsg.getName());
                        //元素的价格
                        holder.setText(R.id.tv_price, "￥" + itemsg.getPrice());
                        //元素的数量
                        holder.setText(R.id.tv_num, "×" + itemsg.getQuantity());
                        // When a cover URL exists, Picasso loads it into an 80dp square with the
                        // default image as placeholder and on error. Otherwise the default image
                        // is shown directly.
                        if (StringUtils.notNullOrEmpty(itemsg.getCover())) {
                            Picasso.with(FtxLoanManagementActivity.this.mContext).load(itemsg.getCover()).
                                    placeholder(R.mipmap.img_defualt).
                                    error(R.mipmap.img_defualt).
                                    resize(DensityUtil.dip2px(FtxLoanManagementActivity.this.mContext, 80),
                                            DensityUtil.dip2px(FtxLoanManagementActivity.this.mContext, 80)).
                                    into(((ImageView) holder.getView(R.id.iv_img)));
                        } else {
                            ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
                            // The row view may be recycled from an order whose image load is still
                            // pending, so that request is cancelled before the default image is
                            // set.
                            Picasso.with(FtxLoanManagementActivity.this.mContext).cancelRequest(ivImg);
                            ivImg.setImageResource(R.mipmap.img_defualt);
                        }
                        TextView attr = (TextView) holder.getView(R.id.tv_attr);
                        // Cleared first because recycled rows still carry the previous text.
                        // Attributes color=red and size=L then append as "color:red;size:L;".
                        attr.setText("");
                        for (int i = 0; i < itemsg.getAttr().size(); i++) {
                            FtxGoodsAttrBean itemattr = (FtxGoodsAttrBean) itemsg.getAttr().get(i);
                            attr.append(itemattr.getKey() + ":" + itemattr.getValue() + ";");
                        }
                    }
                };
                listView.setAdapter(adapters);
                order_id.setText("订单号：" + item.getOrder_id());
                //无论怎么样几个控件都有默认值，但是不代表没有后期修改值
                tvStatus_o.setText("订单状态：");
                tvMoney.setText("货款金额：");
                tvStatus_l.setText("货款状态：");

                tvStatus_o.append(TextUtils.setTextStyle(item.getOrder_status_text()));
                tvStatus_l.append(TextUtils.setTextStyle(item.getStatus_text()));
                tvMoney.append(TextUtils.setTextStyle("￥" + item.getAmount()));
            }
        };

        listview.setAdapter(adapter);
        // BOTH enables pull-down refresh and pull-up loading at once.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes the callback clear the list before adding the results.
                page = 1;
                loadOrders();
            }

            //上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page already points at the next unloaded page after the last successful load, so
                // the results are appended.
                loadOrders();
            }

        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each filter change restarts from page 1 with the matching status. Any other id
                // is ignored.
                switch (checkedId) {
                    case R.id.rb_already:
                        page = 1;
                        status = 2;
                        loadOrders();
                        break;
                    case R.id.rb_not:
                        page = 1;
                        status = 1;
                        loadOrders();
                        break;
                    case R.id.rb_all:
                        page = 1;
                        status = 0;
                        loadOrders();
                        break;
                }
            }
        });
    }

    private void loadOrders() {
        showLoadingDialog();
        mFtx2Api.getStoreGoodsamount(getUserToken(), page, status)
                .enqueue(new BaseCallback<ListResponse<FtxUserOrderBean>>(this) {
                    @Override
                    public void onResponse(Call<ListResponse<FtxUserOrderBean>> call, Response<ListResponse<FtxUserOrderBean>> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            // Success means errno equals the position of SUCCESS within the ERRNO
                            // enum.
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                // On page 1 the list is replaced, otherwise appended. For example,
                                // after page 1 loads, page becomes 2, and a pull-up then appends
                                // page 2 and moves page to 3.
                                if (page == 1) {
                                    orders.clear();
                                }
                                orders.addAll(response.body().getResult());
                                adapter.notifyDataSetChanged();
                                // page advances only here, so a failed or rejected load requests
                                // the same page again next time.
                                page++;

                            } else {
                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Reached for every HTTP response, successful or not, so the loading
                        // dialog and refresh indicator always stop.
                        hideLoadingDialog();
                        listview.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Call<ListResponse<FtxUserOrderBean>> call, Throwable t) {
                        hideLoadingDialog();
                        // Without this the pull indicator would keep spinning after a network
                        // failure.
                        listview.onRefreshComplete();
                        Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                        Log.e("onFailure: ", t.toString());
                    }
                });

    }


    @OnClick(R.id.titlebar_iv_back)
    public void onClick() {
        finish();
    }
}
