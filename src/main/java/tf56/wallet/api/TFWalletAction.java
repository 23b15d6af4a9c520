/*
 * Builds, signs and sends the wallet's HTTP requests, and folds selected responses into the shared
 * WalletEntity state. A caller fills an ActionRequest with a type and parameters and passes it,
 * with a ResponseCallback, to sendRequest on the singleton. sendRequest loads the stored login
 * settings on first use, derives an integer message id from the request and builds a per-type
 * parameter map from the login result, device data and the caller's values. It records the request
 * and callback under that id in two static maps, adds device fields and an MD5 signature, and
 * dispatches to the address chosen by getRequestUrl. handleResponse takes an ActionResponse that
 * carries the original request and updates WalletEntity according to the request type. Settings
 * must be stored through saveSettings before the first request, because ensureSettingsLoaded reads
 * them back from preferences.
 */
package tf56.wallet.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.dorrario.android.controller.FingerPrintData;
import cn.com.dorrario.android.fingerprint.FRMS;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.networklib.util.Md5Utils;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.networklib.http.OkRequestBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import tf56.wallet.entity.AppMenuConfigEntity;
import tf56.wallet.entity.BankCardEntity;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.NoTradePwdSettingEntity;
import tf56.wallet.entity.PayCodeInfoEntity;

/**
 * getInstance hands out one instance, but the login data, location, keys and pending maps are
 * static fields, so every caller reads and overwrites the same state no matter how the instance
 * was obtained.
 */
public class TFWalletAction {

    /**
     * sendRequest stores this callback in pendingCallbacks under the request's message id. In the
     * code shown it is only registered there and is not invoked directly.
     */
    public interface ResponseCallback {
        void onResponse(ActionResponse resp);
    }

    // Request kinds; each one maps to an endpoint in getRequestUrl
    public enum ActionType {
        Action_Balance,
        ACTION_BankCardList,
        ACTION_Withdraw,
        ACTION_Deposit,
        ACTION_WithdrawHistory,
        ACTION_ConsumeRedpacketList,
        ACTION_CashRedPacketList,
        ACTION_CashRedPacketAmountAndCount,
        ACTION_BankCardBind,
        ACTION_BankCardUnbind,
        ACTION_SelectIsSetTradPwd,
        ACTION_CheckTradPwd,
        ACTION_SetAndUpdateTradPwd,
        ACTION_ForgetTradPwd,
        ACTION_SetTradPwd,
        ACTION_UpdateTradPwd,
        ACTION_CoupleSelect,
        ACTION_IdentifyCodeValidate,
        ACTION_IdentifyCodeGet,
        ACTION_VoiceIdentifyCodeGet,
        ACTION_DepositHistory,
        ACTION_OrderBillPay,
        ACTION_OrderBillDetail,
        ACTION_PartyInfoQuery,
        ACTION_BillList,
        ACTION_NoTradPwdSet,
        ACTION_NoTradPwdSettingSelect,
        ACTION_NOTradPwdSysSetting,
        ACTION_Transfer,
        ACTION_QueryPartyInfoCondition,
        ACTION_BusinessPermissionCheckForOther,
        ACTION_CoupleDetailSelect,
        ACTION_TradPwdLockCheck,
        ACTION_MobileNumberBindCheck,
        ACTION_BankNameQuery,
        ACTION_BankCardBindCheck,
        ACTION_BillListHistory,
        ACTION_BillDetailQuery,
        ACTION_PayAccountQuery,
        ACTION_SmsNoticeQuery,
        ACTION_SmsNotifySet,
        ACTION_WalletMainMenuQuery,
        ACTION_WalletCashLimitSelect,
        ACTION_PartyBaseInfoQuery,
        ACTION_IdCardNumberValidate,
        ACTION_WalletMain,
        ACTION_AuthTokenAquire,
        ACTION_BankCardInfoUpdate,
        ACTION_DiccountSelect,
        ACTION_BranchBankQuery,
        ACTION_BankCardListNew,
        ACTION_BankCardBindNew,
        ACTION_BankCardUnbindNew,
        ACTION_GetQRCode,
        ACTION_MakeQRCode,
        ACTION_PreparePay,
        ACTION_CheckAccountStatus,
        ACTION_Month_Bills,
        ACTION_select_Account_Validate_Info,
        ACTION_get_Party_Level_Limit_Info,
        ACTION_get_Party_Level_Limit_Detail_Info,
        ACTION_check_real_name_authentication,
        ACTION_Remove_limit,
        Action_NONE
    }

    /**
     * Describes one call from the caller's side. The type selects both the parameter-building case
     * in sendRequest and the URL in getRequestUrl. The params map holds only caller-supplied
     * values, which sendRequest copies under fixed names. The party id, account number and token
     * come from the stored login result, so callers never put those here.
     */
    public static class ActionRequest {
        /**
         * The default type makes sendRequest return before anything is registered or sent, so a
         * request whose type is never set does nothing.
         */
        private ActionType type = ActionType.Action_NONE;
        /**
         * getParams returns this same map, so callers may fill it in place. It must not be null,
         * because computeRequestDigest iterates it before anything else runs.
         */
        private Map<String, String> params = new HashMap<String, String>();
        /**
         * The suffix only feeds computeRequestDigest. Two requests with equal type and params get
         * the same message id and the later one replaces the earlier in the pending maps, unless
         * their suffixes differ.
         */
        private String suffix = "";

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public ActionType getType() {
            return type;
        }

        public void setType(ActionType type) {
            this.type = type;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }
    }

    /**
     * Carries the original request back alongside the body, so handleResponse can branch on the
     * request's type and, for ACTION_NoTradPwdSet, read the status and amount the caller
     * originally sent.
     */
    public static class ActionResponse {
        private ActionRequest request;
        private String body;
        /**
         * Starts false, so a response counts as successful only if whoever builds it sets the flag
         * explicitly.
         */
        private boolean success = false;
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public ActionRequest getRequest() {
            return request;
        }

        public void setRequest(ActionRequest request) {
            this.request = request;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }

    private static final String CHARSET = "UTF-8";
    /**
     * Read from preferences in loadSettings and sent only as the Withdraw "productname" parameter.
     * It passes through String.valueOf there, so a null stored value is sent as the text "null".
     */
    private static String productName = "";

    /**
     * Stays null until loadSettings runs. ensureSettingsLoaded uses that null to decide whether to
     * load, and nearly every sendRequest case dereferences it for the party id, account number and
     * token.
     */
    private static TFWallet.LoginResult loginResult;
    /**
     * Maps a message id to the request that produced it. Access is guarded by synchronizing on the
     * map itself, so any other code that reads or removes entries must lock the same object.
     */
    static Map<Integer, ActionRequest> pendingRequests = new HashMap<Integer, ActionRequest>();
    /**
     * Parallel to pendingRequests under the same message id, and locked on its own monitor in the
     * same way.
     */
    static Map<Integer, ResponseCallback> pendingCallbacks = new HashMap<Integer, ResponseCallback>();
    /**
     * Starts as an empty string and is replaced from the stored setting. addDeviceInfo compares it
     * against two fixed ids to decide whether to add the extra_ fields, so it must not be null
     * when a request is sent.
     */
    private static String appId = "";
    /**
     * Loaded from the stored setting's key. computeSignature does not read this field; it takes
     * its key from TFWallet's current setting.
     */
    public static String signKey = "";
    /**
     * Boxed so that null can mean "no fix". Each case adds longitude or latitude only when the
     * value is non-null.
     */
    private static Double longitude;
    private static Double latitude;
    /**
     * Sent as the "address" parameter for Deposit and Withdraw. loadSettings replaces it only when
     * the stored detail passes its dash test; otherwise the previous value stays, which is empty
     * on first load.
     */
    private static String address = "";
    /**
     * When non-null it takes precedence over the manifest channel in sendRequest. The initial
     * empty string therefore also wins, and the later non-empty checks then leave "channel" out.
     */
    private static String channelName = "";

    private static String TAG = TFWalletAction.class.getSimpleName();

    Toast toast;
    /**
     * Shared pattern for the BillList date parameters and the main-menu "lastdate". It lives on
     * the instance, so every request made through the singleton uses the same formatter object.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    WalletActionListener httpListener = new WalletActionCallback(
            this);
    private static TFWalletAction instance = null;

    /**
     * Resolved once per instance through ServerSetting.url. getRequestUrl prefixes it to every
     * path except the real-name check whenever debug mode is off.
     */
    private final String walletHost = com.bradeno.baselib.config.ServerSetting.url("https://mywallet.example");

    /**
     * In debug mode getRequestUrl uses this host for every type, including the real-name check
     * that otherwise goes to partyHost.
     */
    private final String testHost = com.bradeno.baselib.config.ServerSetting.url("http://site.test.example");

    /**
     * Used only for ACTION_check_real_name_authentication outside debug mode.
     */
    private final String partyHost = com.bradeno.baselib.config.ServerSetting.url("https://partyapi.example");

    /**
     * saveSettings writes under these two keys and loadSettings reads the same keys back, so
     * renaming one breaks reloading.
     */
    private static final String LOGIN_SETTING_KEY = "wt_loging_setting";
    private static final String PRODUCT_NAME_KEY = "wt_product_name";

    /**
     * Private, so all use goes through getInstance.
     */
    private TFWalletAction() {

    }

