/*
 * Adapts a screen's existing top bar view to the TitleBarView setters. The constructor looks up
 * the three child views once, and every setter then works on those cached references. A lookup
 * gives null when the top bar lacks that id, so every setter checks its view first and otherwise
 * does nothing. Setting a text or an icon on a button also makes that button visible.
 */
package com.bradeno.tradedriver.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvedex.project.uc.R;

/**
 * Carries out the title-bar setters on a screen's top bar view: the back button (button_back), the
 * title (textview_title) and the right button (button_go) found inside it. Icons are the buttons'
 * backgrounds. A part the top bar does not hold is skipped.
 */
public class TitleBarController implements TitleBarView {

    /**
     * The buttons are cast to TextView too, so the views under these ids must be TextViews or
     * subclasses of it, such as Button.
     */
    private final TextView titleText;
    private final TextView leftButton;
    private final TextView rightButton;
    /**
     * The view last placed by setTitleView, kept so that the next call can remove it.
     */
    private View titleView;

    public TitleBarController(View topView) {
        titleText = (TextView) topView.findViewById(R.id.textview_title);
        leftButton = (TextView) topView.findViewById(R.id.button_back);
        rightButton = (TextView) topView.findViewById(R.id.button_go);
    }

    @Override
    public void setTitleText(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public void setTitleRes(int titleRes) {
        if (titleText != null) {
            titleText.setText(titleRes);
        }
    }

    @Override
    public void setLeftIcon(int iconRes) {
        if (leftButton != null) {
            leftButton.setBackgroundResource(iconRes);
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRightIcon(int iconRes) {
        if (rightButton != null) {
            rightButton.setBackgroundResource(iconRes);
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the view in the title's place; the title text is hidden. A view set before is removed.
     */
    @Override
    public void setTitleView(View view) {
        // Needs a parent group to insert into. Without a title text view, or when its parent is
        // not a ViewGroup, the call is ignored.
        if (titleText == null || !(titleText.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) titleText.getParent();
        if (titleView != null) {
            parent.removeView(titleView);
        }
        titleView = view;
        // The title text stays hidden even when view is null, so passing null removes the custom
        // view without bringing the title back.
        titleText.setVisibility(View.GONE);
        if (view != null) {
            // Inserted directly after the title text, so it takes the title's place among its
            // siblings.
            parent.addView(view, parent.indexOfChild(titleText) + 1);
        }
    }

    @Override
    public void setTitleColor(int color) {
        if (titleText != null) {
            titleText.setTextColor(color);
        }
    }

    @Override
    public void setLeftText(String text) {
        if (leftButton != null) {
            leftButton.setText(text);
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRightText(String text) {
        if (rightButton != null) {
            rightButton.setText(text);
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setBackClickListener(View.OnClickListener listener) {
        // Sets the listener on the same button as setLeftClickListener, so each call replaces the
        // listener the other one set.
        if (leftButton != null) {
            leftButton.setOnClickListener(listener);
        }
    }

    @Override
    public void setLeftClickListener(View.OnClickListener listener) {
        if (leftButton != null) {
            leftButton.setOnClickListener(listener);
        }
    }

    @Override
    public void setRightClickListener(View.OnClickListener listener) {
        if (rightButton != null) {
            rightButton.setOnClickListener(listener);
        }
    }
}
