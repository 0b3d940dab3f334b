/*
 * Lets the user top up a balance. It reads an amount and a channel from the form, asks for a pay
 * password in a dialog, then posts the recharge through mFtxApi. On server success, channel 6 ends
 * with a confirmation dialog; for other channels the server's pay_info and pay_type are forwarded
 * to PayActivity with request code 4. PayActivity's answer returns in onActivityResult and is
 * shown as a dialog with pay_message. The fields money, payType and payPassword carry form state
 * from the click handlers into submitRecharge.
 */
package com.solnelix.ftx;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solnelix.ftx.models.ChargeSubmit;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.widgets.GridPasswordView;

import retrofit2.Call;
import retrofit2.Response;

public class RechargeActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleText;

    private EditText moneyInput;
    private RadioGroup payTypeGroup;
    private Button rechargeButton;

    private int payType;
    private String money;
    /**
     * The only call to submitRecharge in this class comes after the dialog has replaced this with
     * a non-empty entry.
     */
    private String payPassword = "nopassword";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rechage);

        this.titleText = (TextView) findViewById(R.id.back_tittle_bar_middle_text);
        this.titleText.setText("充值");
        backButton = (ImageView) findViewById(R.id.back_tittle_bar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RechargeActivity.this.finish();
            }
        });

        this.moneyInput = (EditText) findViewById(R.id.recharge_money);
        this.payTypeGroup = (RadioGroup) findViewById(R.id.rechage_radio_group);
        this.rechargeButton = (Button) findViewById(R.id.rechage_ok);
        this.rechargeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // money is only stored here. submitRecharge reads the input field again, so
                // editing the amount while the dialog is open changes what is sent.
                RechargeActivity.this.money = moneyInput.getText().toString();
                // Whitespace-only input counts as empty. No numeric check is done here, so "0" or
                // "abc" go on to the server.
                if (money.trim().isEmpty()) {
                    Toast.makeText(mContext, "请输入金额", Toast.LENGTH_SHORT).show();
                } else {
                    // Radio ids map to the same codes PayActivity uses. recharge_huokuan gets 6,
                    // which has no PayActivity constant and is settled by the server alone. With
                    // nothing checked (id -1), the default branch shows a toast and returns before
                    // any dialog appears.
                    switch (payTypeGroup.getCheckedRadioButtonId()) {
                        case R.id.recharge_zhifubao:
                            payType = PayActivity.PAY_TYPE_ALIPAY;
                            break;
                        case R.id.recharge_weixin:
                            payType = PayActivity.PAY_TYPE_WEIXIN;
                            break;
                        case R.id.rechage_yinglian:
                            payType = PayActivity.PAY_TYPE_UNIONPAY;
                            break;
                        case R.id.recharge_huokuan:
                            payType = 6;
                            break;
                        default:
                            Toast.makeText(mContext, "请选择充值类型", Toast.LENGTH_SHORT).show();
                            return;
                    }

                    final AlertDialog alertDialog = new AlertDialog.Builder(RechargeActivity.this).create();
                    alertDialog.setTitle("请填写支付密码");
                    alertDialog.setCancelable(true);

                    View paytemp = getLayoutInflater().inflate(R.layout.dialog_paypassword_input, null);
                    final GridPasswordView passwordView = (GridPasswordView) paytemp
                            .findViewById(R.id.pay_password_input);

                    TextView pass = (TextView) paytemp.findViewById(R.id.forget_password_btn);
                    pass.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the reset screen on top without closing the password dialog.
                            Intent subIntent = new Intent(mContext,ResetPayPasswordActivity.class);
                            startActivity(subIntent);
                        }
                    });


                    alertDialog.setView(paytemp);

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // An empty entry only shows a toast. The positive button still
                            // dismisses the dialog, so the user must press recharge again.
                            if (passwordView.getPassword().isEmpty()) {
                                Toast.makeText(mContext, "请检查密码输入", Toast.LENGTH_SHORT).show();
                            } else {
                                payPassword = passwordView.getPassword();

                                submitRecharge();
                            }
                        }
                    });


                    alertDialog.show();
                    passwordView.requestFocus();
                }
            }
        });
    }

    public void submitRecharge() {
        // The loading dialog is hidden on every outcome: at the end of onResponse and in
        // onFailure.
        this.showLoadingDialog();
        // payType is sent as a decimal string, for example WeChat 3 becomes "3".
        Call<DictResponse<ChargeSubmit>> call = mFtxApi.postBlanceRecharge(this.getUserToken(),
                moneyInput.getText().toString(),
                String.valueOf(payType),
                this.payPassword
        );
        call.enqueue(new retrofit2.Callback<DictResponse<ChargeSubmit>>() {
            @Override
            public void onResponse(Call<DictResponse<ChargeSubmit>> call, Response<DictResponse<ChargeSubmit>> response) {

                if (response.isSuccessful()) {
                    // The body is read only after isSuccessful. errno 0 means the server accepted
                    // the recharge; any other value shows the server's errmsg.
                    if (response.body().getErrno() == 0) {

                        // Channel 6 needs no client-side payment. A non-cancelable dialog confirms
                        // success, and its button closes the screen.
                        if(payType==6){
                            final AlertDialog alertDialog = new AlertDialog.Builder(RechargeActivity.this).create();
                            alertDialog.setTitle("充值成功");
                            alertDialog.setCancelable(false);

                            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            });
                            alertDialog.show();
                        }else {



                            Intent payIntent = new Intent();
                            // pay_info is serialised back to JSON text because PayActivity parses
                            // that extra with Gson. pay_type comes from the server's result rather
                            // than the local payType, so the server decides which channel
                            // PayActivity opens.
                            payIntent.putExtra("pay_info", mGson.toJson(response.body().getResult().getPay_info()));
                            payIntent.putExtra("pay_type", response.body().getResult().getPay_type());
                            payIntent.putExtra("from", 4);
                            hideLoadingDialog();
                            payIntent.setClass(mContext, PayActivity.class);
                            // onActivityResult below does not check this request code and handles
                            // any returning result the same way.
                            startActivityForResult(payIntent, 4);
                        }
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<DictResponse<ChargeSubmit>> call, Throwable t) {
                Log.e(Tag, "" + t.getMessage());
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 0 is the success value PayActivity writes, so only then is the amount reset to "0"; -1
        // is the fallback when the extra is absent.
        if (data.getIntExtra("pay_result", -1) == 0) {
            moneyInput.setText("0");
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("支付结果通知");
        // Shows PayActivity's pay_message as is, for example WeChat's errStr or the Alipay result
        // text.
        builder.setMessage(data.getStringExtra("pay_message"));
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }
}
