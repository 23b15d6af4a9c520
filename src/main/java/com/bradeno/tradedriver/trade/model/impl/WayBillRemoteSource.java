/*
 * Implements the waybill service: waybill lists and detail, complaints, image upload, electronic
 * proofs and route queries. Each request goes through HttpClient, and most methods parse the body
 * into an entity with JsonParser, then either return data or throw BusinessException. The image
 * upload instead hands its result to a callback. Methods are mostly independent. The exception is
 * getProofRoutes, which calls buildSignature first and records in isThisDate whether its result
 * replaced the end date; callers read that flag through isDateOverridden. buildSignature and
 * splitWaybillIds reparse the raw body with org.json, and error codes vary between methods.
 */
package com.bradeno.tradedriver.trade.model.impl;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.net.impl.UploadFile;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.base.webapp.ErrorMessages;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.util.JsonParser;
import com.bradeno.tradedriver.trade.model.entity.ComplaintDetailEntity;
import com.bradeno.tradedriver.trade.model.entity.ComplaintDetailEntityMsg;
import com.bradeno.tradedriver.trade.model.entity.DriverRouter;
import com.bradeno.tradedriver.trade.model.entity.DriverRouterListMsg;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofMsg;
import com.bradeno.tradedriver.trade.model.entity.UnloadBillTag;
import com.bradeno.tradedriver.trade.model.entity.UploadImageBean;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfoList;
import com.bradeno.tradedriver.trade.model.entity.WayBillStateEntity;
import com.bradeno.tradedriver.trade.model.entity.WaybillDetailEntity;
import com.bradeno.tradedriver.trade.model.entity.WaybillDetailEntityObj;
import com.bradeno.tradedriver.trade.model.service.TextCallback;
import com.bradeno.tradedriver.trade.model.service.WaybillService;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance holds its own isThisDate, so isDateOverridden reports on getProofRoutes calls made
 * on that same instance only.
 */
@NBSInstrumented
public class WayBillRemoteSource implements WaybillService {

    // true when the across-area query returned a date that replaced the end date
    private boolean isThisDate = false;

