/*
 * Merchant summary card: the constructor inflates a layout, caches its text, image, button, badge
 * and expand views, optionally resizes the main image from XML attributes, and prepares a paint
 * for thin borders. Callers fill the text through setters, attach click handlers to the action
 * button, image and expand area, and may reach the image, detail and action views directly through
 * getters. onDraw paints a top and a bottom border line across the full width.
 */
package com.bradeno.lbc.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;

public class MerchantInfoWidget extends RelativeLayout {
    private TextView titleView;
    private TextView subtitleView;
    private TextView detailView;
    private TextView countView;
    private ImageView mainImageView;
    private ImageButton actionButton;
    private ImageView badgeView;
    private RelativeLayout expandContainer;

    private Paint dividerPaint;
    private float dividerHeight = 0.0f;

    public MerchantInfoWidget(Context context) {
        this(context, null);
    }

    public MerchantInfoWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantInfoWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Without this, the ViewGroup skips onDraw and neither border would ever be painted.
        this.setWillNotDraw(false);
        LayoutInflater.from(context).inflate(Resources2.Layout.widget_merchant_info, this, true);

        titleView = (TextView) findViewById(Resources2.ColorRes.tv_merchant_info_title);
        subtitleView = (TextView) findViewById(Resources2.ColorRes.tv_merchant_info_subtitle);
        detailView = (TextView) findViewById(Resources2.ColorRes.tv_merchant_info_detail);
        countView = (TextView) findViewById(Resources2.ColorRes.tv_merchant_info_count);
        mainImageView = (ImageView) findViewById(Resources2.ColorRes.iv_merchant_info_image);
        actionButton = (ImageButton) findViewById(Resources2.ColorRes.ib_merchant_info_action);
        badgeView = (ImageView) findViewById(Resources2.ColorRes.iv_merchant_info_badge);
        expandContainer = (RelativeLayout) findViewById(Resources2.ColorRes.rl_merchant_info_expand);

        // Reads imageWidth and imageHeight from the widget's XML attributes, with 0 as the default
        // for each.
        TypedArray widgetProperties = context.obtainStyledAttributes(attrs, Resources2.Styleable.MerchantInfoWidget);
        int imageWidth = widgetProperties.getDimensionPixelSize(Resources2.Styleable.MerchantInfoWidget_imageWidth, 0);
        int imageHeight = widgetProperties.getDimensionPixelSize(Resources2.Styleable.MerchantInfoWidget_imageHeight, 0);

        // The override applies only when both sizes are non-zero; if either is missing, the
        // layout's own image size stays.
        if (imageWidth != 0 && imageHeight != 0) {
            ViewGroup.LayoutParams params = mainImageView.getLayoutParams();

            params.width = imageWidth;
            params.height = imageHeight;

            mainImageView.setLayoutParams(params);
        }
        // The TypedArray must be recycled after the last read, and no attribute is read after
        // this.
        widgetProperties.recycle();

        // Half a dp plus 0.5, kept as a float with no truncation: at density 2.0 this is 1.5 px,
        // at 3.0 it is 2.0 px.
        dividerHeight = (float)(0.5 * this.getResources().getDisplayMetrics().density + 0.5);

        dividerPaint = new Paint();
        dividerPaint.setColor(this.getResources().getColor(Resources2.Animation2.divider_line));
        dividerPaint.setAntiAlias(false);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setSubtitle(String subtitle) {
        this.subtitleView.setText(subtitle);
    }

    /**
     * The count is shown as its plain decimal value, so 0 or a negative number appears as is.
     */
    public void setCount(int count) {
        this.countView.setText(String.valueOf(count));
    }

    public void setDetail(String detail) {
        this.detailView.setText(detail);
    }

    public void setActionClickListener(View.OnClickListener clickListener) {
        this.actionButton.setOnClickListener(clickListener);
    }

    public void setImageClickListener(View.OnClickListener clickListener) {
        this.mainImageView.setOnClickListener(clickListener);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden badge takes no space in the layout.
     */
    public void setBadgeVisible(boolean visible) {
        if (visible) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Clicks land on the expand container, not on the whole widget.
     */
    public void setExpandClickListener(OnClickListener clickListener) {
        expandContainer.setOnClickListener(clickListener);
    }

    public ImageView getMainImageView() {
        return this.mainImageView;
    }

    public TextView getDetailView() {
        return this.detailView;
    }

    public ImageButton getActionButton() {
        return this.actionButton;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Borders are drawn after super.onDraw, so they sit over the background; each is a
        // full-width band dividerHeight thick, the top one starting at y 0 and the bottom one
        // ending at getHeight(), which keeps both inside the view.
        super.onDraw(canvas);
        //绘制topborder
        canvas.drawRect(0.0f, 0.0f, getWidth(), dividerHeight, dividerPaint);
        //绘制bottomborder
        canvas.drawRect(0.0f, getHeight() - dividerHeight, getWidth(), getHeight(), dividerPaint);
    }
}
