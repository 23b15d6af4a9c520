/*
 * A row for a signed goods entry showing a header image, address, goods info, sign status and
 * time; each setter writes straight to one child view inflated from view_signed_goods.
 */
package com.bradeno.tradedriver.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tf56.tradedriver.test.R;

public class SignedGoodsView extends LinearLayout {
    private Context context;
    private ImageView headerImage;
    private TextView addressView;
    private TextView goodsInfoView;
    private TextView signStatusView;
    private TextView timeView;

    /**
     * Does not inflate the layout, so every child field stays null. The setters need those
     * children, which only the attribute constructor used by XML inflation creates.
     */
    public SignedGoodsView(Context context) {
        super(context);
        this.context = context;
    }

    public SignedGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(this.context);
    }

    /**
     * Inflates with this view as parent, then finds the five children by id.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_signed_goods, this);

        headerImage = (ImageView) findViewById(R.id.trade_signedgoods_header);
        addressView = (TextView) findViewById(R.id.trade_signedgoods_address);
        goodsInfoView = (TextView) findViewById(R.id.trade_signedgoods_goodsinfo);
        signStatusView = (TextView) findViewById(R.id.trade_signedgoods_signstatus);
        timeView = (TextView) findViewById(R.id.trade_signedgoods_time);
    }

    public void setHeaderImage(int resId) {
        headerImage.setImageResource(resId);
    }

    public void setAddress(String address) {
        addressView.setText(address);
    }

    public void setGoodsInfo(String info) {
        goodsInfoView.setText(info);
    }

    /**
     * color is a colour value passed to setTextColor, not a resource id.
     */
    public void setSignStatus(String status, int color) {
        signStatusView.setText(status);
        signStatusView.setTextColor(color);
    }

    public void setTime(String time) {
        timeView.setText(time);
    }
}
