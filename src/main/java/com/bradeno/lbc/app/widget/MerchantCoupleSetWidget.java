/*
 * Builds a list of coupon rows from a list of CouponInfo and relays row clicks to one selection
 * listener. setItems clears the container and, for each coupon, adds a divider before every row
 * but the first, then a new MerchantCoupleItemWidget tagged with its coupon; a fixed-width spacer
 * closes the list. The click listener reads the tag back at click time.
 */
package com.bradeno.lbc.app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradeno.lbc.Resources2;

import java.util.List;

public class MerchantCoupleSetWidget extends RelativeLayout {
    private LinearLayout container;
    private Paint dividerPaint;

    private List<MerchantCoupleItemWidget.CouponInfo> items;

    OnCouponSelectedListener selectionListener;

    /**
     * One instance serves all rows and reaches the selection listener through the owner reference,
     * so replacing the listener needs no rebinding of rows.
     */
    View.OnClickListener itemClickListener = new MerchantCoupleSetClickListener(this);

    public MerchantCoupleSetWidget(Context context) {
        this(context, null);
    }

    public MerchantCoupleSetWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantCoupleSetWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setWillNotDraw(false);
        LayoutInflater.from(context).inflate(Resources2.Layout.widget_merchant_couple_set, this, true);

        container = (LinearLayout) findViewById(Resources2.ColorRes.ll_merchant_couple_set_container);

        dividerPaint = new Paint();
        dividerPaint.setColor(this.getResources().getColor(Resources2.Animation2.divider_line));
        dividerPaint.setAntiAlias(false);
    }

    public void setItems(List<MerchantCoupleItemWidget.CouponInfo> items) {
        // Clearing first makes repeated calls replace the rows rather than append; items must be
        // non-null, and an empty list leaves only the end spacer.
        container.removeAllViews();

        this.items = items;

        int count = 0;
        for (MerchantCoupleItemWidget.CouponInfo i : items) {
            MerchantCoupleItemWidget item = new MerchantCoupleItemWidget(getContext());
            // 分割线
            if (count > 0) {
                View divider = new View(getContext());
                // Divider height is 5dp converted to pixels and rounded: at density 2.0, 5*2+0.5 =
                // 10.5, truncated to 10 px.
                divider.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (5* getResources().getDisplayMetrics().density + 0.5)));
                divider.setBackgroundColor(this.getResources().getColor(Resources2.Animation2.coupon_item_divider));
                container.addView(divider);
            }
            count++;

            container.addView(item);

            item.setTag(i);
            item.setOnClickListener(itemClickListener);
            item.bindCoupon(i);
        }

        View end = new View(getContext());
        // The end spacer is 8dp wide, rounded the same way: at density 3.0, 24.5 becomes 24 px.
        end.setLayoutParams(new LinearLayout.LayoutParams((int)(8* getResources().getDisplayMetrics().density + 0.5), ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(end);
    }

    public interface OnCouponSelectedListener {
        void onCouponSelected(MerchantCoupleItemWidget.CouponInfo couponInfo);
    }

    public void setOnSelectionListener(OnCouponSelectedListener listener) {
        selectionListener = listener;
    }
}
