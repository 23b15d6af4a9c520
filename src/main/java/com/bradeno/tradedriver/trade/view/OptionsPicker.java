/*
 * Drives up to three WheelView columns in a given view as a cascading picker. Level one is a flat
 * list. Level two holds one list per level-one position. Level three holds one list per level-one
 * and level-two pair. setCascadeItems must run before the other methods, because it finds the
 * three wheels and sets their adapters. When linked, FirstWheelListener and SecondWheelListener
 * read the package-visible lists and wheels to rebuild the lower columns as the upper ones scroll.
 */
package com.bradeno.tradedriver.trade.view;

import android.view.View;

import java.util.List;

import com.bradeno.tradedriver.trade.callback.IndexCallback;

import tf56.tradedriver.test.R;

/**
 * 选项选择器
 *
 */
public class OptionsPicker<T> {
    //显示内容
    private View view;

    /**
     * The three levels are indexed together: secondItems.get(i) belongs to items position i, and
     * thirdItems.get(i).get(j) belongs to that pair.
     */
    private List<T> items;
    List<List<T>> secondItems;
    List<List<List<T>>> thirdItems;

    private WheelAdapter firstAdapter;
    private WheelAdapter secondAdapter;
    private WheelAdapter thirdAdapter;

    WheelView firstWheel;
    WheelView secondWheel;
    WheelView thirdWheel;

    private boolean linked = false;

    private IndexCallback firstChangeListener;
    /**
     * Left package-visible so FirstWheelListener can call it and cascade a first-wheel change down
     * to the third wheel.
     */
    IndexCallback secondChangeListener;

