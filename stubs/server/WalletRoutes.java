package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in server (not the app's backend): the wallet's endpoints (tf56.wallet TFWalletAction),
 * worked out from how the wallet builds each form request (app_stoken for the session, the
 * party's account) and parses the answer (BaseResult, the entities). Account, balance, bills,
 * bank cards, withdrawals, transfers, trade password and password-free setting are computed from
 * the store ("wallets", "bills", "bankcards", "rechargeorders", "paycodes") and change with
 * writes. A recharge only creates an unpaid UnionPay order: no payment passes here, so the
 * balance grows only through transfers and order payments in. The coupons ("userCoupons", filled by the life circle), red
 * packets ("redpackets") and orders to pay from the balance ("walletorders") are read from
 * collections that the modules handing them out fill. The H5 cashier pages the wallet opens
 * (top-up, add card) are served in their plainest form, calling the app's "tf56" interface.
 */
class WalletRoutes implements Route {

    private static final String PAY = "/myWallet/pay/";
    /** Wrong trade passwords before the password locks. */
    private static final int PASSWORD_TRIES = 3;

    private final Store store;
    private final String kind;

    WalletRoutes(Store store) {
        this(store, null);
    }

    private WalletRoutes(Store store, String kind) {
        this.store = store;
        this.kind = kind;
    }

    void register(StandInServer server) {
        add(server, "status", "clientPartyAccountc/checkPartyAccountByPartyIdAndAccountNumber");
        add(server, "balance", "clientPartyAccountc/selectAccountByPartyIdAndAccountNumber");
        add(server, "isSetPwd", "clientPartyAccountc/selectSetTradepwd");
        add(server, "checkPwd", "clientPartyAccountc/checkPartyAccountTradePwd");
        add(server, "pwdLock", "clientPartyAccountc/checkPayPwdLock");
        add(server, "setPwd", "clientPartyAccountc/setTradePwd",
                "clientPartyAccountc/updatePartyAccountTradePwdByPartyIdAndAccountNumber");
        add(server, "updatePwd", "clientPartyAccountc/updatePartyAccountTradePwdByOldTradePwd");
        add(server, "forgetPwd", "clientPartyAccountc/forgetTradePwd");
        add(server, "sendCode", "clientSmsc/smsSendMessage", "clientSmsc/smsSendVoiceShortMessage");
        add(server, "checkCode", "clientSmsc/validateIdentifyCode");
        add(server, "partyBase", "clientPartyAccountc/selectPartyByPartyId");
        add(server, "partyInfo", "clientPartyAccountc/selectPartyAccountByPartyId");
        add(server, "bills", "clientPartyAccountc/selectDetailPageListByPartyIdAndConditions");
        add(server, "history", "clientPartyAccountc/selectRechargeAndWithdrawDataByCondition");
        add(server, "months", "clientPartyAccountc/selectBillMonthCountByConditions");
        add(server, "cards", "clientPartyc/getPartyWithdrawBankList",
                "clientPartyBankAccountc/selectPartyBankAccountListByPartyIdNew");
        add(server, "cardCheck", "clientPartyBankAccountc/selectPartyBankAccountByPartyIdAndBankCardNumber");
        add(server, "cardBank", "clientCashBillSitec/getBankCardInfoByCardCode");
        add(server, "bind", "clientPartyc/bankCardBind");
        add(server, "unbind", "clientPartyc/bankCardUnbind");
        add(server, "branches", "clientPartyBankAccountc/partyBankAccountQuery");
        add(server, "recharge", "clientRechargeOrderc/insertAccountRechargeOrderForOnlineRecharge");
        add(server, "authToken", "clientCashBillSitec/generateToken");
        add(server, "withdraw", "clientWithdrawOrderc/insertAccountWithdrawOrderForPwd");
        add(server, "withdrawals", "clientWithdrawOrderc/selectAccountWithdrawOrderList");
        add(server, "limits", "clientLimitConfigc/selectLimitConfig");
        add(server, "levelLimits", "clientPartyAccountc/getPartyLevelLimitInfo");
        add(server, "removeLimit", "clientPartyAccountc/removeLimitDetail");
        add(server, "idCheck", "clientPartyAccountc/validateCertificateNumber");
        add(server, "cardUpdate", "clientPartyBankAccountc/updatePartyBankAccountByPartyBankAccountId");
        add(server, "payee", "clientTransferOrderc/selectPartyInformationByKeywords",
                "clientPartyAccountc/selectPartyInformationByKeywords");
        add(server, "transfer", "clientTransferOrderc/insertTransferOrder");
        add(server, "paramGet", "clientPartyAccountParamc/selectPartyAccountParamByConditions");
        add(server, "paramSet", "clientPartyAccountParamc/setPartyAccountParam");
        add(server, "coupons", "clientLbcc/getCouponPageList");
        add(server, "couponDetail", "clientLbcc/selectCouponDetail");
        add(server, "redPackets", "clientRedPacketOrderc/selectUserRedPacketRemain");
        add(server, "cashPackets", "clientRedPacketOrderc/selectUserRedPacketDetail");
        add(server, "cashTotal", "clientRedPacketOrderc/selectSumPublishRedPacketAmount");
        add(server, "payCodes", "clientPartyc/makeQrcode", "clientPartyc/multipleEncrypt");
        add(server, "order", "clientBillOrderc/selectPrepareConsumeInfo");
        add(server, "payOrder", "clientBillOrderc/insertPrepareConsumePay");
        server.route("/partyApi/businesspermissioncs/validCanAddRealNameAuth", new WalletRoutes(store, "realName"));
        Route recharge = page(RECHARGE_PAGE);
        server.route("/cashBillSite/view/h5cashier/pay_recharge.html", recharge);
        server.route("/view/h5cashier/pay_rechargeNew.html", recharge);
        server.route("/cashBillSite/view/h5cashier/pay_addCardNew.html", page(ADD_CARD_PAGE));
    }

    /**
     * The cashier's top-up page: the amount typed becomes a recharge order (with the session the
     * app's "tf56" interface gives), whose UnionPay number goes to the app's doUnionPay.
     */
    private static final String RECHARGE_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>充值</title></head><body>"
            + "<p>充值金额（元）</p><input id=\"amount\" type=\"number\"><button onclick=\"pay()\">充值</button>"
            + "<script>function pay() {"
            + " var info = JSON.parse(tf56.getLoginInfo()); var xhr = new XMLHttpRequest();"
            + " xhr.open('POST', '/myWallet/pay/clientRechargeOrderc/insertAccountRechargeOrderForOnlineRecharge');"
            + " xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');"
            + " xhr.onload = function() { var answer = JSON.parse(xhr.responseText);"
            + "  if (answer.result == 'success') { tf56.doUnionPay(answer.data.tn); } else { tf56.alertMessage(answer.msg); } };"
            + " xhr.send('appid=' + encodeURIComponent(info.appid) + '&terminal=Android&app_stoken='"
            + "  + encodeURIComponent(tf56.getToken()) + '&amount=' + encodeURIComponent(document.getElementById('amount').value));"
            + "}</script></body></html>";

    /** The cashier's add-card page: binding goes to the app's own card screen. */
    private static final String ADD_CARD_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>添加银行卡</title></head><body>"
            + "<button onclick=\"tf56.goToAppDepositCard()\">添加银行卡</button></body></html>";

    private static Route page(final String html) {
        return new Route() {
            @Override
            public Reply handle(Request request) {
                return html(html);
            }
        };
    }

    /** An HTML page as the answer. */
    static Reply html(String page) {
        try {
            return Reply.file(page.getBytes("UTF-8"), "text/html;charset=UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void add(StandInServer server, String kind, String... paths) {
        WalletRoutes route = new WalletRoutes(store, kind);
        for (String path : paths) {
            server.route(PAY + path, route);
        }
    }

    @Override
    public Reply handle(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject wallet = store.find("wallets", "partyid", Store.string(party, "partyid"));
        if (wallet == null) {
            return Reply.error("MW_E0001", "钱包账户不存在");
        }
        synchronized (store) {
            if ("status".equals(kind)) {
                return Reply.ok(null, "1".equals(Store.string(wallet, "locked")) ? "冻结" : "正常");
            } else if ("balance".equals(kind)) {
                return balance(wallet);
            } else if ("isSetPwd".equals(kind)) {
                return Reply.ok(new JsonPrimitive(String.valueOf(hasPassword(wallet))));
            } else if ("checkPwd".equals(kind)) {
                return checkPassword(wallet, request);
            } else if ("pwdLock".equals(kind)) {
                return tries(wallet) >= PASSWORD_TRIES ? Reply.error("MW_E0049", "您的密码已被锁定，请24小时后重试")
                        : Reply.ok(null);
            } else if ("setPwd".equals(kind)) {
                return setPassword(wallet, party, request, false);
            } else if ("updatePwd".equals(kind)) {
                return updatePassword(wallet, request);
            } else if ("forgetPwd".equals(kind)) {
                return setPassword(wallet, party, request, true);
            } else if ("sendCode".equals(kind)) {
                store.issueSmsCode(Store.string(party, "mobilenumber"));
                return Reply.ok(null, "验证码已发送");
            } else if ("checkCode".equals(kind)) {
                return store.checkSmsCode(Store.string(party, "mobilenumber"), request.param("identifycode"))
                        ? Reply.ok(null) : Reply.error("CB_E0009", "验证码不正确");
            } else if ("partyBase".equals(kind)) {
                JsonObject data = new JsonObject();
                data.addProperty("partyid", Store.string(party, "partyid"));
                data.addProperty("mobilenumber", Store.string(party, "mobilenumber"));
                data.addProperty("mobilenumberisactive", Store.string(party, "mobilenumberisactive"));
                return Reply.ok(data);
            } else if ("partyInfo".equals(kind)) {
                JsonObject other = store.partyById(request.param("partyid"));
                return other == null ? Reply.error("PA_E0001", "用户不存在") : Reply.ok(partyInfo(other));
            } else if ("realName".equals(kind)) {
                JsonObject data = new JsonObject();
                data.addProperty("iscertificateauthed", "1".equals(Store.string(wallet, "realnamestatus")) ? "1" : "0");
                return Reply.ok(data);
            } else if ("bills".equals(kind)) {
                return bills(wallet, request);
            } else if ("history".equals(kind)) {
                return history(wallet, request);
            } else if ("months".equals(kind)) {
                JsonObject counts = new JsonObject();
                counts.addProperty("monthcount", months(wallet).toString());
                JsonArray data = new JsonArray();
                data.add(counts);
                return Reply.ok(data);
            } else if ("cards".equals(kind)) {
                return cards(wallet);
            } else if ("cardCheck".equals(kind)) {
                return findCard(wallet, request.param("bankcardnumber")) != null
                        ? Reply.error("CB_E0025", "该银行卡已绑定") : Reply.ok(null);
            } else if ("cardBank".equals(kind)) {
                return cardBank(request.param("cardcode"));
            } else if ("bind".equals(kind)) {
                return bind(wallet, party, request);
            } else if ("unbind".equals(kind)) {
                return unbind(wallet, request);
            } else if ("branches".equals(kind)) {
                return branches(request);
            } else if ("recharge".equals(kind)) {
                return recharge(wallet, request);
            } else if ("authToken".equals(kind)) {
                JsonObject data = new JsonObject();
                data.addProperty("auth_token", sha("auth" + request.token() + System.currentTimeMillis()));
                return Reply.ok(data);
            } else if ("withdraw".equals(kind)) {
                return withdraw(wallet, request);
            } else if ("withdrawals".equals(kind)) {
                return withdrawals(wallet);
            } else if ("limits".equals(kind) || "levelLimits".equals(kind)) {
                return limits(wallet, "levelLimits".equals(kind));
            } else if ("removeLimit".equals(kind)) {
                return removeLimit(wallet, party, request);
            } else if ("idCheck".equals(kind)) {
                return idMatches(party, request.param("certificatenumber"))
                        ? Reply.ok(null) : Reply.error("PA_E0002", "身份证号码不正确");
            } else if ("cardUpdate".equals(kind)) {
                return updateCard(wallet, request);
            } else if ("payee".equals(kind)) {
                return payee(party, request.param("keywords"));
            } else if ("transfer".equals(kind)) {
                return transfer(wallet, party, request);
            } else if ("paramGet".equals(kind)) {
                return param(wallet, request);
            } else if ("coupons".equals(kind)) {
                return coupons(wallet, request);
            } else if ("couponDetail".equals(kind)) {
                return couponDetail(wallet, request.param("couponcode"));
            } else if ("redPackets".equals(kind)) {
                return redPackets(wallet, request, "消费红包");
            } else if ("cashPackets".equals(kind)) {
                return redPackets(wallet, request, "现金红包");
            } else if ("cashTotal".equals(kind)) {
                return cashTotal(wallet);
            } else if ("payCodes".equals(kind)) {
                return payCodes(wallet, request);
            } else if ("order".equals(kind)) {
                return order(wallet, request);
            } else if ("payOrder".equals(kind)) {
                return payOrder(wallet, party, request);
            }
            return setParam(wallet, request);
        }
    }

    // ---- account ----

    private Reply balance(JsonObject wallet) {
        JsonObject data = new JsonObject();
        data.addProperty("accountnumber", Store.string(wallet, "accountnumber"));
        data.addProperty("usableamount", money(amount(wallet, "balance")));
        data.addProperty("frozenamount", money(amount(wallet, "frozen")));
        return Reply.ok(data);
    }

    private static JsonObject partyInfo(JsonObject party) {
        JsonObject data = new JsonObject();
        data.addProperty("partyid", Store.string(party, "partyid"));
        data.addProperty("realname", Store.string(party, "realname"));
        data.addProperty("mobilenumber", Store.string(party, "mobilenumber"));
        data.addProperty("accountnumber", Store.string(party, "accountNumber"));
        return data;
    }

    // ---- trade password (the app sends the MD5 hex of what was typed) ----

    private int tries(JsonObject wallet) {
        String tries = Store.string(wallet, "pwdtries");
        return tries == null ? 0 : Integer.parseInt(tries);
    }

    /** A wrong password counts; the answer's data is the number of tries left. */
    private boolean passwordOk(JsonObject wallet, String sent) {
        boolean ok = hasPassword(wallet) && tries(wallet) < PASSWORD_TRIES
                && md5OfStored(wallet).equalsIgnoreCase(String.valueOf(sent));
        wallet.addProperty("pwdtries", String.valueOf(ok ? 0 : tries(wallet) + 1));
        return ok;
    }

    private Reply wrongPassword(JsonObject wallet) {
        int left = PASSWORD_TRIES - tries(wallet);
        return left > 0 ? Reply.error("MW_E0048", "支付密码不正确", new JsonPrimitive(String.valueOf(left)))
                : Reply.error("MW_E0049", "您的密码已被锁定，请24小时后重试");
    }

    private Reply checkPassword(JsonObject wallet, Request request) {
        return passwordOk(wallet, request.param("tradepwd")) ? Reply.ok(null) : wrongPassword(wallet);
    }

    /** Sets the password after the SMS code (and, when forgotten, the ID number) is checked. */
    private Reply setPassword(JsonObject wallet, JsonObject party, Request request, boolean forgotten) {
        String mobile = Store.string(party, "mobilenumber");
        String code = request.param("identifycode");
        if (code != null && !store.checkSmsCode(mobile, code)) {
            return Reply.error("CB_E0009", "验证码不正确");
        }
        if (forgotten && !isEmpty(Store.string(party, "certificatenumber"))
                && !Store.string(party, "certificatenumber").equalsIgnoreCase(request.param("certificatenumber", ""))) {
            return Reply.error("PA_E0002", "身份证号码不正确");
        }
        if (isEmpty(request.param("tradepwd"))) {
            return Reply.error("MW_E0047", "请输入支付密码");
        }
        storePassword(wallet, request.param("tradepwd"));
        if (code != null) {
            store.useSmsCode(mobile);
        }
        return Reply.ok(null, "设置成功");
    }

    private Reply updatePassword(JsonObject wallet, Request request) {
        if (!passwordOk(wallet, request.param("oldtradepwd"))) {
            return wrongPassword(wallet);
        }
        storePassword(wallet, request.param("tradepwd"));
        return Reply.ok(null, "设置成功");
    }

    /** A password set from the app is kept as the digest the app sends; later checks compare digests. */
    private static void storePassword(JsonObject wallet, String digest) {
        wallet.addProperty("tradepassworddigest", digest);
        wallet.remove("tradepassword");
        wallet.addProperty("pwdtries", "0");
    }

    private static boolean hasPassword(JsonObject wallet) {
        return !isEmpty(Store.string(wallet, "tradepassword")) || !isEmpty(Store.string(wallet, "tradepassworddigest"));
    }

    private static String md5OfStored(JsonObject wallet) {
        String digest = Store.string(wallet, "tradepassworddigest");
        return digest != null ? digest : md5(Store.string(wallet, "tradepassword"));
    }

    // ---- bills ----

    private List<JsonObject> billsOf(JsonObject wallet) {
        List<JsonObject> bills = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("bills")) {
            JsonObject bill = element.getAsJsonObject();
            if (Store.string(wallet, "partyid").equals(Store.string(bill, "partyid"))) {
                bills.add(bill);
            }
        }
        // newest first
        java.util.Collections.sort(bills, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return String.valueOf(Store.string(b, "time")).compareTo(String.valueOf(Store.string(a, "time")));
            }
        });
        return bills;
    }

    private static boolean incoming(JsonObject bill) {
        String type = Store.string(bill, "type");
        return "收入".equals(type) || "充值".equals(type) || "转账收入".equals(type);
    }

    /** A bill as the wallet's BillEntity reads it. */
    private JsonObject billEntity(JsonObject bill) {
        String type = Store.string(bill, "type");
        JsonObject item = new JsonObject();
        item.addProperty("businessnumber", Store.string(bill, "billid"));
        item.addProperty("businessrecordnumber", Store.string(bill, "billid"));
        item.addProperty("transactiontype", incoming(bill) ? "收入" : "支出");
        item.addProperty("businesstype", "支出".equals(type) ? "消费" : "收入".equals(type) ? "运费收入"
                : "提现".equals(type) ? "网银提现" : type);
        item.addProperty("transactionamount", money(new BigDecimal(Store.string(bill, "amount"))));
        item.addProperty("transactiondate", Store.string(bill, "time"));
        item.addProperty("inputdate", Store.string(bill, "time"));
        item.addProperty("cashflow", incoming(bill) ? "in" : "out");
        item.addProperty("status", Store.string(bill, "status") == null ? "成功" : Store.string(bill, "status"));
        item.addProperty("description", Store.string(bill, "title"));
        item.addProperty("channelname", "充值".equals(type) ? "银联" : "余额");
        String other = Store.string(bill, "otherpartyid");
        JsonObject otherParty = other == null ? null : store.partyById(other);
        String self = Store.string(bill, "partyid");
        item.addProperty("frompartyid", incoming(bill) && other != null ? other : self);
        item.addProperty("topartyid", incoming(bill) || other == null ? self : other);
        item.addProperty("fromaccountnumber", incoming(bill) && otherParty != null
                ? Store.string(otherParty, "accountNumber") : Store.string(store.partyById(self), "accountNumber"));
        if (otherParty != null) {
            item.addProperty("torealname", Store.string(otherParty, "realname"));
            item.addProperty("toaccountnumber", Store.string(otherParty, "accountNumber"));
            item.addProperty("tomobilenumber", Store.string(otherParty, "mobilenumber"));
        }
        return item;
    }

    /** One page (pageSize, skipCount) of the bills, optionally of one transactiontype. */
    private Reply bills(JsonObject wallet, Request request) {
        int pageSize = request.intParam("pageSize", 20);
        int skip = request.intParam("skipCount", 0);
        String type = request.param("transactiontype", "");
        JsonArray data = new JsonArray();
        int index = 0;
        for (JsonObject bill : billsOf(wallet)) {
            if (type.length() > 0 && !String.valueOf(Store.string(bill, "type")).startsWith(type)) {
                continue;
            }
            if (index >= skip && data.size() < pageSize) {
                data.add(billEntity(bill));
            }
            index++;
        }
        if ("1".equals(request.param("monthcount")) && data.size() > 0) {
            JsonObject summary = new JsonObject();
            summary.addProperty("monthcount", months(wallet).toString());
            data.add(summary);
        }
        return Reply.ok(data).with("count", String.valueOf(index));
    }

    /** Income and expense per month, newest month first. */
    private JsonArray months(JsonObject wallet) {
        java.util.Map<String, BigDecimal[]> months = new java.util.TreeMap<String, BigDecimal[]>(java.util.Collections.<String>reverseOrder());
        for (JsonObject bill : billsOf(wallet)) {
            String month = String.valueOf(Store.string(bill, "time")).substring(0, 7);
            BigDecimal[] sums = months.get(month);
            if (sums == null) {
                sums = new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO};
                months.put(month, sums);
            }
            BigDecimal amount = new BigDecimal(Store.string(bill, "amount"));
            sums[incoming(bill) ? 0 : 1] = sums[incoming(bill) ? 0 : 1].add(amount);
        }
        JsonArray data = new JsonArray();
        for (java.util.Map.Entry<String, BigDecimal[]> entry : months.entrySet()) {
            JsonObject month = new JsonObject();
            month.addProperty("month", entry.getKey());
            month.addProperty("income", money(entry.getValue()[0]));
            month.addProperty("expense", money(entry.getValue()[1]));
            month.addProperty("inamount", money(entry.getValue()[0]));
            month.addProperty("outamount", money(entry.getValue()[1]));
            data.add(month);
        }
        return data;
    }

    /** Recharges and withdrawals (BillHistoryEntity). */
    private Reply history(JsonObject wallet, Request request) {
        int pageSize = request.intParam("pageSize", 20);
        int skip = request.intParam("skipCount", 0);
        JsonArray data = new JsonArray();
        int index = 0;
        for (JsonObject bill : billsOf(wallet)) {
            String type = Store.string(bill, "type");
            if (!"充值".equals(type) && !"提现".equals(type)) {
                continue;
            }
            if (index >= skip && data.size() < pageSize) {
                JsonObject item = new JsonObject();
                item.addProperty("businessnumber", Store.string(bill, "billid"));
                item.addProperty("businesstype", type);
                item.addProperty("amount", money(new BigDecimal(Store.string(bill, "amount"))));
                item.addProperty("status", Store.string(bill, "status") == null ? "成功" : Store.string(bill, "status"));
                item.addProperty("partyid", Store.string(wallet, "partyid"));
                item.addProperty("realname", Store.string(store.partyById(Store.string(wallet, "partyid")), "realname"));
                item.addProperty("inputdate", Store.string(bill, "time"));
                item.addProperty("finaldate", Store.string(bill, "time"));
                item.addProperty("description", Store.string(bill, "title"));
                item.addProperty("channelname", "充值".equals(type) ? "银联" : "");
                JsonObject card = "提现".equals(type) ? cardByUuid(wallet, Store.string(bill, "bankcarduuid")) : null;
                if (card != null) {
                    item.addProperty("bankname", Store.string(card, "bankname"));
                    item.addProperty("bankaccountnumber", "****" + Store.string(card, "cardcodesuffix"));
                }
                data.add(item);
            }
            index++;
        }
        return Reply.ok(data).with("count", String.valueOf(index));
    }

    // ---- bank cards ----

    private List<JsonObject> cardsOf(JsonObject wallet) {
        List<JsonObject> cards = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("bankcards")) {
            JsonObject card = element.getAsJsonObject();
            if (Store.string(wallet, "partyid").equals(Store.string(card, "partyid"))) {
                cards.add(card);
            }
        }
        return cards;
    }

    private JsonObject findCard(JsonObject wallet, String number) {
        for (JsonObject card : cardsOf(wallet)) {
            if (String.valueOf(number).equals(Store.string(card, "bankcardnumber"))) {
                return card;
            }
        }
        return null;
    }

    private JsonObject cardByUuid(JsonObject wallet, String uuid) {
        for (JsonObject card : cardsOf(wallet)) {
            if (String.valueOf(uuid).equals(Store.string(card, "bankcarduuid"))) {
                return card;
            }
        }
        return null;
    }

    private Reply cards(JsonObject wallet) {
        JsonArray data = new JsonArray();
        for (JsonObject card : cardsOf(wallet)) {
            JsonObject item = card.deepCopy();
            item.remove("bankcardnumber");
            item.remove("partyid");
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** The bank of a card number, from the issuer prefixes of the main banks' debit cards. */
    private Reply cardBank(String cardNumber) {
        String[][] prefixes = {{"622202", "工商银行"}, {"622848", "农业银行"}, {"621661", "中国银行"},
                {"621700", "建设银行"}, {"622260", "交通银行"}, {"621799", "邮储银行"}, {"622588", "招商银行"},
                {"621773", "中信银行"}, {"622666", "光大银行"}, {"622622", "民生银行"}, {"622909", "兴业银行"},
                {"622521", "浦发银行"}, {"622568", "广发银行"}, {"622155", "平安银行"}, {"622630", "华夏银行"}};
        for (String[] prefix : prefixes) {
            if (cardNumber != null && cardNumber.startsWith(prefix[0])) {
                JsonObject data = new JsonObject();
                data.addProperty("bankname", prefix[1]);
                data.addProperty("cardcode", cardNumber);
                data.addProperty("cardprefix", prefix[0]);
                data.addProperty("prefixlength", String.valueOf(prefix[0].length()));
                data.addProperty("cardlength", String.valueOf(cardNumber.length()));
                data.addProperty("cardtype", "借记卡");
                return Reply.ok(data);
            }
        }
        return Reply.error("CB_E0026", "无法识别该银行卡");
    }

    private Reply bind(JsonObject wallet, JsonObject party, Request request) {
        String number = request.param("bankaccountnumber");
        if (isEmpty(number) || number.length() < 12) {
            return Reply.error("CB_E0027", "银行卡号不正确");
        }
        if (!String.valueOf(Store.string(party, "realname")).equals(request.param("realname"))) {
            return Reply.error("CB_E0028", "开户人与实名认证姓名不一致");
        }
        if (findCard(wallet, number) != null) {
            return Reply.error("CB_E0025", "该银行卡已绑定");
        }
        JsonObject card = new JsonObject();
        card.addProperty("partyid", Store.string(wallet, "partyid"));
        card.addProperty("bankcardnumber", number);
        card.addProperty("bankcarduuid", store.newId());
        card.addProperty("partybankaccountid", store.newId());
        card.addProperty("bankname", request.param("bankname"));
        card.addProperty("cardcodesuffix", number.substring(number.length() - 4));
        card.addProperty("cardtype", request.param("bankaccounttype", "储蓄卡"));
        card.addProperty("province", request.param("province"));
        card.addProperty("city", request.param("city"));
        card.addProperty("branchbankname", request.param("branchbankname"));
        card.addProperty("iscert", "1");
        card.addProperty("isfastcard", "0");
        store.list("bankcards").add(card);
        return Reply.ok(null, "绑卡成功");
    }

    private Reply unbind(JsonObject wallet, Request request) {
        JsonObject card = cardByUuid(wallet, request.param("bankcarduuid"));
        if (card == null) {
            return Reply.error("CB_E0029", "银行卡不存在");
        }
        if (!passwordOk(wallet, request.param("tradepwd"))) {
            return wrongPassword(wallet);
        }
        store.list("bankcards").remove(card);
        return Reply.ok(null, "解绑成功");
    }

    /** The branches of a bank in a city whose name holds the typed text. */
    private Reply branches(Request request) {
        String bank = request.param("headquartersname", "");
        String city = request.param("city", "").replace("市", "");
        String text = request.param("text", "");
        String[] districts = {"营业部", "城东支行", "城西支行", "开发区支行", "高新区支行"};
        JsonArray data = new JsonArray();
        for (String district : districts) {
            String name = bank + city + district;
            if (text.length() == 0 || name.contains(text)) {
                JsonObject item = new JsonObject();
                item.addProperty("branchbankname", name);
                data.add(item);
            }
        }
        return Reply.ok(data);
    }

    // ---- money ----

    /** An unpaid UnionPay recharge order; its tn goes to the payment control. */
    private Reply recharge(JsonObject wallet, Request request) {
        BigDecimal amount = decimal(request.param("amount"));
        if (amount == null || amount.signum() <= 0) {
            return Reply.error("MW_E0050", "请输入充值金额");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderid", store.newId());
        order.addProperty("tn", sha(Store.string(wallet, "partyid") + amount + System.nanoTime()).substring(0, 21));
        order.addProperty("partyid", Store.string(wallet, "partyid"));
        order.addProperty("amount", money(amount));
        order.addProperty("status", "未支付");
        store.list("rechargeorders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("tn", Store.string(order, "tn"));
        data.addProperty("orderid", Store.string(order, "orderid"));
        return Reply.ok(data);
    }

    private Reply withdraw(JsonObject wallet, Request request) {
        BigDecimal amount = decimal(request.param("amount"));
        JsonObject card = cardByUuid(wallet, request.param("uuid"));
        if (amount == null || amount.signum() <= 0) {
            return Reply.error("MW_E0051", "请输入提现金额");
        }
        if (card == null) {
            return Reply.error("CB_E0029", "请选择提现银行卡");
        }
        if (!passwordOk(wallet, request.param("tradepwd"))) {
            return wrongPassword(wallet);
        }
        if (amount.compareTo(amount(wallet, "balance")) > 0) {
            return Reply.error("MW_E0052", "余额不足");
        }
        wallet.addProperty("balance", money(amount(wallet, "balance").subtract(amount)));
        JsonObject bill = addBill(wallet, "提现", amount, "提现到" + Store.string(card, "bankname") + "(" + Store.string(card, "cardcodesuffix") + ")", null);
        bill.addProperty("status", "处理中");
        bill.addProperty("bankcarduuid", Store.string(card, "bankcarduuid"));
        return Reply.ok(null, "提现申请提交成功");
    }

    private Reply withdrawals(JsonObject wallet) {
        JsonArray data = new JsonArray();
        for (JsonObject bill : billsOf(wallet)) {
            if (!"提现".equals(Store.string(bill, "type"))) {
                continue;
            }
            JsonObject card = cardByUuid(wallet, Store.string(bill, "bankcarduuid"));
            JsonObject item = new JsonObject();
            item.addProperty("partyid", Store.string(wallet, "partyid"));
            item.addProperty("inputdate", Store.string(bill, "time").substring(0, 16));
            item.addProperty("updatedate", Store.string(bill, "time").substring(0, 16));
            item.addProperty("status", Store.string(bill, "status"));
            item.addProperty("amount", Store.string(bill, "amount"));
            item.addProperty("bankname", card == null ? "" : Store.string(card, "bankname"));
            item.addProperty("bankaccountnumber", card == null ? "" : "****" + Store.string(card, "cardcodesuffix"));
            item.addProperty("description", Store.string(bill, "title"));
            data.add(item);
        }
        return Reply.ok(data);
    }

    /**
     * The account's limits (LimitEntity): per transfer, per day, per year and what is used. The
     * level's limits give the year's amount as yearlyLimit, the withdraw and transfer limits the
     * least amount of one withdrawal (frozenAmount is the most).
     */
    private Reply limits(JsonObject wallet, boolean level) {
        JsonObject data = new JsonObject();
        BigDecimal yearly = "1".equals(Store.string(wallet, "realnamestatus")) ? new BigDecimal("200000") : new BigDecimal("10000");
        BigDecimal used = BigDecimal.ZERO;
        String year = new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
        for (JsonObject bill : billsOf(wallet)) {
            if (!incoming(bill) && String.valueOf(Store.string(bill, "time")).startsWith(year)) {
                used = used.add(new BigDecimal(Store.string(bill, "amount")));
            }
        }
        data.addProperty("singleLimit", "50000");
        data.addProperty("dailyLimit", "50000");
        data.addProperty("monthlyLimit", "10");
        data.addProperty("yearlyLimit", level ? money(yearly) : "100");
        data.addProperty("usedAmount", money(used));
        data.addProperty("remainAmount", money(yearly.subtract(used).max(BigDecimal.ZERO)));
        data.addProperty("frozenAmount", "20000");
        data.addProperty("limitStatus", "正常");
        data.addProperty("level", "1".equals(Store.string(wallet, "realnamestatus")) ? "二类" : "一类");
        return Reply.ok(data);
    }

    /** A number the party's stored ID number (when it has one) equals. */
    private static boolean idMatches(JsonObject party, String sent) {
        String stored = Store.string(party, "certificatenumber");
        return isEmpty(stored) || stored.equalsIgnoreCase(String.valueOf(sent));
    }

    /** Lifts a limited account once the holder's ID number is confirmed. */
    private Reply removeLimit(JsonObject wallet, JsonObject party, Request request) {
        if (isEmpty(request.param("certificatenumber")) || !idMatches(party, request.param("certificatenumber"))) {
            return Reply.error("PA_E0002", "身份证号码不正确");
        }
        wallet.addProperty("locked", "0");
        wallet.remove("limitnumber");
        return Reply.ok(null, "解除限制成功");
    }

    /** Completes a bound card's bank, region and branch. */
    private Reply updateCard(JsonObject wallet, Request request) {
        JsonObject card = cardByUuid(wallet, request.param("uuid"));
        if (card == null) {
            return Reply.error("CB_E0029", "银行卡不存在");
        }
        for (String field : new String[]{"bankname", "province", "city", "branchbankname"}) {
            if (!isEmpty(request.param(field)) && !"null".equals(request.param(field))) {
                card.addProperty(field, request.param(field));
            }
        }
        return Reply.ok(null, "银行卡信息完善成功");
    }

    /** Wallet accounts whose mobile number or account number is the keyword (not the payer's). */
    private Reply payee(JsonObject self, String keywords) {
        JsonArray data = new JsonArray();
        for (JsonElement element : store.list("parties")) {
            JsonObject party = element.getAsJsonObject();
            if (party == self || store.find("wallets", "partyid", Store.string(party, "partyid")) == null) {
                continue;
            }
            if (String.valueOf(keywords).equals(Store.string(party, "mobilenumber"))
                    || String.valueOf(keywords).equals(Store.string(party, "accountNumber"))) {
                JsonObject item = partyInfo(party);
                item.addProperty("isprimary", "1");
                data.add(item);
            }
        }
        return Reply.ok(data);
    }

    private Reply transfer(JsonObject wallet, JsonObject party, Request request) {
        BigDecimal amount = decimal(request.param("transactionamount"));
        JsonObject to = store.find("wallets", "partyid", request.param("topartyid"));
        if (amount == null || amount.signum() <= 0) {
            return Reply.error("MW_E0053", "请输入转账金额");
        }
        if (to == null || to == wallet) {
            return Reply.error("MW_E0054", "对方账户不存在或尚未实名认证");
        }
        if (!passwordOk(wallet, request.param("tradepwd"))) {
            return wrongPassword(wallet);
        }
        if (amount.compareTo(amount(wallet, "balance")) > 0) {
            return Reply.error("MW_E0052", "余额不足");
        }
        wallet.addProperty("balance", money(amount(wallet, "balance").subtract(amount)));
        to.addProperty("balance", money(amount(to, "balance").add(amount)));
        JsonObject toParty = store.partyById(Store.string(to, "partyid"));
        addBill(wallet, "转账", amount, "转账给" + Store.string(toParty, "realname"), Store.string(to, "partyid"));
        addBill(to, "转账收入", amount, "收到" + Store.string(party, "realname") + "的转账", Store.string(wallet, "partyid"));
        return Reply.ok(null, "转账成功");
    }

    // ---- account parameters: password-free payment (免密) and SMS notice ----

    /**
     * The account's settings; the password-free one ("noLimitPwd") exists only while it is on,
     * which is how the pay page tells whether to skip the password.
     */
    private Reply param(JsonObject wallet, Request request) {
        JsonObject data = new JsonObject();
        String noPwd = Store.string(wallet, "nopwdstatus");
        if ("noLimitPwd".equals(request.param("paramname")) && !"启用".equals(noPwd)) {
            return Reply.error("MW_E0053", "未开启小额免密");
        }
        data.addProperty("status", noPwd == null ? "停用" : noPwd);
        data.addProperty("amount", Store.string(wallet, "nopwdamount") == null ? "300" : Store.string(wallet, "nopwdamount"));
        data.addProperty("paramvalue", Store.string(wallet, "smsnotice") == null ? "0" : Store.string(wallet, "smsnotice"));
        return Reply.ok(data);
    }

    private Reply setParam(JsonObject wallet, Request request) {
        if (request.param("value") != null) {
            wallet.addProperty("smsnotice", request.param("value"));
        } else {
            wallet.addProperty("nopwdstatus", request.param("status", "停用"));
            if (!isEmpty(request.param("amount"))) {
                wallet.addProperty("nopwdamount", request.param("amount"));
            }
        }
        return Reply.ok(null, "设置成功");
    }

    // ---- coupons, red packets, payment codes ----

    /**
     * The party's coupons ("userCoupons": partyid, couponid, couponcode, status 0 usable, 1 used)
     * with the merchant coupon's data; status 2 is a usable coupon past its expiry date.
     */
    private Reply coupons(JsonObject wallet, Request request) {
        String wanted = request.param("couponstatus", "0");
        int pageSize = request.intParam("pageSize", 10);
        int page = request.intParam("curPage", 0);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        List<JsonObject> matching = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("userCoupons")) {
            JsonObject held = element.getAsJsonObject();
            JsonObject coupon = store.find("coupons", "couponid", Store.string(held, "couponid"));
            if (coupon == null || !Store.string(wallet, "partyid").equals(Store.string(held, "partyid"))) {
                continue;
            }
            String status = Store.string(held, "status");
            if ("0".equals(status) && String.valueOf(Store.string(coupon, "expiredate")).compareTo(today) < 0) {
                status = "2";
            }
            if (wanted.equals(status) || ("2".equals(wanted) && "1".equals(status))) {
                JsonObject item = couponEntity(held, coupon);
                item.addProperty("couponstatus", status);
                matching.add(item);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = page * pageSize; i < matching.size() && i < (page + 1) * pageSize; i++) {
            data.add(matching.get(i));
        }
        return Reply.ok(data).with("count", String.valueOf(matching.size()));
    }

    private JsonObject couponEntity(JsonObject held, JsonObject coupon) {
        JsonObject merchant = store.find("merchants", "merchantid", Store.string(coupon, "merchantid"));
        JsonObject item = new JsonObject();
        item.addProperty("id", Store.string(held, "couponcode"));
        item.addProperty("couponcode", Store.string(held, "couponcode"));
        item.addProperty("couponname", Store.string(coupon, "title"));
        item.addProperty("coupontype", Store.string(coupon, "discount") != null ? "折扣券" : "抵用券");
        item.addProperty("amount", Store.string(coupon, "amount"));
        item.addProperty("uselimit", "0".equals(Store.string(coupon, "threshold")) ? "无门槛"
                : "满" + Store.string(coupon, "threshold") + "元可用");
        item.addProperty("userule", "仅限" + (merchant == null ? "" : Store.string(merchant, "merchantname")) + "使用");
        item.addProperty("startdate", String.valueOf(Store.string(held, "time")).length() >= 10
                ? Store.string(held, "time").substring(0, 10) : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        item.addProperty("enddate", Store.string(coupon, "expiredate"));
        if (merchant != null) {
            item.addProperty("merchantcode", Store.string(merchant, "merchantid"));
            item.addProperty("merchantname", Store.string(merchant, "merchantname"));
            item.addProperty("topartyid", Store.string(merchant, "merchantid"));
        }
        item.addProperty("fcode", Store.string(coupon, "couponid"));
        item.addProperty("isonlineuse", "1");
        item.addProperty("accountnumber", Store.string(store.find("wallets", "partyid", Store.string(held, "partyid")), "accountnumber"));
        return item;
    }

    private Reply couponDetail(JsonObject wallet, String code) {
        JsonObject held = store.find("userCoupons", "couponcode", code);
        JsonObject coupon = held == null ? null : store.find("coupons", "couponid", Store.string(held, "couponid"));
        if (coupon == null || !Store.string(wallet, "partyid").equals(Store.string(held, "partyid"))) {
            return Reply.error("LB_E0001", "优惠券不存在");
        }
        return Reply.ok(couponEntity(held, coupon));
    }

    /** The party's red packets of a kind ("redpackets": partyid, type, amount, remainamount, status...). */
    private Reply redPackets(JsonObject wallet, Request request, String type) {
        String wanted = request.param("status", "");
        int pageSize = request.intParam("pagesize", 10);
        int page = Math.max(0, request.intParam("pageno", 1) - ("消费红包".equals(type) ? 1 : 0));
        List<JsonObject> matching = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("redpackets")) {
            JsonObject packet = element.getAsJsonObject();
            if (Store.string(wallet, "partyid").equals(Store.string(packet, "partyid")) && type.equals(Store.string(packet, "type"))
                    && (wanted.length() == 0 || wanted.contains(String.valueOf(Store.string(packet, "status"))))) {
                matching.add(packet);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = page * pageSize; i < matching.size() && i < (page + 1) * pageSize; i++) {
            data.add(matching.get(i).deepCopy());
        }
        return Reply.ok(data).with("count", String.valueOf(matching.size()));
    }

    private Reply cashTotal(JsonObject wallet) {
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (JsonElement element : store.list("redpackets")) {
            JsonObject packet = element.getAsJsonObject();
            if (Store.string(wallet, "partyid").equals(Store.string(packet, "partyid")) && "现金红包".equals(Store.string(packet, "type"))) {
                total = total.add(new BigDecimal(Store.string(packet, "amount")));
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("amount", money(total));
        data.addProperty("count", String.valueOf(count));
        return Reply.ok(data);
    }

    /** New one-time payment codes of the account (at most 10), kept for the payee side. */
    private Reply payCodes(JsonObject wallet, Request request) {
        int count = Math.max(1, Math.min(10, request.intParam("count", 1)));
        JsonArray data = new JsonArray();
        for (int i = 0; i < count; i++) {
            String code = "28" + sha(Store.string(wallet, "partyid") + System.nanoTime() + i).replaceAll("[^0-9]", "");
            code = code.length() >= 18 ? code.substring(0, 18) : code;
            JsonObject payCode = new JsonObject();
            payCode.addProperty("code", code);
            payCode.addProperty("partyid", Store.string(wallet, "partyid"));
            store.list("paycodes").add(payCode);
            data.add(code);
        }
        return Reply.ok(data);
    }

    // ---- paying an order from the balance ----

    /**
     * An order to pay ("walletorders": businessnumber, businessrecordnumber, partyid the payer,
     * topartyid, ordername, amount, status), as the module that takes the payment files it.
     */
    private JsonObject findOrder(JsonObject wallet, String businessNumber) {
        JsonObject order = store.find("walletorders", "businessnumber", businessNumber);
        return order != null && Store.string(wallet, "partyid").equals(Store.string(order, "partyid")) ? order : null;
    }

    private Reply order(JsonObject wallet, Request request) {
        JsonObject order = findOrder(wallet, request.param("businessnumber"));
        if (order == null) {
            return Reply.error("CB_E0030", "订单不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("businessnumber", Store.string(order, "businessnumber"));
        data.addProperty("ordername", Store.string(order, "ordername"));
        data.addProperty("paytype", "余额支付");
        data.addProperty("orderamount", Store.string(order, "amount"));
        data.addProperty("backurl", Store.string(order, "backurl") == null ? "" : Store.string(order, "backurl"));
        data.addProperty("status", Store.string(order, "status"));
        return Reply.ok(data);
    }

    /**
     * Pays an unpaid order from the balance: with the trade password, or with "true" when the
     * amount is within the account's password-free limit.
     */
    private Reply payOrder(JsonObject wallet, JsonObject party, Request request) {
        JsonObject order = findOrder(wallet, request.param("businessnumber"));
        if (order == null) {
            return Reply.error("CB_E0030", "订单不存在");
        }
        if (!"未支付".equals(Store.string(order, "status"))) {
            return Reply.error("CB_E0031", "订单已支付");
        }
        BigDecimal amount = new BigDecimal(Store.string(order, "amount"));
        String pwd = request.param("paramtradepwd");
        boolean passwordFree = "true".equals(pwd) && "启用".equals(Store.string(wallet, "nopwdstatus"))
                && amount.compareTo(decimal(Store.string(wallet, "nopwdamount") == null ? "300" : Store.string(wallet, "nopwdamount"))) <= 0;
        if (!passwordFree && !passwordOk(wallet, pwd)) {
            return wrongPassword(wallet);
        }
        if (amount.compareTo(amount(wallet, "balance")) > 0) {
            return Reply.error("MW_E0052", "余额不足");
        }
        wallet.addProperty("balance", money(amount(wallet, "balance").subtract(amount)));
        JsonObject payee = store.find("wallets", "partyid", Store.string(order, "topartyid"));
        if (payee != null) {
            payee.addProperty("balance", money(amount(payee, "balance").add(amount)));
            addBill(payee, "收入", amount, Store.string(order, "ordername"), Store.string(wallet, "partyid"));
        }
        addBill(wallet, "支出", amount, Store.string(order, "ordername"), Store.string(order, "topartyid"));
        order.addProperty("status", "已支付");
        return Reply.ok(null, "支付成功");
    }

    // ---- helpers ----

    private JsonObject addBill(JsonObject wallet, String type, BigDecimal amount, String title, String otherPartyId) {
        JsonObject bill = new JsonObject();
        bill.addProperty("billid", store.newId());
        bill.addProperty("partyid", Store.string(wallet, "partyid"));
        bill.addProperty("type", type);
        bill.addProperty("amount", money(amount));
        bill.addProperty("title", title);
        bill.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        if (otherPartyId != null) {
            bill.addProperty("otherpartyid", otherPartyId);
        }
        store.list("bills").add(bill);
        return bill;
    }

    private static BigDecimal amount(JsonObject wallet, String field) {
        BigDecimal value = decimal(Store.string(wallet, field));
        return value == null ? BigDecimal.ZERO : value;
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    static String md5(String text) {
        return digest("MD5", text);
    }

    private static String sha(String text) {
        return digest("SHA-1", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
