package com.bradeno.tradedriver.trade.service;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.service2.TradeActions;

/**
 * The driver's followed goods lines (with the count of open goods on each), answered to the
 * handler as AttentionActivityInfo; the same request the attention page makes.
 */
public class GoodsLineService {

    private static final GoodsLineService instance = new GoodsLineService();

    private GoodsLineService() {
    }

    public static GoodsLineService getInstance() {
        return instance;
    }

    public void loadLines(ResultHandler handler) {
        TradeActions.getInstance().fetchMessage(handler);
    }
}
