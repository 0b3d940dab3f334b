// Stand-in for SelectCityModule (com.socks.selectcitymodule): SideBar, the vertical letter index
// beside the city list; touching a letter shows it in the letter dialog and tells the listener.
package com.socks.selectcitymodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SideBar extends View {

    public interface OnLetterChangedListener {
        void onLetterChanged(String s);
    }

    private List<String> letters = new ArrayList<>();
    private OnLetterChangedListener listener;
    private TextView letterDialog;
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(List<String> letters) {
        this.letters = new ArrayList<>(letters);
        invalidate();
    }

    public void setLetterDialog(TextView letterDialog) {
        this.letterDialog = letterDialog;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        int width = getWidth();
        int singleHeight = getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setTypeface(i == choose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float x = width / 2f - paint.measureText(letters.get(i)) / 2;
            float y = singleHeight * i + singleHeight;
            canvas.drawText(letters.get(i), x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letters.isEmpty() || getHeight() == 0) {
            return false;
        }
        int c = (int) (event.getY() / getHeight() * letters.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (letterDialog != null) {
                    letterDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                if (c != choose && c >= 0 && c < letters.size()) {
                    if (listener != null) {
                        listener.onLetterChanged(letters.get(c));
                    }
                    if (letterDialog != null) {
                        letterDialog.setText(letters.get(c));
                        letterDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        return true;
    }
}
