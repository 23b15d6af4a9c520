/*
 * Scrolls the city list to the section of the letter chosen on the side index bar.
 */
package com.bradeno.lbc.app.home;

import com.bradeno.lbc.app.home.addressutil.BladeView;

/**
 * 字母变化点击事件
 */
class ChooseCityLetterListener implements BladeView.OnLetterSelectedListener {
    final ChooseCityActivity activity;

    ChooseCityLetterListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String s) {
        if (s != null) {
            // A letter not found gives -1 and is ignored; any other index is offset by the header
            // count, so index 2 with one header selects row 3.
            int position = activity.letterString.indexOf(s);
            if (position != -1) {
                activity.cityListView.setSelection(position
                        + activity.cityListView.getHeaderViewsCount());
            }
        }
    }
}
