package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Iterator;

/**
 * Stand-in server (not the app's backend): the account library's party data endpoints, worked out
 * from how the app builds each request: the shipping addresses (pratylibrary PartyLinkManApi, the
 * party's linkmen flagged as receivers), the party's contacts (LinkmanApi, the other linkmen) and
 * the certification page's image upload
 * (UserCertificateActivity through UploadManager, multipart field file1), the certification
 * form's documents (PartyManager: kind, fields and file1/file2 in one multipart form) and the
 * business city (PartyCityApi).
 */
class PartyRoutes implements Route {

    private static final String[] ADDRESS_FIELDS = {"linkman", "mobilenumber", "telephonenumber", "province",
            "city", "region", "town", "detaillocation", "isreceiverman"};

    private static final String[] LINKMAN_FIELDS = {"linkman", "mobilenumber", "telephonenumber", "sparemobilenumber",
            "province", "city", "region", "town", "longitude", "latitude"};

    private final Store store;
    private final String kind;

    PartyRoutes(Store store, String kind) {
        this.store = store;
        this.kind = kind;
    }

    static void register(StandInServer server, Store store) {
        for (String base : new String[]{"/partyApi/partylinkmancs/", "/partylinkmancs/"}) {
            server.route(base + "selectPartyLinkManByPartyIdForReceiver", new PartyRoutes(store, "list"));
            server.route(base + "insertPartyLinkManForReceive", new PartyRoutes(store, "add"));
            server.route(base + "updatePartyLinkManByPartyLinkManId", new PartyRoutes(store, "update"));
            server.route(base + "deletePartyLinkManByForReceive", new PartyRoutes(store, "delete"));
            server.route(base + "selectPartyLinkManForReceiver", new PartyRoutes(store, "setDefault"));
            server.route(base + "selectPartyLinkManByPartyId", new PartyRoutes(store, "contacts"));
            server.route(base + "insertPartyLinkMan", new PartyRoutes(store, "addContact"));
            server.route(base + "deletePartyLinkManByPartyLinkManId", new PartyRoutes(store, "deleteContact"));
        }
        server.route("/partycs/selectCityIfNullByPartyId", new PartyRoutes(store, "city"));
        server.route("/partycs/updateCityByPartyId", new PartyRoutes(store, "updateCity"));
        server.route("/businesspermissionapplycs/personAuthInformationNew", new PartyRoutes(store, "authDocuments"));
        server.route("/businesspermissionapplycs/organizationAuthInformationNew", new PartyRoutes(store, "authDocuments"));
        for (String base : new String[]{"/partyOpenApi/partyimagecs/", "/partyApi/partyimagecs/", "/partyimagecs/"}) {
            server.route(base + "insertPartyImage", new PartyRoutes(store, "upload"));
        }
    }

    @Override
    public Reply handle(Request request) {
        java.util.List<String> files = new java.util.ArrayList<String>();
        if ("authDocuments".equals(kind)) {
            SquareRoutes.readMultipart(request, request.params, files);
        }
        JsonObject party = AccountRoutes.requireParty(store, request);
        String partyId = Store.string(party, "partyid");
        if ("list".equals(kind)) {
            return list(partyId);
        } else if ("add".equals(kind)) {
            return add(partyId, request);
        } else if ("update".equals(kind)) {
            return update(partyId, request);
        } else if ("contacts".equals(kind)) {
            return contacts(partyId);
        } else if ("addContact".equals(kind)) {
            return addContact(partyId, request);
        } else if ("deleteContact".equals(kind)) {
            return deleteContact(partyId, request);
        } else if ("delete".equals(kind)) {
            return delete(partyId, request);
        } else if ("setDefault".equals(kind)) {
            return setDefault(partyId, request);
        } else if ("city".equals(kind)) {
            return city(party);
        } else if ("updateCity".equals(kind)) {
            return updateCity(party, request);
        } else if ("authDocuments".equals(kind)) {
            return authDocuments(party, request.params, files);
        }
        return upload(party, request);
    }

    /** The party's receiver addresses, the default one ("selected" 1) first. */
    private Reply list(String partyId) {
        JsonArray data = new JsonArray();
        for (JsonObject item : receivers(partyId)) {
            if ("1".equals(Store.string(item, "selected"))) {
                data.add(item.deepCopy());
            }
        }
        for (JsonObject item : receivers(partyId)) {
            if (!"1".equals(Store.string(item, "selected"))) {
                data.add(item.deepCopy());
            }
        }
        return Reply.ok(data);
    }

