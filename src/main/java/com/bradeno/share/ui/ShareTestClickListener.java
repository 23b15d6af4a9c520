/*
 * Test click handler that fills the static ShareParams fields with sample channels, text, a link
 * and thumbnails. It then opens ShareActivity for a result with request code 1000.
 */
package com.bradeno.share.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.share.config.ShareParams;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.res.Resources2;

@NBSInstrumented
class ShareTestClickListener implements View.OnClickListener {
    final TestShareActivity activity;

    ShareTestClickListener(TestShareActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // These static fields are shared state. They are set before the activity starts, and each
        // click overwrites them.
        ShareParams.channels = new int[]{1, 4, 2, 3, 5};
        ShareParams.title = "分享标题";
        ShareParams.content = "分享内容";
        ShareParams.targetUrl ="http://www.baidu.com";

        ShareParams.thumbnail = Resources2.Drawable2.shareIcon;
        ShareParams.thumbnailUrl = "http://www.umeng.com/images/pic/social/chart_1.png";

        Intent intent = new Intent(activity, ShareActivity.class);
        // The result returns to TestShareActivity's onActivityResult with request code 1000.
        activity.startActivityForResult(intent, 1000);
        NBSEventTraceEngine.onClickEventExit();
    }
}
