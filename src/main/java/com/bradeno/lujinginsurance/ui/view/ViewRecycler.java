/*
 * Keeps wheel item views that scroll out of range so they can be reused. recycleViews walks a
 * layout's children together with their item indices and removes those outside an ItemRange. The
 * two getters hand views back first-in first-out, or null when nothing is stored. Both lists are
 * created lazily and stay null until a first view is stored.
 */
package com.bradeno.lujinginsurance.ui.view;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public class ViewRecycler
{
  private List<View> cachedViews;
  private List<View> tempViews;
  private InsuranceWheelView wheel;

  public ViewRecycler(InsuranceWheelView wheel)
  {
    this.wheel = wheel;
  }
  
  // Removes children whose items are outside the range; returns the new first item index
  public int recycleViews(LinearLayout layout, int item, ItemRange range)
  {
    int first = item;
    int childIndex = 0;
    // item advances for every child while childIndex advances only past kept ones. Starting at
    // item 5 with children for 5–9 and range 7–9, two children are removed and 7 is returned.
    while (childIndex < layout.getChildCount()) {
      if (!range.contains(item))
      {
        recycleView(layout.getChildAt(childIndex), item);
        layout.removeViewAt(childIndex);
        // first moves up only for removals at the front; removing a middle child leaves it
        // unchanged.
        if (childIndex == 0)
          first++;
      }
      else
      {
        childIndex++;
      }
      item++;
    }
    return first;
  }
  
  public View getCachedView() {
    return takeFirst(this.cachedViews);
  }

  public View getTempView() {
    return takeFirst(this.tempViews);
  }
  
  public void clearAll() {
	    if (this.cachedViews != null) {
	      this.cachedViews.clear();
	    }
	    if (this.tempViews != null)
	      this.tempViews.clear();
	  }
  
  private List<View> addView(View view, List<View> views)
  {
    if (views == null)
      views = new LinkedList();
    views.add(view);
    return views;
  }
  
  // Views of real items go to the item cache, all others to the temporary cache
  private void recycleView(View view, int item)
  {
    int count = this.wheel.getViewAdapter().getCount();
    if (((item >= 0) && (item < count)) || (this.wheel.isCyclic())) {
      // Negative indices are wrapped into range on cyclic wheels: -2 with 10 items becomes 8.
      while (item < 0)
        item += count;
      item %= count;

      this.cachedViews = addView(view, this.cachedViews);
    } else {
      this.tempViews = addView(view, this.tempViews);
    }
  }
  
  private View takeFirst(List<View> views)
  {
    View view = null;
    // Returns null when the list is null or empty.
    if ((views != null) && (views.size() > 0)) {
      view = (View)views.get(0);
      views.remove(0);
    }
    return view;
  }
}
