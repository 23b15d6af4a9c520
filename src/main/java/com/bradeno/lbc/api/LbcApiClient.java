/*
 * Builds and sends the app's ETC-card, card-application, order, invoice-header and
 * invoice-affiliation requests through one shared HttpRequester, which is reached through a lazily
 * created singleton. Every public method follows the same path. It creates a fresh
 * DefaultRequestConfig and HashMap, puts datasource and app_stoken from ApiConfig into the map
 * along with its own string parameters, and lets ApiConfig.addCommonParams add to the map. It then
 * sets the map, an endpoint path and a request-type constant on the config and hands everything to
 * the requester together with the caller's callback, request code and response object. Results
 * arrive only through that callback, and nothing built for one call is kept for the next. The
 * default-card and record-update entry points share one private builder that decides which flag
 * keys are sent.
 */
package com.bradeno.lbc.api;

import android.content.Context;
import android.text.TextUtils;

import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.app.etc.model.InvoiceInfo;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.common.base.DefaultRequestConfig;
import com.bradeno.lbc.common.base.RequestConfig;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.HttpRequester;
import com.bradeno.lbc.http.callback.ResponseCallback;
import com.bradeno.lbc.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no request state of its own. Its only field is the shared requester, so two calls made at
 * the same time differ only in the configs, callbacks and request codes they pass in.
 */
public class LbcApiClient {

    /**
     * Private, so the holder below is the only source of an instance.
     */
    private LbcApiClient() {
    }

    /**
     * Initialization-on-demand holder. The JVM loads this nested class, and so creates INSTANCE,
     * only on the first getInstance call. Class initialization runs once, even when the first
     * calls come from several threads at the same time.
     */
    private static class InstanceHolder {
        static LbcApiClient INSTANCE = new LbcApiClient();
    }

    public static LbcApiClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * One requester serves every method of the singleton, so any configuration or state it keeps
     * is shared by all requests made through this client.
     */
    private HttpRequester httpClient = new HttpRequester();

    /**
     * 根据省份查询ETC卡列表
     */
    public void queryEtcCardRecordsByProvince(Context context, int page, String provinceCode,
                                              BaseResponse response,
                                              ResponseCallback callback, int reqCode, int invokeMode) {
        // Page size comes from ApiConfig.pageSizeLarge, not from the caller;
        // queryEtcCardRecordsPaged is the variant that takes a size. Each call builds its own
        // config and map, so concurrent page loads do not share headers.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        // datasource and app_stoken are read from ApiConfig on every call rather than cached here,
        // so a change to either value applies from the next request on.
        headers.put("app_stoken", ApiConfig.getChannelCode());
        headers.put("pageSize", String.valueOf(ApiConfig.pageSizeLarge));
        headers.put("curPage", String.valueOf(page));
        // The argument is a String variable, so String.valueOf binds to the Object overload. A
        // null provinceCode is therefore sent as the four-letter text "null" rather than left out.
        headers.put("provinceCode", String.valueOf(provinceCode));
        // addCommonParams runs after the method-specific keys are in place. HashMap.put replaces
        // an existing value, so a common parameter that reuses one of the keys above would
        // overwrite it.
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        // The endpoint path goes to setMethod and the request-type constant goes to setUrl. Every
        // method in this client uses this same pairing.
        requestConfig.setMethod("lbcApi/etccardrecordcs/getEtcCardRecordPageList");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        // execute takes the extra invokeMode argument. Only this method and
        // queryEtcCardRecordsPaged call execute; every other request goes through send.
        httpClient.execute(context, requestConfig, callback, reqCode, response, invokeMode);
    }

    /**
     * 根据省份查询ETC卡列表
     *
     * @param provinceCode 省份编码
     */
    public void queryEtcCardRecordsPaged(Context context, int page,int size, String provinceCode,
                                         BaseResponse response,
                                         ResponseCallback callback, int reqCode, int invokeMode) {
        // Same endpoint and key set as queryEtcCardRecordsByProvince, except that the caller picks
        // pageSize. For example, page 2 with size 20 sends curPage "2" and pageSize "20".
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        headers.put("pageSize", String.valueOf(size));
        headers.put("curPage", String.valueOf(page));
        // As in the large-page variant, a null provinceCode becomes the text "null" through
        // String.valueOf.
        headers.put("provinceCode", String.valueOf(provinceCode));
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/etccardrecordcs/getEtcCardRecordPageList");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.execute(context, requestConfig, callback, reqCode, response, invokeMode);
    }


