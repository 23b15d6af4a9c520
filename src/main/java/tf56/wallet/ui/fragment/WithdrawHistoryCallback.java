/*
 * Handles withdraw-history responses for the withdraw-record fragment. When isSuccess() reports
 * false, it parses the body. A positive result turns the data into a page of entries and marks the
 * end of paging on a short page. It also drops entries carrying an amount count, totals the
 * successful amounts into the fragment's filter text, and posts the page to the list. A negative
 * result posts a list clear, and an exception shows a server error. The progress indicator is
 * hidden for this type in every case.
 */
package tf56.wallet.ui.fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tf56.wallet.adapter.TransactionAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.WithdrawEntity;

class WithdrawHistoryCallback implements TFWalletAction.ResponseCallback {
    final WithdrawRecordFragment fragment;
    WithdrawHistoryCallback(WithdrawRecordFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        TFWalletAction.ActionRequest request = response.getRequest();
        TFWalletAction.ActionType type = request.getType();
        switch (type) {
            case ACTION_WithdrawHistory:
                if (!response.isSuccess()) {
                    BaseResult baseResult = new BaseResult(response.getBody());
                    if (!baseResult.isException) {
                        if (baseResult.getResult()) {
                            List<WithdrawEntity> date = (List<WithdrawEntity>) new WithdrawEntity().parseJsonArray(baseResult.getData());
                            // Counted before the filtering below; with pageSize 20, a page of 12
                            // entries sets toEnd.
                            if (date.size() < fragment.pageSize) {
                                fragment.toEnd = true;
                            }
                            // Entries with a non-null amount count are removed in place through
                            // the iterator, which avoids a concurrent-modification error.
                            for (Iterator<WithdrawEntity> iterator = date.iterator(); iterator.hasNext(); ){
                                if (iterator.next().getAmountcount()!=null)
                                    iterator.remove();
                            }
                            Double amountTotal = 0.00d;
                            List<WithdrawEntity> tem = new ArrayList<WithdrawEntity>();
                            // The total covers the withdraw entries already listed plus the new
                            // page, not just this page.
                            for (TransactionAdapter.TransactionInfo transactionInfo: fragment.records){
                                if (transactionInfo instanceof WithdrawEntity){
                                    tem.add((WithdrawEntity)transactionInfo);
                                }
                            }
                            tem.addAll(date);
                            for (WithdrawEntity entity:tem){
                                // Only entries whose status contains the success marker "成功" add
                                // to the total.
                                if (entity.getStatus().contains("成功")){
                                    Double amount = 0.00d;
                                    try {
                                        // An unparsable amount counts as 0, so amounts "100.5" and
                                        // "abc" total 100.5.
                                        amount  = Double.parseDouble(entity.getAmount());
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    amountTotal += amount;
                                }
                            }
                            // Stored as Double text, so 100.5 gives "100.5" and no successes give
                            // "0.0".
                            fragment.filterText = String.valueOf(amountTotal);
                            fragment.refreshOnUiThread();
                            // The filtered page is what reaches the list, so removed entries are
                            // never shown.
                            fragment.runOnUIThread(new WithdrawListUpdater(this, date));

                        } else {
                            fragment.runOnUIThread(new WithdrawListClearer(this));
                        }
                    } else {
                        fragment.showServerError();
                    }
                }
                fragment.hideProgress();
                break;
        }
    }
}
