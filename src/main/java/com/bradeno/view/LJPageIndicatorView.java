/*
 * A centred row of dots marking pages. setPageCount rebuilds the dots and highlights the first
 * one, and setCurrentPage moves the highlight. Each dot's look comes from either the normal or the
 * selected background drawable.
 */
package com.bradeno.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class LJPageIndicatorView extends LinearLayout {

        private Context context;

        public LJPageIndicatorView(Context context) {
            this(context, null);
        }

        public LJPageIndicatorView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
            // The height is 50 raw pixels, not dp. A parent that adds this view with its own
            // layout params replaces these.
            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 50);
            setLayoutParams(params);
            setGravity(Gravity.CENTER);
        }

        public void setPageCount(int count) {
            // Old dots are removed first, so calling this again with a smaller count leaves no
            // extra dots behind.
            this.removeAllViews();
            // A count of one or fewer gets no dots at all, and setCurrentPage then ignores every
            // page. Both branches end with a transparent background.
            if(count > 1){
                this.setBackgroundColor(Color.parseColor("#00000000"));
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // Dots are 5dp square, rounded to pixels (10px at density 2.0), with a right
                // margin of 20 raw pixels. All the dots share one params object.
                int size = (int) (5 * dm.density + 0.5F);
                LinearLayout.LayoutParams params = new LayoutParams(size, size);
                params.setMargins(0, 0, 20, 0);

                for (int i = 0; i < count; i++) {
                    ImageView view = new ImageView(context);
                    view.setLayoutParams(params);
                    // setBackground exists from Jelly Bean on; older versions fall back to
                    // setBackgroundDrawable.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        view.setBackground(getResources().getDrawable(AppResources.DrawableRes.indicator_normal));
                    } else {
                        view.setBackgroundDrawable(getResources().getDrawable(AppResources.DrawableRes.indicator_normal));
                    }
                    this.addView(view);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.getChildAt(0).setBackground(getResources().getDrawable(AppResources.DrawableRes.indicator_selected));
                } else {
                    this.getChildAt(0).setBackgroundDrawable(getResources().getDrawable(AppResources.DrawableRes.indicator_selected));
                }
            }else{
                this.setBackgroundColor(Color.parseColor("#00000000"));
            }
        }

        @SuppressWarnings("deprecation")
        public void setCurrentPage(int page) {

            // A negative or out-of-range page is ignored and leaves the current highlight in
            // place.
            if (page < 0 || this.getChildCount() <= page) {
                return;
            }

            // Every dot is reset to normal before the chosen one is highlighted, so exactly one
            // dot is selected afterwards.
            for (int i = 0; i < this.getChildCount(); i++) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.getChildAt(i).setBackground(getResources().getDrawable(AppResources.DrawableRes.indicator_normal));
                } else {
                    this.getChildAt(i).setBackgroundDrawable(getResources().getDrawable(AppResources.DrawableRes.indicator_normal));
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.getChildAt(page).setBackground(getResources().getDrawable(AppResources.DrawableRes.indicator_selected));
            } else {
                this.getChildAt(page).setBackgroundDrawable(getResources().getDrawable(AppResources.DrawableRes.indicator_selected));
            }

        }
    }
