package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in server (not the app's backend): the ETC card SDK's endpoints (com.garvimex.mobile,
 * base path "/baseWeb", answers {"state":"success","body":...} or {"state":"error","errCode",
 * "errMsg"}) and the card service's balance query (com.soldavan.cardsdk, "/cardsdk/", requests
 * and answers Base64 as the SDK's Jni stand-in writes them). Data: "etcCards" (etcCode, cardNo,
 * plateNum, name, userId, storemoney, adjustmoney), "etcConsumes" (etcCode, exDate, exTime,
 * exitAddr, inputAddr, money), the orders the SDK creates ("etcOrders"), the card applies the host
 * sends ("etcCardApplies", their fields as sent) and the user's invoice heads ("invoiceHeads"),
 * which the SDK offers.
 */
public class EtcRoutes {

    private static final String BASE = "/baseWeb";
    private static final String UNPAID = "unpaid";
    private static final String CANCELED = "canceled";

    private final Store store;

    public EtcRoutes(Store store) {
        this.store = store;
    }

    void register(StandInServer server) {
        registerLifeCircle(server);
        server.route(BASE, new Route() {
            @Override
            public Reply handle(Request request) {
                return baseInfo(request);
            }
        });
        server.route(BASE + "/api/sdk/config", new Route() {
            @Override
            public Reply handle(Request request) {
                JsonObject party = store.partyByToken(request.token());
                if (party == null) {
                    return error("0101015", "身份验证失败，请重新登录");
                }
                JsonObject body = new JsonObject();
                body.addProperty("userId", party.get("partyid").getAsString());
                body.addProperty("appKey", request.param("appKey", ""));
                return ok(body);
            }
        });
        server.route(BASE + "/api/sdk/createorder", new Route() {
            @Override
            public Reply handle(Request request) {
                return createOrder(request);
            }
        });
        server.route(BASE + "/app/order/details/query", new Route() {
            @Override
            public Reply handle(Request request) {
                JsonObject order = order(request, false);
                return order == null ? error("0301001", "订单不存在") : ok(details(order));
            }
        });
        server.route(BASE + "/app/order/list", new Route() {
            @Override
            public Reply handle(Request request) {
                return orderList(request);
            }
        });
        server.route(BASE + "/app/order/cancel", new Route() {
            @Override
            public Reply handle(Request request) {
                JsonObject order = order(request, true);
                if (order == null || !UNPAID.equals(order.get("state").getAsString())) {
                    return error("0301002", "没有可取消的订单");
                }
                order.addProperty("state", CANCELED);
                return ok(details(order));
            }
        });
        server.route(BASE + "/app/consumedetail/query", new Route() {
            @Override
            public Reply handle(Request request) {
                return consumeDetail(request);
            }
        });
        server.route(BASE + "/app/etccard/query", new Route() {
            @Override
            public Reply handle(Request request) {
                JsonObject card = card(request.param("etcCode"));
                if (card == null) {
                    return error("0201001", "未查到该ETC卡");
                }
                JsonObject body = new JsonObject();
                body.addProperty("etcCode", card.get("etcCode").getAsString());
                body.addProperty("plateNum", card.get("plateNum").getAsString());
                body.addProperty("name", card.get("name").getAsString());
                return ok(body);
            }
        });
        server.route(BASE + "/app/etccard/apply", new Route() {
            @Override
            public Reply handle(Request request) {
                // the identity (a person's ID card number, a company's licence number) has 18 characters
                if (request.param("identificationCardId", "").length() != 18) {
                    return error("0201002", "Invalid identity");
                }
                JsonObject apply = new JsonObject();
                for (Map.Entry<String, String> field : request.params.entrySet()) {
                    apply.addProperty(field.getKey(), field.getValue());
                }
                apply.addProperty("userId", request.header("userId"));
                synchronized (store) {
                    store.list("etcCardApplies").add(apply);
                }
                return ok(apply);
            }
        });
        server.route(BASE + "/app/invoice/getheaders", new Route() {
            @Override
            public Reply handle(Request request) {
                // the names of the invoice heads the user keeps (抬头管理)
                JsonArray names = new JsonArray();
                for (JsonElement element : store.list("invoiceHeads")) {
                    JsonObject head = element.getAsJsonObject();
                    if (Store.string(head, "partyId").equals(request.header("userId")) && !"1".equals(Store.string(head, "isDelete"))) {
                        names.add(Store.string(head, "headerName"));
                    }
                }
                return Reply.ok(null).with("state", "success").with("body", names);
            }
        });
        server.route("/cardsdk/ltkbusiness/cardmessage", new Route() {
            @Override
            public Reply handle(Request request) {
                return cardMessage(request);
            }
        });
    }

