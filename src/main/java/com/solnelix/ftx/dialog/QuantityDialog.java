/*
 * Lets the user change how many units of one product to buy, through minus and plus buttons or by
 * typing into a number field, and reports the chosen amount through QuantityCallback when
 * confirmed. The int field quantity is shared state: the button listeners change it and write it
 * into the field, and the TextWatcher reparses the field on every change, clamps it to the range 1
 * to goodsBean.getStocks(), and recomputes which buttons are enabled. show() must attach the
 * watcher before writing the starting value, so that first write already sets the button states.
 * Cancel and outside-touch handling only dismiss the dialog.
 */
package com.solnelix.ftx.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solnelix.ftx.R;
import com.solnelix.ftx.models.FtxGoodsBean;

/**
 *	调整数量的dialog。带有加减按钮，校验是否超出库存。
 *	当输入数值为空时，自动赋值为1
 */
public class QuantityDialog {
    Context context;
    EditText quantityEdit;
    TextView subtractView;
    TextView addView;
    TextView confirmView;
    TextView cancelView;
    View contentView;

    /**
     * Always the value last accepted from the field or the buttons; confirm sends exactly this
     * value.
     */
    int quantity=1;

    Dialog dialog;
    /**
     * Called only from the confirm button, never on cancel or dismissal.
     */
    public interface QuantityCallback{
        public void onQuantityChosen(int num);
    }

    public void show(final Activity context, final FtxGoodsBean goodsBean, final QuantityCallback quantityCallback){
        this.context=context;
        contentView= LayoutInflater.from(context).inflate(R.layout.view_dialog_set_quantity,null);
        quantityEdit=(EditText)contentView.findViewById(R.id.et_num);
        subtractView=(TextView)contentView.findViewById(R.id.tv_subtract);
        addView=(TextView)contentView.findViewById(R.id.tv_add);
        confirmView=(TextView)contentView.findViewById(R.id.tv_confirm);
        cancelView=(TextView)contentView.findViewById(R.id.tv_cancle);
        // Starts from the quantity already stored on the goods item.
        quantity=goodsBean.getQuantity();

        if(quantity<=1){
            subtractView.setEnabled(false);
        }else{
            subtractView.setEnabled(true);
        }

        subtractView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled at 1, so one click from 2 gives 1, and the check below
                // then disables it again.
                quantity--;
                addView.setEnabled(true);
                // setText also fires the TextWatcher, which recomputes both button states from the
                // new value.
                quantityEdit.setText(quantity+"");
                if(quantity<=1){
                    subtractView.setEnabled(false);
                }else{
                    subtractView.setEnabled(true);
                }
            }
        });

        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subtractView.setEnabled(true);
                quantity++;
                quantityEdit.setText(quantity+"");
                // With stocks 3, clicking at 2 gives 3 and disables the button, so quantity cannot
                // be raised above stock through it.
                if(quantity>=goodsBean.getStocks()){
                    addView.setEnabled(false);
                }else{
                    addView.setEnabled(true);
                }
            }
        });


        quantityEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("lchfix","onTextChanged=");
                // A cleared field counts as 1 for confirm while the field stays empty so the user
                // can keep typing.
                if(s.toString().equals("")) {
                    quantity=1;
                }else {
                    int fixedItemNum = Integer.parseInt(s.toString());
                    // A typed 0 is replaced by 1 unless stock is 0; the setText here re-enters
                    // this method with "1" before the outer call continues.
                    if(fixedItemNum==0&&goodsBean.getStocks()!=0){
                        quantity=1;
                        quantityEdit.setText("1");
                        fixedItemNum=1;
                    }
                    // With stocks 5 and typed 8, the field is rewritten to "5"; that nested call
                    // accepts 5 into quantity, while this outer call leaves quantity as the nested
                    // call set it and only shows the toast.
                    if(fixedItemNum>goodsBean.getStocks()){
                        quantityEdit.setText(""+(goodsBean.getStocks()));
                        Toast.makeText(context, "库存不足，最多只能选"+goodsBean.getStocks()+"件哦！",Toast.LENGTH_SHORT).show();
                    }else {
                        quantity=fixedItemNum;
                    }
                }
                // Runs for every change, including the nested ones caused by setText, so the
                // buttons always match the final quantity.
                if(quantity<=1){
                    subtractView.setEnabled(false);
                }else{
                    subtractView.setEnabled(true);
                }
                if(quantity>=goodsBean.getStocks()){
                    addView.setEnabled(false);
                }else{
                    addView.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Written after the watcher is attached so the initial value goes through the same
        // clamping and button-state logic.
        quantityEdit.setText(quantity+"");

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true).setView(contentView).create();
        dialog=builder.create();
        // Back key can still cancel the dialog since the builder was set cancelable; only outside
        // touches are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Selecting all on focus lets the first typed digit replace the current number instead of
        // appending to it.
        quantityEdit.setSelectAllOnFocus(true);
        quantityEdit.requestFocus();

//      弹出软键盘
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager inputMethodManager=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard open right away, since the field is focused but the dialog was shown
        // without waiting for a tap.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);


        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quantityCallback.onQuantityChosen(quantity);
                dialog.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
