/*
 * Populates GuaranteeFeeList from a GuaranteeListInfo reply after dismissing the progress dialog.
 * Null data is treated as an empty list, which hides feeListView and shows emptyLayout. A
 * non-empty list marks guaranteeId as selected and shows the list. The adapter receives the list
 * in both cases, and failures dismiss the dialog and show a toast.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeEntity;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeListInfo;

import java.util.ArrayList;
import java.util.List;

class GuaranteeFeeListCallback extends ResultHandler {
    final GuaranteeFeeList list;

    GuaranteeFeeListCallback(GuaranteeFeeList list, Object info) {
        super(info);
        this.list = list;
    }

    @Override
    public void onSuccess(Object response) {
        this.list.dismissProgressDialog();
        GuaranteeListInfo listInfo = (GuaranteeListInfo) response;
        List<GuaranteeEntity> list = listInfo.getData();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.isEmpty()) {
            this.list.feeListView.setVisibility(View.GONE);
            this.list.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            this.list.feeAdapter.setSelectedId(this.list.guaranteeId);
            this.list.feeListView.setVisibility(View.VISIBLE);
            this.list.emptyLayout.setVisibility(View.GONE);
        }
        this.list.feeAdapter.setItems(list);
    }

    @Override
    public void onFailure(int code, String reason) {
        this.list.dismissProgressDialog();
        if (reason != null) {
            // The reason text, not the code, is compared with "802" to choose the fixed city
            // message; a null reason shows no toast at all.
            if ("802".equals(reason)) {
                this.list.showToast("该城市未开通担保服务！");
            } else {
                this.list.showToast(reason);
            }
        }
    }
}
