/*
 * Opens SearchActivity from the class goods list, passing the user's chosen city from ApiConfig as
 * "cityName" and 2 as "searchType".
 */
package com.bradeno.lbc.app.goods;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.home.SearchActivity;
import com.bradeno.lbc.http.ApiConfig;

@NBSInstrumented
class GoodsListByClassSearchClickListener implements View.OnClickListener {

    final GoodsListByClassActivity activity;

    GoodsListByClassSearchClickListener(GoodsListByClassActivity goodsListByClassActivity) {
        activity = goodsListByClassActivity;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(activity, SearchActivity.class);
        // The city is read from ApiConfig on each tap, so a city changed since the screen opened
        // is picked up on the next search.
        intent.putExtra("cityName", ApiConfig.getUserChosenCity());
        intent.putExtra("searchType", 2);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }

}
