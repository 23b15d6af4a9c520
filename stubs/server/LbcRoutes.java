package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in server (not the app's backend): the life-circle plug-in's endpoints (com.bradeno.lbc,
 * ApiConfig.baseUrl + "lbcApi/..."), worked out from how LbcApi and MerchantApi build each request
 * and how the app's entities read the answer by field name: the city's seller classes and parks
 * (CityChannelEntity), merchants near the user with their coupons (MerchantCouponEntity,
 * CouponEntity), a merchant's detail (MerchantDetailCoverComboEntity), and a coupon's detail, its
 * claim and the user's claimed coupons (MerchantCouponDetailEntity, RegistCouponEntity,
 * UnusedCouponEntity, CouponDetailEnity), the pay-at-merchant order (AddOrderRequest) and the
 * user's orders (OnlinePaymentOrderEntity, LbcOrderEntity), their cancelling and remittance; the
 * local-life lists with the ETC service stations, favourites, open cities, brand zones, goods
 * sorts and goods, combos, banners and the coupons and red packets usable for an order. Data:
 * "merchants" (merchantid, merchantname, category, city, address, phone, operatetime, lat, lng,
 * linkMan, offLinePay "1" when it takes bank transfers),
 * "serviceStations" (the same fields, category "560103"), "merchantAttentions" (partyid,
 * merchantid), "coupons" (couponid, merchantid, title, amount, threshold, discount, expiredate,
 * stock), the coupons users claimed ("userCoupons": couponcode, couponid, partyid, status "0"
 * unused), their orders ("lbcOrders"), and in the app's own field names "brandZones" (with
 * merchantids and their picture's path), "goodsSorts", "lbcGoods" (merchantCode the seller), "combos" and
 * "advertisements". An order's cashier page shows the order and takes no payment: an order stays
 * unpaid (status "1").
 */
class LbcRoutes implements Route {

    private static final String API = "/lbcApi/";
    /** The cashier page of an order (?orderno=), which the host's pay30 screen shows. */
    private static final String CASHIER_PAGE = "/cashBillSite/view/h5cashier/pay_order.html";

    private final Store store;
    private final String kind;

    LbcRoutes(Store store) {
        this(store, null);
    }

    private LbcRoutes(Store store, String kind) {
        this.store = store;
        this.kind = kind;
    }

    void register(StandInServer server) {
        add(server, "cityChannel", "citychannelsellerclasscs/getParksAndSellerClassListByCityName");
        add(server, "merchants", "merchantcouponcs/selectMerchantListByConditionsDistance");
        add(server, "merchantsAndNum", "merchantcouponcs/selectMerchantListByConditionsDistanceAndNum");
        add(server, "merchantDetail", "merchantcs/getMerchantDetailCoverCombo");
        add(server, "couponDetail", "merchantcouponcs/getMerchantCouponDetail");
        add(server, "claim", "couponcs/getCoupon");
        add(server, "unused", "couponcs/getUnusedCouponsAndPatryId");
        add(server, "userCoupon", "couponcs/getCouponDetail");
        add(server, "addOrder", "lbcordercs/addOrder30");
        add(server, "orders", "lbcordercs/getOnlinePaymentOrdersList");
        add(server, "order", "lbcordercs/getLbcOrderByOrderNo");
        add(server, "order", "lbcordercs/getLbcOrderSignByOrderNo");
        add(server, "remit", "lbcordercs/saveRemitInfo");
        add(server, "roadMerchants", "locallifecs/getMerchantList");
        add(server, "attentions", "merchantcs/selectMerchantListByMerchantidarr");
        add(server, "openCities", "locallifecs/getOpenCityList");
        add(server, "recommendCoupons", "couponcs/getRecommendCouponByMoney");
        add(server, "updateOrder", "lbcordercs/updateLbcOrderByOrderNo");
        add(server, "brandZone", "brandzonecs/getBrandZoneAndMerchantList");
        add(server, "goodsSorts", "goodssortcs/queryGoodsSortList");
        add(server, "goodsBySort", "goodscs/getGoodsPageListBySort");
        add(server, "goodsMerchants", "goodscs/getMerchantListByGoods");
        add(server, "merchant", "merchantcs/getMerchantDetail");
        add(server, "returnedOrders", "lbcordercs/queryReturnOrderCount");
        add(server, "redPackets", "retpacketcs/getRetpacketListByPartyId");
        add(server, "payParams", "lbcordercs/getOrderPayParamsToUrl");
        server.route(CASHIER_PAGE, new LbcRoutes(store, "cashier"));
        add(server, "parks", "locallifecs/getOuterCityParkListByCityName");
        server.route(API + "brandzonecs/getBrandZonePageList", new Table(store, "brandZones", "list", "brandZoneId"));
        server.route(API + "goodscs/getGoodsPageList", new Table(store, "lbcGoods", "list", "goodsId", "merchantCode"));
        server.route(API + "goodscs/getGoods", new Table(store, "lbcGoods", "one", "goodsId", "goodsId"));
        server.route(API + "combocs/selectComboList", new Table(store, "combos", "list", "lbcComboId", "merchantCode"));
        server.route(API + "combocs/selectComboById", new Table(store, "combos", "one", "lbcComboId", "lbcComboId"));
        server.route(API + "advertisementcs/getAdvertisementPageList", new Table(store, "advertisements", "list", "id", "cityName"));
        // the pictures the store names by their path: the brand zones' and the invoice heads' proofs
        for (String collection : new String[]{"brandZones", "invoiceAffiliates"}) {
            for (JsonElement row : store.list(collection)) {
                for (java.util.Map.Entry<String, JsonElement> field : row.getAsJsonObject().entrySet()) {
                    if (picturePath(field)) {
                        server.route(field.getValue().getAsString(), new LbcRoutes(store, "picture"));
                    }
                }
            }
        }
    }

    /** A picture's field (...Url) that holds a path of this host. */
    private static boolean picturePath(java.util.Map.Entry<String, JsonElement> field) {
        return field.getKey().endsWith("Url") && field.getValue().isJsonPrimitive() && field.getValue().getAsString().startsWith("/");
    }

