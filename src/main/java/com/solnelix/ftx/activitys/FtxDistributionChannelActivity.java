/*
 * Lets the signed-in user enter a distributor's code and binds them to that channel. onCreate sets
 * the layout and title bar itself, and the bind button runs bindChannel, which rejects an empty
 * trimmed code, shows a loading dialog and posts the code with the user's token through
 * postDistBind. The callback hides the dialog and finishes on success; otherwise the screen stays
 * open with a message so the code can be corrected.
 */
package com.solnelix.ftx.activitys;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solnelix.ftx.R;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.Ftx2Api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分销渠道: binds the signed-in user to a distributor's channel by the distributor's code (the
 * host sent to dist/bind).
 */
public class FtxDistributionChannelActivity extends BaseActivity {

    EditText hostInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.ftx_activity_distribution_channel);
        ((TextView) findViewById(R.id.titlebar_tv_title)).setText("分销渠道");
        findViewById(R.id.titlebar_iv_back).setOnClickListener(v -> finish());
        hostInput = (EditText) findViewById(R.id.et_channel_host);
        findViewById(R.id.btn_channel_bind).setOnClickListener(v -> bindChannel());
    }

    private void bindChannel() {
        String host = hostInput.getText().toString().trim();
        // Checked after trim, so a code of only spaces is rejected with a prompt and no request is
        // sent.
        if (host.length() == 0) {
            Toast.makeText(mContext, "请输入分销商邀请码", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();
        mFtx2Api.postDistBind(getUserToken(), host).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideLoadingDialog();
                if (response.isSuccessful()) {
                    // Success is errno equal to the ordinal of ERRNO.SUCCESS; any other errno
                    // shows the server's errmsg and leaves the input for another try.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        Toast.makeText(mContext, "绑定成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Both callbacks hide the dialog, so it is dismissed however the call ends.
                hideLoadingDialog();
                Toast.makeText(mContext, "系统繁忙，请稍候再试", Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", t.toString());
            }
        });
    }
}
