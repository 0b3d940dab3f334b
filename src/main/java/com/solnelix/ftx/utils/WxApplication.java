package com.solnelix.ftx.utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solnelix.ftx.models.Address;
import com.solnelix.ftx.models.City;
import com.solnelix.ftx.models.FtxAddressBean;
import com.solnelix.ftx.models.FtxCategory;
import com.solnelix.ftx.models.UserInfo;
import com.solnelix.ftx.models.Wealth;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The application: holds the shared Gson and API clients, and the signed-in user's state. Session
 * data (token, user_info, chosen address) lives in the auth preferences, app data (categories,
 * cities, index text) in the config preferences, which are also mSharedPreferences.
 */
public class WxApplication extends Application {
    private static final String TAG = "WxApplication";

    public Gson mGson;
    public FtxApi mFtxApi;
    public Ftx2Api mFtx2Api;
    public SharedPreferences mSharedPreferences;
    /** Set once the user picked a city by hand, so location updates keep it. */
    public boolean mIsKeepCity = false;

    private List<Wealth> mUserAccount;
    private String mUserCommission;

    /** The API's base URL; the system property ftx.api.url points the app at another server. */
    public static String getApiBaseUrl() {
        return System.getProperty("ftx.api.url", "https://api.store.example/api/");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mGson = new GsonBuilder()
                .serializeNulls()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getApiBaseUrl())
                .client(new OkHttpClient())
                .addConverterFactory(ApiGsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mFtxApi = retrofit.create(FtxApi.class);
        mFtx2Api = retrofit.create(Ftx2Api.class);
        mSharedPreferences = getConfigSharedPreferences();
        // the picked-image lists (FtxImageSelectAdapter) show their thumbnails through the shared ImageLoader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public SharedPreferences getConfigSharedPreferences() {
        return PrefUtils.getInstance().getConfigSharedPreferences(this);
    }

    public SharedPreferences getAuthSharedPreferences() {
        return PrefUtils.getInstance().getAuthSharedPreferences(this);
    }

    public SharedPreferences getSharedPreferences(String name) {
        return PrefUtils.getInstance().getSharedPreferences(name, this);
    }

    /** The signed-in user's token, or null when nobody is signed in. */
    public String getUserToken() {
        return getAuthSharedPreferences().getString("token", null);
    }

    /** The signed-in user's stored profile, or null when there is none. */
    public UserInfo getUserInfo() {
        String json = getAuthSharedPreferences().getString("user_info", null);
        return json == null ? null : mGson.fromJson(json, UserInfo.class);
    }

    public void setUserInfo(UserInfo userInfo) {
        putJson("user_info", userInfo);
    }

    public void setUserAddress(Address address) {
        putJson("user_address", address);
    }

    /** The shipping address the user chose, or null when none is chosen. */
    public FtxAddressBean getUserAddress2() {
        String json = getAuthSharedPreferences().getString("user_address2", null);
        return json == null ? null : mGson.fromJson(json, FtxAddressBean.class);
    }

    public void setUserAddress2(FtxAddressBean address) {
        putJson("user_address2", address);
    }

    /** Stores value as JSON under key in the auth preferences; null removes the key. */
    private void putJson(String key, Object value) {
        SharedPreferences.Editor editor = getAuthSharedPreferences().edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, mGson.toJson(value));
        }
        editor.commit();
    }

    /** The last wealth list fetched for the user, or null before the first fetch. */
    public List<Wealth> getUserAccount() {
        return mUserAccount;
    }

    public void setUserAccount(List<Wealth> userAccount) {
        mUserAccount = userAccount;
    }

    /** The last commission balance fetched for the user, or null before the first fetch. */
    public String getUserCommission() {
        return mUserCommission;
    }

    public void setUserCommission(String userCommission) {
        mUserCommission = userCommission;
    }

    /** The home page title the web home must show; "" until the version check has set it. */
    public String getIndexText() {
        return mSharedPreferences.getString("index_text", "");
    }

    public void setIndexText(String indexText) {
        mSharedPreferences.edit().putString("index_text", indexText).commit();
    }

    /** The goods categories last cached under "ftx_goods_category"; empty when none are. */
    public ArrayList<FtxCategory> getFtxGoodsCategoryList() {
        return readList("ftx_goods_category", new TypeToken<ArrayList<FtxCategory>>() {
        });
    }

    /** Fetches the goods categories and caches them for getFtxGoodsCategoryList. */
    public void updateFtxGoodsCategoryList() {
        final long lastTime = TimeUtils.getCurrentTimeInLong();
        mFtx2Api.getCategoryList().enqueue(new Callback<ListResponse<FtxCategory>>() {
            @Override
            public void onResponse(Call<ListResponse<FtxCategory>> call, Response<ListResponse<FtxCategory>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getErrno() == 0) {
                    mSharedPreferences.edit()
                            .putString("ftx_goods_category", mGson.toJson(response.body().getResult()))
                            .putLong("ftx_goods_category_last_time", lastTime)
                            .commit();
                } else {
                    Log.e(TAG, "category list not updated: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ListResponse<FtxCategory>> call, Throwable t) {
                Log.e(TAG, "" + t.getMessage());
            }
        });
    }

    /**
     * The cities last cached under "city_list". While none are cached this starts a fetch, so the
     * list is there the next time it is asked for.
     */
    public ArrayList<City> getCityList() {
        ArrayList<City> cities = readList("city_list", new TypeToken<ArrayList<City>>() {
        });
        if (cities.isEmpty()) {
            mFtxApi.getCityList(null).enqueue(new Callback<ListResponse<City>>() {
                @Override
                public void onResponse(Call<ListResponse<City>> call, Response<ListResponse<City>> response) {
                    if (response.isSuccessful() && response.body() != null && response.body().getErrno() == 0) {
                        mSharedPreferences.edit()
                                .putString("city_list", mGson.toJson(response.body().getResult()))
                                .commit();
                    }
                }

                @Override
                public void onFailure(Call<ListResponse<City>> call, Throwable t) {
                    Log.e(TAG, "" + t.getMessage());
                }
            });
        }
        return cities;
    }

    /** The recently chosen cities that BaseActivity.pushHistoryCities stores, newest first. */
    public ArrayList<City> getHistoryCities() {
        return readList("history_cities", new TypeToken<ArrayList<City>>() {
        });
    }

    private <T> ArrayList<T> readList(String key, TypeToken<ArrayList<T>> type) {
        String json = mSharedPreferences.getString(key, null);
        ArrayList<T> list = json == null ? null : mGson.<ArrayList<T>>fromJson(json, type.getType());
        return list == null ? new ArrayList<T>() : list;
    }
}