    public OptionsPicker(View view) {
        super();
        this.view = view;
        setView(view);
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setItems(List<T> items) {
        setCascadeItems(items, null, null, false);
    }

    public void setLinkedItems(List<T> items, List<List<T>> secondItems, boolean linked) {
        setCascadeItems(items, secondItems, null, linked);
    }

    /* 设置选项的级联关系
     * @param linked 是否联动
     */
    public void setCascadeItems(List<T> firstItems, List<List<T>> secondItems, List<List<List<T>>> thirdItems,
                                boolean linked) {
        // Any level may be null, and that wheel is then hidden. When a level is present, its first
        // sublist (and, for level three, its first sub-sublist) must exist, because get(0) fills
        // the initial adapter.
        this.linked = linked;

        this.items = firstItems;
        this.secondItems = secondItems;
        this.thirdItems = thirdItems;

        if (this.thirdItems == null) {
        }

        if (this.secondItems == null) {
        }
        // 选项1
        firstWheel = (WheelView) view.findViewById(R.id.options1);
        firstAdapter = new WheelAdapter<>(this.items);
        firstWheel.setAdapter(firstAdapter);

        // 选项2
        secondWheel = (WheelView) view.findViewById(R.id.options2);
        if (this.secondItems != null) {
            // Starts the second wheel with the entries for first position 0, matching the first
            // wheel's initial position.
            secondAdapter = new WheelAdapter<T>(this.secondItems.get(0));
            secondWheel.setAdapter(secondAdapter);
        }

        // 选项3
        thirdWheel = (WheelView) view.findViewById(R.id.options3);
        if (this.thirdItems != null) {
            // Starts the third wheel with the entries for first position 0 and second position 0.
            thirdAdapter = new WheelAdapter<T>(this.thirdItems.get(0).get(0));
            thirdWheel.setAdapter(thirdAdapter);
        }

        firstWheel.setTextSize(25);
        secondWheel.setTextSize(25);
        thirdWheel.setTextSize(25);

        // Hides the unused columns. All three wheels still get a size and adapter calls elsewhere,
        // so all three ids must exist in the layout.
        if (this.secondItems == null) {
            secondWheel.setVisibility(View.GONE);
        } else {
            secondWheel.setVisibility(View.VISIBLE);
        }

        if (this.thirdItems == null) {
            thirdWheel.setVisibility(View.GONE);
        } else {
            thirdWheel.setVisibility(View.VISIBLE);
        }

        // Both listeners are rebuilt on every call so they act on this picker's current lists.
        firstChangeListener = new FirstWheelListener(this);
        secondChangeListener = new SecondWheelListener(this);

        //选项1 的滚动屏监听事件
        if (secondItems != null && linked) {
            // Without this listener, scrolling the first wheel leaves the second wheel on the
            // sublist that was first shown.
            firstWheel.setOnItemSelectedListener(firstChangeListener);
        }
        //选项2 的滚动屏监听事件
        if (thirdItems != null && linked) {
            // Attached only when a third level exists and linked is true, since the second wheel's
            // changes matter only for the third column.
            secondWheel.setOnItemSelectedListener(secondChangeListener);
        }
    }

    /**
     * A null label leaves that wheel's label unchanged, so a caller can set only some columns.
     */
    public void setLabels(String firstLabel, String secondLabel, String thirdLabel) {
        if (firstLabel != null) {
            firstWheel.setLabel(firstLabel);
        }
        if (secondLabel != null) {
            secondWheel.setLabel(secondLabel);
        }
        if (thirdLabel != null) {
            thirdWheel.setLabel(thirdLabel);
        }
    }

    /**
     * 设置是否循环
     *
     * @param cylic
     */
    public void setCyclic(boolean cylic) {
        firstWheel.setCyclic(cylic);
        secondWheel.setCyclic(cylic);
        thirdWheel.setCyclic(cylic);
    }

    /**
     * 设置每个level是否循环
     */
    public void setCyclicEach(boolean option1, boolean option2, boolean option3) {
        firstWheel.setCyclic(option1);
        secondWheel.setCyclic(option2);
        thirdWheel.setCyclic(option3);
    }

    public void setSecondCyclic(boolean option) {

        secondWheel.setCyclic(option);

    }

    public void setThirdCyclic(boolean option) {

        thirdWheel.setCyclic(option);

    }

    /**
     * 获得当前的index
     */
    public int[] getCurrentItems() {
        // Reads all three wheels even when a column is hidden, so the entries for unused levels
        // come from wheels that were never filled.
        int[] currentItems = new int[3];
        currentItems[0] = firstWheel.getCurrentItem();
        currentItems[1] = secondWheel.getCurrentItem();
        currentItems[2] = thirdWheel.getCurrentItem();
        return currentItems;
    }

    /**
     * 设置当前的index
     */
    public void setCurrentItems(int firstPos, int secondPos, int thirdPos) {
        // When linked, the adapters for the lower columns must be swapped to the sublists for the
        // new positions before the positions are applied. Otherwise secondPos would index the old
        // sublist.
        if (linked) {
            linkWheels(firstPos, secondPos, thirdPos);
        }
        firstWheel.setCurrentItem(firstPos);
        secondWheel.setCurrentItem(secondPos);
        thirdWheel.setCurrentItem(thirdPos);
    }

    /**
     * For example, firstPos 2 and secondPos 1 make the second wheel list secondItems.get(2) and
     * the third wheel list thirdItems.get(2).get(1). Both indexes must be in range for those
     * lists.
     */
    private void linkWheels(int firstPos, int secondPos, int thirdPos) {
        if (secondItems != null) {
            secondWheel.setAdapter(new WheelAdapter(secondItems.get(firstPos)));
            secondWheel.setCurrentItem(secondPos);
        }
        if (thirdItems != null) {
            thirdWheel.setAdapter(new WheelAdapter(thirdItems.get(firstPos).get(secondPos)));
            thirdWheel.setCurrentItem(thirdPos);
        }
    }

    /**
     * Only moves the second wheel. It does not rebuild the third wheel's adapter the way
     * linkWheels does.
     */
    public void setSecondIndex(int firstPos) {
        secondWheel.setCurrentItem(firstPos);
    }

    public void setThirdIndex(int firstPos) {
        thirdWheel.setCurrentItem(firstPos);
    }
}