    /**
     * Lazily restores the static login state, for example after the process has been recreated and
     * the statics reset. It is synchronized so concurrent sendRequest calls do not load twice.
     */
    private synchronized void ensureSettingsLoaded() {
        // In practice loginResult drives this test: appId and signKey start as empty strings and
        // become null only if the stored setting holds null for them.
        if (appId == null || signKey == null || loginResult == null) {

            // Storage must be initialised with a context before loadSettings reads preferences.
            // Without a context the read is still attempted.
            Context context = WalletContextHolder.getContext();
            if (context != null) {
                TFWallet.getInstance().getUtils().initStorage(context);
            }

            // This must run first, because the next three calls need loginResult to be set. If no
            // setting was ever saved, loadSettings fails on the null setting.
            loadSettings();
            // Loads the cached wallet data for this party, records the party id and then touches
            // the singleton so it exists before any response updates it.
            WalletEntity.loadCache(loginResult.getPartyId());
            WalletEntity.setPartyId(loginResult.getPartyId());
            WalletEntity.getInstance();
        }

    }

    /**
     * Copies the setting saved by saveSettings into the static fields. The setting must exist, or
     * the first getter call throws a NullPointerException. The product name is stored separately
     * under its own key.
     */
    private static void loadSettings() {
        TFWallet.TFWalletSetting setting = (TFWallet.TFWalletSetting) TFWallet.getInstance()
                .getUtils().getPreferenceObject(LOGIN_SETTING_KEY);
        String storedProductName = (String) TFWallet.getInstance().getUtils().getPreferenceObject(PRODUCT_NAME_KEY);
        appId = setting.getAppId();
        // Hands the app id to the logging helper so that later log output can carry it.
        LogUtil.setAppId(appId);

        signKey = setting.getKey();
        // Replacing loginResult here switches every later request to this login's party, account
        // and token.
        TFWalletAction.loginResult = setting.getLoginResult();
        longitude = setting.getLongtitude();
        latitude = setting.getLatitude();
        channelName = setting.getChanelName();
        productName = storedProductName;
        // The address is taken only when it contains a dash after its first character (indexOf
        // greater than zero). When it is taken, the first occurrence of the literal character is
        // removed by replaceFirst. A null or dash-less detail leaves the previous address in
        // place.
        String address2 = setting.getAddressDetail();
        if (address2 != null) {
            try {
                if (address2.indexOf("-") > 0) {
                    address = address2.replaceFirst("省", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the product name first and then the setting, and reloads immediately so the statics
     * match the new login. Because loginResult is then non-null, a later ensureSettingsLoaded
     * skips its WalletEntity cache-loading step.
     */
    public static void saveSettings(TFWallet.TFWalletSetting setting, String productName) {
        TFWallet.getInstance().getUtils().putObject(PRODUCT_NAME_KEY, productName);

        TFWallet.getInstance().getUtils().putObject(LOGIN_SETTING_KEY, setting);
        TFWalletAction.loadSettings();
    }

    /**
     * Lazy creation with no locking. The first caller creates the instance and every later call
     * returns it.
     */
    public static TFWalletAction getInstance() {
        if (instance == null)
            instance = new TFWalletAction();
        return instance;
    }

    /**
     * Formats the current local time as a fourteen-digit yyyyMMddHHmmss string.
     */
    private static String getCurrentTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date());
    }

    /**
     * Shifts the current local time by the given number of minutes before formatting. Every
     * request passes -1, so a call made at 14:05:30 sends a timestamp ending in 140430, one minute
     * earlier.
     */
    private static String getTimestampAfterMinutes(int minutes) {
        Calendar cl = Calendar.getInstance();
        cl.add(Calendar.MINUTE, minutes);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(cl.getTime());
    }

    /**
     * Updates WalletEntity according to the original request's type. Types without a case change
     * nothing. A failed result usually leaves the cached value alone, but the QR code, bank card,
     * no-password and mobile-binding cases write an empty, null, false or default value instead.
     */
    void handleResponse(ActionResponse response) {
        // The response must carry its request. A null request or type throws here.
        switch (response.getRequest().getType()) {

            // Stores the message text on every reply, whether or not the result reports success.
            case ACTION_CheckAccountStatus: {
                BaseResult result = new BaseResult(response.getBody());

                String body = result.getMsg();
                WalletEntity.getInstance().setAccountStatus(body);
                break;
            }
            // A reply holding exactly one code is appended to the cached list; any other count
            // replaces the list. For example, a cache of [a, b] plus a reply of [c] gives [a, b,
            // c], while a reply of [c, d] gives [c, d]. A failed result clears the list.
            case ACTION_MakeQRCode: {
                BaseResult result = new BaseResult(response.getBody());
                if (result.getResult()) {
                    PayCodeInfoEntity codeInfoEntity = new PayCodeInfoEntity();
                    List<String> payCodeList = codeInfoEntity
                            .parse(response.getBody());
                    // The one-code case adds to the list returned by getQrString and writes that
                    // list back through setQrString.
                    if (payCodeList.size() == 1) {
                        List<String> get_payCodeList = WalletEntity.getInstance()
                                .getQrString();
                        get_payCodeList.addAll(payCodeList);
                        WalletEntity.getInstance().setQrString(get_payCodeList);
                    } else {
                        WalletEntity.getInstance().setQrString(payCodeList);
                    }

                } else {
                    // On failure a fresh empty list is stored, so readers never keep stale codes.
                    WalletEntity.getInstance().setQrString(new ArrayList<String>());
                }
                break;
            }
            // Same rules as ACTION_MakeQRCode: append on exactly one code, replace on any other
            // count, clear on failure.
            case ACTION_GetQRCode: {
                BaseResult result = new BaseResult(response.getBody());
                if (result.getResult()) {
                    PayCodeInfoEntity codeInfoEntity = new PayCodeInfoEntity();
                    List<String> payCodeList = codeInfoEntity
                            .parse(response.getBody());
                    if (payCodeList.size() == 1) {
                        List<String> get_payCodeList = WalletEntity.getInstance()
                                .getQrString();
                        get_payCodeList.addAll(payCodeList);
                        WalletEntity.getInstance().setQrString(get_payCodeList);
                    } else {
                        WalletEntity.getInstance().setQrString(payCodeList);
                    }

                } else {
                    WalletEntity.getInstance().setQrString(new ArrayList<String>());
                }
                break;
            }
            case Action_Balance:

                // This case has no braces, so this declaration is scoped to the whole switch. The
                // cases below assign result without declaring it, and they rely on this
                // declaration.
                BaseResult result = new BaseResult(response.getBody());

                if (result.getResult()) {

                    WalletEntity.BalanceEntity entity = new WalletEntity.BalanceEntity();
                    // Parses the data part of the reply into a BalanceEntity and keeps only its
                    // usable amount.
                    WalletEntity.BalanceEntity body = (WalletEntity.BalanceEntity) entity
                            .parseJsonObject("", result.getData());
                    WalletEntity.getInstance().setUseAbleAmount(body.getUsableamount());
                }
                break;
            case ACTION_BankCardList: {
                // A successful reply replaces the cached card list. A failure sets it to null
                // rather than leaving the old cards, so readers must handle null.
                result = new BaseResult(response.getBody());
                if (result.getResult()) {
                    BankCardEntity bankCardEntity = new BankCardEntity();
                    List<BankCardEntity> body = (List<BankCardEntity>) bankCardEntity
                            .parseJsonArray(result.getData());
                    WalletEntity.getInstance().setBankCards(body);
                } else {
                    WalletEntity.getInstance().setBankCards(null);
                }
                break;
            }
            case ACTION_SelectIsSetTradPwd: {
                // isSetTradPwd
                result = new BaseResult(response.getBody());
                if (result.getResult()) {
                    // Only the exact data text "true" counts as set; any other data clears the
                    // flag. A failed result leaves the flag unchanged.
                    if (result.getData().equals("true")) {
                        WalletEntity.getInstance().setIsSetTradPwd(true);
                    } else {
                        WalletEntity.getInstance().setIsSetTradPwd(false);
                    }
                }
                break;
            }
            case ACTION_check_real_name_authentication: {
                //  实名认证状态校验
                result = new BaseResult(response.getBody());
                if (result.getResult()) {

                    // Any JSON problem leaves this false, and so does a null object or a field
                    // value other than "1". On a failed result nothing is written at all.
                    boolean hasRealNameAuth = false;
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = TFWallet.getInstance().getUtils().parseJson(result.getData());

                        if (jsonObject != null) {
                            String realNameStateKey = "iscertificateauthed";
                            String status = TFWallet.getInstance().getUtils().getJsonString(jsonObject, realNameStateKey);
                            hasRealNameAuth = "1".equals(status) ? true : false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The real-name result is stored through setHasBusinessPermission; this case
                    // has no separate flag of its own.
                    WalletEntity.getInstance().setHasBusinessPermission(hasRealNameAuth);
                }
                break;
            }
            case ACTION_NoTradPwdSet: {
                /**
                 * 免密
                 */
                result = new BaseResult(response.getBody());
                // Both the exception flag and the result must pass. The new setting is then
                // rebuilt from what the caller sent, since nothing is read from the body.
                if (!result.isException && result.getResult()) {
                    NoTradePwdSettingEntity entity = WalletEntity.getInstance()
                            .getNoTradPwdSetting();
                    // Starts from the cached setting when there is one, so fields other than
                    // status and amount keep their cached values.
                    if (entity == null)
                        entity = new NoTradePwdSettingEntity();
                    if (entity != null) {
                        // The request params must contain "status" and "amount", or these calls
                        // throw. The status becomes true only when it equals the literal status
                        // text exactly.
                        entity.setStatus((response.getRequest().getParams()
                                .get("status")).equals("启用"));
                        // An empty amount is stored as "300", the same default sendRequest sent
                        // for this type. For example, amount "" is cached as "300" and amount "50"
                        // as "50".
                        entity.setAmount(String.valueOf((response.getRequest()
                                .getParams().get("amount")).equals("") ? "300"
                                : response.getRequest().getParams()
                                .get("amount")));
                        WalletEntity.getInstance().changeNoTradPwdSetting(entity);
                    }
                }
                break;
            }
            case ACTION_NoTradPwdSettingSelect: {
                result = new BaseResult(response.getBody());
                // A success replaces the whole setting with the parsed data. A failure keeps any
                // cached amount but forces the status off.
                if (result.getResult()) {

                    NoTradePwdSettingEntity entity = new NoTradePwdSettingEntity();
                    NoTradePwdSettingEntity body = (NoTradePwdSettingEntity) entity
                            .parseJsonObject("", result.getData());
                    WalletEntity.getInstance().changeNoTradPwdSetting(body);
                } else {
                    NoTradePwdSettingEntity entity = WalletEntity.getInstance()
                            .getNoTradPwdSetting();
                    if (entity == null)
                        entity = new NoTradePwdSettingEntity();
                    if (entity != null) {
                        entity.setStatus(false);
                        WalletEntity.getInstance().changeNoTradPwdSetting(entity);
                    }
                }
                break;
            }
            case ACTION_WalletMainMenuQuery: {
                result = new BaseResult(response.getBody());
                // Only a successful reply replaces the menu list; a failure leaves the previous
                // menus in place.
                if (result.getResult()) {
                    AppMenuConfigEntity entity = new AppMenuConfigEntity();
                    List<AppMenuConfigEntity> list = (List<AppMenuConfigEntity>) entity
                            .parseJsonArray(result.getData());
                    WalletEntity.getInstance().setMenuConfigEntities(list);
                }
                break;
            }
            case ACTION_PartyBaseInfoQuery: {
                result = new BaseResult(response.getBody());
                // Unlike most cases, this one always writes the flag. A failed result, an
                // unparsable body or a field value other than "1" all store false.
                boolean isMobileBind = false;
                if (result.getResult()) {
                    JSONObject jsonObject = TFWallet.getInstance().getUtils().parseJson(result.getData());
                    if (jsonObject != null) {
                        String status = TFWallet.getInstance().getUtils().getJsonString(jsonObject, "mobilenumberisactive");
                        isMobileBind = "1".equals(status) ? true : false;
                    }
                }
                WalletEntity.getInstance().setBindMobileNum(isMobileBind);
                break;
            }
            case ACTION_BankCardListNew: {
                // Same handling as ACTION_BankCardList: success replaces the cards and failure
                // stores null.
                result = new BaseResult(response.getBody());
                if (result.getResult()) {
                    BankCardEntity bankCardEntity = new BankCardEntity();
                    List<BankCardEntity> body = (List<BankCardEntity>) bankCardEntity
                            .parseJsonArray(result.getData());
                    WalletEntity.getInstance().setBankCards(body);
                } else {
                    WalletEntity.getInstance().setBankCards(null);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Nothing is sent if there is no context or the type is Action_NONE; in both cases the
     * callback is never registered. Otherwise the parameters for the type are assembled, request
     * and callback are recorded under the message id, and the call is dispatched with device
     * fields and a signature added.
     */
    public void sendRequest(ActionRequest request, ResponseCallback callback) {
        // The id depends only on the request's type, params and suffix, so it can be computed
        // before the settings are loaded. It is the hashCode of the digest string, and it keys
        // both pending maps.
        int messageId = computeRequestDigest(request).hashCode();
        // Must run before the switch, because almost every case dereferences loginResult.
        ensureSettingsLoaded();
        Context context = WalletContextHolder.getContext();
        if(context != null) {
            // The device values are read once per request and then added by the cases that want
            // them. Each of those cases drops any value that is null or empty.
            String imei = TFWallet.getInstance().getUtils().getDeviceId(context.getApplicationContext());
            // 获取渠道号
            String channel;
            // A non-null channelName, even an empty one, is used instead of the manifest
            // meta-data.
            if (channelName != null) {
                channel = channelName;
            } else
                channel = TFWallet.getInstance().getUtils().getMetaData(
                        context.getApplicationContext(), "UMENG_CHANNEL");
            // 获取版本号
            String versionname = TFWallet.getInstance().getUtils().getVersionName(TFWallet.getContext());
            // 获取手机型号
            String model = TFWallet.getInstance().getUtils().getDeviceModel();
            // 获取序列号
            String serialNumber = TFWallet.getInstance().getUtils().getSerialNumber();
            // 客户端ip
            String clientIP = TFWallet.getInstance().getUtils().getIpAddress();
            // A new map for each request. Only the values put here, plus the device fields and
            // signature added later, are sent. The caller's own map is read but never sent as is.
            Map<String, String> params = new HashMap<String, String>();
            switch (request.getType()) {
                // Sends the current party and account as the "to" side of the status check.
                case ACTION_CheckAccountStatus:
                    params.put("appid", appId);
                    params.put("topartyid", loginResult.getPartyId());
                    params.put("toaccountnumber", loginResult.getAccountNumber());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));

                    break;

                // Returns before the pending maps are touched, so no callback is stored for this
                // type.
                case Action_NONE:
                    return;

                // Balance lookup for the logged-in account. The identifiers come entirely from
                // loginResult.
                case Action_Balance:
                    params.put("accountnumber", loginResult.getAccountNumber());
                    params.put("appid", appId);
                    params.put("partyid", loginResult.getPartyId());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("app_stoken", loginResult.getApp_token());

                    params.put("terminal", "Android");
                    break;

                // Missing keys become the text "null" through String.valueOf. The pool id and code
                // are sent empty.
                case ACTION_ConsumeRedpacketList:
                    params.put("appid", appId);
                    params.put("redpacketcode", "");
                    params.put("partyid", loginResult.getPartyId());
                    params.put("pagesize",
                            String.valueOf(request.getParams().get("pagesize")));


                    // The caller's page number is treated as zero-based and sent one higher. A
                    // missing or non-numeric value parses as 0 and is sent as 1; for example,
                    // caller "2" becomes "3".
                    int pageNo = 0;
                    try {
                        pageNo = Integer.parseInt(request.getParams().get("pageno"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pageNo = pageNo + 1;
                    params.put("pageno", String.valueOf(pageNo));

                    params.put("redpacketpoolid", "");
                    params.put("timestamp",
                            getTimestampAfterMinutes(-1));
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("status",
                            String.valueOf(request.getParams().get("status")));
                    params.put("type",
                            String.valueOf(request.getParams().get("type")));
                    break;
                // Unlike the consume list, the page number is passed through unchanged. The
                // status, type and transaction type are fixed literals, so callers can only choose
                // the paging.
                case ACTION_CashRedPacketList:
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("partyid", loginResult.getPartyId());
                    params.put("redpacketcode", "");
                    params.put("pagesize",
                            String.valueOf(request.getParams().get("pagesize")));
                    params.put("pageno", String.valueOf(request.getParams()
                            .get("pageno")));

                    params.put("redpacketpoolid", "");
                    params.put("useable", "");
                    params.put("status", "成功");
                    params.put("timestamp",
                            getTimestampAfterMinutes(-1));
                    params.put("type", "现金红包");
                    params.put("transactiontype", "发放");
                    break;
                // Only the red-packet "type" comes from the caller.
                case ACTION_CashRedPacketAmountAndCount:
                    params.put("appid", appId);
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("type",
                            String.valueOf(request.getParams().get("type")));
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    break;

                // Binds a card for the logged-in party. The real name serves as both the account
                // holder and the "inputman". The account type and the "maxcount" of 5 are fixed
                // literals, and the bank number is sent empty.
                case ACTION_BankCardBind:
                    params.put("appid", appId);
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("realname", loginResult.getRealName());

                    params.put("bankname",
                            String.valueOf(request.getParams().get("bankname")));

                    params.put(
                            "bankcardnumber",
                            String.valueOf(request.getParams().get(
                                    "bankcardnumber")));
                    params.put("bankaccounttype", "储蓄卡");
                    params.put("province",
                            String.valueOf(request.getParams().get("province")));
                    params.put("banknumber", "");
                    params.put("city",
                            String.valueOf(request.getParams().get("city")));

                    params.put("branchbankname", String.valueOf(request.getParams().get("branchbankname")));

                    params.put("inputman", loginResult.getRealName());

                    params.put("maxcount", "5");
                    // 添加机器信息
                    // 手机唯一识别码
                    if (imei != null && !imei.equals("")) {
                        params.put("imei", imei);
                    }
                    // 应用版本号
                    if (versionname != null
                            && !versionname.equals("")) {
                        params.put("version", versionname);
                    }
                    // 渠道号
                    if (channel != null && !channel.equals("")) {
                        params.put("channel", channel);
                    }
                    // 手机型号
                    if (model != null && !model.equals("")) {
                        params.put("model", model);
                    }
                    // 手机序列号
                    if (serialNumber != null && !serialNumber.equals("")) {
                        params.put("serialNumber", serialNumber);
                    }

                    // The timestamp is put after the device fields here, but the order does not
                    // matter, since computeSignature sorts the entries by key before hashing.
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "Android");
                    break;

                // Only the caller's "partybankaccountid" selects the card to remove. No party id
                // is sent for this type.
                case ACTION_BankCardUnbind:
                    params.put("appid", appId);
                    params.put("partybankaccountid", String.valueOf(request
                            .getParams().get("partybankaccountid")));
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "Android");
                    break;

                case ACTION_BankCardList:
                    params.put("appid", appId);
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));

                    break;
                // Always asks for the first 1000 records with no skip, so callers cannot page this
                // history.
                case ACTION_DepositHistory:
                    params.put("appid", appId);
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("pageSize", "1000");
                    params.put("skipCount", "0");
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    break;

                // Recharge order. The amount comes from the caller and every account field from
                // loginResult. The business type and bank name are fixed literals.
                case ACTION_Deposit:
                    params.put("appid", appId);
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());

                    params.put("amount",
                            String.valueOf(request.getParams().get("amount")));
                    // Uses the caller's "backurl" when the key is present, even if its value is
                    // null (which is then sent as "null"), and falls back to the loopback literal
                    // only when the key is absent.
                    params.put(
                            "backurl",
                            request.getParams().containsKey("backurl") ? String
                                    .valueOf(request.getParams().get("backurl"))
                                    : "127.0.0.1");
                    params.put("accountnumber", loginResult.getAccountNumber());
                    params.put("accountproperty", loginResult.getPartyType());

                    params.put("businesstype", "银联充值");
                    params.put("collectionman", loginResult.getPartyId());

                    if (clientIP != null)
                        params.put("customerip", clientIP);
                    params.put("description", "");
                    params.put("frontfailurl", "127.0.0.1");
                    params.put("fronturl", "127.0.0.1");
                    params.put("partybankname", "银联");
                    params.put("partyrealname", loginResult.getRealName());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "Android");
                    if (longitude != null)
                        params.put("longitude", String.valueOf(longitude));
                    if (latitude != null)
                        params.put("latitude", String.valueOf(latitude));
                    // When the MAC lookup gives nothing, a random UUID is sent instead, so
                    // "usermac" is never empty for deposits.
                    String usermas = TFWallet.getInstance().getUtils().getMacAddress(
                            context.getApplicationContext());
                    if (usermas == null || usermas.equals(""))
                        usermas = UUID.randomUUID()
                                .toString();
                    params.put("usermac", usermas);

                    // 添加机器信息
                    // 手机唯一识别码
                    if (imei != null && !imei.equals("")) {
                        params.put("imei", imei);
                    }
                    // 应用版本号
                    if (versionname != null
                            && !versionname.equals("")) {
                        params.put("version", versionname);
                    }
                    // 渠道号
                    if (channel != null && !channel.equals("")) {
                        params.put("channel", channel);
                    }
                    // 手机型号
                    if (model != null && !model.equals("")) {
                        params.put("model", model);
                    }
                    // 手机序列号
                    if (serialNumber != null && !serialNumber.equals("")) {
                        params.put("serialNumber", serialNumber);
                    }
                    // A fresh 32-character hex id for each call (a UUID with its dashes removed),
                    // so two otherwise identical deposits still differ in their signed content.
                    params.put("requuid", String.valueOf(UUID.randomUUID()
                            .toString().replaceAll("-", "")));
                    params.put("address", String.valueOf(address));
                    params.put("terminal", "Android");

                    break;

                // These values are put raw rather than through String.valueOf, so a missing key
                // stores a null value. computeSignature then hashes it as the text "null".
                case ACTION_MakeQRCode:
                    params.put("appid", appId);
                    params.put("operationcode", request.getParams().get("operationcode"));
                    params.put("amount", request.getParams().get("amount"));
                    params.put("count", request.getParams().get("count"));
                    params.put("timestamp", getTimestampAfterMinutes(-1));

                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("terminal", "Android");
                    break;
                // Only "count" comes from the caller; the rest is login data and fixed values.
                case ACTION_GetQRCode:
                    params.put("appid", appId);
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("count", request.getParams().get("count"));
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("terminal", "Android");
                    break;
                // Sends only the app id, token, timestamp and terminal. The party is presumably
                // identified through the token on the party host, since no party id is sent.
                case ACTION_check_real_name_authentication:
                    params.put("appid", appId);
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "Android");
                    break;
                // No app token is sent for this type. The trade password from the caller is put
                // raw, so a missing key stores null.
                case ACTION_PreparePay:
                    params.put("appid", appId);

                    params.put("partyid", loginResult.getPartyId());
                    params.put("accountnumber", loginResult.getAccountNumber());
                    params.put("businessnumber", request.getParams().get("businessnumber"));
                    params.put("tradepwd", request.getParams().get("tradepwd"));
                    params.put("timestamp", getTimestampAfterMinutes(-1));

                    // selects the consume key when signing
                    params.put("consume", "consume");

                    break;

                // The caller chooses the paging and a business number. A missing key is sent as
                // the text "null".
                case ACTION_WithdrawHistory:
                    params.put("appid", appId);
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("pageSize",
                            String.valueOf(request.getParams().get("pageSize")));
                    params.put("skipCount",
                            String.valueOf(request.getParams().get("skipCount")));

                    params.put("businessnumber", String.valueOf(request.getParams().get("businessnumber")));
                    params.put("timestamp", getTimestampAfterMinutes(-1));

                    break;
                // Withdrawal order built from loginResult plus the caller's amount, trade password
                // and "uuid". The back URL, business number and description are fixed.
                case ACTION_Withdraw:
                    params.put("appid", appId);
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());

                    params.put("accountnumber", loginResult.getAccountNumber());
                    params.put("accountproperty", loginResult.getPartyType());
                    params.put(
                            "amount",
                            String.valueOf(request.getParams().get("amount")));

                    params.put("backurl", "127.0.0.1");
                    params.put("businessnumber", "");
                    params.put("description", "");
                    params.put("partyname", loginResult.getPartyName());
                    params.put("partyrealname", loginResult.getRealName());
                    params.put("productname", String.valueOf(productName));
                    params.put(
                            "tradepwd",
                            String.valueOf(request.getParams().get("tradepwd")));
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "Android");

                    if (clientIP != null)
                        params.put("customerip", clientIP);
                    if (longitude != null)
                        params.put("longitude", String.valueOf(longitude));
                    if (latitude != null)
                        params.put("latitude", String.valueOf(latitude));
                    // The MAC is put as returned, with no random fallback, so a null result stores
                    // a null value in the map.
                    params.put("usermac", TFWallet.getInstance().getUtils().getMacAddress(
                            context.getApplicationContext()));
                    params.put(
                            "uuid",
                            String.valueOf(request.getParams().get("uuid")));
                    params.put("requuid", String.valueOf(UUID.randomUUID()
                            .toString().replaceAll("-", "")));
                    params.put("address", String.valueOf(address));
                    params.put("terminal", "Android");
                    break;

                // Pays an existing order identified by the caller's business number. The caller
                // also supplies the back URL and "paramtradepwd".
                case ACTION_OrderBillPay:
                    params.put("appid", appId);
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());

                    params.put("businessnumber",
                            String.valueOf(request.getParams().get("businessnumber")));
                    params.put("timestamp", getTimestampAfterMinutes(-1));

                    params.put("backurl", String.valueOf(request.getParams().get("backurl")));
                    params.put("description", "");
                    params.put("paramtradepwd",
                            String.valueOf(request.getParams().get("paramtradepwd")));
                    params.put("terminal", "Android");
                    if (longitude != null)
                        params.put("longitude", String.valueOf(longitude));
                    if (latitude != null)
                        params.put("latitude", String.valueOf(latitude));
                    if (clientIP != null)
                        params.put("customerip", clientIP);

                    // 添加机器信息
                    // 手机唯一识别码
                    if (imei != null && !imei.equals("")) {
                        params.put("imei", imei);
                    }
                    // 应用版本号
                    if (versionname != null
                            && !versionname.equals("")) {
                        params.put("version", versionname);
                    }
                    // 渠道号
                    if (channel != null && !channel.equals("")) {
                        params.put("channel", channel);
                    }
                    // 手机型号
                    if (model != null && !model.equals("")) {
                        params.put("model", model);
                    }
                    // 手机序列号
                    if (serialNumber != null && !serialNumber.equals("")) {
                        params.put("serialNumber", serialNumber);
                    }
                    params.put("terminal", "Android");
                    // This runs after the device block, so the fixed literal overwrites any app
                    // "version" added above; this type always sends the literal.
                    params.put("version", "2.1.2");
                    break;

                // Looks up one prepared order by the caller's business number.
                case ACTION_OrderBillDetail:
                    params.put("appid", appId);
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));