    /** The row as it is answered: a picture named by its path has its address on this host. */
    private static JsonObject addressed(JsonObject row, Request request) {
        JsonObject answer = row;
        for (java.util.Map.Entry<String, JsonElement> field : row.entrySet()) {
            if (picturePath(field)) {
                answer = answer == row ? row.deepCopy() : answer;
                answer.addProperty(field.getKey(), "http://" + request.header("Host") + field.getValue().getAsString());
            }
        }
        return answer;
    }

    private void add(StandInServer server, String kind, String path) {
        server.route(API + path, new LbcRoutes(store, kind));
    }

    @Override
    public Reply handle(Request request) {
        if ("cityChannel".equals(kind)) {
            return cityChannel(request);
        } else if ("merchants".equals(kind)) {
            return merchants(request, false, false);
        } else if ("merchantsAndNum".equals(kind)) {
            return merchants(request, true, false);
        } else if ("couponDetail".equals(kind)) {
            return couponDetail(request);
        } else if ("claim".equals(kind)) {
            return claim(request);
        } else if ("unused".equals(kind)) {
            return unused(request);
        } else if ("userCoupon".equals(kind)) {
            return userCoupon(request);
        } else if ("addOrder".equals(kind)) {
            return addOrder(request);
        } else if ("orders".equals(kind)) {
            return orders(request);
        } else if ("order".equals(kind)) {
            return order(request);
        } else if ("remit".equals(kind)) {
            return remit(request);
        } else if ("roadMerchants".equals(kind)) {
            return merchants(request, true, true);
        } else if ("attentions".equals(kind)) {
            return attentions(request);
        } else if ("openCities".equals(kind)) {
            return openCities();
        } else if ("recommendCoupons".equals(kind)) {
            return recommendCoupons(request);
        } else if ("updateOrder".equals(kind)) {
            return updateOrder(request);
        } else if ("brandZone".equals(kind)) {
            return brandZone(request);
        } else if ("goodsSorts".equals(kind)) {
            return goodsSorts(request);
        } else if ("goodsBySort".equals(kind)) {
            return goodsBySort(request);
        } else if ("goodsMerchants".equals(kind)) {
            return goodsMerchants(request);
        } else if ("merchant".equals(kind)) {
            return merchant(request);
        } else if ("returnedOrders".equals(kind)) {
            return returnedOrders(request);
        } else if ("redPackets".equals(kind)) {
            return redPackets(request);
        } else if ("payParams".equals(kind)) {
            return payParams(request);
        } else if ("cashier".equals(kind)) {
            return cashier(request);
        } else if ("parks".equals(kind)) {
            return parks(request);
        } else if ("picture".equals(kind)) {
            return TradeRoutes.picture();
        }
        return merchantDetail(request);
    }

    /** The seller classes are the categories of the city's merchants; the parks are its freight stations. */
    private Reply cityChannel(Request request) {
        String city = request.param("cityname", "");
        Set<String> categories = new LinkedHashSet<String>();
        for (JsonElement element : store.list("merchants")) {
            JsonObject merchant = element.getAsJsonObject();
            if (city.length() == 0 || city.equals(text(merchant, "city"))) {
                categories.add(text(merchant, "category"));
            }
        }
        JsonArray classes = new JsonArray();
        int sort = 1;
        for (String category : categories) {
            JsonObject sellerClass = new JsonObject();
            sellerClass.addProperty("sellerclassid", String.valueOf(sort));
            sellerClass.addProperty("classcode", category);
            sellerClass.addProperty("classname", category);
            sellerClass.addProperty("name", category);
            sellerClass.addProperty("sort", String.valueOf(sort++));
            classes.add(sellerClass);
        }
        JsonObject data = new JsonObject();
        data.add("sellerClassList", classes);
        JsonArray parks = new JsonArray();
        for (JsonObject park : cityParks(city)) {
            JsonObject entity = new JsonObject();
            entity.addProperty("parkid", text(park, "parkid"));
            entity.addProperty("parkname", text(park, "parkname"));
            entity.addProperty("latitude", text(park, "lat"));
            entity.addProperty("longitude", text(park, "lng"));
            parks.add(entity);
        }
        data.add("cityParkList", parks);
        return Reply.ok(data);
    }

    /**
     * The freight stations of the city ("cityParks": parkid, cityname, parkname, address, lat,
     * lng), nearest to the user's position first (distance in metres), one page.
     */
    private Reply parks(Request request) {
        Double lat = number(request.param("latitude"));
        Double lng = number(request.param("longitude"));
        List<JsonObject> found = cityParks(request.param("cityname", ""));
        if (lat != null && lng != null) {
            nearestFirst(found, lat, lng);
        }
        List<JsonObject> entities = new ArrayList<JsonObject>();
        for (JsonObject park : found) {
            JsonObject entity = new JsonObject();
            entity.addProperty("parkid", text(park, "parkid"));
            entity.addProperty("name", text(park, "parkname"));
            entity.addProperty("address", text(park, "address"));
            entity.addProperty("latitude", text(park, "lat"));
            entity.addProperty("longitude", text(park, "lng"));
            if (lat != null && lng != null) {
                entity.addProperty("distance", String.valueOf(Math.round(distance(park, lat, lng))));
            }
            entities.add(entity);
        }
        return page(entities, request);
    }

