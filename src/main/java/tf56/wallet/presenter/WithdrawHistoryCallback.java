/*
 * Handles the withdraw-history reply for BillDetailPresenter. It attaches the first returned
 * withdraw record to the presenter's bill and rebuilds the BillDetail so the status steps appear.
 * It then posts MSG_REFRESH followed by MSG_HIDE_LOADING to the presenter's handler.
 */
package tf56.wallet.presenter;

import java.util.List;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.WithdrawEntity;

class WithdrawHistoryCallback implements TFWalletAction.ResponseCallback {
    final BillDetailPresenter presenter;

    WithdrawHistoryCallback(BillDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        TFWalletAction.ActionType type = response.getRequest().getType();
        switch (type) {
            case ACTION_WithdrawHistory:
                if (!response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            List<WithdrawEntity> dataArray = (List<WithdrawEntity>)(new WithdrawEntity()).parseJsonArray(result.getData());
                            // Only the first record is used, matching the page size of 1 in the
                            // request.
                            WithdrawEntity withdraw = (dataArray != null && dataArray.size() > 0) ?
                                    dataArray.get(0) : null;
                            // no withdraw record: hide the loading state and leave
                            if (withdraw == null) {
                                presenter.handler.sendEmptyMessage(BillDetailPresenter.MSG_HIDE_LOADING);
                                break;
                            }
                            // Refilling with the same infoItems overwrites each row in place. A
                            // presenter loaded from a history record has no bill, so it only gets
                            // the redraw.
                            if (presenter.bill != null) {
                                presenter.bill.setWithdrawEntity(withdraw);
                                presenter.detail.fillFromBill(presenter.bill, presenter.infoItems);
                            }
                            presenter.handler.sendEmptyMessage(BillDetailPresenter.MSG_REFRESH);
                        }
                    }
                }
                // Reached on every path except the empty-record break above, which hides it itself.
                presenter.handler.sendEmptyMessage(BillDetailPresenter.MSG_HIDE_LOADING);
                break;
        }
    }
}
