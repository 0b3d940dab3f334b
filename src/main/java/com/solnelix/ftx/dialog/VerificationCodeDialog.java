/*
 * Shows the verification-code help dialog: each show call inflates its layout, builds and shows a
 * new AlertDialog with it as content, and wires the cancel view to dismiss it. The phone view is
 * looked up but gets no listener here, and the shown dialog is returned to the caller.
 */
package com.solnelix.ftx.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solnelix.ftx.R;

public class VerificationCodeDialog {
    Context context;
    Dialog dialog;
    TextView cancelView;
    TextView telView;
    View contentView;
    public VerificationCodeDialog(Context context){
        this.context=context;
    }

    public Dialog show(){
        // Layout and dialog are rebuilt on every call, replacing the references held from a
        // previous call.
        contentView= LayoutInflater.from(context).inflate(R.layout.ftx_dialog_verification_code,null);
        cancelView=(TextView)contentView.findViewById(R.id.tv_cancle);
        telView=(TextView)contentView.findViewById(R.id.tv_tel);
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Set after show() so the AlertDialog's default content, installed on first show, does not
        // overwrite it.
        dialog.setContentView(contentView);
        // Clearing these window flags allows the soft keyboard to appear for input views in this
        // custom layout.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE));

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
