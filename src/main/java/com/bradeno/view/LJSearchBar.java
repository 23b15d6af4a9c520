/*
 * Builds a horizontal search bar in code from a hidden type label, a single-line input, a clear
 * button, the search button and a hidden cancel button. The search button and the input's key
 * listener are handed one shared handler. That handler first calls the View.OnClickListener stored
 * by the click-style setters and then reports the current input text to the OnSearchListener.
 * Every text change toggles the clear button, goes to the text listener, and reports onClear when
 * the input becomes empty. The bar itself is focusable and is exposed as the focus view.
 */
package com.bradeno.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Search bar: an optional type selector, the input, a clear button, the search button and a
 * cancel button (shown once a cancel listener is set). The search button and the Enter key move
 * the focus off the input, hide the keyboard and report the keyword. The children are built here.
 */
public class LJSearchBar extends LinearLayout {

    /** search callbacks */
    public interface OnSearchListener {
        void onSearch(View view, String keyword);

        void onClear();
    }

    /** input text callback */
    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    EditText inputView;
    /**
     * Always this bar; getFocusTarget and getFocusView both return it.
     */
    View focusView;
    private TextView typeView;
    private TextView clearButton;
    private TextView searchButton;
    private TextView cancelButton;
    private OnSearchListener searchListener;
    /**
     * The three click-style setters store here, while setOnSearchListener(OnSearchListener) fills
     * searchListener. Both can be set at once, and this one runs first on each search.
     */
    private View.OnClickListener searchClickListener;
    private OnTextChangeListener textChangeListener;

    public LJSearchBar(Context context) {
        this(context, null);
    }

    public LJSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildViews(context);
    }

    /**
     * Converts dp to whole pixels by truncation; for example, 10dp at density 2.75 is 27.5, which
     * becomes 27.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Gives the type label and the three buttons one shared size, colour, centring and padding.
     */
    private TextView newText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(0xff333333);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(8), dp(6), dp(8), dp(6));
        return view;
    }

    private void buildViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp(10), dp(6), dp(6), dp(6));
        // the bar itself takes the focus off the input
        setFocusable(true);
        setFocusableInTouchMode(true);
        focusView = this;

        // The type label starts hidden with no text; setTypeText shows it once the text is
        // non-empty.
        typeView = newText(context, "");
        typeView.setVisibility(GONE);
        addView(typeView);

        inputView = new EditText(context);
        inputView.setSingleLine(true);
        inputView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Removing the background drops the EditText's default underline inside the bar.
        inputView.setBackgroundDrawable(null);
        // Zero width with weight 1 lets the input take all the width the other children leave.
        addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        clearButton = newText(context, "\u00D7");
        clearButton.setVisibility(GONE);
        clearButton.setOnClickListener(new SearchBarClearClickListener(this));
        addView(clearButton);

        // One handler serves both entry points, so a button tap and the key path report the same
        // getKeyword value read at that moment.
        View.OnClickListener search = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchClickListener != null) {
                    searchClickListener.onClick(v);
                }
                if (searchListener != null) {
                    searchListener.onSearch(v, getKeyword());
                }
            }
        };
        searchButton = newText(context, "搜索");
        searchButton.setOnClickListener(new SearchBarClickListener(this, search));
        addView(searchButton);
        inputView.setOnKeyListener(new SearchBarKeyListener(this, search));

        cancelButton = newText(context, "取消");
        cancelButton.setVisibility(GONE);
        cancelButton.setOnClickListener(new SearchBarBackClickListener(this, context));
        addView(cancelButton);

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The clear button is shown only while the input has text.
                clearButton.setVisibility(text.length() == 0 ? GONE : VISIBLE);
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(text);
                }
                // Any change that empties the input, whether typed or set in code through
                // getEditText, reports onClear.
                if (text.length() == 0 && searchListener != null) {
                    searchListener.onClear();
                }
            }
        });
    }

    /** shows (true) or hides the soft keyboard for the view */
    public void setSoftInputVisible(View view, boolean visible) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Without an InputMethodManager the call does nothing.
        if (imm == null) {
            return;
        }
        if (visible) {
            // Focus is requested first because the keyboard is shown for the focused view.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding needs only the view's window token, so any attached view of the window may be
            // passed, not just the input.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public EditText getEditText() {
        return inputView;
    }

    public EditText getInputView() {
        return inputView;
    }

    public View getFocusTarget() {
        return focusView;
    }

    public View getFocusView() {
        return focusView;
    }

    public String getInputText() {
        return inputView.getText().toString();
    }

    /**
     * The keyword is the raw text, untrimmed; for example, "  tea " is reported with its spaces.
     */
    public String getKeyword() {
        return getInputText();
    }

    public String getText() {
        return getInputText();
    }

    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    public void setHintText(String hint) {
        setHint(hint);
    }

    public TextView getSearchButton() {
        return searchButton;
    }

    public void setButtonText(String text) {
        searchButton.setText(text);
    }

    public TextView getClearButton() {
        return clearButton;
    }

    public TextView getTypeView() {
        return typeView;
    }

    public void setTypeText(String text) {
        typeView.setText(text);
        // Null or empty text hides the type label, so it takes no space.
        typeView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTypeClickListener(View.OnClickListener listener) {
        typeView.setOnClickListener(listener);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    /** listener of the search button and the Enter key */
    public void setOnSearchListener(View.OnClickListener listener) {
        this.searchClickListener = listener;
    }

    public void setSearchListener(View.OnClickListener listener) {
        this.searchClickListener = listener;
    }

    public void setOnSearchClickListener(View.OnClickListener listener) {
        this.searchClickListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    /**
     * A null listener keeps the cancel handler attached when the bar was built. Any call shows the
     * button, which starts GONE.
     */
    public void setOnCancelListener(View.OnClickListener listener) {
        if (listener != null) {
            cancelButton.setOnClickListener(listener);
        }
        cancelButton.setVisibility(VISIBLE);
    }
}
