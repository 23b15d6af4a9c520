package com.bradeno.tradedriver.trade.service2;

import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.ReportGoodInfo;

/**
 * Singleton front for the goods-source repository. Handler methods run through a task, while the
 * methods that return a value call goodsInfoApi directly on the caller's thread.
 */
public class GoodsInfoActions {

    com.bradeno.tradedriver.trade.model.service.GoodsService goodsInfoApi;

    public static GoodsInfoActions getInstance() {
        return InstanceHolder.instance;
    }

    private GoodsInfoActions() {
        goodsInfoApi = com.bradeno.tradedriver.trade.model.impl.GoodsSourceRepository.getInstance();
    }

    /**
     * Despite the name, this ends in getGoodsPageByType, whose result goes to the handler.
     */
    public void saveGoodsInfo(final String key, final int key1, final DeviceInfo key2, final com.bradeno.logic.common.ResultHandler handler) {

        new GoodsTradeTask(this, handler, key, key1, key2);
    }

    public void loadGoodsDetail(final String key, final String key1, final com.bradeno.logic.common.ResultHandler handler) {

        new GoodsDetailTask(this, handler, key, key1);
    }

    public void loadGoodsById(final String key, final com.bradeno.logic.common.ResultHandler handler) {

        new GoodsInfoByIdTask(this, handler, key);
    }

    /**
     * Runs GoodsCountTask, which calls getPartyInfo with both keys in the order received.
     */
    public void loadPartyInfo(final String key, final String key1, final com.bradeno.logic.common.ResultHandler handler) {

        new GoodsCountTask(this, handler, key, key1);
    }

    public void loadFirstPageGoods(final String key, final String key1, final com.bradeno.logic.common.ResultHandler handler) {

        new GoodsStatusTask(this, handler, key, key1);
    }

    /**
     * Calls goodsInfoApi on the caller's thread and returns its result directly.
     */
    public GoodsInfo findGoods(final String key, final String key1, final String key2) {

        return goodsInfoApi.findGoods(key, key1, key2);
    }

    public GoodsInfo findGoodsByKey(final String key, final String key1, final String key2) {

        // Delegates to matchGoods, not findGoods, with the same argument order.
        return goodsInfoApi.matchGoods(key, key1, key2);
    }

    public GoodsInfo getGoodsInfo(final String key) {

        return goodsInfoApi.loadGoods(key);
    }

    public void updateGoodsInfo(final GoodsInfo key) {

        // Delegates to addGoods with the given object.
        goodsInfoApi.addGoods(key);
    }

    public GoodsInfo findGoodsInfo(final String key, final String key1) {

        // Delegates to createGoods, returning its result on the caller's thread.
        return goodsInfoApi.createGoods(key, key1);
    }

    /**
     * Follows a party (and its operator) from the given source; the handler gets the new
     * relationship.
     */
    public void follow(final String partyId, final String operatorId, final String focusSource,
                       final com.bradeno.logic.common.ResultHandler handler) {

        new FollowPartyTask(this, handler, partyId, operatorId, focusSource);
    }

    public void loadGoodsList(final com.bradeno.logic.common.ResultHandler handler) {

        new GoodsListTask(this, handler);
    }

    public void loadAllGoods(final com.bradeno.logic.common.ResultHandler handler) {

        new LoadStatusTask(this, handler);
    }

    public void loadGoodsByKey(final String key, final com.bradeno.logic.common.ResultHandler handler) {

        new LoadByIdTask(this, handler, key);
    }

    public void saveGoodsStatus(final String key, final String key1, final String key2, final com.bradeno.logic.common.ResultHandler handler) {

        new SaveTripleTask(this, handler, key, key1, key2);
    }

    public void unlockGoods(final String key, final com.bradeno.logic.common.ResultHandler handler) {

        new UnlockGoodsTask(this, handler, key);
    }

    public void releaseGoods(final String key, final String key1, final com.bradeno.logic.common.ResultHandler handler) {

        new ReleaseGoodsTask(this, handler, key, key1);
    }

    /**
     * No handler is given, so the outcome of clearGoods in the repository is never reported.
     */
    public void deleteGoods(final String key) {

        new DeleteGoodsTask(this, key);
    }

    /**
     * Runs removeGoods in the repository with no handler, so no result is reported.
     */
    public void closeGoods(final String key) {

        new CloseGoodsTask(this, key);
    }

    public void isGoodsLocked(final String key, final com.bradeno.logic.common.ResultHandler handler) {

        new IsGoodsLockedTask(this, handler, key);
    }

    public void reportGoods(final ReportGoodInfo key, final com.bradeno.logic.common.ResultHandler handler) {

        new ReportGoodsTask(this, handler, key);
    }

    public void checkGoods(final String key, final com.bradeno.logic.common.ResultHandler handler) {

        new CheckGoodsTask(this, handler, key);
    }

    /**
     * Used by CallRecordManager.reportMobileNumber. Runs isGoodsValid with this key, and no result
     * reaches any caller.
     */
    public void clearGoods(final String key) {

        new ClearGoodsTask(this, key);
    }

    /**
     * The int comes first and then the device info, matching getGoodsPage's parameter order in
     * GoodsSearchTask.
     */
    public void searchGoods(final int key, final DeviceInfo key1, final String key2, final String key3, final com.bradeno.logic.common.ResultHandler handler) {

        new GoodsSearchTask(this, handler, key, key1, key2, key3);
    }

    private static class InstanceHolder {
        private static GoodsInfoActions instance = new GoodsInfoActions();
    }
}
