/*
 * Ends city selection when CityGroupAdapter reports a picked city. The name goes back as the
 * "city" extra with RESULT_OK, and ChooseCityActivity then finishes; no trace calls are made here.
 */
package com.bradeno.lbc.app.home;

import android.app.Activity;
import android.content.Intent;

import com.bradeno.lbc.app.home.adapter.CityGroupAdapter.CitySelectListener;

/**
 * 返回城市监听事件
 */
class ChooseCityResultListener implements CitySelectListener {
    final ChooseCityActivity activity;

    ChooseCityResultListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(String city) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
