/*
 * Phone top-up screen. It loads a grid of recharge amounts, takes an 11-digit number typed in or
 * picked from contacts, checks the number and amount with the server, then opens an order
 * confirmation screen. The "isCash" extra picks the title, which confirmation activity opens and
 * how prices show. In cash mode the price depends on the carrier string the check returns; in the
 * other mode the pv price is used. The enter button starts disabled and only a successful check
 * enables it. Shortening or lengthening the number away from 11 digits disables it again. The
 * adapter, click and text listeners, and network callbacks all share selectedIndex, carrier and
 * phones.
 */
package com.solnelix.ftx.activitys;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.solnelix.ftx.models.FtxRechargePhone;
import com.solnelix.ftx.models.FtxStoreBean;
import com.solnelix.ftx.utils.AppManager;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.ListResponse;
import com.solnelix.ftx.utils.StringResponse;
import com.solnelix.ftx.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxVoucherCenterActivity extends BaseActivity {
    /**
     * Request code for the contact picker, matched in onActivityResult.
     */
    public static final int REQUEST_PICK_CONTACT = 1001;
    CommonAlertDialog dialogHelper;
    Dialog dialog;
    @BindView(R.id.et_tel)
    TextView etTel;
    @BindView(R.id.iv_contacts)
    ImageView ivContacts;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;

    /**
     * Backing list of the grid adapter, filled by loadRechargeList; adapter positions index into
     * it.
     */
    ArrayList<FtxRechargePhone> phones = new ArrayList<>();
    List<FtxStoreBean> stores = new ArrayList<>();
    CountDownTimer countDownTimer;
    BaseListAdapter<FtxRechargePhone> adapter;
    /**
     * Position of the chosen amount in phones, or -1 while none is chosen.
     */
    int selectedIndex = -1;
    /**
     * Set from the check result only in cash mode, so in the other mode it stays empty and
     * getPriceText falls to its default branch.
     */
    String carrier = "";
    boolean isCash = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_vouchercenter);
        ButterKnife.bind(this);
        isCash = getIntent().getBooleanExtra("isCash", false);
        AppManager.getInstance().putActivity(this);
        setupViews();
        loadRechargeList();
        dialogHelper = new CommonAlertDialog(mContext);
    }

    private void setupViews() {
        titlebarTvTitle.setText("充值中心（福元）");
        if (isCash) {
            titlebarTvTitle.setText("充值中心（现金）");
        }
        // Three options per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        adapter = new BaseListAdapter<FtxRechargePhone>(R.layout.ftx_layout_vouchercenter_item, phones) {
            @Override
            protected void convert(ItemViewHolder itemViewHolder, FtxRechargePhone ftxRechargePhone, final int i) {
                // Only the row at selectedIndex is drawn as selected, so notifyDataSetChanged
                // after changing the index moves the highlight.
                itemViewHolder.getView(R.id.linearLayout).setSelected(selectedIndex == i);
                itemViewHolder.setText(R.id.tv_num, ftxRechargePhone.getAmount() + "元").
                        setText(R.id.tv_price, "售价" + getPriceText(ftxRechargePhone));
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The check is sent before selectedIndex changes, but its callback runs later on
                // the main thread, after this method has set the new index. checkRecharge does
                // nothing unless the field holds 11 characters.
                checkRecharge(etTel.getText().toString(), phones.get(i).getAmount());
                selectedIndex = i;
                adapter.notifyDataSetChanged();
                tvTotal.setText("实际付款：");
                String priceText = getPriceText(phones.get(i));
                tvTotal.append(TextUtils.setTextStyle("￥" + priceText));
            }
        });

        tvTotal.setText("实际付款：");
        tvTotal.append(TextUtils.setTextStyle("￥0.00"));

        // Stays disabled until checkRecharge succeeds. Both places that call it have a chosen
        // amount, so selectedIndex is at least 0 whenever the button can be pressed.
        tvEnter.setEnabled(false);
        tvEnter.setBackgroundColor(Color.parseColor("#cccccc"));
        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reaching 11 characters rechecks only when an amount is already chosen; otherwise
                // the check waits for a grid tap. Any other length hides the city line and
                // disables the button.
                if (s.length() == 11) {
                    if (selectedIndex > -1) {
                        checkRecharge(etTel.getText().toString(), phones.get(selectedIndex).getAmount());
                        adapter.notifyDataSetChanged();
                        tvTotal.setText("实际付款：");
                        tvTotal.append(TextUtils.setTextStyle("￥" + getPriceText(phones.get(selectedIndex))));
                    }
                } else {
                    tvCity.setVisibility(View.GONE);
                    tvEnter.setEnabled(false);
                    tvEnter.setBackgroundColor(Color.parseColor("#cccccc"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @OnClick({R.id.iv_contacts, R.id.titlebar_iv_back, R.id.tv_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_contacts:
                // From API 23 the contacts permission is granted at runtime. Without it, this tap
                // only requests the permission and does not open the picker, so the picker opens
                // on a later tap once the permission is granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (mContext.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        Log.d("lchfix", "requestPermissions");
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 103);
                    } else {
                        Log.d("lchfix", "startActivityForResult");
                        Intent intent = new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI);
                        startActivityForResult(intent, REQUEST_PICK_CONTACT);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI);
                    startActivityForResult(intent, REQUEST_PICK_CONTACT);
                }
                break;
            case R.id.titlebar_iv_back:
                finish();
                break;
            case R.id.tv_enter:
                // A null token means nobody is signed in, so the sign-in screen opens with "isTwo"
                // set instead of the confirmation.
                if (getUserToken() == null) {
                    Intent intent = new Intent(mContext, SignInActivity.class);
                    intent.putExtra("isTwo", true);
                    startActivity(intent);
                } else {
                    // Both branches pass the same extras; only the target activity differs by
                    // mode.
                    if (!isCash) {
                        startActivity(new Intent(this, FtxRechargeOrderConfimForFuyuanActivity.class)
                                .putExtra("rechargeId", phones.get(selectedIndex).getId())
                                .putExtra("rechargeTel", etTel.getText().toString())
                                .putExtra("fromVoucher", true).putExtra("isCash", isCash));

                    } else {
                        startActivity(new Intent(this, FtxRechargeOrderConfimActivity.class)
                                .putExtra("rechargeId", phones.get(selectedIndex).getId())
                                .putExtra("rechargeTel", etTel.getText().toString())
                                .putExtra("fromVoucher", true).putExtra("isCash", isCash));
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_CONTACT:
                // 成功选择通信录中的电话
                if (resultCode == RESULT_OK) {
                    try {
                        ContentResolver reContentResolverol = getContentResolver();
                        Uri contactData = data.getData();
                        @SuppressWarnings("deprecation")
                        Cursor cursor = managedQuery(contactData, null, null, null, null);
                        cursor.moveToFirst();
                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        Cursor phone = reContentResolverol.query(Phone.CONTENT_URI,
                                null,
                                Phone.CONTACT_ID + " = ?",
                                new String[]{contactId},
                                null);

                        while (phone.moveToNext()) {
                            String userNumber = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                            etTel.setText(userNumber.replace(" ", ""));
                        }
                        phone.close();
                    } catch (Exception e) {
                        Toast.makeText(this, "您未获得联系人权限，请在 设置-权限 中授权读取联系人", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Appends the server's options to phones on success. An error errno shows an alert whose
     * button only dismisses it, and an unsuccessful HTTP response only hides the loading dialog.
     */
    private void loadRechargeList() {
        showLoadingDialog();
        mFtx2Api.getRechargeListPhone(2).
                enqueue(new Callback<ListResponse<FtxRechargePhone>>() {
                    @Override
                    public void onResponse(Call<ListResponse<FtxRechargePhone>> call, Response<ListResponse<FtxRechargePhone>> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                phones.addAll(response.body().getResult());
                                adapter.notifyDataSetChanged();
                            } else {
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
                    public void onFailure(Call<ListResponse<FtxRechargePhone>> call, Throwable t) {
                        hideLoadingDialog();
                        Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                        Log.e("onFailure: ", t.toString());
                    }
                });
    }

    /**
     * The check needs the field to hold 11 characters. A reply is ignored if the field no longer
     * holds the number that was sent, so a late answer cannot enable the button for a different
     * number. On success the result is shown in tvCity; in cash mode it also becomes carrier and
     * the prices are redrawn.
     */
    private void checkRecharge(final String phone, String amount) {
        if (etTel.getText().toString().length() == 11) {
            showLoadingDialog();
            mFtx2Api.postRechargeCheck(phone, amount).
                    enqueue(new Callback<StringResponse>() {
                        @Override
                        public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                            if (response.isSuccessful() && phone.equals(etTel.getText().toString())) {
                                if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                    tvCity.setVisibility(View.VISIBLE);
                                    tvCity.setText(response.body().getResult());
                                    if (isCash) {
                                        carrier = response.body().getResult();
                                        adapter.notifyDataSetChanged();
                                        tvTotal.setText("实际付款：");
                                        String priceText = getPriceText(phones.get(selectedIndex));
                                        tvTotal.append(TextUtils.setTextStyle("￥" + priceText));
                                    }
                                    tvEnter.setEnabled(true);
                                    tvEnter.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                } else {
                                    Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            hideLoadingDialog();
                        }

                        @Override
                        public void onFailure(Call<StringResponse> call, Throwable t) {
                            hideLoadingDialog();
                            Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                            Log.e("onFailure: ", t.toString());
                        }
                    });
        }
    }

    /**
     * Chooses the price field by carrier. For example, in cash mode with carrier "unicom" the
     * unicom price is used. Before a successful check, or with any other carrier string, cash mode
     * shows " —— "; the other mode always shows the pv price.
     */
    private String getPriceText(FtxRechargePhone ftxRechargePhone) {
        String priceText = "";
        switch (carrier) {
            case "mobile":
                priceText = ftxRechargePhone.getMobile_price();
                break;
            case "unicom":
                priceText = ftxRechargePhone.getUnicom_price();
                break;
            case "telecom":
                priceText = ftxRechargePhone.getTelecom_price();
                break;
            default:
                if (isCash) {
                    priceText = " —— ";
                } else {
                    priceText = ftxRechargePhone.getPv_price();
                }
                break;
        }
        return priceText;
    }
}
