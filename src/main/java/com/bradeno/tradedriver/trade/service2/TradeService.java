package com.bradeno.tradedriver.trade.service2;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.AttentionInfo;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.model.entity.EmptyCarInfo;
import com.bradeno.tradedriver.trade.model.entity.PayEntity;
import com.bradeno.tradedriver.trade.model.entity.VoucherEntity;
import com.bradeno.tradedriver.trade.model.impl.TradeRemoteImpl;

import java.util.List;

/**
 * Each ResultHandler method wraps its arguments in a task bound to this service. That task reads
 * repository and hands its outcome to sendSuccess.
 */
public class TradeService {
    /**
     * The holder class loads on the first getInstance call, so the single TradeService is created
     * lazily under JVM class-initialization locking.
     */
    public static class TradeServiceHolder {
        public static TradeService instance = new TradeService();
    }

    public static TradeService getInstance() {
        return TradeServiceHolder.instance;
    }

    /**
     * Package-private so tasks here can read it. Because the service is a singleton, every task
     * shares this one TradeRemoteImpl.
     */
    TradeRemoteImpl repository = new TradeRemoteImpl();

    private TradeService() {
    }

    /**
     * SubmitQuoteTask keeps these four strings as first to fourth and passes them to
     * buildSignedUrl in exactly this order.
     */
    public void submitQuote(String localCity, String localTime, String localOwner,
                            String remoteCity, ResultHandler resultHandler) {
        new SubmitQuoteTask(this, resultHandler, localCity, localTime, localOwner, remoteCity);
    }

    public List<VoucherEntity> listVouchers(String parkCode,
                                            String coupletPrefix,
                                            String lockerSpace,
                                            String cardType,
                                            String storeBatch,
                                            ResultHandler resultHandler) {
        new ListVouchersTask(this, resultHandler, parkCode, coupletPrefix, lockerSpace, cardType, storeBatch);
        // Always returns null. The voucher list from getVouchers goes to sendSuccess inside the
        // task, not to this caller.
        return null;
    }

    public void cancelTrade(String voucherBatch, ResultHandler resultHandler) {

        new CancelTask(this, resultHandler, voucherBatch);
    }

    public String saveDetail(String parking, String couplet, String locker, String voucher, String source,
                             String token, String loading, String deparPlace, ResultHandler resultHandler) {
        new SaveDetailTask(this, resultHandler, parking, couplet, locker, voucher, source, token, loading, deparPlace);
        // Always returns null. The method only constructs the task.
        return null;
    }

    public String fetchPair(String payVoucher, String speicialStatus, ResultHandler resultHandler) {

        new FetchPairTask(this, resultHandler, payVoucher, speicialStatus);
        // Always returns null. getOrderDetail's result travels through the task's sendSuccess.
        return null;
    }

    public boolean checkTrade(String newGoodsCode, ResultHandler handler) {
        new CheckTradeTask(this, handler, newGoodsCode);
        // Always returns false whatever the order state. hasPendingOrder's answer reaches the
        // handler through the task.
        return false;
    }

    public void saveRecord(String goodsName, String newGoodsVedioUrl, String newGoodsCode, String newGoodsName,
                           String newGoodsIntro, String sendProvCode, String sendCityCode,
                           String arrProvCode, String arrCityCode, String isIntegral, ResultHandler resultHandler) {
        new SaveRecordTask(this, resultHandler, goodsName, newGoodsVedioUrl, newGoodsCode, newGoodsName,
            newGoodsIntro, sendProvCode, sendCityCode,
            arrProvCode, arrCityCode, isIntegral);
    }

    public String loadByCode(String tradeCode, ResultHandler handler) {
        new LoadByCodeTask(this, handler, tradeCode);
        // Always returns null. getOrderStatus's result goes through the task.
        return null;
    }

    public PayEntity loadPayment(String codePic, String flag, ResultHandler resultHandler) {
        new LoadPaymentTask(this, resultHandler, codePic, flag);
        // Always returns null, never a PayEntity. getPayEntity's result goes through the task.
        return null;
    }

