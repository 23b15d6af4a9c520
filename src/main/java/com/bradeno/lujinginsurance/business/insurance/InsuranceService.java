package com.bradeno.lujinginsurance.business.insurance;

import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.lujinginsurance.business.entity.AdInfo;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceInfo;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceInquiredMsg;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceListInfo;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfo;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceStateInfo;
import com.bradeno.lujinginsurance.business.entity.InsuranceTypeInfo;
import com.bradeno.net.impl.UploadFile;
import com.bradeno.net.listener.ResponseListener;

import java.util.List;

/**
 * These are the insurance network calls. Every method except uploadFiles waits for the response
 * and returns the parsed result, so it holds the calling thread for the whole request. Both a
 * failed transport and a failure reported by the server end in BusinessException, which carries
 * the server's message when one is given and a fixed text otherwise. uploadFiles instead reports
 * through its listener. In inquireCarInsurance, carInsuranceOrderId is used only when isInquired
 * is true. In submitCarInsuranceOrder, tradePassword and invitationCode may be empty and are then
 * not sent. getCarInsuranceState likewise drops an empty type.
 */
public interface InsuranceService {
    /**
     * 获取保险首页广告信息
     * 
     * @return
     * @throws BusinessException
     */
    List<AdInfo> getHomeAds() throws BusinessException;

    /**
     * 获取车险页广告信息
     * 
     * @param businessCode
     * @return
     * @throws BusinessException
     */
    List<AdInfo> getAdsByBusinessCode(String businessCode) throws BusinessException;

    /**
     * 获取保险种类信息
     * 
     * @return
     * @throws BusinessException
     */
    List<InsuranceTypeInfo> getInsuranceTypes() throws BusinessException;

    /**
     * 获取车险险种信息
     * 
     * @return
     * @throws BusinessException
     */
    CarInsuranceInfo getCarInsuranceInfo() throws BusinessException;

    /**
     * 文件上传
     * 
     * @param taskId
     * @param files
     * @param listener
     * @throws BusinessException
     */
    void uploadFiles(int taskId, List<UploadFile> files, ResponseListener<String> listener) throws BusinessException;

    /**
     * 车险询价
     * 
     * @param isInquired
     * @param carInsuranceOrderId
     * @param plateNumber
     * @param drivingLicensePhotoUrl
     * @param carOwnerPhotoUrl
     * @param invitationCode
     * @param remark
     * @param insurance
     * @return
     */
    CarInsuranceInquiredMsg inquireCarInsurance(boolean isInquired, String carInsuranceOrderId,
            String plateNumber, String drivingLicensePhotoUrl, String carOwnerPhotoUrl, String invitationCode,
            String remark, String insurance) throws BusinessException;

    /**
     * 判断车险是否下架
     * 
     * @param type
     * @param businessCode
     * @return
     * @throws BusinessException
     */
    CarInsuranceStateInfo getCarInsuranceState(String type, String businessCode) throws BusinessException;

    /**
     * 获取车险订单列表
     * 
     * @param pageIndex
     * @param pageSize
     * @return
     * @throws BusinessException
     */
    List<CarInsuranceListInfo> getCarInsuranceOrderList(int pageIndex, int pageSize) throws BusinessException;

    /**
     * 车险订单详情
     * 
     * @param carInsuranceOrderId
     * @return
     * @throws BusinessException
     */
    CarInsuranceOrderInfo getCarInsuranceOrderDetail(String carInsuranceOrderId) throws BusinessException;

    /**
     * 取消车险订单
     * 
     * @param carInsuranceOrderId
     * @return
     * @throws BusinessException
     */
    BaseMsg cancelCarInsuranceOrder(String carInsuranceOrderId) throws BusinessException;

    /**
     * 提交车险订单
     * 
     * @param carInsuranceOrderId
     * @param PostAddress
     * @param Addressee
     * @param ContactInfo
     * @param tradePassword
     * @param invitationCode
     * @return
     * @throws BusinessException
     */
    BaseMsg submitCarInsuranceOrder(String carInsuranceOrderId, String PostAddress, String Addressee,
            String ContactInfo, String tradePassword, String invitationCode) throws BusinessException;

    /** 
     * 删除车险订单
     * @param carInsuranceOrderId
     * @return
     * @throws BusinessException
     */
    BaseMsg deleteCarInsuranceOrder(String carInsuranceOrderId) throws BusinessException;

}
