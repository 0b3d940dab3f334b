/*
 * Shows a store's orders in a paged pull-to-refresh list filtered by a status radio group, and
 * lets the user ship an order whose status is 2 through a dialog with a courier spinner and a
 * tracking-number field. onCreate builds the views and then starts three independent requests:
 * orders, courier companies and self-pickup options. The shared fields page and orderStatusFilter
 * decide what loadOrders fetches. selectedPosition carries the row whose ship button was tapped
 * over to the confirm button, which calls updateOrderStatus.
 */
package com.solnelix.ftx.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import com.solnelix.ftx.models.FtxExpress;
import com.solnelix.ftx.models.FtxGoodsAttrBean;
import com.solnelix.ftx.models.FtxGoodsBean;
import com.solnelix.ftx.models.FtxSelfWayBean;
import com.solnelix.ftx.models.FtxUserOrderBean;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseCallback;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DensityUtil;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.TextUtils;
import com.solnelix.ftx.zxing.QRCodeScanActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxOrderManagementActivity extends BaseActivity {

    @BindView(R.id.listview)
    PullToRefreshListView listview;
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Backing list of orderAdapter; loadOrders clears it on page 1 and appends other pages, and
     * item clicks and the ship dialog index into it.
     */
    ArrayList<FtxUserOrderBean> orders;
    QuickAdapter<FtxUserOrderBean> orderAdapter;
    /**
     * Next page to request; reset to 1 on pull-down or a filter change, and set to the requested
     * page plus one after a successful load.
     */
    int page = 1;
    /**
     * Stays null until loadSelfWayOptions succeeds; its id marks which courier entry means
     * self-pickup.
     */
    FtxSelfWayBean selfWay;
    String[] selfWayNames;
    /**
     * Built once on first use, so it keeps the selfWayNames array present at that moment.
     */
    Dialog selfWayDialog;
    int orderStatusFilter = 0;//订单状态筛选，0 为全部
    /**
     * Index 0 holds a placeholder prompt and real couriers are appended after it, so spinner
     * position 0 means no courier chosen.
     */
    ArrayList<FtxExpress> expressList;
    Dialog expressDialog;//发货DIALOG

    View expressDialogView;
    Spinner expressSpinner;
    EditText expressNumberInput;
    ArrayAdapter<FtxExpress> expressAdapter;
    TextView confirmView;
    TextView scanView;
    /**
     * Index into orders of the row whose ship button was last tapped; read when the dialog's
     * confirm button is pressed.
     */
    int selectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_ordermanagement);
        ButterKnife.bind(this);
        // initViews must run before initExpressView because it creates expressList, which the
        // spinner adapter wraps; both must run before the courier response arrives, since that
        // callback notifies expressAdapter.
        initViews();
        initExpressView();
        loadOrders();
        loadExpressCompanies();
        loadSelfWayOptions();
    }

    private void initViews() {
        titlebarTvTitle.setText("订单管理");
        radioGroup.check(R.id.rb_all);

        orders = new ArrayList<>();
        expressList = new ArrayList<>();
        // Placeholder entry kept at index 0; the confirm check and the self-pickup check both rely
        // on it.
        FtxExpress express = new FtxExpress();
        express.setName("请选择快递公司");
        expressList.add(express);

        orderAdapter = new QuickAdapter<FtxUserOrderBean>(mContext, R.layout.ftx_layout_ordermanagement_listitem, orders) {
            @Override
            protected void convert(AdapterViewHolder helper, final FtxUserOrderBean item, int position) {
                TextView tv_enter = (TextView) helper.getView(R.id.tv_enter);
                ListView listView = (ListView) helper.getView(R.id.listView);

                TextView tv_money = (TextView) helper.getView(R.id.tv_money);
                TextView tv_id = (TextView) helper.getView(R.id.tv_id);
                TextView tv_status = (TextView) helper.getView(R.id.tv_status);
                tv_id.setText("订单号：" + item.getId());
                tv_status.setText(item.getStatus_text());
                tv_money.setText("合计金额：");
                tv_money.append(TextUtils.setTextStyle(item.getTotal_price() + ""));
                tv_money.append(TextUtils.setTextStyle("(含运费" + item.getShip_fee() + "元)", getResources().getColor(R.color.colorListDesc), 0.8f));
                // Captured per bind because rows are recycled; the listener is replaced on each
                // bind so a tap always records this row's index.
                final int position2 = position;
                tv_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position2;
                        showExpressDialog();
                    }
                });
                // 只有状态为 2 的订单显示发货按钮
                if (item.getStatus() != 2) {
                    // Both branches set visibility because a recycled row view keeps the state
                    // left by the previous order.
                    tv_enter.setVisibility(View.GONE);
                } else {
                    tv_enter.setVisibility(View.VISIBLE);
                }

                // A fresh inner adapter is built for the order's goods on every bind of the outer
                // row.
                listView.setAdapter(new QuickAdapter<FtxGoodsBean>(mContext, R.layout.ftx_layout_orderconfim_goodsitem, item.getGoods()) {
                    @Override
                    protected void convert(AdapterViewHolder helper, FtxGoodsBean item, int position) {
                        helper.setText(R.id.tv_name, item.getName());
                        helper.setText(R.id.tv_price, "￥" + item.getPrice());
                        helper.setText(R.id.tv_num, "×" + item.getQuantity());
                        if (StringUtils.notNullOrEmpty(item.getCover())) {
                            Picasso.with(mContext)
                                    .load(item.getCover())
                                    .placeholder(R.mipmap.img_defualt)
                                    .error(R.mipmap.img_defualt)
                                    .resize(DensityUtil.dip2px(mContext, 80.0f), DensityUtil.dip2px(mContext, 80.0f))
                                    .into((ImageView) helper.getView(R.id.iv_img));
                        } else {
                            // Cancelling any pending load for this recycled view stops an earlier
                            // cover from replacing the placeholder later.
                            ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
                            Picasso.with(mContext).cancelRequest(ivImg);
                            ivImg.setImageResource(R.mipmap.img_defualt);
                        }
                        TextView typeTv = (TextView) helper.getView(R.id.tv_attr);
                        // Cleared first because the view is reused; each attribute is then
                        // appended as key:value;, so attributes color=red and size=L show as
                        // "color:red;size:L;".
                        typeTv.setText("");
                        for (int j = 0; j < item.getAttr().size(); j++) {
                            FtxGoodsAttrBean attr = item.getAttr().get(j);
                            typeTv.append(attr.getKey() + ":" + attr.getValue() + ";");
                        }
                    }
                });
                // The inner goods list is made inert so it does not act as a clickable list inside
                // the order row.
                listView.setClickable(false);
                listView.setPressed(false);
                listView.setEnabled(false);
            }
        };
        listview.setAdapter(orderAdapter);
        // In BOTH mode a pull down reloads page 1 and a pull up fetches the next page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                loadOrders();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses the page value left by the last successful load, which is already the next
                // page.
                loadOrders();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the four buttons to status codes 0, 1, 2 and 5; each resets to page 1 so
                // the list is replaced, not appended to.
                switch (checkedId) {
                    case R.id.rb_all:
                        page = 1;
                        orderStatusFilter = 0;
                        loadOrders();
                        break;
                    case R.id.rb_payment:
                        page = 1;
                        orderStatusFilter = 1;
                        loadOrders();
                        break;
                    case R.id.rb_deliver:
                        page = 1;
                        orderStatusFilter = 2;
                        loadOrders();
                        break;
                    case R.id.rb_comment:
                        page = 1;
                        orderStatusFilter = 5;
                        loadOrders();
                        break;
                    default:
                        break;
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list puts its header view at position 0, so position 1 maps
                // to orders index 0.
                startActivity(new Intent(mContext, FtxMyOrderDetailActivity.class)
                        .putExtra("id", orders.get(position - 1).getId())
                        .putExtra("notNormal", true)
                        .putExtra("status", orders.get(position - 1).getStatus())
                );
            }
        });
    }

    @OnClick({R.id.titlebar_iv_back})
    public void onClick() {
        finish();
    }

    private void loadOrders() {
        showLoadingDialog();
        // Snapshots of the request's page and filter, compared in the callback to spot a response
        // that is no longer current.
        final int requestedPage = page;
        final int requestedFilter = orderStatusFilter;
        mFtx2Api.getStoreOrder(getUserToken(), page, orderStatusFilter).enqueue(new BaseCallback<ListResponse<FtxUserOrderBean>>(this) {
            @Override
            public void onResponse(Call<ListResponse<FtxUserOrderBean>> call, Response<ListResponse<FtxUserOrderBean>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // A response is dropped if the filter or page changed meanwhile: two quick
                        // pull-ups both ask for page 2, the first success sets page to 3, and the
                        // second sees 2 != 3 and is ignored.
                        if (requestedPage == page && requestedFilter == orderStatusFilter) {
                            if (requestedPage == 1) {
                                orders.clear();
                            }
                            orders.addAll(response.body().getResult());
                            orderAdapter.notifyDataSetChanged();
                            page = requestedPage + 1;
                        }
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // The loading dialog and refresh indicator are closed on every response, including
                // unsuccessful HTTP codes.
                hideLoadingDialog();
                listview.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<ListResponse<FtxUserOrderBean>> call, Throwable t) {
                hideLoadingDialog();
                listview.onRefreshComplete();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    private void loadExpressCompanies() {
        // No loading dialog here, and a failure is only logged; results are appended after the
        // placeholder, so each call adds another copy of the list.
        mFtx2Api.getShipWay().enqueue(new Callback<ListResponse<FtxExpress>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxExpress>> call, Response<ListResponse<FtxExpress>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        expressList.addAll(response.body().getResult());
                        expressAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ListResponse<FtxExpress>> call, Throwable t) {
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    /**
     * A type of 2 removes the row; any other type marks it status 3 with its label, which also
     * hides the ship button on rebind. The dialog is dismissed only on success, so on an error the
     * user can retry.
     */
    private void updateOrderStatus(String orderId, final int type, String trackingNumber, int companyId, final int position) {
        showLoadingDialog();
        mFtx2Api.postStoreOrderstatus(getUserToken(), orderId, type, trackingNumber, companyId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        // The only shown caller passes 3, so this path updates the row in place.
                        if (type == 2) {
                            orders.remove(position);
                        } else {
                            orders.get(position).setStatus(3);
                            orders.get(position).setStatus_text("待收货");
                        }
                        orderAdapter.notifyDataSetChanged();
                        expressDialog.dismiss();
                        Toast.makeText(mContext, "发货成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    public void initExpressView() {
        // Inflated once and reused for every order, so the chosen courier and the entered text
        // carry over from one order to the next unless changed.
        expressDialogView = LayoutInflater.from(this).inflate(R.layout.ftx_dialog_express, null);
        expressSpinner = (Spinner) expressDialogView.findViewById(R.id.spinner);
        expressNumberInput = (EditText) expressDialogView.findViewById(R.id.et_express);
        expressAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, expressList);
        expressSpinner.setAdapter(expressAdapter);

        confirmView = (TextView) expressDialogView.findViewById(R.id.tv_enter);
        scanView = (TextView) expressDialogView.findViewById(R.id.tv_scan);
        expressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 选中自提方式时弹出自提点列表
                if (selfWay != null && position != 0 && selfWay.getId() == expressList.get(position).getId()) {
                    // Picking a name writes it into the tracking-number field, so the pickup point
                    // is sent in place of a tracking number.
                    if (selfWayDialog == null) {
                        selfWayDialog = new AlertDialog.Builder(FtxOrderManagementActivity.this)
                                .setItems(selfWayNames, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        expressNumberInput.setText(selfWayNames[which]);
                                    }
                                }).create();
                    }
                    selfWayDialog.show();
                } else {
                    // Choosing any other courier, including the placeholder, clears the field,
                    // scanned numbers too.
                    expressNumberInput.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void showExpressDialog() {
        // Created lazily on first use; the cancel, confirm and scan listeners are attached only on
        // this first pass.
        if (expressDialog == null) {
            expressDialog = new AlertDialog.Builder(this).create();
            // Shown before setContentView and the window changes, which then act on the window
            // that show() created.
            expressDialog.show();
            expressDialog.setCanceledOnTouchOutside(false);
            expressDialog.setContentView(expressDialogView);
            // Clearing these flags lets the EditText inside a custom AlertDialog view take focus
            // and bring up the soft keyboard.
            expressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            expressDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            expressDialogView.findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expressDialog.dismiss();
                }
            });
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracking number is checked before the courier; ArrayAdapter item ids
                    // equal positions, so id 0 is the placeholder.
                    if (expressNumberInput.getText().toString().length() == 0) {
                        Toast.makeText(mContext, "请输入快递单号", Toast.LENGTH_SHORT).show();
                    } else if (expressSpinner.getSelectedItemId() == 0) {
                        Toast.makeText(mContext, "请选择快递公司", Toast.LENGTH_SHORT).show();
                    } else {
                        // Type 3 marks the order shipped; the courier id comes from expressList at
                        // the spinner's position, which matches because the adapter wraps the same
                        // list.
                        updateOrderStatus(orders.get(selectedPosition).getId(), 3, expressNumberInput.getText().toString(), expressList.get((int) expressSpinner.getSelectedItemPosition()).getId(), selectedPosition);
                    }
                }
            });
            scanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sacnIntent = new Intent(mContext, QRCodeScanActivity.class);
                    // Request code 1001 is matched in onActivityResult, which reads the scan from
                    // the "result" extra.
                    startActivityForResult(sacnIntent, 1001);
                }
            });
        } else {
            expressDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled scan or one without data leaves the current tracking number untouched.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            expressNumberInput.setText(data.getStringExtra("result"));
        }
    }

    /**
     * Until this succeeds selfWay stays null, so choosing any courier just clears the field and
     * never opens the pickup dialog. A failure is only logged.
     */
    private void loadSelfWayOptions() {
        mFtx2Api.getShipSelfway().enqueue(new Callback<DictResponse<FtxSelfWayBean>>() {
            @Override
            public void onResponse(Call<DictResponse<FtxSelfWayBean>> call, Response<DictResponse<FtxSelfWayBean>> response) {
                if (response.isSuccessful() && response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                    selfWay = response.body().getResult();
                    selfWayNames = new String[selfWay.getList().size()];
                    for (int i = 0; i < selfWay.getList().size(); i++) {
                        selfWayNames[i] = selfWay.getList().get(i);
                    }
                }
            }

            @Override
            public void onFailure(Call<DictResponse<FtxSelfWayBean>> call, Throwable t) {
                Log.e("onFailure: ", t.toString());
            }
        });
    }

}
