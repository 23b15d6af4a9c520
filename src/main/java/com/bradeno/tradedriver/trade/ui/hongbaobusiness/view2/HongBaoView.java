/*
 * Main screen: shows the package introduction and list, errors, and either the chosen purchase or
 * the not-VIP dialog after the level check.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2;

import com.bradeno.tradedriver.trade.model.entity.HongBaoIntroduce;
import com.bradeno.tradedriver.trade.model.entity.HongBaoPurchase;

import java.util.List;

public interface HongBaoView extends LoadingView {

    void showError(String errorMessage);

    void showIntroduce(HongBaoIntroduce introduce);

    void showPurchaseList(List<HongBaoPurchase> list);

    void showNotVipDialog();
    void showPurchase(HongBaoPurchase purchase);


}
