/*
 * A centered horizontal row of rounded bar dots, one for each page of a view pager. Dots are
 * always rebuilt from scratch from pageCount and selectedIndex. pageCount stays 0 until
 * setViewPager reads the adapter count, so nothing shows before that call. setViewPager also
 * registers pageListener on the pager.
 */
package com.bradeno.lbc.component.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class EtcCardTypeIndicator extends LinearLayout {

    private ViewPager pager = null;

    /**
     * Created during field initialization, before any constructor body runs, and handed this
     * indicator.
     */
    ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);

    private int selectedIndex = 0;

    private int pageCount = 0;

    public EtcCardTypeIndicator(Context context) {
        super(context);

        init(context);
    }

    public EtcCardTypeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public EtcCardTypeIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);

        this.setGravity(Gravity.CENTER);
        rebuildDots();
    }

    /**
     * Removes every child and recreates pageCount dots, so the dot colors reflect selectedIndex at
     * the time of the call.
     */
    final void rebuildDots() {
        this.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            this.addView(createDot(this.getContext(), i));
        }
    }

    /**
     * A null pager is ignored. The pager must already have an adapter, because its count is read
     * once here.
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager != null) {
            this.pager = viewPager;
            this.pager.addOnPageChangeListener(pageListener);
            this.pageCount = viewPager.getAdapter().getCount();

            rebuildDots();
        }
    }

    private View createDot(Context context, int index) {
        View view = new View(context);

        // Sizes are dp scaled by density: at density 2 a dot is 36 by 12px with a 6px corner
        // radius. The margins below are 6 raw pixels on each side.
        int radius = (int) (getResources().getDisplayMetrics().density * 3.0F);

        float[] outerRadius = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape rndShape = new RoundRectShape(outerRadius, null, null);
        ShapeDrawable sd = new ShapeDrawable(rndShape);
        // The dot at selectedIndex is blue; all others are light grey.
        sd.getPaint().setColor(index == selectedIndex ? Color.parseColor("#0093ff") : Color.parseColor("#dfdfdf"));

        view.setBackgroundDrawable(sd);

        int width = (int) (getResources().getDisplayMetrics().density * 18.0F);
        int height = (int) (getResources().getDisplayMetrics().density * 6.0F);
        LinearLayout.LayoutParams param = new LayoutParams(width, height);
        view.setLayoutParams(param);

        ((LinearLayout.LayoutParams) view.getLayoutParams()).setMargins(6, 0, 6, 0);

        return view;
    }

}
