/*
 * ImageView that draws its image as an anti-aliased circle, centre-cropped to the view, with an
 * optional ring border. The three image setters turn the drawable into a bitmap and call setup.
 * setup rebuilds a clamped BitmapShader, the border paint, both radii and the shader matrix, and
 * onSizeChanged and setBorderWidth call it too. onDraw only draws the stored circles. The ready
 * and pendingSetup flags hold setup back while the superclass constructor runs, and the scale type
 * is fixed to CENTER_CROP.
 */
package com.bradeno.square.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bradeno.app.AppResources;

public class CircleImageView extends ImageView {
    private final static int DEFAULT_BORDER_COLOR = Color.BLACK;
    private final static int DEFAULT_BORDER_WIDTH = 0;
    private final static Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private final static ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    /**
     * ColorDrawables become a 1×1 bitmap that the shader matrix stretches over the whole circle as
     * one colour.
     */
    private final static int COLORDRAWABLE_DIMENSION = 1;

    private final RectF imageRect = new RectF();
    private final RectF borderRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;

    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;

    private float circleRadius;
    private float borderRadius;

    /**
     * ready turns true only at the end of a constructor. Until then setup just records
     * pendingSetup, because the superclass constructor can call the overridden image setters
     * before the paints and rects above exist.
     */
    private boolean ready;
    private boolean pendingSetup;

    /**
     * 构造函数
     * @param context 上下文
     */
    public CircleImageView(Context context) {
        super(context);
        ready = true;
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性集
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyle 默认样式
     */
    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The base setter is called because the override below only checks the type and never
        // stores it.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        // 定义自定义样式
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleables.CircleImageView, defStyle, 0);

        borderWidth = a.getDimensionPixelSize(AppResources.Styleables.CircleImageView_borderWidth, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(AppResources.Styleables.CircleImageView_borderColor, DEFAULT_BORDER_COLOR);

        a.recycle();

        ready = true;

        // Runs the setup that an image setter asked for during the superclass constructor, now
        // that the border attributes have been read.
        if (pendingSetup) {
            setup();
            pendingSetup = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any type other than CENTER_CROP throws. CENTER_CROP itself is accepted and ignored.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, bitmapPaint);
        // A zero border width skips the ring and leaves only the image circle.
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radii and the shader matrix depend on the view size, so they are rebuilt on every
        // size change.
        setup();
    }

    /**
     * 获取边框颜色
     * @return 边框颜色
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * 设置边框颜色
     * @param borderColor 边框颜色
     */
    public void setBorderColor(int borderColor) {
        // An equal colour returns early. A new colour needs only a repaint, because unlike the
        // border width it does not change the geometry.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * 获取边框宽度
     * @return 边框宽度
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * 设置边框宽度
     * @param borderWidth 边框宽度
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        setup();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        setup();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = getBitmapFromDrawable(drawable);
        setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = getBitmapFromDrawable(getDrawable());
        setup();
    }

    /**
     * 返回drawable转换为bitmap
     * @param drawable drawable对象
     * @return bitmap对象
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        // A BitmapDrawable's own bitmap is returned directly. Other drawables are painted into a
        // new ARGB_8888 bitmap at their intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 根据bitmap设置画笔、半径和着色器
     */
    private void setup() {
        if (!ready) {
            pendingSetup = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        borderRect.set(0, 0, getWidth(), getHeight());
        // The stroke is centred on its path, so the ring sits half a border inside the edge. In a
        // 100×100 view with border 4, borderRadius is 48 and the stroke spans radius 46 to 50.
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2, (borderRect.width() - borderWidth) / 2);

        // The image is inset by the full border on every side. The same view gives a 92×92
        // imageRect and a circleRadius of 46, meeting the ring's inner edge.
        imageRect.set(borderWidth, borderWidth, borderRect.width() - borderWidth, borderRect.height() - borderWidth);
        circleRadius = Math.min(imageRect.height() / 2, imageRect.width() / 2);

        updateShaderMatrix();

        invalidate();
    }

    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // A cross-multiplied aspect test scales a relatively wider bitmap to the height and others
        // to the width, so the circle is fully covered. For a 200×100 bitmap in a 92×92 rect,
        // scale is 0.92 and dx is (92 − 184) / 2 = −46.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / (float) bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The offsets are rounded to whole pixels and moved by borderWidth, so the bitmap lines up
        // with imageRect rather than with the view origin.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        shader.setLocalMatrix(shaderMatrix);
    }
}
