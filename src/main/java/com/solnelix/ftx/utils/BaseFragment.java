/*
 * Builds, in onCreate, the networking and context state that subclasses use: an OkHttpClient, a
 * Retrofit instance with a Gson converter, an FtxApi proxy created from it, and references taken
 * from the host activity and application. The casts in onCreate require the host activity to be a
 * BaseActivity and its application to be a WxApplication; any other host throws
 * ClassCastException. smsSendNew signs a captcha request with an MD5 key and sends it through the
 * second API object, which the application owns. setupTransition applies a fade shared-element
 * transition to the host window.
 */
package com.solnelix.ftx.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;

import butterknife.Unbinder;

import com.garnobex.lib.alpha.mvc.XLazyFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;

public abstract class BaseFragment extends XLazyFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Uses the runtime class, so each subclass logs under its own simple name rather than
     * "BaseFragment".
     */
    protected final String Tag = getClass().getSimpleName();

    protected Context mContext;
    protected OkHttpClient mClient;
    protected Bundle mArguments;
    protected Retrofit mRetrofit;
    protected FtxApi mFtxApi;
    public Ftx2Api mFtx2Api;
    public WxApplication mApp;
    protected BaseActivity mActivity;
    protected SharedPreferences mSharedPreferences;

    /**
     * Nulls are written as explicit JSON nulls, and dates use a numeric zone offset such as +0800;
     * the same Gson instance feeds the Retrofit converter below.
     */
    protected Gson mGson = new GsonBuilder()
            .serializeNulls()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create();

    public Unbinder unbinder;

    private OnFragmentInteractionListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // getActivity() is dereferenced here, so onCreate relies on the fragment already being
        // attached to an activity.
        mContext = getActivity().getBaseContext();
        mClient = new OkHttpClient();

        mArguments = getArguments();
        mApp = (WxApplication) getActivity().getApplication();
        // Each fragment instance builds its own OkHttpClient and Retrofit, so connection pools are
        // not shared between fragments; the base URL comes from WxApplication at creation time.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(WxApplication.getApiBaseUrl())
                .client(mClient)
                .addConverterFactory(ApiGsonConverterFactory.create(mGson))
                .build();
        mFtxApi = mRetrofit.create(FtxApi.class);
        // Unlike mFtxApi, this API object is not built here but taken from the application, so all
        // fragments share one instance.
        mFtx2Api = mApp.mFtx2Api;
        mActivity = (BaseActivity) getActivity();
        // Reads the activity's preferences field, so it is only non-null if BaseActivity has set
        // it before the fragment's onCreate runs.
        mSharedPreferences = mActivity.mSharedPreferences;
    }

    /**
     * Does nothing unless a listener is set; onDetach clears the listener, so calls after detach
     * are dropped.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Returns 0 as a default; subclasses with their own views override it with a layout resource,
     * as BaseRecyclerFragment2 does.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * 获取短信验证码
     */
    public Call<BaseResponse> smsSendNew(String phone, int scene, String aliToken) {
        // The key is the MD5 of the phone, the scene number and a fixed suffix concatenated as
        // text; for example, phone "13800000000" and scene 1 hash "138000000001" followed by the
        // suffix.
        String key = AliPayRsa.getMD5(phone + scene + "YOUR_SMS_SIGN_SALT");
        return mFtx2Api.postCaptchaSendNew(phone, scene, aliToken, key);
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * 准备Transition动画
     */
    public void setupTransition() {
        // Shared-element transitions exist only from API 21; on older devices the call is skipped
        // and no transition is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            getActivity().getWindow().setSharedElementEnterTransition(fade);
        }
    }
}
