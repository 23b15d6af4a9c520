/*
 * A small popup with two text views whose layout depends on the constructor. One layout makes the
 * whole complaint area a single clickable target. The other, a double layout, gives each text view
 * its own listener. Callers can then change the two labels with setFirstText and setSecondText.
 */
package com.bradeno.tradedriver.trade.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import tf56.tradedriver.test.R;

public class WaybillComplaintPopup extends PopupWindow {
    private View contentView;

    private LinearLayout complaintLayout;
    private TextView firstText;
    private TextView secondText;

    /**
     * The single-action form. The listener goes on the enclosing layout, so a tap anywhere in it
     * triggers the action.
     */
    public WaybillComplaintPopup(Activity context,View.OnClickListener onClickListener,int width, int height) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_waybill_complaint, null);
        complaintLayout = (LinearLayout) contentView.findViewById(R.id.tv_waybillcomplaint);
        firstText = (TextView) contentView.findViewById(R.id.tv_waybillcomplaint_txt1);
        secondText = (TextView) contentView.findViewById(R.id.tv_waybillcomplaint_txt2);

        setContentView(contentView);

        // A null listener leaves the popup with no click handling. Size and background are still
        // set.
        if(onClickListener  != null){
            complaintLayout.setOnClickListener(onClickListener);
        }
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * The two-action form. It inflates a different layout that must hold the same three ids, and
     * gives each text its own handler.
     */
    public WaybillComplaintPopup(Activity context,View.OnClickListener onClickListener,View.OnClickListener closeOnClickListener,int width, int height) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_waybill_complaint_double, null);
        complaintLayout = (LinearLayout) contentView.findViewById(R.id.tv_waybillcomplaint);
        firstText = (TextView) contentView.findViewById(R.id.tv_waybillcomplaint_txt1);
        secondText = (TextView) contentView.findViewById(R.id.tv_waybillcomplaint_txt2);

        setContentView(contentView);

        // Each listener is checked on its own, so either action may be left out.
        if(onClickListener  != null){
            firstText.setOnClickListener(onClickListener);
        }
        if(closeOnClickListener  != null){
            secondText.setOnClickListener(closeOnClickListener);
        }
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Works with either constructor, because both look up the same two text view ids.
     */
    public void setFirstText(String text){
        firstText.setText(text);
    }

    public void setSecondText(String text){
        secondText.setText(text);
    }

}
