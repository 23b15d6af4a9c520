/*
 * Implements the square module's network calls: each request method builds a parameter map, sends
 * one GET or POST through the shared HttpClient, and turns the reply into a return value or a
 * BusinessException. Most maps start from buildBaseParams, which holds only the session token, and
 * many then add datasource from PublishUtils. Apart from checkSensitiveWord, which checks count,
 * each reply is checked the same way: a transport failure throws a fixed network message; a
 * BaseResult with result true yields data, the whole body, msg, a field of data or true; otherwise
 * the server's msg, or a per-method fallback text, is thrown. No state is kept between calls;
 * token and server URL are read fresh each time.
 */
package com.bradeno.square.api;

import org.json.JSONObject;
import android.content.Context;
import android.text.TextUtils;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.square.url.ApiUrls;
import com.bradeno.square.entity.BaseResult;
import com.bradeno.square.entity.Location;
import com.bradeno.square.config.SquareConstants;
import com.bradeno.square.publish.PublishUtils;
import bradeno.com.database.CacheManager;

import java.util.HashMap;
import java.util.Map;

public class SquareApiImpl implements ApiService {

    @Override
    public void init(Context context) {
        // The operator id scopes the cache tables; when it is null or empty, init returns without
        // creating anything, so tables exist only after a call made while an operator id is
        // present.
        String operatorId = AppSessionUtils.getOperatorId();
        if (!TextUtils.isEmpty(operatorId)) {
            CacheManager.getInstance().createTables(operatorId, new String[]{SquareConstants.dbTable});
        }
    }

