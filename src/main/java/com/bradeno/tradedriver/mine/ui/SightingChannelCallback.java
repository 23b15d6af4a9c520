/*
 * Takes the loaded channel list, stores it and its entries on the activity and hands the entries
 * to the grid adapter; both outcomes first close the progress dialog.
 */
package com.bradeno.tradedriver.mine.ui;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.mine.business.entity.ChannelFunctionList;

/**
 * Result of ChannelFunctionManager.loadChannelFunctions: fills the channel grid.
 */
class SightingChannelCallback extends ResultHandler {
    final SightingChannelActivity activity;

    SightingChannelCallback(SightingChannelActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissProgressDialog();
        activity.functionList = (ChannelFunctionList) result;
        // A null result leaves the entries and the grid unchanged, though functionList becomes
        // null.
        if (activity.functionList != null) {
            activity.functionEntities = activity.functionList.getData();
            activity.adapter.setData(activity.functionEntities);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.dismissProgressDialog();
        activity.showToast(errorMessage);
    }
}