    /** the card service this device talks to: this server, user and terminal from the request */
    private Reply baseInfo(Request request) {
        String userId = request.header("userId");
        if (userId == null || userId.length() == 0) {
            return error("0101015", "未登录");
        }
        JsonObject body = new JsonObject();
        body.addProperty("serverUrl", "http://" + request.header("Host") + "/cardsdk/");
        JsonObject party = store.partyById(userId);
        body.addProperty("userName", party == null ? userId : party.get("partyname").getAsString());
        String mac = request.header("mac");
        body.addProperty("posId", "P" + userId);
        body.addProperty("cardReaderNo", mac == null || mac.length() == 0 ? "R" + userId : mac.replace(":", ""));
        return ok(body);
    }

    private Reply createOrder(Request request) {
        String userId = request.param("userId");
        if (userId == null || userId.length() == 0 || request.json == null || !request.json.has("itemJsons")) {
            return error("0301003", "订单参数不完整");
        }
        JsonObject order = new JsonObject();
        order.addProperty("seqNo", "E" + store.newId());
        order.addProperty("userId", userId);
        order.addProperty("type", request.param("type", ""));
        order.addProperty("state", UNPAID);
        order.addProperty("loadState", "");
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        order.addProperty("paidAmount", request.param("paidAmount", "0"));
        order.addProperty("payableAmount", request.param("payableAmount", "0"));
        order.addProperty("discountAmount", request.param("discountAmount", "0"));
        JsonArray items = new JsonArray();
        for (JsonElement element : request.json.getAsJsonArray("itemJsons")) {
            JsonObject sent = JsonParser.parseString(element.getAsString()).getAsJsonObject();
            String type = sent.has("type") ? sent.get("type").getAsString() : "";
            JsonObject description = new JsonObject();
            for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
                if (!"type".equals(field.getKey()) && !"userId".equals(field.getKey()) && !"payableAmount".equals(field.getKey())) {
                    description.add(field.getKey(), field.getValue());
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.addProperty("payableAmount", sent.has("payableAmount") ? sent.get("payableAmount").getAsString() : "0");
            item.addProperty("state", UNPAID);
            item.addProperty("description", description.toString());
            items.add(item);
        }
        order.add("itemList", items);
        store.list("etcOrders").add(order);
        return ok(details(order));
    }

    /** the order named by seqNo, else the user's latest (latest unpaid when onlyUnpaid) */
    private JsonObject order(Request request, boolean onlyUnpaid) {
        String seqNo = request.param("seqNo");
        if (seqNo != null && seqNo.length() > 0) {
            return store.find("etcOrders", "seqNo", seqNo);
        }
        String userId = request.header("userId");
        JsonObject latest = null;
        for (JsonElement element : store.list("etcOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("userId").getAsString().equals(userId)
                    && (!onlyUnpaid || UNPAID.equals(order.get("state").getAsString()))) {
                latest = order;
            }
        }
        return latest;
    }

    /** the user's orders, newest first, one page (pageIndex from 1, pageSize) */
    private Reply orderList(Request request) {
        String userId = request.header("userId");
        int pageIndex = Math.max(1, request.intParam("pageIndex", 1));
        int pageSize = Math.max(1, request.intParam("pageSize", 10));
        JsonArray mine = new JsonArray();
        JsonArray all = store.list("etcOrders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject order = all.get(i).getAsJsonObject();
            if (order.get("userId").getAsString().equals(userId)) {
                mine.add(order);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < mine.size() && i < pageIndex * pageSize; i++) {
            JsonObject order = mine.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"seqNo", "type", "state", "createTime", "paidAmount", "payableAmount", "discountAmount"}) {
                item.add(key, order.get(key));
            }
            for (JsonElement element : order.getAsJsonArray("itemList")) {
                JsonObject orderItem = element.getAsJsonObject();
                if ("".equals(orderItem.get("type").getAsString())) {
                    JsonObject description = JsonParser.parseString(orderItem.get("description").getAsString()).getAsJsonObject();
                    item.add("cardNo", description.has("") ? description.get("") : null);
                    item.add("plateNum", description.get("plateNum"));
                    break;
                }
            }
            page.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("list", page);
        body.addProperty("total", mine.size());
        return ok(body);
    }

    private static JsonObject details(JsonObject order) {
        JsonObject body = new JsonObject();
        for (String key : new String[]{"seqNo", "state", "loadState", "createTime", "paidAmount", "payableAmount", "discountAmount"}) {
            body.add(key, order.get(key));
        }
        JsonArray items = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("itemList")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("state", order.get("state").getAsString());
            items.add(item);
        }
        body.add("itemList", items);
        return body;
    }

