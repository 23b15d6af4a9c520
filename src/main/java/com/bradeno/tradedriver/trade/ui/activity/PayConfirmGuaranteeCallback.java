package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeEntity;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeListInfo;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The driver's current operating guarantee: when the order came without a guarantee amount, the
 * selected package's amount is shown in the guarantee row.
 */
class PayConfirmGuaranteeCallback extends ResultHandler {

    final PayConfirmActivity activity;

    PayConfirmGuaranteeCallback(PayConfirmActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        if (!(obj instanceof GuaranteeListInfo) || !TextUtils.isEmpty(activity.guaranteeAmount)) {
            return;
        }
        List<GuaranteeEntity> list = ((GuaranteeListInfo) obj).getData();
        if (list == null) {
            return;
        }
        for (GuaranteeEntity entity : list) {
            if ("1".equals(entity.getIsselected()) && !TextUtils.isEmpty(entity.getGuaranteemoney())) {
                double money = AppUtil.strToDouble(entity.getGuaranteemoney());
                activity.guaranteeMoneyText.setText("￥" + new DecimalFormat("#0.00").format(money));
                return;
            }
        }
    }

    @Override
    public void onFailure(int errCode, String errStr) {
        // The row keeps the amount the order came with.
    }
}
