/*
 * Progress-view callback for the add-contact screen: showing and hiding progress do nothing, a
 * count message closes the loading indicator and toasts its text, and a notice calls
 * submitLinkman(true).
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.iview.CountProgressView;

class AddLinkmanCallback implements CountProgressView {

    final PartyLinkAddActivity activity;

    AddLinkmanCallback(PartyLinkAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showProgress(int i) {
    }

    @Override
    public void hideProgress(int i) {
    }

    @Override
    public void updateCountMessage(int i, int i1, String s) {
        activity.helper.dismissLoading();
        activity.showToast(s);
    }

    @Override
    public void showNotice(String s) {
        // The notice text is ignored; only its arrival matters.
        activity.submitLinkman(true);
    }
}
