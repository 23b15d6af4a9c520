/*
 * Handles the notice list for the party center. Every success sets the tips text. A non-empty list
 * also replaces the contents of the activity's hongBaoList with the received items, and failures
 * are ignored.
 */
package com.bradeno.tradedriver.mine.ui;

import android.text.Html;

import com.bradeno.logic.common.ResultHandler;

import java.util.List;

class PartyNoticeCallback extends ResultHandler {
    final PartyCenterActivity activity;

    PartyNoticeCallback(PartyCenterActivity activity, Object obj) {
        super(obj);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            // A non-null result must be a List, or this cast throws ClassCastException.
            List list = (List) result;
            if (list.isEmpty()) {
                activity.tipsTv.setText(Html.fromHtml(""));
            } else {
                activity.tipsTv.setText(Html.fromHtml(""));
                // Cleared first so that a repeated load replaces earlier items instead of
                // appending duplicates.
                activity.hongBaoList.clear();
                activity.hongBaoList.addAll(list);
            }
        } else {
            activity.tipsTv.setText(Html.fromHtml(""));
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {}
}
