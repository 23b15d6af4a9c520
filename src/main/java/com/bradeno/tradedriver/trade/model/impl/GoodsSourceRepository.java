/*
 * Singleton repository that implements GoodsService by turning each call into an HTTP GET through
 * HttpClient, parsing the JSON reply with JsonParser into a message object, and then either
 * returning that object or its data, or throwing BusinessException. The goods page queries and
 * attention line calls read their route fields from one shared filter GoodsInfo, which the
 * setFilter methods change in place beforehand, so the filter must be filled before such a query
 * runs. Page results are stored by id in goodsById and given called and color flags from
 * CacheManager, keyed by the current party id from PartyPrefs. A few methods touch only that local
 * cache and make no request.
 */
package com.bradeno.tradedriver.trade.model.impl;

import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.base.webapp.ErrorMessages;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.util.JsonParser;
import com.bradeno.tradedriver.trade.model.entity.AttenionLineMsg;
import com.bradeno.tradedriver.trade.model.entity.BooleanMsg;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.model.entity.FirstPageGoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfoMsg;
import com.bradeno.tradedriver.trade.model.entity.PartyDetail;
import com.bradeno.tradedriver.trade.model.entity.PartyDetailMsg;
import com.bradeno.tradedriver.trade.model.entity.PartyInfo;
import com.bradeno.tradedriver.trade.model.entity.PartyInfoMsg;
import com.bradeno.tradedriver.trade.model.entity.RelationshipBean;
import com.bradeno.tradedriver.trade.model.entity.RelationshipBeanMsg;
import com.bradeno.tradedriver.trade.model.entity.ReportGoodInfo;
import com.bradeno.tradedriver.trade.model.service.GoodsService;

import java.util.HashMap;
import java.util.Map;

import bradeno.com.database.CacheManager;

/**
 * Network methods share one failure pattern: a failed response with error code -1 throws code 1011
 * with ErrorMessages.errorMessage(1002), any other failed response throws 1011 with
 * errorMessage(1001), and a parsed reply whose success flag is false throws 1011 with the server's
 * msg. getGoodsDetail is the one exception, since it maps reply codes itself.
 */
public class GoodsSourceRepository implements GoodsService {

    /**
     * Holds the last GoodsInfo seen for each goods source id in a page from getGoodsPage or
     * getGoodsPageByType; a later page containing the same id replaces the earlier entry.
     */
    private Map<String, GoodsInfo> goodsById = new HashMap<>();

    /**
     * Shared search filter. setFilterFrom, setFilterTo, setFilterToAddresses and setFilterCar
     * change this one object in place and return it, so every caller sees the same instance. Its province fields
     * must be non-null before any query reads them, because replace is called on them directly.
     */
    private GoodsInfo filter = new GoodsInfo();

    /**
     * Set to true by setFilterFrom, setFilterTo, setFilterToAddresses and setFilterCar; setFilter,
     * which swaps the whole object, leaves it as it is.
     */
    private boolean filterChanged = false;

    /**
     * Private so the only instance is the one InstanceHolder creates.
     */
    private GoodsSourceRepository() {
    }

