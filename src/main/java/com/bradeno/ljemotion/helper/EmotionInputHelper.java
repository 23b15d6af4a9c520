/*
 * Connects an activity's emotion input. The pager gets an adapter with one EmotionBoard per entry
 * in types, the emotion icon toggles the emotion layout through PanelToggle, and a tap on the
 * input closes the layout. init must run once before setEmotionPage, because setEmotionPage does
 * nothing while the pager has no adapter.
 */
package com.bradeno.ljemotion.helper;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradeno.ljemotion.emotion.EmotionBoard;
import com.bradeno.ljemotion.emotion.EmotionMap;
import com.bradeno.ljemotion.emotion.PanelToggle;
import com.bradeno.ljemotion.keyboardview.NoHorizontalScrollerViewPager;

/**
 * Emotion input of a screen: the emotion icon opens and closes the emotion layout (instead of
 * the keyboard), whose pager shows the emotion boards; a tap on the input closes the layout.
 */
public class EmotionInputHelper {

    private final Activity activity;
    private final LinearLayout emotionLayout;
    private final EditText editText;
    private final ImageView emotionIcon;
    private final LinearLayout bottomBar;
    private final NoHorizontalScrollerViewPager pager;
    /**
     * Holds one entry, so the pager has a single page and only page 0 is accepted by
     * setEmotionPage.
     */
    private final int[] types = {EmotionMap.TYPE_EMOTION};

    /**
     * @param bottomBar the bar above the layout, kept shown with it (may be null)
     */
    public EmotionInputHelper(Activity activity, LinearLayout emotionLayout, EditText editText,
            ImageView emotionIcon, LinearLayout bottomBar, NoHorizontalScrollerViewPager pager) {
        this.activity = activity;
        this.emotionLayout = emotionLayout;
        this.editText = editText;
        this.emotionIcon = emotionIcon;
        this.bottomBar = bottomBar;
        this.pager = pager;
    }

    public void init() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return types.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each call builds a new board that writes into the same editText. Removed boards
                // are not reused.
                EmotionBoard board = new EmotionBoard(activity, editText, types[position]);
                container.addView(board);
                return board;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes exactly the view that instantiateItem returned. isViewFromObject relies
                // on that view also being the page's key object.
                container.removeView((View) object);
            }
        });
        emotionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PanelToggle.toggle's return value is treated as whether the layout is now shown.
                boolean shown = PanelToggle.toggle(emotionLayout, editText);
                // The bar is only ever shown here and is never hidden by this class.
                if (shown && bottomBar != null) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Waits for ACTION_UP so that the whole tap has landed on the input before the
                // layout closes.
                if (event.getAction() == MotionEvent.ACTION_UP && isEmotionLayoutShown()) {
                    hideEmotionLayout();
                }
                // Returning false lets the EditText still handle the touch, placing the cursor and
                // bringing up the keyboard.
                return false;
            }
        });
    }

    /** shows the board of the page (0: emotions) */
    public void setEmotionPage(int page) {
        // Ignores pages outside the adapter's range and calls made before init. The jump happens
        // without scrolling.
        if (pager.getAdapter() != null && page >= 0 && page < pager.getAdapter().getCount()) {
            pager.setCurrentItem(page, false);
        }
    }

    public boolean isEmotionLayoutShown() {
        return emotionLayout.getVisibility() == View.VISIBLE;
    }

    public void hideEmotionLayout() {
        // GONE rather than INVISIBLE, so the layout also gives up its space in the parent.
        emotionLayout.setVisibility(View.GONE);
    }
}