    private List<JsonObject> cityParks(String city) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("cityParks")) {
            JsonObject park = element.getAsJsonObject();
            if (city.length() == 0 || city.equals(text(park, "cityname"))) {
                found.add(park);
            }
        }
        return found;
    }

    /**
     * Merchants of the city (all cities when none is sent) in the class fcode (classcode) and
     * matching the keyword, nearest to the user's position (or to the freight station picked,
     * roadlatitude/roadlongitude) first (distance in metres; without a position or for sort "1"
     * the store's order), one page of skipCount/pageSize. The local-life
     * list also holds the ETC service stations ("serviceStations", class "560103").
     */
    private Reply merchants(Request request, boolean withCount, boolean withStations) {
        String city = request.param("city", request.param("cityname", ""));
        String fcode = request.param("fcode", request.param("classcode", ""));
        String keyword = request.param("keyword", "");
        boolean road = number(request.param("roadlatitude")) != null && number(request.param("roadlongitude")) != null;
        final Double lat = number(road ? request.param("roadlatitude") : request.param("latitudecurrent", request.param("latitude")));
        final Double lng = number(road ? request.param("roadlongitude") : request.param("longitudecurrent", request.param("longitude")));
        List<JsonObject> found = new ArrayList<JsonObject>();
        List<JsonElement> all = new ArrayList<JsonElement>();
        for (JsonElement element : store.list("merchants")) {
            all.add(element);
        }
        for (JsonElement element : withStations ? store.list("serviceStations") : new JsonArray()) {
            all.add(element);
        }
        for (JsonElement element : all) {
            JsonObject merchant = element.getAsJsonObject();
            if ((city.length() == 0 || city.equals(text(merchant, "city")))
                    && (fcode.length() == 0 || fcode.equals(text(merchant, "category")))
                    && (keyword.length() == 0 || text(merchant, "merchantname").contains(keyword)
                    || text(merchant, "address").contains(keyword))) {
                found.add(merchant);
            }
        }
        // Sort "1" (popularity) keeps the store's order.
        if (lat != null && lng != null && !"1".equals(request.param("sort"))) {
            nearestFirst(found, lat, lng);
        }
        int skip = Math.max(0, request.intParam("skipCount", 0));
        int size = request.intParam("pageSize", 20);
        JsonArray page = new JsonArray();
        for (int i = skip; i < found.size() && i < skip + size; i++) {
            JsonObject merchant = found.get(i);
            JsonObject entity = merchantEntity(merchant, lat, lng);
            entity.add("merchantCouponList", coupons(text(merchant, "merchantid")));
            page.add(entity);
        }
        Reply reply = Reply.ok(page);
        return withCount ? reply.with("count", found.size()) : reply;
    }

    /** The merchants the user follows ("merchantAttentions": partyid, merchantid), nearest first. */
    private Reply attentions(Request request) {
        JsonObject party = store.partyByToken(request.token());
        if (party == null) {
            return Reply.notLoggedIn();
        }
        Double lat = number(request.param("latitudecurrent"));
        Double lng = number(request.param("longitudecurrent"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("merchantAttentions")) {
            JsonObject attention = element.getAsJsonObject();
            JsonObject merchant = store.find("merchants", "merchantid", text(attention, "merchantid"));
            if (merchant != null && text(party, "partyid").equals(text(attention, "partyid"))) {
                JsonObject entity = merchantEntity(merchant, lat, lng);
                entity.addProperty("distance", text(entity, "distancecurrent"));
                entity.addProperty("favourableflag", coupons(text(merchant, "merchantid")).size() > 0 ? "1" : "0");
                found.add(entity);
            }
        }
        return page(found, request);
    }

    /** The cities that have merchants. */
    private Reply openCities() {
        Set<String> cities = new LinkedHashSet<String>();
        for (JsonElement element : store.list("merchants")) {
            cities.add(text(element.getAsJsonObject(), "city"));
        }
        JsonArray data = new JsonArray();
        for (String city : cities) {
            JsonObject entity = new JsonObject();
            entity.addProperty("cityname", city);
            entity.addProperty("openstatus", "1");
            data.add(entity);
        }
        return Reply.ok(data);
    }

    /** The user's unused coupons of the merchant with what each takes off this order money, most first. */
    private Reply recommendCoupons(Request request) {
        JsonObject party = store.partyByToken(request.token());
        if (party == null) {
            return Reply.notLoggedIn();
        }
        String merchant = request.param("merchantcode", "");
        Double orderMoney = number(request.param("ordermoney"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("userCoupons")) {
            JsonObject owned = element.getAsJsonObject();
            JsonObject coupon = store.find("coupons", "couponid", text(owned, "couponid"));
            if (coupon != null && merchant.equals(text(coupon, "merchantid")) && "0".equals(text(owned, "status"))
                    && text(party, "partyid").equals(text(owned, "partyid"))) {
                JsonObject entity = userCouponEntity(owned);
                entity.addProperty("favourablemoney", money(orderMoney == null ? 0 : saving(coupon, orderMoney)));
                found.add(entity);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(number(text(b, "favourablemoney")), number(text(a, "favourablemoney")));
            }
        });
        JsonArray data = new JsonArray();
        for (JsonObject entity : found) {
            data.add(entity);
        }
        return Reply.ok(data);
    }

    /**
     * The user cancels (status "5") what the app offers to cancel: an unpaid order ("1"), a booking
     * waiting for its service ("7") and a bank transfer sent back ("12"); no other status is set
     * here, as nothing is paid without a cashier.
     */
    private Reply updateOrder(Request request) {
        JsonObject party = store.partyByToken(request.token());
        if (party == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = store.find("lbcOrders", "orderno", request.param("orderno", ""));
        if (order == null || !text(party, "partyid").equals(text(order, "partyid"))) {
            return Reply.error("404", "订单不存在");
        }
        if (!"5".equals(request.param("status")) || !java.util.Arrays.asList("1", "7", "12").contains(text(order, "status"))) {
            return Reply.error("400", "订单状态不能修改");
        }
        order.addProperty("status", "5");
        order.addProperty("statusname", "已取消");
        return Reply.ok(order);
    }

    /** A brand zone with its merchants (matching keyWord when sent), nearest first. */
    private Reply brandZone(Request request) {
        JsonObject zone = store.find("brandZones", "brandZoneId", request.param("brandZoneId", ""));
        if (zone == null) {
            return Reply.error("404", "品牌专区不存在");
        }
        String keyword = request.param("keyWord", "");
        final Double lat = number(request.param("latitudeCurrent"));
        final Double lng = number(request.param("longitudeCurrent"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement id : zone.getAsJsonArray("merchantids")) {
            JsonObject merchant = store.find("merchants", "merchantid", id.getAsString());
            if (merchant != null && (text(merchant, "merchantname").contains(keyword) || text(merchant, "address").contains(keyword))) {
                found.add(merchant);
            }
        }
        if (lat != null && lng != null) {
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
                }
            });
        }
        JsonArray merchants = new JsonArray();
        int skip = Math.max(0, request.intParam("skipCount", 0));
        for (int i = skip; i < found.size() && i < skip + request.intParam("pageSize", 20); i++) {
            merchants.add(merchantEntity(found.get(i), lat, lng));
        }
        JsonObject data = new JsonObject();
        data.add("brandZone", zone);
        data.add("merchantList", merchants);
        return Reply.ok(data).with("count", found.size());
    }

    /** The goods sorts of a level ("goodsSorts": goodsSortId, sortName, level, parentId). */
    private Reply goodsSorts(Request request) {
        JsonArray data = new JsonArray();
        for (JsonElement element : store.list("goodsSorts")) {
            if (request.param("level", "0").equals(text(element.getAsJsonObject(), "level"))) {
                data.add(element);
            }
        }
        return Reply.ok(data);
    }

    /**
     * The goods of a sort (or of the sub-sorts lbcGoodsSortIds names) sold by merchants of the
     * city, one page, with the sort's sub-sorts to filter by.
     */
    private Reply goodsBySort(Request request) {
        String sort = request.param("goodsSortId", "");
        List<String> picked = java.util.Arrays.asList(request.param("lbcGoodsSortIds", "").split(","));
        JsonArray subSorts = new JsonArray();
        List<String> sorts = new ArrayList<String>();
        sorts.add(sort);
        for (JsonElement element : store.list("goodsSorts")) {
            if (sort.equals(text(element.getAsJsonObject(), "parentId"))) {
                subSorts.add(element);
                sorts.add(text(element.getAsJsonObject(), "goodsSortId"));
            }
        }
        String city = request.param("cityName", "");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("lbcGoods")) {
            JsonObject goods = element.getAsJsonObject();
            String goodsSort = text(goods, "lbcGoodsSortId");
            if ((request.param("lbcGoodsSortIds", "").length() > 0 ? picked.contains(goodsSort) : sorts.contains(goodsSort))
                    && (city.length() == 0 || soldIn(goods, city))) {
                found.add(goods);
            }
        }
        int size = request.intParam("pageSize", 20);
        int skip = (Math.max(1, request.intParam("curPage", 1)) - 1) * size;
        JsonArray goodsList = new JsonArray();
        for (int i = skip; i < found.size() && i < skip + size; i++) {
            goodsList.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("goodsSortList", subSorts);
        data.add("goodsList", goodsList);
        return Reply.ok(data).with("count", found.size());
    }

    private boolean soldIn(JsonObject goods, String city) {
        JsonObject merchant = store.find("merchants", "merchantid", text(goods, "merchantCode"));
        return merchant != null && city.equals(text(merchant, "city"));
    }

    /** The merchant that sells the goods, with its distance. */
    private Reply goodsMerchants(Request request) {
        JsonObject goods = store.find("lbcGoods", "goodsId", request.param("goodsId", ""));
        JsonObject merchant = goods == null ? null : store.find("merchants", "merchantid", text(goods, "merchantCode"));
        JsonArray data = new JsonArray();
        if (merchant != null) {
            data.add(merchantEntity(merchant, number(request.param("latitudecurrent")), number(request.param("longitudecurrent"))));
        }
        return Reply.ok(data).with("count", data.size());
    }

    /** A merchant or service station by its code (merchantcode). */
    private Reply merchant(Request request) {
        JsonObject merchant = anyMerchant(request.param("merchantcode", ""));
        return merchant == null ? Reply.error("404", "商户不存在") : Reply.ok(merchantEntity(merchant, null, null));
    }

    /** A merchant or an ETC service station by its id. */
    private JsonObject anyMerchant(String id) {
        JsonObject merchant = store.find("merchants", "merchantid", id);
        return merchant != null ? merchant : store.find("serviceStations", "merchantid", id);
    }

    /** How many of the user's goods orders had their remittance sent back (remitstatus "退回"). */
    private Reply returnedOrders(Request request) {
        JsonObject party = store.partyByToken(request.token());
        if (party == null) {
            return Reply.notLoggedIn();
        }
        int count = 0;
        for (JsonElement element : store.list("lbcOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (text(party, "partyid").equals(text(order, "partyid")) && "退回".equals(text(order, "remitstatus"))) {
                count++;
            }
        }
        return Reply.ok(null).with("count", count);
    }

    /**
     * The user's unused consume red packets (the wallet's "redpackets"), each usable when its
     * amount is within the order money.
     */
    private Reply redPackets(Request request) {
        JsonObject party = store.partyByToken(request.token());
        if (party == null) {
            return Reply.notLoggedIn();
        }
        Double orderMoney = number(request.param("ordermoney"));
        JsonArray data = new JsonArray();
        for (JsonElement element : store.list("redpackets")) {
            JsonObject packet = element.getAsJsonObject();
            if (text(party, "partyid").equals(text(packet, "partyid")) && "消费红包".equals(text(packet, "type"))
                    && "未使用".equals(text(packet, "status"))) {
                JsonObject entity = packet.deepCopy();
                Double amount = number(text(packet, "amount"));
                entity.addProperty("available", amount != null && orderMoney != null && amount <= orderMoney ? "1" : "0");
                data.add(entity);
            }
        }
        return Reply.ok(data);
    }

    /** The cashier link of one of the user's unpaid orders. */
    private Reply payParams(Request request) {
        JsonObject party = store.partyByToken(request.token());
        if (party == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = store.find("lbcOrders", "orderno", request.param("orderno", ""));
        if (order == null || !text(party, "partyid").equals(text(order, "partyid"))) {
            return Reply.error("404", "订单不存在");
        }
        return Reply.ok(new com.google.gson.JsonPrimitive(cashierUrl(text(order, "orderno"))), "");
    }

    private static String cashierUrl(String orderNo) {
        String base = System.getProperty("tradedriver.server", "/");
        try {
            return base.replaceAll("/+$", "") + CASHIER_PAGE + "?orderno=" + java.net.URLEncoder.encode(orderNo, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The cashier page in its plainest form: the order, its merchant and the amount to pay. No
     * payment is taken here, so the order stays unpaid.
     */
    private Reply cashier(Request request) {
        JsonObject order = store.find("lbcOrders", "orderno", request.param("orderno", ""));
        if (order == null) {
            return WalletRoutes.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>收银台</title></head><body><p>订单不存在</p></body></html>");
        }
        return WalletRoutes.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>收银台</title></head><body>"
                + "<p>订单号：" + html(text(order, "orderno")) + "</p><p>商户：" + html(text(order, "merchantname")) + "</p>"
                + "<p>应付金额：" + html(text(order, "paymoney")) + "元</p><p>" + html(text(order, "statusname")) + "</p></body></html>");
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Reply page(List<JsonObject> found, Request request) {
        int skip = Math.max(0, request.intParam("skipCount", 0));
        int size = request.intParam("pageSize", 20);
        JsonArray page = new JsonArray();
        for (int i = skip; i < found.size() && i < skip + size; i++) {
            page.add(found.get(i));
        }
        return Reply.ok(page).with("count", found.size());
    }

    /** One merchant (merchantcode) with its coupons and its combos ("combos"). */
    private Reply merchantDetail(Request request) {
        String code = request.param("merchantcode", "");
        JsonObject merchant = store.find("merchants", "merchantid", code);
        if (merchant == null) {
            return Reply.error("404", "商户不存在");
        }
        JsonObject data = new JsonObject();
        Double lat = number(request.param("latitudecurrent"));
        Double lng = number(request.param("longitudecurrent"));
        data.add("merchant", merchantEntity(merchant, lat, lng));
        data.add("merchantCouponList", coupons(code));
        JsonObject combos = new JsonObject();
        JsonArray comboList = new JsonArray();
        for (JsonElement combo : store.list("combos")) {
            if (code.equals(text(combo.getAsJsonObject(), "merchantCode"))) {
                comboList.add(combo);
            }
        }
        combos.add("comboListMap", comboList);
        combos.addProperty("count", comboList.size());
        data.add("comboList", combos);
        return Reply.ok(data);
    }

    /**
     * A merchant coupon with its merchant; receiverules holds the stock as {"totalNum":n} and
     * receivednumber the coupons claimed so far, from which the app shows the remaining count.
     */
    private Reply couponDetail(Request request) {
        JsonObject coupon = store.find("coupons", "couponid", request.param("merchantcouponid", ""));
        if (coupon == null) {
            return Reply.error("404", "优惠券不存在");
        }
        JsonObject merchant = store.find("merchants", "merchantid", text(coupon, "merchantid"));
        JsonObject entity = couponEntity(coupon);
        entity.addProperty("merchantcouponid", text(coupon, "couponid"));
        entity.addProperty("merchantcouponname", text(coupon, "title"));
        entity.addProperty("merchantid", text(coupon, "merchantid"));
        if (merchant != null) {
            entity.addProperty("merchantname", text(merchant, "merchantname"));
            entity.addProperty("address", text(merchant, "address"));
            entity.addProperty("telephone", text(merchant, "phone"));
            entity.addProperty("latitude", text(merchant, "lat"));
            entity.addProperty("longitude", text(merchant, "lng"));
        }
        JsonObject rules = new JsonObject();
        rules.addProperty("totalNum", stock(coupon));
        entity.addProperty("receiverules", rules.toString());
        entity.addProperty("receivednumber", String.valueOf(claimed(text(coupon, "couponid"))));
        entity.addProperty("isonlineuse", "1");
        entity.addProperty("usestarttime", String.valueOf(System.currentTimeMillis()));
        entity.addProperty("useendtime", String.valueOf(endOfDay(text(coupon, "expiredate"))));
        return Reply.ok(entity);
    }

    /** The logged-in user claims one coupon while stock is left; the claim gets a coupon code. */
    private Reply claim(Request request) {
        JsonObject party = store.partyByToken(request.token());
        if (party == null) {
            return Reply.notLoggedIn();
        }
        String couponId = request.param("merchantcouponid", "");
        JsonObject coupon = store.find("coupons", "couponid", couponId);
        if (coupon == null) {
            return Reply.error("404", "优惠券不存在");
        }
        if (claimed(couponId) >= stock(coupon)) {
            return Reply.error("RAL002", "优惠券已领完");
        }
        JsonObject owned = new JsonObject();
        owned.addProperty("couponcode", "C" + store.newId());
        owned.addProperty("couponid", couponId);
        owned.addProperty("partyid", text(party, "partyid"));
        owned.addProperty("getcoupontype", request.param("getcoupontype", ""));
        owned.addProperty("status", "0");
        store.list("userCoupons").add(owned);
        return Reply.ok(userCouponEntity(owned));
    }

    /** The user's unused coupons of this merchant coupon. */
    private Reply unused(Request request) {
        JsonObject party = store.partyByToken(request.token());
        if (party == null) {
            return Reply.notLoggedIn();
        }
        String couponId = request.param("merchantcouponid", "");
        JsonArray list = new JsonArray();
        for (JsonElement element : store.list("userCoupons")) {
            JsonObject owned = element.getAsJsonObject();
            if (couponId.equals(text(owned, "couponid")) && text(party, "partyid").equals(text(owned, "partyid"))
                    && "0".equals(text(owned, "status"))) {
                list.add(userCouponEntity(owned));
            }
        }
        return Reply.ok(list);
    }

    /** One claimed coupon by its code. */
    private Reply userCoupon(Request request) {
        JsonObject owned = store.find("userCoupons", "couponcode", request.param("couponcode", ""));
        if (owned == null) {
            return Reply.error("404", "优惠券不存在");
        }
        return Reply.ok(userCouponEntity(owned));
    }

    /** A claimed coupon with the fields of its merchant coupon. */
    private JsonObject userCouponEntity(JsonObject owned) {
        JsonObject coupon = store.find("coupons", "couponid", text(owned, "couponid"));
        JsonObject entity = coupon == null ? new JsonObject() : couponEntity(coupon);
        entity.addProperty("id", text(owned, "couponcode"));
        entity.addProperty("couponcode", text(owned, "couponcode"));
        entity.addProperty("merchantcouponid", text(owned, "couponid"));
        entity.addProperty("partyid", text(owned, "partyid"));
        entity.addProperty("getcoupontype", text(owned, "getcoupontype"));
        entity.addProperty("status", text(owned, "status"));
        entity.addProperty("isonlineuse", "1");
        if (coupon != null) {
            JsonObject merchant = store.find("merchants", "merchantid", text(coupon, "merchantid"));
            entity.addProperty("merchantname", merchant == null ? "" : text(merchant, "merchantname"));
            entity.addProperty("useendtime", String.valueOf(endOfDay(text(coupon, "expiredate"))));
        }
        return entity;
    }

    /**
     * Creates the user's order for paying at a merchant: the order money less the chosen coupon's
     * saving is the amount to pay. The answer carries the order number and the link of its
     * cashier page. A combo booking (ordertype "1") carries no amount (its price range comes as
     * combomoney): it keeps the combo, the time and the phone and waits for the service (status "7").
     * A goods order (goodsparams) keeps each goods with the SKU picked (orderDetailList).
     */
    private Reply addOrder(Request request) {
        JsonObject party = store.partyByToken(request.token());
        if (party == null) {
            return Reply.notLoggedIn();
        }
        JsonObject merchant = anyMerchant(request.param("merchantid", ""));
        if (merchant == null) {
            merchant = anyMerchant(request.param("merchantcode", ""));
        }
        Double orderMoney = number(request.param("ordermoney"));
        boolean booking = "1".equals(request.param("ordertype"));
        if (merchant == null || orderMoney == null || orderMoney < 0 || orderMoney == 0 && !booking) {
            return Reply.error("400", "订单信息不完整");
        }
        double saving = 0;
        String couponCode = request.param("couponcode", "");
        JsonObject owned = couponCode.length() == 0 ? null : store.find("userCoupons", "couponcode", couponCode);
        if (owned != null && "0".equals(text(owned, "status"))) {
            JsonObject coupon = store.find("coupons", "couponid", text(owned, "couponid"));
            saving = coupon == null ? 0 : saving(coupon, orderMoney);
        }
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                .format(new java.util.Date());
        JsonObject order = new JsonObject();
        String id = store.newId();
        order.addProperty("lbcorderid", id);
        order.addProperty("orderno", "LbcOrder-" + id);
        order.addProperty("partyid", text(party, "partyid"));
        order.addProperty("merchantid", text(merchant, "merchantid"));
        order.addProperty("merchantcode", text(merchant, "merchantid"));
        order.addProperty("merchantname", text(merchant, "merchantname"));
        order.addProperty("telphone", text(merchant, "phone"));
        order.addProperty("ordertype", request.param("ordertype", "0"));
        order.addProperty("payway", request.param("payway", "0"));
        order.addProperty("couponcode", couponCode);
        order.addProperty("redpacketcode", request.param("redpacketcode", ""));
        order.addProperty("ordermoney", money(orderMoney));
        order.addProperty("totalfavorablemoney", money(saving));
        order.addProperty("favorablemoney", money(saving));
        order.addProperty("paymoney", money(Math.max(0, orderMoney - saving)));
        order.addProperty("status", booking ? "7" : "1");
        order.addProperty("statusname", booking ? "待服务" : "待付款");
        if (booking) {
            JsonObject extend = new JsonObject();
            for (String field : new String[]{"lbccomboid", "comboname", "combomoney", "projectname"}) {
                extend.addProperty(field, request.param(field, ""));
                order.addProperty(field, request.param(field, ""));
            }
            order.add("extendfield", extend);
            order.addProperty("reservationtimestr", request.param("reservationtimestr", ""));
            order.addProperty("telphone", request.param("telphone", ""));
        }
        if (request.param("goodsparams", "").length() > 0) {
            // a goods order keeps what was bought: each goods with the SKU picked (its model and
            // price) and the amount
            JsonArray details = new JsonArray();
            for (JsonElement element : com.google.gson.JsonParser.parseString(request.param("goodsparams")).getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                JsonObject goods = store.find("lbcGoods", "goodsId", text(item, "lbcGoodsId"));
                for (JsonElement sku : goods == null ? new JsonArray() : goods.getAsJsonArray("goodsSkuList")) {
                    if (text(sku.getAsJsonObject(), "lbcGoodsSkuId").equals(text(item, "lbcGoodsSkuId"))) {
                        JsonObject detail = new JsonObject();
                        detail.addProperty("lbcGoodsId", text(goods, "goodsId"));
                        detail.addProperty("lbcGoodsSkuId", text(item, "lbcGoodsSkuId"));
                        detail.addProperty("goodsName", text(goods, "goodsName"));
                        detail.addProperty("model", text(sku.getAsJsonObject(), "model"));
                        detail.addProperty("goodsPrice", text(sku.getAsJsonObject(), "goodsPrice"));
                        detail.addProperty("buyAmount", text(item, "buyAmount"));
                        details.add(detail);
                    }
                }
            }
            order.add("orderDetailList", details);
        }
        if ("1".equals(request.param("payway")) && merchant.has("merchantBankAccount")) {
            // a bank transfer goes to the merchant's account
            order.add("merchantBankAccount", merchant.get("merchantBankAccount"));
        }
        order.addProperty("inputdatestr", now);
        order.addProperty("updatedatestr", now);
        if (request.param("etcCardNo", "").length() > 0) {
            // An ETC recharge keeps its card and, when asked for, its invoice, which is also listed
            // among the party's invoices as not yet invoiced (status "0").
            JsonObject etc = new JsonObject();
            for (String field : new String[]{"etcCardNo", "etcCardType", "plateNum", "sendCardLandCode", "sendCardLandName"}) {
                etc.addProperty(field, request.param(field, ""));
            }
            // the card's name after the province that issued it, as the app names them
            String land = request.param("sendCardLandName", "");
            etc.addProperty("etcCardName", land.startsWith("山东") ? "鲁通卡" : land.startsWith("贵州") ? "黔通卡" : "");
            order.add("orderEtc", etc);
            order.addProperty("isInvoice", request.param("isInvoice", "0"));
            if ("1".equals(request.param("isInvoice"))) {
                JsonObject invoice = new JsonObject();
                for (String field : new String[]{"invoiceHead", "invoiceType", "consigneeName", "consigneeMobileNo",
                        "consigneeAddress", "taxpayerNo"}) {
                    invoice.addProperty(field, request.param(field, ""));
                }
                order.add("invoiceRecord", invoice);
                JsonObject record = invoice.deepCopy();
                record.addProperty("lbcInvoiceRecordId", id);
                record.addProperty("partyId", text(party, "partyid"));
                record.addProperty("lbcOrderNo", text(order, "orderno"));
                record.addProperty("orderMoney", money(orderMoney));
                record.addProperty("status", "0");
                record.addProperty("isDelete", "0");
                record.addProperty("inputDate", now);
                record.add("orderEtc", etc);
                store.list("invoiceRecords").add(record);
            }
        }
        store.list("lbcOrders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", text(order, "orderno"));
        data.addProperty("payUrl", cashierUrl(text(order, "orderno")));
        data.addProperty("msg", "");
        return Reply.ok(data);
    }

    /** The user's orders of the types asked for (and the status, when one is sent), newest first. */
    private Reply orders(Request request) {
        JsonObject party = store.partyByToken(request.token());
        if (party == null) {
            return Reply.notLoggedIn();
        }
        List<String> types = java.util.Arrays.asList(request.param("ordertypes", "0,1,2").split(","));
        List<String> statuses = java.util.Arrays.asList(request.param("status", "").split(","));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("lbcOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (text(party, "partyid").equals(text(order, "partyid")) && types.contains(text(order, "ordertype"))
                    && (request.param("status", "").length() == 0 || statuses.contains(text(order, "status")))) {
                found.add(0, order);
            }
        }
        int size = request.intParam("pageSize", 20);
        int skip = (Math.max(1, request.intParam("curPage", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = skip; i < found.size() && i < skip + size; i++) {
            page.add(found.get(i));
        }
        return Reply.ok(page).with("count", found.size());
    }

    /** One of the user's orders by its number. */
    private Reply order(Request request) {
        JsonObject party = store.partyByToken(request.token());
        if (party == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = store.find("lbcOrders", "orderno", request.param("orderno", ""));
        if (order == null || !text(party, "partyid").equals(text(order, "partyid"))) {
            return Reply.error("404", "订单不存在");
        }
        return Reply.ok(order);
    }

    /** The remittance the user made for a goods order (who paid, from which bank, the slip number). */
    private Reply remit(Request request) {
        JsonObject party = store.partyByToken(request.token());
        if (party == null) {
            return Reply.notLoggedIn();
        }
        JsonObject order = store.find("lbcOrders", "orderno", request.param("orderNo", ""));
        if (order == null || !text(party, "partyid").equals(text(order, "partyid"))) {
            return Reply.error("404", "订单不存在");
        }
        for (String field : new String[]{"remitName", "remitTel", "remitNo", "bankName"}) {
            order.addProperty(field, request.param(field, ""));
        }
        order.addProperty("remitstatus", "已提交");
        return Reply.ok(null, "");
    }

    /** What a coupon takes off an order of this money (nothing below its threshold). */
    private static double saving(JsonObject coupon, double orderMoney) {
        Double threshold = number(text(coupon, "threshold"));
        if (threshold != null && orderMoney < threshold) {
            return 0;
        }
        Double discount = number(text(coupon, "discount"));
        if (discount != null) {
            return orderMoney * (1 - discount);
        }
        Double amount = number(text(coupon, "amount"));
        return amount == null ? 0 : Math.min(amount, orderMoney);
    }

    private static String money(double value) {
        return new java.math.BigDecimal(value).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private int claimed(String couponId) {
        int count = 0;
        for (JsonElement element : store.list("userCoupons")) {
            if (couponId.equals(text(element.getAsJsonObject(), "couponid"))) {
                count++;
            }
        }
        return count;
    }

    private static int stock(JsonObject coupon) {
        Double stock = number(text(coupon, "stock"));
        return stock == null ? 0 : stock.intValue();
    }

    /** The last millisecond of an expiry date "yyyy-MM-dd" (Beijing time); 0 when unreadable. */
    private static long endOfDay(String date) {
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
            format.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08:00"));
            return format.parse(date + " 23:59:59").getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** A merchant in the app's field names (MerchantEntity and MerchantCouponEntity). */
    private JsonObject merchantEntity(JsonObject merchant, Double lat, Double lng) {
        JsonObject entity = new JsonObject();
        String id = text(merchant, "merchantid");
        entity.addProperty("id", id);
        entity.addProperty("merchantid", id);
        entity.addProperty("merchantcode", id);
        entity.addProperty("name", text(merchant, "merchantname"));
        entity.addProperty("merchantname", text(merchant, "merchantname"));
        entity.addProperty("city", text(merchant, "city"));
        entity.addProperty("address", text(merchant, "address"));
        entity.addProperty("town", text(merchant, "address"));
        entity.addProperty("telephone", text(merchant, "phone"));
        entity.addProperty("linktelephone", text(merchant, "phone"));
        entity.addProperty("classtype", text(merchant, "category"));
        entity.addProperty("fcode", text(merchant, "category"));
        entity.addProperty("latitude", text(merchant, "lat"));
        entity.addProperty("longitude", text(merchant, "lng"));
        entity.addProperty("operatetime", text(merchant, "operatetime"));
        entity.addProperty("linkMan", text(merchant, "linkMan"));
        entity.addProperty("offLinePay", text(merchant, "offLinePay"));
        // Online payment is offered by every merchant of the store (merchant type "2").
        entity.addProperty("merchanttype", "2");
        entity.addProperty("coupon", coupons(id).size() > 0);
        if (lat != null && lng != null) {
            entity.addProperty("distancecurrent", String.valueOf(Math.round(distance(merchant, lat, lng))));
        }
        return entity;
    }

    /** The merchant's coupons (couponEntity). */
    private JsonArray coupons(String merchantId) {
        JsonArray list = new JsonArray();
        for (JsonElement element : store.list("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (!merchantId.equals(text(coupon, "merchantid"))) {
                continue;
            }
            list.add(couponEntity(coupon));
        }
        return list;
    }

    /**
     * A coupon in the app's field names: a discount coupon carries its rate in quota; one with a
     * threshold is a full-cut coupon (quota the threshold, quotanote the reduction); otherwise a
     * deduction (quota the amount).
     */
    private JsonObject couponEntity(JsonObject coupon) {
        JsonObject entity = new JsonObject();
        entity.addProperty("id", text(coupon, "couponid"));
        entity.addProperty("merchantcode", text(coupon, "merchantid"));
        entity.addProperty("name", text(coupon, "title"));
        // A value the seed does not hold is sent as "0" (no cap, no minimum spend).
        entity.addProperty("quotanote", "0");
        entity.addProperty("quotanotevalue", "0");
        String threshold = text(coupon, "threshold");
        boolean hasThreshold = number(threshold) != null && number(threshold) > 0;
        if (text(coupon, "discount").length() > 0) {
            entity.addProperty("coupontype", "discount");
            entity.addProperty("quota", text(coupon, "discount"));
            entity.addProperty("quotanotevalue", threshold);
        } else if (hasThreshold) {
            entity.addProperty("coupontype", "fullcutcoupon");
            entity.addProperty("quota", threshold);
            entity.addProperty("quotanote", text(coupon, "amount"));
        } else {
            entity.addProperty("coupontype", "deduction");
            entity.addProperty("quota", text(coupon, "amount"));
        }
        entity.addProperty("totalNum", text(coupon, "stock"));
        entity.addProperty("status", "1");
        return entity;
    }

    /** Great-circle distance in metres from (lat, lng) to the merchant. */
    private static void nearestFirst(List<JsonObject> places, final double lat, final double lng) {
        Collections.sort(places, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
            }
        });
    }

    private static double distance(JsonObject merchant, double lat, double lng) {
        Double mLat = number(text(merchant, "lat"));
        Double mLng = number(text(merchant, "lng"));
        if (mLat == null || mLng == null) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(mLat - lat);
        double dLng = Math.toRadians(mLng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(mLat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Double number(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value instanceof JsonNull ? "" : value.getAsString();
    }

    /**
     * A collection of the store as the list, detail, count and edit endpoints of the plug-in read
     * and write it. Rows that carry a party id ("partyId" or "partyid") belong to that user and
     * reach no one else. "list": the rows whose named fields equal the parameters sent (an empty
     * parameter matches all) and that hold the keyword sent, one page (curPage or skipCount, pageSize) with the count; "one": the
     * last such row, an empty parameter matching none; "count": their number; "add": a new row of the user from the named fields;
     * "update": the named fields sent, on the user's row whose id is sent.
     */
    static final class Table implements Route {
        private final Store store;
        private final String collection;
        private final String op;
        private final String idName;
        private final String[] fields;

        Table(Store store, String collection, String op, String idName, String... fields) {
            this.store = store;
            this.collection = collection;
            this.op = op;
            this.idName = idName;
            this.fields = fields;
        }

        @Override
        public Reply handle(Request request) {
            JsonObject party = store.partyByToken(request.token());
            if (party == null) {
                return Reply.notLoggedIn();
            }
            String partyId = text(party, "partyid");
            synchronized (store) {
                if ("add".equals(op)) {
                    JsonObject row = new JsonObject();
                    for (String field : fields) {
                        row.addProperty(field, request.param(field, ""));
                    }
                    row.addProperty(idName, store.newId());
                    row.addProperty("partyId", partyId);
                    row.addProperty("inputDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                            .format(new java.util.Date()));
                    store.list(collection).add(row);
                    return Reply.ok(row);
                }
                if ("update".equals(op)) {
                    JsonObject row = store.find(collection, idName, request.param(idName, ""));
                    if (row == null || !visible(row, partyId)) {
                        return Reply.error("404", "记录不存在");
                    }
                    for (String field : fields) {
                        if (request.param(field) != null) {
                            row.addProperty(field, request.param(field));
                        }
                    }
                    return Reply.ok(row);
                }
                List<JsonObject> found = new ArrayList<JsonObject>();
                for (JsonElement element : store.list(collection)) {
                    JsonObject row = element.getAsJsonObject();
                    String keyword = request.param("keyWord", request.param("keyword", ""));
                    boolean matches = visible(row, partyId) && (keyword.length() == 0 || row.toString().contains(keyword));
                    for (String field : fields) {
                        String sent = request.param(field, "");
                        matches &= sent.length() == 0 && !"one".equals(op) || sent.equals(text(row, field));
                    }
                    if (matches) {
                        found.add(row);
                    }
                }
                if ("count".equals(op)) {
                    return Reply.ok(new com.google.gson.JsonPrimitive(found.size()));
                }
                if ("one".equals(op)) {
                    return found.isEmpty() ? Reply.error("404", "记录不存在") : Reply.ok(addressed(found.get(found.size() - 1), request));
                }
                int size = request.intParam("pageSize", 20);
                int skip = request.param("curPage") != null ? (Math.max(1, request.intParam("curPage", 1)) - 1) * size
                        : Math.max(0, request.intParam("skipCount", 0));
                JsonArray page = new JsonArray();
                for (int i = skip; i < found.size() && i < skip + size; i++) {
                    page.add(addressed(found.get(i), request));
                }
                return Reply.ok(page).with("count", found.size());
            }
        }

        private static boolean visible(JsonObject row, String partyId) {
            String owner = row.has("partyId") ? text(row, "partyId") : text(row, "partyid");
            return owner.length() == 0 || owner.equals(partyId);
        }
    }
}
