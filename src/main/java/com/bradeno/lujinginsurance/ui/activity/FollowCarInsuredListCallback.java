/*
 * Shows the insured-person section when the server returns at least one person, and hands the list
 * to the adapter. An empty or null list hides the section.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import java.util.List;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.FollowCarPerson;

/**
 * 被保人列表回调
 */
class FollowCarInsuredListCallback extends ResultHandler {
    final FollowCarInsuredActivity activity;

    FollowCarInsuredListCallback(FollowCarInsuredActivity activity, Object object) {
        super(object);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        activity.dismissLoading();
        // This is an unchecked cast, so the reply must be a list of FollowCarPerson.
        List<FollowCarPerson> persons = (List<FollowCarPerson>) response;
        if (persons != null && persons.size() != 0) {
            activity.insurantLayout.setVisibility(View.VISIBLE);
            activity.insuredAdapter.setData(persons);
        } else {
            activity.insurantLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A failure only dismisses the loading indicator. The section keeps its current visibility and
     * no message is shown.
     */
    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.dismissLoading();
    }
}
