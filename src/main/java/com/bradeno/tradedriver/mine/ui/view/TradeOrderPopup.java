/*
 * PopupWindow holding the popup_trade_order layout with one clickable trade_order_tv. The
 * constructor fixes the popup's size and dismissal behavior, and toggle opens it as a drop-down
 * below an anchor or closes it when it is already showing.
 */
package com.bradeno.tradedriver.mine.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import tf56.tradedriver.test.R;

public class TradeOrderPopup extends PopupWindow {
   private View contentView;
   private TextView tradeOrderTv;

   public TradeOrderPopup(Activity activity, View.OnClickListener listener, int width, int height) {
      super(activity);
      this.contentView = LayoutInflater.from(activity).inflate(R.layout.popup_trade_order, null);
      this.tradeOrderTv = (TextView)this.contentView.findViewById(R.id.trade_order_tv);
      // With a null listener the text view gets no click handler, and tapping it does nothing.
      if(listener != null) {
         this.tradeOrderTv.setOnClickListener(listener);
      }

      this.setContentView(this.contentView);
      this.setWidth(width);
      this.setHeight(height);
      this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // Focusable plus outside-touchable lets a tap outside the popup, or the back key, dismiss
      // it.
      this.setFocusable(true);
      this.setOutsideTouchable(true);
      this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      this.update();
   }

   public void toggle(View anchor, int xOffset, int yOffset) {
      if(!this.isShowing()) {
         this.showAsDropDown(anchor, xOffset, yOffset);
      } else {
         this.dismiss();
      }
   }
}
