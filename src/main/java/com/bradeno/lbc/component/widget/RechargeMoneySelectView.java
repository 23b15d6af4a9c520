/*
 * Builds a two-row grid of recharge amount choices: five fixed amounts plus one free-entry field.
 * The constructor inflates the container and calls buildAmountViews, which fills both rows from
 * the option list made by buildAmountOptions. Each fixed amount gets a RechargeMoneyClickListener
 * with its index and the option list. The input field gets an AmountInputWatcher. Both helpers
 * receive this view, so they share amountViews, amountInput and amountListener through it.
 * setInputHighlighted switches the input's background and relies on buildAmountViews having run.
 */
package com.bradeno.lbc.component.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.lbc.Resources2;

import java.util.ArrayList;
import java.util.List;

public class RechargeMoneySelectView extends LinearLayout{

	private LinearLayout firstRow;
	private LinearLayout secondRow;
	private Context hostContext;
	/**
	 * Six cells, indexed the same as the option list. Index 5 holds the TextView of the free-entry
	 * cell, which is hidden.
	 */
	TextView[] amountViews;
	EditText amountInput;
	OnAmountSelectedListener amountListener;

	/**
	 * The other two constructors delegate here, so every instance has built its grid by the time
	 * construction ends.
	 */
	public RechargeMoneySelectView(Context mContext, AttributeSet attrs,
			int defStyle) {
		super(mContext, attrs, defStyle);
		hostContext = mContext;
		LayoutInflater.from(mContext).inflate(Resources2.Layout.rechargeMoneySelectView, this, true);
		firstRow = (LinearLayout) findViewById(Resources2.ColorRes.amountFirstRow);
		secondRow = (LinearLayout) findViewById(Resources2.ColorRes.amountSecondRow);
		buildAmountViews();
	}

	public void setOnAmountSelectedListener(OnAmountSelectedListener listener) {
		amountListener = listener;
	}

	public RechargeMoneySelectView(Context mContext) {
		this(mContext, null);
	}

	public RechargeMoneySelectView(Context mContext, AttributeSet attrs) {
		this(mContext, attrs, 0);
	}

	/**
	 * 金额选择监听接口
	 * 
	 */
	public interface OnAmountSelectedListener {
		public void onAmountSelected(String amount);
	}

	public void setInputHighlighted(boolean isHighlighted) {
		if (isHighlighted) {
			// setBackground exists only from API 16, so older devices use the deprecated
			// setBackgroundDrawable to get the same result.
			if (Build.VERSION.SDK_INT < 16) {
				amountInput.setBackgroundDrawable(getResources().getDrawable(
						Resources2.Drawable2.amountInputHighlighted));
			} else {
				amountInput
						.setBackground(getResources().getDrawable(
								Resources2.Drawable2.amountInputHighlighted));
			}
		} else {
			if (Build.VERSION.SDK_INT < 16) {
				amountInput.setBackgroundDrawable(getResources().getDrawable(
						Resources2.Drawable2.amountInputNormal));
			} else {
				amountInput.setBackground(getResources().getDrawable(
						Resources2.Drawable2.amountInputNormal));
			}
		}
	}

	// 构造金额选项布局
	private void buildAmountViews() {
		amountViews = new TextView[6];
		List<AmountOption> options = buildAmountOptions();
		// 获取当前设备宽度
		float screenWidth = getResources().getDisplayMetrics().widthPixels;
		// 控件宽，内距左右
		int paddingwidth = DensityUtils.dp2px(hostContext, 48);
		int margin = DensityUtils.dp2px(hostContext, 6);
		// Each cell takes a third of the screen width minus 48 dp. For example, 1080 px wide at
		// density 3 gives (1080 - 144) / 3 = 312 px.
		int itemWidth = (int) ((screenWidth - paddingwidth) / 3);
		LayoutParams params = new LayoutParams(itemWidth,
				LayoutParams.WRAP_CONTENT);
		// One LayoutParams instance is shared by all six cells, each with 6 dp side margins.
		params.setMargins(margin, 0, margin, 0);
		for (int i = 0; i < 6; i++) {
			// The cell is inflated with no parent, so it gets its size only from the params set on
			// the next line.
			View selectAmount = (View) LayoutInflater.from(hostContext)
					.inflate(Resources2.Layout.rechargeMoneyItem, null);
			selectAmount.setLayoutParams(params);
			// Indices 0 to 2 go in the first row and 3 to 5 in the second.
			if (i < 3) {
				firstRow.addView(selectAmount);
			} else {
				secondRow.addView(selectAmount);
			}
			amountViews[i] = (TextView) selectAmount
					.findViewById(Resources2.ColorRes.amountText);
			// The first five cells show fixed amounts. The sixth hides its text and shows the
			// EditText for a typed amount.
			if (i < 5) {
				amountViews[i].setVisibility(View.VISIBLE);
				amountViews[i].setText(options.get(i).getLabel());
				amountViews[i].setOnClickListener(new RechargeMoneyClickListener(this, i, options)); 
			} else {
				amountInput = (EditText) selectAmount
						.findViewById(Resources2.ColorRes.amountInput);
				amountViews[i].setVisibility(View.GONE);
				amountInput.setVisibility(View.VISIBLE);
				amountInput.addTextChangedListener(new AmountInputWatcher(this));
			}
		}
	}

	/**
	 * 构造金额选项
	 * 
	 * @return 金额选项列表
	 */
	private List<AmountOption> buildAmountOptions() {
		// The sixth entry has an empty amount and label, so the list stays index-aligned with the
		// six cells. Its label is never shown because that cell shows the input field.
		List<AmountOption> sourceList = new ArrayList<AmountOption>();
		AmountOption amountOption = new AmountOption();
		amountOption.setAmount("500");
		amountOption.setLabel("500元");
		sourceList.add(amountOption);

		amountOption = new AmountOption();
		amountOption.setAmount("1000");
		amountOption.setLabel("1000元");
		sourceList.add(amountOption);

		amountOption = new AmountOption();
		amountOption.setAmount("2000");
		amountOption.setLabel("2000元");
		sourceList.add(amountOption);

		amountOption = new AmountOption();
		amountOption.setAmount("5000");
		amountOption.setLabel("5000元");
		sourceList.add(amountOption);

		amountOption = new AmountOption();
		amountOption.setAmount("10000");
		amountOption.setLabel("10000元");
		sourceList.add(amountOption);
		amountOption = new AmountOption();
		amountOption.setAmount("");
		amountOption.setLabel("");
		sourceList.add(amountOption);
		return sourceList;
	}

	/**
	 * 金额选项实体类
	 * 
	 */
	public class AmountOption {
		private String label;
		private String amount;
		private boolean selected;

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}
	}
	
}
