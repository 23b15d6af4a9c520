/*
 * Two-line text block: the constructor inflates a layout into this view and caches its primary and
 * secondary TextViews, and the two setters later write into them, showing the placeholder "无" in
 * place of null or empty text.
 */
package com.bradeno.lbc.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;

public class CoupleDetailDescWidget extends RelativeLayout {
    private TextView primaryView;   //主标题
    private TextView secondaryView; //副标题

    public CoupleDetailDescWidget(Context context) {
        this(context, null);
    }

    public CoupleDetailDescWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoupleDetailDescWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setWillNotDraw(false);
        LayoutInflater.from(context).inflate(Resources2.Layout.widget_couple_detail_desc, this, true);

        primaryView = (TextView) findViewById(Resources2.ColorRes.tv_couple_desc_primary);
        secondaryView = (TextView) findViewById(Resources2.ColorRes.tv_couple_desc_secondary);
    }

    public void setSecondaryText(String text) {
        // TextUtils.isEmpty treats null and "" alike, so both show "无"; a string of only spaces is
        // not empty and is shown as given.
        this.secondaryView.setText(TextUtils.isEmpty(text) ? "无" : text);
    }

    public void setPrimaryText(String text) {
        this.primaryView.setText(TextUtils.isEmpty(text) ? "无" : text);
    }
}
