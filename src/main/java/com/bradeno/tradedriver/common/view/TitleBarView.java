/*
 * Declares the title-bar operations a screen can expose, so callers can set the title, the buttons
 * and their click handlers without touching the bar's views. TitleBarController implements them
 * over a top bar view.
 */
package com.bradeno.tradedriver.common.view;

import android.view.View;

/**
 * The title-bar setters a screen offers: title, left (back) and right button.
 */
public interface TitleBarView {

    void setTitleText(String title);

    void setTitleRes(int titleRes);

    void setLeftIcon(int iconRes);

    void setRightIcon(int iconRes);

    void setTitleView(View view);

    void setTitleColor(int color);

    void setLeftText(String text);

    void setRightText(String text);

    void setBackClickListener(View.OnClickListener listener);

    void setLeftClickListener(View.OnClickListener listener);

    void setRightClickListener(View.OnClickListener listener);
}
