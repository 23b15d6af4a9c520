/*
 * ListView whose measured height is capped by maxHeight through an AT_MOST height spec in
 * onMeasure.
 */
package com.bradeno.tradedriver.mine.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class LimitMaxHeightListView extends ListView {
   /**
    * In pixels, as MeasureSpec uses them; it starts at 0, and setMaxHeight does not request a new
    * layout, so a change takes effect at the next measure pass.
    */
   private int maxHeight;

   public LimitMaxHeightListView(Context context) {
      super(context);
   }

   public LimitMaxHeightListView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public LimitMaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   public int getMaxHeight() {
      return this.maxHeight;
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // a negative max height disables the limit
      if(this.maxHeight > -1) {
         // The list may be shorter than maxHeight but never taller.
         heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxHeight, View.MeasureSpec.AT_MOST);
      }

      // The parent's height spec is replaced, not combined: with a parent spec of EXACTLY 300 and
      // maxHeight 500, the list may grow to 500.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   public void setMaxHeight(int maxHeight) {
      this.maxHeight = maxHeight;
   }
}
