package com.solnelix.ftx.utils;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit callback that sorts an API reply by its errno: 0 goes to onSuccess, any other value to
 * onError with the server's errmsg. A non-2xx status or an empty body goes to onFailure as an
 * HttpException, like a network failure.
 */
public abstract class ApiCallback<T extends BaseResponse> implements Callback<T> {
    protected Context mContext;

    public ApiCallback(Context context) {
        mContext = context;
    }

    public abstract void onSuccess(T response);

    public abstract void onError(int errno, String errMsg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        if (body.getErrno() == 0) {
            onSuccess(body);
        } else {
            onError(body.getErrno(), body.getErrmsg());
        }
    }
}
