/*
 * Shows a rejection dialog whose only wired control is a close icon. Each show call inflates the
 * layout, builds and shows a new AlertDialog with it as content, and returns that dialog to the
 * caller.
 */
package com.solnelix.ftx.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.solnelix.ftx.R;

public class RejectDialog {
    View contentView;
    Dialog dialog;
    Context context;
    public RejectDialog(Context context){
        this.context=context;
    }

    public Dialog show(){
        contentView= LayoutInflater.from(context).inflate(R.layout.ftx_dialog_reject,null);
            // A new dialog per call; the stored field always points at the most recent one, which
            // the close icon dismisses.
            dialog= new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Must follow show(), since the AlertDialog installs its own content at first show and
        // would otherwise replace this layout.
        dialog.setContentView(contentView);
        // Clears the flags that stop the soft keyboard from serving any input views in the custom
        // layout.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE));

        contentView.findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
