/*
 * Implements the insurance service. Most methods fill a HashMap of query parameters that always
 * carries the device id as app_stoken, the selected product as datasource and a jsonp callback,
 * send it through the shared HttpClient, parse the body into a message object with ResponseParser,
 * and return its data or throw BusinessException. Three fields hold paging state across calls:
 * pageIndex for own waybills, cargoPageOffset for cargo bills, and insuranceList, whose last
 * element is the cursor for the next policy page. Each first-page method resets its state and its
 * "more" partner advances it, so one instance must see them in that order. Draft policies live in
 * the InsurancebillFactory singleton, and the follow-car methods delegate to the object returned
 * by ConfigManager's getConfig().
 */
package com.bradeno.lujinginsurance.business.insurance;

import android.text.TextUtils;

import com.bradeno.http.HttpClient;
import com.bradeno.lujinginsurance.business.common.insurance.InsuranceConstants;
import com.bradeno.lujinginsurance.config.ConfigManager;
import com.bradeno.lujinginsurance.config.UrlConfig;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.lujinginsurance.utils.ResponseParser;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.lujinginsurance.business.entity.AdInfo;
import com.bradeno.lujinginsurance.business.entity.AdInfoMsg;
import com.bradeno.lujinginsurance.business.entity.CargoBillInfo;
import com.bradeno.lujinginsurance.business.entity.CargoBillInfoMsg;
import com.bradeno.lujinginsurance.business.entity.FollowCarInsureInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarListInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarPerson;
import com.bradeno.lujinginsurance.business.entity.FollowCarProductInfo;
import com.bradeno.lujinginsurance.business.entity.GoodsType;
import com.bradeno.lujinginsurance.business.entity.GoodsTypeList;
import com.bradeno.lujinginsurance.business.entity.InsuranceInfo;
import com.bradeno.lujinginsurance.business.entity.InsuranceInfoListMsg;
import com.bradeno.lujinginsurance.business.entity.InsuranceInfoMsg;
import com.bradeno.lujinginsurance.business.entity.InsurancePayMsg;
import com.bradeno.lujinginsurance.business.entity.InsurancePayStatus;
import com.bradeno.lujinginsurance.business.entity.RiskInfo;
import com.bradeno.lujinginsurance.business.entity.RiskInfoMsg;
import com.bradeno.lujinginsurance.business.entity.StringMsg;
import com.bradeno.lujinginsurance.business.entity.WayBillInffo;
import com.bradeno.lujinginsurance.business.entity.WaybillItemList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保险实现类
 *
 */
public class InsuranceServiceImpl2 implements InsuranceService2 {
    /**
     * 记录运单列表加载分页索引，默认为 0
     */
    private int pageIndex = 0;

    /**
     * 运单列表加载分页单页数量，默认为 10
     */
    private int pageSize = 10;

    /**
     * 旺载运单列表加载分页偏移
     */
    private int cargoPageOffset = 0;

    /**
     * 保单列表缓存
     */
    private List<InsuranceInfo> insuranceList = new ArrayList<>();

