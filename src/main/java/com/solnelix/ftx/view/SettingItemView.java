/*
 * Builds one settings row by inflating R.layout.view_setting_item into this horizontal, vertically
 * centred LinearLayout and keeping its title and value TextViews. The icon, title and value start
 * from the SettingItemView styleable attributes, and setTitleText and setValueText replace the
 * texts later.
 */
package com.solnelix.ftx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelix.ftx.R;

/**
 * 设置/个人中心的一行：左侧图标和标题，右侧数值
 * 布局中用 siv_icon、siv_title、siv_value 设置初值
 */
public class SettingItemView extends LinearLayout {
    private TextView titleText;
    private TextView valueText;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // attachToRoot is true, so the inflated views become children of this row and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_setting_item, this, true);
        ImageView iconView = (ImageView) findViewById(R.id.siv_icon);
        titleText = (TextView) findViewById(R.id.siv_title);
        valueText = (TextView) findViewById(R.id.siv_value);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
            Drawable icon = a.getDrawable(R.styleable.SettingItemView_siv_icon);
            // Without an icon attribute the ImageView keeps whatever visibility the layout gives
            // it.
            if (icon != null) {
                iconView.setImageDrawable(icon);
                iconView.setVisibility(View.VISIBLE);
            }
            titleText.setText(a.getString(R.styleable.SettingItemView_siv_title));
            valueText.setText(a.getString(R.styleable.SettingItemView_siv_value));
            a.recycle();
        }
    }

    public void setTitleText(CharSequence title) {
        titleText.setText(title);
    }

    public void setValueText(CharSequence value) {
        valueText.setText(value);
    }
}
