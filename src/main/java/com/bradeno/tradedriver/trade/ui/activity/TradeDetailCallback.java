/*
 * Handles the guarantee package request for the pay screen and writes straight into TradePay's
 * fields and views. On success it copies the preselected package into guaranteeId, guaranteeAmount
 * and compensateAmount, or blanks them. It then recomputes the payable amount from orderMoney and
 * shows the guarantee row. On failure with a message it blanks the three fields and recomputes
 * too. The showProgress flag says whether the caller opened a progress dialog that this handler
 * must close.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeEntity;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeListInfo;

import java.util.List;

/**
 * Applies the owner's guarantee package list to the confirm-order screen: a package marked "1" is
 * preselected, else the row offers the number of packages; then the payable amount is recomputed.
 */
class TradeDetailCallback extends ResultHandler {
    final TradePay activity;
    final boolean showProgress;

    TradeDetailCallback(TradePay activity, Object target, boolean showProgress) {
        super(target);
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public void onSuccess(Object object) {
        // This runs before the null check, so a null response still closes the progress dialog.
        if (showProgress) {
            activity.dismissProgressDialog();
        }
        if (object == null) {
            return;
        }
        List<GuaranteeEntity> list = ((GuaranteeListInfo) object).getData();
        int size = list != null ? list.size() : 0;
        GuaranteeEntity selected = null;
        // The loop stops at the first package marked "1", and any later marked ones are ignored. A
        // null list counts as size 0 and falls into the unselected branch.
        for (int i = 0; i < size && selected == null; i++) {
            if ("1".equals(list.get(i).getIsselected())) {
                selected = list.get(i);
            }
        }
        if (selected != null) {
            activity.guaranteeId = selected.getGuaranteeId();
            activity.guaranteeAmount = selected.getGuaranteemoney();
            activity.compensateAmount = selected.getCompensateamount();
            String desc = selected.getGuaranteeDesc();
            // Only the first clause of the description is shown. For desc "A,B" the comma becomes
            // "，" and the split gives "A", so the label reads "已选担保费：+￥<amount>，A".
            activity.assureItem.setSelectLabelText("已选担保费：+￥" + activity.guaranteeAmount
                    + (TextUtils.isEmpty(desc) ? "" : "，" + desc.replace(",", "，").split("，")[0]));
            activity.assureItem.getSelectLabel().setTextColor(Color.parseColor("#20304b"));
            activity.assureItem.getCouponSelView().setVisibility(View.GONE);
        } else {
            // The fields are blanked so that values from an earlier package do not carry into the
            // recomputed amount.
            activity.guaranteeId = "";
            activity.guaranteeAmount = "";
            activity.compensateAmount = "";
            activity.assureItem.setSelectLabelText("请选择担保费套餐");
            activity.assureItem.getSelectLabel().setTextColor(Color.parseColor("#c3c9d5"));
            activity.assureItem.getCouponSelView().setText(activity.buildCouponCountText(size));
            activity.assureItem.getCouponSelView().setVisibility(View.VISIBLE);
        }
        // This runs in both branches, after the guarantee fields have been written.
        activity.refreshRealAmount(activity.orderMoney);
        activity.isGuaranteeShow = true;
        activity.toggleGuaranteeViews(true);
    }

    /**
     * "802" (the owner offers no packages) also hides the guarantee row; any other message keeps
     * it but clears the selection.
     */
    @Override
    public void onFailure(int code, String message) {
        if (showProgress) {
            activity.dismissProgressDialog();
        }
        // An empty message changes nothing: the row and the stored package stay as they were.
        if (!TextUtils.isEmpty(message)) {
            if ("802".equals(message)) {
                activity.isGuaranteeShow = false;
                activity.toggleGuaranteeViews(false);
            }
            activity.guaranteeId = "";
            activity.guaranteeAmount = "";
            activity.compensateAmount = "";
            activity.refreshRealAmount(activity.orderMoney);
        }
    }
}