    /**
     * Loads the first page of the user's own waybills. It returns null, not an empty list, when
     * the server succeeds but sends no items. It throws code 1002 with the server's message when
     * the parsed reply reports failure, and code 1002 with a fixed network text when the transport
     * fails.
     */
    @Override
    public List<WayBillInffo> fetchWaybills() throws BusinessException {
        WaybillItemList itemList;
        // Rewinding to page 0 is what makes the next fetchMoreWaybills ask for the second page,
        // with skipcount 10 when pageSize is 10.
        pageIndex = 0;
        Map<String, String> param = new HashMap<>();
        param.put("datasource", InsuranceConstants.selectedProduct);
        param.put("callback", "jsonp");
        param.put("app_stoken", InputUtils.getDeviceId());
        param.put("sourcecode", InsuranceConstants.selectedCompany);
        param.put("skipcount", pageIndex + "");
        param.put("pagesize", pageSize + "");
        param.put("flag", "drivertradelistunloadlist");
        param.put("ltakedate", "-7"); //数据日期
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.ownerTradeList, 100, null, param);
        if (result.getSuccess()) {
            itemList = new WaybillItemList();
            ResponseParser.parseJsonInto(itemList, result.getMessage());
            if (itemList.isSuccess()) {
                List<WayBillInffo> wayBillInffos = itemList.getData();
                // A null or empty data list both come back as null, so callers must check for null
                // before using the list.
                if (wayBillInffos != null && wayBillInffos.size() > 0)
                    return wayBillInffos;
                else
                    return null;
            } else {
                throw new BusinessException(1002, itemList.getMsg());
            }
        } else {
            throw new BusinessException(1002, "网络出错");
        }
    }

    /**
     * Computes the skip count as (pageIndex + 1) * pageSize. Right after fetchWaybills, pageIndex
     * is 0 and pageSize is 10, so it skips 10; after that succeeds pageIndex is 1 and the next
     * call skips 20. Unlike the first-page method, it returns the parsed data as it is, which may
     * be null or empty.
     */
    @Override
    public List<WayBillInffo> fetchMoreWaybills() throws BusinessException {
        WaybillItemList itemList;
        Map<String, String> param = new HashMap<>();
        param.put("datasource", InsuranceConstants.selectedProduct);
        param.put("callback", "jsonp");
        param.put("app_stoken", InputUtils.getDeviceId());
        param.put("sourcecode", InsuranceConstants.selectedCompany);
        param.put("skipcount", (pageIndex + 1) * pageSize + "");
        param.put("pagesize", pageSize + "");
        param.put("flag", "drivertradelistunloadlist");
        param.put("ltakedate", "-7"); //数据日期

        ResponseResult result = HttpClient.getInstance().get(UrlConfig.ownerTradeList, 100, null, param);
        if (result.getSuccess()) {
            itemList = new WaybillItemList();
            ResponseParser.parseJsonInto(itemList, result.getMessage());
            if (itemList.isSuccess()) {
                // The page index advances only after a successful parse, so a call that throws
                // leaves it unchanged and a retry requests the same page again.
                pageIndex++;
                return itemList.getData();
            } else {
                throw new BusinessException(1002, itemList.getMsg());
            }
        } else {
            throw new BusinessException(1002, "网络出错");
        }
    }

    /**
     * Only the exact string "1" selects the goods-type URL. Any other value, including null (since
     * "1".equals(null) is false), selects the packing-type URL. On success the result is the list,
     * or null when it is null or empty.
     */
    @Override
    public List<GoodsType> fetchGoodsTypes(String type) throws BusinessException {
        Map<String, String> param = new HashMap<>();
        param.put("app_stoken", InputUtils.getDeviceId());
        param.put("datasource", InsuranceConstants.selectedProduct);
        param.put("callback", "jsonp");
        param.put("appId", InsuranceConstants.roadTransportName);
        String url;
        if ("1".equals(type))
            url = UrlConfig.ownerGoodsType;
        else
            url = UrlConfig.ownerPackType;
        ResponseResult result = HttpClient.getInstance().get(url, 100, null, param);
        if (result.getSuccess()) {
            GoodsTypeList itemList = new GoodsTypeList();
            ResponseParser.parseJsonInto(itemList, result.getMessage());
            if (itemList.isSuccess()) {
                List<GoodsType> goodsTypes = itemList.getData();
                if (goodsTypes != null && goodsTypes.size() > 0)
                    return goodsTypes;
            } else {
                throw new BusinessException(1002, itemList.getMsg());
            }
        } else {
            throw new BusinessException(1002, "网络出错");
        }
        // Reached only when the server reported success but sent no types, so an empty result is
        // returned as null here too.
        return null;
    }

    /**
     * The tracking number is ignored. The cast to the raw List type makes the call resolve to the
     * factory's List overload of put instead of the InsuranceInfo overload used by saveInsurance;
     * without the cast, a bare null would be ambiguous between the two.
     */
    @Override
    public void clearInsuranceCache(String tranceNo) throws BusinessException {
        InsurancebillFactory.getInstance().put((List) null);
    }

    /**
     * Returns the whole parsed message instead of just its data. It throws code 2 with the
     * server's text when one is present, and otherwise code 1 with a fixed text. Transport failure
     * is code 1.
     */
    @Override
    public AdInfoMsg fetchAdInfo() throws BusinessException {
        Map<String, String> param = new HashMap<>();
        param.put("app_stoken", InputUtils.getDeviceId());
        param.put("datasource", InsuranceConstants.selectedProduct);
        param.put("callback", "jsonp");
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.ownerVehicleInfo, 100, null, param);
        if (result.getSuccess()) {
            AdInfoMsg msg = new AdInfoMsg();
            ResponseParser.parseJsonInto(msg, result.getMessage());
            if (msg.isSuccess()) {
                return msg;
            } else {
                if (!TextUtils.isEmpty(msg.getMsg()))
                    throw new BusinessException(2, msg.getMsg());
                else
                    throw new BusinessException(1, "加载广告失败");
            }
        } else {
            throw new BusinessException(1, "网络异常");
        }
    }

    /**
     * The tracking number parameter is not used here; only the policy object is handed to the
     * factory. getInsurance passes a tracking number only when reading back.
     */
    @Override
    public void saveInsurance(String tranceNo, InsuranceInfo info) throws BusinessException {
        InsurancebillFactory.getInstance().put(info);
    }

    @Override
    public InsuranceInfo getInsurance(String tranceNo) {
        return InsurancebillFactory.getInstance().get(tranceNo);
    }

    /**
     * A pageTotal of 0 starts over: it empties the cache and asks from id "-1" with order "1". Any
     * other value continues from the last cached policy's id with order "2", the same request
     * fetchMoreInsurances makes. That path needs a non-empty cache, because insuranceList.get(size
     * - 1) on an empty list throws IndexOutOfBoundsException. The page size is fixed at "10" and
     * does not follow the pageSize field.
     */
    @Override
    public List<InsuranceInfo> fetchInsuranceList(int pageTotal) throws BusinessException {
        String startInsuranceId;
        String order;
        if (pageTotal == 0) {
            // The cache is emptied before the request, so if the request then fails the cache
            // stays empty and the non-zero path cannot be used until a first page loads.
            insuranceList.clear();
            startInsuranceId = "-1";
            order = "1";
        } else {
            startInsuranceId = insuranceList.get(insuranceList.size() - 1).getInsuranceInfoId();
            order = "2";
        }
        Map<String, String> param = new HashMap<>();
        param.put("app_stoken", InputUtils.getDeviceId());
        param.put("limit", "10");
        param.put("startinsuranceInfoId", startInsuranceId);
        param.put("order", order);
        param.put("appId", InsuranceConstants.roadTransportName);
        param.put("datasource", InsuranceConstants.selectedProduct);
        param.put("callback", InsuranceConstants.jsonpFormat);
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.ownerPolicies, 100, null, param);
        if (result.getSuccess()) {
            InsuranceInfoListMsg data = new InsuranceInfoListMsg();
            ResponseParser.parseJsonInto(data, result.getMessage());
            if (data.isSuccess()) {
                List<InsuranceInfo> list = data.getData();
                // Appending the page makes its last item the cursor for the next request. The list
                // is returned unchanged and may be null or empty; a null page adds nothing.
                if (list != null)
                    insuranceList.addAll(list);

                return list;
            } else {
                if (!TextUtils.isEmpty(data.getMsg()))
                    throw new BusinessException(2, data.getMsg());
                else
                    throw new BusinessException(1, "加载保单列表失败");
            }
        } else {
            throw new BusinessException(1, "网络异常");
        }
    }

    /**
     * Being synchronized on the instance, a second concurrent call waits until the first has
     * appended its page. It therefore reads the new last id as its cursor instead of asking for
     * the same page twice. It requires at least one cached policy from an earlier load.
     */
    @Override
    public synchronized List<InsuranceInfo> fetchMoreInsurances() throws BusinessException {
        Map<String, String> param = new HashMap<>();
        param.put("app_stoken", InputUtils.getDeviceId());
        param.put("limit", "10");
        param.put("startinsuranceInfoId", insuranceList.get(insuranceList.size() - 1).getInsuranceInfoId());
        param.put("order", "2");
        param.put("appId", InsuranceConstants.roadTransportName);
        param.put("datasource", InsuranceConstants.selectedProduct);
        param.put("callback", InsuranceConstants.jsonpFormat);
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.ownerPolicies, 100, null, param);
        if (result.getSuccess()) {
            InsuranceInfoListMsg data = new InsuranceInfoListMsg();
            ResponseParser.parseJsonInto(data, result.getMessage());
            if (data.isSuccess()) {
                List<InsuranceInfo> list = data.getData();
                if (list != null)
                    insuranceList.addAll(list);

                return list;
            } else {
                if (!TextUtils.isEmpty(data.getMsg()))
                    throw new BusinessException(2, data.getMsg());
                else
                    throw new BusinessException(1, "加载更多保单列表失败");
            }
        } else {
            throw new BusinessException(1, "网络异常");
        }
    }

    @Override
    public void reset() throws BusinessException {

    }

    /**
     * Sends only the goods type code to the risk endpoint and returns the parsed RiskInfo.
     * Failures are code 2 with the server's text or code 1 with a fixed text, and code 1 on
     * transport failure.
     */
    @Override
    public RiskInfo fetchRiskInfo(String goodsTypeCode) throws BusinessException {
        Map<String, String> param = new HashMap<>();
        param.put("app_stoken", InputUtils.getDeviceId());
        param.put("datasource", InsuranceConstants.selectedProduct);
        param.put("callback", InsuranceConstants.jsonpFormat);
        param.put("goodstypecode", goodsTypeCode);
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.ownerRiskInfo, 100, null, param);
        if (result.getSuccess()) {
            RiskInfoMsg msg = new RiskInfoMsg();
            ResponseParser.parseJsonInto(msg, result.getMessage());
            if (msg.isSuccess()) {
                return msg.getData();
            } else {
                if (!TextUtils.isEmpty(msg.getMsg()))
                    throw new BusinessException(2, msg.getMsg());
                else
                    throw new BusinessException(1, "获取保险险种失败");
            }
        } else {
            throw new BusinessException(1, "网络异常");
        }
    }

    /**
     * Uses the same risk endpoint as fetchRiskInfo but also sends the goods value. A null value is
     * sent as an empty string, so the goodsValue key is always present in the query.
     */
    @Override
    public RiskInfo fetchInsurancePremium(String goodsValue, String goodsTypeCode) throws BusinessException {
        Map<String, String> param = new HashMap<>();
        param.put("app_stoken", InputUtils.getDeviceId());
        param.put("datasource", InsuranceConstants.selectedProduct);
        param.put("callback", InsuranceConstants.jsonpFormat);
        if (goodsValue == null)
            param.put("goodsValue", "");
        else
            param.put("goodsValue", goodsValue);
        param.put("goodstypecode", goodsTypeCode);
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.ownerRiskInfo, 100, null, param);
        if (result.getSuccess()) {
            RiskInfoMsg msg = new RiskInfoMsg();
            ResponseParser.parseJsonInto(msg, result.getMessage());
            if (msg.isSuccess()) {
                return msg.getData();
            } else {
                if (!TextUtils.isEmpty(msg.getMsg()))
                    throw new BusinessException(2, msg.getMsg());
                else
                    throw new BusinessException(1, "获取保费失败");
            }
        } else {
            throw new BusinessException(1, "网络异常");
        }
    }

    /**
     * Copies the applicant, goods, vehicle, route, driver and waybill fields of the draft into one
     * query sent by GET. It uses a raw Map so that values of any getter type can be stored. The
     * server's reply is returned as a new InsuranceInfo, not the object passed in.
     */
    @Override
    public InsuranceInfo submitInsurance(InsuranceInfo insuranceInfo) throws BusinessException {
        Map param = new HashMap<>();
        param.put("productNo", insuranceInfo.getProductNo());
        param.put("insureName", insuranceInfo.getInsureName());
        param.put("insureType", insuranceInfo.getInsureType());
        param.put("insureCertType", insuranceInfo.getInsureCertType());
        param.put("insureCertNo", insuranceInfo.getInsureCertNo());
        param.put("insureLinkName", insuranceInfo.getInsureLinkName());
        param.put("insureTel", insuranceInfo.getInsureTel());

        param.put("goodsClass", insuranceInfo.getGoodsClass());
        param.put("goodsName", insuranceInfo.getGoodsName());
        param.put("goodsValue", insuranceInfo.getGoodsValue());
        param.put("rate", insuranceInfo.getRate());
        param.put("goodsWeight", insuranceInfo.getGoodsWeight());
        param.put("amount", insuranceInfo.getAmount());
        param.put("transportType", insuranceInfo.getTransportType());

        param.put("carPlateNumber", insuranceInfo.getCarPlateNumber());
        param.put("trailerPlateNumber", insuranceInfo.getTrailerPlateNumber());
        // The ":00" suffix is added to whatever the getter returns, with no check of its format or
        // of null.
        param.put("expectStartTime", insuranceInfo.getExpectStartTime() + ":00");
        param.put("fromAddr", insuranceInfo.getFromAddr());
        param.put("toAddr", insuranceInfo.getToAddr());
        // Premium display is always requested, whatever the draft contains.
        param.put("isShowPremium", "Y");

        param.put("driverName", insuranceInfo.getDriverName());
        param.put("driverMobileNumber", insuranceInfo.getDriverMobileNumber());
        param.put("waybillNumber", insuranceInfo.getWaybillNumber());

        param.put("app_stoken", InputUtils.getDeviceId());
        param.put("appId", insuranceInfo.getAppId());
        param.put("datasource", InsuranceConstants.selectedProduct);
        param.put("callback", InsuranceConstants.jsonpFormat);
        param.put("freightNo", insuranceInfo.getFreightNo());
        // goodsWeight was already put above; HashMap keeps one entry per key, so this second put
        // only writes the same value again.
        param.put("goodsWeight", insuranceInfo.getGoodsWeight());
        param.put("goodsVolume", insuranceInfo.getGoodsVolume());
        param.put("goodstypecode", insuranceInfo.getGoodstypecode());
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.ownerInsertTradeInsure, 100, null, param);
        if (result.getSuccess()) {
            InsuranceInfoMsg msg = new InsuranceInfoMsg();
            ResponseParser.parseJsonInto(msg, result.getMessage());
            if (msg.isSuccess()) {
                return msg.getData();
            } else {
                if (!TextUtils.isEmpty(msg.getMsg()))
                    throw new BusinessException(2, msg.getMsg());
                else
                    throw new BusinessException(1, "投保失败");
            }
        } else {
            throw new BusinessException(1, "网络异常");
        }
    }

    /**
     * The parameter is sent under the key "insurenumber". The parsed payment status object is
     * returned, with the same code 1 and code 2 error scheme as the other policy calls.
     */
    @Override
    public InsurancePayStatus queryInsuranceStatus(String insuranceId) throws BusinessException {
        Map<String, String> param = new HashMap<>();
        param.put("datasource", InsuranceConstants.selectedProduct);
        param.put("insurenumber", insuranceId);
        param.put("app_stoken", InputUtils.getDeviceId());
        param.put("callback", InsuranceConstants.jsonpFormat);
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.ownerInsureStatus,
                100, null, param);
        if (result.getSuccess()) {
            InsurancePayMsg msg = new InsurancePayMsg();
            ResponseParser.parseJsonInto(msg, result.getMessage());
            if (msg.isSuccess()) {
                return msg.getData();
            } else {
                if (!TextUtils.isEmpty(msg.getMsg()))
                    throw new BusinessException(2, msg.getMsg());
                else
                    throw new BusinessException(1, "查询保单状态失败");
            }
        } else {
            throw new BusinessException(1, "网络异常");
        }
    }

    /**
     * The only policy call sent with post instead of get, carrying the policy id, the fee, the
     * password and the app id. The reply is parsed into an InsuranceInfoMsg held as a BaseMsg, and
     * the whole message is returned on success.
     */
    @Override
    public BaseMsg payInsurance(String insuranceId, String insuranceFee, String subAcctPsw) throws BusinessException {
        Map<String, String> param = new HashMap<>();
        param.put("datasource", InsuranceConstants.selectedProduct);
        param.put("insuranceinfoid", insuranceId);
        param.put("app_stoken", InputUtils.getDeviceId());
        param.put("callback", InsuranceConstants.jsonpFormat);
        param.put("receivableinsurefee", insuranceFee);
        param.put("appid", InsuranceConstants.roadTransportName);
        param.put("password", subAcctPsw);
        ResponseResult result = HttpClient.getInstance().post(UrlConfig.ownerPrepareConsumePay, 100, null, null, param, false);
        if (result.getSuccess()) {
            BaseMsg msg = new InsuranceInfoMsg();
            ResponseParser.parseJsonInto(msg, result.getMessage());
            if (msg.isSuccess()) {
                return msg;
            } else {
                if (!TextUtils.isEmpty(msg.getMsg()))
                    throw new BusinessException(2, msg.getMsg());
                else
                    throw new BusinessException(1, "保险付款失败");
            }
        } else {
            throw new BusinessException(1, "网络异常");
        }
    }

    /**
     * Resetting the offset to 0 before loading is what lets fetchMoreCargoBills start its count
     * from the first page.
     */
    @Override
    public List<CargoBillInfo> fetchCargoBills() throws BusinessException {
        cargoPageOffset = 0;
        return fetchCargoBillPage(cargoPageOffset);
    }

    @Override
    public List<CargoBillInfo> fetchMoreCargoBills() throws BusinessException {
        // Requests the page after the current offset before moving the offset. If the request
        // throws, the next line is skipped and a retry asks for the same page. A successful empty
        // page, returned as null, still advances it. Starting at 0 with pageSize 10, the first
        // call asks for skip 10 and leaves the offset at 10, and the next asks for 20.
        List<CargoBillInfo> bills = fetchCargoBillPage(cargoPageOffset + pageSize);
        cargoPageOffset += pageSize;
        return bills;
    }

    /**
     * Asks the server for a new waybill number and returns the string data. Unlike the policy
     * calls, every failure here, including a transport failure, uses code 2.
     */
    @Override
    public String fetchWaybillNumber() throws BusinessException {
        Map<String, String> param = new HashMap<>();
        param.put("callback", InsuranceConstants.jsonpFormat);
        param.put("app_stoken", InputUtils.getDeviceId());
        param.put("datasource", InsuranceConstants.selectedProduct);
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.ownerUuidUrl, 100, null, param);
        if (result.getSuccess()) {
            StringMsg msg = new StringMsg();
            ResponseParser.parseJsonInto(msg, result.getMessage());
            if (msg.isSuccess()) {
                return msg.getData();
            } else {
                if (!TextUtils.isEmpty(msg.getMsg()))
                    throw new BusinessException(2, msg.getMsg());
                else
                    throw new BusinessException(2, "获取运单号失败");
            }
        } else {
            throw new BusinessException(2, "网络异常");
        }
    }

    /**
     * 分页获取旺载运单
     */
    private List<CargoBillInfo> fetchCargoBillPage(int offset) throws BusinessException {
        // Shared by both cargo bill methods, which control the offset. The page size comes from
        // the same pageSize field as own waybills. A null or empty result comes back as null, and
        // every error, whether from the server or the transport, is thrown as code 2.
        Map<String, String> param = new HashMap<>();
        param.put("skipcount", offset + "");
        param.put("status", "1");
        param.put("app_stoken", InputUtils.getDeviceId());
        param.put("pagesize", pageSize + "");
        param.put("datasource", InsuranceConstants.selectedProduct);
        param.put("callback", InsuranceConstants.jsonpFormat);
        param.put("addedservice", "5");
        ResponseResult result = HttpClient.getInstance().get(UrlConfig.dispatchOrderListUrl,
                100, null, param);
        if (result.getSuccess()) {
            CargoBillInfoMsg itemList = new CargoBillInfoMsg();
            ResponseParser.parseJsonInto(itemList, result.getMessage());
            if (itemList.isSuccess()) {
                List<CargoBillInfo> cargoBillInfos = itemList.getData();
                if (cargoBillInfos != null && cargoBillInfos.size() > 0)
                    return cargoBillInfos;
                else
                    return null;
            } else {
                if (!TextUtils.isEmpty(itemList.getMsg()))
                    throw new BusinessException(2, itemList.getMsg());
                else
                    throw new BusinessException(2, "获取旺载运单失败");
            }
        } else {
            throw new BusinessException(2, "网络异常");
        }
    }

    /**
     * The follow-car methods from here on make no request in this class. Each forwards to
     * ConfigManager's current config object and returns its result unchanged, with any
     * BusinessException it throws passing through.
     */
    @Override
    public List<FollowCarPerson> fetchFollowCarPersons() throws BusinessException {
        return ConfigManager.getInstance().getConfig().getFollowCarPersons();
    }

    @Override
    public FollowCarProductInfo fetchFollowCarProduct() throws BusinessException {
        return ConfigManager.getInstance().getConfig().getProductInfo();
    }

    @Override
    public List<FollowCarListInfo> fetchFollowCarList(int pageNumber) throws BusinessException {
        return ConfigManager.getInstance().getConfig().getFollowCarList(pageNumber);
    }

    @Override
    public BaseMsg submitFollowCarInsure(FollowCarInsureInfo info) throws BusinessException {
        return ConfigManager.getInstance().getConfig().submitInsurance(info);
    }

    @Override
    public BaseMsg payFollowCarOrder(String followInsuranceId, String tradePassword) throws BusinessException {
        return ConfigManager.getInstance().getConfig().payOrder(followInsuranceId,tradePassword);
    }

    @Override
    public BaseMsg fetchFollowCarOrderStatus(String followInsuranceId) throws BusinessException {
        return ConfigManager.getInstance().getConfig().queryOrderStatus(followInsuranceId);
    }

    @Override
    public FollowCarInsureInfo fetchFollowCarOrderDetail(String followInsuranceId) throws BusinessException {
        return ConfigManager.getInstance().getConfig().queryInsureInfo(followInsuranceId);
    }

    @Override
    public BaseMsg cancelFollowCarOrder(String followInsuranceId) throws BusinessException {
        // Cancelling forwards to the config's queryOrderResult with the order id and returns what
        // that call returns.
        return ConfigManager.getInstance().getConfig().queryOrderResult(followInsuranceId);
    }

    @Override
    public BaseMsg withdrawFollowCarOrder(String followInsuranceId) throws BusinessException {
        // Withdrawing forwards to the config's queryOrderDocument with the order id and returns
        // what that call returns.
        return ConfigManager.getInstance().getConfig().queryOrderDocument(followInsuranceId);
    }

    @Override
    public List<AdInfo> fetchAdList() throws BusinessException {
        return ConfigManager.getInstance().getConfig().getAdList();
    }

    @Override
    public BaseMsg fetchFollowCarInsuranceStatus() throws BusinessException {
        // Takes no order id. It returns the config's getLatestStatus result as the follow-car
        // insurance status.
        return ConfigManager.getInstance().getConfig().getLatestStatus();
    }
}
