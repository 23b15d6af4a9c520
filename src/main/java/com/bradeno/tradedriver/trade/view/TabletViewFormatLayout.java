/*
 * A row with a left text, an arrow image and a right text inflated from view_tablet_format;
 * setLeftText and setRightText write straight to the two text views.
 */
package com.bradeno.tradedriver.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tf56.tradedriver.test.R;

public class TabletViewFormatLayout extends LinearLayout {

	private TextView leftTextView;
	private Context context;
	private TextView rightTextView;
	private ImageView arrowView;

	/**
	 * Does not inflate, so leftTextView and rightTextView stay null. Both setters need them, and
	 * only the attribute constructor used by XML inflation creates them.
	 */
	public TabletViewFormatLayout(Context context) {
		super(context);
		this.context = context;
	}

	public TabletViewFormatLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates with this as parent, so the layout's views become children of this
		// LinearLayout.
		inflater.inflate(R.layout.view_tablet_format, this);
		leftTextView = (TextView) findViewById(R.id.attentioned_line_lefttext);
		arrowView = (ImageView) findViewById(R.id.attentioned_arrawline);
		rightTextView = (TextView) findViewById(R.id.attentioned_line_righttext);
	}

	/**
	 * 设置左边的文字
	 * 
	 * @param str
	 *            左边字符串
	 */
	public void setLeftText(String str) {
		leftTextView.setText(str);
	}

	/**
	 * 设置右边的文字
	 * 
	 * @param str
	 *            右边的字符串
	 */
	public void setRightText(String str) {
		rightTextView.setText(str);
	}

}
