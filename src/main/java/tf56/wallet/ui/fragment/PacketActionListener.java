/*
 * Handles the wallet action responses used by PacketListFragment and posts the resulting UI work
 * to the fragment through runOnUIThread. Coupon page replies are parsed into VoucherPacketEntity
 * lists and handed to UpdatePacketListRunnable or an empty-list runnable; coupon detail replies
 * are parsed into a CoupleDetailEntity and passed to showCouponDetail; voucher list replies are
 * forwarded unparsed. Each of these three cases hides the fragment's progress indicator; other
 * action types return without touching it.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.entity.VoucherPacketEntity;

class PacketActionListener implements TFWalletAction.ResponseCallback {
    final PacketListFragment owner;

    PacketActionListener(PacketListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(tf56.wallet.api.TFWalletAction.ActionResponse actionresponse) {
        tf56.wallet.api.TFWalletAction.ActionType actiontype = actionresponse.getRequest().getType();
        switch (actiontype) {
            case ACTION_ConsumeRedpacketList:
                owner.runOnUIThread(new ConsumeListLoadRunnable(this, actionresponse));
                owner.hideProgress();
                return;

            case ACTION_CoupleSelect:
                if (!actionresponse.isSuccess()) {
                    String body = actionresponse.getBody();
                    BaseResult baseresult = new BaseResult(body);
                    if (!baseresult.isException) {
                        if (baseresult.getResult()) {
                            // A parse exception is caught and logged, leaving list null, which is
                            // handled like an empty page below.
                            List list = null;
                            try {
                                list = (List<VoucherPacketEntity>) new VoucherPacketEntity().parseJsonArray(baseresult.getData());
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            // A non-empty list goes to UpdatePacketListRunnable, which reads the
                            // request's "curPage" to decide between replacing and appending.
                            if (list != null && list.size() > 0) {
                                owner.runOnUIThread(new UpdatePacketListRunnable(this, actionresponse, list));
                            } else {
                                owner.runOnUIThread(new ConsumeListEmptyRunnable(this, actionresponse));
                            }
                        } else {
                            owner.runOnUIThread(new CouponListEmptyRunnable(this, actionresponse));
                        }
                    } else {
                        // A BaseResult flagged as an exception calls showServerError; hideProgress
                        // below runs on every path of this case.
                        owner.showServerError();
                    }
                }
                owner.hideProgress();
                return;

            case ACTION_CoupleDetailSelect:
                if (!actionresponse.isSuccess()) {
                    String detailBody = actionresponse.getBody();
                    BaseResult detailResult = new BaseResult(detailBody);
                    if (!detailResult.isException) {
                        if (detailResult.getResult()) {
                            // getCount() and getData() are both passed to parseJsonObject; a false
                            // result shows a failure toast instead.
                            CoupleDetailEntity coupledetailentity = (CoupleDetailEntity) (new CoupleDetailEntity()).parseJsonObject(detailResult.getCount(), detailResult.getData());
                            owner.showCouponDetail(coupledetailentity);
                        } else {
                            owner.showToast("\u67E5\u8BE2\u5238\u5305\u8BE6\u60C5\u5931\u8D25");
                        }
                    } else {
                        owner.showServerError();
                    }
                }
                owner.hideProgress();
                return;

            default:
                break;
        }
    }
}
