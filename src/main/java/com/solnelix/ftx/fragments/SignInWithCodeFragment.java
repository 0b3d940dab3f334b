/*
 * Runs a phone-number-plus-SMS-code sign-in screen as a fragment. initData wires live validation
 * of the two inputs to the enabled state of the two buttons and builds the clickable agreement
 * text. Clicks on the get-code and sign-in buttons, routed through clickEvents, start network
 * calls whose callbacks show toasts, drive the 60-second resend countdown, or store the session
 * and move to the next activity. The counting flag set by startCountdown and cleared by onFinish
 * or cancelCountdown is read by the validation stream, so the get-code button stays disabled while
 * a countdown is running.
 */
package com.solnelix.ftx.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garnobex.lib.alpha.widget.CountdownTimer;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.solnelix.ftx.R;
import com.solnelix.ftx.SignInActivity;
import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.activitys.FtxUserCenterActivity;
import com.solnelix.ftx.activitys.FtxWebActivity;
import com.solnelix.ftx.listeners.ValueListener;
import com.solnelix.ftx.models.UserInfo;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseFragment;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.PrefUtils;
import com.solnelix.ftx.utils.StringUtils;
import com.solnelix.ftx.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

public class SignInWithCodeFragment extends BaseFragment implements ValueListener{
    @BindView(R.id.sign_in_username) MaterialEditText userNameEdit;
    @BindView(R.id.sign_in_code) MaterialEditText codeEdit;
    @BindView(R.id.sign_in_get_code_btn) Button getCodeBtn;
    @BindView(R.id.sign_in_btn) Button signInBtn;
    @BindView(R.id.passwd_error_text) TextView mPasswdErrorText;
    @BindView(R.id.tv_agree_tip) TextView tvAgreeTip;
    Intent nextIntent;
    Unbinder unbinder;
    /**
     * Sent with codeSignIn and stored via setSigninRole; it starts as "0" and is replaced only
     * through onValueChanged, not from the "role" argument written by newInstance.
     */
    private String loginType = "0";
    private boolean toMain = true;
    /**
     * One handler for three views; the binding class attaches a debouncing listener to each id and
     * forwards the clicked view here.
     */
    @OnClick({R.id.sign_in_get_code_btn,
            R.id.sign_in_btn,
            R.id.switch_login_type})
    public void clickEvents(View v){
        switch (v.getId()){
            case R.id.sign_in_get_code_btn: sendSmsCode(); break;
            case R.id.sign_in_btn: signIn(); break;
            case R.id.switch_login_type:
                ((SignInActivity)getActivity()).toggleLoginMode();
                break;

        }
    }

