/*
 * One key of a custom keyboard: it inflates item_key_board into itself and shows either a text
 * label or a picture. Callers pick which face is visible through setContent; nothing here sets the
 * picture's image.
 */
package com.bradeno.tradedriver.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tf56.tradedriver.test.R;

/**
 * 键盘子选项的view
 */
public class KeyBoardItemView extends RelativeLayout {

    private TextView numberText;
    private ImageView pictureView;

    public KeyBoardItemView(Context context) {
        this(context, null);
    }

    public KeyBoardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyBoardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes this view the parent, so the ids looked up in
        // initViews exist as soon as inflation returns.
        LayoutInflater.from(context).inflate(R.layout.item_key_board, this, true);
        initViews();
    }

    private void initViews() {
        numberText = (TextView) findViewById(R.id.number);
        pictureView = (ImageView) findViewById(R.id.picture);
    }

    public void setContent(String content, boolean isShowPicture) {
        if (isShowPicture) {
            pictureView.setVisibility(View.VISIBLE);
            numberText.setVisibility(View.GONE);
        } else {
            pictureView.setVisibility(View.GONE);
            numberText.setVisibility(View.VISIBLE);
        }
        // The text is set in both cases, so a key hidden behind its picture keeps the latest
        // content and shows it if later switched back.
        numberText.setText(content);
    }
}
