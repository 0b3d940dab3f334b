/*
 * Handles callbacks from the Xiaomi push SDK and turns them into app state changes and screen
 * launches. Clicked notifications carry a JSON body whose msg_type number selects which screen
 * opens and with which extras. Arrived notifications with msg_type 70 wipe the stored login data
 * and reopen sign-in. A successful register command result stores the registration id in the auth
 * preferences; other callbacks only log. Both notification paths parse the same JSON body and
 * catch malformed content instead of propagating it.
 */
package com.solnelix.ftx.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solnelix.ftx.AccountDetailActivity;
import com.solnelix.ftx.MessageActivity;
import com.solnelix.ftx.SignInActivity;
import com.solnelix.ftx.activitys.FtxAfterSaleManagementActivity;
import com.solnelix.ftx.activitys.FtxCustomerServiceActivity;
import com.solnelix.ftx.activitys.FtxMyOrderActivity;
import com.solnelix.ftx.activitys.FtxOrderManagementActivity;
import com.solnelix.ftx.activitys.FtxStoreDetailsActivity;
import com.solnelix.ftx.models.Wealth;
import com.solnelix.ftx.utils.AppManager;
import com.solnelix.ftx.utils.PrefUtils;
import com.solnelix.ftx.utils.WxApplication;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK calls these overrides itself, so each one must cope with whatever content the server
 * sends.
 */
public class MiPushMessageReceiver extends PushMessageReceiver {

    /**
     * Built from the runtime class, so a subclass logs under its own simple name.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * JSON key holding the numeric push type that both notification handlers switch on.
     */
    public static final String PUSH_SERVICE = "msg_type";
    /**
     * Optional key; only read when present and not JSON null.
     */
    public static final String ORDER_ID = "order_id";


    // 系统消息
    public static final int PUSH_TYPE_SYSTEM = 0;
    // 消息推送
    public static final int PUSH_TYPE_MESSAGE = 1;
    // 下单成功
    public static final int PUSH_TYPE_ORDER_SUBMIT_SUCCESS = 2;
    // 订单付款成功
    public static final int PUSH_TYPE_ORDER_PAY_SUCCESS = 3;
    // 订单发货状态通知
    public static final int PUSH_TYPE_ORDER_SHIP_CHANGED = 4;
    // 订单收货状态
    public static final int PUSH_TYPE_ORDER_RECEVIE = 5;
    // 退货退款通知
    public static final int PUSH_TYPE_ORDER_RETURN_SUCCESS = 6;
    // 退款通知
    public static final int PUSH_TYPE_ORDER_REFUND_SUCCESS = 7;
    // 余额变化通知
    public static final int PUSH_TYPE_BALANCE_CHANGED = 8;
    // 积分变化通知
    public static final int PUSH_TYPE_POINT_CHANGED = 9;
    // 绒豆变化通知
    public static final int PUSH_TYPE_FUBI_CHANGED = 10;
    // 商品支付变化通知
    public static final int PUSH_TYPE_GOODS_PAYMENT_CHANGED = 11;



    // 消息推送  商家付款成功
    public static final int PUSH_TYPE_MERCHANT_PAY_SUCCESS = 51;
    // 消息推送  用户发货
    public static final int PUSH_TYPE_USER_SHIP = 52;
    // 消息推送  商家已收货
    public static final int PUSH_TYPE_MERCHANT_RECEIPT = 53;
    // 消息推送  用户已收货
    public static final int PUSH_TYPE_USER_RECEIPT = 54;
    // 消息推送  商家评论
    public static final int PUSH_TYPE_MERCHANT_COMMENT = 55;
    // 消息推送  商家客服
    public static final int PUSH_TYPE_MERCHANT_SERVICE = 56;



    // 消息推送  商家拒绝售后通知
    public static final int PUSH_TYPE_USER_SERVICE_REJECT = 57;
    // 消息推送  商家售后通知
    public static final int PUSH_TYPE_USER_SERVICE = 58;


