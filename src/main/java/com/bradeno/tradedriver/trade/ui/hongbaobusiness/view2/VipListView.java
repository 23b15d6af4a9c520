/*
 * List screen: receives the VIP list, and after a submit check either the echoed order fields, a
 * package-changed message or a general submit error.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2;

import com.bradeno.tradedriver.trade.model.entity.VipEntity;

import java.util.List;

public interface VipListView extends LoadingView{
    void showVipList(List<VipEntity> data);
    void showSubmitSuccess(String tradeId, String addressId,
                           String contactPerson,
                           String contactNo,
                           String orderRemark);
    void showVipLoadError(String errorMessage);
    void showOrderChanged(String errorMessage);
    void showSubmitError(String errorMessage);
}
