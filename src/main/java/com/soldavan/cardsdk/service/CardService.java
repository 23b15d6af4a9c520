/*
 * Singleton client for the card-reader server. Each public method builds a JSON request, posts it
 * with SdkHttpClient to the CardReaderManager server URL plus a fixed path, and turns the reply
 * into a result code and message. Depending on the method, the result comes back as a
 * CallMethodResponse string, as a LinkedHashMap, or as a thrown MyException. The balance query,
 * card-load and order-submit calls encrypt through encryptRequest and usually decrypt through
 * decryptResponse, while the other calls send plain JSON. checkUpdate refreshes the shared static
 * server modulus, merchant id and pay key and pushes the modulus into Jni; several calls refuse to
 * run while that modulus is empty.
 */
package com.soldavan.cardsdk.service;

import android.text.TextUtils;

import com.soldavan.cardsdk.CardReaderManager;
import com.soldavan.cardsdk.Jni;
import com.soldavan.cardsdk.MyException;
import com.soldavan.cardsdk.SdkLogger;
import com.soldavan.cardsdk.StringUtil;
import com.soldavan.cardsdk.TagCrypto;
import com.soldavan.cardsdk.TechTagHolder;
import com.soldavan.cardsdk.api.CardLoadApi;
import com.soldavan.cardsdk.api.CardQueryApi;
import com.soldavan.cardsdk.api.OrderApi;
import com.soldavan.cardsdk.model.LoadParams;
import com.soldavan.cardsdk.net.SdkHttpClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.interfaces.RSAPrivateKey;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the query, load and order interfaces in one object. The private constructor and the
 * eager INSTANCE mean that every caller shares the same fields, including techDevice, merchantId
 * and payKey.
 */
public class CardService implements CardQueryApi, CardLoadApi, OrderApi {
    private SdkLogger logger = SdkLogger.getLogger(CardService.class);
    /**
     * Created eagerly when the class loads; getInstance returns this same object every time.
     */
    private static CardService INSTANCE = new CardService();

    RSAPrivateKey privateKey;

    /**
     * Overwritten with paymerno by a successful checkUpdate, or with an empty string if the reply
     * lacks that field. submitOrder and querySingleOrder hand it back as partner_id.
     */
    private String merchantId = "YOUR_MERCHANT_ID";
    /**
     * Overwritten with paykey by a successful checkUpdate and returned as signKey by submitOrder
     * and querySingleOrder; until checkUpdate succeeds, callers receive this initial value.
     */
    private String payKey = "YOUR_PAY_KEY";

    /**
     * Static, so it is shared by all callers. applyServerModulus and checkUpdate pass it to
     * Jni.setServModulus. queryOnlineBalance, cardLoadApply, cardLoadValidation, submitOrder,
     * notifyPayToRecharge and checkRechargeOrder refuse to proceed when it is null or empty. That
     * can happen only after checkUpdate stores a missing pubkey as an empty string.
     */
    private static String serverModulus = "cd090c9305b6eb8ea61c66da63e02bf5f42c182f926c518a40f7e5c188500894d8d578c1a45aae7361c73b8f102fe5cdeff2147850df7e50562f8e14743ce45b4b3fb3a3be5f54fca84092b1f71a026d21f850c86472e36811dd2e1e3549ab4d99d354df84dd3b7624c0d021f6a6ea254c0d307ce130e6279e5e6f266ae18935";

    // 业务加解密类型: 3 使用设备Tag证书, 其余使用默认证书
    private static final int CERT_DEFAULT = 0;
    /**
     * Every flag other than CERT_TECH_TAG, unknown values included, ends in the same Jni calls in
     * encryptRequest and decryptResponse. queryOnlineBalance uses CERT_DEFAULT, submitOrder uses
     * CERT_ALT and notifyPayToRecharge uses CERT_RECHARGE.
     */
    private static final int CERT_ALT = 1;
    private static final int CERT_RECHARGE = 2;
    /**
     * Used by cardLoadApply and cardLoadValidation. Only the tag branch of encryptRequest loads
     * techDevice, so decryptResponse with this flag works only after an encryptRequest with the
     * same flag has stored a non-null cipher.
     */
    private static final int CERT_TECH_TAG = 3;

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private CardService() {}

    /**
     * Hands the current modulus to the native layer without any network call, so the built-in or
     * last fetched value is registered even when checkUpdate has not run.
     */
    public void applyServerModulus(){
        Jni.setServModulus(serverModulus);
    }



    /**
     * Starts a request with reader number, user name and POS id from CardReaderManager. The reader
     * number is sent as stored, whereas the order methods pad it to 12 characters. A JSONException
     * is only printed, so the caller may receive a partly filled object.
     */
    private JSONObject buildBaseParams(int certFlag){
        JSONObject reqObj = new JSONObject();
        try {
            // 向请求参数心中添加基本商户信息
            String cardreaderno = CardReaderManager.getInstance().getCardReaderNo();
            String username = CardReaderManager.getInstance().getUserName();
            reqObj.put("cardreaderno", cardreaderno);
            reqObj.put("username", username);
            reqObj.put("posid", CardReaderManager.getInstance().getPosId());
        } catch (JSONException e){
            e.printStackTrace();
        }

        return reqObj;
    }

    public static CardService getInstance(){
        return INSTANCE;
    }

