/*
 * Answers the insurance endpoints from the shared Store. register, called on the instance made by
 * the public constructor, puts one new instance per path on the server, each holding a kind
 * string, and handle picks the method for that kind. The "accidentStatus" kind, which no branch
 * names, falls through to a login check that answers success. Orders are kept in the store lists
 * "freightOrders", "carInsuranceOrders" and "accidentOrders", tagged with the caller's partyid and
 * reached only by that party. A freight premium is the goods value times a rate, but never below
 * the product's minimum. A car order asking for quotes is priced when its list or detail is next
 * read. The pay routes always answer 402, so freight and accident orders stay unpaid until
 * cancelled.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server (not the app's backend): the insurance plug-in's endpoints
 * (com.bradeno.lujinginsurance, UrlConfig on HostUrls), worked out from how InsuranceServiceImpl,
 * GoodsInsuranceRemoteService and DriverAppFollowCarService build each request and how the
 * plug-in's entities read the answer by field name:
 * <ul>
 * <li>lujingFinanceApi/insurances: the home's banners (AdInfo) and categories (InsuranceTypeInfo),
 * and whether the user may use a category (CarInsuranceStateInfo);</li>
 * <li>freight insurance: the form's data (InintInsuredInfo), the driver's waybills to insure
 * (GoodsWaybillListInfo), the premium (GoodsInsurancePremium), the order (submit, detail, cancel,
 * write off); goods values in 万 and times in ms, as the form and the order screens read them;</li>
 * <li>car insurance: the products to ask quotes for (CarInsuranceInfo), the photo upload
 * (CarInsurancePhotoInfo), the inquiry, the insurers' quote, the order (CarInsuranceOrderInfo),
 * cancel and delete, and the car and freight order lists (CarInsuranceListInfo,
 * GoodsInsuranceInfo);</li>
 * <li>driverTradeApi/personalaccidentinsurancecs: the follow-car (accident) insurance: products,
 * insured persons used before, orders (sure, status, detail, cancel, surrender, list).</li>
 * </ul>
 * Data: "insurances" (insuranceid, category freight|accident|car, name, premium, period, coverage,
 * rate, minpremium, maxamount), the freight form's "freightGoodsTypes" (productid, productname),
 * "freightPackTypes" (packcode, packname, subtypelist) and "freightInsuranceTypes" (insurancetype,
 * insurancetypestr, rate; the last one the loot cover: coverage, premium), the orders and images
 * the routes add ("accidentOrders", "carInsuranceOrders", "freightOrders", "insuranceImages") and
 * optional "insuranceBanners" (title, img, detail, businesscode). Paying is a stand-in that always
 * answers unpaid, so an order stays "待支付" until it is cancelled.
 */
class InsuranceRoutes implements Route {

    private static final String INSURANCES = "/lujingFinanceApi/insurances/";
    private static final String ACCIDENT = "/driverTradeApi/personalaccidentinsurancecs/";
    private static final String CAR = "/lujingFinanceApi/carInsuranceOrders/";
    private static final String FREIGHT = "/lujingFinanceApi/freightInsuranceOrders/";

    /** Freight order states (GoodsInsuranceOrderDetailActivity): unpaid, pending, written off. */
    static final String FREIGHT_UNPAID = "1";
    static final String FREIGHT_PENDING = "3";
    static final String FREIGHT_WRITTEN_OFF = "7";

    /** Car order states as the plug-in's list reads them (CarInsuranceListItemClickListener). */
    static final String CAR_INQUIRING = "10";
    static final String CAR_QUOTED = "50";
    static final String CAR_CLOSED = "90";
    static final String CAR_CANCELLED = "120";

    static final String UNPAID = "待支付";
    static final String INSURED = "已投保";
    static final String CANCELLED = "已取消";
    static final String SURRENDERED = "已退保";

    /** The plug-in's business codes of the product categories (InsuranceItemClickListener). */
    private static final Map<String, String> CODES = new LinkedHashMap<String, String>();

    static {
        CODES.put("car", "IC0001");
        CODES.put("accident", "IC0002");
        CODES.put("freight", "IC0003");
    }

    private final Store store;
    private final String kind;

    InsuranceRoutes(Store store) {
        this(store, null);
    }

    private InsuranceRoutes(Store store, String kind) {
        this.store = store;
        this.kind = kind;
    }

