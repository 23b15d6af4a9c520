package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.SureDealBillInfo;
import com.bradeno.tradedriver.trade.model.entity.SureDealDataInfo;

/**
 * Handles the saved fee of an initial order: an updated fee opens the cashier (pay confirmation),
 * a deal confirmed by the driver shows the paid notice; failures show the server's message.
 */
class OrderSubmitCallback extends ResultHandler {
    final TradePay activity;

    OrderSubmitCallback(TradePay activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissProgressDialog();
        if (result == null) {
            return;
        }
        SureDealBillInfo info = (SureDealBillInfo) result;
        if ("信息费更新成功".equals(info.getMsg())) {
            SureDealDataInfo data = info.getData();
            if (data != null) {
                activity.inOpwdLimit = data.isnopwdlimit();
            }
            activity.openPayConfirm();
        } else if ("司机确认成交成功".equals(info.getMsg())) {
            activity.showNoticeDialog("信息费支付成功！请尽快联系货主准备装货");
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.dismissProgressDialog();
        if (message == null) {
            return;
        }
        if (message.contains("运单")) {
            activity.showNoticeDialog(message);
        } else if ("该消费劵暂不能使用,请重新选择!".equals(message)) {
            activity.showTipDialog(message);
        } else {
            activity.showToast(message);
        }
    }
}
