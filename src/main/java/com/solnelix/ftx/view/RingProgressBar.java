/*
 * Draws a round progress indicator with a label in the middle: a translucent filled disc, a faint
 * full ring, a progress arc from the top running clockwise, and centred text. All four Paints are
 * built once in the three-argument constructor, which the other two delegate to. setMax,
 * setProgress and setText only store a value and call invalidate, so every change reaches the
 * screen through onDraw. setProgress clamps against the max held at that moment, so callers set
 * the max first.
 */
package com.solnelix.ftx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.solnelix.ftx.R;

/**
 * 圆环进度条：圆环随进度顺时针填满，中间显示文字（如启动页的"跳过"）
 */
public class RingProgressBar extends View {
    private Paint bgPaint;
    private Paint ringPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private final RectF ringRect = new RectF();
    // 圆环宽度(px)
    private float ringWidth;

    /**
     * Defaults to 100; a max of 0 or below makes onDraw draw no progress arc.
     */
    private int max = 100;
    private int progress;
    private String text = "";

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // 2 dp in pixels, e.g. 4 px at density 2.0; both stroked paints use it, and onDraw pulls
        // the radius in by half of it.
        ringWidth = 2 * density;

        // 半透明圆底
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(0x66000000);

        // 未走过的圆环
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(0x66FFFFFF);

        // 进度圆弧
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12 sp, scaled by scaledDensity so the label follows the user's font size setting.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 设置最大进度，进度达到它时圆环填满
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * 设置当前进度，超出[0, max]的值按边界处理
     */
    public void setProgress(int progress) {
        // e.g. with max 100, -5 is stored as 0 and 150 as 100.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    /**
     * 设置圆环中间的文字
     */
    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gets a 40 dp circle.
        int defaultSize = (int) (40 * getResources().getDisplayMetrics().density);
        // resolveSize uses the 40 dp default only as far as the parent allows: an exact size
        // replaces it, and a smaller AT_MOST limit caps it.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
                resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the radius, so half the width is kept inside the view.
        float radius = Math.min(cx, cy) - ringWidth / 2;
        // e.g. an 80 x 60 px view with a 4 px ring gets min(40, 30) - 2 = 28 px; a view too small
        // to hold the stroke draws nothing, not even the text.
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, bgPaint);
        canvas.drawCircle(cx, cy, radius, ringPaint);

        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starts at 12 o'clock and runs clockwise, e.g. progress 1000 of 4000 sweeps 90 degrees.
        float sweep = max > 0 ? 360f * progress / max : 0;
        canvas.drawArc(ringRect, -90, sweep, false, progressPaint);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean from cy puts the
        // middle of the glyphs on the vertical centre.
        float baseline = cy - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, cx, baseline, textPaint);
    }
}
