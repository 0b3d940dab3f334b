/*
 * Lets the user choose how many 福豆 or 福元 to apply to an order, and returns that amount to the
 * caller through setResult. The balances and per-order caps come from the FtxCartCalculate intent
 * extra. In 福豆 mode the screen also loads a 福分→福豆 ratio and offers an exchange dialog: the user
 * enters an amount, it is checked against the remaining 福分, a pay-password dialog follows, and
 * then submitExchange posts the request. The fields ratio, exchangeAmount, exchangedPoint and
 * passwordEditText carry state between the dialog listeners and the network callbacks.
 */
package com.solnelix.ftx.activitys;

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

/**
 * 使用福豆/福元
 */

public class FtxUseFuActivity extends BaseActivity {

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
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.tv_d)
    TextView tvD;
    @BindView(R.id.tv_exchange_tips)
    TextView tvExchangeTips;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.layout_exchange)
    LinearLayout layoutExchange;

    /**
     * Overwritten in onCreate by the "type" extra. Any value other than "福豆" puts the screen in 福元
     * mode.
     */
    String type = "福豆";

    Dialog exchangeDialog;
    Dialog passwordDialog;
    View exchangeView;
    /**
     * passwordEditText is assigned only when the password dialog's confirm is clicked, and
     * submitExchange reads it right after.
     */
    EditText exchangeEditText, passwordEditText;
    TextView tipsText, exchangeText, enterText;
    PayPasswordDialog payPasswordDialog;

    /**
     * Order snapshot from the intent. It supplies the fu and point balances, the max_fu and
     * max_point caps, and cloud_point; its fu is replaced after a successful exchange.
     */
    FtxCartCalculate cartCalculate;

    /**
     * 福豆 per 福分. It stays 0 until fetchExchangeRatio succeeds, so the exchange preview shows 0
     * until then.
     */
    float ratio = 0;
    /**
     * The 福分 amount captured when the password dialog opens. submitExchange sends it and, on
     * success, adds it to exchangedPoint.
     */
    float exchangeAmount = 0;
    /**
     * Total 福分 exchanged successfully in this screen.
     */
    float exchangedPoint = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftx_activity_usefu);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // setupViews dereferences this right away, so the caller must supply the extra.
        cartCalculate = (FtxCartCalculate) getIntent().getSerializableExtra("cartCalculate");
        // Runs before setupViews, because setupViews may start fetchExchangeRatio, whose callback
        // writes into tipsText, which is created here.
        setupExchangeDialog();
        setupViews();
        payPasswordDialog = new PayPasswordDialog(this);
    }

    private void setupViews() {
        titlebarTvTitle.setText("使用" + type);
        tvType.setText("您的" + type);
        // These texts are the 福豆 defaults; the 福元 branch below overwrites them.
        tvMax.setText("(该笔订单最多可使用" + cartCalculate.getMax_fu() + "福豆)");
        tvNum.setText(cartCalculate.getFu() + "");

        tvExchangeTips.setText("使用");
        tvExchangeTips.append(TextUtils.setTextStyle("福分"));
        tvExchangeTips.append("兑换福豆");
        tvExchangeTips.append(TextUtils.setTextStyle("(您有" + cartCalculate.getCloud_point() + "福分可用)", Color.GRAY, 0.8f));

        // 福元 mode swaps the icon, hides the exchange row and shows the point balance and
        // max_point. The ratio is fetched only in 福豆 mode.
        if (!type.equals("福豆")) {
            ivType.setImageResource(R.mipmap.ic_integral_w);
            layoutExchange.setVisibility(View.GONE);
            tvMax.setText("(该笔订单最多可使用" + cartCalculate.getMax_point() + "福元)");
            tvNum.setText(cartCalculate.getPoint() + "");
        } else {
            fetchExchangeRatio();
        }

        editText.setHint("请输入要使用的" + type + "数量");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text and a lone "." are skipped because parseFloat would throw on them.
                // The cash value equals the entered amount 1:1, so "12.5" shows ￥12.5.
                if (s.length() > 0 && !s.toString().equals(".")) {
                    tvD.setText("抵现:");
                    tvD.append(TextUtils.setTextStyle("￥" + (Float.parseFloat(s.toString())),
                            getResources().getColor(R.color.colorPrimary), 1.2f));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    private void setupExchangeDialog() {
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
                    // The preview is 福分 × ratio. For example, with ratio 10, an input of 3 shows
                    // "30.0福豆".
                    exchangeText.append(TextUtils.setTextStyle((Float.parseFloat(s.toString()) * ratio) + "福豆",
                            getResources().getColor(R.color.colorPrimary), 1.2f));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This only dismisses. exchangeDialog is created in showExchangeDialog before this view
        // can be shown.
        exchangeView.findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeDialog.dismiss();
            }
        });
        enterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty or "." prompts for input, zero is rejected, and more
                // than cloud_point minus exchangedPoint is rejected. For example, with cloud_point
                // 100 and 40 already exchanged, an input of 70 fails because 70 > 60.
                if (exchangeEditText.getText().toString().length() > 0 && !exchangeEditText.getText().toString().equals(".")) {
                    if (Float.parseFloat(exchangeEditText.getText().toString()) == 0) {
                        Toast.makeText(mContext, "兑换数量不能为0哦", Toast.LENGTH_SHORT).show();
                    } else if (Float.parseFloat(exchangeEditText.getText().toString()) > cartCalculate.getCloud_point() - exchangedPoint) {
                        Toast.makeText(mContext, "福分不足", Toast.LENGTH_SHORT).show();
                    } else {
                        exchangeAmount = Float.parseFloat(exchangeEditText.getText().toString());
                        // A fresh confirm listener is attached each time the password dialog is
                        // shown.
                        passwordDialog = payPasswordDialog.show();
                        passwordDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                passwordEditText = (EditText) passwordDialog.findViewById(R.id.et_pwd);
                                // Only the length (at least 6) is checked locally; the server
                                // validates the password itself.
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
        // The first call builds the dialog and sets its content after show(). Later calls reuse
        // the same dialog and only show it.
        if (exchangeDialog == null) {
            exchangeDialog = new AlertDialog.Builder(this).create();
            exchangeDialog.show();
            exchangeDialog.setContentView(exchangeView);
            exchangeDialog.setCanceledOnTouchOutside(false);
            //editText自动获取焦点弹出键盘做的处理
            exchangeDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Opens the keyboard together with the dialog.
            exchangeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            exchangeDialog.show();
        }
    }


    /**
     * Click routing comes from the generated binding, which wraps these views in debouncing
     * listeners.
     */
    @OnClick({R.id.titlebar_iv_back, R.id.tv_enter, R.id.tv_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_iv_back:
                finish();
                break;
            //确定使用
            case R.id.tv_enter:
                // Both branches check the balance before the order cap. They return the amount as
                // a float extra, "useFudo" or "useIntegral".
                if (type.equals("福豆")) {
                    if (editText.getText().toString().length() > 0 && !editText.getText().toString().equals(".")) {
                        // For example, with fu 50 and max_fu 30, an input of 40 passes the balance
                        // check but fails the cap.
                        if (Float.parseFloat(editText.getText().toString()) > cartCalculate.getFu()) {
                            Toast.makeText(mContext, "福豆不足", Toast.LENGTH_SHORT).show();
                        } else if (Float.parseFloat(editText.getText().toString()) > cartCalculate.getMax_fu()) {
                            Toast.makeText(mContext, "使用福豆数量超过订单限制", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("useFudo", Float.parseFloat(editText.getText().toString()));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        Toast.makeText(mContext, "请输入福豆数量", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (editText.getText().toString().length() > 0 && !editText.getText().toString().equals(".")) {
                        if (Float.parseFloat(editText.getText().toString()) > cartCalculate.getPoint()) {
                            Toast.makeText(mContext, "福元不足", Toast.LENGTH_SHORT).show();
                        } else if (Float.parseFloat(editText.getText().toString()) > cartCalculate.getMax_point()) {
                            Toast.makeText(mContext, "使用福元数量超过订单限制", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("useIntegral", Float.parseFloat(editText.getText().toString()));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        Toast.makeText(mContext, "请输入福元数量", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.tv_exchange:
                // Clears the previous input and preview before reopening, so old values do not
                // carry over.
                exchangeEditText.setText("");
                exchangeText.setText("兑换:");
                showExchangeDialog();
                break;
        }
    }

    /**
     * 获取福分比率
     */
    private void fetchExchangeRatio() {
        mFtxApi.getWealthPointratio().enqueue(new Callback<DictResponse<Float>>() {
            @Override
            public void onResponse(Call<DictResponse<Float>> call, Response<DictResponse<Float>> response) {
                // The ratio is taken only when HTTP succeeds and errno equals the SUCCESS ordinal.
                // Otherwise ratio stays 0, and a failure is only logged.
                if (response.isSuccessful() && response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                    ratio = response.body().getResult();
                    tipsText.setText("温馨提示:1个福分兑换" + ratio + "个福豆\n\n" +
                            "福分兑换福豆不可逆转，请谨慎操作！福分每兑换满500，将减去一个赠送权。");

                }
            }

            @Override
            public void onFailure(Call<DictResponse<Float>> call, Throwable t) {
                Log.e("onFailure: ", t.toString());
            }
        });
    }

    /**
     * 提交兑换
     */
    private void submitExchange() {
        // The loading dialog is hidden on every onResponse path and in onFailure.
        showLoadingDialog();
        mFtxApi.postWealthPointchange(getUserToken(), exchangeAmount,
                passwordEditText.getText().toString()).enqueue(new Callback<DictResponse<Float>>() {
            @Override
            public void onResponse(Call<DictResponse<Float>> call, Response<DictResponse<Float>> response) {
                if (response.isSuccessful()) {
                    // The result is the new 福豆 balance. It is written into cartCalculate, so the
                    // later use-check in onClick validates against it.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        cartCalculate.setFu(response.body().getResult());
                        Toast.makeText(mContext, "兑换成功", Toast.LENGTH_SHORT).show();
                        tvNum.setText(response.body().getResult() + "");

                        tvExchangeTips.setText("使用");
                        tvExchangeTips.append(TextUtils.setTextStyle("福分"));
                        tvExchangeTips.append("兑换福豆");
                        // Successful exchanges accumulate here. The remaining 福分 is shown as
                        // cloud_point − exchangedPoint, for example 100 − 30 = 70.
                        exchangedPoint += exchangeAmount;
                        tvExchangeTips.append(TextUtils.setTextStyle("(您有" + (cartCalculate.getCloud_point() - exchangedPoint) +
                                "福分可用)", Color.GRAY, 0.8f));
                        // Both dialogs close only on success. On a server error they stay open so
                        // the user can retry.
                        passwordDialog.dismiss();
                        exchangeDialog.dismiss();
                    } else {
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
