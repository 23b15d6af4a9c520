/*
 * Front for goods-source operations. Each method that takes a handler wraps its arguments in a
 * task that calls GoodsSourceRepository through goodsInfoApi, and results go to that handler. The
 * setFilter methods instead call the repository directly and return on the caller's thread. The
 * methods without a handler give no outcome. The single instance is built by InstanceHolder on
 * first use.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.ReportGoodInfo;

public class GoodsInfoActions {

    /**
     * Package-visible so each task can call the repository through its owner field.
     */
    com.bradeno.tradedriver.trade.model.service.GoodsService goodsInfoApi;

    public static GoodsInfoActions getInstance() {
        return InstanceHolder.instance;
    }

    private GoodsInfoActions() {
        goodsInfoApi = com.bradeno.tradedriver.trade.model.impl.GoodsSourceRepository.getInstance();
    }

    /**
     * Ends in getGoodsPageByType, whose result goes to the handler.
     */
    public void loadGoodsPageByType(final String type, final int skipCount, final DeviceInfo deviceInfo, final com.bradeno.logic.common.ResultHandler handler) {

        // skipCount is an int here, while loadGoodsByParty takes it as a String.
        new GoodsTradeTask(this, handler, type, skipCount, deviceInfo);
    }

    /**
     * onlyCode travels with goodsSourceId to getGoodsDetail through GoodsDetailTask.
     */
    public void loadGoodsDetail(final String goodsSourceId, final String onlyCode, final com.bradeno.logic.common.ResultHandler handler) {

        new GoodsDetailTask(this, handler, goodsSourceId, onlyCode);
    }

    public void loadPartyDetail(final String fromPartyId, final com.bradeno.logic.common.ResultHandler handler) {

        // GoodsInfoByIdTask calls getPartyDetail with fromPartyId and sends its result to the
        // handler.
        new GoodsInfoByIdTask(this, handler, fromPartyId);
    }

    /**
     * Runs GoodsCountTask, which calls getPartyInfo with both ids in the order received.
     */
    public void loadPartyInfo(final String partyId, final String operatorId, final com.bradeno.logic.common.ResultHandler handler) {

        new GoodsCountTask(this, handler, partyId, operatorId);
    }

    public void loadGoodsByParty(final String fromPartyId, final String skipCount, final com.bradeno.logic.common.ResultHandler handler) {

        // GoodsStatusTask passes fromPartyId and the String skipCount to getGoodsByParty.
        new GoodsStatusTask(this, handler, fromPartyId, skipCount);
    }

    public GoodsInfo setFilterFrom(final String fromProvince, final String fromCity, final String fromRegion) {

        // Synchronous: runs the repository call on the caller's thread and returns its GoodsInfo.
        return goodsInfoApi.setFilterFrom(fromProvince, fromCity, fromRegion);
    }

    public GoodsInfo setFilterTo(final String toProvince, final String toCity, final String toRegion) {

        // Delegates to setFilterTo, not setFilterFrom, with the same argument order.
        return goodsInfoApi.setFilterTo(toProvince, toCity, toRegion);
    }

    public GoodsInfo setFilterToAddresses(final String toAddresses) {

        // Synchronous; the addresses string is passed through without parsing.
        return goodsInfoApi.setFilterToAddresses(toAddresses);
    }

    public void setFilter(final GoodsInfo goodsInfo) {

        // Delegates to setFilter with the given object.
        goodsInfoApi.setFilter(goodsInfo);
    }

    public GoodsInfo setFilterCar(final String carLength, final String carStruct) {

        // Delegates to setFilterCar, returning its result on the caller's thread.
        return goodsInfoApi.setFilterCar(carLength, carStruct);
    }

    /**
     * Follows a party (and its operator) from the given source; the handler gets the new
     * relationship.
     */
    public void follow(final String partyId, final String operatorId, final String focusSource,
                       final com.bradeno.logic.common.ResultHandler handler) {

        // FollowPartyTask receives partyId, operatorId and focusSource in this order.
        new FollowPartyTask(this, handler, partyId, operatorId, focusSource);
    }

    public void checkAttentionLineAdded(final com.bradeno.logic.common.ResultHandler handler) {

        // GoodsListTask calls isAttentionLineAdded and sends whatever it returns.
        new GoodsListTask(this, handler);
    }

    public void addAttentionLine(final com.bradeno.logic.common.ResultHandler handler) {

        // Creates a LoadStatusTask with only the handler; no line data is passed from here.
        new LoadStatusTask(this, handler);
    }

    public void deleteAttentionLine(final String tradeAttentionLineId, final com.bradeno.logic.common.ResultHandler handler) {

        // The line id is handed to LoadByIdTask.
        new LoadByIdTask(this, handler, tradeAttentionLineId);
    }

    /**
     * Overload of setFilterFrom: with a handler, the triple goes to SaveTripleTask in the
     * background instead of returning a GoodsInfo directly.
     */
    public void setFilterFrom(final String fromProvince, final String fromCity, final String fromRegion, final com.bradeno.logic.common.ResultHandler handler) {

        new SaveTripleTask(this, handler, fromProvince, fromCity, fromRegion);
    }

    public void cancelFocus(final String relationshipId, final com.bradeno.logic.common.ResultHandler handler) {

        // UnlockGoodsTask calls cancelFocus and sends an empty success when it returns.
        new UnlockGoodsTask(this, handler, relationshipId);
    }

    public void addRemark(final String relationshipId, final String remark, final com.bradeno.logic.common.ResultHandler handler) {

        // ReleaseGoodsTask passes relationshipId and remark to addRemark.
        new ReleaseGoodsTask(this, handler, relationshipId, remark);
    }

    /**
     * No handler is given, so the outcome of clearGoodsMarks in the repository is never reported.
     */
    public void clearGoodsMarks(final String goodsSourceId) {

        new DeleteGoodsTask(this, goodsSourceId);
    }

    /**
     * Runs markGoodsRead in the repository with no handler, so no result is reported.
     */
    public void markGoodsRead(final String goodsSourceId) {

        new CloseGoodsTask(this, goodsSourceId);
    }

    public void isGoodsReported(final String goodsSourceId, final com.bradeno.logic.common.ResultHandler handler) {

        // IsGoodsLockedTask calls isGoodsReported and sends the boolean, false included.
        new IsGoodsLockedTask(this, handler, goodsSourceId);
    }

    public void reportGoods(final ReportGoodInfo reportInfo, final com.bradeno.logic.common.ResultHandler handler) {

        // ReportGoodsTask sends the return value of reportGood to the handler.
        new ReportGoodsTask(this, handler, reportInfo);
    }

    public void checkGoods(final String goodsSourceId, final com.bradeno.logic.common.ResultHandler handler) {

        // CheckGoodsTask calls isGoodsOpen and sends the boolean.
        new CheckGoodsTask(this, handler, goodsSourceId);
    }

    /**
     * Used by CallRecordManager.reportMobileNumber. Runs markCalled with this calledId, and
     * no result reaches any caller.
     */
    public void markCalled(final String calledId) {

        new ClearGoodsTask(this, calledId);
    }

    public void searchGoods(final int skipCount, final DeviceInfo deviceInfo, final String carLength, final String carStruct, final com.bradeno.logic.common.ResultHandler handler) {

        // GoodsSearchTask forwards skipCount, deviceInfo, carLength and carStruct to getGoodsPage
        // in this order.
        new GoodsSearchTask(this, handler, skipCount, deviceInfo, carLength, carStruct);
    }

    /**
     * Holder: the instance, and with it the repository lookup, is made when getInstance is first
     * called.
     */
    private static class InstanceHolder {
        private static GoodsInfoActions instance = new GoodsInfoActions();
    }
}
