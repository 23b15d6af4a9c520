package com.bradeno.tradedriver.mine.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.tradedriver.common.ui.OnlineHtmlActivity;
import com.bradeno.tradedriver.mine.business.entity.ChannelFunctionEntity;

/**
 * A channel opens its function address: a plain web page directly, any other address through
 * the router after the channel's right (if it names one) is checked.
 */
class SightingChannelItemClickListener implements AdapterView.OnItemClickListener {
    final SightingChannelActivity activity;

    SightingChannelItemClickListener(SightingChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelFunctionEntity entity = (ChannelFunctionEntity) parent.getAdapter().getItem(position);
        if (entity == null || TextUtils.isEmpty(entity.getFunctionUrl())) {
            return;
        }
        String url = entity.getFunctionUrl();
        if (TextUtils.isEmpty(entity.getRightCode()) && activity.isPlainHttpUrl(url)) {
            Intent intent = new Intent(activity, OnlineHtmlActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", entity.getFunctionName());
            activity.startActivity(intent);
        } else {
            activity.openUrlWithAuth(entity.getRightCode(), url);
        }
    }
}
