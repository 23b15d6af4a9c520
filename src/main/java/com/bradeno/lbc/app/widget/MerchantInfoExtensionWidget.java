/*
 * Toggle row for showing more or fewer offers: the constructor inflates a layout, caches the
 * toggle text and icon, and prepares a divider paint and stroke width, which onDraw uses to paint
 * a line along the top edge. Callers switch between the expand and collapse appearance with
 * setExpanded.
 */
package com.bradeno.lbc.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;

/**
 * 商家信息——更多优惠切换widget
 */
public class MerchantInfoExtensionWidget extends RelativeLayout {
    private Paint dividerPaint;
    private float strokeWidth = 0.0f;

    private TextView toggleTextView;
    private ImageView toggleIcon;

    public MerchantInfoExtensionWidget(Context context) {
        this(context, null);
    }

    public MerchantInfoExtensionWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantInfoExtensionWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Needed so this ViewGroup runs onDraw; otherwise the top divider is never painted.
        this.setWillNotDraw(false);
        LayoutInflater.from(context).inflate(Resources2.Layout.widget_merchant_info_extension, this, true);

        toggleTextView = (TextView) findViewById(Resources2.ColorRes.tv_merchant_info_extension_toggle);
        toggleIcon = (ImageView) findViewById(Resources2.ColorRes.iv_merchant_info_extension_toggle);

        // Half a dp in pixels, not rounded: 1.0 at density 2.0, 1.5 at density 3.0.
        strokeWidth = (float)(0.5 * getResources().getDisplayMetrics().density);

        dividerPaint = new Paint();
        dividerPaint.setColor(this.getResources().getColor(Resources2.Animation2.divider_line));
        dividerPaint.setAntiAlias(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制分割线
        canvas.drawRect(0, 0, getWidth(), strokeWidth, dividerPaint);
    }

    /**
     * false shows the expand icon with "更多优惠", true the collapse icon with "收起"; it only changes
     * appearance, so the caller keeps the state and shows or hides any content.
     */
    public void setExpanded(boolean expended) {
        if(!expended) {
            toggleIcon.setImageDrawable(getResources().getDrawable(Resources2.Drawable2.ic_more_expand));
            toggleTextView.setText("更多优惠");
        } else {
            toggleIcon.setImageDrawable(getResources().getDrawable(Resources2.Drawable2.ic_more_collapse));
            toggleTextView.setText("收起");
        }
    }
}
