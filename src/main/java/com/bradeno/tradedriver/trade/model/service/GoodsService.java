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
     * Follows the party and returns the new relationship.
     */
    RelationshipBean insertFocus(String toPartyId, String toOperatorId, String focusSource) throws BusinessException;

    /**
     * setFilter, setFilterFrom, setFilterTo, setFilterToAddresses and markGoodsRead declare no
     * BusinessException, so they give callers no checked error path.
     */
    void setFilter(GoodsInfo goods);

    /**
     * skipCount is an int here, while TradeService.getAroundGoods takes its skip count as a String.
     */
    FirstPageGoodsInfo getGoodsPage(int skipCount, DeviceInfo deviceInfo, String carLength, String carStruct)throws BusinessException;

    FirstPageGoodsInfo getGoodsByParty(String fromPartyId,String skipCount)throws BusinessException;

    /**
     * setFilterFrom and setFilterTo share the same three-string signature, so swapped arguments still
     * compile.
     */
    GoodsInfo setFilterFrom(String fromProvince,String fromCity,String fromRegion);

    GoodsInfo setFilterTo(String toProvince,String toCity,String toRegion);

    void addRemark(String relationshipId,String remark)throws BusinessException;

    GoodsInfo setFilterToAddresses(String toAddresses);

    void markGoodsRead(String goodsSourceId);


    /*
     * 获取关联公会的部分信息
     */
    PartyInfo getPartyInfo(String partyId,String operatorId)throws BusinessException;

    GoodsInfo setFilterCar(String carLength,String carStruct);

    FirstPageGoodsInfo getGoodsPageByType(String type,  int skipCount, DeviceInfo deviceInfo)throws BusinessException;

    //Whether this goods source was already reported by the driver
    boolean isGoodsReported(String goodsSourceId)throws BusinessException;

    /**
     * isGoodsOpen and markCalled declare no BusinessException, unlike isGoodsReported.
     */
    boolean isGoodsOpen(String goodsSourceId);

    boolean markCalled(String goodsSourceId);

    void clearGoodsMarks(String goodsSourceId);

    void cancelFocus(String relationshipId)throws BusinessException;

    /**
     * @param tradeAttentionLineId id of the attention line
     */
    BaseMsg deleteAttentionLine(String tradeAttentionLineId)throws BusinessException;

    /**
     * Both attention-line lookups take no arguments and return the same AttenionLineMsg type.
     */
    AttenionLineMsg isAttentionLineAdded()throws BusinessException;

    AttenionLineMsg addAttentionLine()throws BusinessException;

}
