/*
 * Implements the insurance service by sending each request through the shared HttpClient singleton
 * and reading the JSON reply into a message object. Every method starts from buildBaseParams, adds
 * its own keys, and sends a GET or POST. The synchronous methods then follow one pattern: a
 * transport failure throws at once; otherwise ResponseParser fills the message, and a success flag
 * returns either its data or the whole message. A reported failure throws with the server's text,
 * or with a fixed fallback when that text is empty. uploadFiles is the exception: it returns
 * nothing and hands its outcome to the caller's listener.
 */
package com.bradeno.lujinginsurance.business.insurance;

import android.text.TextUtils;

import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.lujinginsurance.business.common.insurance.InsuranceConstants;
import com.bradeno.lujinginsurance.business.entity.AdInfo;
import com.bradeno.lujinginsurance.business.entity.AdInfoMsg;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceInfo;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceInfoMsg;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceInquiredMsg;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceListInfo;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceListMsg;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfo;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceOrderInfoTotal;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceStateInfo;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceStateMsg;
import com.bradeno.lujinginsurance.business.entity.InsuranceTypeInfo;
import com.bradeno.lujinginsurance.business.entity.InsuranceTypeMsg;
import com.bradeno.lujinginsurance.config.UrlConfig;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.lujinginsurance.utils.ResponseParser;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.net.impl.UploadFile;
import com.bradeno.net.listener.ResponseListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保险业务操作类
 * 
 */
public class InsuranceServiceImpl implements InsuranceService {

