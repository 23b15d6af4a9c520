/*
 * Implements the freight-insurance service as calls to remote HTTP endpoints whose addresses come
 * from UrlConfig. Each method starts from buildCommonParams, adds its own request fields, sends a
 * GET or POST through the HttpClient singleton, and fills a response message object from the body
 * with ResponseParser. A failed transport throws BusinessException at once. A body marked
 * unsuccessful throws with the server's msg when it is non-empty, otherwise with a fixed text. The
 * class keeps no fields, but every request carries InsuranceConstants.selectedProduct as read at
 * the moment of the call.
 */
package com.bradeno.lujinginsurance.business.insurance;

import android.text.TextUtils;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.lujinginsurance.business.common.insurance.InsuranceConstants;
import com.bradeno.lujinginsurance.config.UrlConfig;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.lujinginsurance.utils.ResponseParser;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceInfo;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceInfoMsg;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceOrderDetail;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceOrderInfoTotal;
import com.bradeno.lujinginsurance.business.entity.GoodsInsurancePara;
import com.bradeno.lujinginsurance.business.entity.GoodsInsurancePremium;
import com.bradeno.lujinginsurance.business.entity.GoodsInsurancePremiumMsg;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceSubmit;
import com.bradeno.lujinginsurance.business.entity.GoodsInsuranceSubmitMsg;
import com.bradeno.lujinginsurance.business.entity.GoodsWaybillListInfo;
import com.bradeno.lujinginsurance.business.entity.GoodsWayllListMsg;
import com.bradeno.lujinginsurance.business.entity.InintInsuredInfo;
import com.bradeno.lujinginsurance.business.entity.InitInsuredMsg;
import com.bradeno.net.impl.ResponseResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsInsuranceRemoteService implements GoodsInsuranceService {
    /**
     * Fetches, via GET, the data that fills the insurance application page for one insurer code.
     * Both transport and server failures use code 2 here, while several later methods use code 1
     * for transport failures.
     */
    @Override
    public InintInsuredInfo initInsuredInfo(String insuranceCompanyCode) throws BusinessException {
        Map<String, String> params = buildCommonParams();
        params.put("insurancecompany", insuranceCompanyCode);
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.freightPreOrderUrl,
                0, null, params);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        }
        InitInsuredMsg initInsuredMsg = new InitInsuredMsg();
        ResponseParser.parseJsonInto(initInsuredMsg, result.getMessage());
        // On success the parsed data is returned as is. On failure the server's own message is
        // preferred, and the fixed text covers an empty or missing msg.
        if (initInsuredMsg.isSuccess()) {
            return initInsuredMsg.getData();
        } else {
            if (!TextUtils.isEmpty(initInsuredMsg.getMsg())) {
                throw new BusinessException(2, initInsuredMsg.getMsg());
            }
            throw new BusinessException(2, "初始化货运险投保页面数据失败");
        }
    }

    /**
     * Posts the product id and goods value exactly as given. No number check happens here, so the
     * server decides whether the value is valid.
     */
    @Override
    public GoodsInsurancePremium calculatePremium(String productId, String goodsValue) throws BusinessException {
        Map<String, String> params = buildCommonParams();
        params.put("productid", productId);
        params.put("goodsvalue", goodsValue);
        ResponseResult result = HttpClient.getInstance().post(UrlConfig.freightCalcPremiumUrl,
                100, null, null, params, false);
        if (!result.getSuccess()) {
            throw new BusinessException(1, "出错了~~");
        }
        GoodsInsurancePremiumMsg msg = new GoodsInsurancePremiumMsg();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return msg.getData();
        }
        if (!TextUtils.isEmpty(msg.getMsg())) {
            throw new BusinessException(2, msg.getMsg());
        }
        throw new BusinessException(2, "计算保费失败");
    }

    /**
     * Pages through waybills for one insurer. The ints are turned into strings by concatenation,
     * so pageSize 20 and currentPage 1 are sent as "20" and "1". No range check is done, and zero
     * or negative values reach the server unchanged.
     */
    @Override
    public List<GoodsWaybillListInfo> getWaybillList(String insurCompanyCode, int pageSize, int currentPage) throws BusinessException {
        Map<String, String> map = buildCommonParams();
        map.put("insurancecompany", insurCompanyCode);
        map.put("pagesize", pageSize + "");
        map.put("page", currentPage + "");
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.freightTradeListUrl, 100, null, map);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        }
        GoodsWayllListMsg goodsWayllListMsg = new GoodsWayllListMsg();
        ResponseParser.parseJsonInto(goodsWayllListMsg, result.getMessage());
        if (goodsWayllListMsg.isSuccess()) {
            return goodsWayllListMsg.getData();
        } else {
            if (!TextUtils.isEmpty(goodsWayllListMsg.getMsg())) {
                throw new BusinessException(2, goodsWayllListMsg.getMsg());
            }
            throw new BusinessException(2, "获取运单列表失败");
        }
    }

    /**
     * Cancels an order by id. The result is true or an exception, never false, so callers learn of
     * failure only through BusinessException. A server message is thrown with code 2, but the
     * fixed fallback is thrown with code 1.
     */
    @Override
    public boolean cancelOrder(String orderId) throws BusinessException {
        Map<String, String> params = buildCommonParams();
        params.put("freightinsuranceorderid", orderId);
        ResponseResult result = HttpClient.getInstance().post(UrlConfig.freightCancelOrderUrl,
                100, null, null, params, false);
        if (!result.getSuccess()) {
            throw new BusinessException(1, "出错了~~");
        }
        BaseMsg msg = new BaseMsg();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return true;
        }
        if (!TextUtils.isEmpty(msg.getMsg())) {
            throw new BusinessException(2, msg.getMsg());
        }
        throw new BusinessException(1, "取消货运险订单失败");
    }

    /**
     * Mirrors cancelOrder, with the same order-id field and the same error handling, and differs
     * only in the endpoint and the fallback text. Like cancelOrder, it returns true or throws.
     */
    @Override
    public boolean revokeInsurance(String orderId) throws BusinessException {
        Map<String, String> params = buildCommonParams();
        params.put("freightinsuranceorderid", orderId);
        ResponseResult result = HttpClient.getInstance().post(UrlConfig.freightWriteOffOrderUrl, 100, null, null, params, false);
        if (!result.getSuccess()) {
            throw new BusinessException(1, "出错了~~");
        }
        BaseMsg msg = new BaseMsg();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return true;
        }
        if (!TextUtils.isEmpty(msg.getMsg())) {
            throw new BusinessException(2, msg.getMsg());
        }
        throw new BusinessException(1, "注销货运险订单失败");
    }

    /**
     * Reads one order's detail via GET. The message type GoodsInsuranceOrderInfoTotal carries the
     * detail object that getData returns.
     */
    @Override
    public GoodsInsuranceOrderDetail getOrderDetail(String orderId) throws BusinessException {
        Map<String, String> params = buildCommonParams();
        params.put("freightinsuranceorderid", orderId);
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.freightOrderDetailUrl, 100, null, params);
        if (!result.getSuccess()) {
            throw new BusinessException(1, "网络异常");
        }
        GoodsInsuranceOrderInfoTotal msg = new GoodsInsuranceOrderInfoTotal();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return msg.getData();
        }
        if (!TextUtils.isEmpty(msg.getMsg())) {
            throw new BusinessException(2, msg.getMsg());
        }
        throw new BusinessException(1, "获取货运险订单详情失败");
    }

    /**
     * Lists insurance orders page by page. pageNo is sent under the key page, the same key
     * getWaybillList uses for its currentPage.
     */
    @Override
    public List<GoodsInsuranceInfo> getInsuranceList(int pageNo, int pageSize) throws BusinessException {
        Map<String, String> params = buildCommonParams();
        params.put("page", pageNo + "");
        params.put("pagesize", pageSize + "");
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.freightOrderListUrl, 100, null, params);
        if (!result.getSuccess()) {
            throw new BusinessException(1, "网络异常");
        }
        GoodsInsuranceInfoMsg msg = new GoodsInsuranceInfoMsg();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return msg.getData();
        } else {
            if (!TextUtils.isEmpty(msg.getMsg())) {
                throw new BusinessException(2, msg.getMsg());
            }
            throw new BusinessException(1, "获取货运险订单失败");
        }
    }

    /**
     * Flattens the form object into request fields one by one and posts them. Getter results go
     * into the map without checks, and HashMap accepts null values, so what reaches the server for
     * an unset field depends on HttpClient. The car plate is the region prefix joined to the
     * number: prefix A and number 12345 give A12345.
     */
    @Override
    public GoodsInsuranceSubmit submitInsurance(GoodsInsurancePara gIP) throws BusinessException {
        Map<String, String> params = buildCommonParams();
        params.put("productid", gIP.getProductId());
        params.put("goodstype", gIP.getStrGoodsType());
        params.put("tradenumber", gIP.getTradeNumber());
        params.put("tradeid", gIP.getTradeId());
        params.put("fromaddress", gIP.getStrStartAddress());
        params.put("fromaddresscode", gIP.getFromAddressCode());
        params.put("toaddress", gIP.getStrToAddress());
        params.put("toaddresscode", gIP.getToAddressCode());
        params.put("goodsname", gIP.getGoodsName());
        params.put("packagetype", gIP.getStrPackType());
        params.put("goodsvalue", gIP.getGoodsValue());
        params.put("ensurestarttime", gIP.getStrStartTime());
        params.put("carplatenumber", gIP.getCarPlate() + gIP.getCarPlateNum());

        //挂车牌号：归属地字母+车牌号+“挂”，无挂车时为空
        if (TextUtils.isEmpty(gIP.getTrailerPlateNum())){
            params.put("trailerplatenumber", "");
        } else {
            params.put("trailerplatenumber", gIP.getTrailerPlate() + gIP.getTrailerPlateNum() + "挂");
        }

        params.put("applicanttype", gIP.getHolderType());
        params.put("applicantname", gIP.getHolderName());
        params.put("applicantidtype", gIP.getHolderCertificateType());
        params.put("applicantidnumber", gIP.getHolderCertificateNum());
        params.put("insuredtype", gIP.getInsurantType());
        params.put("insuredname", gIP.getInsurantName());

        params.put("insuredidtype", gIP.getInsurantCertificateType());
        params.put("insuredidnumber", gIP.getInsurantCertificateNum());
        params.put("insuredbasicaddress", gIP.getInsurantAddress());
        params.put("insuredbasicaddresscode", gIP.getInsurantAddcode());
        params.put("insureddetailaddress", gIP.getInsurantDetailAddress());
        params.put("insuredzipcode", gIP.getInsurantZipCode());
        params.put("insurancerate", gIP.getInsuranceRate());
        params.put("premium", gIP.getPremium());
        params.put("invatationcode", gIP.getInvatationCode());
        params.put("insurancecompany", gIP.getInsuranceCompany());
        params.put("lootinsurance", gIP.getLootInsurance());
        params.put("email", gIP.getEmail());
        params.put("insurancetype", gIP.getInsuranceType());

        // Sent only after every field is in the map. On success the caller gets the data object
        // from the server's reply.
        ResponseResult result = HttpClient.getInstance().post(UrlConfig.freightSubmitOrderUrl, 100, null, null, params, false);
        if (!result.getSuccess()) {
            throw new BusinessException(1, "出错了~~");
        }
        GoodsInsuranceSubmitMsg msg = new GoodsInsuranceSubmitMsg();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return msg.getData();
        }
        if (!TextUtils.isEmpty(msg.getMsg())) {
            throw new BusinessException(2, msg.getMsg());
        }
        throw new BusinessException(1, "货运险投保失败");
    }

    @Override
    public String getPayUrl(String orderId) throws BusinessException {
        Map<String, String> params = buildCommonParams();
        params.put("freightinsuranceorderid", orderId);
        // The terminal field is the constant Android and is not taken from any argument.
        params.put("terminal", "Android");
        ResponseResult result = HttpClient.getInstance().post(UrlConfig.freightPayUrl, 100, null, null, params, false);
        if (!result.getSuccess()) {
            throw new BusinessException(1, "出错了~~");
        }
        final BaseMsg msgPyUrl = new BaseMsg();
        ResponseParser.parseJsonInto(msgPyUrl, result.getMessage());
        if (msgPyUrl.isSuccess()) {
            // The body is parsed twice: BaseMsg supplies the success flag and msg, and the raw
            // JSON is read again for the payurl field inside data. A change to the reply layout
            // must therefore keep data.payurl.
            return JsonUtil.getString(JsonUtil.getJSONObject(JsonUtil.parseObject(result.getMessage()), "data"), "payurl");
        } else {
            if (!TextUtils.isEmpty(msgPyUrl.getMsg())) {
                throw new BusinessException(2, msgPyUrl.getMsg());
            }
            throw new BusinessException(1, "获取支付页面的url失败");
        }
    }

    /**
     * Reports the payment outcome for an order and sends payCallbackType unchanged as the result
     * field. Like cancelOrder, it returns true or throws.
     */
    @Override
    public boolean confirmPayment(String orderId, String payCallbackType) throws BusinessException {
        Map<String, String> params = buildCommonParams();
        params.put("freightinsuranceorderid", orderId);
        params.put("result", payCallbackType);
        ResponseResult result = HttpClient.getInstance().post(UrlConfig.freightUserPayFinishUrl, 100, null, null, params, false);
        if (!result.getSuccess()) {
            throw new BusinessException(1, "出错了~~");
        }
        BaseMsg msg = new BaseMsg();
        ResponseParser.parseJsonInto(msg, result.getMessage());
        if (msg.isSuccess()) {
            return true;
        }
        if (!TextUtils.isEmpty(msg.getMsg())) {
            throw new BusinessException(2, msg.getMsg());
        }
        throw new BusinessException(1, "用户支付完成失败");
    }

    /**
     * Builds a fresh map on every call, so fields that one method adds never leak into another
     * request. The device id is sent as app_stoken and the selected product as datasource. Both
     * are read at call time, so a later change to selectedProduct affects only later calls.
     */
    public HashMap<String, String> buildCommonParams() {
        HashMap<String, String> map = new HashMap<>();
        String token = InputUtils.getDeviceId();
        map.put("app_stoken", token);
        map.put("datasource", InsuranceConstants.selectedProduct);
        return map;
    }
}
