/*
 * A route card inflated from a layout, showing origin and destination city and area, an arrow, the
 * distance, an amount and a flow layout of description tags. Most setters pass text, a colour or
 * an sp size to a single child view, and the layout helpers change the margins, gravity or padding
 * of the inflated children. The description methods clear the flow layout and rebuild it with tags
 * from createDescriptionView, styled by position: the first tag uses the first colour and
 * background, the second tag the second pair, and every later tag the 'other' pair.
 */
package com.bradeno.tradedriver.trade.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.tradedriver.common.view.XFlowLayout;
import com.bradeno.tradedriver.trade.utils.TradeStringUtils;

import tf56.tradedriver.test.R;

public class FromAndToAddressView extends LinearLayout {
    private Context context;
    private TextView fromCityView;
    private TextView fromAreaView;
    private TextView toCityView;
    private TextView toAreaView;
    private ImageView arrowView;
    private TextView distanceView;
    private TextView transAmountView;
    private XFlowLayout descriptionLayout;
    private LinearLayout rootLayout;
    /**
     * Text colour resource ids for the first, second and later description tags; each is paired
     * with the matching description_*_bg drawable in the description methods.
     */
    private static int descColor1 = R.color.description_first_text;
    private static int descColor2 = R.color.description_second_text;
    private static int descColor3 = R.color.description_other_text;

    public FromAndToAddressView(Context context) {
        this(context, null);
    }

