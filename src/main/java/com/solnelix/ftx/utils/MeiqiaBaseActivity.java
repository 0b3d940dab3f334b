/*
 * Base activity that opens a chat screen from the MQ SDK, after making sure the external storage
 * write permission is granted. conversationWrapper is the entry point: if the permission is
 * missing it requests it, and onRequestPermissionsResult calls the wrapper again once it is
 * granted. With the permission in place, conversation builds the chat intent and attaches the
 * signed-in user's details when a user is present. onDestroy closes the SDK's service whenever the
 * activity is destroyed.
 */
package com.solnelix.ftx.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnClientInfoCallback;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.meiqia.meiqiasdk.util.MQUtils;
import com.solnelix.ftx.R;

import java.util.HashMap;

public class MeiqiaBaseActivity extends BaseActivity {
    /**
     * This request code links the permission result back to this class, so a subclass must use a
     * different code for its own requests.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                // Only the first result is checked because a single permission is requested. An
                // empty array, which means the request was interrupted, falls through to the
                // denial message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Calling the wrapper again rechecks the permission before the chat opens.
                    conversationWrapper();
                } else {
                    MQUtils.show(this, R.string.mq_sdcard_no_permission);
                }
                break;
        }
    }


    public void conversationWrapper() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }

    private void conversation() {
        if (mApp.getUserInfo() != null) {

            HashMap<String, String> clientInfo = new HashMap<>();

            // The mobile number fills name, tel and the customized id, so the chat identifies the
            // user by phone number. The display name goes under the key 用户名.
            clientInfo.put("name", mApp.getUserInfo().getMobile());
            clientInfo.put("avatar", mApp.getUserInfo().getAvatar());
            clientInfo.put("tel", mApp.getUserInfo().getMobile());
            clientInfo.put("用户名",mApp.getUserInfo().getName());

            Intent intent = new MQIntentBuilder(this)
                    .setCustomizedId(mApp.getUserInfo().getMobile())
                    .setClientInfo(clientInfo)
                    .build();
            startActivity(intent);

            // The same client info is also pushed through MQManager. Both callbacks are empty, so
            // success or failure is not acted on.
            MQManager.getInstance(this).setClientInfo(clientInfo, new OnClientInfoCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(int code, String message) {

                }
            });
        } else {
            // With no signed-in user, the chat opens without a customized id or client info.
            Intent intent = new MQIntentBuilder(this)
                    .build();
            startActivity(intent);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MQManager.getInstance(this).closeMeiqiaService();
    }

}
