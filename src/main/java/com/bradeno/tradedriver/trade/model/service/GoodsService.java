package com.bradeno.tradedriver.trade.model.service;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.trade.model.entity.AttenionLineMsg;
import com.bradeno.tradedriver.trade.model.entity.BooleanMsg;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.model.entity.FirstPageGoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.PartyDetail;
import com.bradeno.tradedriver.trade.model.entity.PartyInfo;
import com.bradeno.tradedriver.trade.model.entity.RelationshipBean;
import com.bradeno.tradedriver.trade.model.entity.ReportGoodInfo;

/**
 * 货源相关接口
 */
public interface GoodsService {

    /* 获取货源详情 */
   GoodsInfo getGoodsDetail(String goodsSourceId, String onlyCode) throws BusinessException;

    /**
     * The report result comes back as BooleanMsg, not a plain boolean.
     */
    BooleanMsg reportGood(ReportGoodInfo reportGoodInfo)throws BusinessException;
    /*
     * 获取公会详情
     */
    PartyDetail getPartyDetail(String fromPartyId) throws BusinessException;

    /*
     * 获取关联公会的部分信息
     */
    RelationshipBean getRelationship(String toPartyId, String toOperatorId, String focusSource) throws BusinessException;

    /**
     * addGoods, findGoods, matchGoods, loadGoods and removeGoods declare no BusinessException, so
     * they give callers no checked error path.
     */
    void addGoods(GoodsInfo goods);

    /**
     * skipCount is an int here, while TradeService.getAroundGoods takes its skip count as a String.
     */
    FirstPageGoodsInfo getGoodsPage(int skipCount, DeviceInfo deviceInfo, String carLength, String carStruct)throws BusinessException;

    FirstPageGoodsInfo getFirstPageGoods(String fromPartyId,String skipCount)throws BusinessException;

    /**
     * findGoods and matchGoods share the same three-string signature, so swapped arguments still
     * compile.
     */
    GoodsInfo findGoods(String fromProvince,String fromCity,String fromRegion);

    GoodsInfo matchGoods(String toProvince,String toCity,String toRegion);

    void updateGoods(String relationshipId,String remark)throws BusinessException;

    GoodsInfo loadGoods(String toAddresses);

    void removeGoods(String goodsSourceId);


    /*
     * 获取关联公会的部分信息
     */
    PartyInfo getPartyInfo(String partyId,String operatorId)throws BusinessException;

    GoodsInfo createGoods(String carLength,String carStruct);

    FirstPageGoodsInfo getGoodsPageByType(String type,  int skipCount, DeviceInfo deviceInfo)throws BusinessException;

    //判断是否上锁
    boolean isGoodsLocked(String goodsSourceId)throws BusinessException;

    /**
     * isGoodsOpen and isGoodsValid declare no BusinessException, unlike isGoodsLocked.
     */
    boolean isGoodsOpen(String goodsSourceId);

    boolean isGoodsValid(String goodsSourceId);

    void clearGoods(String goodsSourceId);

    void cancelGoods(String relationshipId)throws BusinessException;

    /**
     * @param tradeAttentionLineId id of the attention line
     */
    BaseMsg checkGoods(String tradeAttentionLineId)throws BusinessException;

    /**
     * Both attention-line lookups take no arguments and return the same AttenionLineMsg type.
     */
    AttenionLineMsg getAttentionLineList()throws BusinessException;

    AttenionLineMsg getAttentionLines()throws BusinessException;

}
