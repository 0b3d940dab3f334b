/*
 * Shows the payment-password dialog: each call to show inflates the password layout, builds and
 * shows a new AlertDialog, and wires its buttons. Cancel dismisses the dialog, and the forgot link
 * opens ResetPayPasswordActivity and then dismisses. The confirm view gets no listener in this
 * class; the caller receives the shown dialog as the return value.
 */
package com.solnelix.ftx.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solnelix.ftx.R;
import com.solnelix.ftx.ResetPayPasswordActivity;

/**
 *	支付密码Dialog的实现类
 */
public class PayPasswordDialog {
    Context context;
    Dialog dialog;
    TextView cancelView;
    TextView enterView;
    TextView forgotView;
    View contentView;
    public PayPasswordDialog(Context context){
        this.context=context;
    }

    public Dialog show(){
        // A fresh layout and dialog are built on every call, replacing the references stored by
        // any earlier call.
        contentView= LayoutInflater.from(context).inflate(R.layout.ftx_dialog_password,null);
        cancelView=(TextView)contentView.findViewById(R.id.tv_cancle);
        enterView=(TextView)contentView.findViewById(R.id.tv_enter);
        forgotView=(TextView)contentView.findViewById(R.id.tv_forgot);
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Set after show() so the AlertDialog's own default content, installed when it is first
        // shown, does not replace this layout.
        dialog.setContentView(contentView);
        // AlertDialog windows can carry these flags, which keep the soft keyboard from serving
        // views in a custom layout; clearing them lets the password field receive typed input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE));

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        forgotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before dismissing, using the same context the dialog was
                // created with.
                context.startActivity(new Intent(context, ResetPayPasswordActivity.class));
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
