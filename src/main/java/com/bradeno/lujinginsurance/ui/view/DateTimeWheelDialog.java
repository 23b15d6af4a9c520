/*
 * Builds a bottom dialog with three wheels for picking a day within the next 30 days, an hour and
 * a minute, starting one hour past the current hour. Callers set a context, call buildWheelData to
 * fill the three adapters, and then call createDialog, which inflates the layout and hands those
 * adapters to the wheels. The calls must come in that order. Wheel change listeners call back into
 * updateTextSizes and the rebuild methods, which replace the hour and minute adapters in place.
 * The confirm listener reads these same package fields to build its result.
 */
package com.bradeno.lujinginsurance.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.ui.adapter.BaseWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateTimeWheelDialog
{
  /**
   * Sizes in dip for the selected item and for all others; every adapter gets them, and
   * updateTextSizes applies them.
   */
  private static final int selectedTextSize = 18;
  private static final int normalTextSize = 14;
  InsuranceWheelView dayWheel;
  InsuranceWheelView hourWheel;
  InsuranceWheelView minuteWheel;
  WheelAdapter dayAdapter;
  WheelAdapter hourAdapter;
  WheelAdapter minuteAdapter;
  SelectListener listener;
  /**
   * One timestamp per day-wheel item, in the same order as the day labels.
   */
  List<Long> dayTimes;
  private Context context;
  /**
   * True when the hour list starts at 0; updateMinutes then offers every minute instead of
   * starting at the stored minute.
   */
  private boolean allMinutes;
  
  public void setListener(SelectListener listener) {
    this.listener = listener;
  }

  public DateTimeWheelDialog setContext(Context context) {
    this.context = context;
    return this;
  }

  /**
   * Needs setContext first, because the adapters are built with the stored context.
   */
  public DateTimeWheelDialog buildWheelData() {
    this.dayTimes = new ArrayList();
    ArrayList dayLabels = new ArrayList();

    long time = System.currentTimeMillis();
    // The earliest hour offered is one past the current one: at 14:37 the hours run 15 to 23 and
    // the minutes 37 to 59.
    int hour = Integer.valueOf(TimeFormatter.format(time, "HH")).intValue() + 1;
    int minute = Integer.valueOf(TimeFormatter.format(time, "mm")).intValue();

    // Past 23:00 the first selectable day is tomorrow
    int startsTomorrow = 0;
    if (hour > 23)
    {
      // One day of milliseconds moves the start to tomorrow at the same clock time, and hour and
      // minute reset so the full 0–23 and 0–59 ranges are offered.
      time = 86400000L + time;
      startsTomorrow = 1;
      hour = 0;
      minute = 0;
    }
    this.allMinutes = hour == 0;

    // Each of the 30 days gets a label and a timestamp that keeps the clock time of the start, so
    // each timestamp is exactly one day after the previous one.
    for (int day = 0; day < 30; day++) {
      String label = "";
      if (startsTomorrow != 0)
      {
        if (day == 0)
          label = "明天";
        else
          label = getWeekday(time);
      }
      else
      {
        if (day == 0)
          label = "今天";
        else if (day == 1)
          label = "明天";
        else
          label = getWeekday(time);
      }

      // Day labels combine the relative-day word or weekday with the month and day, e.g. a weekday
      // word followed by "03月09日".
      dayLabels.add(label + " " + TimeFormatter.format(time, "MM月dd日"));
      this.dayTimes.add(Long.valueOf(time));
      time += 86400000L;
    }

    ArrayList hourLabels = new ArrayList();
    // At 22:10 this yields a single hour label, 23, and minutes 10 to 59.
    while (hour <= 23) {
      hourLabels.add(hour + "时");
      hour++;
    }

    ArrayList minuteLabels = new ArrayList();
    while (minute <= 59) {
      minuteLabels.add(minute + "分");
      minute++;
    }

    this.dayAdapter = new WheelAdapter(this.context, dayLabels, 0, selectedTextSize, normalTextSize);
    this.hourAdapter = new WheelAdapter(this.context, hourLabels, 0, selectedTextSize, normalTextSize);
    this.minuteAdapter = new WheelAdapter(this.context, minuteLabels, 0, selectedTextSize, normalTextSize);

    return this;
  }

  public static String getWeekday(long time)
  {
    String[] weekdays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    // Calendar.get(7) is DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so
    // subtracting one indexes the array that starts at Sunday.
    int index = calendar.get(7) - 1;
    if (index < 0) {
      index = 0;
    }
    return weekdays[index];
  }

  public Dialog createDialog()
  {
    // Needs buildWheelData to have run first, since the wheels below are given the adapters it
    // built.
    Dialog dialog = new Dialog(this.context, R2.StyleRes2.bottom_dialog);

    Window window = dialog.getWindow();
    // With MATCH_PARENT width and zero decor padding, the sheet spans the screen edge to edge.
    window.setGravity(Gravity.BOTTOM);
    window.getDecorView().setPadding(0, 0, 0, 0);

    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    // The dialog is only as tall as its layout.
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(layoutParams);

    dialog.setCanceledOnTouchOutside(true);

    View view = LayoutInflater.from(this.context).inflate(R2.Layout.dialog_date_time_wheel, null);
    dialog.setContentView(view);

    TextView cancelText = (TextView)view.findViewById(R2.Id.tv_cancel);
    TextView confirmText = (TextView)view.findViewById(R2.Id.tv_confirm);

    this.dayWheel = ((InsuranceWheelView)view.findViewById(R2.Id.wheel_day));
    this.hourWheel = ((InsuranceWheelView)view.findViewById(R2.Id.wheel_hour));
    this.minuteWheel = ((InsuranceWheelView)view.findViewById(R2.Id.wheel_minute));

    this.dayWheel.setViewAdapter(this.dayAdapter);
    this.hourWheel.setViewAdapter(this.hourAdapter);
    this.minuteWheel.setViewAdapter(this.minuteAdapter);

    // All five listeners keep a reference to this object and read its fields when they fire, so
    // they always see the adapters currently assigned.
    cancelText.setOnClickListener(new DismissClickListener(this, dialog));

    confirmText.setOnClickListener(new ConfirmClickListener(this, dialog));

    this.dayWheel.addValueChangedListener(new DayChangedListener(this));

    this.hourWheel.addValueChangedListener(new HourChangedListener(this));

    this.minuteWheel.addValueChangedListener(new MinuteChangedListener(this));

    return dialog;
  }

  /**
   * Matches items by their displayed text, so any item with an equal label is enlarged too.
   */
  public void updateTextSizes(String selectedText, WheelAdapter adapter)
  {
    ArrayList itemViews = adapter.getItemViews();
    int count = itemViews.size();
    for (int index = 0; index < count; index++) {
      // Each item view is cast to TextView, so the item layout's views must be TextViews.
      TextView textView = (TextView)itemViews.get(index);
      String text = textView.getText().toString();
      if (selectedText.equals(text))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize);
      else
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
    }
  }

  /**
   * Starts the minutes at the minute stored in dayTimes[index] only when index is 0 and allMinutes
   * is false; otherwise it starts at 0.
   */
  void updateMinutes(int index)
  {
    int startMinute = Integer.valueOf(TimeFormatter.format(((Long)this.dayTimes.get(index)).longValue(), "mm")).intValue();
    if (index != 0 || this.allMinutes) {
      startMinute = 0;
    }
    ArrayList minuteLabels = new ArrayList();
    for (int minute = startMinute; minute <= 59; minute++)
      minuteLabels.add(minute + "分");
    this.minuteAdapter = new WheelAdapter(this.context, minuteLabels, 0, selectedTextSize, normalTextSize);
    // The old items are invalidated before the new adapter is attached. The wheel is then reset to
    // three visible items, the first one selected and no wrap-around.
    this.minuteWheel.invalidateWheel(true);
    this.minuteWheel.setViewAdapter(this.minuteAdapter);
    this.minuteWheel.setVisibleItems(3);
    this.minuteWheel.setCurrentItem(0);
    this.minuteWheel.setCyclic(false);
  }

  /**
   * Rebuilds both the hour and minute wheels for the chosen day. Day 0 at 14:37 gives hours 15–23
   * and minutes 37–59. Any later day, or a first day whose hour would pass 23, gives 0–23 and
   * 0–59.
   */
  final void updateHoursAndMinutes(int index)
  {
    long time = ((Long)this.dayTimes.get(index)).longValue();
    int startHour = Integer.valueOf(TimeFormatter.format(time, "HH")).intValue() + 1;
    int startMinute = Integer.valueOf(TimeFormatter.format(time, "mm")).intValue();
    ArrayList hourLabels = new ArrayList();
    ArrayList minuteLabels = new ArrayList();
    if (index != 0 || startHour > 23) {
      startHour = 0;
      startMinute = 0;
    }
    // Recomputed here so that later hour changes trim the minutes only while the hour list does
    // not start at 0.
    this.allMinutes = startHour == 0;
    for (int hour = startHour; hour <= 23; hour++) {
      hourLabels.add(hour + "时");
    }
    for (int minute = startMinute; minute <= 59; minute++) {
      minuteLabels.add(minute + "分");
    }
    this.hourAdapter = new WheelAdapter(this.context, hourLabels, 0, selectedTextSize, normalTextSize);
    this.hourWheel.invalidateWheel(true);
    this.hourWheel.setViewAdapter(this.hourAdapter);
    this.hourWheel.setVisibleItems(3);
    this.hourWheel.setCurrentItem(0);
    this.hourWheel.setCyclic(false);

    this.minuteAdapter = new WheelAdapter(this.context, minuteLabels, 0, selectedTextSize, normalTextSize);
    this.minuteWheel.invalidateWheel(true);
    this.minuteWheel.setViewAdapter(this.minuteAdapter);
    this.minuteWheel.setVisibleItems(3);
    this.minuteWheel.setCurrentItem(0);
    this.minuteWheel.setCyclic(false);
  }
  
  public interface SelectListener
  {
    public abstract void onSelected(String time);
  }

  /**
   * A text adapter over a fixed list of labels. It inflates item_wheel_text, writes each label
   * into tv_wheel_text, and passes the current item and the two text sizes (larger first) to the
   * base class.
   */
  class WheelAdapter extends BaseWheelTextAdapter
  {
    private ArrayList<String> items;

    protected WheelAdapter(Context context, ArrayList<String> items, int currentItem, int maxTextSize, int minTextSize)
    {
    	super(context, R2.Layout.item_wheel_text, 0, currentItem, maxTextSize, minTextSize);
		this.items = items;
		setItemTextResource(R2.Id.tv_wheel_text);
	}

    @Override
	public View getView(int index, View convertView, ViewGroup parent)
    {
      return super.getView(index, convertView, parent);
    }

    @Override
    public int getCount()
    {
      return this.items.size();
    }
    
	@Override
	protected CharSequence getItemText(int index) {
		return ((String) this.items.get(index)) + "";
	}
  }
}
