/*
 * Lets the signed-in user change the payment password. The mobile number comes from getUserInfo,
 * is shown masked, and is used for both requests. The send button starts a 60-second
 * CountDownTimer and requests an SMS captcha through smsSendNew. The OK button sends the mobile
 * number, captcha and grid password to postUserResetPasswd. Both listeners are attached only when
 * the stored mobile number is non-null. A Timer, TimerTask and handler countdown exists here too,
 * on the same pattern as the login reset screen, and onDestroy cancels the CountDownTimer.
 */
package com.solnelix.ftx;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.widgets.GridPasswordView;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPayPasswordActivity extends BaseActivity {

    private GridPasswordView passwordGrid;
    private EditText captchaInput;
    private Button sendCaptchaButton;
    private Button okButton;
    private TextView titleText;
    private TextView phoneNumberText;

    private ImageView backImage;

    /**
     * Read once in onCreate. The captcha request and the reset request both send this number, not
     * anything the user typed.
     */
    private String mobileNumber;
    private String maskedMobile;

    /**
     * Counter for the Timer-based countdown, decremented by startCountdown and displayed by
     * handler.
     */
    private int countdownSeconds = 60;
    public Timer timer;
    public TimerTask timerTask;

    CountDownTimer countDownTimer;
    /**
     * Runs on the main thread and relays TimerTask ticks to the send button. Only what 0 changes
     * anything.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    sendCaptchaButton.setText(String.valueOf(countdownSeconds));
                    if (countdownSeconds == 0){
                        sendCaptchaButton.setText("获取短信验证码");
                        sendCaptchaButton.setEnabled(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pay_passwords);
        titleText = (TextView) findViewById(R.id.back_tittle_bar_middle_text);
        titleText.setText("修改支付密码");
        backImage = (ImageView) findViewById(R.id.back_tittle_bar_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPayPasswordActivity.this.finish();
            }
        });
        passwordGrid = (GridPasswordView) findViewById(R.id.passwords_edit);

        sendCaptchaButton = (Button) findViewById(R.id.send_captcha);

        phoneNumberText = (TextView) findViewById(R.id.for_get_passwords_phone_number);

        captchaInput = (EditText) findViewById(R.id.captcha_input);

        // getUserInfo() is dereferenced directly; only the mobile value inside it is null-checked.
        mobileNumber = getUserInfo().getMobile();

        // When the mobile number is null, neither button gets a listener and okButton is never
        // looked up, so both buttons do nothing.
        if (mobileNumber != null) {
            // Keeps the first 3 characters and everything from index 7 on. For example,
            // "13812345678" becomes "138****5678". A number shorter than 7 characters makes
            // substring throw StringIndexOutOfBoundsException.
            maskedMobile = mobileNumber.substring(0, 3) + "****" +
                    mobileNumber.substring(7, mobileNumber.length());

            phoneNumberText.setText(maskedMobile);
            sendCaptchaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog();
                    // The background turns the light colour while the countdown runs and red once
                    // it ends, in addition to the disabled state and the seconds label.
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long l) {
                            sendCaptchaButton.setEnabled(false);
                            sendCaptchaButton.setBackgroundResource(R.color.font_xlight);
                            sendCaptchaButton.setText(l / 1000 + "");

                        }

                        @Override
                        public void onFinish() {
                            sendCaptchaButton.setEnabled(true);
                            sendCaptchaButton.setBackgroundResource(R.color.red);
                            sendCaptchaButton.setText("获取验证码");
                            // Cancelling here matters when the callbacks call onFinish early,
                            // because otherwise the next tick would disable the button again.
                            countDownTimer.cancel();

                        }
                    }.start();
                    // The type code is the ordinal of Ftx2Api.CaptchaSendType.RESETPAYPASSWD, so
                    // it follows that enum's declaration order. smsSendNew comes from
                    // BaseActivity.
                    smsSendNew(mobileNumber, Ftx2Api.CaptchaSendType.RESETPAYPASSWD.ordinal(), null).enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            if (response.isSuccessful()) {
                                if (response.body().getErrno() == 0) {
                                    Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                                    // A rejected send frees the button at once so the user can
                                    // retry without waiting out the 60 seconds.
                                    countDownTimer.onFinish();
                                }
                            } else {
                                Toast.makeText(mContext, "验证码发送出错, 请重试", Toast.LENGTH_SHORT).show();
                                countDownTimer.onFinish();
                            }

                            hideLoadingDialog();
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            // The "" prefix keeps a null exception message loggable.
                            Log.e(Tag, "" + t.getMessage());
                            Toast.makeText(mContext, "验证码发送失败, 请重试", Toast.LENGTH_SHORT).show();
                            countDownTimer.onFinish();
                            hideLoadingDialog();
                        }
                    });
                }
            });

            // This button is looked up only inside the non-null branch.
            okButton = (Button) findViewById(R.id.forget_pay_passwords_ok);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the captcha is checked for emptiness. The grid password is sent as
                    // returned, with no length check here, unlike SetPayPassWordsActivity.
                    if (captchaInput.getText().toString().isEmpty()) {
                        Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        // The reset type is the literal 2, unlike the login reset screen, which
                        // sends an enum ordinal.
                        mFtxApi.postUserResetPasswd(mobileNumber, captchaInput.getText().toString(), passwordGrid.getPassword(), 2).enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                // The screen closes only when errno is 0; otherwise the message is
                                // toasted and it stays open. HTTP errors and network
                                // failures leave it open. No loading dialog is shown for this
                                // request.
                                if (response.isSuccessful()) {
                                    if (response.body().getErrno() == 0) {
                                        Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                                        ResetPayPasswordActivity.this.finish();
                                    } else {
                                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                Log.e(Tag, "" + t.getMessage());
                                Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });

        }


    }

    /**
     * The task runs on a Timer thread, once immediately and then every 1000 ms. It posts what 0
     * while the counter is above 0 and decrements it after each run. From 60, it posts 60 messages
     * and then what 1, cancels itself, and leaves the counter at -1.
     */
    private void startCountdown() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (countdownSeconds > 0) {
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    handler.sendMessage(message);
                } else {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    handler.sendMessage(message);
                    timer.cancel();
                    timerTask.cancel();

                }
                countdownSeconds--;
            }
        };
        timer.schedule(timerTask, 0, 1000);

    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they do not update the button after the activity is gone. The
        // field is null if send was never pressed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
