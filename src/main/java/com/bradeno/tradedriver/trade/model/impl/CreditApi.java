/*
 * Answers driver account questions: certificate status, real name, avatar URL, credit score and
 * remaining free-call time. Certificate status comes from the businessPermission reply's data
 * object, which getToken caches under "permissionInfo". isCertified and getStatus read that cache,
 * and when it is empty they create a task whose doInBackground calls getToken. getBalance caches
 * the call count under "REMAIN_CALL_TIME" for getCount. Two rules judge certification; only the
 * newer one accepts a non-empty "yphsyxk" value as a fallback. Remote failures become
 * BusinessException 1011.
 */
package com.bradeno.tradedriver.trade.model.impl;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.base.webapp.ErrorMessages;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.util.JsonParser;
import com.bradeno.tradedriver.trade.model.entity.CreaditInfo;
import com.bradeno.tradedriver.trade.model.service.CreditService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class CreditApi implements CreditService{

    /**
     * Private so that CreditApiHolder's instance is the only one built.
     */
    private CreditApi(){

    }

    public static CreditApi getInstance(){
        return CreditApiHolder.instance;
    }

    private static class CreditApiHolder {
        private static CreditApi instance = new CreditApi();
    }

    /**
     * Reads the cached REMAIN_CALL_TIME text first. Only when AppUtil.toInt returns -1 for it does
     * it fetch over the network through getPhone, which delegates to getBalance and so also
     * refreshes the cache.
     */
    @Override public int getCount() throws BusinessException {
        String cached = SharedPrefs.getString("REMAIN_CALL_TIME","");
        int count = AppUtil.toInt(cached);
        if(count == -1){
            count = AppUtil.toInt(getPhone());
        }
        return count;
    }

    /**
     * Judges certification from the cached permission JSON, with isCertifiedNew when useNewRule is
     * true and isCertifiedLegacy otherwise. It returns false when parsing throws JSONException.
     */
    @Override public boolean isCertified(boolean useNewRule) {
        boolean flag = false;
        String info = SharedPrefs.getString("permissionInfo","");
        // An empty cache creates a refresh task bound to this instance to repopulate
        // "permissionInfo". This call does not wait for it and goes on with the empty text.
        if(TextUtils.isEmpty(info)){
            new PermissionRefreshTask(CreditApi.this);
        }
        JSONObject object;
        try {
            object = NBSJSONObjectInstrumentation.init(info);
            if(useNewRule){
                flag = isCertifiedNew(object);
            }else{
                flag = isCertifiedLegacy(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flag;
    }

    @Override
    public boolean hasPermission(String permissionJson) {
        JSONObject object = null;
        try {
            object = NBSJSONObjectInstrumentation.init(permissionJson);
            return isCertifiedNew(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The newer rule. The two dates decide how many certificates are needed. When registerdate
     * parses later than timeline, sfzrz, xszrz, jszrz and zstxrz must all equal "已认证"; otherwise
     * only the first three must. If the required set is incomplete, access still holds when
     * yphsyxk is non-empty.
     */
    private boolean isCertifiedNew(JSONObject object){
        boolean access=false;
        if(object == null){
            access = false;
        }else{
            String shenfenzheng = JsonUtil.getString(object,"sfzrz");
            String xingshizheng = JsonUtil.getString(object,"xszrz");
            String jiashizheng = JsonUtil.getString(object,"jszrz");
            String zhuanzhengtong = JsonUtil.getString(object,"zstxrz");
            String yunpinghuoxuke = JsonUtil.getString(object,"yphsyxk");
            String registerdateStr = JsonUtil.getString(object,"registerdate");
            String timelineStr = JsonUtil.getString(object,"timeline");
            // -1 marks a missing date. With no registerdate and a timeline present, oldTime -1 is
            // below newTime, so the three-certificate branch applies. With both missing, -1 > -1
            // is false, and the same branch applies.
            long oldTime = -1;
            long newTime = -1;
            if(!TextUtils.isEmpty(registerdateStr)){
                oldTime = TimeFormatter.parseTime(registerdateStr);
            }
            if(!TextUtils.isEmpty(timelineStr)){
                newTime = TimeFormatter.parseTime(timelineStr);
            }
            if(oldTime > newTime){
                if(TextUtils.isEmpty(shenfenzheng) || !shenfenzheng.equals("已认证") || TextUtils.isEmpty(xingshizheng) || !xingshizheng.equals("已认证")
                        || TextUtils.isEmpty(jiashizheng) || !jiashizheng.equals("已认证") || TextUtils.isEmpty(zhuanzhengtong)
                        || !zhuanzhengtong.equals("已认证")){
                    boolean res = TextUtils.isEmpty(yunpinghuoxuke);
                    access =  !res;
                }else{
                    access = true;
                }
            }else{
                if(TextUtils.isEmpty(shenfenzheng) || !shenfenzheng.equals("已认证") || TextUtils.isEmpty(xingshizheng) || !xingshizheng.equals("已认证")
                        || TextUtils.isEmpty(jiashizheng) || !jiashizheng.equals("已认证")){
                    boolean res = TextUtils.isEmpty(yunpinghuoxuke);
                    access =  !res;
                }else{
                    access = true;
                }
            }
        }
        return access;
    }

    /**
     * The legacy rule uses the same date comparison and certificate checks as isCertifiedNew, but
     * an incomplete set always means false, with no yphsyxk fallback.
     */
    private boolean isCertifiedLegacy(JSONObject object){
        if(object == null){
            return false;
        }
        String shenfenzheng = JsonUtil.getString(object,"sfzrz");
        String xingshizheng = JsonUtil.getString(object,"xszrz");
        String jiashizheng = JsonUtil.getString(object,"jszrz");
        String zhuanzhengtong = JsonUtil.getString(object,"zstxrz");
        String registerdateStr = JsonUtil.getString(object,"registerdate");
        String timelineStr = JsonUtil.getString(object,"timeline");
        long oldTime = -1;
        long newTime = -1;
        if(!TextUtils.isEmpty(registerdateStr)){
            oldTime = TimeFormatter.parseTime(registerdateStr);
        }
        if(!TextUtils.isEmpty(timelineStr)){
            newTime = TimeFormatter.parseTime(timelineStr);
        }
        if(oldTime > newTime){
            boolean access;
            if(TextUtils.isEmpty(shenfenzheng) || !shenfenzheng.equals("已认证") || TextUtils.isEmpty(xingshizheng) || !xingshizheng.equals("已认证")
                    || TextUtils.isEmpty(jiashizheng) || !jiashizheng.equals("已认证") || TextUtils.isEmpty(zhuanzhengtong)
                    || !zhuanzhengtong.equals("已认证")){
                access = false;
            }else{
                access = true;
            }
            return access;
        }else{
            if(TextUtils.isEmpty(shenfenzheng) || !shenfenzheng.equals("已认证") || TextUtils.isEmpty(xingshizheng) || !xingshizheng.equals("已认证")
                    || TextUtils.isEmpty(jiashizheng) || !jiashizheng.equals("已认证")){
                return false;
            }else{
                return true;
            }
        }
    }

    /**
     * Fetches business permissions for PartyPrefs.getPartyId. Once the BaseMsg check passes, the
     * raw body is parsed again to extract "data". That value is cached as "permissionInfo" and
     * returned as text: a JSONObject is converted through the NBS toString wrapper, anything else
     * through toString.
     */
    @Override public String getToken() throws BusinessException {
        Map<String, String> params = new HashMap<>();
        params.put("partyid", PartyPrefs.getPartyId());
        params.putAll(RequestParams.getCommonParams());
        ResponseResult res = HttpClient.getInstance().getJson(ApiUrls.businessPermission, 0, null, params);
        BaseMsg result = new BaseMsg();
        if (res.getSuccess()) {

            JsonParser.parse(result, res.getMessage());
            if (!result.isSuccess()) {
                throw new BusinessException(1011, result.getMsg());
            }
            try {
                JSONObject response = JsonUtil.parse(res.getMessage());
                Object jsonObject = JsonUtil.getJSONObject(response, "data");
                if(jsonObject != null){
                    SharedPrefs.putString("permissionInfo", !(jsonObject instanceof JSONObject) ? jsonObject.toString()
                            : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject));
                    return !(jsonObject instanceof JSONObject) ? jsonObject.toString()
                            : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject);
                }else {
                    // With no data field it returns null and keeps the previously cached value.
                    return null;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (-1 == res.getErrorCode()) {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
        } else {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
        return null;
    }

    /**
     * Always fetches live through getToken, which also refreshes the cache, then applies the
     * legacy rule. An empty reply or unparsable text gives false.
     */
    @Override public boolean isVerified() throws BusinessException {
        boolean access=false;
        String info = getToken();
        JSONObject object;
        if(!TextUtils.isEmpty(info)){
            try {
                object = NBSJSONObjectInstrumentation.init(info);
                access = isCertifiedLegacy(object);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return access;
    }

    /**
     * Returns the cached permission text unchanged. When that text is empty, it creates a load
     * task that calls getToken, yet this call still returns the empty string.
     */
    @Override public String getStatus() {
        String info = SharedPrefs.getString("permissionInfo", "");
        if(TextUtils.isEmpty(info)){
            new PermissionLoadTask(this);
        }
        return info;
    }

    /**
     * Returns getBalance's result, the remaining free-call time.
     */
    @Override public String getPhone() throws BusinessException {
        return getBalance();
    }

    /**
     * Queries partyRealName with the common parameters plus source, and returns data.name from a
     * successful reply.
     */
    @Override public String getName() throws BusinessException {
        String name = "";
        Map<String,String> headers = new HashMap<>();
        headers.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult result = HttpClient.getInstance().getJson(
                ApiUrls.partyRealName, 0, null, headers);
        BaseMsg msg = new BaseMsg();
        if (result.getSuccess()){
            JsonParser.parse(msg, result.getMessage());
            if(msg.isSuccess()){
                JSONObject json= JsonUtil.getJSONObject(JsonUtil.parse(result.getMessage()),"data");
                name = JsonUtil.getString(json,"name");
            }else {
                throw new BusinessException(1011,msg.getMsg());
            }
        }else if (-1 == result.getErrorCode()) {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
        } else {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
        return name;
    }

    /**
     * Queries the image stored under key name "真实头像" for the current party, and returns data.url
     * from a successful reply.
     */
    @Override public String getAccountId() throws BusinessException {
        String name = "";
        Map<String,String> headers = new HashMap<>();
        headers.put("partyid",PartyPrefs.getPartyId());
        headers.put("keyname","真实头像");
        headers.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult result = HttpClient.getInstance().getJson(
                ApiUrls.imageByPartyIdAndKeyName, 0, null, headers);
        BaseMsg msg = new BaseMsg();
        if (result.getSuccess()){
            JsonParser.parse(msg, result.getMessage());
            if(msg.isSuccess()){
                JSONObject json= JsonUtil.getJSONObject(JsonUtil.parse(result.getMessage()),"data");
                name = JsonUtil.getString(json,"url");
            }else {
                throw new BusinessException(1011,msg.getMsg());
            }
        }else if (-1 == result.getErrorCode()) {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
        } else {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
        return name;
    }

    /**
     * Fills a CreaditInfo with credittype, creditscore and creditlevel only when data exists and
     * isNull is false for all three keys; isNull is true for absent keys too. Otherwise it returns
     * an empty CreaditInfo, never null.
     */
    @Override
    public CreaditInfo getCreditInfo() throws BusinessException {
        ResponseResult res = HttpClient.getInstance().getJson(ApiUrls.creditScore, 0, null, RequestParams.getCommonParamsWithSource());
        BaseMsg result = new BaseMsg();
        if (res.getSuccess()) {
            JsonParser.parse(result, res.getMessage());
            if (!result.isSuccess()) {
                throw new BusinessException(1011, result.getMsg());
            }
            JSONObject object = JsonUtil.getJSONObject(JsonUtil.parse(res.getMessage()),"data");
            CreaditInfo cBean = null;
            if(object != null && !object.isNull("credittype")&& !object.isNull("creditscore")
                    && !object.isNull("creditlevel")){
                String credittype = JsonUtil.getString(object,"credittype");
                String creditscore = JsonUtil.getString(object,"creditscore");
                String creditlevel = JsonUtil.getString(object,"creditlevel");
                cBean = new CreaditInfo();
                cBean.setCreditlevel(creditlevel);
                cBean.setCreditscore(creditscore);
                cBean.setCredittype(credittype);
            }else{
                cBean = new CreaditInfo();
            }
            return cBean;
        } else if (-1 == res.getErrorCode()) {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
        } else {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    /**
     * balance stays "0" unless a successful reply carries remaintime.
     */
    @Override
    public String getBalance() throws BusinessException {
        String balance = "0";
        ResponseResult result = HttpClient.getInstance().getJson(
                ApiUrls.freeCall, 0, null, RequestParams.getCommonParamsWithSource());
        BaseMsg msg = new BaseMsg();
        if (result.getSuccess()){
            JsonParser.parse(msg,result.getMessage());
            if(msg.isSuccess()){
                JSONObject res = JsonUtil.parse(result.getMessage());
                // The result field must be "success" and data must be present; data is read as a
                // string and parsed a second time.
                if("success".equals(JsonUtil.getString(res,"result")) && !res.isNull("data")){
                    JSONObject data = JsonUtil.parse(JsonUtil.getString(res,"data"));
                    if(!data.isNull("remaintime")){
                        String remaintime = JsonUtil.getString(data,"remaintime");
                        // A non-null remaintime is returned and cached for getCount, while a null
                        // one caches "0". When the remaintime key is absent, the cache keeps its
                        // old value.
                        if(remaintime != null){
                            balance = remaintime;
                            SharedPrefs.putString("REMAIN_CALL_TIME",balance);
                        }else{
                            SharedPrefs.putString("REMAIN_CALL_TIME","0");
                        }
                    }else{
                        balance = "0";
                    }
                }else{
                    balance = "0";
                }
            }else{
                throw new BusinessException(1011,msg.getMsg());
            }
        }else{
            // Same mapping as elsewhere: error code -1 gives message 1002; every other transport
            // failure gives 1001.
            if (-1 == result.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            } else {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
            }
        }
        return balance;
    }
}
