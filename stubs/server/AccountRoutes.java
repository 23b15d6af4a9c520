package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in server (not the app's backend): the start chain's and the account's endpoints, worked
 * out from how the app builds each request and reads the answer: version check (UpdateChecker),
 * password and SMS-code login, token refresh (pratylibrary LoginApi), party info (PartyManager),
 * rights (authlib AuthClient), device fingerprint (FingerprintUploader) and the tracker's log
 * upload.
 */
class AccountRoutes implements Route {

    private final Store store;
    private final String kind;
    private StandInServer server;

    AccountRoutes(Store store) {
        this(store, null);
    }

    private AccountRoutes(Store store, String kind) {
        this.store = store;
        this.kind = kind;
    }

    void register(StandInServer server) {
        add(server, "version", "/driverTradeApi/versioncs/selectUpgradeVersion");
        add(server, "login", "/loginApp", "/passport/loginappcs/loginApp");
        add(server, "sendSms", "/partyOpenApi/smscs/sendLoginShortMessage",
                "/partyOpenApi/smscs/sendLoginVoiceShortMessage");
        add(server, "checkSms", "/partyOpenApi/smscs/validLoginShortMessage");
        add(server, "smsLogin", "/mobileLoginNew", "/passport/mobilelogincs/mobileLogin");
        add(server, "refresh", "/refreshtoken");
        add(server, "authInfo", "/businesspermissionapplycs/getAuthInformation");
        add(server, "carInfo", "/driverTradeApi/partycs/selectDriverInfo");
        add(server, "partyInfo", "/partycs/getPartyInfo", "/partycs/getPartyBaseInfo",
                "/partycs/selectPartyInformationAndBusinessPermissionByPartyId");
        for (String api : new String[]{"/driverTradeApi", "/ownerTradeApi"}) {
            add(server, "selectRight", api + "/partycs/selectPartyRightByRightCode");
            add(server, "checkRight", api + "/partycs/checkPartyRightByRightCode");
            add(server, "updateRight", api + "/partycs/updatePartyRightByRightCode");
            add(server, "checkBothSides", api + "/partycs/checkPartyRightForBothSides");
        }
        add(server, "fingerprint", "/api/device-fingerprint");
        add(server, "appLog", "/ownerTradeApi/applogcs/uploadLog");
        PartyRoutes.register(server, store);
    }

    private void add(StandInServer server, String kind, String... paths) {
        AccountRoutes route = new AccountRoutes(store, kind);
        route.server = server;
        for (String path : paths) {
            server.route(path, route);
        }
    }

    @Override
    public Reply handle(Request request) {
        if ("version".equals(kind)) {
            return version(request);
        } else if ("login".equals(kind)) {
            return login(request);
        } else if ("sendSms".equals(kind)) {
            return sendSms(request);
        } else if ("checkSms".equals(kind)) {
            return checkSms(request);
        } else if ("smsLogin".equals(kind)) {
            return smsLogin(request);
        } else if ("refresh".equals(kind)) {
            return refresh(request);
        } else if ("partyInfo".equals(kind)) {
            return partyInfo(request);
        } else if ("authInfo".equals(kind)) {
            return authInfo(request);
        } else if ("carInfo".equals(kind)) {
            return carInfo(request);
        } else if ("fingerprint".equals(kind)) {
            return fingerprint(request);
        } else if ("appLog".equals(kind)) {
            return appLog(request);
        }
        return right(request);
    }

    /** The session's party; a call without a live session ends with the app's "please log in" answer. */
    static JsonObject requireParty(Store store, Request request) {
        JsonObject party = store.partyByToken(request.token());
        if (party == null) {
            throw new Reply.Failure(Reply.notLoggedIn());
        }
        return party;
    }

    // ---- version check ----

    /**
     * UpdateChecker sends its build code ("code"); data holds the newer version (code,
     * description, downloadurl, isforceupdate), or is absent when the app is up to date.
     */
    private Reply version(Request request) {
        JsonObject latest = store.object("version");
        long current = parseLong(request.param("code"));
        long newest = parseLong(Store.string(latest, "code"));
        if (newest <= current) {
            return Reply.ok(null, "当前已是最新版本");
        }
        JsonObject data = latest.deepCopy();
        String url = Store.string(latest, "downloadurl");
        if (url != null && !url.contains("://")) {
            data.addProperty("downloadurl", server.getBaseUrl() + (url.startsWith("/") ? url.substring(1) : url));
        }
        return Reply.ok(data, "发现新版本");
    }

    // ---- login ----

    /**
     * Password login: partyname (member name, operator or mobile) and password, which the app
     * (LoginApi) sends as the lower-case MD5 hex of what the user typed.
     */
    private Reply login(Request request) {
        String name = request.param("partyname");
        String password = request.param("password");
        if (isEmpty(name) || isEmpty(password)) {
            return Reply.error("W50002", "请输入会员名和密码");
        }
        JsonObject party = store.partyByLogin(name);
        if (party == null || !(store.checkPassword(party, password)
                || password.equalsIgnoreCase(md5Hex(Store.string(party, "password"))))) {
            return Reply.error("W50001", "会员名或密码错误");
        }
        return loginReply(party);
    }

    /** Sends a login code to a registered mobile number (SMS or voice; both are logged). */
    private Reply sendSms(Request request) {
        String mobile = request.param("mobilenumber");
        if (isEmpty(mobile)) {
            return Reply.error("W51004", "请输入手机号");
        }
        if (store.find("parties", "mobilenumber", mobile) == null) {
            return Reply.error("W51001", "该手机号尚未注册");
        }
        store.issueSmsCode(mobile);
        return Reply.ok(null, "验证码已发送");
    }

    private Reply checkSms(Request request) {
        if (!store.checkSmsCode(request.param("mobilenumber"), request.param("identifycode"))) {
            return Reply.error("W52001", "验证码错误或已失效");
        }
        return Reply.ok(null, "验证通过");
    }

    /** SMS-code login: mobilenumber and identifycode; the code is used up by a successful login. */
    private Reply smsLogin(Request request) {
        String mobile = request.param("mobilenumber");
        if (!store.checkSmsCode(mobile, request.param("identifycode"))) {
            return Reply.error("W52001", "验证码错误或已失效");
        }
        JsonObject party = store.find("parties", "mobilenumber", mobile);
        if (party == null) {
            return Reply.error("W51001", "该手机号尚未注册");
        }
        store.useSmsCode(mobile);
        return loginReply(party);
    }

    /** Exchanges a live token (app_stoken) for a new one. */
    private Reply refresh(Request request) {
        JsonObject party = requireParty(store, request);
        store.closeSession(request.token());
        return loginReply(party);
    }

    /** data: the LoginEntity fields the app saves (partyid, operatorid, app_stoken, ...). */
    private Reply loginReply(JsonObject party) {
        JsonObject data = publicParty(party);
        data.addProperty("app_stoken", store.openSession(party));
        return Reply.ok(data, "登录成功");
    }

    // ---- party info ----

    /**
     * The session driver's vehicle (PartyInfoApi.selectCarInfo, read as CarInfoEntity); complete
     * when plate, length and type are all known.
     */
    private Reply carInfo(Request request) {
        JsonObject party = requireParty(store, request);
        JsonObject data = new JsonObject();
        data.addProperty("partyid", Store.string(party, "partyid"));
        data.addProperty("carplatenumber", Store.string(party, "carplatenumber"));
        data.addProperty("carlength", Store.string(party, "carlength"));
        data.addProperty("carstruct", Store.string(party, "cartype"));
        boolean complete = !isEmpty(Store.string(party, "carplatenumber")) && !isEmpty(Store.string(party, "carlength"))
                && !isEmpty(Store.string(party, "cartype"));
        data.addProperty("iscomplete", complete ? "1" : "0");
        return Reply.ok(data);
    }

    /**
     * The session party's certification state (PartyManager.fetchAuthInformation, read as
     * PartyAuthInfoEntity): a certified party ("authstatus" 1) has every item reviewed ("已审核"),
     * any other has applied for none ("未申请").
     */
    private Reply authInfo(Request request) {
        JsonObject party = requireParty(store, request);
        String status = "1".equals(Store.string(party, "authstatus")) ? "已审核" : "未申请";
        JsonObject data = new JsonObject();
        for (String field : new String[]{"partyid", "partyname", "partytype", "realname", "mobilenumber", "carplatenumber"}) {
            data.addProperty(field, Store.string(party, field));
        }
        data.addProperty("isrealnameauthed", Store.string(party, "authstatus"));
        for (String field : new String[]{"realpicstatus", "idcardauthstatus", "drivingcardauthstatus", "vehiclecardauthstatus"}) {
            data.addProperty(field, status);
        }
        data.addProperty("item", request.param("item"));
        return Reply.ok(data);
    }

    private Reply partyInfo(Request request) {
        JsonObject own = requireParty(store, request);
        String partyId = request.param("partyid");
        JsonObject party = isEmpty(partyId) ? own : store.partyById(partyId);
        if (party == null) {
            return Reply.error("W53001", "会员不存在");
        }
        return Reply.ok(publicParty(party));
    }

    /** A party's fields as the app reads them, without the password and the rights table. */
    static JsonObject publicParty(JsonObject party) {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : party.entrySet()) {
            if (!"password".equals(entry.getKey()) && !"rights".equals(entry.getKey())) {
                data.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return data;
    }

    // ---- rights (AuthClient) ----

    /**
     * A certified party (authstatus "1") holds every right; others hold the rights listed in their
     * "rights" table, code -> remaining uses (-1 = unlimited). select reports, check tests, update
     * uses one up; checkBothSides tests both parties' codes ("602_false" style).
     */
    private Reply right(Request request) {
        JsonObject party = requireParty(store, request);
        if ("checkBothSides".equals(kind)) {
            String code = codeOf(request.param("righttype"));
            if (remaining(party, code) == 0) {
                return refused(party);
            }
            JsonObject other = store.partyById(request.param("otherpartyid"));
            String otherCode = codeOf(request.param("otherrighttype"));
            if (other == null) {
                return Reply.error("W60002", "对方会员不存在");
            }
            if (!"-1".equals(otherCode) && remaining(other, otherCode) == 0) {
                return Reply.error("W60003", "对方暂无此权限", rightData(other, otherCode));
            }
            return Reply.ok(rightData(party, code));
        }
        String code = request.param("rightcode");
        if (isEmpty(code)) {
            return Reply.error("W60004", "缺少权限码");
        }
        int remaining = remaining(party, code);
        if ("selectRight".equals(kind)) {
            return Reply.ok(rightData(party, code));
        }
        if (remaining == 0) {
            return refused(party);
        }
        if ("updateRight".equals(kind) && remaining > 0) {
            party.getAsJsonObject("rights").addProperty(code, remaining - 1);
        }
        return Reply.ok(rightData(party, code));
    }

    private Reply refused(JsonObject party) {
        return Reply.error("W60001", "您尚未会员认证，暂无此权限", rightData(party, null));
    }

    private int remaining(JsonObject party, String code) {
        if ("1".equals(Store.string(party, "authstatus"))) {
            return -1;
        }
        JsonObject rights = party.has("rights") ? party.getAsJsonObject("rights") : null;
        if (rights == null || code == null || !rights.has(code)) {
            return 0;
        }
        return rights.get(code).getAsInt();
    }

    private JsonObject rightData(JsonObject party, String code) {
        JsonObject data = new JsonObject();
        data.addProperty("partyid", Store.string(party, "partyid"));
        data.addProperty("level", Store.string(party, "accountlevel"));
        data.addProperty("authstatus", Store.string(party, "authstatus"));
        if (code != null) {
            int remaining = remaining(party, code);
            data.addProperty("rightcode", code);
            data.addProperty("hasright", remaining == 0 ? "0" : "1");
            data.addProperty("count", remaining);
        }
        return data;
    }

    private static String codeOf(String rightType) {
        if (rightType == null) {
            return null;
        }
        int cut = rightType.indexOf('_');
        return cut < 0 ? rightType : rightType.substring(0, cut);
    }

    // ---- device fingerprint and tracking ----

    /**
     * The fingerprint SDK posts the device's data as JSON; the answer names the device (deviceId)
     * by a fingerprint computed from that data, so the same device always gets the same one, valid
     * for expTime ms.
     */
    private Reply fingerprint(Request request) {
        TreeMap<String, String> fields = new TreeMap<String, String>(request.params);
        fields.remove("timestamp");
        fields.remove("time");
        String fingerprint = sha1(fields.toString());
        JsonObject device = store.find("devices", "fingerprint", fingerprint);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("fingerprint", fingerprint);
            device.add("data", request.json == null ? new JsonObject() : request.json);
            store.list("devices").add(device);
        }
        JsonObject data = new JsonObject();
        data.addProperty("fingerprint", fingerprint);
        return Reply.ok(data).with("deviceId", fingerprint).with("expTime", 24L * 60 * 60 * 1000);
    }

    private Reply appLog(Request request) {
        JsonObject log = new JsonObject();
        for (Map.Entry<String, String> entry : request.params.entrySet()) {
            log.add(entry.getKey(), entry.getValue() == null ? null : new JsonPrimitive(entry.getValue()));
        }
        store.list("appLogs").add(log);
        return Reply.ok(null);
    }

    private static String sha1(String text) {
        return hex("SHA-1", text);
    }

    private static String md5Hex(String text) {
        return text == null ? null : hex("MD5", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