    private Reply add(String partyId, Request request) {
        if (isEmpty(request.param("linkman")) || isEmpty(request.param("detaillocation"))) {
            return Reply.error("W70001", "请填写收货人和详细地址");
        }
        JsonObject item = new JsonObject();
        String id = store.newId();
        item.addProperty("id", id);
        item.addProperty("partylinkmanid", id);
        item.addProperty("partyid", partyId);
        copyFields(request, item);
        item.addProperty("isreceiverman", "1");
        item.addProperty("selected", "0");
        store.list("linkmen").add(item);
        select(partyId, item, request.param("selected"));
        return Reply.ok(null, "保存成功");
    }

    /**
     * One update path for both kinds of linkman: a receiver address (isreceiverman 1) or a contact.
     */
    private Reply update(String partyId, Request request) {
        JsonObject item = own(partyId, request.param("partylinkmanid"));
        if (item != null) {
            copyFields(request, item);
            select(partyId, item, request.param("selected"));
            return Reply.ok(null, "保存成功");
        }
        JsonObject contact = contact(partyId, request.param("partylinkmanid"));
        if (contact == null) {
            return Reply.error("W70002", "联系人不存在");
        }
        copy(request, contact, LINKMAN_FIELDS);
        selectContact(partyId, contact, request.param("selected"));
        return Reply.ok(null, "保存成功");
    }

    /** The party's contacts (linkmen that are not receiver addresses). */
    private Reply contacts(String partyId) {
        JsonArray data = new JsonArray();
        for (JsonObject item : contactList(partyId)) {
            data.add(item.deepCopy());
        }
        return Reply.ok(data);
    }

    private Reply addContact(String partyId, Request request) {
        if (isEmpty(request.param("linkman")) || isEmpty(request.param("mobilenumber"))) {
            return Reply.error("W70006", "请填写联系人姓名和手机号");
        }
        JsonObject item = new JsonObject();
        item.addProperty("partylinkmanid", store.newId());
        item.addProperty("partyid", partyId);
        copy(request, item, LINKMAN_FIELDS);
        item.addProperty("isreceiverman", "0");
        item.addProperty("selected", "0");
        store.list("linkmen").add(item);
        selectContact(partyId, item, request.param("selected"));
        return Reply.ok(null, "添加成功");
    }

    private Reply deleteContact(String partyId, Request request) {
        JsonObject item = contact(partyId, request.param("partylinkmanid"));
        if (item == null) {
            return Reply.error("W70002", "联系人不存在");
        }
        Iterator<JsonElement> it = store.list("linkmen").iterator();
        while (it.hasNext()) {
            if (it.next() == item) {
                it.remove();
            }
        }
        return Reply.ok(null, "删除成功");
    }

    /** One default contact per party. */
    private void selectContact(String partyId, JsonObject item, String selected) {
        if (!"1".equals(selected)) {
            return;
        }
        for (JsonObject other : contactList(partyId)) {
            other.addProperty("selected", other == item ? "1" : "0");
        }
    }

    private java.util.List<JsonObject> contactList(String partyId) {
        java.util.List<JsonObject> result = new java.util.ArrayList<JsonObject>();
        for (JsonElement element : store.list("linkmen")) {
            JsonObject item = element.getAsJsonObject();
            if (partyId.equals(Store.string(item, "partyid")) && !"1".equals(Store.string(item, "isreceiverman"))) {
                result.add(item);
            }
        }
        return result;
    }

    private JsonObject contact(String partyId, String id) {
        for (JsonObject item : contactList(partyId)) {
            if (id != null && id.equals(Store.string(item, "partylinkmanid"))) {
                return item;
            }
        }
        return null;
    }

    private static void copy(Request request, JsonObject item, String[] fields) {
        for (String field : fields) {
            String value = request.param(field);
            if (value != null) {
                item.addProperty(field, value);
            }
        }
    }

    private Reply delete(String partyId, Request request) {
        JsonObject item = own(partyId, request.param("id"));
        if (item == null) {
            return Reply.error("W70002", "地址不存在");
        }
        Iterator<JsonElement> it = store.list("linkmen").iterator();
        while (it.hasNext()) {
            if (it.next() == item) {
                it.remove();
            }
        }
        return Reply.ok(null, "删除成功");
    }

