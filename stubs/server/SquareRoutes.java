/*
 * Serves the freight circle's /contactApi/ endpoints from the shared Store: register makes one
 * instance per path, and each holds a kind string that handle dispatches on plus the server it
 * uses for image addresses and the radio URL. Lists filter the store's posts, discusses, praises
 * and squareMessages, sort them (posts newest first, or by praise or comment count for channels 3
 * and 5) and page them by skipCount and pageSize. Writes change those lists inside synchronized
 * (store) blocks, and comments and new praises also add an inner message for the other member.
 * Posts and messages are marked deleted through isdelete, while comments and praises are removed
 * outright.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server (not the app's backend): the freight circle's endpoints (contactApi), worked out
 * from how the square module builds each request (SquareApiImpl, SquarePublishFragment,
 * PublishUtils, PartyInfoLoader, RadioActivity) and reads the answer. Posts, topics, comments
 * ("discusses"), praise, inner messages, reports and shares live in the store; lists filter and
 * page, writes change the store.
 */
class SquareRoutes implements Route {

    private static final String API = "/contactApi/";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final Store store;
    private final String kind;
    private StandInServer server;

    SquareRoutes(Store store) {
        this(store, null);
    }

    private SquareRoutes(Store store, String kind) {
        this.store = store;
        this.kind = kind;
    }

    void register(StandInServer server) {
        add(server, "list", "dynamicscs/selectDynamicsList");
        add(server, "nearby", "dynamicscs/selectNearbyDynamicsList");
        add(server, "adverts", "advertcs/selectAdvertList");
        add(server, "detail", "dynamicscs/selectDynamicsDetail");
        add(server, "exists", "dynamicscs/checkDynamicsExist");
        add(server, "publish", "dynamicscs/saveDynamics");
        add(server, "deletePost", "dynamicscs/deleteDynamics");
        add(server, "report", "informcs/saveInform");
        add(server, "topics", "topiccs/selectTopicList");
        add(server, "channel", "channelscs/selectChannelsByCity");
        add(server, "notice", "noticecs/selectNotice");
        add(server, "comments", "discusscs/selectDiscussList");
        add(server, "comment", "discusscs/saveDiscuss");
        add(server, "deleteComment", "discusscs/deleteDiscuss");
        add(server, "praise", "praisecs/savePraise");
        add(server, "sensitive", "sensitivewordcs/checkSensitiveWords");
        add(server, "messages", "messagecs/selectMessageList");
        add(server, "readMessages", "messagecs/updateMessageRead");
        add(server, "messageAction", "messagecs/updateMessageStatus");
        add(server, "partyInfo", "partycs/selectPartyInfo");
        add(server, "advertDetail", "contactrichmediacs/selectContactRichMedia");
        add(server, "share", "sharecs/insert");
        add(server, "advertClick", "advertclickcs/insert");
        add(server, "radioInfo", "radiocs/selectRadioInfo");
        add(server, "radioList", "radiocs/selectProgramList");
        add(server, "radioAction", "radiocs/savePlayAction");
        add(server, "point", "pointcs/savePoint");
    }

    private void add(StandInServer server, String kind, String path) {
        SquareRoutes route = new SquareRoutes(store, kind);
        route.server = server;
        server.route(API + path, route);
    }

    @Override
    public Reply handle(Request request) {
        if ("list".equals(kind)) {
            return list(request, false);
        } else if ("nearby".equals(kind)) {
            return list(request, true);
        } else if ("adverts".equals(kind)) {
            return adverts(request);
        } else if ("detail".equals(kind)) {
            return detail(request);
        } else if ("exists".equals(kind)) {
            return exists(request);
        } else if ("publish".equals(kind)) {
            return publish(request);
        } else if ("deletePost".equals(kind)) {
            return deletePost(request);
        } else if ("report".equals(kind)) {
            return report(request);
        } else if ("topics".equals(kind)) {
            return Reply.ok(store.list("topics").deepCopy());
        } else if ("channel".equals(kind)) {
            return channel(request);
        } else if ("notice".equals(kind)) {
            return notice(request);
        } else if ("comments".equals(kind)) {
            return comments(request);
        } else if ("comment".equals(kind)) {
            return comment(request);
        } else if ("deleteComment".equals(kind)) {
            return deleteComment(request);
        } else if ("praise".equals(kind)) {
            return praise(request);
        } else if ("sensitive".equals(kind)) {
            return sensitive(request.param("string"));
        } else if ("messages".equals(kind)) {
            return messages(request);
        } else if ("readMessages".equals(kind)) {
            return readMessages(request);
        } else if ("messageAction".equals(kind)) {
            return messageAction(request);
        } else if ("partyInfo".equals(kind)) {
            return partyInfo(request);
        } else if ("advertDetail".equals(kind)) {
            return advertDetail(request);
        } else if ("share".equals(kind) || "advertClick".equals(kind) || "point".equals(kind)
                || "radioAction".equals(kind)) {
            return record(request);
        } else if ("radioInfo".equals(kind)) {
            return radioInfo(request);
        }
        return radioList();
    }