    public void resetSession(ResultHandler resultHandler) {
        new ResetSessionTask(this, resultHandler);
    }

    public void saveEmptyCar(EmptyCarInfo emptyCarInfo, ResultHandler resultHandler) {
        new SaveEmptyCarTask(this, resultHandler, emptyCarInfo);
    }

    public void loadAll(ResultHandler resultHandler) {
        new LoadAllTask(this, resultHandler);
    }

    /**
     * Calls the repository directly on the caller's thread. No task or ResultHandler is involved.
     */
    public void storeSetting(String lang, String lat) {
        repository.recordRecommend(lang, lat);
    }

    /**
     * Synchronous like storeSetting. Returns getCarrierName's value for the key unchanged.
     */
    public String readSetting(String key) {
        return repository.getCarrierName(key);
    }

    /**
     * Synchronous. Returns loadLatLng's array as given.
     */
    public String[] readSettings() {
        return repository.loadLatLng();
    }

    public void removeItem(String key, ResultHandler resultHandler) {
        new RemoveItemTask(this, resultHandler, key);
    }

    /**
     * pageNo and rows stay strings and are forwarded unparsed, in this order, to
     * getFirstPageGoodsList.
     */
    public void saveBatch(String sendProvCode, String sendCityCode, String arrProvCode,
                          String arrCityCode, String pageNo, String rows, String pitchStadus,
                          ResultHandler resultHandler) {
        new SaveBatchTask(this, resultHandler, sendProvCode, sendCityCode, arrProvCode,
            arrCityCode, pageNo, rows, pitchStadus);
    }

    public void saveAttention(AttentionInfo carrierInfo, String date, DeviceInfo deviceInfo,
                              ResultHandler resultHandler) {
        new SaveAttentionTask(this, resultHandler, carrierInfo, date, deviceInfo);
    }

    public void updateAttention(AttentionInfo carrierInfo, String date, ResultHandler resultHandler) {
        new UpdateAttentionTask(this, resultHandler, carrierInfo, date);
    }

    public void syncTriple(String autoCode, String autoCodeLenth, String distance, ResultHandler resultHandler) {
        new SyncTripleTask(this, resultHandler, autoCode, autoCodeLenth, distance);
    }

    public void loadPay(String orderNumber, ResultHandler resultHandler) {
        new LoadPayTask(this, resultHandler, orderNumber);
    }

    public void loadSummary(ResultHandler resultHandler) {
        new LoadSummaryTask(this, resultHandler);
    }

    public void loadList(ResultHandler resultHandler) {
        new LoadListTask(this, resultHandler);
    }

    public void loadPairs(String parkCode, String couplet_prefix, ResultHandler resultHandler) {
        new LoadPairsTask(this, resultHandler, parkCode, couplet_prefix);
    }

    public void loadDefault(ResultHandler resultHandler) {
        new LoadDefaultTask(this, resultHandler);
    }

    public void checkFlag(String key, ResultHandler resultHandler) {
        new CheckFlagTask(this, resultHandler, key);
    }

    public void checkOpen(String key, ResultHandler resultHandler) {
        new CheckOpenTask(this, resultHandler, key);
    }

    public void updateFlag(String valueOf, String clsStatus, ResultHandler resultHandler) {
        new UpdateFlagTask(this, resultHandler, valueOf, clsStatus);
    }

    /**
     * goodsIndex is passed on with no range check here.
     */
    public void saveIndex(String key, int goodsIndex, ResultHandler resultHandler) {
        new SaveIndexTask(this, resultHandler, key, goodsIndex);
    }

    public void loadByIndex(int index, ResultHandler resultHandler) {
        new LoadByIndexTask(this, resultHandler, index);
    }

    public void loadCurrent(ResultHandler resultHandler) {
        new LoadCurrentTask(this, resultHandler);
    }

    public void removeByIndex(int index, ResultHandler resultHandler) {
        new RemoveByIndexTask(this, resultHandler, index);
    }
}
