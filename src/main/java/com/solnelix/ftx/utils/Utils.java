/*
 * Collects app helpers: opening the dialer, validating a mobile number, rounding money for
 * display, reading the screen width, styling goods names and starting screens.
 */
package com.solnelix.ftx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;

import com.solnelix.ftx.R;
import com.solnelix.ftx.models.FtxGoods;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class Utils {

    /**
     * The number must be a 1, then a digit from 3 to 9, then nine more digits, eleven in all;
     * spaces or a +86 prefix make it fail.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    private Utils() {
    }

    /** Opens the dialer with phone filled in. */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
        // ACTION_DIAL only opens the dialer, so no call permission is needed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Whether phone is an 11-digit mainland mobile number. */
    public static boolean checkPhoneNumber(String phone) {
        return phone != null && PHONE_NUMBER.matcher(phone).matches();
    }

    /** value rounded half-up to two decimals, without trailing zeros: 10.0 gives "10", 2.50 "2.5". */
    public static String getRoundBigDecimal(String value) {
        // A null value throws NullPointerException and non-numeric text throws
        // NumberFormatException; stripTrailingZeros turns 10.00 into 1E+1, and toPlainString
        // prints that as "10".
        return new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String getRoundBigDecimal(float value) {
        // The float goes through String.valueOf, so its shortest decimal form is what gets
        // rounded: 0.1f gives "0.1", not the long expansion of the binary value.
        return getRoundBigDecimal(String.valueOf(value));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The goods name as list-title text. */
    public static SpannableString getSpannableString(Context context, FtxGoods goods) {
        // A null name becomes empty text, so the styled string is still built.
        String name = goods.getName() == null ? "" : goods.getName();
        return TextUtils.setTextStyle(name, context.getResources().getColor(R.color.colorListTitle), 1f);
    }

    /** Starts cls from activity. */
    public static void routeTo(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
