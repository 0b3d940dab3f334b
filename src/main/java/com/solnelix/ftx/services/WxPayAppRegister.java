/*
 * Creates a WeChat API instance and registers the app id with WeChat whenever this receiver gets a
 * broadcast, so later WeChat calls can use it.
 */
package com.solnelix.ftx.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 向微信注册
 */
public class WxPayAppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(context,null);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }
}
