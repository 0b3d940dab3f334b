/*
 * Lets the user apply an amount of a reward currency to an order and hands that amount back to the
 * calling screen through setResult. The currency is named by the "type" extra, and the balances
 * and limits come from the FtxCartCalculate extra. When the type is 福豆, the screen also fetches an
 * exchange rate and offers a dialog that converts 福分 into 福豆. Converting needs a pay-password
 * dialog, after which submitExchange posts the amount and password. On success it stores the
 * returned 福豆 balance and adds the amount to exchangedPoint, so later checks and the shown
 * remaining 福分 account for what was already converted on this screen.
 */
package com.solnelix.ftx.allbeanskill;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.ftx.R;
import com.solnelix.ftx.dialog.PayPasswordDialog;
import com.solnelix.ftx.models.FtxCartCalculate;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FtxUseFuActivity extends BaseActivity {

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.titlebar_iv_back)
    ImageView titlebarIvBack;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.tv_d)
    TextView tvD;
    //兑换福豆文字
    @BindView(R.id.tv_exchange_tips)
    TextView tvExchangeTips;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.layout_exchange)
    LinearLayout layoutExchange;
    @BindView(R.id.layout_use_fu)
    LinearLayout layoutUseFu;


    /**
     * Overwritten in onCreate by the "type" extra and later compared with equals, so the caller
     * must supply that extra: getStringExtra returns null when it is absent.
     */
    String type = "福豆";
    /**
     * Supplies fu, point, cloud_point, max_fu and max_point; fu is replaced by the server's
     * balance after each successful exchange.
     */
    FtxCartCalculate cartCalculate;
    //兑换福豆dialog
    Dialog exchangeDialog;
    /**
     * Inflated once in initExchangeDialog and reused as the content of the lazily created
     * exchangeDialog.
     */
    View exchangeView;
    EditText exchangeEditText;
    TextView tipsText;
    TextView exchangeText;
    TextView enterText;

    PayPasswordDialog dialogHelper;
    Dialog payPasswordDialog;
    /**
     * Assigned when the password dialog's confirm is tapped and read by submitExchange for the
     * request.
     */
    EditText passwordEditText;

    /**
     * Stays 0 until the rate response arrives, or forever if it fails, so the exchange preview
     * shows 0福豆 until then.
     */
    float rate = 0;//福分兑换福豆的比例
    /**
     * Captured when the exchange input passes validation, before the password is entered, and
     * added to exchangedPoint only after the server confirms.
     */
    float exchangeAmount = 0;//兑换的福分值
    /**
     * Subtracted from cloud_point both in the exchange validation and in the remaining-福分 text.
     */
    float exchangedPoint = 0;//本页已兑换的福分总数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_usefu);
        ButterKnife.bind(this);


        type = getIntent().getStringExtra("type");
        cartCalculate = (FtxCartCalculate) getIntent().getSerializableExtra("cartCalculate");
        // initExchangeDialog runs first so tipsText exists before initUseViews starts the rate
        // request whose callback writes into it.
        initExchangeDialog();
        initUseViews();

        // Created last; it is only used from the exchange confirm click, which cannot happen
        // during onCreate.
        dialogHelper = new PayPasswordDialog(this);
    }

    private void initUseViews() {
        titlebarTvTitle.setText("使用" + type);
        tvType.setText("您的" + type);
        // Default texts for 福豆; the branch below replaces tvMax and tvNum with the point values
        // for any other type.
        tvMax.setText("(该笔订单需要使用" + cartCalculate.getMax_fu() + "福豆)");
        tvNum.setText(cartCalculate.getFu() + "");
        tvExchangeTips.setText("使用");
        tvExchangeTips.append(TextUtils.setTextStyle("福分"));
        tvExchangeTips.append("兑换福豆");
        tvExchangeTips.append(TextUtils.setTextStyle("(您有" + cartCalculate.getCloud_point() + "福分可用)", Color.GRAY, 0.8f));

        if (!type.equals("福豆")) {
            //使用的不是福豆
            ivType.setImageResource(R.mipmap.ic_integral_w);
            layoutExchange.setVisibility(View.GONE);
            tvMax.setText("(该笔订单最多可使用" + cartCalculate.getMax_point() + "福元)");
            tvNum.setText(cartCalculate.getPoint() + "");
        } else {
            // The rate is only fetched for 福豆, because the exchange layout is hidden for other
            // types.
            requestExchangeRate();
        }
        editText.setHint("请输入要使用的" + type + "数量");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips empty input and a lone "." before parsing; "12.5" shows ￥12.5, so each
                // unit counts as one yuan off.
                if (s.length() > 0 && !s.toString().equals(".")) {
                    tvD.setText("抵现:");
                    tvD.append(TextUtils.setTextStyle("￥" + Float.parseFloat(s.toString()), getResources().getColor(R.color.colorPrimary), 1.2f));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Hidden for every type, not only in one branch.
        layoutUseFu.setVisibility(View.GONE);
    }

    private void initExchangeDialog() {
        exchangeView = LayoutInflater.from(this).inflate(R.layout.ftx_dialog_exchange, null);
        exchangeEditText = (EditText) exchangeView.findViewById(R.id.editText);
        tipsText = (TextView) exchangeView.findViewById(R.id.tv_tips);
        exchangeText = (TextView) exchangeView.findViewById(R.id.tv_exchange);
        enterText = (TextView) exchangeView.findViewById(R.id.tv_enter);
        exchangeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !s.toString().equals(".")) {
                    exchangeText.setText("兑换:");
                    // Preview is input × rate; for example 50 with a rate of 2.0 shows 100.0福豆.
                    exchangeText.append(TextUtils.setTextStyle(Float.parseFloat(s.toString()) * rate + "福豆", getResources().getColor(R.color.colorPrimary), 1.2f));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // exchangeDialog is set by the time this view is visible, because the view is only shown
        // through showExchangeDialog.
        exchangeView.findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeDialog.dismiss();
            }
        });
        enterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交福分兑换福豆
                if (exchangeEditText.getText().toString().length() > 0 && !exchangeEditText.getText().toString().equals(".")) {
                    if (Float.parseFloat(exchangeEditText.getText().toString()) == 0) {
                        Toast.makeText(mContext, "兑换数量不能为0哦", Toast.LENGTH_SHORT).show();
                    } else if (Float.parseFloat(exchangeEditText.getText().toString()) > cartCalculate.getCloud_point() - exchangedPoint) {
                        Toast.makeText(mContext, "福分不足", Toast.LENGTH_SHORT).show();
                    } else {
                        exchangeAmount = Float.parseFloat(exchangeEditText.getText().toString());
                        // Every accepted confirm shows the password dialog again and attaches a
                        // fresh listener to its tv_enter.
                        payPasswordDialog = dialogHelper.show();
                        payPasswordDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //提交密码
                                passwordEditText = (EditText) payPasswordDialog.findViewById(R.id.et_pwd);
                                // Only length is checked here, with at least 6 characters
                                // required; the password itself is checked by the server in
                                // submitExchange.
                                if (passwordEditText.getText().length() < 6) {
                                    Toast.makeText(FtxUseFuActivity.this, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
                                } else {
                                    submitExchange();
                                }
                            }
                        });
                    }
                } else {
                    Toast.makeText(mContext, "请输入福分数量", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void showExchangeDialog() {
        // The dialog is built on first use. setContentView comes after show() so the custom view
        // replaces the layout AlertDialog installs when first shown.
        if (exchangeDialog == null) {
            exchangeDialog = new AlertDialog.Builder(this).create();
            exchangeDialog.show();
            exchangeDialog.setContentView(exchangeView);
            // Outside taps do nothing, leaving iv_cancle, a successful exchange or the back key to
            // close it.
            exchangeDialog.setCanceledOnTouchOutside(false);
            // let the dialog's EditText receive focus and the soft keyboard
            exchangeDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            exchangeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            exchangeDialog.show();
        }
    }

    /**
     * The generated binding class routes clicks on these three ids here through debouncing
     * listeners.
     */
    @OnClick({R.id.titlebar_iv_back, R.id.tv_enter, R.id.tv_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_iv_back://返回
                finish();
                break;
            case R.id.tv_enter://确认使用
                // Only the 福豆 type is validated and returned; other types fall through without a
                // result.
                if (type.equals("福豆")) {
                    if (editText.getText().toString().length() > 0 && !editText.getText().toString().equals(".")) {
                        // Balance is checked before the order cap. With fu 80 and max_fu 50, an
                        // input of 60 passes the first check and fails the second. After an
                        // exchange, fu is the server's new balance.
                        if (Float.parseFloat(editText.getText().toString()) > cartCalculate.getFu()) {
                            //使用的福豆大于已有的福豆
                            Toast.makeText(mContext, "福豆不足", Toast.LENGTH_SHORT).show();
                        } else if (Float.parseFloat(editText.getText().toString()) > cartCalculate.getMax_fu()) {
                            //使用的福豆大于订单限制最大
                            Toast.makeText(mContext, "使用福豆数量超过订单限制", Toast.LENGTH_SHORT).show();
                        } else {
                            //使用福豆数量合理

                            Intent intent = new Intent();
                            // The caller reads the chosen amount as a float extra under "useFudo".
                            intent.putExtra("useFudo", Float.parseFloat(editText.getText().toString()));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        Toast.makeText(mContext, "请输入福豆数量", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.tv_exchange:
                //福分兑换福豆
                exchangeEditText.setText("");
                exchangeText.setText("兑换:");
                showExchangeDialog();
                break;
        }
    }

    //获得兑换率
    private void requestExchangeRate() {
        // On a failed call or a non-success errno, rate and the tips text keep their previous
        // values.
        mFtxApi.getWealthPointratio().enqueue(new Callback<DictResponse<Float>>() {
            @Override
            public void onResponse(Call<DictResponse<Float>> call, Response<DictResponse<Float>> response) {
                if (response.isSuccessful()) {
                    // Success is detected by comparing errno with the ordinal of ERRNO.SUCCESS, so
                    // that enum's order must match the server's codes.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        //获取成功
                        rate = response.body().getResult();
                        tipsText.setText("温馨提示:1个福分兑换" + rate + "个福豆\n\n福分兑换福豆不可逆转，请谨慎操作！福分每兑换满500，将减去一个赠送权。");
                    }
                }
            }

            @Override
            public void onFailure(Call<DictResponse<Float>> call, Throwable t) {
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    //提交兑换操作
    private void submitExchange() {
        // Hidden again on every path: after any HTTP response and on failure.
        showLoadingDialog();
        mFtxApi.postWealthPointchange(getUserToken(), exchangeAmount, passwordEditText.getText().toString()).enqueue(new Callback<DictResponse<Float>>() {
            @Override
            public void onResponse(Call<DictResponse<Float>> call, Response<DictResponse<Float>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        //兑换成功
                        cartCalculate.setFu(response.body().getResult());
                        exchangedPoint += exchangeAmount;
                        Toast.makeText(mContext, "兑换成功", Toast.LENGTH_SHORT).show();
                        tvNum.setText(String.valueOf(response.body().getResult()));
                        // The tip is rebuilt from scratch because setText clears the earlier
                        // appended styled spans.
                        tvExchangeTips.setText("使用");
                        tvExchangeTips.append(TextUtils.setTextStyle("福分"));
                        tvExchangeTips.append("兑换福豆");
                        // Remaining 福分 is the stored cloud_point minus all 福分 exchanged here, e.g. 300 − 120.0
                        // shows 180.0.
                        tvExchangeTips.append(TextUtils.setTextStyle("(您有" + (cartCalculate.getCloud_point() - exchangedPoint) + "福分可用)", Color.GRAY, 0.8f));
                        // Both dialogs close only on success; on an error code they stay open so
                        // the user can retry.
                        payPasswordDialog.dismiss();
                        exchangeDialog.dismiss();
                    } else {
                        // Shows the server's own message for a rejected exchange, such as a wrong
                        // password.
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();

                    }
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<DictResponse<Float>> call, Throwable t) {
                hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }
}