                    params.put("businessnumber",
                            String.valueOf(request.getParams().get("businessnumber")));
                    break;

                // The party id here is the caller's value, not the logged-in party.
                case ACTION_PartyInfoQuery:
                    params.put("appid", appId);
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("partyid",
                            String.valueOf(request.getParams().get("partyid")));
                    params.put("terminal", "Android");
                    break;

                // The caller's "fromdate" and "todate" must match the shared yyyy-MM-dd HH:mm:ss
                // pattern. Each one is parsed and formatted again, so the sent text is normalised
                // to that pattern.
                case ACTION_BillList:
                    params.put("appid", appId);
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("pageSize",
                            String.valueOf(request.getParams().get("pageSize")));
                    params.put("skipCount",
                            String.valueOf(request.getParams().get("skipCount")));
                    params.put("accountnumber", loginResult.getAccountNumber());
                    params.put("monthcount", "1");
                    // Starts as now. If parsing fails, including on the text "null" from a missing
                    // key, the exception is only printed and the current time is sent as the date.
                    Date fromDate = new Date();
                    try {
                        fromDate = dateFormat.parse(String.valueOf(request
                                .getParams().get("fromdate")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    params.put("fromdate", dateFormat.format(fromDate));
                    params.put("transactiontype", String.valueOf(request
                            .getParams().get("transactiontype")));

                    params.put("timestamp", getTimestampAfterMinutes(-1));

                    // The same fallback applies to the end date, so a missing pair sends both
                    // dates as the current time.
                    Date toDate = new Date();
                    try {
                        toDate = dateFormat.parse(String.valueOf(request.getParams()
                                .get("todate")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    params.put("todate", dateFormat.format(toDate));
                    params.put("status",
                            String.valueOf(request.getParams().get("status")));
                    break;

                // The caller's "amount" key must be present, or equals throws here. An empty
                // amount is sent as "300"; for example, amount "" gives paramvalue "300".
                case ACTION_NoTradPwdSet:
                    params.put("appid", appId);
                    params.put("accountnumber", loginResult.getAccountNumber());
                    params.put("status",
                            String.valueOf(request.getParams().get("status")));
                    params.put("paramname", "noLimitPwd");
                    params.put("paramvalue", String.valueOf(request.getParams()
                            .get("amount").equals("") ? "300" : request
                            .getParams().get("amount")));
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("app_stoken", loginResult.getApp_token());

                    params.put("terminal", "Android");
                    break;
                // Reads the same account parameter name that ACTION_NoTradPwdSet writes, so the
                // two form a set/select pair on the shared parameter endpoints.
                case ACTION_NoTradPwdSettingSelect:
                    params.put("appid", appId);
                    params.put("accountnumber", loginResult.getAccountNumber());
                    params.put("paramname", "noLimitPwd");
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("terminal", "Android");
                    break;

                // Queries system parameters by the group name, with the parameter name and value
                // sent empty. The "status" comes from the caller.
                case ACTION_NOTradPwdSysSetting:
                    params.put("appid", appId);
                    params.put("accountnumber", loginResult.getAccountNumber());
                    params.put("status",
                            String.valueOf(request.getParams().get("status")));
                    params.put("paramname", "");
                    params.put("paramvalue", "");
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("paramgroup", "noLimitPwd");
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("terminal", "Android");
                    break;

                // Transfer from the logged-in account to the caller's target party and account.
                // The caller's "transactionamount" fills both "billamount" and
                // "transactionamount", so the two are always equal.
                case ACTION_Transfer:
                    params.put("appid", appId);
                    params.put("backurl", "");
                    params.put("businessnumber", "");
                    params.put("billamount",
                            String.valueOf(request.getParams().get(
                                    "transactionamount")));
                    params.put("transactionamount",
                            String.valueOf(request.getParams().get(
                                    "transactionamount")));
                    params.put("frompartyid", loginResult.getPartyId());
                    params.put("fromaccountnumber",
                            loginResult.getAccountNumber());
                    params.put("topartyid",
                            String.valueOf(request.getParams().get("topartyid")));
                    params.put("toaccountnumber",
                            String.valueOf(request.getParams().get(
                                    "toaccountnumber")));
                    params.put(
                            "tradepwd",
                            String.valueOf(request.getParams().get("tradepwd")));
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("inputman", loginResult.getRealName());
                    params.put(
                            "description",
                            String.valueOf(request.getParams().get(
                                    "description")));
                    params.put("app_stoken", loginResult.getApp_token());

                    if (imei != null && !imei.equals("")) {
                        params.put("imei", imei);
                    }
                    // 应用版本号
                    if (versionname != null
                            && !versionname.equals("")) {
                        params.put("version", versionname);
                    }
                    // 渠道号
                    if (channel != null && !channel.equals("")) {
                        params.put("channel", channel);
                    }
                    // 手机型号
                    if (model != null && !model.equals("")) {
                        params.put("model", model);
                    }
                    // 手机序列号
                    if (serialNumber != null && !serialNumber.equals("")) {
                        params.put("serialNumber", serialNumber);
                    }
                    params.put("terminal", "Android");
                    break;

                // Searches parties by the caller's "keywords".
                case ACTION_QueryPartyInfoCondition:
                    params.put("appid", appId);
                    params.put("keywords",
                            String.valueOf(request.getParams().get("keywords")));

                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("terminal", "Android");

                    break;

                case ACTION_BusinessPermissionCheckForOther:
                    params.put("appid", appId);
                    params.put("partyid", String.valueOf(request.getParams()
                            .get("partyId")));
                    params.put("app_stoken", loginResult.getApp_token());

                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "Android");
                    break;
                // The caller supplies "pageSize", "curPage" and "couponstatus"; the party comes
                // from loginResult.
                case ACTION_CoupleSelect:
                    params.put("appid", appId);

                    params.put("timestamp", getTimestampAfterMinutes(-1));

                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("partyid", loginResult.getPartyId());
                    params.put("pageSize",
                            String.valueOf(request.getParams().get("pageSize")));
                    params.put("curPage",
                            String.valueOf(request.getParams().get("curPage")));
                    params.put("couponstatus",
                            String.valueOf(request.getParams()
                                    .get("couponstatus")));

                    break;

                // Fetches one coupon by the caller's "couponcode".
                case ACTION_CoupleDetailSelect:
                    params.put("appid", appId);

                    params.put("couponcode", String.valueOf(request.getParams()
                            .get("couponcode")));

                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "Android");

                    break;

                // Validates the code against the logged-in mobile number, not one supplied by the
                // caller.
                case ACTION_IdentifyCodeValidate:
                    params.put("appid", appId);
                    params.put(
                            "identifycode",
                            String.valueOf(request.getParams().get(
                                    "identifycode")));
                    params.put("type",
                            String.valueOf(request.getParams().get("type")));
                    params.put("mobilenumber", loginResult.getMobileNumber());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "Android");

                    break;

                // Sends to the logged-in mobile number with the fixed "minute" and "shortnumber"
                // literals. Only "type" comes from the caller.
                case ACTION_IdentifyCodeGet:
                    params.put("appid", appId);
                    params.put("mobilenumber", loginResult.getMobileNumber());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("minute", "30");
                    params.put("type",
                            String.valueOf(request.getParams().get("type")));
                    params.put("shortnumber", "200");
                    params.put("terminal", "Android");

                    break;

                // Same parameters as the text-code request; only the endpoint differs.
                case ACTION_VoiceIdentifyCodeGet:
                    params.put("appid", appId);
                    params.put("mobilenumber", loginResult.getMobileNumber());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("shortnumber", "200");
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("minute", "30");
                    params.put("type",
                            String.valueOf(request.getParams().get("type")));
                    params.put("terminal", "Android");
                    break;

                // Both types send identical parameters and differ only in the URL chosen by
                // getRequestUrl.
                case ACTION_SelectIsSetTradPwd:
                case ACTION_TradPwdLockCheck:
                    params.put("appid", appId);
                    params.put("partyid", loginResult.getPartyId());
                    params.put("accountnumber", loginResult.getAccountNumber());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "Android");
                    break;

                // Reads the caller's key "mobileNumber" in camel case, unlike most keys here, and
                // sends it as "mobilenumber".
                case ACTION_MobileNumberBindCheck:
                    params.put("appid", appId);
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("mobilenumber", String.valueOf(request
                            .getParams().get("mobileNumber")));
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "Android");
                    break;

                case ACTION_BankCardBindCheck:
                    params.put("appid", appId);
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("bankcardnumber", String.valueOf(request
                            .getParams().get("bankcardnumber")));
                    params.put("terminal", "Android");
                    break;

                // Looks up a bank by the caller's "cardcode" and adds location and IP when they
                // are known.
                case ACTION_BankNameQuery:
                    params.put("appid", appId);
                    if (latitude != null)
                        params.put("latitude", String.valueOf(latitude));
                    if (longitude != null)
                        params.put("longitude", String.valueOf(longitude));
                    params.put("app_stoken", loginResult.getApp_token());
                    if (clientIP != null)
                        params.put("customerip", clientIP);
                    params.put("cardcode", String.valueOf(request.getParams()
                            .get("cardcode")));
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    break;

                // Always covers a fixed window: from the epoch, formatted in the device's local
                // zone, up to the fixed literal end date below. Only the paging comes from the
                // caller.
                case ACTION_BillListHistory:
                    params.put("appid", appId);

                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());

