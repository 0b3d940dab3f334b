/*
 * Shows a dialog with rejection details: each showDetails call inflates the layout, builds and
 * shows a new AlertDialog with that layout as content, fills the content text, and wires the close
 * icon to dismiss it. The shown dialog is returned so the caller can keep or dismiss it.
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

public class RejectDetailsDialog {
    View contentView;
    Dialog dialog;
    Context context;
    public RejectDetailsDialog(Context context){
        this.context=context;
    }

    public Dialog showDetails(String content){
        contentView= LayoutInflater.from(context).inflate(R.layout.ftx_dialog_rejectdetails,null);
        dialog= new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Content is set after show() so the AlertDialog's default content, installed on first
        // show, does not replace it.
        dialog.setContentView(contentView);
        // Clearing these flags lets the soft keyboard work with views inside the custom layout.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE));

        contentView.findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView)contentView.findViewById(R.id.tv_content)).setText(content);
        return dialog;
    }
}