    /** the consumptions on the user's cards, grouped by day, newest day first */
    private Reply consumeDetail(Request request) {
        String userId = request.header("userId");
        Map<String, JsonObject> days = new LinkedHashMap<String, JsonObject>();
        for (JsonElement element : store.list("etcConsumes")) {
            JsonObject consume = element.getAsJsonObject();
            JsonObject card = card(consume.get("etcCode").getAsString());
            if (card == null || !card.get("userId").getAsString().equals(userId)) {
                continue;
            }
            String day = consume.get("exDate").getAsString();
            JsonObject group = days.get(day);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("exDate", day);
                group.addProperty("sumMoney", "0");
                group.add("detailList", new JsonArray());
                days.put(day, group);
            }
            JsonObject detail = new JsonObject();
            detail.add("exitAddr", consume.get("exitAddr"));
            detail.add("exTime", consume.get("exTime"));
            detail.add("inputAddr", consume.get("inputAddr"));
            detail.add("lastMoney", consume.get("money"));
            group.getAsJsonArray("detailList").add(detail);
            double sum = Double.parseDouble(group.get("sumMoney").getAsString()) + consume.get("money").getAsDouble();
            group.addProperty("sumMoney", String.format(Locale.US, "%.2f", sum));
        }
        JsonArray list = new JsonArray();
        String[] keys = days.keySet().toArray(new String[0]);
        java.util.Arrays.sort(keys, java.util.Collections.reverseOrder());
        for (String key : keys) {
            list.add(days.get(key));
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return ok(body);
    }