    // ---- posts ----

    /** The square's two ranked channels: most praised (its praise tab) and most commented. */
    private static final String HOT = "3";
    private static final String DISCUSSED = "5";
    /** List modes of the member's page: the posts the member praised, and replied to. */
    private static final String PRAISED = "9";
    private static final String REPLIED = "6";

    /**
     * The stream (querymode, topicid, partyid, inputendtime) or the posts of one channel
     * (channelsid, topicid): a city, or a ranked channel; newest first (ranked channels by their
     * count), paged by skipCount and pageSize. Only posts written up to inputendtime are listed,
     * so later pages stay stable while new posts arrive.
     */
    private Reply list(Request request, boolean nearby) {
        JsonObject viewer = store.partyByToken(request.token());
        String topicId = request.param("topicid");
        String partyId = request.param("partyid");
        String mode = request.param("querymode", "");
        Set<String> mine = null;
        if (!nearby && (PRAISED.equals(mode) || REPLIED.equals(mode))) {
            mine = touchedBy(PRAISED.equals(mode), request.param("operatorid"), viewer);
            partyId = null;
        }
        String until = request.param("inputendtime");
        String channel = request.param("channelsid");
        List<JsonObject> posts = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("posts")) {
            JsonObject post = element.getAsJsonObject();
            if ("1".equals(Store.string(post, "isdelete"))) {
                continue;
            }
            if (!isEmpty(topicId) && !"0".equals(topicId) && !topicId.equals(Store.string(post, "topicid"))) {
                continue;
            }
            if (!isEmpty(partyId) && !partyId.equals(Store.string(post, "partyid"))) {
                continue;
            }
            if (mine != null && !mine.contains(Store.string(post, "dynamicsid"))) {
                continue;
            }
            if (!isEmpty(until) && Store.string(post, "inputdate").compareTo(until) > 0) {
                continue;
            }
            if (nearby && !HOT.equals(channel) && !DISCUSSED.equals(channel) && !inChannel(post, channel)) {
                continue;
            }
            posts.add(post);
        }
        Collections.sort(posts, NEWEST_FIRST);
        if (nearby && HOT.equals(channel)) {
            Collections.sort(posts, byCount("praisecount"));
        } else if (nearby && DISCUSSED.equals(channel)) {
            Collections.sort(posts, byCount("discusscount"));
        }
        JsonArray data = new JsonArray();
        for (JsonObject post : page(posts, request)) {
            data.add(postJson(post, viewer));
        }
        return Reply.ok(data).with("count", posts.size());
    }

    /**
     * The posts a member praised (sourcetype 3) or commented on: the member of the operator id,
     * else the viewer.
     */
    private Set<String> touchedBy(boolean praised, String operatorId, JsonObject viewer) {
        JsonObject member = isEmpty(operatorId) ? viewer : store.find("parties", "operatorid", operatorId);
        String partyId = member == null ? "" : Store.string(member, "partyid");
        Set<String> ids = new HashSet<String>();
        for (JsonElement element : store.list(praised ? "praises" : "discusses")) {
            JsonObject item = element.getAsJsonObject();
            if (partyId.equals(Store.string(item, "partyid")) && (!praised || "3".equals(Store.string(item, "sourcetype")))) {
                ids.add(Store.string(item, "sourceid"));
            }
        }
        return ids;
    }

    /** Adverts of the stream; the store holds them under "adverts". */
    private Reply adverts(Request request) {
        List<JsonObject> adverts = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("adverts")) {
            JsonObject advert = element.getAsJsonObject().deepCopy();
            advert.addProperty("sourcetype", "2");
            adverts.add(advert);
        }
        JsonArray data = new JsonArray();
        for (JsonObject advert : page(adverts, request)) {
            data.add(advert);
        }
        return Reply.ok(data).with("count", adverts.size());
    }

    /** One post with its read count, which each opening raises. */
    private Reply detail(Request request) {
        JsonObject post = store.find("posts", "dynamicsid", request.param("dynamicsid"));
        if (post == null) {
            return Reply.error("W60001", "动态不存在");
        }
        synchronized (store) {
            post.addProperty("readcount", parseInt(Store.string(post, "readcount")) + 1);
        }
        JsonObject data = postJson(post, store.partyByToken(request.token()));
        data.addProperty("readcount", Store.string(post, "readcount"));
        data.addProperty("isdelete", "1".equals(Store.string(post, "isdelete")) ? "1" : "0");
        return Reply.ok(data);
    }

    /** "1" while the post is there, "0" once it was deleted or never existed. */
    private Reply exists(Request request) {
        JsonObject post = store.find("posts", "dynamicsid", request.param("dynamicsid"));
        boolean there = post != null && !"1".equals(Store.string(post, "isdelete"));
        return Reply.ok(new JsonPrimitive(there ? "1" : "0"));
    }

    /**
     * A new post (multipart form: topicid, content, longitude, latitude and up to six photos, kept
     * and served as a complaint's photos are, TradeRoutes.keepImage). The author's city stands as
     * the post's place; text with a sensitive word is refused.
     */
    private Reply publish(Request request) {
        Map<String, String> form = new LinkedHashMap<String, String>(request.params);
        List<String> files = new ArrayList<String>();
        List<byte[]> contents = new ArrayList<byte[]>();
        readMultipart(request, form, files, null, contents);
        JsonObject party = store.partyByToken(firstNonEmpty(form.get("app_stoken"), request.token()));
        if (party == null) {
            return Reply.notLoggedIn();
        }
        String content = form.get("content");
        if (isEmpty(content) && files.isEmpty()) {
            return Reply.error("W60002", "请输入动态内容");
        }
        Reply refused = refuseSensitive(content);
        if (refused != null) {
            return refused;
        }
        String topicId = form.get("topicid");
        if (!isEmpty(topicId) && store.find("topics", "topicid", topicId) == null) {
            return Reply.error("W60003", "话题不存在");
        }
        JsonObject post = new JsonObject();
        String id = store.newId();
        post.addProperty("dynamicsid", id);
        post.addProperty("partyid", Store.string(party, "partyid"));
        post.addProperty("topicid", topicId == null ? "" : topicId);
        post.addProperty("content", content == null ? "" : content);
        post.addProperty("address", join(Store.string(party, "province"), Store.string(party, "city")));
        post.addProperty("longitude", form.get("longitude"));
        post.addProperty("latitude", form.get("latitude"));
        post.addProperty("praisecount", 0);
        post.addProperty("readcount", 0);
        post.addProperty("inputdate", now());
        JsonArray images = new JsonArray();
        synchronized (store) {
            for (int i = 0; i < files.size(); i++) {
                images.add(TradeRoutes.keepImage(store, request, party, files.get(i), contents.get(i))
                        + extension(files.get(i)));
            }
            post.add("images", images);
            store.list("posts").add(post);
        }
        return Reply.ok(new JsonPrimitive(id), "发布成功");
    }

    private Reply deletePost(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject post = store.find("posts", "dynamicsid", request.param("dynamicsid"));
        if (post == null || "1".equals(Store.string(post, "isdelete"))) {
            return Reply.error("W60001", "动态不存在");
        }
        if (!Store.string(party, "partyid").equals(Store.string(post, "partyid"))) {
            return Reply.error("W60004", "只能删除自己的动态");
        }
        synchronized (store) {
            post.addProperty("isdelete", "1");
        }
        return Reply.ok(null, "删除成功");
    }

    private Reply report(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject post = store.find("posts", "dynamicsid", request.param("dynamicsid"));
        if (post == null) {
            return Reply.error("W60001", "动态不存在");
        }
        if (isEmpty(request.param("informreason"))) {
            return Reply.error("W60005", "请选择举报原因");
        }
        JsonObject inform = new JsonObject();
        inform.addProperty("informid", store.newId());
        inform.addProperty("dynamicsid", Store.string(post, "dynamicsid"));
        inform.addProperty("partyid", Store.string(party, "partyid"));
        inform.addProperty("informreason", request.param("informreason"));
        inform.addProperty("inputdate", now());
        synchronized (store) {
            store.list("informs").add(inform);
        }
        return Reply.ok(null, "举报成功");
    }

    // ---- channels and notices ----

    /** The channel of a city is the city itself, when a member of the circle lives there. */
    private Reply channel(Request request) {
        String city = request.param("city");
        if (!isEmpty(city)) {
            for (JsonElement element : store.list("parties")) {
                String partyCity = Store.string(element.getAsJsonObject(), "city");
                if (!isEmpty(partyCity) && (partyCity.contains(city) || city.contains(partyCity))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("channelsid", partyCity);
                    return Reply.ok(data);
                }
            }
        }
        return Reply.error("W61001", "当前城市暂未开通货运圈");
    }

    /** Notices of a topic in a channel; the store holds them under "notices". */
    private Reply notice(Request request) {
        String topicId = request.param("topicid");
        String channel = request.param("channelsid");
        JsonArray data = new JsonArray();
        for (JsonElement element : store.list("notices")) {
            JsonObject notice = element.getAsJsonObject();
            String noticeTopic = Store.string(notice, "topicid");
            String noticeChannel = Store.string(notice, "channelsid");
            if ((isEmpty(noticeTopic) || "0".equals(topicId) || noticeTopic.equals(topicId))
                    && (isEmpty(noticeChannel) || noticeChannel.equals(channel))) {
                data.add(notice.deepCopy());
            }
        }
        return Reply.ok(data);
    }

    // ---- comments and praise ----

    /** A post's comments, oldest first, paged; count is the post's number of comments. */
    private Reply comments(Request request) {
        JsonObject viewer = store.partyByToken(request.token());
        String sourceId = request.param("sourceid");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("discusses")) {
            JsonObject discuss = element.getAsJsonObject();
            if (sourceId != null && sourceId.equals(Store.string(discuss, "sourceid"))) {
                found.add(discuss);
            }
        }
        Collections.sort(found, Collections.reverseOrder(NEWEST_FIRST));
        JsonArray data = new JsonArray();
        for (JsonObject discuss : page(found, request)) {
            data.add(commentJson(discuss, viewer));
        }
        return Reply.ok(data).with("count", String.valueOf(found.size()));
    }

    /**
     * A comment on a post (discusstype 1) or a reply to a comment (2, bediscussid). The post's
     * writer, or the replied comment's writer, gets an inner message.
     */
    private Reply comment(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject post = store.find("posts", "dynamicsid", request.param("sourceid"));
        if (post == null || "1".equals(Store.string(post, "isdelete"))) {
            return Reply.error("W60001", "原文已被删除");
        }
        String content = request.param("content");
        if (isEmpty(content)) {
            return Reply.error("W62001", "请输入评论内容");
        }
        Reply refused = refuseSensitive(content);
        if (refused != null) {
            return refused;
        }
        JsonObject replied = null;
        if ("2".equals(request.param("discusstype"))) {
            replied = store.find("discusses", "discussid", request.param("bediscussid"));
            if (replied == null) {
                return Reply.error("W62002", "评论已被删除");
            }
        }
        JsonObject discuss = new JsonObject();
        discuss.addProperty("discussid", store.newId());
        discuss.addProperty("sourceid", Store.string(post, "dynamicsid"));
        discuss.addProperty("partyid", Store.string(party, "partyid"));
        if (replied != null) {
            discuss.addProperty("bediscussid", Store.string(replied, "discussid"));
        }
        discuss.addProperty("content", content);
        discuss.addProperty("praisecount", 0);
        discuss.addProperty("inputdate", now());
        synchronized (store) {
            store.list("discusses").add(discuss);
        }
        String receiver = replied != null ? Store.string(replied, "partyid") : Store.string(post, "partyid");
        addMessage(replied != null ? "3" : "2", party, receiver, post, Store.string(discuss, "discussid"), content);
        return Reply.ok(null, "评论成功");
    }

    private Reply deleteComment(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        JsonObject discuss = store.find("discusses", "discussid", request.param("discussid"));
        if (discuss == null) {
            return Reply.error("W62002", "评论已被删除");
        }
        if (!Store.string(party, "partyid").equals(Store.string(discuss, "partyid"))) {
            return Reply.error("W62003", "只能删除自己的评论");
        }
        synchronized (store) {
            store.list("discusses").remove(discuss);
        }
        return Reply.ok(null, "删除成功");
    }

    /**
     * Praise of a post (sourcetype 3) or a comment (4). Each call turns the member's praise of the
     * source on or off and changes its count; a new praise tells the source's writer.
     */
    private Reply praise(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        String type = request.param("sourcetype");
        String sourceId = request.param("sourceid");
        JsonObject source = "4".equals(type) ? store.find("discusses", "discussid", sourceId)
                : store.find("posts", "dynamicsid", sourceId);
        if (source == null) {
            return Reply.error("W63001", "内容已被删除");
        }
        String partyId = Store.string(party, "partyid");
        boolean praised;
        synchronized (store) {
            JsonObject existing = praiseOf(type, sourceId, partyId);
            int count = parseInt(Store.string(source, "praisecount"));
            if (existing != null) {
                store.list("praises").remove(existing);
                source.addProperty("praisecount", Math.max(0, count - 1));
                praised = false;
            } else {
                JsonObject praise = new JsonObject();
                praise.addProperty("sourcetype", type);
                praise.addProperty("sourceid", sourceId);
                praise.addProperty("partyid", partyId);
                store.list("praises").add(praise);
                source.addProperty("praisecount", count + 1);
                praised = true;
            }
        }
        if (praised) {
            JsonObject post = "4".equals(type) ? store.find("posts", "dynamicsid", Store.string(source, "sourceid")) : source;
            addMessage("4".equals(type) ? "12" : "1", party, Store.string(source, "partyid"), post,
                    "4".equals(type) ? sourceId : null, null);
        }
        return Reply.ok(null, praised ? "点赞成功" : "已取消点赞");
    }

    /**
     * The check itself succeeds: count is the number of sensitive words in the text; msg and data
     * list them, e.g. "[赌博]".
     */
    private Reply sensitive(String text) {
        List<String> words = sensitiveWords(text);
        if (words.isEmpty()) {
            return Reply.ok(null).with("count", "0");
        }
        String listed = "[" + join(words, ",") + "]";
        return Reply.ok(new JsonPrimitive(listed), listed).with("count", String.valueOf(words.size()));
    }

    private Reply refuseSensitive(String text) {
        List<String> words = sensitiveWords(text);
        return words.isEmpty() ? null : Reply.error("4001", "[" + join(words, ",") + "]");
    }

    private List<String> sensitiveWords(String text) {
        List<String> found = new ArrayList<String>();
        if (text == null) {
            return found;
        }
        for (JsonElement word : store.list("sensitiveWords")) {
            if (text.contains(word.getAsString())) {
                found.add(word.getAsString());
            }
        }
        return found;
    }

    // ---- inner messages ----

    /** The member's inner messages (praise, comments and replies on their posts), newest first. */
    private Reply messages(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonElement element : store.list("squareMessages")) {
            JsonObject message = element.getAsJsonObject();
            if (Store.string(party, "partyid").equals(Store.string(message, "bepartyid"))
                    && !"1".equals(Store.string(message, "isdelete"))) {
                mine.add(message);
            }
        }
        Collections.reverse(mine);
        JsonArray data = new JsonArray();
        for (JsonObject message : page(mine, request)) {
            JsonObject copy = message.deepCopy();
            JsonObject post = store.find("posts", "dynamicsid", Store.string(message, "sourceid"));
            copy.addProperty("sourceisdelete", post == null || "1".equals(Store.string(post, "isdelete")) ? "1" : "0");
            data.add(copy);
        }
        return Reply.ok(data).with("count", mine.size());
    }

    /** Marks the listed messages (messageids, comma separated) as read. */
    private Reply readMessages(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        String ids = request.param("messageids");
        if (isEmpty(ids)) {
            return Reply.error("W64001", "请选择消息");
        }
        synchronized (store) {
            for (String id : ids.split(",")) {
                JsonObject message = store.find("squareMessages", "messageid", id.trim());
                if (message != null && Store.string(party, "partyid").equals(Store.string(message, "bepartyid"))) {
                    message.addProperty("msgstatus", "0");
                }
            }
        }
        return Reply.ok(null, "更新成功");
    }

    /** action 1 deletes one message (messageid), action 3 clears all of the member's messages. */
    private Reply messageAction(Request request) {
        JsonObject party = AccountRoutes.requireParty(store, request);
        String action = request.param("action");
        String partyId = Store.string(party, "partyid");
        String messageId = request.param("messageid");
        int changed = 0;
        synchronized (store) {
            for (JsonElement element : store.list("squareMessages")) {
                JsonObject message = element.getAsJsonObject();
                if (!partyId.equals(Store.string(message, "bepartyid"))) {
                    continue;
                }
                if ("3".equals(action) || ("1".equals(action) && message.get("messageid").getAsString().equals(messageId))) {
                    message.addProperty("isdelete", "1");
                    changed++;
                }
            }
        }
        if (changed == 0) {
            return Reply.error("W64002", "消息不存在");
        }
        return Reply.ok(null, "3".equals(action) ? "清空成功" : "删除成功");
    }

    private void addMessage(String type, JsonObject actor, String receiverId, JsonObject post, String relationId,
                            String content) {
        JsonObject receiver = store.partyById(receiverId);
        if (receiver == null || receiverId.equals(Store.string(actor, "partyid")) || post == null) {
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("messageid", store.newId());
        message.addProperty("msgtype", type);
        message.addProperty("msgstatus", "1");
        message.addProperty("msgcontent", content == null ? "" : content);
        message.addProperty("partyid", Store.string(actor, "partyid"));
        message.addProperty("operatorid", Store.string(actor, "operatorid"));
        message.addProperty("realname", Store.string(actor, "realname"));
        message.addProperty("partyname", Store.string(actor, "partyname"));
        message.addProperty("bepartyid", receiverId);
        message.addProperty("beoperatorid", Store.string(receiver, "operatorid"));
        message.addProperty("berealname", Store.string(receiver, "realname"));
        message.addProperty("bepartyname", Store.string(receiver, "partyname"));
        message.addProperty("sourceid", Store.string(post, "dynamicsid"));
        message.addProperty("sourcetype", "1");
        message.addProperty("sourcecontent", Store.string(post, "content"));
        if (relationId != null) {
            message.addProperty("relationid", relationId);
        }
        message.addProperty("isdelete", "0");
        message.addProperty("createdate", now());
        synchronized (store) {
            store.list("squareMessages").add(message);
        }
    }

    // ---- members, adverts, shares ----

    /** A member of the circle (partyid or operatorid) with the role the profile screens go by. */
    private Reply partyInfo(Request request) {
        JsonObject party = store.partyById(request.param("partyid"));
        if (party == null) {
            party = store.find("parties", "operatorid", request.param("operatorid"));
        }
        if (party == null) {
            return Reply.error("W65001", "用户不存在");
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"partyid", "operatorid", "realname", "partyname", "url", "city"}) {
            data.addProperty(field, Store.string(party, field));
        }
        data.addProperty("role", "2".equals(Store.string(party, "tradetype")) ? "货主" : "司机");
        return Reply.ok(data);
    }

    private Reply advertDetail(Request request) {
        JsonObject advert = store.find("adverts", "contactrichmediaid", request.param("contactrichmediaid"));
        if (advert == null) {
            return Reply.error("W66001", "广告不存在");
        }
        return Reply.ok(advert.deepCopy());
    }

    /** Shares, advert clicks, radio play actions and points: kept as records of the member. */
    private Reply record(Request request) {
        JsonObject party = store.partyByToken(request.token());
        JsonObject record = new JsonObject();
        record.addProperty("kind", kind);
        record.addProperty("partyid", party == null ? null : Store.string(party, "partyid"));
        for (Map.Entry<String, String> entry : request.params.entrySet()) {
            if (!"app_stoken".equals(entry.getKey())) {
                record.addProperty(entry.getKey(), entry.getValue());
            }
        }
        record.addProperty("recorddate", now());
        synchronized (store) {
            store.list("squareRecords").add(record);
        }
        return Reply.ok(null, "记录成功");
    }

    // ---- online radio ----

    /** The radio's stream address (on this server) and hotline. */
    private Reply radioInfo(Request request) {
        JsonObject radio = store.object("radio");
        JsonObject data = new JsonObject();
        data.addProperty("webradioid", request.param("webradioid", "1"));
        data.addProperty("radioname", Store.string(radio, "radioname"));
        data.addProperty("hotline", Store.string(radio, "hotline"));
        data.addProperty("webradiourl", server.getBaseUrl() + "contactApi/radiocs/live.mp3");
        return Reply.ok(data);
    }

    /** Today's programmes with their state at this time: 已播, 直播中 or 未播. */
    private Reply radioList() {
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        JsonArray data = new JsonArray();
        for (JsonElement element : store.object("radio").has("programs")
                ? store.object("radio").getAsJsonArray("programs") : new JsonArray()) {
            JsonObject program = element.getAsJsonObject().deepCopy();
            String start = Store.string(program, "starttime");
            String end = Store.string(program, "endtime");
            String status = time.compareTo(end) >= 0 ? "已播" : time.compareTo(start) >= 0 ? "直播中" : "未播";
            program.addProperty("status", status);
            program.addProperty("timelength", minutes(end) - minutes(start) + "分钟");
            data.add(program);
        }
        return Reply.ok(data);
    }

    // ---- shapes of the answers ----

    /** A post as the app's SquareMessageEntity reads it, for the given viewer (may be null). */
    private JsonObject postJson(JsonObject post, JsonObject viewer) {
        JsonObject author = store.partyById(Store.string(post, "partyid"));
        JsonObject topic = store.find("topics", "topicid", Store.string(post, "topicid"));
        String id = Store.string(post, "dynamicsid");
        JsonObject data = new JsonObject();
        data.addProperty("dynamicsid", id);
        data.addProperty("sourcetype", "1");
        data.addProperty("partyid", Store.string(post, "partyid"));
        data.addProperty("operatorid", Store.string(author, "operatorid"));
        data.addProperty("realname", Store.string(author, "realname"));
        data.addProperty("partyname", Store.string(author, "partyname"));
        data.addProperty("avatar", Store.string(author, "url"));
        data.addProperty("content", Store.string(post, "content"));
        data.addProperty("ishtml", "0");
        data.addProperty("istop", "0");
        data.addProperty("topicid", Store.string(post, "topicid"));
        data.addProperty("topicname", Store.string(topic, "topicname"));
        data.addProperty("address", Store.string(post, "address"));
        data.addProperty("inputdate", Store.string(post, "inputdate"));
        data.addProperty("praisecount", String.valueOf(parseInt(Store.string(post, "praisecount"))));
        data.addProperty("discusscount", String.valueOf(countComments(id)));
        boolean praised = viewer != null && praiseOf("3", id, Store.string(viewer, "partyid")) != null;
        data.addProperty("canparise", praised ? "false" : "true");
        JsonArray images = new JsonArray();
        for (JsonElement image : post.has("images") ? post.getAsJsonArray("images") : new JsonArray()) {
            images.add(server.address(image.getAsString()));
        }
        data.add("images", images);
        return data;
    }

    /** A comment as the app's SquareCommentEntity reads it. */
    private JsonObject commentJson(JsonObject discuss, JsonObject viewer) {
        JsonObject author = store.partyById(Store.string(discuss, "partyid"));
        JsonObject data = new JsonObject();
        data.addProperty("discussid", Store.string(discuss, "discussid"));
        data.addProperty("partyid", Store.string(discuss, "partyid"));
        data.addProperty("operatorid", Store.string(author, "operatorid"));
        data.addProperty("realname", Store.string(author, "realname"));
        data.addProperty("partyname", Store.string(author, "partyname"));
        data.addProperty("avatar", Store.string(author, "url"));
        data.addProperty("content", Store.string(discuss, "content"));
        data.addProperty("inputdate", Store.string(discuss, "inputdate"));
        data.addProperty("praisecount", String.valueOf(parseInt(Store.string(discuss, "praisecount"))));
        String repliedId = Store.string(discuss, "bediscussid");
        if (!isEmpty(repliedId)) {
            data.addProperty("bediscussid", repliedId);
            JsonObject replied = store.find("discusses", "discussid", repliedId);
            JsonObject repliedAuthor = replied == null ? null : store.partyById(Store.string(replied, "partyid"));
            data.addProperty("berealname", Store.string(repliedAuthor, "realname"));
            data.addProperty("bepartyname", Store.string(repliedAuthor, "partyname"));
        }
        boolean praised = viewer != null
                && praiseOf("4", Store.string(discuss, "discussid"), Store.string(viewer, "partyid")) != null;
        data.addProperty("canpraise", !praised);
        return data;
    }

    private int countComments(String postId) {
        int count = 0;
        for (JsonElement element : store.list("discusses")) {
            if (postId.equals(Store.string(element.getAsJsonObject(), "sourceid"))) {
                count++;
            }
        }
        return count;
    }

    private JsonObject praiseOf(String type, String sourceId, String partyId) {
        for (JsonElement element : store.list("praises")) {
            JsonObject praise = element.getAsJsonObject();
            if (String.valueOf(type).equals(Store.string(praise, "sourcetype"))
                    && String.valueOf(sourceId).equals(Store.string(praise, "sourceid"))
                    && String.valueOf(partyId).equals(Store.string(praise, "partyid"))) {
                return praise;
            }
        }
        return null;
    }

    /** A post is in a city channel when its place or its writer's city names the city. */
    private boolean inChannel(JsonObject post, String channel) {
        if (isEmpty(channel)) {
            return false;
        }
        String address = Store.string(post, "address");
        JsonObject author = store.partyById(Store.string(post, "partyid"));
        String city = Store.string(author, "city");
        return (address != null && address.contains(channel)) || channel.equals(city);
    }

    /** Highest count first; the comment count is counted from the store. */
    private Comparator<JsonObject> byCount(final String field) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return count(b, field) - count(a, field);
            }
        };
    }

    private int count(JsonObject post, String field) {
        return "discusscount".equals(field) ? countComments(Store.string(post, "dynamicsid"))
                : parseInt(Store.string(post, field));
    }

    private static final Comparator<JsonObject> NEWEST_FIRST = new Comparator<JsonObject>() {
        @Override
        public int compare(JsonObject a, JsonObject b) {
            return String.valueOf(Store.string(b, "inputdate")).compareTo(String.valueOf(Store.string(a, "inputdate")));
        }
    };

    /** skipCount items skipped, then at most pageSize (all when pageSize is missing or 0). */
    private static List<JsonObject> page(List<JsonObject> items, Request request) {
        int skip = Math.max(0, request.intParam("skipCount", 0));
        int size = request.intParam("pageSize", 0);
        int end = size <= 0 ? items.size() : Math.min(items.size(), skip + size);
        return skip >= end ? new ArrayList<JsonObject>() : items.subList(skip, end);
    }

    // ---- multipart form (the publish upload) ----

    /** Form fields go into form; each file part's file name goes into files. */
    static void readMultipart(Request request, Map<String, String> form, List<String> files) {
        readMultipart(request, form, files, null, null);
    }

    /**
     * As above; fileFields and contents, when given, get each file part's field name and bytes, in
     * the order of files.
     */
    static void readMultipart(Request request, Map<String, String> form, List<String> files, List<String> fileFields,
            List<byte[]> contents) {
        String type = request.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        String body;
        try {
            body = new String(request.body, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.add(fileName);
                if (fileFields != null) {
                    fileFields.add(name);
                }
                if (contents != null) {
                    try {
                        contents.add(value.getBytes("ISO-8859-1"));
                    } catch (UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            } else if (name != null) {
                try {
                    form.put(name, new String(value.getBytes("ISO-8859-1"), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }

    // ---- small helpers ----

    private static String now() {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }

    private static int minutes(String hhmm) {
        String[] parts = String.valueOf(hhmm).split(":");
        return parts.length < 2 ? 0 : parseInt(parts[0]) * 60 + parseInt(parts[1]);
    }

    private static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? ".jpg" : fileName.substring(dot);
    }

    /** "province-city" as the app's saved address has it; the city is its second segment. */
    private static String join(String province, String city) {
        if (isEmpty(city)) {
            return province == null ? "" : province;
        }
        return (isEmpty(province) ? city : province) + "-" + city;
    }

    private static String join(List<String> items, String separator) {
        StringBuilder text = new StringBuilder();
        for (String item : items) {
            if (text.length() > 0) {
                text.append(separator);
            }
            text.append(item);
        }
        return text.toString();
    }

    private static String firstNonEmpty(String first, String second) {
        return isEmpty(first) ? second : first;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
