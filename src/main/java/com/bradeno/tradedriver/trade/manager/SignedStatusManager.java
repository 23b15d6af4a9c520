package com.bradeno.tradedriver.trade.manager;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.trade.model.entity.HongBaoBuyedItem;
import com.bradeno.tradedriver.trade.model.impl.TradeRemoteImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's signed (bought) packages as last loaded from the server. refresh reloads them in
 * the background, e.g. when a waybill opens or a call to the shipper ends; a failed load keeps the
 * last list.
 */
public class SignedStatusManager {

    private static final SignedStatusManager instance = new SignedStatusManager();

    private final TradeRemoteImpl repository = new TradeRemoteImpl();

    private volatile List<HongBaoBuyedItem> signedItems = new ArrayList<>();

    private SignedStatusManager() {
    }

    public static SignedStatusManager getInstance() {
        return instance;
    }

    public void refresh() {
        new BackgroundTask() {
            @Override
            public void doInBackground() throws BusinessException {
                List<HongBaoBuyedItem> items = repository.getBoughtRedPackets();
                signedItems = items != null ? items : new ArrayList<HongBaoBuyedItem>();
            }
        };
    }
}
