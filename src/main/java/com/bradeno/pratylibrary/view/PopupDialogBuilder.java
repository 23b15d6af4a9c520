/*
 * Builds and shows a generic popup from the dialog_popup layout in a fixed order: construct, call
 * create(), call the setters, then call show(). create() makes the views and the Dialog, and every
 * later setter dereferences them, so calling one before create() throws NullPointerException. The
 * four has* flags record which parts were supplied, and show() turns them into visibility and text
 * sizes through updateButtons. Button clicks go through ConfirmClickListener, CancelClickListener
 * or DismissOnClickListener, which reach back to the package-visible dialog field.
 */
package com.bradeno.pratylibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.pratylibrary.R;

public class PopupDialogBuilder {
	/**
	 * The setters set these flags and updateButtons reads them. Once true, a flag stays true,
	 * except hasTitle, which setContentView clears.
	 */
	private boolean hasTitle = false;
	private boolean hasMessage = false;
	private boolean hasPositive = false;
	private boolean hasNegative = false;
	
	private Context context;
	
	/**
	 * The click listeners in this package call dismiss on this directly. It is null until create()
	 * runs.
	 */
	Dialog dialog;
	private LinearLayout contentLayout;
	
	private TextView titleView;
	private TextView messageView;
	private Button negativeButton;
	private Button positiveButton;
	
	private ViewGroup contentContainer = null;

	public PopupDialogBuilder(Context context){
		this.context = context;
	}
	
	/**
	 * Returns false before create() instead of throwing.
	 */
	public boolean isShowing() {
		return (dialog != null && dialog.isShowing());
	}
	
	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Each optional part starts GONE and becomes visible only in updateButtons. The content width
	 * is 90% of the screen width; for example, a 1080-pixel-wide display gives a 972-pixel content
	 * area.
	 */
	public PopupDialogBuilder create(){
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_popup, null);
		contentLayout = (LinearLayout) view.findViewById(R.id.ll_popup_content);
		
		titleView = (TextView) view.findViewById(R.id.tv_popup_title);
		titleView.setVisibility(View.GONE);
		
		messageView = (TextView) view.findViewById(R.id.tv_popup_message);
		messageView.setVisibility(View.GONE);
		negativeButton = (Button) view.findViewById(R.id.btn_popup_negative);
		negativeButton.setVisibility(View.GONE);
		positiveButton = (Button) view.findViewById(R.id.btn_popup_positive);
		positiveButton.setVisibility(View.GONE);
		
		dialog = new Dialog(context, R.style.PopupDialogStyle);
		dialog.setContentView(view);
		int w = (int)(context.getResources().getDisplayMetrics().widthPixels * 0.9);
		contentLayout.setLayoutParams(new FrameLayout.LayoutParams(w, FrameLayout.LayoutParams.WRAP_CONTENT));
		contentContainer = (ViewGroup) view.findViewById(R.id.fl_popup_custom);
		return this;
	}

	/**
	 * A null or empty title is ignored, and any earlier title stays in place.
	 */
	public PopupDialogBuilder setTitle(String title){
		if (title != null && !"".equals(title)) {
			hasTitle = true;
			titleView.setText(title);
		}
		return this;
	}
	
	/**
	 * A value of 0 is treated as no color and skipped, so fully transparent black cannot be
	 * applied this way.
	 */
	public PopupDialogBuilder setTitleColor(int color) {
		if (color != 0) {
			titleView.setTextColor(color);
		}
		return this;
	}
	
	/**
	 * An empty or null message is ignored, and hasMessage stays as it was.
	 */
	public PopupDialogBuilder setMessage(String message) {
		if (!TextUtils.isEmpty(message)) {
			hasMessage = true;
			messageView.setText(message);
		}
		return this;
	}

	/**
	 * Like setCanceledOnTouchOutside and setOnDismissListener below, this writes straight to the
	 * dialog, so create() must have run first.
	 */
	public PopupDialogBuilder setCancelable(boolean flag) {
		dialog.setCancelable(flag);
		return this;
	}

	public PopupDialogBuilder setCanceledOnTouchOutside(boolean flag) {
		dialog.setCanceledOnTouchOutside(flag);
		return this;
	}

	public PopupDialogBuilder setOnDismissListener(final DialogInterface.OnDismissListener listener) {
		dialog.setOnDismissListener(listener);
		return this;
	}
	
	/**
	 * The button counts as configured when either the text or the listener is non-null. Null or
	 * empty text falls back to the default confirm label. Passing both as null does nothing, which
	 * leaves updateButtons free to add its default dismiss-only button.
	 */
	public PopupDialogBuilder setPositiveButton(String text, final android.view.View.OnClickListener listener) {
		if (text != null || listener != null) {
			hasPositive = true;
			if (text != null && !"".equals(text)) {
				positiveButton.setText(text);
			} else {
				positiveButton.setText("确定");
			}
			positiveButton.setOnClickListener(new ConfirmClickListener(this, listener));
		}
		return this;
	}
	
	/**
	 * Follows the same rules as setPositiveButton, but with the default cancel label. It wires in
	 * CancelClickListener, which also dismisses after the callback.
	 */
	public PopupDialogBuilder setNegativeButton(String text, final android.view.View.OnClickListener listener) {
		if (text != null || listener != null) {
			hasNegative = true;
			if (text != null && !"".equals(text)) {
				negativeButton.setText(text);
			} else {
				negativeButton.setText("取消");
			}
			negativeButton.setOnClickListener(new CancelClickListener(this, listener));
		}
		return this;
	}
	
	/**
	 * Runs on each show(). With a message present, the title size is set again to 18sp; for
	 * example, a title with a message gives an 18sp title and a 14sp message, and a title alone
	 * stays at 16sp. With no button configured, the positive button gets the default label and a
	 * handler that only dismisses.
	 */
	private void updateButtons(){
		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
		if (hasMessage) {
			messageView.setVisibility(View.VISIBLE);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}
		// These four cases cover every combination of the two flags, and exactly one of them
		// applies.
		if (!hasPositive && !hasNegative) {
			positiveButton.setText("确定");
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setOnClickListener(new DismissOnClickListener(this));
		}
		if (hasPositive && hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			negativeButton.setVisibility(View.VISIBLE);
		}
		if (hasPositive && !hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
		}
		if (!hasPositive && hasNegative) {
			negativeButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Clears hasTitle so that updateButtons does not bring the title back. removeAllViews means
	 * only the most recent custom view is kept.
	 */
	public PopupDialogBuilder setContentView(View view){
		hasTitle = false;
		titleView.setVisibility(View.GONE);	// 设置自定义的内容view, 标题也使用自定义.
		contentContainer.setVisibility(View.VISIBLE);
		contentContainer.removeAllViews();
		contentContainer.addView(view);
		return this;
	}

	/**
	 * Visibility and sizes are applied before dialog.show(), so the dialog first appears with its
	 * final layout.
	 */
	public void show(){
		updateButtons();
		dialog.show();
	}
	
}
