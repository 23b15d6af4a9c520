/*
 * Builds and shows a single-choice list dialog from a title, an optional header and a list of
 * items, and reports selection, cancel and dismiss to one ListPickerListener. The setters only
 * store values that show() reads, so they must be called before it, and each call to show()
 * inflates a new dialog. Three helper listener classes read the package-private items and listener
 * fields when their callbacks fire, so those fields must stay valid while the dialog is open.
 */
package com.bradeno.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.view.ListPickerAdapters.PickerAdapter;
import com.bradeno.view.ViewResources.IdRes;
import com.bradeno.view.ViewResources.LayoutRes;
import com.bradeno.view.ViewResources.StyleRes2;

import java.util.List;

/**
 * class for list picker dialog
 * 
 *
 */
public class ListPickerDialog {
	private Context context;
	private String title;
	private String header;
	private boolean checkable;
	/**
	 * Package-private so ListPickerItemClickListener can read the item at a clicked position; null
	 * until setHeaderAndItems is called.
	 */
	List<ListItem> items;
	/**
	 * Read at callback time by the cancel, dismiss and item-click listeners, each of which checks
	 * it for null.
	 */
	ListPickerDialog.ListPickerListener listener;
	
	/**
	 * interface for callback
	 */
	public interface ListPickerListener {
		public void onItemSelected(int which, ListItem item);
		public void onCancelled();
		public void onDismissed();
	}
	
	/**
	 * constructor
	 * 
	 * @param context context
	 */
	public ListPickerDialog(Context context) {
		this.context = context;
	}
	
	/**
	 * set title
	 * 
	 * @param title title
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	
	/**
	 * set header and items
	 * 
	 * @param header header string
	 * @param items items
	 */
	public void setHeaderAndItems(String header, List<ListItem> items) {
		this.header = header;
		this.items = items;
	}
	
	
	/**
	 * set listener
	 * 
	 * @param listener listener
	 */
	public void setListener(ListPickerDialog.ListPickerListener listener) {
		this.listener = listener;
	}
	
	/**
	 * display
	 */
	public void show() {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		
		// create dialog view
		View layout = inflater.inflate(LayoutRes.listPickerDialog, null);
		// Back press and outside touch both cancel the dialog, which fires onCancelled and then
		// onDismissed through the two listeners.
		final Dialog dialog = new Dialog(this.context, StyleRes2.listPickerDialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new ListPickerCancelListener(this));
		dialog.setOnDismissListener(new ListPickerDismissListener(this));
		
		dialog.setContentView(layout);
		dialog.show();
		
		// set title
		TextView titleLabel = (TextView)layout.findViewById(IdRes.listPickerTitle);
		titleLabel.setText(this.title);
		// An empty or null title hides both the label and its underline, and also turns off header
		// dividers in the list.
		titleLabel.setVisibility(TextUtils.isEmpty(this.title) ? View.GONE : View.VISIBLE);
		
		View line = layout.findViewById(IdRes.listPickerTitleLine);
		line.setVisibility(TextUtils.isEmpty(this.title) ? View.GONE : View.VISIBLE);
		
		// create list view
		ListView list = (ListView)layout.findViewById(IdRes.listPickerList);
		list.setHeaderDividersEnabled(!TextUtils.isEmpty(this.title));
		
		// The adapter gets the same items list that the click listener later indexes by position,
		// plus the header text and the checkable flag.
		PickerAdapter adapter = new PickerAdapter(this.context, this.items, this.header, this.checkable);
		list.setAdapter(adapter);
		// Picking an item reports it and then dismisses the dialog, so onDismissed follows
		// onItemSelected.
		list.setOnItemClickListener(new ListPickerItemClickListener(this, dialog));
	}
	
	/**
	 * is checkable or not
	 * 
	 * @param checkable checkable or not
	 */
	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}
}
