/*
 * Lays out a row of tabs that share the width equally, each inflated from one item layout with a
 * title and an indicator bar. Colors start from resources, may be overridden by XML attributes,
 * and can be changed by setters. Title and indicator colors are applied when tabs are built;
 * selected and normal colors are also used at each selection. setCurrentItem stores the index and
 * posts a runnable, and updateSelection recolors the old and new tabs and toggles their
 * indicators.
 */
package com.bradeno.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.view.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 平均分布的Tab标签控件
 * <p/>
 * 可以设置的颜色：底色，选中项颜色，非选中项文本颜色，下方选中光标颜色
 * 可控制：Tab标签属性赋值，外部监听tab切换事件并通过一个回调将点击的Tab标签属性值回传
 */
public class LJAverageTabView extends LinearLayout {
    /**
     * Values of the indicator mode attribute: 0 makes the indicator fill the tab, and 1 sizes it
     * to the title text.
     */
    private final int modeFixed = 0;
    private final int modeWrap = 1;
    //下方光标宽度模式：0 铺满，1 与文本同宽
    private int wrapContent = modeFixed;
    /**
     * Set by setCurrentItem even when out of range, so getCurrentIndex can return an index with no
     * tab.
     */
    int currentIndex = 0;
    private LayoutInflater inflater;
    //底色
    private int backgroundColor;
    //选中项颜色
    private int selectedColor;
    //普通项的文字颜色
    private int textColor;
    //下方选中项的颜色
    private int indicatorColor;

    /**
     * Null until the first selection. populate does not clear it, so after a rebuild it can still
     * point at a removed tab.
     */
    RelativeLayout selectedTab;
    //回调给外部选中项索引
    OnTabSelectListener listener;

    public LJAverageTabView(Context context) {
        this(context, null);
    }

