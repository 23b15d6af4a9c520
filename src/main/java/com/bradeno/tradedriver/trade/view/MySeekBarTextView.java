/*
 * A LinearLayout that inflates a layout holding one TextView and passes text to it; LJSeekBarView
 * uses it as its moving progress label.
 */
package com.bradeno.tradedriver.trade.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import tf56.tradedriver.test.R;

public class MySeekBarTextView extends LinearLayout {
    private TextView textView;
    private TextPaint textPaint;

    public MySeekBarTextView(Context context) {
        this(context, null);
    }

    public MySeekBarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_seek_bar_text, this, true);
        initViews();
    }

    private void initViews() {
        textView = (TextView) findViewById(R.id.tv_numbers);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Trims whitespace, so the returned text can be shorter than what is on screen.
     */
    public String getText() {
        return textView.getText().toString().trim();
    }

    /**
     * Measures the trimmed text with a TextPaint created on first use at its default text size,
     * not the TextView's size, so the result differs from the drawn width when those two sizes
     * differ.
     */
    public float measureText() {
        if (textPaint == null) {
            textPaint = new TextPaint();
        }
        return textPaint.measureText(textView.getText().toString().trim());
    }
}
