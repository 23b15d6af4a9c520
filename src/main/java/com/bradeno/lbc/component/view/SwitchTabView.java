/*
 * Three-tab bar: the constructor inflates the layout, collects each tab's layout, icon and label
 * into arrays, and attaches one click listener per tab. Clicks go through selectTab, which
 * highlights the new tab or, on a repeated tap, clears every highlight before notifying the
 * listener. Tab texts are kept in full in tabTexts while labels show a shortened form, and
 * setTabCount hides tabs beyond a count.
 */
package com.bradeno.lbc.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;

public class SwitchTabView extends RelativeLayout {


    public LinearLayout[] tabLayouts;
    private ImageView[] tabIcons;
    private TextView[] tabLabels;
    private TextView badgeView;
    /**
     * -1 means no tab is highlighted; resetIcons sets it back to this value.
     */
    private int selectedIndex = -1;
    private Context context;
    private OnTabSelectedListener listener;
    private String[] tabTexts;

    public SwitchTabView(Context context) {
        this(context, null);
    }

    public SwitchTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: findViews needs the inflated children, and setupListeners needs the
     * arrays that findViews fills.
     */
    public SwitchTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(Resources2.Layout.switchTabView, this, true);
        findViews();
        setupListeners();
    }

    private void findViews() {
        badgeView = (TextView) findViewById(Resources2.Id.badge);

        // All three arrays have TAB_COUNT slots, indexed in the same order as the tab ids.
        tabLayouts = new LinearLayout[TAB_COUNT];
        tabLayouts[0] = (LinearLayout) findViewById(Resources2.Id.tabLayout1);
        tabLayouts[1] = (LinearLayout) findViewById(Resources2.Id.tabLayout2);
        tabLayouts[2] = (LinearLayout) findViewById(Resources2.Id.tabLayout3);

        tabIcons = new ImageView[TAB_COUNT];
        tabIcons[0] = (ImageView) findViewById(Resources2.Id.tabIcon1);
        tabIcons[1] = (ImageView) findViewById(Resources2.Id.tabIcon2);
        tabIcons[2] = (ImageView) findViewById(Resources2.Id.tabIcon3);

        tabLabels = new TextView[TAB_COUNT];
        tabLabels[0] = (TextView) findViewById(Resources2.Id.tabLabel1);
        tabLabels[1] = (TextView) findViewById(Resources2.Id.tabLabel2);
        tabLabels[2] = (TextView) findViewById(Resources2.Id.tabLabel3);
        // Starts with three null entries until a text is set.
        tabTexts = new String[TAB_COUNT];
    }

    private void setupListeners() {
        tabLayouts[0].setOnClickListener(new FirstTabClickListener(this));
        tabLayouts[1].setOnClickListener(new SecondTabClickListener(this));
        tabLayouts[2].setOnClickListener(new ThirdTabClickListener(this));
    }

    /**
     * A repeated tap clears the highlight. For example, with tab 1 selected, selectTab(1) resets
     * the icons and notifies (1, false), and a further selectTab(1) highlights it again and
     * notifies (1, true).
     */
    public void selectTab(int index) {
        boolean selectChanged = false;
        if (selectedIndex != index) {
            selectChanged = true;
            highlightTab(index);
        } else {
            resetIcons();
        }
        if (listener != null) {
            listener.onTabSelected(index, selectChanged);
        }
    }

    /**
     * Each label gets the shortened text while the full text is stored through applyTabText.
     */
    public void setTabTexts(String first, String second, String third) {
        tabLabels[0].setText(applyTabText(0, first));
        tabLabels[1].setText(applyTabText(1, second));
        tabLabels[2].setText(applyTabText(2, third));
    }

    /**
     * Out-of-range indexes are ignored without an error.
     */
    public void setTabText(int index, String text) {
        if (index >= 0 && index < TAB_COUNT) {
            tabLabels[index].setText(applyTabText(index, text));
        }
    }

    /**
     * Stores the full text and returns a display form: text longer than 4 characters becomes its
     * first 3 plus "...", so "Settings" shows as "Set...". Four-character text and null pass
     * through unchanged.
     */
    private String applyTabText(int index, String text) {
        if(index >= 0 && index < TAB_COUNT){
            tabTexts[index] = text;
        }
        return text != null && text.length() > 4 ? text.substring(0, 3) + "...":text;
    }

    /**
     * Returns the stored full text, not the shortened label, or null for an out-of-range or
     * never-set index.
     */
    public String getTabText(int index){
        if(index >= 0 && index < TAB_COUNT){
            return tabTexts[index];
        }
        return null;
    }

    /**
     * Counts below 1 are ignored and counts above 3 are treated as 3; the selection and the
     * listener are not touched.
     */
    public void setTabCount(int count) {
        if (count < 1) {
            return;
        }
        if (count > TAB_COUNT) {
            count = TAB_COUNT;
        }
        for (int i = 0; i < TAB_COUNT; i++) {
            tabLayouts[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Also clears selectedIndex, so a later selectTab on any index counts as a change.
     */
    public void resetIcons() {
        selectedIndex = -1;
        for (int i = 0; i < TAB_COUNT; i++) {
            tabIcons[i].setImageDrawable(context.getResources().getDrawable(normalDrawableId));
        }
    }

    /**
     * Negative indexes are ignored; otherwise all icons are reset first so at most one shows the
     * selected drawable.
     */
    public void highlightTab(int index) {
        if (index < 0 || index > TAB_COUNT) {
            return;
        }
        resetIcons();
        selectedIndex = index;
        if(selectedIndex < TAB_COUNT) {
            tabIcons[index].setImageDrawable(context.getResources().getDrawable(selectedDrawableId));
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden badge takes no layout space.
     */
    public void setBadgeVisible(boolean visible) {
        if (visible) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Only one listener is held; a new call replaces the previous one, and null stops
     * notifications.
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private int selectedDrawableId = Resources2.Drawable2.tabIconSelected;
    private int normalDrawableId = Resources2.Drawable2.tabIconNormal;
    /**
     * The arrays and the range checks above all depend on this count matching the three tab ids
     * used in findViews.
     */
    private static final int TAB_COUNT = 3;

    /**
     * selectChanged is false when the tap hit the already highlighted tab and cleared the
     * highlight.
     */
    public interface OnTabSelectedListener {
        public void onTabSelected(int index, boolean selectChanged);
    }
}
