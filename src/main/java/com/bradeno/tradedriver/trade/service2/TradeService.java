/*
 * Lazily created singleton that turns trade, voucher, VIP, call-record and goods requests into
 * background tasks. Most public methods take a ResultHandler and construct one task with this
 * service as owner. That task later reads the package-private repository field to reach
 * TradeRemoteImpl, so results arrive through the handler. Methods declared to return a value but
 * built this way return null or false. storeSetting, readSetting and loadLatLng instead call the
 * repository directly on the caller's thread.
 */
package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.AttentionInfo;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.model.entity.EmptyCarInfo;
import com.bradeno.tradedriver.trade.model.entity.PayEntity;
import com.bradeno.tradedriver.trade.model.entity.VoucherEntity;
import com.bradeno.tradedriver.trade.model.impl.TradeRemoteImpl;

import java.util.List;

public class TradeService {
    /**
     * The instance is built when TradeServiceHolder is first initialized, normally through
     * getInstance, and JVM class initialization creates it once without locks.
     */
    public static class TradeServiceHolder {
        public static TradeService instance = new TradeService();
    }

    public static TradeService getInstance() {
        return TradeServiceHolder.instance;
    }

    /**
     * Package-private so every task in this package can call owner.repository. Each TradeService
     * builds its own TradeRemoteImpl, whereas PaymentService takes
     * TradeRemoteSource.getInstance().
     */
    TradeRemoteImpl repository = new TradeRemoteImpl();

    private TradeService() {
    }

    /**
     * SubmitQuoteTask passes these four strings to repository.payTradeAmount in exactly this order.
     */
    public void payTradeAmount(String tradeId, String tradeNumber, String password,
                            String hasPrepareConsume, ResultHandler resultHandler) {
        new SubmitQuoteTask(this, resultHandler, tradeId, tradeNumber, password, hasPrepareConsume);
    }

    /**
     * Returns null on every call, so callers must read vouchers from resultHandler because the
     * List return type is never filled here.
     */
    public List<VoucherEntity> listVouchers(String giftType,
                                            String tradeAmount,
                                            String periodValidate,
                                            String categoryCode,
                                            String statusStr,
                                            ResultHandler resultHandler) {
        new ListVouchersTask(this, resultHandler, giftType, tradeAmount, periodValidate, categoryCode, statusStr);
        return null;
    }

    /**
     * CancelTask is the task that calls getGuaranteeList for this partyId.
     */
    public void loadGuaranteeList(String partyId, ResultHandler resultHandler) {

        new CancelTask(this, resultHandler, partyId);
    }

    /**
     * Returns null on every call. The eight amount and id strings go unchanged and in the same
     * order to SaveDetailTask, so callers must read any outcome from resultHandler.
     */
    public String driverPreDeal(String payAmount, String totalAmount, String discountAmount, String voucherId, String goodsSourceId,
                             String guaranteeAmount, String compensateAmount, String guaranteeConfigId, ResultHandler resultHandler) {
        new SaveDetailTask(this, resultHandler, payAmount, totalAmount, discountAmount, voucherId, goodsSourceId, guaranteeAmount, compensateAmount, guaranteeConfigId);
        return null;
    }

    public String loadTradeStatus(String tradeId, String tradeNumber, ResultHandler resultHandler) {

        new FetchPairTask(this, resultHandler, tradeId, tradeNumber);
        // Always returns null. getTradeStatus's result travels through the task's sendSuccess.
        return null;
    }

    public boolean checkNoPwdLimit(String transactionAmount, ResultHandler handler) {
        new CheckTradeTask(this, handler, transactionAmount);
        // Always returns false whatever the limit. isNoPwdLimit's answer reaches the
        // handler through the task.
        return false;
    }

    /**
     * Forwards all ten strings in parameter order to SaveRecordTask. Since every one is a String,
     * the compiler cannot catch a swap such as payAmount with totalAmount.
     */
    public void sureDeal(String tradeId, String tradeNumber, String payAmount, String totalAmount,
                           String discountAmount, String voucherId, String guaranteeAmount,
                           String compensateAmount, String guaranteeConfigId, String hasPrepareConsume, ResultHandler resultHandler) {
        new SaveRecordTask(this, resultHandler, tradeId, tradeNumber, payAmount, totalAmount,
            discountAmount, voucherId, guaranteeAmount,
            compensateAmount, guaranteeConfigId, hasPrepareConsume);
    }

    public String checkPrepareConsume(String tradeId, ResultHandler handler) {
        new LoadByCodeTask(this, handler, tradeId);
        // Always returns null. getHasPrepareConsume's result goes through the task.
        return null;
    }

    /**
     * Declared to return PayEntity but always returns null, so callers must not dereference the
     * result.
     */
    public PayEntity loadTradeAmounts(String tradeId, String amountItem, ResultHandler resultHandler) {
        new LoadPaymentTask(this, resultHandler, tradeId, amountItem);
        return null;
    }

    public void cancelEmptyCar(ResultHandler resultHandler) {
        new ResetSessionTask(this, resultHandler);
    }

