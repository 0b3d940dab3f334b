/*
 * Shows a three-column grid of oil card recharge amounts fetched from the server and lets the user
 * pick one, enter a card number and go on to a confirmation screen. The isCash intent extra
 * chooses the title, which price is displayed, and which confirmation activity is started.
 * selectedIndex is shared by the grid adapter, the item-click handler and the confirm button. It
 * starts at -1, and the confirm button stays disabled until an item is tapped. The list is
 * requested once in onCreate, and the response is appended to rechargeList, which backs the
 * adapter.
 */
package com.solnelix.ftx.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.ftx.R;
import com.solnelix.ftx.SignInActivity;
import com.solnelix.ftx.adapters.BaseListAdapter;
import com.solnelix.ftx.adapters.BaseRecyclerAdapter;
import com.solnelix.ftx.adapters.ItemViewHolder;
import com.solnelix.ftx.dialog.CommonAlertDialog;
import com.solnelix.ftx.models.FtxRechargeOil;
import com.solnelix.ftx.utils.AppManager;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.TextUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class FtxOilCardCenterActivity extends BaseActivity {
    private final int requestCode = 1001;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_tel)
    TextView etTel;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;

    /**
     * The adapter draws from this exact list, so it is filled in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    ArrayList<FtxRechargeOil> rechargeList = new ArrayList<>();
    BaseListAdapter<FtxRechargeOil> adapter;
    /**
     * -1 means no tile is selected. The confirm button is enabled only after a tap sets a real
     * position here, which lets onClick index rechargeList safely.
     */
    int selectedIndex = -1;
    Dialog dialog;
    CommonAlertDialog dialogHelper;

    /**
     * Read from the intent in setupViews and fixed for the activity's life. getDisplayPrice and
     * the confirm branch both depend on it.
     */
    boolean isCash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_oilcardcenter);
        ButterKnife.bind(this);
        AppManager.getInstance().putActivity(this);
        // Views and the adapter must exist before the list request starts, because its callback
        // calls adapter.notifyDataSetChanged.
        setupViews();
        loadRechargeList();
        // The request callback arrives later on the main thread, after onCreate returns, so
        // dialogHelper is already set when an error needs to be shown.
        dialogHelper = new CommonAlertDialog(mContext);
    }

    private void setupViews() {
        titlebarTvTitle.setText("油卡充值（福元）");
        // A missing extra defaults to false, which keeps the first title and shows the pv price.
        isCash = getIntent().getBooleanExtra("isCash", false);
        if (isCash) {
            titlebarTvTitle.setText("油卡充值（现金）");
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        adapter = new BaseListAdapter<FtxRechargeOil>(R.layout.ftx_layout_vouchercenter_item, rechargeList) {
            @Override
            protected void convert(ItemViewHolder holder, FtxRechargeOil data, int position) {
                // Each rebind marks only the tile whose position equals selectedIndex. A full
                // refresh after a tap therefore moves the highlight from the old tile to the new
                // one.
                holder.getView(R.id.linearLayout).setSelected(selectedIndex == position);
                holder.setText(R.id.tv_num, data.getAmount() + "元")
                        .setText(R.id.tv_price, "售价" + getDisplayPrice(data));
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedIndex = position;
                adapter.notifyDataSetChanged();
                // The total is rebuilt from scratch on every tap so appended prices do not pile
                // up. For example, picking a tile whose displayed price is 98 shows the label
                // followed by the styled text for ￥98.
                tvTotal.setText("实际付款：");
                tvTotal.append(TextUtils.setTextStyle("￥" + getDisplayPrice(rechargeList.get(position))));
                tvEnter.setEnabled(true);
                tvEnter.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        });
        // Before any selection the total shows a zero amount and the confirm button is greyed out
        // and disabled.
        tvTotal.setText("实际付款：");
        tvTotal.append(TextUtils.setTextStyle("￥0.00"));
        tvEnter.setEnabled(false);
        tvEnter.setBackgroundColor(Color.parseColor("#cccccc"));
    }

    @OnClick({R.id.titlebar_iv_back, R.id.tv_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_iv_back:
                finish();
                break;
            case R.id.tv_enter:
                // A missing token sends the user to sign in with isTwo set, and nothing is
                // ordered.
                if (getUserToken() == null) {
                    Intent intent = new Intent(mContext, SignInActivity.class);
                    intent.putExtra("isTwo", true);
                    startActivity(intent);
                } else {
                    // Only an empty card number is rejected; its content is not otherwise checked
                    // here.
                    if (etTel.getText().length() == 0)
                        Toast.makeText(mContext, "请输入油卡编号", Toast.LENGTH_SHORT).show();
                    else {
                        if (isCash) {
                            // Both targets get the same extras, including isCash and type 3. That
                            // is the same value passed to getRechargeListOil, and only the
                            // destination activity differs.
                            startActivity(new Intent(this, FtxRechargeOrderConfimActivity.class)
                                    .putExtra("rechargeId", rechargeList.get(selectedIndex).getId())
                                    .putExtra("rechargeTel", etTel.getText().toString())
                                    .putExtra("type", 3)
                                    .putExtra("isCash", isCash));
                        } else {
                            startActivity(new Intent(this, FtxRechargeOrderConfimForFuyuanActivity.class)
                                    .putExtra("rechargeId", rechargeList.get(selectedIndex).getId())
                                    .putExtra("rechargeTel", etTel.getText().toString())
                                    .putExtra("type", 3)
                                    .putExtra("isCash", isCash));
                        }
                    }
                }
                break;
        }
    }

    private void loadRechargeList() {
        showLoadingDialog();
        mFtx2Api.getRechargeListOil(3).enqueue(new retrofit2.Callback<ListResponse<FtxRechargeOil>>() {

            @Override
            public void onResponse(Call<ListResponse<FtxRechargeOil>> call, Response<ListResponse<FtxRechargeOil>> response) {
                if (response.isSuccessful()) {
                    // An HTTP success can still carry an application error. errno is compared with
                    // the ordinal of ERRNO.SUCCESS, so the order of that enum's constants matters
                    // here.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        rechargeList.addAll(response.body().getResult());
                        adapter.notifyDataSetChanged();
                    } else {
                        // The server's message is shown in a dialog whose confirm button is wired
                        // only to dismiss it, and the list stays empty.
                        dialog = dialogHelper.show(response.body().getErrmsg(), null, null, false);
                        dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                    // The loading dialog is hidden on every path: application error, success, HTTP
                    // error and network failure.
                    hideLoadingDialog();
                } else {
                    hideLoadingDialog();
                    Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ListResponse<FtxRechargeOil>> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    private String getDisplayPrice(FtxRechargeOil data) {
        // For example, with isCash true a tile shows the rmb price, otherwise the pv price. The
        // grid and the total both use this method, so they always agree.
        return isCash ? data.getRmb_price() : data.getPv_price();
    }
}