    void register(StandInServer server) {
        add(server, "banners", INSURANCES + "getBanners");
        add(server, "categories", INSURANCES + "getInsuranceCategories");
        add(server, "status", INSURANCES + "getInsuranceStatus");
        add(server, "carOrders", "/lujingFinanceApi/carInsuranceOrders/getCarInsuranceOrderList");
        add(server, "freightOrders", FREIGHT + "getFreightInsuranceOrderList");
        add(server, "freightInit", FREIGHT + "preOrder");
        add(server, "freightPremium", FREIGHT + "calcPremium");
        add(server, "freightSubmit", FREIGHT + "submitOrder");
        add(server, "freightDetail", FREIGHT + "queryOrderDetail");
        add(server, "freightCancel", FREIGHT + "cancleOrder");
        add(server, "freightWriteOff", FREIGHT + "writeOffOrder");
        add(server, "freightPayUrl", FREIGHT + "getPayUrl");
        add(server, "freightPayFinish", FREIGHT + "userPayFinish");
        add(server, "freightTrades", FREIGHT + "selectTradeLists");
        add(server, "uploadImage", "/lujingFinanceApi/fileUpload/uploadImage");
        add(server, "image", "/lujingFinanceApi/images");
        add(server, "carProducts", CAR + "queryOrderCharge");
        add(server, "carInquire", CAR + "preOrder");
        add(server, "carReinquire", CAR + "updateOrder");
        add(server, "carDetail", CAR + "queryOrderDetail");
        add(server, "carCancel", CAR + "cancleOrder");
        add(server, "carSure", CAR + "sureOrder");
        add(server, "carDelete", CAR + "deleteOrder");
        add(server, "products", ACCIDENT + "getProductList");
        add(server, "insurants", ACCIDENT + "getCommonUsedInsurants");
        add(server, "orderList", ACCIDENT + "queryInsuranceOrderList");
        add(server, "sureOrder", ACCIDENT + "sureOrder");
        add(server, "payOrder", ACCIDENT + "payOrder");
        add(server, "orderStatus", ACCIDENT + "getOrderStatus");
        add(server, "orderDetail", ACCIDENT + "getOrderDetail");
        add(server, "cancelOrder", ACCIDENT + "cancelOrder");
        add(server, "withdrawOrder", ACCIDENT + "withDrawOrder");
        add(server, "accidentBanners", ACCIDENT + "getBannerInfo");
        add(server, "accidentStatus", ACCIDENT + "getInsuranceStatus");
    }

    private void add(StandInServer server, String kind, String path) {
        server.route(path, new InsuranceRoutes(store, kind));
    }

    @Override
    public Reply handle(Request request) {
        if ("banners".equals(kind)) {
            return banners(request.param("businesscode"));
        } else if ("categories".equals(kind)) {
            return categories();
        } else if ("status".equals(kind)) {
            return status(request);
        } else if ("carOrders".equals(kind)) {
            JsonObject party = AccountRoutes.requireParty(store, request);
            for (JsonObject order : ordersOf("carInsuranceOrders", text(party, "partyid"))) {
                quote(order);
            }
            return orderPage(request, "carInsuranceOrders", request.intParam("page", 1));
        } else if ("freightOrders".equals(kind)) {
            return orderPage(request, "freightOrders", request.intParam("page", 1));
        } else if ("freightInit".equals(kind)) {
            return freightInit(request);
        } else if ("freightPremium".equals(kind)) {
            return freightPremium(request);
        } else if ("freightSubmit".equals(kind)) {
            return freightSubmit(request);
        } else if ("freightDetail".equals(kind)) {
            return Reply.ok(freightOrder(request));
        } else if ("freightCancel".equals(kind)) {
            return freightCancel(request);
        } else if ("freightWriteOff".equals(kind)) {
            return freightWriteOff(request);
        } else if ("freightPayUrl".equals(kind) || "freightPayFinish".equals(kind)) {
            freightOrder(request);
            return Reply.error("402", "支付未完成，订单仍为待支付");
        } else if ("freightTrades".equals(kind)) {
            return freightTrades(request);
        } else if ("uploadImage".equals(kind)) {
            return uploadImage(request);
        } else if ("image".equals(kind)) {
            return TradeRoutes.image(store, "insuranceImages", request);
        } else if ("carProducts".equals(kind)) {
            return carProducts(request);
        } else if ("carInquire".equals(kind) || "carReinquire".equals(kind)) {
            return carInquire(request, "carReinquire".equals(kind));
        } else if ("carDetail".equals(kind)) {
            return Reply.ok(quote(carOrder(request)));
        } else if ("carCancel".equals(kind)) {
            return carCancel(request);
        } else if ("carSure".equals(kind)) {
            carOrder(request);
            return Reply.error("402", "支付未完成，订单未确认");
        } else if ("carDelete".equals(kind)) {
            return carDelete(request);
        } else if ("products".equals(kind)) {
            return products(request);
        } else if ("insurants".equals(kind)) {
            return insurants(request);
        } else if ("orderList".equals(kind)) {
            return accidentOrders(request);
        } else if ("sureOrder".equals(kind)) {
            return sureOrder(request);
        } else if ("payOrder".equals(kind)) {
            return payOrder(request);
        } else if ("orderStatus".equals(kind)) {
            return orderStatus(request);
        } else if ("orderDetail".equals(kind)) {
            return Reply.ok(detail(order(request)));
        } else if ("cancelOrder".equals(kind)) {
            return changeOrder(request, UNPAID, CANCELLED, "订单已取消", "只有待支付的订单可以取消");
        } else if ("withdrawOrder".equals(kind)) {
            return changeOrder(request, INSURED, SURRENDERED, "退保成功", "只有已投保的保单可以退保");
        } else if ("accidentBanners".equals(kind)) {
            return accidentBanners();
        }
        AccountRoutes.requireParty(store, request);
        return Reply.ok(null, "已开通保险服务");
    }

    // ---- the insurance home ----

    /** AdInfo: title, img, detail; only the banners of the asked business code when one is given. */
    private Reply banners(String businessCode) {
        JsonArray data = new JsonArray();
        for (JsonElement element : store.list("insuranceBanners")) {
            JsonObject banner = element.getAsJsonObject();
            if (businessCode == null || businessCode.length() == 0
                    || businessCode.equals(text(banner, "businesscode"))) {
                JsonObject ad = new JsonObject();
                ad.addProperty("title", text(banner, "title"));
                ad.addProperty("img", text(banner, "img"));
                ad.addProperty("detail", text(banner, "detail"));
                data.add(ad);
            }
        }
        return Reply.ok(data);
    }