    // 消息推送  积分交易成功
    public static final int PUSH_TYPE_USER_INTEGRAL = 60;
    // 消息推送  退积分
    public static final int PUSH_TYPE_USER_INTEGRAL_RETURE = 61;
    // 消息推送  绒豆到账
    public static final int PUSH_TYPE_USER_FUDO = 62;
    // 消息推送  绒豆到退回
    public static final int PUSH_TYPE_USER_FUDO_RETURE = 63;
    // 消息推送  余额变更
    public static final int PUSH_TYPE_USER_BALANCE = 64;
    // 消息推送  退余额
    public static final int PUSH_TYPE_USER_BALANCE_RETURN = 65;
    // 消息推送  用户到账
    public static final int PUSH_TYPE_USER_DISTRIBUTION = 66;



    /**
     * Pass-through messages are only logged and never open a screen.
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v(TAG, "onReceivePassThroughMessage. " + message.toString());
    }

    /**
     * Maps msg_type to one target screen; for example, content {"msg_type":9} opens
     * AccountDetailActivity with treasureType 2. Types with no case here (1, 4, 6, 7, 11, or any
     * unknown number) open nothing.
     */
    @Override
    public void onNotificationMessageClicked(final Context context, MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageClicked. " + message.toString());
        // Boxed, but getInt never yields null, so unboxing in the switch cannot throw.
        Integer type;
        try {
            // The cast requires the application class to be WxApplication; a mismatch throws
            // ClassCastException, which the JSONException catch does not cover.
            WxApplication app = (WxApplication) context.getApplicationContext();
            JSONObject jobj = new JSONObject(message.getContent());
            // A missing or non-numeric msg_type throws here and jumps to the catch, so nothing is
            // launched.
            type = jobj.getInt(PUSH_SERVICE);
            String orderId = null;
            // isNull is true both for an absent key and for an explicit JSON null, leaving orderId
            // null in either case.
            if (false == jobj.isNull(ORDER_ID)) {
                orderId = jobj.getString(ORDER_ID);
            }
            // One intent serves the single branch taken; each case sets its own class and extras.
            Intent i = new Intent();
            // Required because the launch starts from a receiver context rather than an activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            switch (type) {
                // 系统消息
                case PUSH_TYPE_SYSTEM:

                    i.setClass(context, MessageActivity.class);
                    context.startActivity(i);
                    break;

                // 下单成功
                case PUSH_TYPE_ORDER_SUBMIT_SUCCESS:

                    i.setClass(context, MessageActivity.class);
                    context.startActivity(i);
                    break;
                // 订单付款成功
                case PUSH_TYPE_ORDER_PAY_SUCCESS:
                    i.setClass(context, MessageActivity.class);
                    context.startActivity(i);
                    break;
                // 订单收货状态
                case PUSH_TYPE_ORDER_RECEVIE:

                    i.setClass(context, MessageActivity.class);
                    context.startActivity(i);
                    break;

                // 余额变化通知
                case PUSH_TYPE_BALANCE_CHANGED:
                    // Types 8, 9 and 10 pass literal treasureType values 1, 2 and 3 with
                    // balanceMoney as an empty String. Type 54 and types 60 to 66 pass an int 0
                    // instead, so the reading screen must use the matching getter.
                    i.setClass(context, AccountDetailActivity.class);
                    i.putExtra("treasureType", 1);
                    i.putExtra("balanceMoney", "");
                    context.startActivity(i);
                    break;
                // 积分变化通知
                case PUSH_TYPE_POINT_CHANGED:
                    i.setClass(context, AccountDetailActivity.class);
                    i.putExtra("treasureType", 2);
                    i.putExtra("balanceMoney", "");
                    context.startActivity(i);
                    break;
                // 绒豆变化通知
                case PUSH_TYPE_FUBI_CHANGED:
                    i.setClass(context, AccountDetailActivity.class);
                    i.putExtra("treasureType", 3);
                    i.putExtra("balanceMoney", "");
                    context.startActivity(i);
                    break;

                case PUSH_TYPE_MERCHANT_PAY_SUCCESS://商家付款通知
                    i.setClass(context, FtxOrderManagementActivity.class);
                    context.startActivity(i);
                    break;
                case PUSH_TYPE_USER_SHIP://用户发货通知
                    i.setClass(context, FtxMyOrderActivity.class);
                    // The status is sent as the String "3", not an int.
                    i.putExtra("status", "3");
                    context.startActivity(i);
                    break;
                case PUSH_TYPE_MERCHANT_RECEIPT://商家已收货
                    i.setClass(context, FtxOrderManagementActivity.class);
                    context.startActivity(i);
                    break;
                case PUSH_TYPE_USER_RECEIPT://用户已收货
                    i.setClass(context, AccountDetailActivity.class);
                    // The value is the enum ordinal, so reordering Wealth.TYPE changes the number
                    // the screen receives.
                    i.putExtra("treasureType",Wealth.TYPE.FUBI.ordinal());
                    i.putExtra("balanceMoney",0);
                    context.startActivity(i);
                    break;
                case PUSH_TYPE_MERCHANT_COMMENT://商家评论
                    i.setClass(context, FtxStoreDetailsActivity.class);
                    // selectItem 1 is passed as an int.
                    i.putExtra("selectItem",1);
                    context.startActivity(i);
                    break;
                case PUSH_TYPE_MERCHANT_SERVICE://商家客服
                    // setClass returns the same intent, which allows the inline launch.
                    context.startActivity(i.setClass(context, FtxAfterSaleManagementActivity.class));
                    break;
                case PUSH_TYPE_USER_SERVICE_REJECT://商家拒绝售后通知
                    i.setClass(context, FtxCustomerServiceActivity.class);
                    // Types 57 and 58 open the same screen with the same String extra "0".
                    i.putExtra("zhuangtai", "0");
                    context.startActivity(i);
                    break;
                case PUSH_TYPE_USER_SERVICE://商家售后
                    i.setClass(context, FtxCustomerServiceActivity.class);
                    i.putExtra("zhuangtai","0");
                    context.startActivity(i);
                    break;
                case PUSH_TYPE_USER_INTEGRAL://积分交易成功
                    i.setClass(context, AccountDetailActivity.class);
                    i.putExtra("treasureType",Wealth.TYPE.POINT.ordinal());
                    i.putExtra("balanceMoney",0);
                    context.startActivity(i);
                    break;
                case PUSH_TYPE_USER_INTEGRAL_RETURE://退积分
                    i.setClass(context, AccountDetailActivity.class);
                    i.putExtra("treasureType",Wealth.TYPE.POINT.ordinal());
                    i.putExtra("balanceMoney",0);
                    context.startActivity(i);
                    break;
                case PUSH_TYPE_USER_FUDO://绒豆到账
                    i.setClass(context, AccountDetailActivity.class);
                    i.putExtra("treasureType",Wealth.TYPE.FUDOU.ordinal());
                    i.putExtra("balanceMoney",0);
                    context.startActivity(i);
                    break;
                case PUSH_TYPE_USER_FUDO_RETURE://退绒豆
                    i.setClass(context, AccountDetailActivity.class);
                    i.putExtra("treasureType",Wealth.TYPE.FUDOU.ordinal());
                    i.putExtra("balanceMoney",0);
                    context.startActivity(i);
                    break;
                case PUSH_TYPE_USER_BALANCE://余额变更
                    i.setClass(context, AccountDetailActivity.class);
                    i.putExtra("treasureType",Wealth.TYPE.BALANCE.ordinal());
                    i.putExtra("balanceMoney",0);
                    context.startActivity(i);
                    break;
                case PUSH_TYPE_USER_BALANCE_RETURN://退余额
                    i.setClass(context, AccountDetailActivity.class);
                    i.putExtra("treasureType",Wealth.TYPE.BALANCE.ordinal());
                    i.putExtra("balanceMoney",0);
                    context.startActivity(i);
                    break;
                case PUSH_TYPE_USER_DISTRIBUTION://用户到账
                    i.setClass(context, AccountDetailActivity.class);
                    i.putExtra("treasureType",Wealth.TYPE.FUBI.ordinal());
                    i.putExtra("balanceMoney",0);
                    context.startActivity(i);
                    break;
            }

        } catch (JSONException e) {
            // Reached for unparseable content or a bad msg_type; the raw content is logged and no
            // screen opens.
            Log.e("___", "收到格式错误的推送数据: " + message.getContent());
        }


    }

    /**
     * 强制logout
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageArrived. " + message.toString());
        // Cast outside the try, so a wrong application class throws rather than being swallowed.
        WxApplication app = (WxApplication) context.getApplicationContext();

        try {
            JSONObject jobj = new JSONObject(message.getContent());
            Integer type = jobj.getInt(PUSH_SERVICE);
            Intent i = new Intent();
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only type 70 acts; every other value arrives silently.
            if (type == 70) {
                // 清除用户信息
                app.getAuthSharedPreferences().edit().remove("user_info").commit();
                app.getAuthSharedPreferences().edit().remove("token").commit();
                app.mSharedPreferences.edit().remove("user_info").commit();
                app.setUserAddress(null);
                app.setUserAddress2(null);
                app.mSharedPreferences.edit().remove("token").commit();
                PrefUtils.getInstance().removePrefKV(context,"signin_role");
                AppManager.getInstance().finishAllActivity();
                // Launched after the activity stack is asked to finish, reusing the NEW_TASK
                // intent built above.
                i.setClass(context, SignInActivity.class);
                context.startActivity(i);
            }
        } catch (JSONException e) {
            // A parse failure only prints the stack trace and performs no logout.
            e.printStackTrace();
        }
    }

    /**
     * Pulls up to two command arguments and branches on the command name. Only a successful
     * register changes stored state; the other known commands just log their name, and unknown
     * ones log the SDK's reason.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onCommandResult. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // For example, arguments ["abc"] give cmdArg1 "abc" and cmdArg2 null; a null or empty list
        // gives null for both.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 is treated as success; other codes skip storing and only log.
            if (message.getResultCode() == 0) {
                Log.e(TAG, "regId: " + cmdArg1);
                WxApplication app = (WxApplication) context.getApplicationContext();
                // The first register argument is kept under push_user_id in the auth preferences,
                // written synchronously with commit().
                app.getAuthSharedPreferences().edit().putString("push_user_id", cmdArg1).commit();
            }
            Log.v(TAG, "onCommandResult. " + "COMMAND_REGISTER");
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
            }
            Log.v(TAG, "onCommandResult. " + "COMMAND_SET_ALIAS");
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
            }
            Log.v(TAG, "onCommandResult. " + "COMMAND_UNSET_ALIAS");
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0) {
            }
            Log.v(TAG, "onCommandResult. " + "COMMAND_SET_ACCOUNT");
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0) {
            }
            Log.v(TAG, "onCommandResult. " + "COMMAND_UNSET_ACCOUNT");
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
            }
            Log.v(TAG, "onCommandResult. " + "COMMAND_SUBSCRIBE_TOPIC");
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
            }
            Log.v(TAG, "onCommandResult. " + "COMMAND_UNSUBSCRIBE_TOPIC");
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
            }
            Log.v(TAG, "onCommandResult. " + "COMMAND_SET_ACCEPT_TIME");
        } else {
            // Reached for any command name not matched above.
            Log.v(TAG, "onCommandResult. " + message.getReason());
        }
    }

    /**
     * Only logged; the registration id is stored through onCommandResult instead.
     */
    @Override
    public void onReceiveRegisterResult(Context context,
                                        MiPushCommandMessage message) {
        Log.v(TAG, "onReceiveRegisterResult. " + message.toString());
    }


}
