/*
 * Shows the store's sales orders with totals, filtered by a date range and loaded page by page.
 * onCreate binds the views, sets up the adapters and listeners, and then makes the first request.
 * Pull-down, pull-up and radio changes all go through loadSales, which sends the shared page and
 * dateRange fields to getStoreSales. Each successful reply refreshes the count and amount header,
 * then either replaces the order list (page 1) or appends to it, and advances page. Each order row
 * holds an inner ListView of its goods, built from the order's own goods list.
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
import com.solnelix.ftx.adapters.AdapterViewHolder;
import com.solnelix.ftx.adapters.QuickAdapter;
import com.solnelix.ftx.models.FtxGoodsAttrBean;
import com.solnelix.ftx.models.FtxGoodsBean;
import com.solnelix.ftx.models.FtxUserOrderBean;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseCallback;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.ExtraListResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.TextUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 销售统计
 */
public class FtxSalesStatisticsActivity extends BaseActivity {


    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.listview)
    PullToRefreshListView listview;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Backing list for adapter. It is cleared only when page 1 arrives, so later pages are
     * appended below earlier ones.
     */
    ArrayList<FtxUserOrderBean> orders = new ArrayList<>();
    QuickAdapter<FtxUserOrderBean> adapter;
    /**
     * Next page to request. Pull-down and every radio change reset it to 1, and each successful
     * load increments it. For example, the first load sends page 1 and sets page to 2, so a
     * pull-up then asks for page 2 and appends it.
     */
    int page = 1;

    // 0 all, 1 today, 2 yesterday, 3 this month, 4 last month
    int dateRange = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_salesstatistics);
        ButterKnife.bind(this);
        initViews();
        loadSales();
    }


    private void initViews() {
        titlebarTvTitle.setText("销售统计");
        //默认选中全部
        radioGroup.check(R.id.rb_all);


        // Each order row gets a fresh goods adapter for its inner ListView on every bind. This
        // keeps a recycled row from showing the goods of an earlier order.
        adapter = new QuickAdapter<FtxUserOrderBean>(mContext, R.layout.ftx_layout_loanmanagement_listitem, orders) {
            @Override
            protected void convert(AdapterViewHolder helper, FtxUserOrderBean item, int pos) {
                ListView listView = (ListView) helper.getView(R.id.listView);
                TextView tvMoney = (TextView) helper.getView(R.id.tv_money);
                TextView tvRemain = (TextView) helper.getView(R.id.tv_status_o);
                TextView tvAll = (TextView) helper.getView(R.id.tv_status_l);
                ((TextView) helper.getView(R.id.tv_id)).setText("订单号：" + item.getOrder_sn());
                tvMoney.setText("货款金额：");
                tvMoney.append(TextUtils.setTextStyle("￥" + item.getTotal_price()));
                // The two status views in this row layout are not used for sales and are hidden on
                // every bind.
                tvRemain.setVisibility(View.GONE);
                tvAll.setVisibility(View.GONE);

                QuickAdapter<FtxGoodsBean> goodsAdapter = new QuickAdapter<FtxGoodsBean>(FtxSalesStatisticsActivity.this.mContext, R.layout.ftx_layout_orderconfim_goodsitem, item.getGoods()) {
                    @Override
                    protected void convert(AdapterViewHolder helper, FtxGoodsBean item, int pos) {
                        helper.setText(R.id.tv_name, item.getName());
                        helper.setText(R.id.tv_price, "￥" + item.getPrice());
                        helper.setText(R.id.tv_num, "×" + item.getQuantity());
                        if (StringUtils.notNullOrEmpty(item.getCover())) {
                            Picasso.with(FtxSalesStatisticsActivity.this.mContext)
                                    .load(item.getCover())
                                    .placeholder(R.mipmap.img_defualt)
                                    .error(R.mipmap.img_defualt)
                                    .resize(DensityUtil.dip2px(FtxSalesStatisticsActivity.this.mContext, 90.0F), DensityUtil.dip2px(FtxSalesStatisticsActivity.this.mContext, 90.0F))
                                    .into((ImageView) helper.getView(R.id.iv_img));
                        } else {
                            // With no cover URL, any pending Picasso load on this recycled
                            // ImageView is cancelled. Otherwise a late image from a previous item
                            // would overwrite the default picture.
                            ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
                            Picasso.with(FtxSalesStatisticsActivity.this.mContext).cancelRequest(ivImg);
                            ivImg.setImageResource(R.mipmap.img_defualt);
                        }
                        TextView tvattr = (TextView) helper.getView(R.id.tv_attr);
                        // The text is cleared first because the loop appends and the view may be
                        // recycled. Attributes {color: red, size: L} give "color:red;size:L;", and
                        // an empty list leaves the text blank.
                        tvattr.setText("");
                        for (int i = 0; i < item.getAttr().size(); i++) {
                            FtxGoodsAttrBean attr = (FtxGoodsAttrBean) item.getAttr().get(i);
                            tvattr.append(attr.getKey() + ":" + attr.getValue() + ";");
                        }
                    }
                };
                listView.setAdapter(goodsAdapter);
            }
        };
        listview.setAdapter(adapter);
        // BOTH enables pull-down (restart from page 1) and pull-up (load the next page).
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadSales();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadSales();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every option resets paging to 1, so the new range replaces the list rather than
                // adding to it. The dateRange codes follow the comment on the field.
                switch (checkedId) {
                    case R.id.rb_today:
                        page = 1;
                        dateRange = 1;
                        loadSales();
                        break;
                    case R.id.rb_yestoday:
                        page = 1;
                        dateRange = 2;
                        loadSales();
                        break;
                    case R.id.rb_thisMonth:
                        page = 1;
                        dateRange = 3;
                        loadSales();
                        break;
                    case R.id.rb_lastMonth:
                        page = 1;
                        dateRange = 4;
                        loadSales();
                        break;
                    case R.id.rb_all:
                        page = 1;
                        dateRange = 0;
                        loadSales();
                        break;
                }
            }
        });
    }

    @OnClick(R.id.titlebar_iv_back)
    public void onClick() {
        finish();
    }

    private void loadSales() {
        // No guard stops overlapping requests. The dialog is dismissed in both callbacks.
        showLoadingDialog();
        mFtx2Api.getStoreSales(getUserToken(), page, dateRange).enqueue(new BaseCallback<ExtraListResponse<FtxUserOrderBean>>(this) {
            @Override
            public void onResponse(Call<ExtraListResponse<FtxUserOrderBean>> call, Response<ExtraListResponse<FtxUserOrderBean>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // Success is signalled by an errno equal to the ordinal of
                    // Ftx2Api.ERRNO.SUCCESS, not by the HTTP status alone.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // setText resets each label before the styled value is appended, so
                        // repeated loads do not join several totals together.
                        tvCount.setText("销售单数：");
                        tvMoney.setText("销售金额：");
                        tvCount.append(TextUtils.setTextStyle(""
                                + response.body().getSales_count()));
                        tvMoney.append(TextUtils.setTextStyle("￥" + response.body().getSales_amount()));
                        // Page 1 means a fresh query (first load, pull-down or range change), so
                        // the old rows are dropped before the new ones are added.
                        if (page == 1) {
                            orders.clear();
                        }
                        orders.addAll(response.body().getResult());
                        adapter.notifyDataSetChanged();
                        // page advances only after a successful result, so a failed request is
                        // retried with the same page number.
                        page++;
                    } else {
                        Toast.makeText(FtxSalesStatisticsActivity.this.mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // These run for every response, including non-2xx ones that show no message, so
                // the dialog and the pull indicator are always released.
                hideLoadingDialog();
                listview.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<ExtraListResponse<FtxUserOrderBean>> call, Throwable t) {
                hideLoadingDialog();
                // onRefreshComplete ends the pull-to-refresh state. Without it the list would stay
                // stuck in its refreshing position after a failure.
                listview.onRefreshComplete();
                Toast.makeText(FtxSalesStatisticsActivity.this.mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }
}
