/*
 * Lets a user buy a Q coin recharge. It fetches recharge options of type 4 into a three-column
 * grid. Tapping an option highlights it, shows its sale price as the amount to pay and enables the
 * confirm button. Confirm opens sign-in when no token is held. Otherwise it checks that the
 * entered number has at least five characters and opens FtxRechargeOrderConfimActivity with the
 * chosen option's id, the number and type 4. selectedPosition ties together the grid highlight,
 * the price shown and the option sent.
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
import com.solnelix.ftx.models.FtxRecharge;
import com.solnelix.ftx.models.FtxStoreBean;
import com.solnelix.ftx.utils.AppManager;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FtxQQcoinCenterActivity extends BaseActivity {

    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_tel)
    TextView etTel;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_enter)
    TextView tvEnter;

    BaseListAdapter<FtxRecharge> rechargeAdapter;
    ArrayList<FtxRecharge> rechargeList = new ArrayList<>();
    /**
     * -1 means nothing is chosen. The confirm button stays disabled until a tap sets a real index,
     * which keeps rechargeList.get(selectedPosition) in onClick within range.
     */
    int selectedPosition = -1;
    List<FtxStoreBean> storeList = new ArrayList<>();
    public static final int REQUEST_CODE = 1001;
    CommonAlertDialog dialogHelper;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_qqcoincenter);
        ButterKnife.bind(this);
        AppManager.getInstance().putActivity(this);
        setupViews();
        // This only queues the request. Its callback runs later on the main thread, after
        // dialogHelper below has been created.
        loadRechargeList();
        dialogHelper = new CommonAlertDialog(mContext);
    }

    private void setupViews() {
        titlebarTvTitle.setText("Q币充值");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rechargeAdapter = new BaseListAdapter<FtxRecharge>(R.layout.ftx_layout_vouchercenter_item, rechargeList) {
            @Override
            protected void convert(ItemViewHolder holder, FtxRecharge item, int position) {
                // Each rebind marks as selected only the row whose position matches
                // selectedPosition, so a full notifyDataSetChanged moves the highlight from the
                // old row to the new one.
                holder.getView(R.id.linearLayout).setSelected(selectedPosition == position);
                holder.setText(R.id.tv_num, item.getAmount() + "元")
                        .setText(R.id.tv_price, "售价" + item.getSales_price());
            }
        };

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                selectedPosition = position;
                rechargeAdapter.notifyDataSetChanged();

                // The label is reset before the price is appended, so repeated taps show one
                // price, not a growing string of them.
                tvTotal.setText("实际付款：");
                tvTotal.append(TextUtils.setTextStyle("￥" + rechargeList.get(position).getSales_price()));
                tvEnter.setEnabled(true);
                tvEnter.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        tvTotal.setText("实际付款：");
        tvTotal.append(TextUtils.setTextStyle("￥0.00"));

        // Starting state before any selection: an amount of zero and a grey, disabled confirm
        // button.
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
                // A null token means no user is signed in. The "isTwo" flag is passed to
                // SignInActivity, and this page stays open underneath.
                if (getUserToken() == null) {
                    Intent intent = new Intent(mContext, SignInActivity.class);
                    intent.putExtra("isTwo", true);
                    startActivity(intent);
                } else {
                    // Only the length is checked. For example, 1234 is rejected and 12345 passes,
                    // whatever the characters are.
                    if (etTel.getText().length() < 5) {
                        Toast.makeText(mContext, "请输入正确的QQ号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startActivity(new Intent(this, FtxRechargeOrderConfimActivity.class)
                            .putExtra("rechargeId", rechargeList.get(selectedPosition).getId())
                            .putExtra("rechargeTel", etTel.getText().toString())
                            .putExtra("type", 4));
                }
                break;
        }
    }

    private void loadRechargeList() {
        showLoadingDialog();
        mFtx2Api.getRechargeList(4).enqueue(new retrofit2.Callback<ListResponse<FtxRecharge>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxRecharge>> call, Response<ListResponse<FtxRecharge>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // Appends to the same list the adapter holds, then refreshes the grid.
                        rechargeList.addAll(response.body().getResult());
                        rechargeAdapter.notifyDataSetChanged();
                    } else {
                        // A server-side error shows a modal alert whose confirm button only
                        // dismisses it. A non-2xx reply shows nothing and only hides the loading
                        // dialog.
                        dialog = dialogHelper.show(response.body().getErrmsg(), null, null, false);
                        dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxRecharge>> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }
}
