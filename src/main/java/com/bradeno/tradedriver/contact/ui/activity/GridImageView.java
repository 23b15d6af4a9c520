/*
 * Draws one Drawable through its own Matrix, fitted to a target size given by setViewSize rather
 * than by the measured size of the view. The matrix is computed only inside setDrawable, from the
 * scale type and target size current at that moment. setScaleType and setViewSize therefore have
 * to be called before setDrawable or setBitmap. The drawable's visibility follows the view's
 * attachment to a window.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class GridImageView extends View {

	public static final int SCALE_CENTER_CROP   = 0;   // 使图片均匀填充，可能裁剪图片
	public static final int SCALE_FIT_CENTER    = 1;   // 使图片完整居中显示，不改变图片比例
	
	private Drawable drawable;
	private Matrix imageMatrix = new Matrix();

	private int scaleType = SCALE_CENTER_CROP;
    /**
     * Set only through setViewSize and 0 until then. With a zero size, both scale modes compute a
     * scale of 0 and nothing visible is drawn.
     */
    private int viewWidth, viewHeight;
    private int imageWidth, imageHeight;
    
	private Context context;
	
	public GridImageView(Context context) {
        super(context);

        this.context = context;
    }
	
    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public GridImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        this.context = context;
    }
    
    public void setScaleType(int type) {
    	scaleType = type;
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }
    
    public Drawable getDrawable()
    {
    	return drawable;
    }
    
    /**
     * The argument must be non-null, because its intrinsic size is read right after
     * replaceDrawable. Bounds are set to that intrinsic size, and the matrix then scales and moves
     * it.
     */
    public void setDrawable(Drawable drawable)
    {
    	replaceDrawable(drawable);
    	
    	imageWidth  = drawable.getIntrinsicWidth();
    	imageHeight = drawable.getIntrinsicHeight();
    	
    	this.drawable.setBounds(0, 0, imageWidth, imageHeight);
    	
        float scale = 1.0f;
        float dx = 0.0f, dy = 0.0f;
        
    	switch (scaleType)
    	{
    	case SCALE_CENTER_CROP:
    		// Cross-multiplying compares aspect ratios without dividing; the test is true when the
    		// image is wider than the view. Example: a 400x200 image in a 100x100 view gives scale
    		// 100/200=0.5, a scaled width of 200 and dx=(100-200)*0.5=-50, so 50 px is cropped on
    		// each side.
    		if (imageWidth * viewHeight > viewWidth * imageHeight)
            {
                scale = (float) viewHeight / (float) imageHeight;
                dx = (viewWidth - imageWidth * scale) * 0.5f;
            }
            else
            {
                scale = (float) viewWidth / (float) imageWidth;
                dy = (viewHeight - imageHeight * scale) * 0.5f;
            }
    		
            // Adding 0.5 before the int casts below rounds non-negative offsets to nearest, so -50
            // becomes -49.5 and is cast to -49. Any scale type other than these two values leaves
            // the matrix from the previous call.
            dx += 0.5f;
            dy += 0.5f;
            
    		imageMatrix.reset();
    		imageMatrix.setScale(scale, scale);
    		imageMatrix.postTranslate((int) dx, (int) dy);
    		break;
    		
    	case SCALE_FIT_CENTER:
    		// The image is never enlarged: an image that already fits keeps scale 1.0 and is only
    		// centred. Example: 800x400 into 200x200 gives min(0.25, 0.5)=0.25, which is 200x100,
    		// with dx=(0)*0.5+0.5, cast to 0, and dy=(100)*0.5+0.5=50.5, cast to 50.
    		if (imageWidth <= viewWidth && imageHeight <= viewHeight)
            {
                scale = 1.0f;
            }
            else
            {
            	scale = Math.min((float) viewWidth / (float) imageWidth, (float) viewHeight / (float) imageHeight);
            }
            
            dx = (int) ((viewWidth - imageWidth * scale) * 0.5f + 0.5f);
            dy = (int) ((viewHeight - imageHeight * scale) * 0.5f + 0.5f);
            
            imageMatrix.reset();
            imageMatrix.setScale(scale, scale);
            imageMatrix.postTranslate(dx, dy);
            break;
    	}
    	
    	invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		
		setDrawable(drawable);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (imageMatrix != null)
        {
            // concat stacks the matrix onto the canvas transform, so the drawable drawn at its
            // (0,0)-based bounds comes out scaled and offset.
            canvas.concat(imageMatrix);
        }

        if (drawable != null)
        {
        	drawable.draw(canvas);
        }
    }
    
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		if (drawable != null)
		{
			// Passing false for restart lets an animated drawable resume rather than start over.
			drawable.setVisible(getVisibility() == View.VISIBLE, false);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		if (drawable != null)
		{
			drawable.setVisible(false, false);
		}
	}
    
	/**
	 * The old drawable loses this view as its callback and has its scheduled frames cancelled, so
	 * it can no longer invalidate or animate here. The new drawable gets this view as callback,
	 * receives the current drawable state if it is stateful, and starts at level 0.
	 */
	private void replaceDrawable(Drawable newDrawable) {
        if (drawable != null)
        {
            drawable.setCallback(null);
            unscheduleDrawable(drawable);
        }
        
        this.drawable = newDrawable;

        if (newDrawable != null)
        {
        	newDrawable.setCallback(this);

            if (newDrawable.isStateful())
            {
            	newDrawable.setState(getDrawableState());
            }
            
            newDrawable.setLevel(0);
        }
    }
}
