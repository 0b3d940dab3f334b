/*
 * Password sign-in screen. The user enters an 11-digit mobile number and a password, and
 * submitSignIn checks them locally and posts them with the current role to the sign-in API. On
 * success it stores the returned token and user data in the app's auth preferences, records the
 * role, registers the push device and leaves the sign-in activity. Views and click routing come
 * from SignInWithPwdFragment_ViewBinding. The fragment should be built with newInstance, because
 * populateInputs reads the "mobile" and "role" arguments. signinRole is shared state:
 * populateInputs and onValueChanged write it, and submitSignIn reads it.
 */
package com.solnelix.ftx.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.solnelix.ftx.R;
import com.solnelix.ftx.ResetPasswordActivity;
import com.solnelix.ftx.SignInActivity;
import com.solnelix.ftx.activitys.FtxHomeActivity;
import com.solnelix.ftx.activitys.FtxUserCenterActivity;
import com.solnelix.ftx.listeners.ValueListener;
import com.solnelix.ftx.models.UserInfo;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseFragment;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.DictResponse;
import com.solnelix.ftx.utils.PrefUtils;
import com.solnelix.ftx.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInWithPwdFragment extends BaseFragment implements View.OnClickListener, ValueListener {
    /**
     * Holds the intent of the activity started after a successful sign-in. It is reassigned on
     * each navigation and not read anywhere else in this class.
     */
    Intent launchIntent;
    @BindView(R.id.login_input)
    EditText mMobileInput;
    @BindView(R.id.login_passwd)
    EditText mPasswordInput;
    @BindView(R.id.passwd_error_text)
    TextView mPasswdErrorText;
    @BindView(R.id.sign_in_show_password)
    CheckBox showPasswordCheckBox;
    /**
     * Role sent with the sign-in request and saved after success. It starts as "0", populateInputs
     * replaces it with the "role" argument (null if that key is absent), and onValueChanged can
     * replace it again before submit.
     */
    private String signinRole = "0";

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        populateInputs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ftx_fragment_login;
    }

    /**
     * default_uid is stored under "mobile" only when it is non-empty, so populateInputs otherwise
     * reads null and leaves the field blank. role is stored as given, even when it is null.
     */
    public static SignInWithPwdFragment newInstance(String default_uid, String role) {
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(default_uid))
            args.putString("mobile", default_uid);
        args.putString("role", role);

        SignInWithPwdFragment fragment = new SignInWithPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @OnClick({R.id.login_btn, R.id.login_forget_passwords, R.id.switch_login_type})
    public void onClick(View view) {
        // Reached through the binding's debounced listeners. The switch_login_type case needs the
        // host to be a SignInActivity; otherwise the cast throws ClassCastException.
        switch (view.getId()) {
            case R.id.login_btn:
                submitSignIn();
                break;

            case R.id.switch_login_type:
                ((SignInActivity) getActivity()).toggleLoginMode();
                break;

            case R.id.login_forget_passwords:
                // Passes the host activity's boolean "isTwo" extra on to the reset-password
                // screen, defaulting to false when the extra is missing.
                startActivity(new Intent(mContext, ResetPasswordActivity.class).putExtra("isTwo", getActivity().getIntent().getBooleanExtra("isTwo", false)));
                break;
        }
    }

    private boolean isValidMobile(String mobile) {
        // String.matches requires the whole string to match: a 1, one more digit, then nine
        // digits, 11 digits in all. For example "13812345678" passes, while "1381234567" (10
        // digits) and "+8613812345678" fail.
        return mobile.matches("[1][0123456789]\\d{9}");
    }

    private void submitSignIn() {
        String mobile = mMobileInput.getText().toString();
        String password = mPasswordInput.getText().toString();
        // The error text is hidden first so that a message from an earlier attempt does not stay
        // visible when this attempt passes the checks.
        mPasswdErrorText.setVisibility(View.INVISIBLE);
        // The checks run in order, so only the first problem is shown, and an invalid number takes
        // precedence over an empty password. A number with surrounding spaces fails, because the
        // regex runs on the untrimmed text.
        if ((mobile.trim().length() != 11) || (!isValidMobile(mobile))) {
            mPasswdErrorText.setVisibility(View.VISIBLE);
            mPasswdErrorText.setText("请输入正确手机号");
            // Selecting the whole number lets the user type straight over it.
            mMobileInput.selectAll();
        } else if (password.isEmpty()) {
            mPasswdErrorText.setVisibility(View.VISIBLE);
            mPasswdErrorText.setText("请输入密码");
        } else {
            ((BaseActivity) getActivity()).showLoadingDialog();
            ((BaseActivity) getActivity()).mFtx2Api.postUserSignin(mobile, password, signinRole)
                    .enqueue(new Callback<DictResponse<UserInfo>>() {
                        @Override
                        public void onResponse(Call<DictResponse<UserInfo>> call, Response<DictResponse<UserInfo>> response) {
                            // The callback can arrive after the fragment has been detached. With
                            // no activity the casts below would fail, so the response is dropped.
                            if (getActivity() == null) {
                                return;
                            }
                            if (response.isSuccessful()) {
                                // errno 0 is the accepted case. Any other value shows the server's
                                // errmsg, passed through StringUtils.getFilterStr, in the inline
                                // error text.
                                if (response.body().getErrno() == 0) {
                                    // token and mobile_history are stored only when a token came
                                    // back, while user_info (the whole result as JSON via mGson)
                                    // is stored either way. commit() writes synchronously, so
                                    // these values are saved before the push binding and
                                    // navigation below run.
                                    if (response.body().getResult().getToken() != null) {
                                        ((BaseActivity) getActivity()).mApp.getAuthSharedPreferences().edit()
                                                .putString("token", response.body().getResult().getToken())
                                                .commit();

                                        ((BaseActivity) getActivity()).mApp.getAuthSharedPreferences().edit()
                                                .putString("mobile_history", response.body().getResult().getMobile())
                                                .commit();
                                    }

                                    ((BaseActivity) getActivity()).mApp.getAuthSharedPreferences().edit()
                                            .putString("user_info", mGson.toJson(response.body().getResult()))
                                            .commit();

                                    // 保存当前登录角色
                                    PrefUtils.getInstance().setSigninRole(signinRole, getActivity());

                                    // 绑定推送设备
                                    bindPushDevice(response.body().getResult().getLogin_type());

                                    // Any login_type other than "0" opens the user center. Type
                                    // "0" opens the home screen only when this activity is the
                                    // task root; otherwise nothing new is started, and finishing
                                    // returns to the activity beneath it.
                                    if (!"0".equals(response.body().getResult().getLogin_type())) {
                                        launchIntent = new Intent(mContext, FtxUserCenterActivity.class);
                                        startActivity(launchIntent);
                                        ((BaseActivity) getActivity()).finish();
                                    } else if (((BaseActivity) getActivity()).isTaskRoot()) {
                                        if (!"0".equals(response.body().getResult().getLogin_type())) {
                                            launchIntent = new Intent(mContext, FtxUserCenterActivity.class);
                                            startActivity(launchIntent);
                                        } else {
                                            // 首页
                                            launchIntent = new Intent(mContext, FtxHomeActivity.class);
                                            startActivity(launchIntent);
                                        }
                                    }

                                    ((BaseActivity) getActivity()).finish();
                                } else {
                                    mPasswdErrorText.setVisibility(View.VISIBLE);
                                    mPasswdErrorText.setText(StringUtils.getFilterStr(response.body().getErrmsg()));
                                }
                            } else {
                                // A non-successful HTTP status shows a generic busy toast. The
                                // loading dialog is hidden after every branch of this callback
                                // that gets past the detach check.
                                Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                            }
                            ((BaseActivity) getActivity()).hideLoadingDialog();
                        }

                        @Override
                        public void onFailure(Call<DictResponse<UserInfo>> call, Throwable throwable) {
                            if (getActivity() == null) {
                                return;
                            }
                            // Appending "" turns a null message into the text "null", so Log.d
                            // always receives a string.
                            Log.d(Tag, throwable.getMessage() + "");
                            Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                            ((BaseActivity) getActivity()).hideLoadingDialog();
                        }
                    });
        }
    }

    /**
     * Registers this device for push with the current user token, the push_user_id saved in auth
     * preferences ("" if none was saved), the platform string "android" and the sign-in login
     * type. Its outcome only logs or toasts, and navigation does not wait for it. It must be
     * called while the fragment is attached, since it casts getActivity() at call time.
     */
    public void bindPushDevice(String login_type) {
        ((BaseActivity) getActivity()).mFtx2Api.postUserBind(((BaseActivity) getActivity()).mApp.getUserToken(), ((BaseActivity) getActivity()).mApp.getAuthSharedPreferences().getString("push_user_id", ""), "android", login_type)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getErrno() == 0) {
                                Log.e(Tag, "推送绑定成功");
                            } else {
                                Log.e(Tag, response.body().getErrmsg());
                                Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                        Log.e(Tag, throwable.getMessage() + "");
                    }
                });
    }

    /**
     * Needs the arguments set by newInstance and the bound views. Focus goes to the number field,
     * and a default number is filled in with the cursor at its end; for example, an 11-character
     * number puts the cursor at position 11.
     */
    public void populateInputs() {
        String default_uid = getArguments().getString("mobile");
        mMobileInput.requestFocus();

        if (!TextUtils.isEmpty(default_uid)) {
            mMobileInput.setText(default_uid);
            mMobileInput.setSelection(default_uid.length());
        }

        signinRole = getArguments().getString("role");

        /*显示或隐藏密码*/
        RxCompoundButton.checkedChanges(showPasswordCheckBox)
                .subscribe(isChecked -> {
                    // checkedChanges emits the current state on subscribe, so the field starts in
                    // the mode matching the box. Checked shows the password as plain text, and
                    // unchecked masks it.
                    if (isChecked) {
                        mPasswordInput.setTransformationMethod(
                                HideReturnsTransformationMethod.getInstance());
                    } else {
                        mPasswordInput.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                    }
                });
    }

    @Override
    public void onValueChanged(String value) {
        // Lets a ValueListener caller change the role; the next submitSignIn sends and saves this
        // value.
        signinRole = value;
    }
}
