package com.bradeno.tradedriver.trade.model.service;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.trade.model.entity.AttentionInfo;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.model.entity.EmptyCarInfo;
import com.bradeno.tradedriver.trade.model.entity.FirstPageGoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeListInfo;
import com.bradeno.tradedriver.trade.model.entity.HistoryCallEntity;
import com.bradeno.tradedriver.trade.model.entity.HongBaoBaseBean;
import com.bradeno.tradedriver.trade.model.entity.HongBaoBuyedItem;
import com.bradeno.tradedriver.trade.model.entity.InsuranceDetailInfo;
import com.bradeno.tradedriver.trade.model.entity.PayEntity;
import com.bradeno.tradedriver.trade.model.entity.RecommendGoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.SureDealBillInfo;
import com.bradeno.tradedriver.trade.model.entity.VipEntityInfoList;
import com.bradeno.tradedriver.trade.model.entity.VipHistoryEntity;
import com.bradeno.tradedriver.trade.model.entity.VoucherEntity;

import java.util.List;

/**
 * “交易”模块
 */
public interface TradeService extends AuthorizationCheck {
    /* 获取货源列表 */
    FirstPageGoodsInfo getFirstPageGoodsList(String fromProvince, String fromCity, String fromRegion,
                                             String toProvince, String toCity, String toRegion, String skipCount)throws BusinessException;

    /**
     *
     * 查询周边货源
     */
    FirstPageGoodsInfo getAroundGoods(AttentionInfo attentionInfo, String skipCount)throws BusinessException;

    /**
     * 获取商品列表
     */
    FirstPageGoodsInfo getAttentionGoodsPage(AttentionInfo attentionInfo, String skipCount, DeviceInfo deviceInfo) throws BusinessException;
    /**
     * The guarantee list is fetched by party id, and failures surface as BusinessException.
     */
    GuaranteeListInfo getGuaranteeList(String partyId)throws BusinessException;
    /**
     * 获取货源确认账单
     */
    SureDealBillInfo getSureDealBill(String tradeId, String tradeNumber, String payAmount, String totalAmount,
                                     String discountAmount, String voucherId,
                                     String guaranteeAmount, String compensateAmount, String guaranteeConfigId, String hasPrepareConsume)throws BusinessException;
    /**
     * VIP货源列表
     * @param skipCount 当前页
     */
    VipEntityInfoList getVipEntityList(String flag, int skipCount)throws BusinessException;

    /**
     * 提交空车信息
     */
    String submitEmptyCar(EmptyCarInfo emptyCarInfo)throws BusinessException;
    /**
     * These four methods return String and take only String arguments, so swapped arguments
     * compile silently.
     */
    String  buildQuery(String tradeId, String tradeNumber)throws BusinessException;
    String  payTradeAmount(String tradeId, String tradeNumber, String password, String hasPrepareConsume)throws BusinessException;
    /**
     * This method takes eight strings. Keep every call site in exactly this order.
     */
    String driverPreDeal(String payAmount, String totalAmount, String discountAmount, String voucherId,String goodsSourceId,String guaranteeAmount, String compensateAmount, String guaranteeConfigId)throws BusinessException;
    String  payGuaranteeAmount(String tradeId, String tradeNumber, String password)throws BusinessException;
    /**
     * VIP历史成交记录
     * @param skipCount 当前页
     */
    List<VipHistoryEntity> getVipHistory(int skipCount)throws BusinessException;

    /**
     * 优惠券列表
     */
    List<VoucherEntity> getVouchers(String giftType, String tradeAmount, String periodValidate, String categoryCode, String statusStr)throws BusinessException;

    /**
     * tradeId and tradeNumber are both strings, so their order is not type-checked.
     */
    String getDetailText(String tradeId, String tradeNumber)throws BusinessException;

    /**
     * 查询通话记录
     */
    List<HistoryCallEntity> getCallHistory(int skipCount)throws BusinessException;

    /**
     * Queries whether the amount is within the no-password payment limit.
     * @param transactionAmount sent as transactionamount
     */
    boolean isNoPwdLimit(String transactionAmount)throws BusinessException;

    /**
     * Returns the trade's hasPrepareConsume value.
     */
    String getHasPrepareConsume(String tradeId)throws BusinessException;


    /**
     * 查询订单信息
     * @param tradeId 订单id
     */
    String getTradeStatus(String tradeId, String tradeNumber)throws BusinessException;

    /**
     * 查询保险费用和信息
     */
    InsuranceDetailInfo getInsuranceDetail()throws BusinessException;
    /**
     * readSetting takes a key string and, unlike most methods here, declares no
     * BusinessException.
     */
    String readSetting(String key);
    /**
     * 获取付款信息
     */
    PayEntity getPayEntity(String tradeId, String amountItem)throws BusinessException;

    /**
     * 获取红包信息
     */
    HongBaoBaseBean getRedPacketBase()throws BusinessException;

    /**
     * 获取推荐货源
     */
    List<RecommendGoodsInfo> getRecommendGoods(String goodsSourceIds)throws BusinessException;

    /**
     * storeSetting returns nothing and declares no BusinessException, so callers get no
     * declared failure signal.
     */
    void storeSetting(String key,String value);

    /**
     * 已抢购的红包列表
     */
    List<HongBaoBuyedItem> getBoughtRedPackets()throws BusinessException;


    /**
     * Looks up the location offer for the mobile number.
     */
    BaseMsg getLocationOffer(String mobile)throws BusinessException;

    /**
     * vipAmountConfigId and password are both passed as strings, not numbers.
     */
    String payVipAmountConfig(String vipAmountConfigId, String password)throws BusinessException;

    /**
     * Takes no arguments; removes the logged-in party's call records (torole 货主).
     */
    String removeAllCallRecords()throws BusinessException;

    /*
    * Cancels the driver's VIP amount.
    * */

    boolean cancelVipAmount(String partyId)throws BusinessException;

    /**
     * partyId and password are both strings, so their order is not type-checked.
     */
    String payVipDriverOrder(String partyId,String password)throws BusinessException;

    //Checks the driver's VIP amount config.
    boolean checkVipAmountConfig(String partyId)throws BusinessException;
}
