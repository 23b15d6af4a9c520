/*
 * Handles taps in the car-length grid of SelectTypeandLengthActivity by editing its shared state
 * (selectedLengths, selectedLengthText, lengthDetail, typeDetail) and redrawing highlights. In
 * selectMode "2" one length at a time is toggled, and 其他 opens KeyboardActivity with request code
 * 2. In other modes 不限 replaces the selection and 其他 opens KeyboardActivity with request code 1.
 * Other lengths there build a low-high range of at most two values joined by "-". The screen may
 * close with result code 1 carrying value1 and value2, and every return path calls the tracing
 * exit that matches the enter at the top.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CarLengthItemClickListener implements AdapterView.OnItemClickListener {
    final SelectTypeandLengthActivity activity;

    CarLengthItemClickListener(SelectTypeandLengthActivity selectTypeandLengthActivity) {
        activity = selectTypeandLengthActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        activity.onEvent("carLengthBtn", "carLengthBtn");
        // Mode "2" works as a single-choice toggle and never closes the screen from this listener.
        if (activity.selectMode.equals("2")) {
            activity.lengthDetail = activity.carLengths.get(position);
            // Tapping the length that is already the selected one clears it and returns.
            if (!TextUtils.isEmpty(activity.selectedLengthText) && activity.selectedLengthText.equals(activity.lengthDetail) && activity.selectedLengths.contains(activity.lengthDetail)) {
                activity.selectedLengths.remove(activity.lengthDetail);
                activity.selectedLengthText = "";
                activity.highlightLengths(activity.selectedLengths);
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            Intent intent;
            // The old selection is cleared before the 其他 check, so opening the keyboard also drops
            // it.
            activity.selectedLengths.clear();
            String keyboardText = "";
            if ("其他".equals(activity.lengthDetail)) {
                activity.onEvent("carLessLoadBtn", "carLessLoadBtn");
                // The current text prefills the keyboard unless it is empty or 不限.
                if (!(TextUtils.isEmpty(activity.selectedLengthText) || "不限".equals(activity.selectedLengthText))) {
                    keyboardText = activity.selectedLengthText;
                }
                intent = new Intent(activity, KeyboardActivity.class);
                intent.putExtra("sectionShow", "0");
                intent.putExtra("textNumber", keyboardText);
                intent.putExtra("keyTypeString", "2");
                activity.startActivityForResult(intent, 2);
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            activity.selectedLengths.add(activity.lengthDetail);
            activity.selectedLengthText = activity.lengthDetail;
            activity.highlightLengths(activity.selectedLengths);
            activity.typeDetail = activity.selectedTypeText;
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        String length = activity.carLengths.get(position);
        // 不限 replaces any earlier selection. lengthDetail is then non-empty, so the screen closes
        // with result code 1 as soon as a type is set.
        if (length.equals("不限")) {
            activity.selectedLengths.clear();
            activity.selectedLengths.add(length);
            activity.selectedLengthText = "不限";
            activity.highlightLengths(activity.selectedLengths);
            activity.typeDetail = activity.selectedTypeText;
            activity.lengthDetail = length;
            if (!TextUtils.isEmpty(activity.typeDetail) && !TextUtils.isEmpty(activity.lengthDetail)) {
                Intent intent2 = new Intent();
                intent2.putExtra("value1", activity.typeDetail);
                intent2.putExtra("value2", activity.lengthDetail);
                activity.setResult(1, intent2);
                activity.finish();
            }
            NBSEventTraceEngine.onItemClickExit();
        } else if ("其他".equals(length)) {
            activity.onEvent("carLessLoadBtn", "carLessLoadBtn");
            Intent intent3 = new Intent(activity, KeyboardActivity.class);
            intent3.putExtra("sectionShow", "1");
            intent3.putExtra("textNumber", "");
            intent3.putExtra("keyTypeString", "2");
            activity.startActivityForResult(intent3, 1);
            NBSEventTraceEngine.onItemClickExit();
        } else {
            int index;
            int size;
            // A lone 不限 is dropped so that a numeric tap starts a fresh selection.
            if (activity.selectedLengths.size() == 1 && activity.selectedLengths.contains("不限")) {
                activity.selectedLengths.remove("不限");
            }
            // Two lengths are the limit, so a third distinct value is refused with a toast.
            if (activity.selectedLengths.size() == 2 && !activity.selectedLengths.contains(length)) {
                activity.showToast("最多选取两个数字");
                NBSEventTraceEngine.onItemClickExit();
            } else if (activity.selectedLengths.size() > 2) {
                activity.showToast("最多选取两个数字");
                NBSEventTraceEngine.onItemClickExit();
            } else if (activity.selectedLengths.contains(length) && activity.selectedLengths.size() <= 2) {
                activity.selectedLengths.remove(length);
                StringBuilder stringBuilder = new StringBuilder();
                size = activity.selectedLengths.size();
                if (size == 1) {
                    stringBuilder.append(activity.selectedLengths.get(0));
                } else {
                    index = 0;
                    while (index < size) {
                        stringBuilder.append("-").append(activity.selectedLengths.get(index));
                        index++;
                    }
                }
                activity.selectedLengthText = stringBuilder.toString();
                activity.highlightLengths(activity.selectedLengths);
                NBSEventTraceEngine.onItemClickExit();
            } else if (activity.selectedLengths.size() == 1 && (activity.selectedLengths.get(0).contains("-") || length.contains("-"))) {
                activity.showToast("最多选取两个数字");
                NBSEventTraceEngine.onItemClickExit();
            } else {
                // keep the smaller length first so the range reads low-high
                if (activity.selectedLengths.size() == 1 && !activity.selectedLengths.get(0).equals("不限") && Double.valueOf(length).doubleValue() < Double.valueOf(activity.selectedLengths.get(0)).doubleValue()) {
                    // Both values are parsed with Double.valueOf, so they must be numeric text;
                    // for example, with ["9.6"] selected, tapping "6.8" gives ["6.8", "9.6"].
                    activity.selectedLengths.add(0, length);
                } else {
                    activity.selectedLengths.add(length);
                }
                StringBuilder stringBuilder = new StringBuilder();
                size = activity.selectedLengths.size();
                String joined;
                if (size == 1) {
                    joined = stringBuilder.append(activity.selectedLengths.get(0)).toString();
                } else {
                    activity.onEvent("publishGoodsCarLengthInterval", "publishGoodsCarLengthInterval");
                    for (index = 0; index < size; index++) {
                        stringBuilder.append("-").append(activity.selectedLengths.get(index));
                    }
                    // Every entry was prefixed with "-", so the first character is dropped:
                    // "-6.8-9.6" becomes "6.8-9.6".
                    joined = stringBuilder.toString().substring(1);
                }
                activity.selectedLengthText = joined;
                activity.highlightLengths(activity.selectedLengths);
                activity.typeDetail = activity.selectedTypeText;
                activity.lengthDetail = activity.selectedLengthText;
                // The screen closes on its own only when no type1 extra was passed in, a two-value
                // range is chosen and a type is already set.
                if (TextUtils.isEmpty(activity.getIntent().getStringExtra("type1")) && activity.selectedLengths.size() > 1 && !TextUtils.isEmpty(activity.typeDetail)) {
                    Intent intent4 = new Intent();
                    intent4.putExtra("value1", activity.typeDetail);
                    intent4.putExtra("value2", activity.lengthDetail);
                    activity.setResult(1, intent4);
                    activity.finish();
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        }
    }
}
