/*
 * An edit text with a clear icon at its right edge and a drawn bottom line in place of a
 * background. Focus and text changes decide whether the icon shows, which is only while focused
 * with non-empty text. Releasing a touch over the icon area empties the text and drops focus.
 * Focus also switches the line's color and thickness, which onDraw paints along the bottom edge.
 */
package com.bradeno.lbc.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.bradeno.lbc.Resources2;

/**
 * 可清除内容的EditText
 * 
 */
public class ClearEditText extends EditText implements TextWatcher, OnFocusChangeListener {

	/**
	 * Taken from the right compound drawable given in XML, or the built-in clear drawable. It is
	 * kept even while hidden so it can be reattached.
	 */
	private Drawable clearIcon;

	/**
	 * Mirrors the latest focus state so text changes toggle the icon only while editing.
	 */
	private boolean hasFocus;

	private Paint	linePaint;

	private int		lineHeight;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attributeSet, int style) {
		super(context, attributeSet, style);
		initView();
	}

	private void initView() {
		setWillNotDraw(false);
		// Index 2 is the right slot of the left, top, right, bottom compound drawables.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(Resources2.Drawable2.edit_clear);
		}
		// Bounds must be set here because setCompoundDrawables uses the drawable's current bounds
		// rather than its intrinsic size.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);

		// Removing the background leaves the line from onDraw as the only underline.
		setBackgroundResource(0);

		linePaint = new Paint();
		linePaint.setColor(Color.parseColor("#c3c9d5"));
		linePaint.setAntiAlias(true);
		lineHeight = getResources().getDimensionPixelSize(
				Resources2.DimenRes.edit_line_height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The hit test applies only while the icon is showing. The zone lies between the right
			// padding and the total right padding: with width 300, padding 10 and total padding
			// 50, x must be between 250 and 290.
			if (getCompoundDrawables()[2] != null) {
				boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
						&& (event.getX() < (getWidth() - getPaddingRight()));
				if (isInnerWidth) {
					setText("");
					clearFocus();
				}
			}
		}
		// After a clear, the event still reaches the normal edit text handling.
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFocus = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}

		// Focus gives a blue line at the focused thickness; losing focus restores the grey color
		// and normal thickness set in initView.
		linePaint.setColor(hasFocus ? Color.parseColor("#0093ff") : Color
				.parseColor("#c3c9d5"));

		lineHeight = this.hasFocus ? getResources().getDimensionPixelSize(
				Resources2.DimenRes.edit_line_height_focused) : getResources()
				.getDimensionPixelSize(Resources2.DimenRes.edit_line_height);

		postInvalidate();

	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// Left, top and bottom drawables are passed back unchanged, so only the right slot is
		// toggled.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (hasFocus) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * 设置晃动动画
	 */
	public void shake() {
		this.setAnimation(createShakeAnimation(5));
	}

	/**
	 * 晃动动画
	 * 
	 * @param counts
	 *            1秒钟内晃动多少下
	 */
	public static Animation createShakeAnimation(int counts) {
		// Moves up to 10px to the right and back. The cycle interpolator repeats that counts times
		// over the 1000ms duration; shake uses 5.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The line is a filled rectangle lineHeight pixels tall, flush with the bottom edge and
		// drawn over the text content.
		canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(),
				linePaint);
	}

}
