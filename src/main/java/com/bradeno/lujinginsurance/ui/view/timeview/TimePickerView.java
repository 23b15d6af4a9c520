/*
 * Builds a bottom dialog of NumberPicker columns for year, month, day and hour, plus minute for
 * Type.ALL, starting from the stored calendar. Confirming builds a new Calendar from the column
 * values and clamps the day to the month's length. It stores the result so the next show starts
 * there and passes it to the listener; cancelling leaves the stored time alone.
 */
package com.bradeno.lujinginsurance.ui.view.timeview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom picker of a date and time: year, month, day and hour, and the minute for Type.ALL.
 * Confirming reports the chosen date.
 */
public class TimePickerView {

	public enum Type {
		ALL, YEAR_MONTH_DAY_HOURS
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}

	private final Context context;
	private final Type type;
	private final Calendar calendar = Calendar.getInstance();
	private boolean cyclic;
	private boolean cancelable = true;
	private String title;
	private int titleColor;
	/**
	 * A separate flag is needed because any int, 0 included, is a valid colour; without it the
	 * title keeps its default colour.
	 */
	private boolean hasTitleColor;
	private OnTimeSelectListener listener;

	public TimePickerView(Context context, Type type) {
		this.context = context;
		this.type = type;
	}

	public void setTime(Date date) {
		// A null date means the current time.
		calendar.setTime(date == null ? new Date() : date);
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleColor(int color) {
		this.titleColor = color;
		this.hasTitleColor = true;
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		this.listener = listener;
	}

	public void show() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		// Controls whether back can close the dialog; the cancel button closes it either way.
		dialog.setCancelable(cancelable);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		Button cancel = new Button(context);
		cancel.setText("取消");
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setGravity(Gravity.CENTER);
		if (hasTitleColor) {
			titleView.setTextColor(titleColor);
		}
		Button submit = new Button(context);
		submit.setText("确定");
		bar.addView(cancel);
		bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(submit);
		root.addView(bar);

		LinearLayout wheels = new LinearLayout(context);
		int year = calendar.get(Calendar.YEAR);
		// The year column spans ten years on either side of the stored year.
		final NumberPicker yearPicker = column(wheels, year - 10, year + 10, year);
		// Calendar months count from 0, so the column shows 1 to 12 by adding 1 here and subtracts
		// it again on confirm.
		final NumberPicker monthPicker = column(wheels, 1, 12, calendar.get(Calendar.MONTH) + 1);
		// Every month offers days 1 to 31; the day is fitted to the month only on confirm.
		final NumberPicker dayPicker = column(wheels, 1, 31, calendar.get(Calendar.DAY_OF_MONTH));
		final NumberPicker hourPicker = column(wheels, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
		final NumberPicker minutePicker = type == Type.ALL ? column(wheels, 0, 59, calendar.get(Calendar.MINUTE)) : null;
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
				Calendar chosen = Calendar.getInstance();
				// clear() leaves seconds and milliseconds at zero, so the result holds whole
				// minutes.
				chosen.clear();
				chosen.set(Calendar.YEAR, yearPicker.getValue());
				chosen.set(Calendar.MONTH, monthPicker.getValue() - 1);
				// Year and month are set first so the maximum is that month's: day 31 in a 30-day
				// month becomes 30, and in February becomes 28 or 29.
				int maxDay = chosen.getActualMaximum(Calendar.DAY_OF_MONTH);
				chosen.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), maxDay));
				chosen.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
				// Type.YEAR_MONTH_DAY_HOURS has no minute column, so the time lands on the hour.
				chosen.set(Calendar.MINUTE, minutePicker == null ? 0 : minutePicker.getValue());
				// The choice is stored so a later show opens at it.
				calendar.setTime(chosen.getTime());
				dialog.dismiss();
				if (listener != null) {
					listener.onTimeSelect(chosen.getTime());
				}
			}
		});
		dialog.setContentView(root);
		if (dialog.getWindow() != null) {
			dialog.getWindow().setGravity(Gravity.BOTTOM);
		}
		dialog.show();
	}

	private NumberPicker column(LinearLayout wheels, int min, int max, int value) {
		NumberPicker picker = new NumberPicker(context);
		picker.setMinValue(min);
		picker.setMaxValue(max);
		picker.setValue(value);
		picker.setWrapSelectorWheel(cyclic);
		// Blocking descendant focus keeps the inner text field from taking focus and opening the
		// keyboard.
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// Columns appear left to right in call order, each with an equal share of the width.
		wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return picker;
	}
}