    /**
     * 查询申请ETC卡列表
     */
    public void queryApplyEtcCardPage(Context context, BaseResponse response,
                                      ResponseCallback callback, int reqCode) {
        // Always asks for page 1 at ApiConfig.pageSizeLarge, so entries beyond that size are never
        // fetched by this call. queryApplyEtcCardPageByPlate is the variant that takes a page
        // number. No province or status filter is sent.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        headers.put("pageSize", String.valueOf(ApiConfig.pageSizeLarge));
        headers.put("curPage", String.valueOf(1));
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/applyetccardcs/getApplyEtcCardPageList");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, reqCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 查询申请列表的数量
     */
    public void countApplyEtcCardByStatus(Context context, String provinceCode, String status, BaseResponse response,
                                          ResponseCallback callback, int reqCode) {
        // Counts applications for one province and status through the same two identity keys as
        // the list calls.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        // provinceCode and status are stored as given, without String.valueOf. A null argument
        // therefore becomes a null map value, not the text "null" that other methods produce.
        headers.put("provinceCode", provinceCode);
        headers.put("status", status);
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/applyetccardcs/getApplyEtcCardCountByPartyId");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, reqCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 设置默认ETC卡
     *
     * @param lbcEtcCardRecordId ETC卡Id
     * @param carPlateNo         车牌号
     */
    public void setEtcCardRecordDefault(Context context, String carPlateNo, String lbcEtcCardRecordId,
                                        BaseResponse response, ResponseCallback callback, int reqCode) {
        // Passing -1 as isDelete makes the builder send only isShow "1" plus plate and record id,
        // with no isDelete key. The record is marked default without its delete flag being part of
        // the request.
        updateEtcCardRecordFlags(context, carPlateNo, "1", lbcEtcCardRecordId, -1, response, callback, reqCode);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 根据车牌号和ETC卡编号查询Entity记录
     */
    public void queryEtcCardRecordByEntity(Context context, EtcCardRecordEntity entity, BaseResponse response,
                                           ResponseCallback callback, int reqCode) {
        // Looks up a record by plate and card number for the current party. partyId comes from
        // AppUtils.getAppId(), isDelete is fixed at 0, and a single page of 10 is requested.
        // entity must be non-null: its getters are called directly, so a null entity throws
        // NullPointerException before any request is built.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        headers.put("carPlateNo", entity.getCarPlateNo());
        headers.put("etcCardNo", entity.getEtcCardNo());
        headers.put("partyId", AppUtils.getAppId());
        headers.put("isDelete", String.valueOf(0));
        headers.put("curPage", String.valueOf(1));
        headers.put("pageSize", String.valueOf(10));
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/etccardrecordcs/getEtcCardRecordPageList");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, reqCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 校验ETC卡
     *
     * @param entity 历史绑定卡记录
     * @param name         姓名
     * @param idCardNo     身份证号
     */
    public void verifyEtcCard(Context context, EtcCardRecordEntity entity, String name, String idCardNo,
                              ResponseCallback callback, int requestCode) {
        // Sends the stored record's plate, card number and isShow value under the verification
        // endpoint's key names (plateNum, etcCode, isDefault), together with the name and ID
        // number the user entered.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        headers.put("plateNum", entity.getCarPlateNo());//--车牌号。
        headers.put("etcCode", entity.getEtcCardNo());//--ETC编码。
        headers.put("isDefault", entity.getIsShow());//是否默认。
        // String.valueOf turns a null name or ID number into the text "null"; the record fields
        // above are put as returned, so nulls there stay null map values.
        headers.put("name", String.valueOf(name));//--姓名。
        headers.put("certificateNum", String.valueOf(idCardNo));//--身份证号码。
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/etccardrecordcs/getEtcCardForVerify");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        // A new BaseResponse is created here instead of being taken from the caller, so callers of
        // this method cannot supply the response object the requester works with.
        httpClient.send(context, requestConfig, callback, requestCode, new BaseResponse());
    }
//------------------------------------------------------------------------------------------------

    /**
     * 更新ETC卡记录
     *
     * @param lbcEtcCardRecordId ETC卡Id
     * @param isShow             是否显示
     */
    public void updateEtcCardRecord(Context context, String carPlateNo, String isShow, String lbcEtcCardRecordId,
                                    BaseResponse response, ResponseCallback callback, int reqCode) {

        // Passing 1 as isDelete takes the builder's first branch, so both isDelete "1" and the
        // caller's isShow are sent. From this entry point the delete flag is always 1, whatever
        // isShow holds.
        updateEtcCardRecordFlags(context, carPlateNo, isShow, lbcEtcCardRecordId, 1, response, callback, reqCode);
    }
//------------------------------------------------------------------------------------------------

    private void updateEtcCardRecordFlags(Context context, String carPlateNo, String isShow, String lbcEtcCardRecordId,
                                          int isDelete, BaseResponse response, ResponseCallback callback, int reqCode) {
        // Shared by setEtcCardRecordDefault and updateEtcCardRecord. An isDelete of -1 acts as a
        // marker meaning that no isDelete key is sent.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        // The flag keys depend on the pair (isDelete, isShow). (1, "0") sends isDelete "1" and
        // isShow "0". (-1, "1") sends only isShow "1". (-1, "0") or (-1, null) sends neither flag,
        // leaving just plate and record id.
        if (isDelete != -1) {
            headers.put("isDelete", String.valueOf(isDelete));
            headers.put("isShow", isShow);
        } else if ("1".equals(isShow)) {
            headers.put("isShow", isShow);
        }
        // Plate and record id are sent in every branch and identify the record the update endpoint
        // changes.
        headers.put("carPlateNo", carPlateNo);
        headers.put("lbcEtcCardRecordId", lbcEtcCardRecordId);
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/etccardrecordcs/updateEtcCardRecord");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, reqCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 生成订单
     *
     * @param isOnlinePay          是否在线支付
     * @param orderMoney           订单金额
     * @param payMoney             应付金额
     * @param redPacketCode        红包码
     * @param merchantId           商户id
     * @param merchantPartyId      商户partyId
     * @param merchantAccountNum   帐户编号
     * @param fcode                f码
     * @param lbcEtcCardRecordCode 绑定的ETC卡编号
     * @param plateNum             领卡车牌号
     * @param sendCardLandCode     领卡网点省份code
     * @param sendCardLandName     领卡网点省份名称
     * @param invoiceInfo          发票信息
     * @param inviteCode           邀请码
     */
    public void createOrder(Context context, boolean isOnlinePay, String orderMoney, String payMoney,
                            String merchantId, String merchantName, String merchantPartyId, String merchantAccountNum,
                            String lbcEtcCardRecordCode, String redPacketCode, String etcCardType,
                            String plateNum, String sendCardLandCode, String sendCardLandName, InvoiceInfo invoiceInfo,
                            String inviteCode, String fcode, ResponseCallback callback, int requestCode,
                            BaseResponse response) {
        // Creates an order from the chosen merchant, card, plate, pickup province and optional
        // invoice data. ordertype is fixed at "3", and source repeats the datasource value from
        // ApiConfig.getAppType().
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        headers.put("source", ApiConfig.getAppType());
        headers.put("ordertype", "3");
        // Payment is exposed only as a boolean: true becomes payway "2" and false becomes "0". No
        // other payway value can be sent from this method.
        headers.put("payway", isOnlinePay ? "2" : "0");
        headers.put("merchantid", merchantId);
        headers.put("merchantname", merchantName);
        headers.put("merchantpartyid", merchantPartyId);
        headers.put("merchantaccountnumber", merchantAccountNum);
        headers.put("etcCardNo", lbcEtcCardRecordCode);
        headers.put("etcCardType", etcCardType);
        headers.put("plateNum", plateNum);
        headers.put("sendCardLandCode", sendCardLandCode);
        headers.put("sendCardLandName", sendCardLandName);
        // Invoice keys are added only when invoiceInfo is non-null. With null, isInvoice and every
        // consignee and tax key are absent from the map rather than sent empty.
        if (invoiceInfo != null) {
            // isPerson() chooses between the two receipt kinds: true sends invoiceRecordType "1"
            // and false sends "2".
            headers.put("invoiceRecordType", invoiceInfo.isPerson() ? "1" : "2");//1-个人收票；2-企业收票
            headers.put("invoiceHead", invoiceInfo.getInvoiceHead());//--发票抬头
            headers.put("isInvoice", "1");
            headers.put("consigneeName", invoiceInfo.getUserName());//--收票人姓名
            headers.put("consigneeMobileNo", invoiceInfo.getPhone());//--收票人手机号
            // The detail is appended with no separator. Address "East Road" and detail "No. 5"
            // give "East RoadNo. 5". A null detail adds nothing, but a null address is
            // concatenated as the text "null".
            headers.put("consigneeAddress", invoiceInfo.getAddress() + (invoiceInfo.getAddressDetail() == null ? "" : invoiceInfo.getAddressDetail()));//--收票地址
            headers.put("invoiceType", invoiceInfo.getTicketType());//--发票类型
            headers.put("taxpayerNo", invoiceInfo.getTaxPayerNo());//--纳税人识别号
        }
        //特定邀请码按固定金额下单，不带邀请码和红包码
        if ("qwertyuiop123".equals(inviteCode)) {
            headers.put("inviteCode", "");
            headers.put("ordermoney", "100.00");
            headers.put("paymoney", "100.00");
            headers.put("redpacketcode", "");
        } else {
            headers.put("inviteCode", inviteCode);
            headers.put("ordermoney", orderMoney);
            headers.put("paymoney", payMoney);
            headers.put("redpacketcode", redPacketCode);
        }
        // fcode is sent in both branches, unlike the invite and red-packet codes.
        headers.put("fcode", fcode);
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/lbcordercs/addOrder30");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 添加标签
     *
     * @param isShow 设置默认标签
     */
    public void addEtcCardRecord(Context context, String carPlateNo, String etcCardNo, String etcCardType,
                                 String provinceCode, String provinceName, String realName, boolean isShow,
                                 ResponseCallback callback, int requestCode, BaseResponse response) {
        // Binds a card the user already holds to a plate. The new record always starts with
        // isDelete "0" and an empty remark.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<>();
        headers.put("carPlateNo", String.valueOf(carPlateNo));//车牌号:String
        headers.put("etcCardNo", String.valueOf(etcCardNo));//ETC卡编码:String
        // Card type arrives as display text. Exactly "记账卡" maps to "1". Any other value maps to
        // "0", including null, because TextUtils.equals is null-safe.
        headers.put("etcCardType", TextUtils.equals(etcCardType, "记账卡") ? "1" : "0");//ETC卡类型
        headers.put("provinceCode", String.valueOf(provinceCode));//所属省份编码:String
        headers.put("provinceName", String.valueOf(provinceName));//所属省份名称:String
        headers.put("realName", String.valueOf(realName));//真实姓名:String
        // The boolean becomes "1" or "0", so this call can create a record that is already marked
        // default.
        headers.put("isShow", isShow ? "1" : "0");//是否默认
        headers.put("isDelete", "0");
        headers.put("remark", "");
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/etccardrecordcs/addEtcCardRecord");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 根据车牌号查询申请单
     *
     * @param carPlateNo 车牌号
     */
    public void queryApplyEtcCardPageByPlate(Context context, String carPlateNo, int curPage,
                                             ResponseCallback callback, int requestCode, BaseResponse response) {
        // status is sent as an empty string rather than left out, along with isDelete "0" and a
        // fixed page size of 10. The caller controls only curPage and the plate.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<>();
        // A null plate becomes the text "null" through String.valueOf.
        headers.put("carPlateNo", String.valueOf(carPlateNo));
        headers.put("status", "");
        headers.put("isDelete", "0");
        headers.put("curPage", String.valueOf(curPage));
        headers.put("pageSize", String.valueOf(10));
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/applyetccardcs/getApplyEtcCardPageList");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 根据卡号查询申请单
     *
     * @param etcCardNo 卡号
     */
    public void queryApplyEtcCardByCardNo(Context context, String etcCardNo,
                                          ResponseCallback callback, int requestCode, BaseResponse response) {
        // Filters applications by card number, with status fixed at "1" and no paging keys.
        // etcCardNo is put as given, so null stays a null map value.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        //请求参数
        Map<String, String> headers = new HashMap<>();
        headers.put("status", "1");
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        headers.put("etcCardNo", etcCardNo);
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/applyetccardcs/getApplyEtcCardPageListOutWithPartyId");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 查询订单状态
     *
     * @param orderNum 订单编号
     */
    public void queryOrderStatus(Context context, String orderNum,
                                 ResponseCallback callback, int requestCode, BaseResponse response) {
        // Reads an order's status by its number, always with subtype "1". queryPospOrder uses the
        // same orderno key against a different endpoint and without subtype.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        //请求参数
        Map<String, String> headers = new HashMap<>();
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        headers.put("orderno", orderNum);
        headers.put("subtype", "1");
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/lbcordercs/getEtcOrderStatus");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 添加申请ETC卡
     * 车牌号	是	String
     * 手机号码	是	String
     * 证件上传url	是	String
     * 驾驶证上传url或行驶证正面或营业执照上传Url 	是	String
     * ETC卡类型 (车辆性质)	是	Int （0为收费卡，1为记账卡）
     * 省份code	是	String
     * 省份名称	是	String
     * ETC卡状态	是	Int
     * 删除状态	是	Int（0未删除，1已删除）
     * 备注	否	String
     */
    public void addApplyEtcCard(Context context, String carPlateNo, String mobileNum, String idCardFrontUrl,
                                String idCardReverseUrl, String drivingLicenseUrl, String businessLicenceUrl,
                                String vehicleHeadUrl, String etcCardType, String provinceCode, String provinceName,
                                EtcUtils.EtcOpenCardEntity data, ResponseCallback callback, int requestCode, BaseResponse response) {
        // Submits a new card application built from the upload URLs passed in and the
        // EtcOpenCardEntity collected earlier. Status starts at "0" and isDelete at "0". data must
        // be non-null because its getters are called directly. Each plain field goes through
        // String.valueOf, so a null URL or entity value is sent as the text "null" rather than
        // dropped.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        // Customer type 2 sends the business licence number as the identification id; every other
        // type sends the ID card number. For example, type 1 with both numbers filled in sends the
        // ID card number.
        headers.put("identificationCardId", String.valueOf(data.getCustomeType() == 2 ? data.getBusinessLicenseNo() : data.getIdCardNo()));//证件号，类型2取营业执照号
        headers.put("mobileNumber", String.valueOf(mobileNum));//手机号码
        headers.put("carPlateNo", String.valueOf(carPlateNo));//车牌号
        headers.put("identityUrl", String.valueOf(idCardFrontUrl));//证件上传url
        headers.put("identityReverseUrl", String.valueOf(idCardReverseUrl));//证件上传url
        headers.put("drivingLicenseUrl", String.valueOf(drivingLicenseUrl));//驾驶证上传url或行驶证正面或营业执照上传Url
        headers.put("businessLicenceUrl", String.valueOf(businessLicenceUrl));//营业执照上传url
        headers.put("vehicleHeadUrl", String.valueOf(vehicleHeadUrl));//车头照片url
        headers.put("customerType", String.valueOf(data.getCustomeType()));//认证类型
        // Same display-text mapping as addEtcCardRecord: only exactly "记账卡" gives "1", and
        // everything else gives "0".
        headers.put("etcCardType", TextUtils.equals(etcCardType, "记账卡") ? "1" : "0");//ETC卡类型(车辆性质)
        headers.put("provinceCode", String.valueOf(provinceCode));//所属省份编码
        headers.put("provinceName", String.valueOf(provinceName));//所属省份名称
        headers.put("status", "0");//ETC卡状态
        headers.put("isDelete", "0");//删除状态（0未删除）
        headers.put("remark", "");//备注
        headers.put("carColor", String.valueOf(data.getCarColorType()));//车辆颜色
        headers.put("plateColor", String.valueOf(data.getPlateColorType()));//车牌颜色
        headers.put("carModel", String.valueOf(data.getCarMode()));//车型
        headers.put("brand", String.valueOf(data.getBrandName()));//品牌
        headers.put("modelAttr", String.valueOf(data.getCarModeAttr()));//型号
        headers.put("realName", String.valueOf(data.getUserName()));//车主名称
        // Enterprise keys are added only when EtcUtils.isEnterpriseMode() is true. Even then, each
        // key is added only if its value is neither null nor empty, so missing company data leaves
        // the key out instead of sending "null".
        if (EtcUtils.isEnterpriseMode()) {
            if (!TextUtils.isEmpty(data.getLegalPersonId())) {
                headers.put("legalPersonId", data.getLegalPersonId());//法人身份证
            }
            if (!TextUtils.isEmpty(data.getLinkman())) {
                headers.put("linkman", data.getLinkman());//联系人
            }
            if (!TextUtils.isEmpty(data.getCompanyName())) {
                headers.put("companyName", data.getCompanyName());//公司名称
            }
            if (!TextUtils.isEmpty(data.getCompanyType())) {
                headers.put("companyType", data.getCompanyType());//公司类型
            }
        }
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/applyetccardcs/addApplyEtcCard");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 修改申请ETC卡
     * 车牌号	是	String
     * 手机号码	是	String
     * 证件上传url	是	String
     * 驾驶证上传url或行驶证正面或营业执照上传Url 	是	String
     * ETC卡类型 (车辆性质)	是	Int （0为收费卡，1为记账卡）
     * 省份code	是	String
     * 省份名称	是	String
     * ETC卡状态	是	Int
     * 删除状态	是	Int（0未删除，1已删除）
     * 备注	否	String
     */
    public void reapplyEtcCard(Context context, String carPlateNo, String mobileNum, String idCardFrontUrl,
                               String idCardReverseUrl, String drivingLicenseUrl, String businessLicenceUrl,
                               String vehicleHeadUrl, String etcCardType, String provinceCode, String provinceName,
                               EtcUtils.EtcOpenCardEntity data, ResponseCallback callback, int requestCode, BaseResponse response) {
        // Resubmits an application to the reapply endpoint using the same field mapping as
        // addApplyEtcCard. The existing application is identified by lbcApplyEtcCardId, and status
        // and isDelete are both reset to "0".
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        // Same rule as the add path: customer type 2 sends the business licence number, and any
        // other type sends the ID card number.
        headers.put("identificationCardId", String.valueOf(data.getCustomeType() == 2 ? data.getBusinessLicenseNo() : data.getIdCardNo()));//证件号，类型2取营业执照号
        headers.put("mobileNumber", String.valueOf(mobileNum));//手机号码
        headers.put("carPlateNo", String.valueOf(carPlateNo));//车牌号
        headers.put("identityUrl", String.valueOf(idCardFrontUrl));//证件上传url
        headers.put("identityReverseUrl", String.valueOf(idCardReverseUrl));//证件上传url
        headers.put("drivingLicenseUrl", String.valueOf(drivingLicenseUrl));//驾驶证上传url或行驶证正面或营业执照上传Url
        headers.put("businessLicenceUrl", String.valueOf(businessLicenceUrl));//营业执照上传url
        headers.put("vehicleHeadUrl", String.valueOf(vehicleHeadUrl));//车头照片url
        headers.put("customerType", String.valueOf(data.getCustomeType()));//认证类型
        headers.put("etcCardType", TextUtils.equals(etcCardType, "记账卡") ? "1" : "0");//ETC卡类型(车辆性质)
        headers.put("provinceCode", String.valueOf(provinceCode));//所属省份编码
        headers.put("provinceName", String.valueOf(provinceName));//所属省份名称
        headers.put("status", "0");//ETC卡状态
        headers.put("isDelete", "0");//删除状态（0未删除）
        headers.put("remark", "");//备注
        headers.put("carColor", String.valueOf(data.getCarColorType()));//车辆颜色
        headers.put("plateColor", String.valueOf(data.getPlateColorType()));//车牌颜色
        headers.put("carModel", String.valueOf(data.getCarMode()));//车型
        headers.put("brand", String.valueOf(data.getBrandName()));//品牌
        headers.put("modelAttr", String.valueOf(data.getCarModeAttr()));//型号
        headers.put("realName", String.valueOf(data.getUserName()));//车主名称
        // Unlike addApplyEtcCard, this method has no enterprise-mode block, so legal person,
        // linkman and company keys are never sent on reapply.
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        // If the entity's id is a null reference, String.valueOf sends it as the text "null".
        headers.put("lbcApplyEtcCardId", String.valueOf(data.getLbcApplyEtcCardId()));//申请Id
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/applyetccardcs/applyEtcCardReapply");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 取消申请ETC卡
     * 车牌号	是	String
     */
    public void cancelApplyEtcCard(Context context, String carPlateNo,
                                   ResponseCallback callback, int requestCode, BaseResponse response) {
        // Cancellation is sent as an update of the application, matched by plate, to status "-1".
        // No application id is sent, so the plate is the only selector in this request.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("carPlateNo", String.valueOf(carPlateNo));//车牌号
        headers.put("status", "-1");//ETC卡状态
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/applyetccardcs/updateApplyEtcCard");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 获取商户列表
     */
    public void queryMerchantList(Context context,
                                  ResponseCallback callback, int requestCode, BaseResponse response) {
        // Carries only the two identity keys and the common parameters. The merchant list comes
        // back through the callback under the caller's request code.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        //请求参数
        Map<String, String> headers = new HashMap<>();
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/etcmerchantcs/getEctMerchantList");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * ETC功能开通状态
     */
    public void queryEtcOpenStatus(Context context, ResponseCallback callback, int requestCode,
                                   String paramCode, BaseResponse response) {
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        //请求参数
        Map<String, String> headers = new HashMap<>();
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        // The caller's paramCode is sent under the key paramName. This method also orders its
        // arguments differently from the others, with paramCode placed between requestCode and
        // response.
        headers.put("paramName", paramCode);
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/etcmerchantcs/getEtcOpenStatus");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 上传文件
     */
    public void uploadFile(Context context, String fileName, ResponseCallback callback, int requestCode, BaseResponse response) {
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        //请求参数
        Map<String, String> headers = new HashMap<>();
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        // Exactly one path is wrapped in the array, so each call uploads one file. The request
        // type changes to METHOD_FILE_UPLOAD instead of POST.
        requestConfig.setFilePaths(new String[]{fileName});
        requestConfig.setMethod("lbcApi/uploadfilecs/upload");
        requestConfig.setUrl(RequestConfig.METHOD_FILE_UPLOAD);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    //region 发票

    /**
     * 获取最新一条收票信息
     */
    public void queryLastInvoiceRecord(Context context, ResponseCallback callback, int requestCode, BaseResponse response) {
        // Reads the most recent invoice receipt record using METHOD_GET, with only the identity
        // keys and common parameters.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/invoicerecordcs/getInvoiceRecordLastOne");
        requestConfig.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 获取历史收票信息
     */
    public void queryInvoiceRecordPage(Context context, ResponseCallback callback, int requestCode, BaseResponse response) {
        // No curPage or pageSize keys are added, unlike the other page-list requests in this
        // client. The request uses METHOD_GET.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/invoicerecordcs/getInvoiceRecordPageList");
        requestConfig.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    //region 关联车牌
    public void queryInvoiceAffiliatedHeaders(Context context, ResponseCallback callback, int requestCode, BaseResponse response) {
        // Reads the headers that have affiliated plates, using GET and no filter keys.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/invoiceaffiliatedcs/selectInvoiceAffiliatedHeader");
        requestConfig.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    public void queryInvoiceAffiliatedPage(Context context, String page, String header, ResponseCallback callback, int requestCode,
                                           BaseResponse response) {
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        // The first String argument is sent as "header" and the second as "etcCode". For example,
        // page "A" and header "B" produce header=A and etcCode=B.
        headers.put("header", page);
        headers.put("etcCode", header);
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/invoiceaffiliatedcs/getInvoiceAffiliatedPageList");
        requestConfig.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 批量关联车牌号
     *
     * @param city               关联类型
     * @param header             车头
     * @param etcCodeRelCarNos   关联的etc码车牌号 etcCode+ | + 车牌号
     * @param businessLicenseUrl 营业执照照片url
     * @param linkCertificateUrl 授权书照片url
     */
    public void addInvoiceAffiliatedBatch(Context context, String city, String header,
                                          String etcCodeRelCarNos, String businessLicenseUrl,
                                          String linkCertificateUrl, ResponseCallback callback,
                                          int requestCode, BaseResponse response) {
        // etcCodeRelCarNos is a single string holding all pairs, each an etc code and a plate
        // joined by "|", and it is sent unchanged as invoiceEtcInfos.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        headers.put("header", header);
        headers.put("invoiceEtcInfos", etcCodeRelCarNos);
        headers.put("businessLicenseUrl", businessLicenseUrl);
        headers.put("linkCertificateUrl", linkCertificateUrl);
        // The argument named city is sent under the key type. The key city itself always carries
        // the fixed "16", whatever the caller passes.
        headers.put("type", city);
        headers.put("city", "16");
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/invoiceaffiliatedcs/addorBatchInvoiceAffiliated");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    public void queryInvoiceAffiliatedByHeader(Context context, String header, ResponseCallback callback,
                                               int requestCode, BaseResponse response) {
        // Looks up affiliations for one header using POST. queryInvoiceAffiliatedByHeaderOrPage
        // reaches the same endpoint when it is given a non-empty card number.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        headers.put("header", header);
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/invoiceaffiliatedcs/getInvoiceAffiliatedByHeard");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    /**
     * 删除关联车牌号
     */
    public void updateInvoiceAffiliatedStatus(Context context, String relEtcCodeId, String header,
                                              String isDelete, ResponseCallback callback, int requestCode, BaseResponse response) {
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        // relEtcCodeId is passed through unchanged as lbcInvoiceAffiliatedIds, and isDelete
        // arrives from the caller as a string. This method applies no fixed delete value of its
        // own.
        headers.put("lbcInvoiceAffiliatedIds", relEtcCodeId);
        headers.put("header", header);
        headers.put("isDelete", isDelete);
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/invoiceaffiliatedcs/updateInvoiceAffiliatedByIds");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    public void updateInvoiceAffiliatedForCompany(Context context, String etcCodeRelCarNos, String header,
                                                  String etcCode, String linkCertificateUrl, String businessLicenseUrl,
                                                  ResponseCallback callback, int requestCode, BaseResponse response) {
        // Updates a company's affiliations. The combined code-and-plate string, header, etcCode
        // and both certificate image URLs are put in unchanged, with no fixed type or city keys.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        headers.put("invoiceEtcInfos", etcCodeRelCarNos);
        headers.put("header", header);
        headers.put("etcCode", etcCode);
        headers.put("linkCertificateUrl", linkCertificateUrl);
        headers.put("businessLicenseUrl", businessLicenseUrl);
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/invoiceaffiliatedcs/updateInvoiceAffiliatedForCompany");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    public void updateInvoiceAffiliatedByHeader(Context context, String fromHeader, ResponseCallback callback,
                                                int requestCode, BaseResponse response) {
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        // type is fixed at "2" and isDelete at "1". The caller supplies only the header, which is
        // sent as fromHeader, and the request type is METHOD_GET.
        headers.put("type", "2");
        headers.put("fromHeader", fromHeader);
        headers.put("isDelete", "1");
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/invoiceaffiliatedcs/updateInvoiceAffiliatedByHeader");
        requestConfig.setUrl(RequestConfig.METHOD_GET);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
    //endregion
//------------------------------------------------------------------------------------------------

    //endregion

    /**
     * 查询ETC活动状态
     */
    public void queryEtcActivityStatus(Context context, ResponseCallback callback,
                                       int requestCode, BaseResponse response) {
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        //请求参数
        Map<String, String> headers = new HashMap<>();
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        // type is fixed at "etc", so no other activity type can be queried through this method.
        headers.put("type", "etc");
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/retpacketcs/getEtcActivityStatus");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------
    //region 获取POSP订单详情

    /**
     * 查询POSP订单详情
     *
     * @param orderNum 订单编号
     */
    public void queryPospOrder(Context context, String orderNum,
                               ResponseCallback callback, int requestCode, BaseResponse response) {
        // Reads an order from the third-party endpoint by its number. It uses the same orderno key
        // as queryOrderStatus but sends no subtype.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        //请求参数
        Map<String, String> headers = new HashMap<>();
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        headers.put("orderno", orderNum);
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("/lbcApi/thirdpartycs/getPospOrder");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
    //endregion
//------------------------------------------------------------------------------------------------
    //region 发票抬头相关

    /**
     * 添加发票抬头
     *
     * @param headerName   发票抬头名称
     * @param taxpayerNo   发票抬头税号
     * @param mobileNumber 发票抬头联系电话
     */
    public void addInvoiceHeader(Context context, String headerName, String taxpayerNo, String mobileNumber,
                                 ResponseCallback callback, int requestCode, BaseResponse response) {
        // Creates a header from a name, taxpayer number and phone number. updateInvoiceHeader
        // later changes only the last two, selecting the header by id.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        //请求参数
        Map<String, String> headers = new HashMap<>();
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        headers.put("headerName", headerName);
        headers.put("mobileNumber", mobileNumber);
        headers.put("taxpayerNo", taxpayerNo);
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/lbcinvoiceheadercs/addHeader");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
////------------------------------------------------------------------------------------------------

    /**
     * 更新发票抬头
     *
     * @param headerId     发票抬头id
     * @param taxpayerNo   发票抬头税号
     * @param mobileNumber 发票抬头联系电话
     */
    public void updateInvoiceHeader(Context context, String headerId, String taxpayerNo,
                                    String mobileNumber, ResponseCallback callback, int requestCode, BaseResponse response) {
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        //请求参数
        Map<String, String> headers = new HashMap<>();
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        // The header is selected by lbcInvoiceHeaderId. Only taxpayerNo and mobileNumber are sent,
        // so the name cannot be changed through this call.
        headers.put("lbcInvoiceHeaderId", headerId);
        headers.put("mobileNumber", mobileNumber);
        headers.put("taxpayerNo", taxpayerNo);
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/lbcinvoiceheadercs/updateHeader");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
//------------------------------------------------------------------------------------------------

    public void queryInvoiceHeaderList(Context context, ResponseCallback callback, int requestCode, BaseResponse response) {
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        // Asks for page 1 with pageSize 1000 in a single call. With more than 1000 headers, only
        // the first page is requested, because this method never asks for a later one.
        headers.put("curPage", "1");
        headers.put("pageSize", "1000");
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/lbcinvoiceheadercs/getHeaderList");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }

    /**
     * Like addInvoiceAffiliatedBatch, but it targets the save endpoint and ties the batch to an
     * existing header through lbcInvoiceHeaderId. cardNo is sent as header, type is fixed at "2"
     * and city at "16".
     */
    public void saveInvoiceAffiliatedBatch(Context context, String cardNo, String headerId, String etcCodeRelCarNos,
                                           String businessLicenseUrl, String linkCertificateUrl, ResponseCallback callback,
                                           int requestCode, BaseResponse response) {
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        //头部添加参数
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        headers.put("header", cardNo);
        headers.put("lbcInvoiceHeaderId", headerId);
        headers.put("invoiceEtcInfos", etcCodeRelCarNos);
        headers.put("businessLicenseUrl", businessLicenseUrl);
        headers.put("linkCertificateUrl", linkCertificateUrl);
        headers.put("type", "2");
        headers.put("city", "16");
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setMethod("lbcApi/invoiceaffiliatedcs/saveorBatchInvoiceAffiliated");
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
////------------------------------------------------------------------------------------------------

    /**
     * 根据车头或ETC卡获取已关联车牌
     *
     * @param cardNo 车头或ETC卡号
     */
    public void queryInvoiceAffiliatedByHeaderOrPage(Context context, String cardNo, String relCarNO,
                                                     ResponseCallback callback, int requestCode, BaseResponse response) {
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        // The endpoint follows cardNo. A non-empty cardNo selects the by-header lookup with header
        // set, and etcCode is added only if relCarNO is also non-empty. A null or empty cardNo
        // selects the unfiltered page list. For example, cardNo "" with relCarNO "X" sends no
        // etcCode.
        if (!TextUtils.isEmpty(cardNo)) {
            headers.put("header", cardNo);
            if (!TextUtils.isEmpty(relCarNO)) {
                headers.put("etcCode", relCarNO);
            }
            requestConfig.setMethod("lbcApi/invoiceaffiliatedcs/getInvoiceAffiliatedByHeard");
        } else {
            requestConfig.setMethod("lbcApi/invoiceaffiliatedcs/getInvoiceAffiliatedPageList");
        }
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }
////------------------------------------------------------------------------------------------------

    /**
     * 解绑车头（ETC卡）下所有的车牌号
     */
    public void removeInvoiceAffiliated(Context context, String header, ResponseCallback callback, int requestCode, BaseResponse response) {
        // Sends only the header, so all plates affiliated with it are detached in one request.
        DefaultRequestConfig requestConfig = new DefaultRequestConfig();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("datasource", ApiConfig.getAppType());
        headers.put("app_stoken", ApiConfig.getChannelCode());
        headers.put("header", header);
        // The path is set before the common parameters are added. The two steps touch different
        // objects (the config and the map), so their order does not matter.
        requestConfig.setMethod("lbcApi/invoiceaffiliatedcs/removeInvoiceAffiliated");
        ApiConfig.addCommonParams(context, headers);
        requestConfig.setHeaders(headers);
        requestConfig.setUrl(RequestConfig.METHOD_POST);
        httpClient.send(context, requestConfig, callback, requestCode, response);
    }


}
