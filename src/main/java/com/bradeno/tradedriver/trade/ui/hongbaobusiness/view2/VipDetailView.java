/*
 * Detail screen fed by the entity-list and cancel callbacks, with loading support from
 * LoadingView.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2;

import com.bradeno.tradedriver.trade.model.entity.VipEntity;

import java.util.List;

public interface VipDetailView extends LoadingView {
    void showVipEntities(List<VipEntity> data);

    void showVipLoadError(String errorMessage);

    void showCancelSuccess();
    void showCancelError(String errorMessage);
    void showVipLevel(int rank);
}
