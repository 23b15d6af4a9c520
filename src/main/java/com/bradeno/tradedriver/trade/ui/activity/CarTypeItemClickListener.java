/*
 * Handles taps in the car-type grid of SelectTypeandLengthActivity and edits its shared type
 * selection. Outside mode "2" with selectCarFlag "1", one type is chosen and the screen closes
 * with result code 1 once a length is also set. Otherwise, outside mode "2", up to three types are
 * chosen and joined with commas into selectedTypeText, with 不限 as an exclusive choice. In
 * selectMode "2" a single type is toggled through typeAdapter and the screen stays open.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class CarTypeItemClickListener implements AdapterView.OnItemClickListener {
    final SelectTypeandLengthActivity activity;

    CarTypeItemClickListener(SelectTypeandLengthActivity selectTypeandLengthActivity) {
        activity = selectTypeandLengthActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        activity.onEvent("carTypeBtn", "carTypeBtn");
        if (!activity.selectMode.equals("2")) {
            // Single-choice mode: the tapped type replaces the whole list, and the current length
            // text is carried into lengthDetail.
            if ("1".equals(activity.selectCarFlag)) {
                activity.typeDetail = activity.carTypes.get(position);
                activity.lengthDetail = activity.selectedLengthText;
                activity.selectedTypes.clear();
                activity.selectedTypes.add(activity.typeDetail);
                activity.selectedTypeText = activity.typeDetail;
                activity.highlightTypes(activity.selectedTypes);
                if (!TextUtils.isEmpty(activity.typeDetail) && !TextUtils.isEmpty(activity.lengthDetail)) {
                    Intent intent = new Intent();
                    intent.putExtra("value1", activity.typeDetail);
                    intent.putExtra("value2", activity.lengthDetail);
                    activity.setResult(1, intent);
                    activity.finish();
                }
            } else {
                String type = activity.carTypes.get(position);
                // Tapping 不限 replaces the whole selection and closes the screen if a length is
                // already set. The checks below are then skipped.
                if (type.equals("不限")) {
                    activity.selectedTypes.clear();
                    activity.selectedTypes.add(type);
                    activity.highlightTypes(activity.selectedTypes);
                    activity.selectedTypeText = "不限";
                    activity.highlightTypes(activity.selectedTypes);
                    activity.typeDetail = type;
                    activity.lengthDetail = activity.selectedLengthText;
                    if (!TextUtils.isEmpty(activity.typeDetail) && !TextUtils.isEmpty(activity.lengthDetail)) {
                        Intent intent2 = new Intent();
                        intent2.putExtra("value1", activity.typeDetail);
                        intent2.putExtra("value2", activity.lengthDetail);
                        activity.setResult(1, intent2);
                        activity.finish();
                    }
                } else if (activity.selectedTypes.size() > 1 && activity.selectedTypes.contains("不限")) {
                    activity.selectedTypeText = "不限";
                    activity.highlightTypes(activity.selectedTypes);
                } else if (activity.selectedTypes.size() == 1 && activity.selectedTypes.contains("不限")) {
                    activity.selectedTypes.remove("不限");
                } else if (activity.selectedTypes.size() == 3 && !activity.selectedTypes.contains(type)) {
                    AppUtil.showToast(activity, "最多选取三个车型");
                } else if (activity.selectedTypes.size() <= 3) {
                    if (activity.selectedTypes.contains(type) && activity.selectedTypes.size() <= 3) {
                        // deselect the tapped type and rebuild the comma separated text
                        activity.selectedTypes.remove(type);
                        StringBuilder stringBuilder = new StringBuilder();
                        int size = activity.selectedTypes.size();
                        // After removal a single entry is copied as it is. Otherwise entries are
                        // joined with commas and the trailing comma is cut, so ["A", "B", "C"]
                        // minus "B" gives "A,C" and an empty list gives an empty string.
                        if (size == 1) {
                            stringBuilder.append(activity.selectedTypes.get(0));
                        } else {
                            for (int index = 0; index < size; index++) {
                                stringBuilder.append(activity.selectedTypes.get(index)).append(",");
                            }
                            if (stringBuilder.length() >= 1) {
                                stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                            }
                            activity.selectedTypeText = stringBuilder.toString();
                            activity.highlightTypes(activity.selectedTypes);
                        }
                        activity.selectedTypeText = stringBuilder.toString();
                        activity.highlightTypes(activity.selectedTypes);
                    } else {
                        // At most two types are present before this add, so the list grows to
                        // three at most. ["A"] plus "B" gives "A,B" once the substring call drops
                        // the trailing comma.
                        activity.selectedTypes.add(type);
                        String joined = "";
                        int size = activity.selectedTypes.size();
                        String typeText;
                        if (size == 1) {
                            typeText = "" + activity.selectedTypes.get(0);
                        } else {
                            activity.onEvent("publishGoodsModelsTwoUp", "publishGoodsModelsTwoUp");
                            int lastIndex = -1;
                            for (int index = 0; index < size; index++) {
                                joined = joined + activity.selectedTypes.get(index) + ",";
                                lastIndex = index;
                            }
                            typeText = joined.substring(0, joined.length() - 1);
                            activity.selectedTypeText = typeText;
                            if (lastIndex > 2) {
                                activity.selectedTypeText = typeText;
                            }
                        }
                        activity.selectedTypeText = typeText;
                        activity.highlightTypes(activity.selectedTypes);
                    }
                } else {
                    AppUtil.showToast(activity, "最多选取三个车型");
                }
            }
        } else {
            // Mode "2" toggles one type. Tapping the selected type clears the text and unmarks its
            // position in typeAdapter, and any other type becomes the text and is marked at its
            // position.
            activity.typeDetail = activity.carTypes.get(position);
            if (!TextUtils.isEmpty(activity.selectedTypeText) && activity.selectedTypeText.equals(activity.typeDetail)) {
                activity.selectedTypeText = "";
                activity.typeAdapter.setSelected(position, false);
            } else {
                activity.selectedTypeText = activity.typeDetail;
                activity.typeAdapter.setSelected(position, true);
            }
            // notifyDataSetChanged redraws the grid after setSelected changes the marks.
            activity.typeAdapter.notifyDataSetChanged();
            activity.lengthDetail = activity.selectedLengthText;
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
