/*
 * Screen contract for the call history list and the call number, with progress and error display
 * inherited from ProgressView.
 */
package com.bradeno.tradedriver.trade.ui.view;

import com.bradeno.tradedriver.trade.model.entity.HistoryCallEntity;

import java.util.List;

/**
 *
 * 历史记录列表页
 */
public interface HistoryView extends ProgressView {
    void showHistoryList(List<HistoryCallEntity> list);
    void showMessage(String message);
    void showCallNumber(String telStr);//显示交易热线
    void showCallError(String errorMessage);//加载交易热线失败
}
