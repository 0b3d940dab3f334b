/*
 * Turns an EditText into a six-cell payment password box. init limits input to six hidden digits,
 * and onDraw paints a bordered grid with one dot per entered digit instead of the text. All three
 * constructors call init after the superclass setup. onSelectionChanged pins the caret to the end,
 * and onMeasure sets the height to one cell width when the layout doesn't fix it.
 */
package com.solnelix.ftx.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支付密码输入框：6个格子，每输入一位数字在对应格子里显示一个圆点
 */
public class GridPasswordView extends EditText {
    // 密码位数
    private static final int PASSWORD_LENGTH = 6;

    private Paint borderPaint;
    private Paint dotPaint;
    private final RectF borderRect = new RectF();
    /**
     * Screen density; it gives the 1 dp border stroke and the 4 dp corner radius.
     */
    private float density;

    public GridPasswordView(Context context) {
        super(context);
        init(context);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(0xFFCCCCCC);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xFF333333);

        // Digits only, hidden, at most 6; the grid is drawn instead of the text.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(0xFFFFFFFF);
    }

    /**
     * @return 已输入的密码，未输入为""
     */
    public String getPassword() {
        return getText().toString();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Keeps the caret at the end, so digits are only added or deleted from the end.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an exact height the cells are square.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // e.g. a 600 px wide box gets a 100 px height, so each of the six cells is 100 x 100.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / PASSWORD_LENGTH);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the typed digits themselves are not painted; only the
        // grid and the dots appear.
        float half = borderPaint.getStrokeWidth() / 2;
        float width = getWidth();
        float height = getHeight();
        float cellWidth = width / PASSWORD_LENGTH;

        // 外框和格子分隔线
        borderRect.set(half, half, width - half, height - half);
        // The rectangle is inset by half the stroke width, so the stroked border lies wholly
        // inside the view and isn't cut at the edges.
        canvas.drawRoundRect(borderRect, 4 * density, 4 * density, borderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(cellWidth * i, 0, cellWidth * i, height, borderPaint);
        }

        // 每一位密码画一个圆点
        int count = getText().length();
        // An eighth of the smaller cell side, e.g. 12.5 px for 100 px cells.
        float radius = Math.min(cellWidth, height) / 8;
        // The second bound keeps the dots within six cells even if the text is longer.
        for (int i = 0; i < count && i < PASSWORD_LENGTH; i++) {
            canvas.drawCircle(cellWidth * i + cellWidth / 2, height / 2, radius, dotPaint);
        }
    }
}
