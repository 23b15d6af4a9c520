/*
 * An EditText that draws a bitmap just after the end of its text, centered vertically in the view.
 * setDrawable stores the bitmap taken from a BitmapDrawable and clearDrawable drops it; both call
 * invalidate so onDraw paints again. Nothing extra is drawn while the text is empty or no bitmap
 * is set.
 */
package com.bradeno.lbc.app.etc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

public class WrapDrawableEditText extends EditText {
    private Paint paint;
    private Bitmap bitmap;

    /**
     * Unlike the other two constructors, this one does not call setWillNotDraw(false).
     */
    public WrapDrawableEditText(Context context) {
        super(context);
        paint = new Paint();
    }

    public WrapDrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        setWillNotDraw(false);
    }

    public WrapDrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        setWillNotDraw(false);
    }

    public void setDrawable(Drawable drawable) {
        // Only a BitmapDrawable is accepted; any other Drawable type throws ClassCastException
        // here.
        bitmap = ((BitmapDrawable) drawable).getBitmap();
        invalidate();
    }

    public void clearDrawable() {
        bitmap = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The normal text is drawn first, so the bitmap is painted on top of it.
        super.onDraw(canvas);
        String text = getText().toString();
        if (bitmap != null && text.length() > 0) {
            canvas.save();
            // draw the bitmap right after the text, vertically centered
            float actualWidth = getCompoundPaddingLeft() + getPaint().measureText(text);
            float density = getResources().getDisplayMetrics().density;
            // Adds an 8dp gap after the text. At density 2.0, text 100px wide puts the bitmap
            // 116px past the left padding.
            actualWidth += 8 * density;
            // Integer division centers it, e.g. a view 100px high with a 30px bitmap gives y = 35.
            int bitmapY = (getHeight() - bitmap.getHeight()) / 2;
            canvas.drawBitmap(bitmap, actualWidth, bitmapY, paint);
            canvas.restore();
        }
    }
}
