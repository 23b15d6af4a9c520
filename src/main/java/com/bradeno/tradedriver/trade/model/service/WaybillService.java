/*
 * Declares the waybill operations: the unload tag, complaint details, paged waybill lists, waybill
 * details and state, electronic proofs (upload, sign, save and fetch), proof routes and ticket
 * reminders. Every method declares BusinessException. loadTextWithCallback is the only method that
 * takes a callback: its TextCallback receives the text instead of a return value.
 */
package com.bradeno.tradedriver.trade.model.service;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.trade.model.entity.ComplaintDetailEntity;
import com.bradeno.tradedriver.trade.model.entity.DriverRouter;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;
import com.bradeno.tradedriver.trade.model.entity.UnloadBillTag;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfoList;
import com.bradeno.tradedriver.trade.model.entity.WayBillStateEntity;
import com.bradeno.tradedriver.trade.model.entity.WaybillDetailEntity;

import java.util.List;

/**
 *
 * 卸货口令、运单交易详情、运单列表、凭证、催票
 *
 */

public interface WaybillService {

    /**
     * 卸货口令
     */
    UnloadBillTag getUnloadTag()throws BusinessException;

    /**
     * 申诉详情
     */
    ComplaintDetailEntity getComplaintDetail(String tradeNumber)throws BusinessException;

    /**
     * 运单列表
     * @param index
     */
    WayBillInfoList getWayBillList(int index,String flag)throws BusinessException;

    /**
     * 运单详情
     */
    WaybillDetailEntity getWaybillDetail(String tradeId,String tradeNumber)throws BusinessException;


    /**
     * 凭证
     * @param elctronicProofInfo 上传凭证实体类
     */
    String uploadProof(ElctronicProofInfo elctronicProofInfo)throws BusinessException;

    /**
     * Longitude and latitude are passed as strings after the trade id and number, so their order
     * is not type-checked.
     */
    String buildProofUrl(String tradeId, String tradeNumber, String longitude, String latitude)throws BusinessException;

    /**
     * All six arguments are strings; imageUrls is one String rather than a list.
     */
    String saveProof(String tradeNumber, String fromPartyId, String complaintType, String complaintContent, String emergencyLevel, String imageUrls)throws BusinessException;


    /**
     * 签订有责电子保函
     * @param elctronicProofInfo 上传凭证实体类
     */
    String signProof(ElctronicProofInfo elctronicProofInfo)throws BusinessException;
    /**
     * buildSignature and getProofRoutes take the same five date and region strings, in this order.
     */
    String buildSignature(String startDate, String endDate, String province, String city, String region) throws BusinessException;


    /**
     * paths is a single string, and the result arrives through callback.onText rather than a
     * return value.
     */
    void loadTextWithCallback(String paths, TextCallback callback)throws BusinessException;

    /**
     * Returns the ids as a String array.
     */
    String[] splitWaybillIds(String complaintId, String tradeNumber, String cancelClassify) throws BusinessException;

    /**
     * 催票
     * @param tradeId 运单id
     */
    BaseMsg confirmWaybill(String tradeId ,String tradeNumber) throws BusinessException;


    //选择凭证详情
    ElctronicProofInfo getElectronicProof(String tradeId,String tradeNumber)throws BusinessException;

    List<DriverRouter> getProofRoutes(String startDate, String endDate, String province, String city, String region) throws BusinessException;

    /*
 * 运单状态
 * */
    WayBillStateEntity getWaybillState()throws BusinessException;
}
