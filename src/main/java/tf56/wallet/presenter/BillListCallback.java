/*
 * Handles bill-list replies for BillListPresenter, writing straight into its package-visible
 * fields. In unfiltered mode each returned bill goes through addBill into month groups. In
 * filtered mode bills go into the flat items list with month-summary records removed. It sets
 * finished when no further page is expected, then posts PAGE_HIDE_LOADING and PAGE_REFRESH.
 */
package tf56.wallet.presenter;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.adapter.BillAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.BillEntity;

class BillListCallback implements TFWalletAction.ResponseCallback {
    final BillListPresenter owner;

    BillListCallback(BillListPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        TFWalletAction.ActionType type = response.getRequest().getType();
        switch (type) {
            case ACTION_BillList:
                if (owner.unfiltered) {
                    if (!response.isSuccess()) {
                        BaseResult result = new BaseResult(response.getBody());
                        if (!result.isException) {
                            if (result.getResult()) {
                                List<BillEntity> dataArray = (List<BillEntity>)(new BillEntity()).parseJsonArray(result.getData());
                                for (BillEntity bill : dataArray) {
                                    owner.addBill(bill);
                                }
                                // A short page means the end: with pageSize 20, a reply of 13
                                // bills sets finished, so applyFilter sends no more requests. An
                                // exactly full page leaves finished false, so one more request may
                                // return nothing.
                                if (dataArray.size() < owner.pageSize) {
                                    owner.finished = true;
                                }
                            } else {
                                owner.finished = true;
                            }
                        }
                    }
                } else {
                    if (!response.isSuccess()) {
                        BaseResult result2 = new BaseResult(response.getBody());
                        if (!result2.isException) {
                            if (result2.getResult()) {
                                List<BillAdapter.BillInfo> dataArray2 = (List<BillAdapter.BillInfo>)(new BillEntity()).parseJsonArray(result2.getData());
                                if (owner.filteredPage == 0) {
                                    owner.items.clear();
                                }
                                List<BillAdapter.BillInfo> toRemove = new ArrayList<BillAdapter.BillInfo>();
                                // Entries carrying a month count are summary records for the
                                // grouped view, so they are left out of the flat list.
                                for (BillAdapter.BillInfo bill2 : dataArray2) {
                                    if (bill2 instanceof BillEntity) {
                                        if (((BillEntity) bill2).getMonthcount()!=null)
                                            toRemove.add(bill2);
                                    }
                                }
                                dataArray2.removeAll(toRemove);
                                owner.items.addAll(dataArray2);
                                // filteredPage was already advanced when the request was sent, so
                                // this compares against 20 after the first page and 40 after the
                                // second. For example, 20 then 7 items gives 27 < 40, which ends
                                // paging.
                                if (owner.items.size()<(owner.filteredPage*owner.filteredPageSize)) {
                                    owner.finished = true;
                                }
                            } else {
                                owner.finished = true;
                            }
                        } else {
                            owner.handler.sendEmptyMessage(BillListPresenter.PAGE_ERROR);
                        }
                    }
                }
                // Posted for each bill-list reply whatever the branches above did, so the loading
                // indicator is cleared and the list redrawn.
                owner.handler.sendEmptyMessage(BillListPresenter.PAGE_HIDE_LOADING);
                owner.handler.sendEmptyMessage(BillListPresenter.PAGE_REFRESH);
                break;
        }
    }
}