    public void publishEmptyCar(EmptyCarInfo emptyCarInfo, ResultHandler resultHandler) {
        new SaveEmptyCarTask(this, resultHandler, emptyCarInfo);
    }

    /**
     * LoadAllTask is the task that fetches getAccountStatus for this call.
     */
    public void loadAccountStatus(ResultHandler resultHandler) {
        new LoadAllTask(this, resultHandler);
    }

    /**
     * Runs synchronously on the caller's thread with no task or handler, and key and value go to
     * the repository unchanged.
     */
    public void storeSetting(String key, String value) {
        repository.storeSetting(key, value);
    }

    /**
     * Synchronous like storeSetting. Returns readSetting's value for the key unchanged.
     */
    public String readSetting(String key) {
        return repository.readSetting(key);
    }

    /**
     * Also synchronous: returns the repository's String array with no task or handler involved.
     */
    public String[] loadLatLng() {
        return repository.loadLatLng();
    }

    public void loadGoodsBatch(String goodsSourceIds, ResultHandler resultHandler) {
        // RemoveItemTask is the task that performs the getRecommendGoods lookup for these ids.
        new RemoveItemTask(this, resultHandler, goodsSourceIds);
    }

    /**
     * skipCount stays a string and is forwarded unparsed; all seven go in this order to
     * getFirstPageGoodsList.
     */
    public void loadGoodsSourceList(String fromProvince, String fromCity, String fromRegion,
                          String toProvince, String toCity, String toRegion, String skipCount,
                          ResultHandler resultHandler) {
        new SaveBatchTask(this, resultHandler, fromProvince, fromCity, fromRegion,
            toProvince, toCity, toRegion, skipCount);
    }

    public void loadAttentionLineGoods(AttentionInfo attentionInfo, String skipCount, DeviceInfo deviceInfo,
                              ResultHandler resultHandler) {
        new SaveAttentionTask(this, resultHandler, attentionInfo, skipCount, deviceInfo);
    }

    /**
     * Takes the same AttentionInfo and skipCount as loadAttentionLineGoods but no DeviceInfo, and
     * its task calls getAroundGoods instead of getAttentionGoodsPage.
     */
    public void loadAroundGoods(AttentionInfo attentionInfo, String skipCount, ResultHandler resultHandler) {
        new UpdateAttentionTask(this, resultHandler, attentionInfo, skipCount);
    }

    public void payGuaranteeAmount(String tradeId, String tradeNumber, String password, ResultHandler resultHandler) {
        new SyncTripleTask(this, resultHandler, tradeId, tradeNumber, password);
    }

    public void loadLocationOffer(String mobile, ResultHandler resultHandler) {
        new LoadPayTask(this, resultHandler, mobile);
    }

    public void loadInsuranceStatus(ResultHandler resultHandler) {
        new LoadSummaryTask(this, resultHandler);
    }

    /**
     * LoadListTask is the task that fetches getRedPacketBase for this call.
     */
    public void loadVipAmountConfigs(ResultHandler resultHandler) {
        new LoadListTask(this, resultHandler);
    }

    public void payVipAmountConfig(String vipAmountConfigId, String password, ResultHandler resultHandler) {
        new LoadPairsTask(this, resultHandler, vipAmountConfigId, password);
    }

    /**
     * LoadDefaultTask is the task that fetches getBoughtRedPackets for this call.
     */
    public void loadMyPayAmounts(ResultHandler resultHandler) {
        new LoadDefaultTask(this, resultHandler);
    }

    /**
     * CheckFlagTask is the task that calls repository.cancelVipAmount.
     */
    public void cancelVipAmount(String partyId, ResultHandler resultHandler) {
        new CheckFlagTask(this, resultHandler, partyId);
    }

    /**
     * CheckOpenTask is the task that calls repository.checkVipAmountConfig.
     */
    public void checkVipAmountConfig(String partyId, ResultHandler resultHandler) {
        new CheckOpenTask(this, resultHandler, partyId);
    }

    public void payVipDriverOrder(String partyId, String password, ResultHandler resultHandler) {
        new UpdateFlagTask(this, resultHandler, partyId, password);
    }

    /**
     * skipCount is passed on with no range check here.
     */
    public void loadVipDriverList(String flag, int skipCount, ResultHandler resultHandler) {
        new SaveIndexTask(this, resultHandler, flag, skipCount);
    }

    public void loadVipHistory(int index, ResultHandler resultHandler) {
        new LoadByIndexTask(this, resultHandler, index);
    }

    /**
     * LoadCurrentTask is the task that calls the repository's removeAllCallRecords.
     */
    public void removeAllCallRecords(ResultHandler resultHandler) {
        new LoadCurrentTask(this, resultHandler);
    }

    /**
     * RemoveByIndexTask is the task that calls the repository's getCallHistory with this index.
     */
    public void loadCallRecords(int index, ResultHandler resultHandler) {
        new RemoveByIndexTask(this, resultHandler, index);
    }
}
