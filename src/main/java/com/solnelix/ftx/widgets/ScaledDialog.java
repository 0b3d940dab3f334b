package com.solnelix.ftx.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 按dp尺寸显示指定布局的对话框，宽高按屏幕密度换算成像素
 */
public class ScaledDialog extends Dialog {

    /**
     * @param widthDp  对话框宽度(dp)
     * @param heightDp 对话框高度(dp)
     * @param layout   内容布局
     * @param style    对话框主题
     */
    public ScaledDialog(Context context, int widthDp, int heightDp, int layout, int style) {
        super(context, style);
        // The content is set here, so findViewById works before show().
        setContentView(layout);

        float density = context.getResources().getDisplayMetrics().density;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // e.g. 320 dp on a 3.0 density screen is 960 px.
        params.width = (int) (widthDp * density + 0.5f);
        params.height = (int) (heightDp * density + 0.5f);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