    /**
     * Disables the get-code button and runs a 60 s timer ticking once per second; any timer
     * already running is cancelled first, so repeated successful sends restart the count instead
     * of stacking timers.
     */
    public void startCountdown(){
        getCodeBtn.setEnabled(false);
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        counting = true;
        countDownTimer = new CountdownTimer(60*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 59500 ms left gives 59 and the label reads
                // "重新获取59s"; a tick under 1000 ms gives 0 and shows the plain label.
                if((int)(millisUntilFinished/1000) > 0){
                    getCodeBtn.setText(String.format("重新获取%ss",millisUntilFinished/1000));
                }else{
                    getCodeBtn.setText("重新获取");
                }

            }

            @Override
            public void onFinish() {
                // onFinish enables the button without re-checking the phone number; the validity
                // rule applies again only at the next text change.
                counting = false;
                getCodeBtn.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * Called from onDestroy so a pending tick or finish does not touch the button after the
     * fragment is gone.
     */
    public void cancelCountdown(){
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        counting = false;
    }

    private CountdownTimer countDownTimer;
    private boolean counting;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy...");
        cancelCountdown();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 输入有效性判断
        Observable<Boolean> pwdObs = RxTextView.textChanges(userNameEdit).map(textChanged -> Utils.checkPhoneNumber(textChanged.toString()));
        // A code counts as complete at four or more characters; only the length is checked, not
        // the content.
        Observable<Boolean> codeObs = RxTextView.textChanges(codeEdit).map(textChanged -> textChanged.length() >= 4);
        // combineLatest emits only after both inputs have emitted, then again on each change to
        // either; textChanges emits the current text on subscription, so the sign-in button gets a
        // state as soon as this runs.
        Observable<Boolean> enableSignObs = Observable.combineLatest(pwdObs, codeObs, (phoneValid, codeValid) -> phoneValid && codeValid);
        enableSignObs.subscribe(o -> signInBtn.setEnabled(o));
        // While no countdown is running, the get-code button's enabled state follows whether the
        // phone number passes Utils.checkPhoneNumber.
        pwdObs.subscribe((Action1<Boolean>) valid -> getCodeBtn.setEnabled(valid && !counting));

        // The argument bundle must be set, as newInstance does; the number is prefilled only when
        // it passes the same phone check, with the cursor placed at its end.
        String mobile = getArguments().getString("mobile");
        toMain = getArguments().getBoolean("toMain");
        if(!TextUtils.isEmpty(mobile) && Utils.checkPhoneNumber(mobile)){
            userNameEdit.setText(mobile);
            userNameEdit.setSelection(mobile.length());
        }
        //加入链接跳转,用户协议
        String msg = "使用未注册的手机号登录将自动注册星河汇账号，且代表您已同意《星河汇用户协议》";
        SpannableStringBuilder ssb = new SpannableStringBuilder(msg);
        // Both brackets are found with lastIndexOf, so the span covers the last bracketed title;
        // the end index gets +1 because span ends are exclusive and the closing bracket must be
        // included.
        int firstPublicIndex = msg.lastIndexOf("《");
        int lastPublicIndex = msg.lastIndexOf("》");
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),firstPublicIndex,lastPublicIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, FtxWebActivity.class)
                        .putExtra("url","https://www.mall.example/api/article/registerprotocal");
                startActivity(intent,null);
            }
        },firstPublicIndex,lastPublicIndex + 1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreeTip.setText(ssb);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan and
        // the link would not respond.
        tvAgreeTip.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_in_with_code;
    }

    /**
     * Stores the mobile only when non-empty, so initData then reads null and skips the prefill.
     */
    public static SignInWithCodeFragment newInstance(String mobile,String loginType){
        Bundle args = new Bundle();
        if(!TextUtils.isEmpty(mobile)){
            args.putString("mobile",mobile);
        }
        args.putString("role",loginType);
        SignInWithCodeFragment fragment = new SignInWithCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    // 获取验证码
    private void sendSmsCode()
    {
        // The phone text is sent as typed; the button that calls this is enabled only while the
        // number passes Utils.checkPhoneNumber.
        Call<BaseResponse> mCall = smsSendNew(userNameEdit.getText().toString(),11,null);
        ((BaseActivity)getActivity()).showLoadingDialog();
        mCall.enqueue(new Callback<BaseResponse>(){

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The loading dialog is shown before enqueueing and hidden on every path that
                // still has an activity; if the activity is gone the callback returns early
                // without touching views.
                if(getActivity() == null){
                    return;
                }
                if(response.isSuccessful()){
                    // Success is the SUCCESS constant's ordinal, so the numeric error code depends
                    // on that enum's declaration order; only this branch starts the resend
                    // countdown.
                    if(response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()){
                        Toast.makeText(mContext,"验证码已发送",Toast.LENGTH_SHORT).show();
                        startCountdown();
                    }else{
                        Toast.makeText(mContext,response.body().getErrmsg(),Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext,"服务器忙",Toast.LENGTH_SHORT).show();
                }
                ((BaseActivity)getActivity()).hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                // A network failure is only logged; the user gets no toast, unlike the HTTP-error
                // branch.
                Log.e(Tag,""+t.getMessage());

                if(getActivity() != null){
                    ((BaseActivity)getActivity()).hideLoadingDialog();
                }
            }
        });
    }

    private void signIn()
    {
        String username = userNameEdit.getText().toString();
        String verifycode = codeEdit.getText().toString();
        // Clears any previous server error before the new attempt.
        mPasswdErrorText.setVisibility(View.INVISIBLE);

        ((BaseActivity)getActivity()).showLoadingDialog();

        ((BaseActivity)getActivity()).mFtx2Api.codeSignIn(username, verifycode, loginType)
                .enqueue(new Callback<DictResponse<UserInfo>>(){

                    @Override
                    public void onResponse(Call<DictResponse<UserInfo>> call, Response<DictResponse<UserInfo>> response) {
                        if(getActivity() == null){
                            return;
                        }
                        if(response.isSuccessful()){

                            // On errno 0 the token and the returned mobile are saved only when a
                            // token is present, while the user info is saved as JSON in every
                            // case; commit writes each one synchronously before navigation.
                            if(response.body().getErrno() == 0){
                                if(response.body().getResult().getToken() != null)
                                {
                                    ((BaseActivity)getActivity()).mApp.getAuthSharedPreferences().edit().putString("token",response.body().getResult().getToken()).commit();
                                    ((BaseActivity)getActivity()).mApp.getAuthSharedPreferences().edit().putString("mobile_history",response.body().getResult().getMobile()).commit();

                                }

                                // 保存用户信息
                                ((BaseActivity)getActivity()).mApp.getAuthSharedPreferences().edit().putString("user_info",mGson.toJson(response.body().getResult())).commit();


                                PrefUtils.getInstance().setSigninRole(loginType,getActivity());
                                // Runs before navigation and finish; its callbacks use mContext
                                // rather than the activity.
                                bindPushUser(response.body().getResult().getLogin_type());

                                // A login_type other than "0" always opens the user center; for
                                // "0" the home screen is opened only when this activity is the
                                // task root, otherwise finishing returns to whatever screen is
                                // below it.
                                if(!"0".equals(response.body().getResult().getLogin_type())){
                                    nextIntent = new Intent(mContext, FtxUserCenterActivity.class);
                                    startActivity(nextIntent);
                                    ((BaseActivity)getActivity()).finish();
                                }else{
                                    if(((BaseActivity)getActivity()).isTaskRoot()){
                                        if(!"0".equals(response.body().getResult().getLogin_type())){
                                            nextIntent = new Intent(mContext, FtxUserCenterActivity.class);
                                            startActivity(nextIntent);
                                        }else {
                                            nextIntent = new Intent(mContext, FtxHomeActivity.class);
                                            startActivity(nextIntent);
                                        }

                                    }
                                }
                                ((BaseActivity)getActivity()).finish();

                            }else{
                                // Server rejections such as a wrong code are shown inline,
                                // filtered through StringUtils.getFilterStr, instead of as a
                                // toast.
                                mPasswdErrorText.setVisibility(View.VISIBLE);
                                mPasswdErrorText.setText(StringUtils.getFilterStr(response.body().getErrmsg()));

                            }

                        }else{
                            Toast.makeText(mContext,"服务器忙",Toast.LENGTH_SHORT).show();
                        }

                        ((BaseActivity)getActivity()).hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<DictResponse<UserInfo>> call, Throwable t) {
                        if(getActivity() == null){
                            return;
                        }
                        Log.d(Tag,""+t.getMessage());
                        Toast.makeText(mContext,"服务器忙",Toast.LENGTH_SHORT).show();
                        ((BaseActivity)getActivity()).hideLoadingDialog();
                    }
                });
    }

    /**
     * Registers this device's push id, read from the auth preferences with an empty-string
     * default, against the user token and the given login type; the result is only logged or
     * toasted.
     */
    public void bindPushUser(String loginType){
        ((BaseActivity)getActivity()).mFtx2Api.postUserBind(((BaseActivity)getActivity()).mApp.getUserToken(),
                ((BaseActivity)getActivity()).mApp.getAuthSharedPreferences().getString("push_user_id",""),
                "android",loginType).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(response.isSuccessful()){
                    if(response.body().getErrno() == 0){
                        Log.e(Tag,"推送绑定成功");
                    }else{
                        Log.e(Tag,response.body().getErrmsg());
                        Toast.makeText(mContext,response.body().getErrmsg(),Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext,"服务器忙",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(Tag,""+t.getMessage());
            }
        });
    }


    /**
     * Receives the login type from outside; the value matters only if it arrives before signIn is
     * tapped.
     */
    @Override
    public void onValueChanged(String value) {
        this.loginType = value;
    }
}
