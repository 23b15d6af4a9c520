/*
 * Click handler for one banner image. It logs an analytics event, adds the banner's URL-encoded
 * title as a title query parameter to the banner link, and opens the result through
 * NavigationHeadView.openUrl.
 */
package com.bradeno.lbc.app.home.view;

import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.biz.lbcApi.advertisementcs.entity.AdvertisementListEntity;
import com.bradeno.lbc.common.base.Analytics;

@NBSInstrumented
class BannerClickListener implements View.OnClickListener {
    final NavigationHeadView navigationView;
    final AdvertisementListEntity entity;

    BannerClickListener(NavigationHeadView navigationHeadView, AdvertisementListEntity entity) {
        this.navigationView = navigationHeadView;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Analytics.onEvent(navigationView.context, "LifeCircleBannerClick", "生活广告点击");
        String linkUrl = entity.getLinkUrl();
        // A null link opens nothing, though the analytics event has already been logged.
        if (linkUrl != null) {
            if (!linkUrl.endsWith("&")) {
                if (!linkUrl.contains("?")) {
                    linkUrl += "?";
                } else {
                    if (!linkUrl.endsWith("?")) {//url 已带参数
                        linkUrl += "&";
                    }
                }
            }
            linkUrl += ("title=" + Uri.encode(entity.getTitle()));
            navigationView.openUrl(linkUrl);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
