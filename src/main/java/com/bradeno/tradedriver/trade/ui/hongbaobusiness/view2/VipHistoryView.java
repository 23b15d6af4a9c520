/*
 * History screen without a loading indicator: it receives either the history list or a message.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2;

import com.bradeno.tradedriver.trade.model.entity.VipHistoryEntity;

import java.util.List;

public interface VipHistoryView extends BaseView {
    void showVipHistory(List<VipHistoryEntity> data);
    void showMessage(String message);
}
