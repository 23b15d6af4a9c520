/*
 * A vertical A–Z index strip: onDraw paints each entry of letters at a fixed 15 dp spacing, and
 * dispatchTouchEvent maps the finger's y position onto the same spacing to pick an entry. A newly
 * picked entry is reported to the OnLetterSelectedListener and, through showLetter, shown large in
 * a centered PopupWindow. When the finger lifts or the gesture is cancelled, the selection is
 * cleared and DismissPopupTask is posted on the handler to close the popup 800 ms later. A new
 * selection before then cancels that pending dismissal.
 */
package com.bradeno.lbc.app.home.addressutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;

/**
 * 侧边栏引导A-Z
 *
 */
public class BladeView extends View {

    /**
     * Default index entries; the trailing "#" matches the letter that CityComparator sorts after
     * every other one.
     */
    String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z", "#" };
    /**
     * Index into letters of the entry under the finger, or -1 when there is none. onDraw colors
     * this entry, and dispatchTouchEvent compares against it to avoid repeat notifications.
     */
    int selectedIndex = -1;
    private OnLetterSelectedListener listener;
    PopupWindow popupWindow;
    Paint paint = new Paint();
    boolean touching = false;

    /**
     * Handler on the thread that created the view; dismissTask is posted to it and removed from
     * it.
     */
    private Handler handler = new Handler();
    /**
     * A single shared instance, so that showLetter can cancel exactly what dismissDelayed posted.
     */
    Runnable dismissTask = new DismissPopupTask(this);


    private TextView popupText;
    /**
     * Screen density, used to turn the dp spacing of both drawing and hit testing into pixels.
     */
    private float density;


    public BladeView(Context context, AttributeSet attr, int arg) {
        super(context, attr, arg);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
    }

    public BladeView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public BladeView(Context context) {
        this(context, null);
    }

    /**
     * Replaces the index entries and redraws; hit testing uses the new array length at once.
     */
    public void setLetters(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    /**
     * Paint is reset at the end of each pass, so color, size and anti-aliasing are set again for
     * every letter. The selected index overrides the color with blue.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        int singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(getResources().getColor(Resources2.Animation2.blade_text_color));
            paint.setTextSize(getResources().getDimensionPixelSize(Resources2.DimenRes.blade_text_size));
            paint.setAntiAlias(true);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
            }

            // Centers the glyph horizontally; width / 2 is integer division, so an odd width
            // rounds down by half a pixel.
            float xPos = width / 2 - paint.measureText(letters[i])
                    / 2;
            // The baseline of letter i sits at 24 dp plus 15 dp per row, independent of the view
            // height. With density 2, letter 3 ("D") is drawn at y = (45 + 24) * 2 = 138 px.
            float yPos = (15 * i + 24 ) * density;
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();
        }
    }

    /**
     * Handles the whole gesture here without calling super and returns true, so the view keeps
     * receiving the moves and the release.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int preIndex = selectedIndex;
        // Rows are 15 dp high and start 14 dp from the top. With density 2, y = 100 gives (100 -
        // 28) / 30 = 2.4, truncated to 2, which is "C". The cast truncates toward zero, so the
        // pixels just above the first row also give 0; indexes past the array are ignored below.
        int index = (int) ((y - 14 * density) / (15 * density)) ;
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            // Release and cancel both clear the selection and post the delayed dismiss.
            case MotionEvent.ACTION_UP:
                touching = false;
                selectedIndex = -1;
                dismissDelayed();
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Notifies only when the row has changed and the index lies within letters.
                if (preIndex != index && index >= 0 && index < letters.length) {
                    notifyLetter(letters[index]);
                    selectedIndex = index;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE://点x、y在BladeView内滑动
                if (preIndex != index && index >= 0 && index < letters.length) {
                    notifyLetter(letters[index]);
                    selectedIndex = index;
                    invalidate();
                }
                break;
        }

        return true;
    }

    /**
     * Cancels any pending dismiss first, so a popup that is being reused is not closed
     * mid-gesture. The popup and its TextView are built once on first use and afterwards only
     * retitled. update() refreshes a popup already on screen; otherwise it is shown centered over
     * the root view.
     */
    private void showLetter(String letter) {
        handler.removeCallbacks(dismissTask);
        if (popupWindow == null) {
            popupText = new TextView(getContext());
            popupText.setBackgroundColor(0xff888888);
            popupText.setTextColor(Color.WHITE);
            popupText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(Resources2.DimenRes.blade_popup_text_size));
            popupText.setGravity(Gravity.CENTER);
            int size = getResources().getDimensionPixelSize(Resources2.DimenRes.blade_popup_size);
            popupWindow = new PopupWindow(popupText, size, size);
        }
        popupText.setText(letter);
        if (popupWindow.isShowing()) {
            popupWindow.update();
        } else {
            popupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Delay in milliseconds before DismissPopupTask runs; showLetter cancels it if another letter
     * is picked first.
     */
    private void dismissDelayed() {
        handler.postDelayed(dismissTask, 800);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener l) {
        listener = l;
    }

    /**
     * The popup appears only when a listener is set; without one, a selection changes only the
     * highlight.
     */
    private void notifyLetter(String letter) {
        if (listener != null) {
            listener.onLetterSelected(letter);
            showLetter(letter);
        }

    }

    public interface OnLetterSelectedListener {
        public void onLetterSelected(String key);
    }
}
