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
    FirstPageGoodsInfo getFirstPageGoodsList(String location, String userId, String token,
                                             String version, String carrier, String phoneNum, String userRole)throws BusinessException;

    /**
     *
     * 查询关注线路
     */
    FirstPageGoodsInfo getAttentionGoods(AttentionInfo attentionInfo, String pageNum)throws BusinessException;

    /**
     * 获取商品列表
     */
    FirstPageGoodsInfo getAttentionGoodsPage(AttentionInfo attentionInfo, String userId, DeviceInfo deviceInfo) throws BusinessException;
    /**
     * The guarantee list is fetched by source id, and failures surface as BusinessException.
     */
    GuaranteeListInfo getGuaranteeList(String sourceId)throws BusinessException;
    /**
     * 获取货源确认账单
     */
    SureDealBillInfo getSureDealBill(String orignAddress, String orignProvince, String orignArea, String dstnAddress,
                                     String dstnProvince, String dstnArea,
                                     String cargo, String weight, String volume, String price)throws BusinessException;
    /**
     * VIP货源列表
     * @param page 当前页
     */
    VipEntityInfoList getVipEntityList(String orignProvinces, int page)throws BusinessException;

    /**
     * 提交空车信息
     */
    String submitEmptyCar(EmptyCarInfo emptyCarInfo)throws BusinessException;
    /**
     * These four builders return String and take only String arguments, so swapped arguments
     * compile silently.
     */
    String  buildQuery(String source, String userId)throws BusinessException;
    String  buildSignedUrl(String url, String source, String from, String orderNum)throws BusinessException;
    /**
     * This builder takes eight strings. Keep every call site in exactly this order.
     */
    String buildParams(String params, String key, String version, String from,String userType,String fleetId, String userId, String source)throws BusinessException;
    String  buildQueryWith(String source, String noticeType, String progressId)throws BusinessException;
    /**
     * VIP历史成交记录
     * @param page 当前页
     */
    List<VipHistoryEntity> getVipHistory(int page)throws BusinessException;

    /**
     * 优惠券列表
     */
    List<VoucherEntity> getVouchers(String carrierId, String goodsCode, String orignProvince, String dstnProvince, String vehicleLength)throws BusinessException;

    /**
     * Both param and userId are strings, so their order is not type-checked.
     */
    String getDetailText(String param, String userId)throws BusinessException;

    /**
     * 查询通话记录
     */
    List<HistoryCallEntity> getCallHistory(int page)throws BusinessException;

    /**
     * 验证是否有未完成的订单
     * @param orderId 当前订单ID
     */
    boolean hasPendingOrder(String orderId)throws BusinessException;

    /**
     * 查询订单状态
     */
    String getOrderStatus(String orderId)throws BusinessException;


    /**
     * 查询订单信息
     * @param orderId 订单id
     */
    String getOrderDetail(String orderId, String type)throws BusinessException;

    /**
     * 查询保险费用和信息
     */
    InsuranceDetailInfo getInsuranceDetail()throws BusinessException;
    /**
     * getCarrierName takes a response string and, unlike most methods here, declares no
     * BusinessException.
     */
    String getCarrierName(String response);
    /**
     * 获取付款信息
     */
    PayEntity getPayEntity(String goodsId, String totalkm)throws BusinessException;

    /**
     * 获取红包信息
     */
    HongBaoBaseBean getRedPacketBase()throws BusinessException;

    /**
     * 获取推荐货源
     */
    List<RecommendGoodsInfo> getRecommendGoods(String carrierId)throws BusinessException;

    /**
     * recordRecommend returns nothing and declares no BusinessException, so callers get no
     * declared failure signal.
     */
    void recordRecommend(String orderId,String carrierId);

    /**
     * 已抢购的红包列表
     */
    List<HongBaoBuyedItem> getBoughtRedPackets()throws BusinessException;


    /**
     * 红包提现校验
     */
    BaseMsg checkRedPacket(String waitExchangeAll)throws BusinessException;

    /**
     * Both phone and price are passed as strings, not numbers.
     */
    String getRedPacketKey(String phone, String price)throws BusinessException;

    /**
     * Takes no arguments, so whatever identifies the user is not passed in by the caller.
     */
    String getCurrentUser()throws BusinessException;

    /*
    * 用户激活
    * */

    boolean isUserActive(String userId)throws BusinessException;

    /**
     * userId and value are both strings, so their order is not type-checked.
     */
    String getUserField(String userId,String value)throws BusinessException;

    //用户实名认证
    boolean isUserVerified(String userId)throws BusinessException;
}
