/*
 * Applies the result of a guarantee-package query to TradePayActivity. On success it looks for the
 * first package flagged "1". If one is found, it is shown as a gift and its id, guarantee amount
 * and compensate amount are stored. If none is found, the selector asks for a choice and those
 * three fields are cleared. Success, and failure with a non-empty message, both end by recomputing
 * the real amount from payAmount, so the guarantee fields must already be set when
 * updateRealAmount runs.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeEntity;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeListInfo;

import java.util.List;

import tf56.tradedriver.test.R;

class GuaranteeQueryCallback extends ResultHandler {
    final TradePayActivity activity;
    /**
     * Must match how the query was started: only when it is true does each outcome dismiss the
     * progress dialog.
     */
    final boolean showProgress;

    GuaranteeQueryCallback(TradePayActivity activity, Object target, boolean showProgress) {
        super(target);
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public void onSuccess(Object object) {
        if (this.showProgress) {
            this.activity.dismissProgressDialog();
        }
        // A null result changes nothing and keeps the earlier guarantee state and visibility.
        if (object != null) {
            boolean isExists = false;
            GuaranteeEntity entity = null;
            List<GuaranteeEntity> orders = ((GuaranteeListInfo) object).getData();
            // A null list counts as zero packages. The loop then does not run, and the hint is
            // built from a count of 0.
            int size = orders != null ? orders.size() : 0;
            int index = 0;
            // Stops at the first selected package; any later package flagged "1" is ignored.
            while (index < size) {
                GuaranteeEntity item = orders.get(index);
                if ("1".equals(item.getIsselected())) {
                    isExists = true;
                    entity = item;
                    break;
                }
                index++;
            }
            if (isExists) {
                this.activity.donateLayout.setVisibility(View.VISIBLE);
                if (entity != null) {
                    String msg = entity.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        // Only the word "购买" is removed from the package message before it is
                        // wrapped in 【】. An empty or null message shows as "【】".
                        msg = msg.replace("购买", "");
                    } else {
                        msg = "";
                    }
                    this.activity.donateMsg.setText("【" + msg + "】");
                    this.activity.donateIcon.setText("赠送");
                    this.activity.assureItem.setTitle("购买其他额度套餐");
                    this.activity.assureItem.getValueView().setTextColor(this.activity.getResources().getColor(R.color.guarantee_gift_value));
                    this.activity.guaranteeId = entity.getGuaranteeId();
                    this.activity.guaranteeAmount = entity.getGuaranteemoney();
                    this.activity.compensateAmount = entity.getCompensateamount();
                }
            } else {
                this.activity.donateLayout.setVisibility(View.GONE);
                this.activity.assureItem.setTitle("请选择担保费套餐");
                this.activity.assureItem.getValueView().setTextColor(this.activity.getResources().getColor(R.color.guarantee_select_value));
                // The hint shows how many packages the query returned, built by
                // buildPackageCountText.
                this.activity.assureItem.getHintView().setText(this.activity.buildPackageCountText(size));
                this.activity.assureItem.getHintView().setTextColor(this.activity.getResources().getColor(R.color.guarantee_count_hint));
                this.activity.guaranteeId = "";
                this.activity.guaranteeAmount = "";
                this.activity.compensateAmount = "";
            }
            // Runs after the guarantee fields are set or cleared, so the real amount reflects the
            // selected package or its absence.
            this.activity.updateRealAmount(this.activity.payAmount);
            // guaranteeShown is kept equal to the visibility passed to setGuaranteeVisible.
            this.activity.guaranteeShown = true;
            this.activity.setGuaranteeVisible(true);
        }
    }

    @Override
    public void onFailure(int code, String data) {
        if (this.showProgress) {
            this.activity.dismissProgressDialog();
        }
        // An empty failure message leaves the screen as it was; only a non-empty one clears the
        // package.
        if (!TextUtils.isEmpty(data)) {
            this.activity.donateLayout.setVisibility(View.GONE);
            // Only the message "802" hides the guarantee section. Other failures keep its
            // visibility and just clear the package fields.
            if ("802".equals(data)) {
                this.activity.guaranteeShown = false;
                this.activity.setGuaranteeVisible(false);
            }
            this.activity.guaranteeId = "";
            this.activity.guaranteeAmount = "";
            this.activity.compensateAmount = "";
            this.activity.updateRealAmount(this.activity.payAmount);
        }
    }
}
