/*
 * Lets the user create or edit a shipping address from a name, a phone number, a
 * province/city/area line picked in a bottom popup, and a street detail. An address passed in the
 * "addr" extra puts the screen in edit mode. Edit mode pre-fills the fields and the picker indexes
 * and adds a title-bar save action. Saving checks the text, splits the picked region line on
 * spaces, and posts it with the three picker indexes and the address sid. The back key and the
 * back icon both compare the current text with the original and ask for confirmation when anything
 * differs.
 */
package com.solnelix.ftx.activitys;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.ftx.R;
import com.solnelix.ftx.models.FtxAddressBean;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.view.CityPicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxAddressEditActivity extends BaseActivity {

    @BindView(R.id.et_addr)
    EditText etAddr;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_street)
    EditText etStreet;

    @BindView(R.id.et_tel)
    EditText etTel;

    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;

    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;

    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;

    @BindView(R.id.tv_enter)
    TextView tvEnter;

    /**
     * Popup that holds the region picker; it is built once in initCityPicker, shown from the
     * et_addr click and dismissed by its own confirm button.
     */
    private PopupWindow popupWindow;
    /**
     * Address being edited; null means add mode, and both setupTitleBar and handleBack branch on
     * it.
     */
    FtxAddressBean address;
    CityPicker cityPicker;
    View popupView;
    /**
     * Server id of the edited address; it stays empty in add mode and is sent unchanged with the
     * save request.
     */
    String sid = "";

    /**
     * Picker indexes sent with the save; they stay -1, sent as the text "-1", until the user
     * confirms a choice or fillAddress reads them back from the picker.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;
    private int areaIndex = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_addressedit);
        ButterKnife.bind(this);

        // initCityPicker must run before setupTitleBar, because fillAddress, called in edit mode,
        // uses cityPicker.
        address= (FtxAddressBean) getIntent().getSerializableExtra("addr");
        initCityPicker();
        setupTitleBar();

    }

    private void setupTitleBar(){
        if (address == null) {
            titlebarTvTitle.setText("新增收货地址");
        } else {
            titlebarTvTitle.setText("编辑收货地址");
            fillAddress();
            titlebarTvRight.setVisibility(View.VISIBLE);
            titlebarTvRight.setText("保存");
            titlebarTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveAddress();
                }
            });
        }
        // With focus disabled, a tap on the region field reaches the click handler, which opens
        // the picker, instead of starting text entry.
        etAddr.setFocusable(false);
    }
    private void initCityPicker() {
        //地址选择器
        popupView = LayoutInflater.from(this).inflate(R.layout.ftx_popup_citypicker, null);
        cityPicker= (CityPicker) popupView.findViewById(R.id.cityPicker);

        // This local button belongs to the popup layout and shadows the activity's tvEnter field,
        // which triggers a save instead.
        TextView tvEnter = (TextView) popupView.findViewById(R.id.tv_enter);
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming copies both the selected region text and the picker's current
                // indexes, so the values sent on save match what is shown.
                etAddr.setText(cityPicker.getSelectedAddress());

                provinceIndex = cityPicker.getProvinceIndex();
                cityIndex = cityPicker.getCityIndex();
                areaIndex = cityPicker.getAreaIndex();

                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popupView);
        popupWindow.setAnimationStyle(R.style.popupAnim);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Restores full window opacity, undoing the 0.7 dim applied when the popup was shown,
        // whichever way the popup is dismissed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1;
                getWindow().setAttributes(lp);
            }
        });
    }

    public void fillAddress() {

        sid = address.getSid();
        etName.setText(address.getName());
        etTel.setText(address.getMobile());
        // Joined with single spaces so saveAddress can split it back into province, city and area,
        // and handleBack can compare it with the field text.
        etAddr.setText(address.getProvince() + " " + address.getCity() + " " + address.getArea());
        etStreet.setText(address.getAddress());

        if (address != null) {
            // Selecting the stored region in the picker lets the indexes be read back from it
            // rather than kept separately.
            cityPicker.setSelectedAddress(address.getProvince(), address.getCity(), address.getArea());
            // 获取当前选择的省、市、区的索引
            provinceIndex = cityPicker.getProvinceIndex();
            cityIndex = cityPicker.getCityIndex();
            areaIndex = cityPicker.getAreaIndex();
        }
    }

    @OnClick({R.id.tv_enter, R.id.titlebar_iv_back, R.id.et_addr})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.titlebar_iv_back:
                handleBack();
                break;

            case R.id.et_addr:

                // In edit mode the picker is reset to the stored region each time it opens, so an
                // earlier unconfirmed scroll is discarded.
                if (address != null) {
                    cityPicker.setSelectedAddress(address.getProvince(), address.getCity(), address.getArea());
                }

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);

                popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                //隐藏键盘
                InputMethodManager manager = ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                // Hides any keyboard left open by the name, phone or street field so it does not
                // cover the popup.
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                break;

            case R.id.tv_enter:
                saveAddress();
                break;
        }
    }

    private void saveAddress() {

        String name = etName.getText().toString();
        if (name.length() == 0) {
            Toast.makeText(mContext, "请填写名字", Toast.LENGTH_SHORT).show();
            return;
        }

        String phone = etTel.getText().toString();
        if (phone.length() == 0) {
            Toast.makeText(mContext, "请填写电话", Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: "A B C" gives province "A", city "B" and area "C"; "A B" leaves area empty. An
        // empty field splits into one empty element, so addresses[0] still exists and the length
        // check below rejects it. Parts past the third are ignored.
        String[] addresses = etAddr.getText().toString().split(" ");

        String city, area;
        if (addresses.length == 1) {
            city = area = "";
        } else if (addresses.length == 2) {
            city = addresses[1];
            area = "";
        } else {
            city = addresses[1];
            area = addresses[2];
        }

        String address = etAddr.getText().toString();
        if (address.length() == 0) {
            Toast.makeText(mContext, "请选择城市", Toast.LENGTH_SHORT).show();
            return;
        }

        String addrDetail = etStreet.getText().toString();
        if (addrDetail.length() == 0) {
            Toast.makeText(mContext, "请填写详细地址", Toast.LENGTH_SHORT).show();
            return;
        }

        showLoadingDialog();

        // The literal 1 is passed on every save, whether adding or editing; sid is what differs
        // between the two.
        mFtx2Api.PostAddressAdd(getUserToken(), name, addresses[0], city, area, addrDetail,
                phone, 1, sid, provinceIndex+"", cityIndex+"", areaIndex+"").enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == 0) {
                        // The outer field is named explicitly because the local variable address
                        // shadows it inside saveAddress.
                        String desc = FtxAddressEditActivity.this.address != null ? "编辑" : "添加";
                        Toast.makeText(mContext, "地址" + desc + "成功", Toast.LENGTH_SHORT).show();
                        finish();

                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                // The loading dialog is hidden on every response, including non-2xx ones, which
                // show no message.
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


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only ACTION_DOWN is handled, so one press runs handleBack once; returning true stops the
        // default back handling from finishing the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    private void handleBack() {
        if (address == null) {
            finish();
        } else {
            // Any difference, including a region changed in the picker, leads to the confirmation
            // dialog; if every field is unchanged the activity finishes directly.
            if (address != null && etName.getText().toString().equals(address.getName()) &&
                    etTel.getText().toString().equals(address.getMobile()) &&
                    etAddr.getText().toString().equals(address.getProvince() + " " + address.getCity() + " " + address.getArea()) &&
                    etStreet.getText().toString().equals(address.getAddress())) {
                finish();
            } else {
                showAlertDialog("修改的信息尚未保存，确定返回？");
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
