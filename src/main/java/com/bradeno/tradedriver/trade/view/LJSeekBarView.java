/*
 * A seek bar with a floating label that follows the progress. The constructor inflates the layout,
 * finds the seek bar and a TextMoveLayout, creates a MySeekBarTextView as the label and places it
 * with setupTextPosition at a fixed start position. Callers attach their own listener and call
 * updateProgressText with the text to show, which hides the label at progress 0 and otherwise
 * moves it over the current progress.
 */
package com.bradeno.tradedriver.trade.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bradeno.baselib.utils.DensityUtils;

import tf56.tradedriver.test.R;

public class LJSeekBarView extends LinearLayout {
    /**
     * Screen width in px, used as the label's width and as its right edge each time it is laid
     * out.
     */
    int screenWidth = 0;
    private TextMoveLayout textLayout;
    private RelativeLayout parentLayout;
    SeekBar seekBar;
    Context context;
    MySeekBarTextView seekBarText;
    TextPaint textPaint;
    /**
     * Left margin of parentLayout's first child, added to every computed x offset of the label.
     */
    int leftMargin;
    private ViewGroup.LayoutParams layoutParams;

    public LJSeekBarView(Context context) {
        this(context, null);
    }

    public LJSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_lj_seek_bar, this, true);
        initViews();
        screenWidth = DensityUtils.getScreenWidth(this.context);
        setupTextPosition(screenWidth);
    }

    public void setSeekBarListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    private void initViews() {
        parentLayout = (RelativeLayout) findViewById(R.id.parent_linearout);
        textLayout = (TextMoveLayout) findViewById(R.id.textlayout);
        seekBar = (SeekBar) findViewById(R.id.left_car_length_seekbar);

        if (seekBarText == null) {
            seekBarText = new MySeekBarTextView(this.context);
        }

        seekBar.setEnabled(true);
    }

    /**
     * The first child of parentLayout must have margin layout params, or the cast fails. The label
     * is added at width px wide and 50 px high, shows "0", and is then laid out by hand from (5
     * dp, 10 dp) to (width, 105 dp).
     */
    private void setupTextPosition(int width) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parentLayout.getChildAt(0).getLayoutParams();
        leftMargin = params.leftMargin;

        layoutParams = new ViewGroup.LayoutParams(width, 50);
        textLayout.addView(seekBarText, layoutParams);

        seekBarText.setText("0");

        int left = DensityUtils.dp2px(context, 5.0F);
        int top = DensityUtils.dp2px(context, 10.0F);
        int right = width;
        int bottom = DensityUtils.dp2px(context, 105.0F);
        seekBarText.layout(left, top, right, bottom);
    }

    public void updateProgressText(String text, boolean hasFlag) {
        if (textPaint == null) {
            textPaint = new TextPaint();
        }

        // At progress 0 the label is hidden and its position is left unchanged.
        if (seekBar.getProgress() == 0) {
            seekBarText.setVisibility(View.GONE);
        } else if (hasFlag) {
            // With hasFlag the update is deferred by 1 ms to a ProgressTextUpdater that holds this
            // view and the text.
            seekBarText.postDelayed(new ProgressTextUpdater(this, text), 1L);
        } else {
            seekBarText.setVisibility(View.VISIBLE);
            float width = textPaint.measureText(seekBarText.getText());
            // The seek bar's max must not be 0, because the integer division below would throw.
            int progressWidth = seekBar.getProgressDrawable().getBounds().width();
            // Example: a 600 px progress drawable at progress 30 of max 100 gives 180. With a text
            // 40 wide, the label starts at 180 - 20 plus the left margin in px.
            int progressPercent = progressWidth * seekBar.getProgress() / seekBar.getMax();
            int xOffset = (int) (progressPercent - width / 2.0F + leftMargin);

            seekBarText.layout(xOffset, DensityUtils.dp2px(context, 10.0F), screenWidth, DensityUtils.dp2px(context, 105.0F));
            seekBarText.setText(text);
        }
    }
}
