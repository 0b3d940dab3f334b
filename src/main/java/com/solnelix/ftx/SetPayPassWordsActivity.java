/*
 * Sets the payment password for the first time. The grid's text is sent together with the user
 * token through postUserSetpasswd. When the server returns errno 0, the cached UserInfo gets
 * set_password 2 and is written back through mApp.setUserInfo before the screen closes.
 * Rejections, HTTP errors and network failures show a toast and leave the screen open, and no
 * loading dialog is used.
 */
package com.solnelix.ftx;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solnelix.ftx.models.UserInfo;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.widgets.GridPasswordView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetPayPassWordsActivity extends BaseActivity {
    private GridPasswordView passwordGrid;
    private Button okButton;
    private TextView titleText;
    private ImageView backImage;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_passwords);
        titleText = (TextView) findViewById(R.id.back_tittle_bar_middle_text);
        titleText.setText("设置支付密码");
        backImage = (ImageView) findViewById(R.id.back_tittle_bar_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetPayPassWordsActivity.this.finish();
            }
        });
        passwordGrid = (GridPasswordView) findViewById(R.id.set_passwords_passwords);
        okButton = (Button) findViewById(R.id.set_passwords_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any text shorter than 6 characters, including empty text, shows the toast and
                // sends nothing; 6 or more characters go to the server.
                if ((passwordGrid.getText().toString().length() < 6
                        || passwordGrid.getText().toString().equals(""))) {
                    Toast.makeText(SetPayPassWordsActivity.this, "请输入完整密码", Toast.LENGTH_SHORT).show();
                } else {
                    // The request is authorised by getUserToken(); no mobile number or captcha is
                    // involved in setting a password for the first time.
                    mFtxApi.postUserSetpasswd(getUserToken(), passwordGrid.getText().toString()).enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            if (response.isSuccessful()) {
                                if (response.body().getErrno() == 0) {
                                    // The updated flag is stored back through mApp.setUserInfo so
                                    // that code reading the user info from the application sees
                                    // set_password as 2 after this screen closes.
                                    UserInfo mUserInfo = getUserInfo();
                                    mUserInfo.setSet_password(2);
                                    mApp.setUserInfo(mUserInfo);
                                    Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                                    SetPayPassWordsActivity.this.finish();
                                }else{
                                    Toast.makeText(mContext, response.body().getErrmsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // An HTTP error and a network failure show the same failure toast,
                                // and the screen stays open for another attempt.
                                Toast.makeText(mContext, "修改失败", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            Log.e(Tag, "" + t.getMessage());
                            Toast.makeText(mContext, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}
