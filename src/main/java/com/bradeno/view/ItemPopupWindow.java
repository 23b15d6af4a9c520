package com.bradeno.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.view.ViewResources.DrawableRes;
import com.bradeno.view.ViewResources.StyleRes2;

/**
 * class for showing list of selectable items
 * 
 *
 */
@NBSInstrumented
public class ItemPopupWindow extends PopupWindow implements View.OnClickListener {
	// items array
	private String[] items = new String[0];
	private Context context;
	private DisplayMetrics screenMetrics;
	private boolean arrowOnBottom;
	private int popupWidth;
	private int popupHeight;
	private int offsetX;
	private int offsetY;
	private int arrowMargin;
	private ItemSelectListener listener;
	private boolean alignWithAnchor;
	private View anchorView;
	
	/**
	 * callback interface
	 */
	public interface ItemSelectListener {
		public void onItemSelected(int index, String item);
	}
	
	/**
	 * constructor
	 * 
	 * @param context context
	 * @param items items array
	 * @param anchor anchor view
	 * @param listener item click listener
	 * @param alignWithAnchor should align with anchor
	 */
	public ItemPopupWindow(Context context, String[] items,
			View anchor,
			ItemSelectListener listener, 
			boolean alignWithAnchor) {
		super(context);
		
		// A null array keeps the empty default, so the row gets no item views and the popup is 0px
		// wide.
		if (items != null) {
			this.items = items;
		}
		this.context = context;
		this.listener = listener;
		this.alignWithAnchor = alignWithAnchor;
		this.screenMetrics = context.getResources().getDisplayMetrics();
		
		// width is 70dp per item, at most the screen width
		float density = this.screenMetrics.density;
		// Width is 70dp per item, e.g. 3 items at density 2 give 3 * 140 = 420px, then capped at
		// the screen width. No items gives width 0.
		this.popupWidth = this.items.length * (int) (70 * density);
		this.popupWidth = Math.min(this.popupWidth, this.screenMetrics.widthPixels);
		
		// height is 30dp
		Resources res = context.getResources();
		this.popupHeight = (int)(30 * res.getDisplayMetrics().density);
		
		// compute layout position
		this.anchorView = anchor;
		// This must run before buildLayout(), which reads arrowOnBottom for child order and
		// arrowMargin for the arrow's left margin. The anchor must already be assigned.
		this.computePosition();
		
		// create layout
		View layout = this.buildLayout();
		this.setContentView(layout);
		this.setWidth(this.popupWidth);
		// The window is twice the row height so the arrow view fits above or below the row.
		this.setHeight(this.popupHeight * 2);
		// A background is set so outside touches can dismiss the popup. Transparent keeps only the
		// row's own background visible.
		this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(StyleRes2.itemPopupAnimation);
	}

	/**
	 * constructor
	 * 
	 * @param context context
	 * @param items items
	 * @param anchor anchor view
	 * @param listener item click listener
	 */
	public ItemPopupWindow(Context context, 
			String[] items,
			View anchor,
			ItemSelectListener listener) {
		this(context, items, anchor, listener, true);
	}
	
	/**
	 * build layout view
	 * 
	 * @return view
	 */
	private View buildLayout() {
		LinearLayout layout = new LinearLayout(this.context);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		
		// create arrow and items view
		if (this.arrowOnBottom) {
			layout.addView(this.buildArrowView());
			layout.addView(this.buildItemRow());
		} else {
			layout.addView(this.buildItemRow());
			layout.addView(this.buildArrowView());
		}
		
		return layout;
	}

	
	/**
	 * build item row view
	 * 
	 * @return view
	 */
	@SuppressWarnings("deprecation")
	private View buildItemRow() {
		LinearLayout layout = new LinearLayout(this.context);
		layout.setLayoutParams(new ViewGroup.LayoutParams(this.popupWidth, 
				this.popupHeight));
		layout.setBackgroundResource(DrawableRes.itemPopupBackground);
		
		// create LayoutParams for item
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.MATCH_PARENT);
		// Zero width with weight 1 splits the row width equally among the items.
		itemParams.weight = 1.0f;
		
		// create item views
		for (int i = 0; i < this.items.length; i++) {
			TextView item = new TextView(this.context);
			item.setTextColor(android.graphics.Color.WHITE);
			item.setText(this.items[i]);
			item.setTextSize(12);
			item.setGravity(Gravity.CENTER);
			item.setLayoutParams(itemParams);
			// The tag carries the item index that onClick reads back.
			item.setTag(i);

			item.setOnClickListener(this);
			layout.addView(item);
		}
		
		// dividers are only supported from API 11
		if (Build.VERSION.SDK_INT >= 11) {
			layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
			layout.setDividerDrawable(this.buildDividerDrawable());
		} 
		
