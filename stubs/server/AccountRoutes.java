package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in server (not the app's backend): the start chain's and the account's endpoints, worked
 * out from how the app builds each request and reads the answer: version check and APK download
 * (UpdateChecker), password and SMS-code login, the new-device SMS check, SMS codes to any number
 * (PartySmsApi, PartyApi.validateIdentifyCode), token refresh
 * (pratylibrary LoginApi), forgotten password (ForgetPasswordApi), registration
 * (PartyRegisterApi), password check and change (PasswordApi), party info (PartyManager), rights
 * (authlib AuthClient), GPS authorisation by SMS (goodssourcecs location offer, sharecs extension
 * text), device fingerprint (FingerprintUploader) and the tracker's log upload.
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
        add(server, "authInfo", "/businesspermissionapplycs/getAuthInformation",
                "/partyApi/businesspermissionapplycs/getAuthInformation");
        add(server, "carInfo", "/driverTradeApi/partycs/selectDriverInfo");
        add(server, "partyInfo", "/partycs/getPartyInfo", "/partycs/getPartyBaseInfo",
                "/partycs/selectPartyInformationAndBusinessPermissionByPartyId");
        for (String api : new String[]{"/driverTradeApi", "/ownerTradeApi"}) {
            add(server, "selectRight", api + "/partycs/selectPartyRightByRightCode");
            add(server, "checkRight", api + "/partycs/checkPartyRightByRightCode");
            add(server, "updateRight", api + "/partycs/updatePartyRightByRightCode");
            add(server, "checkBothSides", api + "/partycs/checkPartyRightForBothSides");
        }
        String apk = Store.string(store.object("version"), "downloadurl");
        if (apk != null && !apk.contains("://")) {
            add(server, "download", apk);
        }
        add(server, "projectSms", "/partyOpenApi/smscs/sendProjectShortMessage",
                "/partyOpenApi/smscs/sendProjectVoiceShortMessage");
        add(server, "projectCheck", "/partyOpenApi/smscs/validProjectShortMessage");
        add(server, "forgetSms", "/partyOpenApi/forgetpasswordcs/sendForgetPasswordShortMessage",
                "/partyOpenApi/forgetpasswordcs/sendForgetPasswordVoiceShortMessage");
        add(server, "checkSms", "/partyOpenApi/forgetpasswordcs/validForgetPasswordShortMessage",
                "/partyOpenApi/partyregistercs/validPartyRegisterShortMessage");
        add(server, "resetPassword", "/partyOpenApi/forgetpasswordcs/resetPassword");
        add(server, "anySms", "/smscs/sendShortMessageInControl", "/smscs/smsSendVoiceShortMessageInControl");
        add(server, "checkSms", "/smscs/validateIdentifyCode");
        add(server, "registerSms", "/partyOpenApi/partyregistercs/sendPartyRegisterShortMessage",
                "/partyOpenApi/partyregistercs/sendPartyRegisterVoiceShortMessage");
        add(server, "register", "/partyOpenApi/partyregistercs/validateAndRegisterUser",
                "/partycs/validateAndRegisterUser");
        add(server, "checkPassword", "/partycs/validateLoginPassword");
        add(server, "changePassword", "/partyOpenApi/changepasswordcs/changePassword");
        add(server, "locationOffer", "/driverTradeApi/goodssourcecs/selectLocationOffer",
                "/driverTradeApi/sharecs/selectExtensionText");
        add(server, "sendLocationOffer", "/driverTradeApi/goodssourcecs/sendLocationOffer");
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
        } else if ("download".equals(kind)) {
            return download();
        } else if ("projectSms".equals(kind) || "projectCheck".equals(kind)) {
            return projectSms(request);
        } else if ("forgetSms".equals(kind)) {
            return sendSms(request);
        } else if ("resetPassword".equals(kind)) {
            return resetPassword(request);
        } else if ("anySms".equals(kind)) {
            return anySms(request);
        } else if ("registerSms".equals(kind)) {
            return registerSms(request);
        } else if ("register".equals(kind)) {
            return register(request);
        } else if ("checkPassword".equals(kind)) {
            return checkPassword(request);
        } else if ("changePassword".equals(kind)) {
            return changePassword(request);
        } else if ("locationOffer".equals(kind)) {
            return locationOffer(request);
        } else if ("sendLocationOffer".equals(kind)) {
            return sendLocationOffer(request);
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
        if (party == null || !(store.checkPassword(party, password) || password.equalsIgnoreCase(passwordMd5(party)))) {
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

    /**
     * The APK the version answer names: a zip holding the version's code and description, built
     * from the version record.
     */
    private Reply download() {
        JsonObject latest = store.object("version");
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes);
            zip.putNextEntry(new java.util.zip.ZipEntry("META-INF/version.properties"));
            zip.write(("code=" + Store.string(latest, "code") + "\ndescription="
                    + Store.string(latest, "description").replace("\n", " ") + "\n").getBytes("UTF-8"));
            zip.closeEntry();
            zip.close();
            return Reply.file(bytes.toByteArray(), "application/vnd.android.package-archive");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- new-device check, forgotten password, registration, password change ----

    /**
     * The new-device check sends the member name (loginname): the code goes to that party's
     * mobile, and validProjectShortMessage checks it (kept for the login that follows).
     */
    private Reply projectSms(Request request) {
        JsonObject party = store.partyByLogin(request.param("loginname"));
        if (party == null) {
            return Reply.error("W53001", "会员不存在");
        }
        String mobile = Store.string(party, "mobilenumber");
        if ("projectCheck".equals(kind)) {
            return store.checkSmsCode(mobile, request.param("identifycode")) ? Reply.ok(null, "验证通过")
                    : Reply.error("W52001", "验证码错误或已失效");
        }
        store.issueSmsCode(mobile);
        return Reply.ok(null, "验证码已发送至" + mobile);
    }

    /** ForgetPasswordActivity sends the new password as the MD5 hex of what the user typed. */
    private Reply resetPassword(Request request) {
        String mobile = request.param("mobilenumber");
        if (!store.checkSmsCode(mobile, request.param("identifycode"))) {
            return Reply.error("W52001", "验证码错误或已失效");
        }
        JsonObject party = store.find("parties", "mobilenumber", mobile);
        if (party == null) {
            return Reply.error("W51001", "该手机号尚未注册");
        }
        String md5 = request.param("newpassword");
        if (isEmpty(md5)) {
            return Reply.error("W50002", "请输入新密码");
        }
        store.useSmsCode(mobile);
        party.remove("password");
        party.addProperty("passwordmd5", md5.toLowerCase());
        return Reply.ok(null, "密码重置成功");
    }

    /**
     * A 4-digit code (what the forms using it accept) to any mobile number (a contact's, a new
     * phone), checked by smscs/validateIdentifyCode.
     */
    private Reply anySms(Request request) {
        String mobile = request.param("mobilenumber");
        if (isEmpty(mobile)) {
            return Reply.error("W51004", "请输入手机号");
        }
        store.issueSmsCode(mobile, 4);
        return Reply.ok(null, "验证码已发送");
    }

    private Reply registerSms(Request request) {
        String mobile = request.param("mobilenumber");
        if (isEmpty(mobile)) {
            return Reply.error("W51004", "请输入手机号");
        }
        if (store.find("parties", "mobilenumber", mobile) != null) {
            return Reply.error("W51005", "该手机号已注册");
        }
        store.issueSmsCode(mobile);
        return Reply.ok(null, "验证码已发送");
    }

    /**
     * A new party under the mobile number (also its member and operator name); the password comes
     * encrypted by the app's CryptoUtils.
     */
    private Reply register(Request request) {
        String mobile = request.param("mobilenumber");
        if (!store.checkSmsCode(mobile, request.param("identifycode"))) {
            return Reply.error("W52001", "验证码错误或已失效");
        }
        if (store.find("parties", "mobilenumber", mobile) != null) {
            return Reply.error("W51005", "该手机号已注册");
        }
        String password = plainPassword(request.param("password"));
        if (isEmpty(password)) {
            return Reply.error("W50002", "请输入密码");
        }
        store.useSmsCode(mobile);
        JsonObject party = new JsonObject();
        party.addProperty("partyid", store.newId());
        party.addProperty("partyname", mobile);
        party.addProperty("password", password);
        party.addProperty("operatorid", store.newId());
        party.addProperty("operator", mobile);
        party.addProperty("mobilenumber", mobile);
        party.addProperty("mobilenumberisactive", "1");
        party.addProperty("partytype", request.param("partytype", "个人"));
        party.addProperty("companyname", request.param("organization"));
        party.addProperty("tradetype", request.param("tradetype", "1"));
        party.addProperty("accountlevel", "V1");
        party.addProperty("authstatus", "0");
        party.addProperty("zstxrz", "未认证");
        party.add("rights", new JsonObject());
        store.list("parties").add(party);
        return Reply.ok(null, "注册成功");
    }

    /** The session party's login password, sent encrypted by CryptoUtils. */
    private Reply checkPassword(Request request) {
        JsonObject party = requireParty(store, request);
        String plain = plainPassword(request.param("password"));
        if (plain == null || !(plain.equals(Store.string(party, "password")) || md5Hex(plain).equals(passwordMd5(party)))) {
            return Reply.error("W50001", "登录密码错误");
        }
        return Reply.ok(null, "验证通过");
    }

    /**
     * A login-name account sends oldpassword and newpassword, an operator account only password;
     * both encrypted by CryptoUtils.
     */
    private Reply changePassword(Request request) {
        JsonObject party = requireParty(store, request);
        String old = request.param("oldpassword");
        if (old != null) {
            String plainOld = plainPassword(old);
            if (plainOld == null || !(plainOld.equals(Store.string(party, "password"))
                    || md5Hex(plainOld).equals(passwordMd5(party)))) {
                return Reply.error("W50001", "原密码错误");
            }
        }
        String plain = plainPassword(request.param("newpassword", request.param("password")));
        if (isEmpty(plain)) {
            return Reply.error("W50002", "请输入新密码");
        }
        party.remove("passwordmd5");
        party.addProperty("password", plain);
        return Reply.ok(null, "密码修改成功");
    }

    /** The MD5 hex the app's login sends for this party's password. */
    private static String passwordMd5(JsonObject party) {
        String md5 = Store.string(party, "passwordmd5");
        return md5 != null ? md5 : md5Hex(Store.string(party, "password"));
    }

    /** What the app's CryptoUtils.encrypt made of a text (a password), decrypted; null when it is none. */
    private static String plainPassword(String sent) {
        if (isEmpty(sent)) {
            return sent;
        }
        try {
            Class<?> crypto = Class.forName("com.bradeno.baselib.utils.CryptoUtils");
            return (String) crypto.getMethod("decrypt", String.class, String.class)
                    .invoke(null, sent, crypto.getField("KEY").get(null));
        } catch (Exception e) {
            return null;
        }
    }

    // ---- GPS authorisation by SMS ----

    /**
     * Whether a mobile number has authorised location by SMS (the "locationOffers" store): the
     * settings' GPS row asks selectLocationOffer (an error when not authorised), the start asks
     * selectExtensionText (locationstatus, and the prompt text for a number that has not).
     */
    private Reply locationOffer(Request request) {
        String mobile = request.param("mobile", request.param("mobilenumber"));
        // The goods hall sends the number encrypted by CryptoUtils.
        String plain = plainPassword(mobile);
        mobile = isEmpty(plain) ? mobile : plain;
        JsonObject offers = store.object("locationOffers");
        boolean authorised = false;
        for (JsonElement element : offers.has("authorised") ? offers.getAsJsonArray("authorised") : new com.google.gson.JsonArray()) {
            authorised |= element.getAsString().equals(mobile);
        }
        if (request.path.endsWith("selectExtensionText")) {
            JsonObject data = new JsonObject();
            data.addProperty("locationstatus", authorised);
            data.addProperty("extensiontext", authorised ? "" : Store.string(offers, "extensiontext"));
            return Reply.ok(data);
        }
        return authorised ? Reply.ok(null, "已授权") : Reply.error("W80001", "该手机号尚未授权定位");
    }

    /** Sends the authorisation SMS to the number; it counts once the driver has replied (not here). */
    private Reply sendLocationOffer(Request request) {
        String mobile = request.param("mobile");
        if (isEmpty(mobile)) {
            return Reply.error("W51004", "请输入手机号");
        }
        store.list("locationOfferSms").add(mobile);
        System.out.println("[stand-in server] location authorisation SMS to " + mobile);
        return Reply.ok(null, "授权短信已发送");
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
     * PartyAuthInfoEntity): a certified party ("authstatus" 1) has every item reviewed ("已审核");
     * for any other, an item whose application is stored ("partyImages" of its kind, 待审核) is
     * under review ("审核中"), the others not applied for ("未申请"); so is the name card, whether
     * certified or not. The ID number is the certified party's own, else its stored ID card
     * application's. The vehicle's length and structure are the party's own; a company's name
     * ("organization"), business licence number and legal person too.
     */
    private Reply authInfo(Request request) {
        JsonObject party = requireParty(store, request);
        boolean certified = "1".equals(Store.string(party, "authstatus"));
        JsonObject data = new JsonObject();
        for (String field : new String[]{"partyid", "partyname", "partytype", "realname", "mobilenumber", "carplatenumber",
                "businesslicense", "legalperson"}) {
            data.addProperty(field, Store.string(party, field));
        }
        data.addProperty("organization", Store.string(party, "companyname"));
        data.addProperty("isrealnameauthed", Store.string(party, "authstatus"));
        String[][] items = {{"realpicstatus", "ZSTX"}, {"idcardauthstatus", "GRSFZ"}, {"drivingcardauthstatus", "JSZ"},
                {"vehiclecardauthstatus", "XSZ"}};
        for (String[] item : items) {
            data.addProperty(item[0], certified ? "已审核" : application(party, item[1]) != null ? "审核中" : "未申请");
        }
        // The name card (GRTP) is sent on its own from the overview, certified or not.
        data.addProperty("namecardimagestatus", application(party, "GRTP") != null ? "审核中" : "未申请");
        data.addProperty("certificatenumber", Store.string(certified ? party : application(party, "GRSFZ"), "certificatenumber"));
        // The vehicle's effective length in millimetres (the app shows it divided by 1000, in metres) and its structure.
        String length = Store.string(party, "carlength");
        data.addProperty("careffectivelength", length == null ? null : new BigDecimal(length).movePointRight(3).stripTrailingZeros().toPlainString());
        data.addProperty("carstruct", Store.string(party, "cartype"));
        data.addProperty("item", request.param("item"));
        return Reply.ok(data);
    }

    /** The party's application of this kind that waits for review, or null. */
    private JsonObject application(JsonObject party, String kind) {
        synchronized (store) {
            for (JsonElement element : store.list("partyImages")) {
                JsonObject image = element.getAsJsonObject();
                if (kind.equals(Store.string(image, "kind")) && "待审核".equals(Store.string(image, "status"))
                        && Store.string(party, "partyid").equals(Store.string(image, "partyid"))) {
                    return image;
                }
            }
        }
        return null;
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
