/*
 * Compound view that inflates the waybill module layout into itself and offers setters that push
 * text, images, colours, listeners and visibility into its child views. The child views are looked
 * up once in the AttributeSet constructor and kept in fields. Each setter only forwards to its own
 * child, so callers may call them in any order after construction. Pay and pay-info text pass
 * through buildHighlightedText, which colours the tail of the string from a given index.
 * Visibility setters switch between VISIBLE and GONE, so hidden parts also give up their layout
 * space.
 */
package com.bradeno.tradedriver.trade;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.tradedriver.common.util.DensityUtil;
import com.bradeno.tradedriver.common.view.XFlowLayout;
import com.cyvedex.project.uc.R;

public class WaybillView  extends LinearLayout{
	private RelativeLayout waybillLayout;
	private RelativeLayout waybillLayout2;
	private TextView dividerFirst;
	private ImageView lineDivider;
	private Button commentButton;
	private ImageView fangxinIcon;
	private TextView driverName;
	private TextView timeText;
	private TextView fromCityText;
	private TextView fromAreaText;
	private TextView toCityText;
	private TextView toAreaText;
	private TextView payText;
	private TextView contentText;
	private TextView driverName2;
	private ImageView fangxinIcon2;
	private TextView payInfoText;
	private XFlowLayout descriptionsLayout;

	private Context context;
	/**
	 * Inflates nothing and leaves every child-view field null, so the setters work only on
	 * instances made through the AttributeSet constructor, which is the one LayoutInflater uses
	 * for XML.
	 */
	public WaybillView(Context context) {
		super(context);
		this.context = context;
	}
	public WaybillView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// Passing this as root attaches the module's views as children, which is what lets the
		// findViewById calls below find them; a cast throws ClassCastException if an id names a
		// different widget type.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.trade_waybill_module, this);