		return layout;
	}
	
	
	/**
	 * build arrow view
	 * 
	 * @return view
	 */
	private View buildArrowView() {
		ImageView dis = new ImageView(this.context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = this.arrowMargin; 
		
		dis.setLayoutParams(params);
		dis.setImageResource(arrowOnBottom ? 
				DrawableRes.itemPopupArrowUp : DrawableRes.itemPopupArrowDown);
		
		return dis;
	}
	
	
	/**
	 * build divider drawable
	 * 
	 * @return drawable
	 */
	private Drawable buildDividerDrawable() {
		GradientDrawable drawable = new GradientDrawable();;
		// 1px wide; the -1 height gives no intrinsic height, so the divider is stretched to the
		// row height.
		drawable.setSize(1, ViewGroup.LayoutParams.MATCH_PARENT);
		drawable.setColor(android.graphics.Color.parseColor("#efefef"));
		
		return drawable;
	}
	
	
	/**
	 * show at position
	 */
	public void show() {
		// No horizontal gravity is given, so offsetX is measured from the screen centre. With
		// BOTTOM, offsetY counts up from the screen bottom; with TOP, it counts down from the top.
		this.showAtLocation(this.anchorView, 
				this.arrowOnBottom ? Gravity.BOTTOM : Gravity.TOP,
				this.offsetX, 
				this.offsetY);
	}
	
	
	/**
	 * determine position is near top of the screen
	 * 
	 * @param anchorY
	 * @return near top or not
	 */
	private boolean isNearTop(int anchorY) {
		// For example, with 60px rows, an anchor whose top is under 150px counts as near the top.
		return anchorY < this.popupHeight * 5 / 2;
	}
	
	
	/**
	 * compute the offset
	 */
	private void computePosition() {
		int screenWidth = this.screenMetrics.widthPixels;
		int screenHeight = this.screenMetrics.heightPixels;
		
		// current anchor position on screen
		final int[] anchorLocation = new int[2];
		// The anchor must be laid out already; otherwise its location and width read as zero.
		this.anchorView.getLocationOnScreen(anchorLocation);
		int anchorX = anchorLocation[0];
		int anchorY = anchorLocation[1];
		
		// Unaligned: the popup is centred horizontally, the arrow sits at the popup's middle, and
		// the popup is placed one row height above the anchor's top.
		if (!this.alignWithAnchor) {
			this.arrowMargin = this.popupWidth / 2;
			this.offsetX = 0;
			this.offsetY = anchorY - this.popupHeight;
			this.arrowOnBottom = false;
			
			return;
		}
		
		// determine arrow location
		this.arrowOnBottom = this.isNearTop(anchorY);
		
		// by default place at center of screen
		int anchorWidth = this.anchorView.getWidth();
		
		// popup should appear regarding to the arrow position
		if (this.arrowOnBottom) {
			// bottom position, should place the popup below anchor
			this.offsetY = screenHeight - anchorY -
					this.anchorView.getHeight() - 
					this.popupHeight * 5 / 2;
		} else {
			// top position, should place the popup above anchor
			this.offsetY = anchorY - this.popupHeight * 3 / 2; 
		}
		
		// compute x offset
		int xSpace = (screenWidth - this.popupWidth) / 2;
		
		// When 20px or less is left on each side, offsetX keeps its default 0 and the popup stays
		// centred.
		if (xSpace > 20) {
			// shift to right place, should be anchor's center position
			// it's relative to screen center
			this.offsetX = anchorWidth / 2 + anchorX - screenWidth / 2;
			
			if (xSpace < Math.abs(this.offsetX)) {
				// This clamps to the side space and keeps the sign, e.g. offsetX -100 with xSpace
				// 40 gives -40. offsetX cannot be 0 here because its magnitude exceeds xSpace.
				this.offsetX = xSpace * Math.abs(this.offsetX) / this.offsetX;
			}
		} 
		
		// compute arrow position to let it point to the right place
		// arrow width
		int paddingWidth = (int)(16 * this.context.getResources().getDisplayMetrics().density);
		
		// This is the anchor centre's x inside the popup, minus half the 16dp arrow. Example:
		// screen 1080, popup 420, anchor centre 900, density 2. offsetX is clamped to 330, so the
		// popup's left edge is 660 and the margin is 900 - 660 - 16 = 224.
		this.arrowMargin=anchorX+anchorWidth/2-this.offsetX-screenWidth/2+this.popupWidth/2-paddingWidth/2;
		// Margins too close to either popup edge are moved inward by one arrow width.
		if(this.arrowMargin>this.popupWidth-paddingWidth){
			this.arrowMargin=this.arrowMargin-paddingWidth;
		}
		if(this.arrowMargin<paddingWidth){
			this.arrowMargin=this.arrowMargin+paddingWidth;
		}
		
		
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The tag is the Integer set in buildItemRow, so its string form parses back to the index.
		int which = Integer.valueOf(v.getTag().toString());
		
		if (this.listener != null) {
			this.listener.onItemSelected(which, this.items[which]);
		}
		
		// The popup closes on every item click, after the listener has run.
		this.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
