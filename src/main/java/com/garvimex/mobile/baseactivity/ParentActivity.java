package com.garvimex.mobile.baseactivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvimex.mobile.etcsdk.activity.AppState;

/**
 * Base of the ETC SDK screens: restores the SDK session (AppState), puts a title bar above the screen's layout and a loading layer
 * over it (loadingLayout, hidden until a request shows it). The layout may be set before or
 * after super.onCreate.
 */
public abstract class ParentActivity extends Activity {

    /** the screen in front, for the SDK's toasts and dialogs */
    public static Activity context;
    public static Activity currentActivity;

    public TextView titleText;
    public LinearLayout loadingLayout;
    private LinearLayout titleBar;
    private TextView backText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        currentActivity = this;
        AppState.getInstance(this);
        if (titleText == null) {
            setContentView(new FrameLayout(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        context = this;
        currentActivity = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, new FrameLayout(this), false));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.WHITE);
        backText = new TextView(this);
        backText.setText("<");
        backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        backText.setPadding(dp(16), 0, dp(16), 0);
        backText.setGravity(Gravity.CENTER);
        backText.setOnClickListener(new FinishClickListener(this));
        titleBar.addView(backText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleText = new TextView(this);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(0xff333333);
        titleText.setGravity(Gravity.CENTER);
        titleText.setSingleLine(true);
        titleBar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        View balance = new View(this);
        titleBar.addView(balance, new LinearLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        FrameLayout body = new FrameLayout(this);
        body.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingLayout = new LinearLayout(this);
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        loadingLayout.setGravity(Gravity.CENTER);
        loadingLayout.setBackgroundColor(0x66000000);
        loadingLayout.setClickable(true);
        loadingLayout.addView(new ProgressBar(this));
        loadingLayout.setVisibility(View.GONE);
        body.addView(loadingLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    /**
     * showBack: back arrow that closes the screen; showRight: keeps room for a right button;
     * showTitle / title: the title text; backgroundColor: colour resource of the bar (0: white);
     * backIcon / rightIcon: drawable resources shown instead of the arrow / on the right (0: none);
     * lightText: 1 shows white texts on the bar.
     */
    public void setupTitleBar(boolean showBack, boolean showRight, boolean showTitle, String title,
                              int backgroundColor, int backIcon, int rightIcon, int lightText) {
        if (titleBar == null) {
            setContentView(new FrameLayout(this));
        }
        titleBar.setBackgroundColor(backgroundColor == 0 ? Color.WHITE : getResources().getColor(backgroundColor));
        int textColor = lightText == 1 ? Color.WHITE : 0xff333333;
        backText.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        backText.setTextColor(textColor);
        if (backIcon != 0) {
            backText.setText("");
            backText.setCompoundDrawablesWithIntrinsicBounds(backIcon, 0, 0, 0);
        }
        titleText.setTextColor(textColor);
        titleText.setText(title);
        titleText.setVisibility(showTitle ? View.VISIBLE : View.INVISIBLE);
        View right = titleBar.getChildAt(2);
        right.setVisibility(showRight ? View.VISIBLE : View.INVISIBLE);
        if (rightIcon != 0) {
            right.setBackgroundResource(rightIcon);
        }
    }

    /** hides the soft keyboard of the focused field */
    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** called right before the screen finishes with its result */
    public void beforeFinish() {
        hideKeyboard();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
