/*
 * Builds the app's dialogs from a single enum instance. All alert variants route through
 * showAlertDialogBase, which creates a platform AlertDialog whose positive button runs the
 * caller's listener and whose negative button only dismisses. The two input dialogs use
 * MaterialDialog, with a 1–20 character range shown in the primary color and a hard 20-character
 * limit on the text field. Fixed messages and button labels are Chinese text built in here.
 */
package com.solnelix.ftx.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solnelix.ftx.R;

/**
 * A single-constant enum gives one shared instance; callers reach it as DialogManager.LOVE.
 */
public enum DialogManager {
    LOVE;

    public void showAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener positive) {
        // Uses the default labels 确定 ("OK") and 取消 ("Cancel").
        showAlertDialogBase(context, title, message, "确定", "取消", positive);
    }

    public void showAlertDialogBase(Context context, String title, String message, String positiveTitle, String negativeTitle, DialogInterface.OnClickListener positive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveTitle, positive)
                .setNegativeButton(negativeTitle, null)
                .create();
        // The dialog can still be closed with the back button because it is cancelable, but not by
        // touching outside it.
        final AlertDialog oDialog = builder.create();
        oDialog.setCanceledOnTouchOutside(false);
        oDialog.show();
    }

    public void showVenderRoleErrorAlertDialog(final Context context) {
        // The positive button, labelled 拨号 ("Dial"), passes the hotline number shown in the
        // message to Utils.call; Cancel just closes.
        showAlertDialogBase(context, "", "对不起！您还未签约成为品牌商城品牌商家" + "\n\n" + "请联系客服：400-123-4567", "拨号", "取消", (DialogInterface d, int w) -> {
            Utils.call(context, "400-123-4567");
        });
    }

    public void showUnionRoleErrorAlertDialog(final Context context) {
        showAlertDialogBase(context, "", "对不起！您还未签约成为品牌商城联盟商家" + "\n\n" + "请联系客服：400-123-4567", "拨号", "取消", (DialogInterface d, int w) -> {
            Utils.call(context, "400-123-4567");
        });
    }

    public void showSingleFudoFuyuanDialog(Context context, DialogInterface.OnClickListener positive) {
        // The message asks the user to confirm that only one of two deduction methods can be used;
        // positive runs the caller's listener.
        showAlertDialogBase(context, "", "福豆、福元抵现只能使用其中一种，确定修改？", "确定", "取消", positive);
    }

    /**
     * Shows a password-masked text input; the positive button hands the text to callback, and the
     * negative button, labelled 忘记密码 ("Forgot password"), runs negativeCallback. inputRangeRes
     * only colors the counter when the text is outside 1–20 characters, while the LengthFilter set
     * at the end stops typing past 20. setFilters replaces any filters already on the EditText.
     */
    public void showInputDialog(Activity context, String title, MaterialDialog.InputCallback callback, MaterialDialog.SingleButtonCallback negativeCallback) {
        new MaterialDialog.Builder(context)
                .title(title)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .input(title, "", callback)
                .inputRangeRes(1, 20, R.color.colorPrimary)
                .negativeText("忘记密码")
                .positiveText("确定")
                .onNegative(negativeCallback)
                .negativeFocus(true)
                .show()
                .getInputEditText()
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    /**
     * Same flow as showInputDialog but with plain visible text and a Cancel negative button
     * instead of a forgotten-password action.
     */
    public void showNameInputDialog(Activity context, String title, MaterialDialog.InputCallback callback, MaterialDialog.SingleButtonCallback negativeCallback, String prefill) {
        new MaterialDialog.Builder(context)
                .title(title)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(prefill, "", callback)
                .inputRangeRes(1, 20, R.color.colorPrimary)
                .negativeText("取消")
                .positiveText("确定")
                .onNegative(negativeCallback)
                .neutralFocus(false)
                .negativeFocus(true)
                .show()
                .getInputEditText()
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }
}
