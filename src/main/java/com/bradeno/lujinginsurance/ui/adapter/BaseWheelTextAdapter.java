package com.bradeno.lujinginsurance.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter of a wheel whose items are texts. Each item view is inflated from itemResource and its
 * text goes into the view itemTextResource (0: the item view itself is the TextView). The current
 * item is drawn at maxTextSize, the others at minTextSize (dip). The text views handed out are
 * kept, so their sizes can be changed when the selection moves.
 */
public abstract class BaseWheelTextAdapter extends BaseAdapter {

	protected final Context context;
	private final int itemResource;
	private int itemTextResource;
	private final int currentItem;
	private final int maxTextSize;
	private final int minTextSize;
	private final ArrayList<View> itemViews = new ArrayList<View>();

	protected BaseWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
			int maxTextSize, int minTextSize) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
		this.currentItem = currentItem;
		this.maxTextSize = maxTextSize;
		this.minTextSize = minTextSize;
	}

	protected abstract CharSequence getItemText(int index);

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public ArrayList<View> getItemViews() {
		return itemViews;
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(itemResource, parent, false);
		}
		TextView textView = (TextView) (itemTextResource == 0 ? view : view.findViewById(itemTextResource));
		if (textView != null) {
			textView.setText(getItemText(index));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, index == currentItem ? maxTextSize : minTextSize);
			if (!itemViews.contains(textView)) {
				itemViews.add(textView);
			}
		}
		return view;
	}
}
