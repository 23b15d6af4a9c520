/*
 * Handles responses for the coupon-list and coupon-detail requests of a VoucherFragment; each
 * other action type is ignored. The list response is parsed and merged into the fragment's
 * packets, then a list update is posted to the UI thread. The detail response is parsed and handed
 * to onCoupleDetail. A body that parses as an exception shows a server error, and both handled
 * cases hide the progress indicator on every path.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.ConsumePacketEntity;
import tf56.wallet.entity.CoupleDetailEntity;

/**
 * 网络请求回调
 */
class VoucherActionCallback implements TFWalletAction.ResponseCallback {
    final VoucherFragment fragment;

    VoucherActionCallback(VoucherFragment voucherfragment) {
        fragment = voucherfragment;
    }

    @Override
    public void onResponse(TFWalletAction.ActionResponse actionresponse) {
        TFWalletAction.ActionType actiontype = actionresponse.getRequest().getType();
        switch (actiontype)
        {
            case ACTION_ConsumeRedpacketList:
                if(!actionresponse.isSuccess())
                {
                    // The body is wrapped as a BaseResult, whose exception flag and result flag
                    // choose among error, data and empty handling.
                    BaseResult baseresult = new BaseResult(actionresponse.getBody());
                    if(!baseresult.isException)
                    {
                        if(baseresult.getResult())
                        {
                            // The data field is parsed as a JSON array into a list of packet
                            // entities.
                            List list = (List)(new ConsumePacketEntity()).parseJsonArray(baseresult.getData());
                            // Page 0 replaces the list; later pages append to what is already
                            // held.
                            if(fragment.pageIndex == 0)
                                fragment.packets.clear();
                            // A null or empty page leaves the list as it is, and the posted update
                            // then decides from its size whether more pages exist.
                            if(list != null && list.size() > 0)
                                fragment.packets.addAll(list);
                        } else
                        {
                            // A false result empties the list, so the update below shows the empty
                            // view.
                            fragment.packets.clear();
                        }
                        // The list change is shown on the UI thread through the update runnable.
                        fragment.runOnUIThread(new VoucherListUpdateRunnable(this));
                    } else
                    {
                        fragment.showServerError();
                    }
                }
                // Progress is hidden after this case whichever branch ran.
                fragment.hideProgress();
                break;
            case ACTION_CoupleDetailSelect:
                if(!actionresponse.isSuccess())
                {
                    BaseResult baseresult1 = new BaseResult(actionresponse.getBody());
                    if(!baseresult1.isException)
                    {
                        if(baseresult1.getResult())
                        {
                            // The count and data fields of the result are both passed in to build
                            // the detail entity.
                            CoupleDetailEntity coupledetailentity = (CoupleDetailEntity)(new CoupleDetailEntity()).parseJsonObject(baseresult1.getCount(), baseresult1.getData());
                            fragment.onCoupleDetail(coupledetailentity);
                        }
                    } else
                    {
                        fragment.showServerError();
                    }
                }
                // Progress is hidden after this case too, on every path.
                fragment.hideProgress();
                break;
            default:
                break;
        }
    }
}
