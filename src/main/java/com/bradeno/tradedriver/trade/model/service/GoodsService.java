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
   GoodsInfo getGoodsDetail(String id, String userId) throws BusinessException;

    /**
     * The report result comes back as BooleanMsg, not a plain boolean.
     */
    BooleanMsg reportGood(ReportGoodInfo reportGoodInfo)throws BusinessException;
    /*
     * 获取公会详情
     */
    PartyDetail getPartyDetail(String id) throws BusinessException;

    /*
     * 获取关联公会的部分信息
     */
    RelationshipBean getRelationship(String orignAddress, String destAddress, String riskType) throws BusinessException;

    /**
     * addGoods, findGoods, matchGoods, loadGoods and removeGoods declare no BusinessException, so
     * they give callers no checked error path.
     */
    void addGoods(GoodsInfo goods);

    /**
     * pageNum is an int here, while TradeService.getAttentionGoods takes its page as a String.
     */
    FirstPageGoodsInfo getGoodsPage(int pageNum, DeviceInfo deviceInfo, String userId, String fleetId)throws BusinessException;

    FirstPageGoodsInfo getFirstPageGoods(String userId,String fleetId)throws BusinessException;

    /**
     * findGoods and matchGoods share the same three-string signature, so swapped arguments still
     * compile.
     */
    GoodsInfo findGoods(String carrier,String elementId,String goodsId);

    GoodsInfo matchGoods(String carrier,String elementId,String goodsId);

    void updateGoods(String carrier,String goodsAction)throws BusinessException;

    GoodsInfo loadGoods(String goodsId);

    void removeGoods(String goodsId);


    /*
     * 获取关联公会的部分信息
     */
    PartyInfo getPartyInfo(String partyId,String userId)throws BusinessException;

    GoodsInfo createGoods(String id,String goodsAction);

    FirstPageGoodsInfo getGoodsPageByType(String type,  int pageNum, DeviceInfo deviceInfo)throws BusinessException;

    //判断是否上锁
    boolean isGoodsLocked(String goodsId)throws BusinessException;

    /**
     * isGoodsOpen and isGoodsValid declare no BusinessException, unlike isGoodsLocked.
     */
    boolean isGoodsOpen(String goodsId);

    boolean isGoodsValid(String goodsId);

    void clearGoods(String id);

    void cancelGoods(String orignAddress)throws BusinessException;

    /**
     * @param userId 司机id
     */
    BaseMsg checkGoods(String userId)throws BusinessException;

    /**
     * Both attention-line lookups take no arguments and return the same AttenionLineMsg type.
     */
    AttenionLineMsg getAttentionLineList()throws BusinessException;

    AttenionLineMsg getAttentionLines()throws BusinessException;

}