    /**
     * Posts plain JSON with version and os to ltkbusiness/appstart. On code 000000 it returns 0
     * with the whole reply as data. As a side effect it replaces serverModulus, merchantId and
     * payKey and registers the modulus with Jni again. Any other code gives 16 with "code:errmsg".
     * Transport, parse and other failures keep -1 and change only the message.
     */
    public String checkUpdate(int interfaceVer, int OsType){
        logger.info(">>> checkUpdate E:%d, %d", interfaceVer, OsType);

        String url = CardReaderManager.getInstance().getServerUrl();

        // The path is appended directly, so the configured server URL needs its trailing slash: a
        // base ending in "/api/" becomes "/api/ltkbusiness/appstart".
        StringBuffer checkUpdateUrl = new StringBuffer(url);
        checkUpdateUrl.append("ltkbusiness/appstart");

        CallMethodResponse resp = new CallMethodResponse();
        // 构建返回值
        int resultCode = -1;
        String desc = "";

        // An empty server URL returns -1 with the "server address empty" message and sends
        // nothing.
        if (CardReaderManager.getInstance().getServerUrl().equals("")){
            desc = "服务器地址为空";
        } else {
            JSONObject reqJSONObj = new JSONObject();
            try {
                reqJSONObj.put("version", interfaceVer);
                reqJSONObj.put("os", OsType);
            } catch (JSONException e) {
                e.printStackTrace();
                // Reached only if putting the two ints fails. The method returns at once with -1
                // instead of reaching the common exit.
                resultCode = -1;
                desc = "build req json obj exception";
                logger.error("build req json obj exception:%s", e.getMessage());
                resp.setResultCode(resultCode);
                resp.setResultInfo(desc);
                logger.info("<<< checkUpdate X:result:%d, Response:%s", resultCode, resp.toString());
                return resp.toString();
            }

            try {
                String response = SdkHttpClient.getInstance().doSDKSafePost(checkUpdateUrl.toString(), reqJSONObj.toString());
                // 对响应数据进行解析
                JSONObject respJSONObj = new JSONObject(response);
                // A reply without a code reads as err999, so it takes the failure branch and
                // yields 16 with "err999:..." as the message.
                String ret = respJSONObj.optString("code", "err999");
                String retMsg = respJSONObj.optString("errmsg", "deault");
                if (ret.equals("000000")) {
                    resultCode = 0;
                    desc = "OK";
                    // optString yields an empty string when pubkey is absent. That empties
                    // serverModulus, and the guarded calls then report a missing public key until
                    // the next successful update.
                    serverModulus = respJSONObj.optString("pubkey");
                    resp.setData(respJSONObj);
                    merchantId = respJSONObj.optString("paymerno");
                    payKey = respJSONObj.optString("paykey");
                    logger.info("pubkey:%s, merchant_id:%s", serverModulus, merchantId);
                    // Registers the new modulus with the native layer right after storing it, so
                    // the native side holds the same value that the emptiness guards check.
                    Jni.setServModulus(serverModulus);
                } else {
                    resultCode = 16;
                    desc = String.valueOf(ret)+":"+retMsg;
                }
            } catch (IOException e) {
                // None of these catches sets resultCode, so a failure after the request was built
                // leaves -1; only the message tells network, parse and other errors apart.
                e.printStackTrace();
                desc = "检查更新网络异常";
                logger.error("doSDKSafePost IOException:%s", e.getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
                desc = "检查更新解析结果异常";
                logger.error("doSDKSafePost IOException:%s", e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                desc = "检查更新异常";
                logger.error("doSDKSafePost Exception:%s", e.getMessage());
            }
        }

        resp.setResultCode(resultCode);
        resp.setResultInfo(desc);

        logger.info("<<< checkUpdate X:result:%d, Response:%s", resultCode, resp.toString());
        return resp.toString();
    }

    /**
     * Posts user name and password as plain JSON to vcsoft/vcuserlogin. Success (000000) returns 0
     * with an empty message, and nothing from the reply is kept on this object. Other codes give
     * 16 with "code:errmsg"; exceptions leave -1.
     */
    public String login(String userName, String password){
        logger.info(">>> login E:%s", userName);
        String url = CardReaderManager.getInstance().getServerUrl();

        StringBuffer loginUrl = new StringBuffer(url);
        loginUrl.append("vcsoft/vcuserlogin");

        CallMethodResponse resp = new CallMethodResponse();
        // 构建返回值
        int resultCode = -1;
        String desc = "";

        if (CardReaderManager.getInstance().getServerUrl().equals("")){
            desc = "服务器地址为空";
        } else {
            JSONObject reqJSONObj = new JSONObject();
            try {
                reqJSONObj.put("username", userName);
                reqJSONObj.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
                resultCode = -1;
                desc = "build req json obj exception";
                logger.error("build req json obj exception:%s", e.getMessage());
                resp.setResultCode(resultCode);
                resp.setResultInfo(desc);
                logger.info("<<< login X:result:%d, Response:%s", resultCode, resp.toString());
                return resp.toString();
            }

            try {
                String response = SdkHttpClient.getInstance().doSDKSafePost(loginUrl.toString(), reqJSONObj.toString());
                logger.info("dev key resp:%s", response);
                // 对响应数据进行解析
                JSONObject respJSONObj = new JSONObject(response);
                String ret = respJSONObj.optString("code", "err999");
                String retMsg = respJSONObj.optString("errmsg", "deault");
                if (ret.equals("000000")) {
                    resultCode = 0;
                    desc = "";
                } else {
                    resultCode = 16;
                    desc = String.valueOf(ret)+":"+retMsg;
                }
            } catch (IOException e) {
                e.printStackTrace();
                desc = "登录网络异常";
                logger.error("doSDKSafePost IOException:%s", e.getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
                desc = "登录结果异常";
                logger.error("doSDKSafePost IOException:%s", e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                desc = "登录异常";
                logger.error("doSDKSafePost Exception:%s", e.getMessage());
            }
        }

        resp.setResultCode(resultCode);
        resp.setResultInfo(desc);

        logger.info("<<< login X:result:%d, Response:%s", resultCode, resp.toString());
        return resp.toString();
    }

    /**
     * Posts devid as plain JSON to ltkuser/getdevkey. The key is returned in the result info
     * string, not in data. Success with a data object gives 0 with data.devkey as the message, and
     * success without one gives -5. Any other code gives 16, and exceptions keep -1.
     */
    public String getDeviceKey(String devId){
        logger.info(">>> getDeviceKey E:%s", devId);
        String url = CardReaderManager.getInstance().getServerUrl();

        StringBuffer getKeyUrl = new StringBuffer(url);
        getKeyUrl.append("ltkuser/getdevkey");

        CallMethodResponse resp = new CallMethodResponse();
        // 构建返回值
        int resultCode = -1;
        String desc = "";

        if (CardReaderManager.getInstance().getServerUrl().equals("")){
            desc = "服务器地址为空";
        } else {
            JSONObject reqJSONObj = new JSONObject();
            try {
                reqJSONObj.put("devid", devId);
            } catch (JSONException e) {
                e.printStackTrace();
                resultCode = -1;
                desc = "build req json obj exception";
                logger.error("build req json obj exception:%s", e.getMessage());
                resp.setResultCode(resultCode);
                resp.setResultInfo(desc);
                logger.info("<<< getDeviceKey X:result:%d, Response:%s", resultCode, resp.toString());
                return resp.toString();
            }

            try {
                String response = SdkHttpClient.getInstance().doSDKSafePost(getKeyUrl.toString(), reqJSONObj.toString());
                logger.info("dev key resp received");
                // 对响应数据进行解析
                JSONObject respJSONObj = new JSONObject(response);
                String ret = respJSONObj.optString("code", "err999");
                String retMsg = respJSONObj.optString("errmsg", "deault");
                if (ret.equals("000000")) {
                    resultCode = 0;
                    desc = "";
                    JSONObject jsonObject;
                    // optJSONObject returns null when data is missing or is not an object, which
                    // selects the -5 branch.
                    if ((jsonObject = respJSONObj.optJSONObject("data")) != null) {
                        desc = jsonObject.optString("devkey");
                        logger.info("dev key desc received");
                    } else {
                        resultCode = -5;
                        desc = "校验设备失败1";
                    }
                } else {
                    resultCode = 16;
                    desc = String.valueOf(ret)+":"+retMsg;
                }
            } catch (IOException e) {
                e.printStackTrace();
                desc = "验证设备网络异常";
                logger.error("doSDKSafePost IOException:%s", e.getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
                desc = "验证设备解析结果异常";
                logger.error("doSDKSafePost IOException:%s", e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                desc = "验证设备异常";
                logger.error("doSDKSafePost Exception:%s", e.getMessage());
            }
        }

        resp.setResultCode(resultCode);
        resp.setResultInfo(desc);

        logger.info("<<< getDeviceKey X:result:%d", resultCode);
        return resp.toString();
    }


    /**
     * Looks up a card balance online. The guards run in order: an empty modulus gives -5019, an
     * empty reader number -5020, an empty user name -5021. The method then adds cardno, a zero
     * balance and card type 01 to the base fields. It encrypts with CERT_DEFAULT, posts to
     * ltkbusiness/cardmessage, decrypts, and copies storemoney, adjustmoney, vlp and username into
     * data. Every path ends in handleReturnValue.
     */
    @Override
    public String queryOnlineBalance(String fullCardno) {
        // Stays in place for failures that set no code of their own, namely an unexpected post
        // error or any decrypt error.
        int resultCode = -5008;
        String desc = "";
        logger.info(">>> onLineQuery E:%s", fullCardno);
        JSONObject respData = new JSONObject();
        // The label sits on the if statement, so each break query skips straight to
        // handleReturnValue with the resultCode and desc set at that point.
        query:
        if (serverModulus != null && !serverModulus.equals("") ) {
            // 如检查cardreaderno
            if(TextUtils.isEmpty(CardReaderManager.getInstance().getCardReaderNo())){
                resultCode = -5020;
                desc = "请设置客户端终端号";
            }
            else if(TextUtils.isEmpty(CardReaderManager.getInstance().getUserName())){
                resultCode = -5021;
                desc = "请设置客户端用户名";
            } else {
                String url = CardReaderManager.getInstance().getServerUrl();

                StringBuffer onlineQueryUrl = new StringBuffer(url);
                onlineQueryUrl.append("ltkbusiness/cardmessage");

                JSONObject reqJSONObj = buildBaseParams(CERT_ALT);

                String fmtBalance = "0";

                try {
                    reqJSONObj.put("cardno", fullCardno);
                    // The balance sent is always the constant "0", run through StringUtil.pad with
                    // width 10 and fill character 0.
                    reqJSONObj.put("balance", StringUtil.pad(String.valueOf(fmtBalance), 10, "0", true,true));
                    reqJSONObj.put("cardtype", "01");
                }catch (JSONException e){
                    e.printStackTrace();
                    desc = "查询参数异常";
                    resultCode = -5007;
                    break query;
                }

                // 对接口参数进行加密
                String data_ciphertext = "";
                try {
                    // Goes through the Jni branch of encryptRequest. An empty ciphertext raises
                    // MyException, whose message is appended to desc together with code -5022.
                    data_ciphertext = this.encryptRequest(CERT_DEFAULT, reqJSONObj.toString());
                } catch (MyException e) {
                    e.printStackTrace();
                    desc = "加密查询参数异常:" + e.getMessage();
                    resultCode = -5022;
                    break query;
                } catch (Exception e) {
                    e.printStackTrace();
                    desc = "加密查询参数异常";
                    resultCode = -5022;
                    break query;
                }

                // 发送Http请求
                String response = "";
                try {
                    // An IOException gives -5001; any other exception keeps the default -5008.
                    response = SdkHttpClient.getInstance().doSDKSafePost(onlineQueryUrl.toString(), data_ciphertext);
                }catch (IOException e){
                    e.printStackTrace();
                    desc = "联机查询网络异常";
                    resultCode = -5001;
                    break query;
                }catch (Exception e){
                    e.printStackTrace();
                    desc = "联机查询接口异常";
                    break query;
                }
                // 对响应数据进行解析
                String clearRespJson = "";
                try {
                    // decryptResponse throws MyException only when decryption yields empty text;
                    // that message becomes desc directly while the code stays -5008. Server error
                    // codes and JSON problems come back inside the returned JSON instead.
                    clearRespJson = this.decryptResponse(CERT_DEFAULT, response);
                }catch (MyException e){
                    e.printStackTrace();
                    desc = e.getMessage();
                    break query;
                }catch (Exception e){
                    e.printStackTrace();
                    desc = "解析返回数据失败";
                    break query;
                }

                logger.info("onLineQuery clearRespJson:%s", clearRespJson);
                try {
                    // clearRespJson is the wrapper built by decryptResponse: code and errmsg from
                    // the outer reply, plus plaindata when decryption produced a JSON object. code
                    // and errmsg are copied into data even on failure.
                    JSONObject respJSONObj = new JSONObject(clearRespJson);
                    String ret = respJSONObj.optString("code", "err999");
                    respData.put("code", ret);
                    String retMsg = respJSONObj.optString("errmsg", "deault");
                    respData.put("errmsg", retMsg);
                    if (ret.equals("000000")){
                        JSONObject plaindata = respJSONObj.optJSONObject("plaindata");
                        // With code 000000, plaindata is missing only when the outer reply had an
                        // empty cipher. decryptResponse rewrites the code to 000904 for non-JSON
                        // plaintext, so that case goes to -5004 instead. A missing plaindata here
                        // gives -5007.
                        if (plaindata == null) {
                            desc = "解析查询结果异常";
                            resultCode = -5007;
                            break query;
                        }
                        respData.put("storemoney", plaindata.optString("storemoney"));
                        respData.put("adjustmoney", plaindata.optString("adjustmoney"));
                        String vlp = plaindata.optString("vlp").trim();
                        try {
                            // vlp is URL-decoded as GBK and username as UTF-8, and each is then
                            // trimmed. If a charset is unsupported, the exception is only printed,
                            // fields not yet added stay out of data, and the result is still 0
                            // with OK.
                            vlp = URLDecoder.decode(vlp, "GBK").trim();
                            respData.put("vlp", vlp);
                            String username = plaindata.optString("username").trim();
                            username = URLDecoder.decode(username, "UTF-8").trim();
                            respData.put("username", username);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        desc = "OK";
                        resultCode = 0;
                    }
                    else {
                        // A non-success code, including 000903 or 000904 produced by
                        // decryptResponse for unreadable replies, gives -5004 with "code:errmsg".
                        desc = String.valueOf(ret)+":"+retMsg;
                        resultCode = -5004;
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    desc = "解析查询结果异常";
                    resultCode = -5007;
                }

            }
        }else {
            desc = "服务器公钥为空，无法联机查询，请先获取服务器公钥";
            resultCode = -5019;
        }

        String result = this.handleReturnValue(resultCode, desc, respData);
        logger.info("<<< onLineQuery X:%s", result);
        return result;
    }

    /**
     * Sends a load application and returns the decrypted reply JSON (code, errmsg, plaindata) as
     * it is. A server error code is not turned into an exception, so callers must read code
     * themselves. Every local failure, including a missing modulus, is thrown as MyException. The
     * fields come straight from LoadParams on top of the base fields and are encrypted with the
     * device-tag cipher.
     */
    @Override
    public String cardLoadApply(LoadParams loadParams) throws MyException{
        logger.info(">>> cardLoadApply E:%s", loadParams.describe());
        if (serverModulus == null || serverModulus.equals("")){
            throw new MyException( "服务器公钥为空，无法 发起圈存，请先获取服务器公钥");
        }

        String url = CardReaderManager.getInstance().getServerUrl();
        StringBuffer cardLoadApplyUrl = new StringBuffer(url);
        cardLoadApplyUrl.append("ltkbusiness/cardstoreapply");

        JSONObject reqJSONObj = buildBaseParams(CERT_ALT);
        try {
            reqJSONObj.put("wastesn", loadParams.getWasteSn());
            reqJSONObj.put("cardno", loadParams.getCardNo());
            reqJSONObj.put("storemoney", loadParams.getStoreMoney());
            reqJSONObj.put("balance", loadParams.getBalance());
            reqJSONObj.put("random", loadParams.getRandom());
            reqJSONObj.put("onlinesn", loadParams.getOnlineSn());
            reqJSONObj.put("mac1", loadParams.getMac1());
            reqJSONObj.put("cardtype", loadParams.getCardType());
        }catch (JSONException e){
            throw new MyException("圈存申请参数异常:" + e.getMessage());
        }

        String encryptPayload = "";
        try {
            // This call stores TechTagHolder's cipher in techDevice, and the decryptResponse call
            // below reuses that stored cipher.
            encryptPayload = encryptRequest(CERT_TECH_TAG, reqJSONObj.toString());
        } catch (MyException e){
            e.printStackTrace();
            throw new MyException("加密圈存申请参数异常:" + e.getMessage());
        } catch (Exception e){
            throw new MyException("加密圈存申请参数异常");
        }

        String response = "";
        try {
            response = SdkHttpClient.getInstance().doSDKSafePost(cardLoadApplyUrl.toString(), encryptPayload);
        } catch (IOException e) {
            e.printStackTrace();
            throw new MyException("圈存请求网络异常");
        } catch (Exception e) {
            e.printStackTrace();
            throw new MyException("圈存请求异常," + e.getMessage());
        }

        String plainResp = "";
        try {
            plainResp = decryptResponse(CERT_TECH_TAG, response);
        } catch (MyException e) {
            e.printStackTrace();
            // Rethrown unchanged so the original decrypt message reaches the caller. Other
            // exceptions, such as the missing-tag Exception from decryptResponse, are wrapped with
            // their message.
            throw e;
        }catch (Exception e){
            e.printStackTrace();
            throw new MyException("获取圈存请求结果异常," + e.getMessage());
        }
        logger.info("<<< cardLoadApply X:%s", plainResp);

        return plainResp;
    }

    /**
     * Confirms or rejects a load with the server. isSucc 5000 returns an empty string without a
     * request; 0 sends flag 0 and any other value sends flag 1, so isSucc 3 yields flag 1. The
     * request is encrypted with the device-tag cipher, and the HTTP reply is returned as received,
     * with no decryptResponse step. A missing modulus and parameter, encryption or network
     * failures are thrown as MyException.
     */
    @Override
    public  String cardLoadValidation(int isSucc, LoadParams loadParams)throws MyException{
        String ret = "";

        if (isSucc == 5000){
            return ret;
        }

        int flag = (isSucc == 0)?0:1;
        logger.info(">>> cardLoadValidation E:%s", loadParams.describe());
        if (serverModulus == null || serverModulus.equals("")){
            throw new MyException( "服务器公钥为空，无法 发起圈存，请先获取服务器公钥");
        }

        String url = CardReaderManager.getInstance().getServerUrl();
        StringBuffer cardLoadApplyUrl = new StringBuffer(url);
        cardLoadApplyUrl.append("ltkbusiness/cardstorevalidation");

        JSONObject reqJSONObj = buildBaseParams(CERT_ALT);
        try {
            reqJSONObj.put("wastesn", loadParams.getWasteSn());
            reqJSONObj.put("syswastesn", loadParams.getSysWasteSn());
            reqJSONObj.put("flag", flag);
            reqJSONObj.put("cardno", loadParams.getCardNo());
            reqJSONObj.put("storemoney", loadParams.getStoreMoney());
            String balance = loadParams.getBalance();
            // balance is included only when non-empty, whereas cardLoadApply always puts it.
            if (!TextUtils.isEmpty(balance)) {
                reqJSONObj.put("balance", balance);
            }
            reqJSONObj.put("replenishtime", loadParams.getReplenishTime());
            reqJSONObj.put("tac", loadParams.getTac());
            reqJSONObj.put("onlinesn", loadParams.getOnlineSn());
            reqJSONObj.put("cardtype", loadParams.getCardType());
        }catch (JSONException e){
            e.printStackTrace();
            throw new MyException("圈存确认参数格式异常");
        }

        String encryptPayload = "";
        try {
            encryptPayload = encryptRequest(CERT_TECH_TAG, reqJSONObj.toString());
        } catch (MyException e){
            e.printStackTrace();
            throw new MyException("加密圈存确认参数异常:" + e.getMessage());
        } catch (Exception e){
            e.printStackTrace();
            throw new MyException("加密圈存确认参数异常");
        }

        try {
            ret = SdkHttpClient.getInstance().doSDKSafePost(cardLoadApplyUrl.toString(), encryptPayload);
        } catch (IOException e) {
            e.printStackTrace();
            throw new MyException("圈存确认网络异常");
        } catch (Exception e) {
            e.printStackTrace();
            throw new MyException("圈存确认异常1");
        }

        logger.info("<<< cardLoadValidation X:%s", ret);
        return ret;
    }

    /**
     * Creates a payment order from caller JSON. The modulus guard and encryption failures set the
     * CardReaderManager error code (-5019 or -5022) and throw. Every other outcome is returned in
     * the map with result and desc. On success the map carries urlonlypay as offline_notify_url
     * and orderno as order_id, next to merchantId and payKey from checkUpdate.
     */
    @Override
    public Map<String, Object> submitOrder(String rechargeParamJson) throws MyException{
        logger.info("ORDER");
        logger.info(">>> submitOrder E:%s", rechargeParamJson);

        // LinkedHashMap keeps insertion order, so the keys come out in the order they are put at
        // the end of the method.
        Map<String, Object> reqMap = new LinkedHashMap<String, Object>();
        String url = CardReaderManager.getInstance().getServerUrl();
        StringBuffer submitOrderUrl = new StringBuffer(url);
        submitOrderUrl.append("upmporder/getnumber");
        String desc = "";
        int resultCode = 0;
        String onlyPayUrl = "";
        String orderNo = "";
        if (serverModulus == null || serverModulus.equals("")){
            MyException myException = new MyException( "服务器公钥为空，请先获取服务器公钥");
            CardReaderManager.getInstance().setErrorCode(-5019);
            throw myException;
        }

        // break submit jumps past encryption and posting to the map-building code, carrying the
        // code set just before the break.
        submit: {
            JSONObject reqJSONObj;
            try {
                // Input that is not a JSON object throws JSONException, which the outer catch
                // turns into -5007.
                reqJSONObj = new JSONObject(rechargeParamJson);
                String cardreaderno = CardReaderManager.getInstance().getCardReaderNo();
                String username = CardReaderManager.getInstance().getUserName();
                if (cardreaderno == null || cardreaderno.equals("")) {
                    resultCode = -5020;
                    desc = "提交订单终端号为空";
                    break submit;
                }
                if (username == null || username.equals("")) {
                    resultCode = -5021;
                    desc = "提交订单用户名为空";
                    break submit;
                }

                // StringUtil.pad brings the reader number to width 12 with fill 0; loadReverse and
                // buildBaseParams send it unpadded.
                reqJSONObj.put("cardreaderno", StringUtil.pad(cardreaderno, 12, "0",true, true));
                reqJSONObj.put("username", username);
                reqJSONObj.put("posid", CardReaderManager.getInstance().getPosId());
                // optString returns an empty string when PayMoney is missing, which fails
                // Integer.valueOf and so gives -5032 like any bad amount.
                String funcMony = reqJSONObj.optString("PayMoney");

                try {
                    // The amount must be a whole-number string of at least 10000. "10000" passes
                    // and "9999" is thrown as NumberFormatException, while "100.00" or "abc" fails
                    // parsing. All of these land in the same catch with -5032.
                    if(Integer.valueOf(funcMony).intValue() < 10000){
                        throw new NumberFormatException("预充值金额不合法");
                    }
                } catch (NumberFormatException e) {
                    resultCode = -5032;
                    desc = "预充值金额不合法";
                    break submit;
                }

            }catch (JSONException e){
                e.printStackTrace();
                desc = "提交订单参数异常";
                resultCode = -5007;
                break submit;
            }


            String encryptPayload = "";
            try {
                // CERT_ALT uses the Jni encryptor. Unlike the other failures, an encryption
                // failure is thrown instead of being returned in the map.
                encryptPayload = encryptRequest(CERT_ALT, reqJSONObj.toString());
            } catch (MyException e){
                e.printStackTrace();
                desc = "加密支付参数异常:" + e.getMessage();
                MyException myException = new MyException(desc);
                CardReaderManager.getInstance().setErrorCode(-5022);
                throw myException;
            } catch (Exception e) {
                e.printStackTrace();
                desc = "加密支付参数异常";
                MyException myException = new MyException(desc);
                CardReaderManager.getInstance().setErrorCode(-5022);
                throw myException;
            }

            String response = "";
            try {
                response = SdkHttpClient.getInstance().doSDKSafePost(submitOrderUrl.toString(), encryptPayload);
                // The raw reply is decrypted with the same flag before its code is read. A
                // MyException from this step (empty plaintext) gives -5026.
                response = decryptResponse(CERT_ALT, response);
                logger.info("orderPay res:%s", response);
                JSONObject respJSONObj = new JSONObject(response);
                String errorCode = respJSONObj.optString("code", "err999");
                String errorMsg = respJSONObj.optString("errmsg", "deault");
                if (errorCode.equals("000000")){
                    // Reads urlonlypay and orderno from the decrypted plaindata. If plaindata is
                    // absent, the resulting exception goes to the generic catch and yields -5026.
                    onlyPayUrl = respJSONObj.optJSONObject("plaindata").optString("urlonlypay");
                    orderNo = respJSONObj.optJSONObject("plaindata").optString("orderno");
                    desc = "OK";
                    resultCode = 0;
                }
                else {
                    resultCode = 16;
                    desc = String.valueOf(errorCode)+":"+errorMsg;
                    onlyPayUrl = "";
                    orderNo = "";
                }
            } catch (MyException e) {
                e.printStackTrace();
                desc = e.getMessage();
                resultCode = -5026;
                orderNo = "";
            } catch(IOException e){
                e.printStackTrace();
                desc = "提交订单网络异常";
                resultCode = -5001;
                orderNo = "";
            } catch(Exception e){
                e.printStackTrace();
                desc = "提交订单异常";
                resultCode = -5026;
                orderNo = "";
            }
        }
        // Each returned map holds the same eight keys. log_partner_id and partner_name are always
        // empty, and partner_id and signKey are filled whatever the result.
        reqMap.put("result", resultCode);
        reqMap.put("desc", desc);
        reqMap.put("log_partner_id", "");
        reqMap.put("partner_id", merchantId);
        reqMap.put("partner_name", "");
        reqMap.put("signKey", payKey);
        reqMap.put("offline_notify_url", onlyPayUrl);
        reqMap.put("order_id", orderNo);
        logger.info("<<< orderPay X:result:%d, Response:%s", resultCode, reqMap.toString());
        return reqMap;
    }

    /**
     * Submits a recharge after payment. It uses the same guards and added fields as submitOrder,
     * minus the amount check, then encrypts and decrypts through the Jni path with CERT_RECHARGE
     * and posts to selfpos/selposordersub. The map holds only result and desc. Apart from the
     * modulus guard and encryption errors, failures are returned as -5020, -5021, -5007, 16, -5001
     * or -5026.
     */
    @Override
    public Map<String, Object> notifyPayToRecharge(String rechargeParamJson) throws MyException {

        logger.info("ORDER_RECHARGE");
        logger.info(">>> notifyPayToRecharge E:%s", rechargeParamJson);

        Map<String, Object> reqMap = new LinkedHashMap<String, Object>();
        String url = CardReaderManager.getInstance().getServerUrl();
        StringBuffer asynRechargeUrl = new StringBuffer(url);
        asynRechargeUrl.append("selfpos/selposordersub");
        logger.info("recharge url:%s", asynRechargeUrl.toString());
        String desc = "";
        int resultCode = 0;
        if (serverModulus == null || serverModulus.equals("")){
            MyException myException = new MyException( "服务器公钥为空，请先获取服务器公钥");
            CardReaderManager.getInstance().setErrorCode(-5019);
            throw myException;
        }

        recharge: {
            JSONObject reqJSONObj;
            try {
                // 如检查cardreaderno
                reqJSONObj = new JSONObject(rechargeParamJson);
                String cardreaderno = CardReaderManager.getInstance().getCardReaderNo();
                String username = CardReaderManager.getInstance().getUserName();
                if(cardreaderno == null || cardreaderno.equals("")){
                    resultCode = -5020;
                    desc = "预充值终端号为空";
                    break recharge;
                }
                if(username == null || username.equals("")){
                    resultCode = -5021;
                    desc = "预充值用户名为空";
                    break recharge;
                }
                reqJSONObj.put("cardreaderno", StringUtil.pad(cardreaderno, 12, "0",true, true));
                reqJSONObj.put("username", username);
                reqJSONObj.put("posid", CardReaderManager.getInstance().getPosId());

            }catch (JSONException e){
                e.printStackTrace();
                desc = "预充值参数异常";
                resultCode = -5007;
                break recharge;
            }


            String encryptPayload = "";
            try {
                // An encryption failure sets error code -5022 on CardReaderManager and throws, as
                // in submitOrder.
                encryptPayload = encryptRequest(CERT_RECHARGE, reqJSONObj.toString());
            } catch (MyException e){
                e.printStackTrace();
                desc = "加密预充值参数异常:" + e.getMessage();
                MyException myException = new MyException(desc);
                CardReaderManager.getInstance().setErrorCode(-5022);
                throw myException;
            } catch (Exception e) {
                e.printStackTrace();
                desc = "加密预充值参数异常";
                MyException myException = new MyException(desc);
                CardReaderManager.getInstance().setErrorCode(-5022);
                throw myException;
            }

            String response = "";
            try {
                response = SdkHttpClient.getInstance().doSDKSafePost(asynRechargeUrl.toString(), encryptPayload);
                // Any server code other than 000000, including 000903 or 000904 from an unreadable
                // reply, maps to 16.
                response = decryptResponse(CERT_RECHARGE, response);
                logger.info("submitOrderToRecharge res:%s", response);
                JSONObject respJSONObj = new JSONObject(response);
                String errorCode = respJSONObj.optString("code", "err999");
                String errorMsg = respJSONObj.optString("errmsg", "deault");
                if (errorCode.equals("000000")){
                    resultCode = 0;
                    desc = "OK";
                }
                else {
                    resultCode = 16;
                    desc = String.valueOf(errorCode)+":"+errorMsg;
                }
            } catch (MyException e) {
                e.printStackTrace();
                desc = e.getMessage();
                resultCode = -5026;
            } catch(IOException e){
                e.printStackTrace();
                desc = "预充值网络异常";
                resultCode = -5001;
            } catch(Exception e){
                e.printStackTrace();
                desc = "预充值异常";
                resultCode = -5026;
            }
        }
        reqMap.put("result", resultCode);
        reqMap.put("desc", desc);
        logger.info("<<< notifyPayToRecharge X:result:%d, Response:%s", resultCode, reqMap.toString());
        return reqMap;
    }

    /**
     * Checks a recharge order's state. After the modulus guard it adds the padded reader number,
     * user name and POS id to the caller JSON and posts it unencrypted to selfpos/selposorderchk.
     * It reads orderno, tradestate, cardnumber, reloadamt and cardbal from the top level of the
     * reply. Of the shown paths, only the modulus guard throws.
     */
    @Override
    public Map<String, Object> checkRechargeOrder(String rechargeParamJson) throws MyException{
        logger.info("ORDER_CHECK");
        logger.info(">>> checkRechargeOrder E:%s", rechargeParamJson);
        Map<String, Object> reqMap = new LinkedHashMap<String, Object>();

        String tradestate = "";
        String desc = "";
        int resultCode = 0;
        // cardnumber, reloadamt and cardbal start as null and stay null unless the server returns
        // 000000, so the map may hold nulls for them. tradestate and order_no default to empty
        // strings.
        String cardnumber = null;
        String reloadamt = null;
        String cardbal = null;
        String order_no = "";
        String url = CardReaderManager.getInstance().getServerUrl();
        StringBuffer asynCheckorderUrl = new StringBuffer(url);
        asynCheckorderUrl.append("selfpos/selposorderchk");
        logger.info("check url:%s", asynCheckorderUrl.toString());

        if (serverModulus == null || serverModulus.equals("")){
            MyException myException = new MyException( "服务器公钥为空，请先获取服务器公钥");
            CardReaderManager.getInstance().setErrorCode(-5019);
            throw myException;
        }

        check: {
            JSONObject reqJSONObj;
            try {
                reqJSONObj = new JSONObject(rechargeParamJson);
                String cardreaderno = CardReaderManager.getInstance().getCardReaderNo();
                String username = CardReaderManager.getInstance().getUserName();
                if(cardreaderno == null || cardreaderno.equals("")){
                    resultCode = -5020;
                    desc = "核实订单终端号为空";
                    break check;
                }
                if(username == null || username.equals("")){
                    resultCode = -5021;
                    desc = "核实订单用户名为空";
                    break check;
                }

                reqJSONObj.put("cardreaderno", StringUtil.pad(cardreaderno, 12, "0",true, true));
                reqJSONObj.put("username", username);
                reqJSONObj.put("posid", CardReaderManager.getInstance().getPosId());
            }catch (JSONException e){
                e.printStackTrace();
                desc = "核实预充值订单参数异常";
                resultCode = -5007;
                break check;
            }

            String response = "";
            try {
                response = SdkHttpClient.getInstance().doSDKSafePost(asynCheckorderUrl.toString(), reqJSONObj.toString());
                logger.info("CheckorderPay res:%s", response);
                JSONObject respJSONObj = new JSONObject(response);
                String ret = respJSONObj.optString("code", "err999");
                String retMsg = respJSONObj.optString("errmsg", "deault");
                if (ret.equals("000000")) {
                    order_no = respJSONObj.optString("orderno");
                    tradestate = respJSONObj.optString("tradestate");
                    cardnumber = respJSONObj.optString("cardnumber");
                    reloadamt = respJSONObj.optString("reloadamt");
                    cardbal = respJSONObj.optString("cardbal");
                    desc = "OK";
                    resultCode = 0;
                } else {
                    resultCode = 16;
                    desc = String.valueOf(ret)+":"+retMsg;
                }
            } catch (MyException e){
                e.printStackTrace();
                resultCode = -5026;
                desc = e.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
                desc = "核实订单网络异常";
                resultCode = -5001;
            } catch (Exception e) {
                e.printStackTrace();
                desc = "核实订单未知异常";
                resultCode = -5026;
            }
        }
        reqMap.put("result", resultCode);
        reqMap.put("desc", desc);
        reqMap.put("tradestate", tradestate);
        reqMap.put("cardnumber", cardnumber);
        reqMap.put("reloadamt", reloadamt);
        reqMap.put("cardbal", cardbal);
        reqMap.put("order_no", order_no);
        logger.info("<<< checkRechargeOrder X:result:%d, Response:%s", resultCode, reqMap.toString());
        return reqMap;
    }

    /**
     * Queries a third-party order by serial number with plain JSON to ltkbusiness/PaySysQry. A
     * null or empty orderId gives -5 without a request, and an empty user name gives -5021. On
     * 000000 the reply object gets partner_id and signKey added and becomes data. Other codes give
     * 16, IOException -5001, JSON errors -5007, and other exceptions -1.
     */
    @Override
    public String querySingleOrder(String orderId){
        logger.info(">>> querySingleOrder E:%s", orderId);

        String url = CardReaderManager.getInstance().getServerUrl();

        StringBuffer orderQueryUrl = new StringBuffer(url);
        orderQueryUrl.append("ltkbusiness/PaySysQry");

        CallMethodResponse resp = new CallMethodResponse();
        // 构建返回值
        int resultCode = -5;
        String desc = "第三方流水号不合法";

        // break query from inside the else branch jumps to the common exit, which writes the
        // current code and message into resp.
        query:
        if (orderId == null || orderId.equals("")){
            resp.setResultCode(resultCode);
            resp.setResultInfo(desc);
        } else {
            // Reset so that a later failure without its own code reports -1 instead of the
            // invalid-serial default.
            resultCode = -1;
            desc = "";
            JSONObject reqJSONObj = new JSONObject();
            try {
                String username = CardReaderManager.getInstance().getUserName();
                if(username == null || username.equals("")){
                    resultCode = -5021;
                    desc = "第三方用户名为空";
                    break query;
                }
                reqJSONObj.put("username", username);
                reqJSONObj.put("posid", CardReaderManager.getInstance().getPosId());
                reqJSONObj.put("wastesn", orderId);
            } catch (JSONException e) {
                e.printStackTrace();
                resultCode = -5007;
                desc = "build req json obj exception";
                logger.error("build req json obj exception:%s", e.getMessage());
                break query;
            }

            try {
                logger.error("订单查询参数:%s", reqJSONObj.toString());
                String response = SdkHttpClient.getInstance().doSDKSafePost(orderQueryUrl.toString(), reqJSONObj.toString());
                // 对响应数据进行解析
                JSONObject respJSONObj = new JSONObject(response);
                String ret = respJSONObj.optString("code", "err999");
                String retMsg = respJSONObj.optString("errmsg", "deault");
                if (ret.equals("000000")) {
                    resultCode = 0;
                    desc = "OK";
                    respJSONObj.put("partner_id", this.merchantId);
                    respJSONObj.put("signKey", this.payKey);
                    resp.setData(respJSONObj);
                    logger.info("querySingleOrder res:%s", response);
                } else {
                    resultCode = 16;
                    desc = String.valueOf(ret)+":"+retMsg;
                }
            } catch (IOException e) {
                e.printStackTrace();
                resultCode = -5001;
                desc = "网络异常";
                logger.error("doSDKSafePost IOException:%s", e.getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
                desc = "解析订单查询结果异常";
                logger.error("doSDKSafePost IOException:%s", e.getMessage());
                resultCode = -5007;
            } catch (Exception e) {
                e.printStackTrace();
                desc = "查询异常";
                logger.error("doSDKSafePost Exception:%s", e.getMessage());
            }

        }

        resp.setResultCode(resultCode);
        resp.setResultInfo(desc);

        logger.info("<<< querySingleOrder X:result:%d, Response:%s", resultCode, resp.toString());
        return resp.toString();
    }

    /**
     * Asks the server for a load reversal. Input lengths are checked first: the card number must
     * be exactly 20 characters (-5), the balance 10 (-6) and the online counter 10 (-7). A
     * 19-digit card number therefore fails with -5 before anything else is checked. The request is
     * plain JSON to ltkbusiness/storeback, and on 000000 the reply's cipher field becomes the
     * result info.
     */
    @Override
    public String loadReverse(String fullCardNo, String fmtBalance, String fmtOnlinesn){
        logger.info(">>> LoadReverse E:fullCardNo=%s, fmtBalance=%s, onlineSn=%s", fullCardNo, fmtBalance, fmtOnlinesn);
        String url = CardReaderManager.getInstance().getServerUrl();

        StringBuffer loadReverseUrl = new StringBuffer(url);
        loadReverseUrl.append("ltkbusiness/storeback");

        CallMethodResponse resp = new CallMethodResponse();
        // 构建返回值
        int resultCode = -5;
        String desc = "卡号不正确";

        // The label covers the whole if/else, so break reverse lands on the common exit that
        // writes resultCode and desc into resp.
        reverse:
        if (TextUtils.isEmpty(fullCardNo) || fullCardNo.length() != 20){
            resp.setResultCode(resultCode);
            resp.setResultInfo(desc);
        } else {
            if (TextUtils.isEmpty(fmtBalance) || fmtBalance.length() != 10){
                resultCode = -6;
                desc = "余额不正确";
            } else if (TextUtils.isEmpty(fmtOnlinesn) || fmtOnlinesn.length() != 10){
                resultCode = -7;
                desc = "计数器不正确";
            } else {
                resultCode = -1;
                desc = "";
                JSONObject reqJSONObj = new JSONObject();
                // 获取用户名
                try {
                    String username = CardReaderManager.getInstance().getUserName();
                    if(TextUtils.isEmpty(username)){
                        resultCode = -5021;
                        desc = "用户名为空";
                        break reverse;
                    }

                    // 获取终端号
                    String cardreaderno = CardReaderManager.getInstance().getCardReaderNo();
                    if(TextUtils.isEmpty(cardreaderno)){
                        // Uses the same -5021 as the user-name check; only desc tells the two
                        // apart.
                        resultCode = -5021;
                        desc = "终端号为空";
                        break reverse;
                    }

                    reqJSONObj.put("cardreaderno", cardreaderno);
                    reqJSONObj.put("username", username);
                    reqJSONObj.put("posid", CardReaderManager.getInstance().getPosId());
                    reqJSONObj.put("balance", fmtBalance);
                    reqJSONObj.put("cardno", fullCardNo);
                    reqJSONObj.put("onlinesn", fmtOnlinesn);
                } catch (JSONException e) {
                    e.printStackTrace();
                    desc = "参数异常；";
                    resultCode = -5007;
                    logger.error("build req json obj exception:%s", e.getMessage());
                    break reverse;
                }

                try {
                    logger.error("圈存冲正参数:%s", reqJSONObj.toString());
                    String response = SdkHttpClient.getInstance().doSDKSafePost(loadReverseUrl.toString(), reqJSONObj.toString());
                    // 对响应数据进行解析
                    JSONObject respJSONObj = new JSONObject(response);
                    String ret = respJSONObj.optString("code", "err999");
                    String retMsg = respJSONObj.optString("errmsg", "deault");
                    if (ret.equals("000000")) {
                        resultCode = 0;
                        // The message carries the server's cipher text instead of a status text.
                        // An absent field gives an empty string with result 0.
                        desc = respJSONObj.optString("cipher");
                        logger.info("LoadReverse res:%s", desc);
                    } else {
                        resultCode = 16;
                        desc = String.valueOf(ret)+":"+retMsg;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    desc = "网络异常";
                    resultCode = -5001;
                    logger.error("doSDKSafePost IOException:%s", e.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                    desc = "解析冲正结果异常";
                    resultCode = -5007;
                    logger.error("doSDKSafePost IOException:%s", e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    desc = "冲正异常";
                    logger.error("doSDKSafePost Exception:%s", e.getMessage());
                }
            }
        }
        resp.setResultCode(resultCode);
        resp.setResultInfo(desc);

        logger.info("<<< LoadReverse X:result:%d, Response:%s", resultCode, resp.toString());
        return resp.toString();
    }

    // 获取POS参数; 同步接口
    public String getPosParamSync(String username){
        // Fetches POS parameters. The argument is sent as cardreaderno while username is fixed to
        // 000000. Null or empty input gives -5 with the invalid-device message and sends no
        // request. Success returns the whole reply as data; other codes give 16, IOException
        // -5001, JSON errors -5007 and other exceptions -1.
        logger.info(">>> getPosParamSync E:%s", username);

        String url = CardReaderManager.getInstance().getServerUrl();

        StringBuffer onlineQueryUrl = new StringBuffer(url);
        onlineQueryUrl.append("selfpos/getparm");

        CallMethodResponse resp = new CallMethodResponse();

        int resultCode = -5;
        String desc = "设备编号不合法";

        if (username != null && !username.equals("")){
            resultCode = -1;
            desc = "";
            JSONObject reqJSONObj = new JSONObject();
            try {
                reqJSONObj.put("cardreaderno", username);
                reqJSONObj.put("username", "000000");
                reqJSONObj.put("posid", CardReaderManager.getInstance().getPosId());
            } catch (JSONException e) {
                e.printStackTrace();
                resultCode = -5007;
                desc = "build req json obj exception";
                logger.error("build req json obj exception:%s", e.getMessage());
                resp.setResultCode(resultCode);
                resp.setResultInfo(desc);
                logger.info("<<< getPosParamSync X:result:%d, Response:%s", resultCode, resp.toString());
                return resp.toString();
            }

            try {
                logger.error("获取POS参数:%s", reqJSONObj.toString());
                String response = SdkHttpClient.getInstance().doSDKSafePost(onlineQueryUrl.toString(), reqJSONObj.toString());
                // 对响应数据进行解析
                JSONObject respJSONObj = new JSONObject(response);
                String ret = respJSONObj.optString("code", "err999");
                String retMsg = respJSONObj.optString("errmsg", "deault");
                if (ret.equals("000000")) {
                    resultCode = 0;
                    desc = "OK";
                    resp.setData(respJSONObj);
                    logger.info("getPosParamSync res:%s", response);
                } else {
                    resultCode = 16;
                    desc = String.valueOf(ret)+":"+retMsg;
                }
            } catch (IOException e) {
                e.printStackTrace();
                resultCode = -5001;
                desc = "网络异常";
                logger.error("doSDKSafePost IOException:%s", e.getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
                desc = "解析POS参数结果异常";
                logger.error("doSDKSafePost IOException:%s", e.getMessage());
                resultCode = -5007;
            } catch (Exception e) {
                e.printStackTrace();
                desc = "查询异常";
                logger.error("doSDKSafePost Exception:%s", e.getMessage());
            }

        }else {
            // Repeats the initial defaults for the null or empty-argument case.
            resultCode = -5;
            desc = "设备编号不合法";
        }

        resp.setResultCode(resultCode);
        resp.setResultInfo(desc);

        logger.info("<<< getPosParamSync X:result:%d, Response:%s", resultCode, resp.toString());
        return resp.toString();
    }

    /**
     * Encrypts request JSON according to the flag. CERT_TECH_TAG takes the cipher from
     * TechTagHolder, stores it in techDevice and calls encrypt with (byte)0 as first argument.
     * Every other value, known or not, calls Jni.EncryptNetReq with the string and its char
     * length. A missing tag cipher, or a null or empty ciphertext from either route, throws
     * MyException.
     */
    private String encryptRequest(int certFlag, String reqData) throws MyException, Exception{
        logger.info(">>> http请求JSON:%s", reqData);
        logger.info(">>>加密tagid:%d, bizid:%d", TechTagHolder.getTagId(), certFlag);
        String ciphertext = "";
        switch (certFlag){
            case CERT_DEFAULT:
                logger.info("use the default cert...");
                ciphertext = Jni.EncryptNetReq(reqData, reqData.length());
                break;
            case CERT_ALT:
                logger.info("use the default cert...");
                ciphertext = Jni.EncryptNetReq(reqData, reqData.length());
                break;
            case CERT_RECHARGE:
                logger.info("use the default cert...");
                ciphertext = Jni.EncryptNetReq(reqData, reqData.length());
                break;
            case CERT_TECH_TAG:
                logger.info("use the tech tag cert...");
                // Stores the cipher in the shared field that decryptResponse reads when handling
                // the reply for the same flag.
                techDevice = TechTagHolder.getTagCipher();
                if (techDevice == null){
                    throw new MyException("加密未设置底层设备Tag");
                }
                ciphertext = techDevice.encrypt((byte)0, reqData);
                break;
            default:
                logger.info("use the default cert(unknow)...");
                ciphertext = Jni.EncryptNetReq(reqData, reqData.length());
                break;
        }


       if (ciphertext == null || ciphertext.equals("")) {
           throw new MyException("加密请求参数失败");
       }
        return ciphertext;
    }

    /**
     * Set only in the tag branch of encryptRequest and read only in the tag branch of
     * decryptResponse; it keeps its last value across calls on the singleton.
     */
    private TagCrypto.TagCipher techDevice = null;

    /**
     * Unwraps a reply of the form {code, errmsg, cipher} into a JSON string {code, errmsg,
     * plaindata}. Only code 000000 with a non-empty cipher is decrypted. Otherwise code and errmsg
     * pass through and plaindata is left out, because JSONObject.put with a null value removes the
     * key; {"code":"100001","errmsg":"x"} comes back with the same two fields. A non-JSON reply
     * becomes code 000903, non-JSON plaintext becomes 000904, and empty plaintext throws
     * MyException.
     */
    private String decryptResponse(int certFlag, String response)throws MyException, Exception {
        JSONObject respObj = new JSONObject();
        JSONObject resDataObj = null;
        String resCode = "";
        String resMsg ="";
        try {
            // 对返回数据进行解析
            JSONObject encryptStructObj = new JSONObject(response);
            logger.info("<<< http Resp");
            // optString without a default gives an empty string for a missing code; that is not
            // 000000, so nothing is decrypted.
            resCode = encryptStructObj.optString("code");
            resMsg = encryptStructObj.optString("errmsg");
            if (resCode.equals("000000")) {

                String cipher = encryptStructObj.optString("cipher");
                if (cipher != null && !cipher.equals("")) {
                    String plaintext = "";
                    switch (certFlag){
                        case CERT_DEFAULT:
                            logger.info("use the default cert...");
                            plaintext = Jni.DecryptNetResp(cipher, cipher.length());
                            break;
                        case CERT_ALT:
                            logger.info("use the default cert...");
                            plaintext = Jni.DecryptNetResp(cipher, cipher.length());
                            break;
                        case CERT_RECHARGE:
                            logger.info("use the default cert...");
                            plaintext = Jni.DecryptNetResp(cipher, cipher.length());
                            break;
                        case CERT_TECH_TAG:
                            logger.info("use the tech tag cert...");
                            logger.info("<<<解密tagid:%d", TechTagHolder.getTagId());
                            if (techDevice == null){
                                // This branch throws a plain Exception rather than MyException, so
                                // callers handle a missing tag through their generic catch.
                                throw new Exception("解密未设置底层设备Tag");
                            }
                            plaintext = techDevice.decrypt((byte)0, cipher);
                            break;
                        default:

                            logger.info("use the default cert(unknown)...");
                            plaintext = Jni.DecryptNetResp(cipher, cipher.length());
                            break;
                    }


                    if (plaintext == null || plaintext.equals("")) {
                        // The flag number is appended to the message, so a failure with the tag
                        // cipher ends in 3.
                        throw new MyException("解密数据失败" + certFlag);
                    }
                    try {
                        resDataObj = new JSONObject(plaintext);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        // The plaintext is put into errmsg in full, and with code 000904 callers
                        // take their failure branch.
                        resCode = "000904";
                        resMsg = "解析JSON失败:"+plaintext;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            resCode = "000903";
            resMsg = "解析http返回值JSON异常";
        }

        try{
            respObj.put("code", resCode);
            respObj.put("errmsg", resMsg);
            respObj.put("plaindata", resDataObj);
        }catch(JSONException e){
            e.printStackTrace();
        }

        return respObj.toString();

    }


    /**
     * Wraps code, message and data into a CallMethodResponse and returns its string form, the same
     * shape that the other String-returning methods build step by step.
     */
    private String handleReturnValue(int resultCode, String resultInfo, JSONObject jsonObject){
        CallMethodResponse callMethodResponse = new CallMethodResponse();
        callMethodResponse.setResultCode(resultCode);
        callMethodResponse.setResultInfo(resultInfo);
        callMethodResponse.setData(jsonObject);
        return callMethodResponse.toString();
    }
}
