/*
 * Horizontal row of dot images marking pages. setPageCount rebuilds the dots, with the first one
 * wide and drawn with the selected drawable. setCurrentPage restyles the existing dots so only the
 * given index is wide and highlighted. setDrawables changes which drawable ids those two methods
 * use, so it takes effect on their next call.
 */
package com.bradeno.lbc.component.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradeno.lbc.Resources2;

public class PageIndicatorView extends LinearLayout {

    /**
     * Kept for creating the dot ImageViews in setPageCount.
     */
    private Context context;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Full width and a fixed height of 50 raw pixels, not scaled by density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 50);
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
    }

    /**
     * All existing dots are removed first, so repeated calls never stack extra dots.
     */
    public void setPageCount(int size) {
        removeAllViews();
        // With zero or one page no dots are added and only the transparent background is set.
        if (size > 1) {
            setBackgroundColor(Color.parseColor("#00000000"));
            float density = getResources().getDisplayMetrics().density;
            // Rounds 8dp to pixels: at density 2.0 this gives (int)(16 + 0.5) = 16, so a normal
            // dot is 16x16 and the selected one 32x16.
            int radius = (int)(8 * density + 0.5f);
            LinearLayout.LayoutParams selectedLayoutParams = new LinearLayout.LayoutParams(2 * radius, 
                                                                                            radius);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(radius, radius);
            // The 10px right margin is in raw pixels, unlike the dot size.
            selectedLayoutParams.setMargins(0, 0, 10, 0);
            layoutParams.setMargins(0, 0, 10, 0);
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(context);
                // The first dot gets the wide size because page 0 starts as the current page.
                if (i == 0) {
                    imageView.setLayoutParams(selectedLayoutParams);
                } else {
                    imageView.setLayoutParams(layoutParams);
                }
                // setBackground exists from API level 16; older versions use the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    imageView.setBackground(getResources().getDrawable(
                            normalDrawableId));
                } else {
                    imageView.setBackgroundDrawable(getResources().getDrawable(
                            normalDrawableId));
                }

                addView(imageView);
            }
            // After every dot gets the normal drawable, the first is switched to the selected one,
            // matching its wider size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getChildAt(0).setBackground(
                        getResources().getDrawable(selectedDrawableId));
            } else {
                getChildAt(0).setBackgroundDrawable(
                        getResources().getDrawable(selectedDrawableId));
            }
        } else {
            setBackgroundColor(Color.parseColor("#00000000"));
        }

    }

    /**
     * A negative index or one not below the child count changes nothing; with zero or one page
     * there are no children, so every call does nothing.
     */
    public void setCurrentPage(final int index) {
        float density = getResources().getDisplayMetrics().density;
        int radius = (int)(8 * density + 0.5f);
        LinearLayout.LayoutParams selectedLayoutParams = new LinearLayout.LayoutParams(2 * radius, 
                                                                                        radius);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(radius, radius);
        selectedLayoutParams.setMargins(0, 0, 10, 0);
        layoutParams.setMargins(0, 0, 10, 0);
        if (index >= 0 && getChildCount() > index) {
            // Every dot is reset to the normal size and drawable first, so the previously selected
            // dot loses its highlight.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setLayoutParams(layoutParams);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getChildAt(i).setBackground(
                            getResources().getDrawable(normalDrawableId));
                } else {
                    getChildAt(i).setBackgroundDrawable(
                            getResources().getDrawable(normalDrawableId));
                }
            }
            // The chosen dot is then widened and highlighted, leaving exactly one wide dot.
            getChildAt(index).setLayoutParams(selectedLayoutParams);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getChildAt(index).setBackground(
                        getResources().getDrawable(selectedDrawableId));
            } else {
                getChildAt(index).setBackgroundDrawable(
                        getResources().getDrawable(selectedDrawableId));
            }
        }
    }

    /**
     * Only stores the ids; existing dots keep their drawables until the next setPageCount or
     * setCurrentPage.
     */
    public void setDrawables(int selectedDrawableId, int normalDrawableId) {
        this.selectedDrawableId = selectedDrawableId;
        this.normalDrawableId = normalDrawableId;
    }

    /**
     * Default drawables used until setDrawables is called.
     */
    private int selectedDrawableId = Resources2.Drawable2.indicatorSelected;
    private int normalDrawableId = Resources2.Drawable2.indicatorNormal;

}