    public LJAverageTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LJAverageTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Resource defaults load first, so readAttributes can fall back to them for any attribute
        // left unset.
        initColors(context);
        readAttributes(attrs);
    }

    private void initColors(Context context) {
        inflater = LayoutInflater.from(context);
        backgroundColor = getResources().getColor(R.color.tab_background);
        selectedColor = getResources().getColor(R.color.tab_selected);
        textColor = getResources().getColor(R.color.tab_text_normal);
        indicatorColor = getResources().getColor(R.color.tab_selected);
    }

    private void readAttributes(AttributeSet attrs) {
        // With null attrs, as from the code-only constructors, each value keeps its resource
        // default.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LJAverageTabView);
        backgroundColor = typedArray.getColor(R.styleable.LJAverageTabView_tabBackgroundColor, backgroundColor);
        selectedColor = typedArray.getColor(R.styleable.LJAverageTabView_tabSelectedColor, selectedColor);
        textColor = typedArray.getColor(R.styleable.LJAverageTabView_tabTextColor, textColor);
        indicatorColor = typedArray.getColor(R.styleable.LJAverageTabView_tabIndicatorColor, indicatorColor);
        wrapContent = typedArray.getInt(R.styleable.LJAverageTabView_tabIndicatorMode, modeFixed);
        typedArray.recycle();

        // Only the background is applied here; the other colors wait for populate or
        // updateSelection.
        setBackgroundColor(backgroundColor);
    }

    /**
     * Read in updateSelection, so a change affects tabs selected afterwards.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * Applied to titles in populate and to the deselected tab in updateSelection.
     */
    public void setNormalTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Read only in populate, so it affects tabs built after this call.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    /**
     * 入参是一个String列表
     *
     * @param titleList 入参是一个String列表
     */
    public void setTitles(List<String> titleList) {
        // A null or empty list leaves the existing tabs in place rather than clearing them.
        if (titleList == null || titleList.isEmpty()) {
            return;
        }
        // Each string is wrapped in a new ListItem through setTitle.
        List<ListItem> listItems = new ArrayList<ListItem>();
        for (String title : titleList) {
            ListItem item = new ListItem();
            item.setTitle(title);
            listItems.add(item);
        }
        populate(listItems);
    }

    /**
     * 入参是一个ListItem列表
     *
     * @param listItemList Tab标签列表
     */
    public void setItems(List<ListItem> listItemList) {
        if (listItemList == null || listItemList.isEmpty()) {
            return;
        }
        populate(listItemList);
    }

    /**
     * Alias of setTitles.
     */
    public void setTabTitles(List<String> titleList) {
        setTitles(titleList);
    }

    /**
     * Alias of setCurrentItem.
     */
    public void selectTab(int itemIndex, boolean smoothScroll) {
        setCurrentItem(itemIndex, smoothScroll);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Posts a selection runnable only when the index names an existing child, deferring the work
     * to the UI thread's queue.
     */
    public void setCurrentItem(int itemIndex, boolean smoothScroll) {
        this.currentIndex = itemIndex;
        //异常处理一下，防止越界
        if (currentIndex < 0 || currentIndex >= getChildCount()) {
            return;
        }
        if (smoothScroll) {
            post(new SmoothSelectTabRunnable(this));
        } else {
            post(new SelectTabRunnable(this));
        }
    }

    /**
     * Rebuilds every tab with width 0 and weight 1, so the row is split equally. For example,
     * three tabs in a 900 px row get 300 px each.
     */
    private void populate(List<ListItem> listItems) {
        removeAllViews();

        for (int i = 0; i < listItems.size(); i++) {
            View view = inflater.inflate(R.layout.item_average_tab, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            view.setLayoutParams(layoutParams);
            TextView itemTextView = (TextView) view.findViewById(R.id.tv_tab_title);
            View indicatorView = view.findViewById(R.id.view_tab_indicator);
            itemTextView.setText(listItems.get(i).getText());
            itemTextView.setTextColor(textColor);

            // In wrap mode the indicator's width is the title measured at the text view's size.
            // The cast requires the indicator's parent in the item layout to be a RelativeLayout.
            if (wrapContent == modeWrap) {
                //WRAP_CONTENT
                RelativeLayout.LayoutParams indicatorLayoutParams = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
                float textSize = itemTextView.getTextSize();

                Paint paint = new Paint();
                paint.setTextSize(textSize);
                indicatorLayoutParams.width = (int) paint.measureText(listItems.get(i).getText());
                indicatorView.setLayoutParams(indicatorLayoutParams);
            }

            indicatorView.setBackgroundColor(indicatorColor);
            addView(view);

            // Each tab gets its own listener, and each listener holds the full item list.
            view.setOnClickListener(new TabClickListener(this, listItems));
        }
    }

    /**
     * Finds the tab by identity among the children and returns -1 when the view is not one of
     * them.
     */
    int indexOfTab(View view) {
        for (int i = 0; i < getChildCount(); i++)
            if (view == getChildAt(i))
                return i;

        return -1;
    }

    /**
     * Treats child 0 of a tab as the title TextView and child 1, if present, as the indicator. The
     * previous tab goes back to the normal color with a hidden indicator before the new one is
     * highlighted.
     */
    void updateSelection(View view) {
        if (selectedTab != null) {
            ((TextView) (selectedTab.getChildAt(0))).setTextColor(textColor);
            if (selectedTab.getChildAt(1) != null) {
                selectedTab.getChildAt(1).setVisibility(View.INVISIBLE);
            }
        }
        // The cast requires the tab's root view to be a RelativeLayout.
        selectedTab = (RelativeLayout) view;
        if (selectedTab.getChildAt(1) != null) {
            selectedTab.getChildAt(1).setVisibility(View.VISIBLE);
        }
        ((TextView) (selectedTab.getChildAt(0))).setTextColor(selectedColor);
    }

    /**
     * Only one listener is kept, and a new call replaces the old one.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position, ListItem tab);
    }


}
