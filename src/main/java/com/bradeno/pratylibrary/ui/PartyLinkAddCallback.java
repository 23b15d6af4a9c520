/*
 * Adapts CountProgressView events for PartyLinkAddActivity. A notice starts verifySpareCode,
 * showProgress opens the helper's loading dialog, and updateCountMessage closes it and toasts the
 * text.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.iview.CountProgressView;

class PartyLinkAddCallback implements CountProgressView {

    final PartyLinkAddActivity activity;

    PartyLinkAddCallback(PartyLinkAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showNotice(String text) {
        activity.verifySpareCode();
    }

    @Override
    public void updateCountMessage(int type, int code, String text) {
        activity.helper.dismiss();
        activity.showToast(text);
    }

    @Override
    public void showProgress(int type) {
        activity.helper.show(activity, activity.getString(AppResources.StringRes.loadingMessage), null);
    }

    /**
     * Left empty, so the loading dialog stays open until updateCountMessage dismisses it.
     */
    @Override
    public void hideProgress(int type) {
    }
}