    public FromAndToAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view and looks up each child once. All setters rely on these
     * lookups, so the layout must contain each id with the type it is cast to.
     */
    public FromAndToAddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_from_and_to_address, this);

        fromCityView = (TextView) findViewById(R.id.tv_from_city);
        fromAreaView = (TextView) findViewById(R.id.tv_from_area);
        toCityView = (TextView) findViewById(R.id.tv_to_city);
        toAreaView = (TextView) findViewById(R.id.tv_to_area);
        descriptionLayout = (XFlowLayout) findViewById(R.id.ll_descriptions);
        arrowView = (ImageView) findViewById(R.id.iv_arrow_to);
        distanceView = (TextView) findViewById(R.id.tv_distance);
        transAmountView = (TextView) findViewById(R.id.tv_transamout);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
    }

    public void setFromCity(String city) {
        fromCityView.setText(city);
    }

    public void setFromCityColor(int color) {
        fromCityView.setTextColor(color);
    }

    /**
     * The city, area and distance size setters take their value in sp through COMPLEX_UNIT_SP.
     */
    public void setFromCitySize(int size) {
        fromCityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setFromArea(String area) {
        fromAreaView.setText(area);
    }

    public void setFromAreaColor(int color) {
        fromAreaView.setTextColor(color);
    }

    public void setFromAreaSize(int size) {
        fromAreaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setToCity(String city) {
        toCityView.setText(city);
    }

    public void setToCityColor(int color) {
        toCityView.setTextColor(color);
    }

    public void setToCitySize(int size) {
        toCityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setToArea(String area) {
        toAreaView.setText(area);
    }

    public void setToAreaColor(int color) {
        toAreaView.setTextColor(color);
    }

    public void setToAreaSize(int size) {
        toAreaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Exposes the flow layout so callers can add or style tags directly; the description methods
     * clear it with removeAllViews.
     */
    public XFlowLayout getDescriptionLayout() {
        return descriptionLayout;
    }

    public void setArrowImage(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setDistance(String distance) {
        distanceView.setText(distance);
    }

    public void setDistanceColor(int color) {
        distanceView.setTextColor(color);
    }

    public void setDistanceSize(int size) {
        distanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTransAmount(String amount) {
        transAmountView.setText(amount);
    }

    /**
     * Unlike the other size setters this passes no unit, but TextView.setTextSize(float) reads the
     * value as sp, so the result is the same.
     */
    public void setTransAmountSize(int size) {
        transAmountView.setTextSize(size);
    }

    public void setTransAmountColor(int color) {
        transAmountView.setTextColor(color);
    }

    public TextView getTransAmountView() {
        return transAmountView;
    }

    public TextView getDistanceView() {
        return distanceView;
    }

    /**
     * Casts to LinearLayout.LayoutParams, so both destination views must sit directly inside a
     * LinearLayout; it sets their layout gravity to LEFT.
     */
    public void alignLeft() {
        LayoutParams params = (LayoutParams) toCityView.getLayoutParams();
        params.gravity = Gravity.LEFT;
        toCityView.setLayoutParams(params);

        LayoutParams areaParams = (LayoutParams) toAreaView.getLayoutParams();
        areaParams.gravity = Gravity.LEFT;
        toAreaView.setLayoutParams(areaParams);
    }

    /**
     * The margin is in pixels and goes on both area views, keeping the two sides level.
     */
    public void setAreaTopMargin(int margin) {
        LayoutParams params = (LayoutParams) fromAreaView.getLayoutParams();
        params.topMargin = margin;
        fromAreaView.setLayoutParams(params);

        LayoutParams areaParams = (LayoutParams) toAreaView.getLayoutParams();
        areaParams.topMargin = margin;
        toAreaView.setLayoutParams(areaParams);
    }

    /**
     * The margin is in pixels and only the description flow layout moves.
     */
    public void setDescriptionTopMargin(int margin) {
        LayoutParams params = (LayoutParams) descriptionLayout.getLayoutParams();
        params.topMargin = margin;
        descriptionLayout.setLayoutParams(params);
    }

    public void setCitySize(int size) {
        setFromCitySize(size);
        setToCitySize(size);
    }

    public void setAreaSizes(int size) {
        setFromAreaSize(size);
        setToAreaSize(size);
    }

    /**
     * Sizes of the route items at once: the two city sizes and the area size in sp, and the
     * area's top margin in pixels.
     */
    public void setItemSizes(int fromCitySize, int areaTopMargin, int toCitySize, int areaSize) {
        setFromCitySize(fromCitySize);
        setAreaTopMargin(areaTopMargin);
        setToCitySize(toCitySize);
        setAreaSizes(areaSize);
    }

    /**
     * Only the two city views get Typeface.DEFAULT; the area, distance and amount views keep their
     * fonts.
     */
    public void useDefaultTypeface() {
        Typeface defaultFont = Typeface.DEFAULT;
        fromCityView.setTypeface(defaultFont);
        toCityView.setTypeface(defaultFont);
    }

    /**
     * Padding goes on the inner root layout, not on this view.
     */
    public void setRootPaddingAll(int padding) {
        rootLayout.setPadding(padding, padding, padding, padding);
    }

    public void setRootPadding(int left, int top, int right, int bottom) {
        rootLayout.setPadding(left, top, right, bottom);
    }

    /**
     * Does nothing when TradeStringUtils.isValid rejects the string, so the earlier tags stay.
     * Otherwise "a;b;c" gives tag a in the first style, b in the second and c in the 'other'
     * style. String.split drops trailing empty parts, so "a;b;" gives two tags, while "a;;b" gives
     * an empty tag in the middle.
     */
    public void setDescriptions(String descriptions) {
        if (TradeStringUtils.isValid(descriptions)) {
            String[] parts = descriptions.split(";");
            descriptionLayout.removeAllViews();
            // dip2px turns 5 dp into pixels for this context's density, so the spacing scales with
            // the screen.
            descriptionLayout.setHorizontalSpacing(DensityUtils.dip2px(context, 5.0F));
            descriptionLayout.setVerticalSpacing(DensityUtils.dip2px(context, 5.0F));

            for (int i = 0; i < parts.length; i++) {
                TextView textView;

                if (i == 0) {
                    textView = createDescriptionView(parts[i], context.getResources().getColor(descColor1), R.drawable.description_first_bg);
                } else if (i == 1) {
                    textView = createDescriptionView(parts[i], context.getResources().getColor(descColor2), R.drawable.description_second_bg);
                } else {
                    textView = createDescriptionView(parts[i], context.getResources().getColor(descColor3), R.drawable.description_other_bg);
                }

                descriptionLayout.addView(textView);
            }
        }
    }

    /**
     * Splits and styles exactly like setDescriptions, then appends extra as an 'other' tag. The
     * check on extra stands on its own: when descriptions is rejected nothing is cleared, so extra
     * is added after the tags already shown.
     */
    public void setDescriptionsWithExtra(String descriptions, String extra) {
        if (TradeStringUtils.isValid(descriptions)) {
            String[] parts = descriptions.split(";");
            descriptionLayout.removeAllViews();
            descriptionLayout.setHorizontalSpacing(DensityUtils.dip2px(context, 5.0F));
            descriptionLayout.setVerticalSpacing(DensityUtils.dip2px(context, 5.0F));

            for (int i = 0; i < parts.length; i++) {
                TextView textView;

                if (i == 0) {
                    textView = createDescriptionView(parts[i], context.getResources().getColor(descColor1), R.drawable.description_first_bg);
                } else if (i == 1) {
                    textView = createDescriptionView(parts[i], context.getResources().getColor(descColor2), R.drawable.description_second_bg);
                } else {
                    textView = createDescriptionView(parts[i], context.getResources().getColor(descColor3), R.drawable.description_other_bg);
                }

                descriptionLayout.addView(textView);
            }
        }

        if (TradeStringUtils.isValid(extra)) {
            TextView textView = createDescriptionView(extra, context.getResources().getColor(descColor3), R.drawable.description_other_bg);
            descriptionLayout.addView(textView);
        }
    }

    /**
     * Always clears first. The style follows the parameter and not the position on screen: if
     * desc1 is rejected, desc2 is shown first but still in the second style, and desc3 and extra
     * both use the 'other' style.
     */
    public void setThreeDescriptions(String desc1, String desc2, String desc3, String extra) {
        descriptionLayout.removeAllViews();
        descriptionLayout.setHorizontalSpacing(DensityUtils.dip2px(context, 5.0F));
        descriptionLayout.setVerticalSpacing(DensityUtils.dip2px(context, 5.0F));

        if (TradeStringUtils.isValid(desc1)) {
            TextView textView = createDescriptionView(desc1, context.getResources().getColor(descColor1), R.drawable.description_first_bg);
            descriptionLayout.addView(textView);
        }

        if (TradeStringUtils.isValid(desc2)) {
            TextView textView = createDescriptionView(desc2, context.getResources().getColor(descColor2), R.drawable.description_second_bg);
            descriptionLayout.addView(textView);
        }

        if (TradeStringUtils.isValid(desc3)) {
            TextView textView = createDescriptionView(desc3, context.getResources().getColor(descColor3), R.drawable.description_other_bg);
            descriptionLayout.addView(textView);
        }

        if (TradeStringUtils.isValid(extra)) {
            TextView textView = createDescriptionView(extra, context.getResources().getColor(descColor3), R.drawable.description_other_bg);
            descriptionLayout.addView(textView);
        }
    }

    /**
     * Every tag gets the same plain text colour. bgColor reaches setBackgroundResource through
     * createDescriptionView, so it must be a drawable or colour resource id, not a colour value.
     */
    public void setDescriptionsWithColor(String descriptions, int bgColor) {
        if (TradeStringUtils.isValid(descriptions)) {
            String[] parts = descriptions.split(";");
            descriptionLayout.removeAllViews();
            descriptionLayout.setHorizontalSpacing(DensityUtils.dip2px(context, 5.0F));
            descriptionLayout.setVerticalSpacing(DensityUtils.dip2px(context, 5.0F));

            for (int i = 0; i < parts.length; i++) {
                TextView textView = createDescriptionView(parts[i], context.getResources().getColor(R.color.description_plain_text), bgColor);
                // Replaces the 14 sp size and 5 dp side padding that createDescriptionView sets.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                textView.setPadding(0, 0, 0, 0);
                descriptionLayout.addView(textView);
            }
        }
    }

    /**
     * Builds one tag with 14 sp text, left gravity, 5 dp padding on the left and right only, and
     * the given background resource; the caller adds it to the flow layout.
     */
    private TextView createDescriptionView(String text, int textColor, int bgResId) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        int padding = DensityUtils.dip2px(context, 5.0F);
        textView.setPadding(padding, 0, padding, 0);
        textView.setBackgroundResource(bgResId);
        return textView;
    }
}