    /** One InsuranceTypeInfo per product: its category's business code, its name and terms. */
    private Reply categories() {
        JsonArray data = new JsonArray();
        for (JsonElement element : store.list("insurances")) {
            JsonObject product = element.getAsJsonObject();
            String code = CODES.get(text(product, "category"));
            if (code == null) {
                continue;
            }
            JsonObject type = new JsonObject();
            type.addProperty("businesscode", code);
            type.addProperty("displayname", text(product, "name"));
            type.addProperty("description", terms(product));
            data.add(type);
        }
        return Reply.ok(data);
    }

    private static String terms(JsonObject product) {
        String category = text(product, "category");
        if ("freight".equals(category)) {
            return "费率" + percent(text(product, "rate")) + "，最低保费" + text(product, "minpremium") + "元";
        } else if ("accident".equals(category)) {
            return text(product, "period") + "天保费" + text(product, "premium") + "元，保额"
                    + wan(text(product, "coverage"));
        }
        return "保额最高" + wan(text(product, "coverage"));
    }

    /** CarInsuranceStateInfo: status "1" when a logged-in user asks for a category that is sold. */
    private Reply status(Request request) {
        JsonObject data = new JsonObject();
        JsonObject party = store.partyByToken(request.token());
        String code = request.param("businesscode", "");
        if (party == null) {
            data.addProperty("status", "0");
            data.addProperty("description", "请先登录");
        } else if (productsOf(categoryOf(code)).isEmpty()) {
            data.addProperty("status", "0");
            data.addProperty("description", "该保险暂未开通");
        } else {
            data.addProperty("status", "1");
            data.addProperty("description", "可以投保");
        }
        return Reply.ok(data);
    }

