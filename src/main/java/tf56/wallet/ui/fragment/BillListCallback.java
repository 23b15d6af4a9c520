/*
 * Handles replies to both the bill list and the bill detail requests sent by BillHistoryFragment,
 * switching on the type stored in the original request. Both branches hide the progress indicator
 * and parse the body into BaseResult. They then show a server error, show a toast with the server
 * message or a fallback, or act on the data. List data goes to the UI thread as an
 * UpdateListRunnable, and detail data launches BillDetailFragment.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;

import java.io.Serializable;
import java.util.List;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.BillEntity;
import tf56.wallet.entity.BillHistoryEntity;
import tf56.wallet.ui.WalletMainActivity;

class BillListCallback implements TFWalletAction.ResponseCallback {

    final BillHistoryFragment fragment;

    BillListCallback(final BillHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse response) {
        // The type is read from the echoed request because one callback instance serves every
        // request the fragment sends.
        TFWalletAction.ActionType responseType = response.getRequest().getType();
        switch (responseType) {
            case ACTION_BillListHistory:
                fragment.hideProgress();
                if (!response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            // Stays 0 if the parameter is missing or not a number, which makes
                            // UpdateListRunnable treat the reply as a first page and clear the
                            // list.
                            Integer skipCount = 0;
                            try {
                                skipCount = Integer.parseInt(response.getRequest().getParams().get("skipCount"));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            BillHistoryEntity entity = new BillHistoryEntity();
                            List list = (List) entity.parseJsonArray(result.getData());
                            fragment.runOnUIThread(new UpdateListRunnable(this, skipCount, list));
                        } else {
                            // On a failed result the empty view appears only when the adapter
                            // holds no rows, so an error on a later page keeps the rows already
                            // shown.
                            fragment.runOnUIThread(new ShowEmptyRunnable(this));

                            fragment.showToast(result.getMsg() != null && !result.getMsg().equals("") ? result.getMsg() : "查询账单出错");
                        }

                    } else {
                        fragment.showServerError();
                    }
                }
                break;
            case ACTION_BillDetailQuery:
                fragment.hideProgress();
                if (!response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            BillEntity entity = new BillEntity();
                            List billEntityList = (List) entity.parseJsonArray(result.getData());
                            // Only the first parsed bill is used; a null or empty list opens
                            // nothing and shows no message.
                            if (billEntityList != null && billEntityList.size() > 0) {
                                Bundle data = new Bundle();
                                data.putSerializable("TAG_BillEntity", (Serializable) billEntityList.get(0));
                                WalletMainActivity.launchFromFragmentForResult(fragment, BillDetailFragment.class, data, fragment.requestCode);
                            }

                        } else {
                            fragment.showToast(result.getMsg() != null && !result.getMsg().equals("") ? result.getMsg() : "查询账单详情出错");
                        }

                    } else {
                        fragment.showServerError();
                    }
                }
                break;
            default:
                break;
        }
    }
}
