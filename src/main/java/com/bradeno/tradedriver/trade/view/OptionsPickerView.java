/*
 * Shows a picker of up to three linked wheels inside the base picker's title bar and reports the
 * chosen wheel indexes to an OnOptionsSelectListener. The constructor inflates the layout, hands
 * the wheel container to an OptionsPicker controller and records the current hour and minute. The
 * setters for items, positions, labels and cyclic behaviour all forward to that controller. Clicks
 * on submit or cancel are routed by the view tag set in the constructor. In the second submit
 * mode, the strings given to setTimeLists are read at the chosen indexes so that a time earlier
 * than now on the "today" entry can be refused before the listener runs.
 */
package com.bradeno.tradedriver.trade.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.TimeFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tf56.tradedriver.test.R;

@NBSInstrumented
public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    /**
     * Tag values attached to the buttons; onClick compares the clicked view's tag against them to
     * pick a branch.
     */
    private static final String TAG_SUBMIT_SECOND = "submit_second";
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    /**
     * Display strings read only by the second-submit branch of onClick; each wheel index is used
     * directly as a position in the matching list.
     */
    private List<String> dayOptions = new ArrayList<>();
    private List<String> hourOptions = new ArrayList<>();
    private List<String> minuteOptions = new ArrayList<>();

    private View btnSubmit, btnCancel;
    private TextView tvTitle;

    private WheelView wvOption1;
    private WheelView wvOption2;
    private WheelView wvOption3;

    List<T> options1Items = new ArrayList<>();
    List<List<T>> options2Items = new ArrayList<>();
    List<List<List<T>>> options3Items = new ArrayList<>();
    OptionsPicker pickerController;
    private OnOptionsSelectListener listener;
    private Context context;
    /**
     * Captured once in the constructor, so selectNearestTime works from the time the view was
     * built, not the time it is called.
     */
    int currentHour = 0;
    private int currentMinute = 0;
    /**
     * Updated only by setCurrentItemsAll, which stores the first-wheel index it was given.
     */
    int pickerMode;

    /**
     * Moves the wheels to the first slot at or after the construction time, with the third wheel
     * at index 1 up to minute 30 and index 0 otherwise. For example, 14:20 gives (1, 14, 1) and
     * 14:45 gives (1, 15, 0).
     */
    public void selectNearestTime() {
        if (currentHour != 23) {
            if (currentMinute <= 30) {
                setCurrentItemsAll(1, currentHour, 1);
            } else {
                setCurrentItemsAll(1, currentHour + 1, 0);
            }
        } else if (currentHour == 23) {
            if (currentMinute <= 30) {
                setCurrentItemsAll(1, currentHour, 1);
            } else {
                setCurrentItemsAll(2, 0, 0);
            }
        }
    }

    public enum Type {
        ALL, PROVINCE_CITY, CITY_REGION
    }

    /**
     * Sets only the first wheel; the null child lists leave wheels two and three unfilled, and
     * labels are not shown.
     */
    public void setItems(List<T> optionsItems) {
        pickerController.setCascadeItems(optionsItems, null, null, false);
    }

    public void setItemsWithChildren(List<T> optionsItems, List<List<T>> optionsChildItems, boolean isShowLabel) {
        pickerController.setCascadeItems(optionsItems, optionsChildItems, null, isShowLabel);
    }

    public void setItemsWithGrandchildren(List<T> optionsItems, List<List<T>> optItems2, List<List<List<T>>> optItems3, boolean isShowLabel) {
        pickerController.setCascadeItems(optionsItems, optItems2, optItems3, isShowLabel);
    }


    /**
     * Stores the three lists in fields only; nothing is passed to the controller here.
     */
    public void setItemLists(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    /**
     * Unset wheels are reset to index 0 rather than kept at their previous positions.
     */
    public void setCurrentItem(int option1) {
        pickerController.setCurrentItems(option1, 0, 0);
    }

    public void setCurrentItems(int option1, int option2) {
        pickerController.setCurrentItems(option1, option2, 0);
    }

    public void setCurrentItemsAll(int option1, int option2, int option3) {
        pickerMode = option1;
        pickerController.setCurrentItems(option1, option2, option3);
    }

    public void setSelectedText(String label1) {
        pickerController.setLabels(label1, null, null);
    }

    public void setSelectedTextPair(String label1, String label2) {
        pickerController.setLabels(label1, label2, null);
    }

    public void setSelectedTextTriple(String label1, String label2, String label3) {
        pickerController.setLabels(label1, label2, label3);
    }

    public void setCyclic(boolean hasOptions) {
        pickerController.setCyclic(hasOptions);
    }

    /**
     * Forwards the three flags to the controller's per-wheel cyclic setting.
     */
    public void setLinkage(boolean option1, boolean option2, boolean option3) {
        pickerController.setCyclicEach(option1, option2, option3);
    }

    public OptionsPickerView(Context context, Boolean isSubmit) {
        super(context);
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflated into titleBar from BasePickerView, so findViewById below resolves the picker's
        // buttons and wheels.
        mInflater.inflate(R.layout.options_picker_view, titleBar);

        btnSubmit = findViewById(R.id.btnSubmit);
        // The flag fixes for the life of the view which submit branch onClick runs: true reports
        // directly, false first checks the time.
        if (isSubmit) {
            btnSubmit.setTag(TAG_SUBMIT);
        } else {
            btnSubmit.setTag(TAG_SUBMIT_SECOND);
        }
        btnSubmit.setOnClickListener(this);
        btnCancel = findViewById(R.id.btnCancel);
        wvOption1 = (WheelView) findViewById(R.id.options1);
        wvOption2 = (WheelView) findViewById(R.id.options2);
        wvOption3 = (WheelView) findViewById(R.id.options3);
        btnCancel.setTag(TAG_CANCEL);
        btnCancel.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);

        View optionspicker = findViewById(R.id.optionspicker);
        this.pickerController = new OptionsPicker(optionspicker);

        // With "HH:mm:ss", splitting on ':' gives three parts, so indexes 0 and 1 are the hour and
        // minute; "09:05:30" yields hour 9 and minute 5.
        String currentTime = TimeFormatter.format(new Date(), "HH:mm:ss");
        if (!TextUtils.isEmpty(currentTime)) {
            String[] times = currentTime.split(":");
            String hour = times[0];
            String minute = times[1];
            currentHour = AppUtil.toInt(hour);
            currentMinute = AppUtil.toInt(minute);
        }


        // Only the first two wheels get change listeners; the third wheel's selection is read only
        // when submit is pressed.
        wvOption1.setOnItemSelectedListener(new Options1ChangeListener(this));
        wvOption2.setOnItemSelectedListener(new Options2ChangeListener(this));


    }

    @Override
    public void onClick(View v) {
        // Each branch below calls onClickEventExit before leaving, so every enter is paired with
        // one exit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Every click this class receives comes from a view whose tag was set in the constructor,
        // so the cast and equals see one of the three tag strings.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else if (tag.equals(TAG_SUBMIT)) {
            if (listener != null) {
                // The controller returns the three wheel indexes in wheel order, and these indexes
                // are passed to the listener as they are.
                int[] optionsCurrentItems = pickerController.getCurrentItems();
                listener.onOptionsSelected(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2]);
            }
            dismiss();
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else if (tag.equals(TAG_SUBMIT_SECOND)) {
            int[] optionsCurrentItems = pickerController.getCurrentItems();
            // The time is re-read at click time here, and these local values shadow the fields
            // captured at construction.
            String currentTime = TimeFormatter.format(new Date(), "HH:mm:ss");
            String[] times = currentTime.split(":");
            // This needs setTimeLists to have supplied lists that are long enough for the current
            // wheel indexes.
            String day = dayOptions.get(optionsCurrentItems[0]);

            // The check applies only when the chosen day string equals the "today" label. Any
            // other day, or a time string without three parts, skips straight to reporting the
            // selection.
            if ("今天".equals(day) && times.length == 3) {
                int currentHour = AppUtil.toInt(times[0]);
                int currentMinute = AppUtil.toInt(times[1]);

                int choseHour = AppUtil.toInt(hourOptions.get(optionsCurrentItems[1]));
                int choseMinute = AppUtil.toInt(minuteOptions.get(optionsCurrentItems[2]));

                // Comparing hours first and minutes only on a tie orders the times correctly. At
                // 14:20, choosing 13:50 or 14:10 is refused, while 14:30 or 15:00 passes.
                if (choseHour < currentHour) {
                    // The toast says the empty-truck time cannot be earlier than now. Returning
                    // here keeps the picker open so the user can pick again.
                    AppUtil.showToast(context, "空车时间不能小于当前时间");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                else if(choseHour == currentHour){
                        if (choseMinute < currentMinute){
                            AppUtil.showToast(context, "空车时间不能小于当前时间");
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }

                }



            }
            // The listener is optional; without one, a valid selection only dismisses the picker.
            if (listener != null) {
                listener.onOptionsSelected(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2]);
            }
            dismiss();
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else {
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelected(int options1, int option2, int option3);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Raw lists are expected to hold strings, because onClick assigns their elements to String and
     * parses the hour and minute entries with AppUtil.toInt.
     */
    public void setTimeLists(List dayOptions, List hourOptions, List minuteOptions) {
        this.dayOptions = dayOptions;
        this.hourOptions = hourOptions;
        this.minuteOptions = minuteOptions;
    }
}