    /**
     * Returns the data field of the CHECK_DYNAMIC_EXIST response for the given dynamicsid.
     */
    @Override
    public String checkDynamicExists(String id) throws BusinessException {
        // Sends only the token and dynamicsid, with no datasource, unlike the delete and detail
        // calls.
        Map<String, String> params = buildBaseParams();
        params.put("dynamicsid", id);
        // The 100 and null arguments are passed the same way in every HttpClient call in this
        // class.
        ResponseResult result = HttpClient.getInstance().get(ApiUrls.CHECK_DYNAMIC_EXIST, 100, null, params);
        // getSuccess covers the transport only; a reachable server that rejects the request is
        // handled by the BaseResult branches below, which prefer the server's msg over the fixed
        // fallback text.
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                return r.getData();
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "检查评论是否删除失败");
            }
        }
    }

    /**
     * Sends datasource and usenewinterface=1, and returns the raw data field of TOPIC_LIST.
     */
    @Override
    public String getTopicList() throws BusinessException {
        Map<String, String> params = buildBaseParams();
        params.put("datasource", PublishUtils.getServerUrl());
        params.put("usenewinterface", "1");
        ResponseResult result = HttpClient.getInstance().get(ApiUrls.TOPIC_LIST, 100, null, params);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                return r.getData();
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "查询话题失败");
            }
        }
    }

    @Override
    public boolean deleteDynamic(String id) throws BusinessException {
        Map<String, String> params = buildBaseParams();
        params.put("datasource", PublishUtils.getServerUrl());
        params.put("dynamicsid", id);
        ResponseResult result = HttpClient.getInstance().post(ApiUrls.DELETE_DYNAMIC, 100, null, null, params, false);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            // Only the result flag is checked and data is ignored; no path returns false, so a
            // normal return always means the server accepted the delete.
            if (r.getResult()) {
                return true;
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "删除动态失败");
            }
        }
    }

    @Override
    public boolean deleteComment(String id) throws BusinessException {
        Map<String, String> params = buildBaseParams();
        params.put("datasource", PublishUtils.getServerUrl());
        params.put("discussid", id);
        // Same shape as deleteDynamic, but keyed by discussid and sent to DELETE_COMMENT.
        ResponseResult result = HttpClient.getInstance().post(ApiUrls.DELETE_COMMENT, 100, null, null, params, false);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                return true;
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "删除评论失败");
            }
        }
    }

    /**
     * Sends a GET to DYNAMIC_DETAIL keyed by dynamicsid, and returns the data field.
     */
    @Override
    public String getPostDetail(String id) throws BusinessException {
        Map<String, String> params = buildBaseParams();
        params.put("datasource", PublishUtils.getServerUrl());
        params.put("dynamicsid", id);
        ResponseResult result = HttpClient.getInstance().get(ApiUrls.DYNAMIC_DETAIL, 100, null, params);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                return r.getData();
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "获取帖子详情失败");
            }
        }
    }

    @Override
    public boolean setPraise(String id, String type, boolean praise) throws BusinessException {
        Map<String, String> params = buildBaseParams();
        params.put("datasource", PublishUtils.getServerUrl());
        params.put("sourceid", id);
        params.put("sourcetype", type);
        // praise=true sends ispraise "1", false sends "0"; like the delete calls, the method
        // returns true or throws.
        params.put("ispraise", praise ? "1" : "0");
        ResponseResult result = HttpClient.getInstance().post(ApiUrls.PRAISE, 100, null, null, params, false);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                return true;
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "点赞失败");
            }
        }
    }

    @Override
    public boolean checkSensitiveWord(String text) throws BusinessException {
        // Starts from an empty map instead of buildBaseParams, so no session token is sent; only
        // the text goes out as "string".
        Map<String, String> params = new HashMap<>();
        params.put("string", text);
        ResponseResult result = HttpClient.getInstance().post(ApiUrls.SENSITIVE_CHECK, 100, null, null, params, false);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            // Success is judged by count, not the result flag: only a count of exactly "0" returns
            // true, and "0".equals keeps a null count from throwing. Any other count, e.g. "2",
            // falls to the msg or fallback exception, so the method never returns false.
            if ("0".equals(r.getCount())) {
                return true;
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "检查敏感词失败");
            }
        }
    }

    @Override
    public boolean addComment(String type, String id, String beDiscussId, String content) throws BusinessException {
        // Longitude and latitude come from the location loaded through
        // PublishUtils.loadSavedLocation at call time and are sent as its getters return them.
        Location location = PublishUtils.loadSavedLocation();
        Map<String, String> params = buildBaseParams();
        params.put("datasource", PublishUtils.getServerUrl());
        params.put("discusstype", type);
        params.put("sourceid", id);
        params.put("bediscussid", beDiscussId);
        params.put("content", content);
        params.put("longitude", location.getLongitude());
        params.put("latitude", location.getLatitude());
        ResponseResult result = HttpClient.getInstance().post(ApiUrls.ADD_COMMENT, 100, null, null, params, false);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                return true;
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "评论失败");
            }
        }
    }

    @Override
    public boolean updateCircleMessages(String ids) throws BusinessException {
        Map<String, String> params = buildBaseParams();
        params.put("datasource", PublishUtils.getServerUrl());
        // ids goes out as a single messageids value; no splitting or joining happens here.
        params.put("messageids", ids);
        ResponseResult result = HttpClient.getInstance().post(ApiUrls.UPDATE_MESSAGES, 100, null, null, params, false);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                return true;
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "更新圈内消息失败");
            }
        }
    }

    @Override
    public String getShareAdDetail(String id) throws BusinessException {
        Map<String, String> params = buildBaseParams();
        // app_stoken is put again with a fresh getToken read; the entry buildBaseParams stored is
        // replaced, and the value differs only if the token changed between the two reads.
        params.put("app_stoken", AppSessionUtils.getToken());
        params.put("contactrichmediaid", id);
        ResponseResult result = HttpClient.getInstance().get(ApiUrls.SHARE_AD_DETAIL, 100, null, params);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                return r.getData();
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "获取货运圈广告分享详情失败");
            }
        }
    }

    @Override
    public String recordShare(String id, String channel) throws BusinessException {
        Map<String, String> params = buildBaseParams();
        // datasource here is the freightTable constant rather than the server URL used by the
        // comment and delete calls, and type and contenttable are both fixed to "4".
        params.put("platform", channel);
        params.put("datasource", SquareConstants.freightTable);
        params.put("contentid", id);
        params.put("type", "4");
        params.put("contenttable", "4");
        ResponseResult result = HttpClient.getInstance().post(ApiUrls.RECORD_SHARE, 100, null, null, params, false);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                return r.getData();
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "设置分享记录失败");
            }
        }
    }

    @Override
    public String recordAdClick(String id) throws BusinessException {
        Map<String, String> params = buildBaseParams();
        params.put("contentid", id);
        // Like recordShare, datasource is the freightTable constant rather than the server URL.
        params.put("datasource", SquareConstants.freightTable);
        // inputdate is milliseconds since the epoch, written as a decimal string.
        params.put("inputdate", String.valueOf(System.currentTimeMillis()));
        // contenttable is "2" here, compared with "4" in recordShare.
        params.put("contenttable", "2");
        ResponseResult result = HttpClient.getInstance().post(ApiUrls.RECORD_AD_CLICK, 100, null, null, params, false);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                return r.getData();
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "广告打点失败");
            }
        }
    }

    @Override
    public String updateMessageStatus(String messageId, String action) throws BusinessException {
        Map<String, String> params = buildBaseParams();
        params.put("action", action);
        // A null or empty messageId leaves messageid out of the request entirely, so only token
        // and action are sent.
        if (!TextUtils.isEmpty(messageId)) {
            params.put("messageid", messageId);
        }
        ResponseResult result = HttpClient.getInstance().post(ApiUrls.UPDATE_MESSAGE_STATUS, 100, null, null, params, false);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                // On success this returns the server's msg text, not data, unlike the other
                // String-returning methods.
                return r.getMsg();
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "删除动态失败");
            }
        }
    }

    @Override
    public String getNoticeContent(String topicId, String channelsId) throws BusinessException {
        Map<String, String> params = buildBaseParams();
        params.put("topicid", topicId);
        params.put("channelsid", channelsId);
        ResponseResult result = HttpClient.getInstance().get(ApiUrls.NOTICE, 100, null, params);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                // Returns the entire response body, envelope included, instead of r.getData();
                // callers must parse result, msg and data themselves.
                return result.getMessage();
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "获取公告失败");
            }
        }
    }

    @Override
    public String getMessageList(String skipCount, int max) throws BusinessException {
        Map<String, String> params = buildBaseParams();
        params.put("datasource", PublishUtils.getServerUrl());
        // querymode "1", usenewinterface "1" and autoupdateread "0" are fixed; only skipCount and
        // pageSize vary per call.
        params.put("querymode", "1");
        // skipCount is sent verbatim; no conversion happens here.
        params.put("skipCount", skipCount);
        params.put("pageSize", String.valueOf(max));
        params.put("usenewinterface", "1");
        params.put("autoupdateread", "0");
        ResponseResult result = HttpClient.getInstance().get(ApiUrls.MESSAGE_LIST, 100, null, params);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                return r.getData();
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "获取圈内消息列表失败");
            }
        }
    }

    /**
     * Returns the whole raw response body. skipCount is start as given, not multiplied by size as
     * in getShareList.
     */
    @Override
    public String getCommentList(String id, int start, int size, String relationId) throws BusinessException {
        Map<String, String> params = buildBaseParams();
        params.put("datasource", PublishUtils.getServerUrl());
        params.put("sourceid", id);
        params.put("pageSize", String.valueOf(size));
        params.put("skipCount", String.valueOf(start));
        // A null relationId is sent as the literal string "null", not left out.
        params.put("relationid", relationId == null ? "null" : relationId);
        ResponseResult result = HttpClient.getInstance().get(ApiUrls.COMMENT_LIST, 100, null, params);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                return result.getMessage();
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "获取评论列表失败");
            }
        }
    }

    @Override
    public String getShareList(int start, int size, int topicId, int category, String userId,
                                 String operatorId, String seq, int sign, String addTime) throws BusinessException {
        // Builds the map by hand with the token instead of calling buildBaseParams; the resulting
        // app_stoken entry is the same.
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", AppSessionUtils.getToken());
        params.put("datasource", PublishUtils.getServerUrl());
        params.put("querymode", String.valueOf(category));
        // start is a page index: skipCount is start*size in int arithmetic, e.g. start 2 and size
        // 20 sends 40; a product past Integer.MAX_VALUE wraps to a negative value.
        params.put("skipCount", String.valueOf(start * size));
        params.put("pageSize", String.valueOf(size));
        // category 2 sends only token, datasource, querymode, skipCount and pageSize and goes to
        // TRADE_AD_LIST; any other category adds the filter fields below and uses TRADE_LIST.
        if (category != 2) {
            // topicId 0 and a null userId, operatorId or seq are sent as empty strings rather than
            // left out; addTime is put as given, even when null.
            params.put("topicid", topicId == 0 ? "" : String.valueOf(topicId));
            params.put("partyid", userId == null ? "" : userId);
            params.put("operatorid", operatorId == null ? "" : operatorId);
            params.put("inputendtime", addTime);
            params.put("toplisttype", seq == null ? "" : seq);
            // addadvert is "1" only when sign is exactly 1; any other value, such as 0 or 2, sends
            // "0".
            params.put("addadvert", sign == 1 ? "1" : "0");
            params.put("nodadian", "1");
        }
        String url;
        if (category == 2) {
            url = ApiUrls.TRADE_AD_LIST;
        } else {
            url = ApiUrls.TRADE_LIST;
        }
        ResponseResult result = HttpClient.getInstance().get(url, 100, null, params);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                return r.getData();
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "获取货运圈列表失败");
            }
        }
    }

    @Override
    public String getChannelId(String city) throws BusinessException {
        Map<String, String> params = buildBaseParams();
        params.put("city", city);
        ResponseResult result = HttpClient.getInstance().get(ApiUrls.CHANNELS_BY_CITY, 100, null, params);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                // The data field is parsed as a JSON object and only its channelsid entry is
                // returned; other entries in data are dropped.
                JSONObject dataMap = JsonUtil.parse(r.getData());
                return JsonUtil.getString(dataMap, "channelsid");
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "获取渠道id失败");
            }
        }
    }

    @Override
    public String getNearbyPosts(int start, String id, int size, int topicId, String inputEndTime) throws BusinessException {
        // As in getShareList, the token is put by hand and skipCount is start*size, e.g. start 0
        // and size 10 sends 0.
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", AppSessionUtils.getToken());
        params.put("datasource", PublishUtils.getServerUrl());
        params.put("channelsid", id);
        params.put("skipCount", String.valueOf(start * size));
        params.put("pageSize", String.valueOf(size));
        // topicId is always sent, so 0 goes out as "0", whereas getShareList turns 0 into an empty
        // string.
        params.put("topicid", String.valueOf(topicId));
        params.put("inputendtime", inputEndTime);
        ResponseResult result = HttpClient.getInstance().get(ApiUrls.NEARBY_POSTS, 100, null, params);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            if (r.getResult()) {
                return r.getData();
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "获取附近人帖子失败");
            }
        }
    }

    /**
     * 构建基本参数
     *
     * @return Map
     */
    public Map<String, String> buildBaseParams() {
        // A new map on every call, so each request method adds its own keys without affecting
        // other requests; the token is read at call time, so a changed token is picked up by the
        // next request.
        Map<String, String> mapValues = new HashMap<>();
        mapValues.put("app_stoken", AppSessionUtils.getToken());
        return mapValues;
    }

    @Override
    public boolean reportDynamic(String sourceId, String text) throws BusinessException {
        // Same entries as buildBaseParams plus datasource, written out by hand.
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", AppSessionUtils.getToken());
        params.put("datasource", PublishUtils.getServerUrl());
        params.put("dynamicsid", sourceId);
        params.put("informreason", text);
        ResponseResult result = HttpClient.getInstance().post(ApiUrls.REPORT_DYNAMIC, 100, null, null, params, false);
        if (!result.getSuccess()) {
            throw new BusinessException(2, "网络异常");
        } else {
            BaseResult r = new BaseResult(result.getMessage());
            // Returns true or throws; the server's data field is not read.
            if (r.getResult()) {
                return true;
            } else if (!TextUtils.isEmpty(r.getMsg())) {
                throw new BusinessException(2, r.getMsg());
            } else {
                throw new BusinessException(2, "举报失败");
            }
        }
    }
}
