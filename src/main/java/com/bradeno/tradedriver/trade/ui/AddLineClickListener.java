package com.bradeno.tradedriver.trade.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.tradedriver.trade.ui.activity.AddFocusGoodsLineActivity;

/** 添加路线: opens the screen that follows a new route; the list reloads when this one resumes. */
class AddLineClickListener implements View.OnClickListener {

    final GoodsAttentionLine activity;

    AddLineClickListener(GoodsAttentionLine activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AddFocusGoodsLineActivity.class));
    }
}
