/*
 * Draws the image clipped to a circle or a rounded rectangle, lays a translucent fill of the same
 * shape over it while a finger is down, and can stroke a border around it. init reads colors,
 * alpha, radius, shape and border from XML attributes over fixed defaults. onSizeChanged stores
 * the size the drawing methods use. Each onDraw turns the drawable into a bitmap, masks it in an
 * offscreen layer, then draws the overlay and the border on top.
 */
package com.solnelix.ftx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.solnelix.ftx.R;

/**
 * 圆形/圆角 ImageView，带按压填充和边框
 */
public class MLImageView extends ImageView {
    /**
     * Paint for the press overlay; its alpha stays 0 until ACTION_DOWN.
     */
    private Paint paint;
    //触摸时填充画笔的透明度
    private int pressedAlpha;
    //填充色
    private int fillColor;
    // 图形类型
    private int shapeType;
    // 圆角半径
    private int cornerRadius;
    // 宽高
    private int width, height;
    // 边框
    private int borderWidth;
    private int borderColor;


    public MLImageView(Context context) {
        super(context);
        init(context, null);
    }

    public MLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Defaults used when no attributes are given: alpha 64 of 255, radius 16 px, shape 1
        // (rounded rectangle) and no border.
        pressedAlpha = 64;
        fillColor = 0xff444444;
        cornerRadius = 16;
        shapeType = 1;
        borderWidth = 0;
        borderColor = 0xffffffff;

        if (attrs != null) {
            TypedArray typtArray = context.obtainStyledAttributes(attrs, R.styleable.MLImageView);
            // Attributes are read by their position in R.styleable.MLImageView, so these numbers
            // must match that declaration.
            fillColor = typtArray.getColor(3, fillColor);
            pressedAlpha = typtArray.getInteger(2, pressedAlpha);
            cornerRadius = typtArray.getDimensionPixelSize(4, cornerRadius);
            shapeType = typtArray.getInteger(5, shapeType);
            // 边框
            borderWidth = typtArray.getDimensionPixelOffset(1, borderWidth);
            borderColor = typtArray.getColor(0, borderColor);
            typtArray.recycle();
        }
        // 填充 背景  创建画笔
        paint = new Paint();
        // setAlpha(0) must come after setColor, because setColor also sets the alpha from the
        // color's top byte.
        paint.setAntiAlias(true);
        //设置为填充模式
        paint.setStyle(Paint.Style.FILL);
        //设置填充颜色
        paint.setColor(fillColor);
        //初始化透明度为不可见
        paint.setAlpha(0);
        // setFlags replaces all flags with anti-aliasing alone. Color, style and alpha are not
        // flags and are kept.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Being clickable makes super.onTouchEvent consume ACTION_DOWN, so the matching UP or
        // CANCEL arrives and hides the overlay.
        setClickable(true);// 可以点，影响点击效果
        setDrawingCacheEnabled(true);
        setWillNotDraw(false);// 触发draw事件
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Skipped at zero size because toBitmap and the scale factors below need a positive width
        // and height.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // 绘制图片
        Bitmap b = toBitmap(drawable);
        // 裁剪 - 绘制
        drawMaskedBitmap(canvas,b);
        // 绘制填充
        drawFillShape(canvas);
        if(borderWidth>0){
            drawBorder(canvas);
        }
    }

    private Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's bitmap is used as is. Any other drawable is rendered into a new
        // ARGB_8888 bitmap on every draw.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable reporting no intrinsic size (0 or less) is rendered at the view's size.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The bounds are saved and restored, so rendering here does not move the drawable
        // elsewhere.
        Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(oldBounds);
        return bitmap;
    }

    // 裁剪 - 绘制
    private void drawMaskedBitmap(Canvas canvas,Bitmap b){
        // 裁剪  - start
        Paint paint1 = new Paint();
        paint1.setColor(0xffffffff);
        paint1.setAntiAlias(true);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // 单独绘制
        canvas.saveLayer(0,0,width,height,null,Canvas.ALL_SAVE_FLAG);
        // Shape 0 masks with a circle of radius width/2; any other value uses a rounded rectangle.
        // In a 200x100 view the radius is 100, so the layer bounds cut the circle at top and
        // bottom.
        if(shapeType==0){
            // 圆形 （蒙版）
            canvas.drawCircle(width/2, height/2,width/2,paint1);

        }else{
            // 圆角
            canvas.drawRoundRect(new RectF(0,0,getWidth(),getHeight()),
                    cornerRadius,cornerRadius,paint1);
        }
        // 蒙版的作用 去掉一部分图片
        paint1.setXfermode(xfermode);


        // The image is stretched to the view on both axes, ignoring its aspect ratio: a 400x400
        // bitmap in a 200x100 view scales by 0.5 and 0.25.
        float scaleWidth = ((float) getWidth()) / b.getWidth();
        float scaleHeight = ((float) getHeight()) / b.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth,scaleHeight);
        b = Bitmap.createBitmap(b,0,0,
                b.getWidth(),b.getHeight(),matrix,true);
        canvas.drawBitmap(b,0,0,paint1);
        canvas.restore();

        // 裁剪 - end
    }

    // 绘制填充
    private void drawFillShape(Canvas canvas){
        // 绘制 填充
        if (shapeType == 0) {
            // Shape 0 draws a circle and 1 a rounded rectangle. Any other value draws no overlay,
            // though the mask and border treat it as a rounded rectangle.
            canvas.drawCircle(width / 2, height / 2, width / 2, paint);
        } else if (shapeType == 1){
            canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius,
                    paint);
        }
    }

    // 绘制边框
    private void drawBorder(Canvas canvas) {
        Paint borderPaint = new Paint();
        // 设置边框的宽度
        borderPaint.setStrokeWidth(borderWidth);
        // 设置画笔的样式为描边，空心
        borderPaint.setStyle(Paint.Style.STROKE);
        // 设置边框的颜色
        borderPaint.setColor(borderColor);
        // 设置边框的抗锯齿
        borderPaint.setAntiAlias(true);
        if (shapeType == 0) {
            // The stroke is centred on the outline, so half the border width lies outside the
            // view's bounds.
            canvas.drawCircle(width / 2, height / 2, width / 2, borderPaint);
        } else {
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius,
                    borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The circle and overlay sizes come from these fields, so drawing relies on onSizeChanged
        // having run.
        width = w;
        height = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Actions other than down, up and cancel, such as moves, only redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //触摸时修改画笔Alpha为显示
                paint.setAlpha(pressedAlpha);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //手指抬起时修改画笔Alpha为隐藏
                paint.setAlpha(0);
                invalidate();
                break;
            default:
                invalidate();
                break;
        }
        // The super call keeps the usual click and press handling.
        return super.onTouchEvent(event);
    }
}
