/*
 * Draws an on/off switch, a rounded track with a white round thumb, on top of CompoundButton's
 * checked state and click toggling. onDraw reads isChecked() on every pass: a checked switch gets
 * the primary colour and a thumb at the right end, an unchecked one light grey and a thumb at the
 * left. setChecked is overridden only to add invalidate, so state set by a click or by code is
 * repainted.
 */
package com.solnelix.ftx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.solnelix.ftx.R;

/**
 * 开关按钮：点击切换选中状态，选中时滑块在右、底色为主题色
 */
public class SwitchButton extends CompoundButton {
    private Paint trackPaint;
    private Paint thumbPaint;
    private final RectF trackRect = new RectF();
    private int onColor;
    private int offColor;
    /**
     * Screen density, kept for turning the dp sizes in onMeasure and onDraw into pixels.
     */
    private float density;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        onColor = ContextCompat.getColor(context, R.color.colorPrimary);
        offColor = 0xFFDDDDDD;

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(0xFFFFFFFF);

        // A click calls toggle(), which flips the state and notifies the listener.
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gets a 48 x 28 dp switch.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Half the height rounds the track ends into semicircles and is also the thumb centre's y
        // and its x at the unchecked end.
        float radius = height / 2;

        trackPaint.setColor(isChecked() ? onColor : offColor);
        trackRect.set(0, 0, width, height);
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);

        // The thumb sits 2 dp inside the track, at the right end when checked.
        float inset = 2 * density;
        float thumbRadius = radius - inset;
        // e.g. a 48 x 28 dp switch at density 2 is 96 x 56 px: radius 28, thumb radius 24, centre
        // x 68 when checked and 28 when not.
        float cx = isChecked() ? width - radius : radius;
        canvas.drawCircle(cx, radius, thumbRadius, thumbPaint);
    }
}