                    params.put("fromdate", dateFormat.format(new Date(0)));

                    Date toDate_History = new Date();
                    try {
                        // The literal is parsed and formatted again, so it is sent with two-digit
                        // fields. A parse failure falls back to the current time.
                        toDate_History = dateFormat.parse("2015-10-8 00:00:00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    params.put("todate", dateFormat.format(toDate_History));

                    params.put("pageSize",
                            String.valueOf(request.getParams().get("pageSize")));
                    params.put("skipCount",
                            String.valueOf(request.getParams().get("skipCount")));
                    break;

                // Fetches a single record (page size 1, skip 0) matching the caller's business
                // number, searched over all time from the epoch up to now. It shares its endpoint
                // with ACTION_BillList.
                case ACTION_BillDetailQuery:
                    params.put("appid", appId);
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("pageSize", "1");
                    params.put("skipCount", "0");
                    params.put("accountnumber", loginResult.getAccountNumber());
                    params.put("businessnumber", String.valueOf(request.getParams()
                            .get("businessnumber")));
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("fromdate", dateFormat.format(new Date(0)));
                    params.put("todate", dateFormat.format(new Date()));
                    params.put("terminal", "Android");
                    break;

                // Same "keywords" search as ACTION_QueryPartyInfoCondition but on the transfer
                // endpoint, and with the party id added.
                case ACTION_PayAccountQuery:
                    params.put("appid", appId);
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("keywords", String.valueOf(request.getParams().get("keywords")));
                    params.put("terminal", "Android");
                    break;

                // Reads the "smsremainnotice" account parameter from the same endpoint that
                // ACTION_NoTradPwdSettingSelect uses.
                case ACTION_SmsNoticeQuery:
                    params.put("appid", appId);
                    params.put("accountnumber", loginResult.getAccountNumber());
                    params.put("paramname", "smsremainnotice");
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("terminal", "Android");
                    break;

                // The caller's "value" key must be present. An empty value is sent as "1".
                case ACTION_SmsNotifySet:
                    params.put("appid", appId);
                    params.put("accountnumber", loginResult.getAccountNumber());
                    params.put("status", String.valueOf(request.getParams().get("status")));
                    params.put("paramname", "smsremainnotice");
                    params.put("paramvalue", String.valueOf(request.getParams()
                            .get("value").equals("") ? "1" : request
                            .getParams().get("value")));
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("app_stoken", loginResult.getApp_token());

                    params.put("terminal", "Android");
                    break;

                // Besides the usual fields, sends the current local time as "lastdate" in the
                // shared date pattern.
                case ACTION_WalletMainMenuQuery:
                    params.put("appid", appId);
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("accountnumber", loginResult.getAccountNumber());
                    params.put("terminal", "Android");

                    if (latitude != null)
                        params.put("latitude", String.valueOf(latitude));
                    if (longitude != null)
                        params.put("longitude", String.valueOf(longitude));

                    if (clientIP != null)
                        params.put("customerip", clientIP);

                    params.put("lastdate", dateFormat.format(new Date()));

                    String usermac = TFWallet.getInstance().getUtils().getMacAddress(
                            context.getApplicationContext());
                    // Falls back to a random UUID when no MAC is available, so each call may send
                    // a different "usermac".
                    if (usermac == null || usermac.equals(""))
                        usermac = UUID.randomUUID()
                                .toString();
                    params.put("usermac", usermac);

                    break;

                // The terminal value for this type is "APP" instead of "Android". The limit object
                // is the party type from loginResult.
                case ACTION_WalletCashLimitSelect:
                    params.put("appid", appId);
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "APP");

                    params.put("transactiontype", String.valueOf(request
                            .getParams().get("transactiontype")));

                    params.put("limitobject", String.valueOf(loginResult.getPartyType()));

                    if (latitude != null)
                        params.put("latitude", String.valueOf(latitude));
                    if (longitude != null)
                        params.put("longitude", String.valueOf(longitude));

                    if (clientIP != null)
                        params.put("customerip", clientIP);
                    break;
                // Sends no timestamp. The reply feeds the mobile-binding flag in handleResponse.
                case ACTION_PartyBaseInfoQuery:
                    params.put("appid", appId);
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("partyid", loginResult.getPartyId());
                    params.put("terminal", "Android");
                    break;

                // The caller's "cardnumber" is sent under the name "certificatenumber".
                case ACTION_IdCardNumberValidate:
                    params.put("appid", appId);

                    String id_valitate = String.valueOf(request.getParams()
                            .get("cardnumber"));

                    params.put("certificatenumber", id_valitate);
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("terminal", "Android");
                    break;
                // "terminal" is put twice with the same value, so the second put changes nothing.
                case ACTION_WalletMain:
                    params.put("appid", appId);

                    params.put("terminal", "Android");

                    if (latitude != null)
                        params.put("latitude", String.valueOf(latitude));
                    if (longitude != null)
                        params.put("longitude", String.valueOf(longitude));

                    if (clientIP != null)
                        params.put("customerip", clientIP);

                    String usermac_wallet = TFWallet.getInstance().getUtils().getMacAddress(context.getApplicationContext());
                    if (usermac_wallet == null || usermac_wallet.equals(""))
                        usermac_wallet = UUID.randomUUID().toString();
                    params.put("usermac", usermac_wallet);
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "Android");
                    break;

