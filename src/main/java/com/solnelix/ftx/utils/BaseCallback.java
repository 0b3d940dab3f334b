/*
 * Retrofit callback that handles forced re-login and transport errors. A successful HTTP response
 * is cast to BaseResponse, and errno 7 or a message containing the re-login text clears every
 * tracked activity and opens SignInActivity. HTTP errors and network failures show the same busy
 * toast. The cast means each response body must be a BaseResponse.
 */
package com.solnelix.ftx.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.solnelix.ftx.SignInActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseCallback<T> implements Callback<T> {
    private Context mContext;

    public BaseCallback(Context context) {
        mContext = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            BaseResponse baseResponse = (BaseResponse) response.body();
            if ((baseResponse.getErrno() == 7) || (baseResponse.getErrmsg().contains("请重新登录"))) {
                Intent intent = new Intent();
                // NEW_TASK is required because mContext may not be an activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(mContext, SignInActivity.class);
                // Every tracked activity finishes before sign-in starts, so sign-in ends up as the
                // only screen left.
                AppManager.getInstance().finishAllActivity();
                mContext.startActivity(intent);
            }

        } else {
            Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
    }
}
