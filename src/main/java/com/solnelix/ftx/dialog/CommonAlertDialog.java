/*
 * Shows a reusable confirmation dialog built on an AlertDialog with a custom layout holding a
 * message, a cancel button, a divider and a confirm button. The constructor inflates the layout
 * and looks up its views once, and every show call writes the texts and cancel-button visibility
 * into those same views. The AlertDialog itself is created on the first show and shown again on
 * later calls, so the view state set by one call carries into the next unless it is overwritten.
 */
package com.solnelix.ftx.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solnelix.ftx.R;

/**
 * Holds one inflated layout for its whole life, so all texts and visibilities persist between show
 * calls.
 */
public class CommonAlertDialog {
    Context context;
    Dialog dialog;
    LayoutInflater inflater;
    View contentView;
    TextView messageView;
    Button cancelButton;
    Button confirmButton;
    View divider;

    public CommonAlertDialog(Context context){
        this.context=context;
        inflater= LayoutInflater.from(context);
        // Inflated with no parent because it is later handed to the dialog through setContentView
        // rather than attached to a view tree here.
        contentView=inflater.inflate(R.layout.ftx_dialog_alert,null);
        messageView=(TextView)contentView.findViewById(R.id.alert_tv_message);
        cancelButton=(Button)contentView.findViewById(R.id.alert_btn_cancle);
        confirmButton=(Button)contentView.findViewById(R.id.alert_btn_enter);
        divider=contentView.findViewById(R.id.alert_divider);
    }

    /**
     * A null or empty string leaves that view's current text in place, e.g. show("Delete?", null,
     * "OK", false) keeps the cancel button's earlier text but hides it and the divider anyway.
     */
    public Dialog show(String message,String button1,String button2,boolean showCancelButton){
        if(message!=null&&message.length()>0){
            messageView.setText(message);
        }
        if(button1!=null&&button1.length()>0){
            cancelButton.setText(button1);
        }
        if(button2!=null&&button2.length()>0){
            confirmButton.setText(button2);
        }
        if(showCancelButton){
            cancelButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }else {
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // Only the first call builds the dialog and wires the cancel listener; later calls reuse
        // both, so the listener is not attached twice.
        if(dialog==null){
            dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            // Set after show() because the AlertDialog installs its own default content when first
            // shown, which would otherwise replace this layout.
            dialog.setContentView(contentView);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }else {
            dialog.show();
        }

        return dialog;
    }
}