		waybillLayout = (RelativeLayout)findViewById(R.id.waybill_relative);
		lineDivider = (ImageView)findViewById(R.id.line_divider);
		commentButton = (Button)findViewById(R.id.btn_comment);
		fangxinIcon = (ImageView)findViewById(R.id.fangxin);
		driverName = (TextView)findViewById(R.id.driver_name);
		timeText = (TextView)findViewById(R.id.tv_time);
		fromCityText = (TextView)findViewById(R.id.tv_from_city);
		fromAreaText = (TextView)findViewById(R.id.tv_from_area);
		toCityText = (TextView)findViewById(R.id.tv_to_city);
		toAreaText = (TextView)findViewById(R.id.tv_to_area);
		payText = (TextView)findViewById(R.id.tv_pay);
		payInfoText = (TextView)findViewById(R.id.tv_payinfo);
		contentText = (TextView)findViewById(R.id.tv_content);
		waybillLayout2 = (RelativeLayout)findViewById(R.id.waybill_relative2);
		driverName2 = (TextView)findViewById(R.id.driver_name2);
		fangxinIcon2 = (ImageView)findViewById(R.id.fangxin2);
		dividerFirst = (TextView)findViewById(R.id.waybill_dividerfirst);
		descriptionsLayout = (XFlowLayout) findViewById(R.id.ll_descriptions);
	}
	
	public void setWaybillVisible(boolean visible){
		if (visible) {
			waybillLayout.setVisibility(VISIBLE);
		}
		else{
			waybillLayout.setVisibility(GONE);
		}
	}
	public void setSecondWaybillVisible(boolean visible){
		if (visible) {
			waybillLayout2.setVisibility(VISIBLE);
		}
		else{
			waybillLayout2.setVisibility(GONE);
		}
		
	}
	public void setSecondWaybillBackground(int id){
		waybillLayout2.setBackgroundResource(id);
	}
	public void setDividerImageResource(int id){
		lineDivider.setImageResource(id);
	}
	public void setCommentBackgroundResource(int id){
		commentButton.setBackgroundResource(id);
	}
	public void setCommentText(String text){
		commentButton.setText(text);
	}
	public void setCommentTextColor(int color){
		commentButton.setTextColor(color);
	}
	public void setDriverName(String name){
		driverName.setText(name);
	}
	public void setDriverNameIcon(Drawable drawable) {
		// setCompoundDrawables needs bounds already set on the drawable, so a 16dp square is
		// applied first. The bounds go onto the passed drawable itself, so a drawable shared with
		// other views gets them too, and a null drawable throws here.
		drawable.setBounds(0, 0, DensityUtil.dpToPx(context, 16.0F), DensityUtil.dpToPx(context, 16.0F));
		driverName.setCompoundDrawables(null, null, drawable, null);
	}
	public void setFangxinResource(int id){
		fangxinIcon.setImageResource(id);
	}
	public void setSecondDriverName(String name){
		driverName2.setText(name);
	}
	public void setSecondFangxinResource(int id){
		fangxinIcon2.setImageResource(id);
	}
	public void setFromCityText(String text){
		fromCityText.setText(text);
	}
	public void setFromAreaText(String text){
		fromAreaText.setText(text);
	}
	public void setToCityText(String text){
		toCityText.setText(text);
	}
	public void setToAreaText(String text){
		toAreaText.setText(text);
	}
	/**
	 * start is the index where the highlight colour begins; for example, text "Fare 300" with
	 * start 5 colours "300" (indices 5 to 8).
	 */
	public void setPayText(String text,int start){
		payText.setText(buildHighlightedText(context, text, start));
	}
	/**
	 * The text is set even when visible is false, so showing the view later displays it without
	 * another call.
	 */
	public void setPayInfoText(String text,boolean visible,int start){
		payInfoText.setText(buildHighlightedText(context, text, start));
		if (visible) {
			payInfoText.setVisibility(VISIBLE);
		}
		else{
			payInfoText.setVisibility(GONE);
		}
	}
	public void setContentText(String text,boolean singleline){
		contentText.setText(text);
		if (singleline) {
			contentText.setSingleLine(true);
		}else
		{
			contentText.setSingleLine(false);
		}
	}
	public void setTimeText(String text){
		timeText.setText(text);
	}
	public void setTimeVisible(boolean visible){
		if (visible) {
			timeText.setVisibility(VISIBLE);
		}else{
			timeText.setVisibility(GONE);
		}
	}
	public void setCommentClickListener(View.OnClickListener listener){
		commentButton.setOnClickListener(listener);
	}
	public void setCommentVisible(boolean visible){
		if (visible) {
			commentButton.setVisibility(VISIBLE);
		}else{
			commentButton.setVisibility(GONE);
		}
	}
	public void setFangxinVisible(boolean visible){
		if (visible) {
			fangxinIcon.setVisibility(VISIBLE);
		}else{
			fangxinIcon.setVisibility(GONE);
		}
	}
	public void setDividerFirstVisible(boolean visible){
		if(visible){
			dividerFirst.setVisibility(VISIBLE);
		}else{
			dividerFirst.setVisibility(GONE);
		}
	}
	/**
	 * Returns null for null text, which setText shows as empty. Otherwise the colour span runs
	 * from span to the end; a span below zero or past the length makes setSpan throw.
	 * EXCLUSIVE_EXCLUSIVE keeps characters inserted at either edge uncoloured.
	 */
	private SpannableStringBuilder buildHighlightedText(Context context,String fulltext,int span) {  
        SpannableStringBuilder builder = null;  
        if (fulltext != null) {  
            builder = new SpannableStringBuilder(fulltext);  
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.waybilllist_label_content)), 
            		span, fulltext.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
        }  
        return builder;  
    }
	/**
	 * 显示说明layout
	 * @param visible
	 */
	public void setDescriptionsVisible(boolean visible){
		if (visible) {
			descriptionsLayout.setVisibility(VISIBLE);
		}
		else{
			descriptionsLayout.setVisibility(GONE);
		}
	}
	/**
	 * 显示内容layout
	 * @param visible
	 */
	public void setContentTextAndVisibility(String text,boolean singleline,boolean visible){
		// Same text and single-line handling as setContentText, plus the visibility switch; hidden
		// text is still updated, so a later show needs no second call.
		contentText.setText(text);
		if (singleline) {
			contentText.setSingleLine(true);
		}else
		{
			contentText.setSingleLine(false);
		}
		if (visible) {
			contentText.setVisibility(VISIBLE);
		}else{
			contentText.setVisibility(GONE);
		}
	}
	/**
	 * 获得说明layout
	 * @return
	 */
	public XFlowLayout getDescriptionsLayout(){
		// Hands out the flow layout itself, so callers can add or clear description children
		// directly and the changes show in this view.
		return descriptionsLayout;
	}
}
