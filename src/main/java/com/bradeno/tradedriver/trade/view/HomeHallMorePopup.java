/*
 * A drop-down popup menu with five text entries. Each entry gets the click listener the caller
 * passes for it. The constructor inflates the layout, wires the entries and fixes size and touch
 * behaviour. After that, toggle alternates between showing the popup under an anchor view and
 * closing it.
 */
package com.bradeno.tradedriver.trade.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import tf56.tradedriver.test.R;

public class HomeHallMorePopup extends PopupWindow {
    private View contentView;

    private TextView scanText;
    private TextView voiceSearchText;
    private TextView lengthCountText;
    private TextView myWaybillListText;
    private TextView emptyCarText;

    /**
     * Each listener may be null. That entry then stays in the layout with no click handler. Width
     * and height go straight to PopupWindow, so the caller chooses pixel sizes or layout
     * constants.
     */
    public HomeHallMorePopup(Activity context,
                             View.OnClickListener scanListener,
                             View.OnClickListener voiceSearchListener,
                             View.OnClickListener lengthCountListener,
                             View.OnClickListener myWaybillListListener,
                             View.OnClickListener emptyCarListener,
                             int width, int height) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_home_hall_more, null);
        scanText = (TextView) contentView.findViewById(R.id.homehallmore_scan);
        voiceSearchText = (TextView) contentView.findViewById(R.id.homehallmore_voicesearch);
        lengthCountText = (TextView) contentView.findViewById(R.id.homehallmore_lengthcount);
        emptyCarText = (TextView) contentView.findViewById(R.id.homehallmore_emptycar);
        myWaybillListText = (TextView) contentView.findViewById(R.id.homehallmore_mywaybilllist);

        // The content must be set before the size and background calls below, because they
        // configure the window that holds it.
        setContentView(contentView);

        // Each listener is attached only when non-null, so a caller can leave out any of the five
        // actions.
        if (scanListener != null) {
            scanText.setOnClickListener(scanListener);
        }

        if (voiceSearchListener != null) {
            voiceSearchText.setOnClickListener(voiceSearchListener);
        }

        if (lengthCountListener != null) {
            lengthCountText.setOnClickListener(lengthCountListener);
        }

        if (myWaybillListListener != null) {
            myWaybillListText.setOnClickListener(myWaybillListListener);
        }
        if (emptyCarListener != null) {
            emptyCarText.setOnClickListener(emptyCarListener);
        }

        setWidth(width);
        setHeight(height);
        // With a non-null background, focus and outside touch enabled, a tap outside the popup
        // closes it, so no separate close control is needed.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Applies the changed properties to the window if it is already showing. It has no visible
        // effect otherwise.
        update();
    }

    /**
     * Shows the popup below the anchor, shifted by the x and y offsets, or closes it if it is
     * already visible. Repeated calls on the same button open and close the menu.
     */
    public void toggle(View parent, int x, int y) {
        if (!isShowing()) {
            showAsDropDown(parent, x, y);
        } else {
            dismiss();
        }
    }

}
