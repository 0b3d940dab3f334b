/*
 * A modal progress dialog that plays a looping-style animation on an image and shows a changeable
 * tip line under it. Everything is built in the constructor, so the caller only picks a theme,
 * calls show(), and may update the text with setTipText while it is visible.
 */
package com.solnelix.ftx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelix.ftx.R;

public class LoadingDialog extends Dialog{
    TextView tipText;
    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        // 获取Dialog的根视图
        View dialogView = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        LinearLayout dialogLayout = (LinearLayout)dialogView.findViewById(R.id.dialog_view);
        ImageView imageView=(ImageView)dialogView.findViewById(R.id.img);
        tipText=(TextView)dialogView.findViewById(R.id.tipTextView);
        // The animation is started at construction time, before the dialog is shown, so it is
        // already running when the dialog appears.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.load_animation);
        imageView.startAnimation(animation);
        // With cancelable off, the back key does not dismiss it; the caller must dismiss it in
        // code.
        setCancelable(false);
        // Only the inner layout found by id becomes the content, stretched to fill the dialog
        // window.
        setContentView(dialogLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Works before or after show() since the text view is created in the constructor.
     */
    public void setTipText(String msg){
        tipText.setText(msg);
    }
}