    /**
     * ShippingAddressActivity's default switch: action "edit", the address as JSON in "record"
     * (without its id, region sent as "district") and "tag", the new state ("1" default, "0" not).
     */
    private Reply setDefault(String partyId, Request request) {
        JsonObject record;
        try {
            record = JsonParser.parseString(request.param("record", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.error("W70003", "地址信息有误");
        }
        for (JsonObject item : receivers(partyId)) {
            String phone = isEmpty(Store.string(item, "mobilenumber")) ? Store.string(item, "telephonenumber")
                    : Store.string(item, "mobilenumber");
            if (same(item, "linkman", record, "linkman") && equal(phone, Store.string(record, "mobilenumber"))
                    && same(item, "province", record, "province") && same(item, "city", record, "city")
                    && same(item, "region", record, "district")
                    && same(item, "detaillocation", record, "detaillocation")) {
                select(partyId, item, request.param("tag"));
                return Reply.ok(null, "1".equals(request.param("tag")) ? "已设为默认地址" : "已取消默认地址");
            }
        }
        return Reply.error("W70002", "地址不存在");
    }

    /** The party's business city; a party without one gets the app's "经营城市不存在". */
    private Reply city(JsonObject party) {
        if (isEmpty(Store.string(party, "province")) || isEmpty(Store.string(party, "city"))) {
            return Reply.error("W53002", "经营城市不存在");
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"partyid", "province", "city", "region", "officeaddress"}) {
            data.addProperty(field, Store.string(party, field));
        }
        return Reply.ok(data);
    }

    private Reply updateCity(JsonObject party, Request request) {
        if (isEmpty(request.param("province")) || isEmpty(request.param("city"))) {
            return Reply.error("W53003", "请选择经营城市");
        }
        copy(request, party, new String[]{"province", "city", "region", "officeaddress"});
        return Reply.ok(null, "保存成功");
    }

    /**
     * One certificate (kind GRSFZ, JSZ, XSZ, ZSTX ...) with its fields and images file1 (file2 the
     * back side): stored under the party, waiting for review.
     */
    private Reply authDocuments(JsonObject party, java.util.Map<String, String> form, java.util.List<String> files) {
        String kind = form.get("kind");
        if (isEmpty(kind)) {
            return Reply.error("W70004", "缺少证件类型");
        }
        if (files.isEmpty()) {
            return Reply.error("W70005", "请上传图片");
        }
        JsonObject image = new JsonObject();
        image.addProperty("id", store.newId());
        image.addProperty("partyid", Store.string(party, "partyid"));
        for (java.util.Map.Entry<String, String> field : form.entrySet()) {
            if (!"app_stoken".equals(field.getKey())) {
                image.addProperty(field.getKey(), field.getValue());
            }
        }
        image.addProperty("images", files.size());
        image.addProperty("status", "待审核");
        store.list("partyImages").add(image);
        return Reply.ok(null, "提交成功，请等待审核");
    }

    /** One default address per party: setting one clears the others. */
    private void select(String partyId, JsonObject item, String selected) {
        if (!"1".equals(selected)) {
            item.addProperty("selected", "0");
            return;
        }
        for (JsonObject other : receivers(partyId)) {
            other.addProperty("selected", other == item ? "1" : "0");
        }
    }

    /**
     * Stores the uploaded certificate image under the party (kind e.g. GRSFZ, JSZ, XSZ) and marks
     * that item as waiting for review.
     */
    private Reply upload(JsonObject party, Request request) {
        String kind = request.param("kind", request.param("keyname"));
        if (isEmpty(kind)) {
            return Reply.error("W70004", "缺少图片类型");
        }
        if (request.body == null || request.body.length == 0) {
            return Reply.error("W70005", "请上传图片");
        }
        JsonObject image = new JsonObject();
        image.addProperty("id", store.newId());
        image.addProperty("partyid", Store.string(party, "partyid"));
        image.addProperty("kind", kind);
        image.addProperty("size", request.body.length);
        image.addProperty("status", "待审核");
        store.list("partyImages").add(image);
        return Reply.ok(image.deepCopy(), "上传成功");
    }

    private java.util.List<JsonObject> receivers(String partyId) {
        java.util.List<JsonObject> result = new java.util.ArrayList<JsonObject>();
        for (JsonElement element : store.list("linkmen")) {
            JsonObject item = element.getAsJsonObject();
            if (partyId.equals(Store.string(item, "partyid")) && "1".equals(Store.string(item, "isreceiverman"))) {
                result.add(item);
            }
        }
        return result;
    }

    private JsonObject own(String partyId, String id) {
        for (JsonObject item : receivers(partyId)) {
            if (id != null && id.equals(Store.string(item, "id"))) {
                return item;
            }
        }
        return null;
    }

    private static void copyFields(Request request, JsonObject item) {
        copy(request, item, ADDRESS_FIELDS);
    }

    private static boolean same(JsonObject a, String fieldA, JsonObject b, String fieldB) {
        return equal(Store.string(a, fieldA), Store.string(b, fieldB));
    }

    private static boolean equal(String a, String b) {
        return (isEmpty(a) ? "" : a).equals(isEmpty(b) ? "" : b);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
