/*
 * A compound row for one waybill: it inflates the waybill layout into itself, binds each child
 * view once, and then exposes plain setters that push strings, colours, listeners and visibility
 * into those children. The driver avatar is a Fresco drawee set up as a circle with placeholder
 * and failure images, and its URL is loaded through ImageLoader. Only the two-argument constructor
 * inflates and binds the children. An instance built with the one-argument constructor has no
 * child views bound, so its setters have nothing to act on.
 */
package com.bradeno.tradedriver.trade.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;

import tf56.tradedriver.test.R;

public class WaybillView extends LinearLayout{
    private Context context;
    private RelativeLayout waybillLayout;//外层layout
    private TextView commentText;//评论
    private GenericDraweeHierarchy hierarchy;
    private SimpleDraweeView driverIcon;//车主头像
    private TextView driverNameText;//车主名
    private TextView timeText;
    private TextView monthText;
    private TextView statusText;//运单状态
    private TextView messageFeeText;//任务费
    private TextView sourcePlaceText;//起运地
    private TextView destinationPlaceText;//目的地
    private TextView descriptionText;//货物描述
    private TextView freightFeeText;//车辆运费

    private View freightLayout;
    private TextView middleLineText;//任务费和运费之间的竖线
    /**
     * Stores the context only; no layout is inflated and no child fields are set.
     */
    public WaybillView(Context context) {
        super(context);
        this.context = context;
    }

    public WaybillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // A ViewGroup skips its own onDraw by default; clearing this flag lets draw calls reach
        // this view.
        setWillNotDraw(false);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.waybill_view, this);
        waybillLayout = (RelativeLayout) findViewById(R.id.waybill_relative);
        commentText = (TextView) findViewById(R.id.txt_comment);
        driverIcon = (SimpleDraweeView) findViewById(R.id.civ_dirver_icon);
        // The hierarchy is configured once here, so every later loadDriverIcon call shows the
        // placeholder while loading, the failure image on error, and a circular crop.
        hierarchy = driverIcon.getHierarchy();
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context,R.drawable.driver_icon_placeholder));
        hierarchy.setFailureImage(ContextCompat.getDrawable(context,R.drawable.driver_icon_failure));
        hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
        driverNameText = (TextView) findViewById(R.id.driver_name);
        timeText = (TextView) findViewById(R.id.txt_time);
        monthText = (TextView)findViewById(R.id.tv_month);
        statusText = (TextView) findViewById(R.id.txt_bill_status);
        sourcePlaceText = (TextView) findViewById(R.id.txt_sourceplace);
        destinationPlaceText = (TextView) findViewById(R.id.txt_destinationplace);
        descriptionText = (TextView) findViewById(R.id.txt_descriptions);

        messageFeeText = (TextView) findViewById(R.id.txt_message_fee);
        freightFeeText = (TextView) findViewById(R.id.txt_freight_fee);
        freightLayout = findViewById(R.id.lay_freight);
        middleLineText = (TextView) findViewById(R.id.txt_middle_line);
    }

    /**
     * Takes a drawable resource id, not a colour value.
     */
    public void setCommentBackground(int resID) {
        commentText.setBackgroundResource(resID);
    }

    public void setCommentText(String text) {
        commentText.setText(text);
    }

    /**
     * Expects a resolved colour int, not a colour resource id.
     */
    public void setCommentTextColor(int color) {
        commentText.setTextColor(color);
    }

    public void setDriverName(String name){
    	driverNameText.setText(name);
    }

    /**
     * The middle line is touched only when the freight part is shown. Hiding freight leaves the
     * line's visibility as it was before.
     */
    public void setFreightVisible(boolean show, boolean showMiddle){
        if (show) {
            freightLayout.setVisibility(View.VISIBLE);
            if (showMiddle){
                middleLineText.setVisibility(View.VISIBLE);
            }else{
                middleLineText.setVisibility(View.GONE);
            }
        } else {
            freightLayout.setVisibility(View.GONE);
        }
    }

    public void setStatus(String status){
    	statusText.setText(status);
    }

    public void setSourcePlace(String sourcePlace){
    	sourcePlaceText.setText(sourcePlace);
    }

    public void setDestinationPlace(String desPlace){
    	destinationPlaceText.setText(desPlace);
    }

    public void setDescription(String description){
    	descriptionText.setText(description);
    }

    public void setFreightFee(String freightFee){
    	freightFeeText.setText(freightFee);
    }

    public void setMessageFee(String messageFee){
        messageFeeText.setText(messageFee);
    }

    public void setTime(String time){
    	timeText.setText(time);
    }

    public void setCommentClickListener(View.OnClickListener listener){
    	commentText.setOnClickListener(listener);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden comment gives up its space in the layout.
     */
    public void setCommentVisible(boolean visible){
    	if(visible){
    		commentText.setVisibility(View.VISIBLE);
    	}else{
    		commentText.setVisibility(View.GONE);
    	}

    }
    /**
     * Colours the text from index sub to its end with the highlight colour; for "abcdef" with sub
     * 2, "cdef" is coloured. sub must be between 0 and the text length, and null text returns
     * null.
     */
    private SpannableStringBuilder buildColoredText(Context context, String text, int sub) {
        SpannableStringBuilder ssb = null;
        if (text != null) {
            ssb = new SpannableStringBuilder(text);
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.waybill_highlight_text)), sub,text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * Gives callers the month TextView itself, so they can change properties that have no setter
     * here.
     */
    public TextView getMonthText() {
        return monthText;
    }

    public void setMonthText(String monthText) {
        this.monthText.setText(monthText);
    }

    /**
     * Like the comment toggle, hidden means GONE, so the row closes up the month's space.
     */
    public void setMonthVisible(boolean visable){
        monthText.setVisibility(visable ? VISIBLE : GONE);
    }

    /**
     * The URL and a null third argument are passed to ImageLoader; what appears on a bad URL comes
     * from the failure image set in the constructor.
     */
    public void loadDriverIcon(String icon){
        ImageLoader.getInstance().displayImage(driverIcon,icon,null);
    }
}
