/*
 * Lets a user reset the login password by mobile number in two steps: request an SMS captcha, then
 * submit the mobile number, captcha and new password. Both buttons route through onClick to
 * sendCaptcha and resetPassword, and each posts a Retrofit call through mFtxApi whose callbacks
 * run on the main thread and update views directly. A CountDownTimer held in countDownTimer locks
 * the send button for 60 seconds, and onDestroy cancels it. A second countdown built from Timer,
 * TimerTask, handler and countdownSeconds also writes to the send button: the background task
 * posts messages, and handler updates the label on the main thread.
 */
package com.solnelix.ftx;

import android.content.Intent;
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
import com.solnelix.ftx.utils.FtxApi;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText mobileInput;
    private EditText captchaInput;
    private EditText newPasswordInput;
    private EditText newPasswordConfirmInput;

    private TextView mobileErrorText;
    private TextView captchaErrorText;
    private TextView passwordErrorText;

    private Button sendCaptchaButton;
    private Button setNewPasswordButton;


    /**
     * Counter for the Timer-based countdown. startCountdown decrements it once per run, and
     * handler reads it to label the send button.
     */
    private int countdownSeconds = 60;

    TextView titleText;
    ImageView backImage;
    /**
     * Created anew on each startCountdown call; the running task cancels both of these from inside
     * itself once the counter runs out.
     */
    public Timer timer;
    public TimerTask timerTask;

    /**
     * Kept in a field so the network callbacks can end the countdown early by calling onFinish,
     * and so onDestroy can cancel it. It stays null until a valid number has been submitted once.
     */
    CountDownTimer countDownTimer;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the main thread and may touch views. Messages come from the
     * TimerTask's background thread. what 0 shows the counter and restores the label and enabled
     * state when it reads 0. what 1 falls into default and changes nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    sendCaptchaButton.setText(String.valueOf(countdownSeconds));
                    if (countdownSeconds == 0) {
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
        setContentView(R.layout.ftx_activity_forget_passwords);

        titleText = (TextView) findViewById(R.id.titlebar_tv_title);
        backImage = (ImageView) findViewById(R.id.titlebar_iv_back);
        titleText.setText("忘记密码");
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPasswordActivity.this.finish();
            }
        });
        mobileInput = (EditText) findViewById(R.id.mobile_input);
        captchaInput = (EditText) findViewById(R.id.captcha_input);
        newPasswordInput = (EditText) findViewById(R.id.new_passwd_input);
        newPasswordConfirmInput = (EditText) findViewById(R.id.new_passwd_input_confirm);

        sendCaptchaButton = (Button) findViewById(R.id.send_captcha);
        setNewPasswordButton = (Button) findViewById(R.id.set_new_passwd);

        mobileErrorText = (TextView) findViewById(R.id.mobile_error_text);
        captchaErrorText = (TextView) findViewById(R.id.captcha_error_text);
        passwordErrorText = (TextView) findViewById(R.id.passwd_error_text);

        // Both buttons share this activity as their listener; onClick tells them apart by view id.
        sendCaptchaButton.setOnClickListener(this);
        setNewPasswordButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id match no case and do nothing.
        switch (v.getId()) {
            case R.id.send_captcha:
                sendCaptcha();
                break;
            case R.id.set_new_passwd:
                resetPassword();
                break;
        }
    }

    private boolean isValidMobile(String mobile) {
        // String.matches must match the whole string: a leading 1, a second digit from 1 to 9,
        // then nine more digits, 11 digits in all. For example "13800000000" passes, "10800000000"
        // fails on the second digit, and any surrounding space fails.
        return mobile.matches("[1][123456789]\\d{9}");
    }


    /**
     * The 60 s button countdown starts before the request is sent. A failed send finishes it at
     * once, so the button is enabled again for a retry.
     */
    private void sendCaptcha() {
        String mobile = mobileInput.getText().toString();
        // 判断是否为手机号11位
        if (mobile.trim().length() == 11 && isValidMobile(mobile)) {
            // Every branch of both callbacks hides this dialog again.
            showLoadingDialog();
            // 60000 ms in total with a tick every 1000 ms. l / 1000 truncates, so 59999 ms
            // remaining shows as 59.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                    sendCaptchaButton.setEnabled(false);
                    sendCaptchaButton.setText(l / 1000 + "");

                }

                @Override
                public void onFinish() {
                    sendCaptchaButton.setEnabled(true);
                    sendCaptchaButton.setText("获取验证码");
                    // onFinish is also called directly from the callbacks while the timer is still
                    // running. Cancelling here stops later ticks, which would otherwise disable
                    // the button again.
                    countDownTimer.cancel();

                }
            }.start();
            // The send type is the enum constant's ordinal, so it depends on declaration order in
            // Ftx2Api.CaptchaSendType. Reordering the constants changes the number sent.
            mFtxApi.postCaptchaSend(mobile, Ftx2Api.CaptchaSendType.RESETLOGINPASSWD.ordinal(), null).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (response.isSuccessful()) {
                        // errno 0 means the SMS was accepted. Any other value puts the server's
                        // errmsg under the mobile field and frees the button at once.
                        if (response.body().getErrno() == 0) {

                            // The captcha error label also serves as the status line for a
                            // successful send.
                            captchaErrorText.setText("验证码已发送");
                        } else {
                            mobileErrorText.setText(response.body().getErrmsg());
                            countDownTimer.onFinish();
                        }
                    } else {
                        Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                        countDownTimer.onFinish();
                    }
                    hideLoadingDialog();
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Concatenating with "" turns a null exception message into the text "null"
                    // for the log call.
                    Log.e(Tag, "" + t.getMessage());
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                    countDownTimer.onFinish();
                    hideLoadingDialog();
                }
            });
        } else {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Clears the three error labels first so that messages from an earlier attempt do not remain.
     * The checks then run in order, and only the first failing one shows a toast. For example, an
     * empty captcha stops the flow before the passwords are compared.
     */
    private void resetPassword() {
        mobileErrorText.setText("");
        captchaErrorText.setText("");
        passwordErrorText.setText("");
        String mobile = mobileInput.getText().toString();
        String captcha = captchaInput.getText().toString();
        String passwd = newPasswordInput.getText().toString();
        String confirm = newPasswordConfirmInput.getText().toString();
        // 判断是否为手机号11位
        if (mobile.isEmpty() || mobile.length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            if (captcha.isEmpty()) {
                Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
            } else {
                if (passwd.isEmpty()) {
                    Toast.makeText(mContext, "请输入新密码", Toast.LENGTH_SHORT).show();
                } else {
                    // The comparison is exact and case-sensitive. A filled password with an empty
                    // confirmation counts as a mismatch.
                    if (!passwd.equals(confirm)) {
                        Toast.makeText(mContext, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    } else {
                        showLoadingDialog();
                        // The reset type comes from FtxApi.UserResetpasswdType, a different enum
                        // from the Ftx2Api one used for the captcha. Its ordinal is sent, so the
                        // declaration order of that enum matters.
                        mFtxApi.postUserResetPasswd(mobile, captcha, passwd, FtxApi.UserResetpasswdType.RESETLOGINPASSWD.ordinal()).enqueue(new Callback<BaseResponse>() {
                            @Override
                            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                if (response.isSuccessful()) {
                                    if (response.body().getErrno() == 0) {
                                        Toast.makeText(mContext, "登录密码修改成功", Toast.LENGTH_SHORT).show();
                                        // Sign-in is started before this screen finishes, so
                                        // pressing back from sign-in does not return here.
                                        Intent in = new Intent(mContext,
                                                SignInActivity.class);
                                        startActivity(in);
                                        ResetPasswordActivity.this.finish();
                                    } else {
                                        // The server message is routed by its text. If it contains
                                        // the word for mobile number, it goes under the mobile
                                        // field; anything else goes under the captcha field.
                                        if(response.body().getErrmsg().contains("手机号")){
                                            mobileErrorText.setText(response.body().getErrmsg());
                                        }else{
                                            captchaErrorText.setText(response.body().getErrmsg());
                                        }

                                    }
                                } else {
                                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                                }
                                hideLoadingDialog();
                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                                Log.e(Tag, "" + t.getMessage());
                                hideLoadingDialog();
                                Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        }
    }


    /**
     * The Timer runs the task on its own thread, first with no delay and then every 1000 ms.
     * Starting from 60, the task posts what 0 on 60 runs while the counter drops to 0. The next
     * run posts what 1, cancels the timer and leaves the counter at -1.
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
                    // Calling Timer.cancel from inside its own task lets the current run finish
                    // and prevents any further runs.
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
        // The null check covers a screen where no valid send was ever made. Cancelling stops ticks
        // that would otherwise reach the button after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
