/*
 * Shows the merchant's pictures full screen in BigPhotoActivity when clicked. Nothing opens until
 * the merchant data and its picture array exist; an empty array still opens the viewer with an
 * empty list.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.common.BigPhotoActivity;

import java.util.ArrayList;

/**
 * 浏览商户图片
 */
@NBSInstrumented
class MerchantPhotoClickListener implements View.OnClickListener {
    final MerchantDetailActivity activity;

    MerchantPhotoClickListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.merchant == null || activity.merchant.getPics() == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Intent intent = new Intent(activity, BigPhotoActivity.class);
        ArrayList<String> imageUrl = new ArrayList<String>();
        // The array is copied into an ArrayList because putStringArrayListExtra takes only that
        // type.
        for (int i = 0; i < activity.merchant.getPics().length; i++) {
            imageUrl.add(activity.merchant.getPics()[i]);
        }
        intent.putStringArrayListExtra("TAG_ImageUrl",
                imageUrl);
        activity.startActivity(intent);
        // Passing 0 for both animations turns off the transition, so the photo screen appears at
        // once.
        activity.overridePendingTransition(0, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