    /**
     * Returns the holder's static field; the JVM initializes InstanceHolder on this first access,
     * so the repository is built lazily and only once without explicit locking.
     */
    public static GoodsSourceRepository getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Fetches one page of goods sources from ApiUrls.goodsSource with skipcount set to skipCount.
     * Route fields come from the shared filter, but car length and structure come from the
     * arguments rather than the filter, and way is sent empty. Each returned item is stored in
     * goodsById and its called and color flags are overwritten from CacheManager for the current
     * party.
     */
    @Override
    public FirstPageGoodsInfo getGoodsPage(int skipCount, DeviceInfo deviceInfo, String carlength, String carstruct) throws BusinessException {
        // Built fresh for each call; the common params are merged last with putAll, so a common
        // key with the same name as one set above would overwrite it.
        Map<String, String> params = new HashMap<String, String>();
        // the server expects province names without the province/city suffix
        params.put("fromprovince", filter.getFromprovince().replace("省", "").replace("市", ""));
        params.put("fromcity", filter.getFromcity());
        params.put("fromregion", filter.getFromregion());
        params.put("toprovince", filter.getToprovince().replace("省", "").replace("市", ""));
        params.put("tocity", filter.getTocity());
        params.put("toregion", filter.getToregion());
        params.put("pagesize", "10");
        // Appending "" turns the int into its decimal string, e.g. 20 becomes "20".
        params.put("skipcount", skipCount + "");
        params.put("carlength", carlength);
        params.put("carstruct", carstruct);
        params.put("way", "");
        params.put("keyword", "");
        // TextUtils.isEmpty is true for null as well as zero length, so these three device fields
        // are always sent as a string, never null.
        String imei = deviceInfo.getImei();
        params.put("imei", TextUtils.isEmpty(imei) ? "" : imei);
        String version = deviceInfo.getVersion();
        params.put("version", TextUtils.isEmpty(version) ? "" : version);
        String channel = deviceInfo.getChannel();
        params.put("channel", TextUtils.isEmpty(channel) ? "" : channel);
        params.put("model", AppUtil.getDeviceModel());
        params.put("serialNumber", AppUtil.getSerialNumber());
        params.put("toaddresses", filter.getToaddresses());
        // geopointr and iversion are fixed values on every request here; getGoodsPageByType sends
        // the same iversion but no geopointr.
        params.put("geopointr", "50");
        params.put("iversion", "20170310");
        params.putAll(RequestParams.getCommonParamsWithSource());
        // The call returns its result synchronously, so the method waits for the reply before
        // parsing.
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.goodsSource, 0, null, params);
        FirstPageGoodsInfo firstPageGoodsInfo = new FirstPageGoodsInfo();
        // getSuccess is checked first and only then is the body parsed; the parsed object has its
        // own isSuccess flag, so a reply can pass this check and still throw below.
        if (responseResult.getSuccess()) {
            JsonParser.parse(firstPageGoodsInfo, responseResult.getMessage());
            if (!firstPageGoodsInfo.isSuccess()) {
                throw new BusinessException(1011, firstPageGoodsInfo.getMsg());
            }
            // A successful reply without a data list returns the FirstPageGoodsInfo as parsed,
            // without touching goodsById or the cache.
            if (firstPageGoodsInfo.getData() != null) {
                // restore the locally stored called and color state of each goods source
                for (GoodsInfo mGoodsInfo : firstPageGoodsInfo.getData()) {
                    // Stored before the flags are set, but it is the same object, so the map entry
                    // ends up carrying the flags too.
                    goodsById.put(mGoodsInfo.getGoodssourceid(), mGoodsInfo);
                    // Both lookups call PartyPrefs.getPartyId() at this point, so the flags belong
                    // to whichever party is current when the page loads.
                    boolean cached = CacheManager.getInstance().isGoodsCalled(PartyPrefs.getPartyId(), mGoodsInfo.getGoodssourceid());
                    boolean isColorChanged = CacheManager.getInstance().isGoodsColorChanged(PartyPrefs.getPartyId(), mGoodsInfo.getGoodssourceid());
                    mGoodsInfo.setCalled(cached);
                    mGoodsInfo.setColorChanged(isColorChanged);
                }
            }
        } else {
            // Error code -1 selects message 1002; every other failure falls through to message
            // 1001. Both are thrown with code 1011.
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
        return firstPageGoodsInfo;
    }