                // The login token is sent twice, as "session_key" and as "app_stoken".
                case ACTION_AuthTokenAquire:
                    params.put("appid", appId);

                    params.put("session_key", String.valueOf(loginResult
                            .getApp_token()));

                    if (latitude != null)
                        params.put("latitude", String.valueOf(latitude));
                    if (longitude != null)
                        params.put("longitude", String.valueOf(longitude));

                    params.put("app_stoken", loginResult.getApp_token());

                    if (clientIP != null)
                        params.put("customerip", clientIP);

                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "Android");
                    break;

                // No timestamp is sent. The business licence is included only when it is
                // non-empty; the certificate and limit numbers are put raw even when absent.
                case ACTION_Remove_limit:

                    params.put("appid", appId);
                    params.put("certificatenumber", request.getParams().get("certificatenumber"));
                    params.put("limitnumber", request.getParams().get("limitnumber"));
                    if (!TextUtils.isEmpty(request.getParams().get("businesslicense"))) {
                        params.put("businesslicense", request.getParams().get("businesslicense"));
                    }
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("terminal", "Android");

                    break;

                // The caller's "cardnumber" becomes "certificatenumber" only when it is non-empty.
                // The trade password, type and identify code are put raw. No timestamp is sent.
                case ACTION_SetTradPwd:
                    params.put("appid", appId);
                    params.put("terminal", "Android");
                    params.put("tradepwd", request.getParams().get("tradepwd"));