    /** the money waiting to be loaded onto the card that the (Base64) request names */
    private Reply cardMessage(Request request) {
        JsonObject query;
        try {
            query = JsonParser.parseString(new String(Base64.getDecoder().decode(new String(request.body, "UTF-8").trim()), "UTF-8")).getAsJsonObject();
        } catch (RuntimeException e) {
            return cardService("000902", "请求无法解析", null);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        JsonObject card = card(query.has("cardno") ? query.get("cardno").getAsString() : null);
        if (card == null) {
            return cardService("000101", "卡片不存在", null);
        }
        JsonObject plain = new JsonObject();
        plain.addProperty("storemoney", card.has("storemoney") ? card.get("storemoney").getAsString() : "0");
        plain.addProperty("adjustmoney", card.has("adjustmoney") ? card.get("adjustmoney").getAsString() : "0");
        try {
            plain.addProperty("vlp", URLEncoder.encode(card.get("plateNum").getAsString(), "GBK"));
            plain.addProperty("username", URLEncoder.encode(card.get("name").getAsString(), "UTF-8"));
            return cardService("000000", "", Base64.getEncoder().encodeToString(plain.toString().getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** a card by its full number (etcCode) or its short number (cardNo) */
    private JsonObject card(String number) {
        JsonObject card = store.find("etcCards", "etcCode", number);
        return card != null ? card : store.find("etcCards", "cardNo", number);
    }

    private static Reply ok(JsonObject body) {
        return Reply.ok(null).with("state", "success").with("body", body);
    }

    private static Reply error(String code, String msg) {
        return Reply.error(code, msg).with("state", "error").with("errCode", code).with("errMsg", msg);
    }

    private static Reply cardService(String code, String msg, String cipher) {
        Reply reply = Reply.ok(null).with("code", code).with("errmsg", msg);
        return cipher == null ? reply : reply.with("cipher", cipher);
    }

    /**
     * The life circle's ETC endpoints ("/lbcApi/..."): whether an ETC function or the recharge
     * activity is open ("etcOpen", by paramName), a recharge order's status, the card-issuing merchants ("etcMerchants"), the user's cards
     * ("etcCardRecords", and their verification), card applications ("etcApplies") with their
     * uploaded images ("uploads", served at uploadfilecs/images?name=id), invoice heads
     * ("invoiceHeads"), the cards an invoice head covers ("invoiceAffiliates") and invoices
     * ("invoiceRecords").
     */
    private void registerLifeCircle(StandInServer server) {
        String api = "/lbcApi/";
        server.route(api + "etcmerchantcs/getEtcOpenStatus", new Route() {
            @Override
            public Reply handle(Request request) {
                JsonElement open = store.object("etcOpen").get(request.param("paramName", ""));
                boolean isOpen = open != null && open.getAsBoolean();
                return isOpen ? Reply.ok(new com.google.gson.JsonPrimitive(true))
                        : Reply.ok(new com.google.gson.JsonPrimitive(false), "该功能暂未开通");
            }
        });
        server.route(api + "etcmerchantcs/getEctMerchantList", new LbcRoutes.Table(store, "etcMerchants", "list", "merchantCode"));
        server.route(api + "etccardrecordcs/getEtcCardRecordPageList", new LbcRoutes.Table(store, "etcCardRecords", "list",
                "lbcEtcCardRecordId", "provinceCode", "carPlateNo", "etcCardNo", "isDelete"));
        final Route addCard = new LbcRoutes.Table(store, "etcCardRecords", "add",
                "lbcEtcCardRecordId", "carPlateNo", "etcCardNo", "etcCardType", "provinceCode", "provinceName", "realName", "isShow", "isDelete");
        server.route(api + "etccardrecordcs/addEtcCardRecord", new Route() {
            @Override
            public Reply handle(Request request) {
                // a card the user has listed (not deleted) keeps its one row
                JsonObject party = AccountRoutes.requireParty(store, request);
                synchronized (store) {
                    for (JsonElement element : store.list("etcCardRecords")) {
                        JsonObject card = element.getAsJsonObject();
                        if (Store.string(party, "partyid").equals(Store.string(card, "partyId")) && !"1".equals(Store.string(card, "isDelete"))
                                && request.param("etcCardNo", "").equals(Store.string(card, "etcCardNo"))) {
                            return Reply.ok(card);
                        }
                    }
                    return addCard.handle(request);
                }
            }
        });
        server.route(api + "etccardrecordcs/updateEtcCardRecord", new LbcRoutes.Table(store, "etcCardRecords", "update",
                "lbcEtcCardRecordId", "carPlateNo", "isShow", "isDelete"));
        server.route(api + "applyetccardcs/getApplyEtcCardPageList", new LbcRoutes.Table(store, "etcApplies", "list",
                "lbcApplyEtcCardId", "carPlateNo", "status", "isDelete"));
        server.route(api + "applyetccardcs/getApplyEtcCardPageListOutWithPartyId", new LbcRoutes.Table(store, "etcApplies", "list",
                "lbcApplyEtcCardId", "etcCardNo", "status"));
        server.route(api + "applyetccardcs/getApplyEtcCardCountByPartyId", new LbcRoutes.Table(store, "etcApplies", "count",
                "lbcApplyEtcCardId", "provinceCode", "status"));
        String[] apply = {"lbcApplyEtcCardId", "carPlateNo", "mobileNumber", "identificationCardId", "identityUrl",
                "identityReverseUrl", "drivingLicenseUrl", "businessLicenceUrl", "vehicleHeadUrl", "customerType", "etcCardType",
                "provinceCode", "provinceName", "status", "isDelete", "carColor", "plateColor", "carModel", "brand", "modelAttr",
                "realName", "legalPersonId"};
        server.route(api + "applyetccardcs/addApplyEtcCard", new LbcRoutes.Table(store, "etcApplies", "add", apply[0],
                java.util.Arrays.copyOfRange(apply, 1, apply.length)));
        server.route(api + "applyetccardcs/applyEtcCardReapply", new LbcRoutes.Table(store, "etcApplies", "update", apply[0],
                java.util.Arrays.copyOfRange(apply, 1, apply.length)));
        server.route(api + "lbcinvoiceheadercs/getHeaderList", new LbcRoutes.Table(store, "invoiceHeads", "list",
                "lbcInvoiceHeaderId", "isDelete"));
        server.route(api + "lbcinvoiceheadercs/addHeader", new LbcRoutes.Table(store, "invoiceHeads", "add",
                "lbcInvoiceHeaderId", "headerName", "mobileNumber", "taxpayerNo"));
        server.route(api + "lbcinvoiceheadercs/updateHeader", new LbcRoutes.Table(store, "invoiceHeads", "update",
                "lbcInvoiceHeaderId", "mobileNumber", "taxpayerNo"));
        server.route(api + "invoiceaffiliatedcs/getInvoiceAffiliatedPageList", new LbcRoutes.Table(store, "invoiceAffiliates", "list",
                "lbcInvoiceAffiliatedId", "header", "etcCode", "isDelete"));
        server.route(api + "invoiceaffiliatedcs/getInvoiceAffiliatedByHeard", new LbcRoutes.Table(store, "invoiceAffiliates", "list",
                "lbcInvoiceAffiliatedId", "header", "etcCode", "isDelete"));
        server.route(api + "invoiceaffiliatedcs/selectInvoiceAffiliatedHeader", new LbcRoutes.Table(store, "invoiceHeads", "list",
                "lbcInvoiceHeaderId", "isDelete"));
        server.route(api + "invoiceaffiliatedcs/saveorBatchInvoiceAffiliated", affiliates(false));
        server.route(api + "invoiceaffiliatedcs/addorBatchInvoiceAffiliated", affiliates(false));
        server.route(api + "invoiceaffiliatedcs/removeInvoiceAffiliated", affiliates(true));
        server.route(api + "applyetccardcs/updateApplyEtcCard", new Route() {
            @Override
            public Reply handle(Request request) {
                JsonObject party = AccountRoutes.requireParty(store, request);
                int changed = 0;
                synchronized (store) {
                    for (JsonElement element : store.list("etcApplies")) {
                        JsonObject apply = element.getAsJsonObject();
                        if (Store.string(party, "partyid").equals(Store.string(apply, "partyId"))
                                && request.param("carPlateNo", "").equals(Store.string(apply, "carPlateNo"))) {
                            apply.addProperty("status", request.param("status", ""));
                            changed++;
                        }
                    }
                }
                return changed == 0 ? Reply.error("404", "申请记录不存在") : Reply.ok(null);
            }
        });
        server.route(api + "etccardrecordcs/getEtcCardForVerify", new Route() {
            @Override
            public Reply handle(Request request) {
                return verifyCard(AccountRoutes.requireParty(store, request), request);
            }
        });
        server.route(api + "lbcordercs/getEtcOrderStatus", new Route() {
            @Override
            public Reply handle(Request request) {
                JsonObject party = AccountRoutes.requireParty(store, request);
                JsonObject order = store.find("lbcOrders", "orderno", request.param("orderno", ""));
                return order == null || !Store.string(party, "partyid").equals(Store.string(order, "partyid"))
                        ? Reply.error("404", "订单不存在") : Reply.ok(order.get("status"));
            }
        });
        server.route(api + "retpacketcs/getEtcActivityStatus", new Route() {
            @Override
            public Reply handle(Request request) {
                JsonElement open = store.object("etcOpen").get("etc_activity");
                return open != null && open.getAsBoolean() ? Reply.ok(null) : Reply.error("404", "暂无活动");
            }
        });
        final String uploads = api + "uploadfilecs/";
        server.route(uploads + "upload", new Route() {
            @Override
            public Reply handle(Request request) {
                // a multipart form: the session's fields and the photo (file)
                java.util.List<String> files = new java.util.ArrayList<String>();
                java.util.List<byte[]> contents = new java.util.ArrayList<byte[]>();
                SquareRoutes.readMultipart(request, request.params, files, null, contents);
                AccountRoutes.requireParty(store, request);
                if (files.isEmpty()) {
                    return Reply.error("400", "请选择图片").with("state", "请选择图片");
                }
                JsonObject upload = new JsonObject();
                upload.addProperty("id", store.newId());
                upload.addProperty("name", files.get(0));
                upload.addProperty("size", contents.get(0).length);
                upload.addProperty("content", Base64.getEncoder().encodeToString(contents.get(0)));
                synchronized (store) {
                    store.list("uploads").add(upload);
                }
                return Reply.ok(null).with("state", "success").with("url", "http://" + request.header("Host") + uploads
                        + "images?name=" + Store.string(upload, "id"));
            }
        });
        server.route(uploads + "images", new Route() {
            @Override
            public Reply handle(Request request) {
                return TradeRoutes.image(store, "uploads", request);
            }
        });
        server.route(api + "invoicerecordcs/getInvoiceRecordPageList", new LbcRoutes.Table(store, "invoiceRecords", "list",
                "lbcInvoiceRecordId", "status"));
        server.route(api + "invoicerecordcs/getInvoiceRecordLastOne", new LbcRoutes.Table(store, "invoiceRecords", "one",
                "lbcInvoiceRecordId"));
    }

    /**
     * The cards an invoice head covers: saving replaces the user's rows of the head by one row per
     * card sent (invoiceEtcInfos: [{etcCode, plateNum, name}]) with the proofs' links; removing
     * drops them.
     */
    private Route affiliates(final boolean remove) {
        return new Route() {
            @Override
            public Reply handle(Request request) {
                JsonObject party = AccountRoutes.requireParty(store, request);
                String partyId = Store.string(party, "partyid");
                String header = request.param("header", "");
                synchronized (store) {
                    JsonArray rows = store.list("invoiceAffiliates");
                    for (int i = rows.size() - 1; i >= 0; i--) {
                        JsonObject row = rows.get(i).getAsJsonObject();
                        if (partyId.equals(Store.string(row, "partyId")) && header.equals(Store.string(row, "header"))) {
                            rows.remove(i);
                        }
                    }
                    if (remove) {
                        return Reply.ok(null);
                    }
                    JsonArray cards;
                    try {
                        cards = JsonParser.parseString(request.param("invoiceEtcInfos", "[]")).getAsJsonArray();
                    } catch (RuntimeException e) {
                        return Reply.error("400", "ETC卡信息不正确");
                    }
                    for (JsonElement element : cards) {
                        JsonObject card = element.getAsJsonObject();
                        JsonObject row = new JsonObject();
                        row.addProperty("lbcInvoiceAffiliatedId", store.newId());
                        row.addProperty("partyId", partyId);
                        row.addProperty("header", header);
                        row.addProperty("lbcInvoiceHeaderId", request.param("lbcInvoiceHeaderId", ""));
                        row.add("etcCode", card.get("etcCode"));
                        row.add("plateNum", card.get("plateNum"));
                        row.add("ownerName", card.get("name"));
                        row.addProperty("businessLicenseUrl", request.param("businessLicenseUrl", ""));
                        row.addProperty("linkCertificateUrl", request.param("linkCertificateUrl", ""));
                        row.addProperty("type", request.param("type", ""));
                        row.addProperty("isDelete", "0");
                        rows.add(row);
                    }
                    return Reply.ok(null);
                }
            }
        };
    }

    /** A card of the user is verified when its plate and its holder's name are the ones sent. */
    private Reply verifyCard(JsonObject party, Request request) {
        synchronized (store) {
            for (JsonElement element : store.list("etcCardRecords")) {
                JsonObject card = element.getAsJsonObject();
                if (Store.string(party, "partyid").equals(Store.string(card, "partyId"))
                        && request.param("etcCode", "").equals(Store.string(card, "etcCardNo"))) {
                    if (!request.param("plateNum", "").equals(Store.string(card, "carPlateNo"))
                            || !request.param("name", "").equals(Store.string(card, "realName"))) {
                        return Reply.error("400", "持卡人信息不符");
                    }
                    card.addProperty("isCheck", "1");
                    return Reply.ok(null, "校验成功");
                }
            }
        }
        return Reply.error("404", "ETC卡不存在");
    }
}
