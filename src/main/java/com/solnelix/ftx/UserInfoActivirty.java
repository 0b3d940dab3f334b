/*
 * Shows and edits the signed-in user's profile: initData looks up the avatar, name and mobile
 * views, prefills the name from the intent extra and fills the mobile and avatar from
 * getUserInfo(). Tapping save runs saveUserInfo, which checks the trimmed name, shows a loading
 * dialog and sends the name with the avatar URL loaded earlier through postUserSetpasswd. The
 * response callback hides the dialog and either finishes or shows a message.
 */
package com.solnelix.ftx;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.solnelix.ftx.models.UserInfo;
import com.solnelix.ftx.utils.BaseActivity;
import com.solnelix.ftx.utils.BaseResponse;
import com.solnelix.ftx.utils.Ftx2Api;
import com.solnelix.ftx.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's own info: avatar, name (editable, prefilled from the "userName" extra) and
 * mobile. A successful save ends with RESULT_OK, so the user centre reloads the user info.
 */
public class UserInfoActivirty extends BaseActivity {

    ImageView avatarView;
    EditText nameInput;
    TextView mobileView;
    String avatar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupTransition();
        setTitle("个人信息");
        avatarView = (ImageView) findViewById(R.id.iv_user_avatar);
        nameInput = (EditText) findViewById(R.id.et_user_name);
        mobileView = (TextView) findViewById(R.id.tv_user_mobile);

        String userName = getIntent().getStringExtra("userName");
        if (userName != null) {
            nameInput.setText(userName);
            // The cursor goes to the end of the prefilled name so typing appends to it.
            nameInput.setSelection(userName.length());
        }
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            mobileView.setText(userInfo.getMobile());
            // The avatar URL is kept in a field because save sends it back unchanged; with no user
            // info it stays null.
            avatar = userInfo.getAvatar();
            // Picasso is only asked to load when the URL is non-empty; otherwise the view keeps
            // whatever image its layout gives it.
            if (StringUtils.notNullOrEmpty(avatar)) {
                Picasso.with(this).load(avatar).placeholder(R.mipmap.img_defualt)
                        .error(R.mipmap.img_defualt).into(avatarView);
            }
        }
        findViewById(R.id.btn_user_save).setOnClickListener(v -> saveUserInfo());
    }

    private void saveUserInfo() {
        String name = nameInput.getText().toString().trim();
        // Checked after trim, so a name of only spaces is rejected with a prompt and no request is
        // sent.
        if (name.length() == 0) {
            Toast.makeText(mContext, "请输入昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();
        // gender and email are null, so they are left out of the form and stay as they are.
        mFtx2Api.postUserSetpasswd(getUserToken(), name, null, null, avatar).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideLoadingDialog();
                if (response.isSuccessful()) {
                    // Success means errno equals the ordinal of ERRNO.SUCCESS, so the check
                    // depends on SUCCESS keeping its position in that enum; any other errno shows
                    // the server's errmsg and keeps the screen open.
                    if (response.body().getErrno() == Ftx2Api.ERRNO.SUCCESS.ordinal()) {
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                        // The result is set before finish so the calling screen receives
                        // RESULT_OK.
                        setResult(Activity.RESULT_OK);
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
                Toast.makeText(mContext, "服务器忙", Toast.LENGTH_SHORT).show();
                Log.e(Tag, "" + t.getMessage());
            }
        });
    }
}