    /**
     * Makes two requests in sequence. The across-area query runs first, and a non-empty date from
     * it replaces endDate before the route list is fetched. If the first request throws, the second
     * never runs and isThisDate keeps its previous value.
     */
    @Override
    public List<DriverRouter> getProofRoutes(String startDate, String endDate, String province, String city, String region) throws BusinessException {
            String currentDate;
            // province, city and region reach only this first request. The route-list request
            // below sends just the party and the two dates.
            currentDate = buildSignature(startDate,endDate,province, city, region);
            if (TextFormatUtil.isNotEmpty(currentDate)) {
                isThisDate = true;
                endDate = currentDate;
            } else {
                isThisDate = false;
            }
        // From here on, the request and error handling match TradeRemoteSource.getDriverRoutes:
        // every failure is thrown with code 1011.
        HashMap<String,String> params = new HashMap<>();
        params.put("partyid", PartyPrefs.getPartyId());
        params.put("datestart", startDate);
        params.put("dateend",endDate);
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.lbsTrackListByPartyId, 0, null, params);
        DriverRouterListMsg msg = new DriverRouterListMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(msg, responseResult.getMessage());
            if (msg.isSuccess()) {
                return msg.getData();
            }
            throw new BusinessException(1011, msg.getMsg());
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * Returns the across-area data as a plain string. It returns "" when the body's result is not
     * "success", when data is missing or JSON null, or when the body fails to parse as a
     * JSONObject. A body that JsonParser marks as failed still throws with code 1011.
     */
    @Override
    public String buildSignature(String startDate, String endDate, String province, String city, String region) throws BusinessException {
        HashMap<String,String> params = new HashMap<>();
        params.put("partyid",PartyPrefs.getPartyId());
        params.put("datestart",startDate);
        params.put("dateend",endDate);
        params.put("province",province);
        params.put("city",city);
        params.put("region",region);
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.lbsTrackAcrossArea,0,null,params);
        BaseMsg msg = new BaseMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse( msg,responseResult.getMessage());
            if (msg.isSuccess()) {
                JSONObject jsonObject = null;
                String dataResult="";
                try {
                    // The same body is parsed a second time, as a raw JSONObject, so that data can
                    // be read as a string.
                    jsonObject = NBSJSONObjectInstrumentation.init(responseResult.getMessage());
                    String result = jsonObject.optString("result");
                    String message = jsonObject.optString("msg");
                    if ("success".equals(result)) {
                        // isNull is true both for an absent key and for JSON null, so either case
                        // leaves dataResult as "".
                        boolean isDataNull = jsonObject.isNull("data");
                        if (!isDataNull) {
                            dataResult = JsonUtil.getString(jsonObject, "data");
                        }
                    }
                } catch (JSONException e) {
                    // A parse error is only printed. The method then returns "", which
                    // getProofRoutes treats as no replacement date.
                    e.printStackTrace();
                }
                return dataResult;
            }
            throw new BusinessException(1011, msg.getMsg());
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    @Override
    public UnloadBillTag getUnloadTag() throws BusinessException {
        // Sends only the common parameters and returns the parsed UnloadBillTag entity itself, not
        // a data field.
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.unloadTag,0,null,RequestParams.getCommonParamsWithSource());
        UnloadBillTag unloadBillTag = new UnloadBillTag();
        if (responseResult.getSuccess()) {
            JsonParser.parse(unloadBillTag,responseResult.getMessage());
            if (unloadBillTag.isSuccess()) {
                return unloadBillTag;
            }
            throw new BusinessException(1011, unloadBillTag.getMsg());
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * This is false until a getProofRoutes call gets past its first request. After that it
     * reflects the most recent such call.
     */
    public boolean isDateOverridden() {
        return isThisDate;
    }

    //上传图片
    @Override
    public void loadTextWithCallback(String paths, final TextCallback callback) throws BusinessException {
        // paths must not be null, since split is called on it directly. Each comma-separated path
        // becomes one multipart file whose field name is "file" plus its position, so
        // "a.jpg,b.jpg" uploads fields file0 and file1 named a.jpg and b.jpg.
        String[] fileLocalPath = paths.split(",");
        List<UploadFile> files = new ArrayList<>();
        if(fileLocalPath!=null&&fileLocalPath.length>0){
            for (int i=0;i<fileLocalPath.length;i++) {
                UploadFile uploadFile = new UploadFile();
                String path = fileLocalPath[i];
                File fileItem;
                if (path != null) {
                    fileItem = new File(path);
                    uploadFile.setFile(fileItem);
                    uploadFile.setFieldName("file"+i);
                    uploadFile.setFileName(fileItem.getName());
                    files.add(uploadFile);
                }
            }
            // This upload uses getCommonParams, not the WithSource variant that most requests in
            // this class use.
            Map<String,String> params = RequestParams.getCommonParams();
            // The method returns void, so the outcome reaches the caller only through the
            // ImageUploadCallback built from this instance and the caller's callback.
            HttpClient.getInstance().upload(ApiUrls.uploadImage,0,
                null,params,files,UploadImageBean.class,new ImageUploadCallback(this, callback)
            ,false);
        }

    }

    /**
     * Saves a complaint with the image URL string exactly as passed in paths, and returns a fixed
     * text on success. The error codes follow the failure: 1002 for a null result or error code
     * -1, 1013 for a null body or a server-side failure, and 1001 for other request failures.
     */
    @Override
    public String saveProof(String tradeNumber, String fromPartyId, String complaintType, String complaintContent, String emergencyLevel, String paths) throws BusinessException {
        HashMap<String,String> params = new HashMap<>();
        params.put("tradenumber", tradeNumber);
        params.put("frompartyid", fromPartyId);
        params.put("complainttype",complaintType);
        params.put("complaintcontent",complaintContent);
        params.put("emergencylevel",emergencyLevel);
        params.put("imgurls",paths);
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult reponseResult = HttpClient.getInstance().get(ApiUrls.saveComplaint, 0, null, params);
        if (reponseResult == null) {
            throw new BusinessException(1002, ErrorMessages.errorMessage(1002));
        }

        if (reponseResult.getSuccess()) {
            String message = reponseResult.getMessage();
            if (message == null) {
                throw new BusinessException(1013, ErrorMessages.errorMessage(1013));
            }

            BaseMsg msg = new BaseMsg();
            JsonParser.parse(msg, message);

            if (msg.isSuccess()) {
                return "保存成功";
            }
            throw new BusinessException(1013, msg.getMsg());
        } else {
            if (reponseResult.getErrorCode() == -1) {
                throw new BusinessException(1002, ErrorMessages.errorMessage(1002));
            } else {
                throw new BusinessException(1001, ErrorMessages.errorMessage(1001));
            }
        }
    }

    /**
     * Fetches the complaint detail for one trade number and returns the data of the parsed
     * message. Every failure uses code 1011.
     */
    @Override
    public ComplaintDetailEntity getComplaintDetail(String tradeNumber) throws BusinessException {
        HashMap<String,String> params = new HashMap<>();
        params.put("tradenumber",tradeNumber);
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.complaintDetail,0,null,params);
        ComplaintDetailEntityMsg complaintDetailEntityMsg = new ComplaintDetailEntityMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(complaintDetailEntityMsg,responseResult.getMessage());
            if (complaintDetailEntityMsg.isSuccess()) {
                return complaintDetailEntityMsg.getData();
            }
            throw new BusinessException(1011, complaintDetailEntityMsg.getMsg());
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * Submits the given position to the trade-location endpoint. It returns the literal "success",
     * because no value from the body is passed back.
     */
    @Override
    public String buildProofUrl(String tradeid, String tradenumber, String longitude, String latitude) throws BusinessException {
        HashMap<String,String> params = new HashMap<>();
        params.put("tradeid",tradeid);
        params.put("tradenumber",tradenumber);
        params.put("longitude",longitude);
        params.put("latitude",latitude);
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.submitTradeLocation,0,null,params);
        BaseMsg msg = new BaseMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(msg,responseResult.getMessage());

            if(msg.isSuccess()){
                return "success";
            }else{
                throw new BusinessException(1011, msg.getMsg());
            }
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * Sends both tradeId and tradenumber, and returns the data of the parsed
     * WaybillDetailEntityObj.
     */
    @Override
    public WaybillDetailEntity getWaybillDetail(String tradeId, String tradenumber) throws BusinessException {
        HashMap<String,String> params = new HashMap<>();
        params.put("tradeid", tradeId);
        params.put("tradenumber",tradenumber);
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.waybillDetail,0,null,params);
        WaybillDetailEntityObj waybillDetailEntityObj = new WaybillDetailEntityObj();
        if (responseResult.getSuccess()) {
            JsonParser.parse(waybillDetailEntityObj,responseResult.getMessage());
            if (waybillDetailEntityObj.isSuccess()) {
                return waybillDetailEntityObj.getData();
            }
            throw new BusinessException(1011, waybillDetailEntityObj.getMsg());
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    @Override
    public WayBillInfoList getWayBillList(int index, String flag) throws BusinessException {
        Map<String,String> parameters = new HashMap();
        // index goes out unchanged as a skip count with a fixed page size of 10, so index 20 asks
        // for the records after the first 20. A page number must be multiplied by 10 before it is
        // passed in.
        parameters.put("skipcount",String.valueOf(index));
        parameters.put("pagesize", "10");
        parameters.put("flag", flag);
        parameters.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.waybillList,0,null,parameters);
        WayBillInfoList wayBillInfoList = new WayBillInfoList();
        if (responseResult.getSuccess()) {
            JsonParser.parse(wayBillInfoList,responseResult.getMessage());
            if (wayBillInfoList.isSuccess()) {
                return wayBillInfoList;
            }
            throw new BusinessException(1011, wayBillInfoList.getMsg());
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * Sends the cancel-complaint request and returns a two-element array: the body's msg, then
     * data.newdate. A result other than "success" throws code 2 when msg is non-empty. If msg is
     * empty, or the JSON fails to parse, the method returns null, so callers must handle null as
     * well as exceptions.
     */
    @Override
    public String[] splitWaybillIds(String complaintId, String tradeNumber, String cancelClassify) throws BusinessException {
        Map<String,String> parameters = new HashMap<>();
        parameters.put("orderdatacomplaintid",complaintId);
        parameters.put("tradenumber",tradeNumber);
        parameters.put("cancelclassify",cancelClassify);
        // Uses getCommonParams without the source variant, like the upload and electronic-proof
        // requests.
        parameters.putAll(RequestParams.getCommonParams());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.cancelComplaint,0,null,parameters);
        BaseMsg msg = new BaseMsg();
        String[] dataResult=new String[2];

        if (responseResult.getSuccess()) {

            JsonParser.parse(msg,responseResult.getMessage());
            if (msg.isSuccess()) {

                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(responseResult.getMessage());
                    String result = jsonObject.optString("result");
                    String message = jsonObject.optString("msg");
                    if ("success".equals(result)) {
                        // result holds the message and the "newdate" field of data
                        JSONObject jsonData = NBSJSONObjectInstrumentation.init(jsonObject.optString("data"));
                        String newDate = jsonData.optString(
                                "newdate");
                        dataResult[0]=message;
                        dataResult[1] = newDate;
                        return dataResult;
                    } else if (!TextUtils.isEmpty(message)) {
                        // The catch below handles only JSONException, so this exception propagates
                        // to the caller.
                        throw new BusinessException(2, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
            throw new BusinessException(1011, msg.getMsg());
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * Reads the position from the "baidu_latlng" preference, not "latLng" as TradeRemoteSource
     * does. It splits that value the same way, on a '-' that follows a digit; with nothing stored,
     * both parts are sent as empty strings.
     */
    @Override
    public BaseMsg confirmWaybill(String tradeid, String tradenumber) throws BusinessException {
        Map<String,String> parameters = new HashMap<>();
        parameters.put("tradeid",tradeid);
        parameters.put("tradenumber",tradenumber);
        // Here the common parameters go in before latitude and longitude, so those two keys
        // override any common key of the same name.
        parameters.putAll(RequestParams.getCommonParamsWithSource());
        String latlonStr = SharedPrefs.getString("baidu_latlng", null);
        String[] latlons = {"",""};
        if(latlonStr != null){
            latlons = latlonStr.split("(?<=\\d)-");
        }
        parameters.put("latitude",latlons[0]);
        parameters.put("longitude",latlons[1]);
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.confirmWaybill,0,null,parameters);
        BaseMsg msg = new BaseMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(msg,responseResult.getMessage());
            if (msg.isSuccess()) {
                return msg;
            }
            throw new BusinessException(1011, msg.getMsg());
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * Sends only the common parameters and returns the parsed WayBillStateEntity itself.
     */
    @Override
    public WayBillStateEntity getWaybillState() throws BusinessException {
        Map<String,String> parameters = RequestParams.getCommonParamsWithSource();
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.waybillState, 0, null, parameters);
        final WayBillStateEntity wayBillStateEntity = new WayBillStateEntity();
        if (responseResult.getSuccess()) {
            JsonParser.parse(wayBillStateEntity,responseResult.getMessage());
            if (wayBillStateEntity.isSuccess()) {
                return wayBillStateEntity;
            }
            throw new BusinessException(1011, wayBillStateEntity.getMsg());
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * On success it returns the server's msg text. Server codes 802 and 803 become exceptions with
     * those same codes. Any other failure throws code 2 when the server sent a message, and 1011
     * when the message is empty.
     */
    @Override
    public String uploadProof(ElctronicProofInfo proof) throws BusinessException {
        Map<String,String> params = new HashMap<>();
        params.put("tradeid",proof.getTradeid());
        params.put("tradenumber",proof.getTradenumber());
        params.put("goodsname", proof.getGoodsname());
        params.put("goodstype",proof.getGoodstype());
        params.put("goodsweight",   proof.getGoodsweight());
        params.put("goodsweightmax",proof.getGoodsweightmax());
        params.put("goodsvolume", proof.getGoodsvolume());
        params.put("goodsvolumemax",proof.getGoodsvolumemax());
        // informationamount is sent only here. signProof sends the other goods and amount fields
        // but not this one.
        params.put("informationamount",proof.getInformationamount());
        params.put("transportamount",proof.getTransportamount());
        params.putAll(RequestParams.getCommonParams());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.uploadElectronicProof, 0, null, params);
        BaseMsg msg = new BaseMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(msg,responseResult.getMessage());
            if (msg.isSuccess()) {
                return msg.getMsg();
            }

            if("802".equals(msg.getCode())){
                throw new BusinessException(802, msg.getMsg());
            }else if("803".equals(msg.getCode())){
                throw new BusinessException(803,msg.getMsg());
            }
            if(!TextUtils.isEmpty(msg.getMsg())){
                throw new BusinessException(2, msg.getMsg());
            }
            throw new BusinessException(1011, msg.getMsg());
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * Returns the proof data as an ElctronicProofInfo, the same type that uploadProof and
     * signProof read their request fields from.
     */
    @Override
    public ElctronicProofInfo getElectronicProof(String tradeId, String tradeNumber) throws BusinessException {
        Map<String,String> posParams = new HashMap<>();
        posParams.put("tradeid",tradeId);
        posParams.put("tradenumber",tradeNumber);
        posParams.putAll(RequestParams.getCommonParams());
        ElctronicProofMsg msg = new ElctronicProofMsg();
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.electronicProofInfo,0,null,posParams);
        if (responseResult.getSuccess()) {
            JsonParser.parse(msg,responseResult.getMessage());
            if (msg.isSuccess()) {
                return msg.getData();
            }
            throw new BusinessException(1011, msg.getMsg());
        } else {
            if(-1 == responseResult.getErrorCode()){
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * Codes 801, 802 and 803 become the exception code unchanged. Any other server-side failure
     * throws 1002 with the server's message, while request failures keep code 1011. On success the
     * server's msg text is returned.
     */
    @Override
    public String signProof(ElctronicProofInfo proof) throws BusinessException {
        Map<String,String> params = new HashMap<>();
        params.put("tradeid",proof.getTradeid());
        params.put("tradenumber",proof.getTradenumber());
        params.put("goodsname", proof.getGoodsname());
        params.put("goodstype",proof.getGoodstype());
        params.put("goodsweight",   proof.getGoodsweight());
        params.put("goodsweightmax",proof.getGoodsweightmax());
        params.put("goodsvolume", proof.getGoodsvolume());
        params.put("goodsvolumemax", proof.getGoodsvolumemax());
        params.put("transportamount",proof.getTransportamount());
        params.putAll(RequestParams.getCommonParams());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.signElectronicProof, 0, null, params);
        BaseMsg msg = new BaseMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(msg,responseResult.getMessage());
            if (msg.isSuccess()) {
                return msg.getMsg();
            }else{
                String code = msg.getCode();
                if("801".equals(code)){
                    throw new BusinessException(801, msg.getMsg());
                }else if("802".equals(code)){
                    throw new BusinessException(802, msg.getMsg());
                }else if("803".equals(code)){
                    throw new BusinessException(803, msg.getMsg());
                }else {
                    throw new BusinessException(1002, msg.getMsg());
                }
            }
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }
}