    /**
     * Fetches one goods source by goodssourceid plus onlycode and returns the parsed data object
     * directly. Unlike the page queries it does not read the filter, store the result in goodsById
     * or apply cached flags.
     */
    @Override
    public GoodsInfo getGoodsDetail(String id, String onlycode) throws BusinessException {
        HashMap<String, String> params = new HashMap<>();
        params.put("goodssourceid", id);
        params.put("onlycode", onlycode);
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.goodsSourceDetail, 0, null, params);
        GoodsInfoMsg goodsInfoMsg = new GoodsInfoMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(goodsInfoMsg, responseResult.getMessage());
            if (goodsInfoMsg.isSuccess()) {
                return goodsInfoMsg.getData();
            } else {
                // A failed reply is split by its string code: empty or null gives code 2 with a
                // fixed message, "801" and "802" keep their numbers with the server msg, anything
                // else becomes code 2 with the server msg. Example: code "802" throws
                // BusinessException(802, msg); code "500" throws BusinessException(2, msg).
                String code = goodsInfoMsg.getCode();
                if (TextUtils.isEmpty(code)) {
                    throw new BusinessException(2, "网络异常");
                } else if ("801".equals(code)) {
                    throw new BusinessException(801, goodsInfoMsg.getMsg());
                } else if ("802".equals(code)) {
                    throw new BusinessException(802, goodsInfoMsg.getMsg());
                } else {
                    throw new BusinessException(2, goodsInfoMsg.getMsg());
                }
            }
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * Lists goods sources for frompartyid; skipcount is passed through as the caller's string and
     * no pagesize is sent. Items are neither stored in goodsById nor given cached flags, unlike
     * getGoodsPage.
     */
    @Override
    public FirstPageGoodsInfo getGoodsByParty(String frompartyid, String skipcount) throws BusinessException {
        HashMap<String, String> params = new HashMap<>();
        params.put("frompartyid", frompartyid);
        params.put("skipcount", skipcount);
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.goodsSourceListByPartyId, 0, null, params);
        FirstPageGoodsInfo firstPageGoodsInfo = new FirstPageGoodsInfo();
        if (responseResult.getSuccess()) {
            JsonParser.parse(firstPageGoodsInfo, responseResult.getMessage());
            if (!firstPageGoodsInfo.isSuccess()) {
                throw new BusinessException(1011, firstPageGoodsInfo.getMsg());
            }
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
        return firstPageGoodsInfo;
    }

    /**
     * Returns the data of the parsed PartyDetailMsg for frompartyid; a false success flag throws
     * 1011 with the server msg.
     */
    @Override
    public PartyDetail getPartyDetail(String frompartyid) throws BusinessException {
        HashMap<String, String> params = new HashMap<>();
        params.put("frompartyid", frompartyid);
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.goodsSourceOwnerInfo, 0, null, params);
        PartyDetailMsg partyDetailMsg = new PartyDetailMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(partyDetailMsg, responseResult.getMessage());
            if (partyDetailMsg.isSuccess()) {
                return partyDetailMsg.getData();
            } else {
                throw new BusinessException(1011, partyDetailMsg.getMsg());
            }
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    @Override
    public PartyInfo getPartyInfo(String partyid, String operatorid) throws BusinessException {
        HashMap<String, String> params = new HashMap<>();
        // partyid wins when both are given; operatorid is sent only if partyid is null or empty.
        // If both are empty, the request carries only the common params.
        if (!TextUtils.isEmpty(partyid)) {
            params.put("partyid", partyid);
        } else if (!TextUtils.isEmpty(operatorid)) {
            params.put("operatorid", operatorid);
        }
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.ownerInfo, 0, null, params);
        PartyInfoMsg partyInfoMsg = new PartyInfoMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(partyInfoMsg, responseResult.getMessage());
            if (partyInfoMsg.isSuccess()) {
                return partyInfoMsg.getData();
            } else {
                throw new BusinessException(1011, partyInfoMsg.getMsg());
            }
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * Sends the three focus fields as given and returns the relationship data from the reply;
     * cancelFocus and addRemark take a relationshipid instead.
     */
    @Override
    public RelationshipBean insertFocus(String topartyid, String tooperatorid, String focussource) throws BusinessException {
        HashMap<String, String> params = new HashMap<>();
        params.put("topartyid", topartyid);
        params.put("tooperatorid", tooperatorid);
        params.put("focussource", focussource);
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.insertFocus, 0, null, params);
        RelationshipBeanMsg relationshipBeanMsg = new RelationshipBeanMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(relationshipBeanMsg, responseResult.getMessage());
            if (relationshipBeanMsg.isSuccess()) {
                return relationshipBeanMsg.getData();
            } else {
                throw new BusinessException(1011, relationshipBeanMsg.getMsg());
            }
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * No return value: success is shown only by returning without an exception, and only the
     * parsed BaseMsg success flag is checked.
     */
    @Override
    public void cancelFocus(String relationshipid) throws BusinessException {
        HashMap<String, String> params = new HashMap<>();
        params.put("relationshipid", relationshipid);
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.cancelFocus, 0, null, params);
        BaseMsg baseMsg = new BaseMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(baseMsg, responseResult.getMessage());
            if (!baseMsg.isSuccess()) {
                throw new BusinessException(1011, baseMsg.getMsg());
            }
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * Sends remark for a relationshipid; as with cancelFocus, a caller learns of failure only
     * through BusinessException.
     */
    @Override
    public void addRemark(String relationshipid, String remark) throws BusinessException {
        HashMap<String, String> params = new HashMap<>();
        params.put("relationshipid", relationshipid);
        params.put("remark", remark);
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.addRemark, 0, null, params);
        BaseMsg baseMsg = new BaseMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(baseMsg, responseResult.getMessage());
            if (!baseMsg.isSuccess()) {
                throw new BusinessException(1011, baseMsg.getMsg());
            }
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    @Override
    public GoodsInfo setFilterCar(String carlength, String carstruct) {
        // The literal 不限 for either value is replaced by an empty string before storing, so the
        // filter holds "" for that choice and getGoodsPageByType sends it as an empty param. Any
        // other value, null included, is stored unchanged.
        if ("不限".equals(carlength)) {
            carlength = "";
        }
        if ("不限".equals(carstruct)) {
            carstruct = "";
        }
        filter.setCarlength(carlength);
        filter.setCarstruct(carstruct);
        filterChanged = true;
        return filter;
    }

