/*
 * Screen contract that shows unarchived bills and their count, filled in by UnloadBillCallback.
 */
package com.bradeno.tradedriver.trade.ui.view;

import com.bradeno.tradedriver.trade.model.entity.UnloadBillEntity;

/**
 *
 * 未归档单据页
 */
public interface UnloadBillView extends BaseView {
    void showUnloadBill(UnloadBillEntity unloadBillEntiy);
    void showUnloadCount(int count);
}
