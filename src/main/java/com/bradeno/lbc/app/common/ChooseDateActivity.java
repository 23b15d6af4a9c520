/*
 * Lets the user pick a day and an hour on two wheels and returns the choice as a "date" extra: the
 * day in DateUtils.DATE_FORMAT plus an hour such as 9:00:00. initData builds seven day labels with
 * matching millisecond values, and hour labels up to 18:00. When the current hour plus one is past
 * 18, the whole list starts from tomorrow. Listener classes in this package read the
 * package-visible wheels and adapters. They call updateTextSizes to enlarge the selected label and
 * updateHours to rebuild the hour wheel for the chosen day. ChooseDateHandler swaps the root
 * background after creation.
 */
package com.bradeno.lbc.app.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.R;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.component.calendar.adapter.WheelTextAdapter;
import com.bradeno.lbc.component.calendar.view.WheelView;
import com.bradeno.lbc.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@NBSInstrumented
public class ChooseDateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Text sizes in dp for the selected label and for the others. They are passed to each adapter
     * and reused by updateTextSizes.
     */
    private final static int SELECTED_TEXT_SIZE = 18;
    private final static int NORMAL_TEXT_SIZE = 14;

    LinearLayout rootLayout;
    WheelView dateWheel;
    WheelView hourWheel;

    TextWheelAdapter dateAdapter;
    TextWheelAdapter hourAdapter;

    private TextView confirmButton;
    private TextView cancelButton;
    /**
     * Read from the intent extras; when true, the window goes full screen.
     */
    private boolean fromGuide = false;
    private String fromPage = "";
    /**
     * One timestamp per day label, in the same order as the date wheel. onClick reads it to build
     * the result, and updateHours reads it to find the first day's hour.
     */
    private List<Long> dateMillis;
    private List<String> hourLabels;

    int selectedDateIndex = 0;
    int selectedHourIndex = 0;

    private Handler handler = new ChooseDateHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup runs inside one try, so an exception stops the remaining steps without
        // reaching the caller.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_choose_date);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                fromGuide = bundle.getBoolean("fromGuide");
                fromPage = bundle.getString("fromPage");
                if (fromGuide) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

            }
            // The order matters: views must be found before listeners are attached to them, and
            // initData creates the adapters those listeners read.
            initViews();
            initListeners();
            initData();
            // Message 1, posted with zero delay, is handled after onCreate returns, once the
            // layout is in place.
            handler.sendEmptyMessageDelayed(1, 0);
        } catch (Exception e) {
        }
    }

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        dateWheel = (WheelView) findViewById(R.id.wheel_date);
        hourWheel = (WheelView) findViewById(R.id.wheel_hour);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        rootLayout.setOnClickListener(this);
    }

    private void initListeners() {
        dateWheel.addChangingListener(new DateWheelChangedListener(this));
        dateWheel.addScrollingListener(new DateWheelScrollListener(this));

        hourWheel.addChangingListener(new HourWheelChangedListener(this));
        hourWheel.addScrollingListener(new HourWheelScrollListener(this));

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void initData() {
        dateMillis = new ArrayList<Long>();
        hourLabels = new ArrayList<String>();

        int count = dateMillis.size();
        //dates
        ArrayList<String> dateList = new ArrayList<String>();
        long millis = DateUtils.currentMillis();
        // The first hour offered is the current hour plus one; at 14:20 formatNow gives 14, so the
        // first slot is 15:00. From 18:00 onward the value is past 18 and the day list moves to
        // tomorrow.
        int currentHour = Integer.valueOf(DateUtils.formatNow("HH")) + 1;
        boolean nextDay = false;
        if (currentHour > 18) {
            nextDay = true;
            // Adding one day keeps the clock time, so every dateMillis entry carries the current
            // time of day rather than midnight.
            millis += 24 * 60 * 60 * 1000;
        }
        for (int i = 0; i < 7; i++) {
            // The first label is today, or tomorrow when the list was shifted. The second label is
            // tomorrow only when the list was not shifted. The rest use the weekday name, and each
            // label gets its month and day appended.
            String date = nextDay ? (i == 0 ? "明天" : getWeekName(millis)) :
                    (i == 0 ? "今天" : (i == 1 ? "明天" : getWeekName(millis)));
            date += " " + DateUtils.formatMillis(millis, "MM月dd日");
            dateList.add(date);
            dateMillis.add(millis);
            millis += 24 * 60 * 60 * 1000;
        }

        // hours
        count = hourLabels.size();
        ArrayList<String> hourList = new ArrayList<String>();
        // When the value is outside 8 to 18 the list starts at 8:00, which happens before 7:00 or
        // when the days were shifted; at 20:xx the value 21 resets to 8, giving 8:00 to 18:00.
        if (currentHour < 8 || currentHour > 18) {
            currentHour = 8;
        }
        for (int i = currentHour; i <= 18; i++) {
            hourList.add(i + ":00");
        }

        // Each adapter gets index 0 and the two text sizes, passed on to WheelTextAdapter.
        dateAdapter = new TextWheelAdapter(this, dateList, 0, SELECTED_TEXT_SIZE, NORMAL_TEXT_SIZE);
        hourAdapter = new TextWheelAdapter(this, hourList, 0, SELECTED_TEXT_SIZE, NORMAL_TEXT_SIZE);
        dateWheel.setViewAdapter(dateAdapter);
        // Three rows are visible, starting at the first item. The wheel is non-cyclic, so it stops
        // at both ends.
        dateWheel.setVisibleItems(3);
        dateWheel.setCurrentItem(0);
        dateWheel.setCyclic(false);

        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setVisibleItems(3);
        hourWheel.setCurrentItem(0);
        hourWheel.setCyclic(false);
    }


    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the array
     * from Sunday; a Wednesday gives 4 - 1 = 3. The clamp keeps the index from going below zero.
     */
    public static String getWeekName(long millis) {
        String[] weekday = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cd = Calendar.getInstance();
        cd.setTimeInMillis(millis);
        int i = cd.get(Calendar.DAY_OF_WEEK) - 1;
        if (i < 0) {
            i = 0;
        }
        return weekday[i];
    }

    /**
     * Matching is by text, so every item view whose text equals the given label gets the selected
     * size and all others get the normal size.
     */
    public void updateTextSizes(String text, TextWheelAdapter adapter) {
        ArrayList<View> items = adapter.getItemViews();
        int size = items.size();

        for (int i = 0; i < size; i++) {
            TextView itemText = (TextView) items.get(i);
            String itemStr = itemText.getText().toString();

            if (text.equals(itemStr)) {
                itemText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SELECTED_TEXT_SIZE);
            } else {
                itemText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, NORMAL_TEXT_SIZE);
            }
        }
    }

    /**
     * Rebuilds the hour wheel for the chosen day. Only index 0, the first listed day, is limited
     * by the clock; other days offer 8:00 to 18:00. The first day's hour comes from dateMillis,
     * which keeps the time of day from initData. For a shifted list that hour is past 18, so it
     * resets to 8.
     */
    protected void updateHours(int dateIndex) {
        String dateStr = DateUtils.formatMillis(dateMillis.get(dateIndex), "HH");
        int currentHour = Integer.valueOf(dateStr) + 1;
        // hours
        int count = hourLabels.size();
        ArrayList<String> hourList = new ArrayList<String>();
        int index = 8;
        if (dateIndex == 0) {
            if (currentHour < 8 || currentHour > 18) {
                currentHour = 8;
            }
            index = currentHour;
        }

        for (int i = index; i <= 18; i++) {
            hourList.add(i + ":00");
        }

        // A new adapter replaces the old one on each call and the wheel goes back to the first
        // hour. The listeners read activity.hourAdapter each time, so they see the new list.
        hourAdapter = new TextWheelAdapter(this, hourList, 0, SELECTED_TEXT_SIZE, NORMAL_TEXT_SIZE);
        hourWheel.invalidateWheel(true);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setVisibleItems(3);
        hourWheel.setCurrentItem(0);
        hourWheel.setCyclic(false);
    }

    /**
     * Supplies wheel items from a fixed list of strings, shown in the tv_wheel_text view of
     * item_wheel_text.
     */
    class TextWheelAdapter extends WheelTextAdapter {

        private ArrayList<String> items;

        protected TextWheelAdapter(Context context, ArrayList<String> items, int current, int currentTexts, int textSize) {
            super(context, R.layout.item_wheel_text, 0, current, currentTexts, textSize);
            this.items = items;

            setItemTextResource(R.id.tv_wheel_text);
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            return super.getItemView(index, cachedView, parent);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "" + items.get(index);
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.tv_confirm) {
            Intent intent = new Intent();

            // The result comes from the wheels' current items, not from the saved indices.
            long millis = dateMillis.get(dateWheel.getCurrentItem());

            // Hour labels already end in ":00", so one more ":00" gives hours, minutes and
            // seconds; 9:00 becomes 9:00:00.
            String hour = hourAdapter.getItemText(hourWheel.getCurrentItem()).toString() + ":00";

            String time = DateUtils.formatMillis(millis, DateUtils.DATE_FORMAT);
            String selectedTime = time + " " + hour;
            intent.putExtra("date", selectedTime);
            setResult(RESULT_OK, intent);
            finish();

        } else if (i == R.id.tv_cancel) {
            finish();
        } else if (i == R.id.ll_root) {
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key closes the picker without setting a result, like cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyUp(keyCode, event);
    }
}
