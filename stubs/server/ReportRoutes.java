package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Stand-in server (not the app's backend): what the app reports on its own and the permission
 * record it reads, worked out from the callers:
 * <ul>
 * <li>driverTradeApi/statisticscs (StatisticsApi): usage events, one or a batch ("data"), kept in
 * "statistics";</li>
 * <li>trackApi/track (com.bradeno.track EventManager): the tracking configuration (version,
 * disabled, events of "trackEvents": event_sign, event_key) and the uploaded records, kept in
 * "trackRecords";</li>
 * <li>driverTradeApi/lbscs/insertFormat (LocationReporter, GPSService): the party's location
 * fixes (locationinfo), kept in "locations"; msg "ok" as LocationReporter's UploadCallback reads;</li>
 * <li>driverTradeApi/partycs/selectBusinessPermission (CreditApi, the Wi-Fi portal): the party's
 * certification items (sfzrz, xszrz, jszrz from its authstatus, zstxrz as stored).</li>
 * </ul>
 */
class ReportRoutes implements Route {

    private static final String DRIVER = "/driverTradeApi/";

    private final Store store;
    private final String kind;

    ReportRoutes(Store store) {
        this(store, null);
    }

    private ReportRoutes(Store store, String kind) {
        this.store = store;
        this.kind = kind;
    }

    void register(StandInServer server) {
        add(server, "statistics", DRIVER + "statisticscs/insertStatistics");
        add(server, "statistics", DRIVER + "statisticscs/uploadStatistics");
        add(server, "trackConfig", "/trackApi/track/config");
        add(server, "trackUpload", "/trackApi/track/upload");
        add(server, "location", DRIVER + "lbscs/insertFormat");
        add(server, "permission", DRIVER + "partycs/selectBusinessPermission");
    }

    private void add(StandInServer server, String kind, String path) {
        server.route(path, new ReportRoutes(store, kind));
    }

    @Override
    public Reply handle(Request request) {
        if ("statistics".equals(kind)) {
            return keep(request, "statistics");
        } else if ("trackConfig".equals(kind)) {
            return trackConfig();
        } else if ("trackUpload".equals(kind)) {
            return keep(request, "trackRecords");
        } else if ("location".equals(kind)) {
            return location(request);
        }
        return permission(request);
    }

    /** Keeps the request's fields (the data of events or records) in a list. */
    private Reply keep(Request request, String list) {
        JsonObject entry = new JsonObject();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            entry.addProperty(param.getKey(), param.getValue());
        }
        entry.addProperty("receivedat", now());
        store.list(list).add(entry);
        return Reply.ok(null);
    }

    /** The configuration JobHandler.parseEventConfig reads at the top level. */
    private Reply trackConfig() {
        JsonArray events = new JsonArray();
        for (JsonElement event : store.list("trackEvents")) {
            events.add(event);
        }
        return Reply.ok(null).with("version", "1").with("disabled", "0").with("events", events);
    }

    /** Each fix of locationinfo (latitude, longitude, realtime, mode) for the party. */
    private Reply location(Request request) {
        String partyId = request.param("partyid", "");
        if (store.partyById(partyId) == null) {
            return Reply.error("400", "会员不存在");
        }
        JsonArray fixes;
        try {
            fixes = JsonParser.parseString(request.param("locationinfo", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.error("400", "位置格式有误");
        }
        for (JsonElement element : fixes) {
            JsonObject fix = element.getAsJsonObject().deepCopy();
            fix.addProperty("partyid", partyId);
            fix.addProperty("format", request.param("format", "BD09"));
            store.list("locations").add(fix);
        }
        return Reply.ok(null, "ok").with("count", String.valueOf(fixes.size()));
    }

    /** The certification items CreditApi and TradeUtil.isAuthComplete read. */
    private Reply permission(Request request) {
        JsonObject party = store.partyById(request.param("partyid", ""));
        if (party == null) {
            party = AccountRoutes.requireParty(store, request);
        }
        String certified = "1".equals(Store.string(party, "authstatus")) ? "已认证" : "未认证";
        JsonObject data = new JsonObject();
        data.addProperty("partyid", Store.string(party, "partyid"));
        data.addProperty("sfzrz", certified);
        data.addProperty("xszrz", certified);
        data.addProperty("jszrz", certified);
        data.addProperty("zstxrz", Store.string(party, "zstxrz"));
        data.addProperty("yphsyxk", "");
        return Reply.ok(data);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
