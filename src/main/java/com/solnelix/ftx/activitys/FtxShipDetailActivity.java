/*
 * Shows the tracking history of one shipment. onCreate binds the views and calls setupViews, which
 * reads the order id, carrier and tracking number from the launching Intent, fills the two header
 * labels and attaches an adapter over an empty list of logistics entries. loadShipDetail then asks
 * the shared API client for the order's details. On success it appends the returned tracking
 * entries to that same list so the adapter redraws. The copy button puts the tracking number on
 * the clipboard, and the back button finishes the activity.
 */
package com.solnelix.ftx.activitys;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.ftx.R;
import com.solnelix.ftx.adapters.FtxLogisticsAdapter;
import com.solnelix.ftx.dialog.CommonAlertDialog;
import com.solnelix.ftx.models.FtxExpressDetailBean;
import com.solnelix.ftx.models.FtxLogistics;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.Ftx2Api;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxShipDetailActivity extends BaseActivity {

    /**
     * These extras are read in setupViews. Only orderId is sent to the server; the carrier and
     * tracking number are only shown and copied.
     */
    String orderId;
    String shipId;
    String shipCompany;
    @BindView(R.id.listview_ship_info)
    ListView shipListview;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_shipCompany)
    TextView tvShipCompany;
    @BindView(R.id.tv_shipId)
    TextView tvShipId;
    Intent intent;
    CommonAlertDialog helper;
    FtxExpressDetailBean expressDetail;
    /**
     * The adapter holds this same list instance, so entries are added to it rather than replacing
     * it, and notifyDataSetChanged follows.
     */
    private ArrayList<FtxLogistics> logistics;
    private FtxLogisticsAdapter logisticsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_ship_detail);
        // Binding must come before the title line and setupViews, because it fills every @BindView
        // field they use.
        ButterKnife.bind(this);
        titlebarTvTitle.setText("物流详情");
        setupViews();
    }

    private void setupViews() {
        intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        shipCompany = intent.getStringExtra("ship_company");
        shipId = intent.getStringExtra("ship_id");
        // A missing extra comes back as null, so the label would show the prefix followed by
        // "null".
        tvShipCompany.setText("快递公司：" + shipCompany);
        tvShipId.setText("快递单号：" + shipId);
        logistics = new ArrayList<FtxLogistics>();
        logisticsAdapter = new FtxLogisticsAdapter(mContext, logistics);
        shipListview.setAdapter(logisticsAdapter);
        // While the list is empty, the emptyView layout is shown in place of the list.
        shipListview.setEmptyView(findViewById(R.id.emptyView));
        // Loading starts only after the adapter is attached, so the callback can append to the
        // list straight away.
        loadShipDetail();
    }

    @OnClick({R.id.titlebar_iv_back, R.id.wuliu_detail, R.id.tv_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_iv_back:
                finish();
                break;
            case R.id.tv_copy:
                // This copies the raw tracking number, without the label prefix shown in tvShipId.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(shipId);
                Toast.makeText(mContext, "已复制到剪切板", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void loadShipDetail() {
        // The dialog shown here is hidden in both callbacks.
        showLoadingDialog();
        mFtx2Api.getShipDetail(orderId).enqueue(new Callback<DictResponse<FtxExpressDetailBean>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxExpressDetailBean>> call, Response<DictResponse<FtxExpressDetailBean>> response) {
                // A non-2xx HTTP status shows nothing to the user; only the loading dialog is
                // hidden.
                if (response.isSuccessful()) {
                    // The server's errno is compared with the ordinal of SUCCESS in Ftx2Api.ERRNO,
                    // so the enum's declaration order must match the server's codes.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        expressDetail = response.body().getResult();
                        // This appends rather than replaces, so each call of loadShipDetail adds
                        // the full set of entries again.
                        logistics.addAll(expressDetail.getExpress());
                        logisticsAdapter.notifyDataSetChanged();
                        shipListview.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<DictResponse<FtxExpressDetailBean>> call, Throwable t) {
                hideLoadingDialog();
                // Network or parse failures are only logged; the list stays empty, so the empty
                // view remains.
                Log.e("onFailure: ", t.toString());
            }
        });
    }
}
