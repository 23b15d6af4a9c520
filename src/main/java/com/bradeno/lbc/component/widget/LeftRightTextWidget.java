/*
 * Shows a label and a value side by side. The constructor inflates the layout and applies XML
 * attributes: the text, size and color of each side, the right text's alignment, and the left
 * text's right margin. The setters return the widget so calls can be chained after construction.
 */
package com.bradeno.lbc.component.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;

/**
 * 双列文本组件
 */
public class LeftRightTextWidget extends RelativeLayout{

	//左边文本
	private TextView leftText;
	//右边文本
	private TextView rightText;
	
	public LeftRightTextWidget(Context mContext) {
		this(mContext,null);
	}

	public LeftRightTextWidget(Context mContext,AttributeSet attrs){
		this(mContext, attrs, 0);
	}
	
	public LeftRightTextWidget(Context mContext, AttributeSet attrs,int defStyleAttr) {
		super(mContext, attrs, defStyleAttr);
		// 绑定布局文件
		LayoutInflater.from(mContext).inflate(Resources2.Layout.leftRightTextWidget, this,
				true);
		// 获取控件引用
		leftText=(TextView) findViewById(Resources2.ColorRes.leftText);
		rightText=(TextView) findViewById(Resources2.ColorRes.rightText);
		// 获取自定义属性
		TypedArray typedArray = mContext.obtainStyledAttributes(attrs,
				Resources2.Styleable.LeftRightTextWidget);
		// 文本
		String ltex = typedArray.getString(Resources2.Styleable.LeftRightTextWidget_leftText);
		// Sizes default to 16 and are passed to setTextSize(float), which treats them as sp.
		int ltestex = typedArray.getInt(Resources2.Styleable.LeftRightTextWidget_leftTextSize, 16);
		ColorStateList ltestexColor=typedArray.getColorStateList(Resources2.Styleable.LeftRightTextWidget_leftTextColor);
		String rtext = typedArray.getString(Resources2.Styleable.LeftRightTextWidget_rightText);
		int rtestex = typedArray.getInt(Resources2.Styleable.LeftRightTextWidget_rightTextSize, 16);
		ColorStateList rtextColor=typedArray.getColorStateList(Resources2.Styleable.LeftRightTextWidget_rightTextColor);
		// The attribute defaults to true, which keeps the layout's gravity. Only an explicit false
		// right-aligns the value text.
		boolean rightBoolean=typedArray.getBoolean(Resources2.Styleable.LeftRightTextWidget_rightTextLeftAligned,true);
		// This right margin of the left text is read as a plain integer in dp, default 24.
		int leftMargin=typedArray.getInt(Resources2.Styleable.LeftRightTextWidget_leftTextMarginRight,24);
	    
		typedArray.recycle();
		
		//初始化文本数据
		leftText.setText(ltex);
		leftText.setTextSize(ltestex);
		
		// The cast requires the left text's parent in the inflated layout to be a LinearLayout.
		// Only the right margin is replaced, and the other three margins are kept.
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) leftText.getLayoutParams();
		// Adding 0.5 before truncation rounds to the nearest pixel. For example, 7 dp at density
		// 1.5 gives 10.5 + 0.5 = 11 px.
		int leftpxMargin=(int) (leftMargin*getResources().getDisplayMetrics().density+0.5);
		params.setMargins(params.leftMargin, params.topMargin, leftpxMargin, params.bottomMargin);
		leftText.setLayoutParams(params);
		// A missing color attribute returns null, and the color set in the layout is kept.
		if(ltestexColor!=null){
			leftText.setTextColor(ltestexColor);
		}
		
		rightText.setTextSize(rtestex);
		if(rtextColor!=null){
			rightText.setTextColor(rtextColor);
		}
		rightText.setText(rtext);
		if(!rightBoolean){
			rightText.setGravity(Gravity.RIGHT);
		}
		
	}
	
	public LeftRightTextWidget setLeftText(String sText) {
		leftText.setText(sText);
		return this;
	}
	
	public LeftRightTextWidget setLeftTextRes(int resId) {
		leftText.setText(resId);
		return this;
	}
	
	public LeftRightTextWidget setLeftTextChars(CharSequence chars) {
		leftText.setText(chars);
		return this;
	}
	
	public LeftRightTextWidget setLeftTextColor(int leftColor){
		leftText.setTextColor(leftColor);
		return this;
	}
	
	/**
	 * Sizes passed to these setters are in sp.
	 */
	public LeftRightTextWidget setLeftTextSize(float leftsize){
		leftText.setTextSize(leftsize);
		return this;
	}
	
	public LeftRightTextWidget setRightText(String rText) {
		rightText.setText(rText);
		return this;
	}	
	public LeftRightTextWidget setRightTextRes(int resId) {
		rightText.setText(resId);
		return this;
	}
	
	public LeftRightTextWidget setRightTextChars(CharSequence chars) {
		rightText.setText(chars);
		return this;
	}
	
	public LeftRightTextWidget setRightTextColor(int rightColor){
		rightText.setTextColor(rightColor);
		return this;
	}
	public LeftRightTextWidget setRightTextSize(float rightsize){
		rightText.setTextSize(rightsize);
		return this;
	}
	public LeftRightTextWidget setRightGravity(int gravity){
		rightText.setGravity(gravity);
		return this;
	}
	
}
