/*
 * Receives responses for two voucher-packet requests and routes them to CoupleFragment. A detail
 * query's parsed entity is shown directly. A list query's parsed page goes to one of three
 * Runnables posted to the UI thread. Each body is wrapped in BaseResult: its exception flag leads
 * to the server-error view, and a false result leads to a message or to the failure updater.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.entity.VoucherPacketEntity;

class CoupleActionListener implements TFWalletAction.ResponseCallback {


    CoupleActionListener(CoupleFragment couple_fragment) {
        this.fragment = couple_fragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse activity) {
        TFWalletAction.ActionType actionType = activity.getRequest().getType();
        // Responses of any other action type match no case and are ignored, including the progress
        // indicator.
        switch (actionType) {
            case ACTION_CoupleDetailSelect:
                if (!activity.isSuccess()) {
                    BaseResult baseResult = new BaseResult(activity.getBody());
                    if (!baseResult.isException) {
                        if (baseResult.getResult()) {
                            CoupleDetailEntity voucherEntity = new CoupleDetailEntity();
                            // parseJsonObject returns the parsed entity, which is cast back; the
                            // instance created above only serves as the parser.
                            voucherEntity = (CoupleDetailEntity) voucherEntity.parseJsonObject(baseResult.getCount(), baseResult.getData());
                            fragment.showCoupleDetail(voucherEntity);
                        } else {
                            fragment.showToast("查询券包详情失败");
                        }
                    } else {
                        fragment.showServerError();
                    }
                }
                // Reached for every detail response, so the spinner is cleared whatever the
                // outcome.
                fragment.hideProgress();
                break;

            case ACTION_CoupleSelect:
                if (!activity.isSuccess()) {
                    BaseResult baseResult = new BaseResult(activity.getBody());
                    if (!baseResult.isException) {
                        if (baseResult.getResult()) {
                            List<VoucherPacketEntity> voucherEntity = null;
                            // A parse failure is logged and leaves the list null, which is then
                            // handled the same way as an empty page.
                            try {
                                voucherEntity = (List<VoucherPacketEntity>) new VoucherPacketEntity().parseJsonArray(baseResult.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Example: a page of 3 packets goes to CoupleListUpdater, while a null
                            // list or 0 packets goes to CoupleListEmptyUpdater.
                            if ((voucherEntity != null) && (voucherEntity.size() > 0)) {
                                fragment.runOnUIThread(new CoupleListUpdater(this, activity, voucherEntity));
                            } else {
                                fragment.runOnUIThread(new CoupleListEmptyUpdater(this, activity));
                            }
                        } else {
                            fragment.runOnUIThread(new CoupleListFailUpdater(this, activity));
                        }
                    } else {
                        fragment.showServerError();
                    }
                }
                fragment.hideProgress();
                break;
        }

    }

    final CoupleFragment fragment;
}