    /**
     * Uses getCommonParams, not the WithSource variant the goods queries use. isAttentionLineAdded
     * and deleteAttentionLine do the same. The parsed message itself is returned rather than its
     * data.
     */
    @Override
    public AttenionLineMsg addAttentionLine() throws BusinessException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fromprovince", filter.getFromprovince().replace("省", "").replace("市", ""));
        params.put("fromcity", filter.getFromcity());
        params.put("fromregion", filter.getFromregion());
        params.put("toprovince", filter.getToprovince().replace("省", "").replace("市", ""));
        params.put("tocity", filter.getTocity());
        params.put("toregion", filter.getToregion());
        params.putAll(RequestParams.getCommonParams());
        // Only the six route fields plus the common params are sent; the car and address fields of
        // the filter play no part here.
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.addTradeAttentionLine, 0, null, params);
        AttenionLineMsg lineMsg = new AttenionLineMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(lineMsg, responseResult.getMessage());
            if (!lineMsg.isSuccess()) {
                throw new BusinessException(1011, lineMsg.getMsg());
            }

        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
        return lineMsg;
    }

    /**
     * Sends the same six route fields as addAttentionLine to a different endpoint; since both read
     * the shared filter, a call right after a setter checks the route just set.
     */
    @Override
    public AttenionLineMsg isAttentionLineAdded() throws BusinessException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fromprovince", filter.getFromprovince().replace("省", "").replace("市", ""));
        params.put("fromcity", filter.getFromcity());
        params.put("fromregion", filter.getFromregion());
        params.put("toprovince", filter.getToprovince().replace("省", "").replace("市", ""));
        params.put("tocity", filter.getTocity());
        params.put("toregion", filter.getToregion());
        params.putAll(RequestParams.getCommonParams());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.isTradeAttentionAdded, 0, null, params);
        AttenionLineMsg lineMsg = new AttenionLineMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(lineMsg, responseResult.getMessage());
            if (!lineMsg.isSuccess()) {
                throw new BusinessException(1011, lineMsg.getMsg());
            }
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
        return lineMsg;
    }


    /**
     * 移除关注路线
     *
     * @param tradeattentionlineid 关注路线id
     * @return 返回 移除结果
     * @throws BusinessException 业务异常
     */
    @Override
    public BaseMsg deleteAttentionLine(String tradeattentionlineid) throws BusinessException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tradeattentionlineid", tradeattentionlineid);
        params.putAll(RequestParams.getCommonParams());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.deleteTradeAttentionLine, 0, null, params);
        BaseMsg baseMsg = new BaseMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(baseMsg, responseResult.getMessage());
            if (!baseMsg.isSuccess()) {
                throw new BusinessException(1011, baseMsg.getMsg());
            }
            // The local cache entry is removed only after the parsed reply reports success; on any
            // failure the method throws before this line, so the cached line is kept.
            CacheManager.getInstance().deleteAttentionLine(tradeattentionlineid);
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
        return baseMsg;
    }

    /**
     * clearGoodsMarks, markGoodsRead, isGoodsOpen and markCalled touch only the local cache for the
     * current party id. They make no request and never throw BusinessException.
     */
    @Override
    public void clearGoodsMarks(String goodsSourceId) {
        CacheManager.getInstance().clearGoods(PartyPrefs.getPartyId(), goodsSourceId);
    }

    @Override
    public void markGoodsRead(String goodsSourceId) {
        CacheManager.getInstance().removeGoods(PartyPrefs.getPartyId(), goodsSourceId);
    }

    @Override
    public boolean isGoodsReported(String goodsSourceId) throws BusinessException {
        // Returns the boolean data of the reply for goodssourceid, with the current party id sent
        // as driverpartyid; a false success flag throws rather than returning false.
        HashMap<String, String> params = new HashMap<>();
        params.put("goodssourceid", goodsSourceId);
        params.put("driverpartyid", PartyPrefs.getPartyId());
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.goodsSourceReportById, 0, null, params);
        BooleanMsg baseMsg = new BooleanMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(baseMsg, responseResult.getMessage());
            if (!baseMsg.isSuccess()) {
                throw new BusinessException(1011, baseMsg.getMsg());
            }
            return baseMsg.isData();
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    @Override
    public BooleanMsg reportGood(ReportGoodInfo data) throws BusinessException {
        // Maps ReportGoodInfo onto request keys: getMyPhone goes to drivermoblienumber and
        // getDialedPhone to ownermoblienumber, with the key names used as written.
        HashMap<String, String> params = new HashMap<>();
        params.put("goodssourceid", data.getGoodssourceid());
        params.put("drivermoblienumber", data.getMyPhone());
        params.put("reason", data.getReason());
        params.put("ownermoblienumber", data.getDialedPhone());
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.insertGoodsSourceReport, 0, null, params);
        BooleanMsg baseMsg = new BooleanMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(baseMsg, responseResult.getMessage());
            if (!baseMsg.isSuccess()) {
                throw new BusinessException(1011, baseMsg.getMsg());
            }
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
        // The whole BooleanMsg is returned, unlike isGoodsReported, which returns only its data.
        return baseMsg;
    }

    @Override
    public boolean isGoodsOpen(String goodsSourceId) {
        return CacheManager.getInstance().isGoodsOpen(PartyPrefs.getPartyId(), goodsSourceId);
    }

    @Override
    public boolean markCalled(String goodsSourceId) {
        return CacheManager.getInstance().isGoodsValid(PartyPrefs.getPartyId(), goodsSourceId);
    }

    /**
     * setFilterFrom sets the origin, setFilterTo the destination and setFilterToAddresses the
     * destination addresses of the shared filter. Each marks the filter as changed and returns that same
     * instance.
     */
    @Override
    public GoodsInfo setFilterFrom(String fromprovince, String fromcity, String fromregion) {
        // Values are stored as given; the province suffix stripping happens only when a query
        // builds its params, so the filter keeps the full province text.
        filter.setFromprovince(fromprovince);
        filter.setFromcity(fromcity);
        filter.setFromregion(fromregion);
        filterChanged = true;
        return filter;
    }

    @Override
    public GoodsInfo setFilterTo(String toprovince, String tocity, String toregion) {
        filter.setToprovince(toprovince);
        filter.setTocity(tocity);
        filter.setToregion(toregion);
        filterChanged = true;
        return filter;
    }

    @Override
    public GoodsInfo setFilterToAddresses(String toaddresses) {
        // The string is sent unchanged as toaddresses by both page queries.
        filter.setToaddresses(toaddresses);
        filterChanged = true;
        return filter;
    }

    @Override
    public void setFilter(GoodsInfo filter) {
        // Replaces the reference, so GoodsInfo objects returned by earlier setter calls stop being
        // the shared filter and edits to them no longer reach queries; filterChanged keeps its
        // value.
        this.filter = filter;
    }

    /**
     * Sends the same request as getGoodsPage except that car length and structure are read from
     * the filter, way carries type, and geopointr is not sent. Example: after setFilterCar with 不限
     * as length, the carlength param here is the empty string.
     */
    @Override
    public FirstPageGoodsInfo getGoodsPageByType(String type, int skipCount, DeviceInfo deviceInfo) throws BusinessException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fromprovince", filter.getFromprovince().replace("省", "").replace("市", ""));
        params.put("fromcity", filter.getFromcity());
        params.put("fromregion", filter.getFromregion());
        params.put("toprovince", filter.getToprovince().replace("省", "").replace("市", ""));
        params.put("tocity", filter.getTocity());
        params.put("toregion", filter.getToregion());
        params.put("pagesize", "10");
        params.put("skipcount", skipCount + "");
        params.put("carlength", filter.getCarlength());
        params.put("carstruct", filter.getCarstruct());
        // type goes into way, where getGoodsPage always sends an empty string.
        params.put("way", type);
        params.put("keyword", "");
        String imei = deviceInfo.getImei();
        params.put("imei", TextUtils.isEmpty(imei) ? "" : imei);
        String version = deviceInfo.getVersion();
        params.put("version", TextUtils.isEmpty(version) ? "" : version);
        String channel = deviceInfo.getChannel();
        params.put("channel", TextUtils.isEmpty(channel) ? "" : channel);
        params.put("model", AppUtil.getDeviceModel());
        params.put("serialNumber", AppUtil.getSerialNumber());
        params.put("toaddresses", filter.getToaddresses());
        params.put("iversion", "20170310");
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.goodsSource, 0, null, params);
        FirstPageGoodsInfo firstPageGoodsInfo = new FirstPageGoodsInfo();
        if (responseResult.getSuccess()) {
            JsonParser.parse(firstPageGoodsInfo, responseResult.getMessage());
            if (!firstPageGoodsInfo.isSuccess()) {
                throw new BusinessException(1011, firstPageGoodsInfo.getMsg());
            }
            if (firstPageGoodsInfo.getData() != null) {
                // The same caching in goodsById and flag restore from CacheManager as in
                // getGoodsPage.
                for (GoodsInfo mGoodsInfo : firstPageGoodsInfo.getData()) {
                    goodsById.put(mGoodsInfo.getGoodssourceid(), mGoodsInfo);
                    boolean cached = CacheManager.getInstance().isGoodsCalled(PartyPrefs.getPartyId(), mGoodsInfo.getGoodssourceid());
                    boolean isColorChanged = CacheManager.getInstance().isGoodsColorChanged(PartyPrefs.getPartyId(), mGoodsInfo.getGoodssourceid());
                    mGoodsInfo.setCalled(cached);
                    mGoodsInfo.setColorChanged(isColorChanged);
                }
            }
        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
        return firstPageGoodsInfo;
    }


    /**
     * Holder idiom: instance is created when this nested class is first initialized, which happens
     * on the first getInstance call.
     */
    private static class InstanceHolder {
        private static GoodsSourceRepository instance = new GoodsSourceRepository();
    }
}
