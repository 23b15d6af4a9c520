/*
 * Builds a bottom dialog of NumberPicker columns each time show is called. The first column lists
 * options1Items; when options2Items is set, a second column lists the children of the first
 * column's value, refilled on every change when linkage is on. Labels come from each item's
 * toString. The stored option1 and option2 pick the starting values and are overwritten on
 * confirm, so the next show starts at the last choice; the listener receives both indexes with 0
 * as the third.
 */
package com.bradeno.lujinginsurance.ui.view.addressview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom picker of one column of options, or of two linked columns (the second column lists the
 * children of the option chosen in the first). Confirming reports the chosen indexes.
 */
public class OptionsPickerView<T> {

	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int options2, int options3);
	}

	private final Context context;
	private List<T> options1Items = new ArrayList<T>();
	private List<List<T>> options2Items;
	private boolean linkage;
	private int option1;
	private int option2;
	private boolean cyclic;
	private String title;
	private OnOptionsSelectListener listener;
	private Dialog dialog;

	public OptionsPickerView(Context context) {
		this.context = context;
	}

	public void setPicker(List<T> options1Items) {
		setPicker(options1Items, null, false);
	}

	public void setPicker(List<T> options1Items, List<List<T>> options2Items, boolean linkage) {
		// A null list becomes empty, which makes show return without opening anything.
		this.options1Items = options1Items == null ? new ArrayList<T>() : options1Items;
		this.options2Items = options2Items;
		this.linkage = linkage;
	}

	public void setSelectOptions(int option1) {
		this.option1 = option1;
	}

	public void setSelectOptions(int option1, int option2) {
		this.option1 = option1;
		this.option2 = option2;
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
		this.listener = listener;
	}

	public void show() {
		// A NumberPicker needs at least one value, so with no first-column items no dialog is
		// built.
		if (options1Items.isEmpty()) {
			return;
		}
		dialog = new Dialog(context);
		// The window feature must be requested before setContentView below.
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		Button cancel = new Button(context);
		cancel.setText("取消");
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setGravity(Gravity.CENTER);
		Button submit = new Button(context);
		submit.setText("确定");
		bar.addView(cancel);
		bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(submit);
		root.addView(bar);

		LinearLayout wheels = new LinearLayout(context);
		// A stored index outside the list, such as 5 for three items, falls back to 0.
		final NumberPicker first = column(options1Items, clamp(option1, options1Items.size()));
		wheels.addView(first, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		final NumberPicker second = options2Items == null ? null : new NumberPicker(context);
		if (second != null) {
			// Starts the second column at option2 among the children of the first column's
			// starting value.
			fillChildren(second, first.getValue(), option2);
			wheels.addView(second, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			if (linkage) {
				first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
					@Override
					public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
						// The children change with the parent, so the second column restarts at
						// index 0.
						fillChildren(second, newVal, 0);
					}
				});
			}
		}
		root.addView(wheels);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				option1 = first.getValue();
				// Without a second column, option2 is reported as 0.
				option2 = second == null ? 0 : second.getValue();
				dialog.dismiss();
				if (listener != null) {
					listener.onOptionsSelect(option1, option2, 0);
				}
			}
		});
		dialog.setContentView(root);
		if (dialog.getWindow() != null) {
			dialog.getWindow().setGravity(Gravity.BOTTOM);
		}
		dialog.show();
	}

	private NumberPicker column(List<T> items, int value) {
		NumberPicker picker = new NumberPicker(context);
		fill(picker, items, value);
		return picker;
	}

	private void fillChildren(NumberPicker picker, int parent, int value) {
		// A parent index past the end of options2Items, or a null or empty child list, becomes one
		// blank entry so the column keeps a valid one-value range.
		List<T> children = parent < options2Items.size() ? options2Items.get(parent) : null;
		if (children == null || children.isEmpty()) {
			children = new ArrayList<T>();
			children.add(null);
		}
		fill(picker, children, clamp(value, children.size()));
	}

	private void fill(NumberPicker picker, List<T> items, int value) {
		String[] labels = new String[items.size()];
		for (int i = 0; i < labels.length; i++) {
			T item = items.get(i);
			labels[i] = item == null ? "" : item.toString();
		}
		// The old labels are cleared before the range changes, since the old labels array may not
		// cover the new range.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(labels.length - 1);
		picker.setDisplayedValues(labels);
		picker.setValue(value);
		picker.setWrapSelectorWheel(cyclic);
		// Blocking descendant focus keeps the picker's inner text field from taking focus and
		// opening the keyboard.
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
	}

	private static int clamp(int value, int size) {
		// Any index outside 0 to size - 1 becomes 0; e.g. clamp(-1, 4) is 0 and clamp(2, 4) is 2.
		return value < 0 || value >= size ? 0 : value;
	}
}