                    if (request.getParams().get("cardnumber") != null) {
                        if (!TextUtils.isEmpty(request.getParams().get("cardnumber"))) {
                            params.put("certificatenumber", request.getParams().get("cardnumber"));
                        }
                    }

                    params.put("type", request.getParams().get("type"));
                    params.put("identifycode", request.getParams().get("identifycode"));

                    params.put("app_stoken", loginResult.getApp_token());
                    break;

                // The certificate number is always put here, raw, which differs from
                // ACTION_SetTradPwd's conditional handling.
                case ACTION_ForgetTradPwd:

                    params.put("appid", appId);
                    params.put("terminal", "Android");
                    params.put("tradepwd", request.getParams().get("tradepwd"));
                    params.put("certificatenumber", request.getParams().get("certificatenumber"));
                    params.put("type", request.getParams().get("type"));
                    params.put("identifycode", request.getParams().get("identifycode"));
                    params.put("app_stoken", loginResult.getApp_token());

                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    break;

                // This and the next two types send only the app id, token and timestamp; they
                // differ only in endpoint.
                case ACTION_get_Party_Level_Limit_Detail_Info:
                    params.put("appid", appId);
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));

                    break;

                case ACTION_get_Party_Level_Limit_Info:
                    params.put("appid", appId);
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    break;

                case ACTION_select_Account_Validate_Info:

                    params.put("appid", appId);
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    break;

                // The time text is appended with no separator, so a caller's "X" becomes
                // "X00:00:00". A missing key yields "null00:00:00".
                case ACTION_Month_Bills:
                    params.put("appid", appId);

                    String transactiondate = String.valueOf(request.getParams().get("transactiondate"));
                    transactiondate += "00:00:00";

                    params.put("transactiondate", transactiondate);
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    break;

                // Sets or resets the trade password using the caller's "cardnumber", identify code
                // and "type", together with the logged-in mobile number and party type.
                case ACTION_SetAndUpdateTradPwd:
                    params.put("appid", appId);
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("accountnumber", loginResult.getAccountNumber());
                    params.put(
                            "tradepwd",
                            String.valueOf(request.getParams().get("tradepwd")));

                    params.put("partytype",loginResult.getPartyType());

                    params.put("cardnumber", String.valueOf(request.getParams().get("cardnumber")));
                    params.put("identifycode", String.valueOf(request.getParams().get("identifycode")));
                    params.put("mobilenumber", loginResult.getMobileNumber());
                    params.put("type", String.valueOf(request.getParams().get("type")));
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "Android");

                    break;

                // Changing the password requires the old one; no app id is sent for this type.
                case ACTION_UpdateTradPwd:
                    params.put("partyid", loginResult.getPartyId());
                    params.put("accountnumber", loginResult.getAccountNumber());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put(
                            "tradepwd",
                            String.valueOf(request.getParams().get("tradepwd")));
                    params.put("oldtradepwd", String.valueOf(request.getParams()
                            .get("oldtradepwd")));
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "Android");

                    break;
                // Checks the caller's trade password against the logged-in party and account. No
                // app id is sent.
                case ACTION_CheckTradPwd:
                    params.put("accountnumber", loginResult.getAccountNumber());
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("tradepwd", String.valueOf(request.getParams()
                            .get("tradepwd")));
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "Android");
                    break;

                // Unlike ACTION_ConsumeRedpacketList, the page number is not shifted. A missing or
                // non-numeric value is sent as "0".
                case ACTION_DiccountSelect:

                    params.put("partyid", loginResult.getPartyId());
                    int pageno = 0;
                    try {
                        pageno = Integer.parseInt(request.getParams().get("pageno"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    params.put("pageno", String.valueOf(pageno));

                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("appid", appId);

                    params.put("terminal", "Android");

                    break;
                // Branch search by the caller's headquarters name, province, city and free text.
                case ACTION_BranchBankQuery:
                    params.put("partyid", loginResult.getPartyId());

                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("appid", appId);

                    params.put("terminal", "Android");
                    params.put("headquartersname", String.valueOf(request.getParams().get("headquartersname")));
                    params.put("province", String.valueOf(request.getParams().get("province")));
                    params.put("city", String.valueOf(request.getParams().get("city")));
                    params.put("text", String.valueOf(request.getParams().get("text")));
                    break;
                // Only login identifiers are sent. The reply replaces the cached bank cards in
                // handleResponse.
                case ACTION_BankCardListNew:
                    params.put("partyid", loginResult.getPartyId());

                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("appid", appId);

                    params.put("terminal", "Android");

                    break;
                // Mirrors ACTION_BankCardBind on the newer endpoint with the same fixed literals
                // and device fields.
                case ACTION_BankCardBindNew:
                    params.put("appid", appId);
                    params.put("partyid", loginResult.getPartyId());
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("realname", loginResult.getRealName());

                    params.put("bankname",
                            String.valueOf(request.getParams().get("bankname")));

                    // The caller still supplies "bankcardnumber", but this endpoint receives it as
                    // "bankaccountnumber".
                    params.put("bankaccountnumber",
                            String.valueOf(request.getParams().get(
                                    "bankcardnumber")));
                    params.put("bankaccounttype", "储蓄卡");
                    params.put("province",
                            String.valueOf(request.getParams().get("province")));
                    params.put("banknumber", "");
                    params.put("city",
                            String.valueOf(request.getParams().get("city")));

                    params.put("branchbankname", String.valueOf(request.getParams().get("branchbankname")));

                    params.put("inputman", loginResult.getRealName());

                    params.put("maxcount", "5");
                    // 添加机器信息
                    // 手机唯一识别码
                    if (imei != null && !imei.equals("")) {
                        params.put("imei", imei);
                    }
                    // 应用版本号
                    if (versionname != null
                            && !versionname.equals("")) {
                        params.put("version", versionname);
                    }
                    // 渠道号
                    if (channel != null && !channel.equals("")) {
                        params.put("channel", channel);
                    }
                    // 手机型号
                    if (model != null && !model.equals("")) {
                        params.put("model", model);
                    }
                    // 手机序列号
                    if (serialNumber != null && !serialNumber.equals("")) {
                        params.put("serialNumber", serialNumber);
                    }

                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("terminal", "Android");
                    break;
                // Removes a card by its "bankcarduuid" and requires the caller's trade password.
                case ACTION_BankCardUnbindNew:
                    params.put("partyid", loginResult.getPartyId());
                    params.put("timestamp", getTimestampAfterMinutes(-1));
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("appid", appId);
                    params.put("bankcarduuid", String.valueOf(request.getParams().get("bankcarduuid")));
                    params.put("tradepwd", String.valueOf(request.getParams().get("tradepwd")));

                    break;

                // The logged-in real name is sent as both "realname" and "updateman". The card is
                // identified by the caller's "partybankaccountid" and "uuid". No timestamp is
                // sent.
                case ACTION_BankCardInfoUpdate:
                    params.put("app_stoken", loginResult.getApp_token());
                    params.put("partyid", loginResult.getPartyId());
                    params.put("appid", appId);
                    params.put("realname", loginResult.getRealName());
                    params.put("updateman", loginResult.getRealName());
                    params.put("bankname", String.valueOf(request.getParams().get("bankname")));
                    params.put("province", String.valueOf(request.getParams().get("province")));
                    params.put("city", String.valueOf(request.getParams().get("city")));
                    params.put("partybankaccountid", String.valueOf(request.getParams().get("partybankaccountid")));
                    params.put("branchbankname", String.valueOf(request.getParams().get("branchbankname")));
                    params.put("uuid", String.valueOf(request.getParams().get("uuid")));
                    params.put("terminal", "Android");
                    break;
                default:
                    break;

            }
            // Both entries are stored before dispatch, so a response arriving on another thread
            // can already find them. An existing entry under the same id is replaced.
            synchronized (pendingRequests) {
                pendingRequests.put(messageId, request);
            }
            synchronized (pendingCallbacks) {
                pendingCallbacks.put(messageId, callback);
            }

            // The real-name check is the only type dispatched with execute() and
            // WalletHttpCallback; every other type uses executeAsync() with WalletHttpCallbackAlt.
            // The device fields are added before the signature, so they are part of the signed
            // content.
            if (request.getType().equals(ActionType.ACTION_check_real_name_authentication)) {
                OkRequestBuilder.create()
                        .setUrl(getRequestUrl(request))
                        .setTimeout(messageId)
                        .setResultListener(new WalletHttpCallback(this))
                        .setHeaders(addSignature(addDeviceInfo(params)))
                        .build().execute();
            } else {
                OkRequestBuilder.create()
                        .setUrl(getRequestUrl(request))
                        .setTimeout(messageId)
                        .setResultListener(new WalletHttpCallbackAlt(this))
                        .setHeaders(addSignature(addDeviceInfo(params)))
                        .build().executeAsync();
            }

        }
    }

    /**
     * Adds the signature entry to the same map and returns it. If signing throws, the exception is
     * printed and the map goes out unsigned.
     */
    private Map<String, String> addSignature(Map<String, String> params) {
        try {
            Map.Entry<String, String> sig = computeSignature(params);
            params.put(sig.getKey(), sig.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * The signature is an upper-case MD5 hex of all values joined in key order, followed by the
     * secret key, with the keys themselves left out. For example, {b=2, a=1} with key K hashes the
     * text "12K". The "sign" entry is added afterwards, so it never signs itself.
     */
    private Map.Entry<String, String> computeSignature(Map<String, String> params) {
        String key = TFWallet.getInstance().getSetting().getKey();
        // Only the key's presence matters. The "consume" entry also stays in the map, so its value
        // is both signed and sent.
        if (params.containsKey("consume")) {
            key = TFWallet.getInstance().getSetting().getConsumeKey();
        }
        List<Map.Entry<String, String>> entryList = new ArrayList<Map.Entry<String, String>>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            entryList.add(entry);
        }
        // Sorting by key makes the result independent of HashMap iteration order. Keys compare
        // case-sensitively, so "pageSize" sorts before "pageno".
        Collections.sort(entryList, new KeyComparator());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : entryList) {
            // A null value is appended as the text "null", so the server must build its string the
            // same way for such a request to verify.
            sb.append(String.valueOf(entry.getValue()));
        }
        sb.append(key);
        // MD5 output is upper-cased; the server must compare in the same case.
        String sig = Md5Utils.md5(sb.toString()).toUpperCase();
        return new SignedEntry("sign", sig);
    }

    /**
     * Posts a NetworkErrorToastTask to the UI thread of the current activity. Without a current
     * activity nothing happens.
     */
    final void showBlockingDialog() {
        Activity activity = TFWallet.getInstance().getCurrentActivity();
        if (activity != null)
            activity.runOnUiThread(new NetworkErrorToastTask(this, activity));
    }

    /**
     * Posts a RequestErrorToastTask in the same way as showBlockingDialog, and does nothing when
     * no activity is current.
     */
    final void dismissBlockingDialog() {
        Activity activity = TFWallet.getInstance().getCurrentActivity();
        if (activity != null)
            activity.runOnUiThread(new RequestErrorToastTask(this, activity));
    }

    /**
     * Concatenates the type name, each key directly followed by its value, and the suffix, then
     * hashes that text. For example, a type T with params {a=1} and suffix s hashes "Ta1s". The
     * params are taken in the map's own iteration order.
     */
    private String computeRequestDigest(ActionRequest request) {
        StringBuilder sb = new StringBuilder(request.getType().name());
        for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
            sb.append(entry.getKey() + entry.getValue());
        }
        sb.append(request.getSuffix());
        return TFWallet.getInstance().getUtils().hashString(sb.toString());
    }

    /**
     * Picks the path for the request type and prefixes the host. Any type without a case, such as
     * Action_NONE, yields an empty string.
     */
    private String getRequestUrl(ActionRequest request) {
        String baseUrl = "";
        // Debug mode switches every type to the test host, including the real-name check.
        boolean isDebug = TFWallet.getInstance().isDebug();
        switch (request.getType()) {

            case ACTION_Remove_limit: {
                baseUrl = String.format("%s%s", isDebug ? testHost : walletHost,
                        "/myWallet/pay/clientPartyAccountc/removeLimitDetail");
                break;

            }
            case ACTION_SetTradPwd: {
                baseUrl = String.format("%s%s", isDebug ? testHost : walletHost,
                        "/myWallet/pay/clientPartyAccountc/setTradePwd");
                break;
            }

            case ACTION_ForgetTradPwd: {
                baseUrl = String.format("%s%s", isDebug ? testHost : walletHost,
                        "/myWallet/pay/clientPartyAccountc/forgetTradePwd");
                break;
            }
            case ACTION_get_Party_Level_Limit_Detail_Info: {
                baseUrl = String.format("%s%s", isDebug ? testHost : walletHost,
                        "/myWallet/pay/clientPartyAccountc/getPartyLevelLimitDetailInfo");
                break;
            }
            case ACTION_get_Party_Level_Limit_Info: {
                baseUrl = String.format("%s%s", isDebug ? testHost : walletHost,
                        "/myWallet/pay/clientPartyAccountc/getPartyLevelLimitInfo");
                break;
            }

            case ACTION_select_Account_Validate_Info: {
                baseUrl = String.format("%s%s", isDebug ? testHost : walletHost,
                        "/myWallet/pay/clientPartyAccountc/selectAccountValidateInfo");
                break;
            }

            case ACTION_Month_Bills: {
                baseUrl = String.format("%s%s", isDebug ? testHost : walletHost,
                        "/myWallet/pay/clientPartyAccountc/selectBillMonthCountByConditions");
                break;
            }

            case ACTION_CheckAccountStatus:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountc/checkPartyAccountByPartyIdAndAccountNumber");
                break;

            case ACTION_GetQRCode:
                baseUrl = String.format("%s%s",
                        isDebug ? testHost : walletHost,
                        "/myWallet/pay/clientPartyc/multipleEncrypt");
                break;

            case ACTION_PreparePay:
                baseUrl = String.format("%s%s",
                        isDebug ? testHost : walletHost,
                        "/billSiteView/pay/tokenConsumec/prepareConsumePay");
                break;
            case ACTION_MakeQRCode:
                baseUrl = String.format("%s%s",
                        isDebug ? testHost : walletHost,
                        "/myWallet/pay/clientPartyc/makeQrcode");
                break;

            case Action_Balance:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountc/selectAccountByPartyIdAndAccountNumber");
                break;
            case ACTION_BankCardList:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyBankAccountc/selectPartyBankAccountListByPartyIdNew");
                break;

            case ACTION_Withdraw:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientWithdrawOrderc/insertAccountWithdrawOrderForPwd");
                break;

            case ACTION_Deposit:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientRechargeOrderc/insertAccountRechargeOrderForOnlineRecharge");
                break;

            case ACTION_WithdrawHistory:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientWithdrawOrderc/selectAccountWithdrawOrderList");
                break;

            case ACTION_ConsumeRedpacketList:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientRedPacketOrderc/selectUserRedPacketRemain");
                break;

            case ACTION_CashRedPacketList:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientRedPacketOrderc/selectUserRedPacketDetail");
                break;

            case ACTION_CashRedPacketAmountAndCount:

                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientRedPacketOrderc/selectSumPublishRedPacketAmount");
                break;

            case ACTION_BankCardBind:

                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyBankAccountc/insertPartyBankAccount");
                break;

            case ACTION_BankCardUnbind:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyBankAccountc/deletePartyBankAccountByPartyBankAccountId");
                break;

            case ACTION_SelectIsSetTradPwd:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountc/selectSetTradepwd");
                break;

            case ACTION_CheckTradPwd:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountc/checkPartyAccountTradePwd");
                break;

            case ACTION_SetAndUpdateTradPwd:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountc/updatePartyAccountTradePwdByPartyIdAndAccountNumber");
                break;

            case ACTION_UpdateTradPwd:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountc/updatePartyAccountTradePwdByOldTradePwd");
                break;

            case ACTION_CoupleSelect:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientLbcc/getCouponPageList");
                break;

            case ACTION_IdentifyCodeValidate:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientSmsc/validateIdentifyCode");
                break;

            case ACTION_IdentifyCodeGet:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientSmsc/smsSendMessage");
                break;

            case ACTION_VoiceIdentifyCodeGet:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientSmsc/smsSendVoiceShortMessage");
                break;

            // The only type served from partyHost outside debug mode.
            case ACTION_check_real_name_authentication:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : partyHost,
                                "/partyApi/businesspermissioncs/validCanAddRealNameAuth");
                break;

            case ACTION_DepositHistory:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientRechargeOrderc/selectAccountRechargeOrderStatusByPartyIdList");
                break;

            case ACTION_OrderBillPay:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientBillOrderc/insertPrepareConsumePay");
                break;

            case ACTION_OrderBillDetail:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientBillOrderc/selectPrepareConsumeInfo");
                break;

            case ACTION_PartyInfoQuery:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountc/selectPartyAccountByPartyId");
                break;

            // ACTION_BillDetailQuery posts to this same path; the two differ only in the
            // parameters they send.
            case ACTION_BillList:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountc/selectDetailPageListByPartyIdAndConditions");
                break;

            // ACTION_SmsNotifySet posts to this same path, and the "paramname" parameter tells the
            // two apart.
            case ACTION_NoTradPwdSet:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountParamc/setPartyAccountParam");
                break;

            case ACTION_NoTradPwdSettingSelect:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountParamc/selectPartyAccountParamByConditions");
                break;

            case ACTION_NOTradPwdSysSetting:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientSysParamsc/selectSysParamsByConditions");
                break;

            case ACTION_Transfer:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientTransferOrderc/insertTransferOrder");
                break;

            case ACTION_QueryPartyInfoCondition:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountc/selectPartyInformationByKeywords");

                break;

            case ACTION_BusinessPermissionCheckForOther:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountc/selectBusinessPermissionByPartyId");
                break;

            case ACTION_CoupleDetailSelect:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientLbcc/selectCouponDetail");

                break;

            case ACTION_TradPwdLockCheck:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountc/checkPayPwdLock");
                break;

            case ACTION_MobileNumberBindCheck:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountc/validateMobileNumber");
                break;

            case ACTION_BankNameQuery:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientCashBillSitec/getBankCardInfoByCardCode");
                break;

            case ACTION_BankCardBindCheck:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyBankAccountc/selectPartyBankAccountByPartyIdAndBankCardNumber");
                break;

            case ACTION_BillListHistory:

                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountc/selectRechargeAndWithdrawDataByCondition");
                break;

            case ACTION_BillDetailQuery:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountc/selectDetailPageListByPartyIdAndConditions");
                break;

            case ACTION_PayAccountQuery:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientTransferOrderc/selectPartyInformationByKeywords");
                break;

            case ACTION_SmsNoticeQuery:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountParamc/selectPartyAccountParamByConditions");
                break;

            case ACTION_SmsNotifySet:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountParamc/setPartyAccountParam");
                break;

            case ACTION_WalletMainMenuQuery:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientAppc/selectClientAppByAppId");
                break;

            case ACTION_WalletCashLimitSelect:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientLimitConfigc/selectLimitConfig");
                break;

            case ACTION_PartyBaseInfoQuery:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountc/selectPartyByPartyId");
                break;

            case ACTION_IdCardNumberValidate:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyAccountc/validateCertificateNumber");
                break;

            case ACTION_WalletMain:
                baseUrl = String.format("%s%s", isDebug ? testHost : walletHost,
                        "/myWallet/pay/clientIndexc/invork");
                break;

            case ACTION_AuthTokenAquire:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientCashBillSitec/generateToken");
                break;
            case ACTION_BankCardInfoUpdate:
                baseUrl = String.format("%s%s", isDebug ? testHost : walletHost,
                        "/myWallet/pay/clientPartyBankAccountc/updatePartyBankAccountByPartyBankAccountId");
                break;

            case ACTION_DiccountSelect:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientRedPacketOrderc/selectDiscountByCondition");

                break;
            case ACTION_BranchBankQuery:
                baseUrl = String
                        .format("%s%s", isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyBankAccountc/partyBankAccountQuery");

                break;
            case ACTION_BankCardListNew:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyc/getPartyWithdrawBankList");
                break;

            case ACTION_BankCardBindNew:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyc/bankCardBind");
                break;

            case ACTION_BankCardUnbindNew:
                baseUrl = String
                        .format("%s%s",
                                isDebug ? testHost : walletHost,
                                "/myWallet/pay/clientPartyc/bankCardUnbind");
                break;
            // Leaves baseUrl empty, so an unmapped type would be sent to an empty URL.
            default:
                break;

        }
        return baseUrl;
    }

    /**
     * Adds a device fingerprint and an empty client IP to every request. For two specific app ids
     * it first adds a block of extra_ fields read from shared preferences and system utilities. It
     * mutates and returns the same map, and is called before signing so these fields are covered
     * by the signature.
     */
    private static Map<String, String> addDeviceInfo(Map<String, String> params) {
        // appId must already be loaded here; with a null appId this comparison would throw.
        if (appId.equals("1001002") || appId.equals("1001001")) {
            params.put("extra_mac", SharedPrefs.get("macAddress", ""));
            params.put("extra_ip", SharedPrefs.get("IP_ADDRESS", ""));
            params.put("extra_networktype", SharedPrefs.get("PHONE_NETWORK_TYPE", ""));
            // Each preference read has a default, so missing preferences still produce a value for
            // every extra_ key; this one defaults to "phone".
            params.put("extra_phonetype", SharedPrefs.get("PHONE_TYPE", "phone")); //手机类型
            params.put("extra_apptype", "app");
            params.put("extra_os", "android");
            params.put("extra_version", AppUtil.getOsVersion());

            String phoneModel = AppUtil.getDeviceModel();
            // The device model is sent under the "extra_deviceid" name; concatenating with ""
            // turns a null model into the text "null".
            params.put("extra_deviceid", "" + phoneModel);
            params.put("extra_serialnumber", AppUtil.getSerialNumber());
            params.put("extra_uuid", SharedPrefs.get("uuid", ""));

            params.put("extra_role", SharedPrefs.get("ROLE", "driver"));
            params.put("extra_appversion", SharedPrefs.get("apkVersion", ""));
            params.put("extra_channel", SharedPrefs.get("APP_CHANNEL",
                    "walletapp"));
            // The party id is added only while the session has a non-empty token. Its default is
            // null, so the value may be null.
            if (!TextUtils.isEmpty(AppSessionUtils.getToken())) {
                params.put("extra_partyid", SharedPrefs.get("partyId",
                        (String) null));
            }
            // The stored "latLng" must split on dashes into exactly two parts, which are sent
            // swapped and joined by a comma; for example, "30.1-120.2" becomes "120.2,30.1". Any
            // other shape, including a value with an extra dash, sends an empty location.
            String location = "";
            if (!TextUtils.isEmpty(SharedPrefs.get("latLng", ""))) {
                String[] latLng = SharedPrefs.get("latLng", "")
                        .split("-");
                if (latLng != null) {
                    if (latLng.length == 2) {
                        location = latLng[1] + "," + latLng[0];
                    }
                }
            }
            params.put("extra_location", "" + location);
            // Request time in epoch milliseconds, separate from the minute-shifted "timestamp"
            // parameter.
            params.put("extra_requesttime", "" + System.currentTimeMillis());
        }

        String deviceDataStr = "";
        // Fetched on every request, whatever the app id. A null fingerprint object is sent as an
        // empty string.
        final FingerPrintData aSyncFingerPrint = FRMS.getInstance(

        ).getSyncFingerPrint(TFWallet.getContext());
        deviceDataStr = aSyncFingerPrint != null ? aSyncFingerPrint
                .getFingerPrint() : "";

        params.put("clientdfp", deviceDataStr);
        // "clientip" is always sent empty, while the extra_ and customerip fields carry the
        // addresses.
        params.put("clientip", "");

        return params;

    }

    /**
     * Raw Comparator used by computeSignature to order map entries. It casts both arguments to
     * Map.Entry and compares only the keys.
     */
    private static class KeyComparator implements Comparator {
        public int compare(Object object1, Object object2) {
            return this.compareKeys((Map.Entry<String, String>) object1,
                    (Map.Entry<String, String>) object2);
        }

        public int compareKeys(Map.Entry<String, String> entry1,
                               Map.Entry<String, String> entry2) {
            // Plain String ordering by UTF-16 code unit, so upper-case letters sort before
            // lower-case ones. Equal keys cannot occur, because the entries come from a single
            // map.
            return entry1.getKey().compareTo(entry2.getKey());
        }
    }

    /**
     * Minimal Map.Entry holding the "sign" key and its value, so computeSignature can return both
     * at once for addSignature to put into the map.
     */
    private static class SignedEntry implements Map.Entry {
        @Override
        public Object getKey() {
            return this.keyText();
        }

        @Override
        public Object getValue() {
            return this.valueText();
        }

        @Override
        public Object setValue(Object object) {
            return this.replaceValue((String) object);
        }

        private String key;
        private String value;

        public SignedEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String keyText() {
            return this.key;
        }

        public String valueText() {
            return this.value;
        }

        /**
         * Replaces the value and returns the new value.
         */
        public String replaceValue(String string) {
            this.value = string;
            return this.value;
        }
    }
}
