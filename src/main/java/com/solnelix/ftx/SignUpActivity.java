/*
 * Runs the sign-up screen: client-side checks on phone, captcha and passwords, a captcha request
 * signed with an MD5 digest, and a sign-up call whose form depends on how the screen was opened.
 * onCreate reads the register type, host and distribution parent from the intent, then lets an
 * ftxpromote deep link override them. When a user is already stored, that link instead binds the
 * account to the promote code and closes the screen. The captcha button starts a 60-second
 * countdown before its request, and resetCaptchaButton stops it on any error.
 */
package com.solnelix.ftx;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.models.UserInfo;
import com.solnelix.ftx.utils.AliPayRsa;
import com.solnelix.ftx.utils.AppManager;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.Ftx2Api;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class SignUpActivity extends BaseActivity  {

    @BindView(R.id.mobile_input) EditText mMobileInput;
    @BindView(R.id.captcha_input) EditText mCaptchaInput;
    @BindView(R.id.signup_button)
    Button mSignUpButton;
    @BindView(R.id.signup_toobar_home_btn)
    Button goHomeBtn;
    @BindView(R.id.registration_login)
    Button login;

    @BindView(R.id.new_passwd_input) EditText mPasswordInput;
    @BindView(R.id.new_passwd_input_confirm) EditText mPasswordInputConfirm;
    private FragmentTransaction fragmentTransaction;
    private FrameLayout frameLayout;
    private RadioButton radioButtonFirst;
    private RadioButton radioButtonSecond;
    @BindView(R.id.send_captcha)
    Button getVerification;
    /**
     * Set only from an ftxpromote deep link's host; otherwise it stays null, even when
     * register_type 2 arrives as an extra.
     */
    private String promoteCode;
    /**
     * 1 selects the host-based sign-up call and any other value the promote-code call; it comes
     * from the register_type extra (default 1) or becomes 2 for a deep link.
     */
    private int registerType = 1;

    /**
     * Seconds left for startCaptchaCountdown; decremented on the Timer's thread and read on the
     * main thread by timerHandler.
     */
    private int countdownSeconds = 60;
    public Timer captchaTimer;
    public TimerTask captchaTimerTask;
    private String host = "";
    private String distParent = "";
String phone;
    CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signup);
        // Must follow setContentView, since the @BindView ids are looked up in the inflated layout
        // and every field use below depends on it.
        ButterKnife.bind(this);


         mMobileInput.requestFocus();

        goHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, FtxHomeActivity.class);
                startActivity(intent);
            }
        });
        // The extras are read before the deep-link check so that an ftxpromote link can overwrite
        // host and registerType.
        registerType = getIntent().getIntExtra("register_type", 1);
        host = getIntent().getStringExtra("host");
        distParent = getIntent().getStringExtra("dist_parent");


            // Turned into an empty string so both sign-up calls always receive a non-null
            // distribution parent.
            if (distParent==null){
                distParent="";
            }
           Log.d("SignUpDebug","dist_parent="+distParent);

        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri.getScheme().equals("ftxpromote")) {
                promoteCode = uri.getHost();
                host = uri.getHost();
                Log.d(Tag,uri.toString());
                Log.d(Tag,uri.getScheme());
                Log.d(Tag,uri.getHost());
                registerType = 2;
                // already logged in: bind the user to the promoting shop instead of signing up
                if (this.getUserInfo() != null) {
                    showLoadingDialog();
                    // The activity finishes on success, server error and network failure alike, so
                    // a stored user leaves this screen once the call completes.
                    mFtxApi.getUserBindshop(this.getUserToken(), promoteCode).enqueue(new retrofit2.Callback<BaseResponse>() {

                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            if (response.isSuccessful()) {
                                if (response.body().getErrno() == 0) {
                                    Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                            }
                            hideLoadingDialog();
                            finish();
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            Log.e(Tag, "" + t.getMessage());
                            hideLoadingDialog();
                            finish();
                        }
                    });
                }
            }
        }






        mSignUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mMobileInput.getText().toString();
                String password = mPasswordInput.getText().toString();
                String confirmPassword = mPasswordInputConfirm.getText().toString();
                String captcha = mCaptchaInput.getText().toString();
                // The number must be 11 characters after trimming and also pass isPhoneValid on
                // the untrimmed text, so surrounding spaces fail. The later checks are exclusive
                // else-if branches, so at most one message shows, and the request is sent only
                // when every check passes.
                if (phone.trim().length() != 11||!isPhoneValid(phone)) {
                    Toast.makeText(mContext, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (captcha.isEmpty()) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (confirmPassword.isEmpty())
                {
                    Toast.makeText(mContext, "请确认密码", Toast.LENGTH_SHORT).show();
                }
                else if (!password.equals(confirmPassword))
                {
                    Toast.makeText(mContext, "两次密码不一致", Toast.LENGTH_SHORT).show();
                }
                else if(confirmPassword.isEmpty())
                {
                    Toast.makeText(mContext, "请确认密码", Toast.LENGTH_SHORT).show();
                }
                else if(!isPasswordLengthValid(password)||!isPasswordLengthValid(confirmPassword))
                {
                    Toast.makeText(mContext, "请输入6到20位密码", Toast.LENGTH_SHORT).show();
                }
                else {
                    showLoadingDialog();
                    // Type 1 passes host, an empty string and distParent, while other types pass
                    // promoteCode and distParent to the other overload; both share signUpCallback.
                    if (registerType == 1) {
                        mFtx2Api.postUserSignup(phone, password, captcha, host, "",distParent)
                                .enqueue(signUpCallback);
                    } else {
                        mFtx2Api.postUserSignup(phone, password, captcha, promoteCode, distParent)
                                .enqueue(signUpCallback);
                    }
                }
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishAllActivity();
                Intent intent=new Intent(mContext, SignInActivity.class);
                intent.putExtra("isTwo",true);
                startActivity(intent);
            }
        });
        getVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mMobileInput.getText().toString();
                if (phone.trim().length() != 11||!isPhoneValid(phone)) {
                    Toast.makeText(mContext, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoadingDialog();

              // Started before the request so the button stays locked while waiting. Each tick
              // shows whole seconds left, so 42,500 ms remaining displays "42".
              countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        getVerification.setEnabled(false);
                        getVerification.setText(millisUntilFinished / 1000 + "");
                    }

                    @Override
                    public void onFinish() {
                        getVerification.setEnabled(true);
                        getVerification.setText("获取验证码");
                        countDownTimer.cancel();

                    }
                };
                countDownTimer.start();


                // The SIGNUP ordinal is turned into text for the digest input, while the same
                // ordinal is passed as an int.
                String captchaType = Ftx2Api.CaptchaSendType.SIGNUP.ordinal()+"";
                // request signature: MD5 of phone + captcha type + salt
                mFtx2Api.postCaptchaSendNew(phone, Ftx2Api.CaptchaSendType.SIGNUP.ordinal(),null,AliPayRsa.getMD5(phone+captchaType+ "YOUR_CAPTCHA_SIGN_SALT")).enqueue(new retrofit2.Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            // Success is compared with ERRNO.SUCCESS's ordinal, so the enum's
                            // order decides which server code counts as success.
                            if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                                Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                                resetCaptchaButton();
                            }
                        } else {
                            Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                            resetCaptchaButton();
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        Log.e(Tag, "" + t.getMessage());
                        resetCaptchaButton();
                        hideLoadingDialog();
                    }
                });
            }
        });

    }
    /**
     * Unlocks the button at once after a refused or failed captcha request; the null check covers
     * a call made before any countdown exists.
     */
    private void resetCaptchaButton() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        getVerification.setEnabled(true);
        getVerification.setText("获取验证码");
    }

    @Override
    protected void onDestroy() {
        // Stops onTick and onFinish from touching the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Matches a "1" followed by ten more digits, 11 in all; matches() needs the whole string to
     * fit, so a trailing space fails.
     */
    private boolean isPhoneValid(String password) {
        String regex = "[1][0-9]\\d{9}";
        return password.matches(regex);
    }

    /**
     * First requires only word characters, then an 8 to 20 character alphanumeric run ending the
     * string. Each lookahead rejects a run that lacks one of digit, lowercase or uppercase letter,
     * so all three must appear. "Abc12345" passes, while "abc12345" fails for lack of an uppercase
     * letter.
     */
    public static boolean isStrongPassword(String passwd) {
        if (passwd.matches("\\w+")) {
            String regex = "(?![0-9A-Z]+$)(?![0-9a-z]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$";
            Pattern p = Pattern.compile(regex);
            java.util.regex.Matcher m = p.matcher(passwd);
            return m.find();
        }
        return false;
    }
    /**
     * matches() needs the whole input to be 6 to 20 characters, none of them a line terminator, so
     * six spaces pass.
     */
    public static boolean isPasswordLengthValid(String passwd) {
            String regex = "(.){6,20}$";
            Pattern p = Pattern.compile(regex);
            java.util.regex.Matcher m = p.matcher(passwd);
            return m.matches();
        }

    /**
     * Runs on a java.util.Timer thread once a second, starting at once, and sends messages to
     * timerHandler instead of touching the button itself. Each run sends what 0 while seconds
     * remain, or what 1 and cancels once the count is 0, then decrements. Starting from 60, it
     * sends what 0 sixty times.
     */
    public void startCaptchaCountdown() {
        captchaTimer = new Timer();
        captchaTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (countdownSeconds > 0) {
                    Message message = timerHandler.obtainMessage();
                    message.what = 0;
                    timerHandler.sendMessage(message);
                } else {
                    Message message = timerHandler.obtainMessage();
                    message.what = 1;
                    timerHandler.sendMessage(message);
                    captchaTimer.cancel();
                    captchaTimerTask.cancel();
                }
                countdownSeconds--;
            }
        };
        captchaTimer.schedule(captchaTimerTask, 0, 1000);
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it handles messages on the main looper. Only what 0 changes the button, showing the count
     * and restoring the label and enabled state at 0.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    getVerification.setText(String.valueOf(countdownSeconds));
                    if (countdownSeconds == 0) {
                        getVerification.setText("获取验证码");
                        getVerification.setEnabled(true);
                    }
                    break;
            }
        }
    };

    /**
     * Shared by both sign-up calls; on errno 0 it opens SignInActivity without finishing this
     * screen, and the loading dialog is hidden in every branch.
     */
    retrofit2.Callback<DictResponse<UserInfo>> signUpCallback = new retrofit2.Callback<DictResponse<UserInfo>>() {
        @Override
        public void onResponse(Call<DictResponse<UserInfo>> call, Response<DictResponse<UserInfo>> response) {
            if (response.isSuccessful()) {
                if (response.body().getErrno() == 0) {
                    Toast.makeText(mContext, "注册成功, 请登录", Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(mContext,SignInActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
            }
            hideLoadingDialog();
        }

        @Override
        public void onFailure(Call<DictResponse<UserInfo>> call, Throwable t) {
            Log.e(Tag, "" + t.getMessage());
            Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
            hideLoadingDialog();
        }
    };
}