    /**
     * Sends a GET to the banners endpoint with only the base parameters and no businesscode key,
     * unlike getAdsByBusinessCode, which uses the same endpoint.
     */
    @Override
    public List<AdInfo> getHomeAds() throws BusinessException {
        HashMap<String, String> map = buildBaseParams();
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.bannersUrl, 0, null, map);
        // Checking transport success before parsing means an unreachable server never reaches the
        // parser; the exception carries the fixed network-error text rather than anything from the
        // reply.
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        }
        AdInfoMsg msg = new AdInfoMsg();
        // parseJsonInto fills msg in place, so isSuccess below reflects the parsed reply, not the
        // freshly constructed object.
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return msg.getData();
        } else {
            // TextUtils.isEmpty is true for both null and "", so a missing or blank server message
            // falls through to the fixed text and the exception never carries an empty message.
            if (!TextUtils.isEmpty(msg.getMsg())) {
                throw new BusinessException(2, msg.getMsg());
            } else {
                throw new BusinessException(2, "保险首页广告信息获取出错");
            }
        }
    }

    @Override
    public List<AdInfo> getAdsByBusinessCode(String businessCode) throws BusinessException {
        Map<String, String> map = buildBaseParams();
        map.put("businesscode", businessCode);
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.bannersUrl, 0, null, map);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        }
        AdInfoMsg msg = new AdInfoMsg();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return msg.getData();
        } else {
            if (!TextUtils.isEmpty(msg.getMsg())) {
                throw new BusinessException(2, msg.getMsg());
            } else {
                throw new BusinessException(2, "车险首页广告信息获取出错");
            }
        }
    }

    /**
     * Fetches the insurance category list from the categories endpoint; the error handling matches
     * getHomeAds except for the fallback text.
     */
    @Override
    public List<InsuranceTypeInfo> getInsuranceTypes() throws BusinessException {
        HashMap<String, String> map = buildBaseParams();
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.insuranceCategoriesUrl, 0, null, map);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        }
        InsuranceTypeMsg msg = new InsuranceTypeMsg();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return msg.getData();
        } else {
            if (!TextUtils.isEmpty(msg.getMsg())) {
                throw new BusinessException(2, msg.getMsg());
            } else {
                throw new BusinessException(2, "获取保险种类信息出错");
            }
        }
    }

    /**
     * Reads the car insurance kinds from the query-charge endpoint and returns only the parsed
     * data object.
     */
    @Override
    public CarInsuranceInfo getCarInsuranceInfo() throws BusinessException {
        HashMap<String, String> map = buildBaseParams();
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.carInsuranceQueryChargeUrl, 0, null, map);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        }
        CarInsuranceInfoMsg msg = new CarInsuranceInfoMsg();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return msg.getData();
        } else {
            if (!TextUtils.isEmpty(msg.getMsg())) {
                throw new BusinessException(2, msg.getMsg());
            } else {
                throw new BusinessException(2, "获取车险险种信息出错");
            }
        }
    }

    /**
     * Only the base parameters, the files and the listener go to uploadWithExtra, with
     * String.class as the response type. No reply is checked here, so server-side failure reaches
     * the caller through the listener, not as a thrown exception. taskId is passed through
     * unchanged.
     */
    @Override
    public void uploadFiles(int taskId, List<UploadFile> files, ResponseListener<String> listener)
            throws BusinessException {
        HashMap<String, String> map = buildBaseParams();
        HttpClient.getInstance().uploadWithExtra(UrlConfig.uploadImageUrl, taskId, null, null, map, files, String.class,
                listener, false);
    }

    /**
     * isInquired picks both the endpoint and whether the order id is sent. For example,
     * isInquired=false goes to the pre-order URL with no carinsuranceorderid key, while true goes
     * to the update URL and includes it. On success the whole message is returned instead of
     * getData, so the caller keeps the status and message fields.
     */
    @Override
    public CarInsuranceInquiredMsg inquireCarInsurance(boolean isInquired, String carInsuranceOrderId,
            String plateNumber, String drivingLicensePhotoUrl, String carOwnerPhotoUrl, String invitationCode,
            String remark, String insurances) throws BusinessException {
        Map<String, String> map = buildBaseParams();
        if (isInquired) {
            map.put("carinsuranceorderid", carInsuranceOrderId);
        }
        map.put("platenumber", plateNumber);
        map.put("drivinglicensephotourl", drivingLicensePhotoUrl);
        map.put("carownerphotourl", carOwnerPhotoUrl);
        // Keys go out exactly as written. This one is all lowercase, while submitCarInsuranceOrder
        // sends invatationCode with a capital C, so the two requests use different key strings.
        map.put("invatationcode", invitationCode);
        map.put("remark", remark);
        map.put("insurances", insurances);

        // 已有订单时使用重新询价接口
        String url = isInquired ? UrlConfig.carInsuranceUpdateOrderUrl : UrlConfig.carInsurancePreOrderUrl;
        // Unlike the GET calls, post takes a body map and a trailing false, and it uses the same
        // map for both endpoint choices.
        ResponseResult result = HttpClient.getInstance().post(url, 0, null, null, map, false);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        }
        CarInsuranceInquiredMsg msg = new CarInsuranceInquiredMsg();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return msg;
        } else {
            if (!TextUtils.isEmpty(msg.getMsg())) {
                throw new BusinessException(2, msg.getMsg());
            } else {
                throw new BusinessException(2, "询价失败");
            }
        }
    }

    @Override
    public CarInsuranceStateInfo getCarInsuranceState(String type, String businessCode)
            throws BusinessException {
        Map<String, String> map = buildBaseParams();
        // type is sent only when non-empty, so a null or "" type omits the key altogether;
        // businesscode is always put, even when null.
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        map.put("businesscode", businessCode);
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.insuranceStatusUrl, 0, null, map);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        }
        CarInsuranceStateMsg msg = new CarInsuranceStateMsg();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return msg.getData();
        } else {
            if (!TextUtils.isEmpty(msg.getMsg())) {
                throw new BusinessException(2, msg.getMsg());
            } else {
                throw new BusinessException(2, "查询车险是否下架出错");
            }
        }
    }

    @Override
    public List<CarInsuranceListInfo> getCarInsuranceOrderList(int pageIndex, int pageSize) throws BusinessException {
        Map<String, String> map = buildBaseParams();
        // Page values go out as decimal strings; for example, pageIndex 1 and pageSize 20 become
        // "1" and "20". No range check happens here, so zero or negative values are sent as given.
        map.put("page", String.valueOf(pageIndex));
        map.put("pagesize", String.valueOf(pageSize));
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.carInsuranceOrderListUrl, 0, null, map);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        }
        CarInsuranceListMsg msg = new CarInsuranceListMsg();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return msg.getData();
        } else {
            if (!TextUtils.isEmpty(msg.getMsg())) {
                throw new BusinessException(2, msg.getMsg());
            } else {
                throw new BusinessException(2, "查询车险订单列表失败");
            }
        }
    }

    /**
     * Transport failures and blank-message failures throw with code 1, while a server-supplied
     * message throws with code 2, so callers can tell the two apart by the code.
     */
    @Override
    public CarInsuranceOrderInfo getCarInsuranceOrderDetail(String carInsuranceOrderId) throws BusinessException {
        HashMap<String, String> map = buildBaseParams();
        map.put("carinsuranceorderid", carInsuranceOrderId);
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.carInsuranceOrderDetailUrl, 0, null, map);
        if (!result.getSuccess()) {
            throw new BusinessException(1, "网络异常");
        }
        CarInsuranceOrderInfoTotal msg = new CarInsuranceOrderInfoTotal();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return msg.getData();
        } else {
            if (!TextUtils.isEmpty(msg.getMsg())) {
                throw new BusinessException(2, msg.getMsg());
            } else {
                throw new BusinessException(1, "查询车险订单详情失败");
            }
        }
    }

    /**
     * Posts the order id to the cancel endpoint. A transport failure uses its own generic text
     * with code 1 instead of the network-error text used by the GET methods.
     */
    @Override
    public BaseMsg cancelCarInsuranceOrder(String carInsuranceOrderId) throws BusinessException {
        HashMap<String, String> map = buildBaseParams();
        map.put("carinsuranceorderid", carInsuranceOrderId);
        ResponseResult result = HttpClient.getInstance().post(UrlConfig.carInsuranceCancelOrderUrl, 0, null, null, map,
                false);
        if (!result.getSuccess()) {
            // Code 1 here matches the fallback below; only a server-supplied message uses code 2.
            throw new BusinessException(1, "出错了~~");
        }
        BaseMsg msg = new BaseMsg();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            // Returns the parsed BaseMsg itself, since the cancel reply has no separate data
            // payload to unwrap.
            return msg;
        } else {
            if (!TextUtils.isEmpty(msg.getMsg())) {
                throw new BusinessException(2, msg.getMsg());
            } else {
                throw new BusinessException(1, "取消车险订单失败");
            }
        }
    }

    @Override
    public BaseMsg submitCarInsuranceOrder(String carInsuranceOrderId, String postAddress, String addressee,
            String contactInfo, String tradePassword, String invitationCode) throws BusinessException {
        // The order id and the three delivery fields are always put, even when null or empty.
        // tradePassword and invitationCode are added only when non-empty, so an absent value omits
        // the key instead of sending a blank one.
        HashMap<String, String> map = buildBaseParams();
        map.put("carinsuranceorderid", carInsuranceOrderId);
        map.put("postaddress", postAddress);
        map.put("addressee", addressee);
        map.put("contactinfo", contactInfo);
        if (!TextUtils.isEmpty(tradePassword)) {
            map.put("tradepassword", tradePassword);
        }
        if (!TextUtils.isEmpty(invitationCode)) {
            map.put("invatationCode", invitationCode);
        }
        // The reply is checked the same way as in cancel: code 1 for transport and blank-message
        // failures, code 2 for server text.
        ResponseResult result = HttpClient.getInstance().post(UrlConfig.carInsuranceSureOrderUrl, 0, null, null, map,
                false);
        if (!result.getSuccess()) {
            throw new BusinessException(1, "出错了~~");
        }
        BaseMsg msg = new BaseMsg();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return msg;
        } else {
            if (!TextUtils.isEmpty(msg.getMsg())) {
                throw new BusinessException(2, msg.getMsg());
            } else {
                throw new BusinessException(1, "提交车险订单失败");
            }
        }
    }

    /**
     * Posts only the order id to the delete endpoint, with the same error codes and texts pattern
     * as cancel.
     */
    @Override
    public BaseMsg deleteCarInsuranceOrder(String carInsuranceOrderId) throws BusinessException {
        HashMap<String, String> map = buildBaseParams();
        map.put("carinsuranceorderid", carInsuranceOrderId);
        ResponseResult result = HttpClient.getInstance().post(UrlConfig.carInsuranceDeleteOrderUrl, 0, null, null, map,
                false);
        if (!result.getSuccess()) {
            throw new BusinessException(1, "出错了~~");
        }
        BaseMsg msg = new BaseMsg();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return msg;
        } else {
            if (!TextUtils.isEmpty(msg.getMsg())) {
                throw new BusinessException(2, msg.getMsg());
            } else {
                throw new BusinessException(1, "删除车险订单失败");
            }
        }
    }

    /**
     * 组装通用参数
     * 
     * @return 通用请求参数
     */
    public HashMap<String, String> buildBaseParams() {
        // A fresh map is built on every call, so keys one request adds never leak into another.
        // The return type is HashMap because several callers declare it that way.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("app_stoken", InputUtils.getDeviceId());
        // selectedProduct is a static value read at call time, so changing it affects the next
        // request built, not requests already sent.
        map.put("datasource", InsuranceConstants.selectedProduct);
        return map;
    }
}