    /** The party's orders of a list, newest first, one page of "pagesize" items. */
    private Reply orderPage(Request request, String list, int page) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        List<JsonObject> own = ordersOf(list, text(party, "partyid"));
        return Reply.ok(page(own, page, request.intParam("pagesize", 10), false));
    }

    // ---- freight (cargo) insurance ----

    /**
     * InintInsuredInfo for an insurer: the goods types ("freightGoodsTypes", each naming its
     * product), the pack types ("freightPackTypes"), the product groups of the "dadi" land form
     * (one per insurance type of "freightInsuranceTypes", in their order: the cover amounts of
     * the first freight product, a tenth, a fifth, half and all of its maximum, in 万; the last
     * group is the loot cover the form adds to the premium), and the holders and insured the
     * party named in earlier freight orders.
     */
    private Reply freightInit(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonArray landProducts = new JsonArray();
        List<JsonObject> products = productsOf("freight");
        for (JsonElement element : products.isEmpty() ? new JsonArray() : store.list("freightInsuranceTypes")) {
            JsonObject type = element.getAsJsonObject();
            JsonObject product = products.get(0);
            JsonArray covers = new JsonArray();
            double max = number(text(product, "maxamount"));
            double[] parts = type.has("rate") ? new double[] {max / 10, max / 5, max / 2, max}
                    : new double[] {number(text(type, "coverage"))};
            for (double part : parts) {
                JsonObject cover = new JsonObject();
                cover.addProperty("productid", text(product, "insuranceid"));
                cover.addProperty("productname", wan(String.valueOf(part)));
                cover.addProperty("coverage", new DecimalFormat("0.##").format(part / 10000));
                cover.addProperty("rate", text(type, "rate"));
                cover.addProperty("premium", type.has("rate") ? money(freightPremium(product, type, part))
                        : text(type, "premium"));
                covers.add(cover);
            }
            JsonObject group = new JsonObject();
            group.addProperty("insurancetype", text(type, "insurancetype"));
            group.addProperty("insurancetypestr", text(type, "insurancetypestr"));
            group.add("productlist", covers);
            landProducts.add(group);
        }
        JsonArray applicants = new JsonArray();
        JsonArray insureds = new JsonArray();
        List<String> seen = new ArrayList<String>();
        for (JsonObject order : ordersOf("freightOrders", text(party, "partyid"))) {
            if (!seen.contains(text(order, "applicantidnumber"))) {
                seen.add(text(order, "applicantidnumber"));
                JsonObject holder = new JsonObject();
                holder.addProperty("username", text(order, "applicantname"));
                holder.addProperty("usertype", text(order, "applicanttype"));
                holder.addProperty("idnumber", text(order, "applicantidnumber"));
                holder.addProperty("idtype", text(order, "applicantidtype"));
                applicants.add(holder);
            }
            if (!seen.contains("insured:" + text(order, "insuredidnumber"))) {
                seen.add("insured:" + text(order, "insuredidnumber"));
                JsonObject insured = new JsonObject();
                insured.addProperty("username", text(order, "insuredname"));
                insured.addProperty("usertype", text(order, "insuredtype"));
                insured.addProperty("idnumber", text(order, "insuredidnumber"));
                insured.addProperty("idtype", text(order, "insuredidtype"));
                insured.addProperty("insuredbasicaddress", text(order, "insuredbasicaddress"));
                insured.addProperty("insuredbasicaddresscode", text(order, "insuredbasicaddresscode"));
                insured.addProperty("insureddetailaddress", text(order, "insureddetailaddress"));
                insured.addProperty("insuredzipcode", text(order, "insuredzipcode"));
                insureds.add(insured);
            }
        }
        JsonObject data = new JsonObject();
        data.add("products", store.list("freightGoodsTypes"));
        data.add("packtypelist", store.list("freightPackTypes"));
        data.add("dadiproducts", landProducts);
        data.add("applicants", applicants);
        data.add("insureds", insureds);
        data.add("carinfos", new JsonArray());
        return Reply.ok(data);
    }

    /**
     * The premium of a goods value (yuan): value times the rate of the insurance type (of
     * "freightInsuranceTypes"; the product's own without one), at least the product's minimum.
     */
    private static double freightPremium(JsonObject product, JsonObject type, double goodsValue) {
        String rate = type == null ? text(product, "rate") : text(type, "rate");
        return Math.max(goodsValue * number(rate), number(text(product, "minpremium")));
    }

    /** The insurance type named by the request (the land form's), or null. */
    private JsonObject freightType(Request request) {
        return store.find("freightInsuranceTypes", "insurancetype", request.param("insurancetype", ""));
    }

    /** The goods value of the request: the form sends it in 万. */
    private static double goodsValue(Request request) {
        return number(request.param("goodsvalue", "0")) * 10000;
    }

    /** The freight product named by productid, with the goods value within its maximum. */
    private JsonObject freightProduct(Request request) {
        JsonObject product = store.find("insurances", "insuranceid", request.param("productid"));
        if (product == null || !"freight".equals(text(product, "category"))) {
            throw new Reply.Failure(Reply.error("400", "保险产品不存在"));
        }
        double value = goodsValue(request);
        if (value <= 0 || value > number(text(product, "maxamount"))) {
            throw new Reply.Failure(Reply.error("400", "货物价值须在0到" + wan(text(product, "maxamount")) + "之间"));
        }
        return product;
    }

    /** GoodsInsurancePremium of a product and goods value. */
    private Reply freightPremium(Request request) {
        AccountRoutes.requireParty(store, request);
        JsonObject product = freightProduct(request);
        JsonObject data = new JsonObject();
        data.addProperty("productid", text(product, "insuranceid"));
        data.addProperty("goodsvalue", request.param("goodsvalue"));
        data.addProperty("rate", text(product, "rate"));
        data.addProperty("premium", money(freightPremium(product, null, goodsValue(request))));
        return Reply.ok(data);
    }

    /**
     * Makes an unpaid freight order from the form; the premium sent must be the one the product
     * (and insurance type) gives for the goods value, plus the loot cover's when it is chosen
     * (lootinsurance 1). The start time is kept in ms, as the order screens read it.
     * data: GoodsInsuranceSubmit (freightinsuranceorderid).
     */
    private Reply freightSubmit(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject product = freightProduct(request);
        JsonObject type = freightType(request);
        double premium = freightPremium(product, type, goodsValue(request));
        JsonArray types = store.list("freightInsuranceTypes");
        if (type != null && "1".equals(request.param("lootinsurance")) && types.size() > 0) {
            premium += number(text(types.get(types.size() - 1).getAsJsonObject(), "premium"));
        }
        if (Math.abs(premium - number(request.param("premium", "0"))) > 0.005) {
            return Reply.error("400", "保费有误，应付" + money(premium) + "元");
        }
        for (String required : new String[] {"goodsname", "fromaddress", "toaddress", "applicantname", "insuredname"}) {
            if (request.param(required, "").length() == 0) {
                return Reply.error("400", "投保信息不完整");
            }
        }
        JsonObject order = new JsonObject();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            if (!"app_stoken".equals(param.getKey()) && !"callback".equals(param.getKey())) {
                order.addProperty(param.getKey(), param.getValue());
            }
        }
        order.addProperty("freightinsuranceorderid", "FI" + store.newId());
        order.addProperty("orderno", text(order, "freightinsuranceorderid"));
        order.addProperty("partyid", text(party, "partyid"));
        order.addProperty("insurancecompanycode", request.param("insurancecompany", ""));
        order.addProperty("productname", text(product, "name"));
        order.addProperty("goodsvalue", new DecimalFormat("0.##").format(goodsValue(request) / 10000));
        order.addProperty("premium", money(premium));
        order.addProperty("ensurestarttime", millis(request.param("ensurestarttime", "")));
        JsonObject waybill = store.find("waybills", "tradeid", request.param("tradeid"));
        if (waybill != null && text(party, "partyid").equals(text(waybill, "topartyid"))) {
            JsonObject trade = new JsonObject();
            for (String field : new String[] {"tradeid", "tradenumber", "fromcity", "tocity"}) {
                trade.addProperty(field, text(waybill, field));
            }
            trade.addProperty("topartyrealname", text(party, "realname"));
            order.add("tradeinfo", trade);
        }
        order.addProperty("orderstatus", FREIGHT_UNPAID);
        order.addProperty("statusdescription", "待支付");
        order.addProperty("updatedate", String.valueOf(System.currentTimeMillis()));
        store.list("freightOrders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("freightinsuranceorderid", text(order, "freightinsuranceorderid"));
        return Reply.ok(data, "投保单已提交");
    }

    /** Cancelling drops an unpaid order. */
    private Reply freightCancel(Request request) {
        JsonObject order = freightOrder(request);
        if (!FREIGHT_UNPAID.equals(text(order, "orderstatus"))) {
            return Reply.error("400", "只有待支付的投保单可以取消");
        }
        store.list("freightOrders").remove(order);
        return Reply.ok(null, "已取消投保");
    }

    /** Writing off ends a policy that has not taken effect yet. */
    private Reply freightWriteOff(Request request) {
        JsonObject order = freightOrder(request);
        if (!FREIGHT_PENDING.equals(text(order, "orderstatus"))) {
            return Reply.error("400", "只有待生效的保单可以注销");
        }
        order.addProperty("orderstatus", FREIGHT_WRITTEN_OFF);
        order.addProperty("statusdescription", "已注销");
        order.addProperty("updatedate", String.valueOf(System.currentTimeMillis()));
        return Reply.ok(null, "注销成功");
    }

    /**
     * GoodsWaybillListInfo of the party's waybills (as carrier) that are not cancelled, one page:
     * route and goods from the waybill's goods offer, and whether a freight order of this insurer
     * already covers it.
     */
    private Reply freightTrades(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("waybills")) {
            JsonObject waybill = element.getAsJsonObject();
            if (!text(party, "partyid").equals(text(waybill, "topartyid")) || "9".equals(text(waybill, "statusno"))) {
                continue;
            }
            JsonObject goods = store.find("goods", "goodssourceid", text(waybill, "goodssourceid"));
            JsonObject row = new JsonObject();
            for (String field : new String[] {"tradeid", "tradenumber", "tradestatus", "topartyid"}) {
                row.addProperty(field, text(waybill, field));
            }
            row.addProperty("topartyrealname", text(party, "realname"));
            row.addProperty("imageurl", text(party, "url"));
            for (String field : new String[] {"fromprovince", "fromcity", "fromregion", "toprovince", "tocity", "toregion"}) {
                row.addProperty(field, goods == null ? text(waybill, field) : text(goods, field));
            }
            row.addProperty("goodsinfo", text(waybill, "goodsname")
                    + (goods == null ? "" : " " + text(goods, "goodsweight") + text(goods, "goodsunit")));
            row.addProperty("msgamount", text(waybill, "payamount"));
            row.addProperty("takedate", millis(text(waybill, "inputdate")));
            boolean insured = false;
            for (JsonElement order : store.list("freightOrders")) {
                insured |= text(waybill, "tradeid").equals(text(order.getAsJsonObject(), "tradeid"))
                        && !FREIGHT_WRITTEN_OFF.equals(text(order.getAsJsonObject(), "orderstatus"));
            }
            row.addProperty("insurance", insured);
            rows.add(row);
        }
        return Reply.ok(page(rows, request.intParam("page", 1), request.intParam("pagesize", 10), false));
    }

    /**
     * CarInsurancePhotoInfo per uploaded file part of the multipart form: the part's name (the
     * photo's slot) and the address it is kept and served under ("insuranceImages",
     * images?name=id); the form's other parts (the session) are read as the request's fields.
     */
    private Reply uploadImage(Request request) {
        List<String> files = new ArrayList<String>();
        List<String> names = new ArrayList<String>();
        List<byte[]> contents = new ArrayList<byte[]>();
        SquareRoutes.readMultipart(request, request.params, files, names, contents);
        JsonObject party = AccountRoutes.requireParty(store, request);
        if (files.isEmpty()) {
            return Reply.error("400", "请选择图片");
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < files.size(); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("name", names.get(i));
            String id = store.newId();
            image.addProperty("url", "http://" + request.header("Host") + "/lujingFinanceApi/images?name=" + id);
            JsonObject kept = image.deepCopy();
            kept.addProperty("id", id);
            kept.addProperty("partyid", text(party, "partyid"));
            kept.addProperty("content", java.util.Base64.getEncoder().encodeToString(contents.get(i)));
            store.list("insuranceImages").add(kept);
            data.add(image);
        }
        return Reply.ok(data, "上传成功");
    }

    /** The party's freight order named by freightinsuranceorderid. */
    private JsonObject freightOrder(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject order = store.find("freightOrders", "freightinsuranceorderid", request.param("freightinsuranceorderid"));
        if (order == null || !text(party, "partyid").equals(text(order, "partyid"))) {
            throw new Reply.Failure(Reply.error("404", "订单不存在"));
        }
        return order;
    }

    // ---- car insurance ----

    /**
     * CarInsuranceInfo: the party's plate and one CarInsurance per car product, whose cover
     * amounts (items) are a quarter, half and all of the product's coverage.
     */
    private Reply carProducts(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonArray products = new JsonArray();
        for (JsonObject product : productsOf("car")) {
            double coverage = number(text(product, "coverage"));
            JsonArray items = new JsonArray();
            for (double part : new double[] {coverage / 4, coverage / 2, coverage}) {
                JsonObject item = new JsonObject();
                item.addProperty("insuranceitemid", text(product, "insuranceid") + "-" + (long) part);
                item.addProperty("displayname", wan(String.valueOf(part)));
                items.add(item);
            }
            JsonObject insurance = new JsonObject();
            insurance.addProperty("insuranceproductid", text(product, "insuranceid"));
            insurance.addProperty("displayname", text(product, "name"));
            insurance.addProperty("description", terms(product));
            insurance.addProperty("type", "2");
            insurance.add("items", items);
            insurance.addProperty("defaultDisplayQuota", items.get(0).getAsJsonObject().get("displayname").getAsString());
            products.add(insurance);
        }
        JsonObject data = new JsonObject();
        data.addProperty("platenumber", text(party, "carplatenumber"));
        data.addProperty("drivinglicensephotourl", "");
        data.add("products", products);
        return Reply.ok(data);
    }

    /**
     * Asks for quotes: a new order (or, for a repeat inquiry, the party's order named by
     * carinsuranceorderid) in state 10 with the chosen insurances, each a car product and one of
     * its cover amounts. data: CarInsuranceInquiredInfo (carinsuranceorderid).
     */
    private Reply carInquire(Request request, boolean again) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        String plate = request.param("platenumber", "");
        if (plate.length() < 7) {
            return Reply.error("400", "请输入正确车牌号");
        }
        JsonArray selected = new JsonArray();
        JsonArray chosen;
        try {
            chosen = com.google.gson.JsonParser.parseString(request.param("insurances", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.error("400", "险种格式有误");
        }
        for (JsonElement element : chosen) {
            JsonObject choice = element.getAsJsonObject();
            JsonObject product = store.find("insurances", "insuranceid", text(choice, "insuranceproductid"));
            if (product == null || !"car".equals(text(product, "category"))) {
                return Reply.error("400", "险种不存在");
            }
            String itemId = text(choice, "insuranceitemid");
            String amount = itemId.substring(itemId.indexOf('-') + 1);
            if (!itemId.startsWith(text(product, "insuranceid") + "-")
                    || number(amount) <= 0 || number(amount) > number(text(product, "coverage"))) {
                return Reply.error("400", "保额不存在");
            }
            JsonObject insurance = new JsonObject();
            insurance.addProperty("insuranceproductid", text(product, "insuranceid"));
            insurance.addProperty("insuranceitemid", itemId);
            insurance.addProperty("productdisplayname", text(product, "name"));
            insurance.addProperty("itemdisplayname", wan(amount));
            selected.add(insurance);
        }
        if (selected.size() == 0) {
            return Reply.error("400", "请选择险种");
        }
        JsonObject order;
        if (again) {
            order = carOrder(request);
        } else {
            order = new JsonObject();
            order.addProperty("carinsuranceorderid", "CI" + store.newId());
            order.addProperty("partyid", text(party, "partyid"));
            store.list("carInsuranceOrders").add(order);
        }
        for (JsonElement element : selected) {
            element.getAsJsonObject().addProperty("carinsuranceorderid", text(order, "carinsuranceorderid"));
        }
        order.addProperty("platenumber", plate);
        order.addProperty("drivinglicensephotourl", request.param("drivinglicensephotourl", ""));
        order.addProperty("carownerphotourl", request.param("carownerphotourl", ""));
        order.addProperty("invatationcode", request.param("invatationcode", ""));
        order.addProperty("remark", request.param("remark", ""));
        order.addProperty("orderstatus", CAR_INQUIRING);
        order.addProperty("orderstatusnote", "询价中");
        order.addProperty("statusdescription", "保险公司报价中，请耐心等待");
        order.addProperty("amount", "");
        order.addProperty("userupdatedate", now());
        order.add("selectedinsurances", selected);
        JsonObject data = new JsonObject();
        data.addProperty("carinsuranceorderid", text(order, "carinsuranceorderid"));
        return Reply.ok(data, "提交成功");
    }

    private Reply carCancel(Request request) {
        JsonObject order = carOrder(request);
        if (CAR_CANCELLED.equals(text(order, "orderstatus"))) {
            return Reply.error("400", "订单已取消");
        }
        order.addProperty("orderstatus", CAR_CANCELLED);
        order.addProperty("orderstatusnote", "已取消");
        order.addProperty("statusdescription", "订单已取消");
        order.addProperty("userupdatedate", now());
        return Reply.ok(null, "取消成功");
    }

    /**
     * The insurers' quote: an order asking for quotes is quoted when it is next read, each chosen
     * cover amount times the car product's rate, and waits for the driver's confirmation
     * (CarInsuranceOrderConfirmActivity) with the car's data from the party.
     */
    private JsonObject quote(JsonObject order) {
        if (!CAR_INQUIRING.equals(text(order, "orderstatus"))) {
            return order;
        }
        double amount = 0;
        for (JsonElement element : order.getAsJsonArray("selectedinsurances")) {
            JsonObject insurance = element.getAsJsonObject();
            JsonObject product = store.find("insurances", "insuranceid", text(insurance, "insuranceproductid"));
            String itemId = text(insurance, "insuranceitemid");
            amount += product == null ? 0 : number(itemId.substring(itemId.indexOf('-') + 1)) * number(text(product, "rate"));
        }
        JsonObject party = store.partyById(text(order, "partyid"));
        JsonObject car = new JsonObject();
        car.addProperty("carplatenumber", text(order, "platenumber"));
        car.addProperty("carmodel", party == null ? "" : text(party, "cartype"));
        car.addProperty("carowner", party == null ? "" : text(party, "realname"));
        order.add("carinfo", car);
        order.addProperty("amount", money(amount));
        order.addProperty("orderstatus", CAR_QUOTED);
        order.addProperty("orderstatusnote", "已报价");
        order.addProperty("statusdescription", "报价完成，请确认订单");
        order.addProperty("userupdatedate", now());
        return order;
    }

    /** Deleting removes a closed (90) or cancelled order. */
    private Reply carDelete(Request request) {
        JsonObject order = carOrder(request);
        if (!CAR_CLOSED.equals(text(order, "orderstatus")) && !CAR_CANCELLED.equals(text(order, "orderstatus"))) {
            return Reply.error("400", "只有已关闭或已取消的订单可以删除");
        }
        store.list("carInsuranceOrders").remove(order);
        return Reply.ok(null, "删除成功");
    }

    /** The party's car order named by "carinsuranceorderid"; another party's counts as absent. */
    private JsonObject carOrder(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject order = store.find("carInsuranceOrders", "carinsuranceorderid", request.param("carinsuranceorderid"));
        if (order == null || !text(party, "partyid").equals(text(order, "partyid"))) {
            throw new Reply.Failure(Reply.error("404", "订单不存在"));
        }
        return order;
    }

    // ---- follow-car (accident) insurance ----

    /**
     * FollowCarProductInfo: the party's plate, the server time and one FollowCarProduct per
     * accident product, its period as the insurance attribute ("1天", "30天") and its cover amount
     * as the one sub product, priced per insured person.
     */
    private Reply products(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonArray products = new JsonArray();
        for (JsonObject product : productsOf("accident")) {
            JsonObject sub = new JsonObject();
            sub.addProperty("productid", text(product, "insuranceid"));
            sub.addProperty("productname", wan(text(product, "coverage")));
            sub.addProperty("premium", text(product, "premium"));
            JsonArray subs = new JsonArray();
            subs.add(sub);
            JsonObject item = new JsonObject();
            item.addProperty("attributeid", text(product, "insuranceid"));
            item.addProperty("shortname", text(product, "period") + "天");
            item.addProperty("capitation", "true");
            item.add("products", subs);
            products.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("products", products);
        data.addProperty("carplatenumber", text(party, "carplatenumber"));
        data.addProperty("servertime", now());
        return Reply.ok(data);
    }

    /** FollowCarPerson (name, identificationnumber): persons insured in the party's orders. */
    private Reply insurants(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        int max = request.intParam("pagesize", 5);
        Map<String, String> persons = new LinkedHashMap<String, String>();
        for (JsonObject order : ordersOf("accidentOrders", text(party, "partyid"))) {
            for (JsonElement element : order.getAsJsonArray("insurants")) {
                JsonObject person = element.getAsJsonObject();
                if (!persons.containsKey(text(person, "identificationnumber"))) {
                    persons.put(text(person, "identificationnumber"), text(person, "name"));
                }
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, String> person : persons.entrySet()) {
            if (data.size() >= max) {
                break;
            }
            JsonObject item = new JsonObject();
            item.addProperty("name", person.getValue());
            item.addProperty("identificationnumber", person.getKey());
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** FollowCarListInfo of the party's orders, newest first, page "pagenumber" of "pagesize". */
    private Reply accidentOrders(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        List<JsonObject> own = ordersOf("accidentOrders", text(party, "partyid"));
        return Reply.ok(page(own, request.intParam("pagenumber", 1), request.intParam("pagesize", 10), true));
    }

    /**
     * Makes an unpaid order: the product must be an accident product, the start time given, and
     * the premium sent must be the product's premium times the insured persons (one person, the
     * holder, when no insurants are sent). data: FollowCarOrder (ordersn).
     */
    private Reply sureOrder(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject product = store.find("insurances", "insuranceid", request.param("productid"));
        if (product == null || !"accident".equals(text(product, "category"))) {
            return Reply.error("400", "保险产品不存在");
        }
        String begin = request.param("insurancebegintime", "");
        if (begin.length() == 0) {
            return Reply.error("400", "请选择保险生效时间");
        }
        String holder = request.param("name", "");
        String holderCode = request.param("certificateno", "");
        if (holder.length() == 0 || holderCode.length() == 0) {
            return Reply.error("400", "请填写投保人信息");
        }
        JsonArray insurants = new JsonArray();
        for (String pair : request.param("insurants", "").split(",")) {
            int dash = pair.lastIndexOf('-');
            if (dash > 0) {
                JsonObject person = new JsonObject();
                person.addProperty("name", pair.substring(0, dash));
                person.addProperty("identificationnumber", pair.substring(dash + 1));
                insurants.add(person);
            }
        }
        if (insurants.size() == 0) {
            JsonObject person = new JsonObject();
            person.addProperty("name", holder);
            person.addProperty("identificationnumber", holderCode);
            insurants.add(person);
        }
        double premium = number(text(product, "premium")) * insurants.size();
        if (Math.abs(premium - number(request.param("totalpremium", "0"))) > 0.005) {
            return Reply.error("400", "保费有误，应付" + money(premium) + "元");
        }
        JsonObject order = new JsonObject();
        order.addProperty("ordersn", "AI" + store.newId());
        order.addProperty("partyid", text(party, "partyid"));
        order.addProperty("productid", text(product, "insuranceid"));
        order.addProperty("insuranceattribute", text(product, "period") + "天");
        order.addProperty("insuranceamount", wan(text(product, "coverage")));
        order.addProperty("insurancecharge", money(premium));
        order.addProperty("carplatenumber", request.param("voyno", ""));
        order.addProperty("applicanttype", request.param("applicanttype", ""));
        order.addProperty("applicantname", holder);
        order.addProperty("applicantcode", holderCode);
        order.addProperty("validdate", begin);
        order.addProperty("invaliddate", endOf(begin, (int) number(text(product, "period"))));
        order.addProperty("invitationcode", request.param("invatationCode", ""));
        order.addProperty("status", UNPAID);
        order.addProperty("sureorderdate", now());
        order.add("insurants", insurants);
        store.list("accidentOrders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("ordersn", text(order, "ordersn"));
        return Reply.ok(data, "下单成功");
    }

    /** The payment stand-in: an order of the party is never paid here, the answer says unpaid. */
    private Reply payOrder(Request request) {
        JsonObject order = order(request);
        if (!UNPAID.equals(text(order, "status"))) {
            return Reply.error("400", "订单状态为" + text(order, "status") + "，不能支付");
        }
        return Reply.error("402", "支付未完成，订单仍为待支付");
    }

    /** FollowCarStatus: the order's state and what it means. */
    private Reply orderStatus(Request request) {
        JsonObject order = order(request);
        String status = text(order, "status");
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        if (UNPAID.equals(status)) {
            data.addProperty("description", "订单尚未支付");
        } else if (INSURED.equals(status)) {
            data.addProperty("description", "投保成功");
        } else {
            data.addProperty("description", "订单" + status);
        }
        return Reply.ok(data);
    }

    /** FollowCarInsureInfo of an order. */
    private static JsonObject detail(JsonObject order) {
        JsonObject data = new JsonObject();
        for (String field : new String[] {"ordersn", "status", "insuranceattribute", "insuranceamount",
                "insurancecharge", "carplatenumber", "applicanttype", "applicantname", "applicantcode",
                "validdate", "invaliddate", "productid", "invitationcode"}) {
            data.addProperty(field, text(order, field));
        }
        data.addProperty("insurancenumber", INSURED.equals(text(order, "status")) ? "P" + text(order, "ordersn") : "");
        JsonArray insurants = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("insurants")) {
            JsonObject person = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("name", text(person, "name"));
            item.addProperty("certificateno", text(person, "identificationnumber"));
            insurants.add(item);
        }
        data.add("insurants", insurants);
        return data;
    }

    private Reply changeOrder(Request request, String from, String to, String done, String refused) {
        JsonObject order = order(request);
        if (!from.equals(text(order, "status"))) {
            return Reply.error("400", refused);
        }
        order.addProperty("status", to);
        return Reply.ok(null, done);
    }

    /** FollowCarAdInfo (banner, detail) of the accident banners. */
    private Reply accidentBanners() {
        JsonArray data = new JsonArray();
        for (JsonElement element : store.list("insuranceBanners")) {
            JsonObject banner = element.getAsJsonObject();
            if (CODES.get("accident").equals(text(banner, "businesscode"))) {
                JsonObject ad = new JsonObject();
                ad.addProperty("banner", text(banner, "img"));
                ad.addProperty("detail", text(banner, "detail"));
                data.add(ad);
            }
        }
        return Reply.ok(data);
    }

    // ---- helpers ----

    /** The party's accident order named by "ordersn"; another party's order counts as absent. */
    private JsonObject order(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject order = store.find("accidentOrders", "ordersn", request.param("ordersn"));
        if (order == null || !text(party, "partyid").equals(text(order, "partyid"))) {
            throw new Reply.Failure(Reply.error("404", "订单不存在"));
        }
        return order;
    }

    private List<JsonObject> ordersOf(String list, String partyId) {
        List<JsonObject> own = new ArrayList<JsonObject>();
        JsonArray all = store.list(list);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject order = all.get(i).getAsJsonObject();
            if (partyId.equals(text(order, "partyid"))) {
                own.add(order);
            }
        }
        return own;
    }

    private List<JsonObject> productsOf(String category) {
        List<JsonObject> products = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("insurances")) {
            JsonObject product = element.getAsJsonObject();
            if (category != null && category.equals(text(product, "category"))) {
                products.add(product);
            }
        }
        return products;
    }

    private static String categoryOf(String businessCode) {
        for (Map.Entry<String, String> entry : CODES.entrySet()) {
            if (entry.getValue().equals(businessCode)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** Items of page (1-based); accident list rows carry the insured persons' names. */
    private static JsonArray page(List<JsonObject> items, int page, int size, boolean accidentRows) {
        JsonArray data = new JsonArray();
        int from = Math.max(page - 1, 0) * Math.max(size, 1);
        for (int i = from; i < items.size() && i < from + size; i++) {
            JsonObject item = items.get(i);
            if (!accidentRows) {
                data.add(item);
                continue;
            }
            JsonObject row = new JsonObject();
            for (String field : new String[] {"carplatenumber", "insuranceattribute", "insuranceamount",
                    "ordersn", "status", "sureorderdate"}) {
                row.addProperty(field, text(item, field));
            }
            StringBuilder names = new StringBuilder();
            for (JsonElement element : item.getAsJsonArray("insurants")) {
                if (names.length() > 0) {
                    names.append('、');
                }
                names.append(text(element.getAsJsonObject(), "name"));
            }
            row.addProperty("insurants", names.toString());
            data.add(row);
        }
        return data;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double amount) {
        return new DecimalFormat("0.00").format(amount);
    }

    /** 200000 -> "20万元". */
    private static String wan(String amount) {
        double value = number(amount);
        if (value >= 10000) {
            return new DecimalFormat("0.##").format(value / 10000) + "万元";
        }
        return new DecimalFormat("0.##").format(value) + "元";
    }

    /** 0.0003 -> "0.03%". */
    private static String percent(String rate) {
        return new DecimalFormat("0.####").format(number(rate) * 100) + "%";
    }

    /** "yyyy-MM-dd HH:mm:ss" as ms (text); other text as it is. */
    private static String millis(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
        } catch (java.text.ParseException e) {
            return time;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The end of a cover of days starting at begin ("yyyy-MM-dd HH:mm:ss"). */
    private static String endOf(String begin, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date start = format.parse(begin);
            return format.format(new Date(start.getTime() + days * 86400000L - 1000L));
        } catch (java.text.ParseException e) {
            return "";
        }
    }
}
