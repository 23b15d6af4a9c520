/*
 * Keeps an ordered list of titled items, each tagged with a caller-chosen int type. On show it
 * builds a fresh 130 dp wide PopupWindow of text rows dropped below the anchor. A row tap
 * dismisses the window and passes the anchor, the item and its index in insertion order to the
 * listener.
 */
package com.bradeno.lujinginsurance.ui.view.popupmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu of text items shown under an anchor view. Each item carries the type it was
 * added with; a tap closes the menu and reports the item and its position.
 */
public class PopupMenu {

	public interface OnPopupMenuItemClickListener {
		void onMenuItemClick(View anchor, PopupMenuItem item, int position);
	}

	public static class PopupMenuItem {
		public final String title;
		public final int type;

		PopupMenuItem(String title, int type) {
			this.title = title;
			this.type = type;
		}
	}

	protected final Context context;
	private final List<PopupMenuItem> items = new ArrayList<PopupMenuItem>();
	private OnPopupMenuItemClickListener listener;
	private PopupWindow window;

	public PopupMenu(Context context) {
		this.context = context;
	}

	public void addItem(String title, int type) {
		items.add(new PopupMenuItem(title, type));
	}

	public void setOnItemClickListener(OnPopupMenuItemClickListener listener) {
		this.listener = listener;
	}

	public void show(final View anchor) {
		// With nothing added, the menu never opens.
		if (items.isEmpty()) {
			return;
		}
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (12 * density);
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(Color.WHITE);
		// The window is focusable, so it takes touches and back-key dismissal; the transparent
		// background drawable together with outside-touchable lets taps outside close it.
		window = new PopupWindow(list, (int) (130 * density), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
		for (int i = 0; i < items.size(); i++) {
			final PopupMenuItem item = items.get(i);
			final int position = i;
			TextView row = new TextView(context);
			row.setText(item.title);
			row.setTextColor(Color.rgb(0x33, 0x33, 0x33));
			row.setPadding(padding, padding, padding, padding);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The window is dismissed before the callback, so the menu is gone whatever
					// the listener does.
					window.dismiss();
					if (listener != null) {
						listener.onMenuItemClick(anchor, item, position);
					}
				}
			});
			list.addView(row);
		}
		window.showAsDropDown(anchor);
	}
}
