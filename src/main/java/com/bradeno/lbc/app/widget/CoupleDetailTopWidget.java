/*
 * Header card for a detail screen: the constructor inflates a layout and caches six child views,
 * after which callers push strings in through the setters and attach behavior through the exposed
 * action button. The amount is built as one spannable string whose prefix part is recolored. The
 * small leading block beside the title is shown or hidden according to whether a title is present.
 */
package com.bradeno.lbc.app.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;

public class CoupleDetailTopWidget extends RelativeLayout {
    private TextView titleView;     //主标题
    private View leadingView;       //主标题前面的块，主标题为空时隐藏
    private TextView subtitleView;  //副标题
    private TextView amountView;    //金额（前缀与金额分两种颜色展示）
    private Button actionButton;
    private TextView footerView;    //底部的提示

    public CoupleDetailTopWidget(Context context) {
        this(context, null);
    }

    public CoupleDetailTopWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoupleDetailTopWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setWillNotDraw(false);
        LayoutInflater.from(context).inflate(Resources2.Layout.widget_couple_detail_top, this, true);

        titleView = (TextView) findViewById(Resources2.ColorRes.tv_couple_top_title);
        leadingView = findViewById(Resources2.ColorRes.view_couple_top_leading);
        subtitleView = (TextView) findViewById(Resources2.ColorRes.tv_couple_top_subtitle);
        amountView = (TextView) findViewById(Resources2.ColorRes.tv_couple_top_amount);
        actionButton = (Button) findViewById(Resources2.ColorRes.btn_couple_top_action);
        footerView = (TextView) findViewById(Resources2.ColorRes.tv_couple_top_footer);
    }

    /**
     * Prefix must be non-null, since its length bounds the color span. For prefix "¥" and amount
     * "20" the text is "¥20", and only index 0 to 1 gets the prefix color; the amount keeps the
     * view's own text color.
     */
    public void setAmount(String prefix, String amount) {
        SpannableString ss = new SpannableString(prefix + amount);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(Resources2.Animation2.couple_amount_prefix)), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        this.amountView.setText(ss);
    }

    public void setTitleAndSubtitle(String title, String subtitle) {
        // Only the leading block's visibility follows the title; the title view itself is still
        // set even when the title is empty.
        if (TextUtils.isEmpty(title)) {
            leadingView.setVisibility(View.GONE);
        } else {
            leadingView.setVisibility(View.VISIBLE);
        }
        this.titleView.setText(title);
        this.subtitleView.setText(subtitle);
    }

    public void setSubtitle(String subtitle) {
        this.subtitleView.setText(subtitle);
    }

    public void setFooter(String footer) {
        this.footerView.setText(footer);
    }

    public Button getActionButton() {
        return actionButton;
    }
}
