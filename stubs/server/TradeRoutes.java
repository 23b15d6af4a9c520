package server;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.CityTable;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in server (not the app's backend): the trade module's endpoints, worked out from how the
 * app builds each request and reads the answer: the goods hall (GoodsSourceRepository: goods
 * list with route, car length and car type filter, goods detail, a shipper's goods and profile),
 * the followed lines (AttentionActivityApi / GoodsSourceRepository: list, add, check, delete; the
 * goods of one line), publishing an empty truck, the waybills (WayBillRemoteSource: list per
 * state, state counts, unload tag, confirm loading; TradeOrderApi: one waybill's detail, cancel;
 * unloading with the return goods offer; the driver's track and arrival from the stored position reports),
 * the ratings of a dealt waybill, the electronic voucher (read, write, confirm), the
 * membership packages on sale and the ones bought (再次订购's check; paying an order or a package
 * is answered unpaid), a party's portrait (真实头像), the information fee payment (always answered
 * unpaid; the fee is filed as the order the wallet pays), the driver's invitation code, goods reports, the shipper's profile page
 * (partycs/selectOwnerInfo), complaints and their photos (served by images?name=id, as are a post's), the
 * driver's real name (partycs/selectPartyRealName), and the driver's call records. Lists are read as the
 * app's entities (GoodsInfo, GoodsAttentionLineInfo, WayBillInfo) by field name.
 */
class TradeRoutes implements Route {

    private static final String API = "/driverTradeApi/";
    private static final String OPEN = "待成交";

    private final Store store;
    private final String kind;

    TradeRoutes(Store store) {
        this(store, null);
    }

    private TradeRoutes(Store store, String kind) {
        this.store = store;
        this.kind = kind;
    }

    void register(StandInServer server) {
        add(server, "goodsList", "goodssourcecs/selectGoodsSource");
        // The goods around the driver's place (BuyedItemManager.loadNearbyGoods) are asked with the
        // same from-place and paging.
        add(server, "goodsList", "goodssourcecs/selectAroundGoodsSource");
        add(server, "goodsDetail", "goodssourcecs/selectGoodsSourceDetail");
        add(server, "partyGoods", "goodssourcecs/selectGoodsSourceListByPartyId");
        add(server, "owner", "goodssourcecs/selectGoodsSourceOwnerInfo");
        add(server, "lines", "tradeattentioncs/selectMyTradeAttentionLines");
        add(server, "addLine", "tradeattentioncs/addTradeAttentionLine");
        add(server, "isLineAdded", "tradeattentioncs/isTradeAttentionAdded");
        add(server, "deleteLine", "tradeattentioncs/deleteTradeAttentionLine");
        add(server, "waybills", "waybillcs/selectWaybillList");
        add(server, "waybillState", "waybillcs/selectWaybillState");
        add(server, "unloadTag", "waybillcs/selectUnloadTag");
        add(server, "waybillDetail", "waybillcs/selectWaybillDetail");
        add(server, "confirmLoad", "waybillcs/confirmWaybill");
        // ApiUrls.WAYBILL_CANCEL_URL, which TradeOrderApi.cancelTrade calls, names this path.
        add(server, "cancelWaybill", "complaintcs/cancelComplaint");
        add(server, "proof", "electronicproofcs/selectElectronicProofInfo");
        add(server, "uploadProof", "electronicproofcs/uploadElectronicProof");
        add(server, "signProof", "electronicproofcs/signElectronicProof");
        add(server, "payTrade", "tradecs/payTradeAmount");
        add(server, "hasPrepare", "tradecs/hasPrepareConsume");
        add(server, "inviteCode", "partycs/selectInvitationCode");
        add(server, "lineGoods", "goodssourcecs/selectAttentionLineGoodsSource");
        add(server, "finishUnload", "waybillcs/finishUnload");
        add(server, "track", "lbscs/selectLbsTrackListByPartyId");
        add(server, "arrival", "lbscs/selectLbsTrackAcrossArea");
        add(server, "vipPackages", "vipcs/selectVipAmountConfigList");
        add(server, "publishVehicle", "emptycarcs/publishVehicle");
        add(server, "cancelEmptyCar", "emptycarcs/cancelEmptyCar");
        add(server, "accountStatus", "tradecs/selectAccountStatus");
        add(server, "saveEvaluate", "tradeevaluatecs/saveTradeEvaluate");
        add(server, "evaluates", "tradeevaluatecs/selectTradeEvaluateByTradeId");
        add(server, "couponNum", "couponcs/selectCouponNum");
        add(server, "couponInfo", "couponcs/selectCouponInfo");
        add(server, "reported", "goodssourcecs/selectGoodsSourceReportById");
        add(server, "report", "goodssourcecs/insertGoodsSourceReport");
        add(server, "ownerInfo", "partycs/selectOwnerInfo");
        add(server, "saveComplaint", "complaintcs/saveComplaint");
        add(server, "complaint", "complaintcs/selectComplaintDetail");
        add(server, "uploadImage", "filecs/uploadImage");
        add(server, "image", "images");
        add(server, "realName", "partycs/selectPartyRealName");
        add(server, "boughtVip", "vipcs/selectMyPayAmount");
        add(server, "vipOrders", "vipcs/selectVipDriverList");
        add(server, "vipHistory", "vipcs/selectVipDriverList20161223");
        add(server, "checkVip", "vipcs/checkVipAmountConfig");
        add(server, "payVipOrder", "vipcs/payVipDriverOrder");
        add(server, "payVip", "vipcs/payVipAmountConfig");
        add(server, "authImage", "partyimagecs/selectAuthImageByPartyIdAndKeyName");
        // TradeRemoteSource.getAuthIcon asks the same (partyid, keyname) and reads the same {url}.
        add(server, "authImage", "partyimagecs/selectPartyAuthImageByKeyName");
        add(server, "partyImage", "partyimages");
        add(server, "banners", "tradecs/selectTradeDetailViewCopy");
        add(server, "activitiesLog", "activitiescs/insertActivitiesLog");
        // The events' pictures, at the paths the store names.
        for (JsonObject banner : items("banners")) {
            if (!isEmpty(Store.string(banner, "advertmapurl"))) {
                server.route(Store.string(banner, "advertmapurl"), new TradeRoutes(store, "picture"));
            }
        }
        add(server, "vouchers", "vouchercs/selectVoucherListWithoutPage");
        add(server, "guarantees", "guaranteecs/selectGuaranteeList");
        add(server, "preDeal", "tradecs/driverPreDeal");
        add(server, "sureDeal", "tradecs/sureDeal");
        add(server, "payRequest", "tradecs/selectTradeDetailByIdAndNumber");
        add(server, "callRecords", "callrecordcs/selectCallRecordListByConditions");
        add(server, "saveCallRecord", "callrecordcs/saveCallRecord");
        add(server, "clearCallRecords", "callrecordcs/removeAllCallRecord");
        add(server, "freeCallTime", "callcs/selectFreeCall");
        add(server, "startFreeCall", "callcs/startFreeCall");
    }

    private void add(StandInServer server, String kind, String path) {
        server.route(API + path, new TradeRoutes(store, kind));
    }

    @Override
    public Reply handle(Request request) {
        if ("goodsList".equals(kind)) {
            return goodsList(request);
        } else if ("goodsDetail".equals(kind)) {
            return goodsDetail(request);
        } else if ("partyGoods".equals(kind)) {
            return partyGoods(request);
        } else if ("owner".equals(kind)) {
            return owner(request);
        } else if ("lines".equals(kind)) {
            return lines(request);
        } else if ("addLine".equals(kind)) {
            return addLine(request);
        } else if ("isLineAdded".equals(kind)) {
            return isLineAdded(request);
        } else if ("deleteLine".equals(kind)) {
            return deleteLine(request);
        } else if ("waybills".equals(kind)) {
            return waybills(request);
        } else if ("waybillState".equals(kind)) {
            return waybillState(request);
        } else if ("waybillDetail".equals(kind)) {
            return waybillDetail(request);
        } else if ("confirmLoad".equals(kind)) {
            return confirmLoad(request);
        } else if ("cancelWaybill".equals(kind)) {
            return cancelWaybill(request);
        } else if ("proof".equals(kind)) {
            return proof(request);
        } else if ("uploadProof".equals(kind)) {
            return uploadProof(request);
        } else if ("signProof".equals(kind)) {
            return signProof(request);
        } else if ("payTrade".equals(kind)) {
            return payTrade(request);
        } else if ("hasPrepare".equals(kind)) {
            return hasPrepare(request);
        } else if ("inviteCode".equals(kind)) {
            return inviteCode(request);
        } else if ("lineGoods".equals(kind)) {
            return lineGoods(request);
        } else if ("finishUnload".equals(kind)) {
            return finishUnload(request);
        } else if ("track".equals(kind)) {
            return track(request);
        } else if ("arrival".equals(kind)) {
            return arrival(request);
        } else if ("vipPackages".equals(kind)) {
            return vipPackages(request);
        } else if ("publishVehicle".equals(kind)) {
            return publishVehicle(request);
        } else if ("cancelEmptyCar".equals(kind)) {
            return cancelEmptyCar(request);
        } else if ("accountStatus".equals(kind)) {
            return accountStatus(request);
        } else if ("saveEvaluate".equals(kind)) {
            return saveEvaluate(request);
        } else if ("evaluates".equals(kind)) {
            return evaluates(request);
        } else if ("couponNum".equals(kind)) {
            return couponNum(request);
        } else if ("couponInfo".equals(kind)) {
            return couponInfo(request);
        } else if ("reported".equals(kind)) {
            return reported(request);
        } else if ("report".equals(kind)) {
            return report(request);
        } else if ("ownerInfo".equals(kind)) {
            return ownerInfo(request);
        } else if ("saveComplaint".equals(kind)) {
            return saveComplaint(request);
        } else if ("complaint".equals(kind)) {
            return complaint(request);
        } else if ("uploadImage".equals(kind)) {
            return uploadImage(request);
        } else if ("image".equals(kind)) {
            return image(store, "tradeImages", request);
        } else if ("realName".equals(kind)) {
            return realName(request);
        } else if ("boughtVip".equals(kind)) {
            return boughtVip(request);
        } else if ("vipOrders".equals(kind)) {
            return vipOrders(request);
        } else if ("vipHistory".equals(kind)) {
            return vipHistory(request);
        } else if ("checkVip".equals(kind)) {
            return checkVip(request);
        } else if ("payVipOrder".equals(kind)) {
            return payVipOrder(request);
        } else if ("payVip".equals(kind)) {
            return payVip(request);
        } else if ("authImage".equals(kind)) {
            return authImage(request);
        } else if ("partyImage".equals(kind)) {
            return image(store, "partyImages", request);
        } else if ("banners".equals(kind)) {
            return banners(request);
        } else if ("activitiesLog".equals(kind)) {
            return activitiesLog(request);
        } else if ("picture".equals(kind)) {
            return picture();
        } else if ("vouchers".equals(kind)) {
            return vouchers(request);
        } else if ("guarantees".equals(kind)) {
            return guarantees(request);
        } else if ("preDeal".equals(kind)) {
            return preDeal(request);
        } else if ("sureDeal".equals(kind)) {
            return sureDeal(request);
        } else if ("payRequest".equals(kind)) {
            return payRequest(request);
        } else if ("callRecords".equals(kind)) {
            return callRecords(request);
        } else if ("saveCallRecord".equals(kind)) {
            return saveCallRecord(request);
        } else if ("clearCallRecords".equals(kind)) {
            return clearCallRecords(request);
        } else if ("freeCallTime".equals(kind)) {
            return freeCallTime(request);
        } else if ("startFreeCall".equals(kind)) {
            return startFreeCall(request);
        }
        return unloadTag(request);
    }

    // ---- goods hall ----

    /**
     * One page (skipcount, pagesize) of the open goods on the requested route: from/to province
     * (sent without "省"/"市"), city and region, each only when given; carlength one length or a
     * range "a-b"; carstruct a comma list of car types; toaddresses several destinations
     * ("province-city-region" joined by "*"), any of which may match. count is the number of
     * matches.
     */
    private Reply goodsList(Request request) {
        List<JsonObject> matches = new ArrayList<JsonObject>();
        for (JsonObject goods : items("goods")) {
            if (OPEN.equals(Store.string(goods, "status"))
                    && placeMatches(goods, "from", request) && placeMatches(goods, "to", request)
                    && destinationMatches(goods, request.param("toaddresses"))
                    && lengthMatches(Store.string(goods, "carlength"), request.param("carlength"))
                    && typeMatches(Store.string(goods, "cartype"), request.param("carstruct"))) {
                matches.add(goods);
            }
        }
        return page(matches, request, 10).with("count", matches.size());
    }

    /** One goods (goodssourceid); a taken one answers the app's "no longer open" error. */
    private Reply goodsDetail(Request request) {
        JsonObject goods = store.find("goods", "goodssourceid", request.param("goodssourceid"));
        if (goods == null) {
            return Reply.error("W60001", "货源不存在");
        }
        if (!OPEN.equals(Store.string(goods, "status"))) {
            return Reply.error("W60002", "该货源" + Store.string(goods, "status"));
        }
        return Reply.ok(goodsInfo(goods));
    }

    /**
     * One page of the open goods on a followed line: the line's places (from/to province, city,
     * region), its car length and its car types (carstructrequire).
     */
    private Reply lineGoods(Request request) {
        AccountRoutes.requireParty(store, request);
        List<JsonObject> matches = new ArrayList<JsonObject>();
        for (JsonObject goods : items("goods")) {
            if (OPEN.equals(Store.string(goods, "status"))
                    && placeMatches(goods, "from", request) && placeMatches(goods, "to", request)
                    && lengthMatches(Store.string(goods, "carlength"), request.param("carlength"))
                    && typeMatches(Store.string(goods, "cartype"), request.param("carstructrequire"))) {
                matches.add(goods);
            }
        }
        return page(matches, request, 10).with("count", matches.size());
    }

    /** The open goods of one shipper (frompartyid), ten per page from skipcount. */
    private Reply partyGoods(Request request) {
        List<JsonObject> matches = new ArrayList<JsonObject>();
        String partyId = request.param("frompartyid");
        for (JsonObject goods : items("goods")) {
            if (OPEN.equals(Store.string(goods, "status")) && eq(partyId, Store.string(goods, "partyid"))) {
                matches.add(goods);
            }
        }
        return page(matches, request, 10).with("count", matches.size());
    }

    /** The shipper's profile on the goods page (PartyDetail): certification, level and trades. */
    private Reply owner(Request request) {
        JsonObject party = store.partyById(request.param("frompartyid"));
        if (party == null) {
            return Reply.error("W60003", "发布方不存在");
        }
        return Reply.ok(owner(party));
    }

    private JsonObject owner(JsonObject party) {
        String partyId = Store.string(party, "partyid");
        int delivered = 0;
        int traded = 0;
        for (JsonObject goods : items("goods")) {
            if (eq(partyId, Store.string(goods, "partyid"))) {
                delivered++;
            }
        }
        for (JsonObject waybill : items("waybills")) {
            if (eq(partyId, Store.string(waybill, "frompartyid")) && "5".equals(Store.string(waybill, "statusno"))) {
                traded++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", "1".equals(Store.string(party, "authstatus")) ? "完全认证" : "暂无认证");
        data.addProperty("fromoperatorid", Store.string(party, "operatorid"));
        data.addProperty("headimgurl", Store.string(party, "url"));
        data.addProperty("level", level(party));
        JsonObject amounts = new JsonObject();
        amounts.addProperty("deliveramount", String.valueOf(delivered));
        amounts.addProperty("tradeamount", String.valueOf(traded));
        data.add("amounts", amounts);
        JsonObject credit = new JsonObject();
        credit.addProperty("credittype", "星");
        credit.addProperty("creditlevel", level(party));
        data.add("credit", credit);
        return data;
    }

    /**
     * A shipper's profile page (PartyInfo) by partyid or operatorid: name, contact address, trade
     * counts, credit, and the session driver's follow of the shipper (relationship).
     */
    private Reply ownerInfo(Request request) {
        JsonObject viewer = AccountRoutes.requireParty(store, request);
        JsonObject party = isEmpty(request.param("partyid"))
                ? store.find("parties", "operatorid", request.param("operatorid")) : store.partyById(request.param("partyid"));
        if (party == null) {
            return Reply.error("W60003", "发布方不存在");
        }
        JsonObject data = owner(party).deepCopy();
        for (String field : new String[]{"partyid", "partyname", "realname", "partytype"}) {
            data.addProperty(field, Store.string(party, field));
        }
        data.addProperty("mobilenumber", encrypt(Store.string(party, "mobilenumber")));
        data.addProperty("operatorid", Store.string(party, "operatorid"));
        data.addProperty("organization", Store.string(party, "companyname"));
        data.addProperty("fromcontactaddress", Store.string(party, "province") + Store.string(party, "city"));
        for (JsonObject focus : items("focuses")) {
            if (eq(Store.string(viewer, "partyid"), Store.string(focus, "frompartyid"))
                    && eq(Store.string(party, "partyid"), Store.string(focus, "topartyid"))) {
                JsonObject relationship = new JsonObject();
                relationship.addProperty("relationshipid", Store.string(focus, "relationshipid"));
                relationship.addProperty("remark", Store.string(focus, "remark"));
                data.add("relationship", relationship);
            }
        }
        return Reply.ok(data);
    }

    /** Whether the session driver has already reported a goods (goodssourceid). */
    private Reply reported(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        return Reply.ok(new JsonPrimitive(findReport(partyId, request.param("goodssourceid")) != null));
    }

    /** The session driver reports a goods (reason, both numbers) once. */
    private Reply report(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        String goodsId = request.param("goodssourceid");
        if (store.find("goods", "goodssourceid", goodsId) == null) {
            return Reply.error("W60001", "货源不存在");
        }
        if (isEmpty(request.param("reason"))) {
            return Reply.error("W60004", "请选择反馈原因");
        }
        synchronized (store) {
            if (findReport(partyId, goodsId) != null) {
                return Reply.ok(new JsonPrimitive(false), "您已反馈过该货源");
            }
            JsonObject report = new JsonObject();
            report.addProperty("partyid", partyId);
            report.addProperty("goodssourceid", goodsId);
            for (String field : new String[]{"reason", "drivermoblienumber", "ownermoblienumber"}) {
                report.addProperty(field, request.param(field, ""));
            }
            store.list("goodsReports").add(report);
        }
        return Reply.ok(new JsonPrimitive(true), "反馈成功");
    }

    private JsonObject findReport(String partyId, String goodsId) {
        for (JsonObject report : items("goodsReports")) {
            if (eq(partyId, Store.string(report, "partyid")) && eq(goodsId, Store.string(report, "goodssourceid"))) {
                return report;
            }
        }
        return null;
    }

    // ---- followed lines ----

    /** The session driver's followed lines, each with the number of open goods on it. */
    private Reply lines(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        JsonArray data = new JsonArray();
        for (JsonObject line : items("attentionLines")) {
            if (eq(partyId, Store.string(line, "partyid"))) {
                data.add(lineInfo(line));
            }
        }
        return Reply.ok(data).with("count", data.size());
    }

    /** Follows the route of the request (from/to province, city, region) once per driver. */
    private Reply addLine(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        if (isEmpty(request.param("fromprovince")) || isEmpty(request.param("toprovince"))) {
            return Reply.error("W61001", "请选择出发地和目的地");
        }
        if (findLine(partyId, request) != null) {
            return Reply.error("W61002", "该路线已关注");
        }
        JsonObject line = new JsonObject();
        line.addProperty("attentionid", store.newId());
        line.addProperty("partyid", partyId);
        for (String side : new String[]{"from", "to"}) {
            for (String part : new String[]{"province", "city", "region"}) {
                String value = request.param(side + part);
                if (!isEmpty(value)) {
                    line.addProperty(side + part, value);
                }
            }
        }
        synchronized (store) {
            store.list("attentionLines").add(line);
        }
        return Reply.ok(lineId(line), "关注成功");
    }

    /** tradeattentionlineid of the session driver's line on the requested route, "" when none. */
    private Reply isLineAdded(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        JsonObject line = findLine(partyId, request);
        if (line == null) {
            JsonObject data = new JsonObject();
            data.addProperty("tradeattentionlineid", "");
            return Reply.ok(data, "未关注");
        }
        return Reply.ok(lineId(line), "已关注");
    }

    /** Removes one of the session driver's lines (tradeattentionlineid). */
    private Reply deleteLine(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        String id = request.param("tradeattentionlineid");
        synchronized (store) {
            Iterator<JsonElement> it = store.list("attentionLines").iterator();
            while (it.hasNext()) {
                JsonObject line = it.next().getAsJsonObject();
                if (eq(id, Store.string(line, "attentionid")) && eq(partyId, Store.string(line, "partyid"))) {
                    it.remove();
                    return Reply.ok(null, "已取消关注");
                }
            }
        }
        return Reply.error("W61003", "关注路线不存在");
    }

    // ---- empty trucks ----

    /**
     * The driver offers an empty truck: start (province, city, region), destinations (toaddress,
     * comma list), car type and length. A driver has one offer at a time; a new one replaces it.
     */
    private Reply publishVehicle(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        if (isEmpty(request.param("fromprovince")) || isEmpty(request.param("toaddress"))) {
            return Reply.error("4001", "请填写起始地和目的地");
        }
        JsonObject car = new JsonObject();
        car.addProperty("partyid", partyId);
        for (String field : new String[]{"fromprovince", "fromcity", "fromregion", "toaddress", "carstruct", "carlong",
                "carlongremain", "remark", "longitude", "latitude"}) {
            car.addProperty(field, request.param(field, ""));
        }
        synchronized (store) {
            Iterator<JsonElement> it = store.list("emptyCars").iterator();
            while (it.hasNext()) {
                if (eq(partyId, Store.string(it.next().getAsJsonObject(), "partyid"))) {
                    it.remove();
                }
            }
            store.list("emptyCars").add(car);
        }
        return Reply.ok(null, "空车信息发布成功！");
    }

    /** The driver takes back the empty truck on offer, if any. */
    private Reply cancelEmptyCar(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        synchronized (store) {
            store.list("emptyCars").remove(store.find("emptyCars", "partyid", partyId));
        }
        return Reply.ok(null, "取消空车成功");
    }

    /** Whether the driver has an empty truck on offer (the 空车 icon then takes it back). */
    private Reply accountStatus(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        JsonObject data = new JsonObject();
        synchronized (store) {
            data.addProperty("status", String.valueOf(store.find("emptyCars", "partyid", partyId) != null));
        }
        return Reply.ok(data);
    }

    // ---- waybills ----

    /**
     * The session driver's waybills for one list (flag): drivertradelistall every one,
     * drivertradelistwaitpay the ones with the information fee unpaid (statusno 1), ...waitload
     * the ones to load (2), ...waitunload the ones to unload (4); ownertradelistwaitpay a
     * shipper's unpaid ones. Newest first, pagesize per page from skipcount.
     */
    private Reply waybills(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        String flag = request.param("flag", "drivertradelistall");
        boolean owner = flag.startsWith("owner");
        String status = flag.endsWith("waitpay") ? "1" : flag.endsWith("waitload") ? "2"
                : flag.endsWith("waitunload") ? "4" : null;
        List<JsonObject> matches = new ArrayList<JsonObject>();
        for (JsonObject waybill : items("waybills")) {
            String side = Store.string(waybill, owner ? "frompartyid" : "topartyid");
            if (eq(Store.string(party, "partyid"), side)
                    && (status == null || status.equals(Store.string(waybill, "statusno")))) {
                matches.add(waybill);
            }
        }
        JsonArray data = new JsonArray();
        int from = Math.max(0, request.intParam("skipcount", 0));
        int size = Math.max(1, request.intParam("pagesize", 10));
        for (int i = from; i < matches.size() && i < from + size; i++) {
            data.add(wayBillInfo(matches.get(i)));
        }
        return Reply.ok(data).with("count", matches.size());
    }

    /** How many of the session party's waybills wait for the fee, loading or unloading. */
    private Reply waybillState(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        int waitPay = 0;
        int waitLoad = 0;
        int waitUnload = 0;
        int ownerWaitPay = 0;
        for (JsonObject waybill : items("waybills")) {
            String status = Store.string(waybill, "statusno");
            if (eq(partyId, Store.string(waybill, "topartyid"))) {
                waitPay += "1".equals(status) ? 1 : 0;
                waitLoad += "2".equals(status) ? 1 : 0;
                waitUnload += "4".equals(status) ? 1 : 0;
            }
            if (eq(partyId, Store.string(waybill, "frompartyid")) && "1".equals(status)) {
                ownerWaitPay++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("driverwaitpaycount", String.valueOf(waitPay));
        data.addProperty("driverwaitloadcount", String.valueOf(waitLoad));
        data.addProperty("driverwaitunloadcount", String.valueOf(waitUnload));
        data.addProperty("ownerwaitpaycount", String.valueOf(ownerWaitPay));
        return Reply.ok(data);
    }

    // ---- the mine tab's coupon count ----

    /** The number of the session driver's usable merchant coupons ("userCoupons" status 0). */
    private Reply couponNum(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        int count = 0;
        for (JsonObject held : items("userCoupons")) {
            count += eq(partyId, Store.string(held, "partyid")) && "0".equals(Store.string(held, "status")) ? 1 : 0;
        }
        return Reply.ok(new JsonPrimitive(String.valueOf(count)));
    }

    /** The session driver's red packets ("redpackets") as coupon items, with their count. */
    private Reply couponInfo(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        JsonArray data = new JsonArray();
        for (JsonObject packet : items("redpackets")) {
            if (eq(partyId, Store.string(packet, "partyid"))) {
                JsonObject item = new JsonObject();
                item.addProperty("couponId", Store.string(packet, "redpacketcode"));
                item.addProperty("couponName", Store.string(packet, "type"));
                item.addProperty("couponValue", Store.string(packet, "remainamount"));
                item.addProperty("status", Store.string(packet, "status"));
                data.add(item);
            }
        }
        return Reply.ok(data).with("count", String.valueOf(data.size()));
    }

    /** The number of the session driver's waybills to unload, with the newest of them in data. */
    private Reply unloadTag(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        JsonObject first = null;
        int count = 0;
        for (JsonObject waybill : items("waybills")) {
            if (eq(partyId, Store.string(waybill, "topartyid")) && "4".equals(Store.string(waybill, "statusno"))) {
                count++;
                if (first == null) {
                    first = waybill;
                }
            }
        }
        JsonObject data = null;
        if (first != null) {
            data = new JsonObject();
            data.addProperty("tradeid", Store.string(first, "tradeid"));
            data.addProperty("tradenumber", Store.string(first, "tradenumber"));
            data.addProperty("tag", "1");
        }
        return Reply.ok(data).with("count", String.valueOf(count));
    }

    /**
     * One of the session party's waybills (tradeid, tradenumber) as the detail screen's
     * WaybillDetailEntity (wayBillInfo's status and amounts), with the shipper, the complaint
     * and both sides' ratings.
     */
    private Reply waybillDetail(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject waybill = ownWaybill(party, request);
        if (waybill == null) {
            return Reply.error("W62001", "运单不存在");
        }
        JsonObject info = wayBillInfo(waybill);
        info.addProperty("type", "1");
        info.addProperty("inputdate", Store.string(waybill, "inputdate"));
        JsonObject complaint = store.find("complaints", "tradenumber", Store.string(waybill, "tradenumber"));
        info.addProperty("complaintcount", complaint == null ? "0" : "1");
        info.addProperty("complaintrole", String.valueOf(complaint != null
                && eq(Store.string(party, "partyid"), Store.string(complaint, "complainantpartyid"))));
        long dueMillis = millis(Store.string(waybill, "inputdate")) + 24L * 3600 * 1000;
        info.addProperty("payremaintime", Math.max(0L, dueMillis - System.currentTimeMillis()));
        JsonObject shipper = store.partyById(Store.string(waybill, "frompartyid"));
        if (shipper != null) {
            info.addProperty("partytype", Store.string(shipper, "partytype"));
            info.addProperty("realname", Store.string(shipper, "realname"));
            info.addProperty("trademobilenumber", Store.string(shipper, "mobilenumber"));
        }
        info.add("tradeevaluates", evaluatesOf(Store.string(waybill, "tradeid")));
        return Reply.ok(info);
    }

    /** The driver has loaded a waybill that waits for loading (2): it is under way (3) now. */
    private Reply confirmLoad(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject waybill = ownWaybill(party, request);
        if (waybill == null) {
            return Reply.error("W62001", "运单不存在");
        }
        synchronized (store) {
            if (!"2".equals(Store.string(waybill, "statusno"))) {
                return Reply.error("W62003", "该运单不是待装货状态");
            }
            waybill.addProperty("statusno", "3");
            waybill.addProperty("tradestatus", "运输中");
        }
        return Reply.ok(null, "装货完成");
    }

    /**
     * The driver cancels a waybill whose information fee is still open (list states 0 and 1);
     * it becomes 取消 (9) with the position it was cancelled at. A request naming a complaint
     * (orderdatacomplaintid) withdraws the complainant's complaint instead, which is taken back;
     * data.newdate is the time of it.
     */
    private Reply cancelWaybill(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        if (!isEmpty(request.param("orderdatacomplaintid"))) {
            synchronized (store) {
                JsonObject complaint = store.find("complaints", "orderdatacomplaintid", request.param("orderdatacomplaintid"));
                if (complaint == null || !eq(Store.string(party, "partyid"), Store.string(complaint, "complainantpartyid"))) {
                    return Reply.error("W62004", "投诉不存在");
                }
                store.list("complaints").remove(complaint);
            }
            JsonObject data = new JsonObject();
            data.addProperty("newdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            return Reply.ok(data, "投诉已撤销");
        }
        JsonObject waybill = ownWaybill(party, request);
        if (waybill == null) {
            return Reply.error("W62001", "运单不存在");
        }
        synchronized (store) {
            String status = Store.string(waybill, "statusno");
            if (!"0".equals(status) && !"1".equals(status)) {
                return Reply.error("W62002", "运单已成交，不能取消");
            }
            waybill.addProperty("statusno", "9");
            waybill.addProperty("tradestatus", "取消");
            waybill.addProperty("cancellongitude", request.param("longitude", ""));
            waybill.addProperty("cancellatitude", request.param("latitude", ""));
        }
        return Reply.ok(null, "运单已取消");
    }

    /**
     * The driver has unloaded a waybill that is under way (3) or waits for unloading (4): it is
     * dealt (5). The answer offers the return trip: the open goods from the destination back to
     * the start city and how many there are.
     */
    private Reply finishUnload(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject waybill = ownWaybill(party, request);
        if (waybill == null) {
            return Reply.error("W62001", "运单不存在");
        }
        JsonObject goods = store.find("goods", "goodssourceid", Store.string(waybill, "goodssourceid"));
        synchronized (store) {
            String status = Store.string(waybill, "statusno");
            if (!"3".equals(status) && !"4".equals(status)) {
                return Reply.error("W62005", "该运单不能完成卸货");
            }
            waybill.addProperty("statusno", "5");
            waybill.addProperty("tradestatus", "成交");
        }
        JsonObject back = new JsonObject();
        if (goods != null) {
            int count = 0;
            for (JsonObject other : items("goods")) {
                if (OPEN.equals(Store.string(other, "status"))
                        && sameRegion(Store.string(goods, "tocity"), Store.string(other, "fromcity"))
                        && sameRegion(Store.string(goods, "fromcity"), Store.string(other, "tocity"))) {
                    count++;
                }
            }
            for (String side : new String[]{"from", "to"}) {
                String other = "from".equals(side) ? "to" : "from";
                for (String part : new String[]{"province", "city", "region"}) {
                    back.addProperty(side + part, Store.string(goods, other + part));
                }
            }
            back.addProperty("count", String.valueOf(count));
        }
        return Reply.ok(back, "卸货完成");
    }

    /**
     * The driver's reported positions (the fixes ReportRoutes keeps in "locations") between
     * datestart and dateend ("yyyy-MM-dd HH:mm:ss"; an empty bound is open), oldest first.
     */
    private Reply track(Request request) {
        JsonArray points = new JsonArray();
        for (JsonObject fix : fixes(request)) {
            JsonObject point = new JsonObject();
            point.addProperty("latitude", Store.string(fix, "latitude"));
            point.addProperty("longitude", Store.string(fix, "longitude"));
            point.addProperty("realtime", Store.string(fix, "realtime"));
            points.add(point);
        }
        return Reply.ok(points);
    }

    /**
     * The time of the driver's first reported position within the dates whose nearest city (the
     * stand-in's city table) is the destination city; no data when there is none.
     */
    private Reply arrival(Request request) {
        int city = CityTable.find(request.param("city", ""), null);
        for (JsonObject fix : fixes(request)) {
            LatLng point = new LatLng(Double.parseDouble(Store.string(fix, "latitude")), Double.parseDouble(Store.string(fix, "longitude")));
            if (city >= 0 && CityTable.nearest(point) == city) {
                return Reply.ok(new JsonPrimitive(Store.string(fix, "realtime")));
            }
        }
        return Reply.ok(null);
    }

    private List<JsonObject> fixes(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        String start = request.param("datestart", "");
        String end = request.param("dateend", "");
        List<JsonObject> fixes = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("locations")) {
            JsonObject fix = element.getAsJsonObject();
            String time = Store.string(fix, "realtime");
            if (partyId.equals(Store.string(fix, "partyid")) && time != null
                    && (start.isEmpty() || time.compareTo(start) >= 0) && (end.isEmpty() || time.compareTo(end) <= 0)) {
                fixes.add(fix);
            }
        }
        return fixes;
    }

    // ---- call records ----

    /**
     * One page of the session driver's calls to one role (torole), newest first, each with the
     * called goods as the app's HistoryCallEntity.
     */
    private Reply callRecords(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        List<JsonObject> matches = new ArrayList<JsonObject>();
        for (JsonObject record : items("callRecords")) {
            if (eq(partyId, Store.string(record, "partyid")) && eq(request.param("torole"), Store.string(record, "torole"))) {
                matches.add(0, record);
            }
        }
        JsonArray data = new JsonArray();
        int from = Math.max(0, request.intParam("skipcount", 0));
        int size = Math.max(1, request.intParam("pagesize", 10));
        for (int i = from; i < matches.size() && i < from + size; i++) {
            JsonObject record = matches.get(i);
            JsonObject goods = store.find("goods", "goodssourceid", Store.string(record, "goodssourceid"));
            JsonObject info = goods == null ? new JsonObject() : goodsInfo(goods);
            info.addProperty("calltime", Store.string(record, "talktime"));
            info.addProperty("time", Store.string(record, "calldate"));
            info.addProperty("fromrealname", Store.string(record, "torealname"));
            data.add(info);
        }
        return Reply.ok(data).with("count", matches.size());
    }

    /**
     * The session driver's call: a first report (no callrecordid) is stored and answered with
     * its id; a report with the id adds the talk time.
     */
    private Reply saveCallRecord(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        synchronized (store) {
            JsonObject record = store.find("callRecords", "callrecordid", request.param("callrecordid"));
            if (record == null) {
                if (isEmpty(request.param("tomobilenumber"))) {
                    return Reply.error("W66001", "被叫号码不能为空");
                }
                record = new JsonObject();
                record.addProperty("callrecordid", store.newId());
                record.addProperty("partyid", partyId);
                record.addProperty("calldate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                store.list("callRecords").add(record);
            } else if (!eq(partyId, Store.string(record, "partyid"))) {
                return Reply.error("W66002", "通话记录不存在");
            }
            for (String field : new String[]{"torole", "topartyid", "tomobilenumber", "goodssourceid", "torealname",
                    "talktime", "functioncode", "tradeid"}) {
                if (!isEmpty(request.param(field))) {
                    record.addProperty(field, request.param(field));
                }
            }
            return Reply.ok(new JsonPrimitive(Store.string(record, "callrecordid")));
        }
    }

    /** Removes the session driver's calls to one role (torole). */
    private Reply clearCallRecords(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        synchronized (store) {
            Iterator<JsonElement> it = store.list("callRecords").iterator();
            while (it.hasNext()) {
                JsonObject record = it.next().getAsJsonObject();
                if (eq(partyId, Store.string(record, "partyid")) && eq(request.param("torole"), Store.string(record, "torole"))) {
                    it.remove();
                }
            }
        }
        return Reply.ok(null, "通话记录已清空");
    }

    /** The session driver's free call minutes left (the party's freecalltime, none when unset). */
    private Reply freeCallTime(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject data = new JsonObject();
        String left = Store.string(party, "freecalltime");
        data.addProperty("remaintime", isEmpty(left) ? "0" : left);
        return Reply.ok(data);
    }

    /**
     * A free call connects the caller and callee through a call line. The stand-in has no call
     * line, so every free call is answered as not connected.
     */
    private Reply startFreeCall(Request request) {
        AccountRoutes.requireParty(store, request);
        if (isEmpty(request.param("callee"))) {
            return Reply.error("W66003", "被叫号码不能为空");
        }
        return Reply.error("801", "免费电话暂不可用：无通话线路");
    }

    /** The membership packages the session driver has paid for ("vipOrders"). */
    private Reply boughtVip(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        JsonArray data = new JsonArray();
        for (JsonObject order : items("vipOrders")) {
            if (eq(partyId, Store.string(order, "partyid")) && "1".equals(Store.string(order, "paystatus"))) {
                data.add(order.deepCopy());
            }
        }
        return Reply.ok(data);
    }

    /**
     * The session driver's package orders of one list (flag): waitpaylist the unpaid ones,
     * paylist the paid ones; ten per page from skipcount.
     */
    private Reply vipOrders(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        String paid = "waitpaylist".equals(request.param("flag")) ? "0" : "1";
        List<JsonObject> matches = new ArrayList<JsonObject>();
        for (JsonObject order : items("vipOrders")) {
            if (eq(partyId, Store.string(order, "partyid")) && paid.equals(Store.string(order, "paystatus"))) {
                matches.add(order);
            }
        }
        return Reply.ok(pageOf(matches, request.intParam("skipcount", 0))).with("count", matches.size());
    }

    /**
     * The session driver's paid packages as purchase history: status 2 while the package runs,
     * 3 once its days are over (-1 days never ends); remain names its look count.
     */
    private Reply vipHistory(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        List<JsonObject> matches = new ArrayList<JsonObject>();
        for (JsonObject order : items("vipOrders")) {
            if (eq(partyId, Store.string(order, "partyid")) && "1".equals(Store.string(order, "paystatus"))) {
                JsonObject entry = order.deepCopy();
                int days = (int) parseDouble(Store.string(order, "daycount"));
                long end = millis(Store.string(order, "inputdate")) + days * 24L * 3600 * 1000;
                entry.addProperty("status", days == -1 || end > System.currentTimeMillis() ? "2" : "3");
                entry.addProperty("remain", "剩余" + Store.string(order, "lookcount") + "次");
                matches.add(entry);
            }
        }
        return Reply.ok(pageOf(matches, request.intParam("skipcount", 0)));
    }

    /**
     * 再次订购 of one of the session driver's orders (vipdriverid): its package must still be on
     * sale as bought (price, days, look count), else the app's "您选择的套餐信息已发生变化".
     */
    private Reply checkVip(Request request) {
        JsonObject order = ownVipOrder(request, request.param("vipdriverid"));
        if (order == null) {
            return Reply.error("W68001", "订单不存在");
        }
        JsonObject config = store.find("vipPackages", "vipamountconfigid", Store.string(order, "vipamountconfigid"));
        for (String field : new String[]{"amount", "daycount", "lookcount"}) {
            if (config == null || !eq(Store.string(config, field), Store.string(order, field))) {
                return Reply.error("W68002", "您选择的套餐信息已发生变化，请重新选购");
            }
        }
        return Reply.ok(null);
    }

    /** Paying one of the session driver's unpaid orders (vipdriverid): it stays unpaid. */
    private Reply payVipOrder(Request request) {
        JsonObject order = ownVipOrder(request, request.param("vipdriverid"));
        if (order == null) {
            return Reply.error("W68001", "订单不存在");
        }
        if (!"0".equals(Store.string(order, "paystatus"))) {
            return Reply.error("W68003", "订单已支付");
        }
        return Reply.error("801", "支付未完成，订单仍为待支付");
    }

    /**
     * Buying a package (vipamountconfigid; 再次订购 sends the bought order's vipdriverid there):
     * the driver's new order is filed unpaid, and the payment stays unpaid.
     */
    private Reply payVip(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        String id = request.param("vipamountconfigid");
        JsonObject config = store.find("vipPackages", "vipamountconfigid", id);
        JsonObject bought = ownVipOrder(request, id);
        if (config == null && bought != null) {
            config = store.find("vipPackages", "vipamountconfigid", Store.string(bought, "vipamountconfigid"));
        }
        if (config == null) {
            return Reply.error("W68002", "您选择的套餐信息已发生变化，请重新选购");
        }
        JsonObject order = new JsonObject();
        order.addProperty("vipdriverid", store.newId());
        order.addProperty("partyid", partyId);
        for (String field : new String[]{"vipamountconfigid", "amount", "daycount", "lookcount"}) {
            order.addProperty(field, Store.string(config, field));
        }
        order.addProperty("description", Store.string(config, "configname"));
        order.addProperty("inputdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        order.addProperty("paystatus", "0");
        store.list("vipOrders").add(order);
        return Reply.error("801", "支付未完成，订单仍为待支付");
    }

    /** The session driver's package order with this id, or null. */
    private JsonObject ownVipOrder(Request request, String vipDriverId) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        JsonObject order = store.find("vipOrders", "vipdriverid", vipDriverId);
        return order != null && eq(partyId, Store.string(order, "partyid")) ? order : null;
    }

    /**
     * A party's (partyid) picture of one kind (keyname; 真实头像 its portrait, ZSTX) from the party
     * images ("partyImages"), as {url} served at partyimages?name=id.
     */
    private Reply authImage(Request request) {
        AccountRoutes.requireParty(store, request);
        for (JsonObject image : items("partyImages")) {
            if (eq(request.param("partyid"), Store.string(image, "partyid"))
                    && eq(request.param("keyname"), Store.string(image, "keyname")) && !isEmpty(Store.string(image, "content"))) {
                JsonObject data = new JsonObject();
                data.addProperty("keyname", Store.string(image, "keyname"));
                data.addProperty("url", "http://" + request.header("Host") + API + "partyimages?name=" + Store.string(image, "id"));
                return Reply.ok(data);
            }
        }
        return Reply.error("W53004", "图片不存在");
    }

    private static JsonArray pageOf(List<JsonObject> items, int skip) {
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, skip); i < items.size() && i < skip + 10; i++) {
            data.add(items.get(i).deepCopy());
        }
        return data;
    }

    /**
     * The events (banner.getBannersByType) for one audience (type: driver or owner), at most
     * count of them; this answer carries status "200".
     */
    private Reply banners(Request request) {
        JsonArray data = new JsonArray();
        int count = request.intParam("count", 100);
        for (JsonObject banner : items("banners")) {
            if (data.size() < count && eq(request.param("type"), Store.string(banner, "audience"))) {
                JsonObject row = banner.deepCopy();
                // A picture kept here is named by its path; the answer gives its address.
                if (!isEmpty(Store.string(banner, "advertmapurl"))) {
                    row.addProperty("advertmapurl", "http://" + request.header("Host") + Store.string(banner, "advertmapurl"));
                }
                data.add(row);
            }
        }
        return Reply.ok(data).with("status", "200");
    }

    /**
     * A view of an event (contentid, contenttable) by the session's party, logged with its
     * source and input date.
     */
    private Reply activitiesLog(Request request) {
        JsonObject log = new JsonObject();
        log.addProperty("partyid", Store.string(AccountRoutes.requireParty(store, request), "partyid"));
        for (String field : new String[]{"contentid", "contenttable", "datasource", "sourcecode", "ispraise", "inputdate"}) {
            log.addProperty(field, request.param(field, ""));
        }
        store.list("activitiesLogs").add(log);
        return Reply.ok(null);
    }

    /** An event's picture: a plain placeholder (a solid PNG), as there are no pictures here. */
    static Reply picture() {
        BufferedImage image = new BufferedImage(720, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, 0xFF8A3D);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Reply.file(png.toByteArray(), "image/png");
    }

    // ---- complaints ----

    /**
     * One side of a waybill (tradenumber) complains about the other: type, content, urgency and
     * photo urls; one open complaint per waybill.
     */
    private Reply saveComplaint(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject waybill = store.find("waybills", "tradenumber", request.param("tradenumber"));
        String partyId = Store.string(party, "partyid");
        if (waybill == null || !(eq(partyId, Store.string(waybill, "topartyid")) || eq(partyId, Store.string(waybill, "frompartyid")))) {
            return Reply.error("W62001", "运单不存在");
        }
        if (isEmpty(request.param("complainttype")) || isEmpty(request.param("complaintcontent"))) {
            return Reply.error("W65001", "请填写投诉类型和内容");
        }
        synchronized (store) {
            if (store.find("complaints", "tradenumber", Store.string(waybill, "tradenumber")) != null) {
                return Reply.error("W65002", "该运单已有投诉");
            }
            boolean driver = eq(partyId, Store.string(waybill, "topartyid"));
            JsonObject complaint = new JsonObject();
            complaint.addProperty("orderdatacomplaintid", store.newId());
            complaint.addProperty("tradenumber", Store.string(waybill, "tradenumber"));
            complaint.addProperty("complainantpartyid", partyId);
            complaint.addProperty("complainantrealname", Store.string(party, "realname"));
            complaint.addProperty("respondentpartyid", Store.string(waybill, driver ? "frompartyid" : "topartyid"));
            complaint.addProperty("respondentrealname", Store.string(waybill, driver ? "fromrealname" : "topartyname"));
            complaint.addProperty("complaintrole", driver ? "司机" : "货主");
            complaint.addProperty("complainttype", request.param("complainttype"));
            complaint.addProperty("complaintcontent", request.param("complaintcontent"));
            complaint.addProperty("emergencylevel", request.intParam("emergencylevel", 0));
            JsonArray images = new JsonArray();
            for (String url : request.param("imgurls", "").split(",")) {
                if (url.length() > 0) {
                    images.add(url);
                }
            }
            complaint.add("imgurls", images);
            complaint.addProperty("status", "处理中");
            complaint.addProperty("isCanCancel", "true");
            complaint.addProperty("createdate", System.currentTimeMillis());
            complaint.addProperty("updatedate", System.currentTimeMillis());
            store.list("complaints").add(complaint);
        }
        return Reply.ok(null, "投诉成功");
    }

    /**
     * The photos of a complaint (multipart form: file0, file1, ... and the session): each is kept
     * under the party ("tradeImages") and data is the array of their urls (images?name=id).
     */
    private Reply uploadImage(Request request) {
        List<String> files = new ArrayList<String>();
        List<byte[]> contents = new ArrayList<byte[]>();
        SquareRoutes.readMultipart(request, request.params, files, null, contents);
        JsonObject party = AccountRoutes.requireParty(store, request);
        if (files.isEmpty()) {
            return Reply.error("400", "请选择图片");
        }
        JsonArray urls = new JsonArray();
        synchronized (store) {
            for (int i = 0; i < files.size(); i++) {
                urls.add(keepImage(store, request, party, files.get(i), contents.get(i)));
            }
        }
        return Reply.ok(urls, "上传成功");
    }

    /** Keeps an uploaded photo under the party ("tradeImages"); its url (images?name=id). */
    static String keepImage(Store store, Request request, JsonObject party, String file, byte[] content) {
        JsonObject image = new JsonObject();
        image.addProperty("id", store.newId());
        image.addProperty("partyid", Store.string(party, "partyid"));
        image.addProperty("name", file);
        image.addProperty("content", Base64.getEncoder().encodeToString(content));
        image.addProperty("url", "http://" + request.header("Host") + API + "images?name=" + Store.string(image, "id"));
        store.list("tradeImages").add(image);
        return Store.string(image, "url");
    }

    /** The session party's real name (CreditApi.getName reads data.name). */
    private Reply realName(Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("name", Store.string(AccountRoutes.requireParty(store, request), "realname"));
        return Reply.ok(data);
    }

    /**
     * An uploaded photo kept in the list (images?name=id), as it was sent; a post's photo is asked
     * for by its id with the extension, its grid's small form with "_216*216" before it.
     */
    static Reply image(Store store, String list, Request request) {
        JsonObject image = store.find(list, "id", request.param("name", "").split("[_.]")[0]);
        if (image == null) {
            return Reply.error("404", "图片不存在").withStatus(404);
        }
        String type = java.net.URLConnection.guessContentTypeFromName(Store.string(image, "name"));
        return Reply.file(Base64.getDecoder().decode(Store.string(image, "content")),
                type == null ? "application/octet-stream" : type);
    }

    /** The complaint of one of the session party's waybills (tradenumber). */
    private Reply complaint(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        JsonObject complaint = store.find("complaints", "tradenumber", request.param("tradenumber"));
        if (complaint == null || !(eq(partyId, Store.string(complaint, "complainantpartyid"))
                || eq(partyId, Store.string(complaint, "respondentpartyid")))) {
            return Reply.error("W65003", "投诉不存在");
        }
        return Reply.ok(complaint.deepCopy());
    }

    // ---- ratings ----

    /**
     * One side of a dealt waybill (5) rates the other: score 1-5 and a comment, once per side.
     */
    private Reply saveEvaluate(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        String partyId = Store.string(party, "partyid");
        JsonObject waybill = ownWaybill(party, request);
        if (waybill == null) {
            return Reply.error("W62001", "运单不存在");
        }
        int score = (int) parseDouble(request.param("score", ""));
        if (score < 1 || score > 5) {
            return Reply.error("W64001", "评分不可为空");
        }
        synchronized (store) {
            if (!"5".equals(Store.string(waybill, "statusno"))) {
                return Reply.error("W64002", "运单完成后才能评价");
            }
            for (JsonObject rating : items("evaluates")) {
                if (eq(Store.string(waybill, "tradeid"), Store.string(rating, "tradeid"))
                        && eq(partyId, Store.string(rating, "frompartyid"))) {
                    return Reply.error("W64003", "您已评价过该运单");
                }
            }
            JsonObject rating = new JsonObject();
            rating.addProperty("tradeevaluatedetailid", store.newId());
            rating.addProperty("tradeid", Store.string(waybill, "tradeid"));
            rating.addProperty("frompartyid", partyId);
            rating.addProperty("frompartyname", Store.string(party, "realname"));
            boolean driver = eq(partyId, Store.string(waybill, "topartyid"));
            rating.addProperty("topartyid", Store.string(waybill, driver ? "frompartyid" : "topartyid"));
            rating.addProperty("topartyname", request.param("topartyname", ""));
            rating.addProperty("score", String.valueOf(score));
            rating.addProperty("comment", request.param("comment", ""));
            rating.addProperty("fromaddress", request.param("fromaddress", ""));
            rating.addProperty("toaddress", request.param("toaddress", ""));
            rating.addProperty("time", String.valueOf(System.currentTimeMillis()));
            store.list("evaluates").add(rating);
        }
        return Reply.ok(null, "评价成功");
    }

    /** Both sides' ratings of one of the session party's waybills (updatedate as {"time": ms}). */
    private Reply evaluates(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject waybill = ownWaybill(party, request);
        if (waybill == null) {
            return Reply.error("W62001", "运单不存在");
        }
        return Reply.ok(evaluatesOf(Store.string(waybill, "tradeid")));
    }

    private JsonArray evaluatesOf(String tradeId) {
        JsonArray data = new JsonArray();
        for (JsonObject rating : items("evaluates")) {
            if (eq(tradeId, Store.string(rating, "tradeid"))) {
                JsonObject info = rating.deepCopy();
                JsonObject updatedate = new JsonObject();
                updatedate.addProperty("time", Store.string(rating, "time"));
                info.add("updatedate", updatedate);
                data.add(info);
            }
        }
        return data;
    }

    // ---- electronic deal voucher ----

    /** The voucher of one of the session party's waybills, as the app's ElctronicProofInfo. */
    private Reply proof(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject waybill = ownWaybill(party, request);
        JsonObject proof = waybill == null ? null : store.find("proofs", "tradeid", Store.string(waybill, "tradeid"));
        if (proof == null) {
            return Reply.error("W63001", "电子凭证不存在");
        }
        return Reply.ok(proofInfo(waybill, proof));
    }

    /**
     * The driver writes the voucher of a waybill (goods, weight, volume, freight, fee): it waits
     * for the shipper's confirmation (status 0) with the driver as initiator.
     */
    private Reply uploadProof(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject waybill = ownWaybill(party, request);
        if (waybill == null) {
            return Reply.error("W62001", "运单不存在");
        }
        synchronized (store) {
            JsonObject proof = store.find("proofs", "tradeid", Store.string(waybill, "tradeid"));
            if (proof == null) {
                proof = new JsonObject();
                proof.addProperty("tradeid", Store.string(waybill, "tradeid"));
                store.list("proofs").add(proof);
            } else if ("1".equals(Store.string(proof, "status"))) {
                return Reply.error("W63002", "电子凭证已生效，不能修改");
            }
            for (String field : PROOF_FIELDS) {
                proof.addProperty(field, request.param(field, ""));
            }
            proof.addProperty("informationamount", request.param("informationamount", ""));
            proof.addProperty("initiator", "司机");
            proof.addProperty("status", "0");
        }
        return Reply.ok(null, "电子凭证已保存，等待货主确认");
    }

    /**
     * The driver confirms a voucher that waits for confirmation (status 0): it takes effect
     * (status 1) with the goods values sent.
     */
    private Reply signProof(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject waybill = ownWaybill(party, request);
        JsonObject proof = waybill == null ? null : store.find("proofs", "tradeid", Store.string(waybill, "tradeid"));
        if (proof == null) {
            return Reply.error("W63001", "电子凭证不存在");
        }
        synchronized (store) {
            if (!"0".equals(Store.string(proof, "status"))) {
                return Reply.error("W63003", "该电子凭证不需要确认");
            }
            for (String field : PROOF_FIELDS) {
                if (!isEmpty(request.param(field))) {
                    proof.addProperty(field, request.param(field));
                }
            }
            proof.addProperty("status", "1");
        }
        return Reply.ok(null, "电子凭证已生效");
    }

    private static final String[] PROOF_FIELDS = {"goodsname", "goodstype", "goodsweight", "goodsweightmax",
            "goodsvolume", "goodsvolumemax", "transportamount"};

    private JsonObject proofInfo(JsonObject waybill, JsonObject proof) {
        JsonObject info = proof.deepCopy();
        for (String field : new String[]{"tradenumber", "frompartyid", "fromrealname", "topartyname", "tradestatus",
                "fromcity", "tocity", "goodssourceid"}) {
            info.addProperty(field, Store.string(waybill, field));
        }
        JsonObject driver = store.partyById(Store.string(waybill, "topartyid"));
        info.addProperty("topartyrealname", Store.string(driver, "realname"));
        info.addProperty("driverimage", Store.string(driver, "url"));
        info.addProperty("ownerimage", Store.string(store.partyById(Store.string(waybill, "frompartyid")), "url"));
        return info;
    }

    // ---- payment and invitation ----

    /**
     * Paying a waybill's information fee from the wallet. The stand-in takes no money: every
     * payment is answered as not paid, so nothing is ever marked paid.
     */
    private Reply payTrade(Request request) {
        AccountRoutes.requireParty(store, request);
        return Reply.error("801", "支付未完成：钱包支付暂不可用");
    }

    /**
     * Whether the fee of one of the session party's waybills (tradeid) is already in payment:
     * its wallet order ("walletorders") is no longer 未支付. Payments are never made here, so a
     * filed order stays unpaid and the cashier offers the vouchers again.
     */
    private Reply hasPrepare(Request request) {
        JsonObject waybill = ownWaybill(AccountRoutes.requireParty(store, request), request);
        if (waybill == null) {
            return Reply.error("W62001", "运单不存在");
        }
        JsonObject order = store.find("walletorders", "businessnumber", Store.string(waybill, "tradeid"));
        JsonObject data = new JsonObject();
        data.addProperty("hasPrepareConsume", order == null || "未支付".equals(Store.string(order, "status")) ? "0" : "1");
        return Reply.ok(data);
    }

    /**
     * The session driver's unused vouchers that a fee of tradeAmount can use (at least their
     * leastamount), as VoucherEntity of the voucher's type (Fixed: an amount off) with the
     * discount and what is left to pay.
     */
    private Reply vouchers(Request request) {
        String partyId = Store.string(AccountRoutes.requireParty(store, request), "partyid");
        double fee = parseDouble(request.param("tradeAmount", ""));
        JsonArray data = new JsonArray();
        for (JsonObject voucher : items("vouchers")) {
            double discount = parseDouble(Store.string(voucher, "amount"));
            if (eq(partyId, Store.string(voucher, "partyid")) && "0".equals(Store.string(voucher, "status"))
                    && fee >= parseDouble(Store.string(voucher, "leastamount"))) {
                JsonObject entity = new JsonObject();
                entity.addProperty("voucherId", Store.string(voucher, "voucherid"));
                entity.addProperty("voucherName", Store.string(voucher, "vouchername"));
                entity.addProperty("type", Store.string(voucher, "type"));
                entity.addProperty("amount", Store.string(voucher, "amount"));
                entity.addProperty("discount", Store.string(voucher, "amount"));
                entity.addProperty("discountAmount", money(Math.min(discount, fee)));
                entity.addProperty("payAmount", money(Math.max(0, fee - discount)));
                entity.addProperty("maxAmountDesc", "满" + Store.string(voucher, "leastamount") + "元可用");
                entity.addProperty("validateDateStrEnd", Store.string(voucher, "validend"));
                data.add(entity);
            }
        }
        return Reply.ok(data);
    }

    /** The guarantee packages a deal with the shipper (frompartyid) can take. */
    private Reply guarantees(Request request) {
        AccountRoutes.requireParty(store, request);
        if (store.partyById(request.param("frompartyid")) == null) {
            return Reply.error("W60003", "发布方不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject guarantee : items("guarantees")) {
            data.add(guarantee.deepCopy());
        }
        return Reply.ok(data);
    }

    /**
     * The driver takes an open goods (goodssourceid) with the fee typed (payamount): a new
     * waybill waits for the fee (1). data is the JSON text of its id and number.
     */
    private Reply preDeal(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject goods = store.find("goods", "goodssourceid", request.param("goodssourceid"));
        if (goods == null || !OPEN.equals(Store.string(goods, "status"))) {
            return Reply.error("W60002", "货源已下架,请选择新的货源交易!");
        }
        if (parseDouble(request.param("payamount", "")) <= 0) {
            return Reply.error("W67001", "请输入信息费");
        }
        JsonObject waybill = new JsonObject();
        synchronized (store) {
            String id = store.newId();
            waybill.addProperty("tradeid", id);
            waybill.addProperty("tradenumber", "T" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id);
            waybill.addProperty("goodssourceid", Store.string(goods, "goodssourceid"));
            JsonObject shipper = store.partyById(Store.string(goods, "partyid"));
            waybill.addProperty("frompartyid", Store.string(goods, "partyid"));
            waybill.addProperty("frompartyname", shipper == null ? "" : Store.string(shipper, "partyname"));
            waybill.addProperty("fromrealname", shipper == null ? "" : Store.string(shipper, "realname"));
            waybill.addProperty("topartyid", Store.string(party, "partyid"));
            waybill.addProperty("topartyname", Store.string(party, "partyname"));
            waybill.addProperty("tradestatus", "待付信息费");
            waybill.addProperty("statusno", "1");
            waybill.addProperty("payamount", money(parseDouble(request.param("payamount"))));
            waybill.addProperty("voucherid", request.param("voucherid", ""));
            waybill.addProperty("guaranteeconfigid", request.param("guaranteeconfigid", ""));
            waybill.addProperty("goodsname", Store.string(goods, "goodsname"));
            waybill.addProperty("fromcity", Store.string(goods, "fromcity"));
            waybill.addProperty("tocity", Store.string(goods, "tocity"));
            waybill.addProperty("inputdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            store.list("waybills").add(waybill);
            fileWalletOrder(waybill);
        }
        JsonObject data = new JsonObject();
        data.addProperty("tradeid", Store.string(waybill, "tradeid"));
        data.addProperty("tradenumber", Store.string(waybill, "tradenumber"));
        data.addProperty("isnopwdlimit", false);
        return Reply.ok(new JsonPrimitive(data.toString()), "下单成功");
    }

    /**
     * The driver changes the fee of a waybill that still waits for it (payamount, voucher,
     * guarantee); the payment itself goes through the cashier or the wallet and stays unpaid.
     */
    private Reply sureDeal(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject waybill = ownWaybill(party, request);
        if (waybill == null) {
            return Reply.error("W62001", "运单不存在");
        }
        synchronized (store) {
            String status = Store.string(waybill, "statusno");
            if (!"0".equals(status) && !"1".equals(status)) {
                return Reply.error("W62002", "运单已成交，不能修改信息费");
            }
            waybill.addProperty("payamount", money(parseDouble(request.param("payamount", ""))));
            waybill.addProperty("voucherid", request.param("voucherid", ""));
            waybill.addProperty("guaranteeconfigid", request.param("guaranteeconfigid", ""));
            fileWalletOrder(waybill);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isnopwdlimit", false);
        return Reply.ok(data, "信息费更新成功");
    }

    /**
     * The fee of a waybill as the order the wallet pays (WalletRoutes' "walletorders": the trade
     * id is its business number, the trade number its record number), filed once and kept at the
     * waybill's fee.
     */
    private void fileWalletOrder(JsonObject waybill) {
        JsonObject order = store.find("walletorders", "businessnumber", Store.string(waybill, "tradeid"));
        if (order == null) {
            order = new JsonObject();
            order.addProperty("businessnumber", Store.string(waybill, "tradeid"));
            order.addProperty("businessrecordnumber", Store.string(waybill, "tradenumber"));
            order.addProperty("partyid", Store.string(waybill, "topartyid"));
            order.addProperty("topartyid", Store.string(waybill, "frompartyid"));
            order.addProperty("ordername", "信息费");
            order.addProperty("status", "未支付");
            store.list("walletorders").add(order);
        }
        order.addProperty("amount", Store.string(waybill, "payamount"));
    }

    /**
     * A shipper's pay request for one of the session party's waybills (tradeid, tradenumber), as
     * BillDateInfo: the route, the shipper, when it was ordered and the fee to pay.
     */
    private Reply payRequest(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject waybill = ownWaybill(party, request);
        if (waybill == null) {
            return Reply.error("W62001", "运单不存在");
        }
        JsonObject goods = store.find("goods", "goodssourceid", Store.string(waybill, "goodssourceid"));
        JsonObject data = new JsonObject();
        data.addProperty("frompartyid", Store.string(waybill, "frompartyid"));
        data.addProperty("realname", Store.string(waybill, "fromrealname"));
        data.addProperty("fromaddress", goods == null ? Store.string(waybill, "fromcity")
                : Store.string(goods, "fromprovince") + Store.string(goods, "fromcity") + Store.string(goods, "fromregion"));
        data.addProperty("toaddress", goods == null ? Store.string(waybill, "tocity")
                : Store.string(goods, "toprovince") + Store.string(goods, "tocity") + Store.string(goods, "toregion"));
        data.addProperty("inputdate", Store.string(waybill, "inputdate"));
        JsonArray amounts = new JsonArray();
        String fee = goods == null ? Store.string(waybill, "payamount") : Store.string(goods, "infofee");
        amounts.add(amount("信息费", fee, "0".equals(Store.string(waybill, "statusno"))
                || "1".equals(Store.string(waybill, "statusno")) ? "0" : "1"));
        data.add("moneyAmountsInfoList", amounts);
        return Reply.ok(data);
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** The membership packages on sale with their introduction (HongBaoBean: introduce, list). */
    private Reply vipPackages(Request request) {
        AccountRoutes.requireParty(store, request);
        JsonObject data = new JsonObject();
        JsonObject introduce;
        JsonArray list;
        synchronized (store) {
            introduce = store.object("vipIntroduce").deepCopy();
            list = store.list("vipPackages").deepCopy();
        }
        data.add("introduce", introduce);
        data.add("list", list);
        return Reply.ok(data);
    }

    /** The session driver's own invitation code, made from the party id. */
    private Reply inviteCode(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject data = new JsonObject();
        data.addProperty("invitationcode", "YQ" + Store.string(party, "partyid"));
        return Reply.ok(data);
    }

    /** The waybill of the request (tradeid, and tradenumber when sent) on either side of the party. */
    private JsonObject ownWaybill(JsonObject party, Request request) {
        String partyId = Store.string(party, "partyid");
        JsonObject waybill = store.find("waybills", "tradeid", request.param("tradeid"));
        if (waybill == null
                || (!isEmpty(request.param("tradenumber")) && !eq(request.param("tradenumber"), Store.string(waybill, "tradenumber")))
                || !(eq(partyId, Store.string(waybill, "topartyid")) || eq(partyId, Store.string(waybill, "frompartyid")))) {
            return null;
        }
        return waybill;
    }

    private static JsonObject amount(String item, String value, String status) {
        JsonObject amount = new JsonObject();
        amount.addProperty("amountitem", item);
        amount.addProperty("amount", value == null ? "" : value);
        amount.addProperty("status", status);
        return amount;
    }

    // ---- the app's entities ----

    /** A seed goods as the app's GoodsInfo. */
    private JsonObject goodsInfo(JsonObject goods) {
        JsonObject info = new JsonObject();
        String id = Store.string(goods, "goodssourceid");
        info.addProperty("goodssourceid", id);
        info.addProperty("onlycode", id);
        for (String field : new String[]{"fromprovince", "fromcity", "fromregion", "toprovince", "tocity",
                "toregion", "carlength", "fromtown", "fromcontactaddress"}) {
            info.addProperty(field, Store.string(goods, field));
        }
        // The detail reads its times as epoch milliseconds; the hall shows publishtime as sent.
        String inputMillis = String.valueOf(millis(Store.string(goods, "inputdate")));
        info.addProperty("inputdate", inputMillis);
        info.addProperty("updatedate", inputMillis);
        info.addProperty("carstruct", Store.string(goods, "cartype"));
        info.addProperty("carstructrequire", Store.string(goods, "carlength") + "米;" + Store.string(goods, "cartype"));
        info.addProperty("goodsinfo", Store.string(goods, "goodsname") + ";" + Store.string(goods, "goodsweight")
                + Store.string(goods, "goodsunit") + ";" + Store.string(goods, "goodsvolume") + "方");
        info.addProperty("transportamount", Store.string(goods, "freight"));
        info.addProperty("publishtime", Store.string(goods, "inputdate"));
        info.addProperty("time", Store.string(goods, "inputdate"));
        info.addProperty("toaddresses", Store.string(goods, "tocity"));
        JsonObject party = store.partyById(Store.string(goods, "partyid"));
        if (party != null) {
            info.addProperty("frompartyid", Store.string(party, "partyid"));
            info.addProperty("fromoperatorid", Store.string(party, "operatorid"));
            info.addProperty("fromrealname", Store.string(party, "realname"));
            info.addProperty("realname", Store.string(party, "realname"));
            info.addProperty("partytype", Store.string(party, "partytype"));
            info.addProperty("organization", Store.string(party, "companyname"));
            info.addProperty("headimgurl", Store.string(party, "url"));
            info.addProperty("tradetelephonenumber", Store.string(party, "mobilenumber"));
            info.addProperty("trademobilenumber", encrypt(Store.string(party, "mobilenumber")));
            info.addProperty("credittype", "星");
            info.addProperty("creditlevel", level(party));
        }
        return info;
    }

    /**
     * A seed waybill as the app's WayBillInfo (inputdate as {"time": epoch ms}), which the list
     * and the detail (WaybillDetailEntity) read alike: tradestatus 待成交 while the fee is open
     * (list states 0 and 1), 成交 with the detail's statusno scale once dealt (below 50 to load,
     * 50-79 under way, 100 and up finished), 取消 when cancelled; the fee and freight come from
     * the goods; tradecertificate names the electronic voucher when the waybill has one, and
     * initiator who started it (司机发起) while it waits for its fee, not sent to the shipper yet
     * (no status); headimgurl is the shipper party's picture.
     */
    private JsonObject wayBillInfo(JsonObject waybill) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"tradeid", "tradenumber", "frompartyid", "frompartyname", "fromrealname",
                "topartyid", "topartyname", "payamount", "goodsname", "goodstype", "fromcity", "tocity", "takedate"}) {
            info.addProperty(field, Store.string(waybill, field));
        }
        String status = Store.string(waybill, "statusno");
        String[] detailStatus = "0".equals(status) || "1".equals(status) ? new String[]{"待成交", status}
                : "2".equals(status) ? new String[]{"成交", "20"}
                : "3".equals(status) ? new String[]{"成交", "50"}
                : "4".equals(status) ? new String[]{"成交", "60"}
                : "5".equals(status) ? new String[]{"成交", "100"}
                : new String[]{Store.string(waybill, "tradestatus"), status};
        info.addProperty("tradestatus", detailStatus[0]);
        info.addProperty("statusno", detailStatus[1]);
        JsonObject proof = store.find("proofs", "tradeid", Store.string(waybill, "tradeid"));
        info.addProperty("tradecertificate", proof == null ? "" : Store.string(waybill, "tradenumber"));
        info.addProperty("initiator", proof == null || !isEmpty(Store.string(proof, "status")) ? ""
                : Store.string(proof, "initiator") + "发起");
        info.addProperty("headimgurl", Store.string(store.partyById(Store.string(waybill, "frompartyid")), "url"));
        JsonArray amounts = new JsonArray();
        JsonObject goods = store.find("goods", "goodssourceid", Store.string(waybill, "goodssourceid"));
        if (goods != null) {
            for (String field : new String[]{"fromprovince", "fromregion", "toprovince", "toregion", "goodsweight",
                    "goodsvolume", "goodsunit"}) {
                info.addProperty(field, Store.string(goods, field));
            }
            info.addProperty("goodsinfo", goodsInfo(goods).get("goodsinfo").getAsString());
            amounts.add(amount("信息费", Store.string(goods, "infofee"), "0".equals(status) || "1".equals(status) ? "0" : "1"));
            amounts.add(amount("运费", Store.string(goods, "freight"), "5".equals(status) ? "1" : "0"));
        }
        info.add("tradeamounts", amounts);
        JsonObject inputdate = new JsonObject();
        inputdate.addProperty("time", String.valueOf(millis(Store.string(waybill, "inputdate"))));
        info.add("inputdate", inputdate);
        return info;
    }

    /** A followed line as the app's GoodsAttentionLineInfo, with its open goods count. */
    private JsonObject lineInfo(JsonObject line) {
        JsonObject info = lineId(line);
        for (String side : new String[]{"from", "to"}) {
            for (String part : new String[]{"province", "city", "region"}) {
                String value = Store.string(line, side + part);
                info.addProperty(side + part, value == null ? "" : value);
            }
        }
        int count = 0;
        for (JsonObject goods : items("goods")) {
            if (OPEN.equals(Store.string(goods, "status")) && lineCovers(line, goods)) {
                count++;
            }
        }
        info.addProperty("count", String.valueOf(count));
        return info;
    }

    private static JsonObject lineId(JsonObject line) {
        JsonObject data = new JsonObject();
        data.addProperty("tradeattentionlineid", Store.string(line, "attentionid"));
        return data;
    }

    // ---- matching ----

    private JsonObject findLine(String partyId, Request request) {
        for (JsonObject line : items("attentionLines")) {
            if (eq(partyId, Store.string(line, "partyid"))
                    && sameRegion(Store.string(line, "fromprovince"), request.param("fromprovince"))
                    && sameRegion(Store.string(line, "fromcity"), request.param("fromcity"))
                    && sameRegion(Store.string(line, "toprovince"), request.param("toprovince"))
                    && sameRegion(Store.string(line, "tocity"), request.param("tocity"))) {
                return line;
            }
        }
        return null;
    }

    /** Whether a goods lies on a followed line: each part the line names must match. */
    private static boolean lineCovers(JsonObject line, JsonObject goods) {
        for (String side : new String[]{"from", "to"}) {
            for (String part : new String[]{"province", "city", "region"}) {
                String wanted = Store.string(line, side + part);
                if (!isEmpty(wanted) && !sameRegion(wanted, Store.string(goods, side + part))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The request's from/to province, city and region, each checked only when given. */
    private static boolean placeMatches(JsonObject goods, String side, Request request) {
        for (String part : new String[]{"province", "city", "region"}) {
            String wanted = request.param(side + part);
            if (!isEmpty(wanted) && !"不限".equals(wanted) && !sameRegion(wanted, Store.string(goods, side + part))) {
                return false;
            }
        }
        return true;
    }

    /** One of the destinations "province-city-region" joined by "*"; none given or 全国 matches all. */
    private static boolean destinationMatches(JsonObject goods, String destinations) {
        if (isEmpty(destinations)) {
            return true;
        }
        for (String destination : destinations.split("\\*")) {
            String[] parts = destination.split("-");
            String[] fields = {"toprovince", "tocity", "toregion"};
            boolean matches = true;
            for (int i = 0; i < parts.length && i < fields.length; i++) {
                if (!parts[i].contains("全国") && !sameRegion(parts[i], Store.string(goods, fields[i]))) {
                    matches = false;
                }
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    /** "浙江" and "浙江省", "上海" and "上海市" name the same region. */
    private static boolean sameRegion(String a, String b) {
        if (isEmpty(a) || isEmpty(b)) {
            return isEmpty(a) && isEmpty(b);
        }
        return stripSuffix(a).equals(stripSuffix(b));
    }

    private static String stripSuffix(String name) {
        return name.replaceAll("(省|市|区|县)$", "");
    }

    /** One length ("9.6") or a range ("6.8-9.6"); empty or 不限 matches every length. */
    private static boolean lengthMatches(String length, String wanted) {
        if (isEmpty(wanted) || wanted.contains("不限")) {
            return true;
        }
        double value = parseDouble(length);
        String[] parts = wanted.split("-");
        if (parts.length == 2) {
            return value >= parseDouble(parts[0]) && value <= parseDouble(parts[1]);
        }
        return value == parseDouble(parts[0]);
    }

    /** A comma list of car types; "厢车" and "厢式货车" are the same type. */
    private static boolean typeMatches(String type, String wanted) {
        if (isEmpty(wanted) || wanted.contains("不限")) {
            return true;
        }
        for (String one : wanted.split(",")) {
            if (carKind(one).equals(carKind(type))) {
                return true;
            }
        }
        return false;
    }

    private static String carKind(String type) {
        return type == null ? "" : type.replace("式货", "").replace("车", "").trim();
    }

    private static String level(JsonObject party) {
        String level = Store.string(party, "accountlevel");
        return level == null ? "0" : level.replaceAll("\\D", "");
    }

    // ---- helpers ----

    private List<JsonObject> items(String list) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        synchronized (store) {
            for (JsonElement element : store.list(list)) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    private Reply page(List<JsonObject> goods, Request request, int defaultSize) {
        int from = Math.max(0, request.intParam("skipcount", 0));
        int size = Math.max(1, request.intParam("pagesize", defaultSize));
        JsonArray data = new JsonArray();
        for (int i = from; i < goods.size() && i < from + size; i++) {
            data.add(goodsInfo(goods.get(i)));
        }
        return Reply.ok(data);
    }

    private static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0L;
        } catch (NullPointerException e) {
            return 0L;
        }
    }

    /**
     * A mobile number as the app's CryptoUtils decrypts it: AES/ECB/PKCS5 with the MD5 of the app's
     * default key, in Base64.
     */
    private static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] key = MessageDigest.getInstance("MD5").digest("tradeDriver".getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    private static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
