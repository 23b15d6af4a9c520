package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBuf;
import io.netty.util.ReferenceCountUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Stand-in server (not the app's backend): the friends and follows endpoints of the message
 * module, worked out from how the app builds each request and reads the answer: a user's page
 * counts and identity (partycs/selectUserInfo by viewpartyid or partyid, read as
 * StrangerUserInfocsEntity and by PartyInfoLoader), following and unfollowing
 * (focuscs/insertFocus, selectCommonFocus, cancelFocus), a follow's remark (focuscs/addRemark), the lists of follows and fans (read as
 * FriendFocusEntity), the friend search (read as AddFriendEntity) and the phone contacts match
 * (partycs/selectMobileList, read as ContactEntity); and the member level of the mine tab
 * (partylevelcs, read as UserLevel); the assistant's session and questions (assistantcs, read by
 * the assistant screen's HttpResponseCallback). Follows live in the store's "focuses", questions in
 * "assistantQuestions". Chat: see ChatRelay; a chat's picture or voice file is uploaded first
 * (filecs/upload, kept in "chatFiles", fetched by filecs/file). A broadcast's share card
 * (sharecs/selectShareDetail, read by BroadcastDetailActivity's ShareInfoCallback) comes from the
 * store's "broadcasts".
 */
class MessageRoutes implements Route {

    private static final String API = "/driverTradeApi/";

    private final Store store;
    private final String kind;

    MessageRoutes(Store store) {
        this(store, null);
    }

    private MessageRoutes(Store store, String kind) {
        this.store = store;
        this.kind = kind;
    }

    void register(StandInServer server) {
        add(server, "userInfo", "partycs/selectUserInfo");
        add(server, "follow", "focuscs/insertFocus");
        add(server, "follow", "focuscs/selectCommonFocus");
        add(server, "unfollow", "focuscs/cancelFocus");
        add(server, "remark", "focuscs/addRemark");
        add(server, "myFocus", "focuscs/selectMyFocusList");
        add(server, "focusMe", "focuscs/selectFocusMeList");
        add(server, "search", "focuscs/searchParty");
        add(server, "mobiles", "partycs/selectMobileList");
        add(server, "level", "partylevelcs/selectPartyLevelByPartyIdAndRole");
        add(server, "assistantSession", "assistantcs/selectSession");
        add(server, "assistantSend", "assistantcs/sendMessage");
        add(server, "upload", "filecs/upload");
        add(server, "file", "filecs/file");
        add(server, "shareDetail", "sharecs/selectShareDetail");
        server.interceptPublish(new ChatRelay(server, store));
    }

    private void add(StandInServer server, String kind, String path) {
        server.route(API + path, new MessageRoutes(store, kind));
    }

    @Override
    public Reply handle(Request request) {
        // The chat's upload sends no session token (ChatMessage.upload), nor does a file's fetch.
        if ("upload".equals(kind)) {
            return upload(request);
        } else if ("file".equals(kind)) {
            return file(request);
        }
        JsonObject viewer = store.partyByToken(request.token());
        if (viewer == null) {
            return Reply.notLoggedIn();
        }
        synchronized (store) {
            if ("userInfo".equals(kind)) {
                return userInfo(request, viewer);
            } else if ("follow".equals(kind)) {
                return follow(request, viewer);
            } else if ("unfollow".equals(kind)) {
                return unfollow(request, viewer);
            } else if ("remark".equals(kind)) {
                return remark(request, viewer);
            } else if ("myFocus".equals(kind)) {
                return focusList(request, viewer, true);
            } else if ("focusMe".equals(kind)) {
                return focusList(request, viewer, false);
            } else if ("search".equals(kind)) {
                return search(request, viewer);
            } else if ("level".equals(kind)) {
                return level(request);
            } else if ("assistantSession".equals(kind)) {
                return assistantSession(viewer);
            } else if ("assistantSend".equals(kind)) {
                return assistantSend(request, viewer);
            } else if ("shareDetail".equals(kind)) {
                return shareDetail(request);
            }
            return mobiles(request, viewer);
        }
    }

    /** The counts of a user's page and whether the viewer follows the user. */
    private Reply userInfo(Request request, JsonObject viewer) {
        String target = request.param("viewpartyid", request.param("partyid", ""));
        if (target.length() == 0) {
            target = Store.string(viewer, "partyid");
        }
        JsonObject party = store.partyById(target);
        if (party == null) {
            return Reply.error("404", "用户不存在");
        }
        int following = 0;
        int fans = 0;
        for (JsonElement element : store.list("focuses")) {
            JsonObject focus = element.getAsJsonObject();
            if (target.equals(Store.string(focus, "frompartyid"))) {
                following++;
            }
            if (target.equals(Store.string(focus, "topartyid"))) {
                fans++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("followedcount", String.valueOf(following));
        data.addProperty("followercount", String.valueOf(fans));
        JsonObject focus = focusOf(Store.string(viewer, "partyid"), target);
        data.addProperty("isfollowed", focus != null);
        data.addProperty("relationshipid", focus == null ? "" : Store.string(focus, "relationshipid"));
        data.addProperty("remark", focus == null ? "" : Store.string(focus, "remark"));
        // Who it is, as a scanned code's lookup (PartyInfoLoader) opens the profile.
        for (String field : new String[] {"partyid", "operatorid", "realname", "partyname", "url"}) {
            data.addProperty(field, Store.string(party, field));
        }
        return Reply.ok(data);
    }

    /** Follows a party (topartyid) or an operator (toopercode); following again keeps the follow. */
    private Reply follow(Request request, JsonObject viewer) {
        JsonObject target = store.partyById(request.param("topartyid"));
        if (target == null) {
            target = store.find("parties", "operatorid", request.param("toopercode"));
        }
        if (target == null) {
            return Reply.error("404", "用户不存在");
        }
        String from = Store.string(viewer, "partyid");
        String to = Store.string(target, "partyid");
        if (from.equals(to)) {
            return Reply.error("400", "不能关注自己");
        }
        JsonObject focus = focusOf(from, to);
        if (focus == null) {
            focus = new JsonObject();
            focus.addProperty("relationshipid", store.newId());
            focus.addProperty("frompartyid", from);
            focus.addProperty("topartyid", to);
            focus.addProperty("source", request.param("focussource", ""));
            focus.addProperty("remark", "");
            focus.addProperty("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            store.list("focuses").add(focus);
        }
        JsonObject data = new JsonObject();
        data.addProperty("relationshipid", Store.string(focus, "relationshipid"));
        return Reply.ok(data, "关注成功").with("code", "0");
    }

    /** Ends one of the viewer's follows. */
    private Reply unfollow(Request request, JsonObject viewer) {
        String id = request.param("relationshipid", "");
        String from = Store.string(viewer, "partyid");
        for (Iterator<JsonElement> it = store.list("focuses").iterator(); it.hasNext(); ) {
            JsonObject focus = it.next().getAsJsonObject();
            if (id.equals(Store.string(focus, "relationshipid")) && from.equals(Store.string(focus, "frompartyid"))) {
                it.remove();
                return Reply.ok(null, "取消成功");
            }
        }
        return Reply.error("404", "未关注此人");
    }

    /** Sets the remark of one of the viewer's follows. */
    private Reply remark(Request request, JsonObject viewer) {
        String id = request.param("relationshipid", "");
        for (JsonElement element : store.list("focuses")) {
            JsonObject focus = element.getAsJsonObject();
            if (id.equals(Store.string(focus, "relationshipid"))
                    && Store.string(viewer, "partyid").equals(Store.string(focus, "frompartyid"))) {
                focus.addProperty("remark", request.param("remark", "").trim());
                return Reply.ok(null, "备注成功").with("code", "0");
            }
        }
        return Reply.error("404", "未关注此人");
    }

    /** The viewer's follows (mine) or fans, one page (pageSize, skipCount), newest first. */
    private Reply focusList(Request request, JsonObject viewer, boolean mine) {
        String me = Store.string(viewer, "partyid");
        int pageSize = request.intParam("pageSize", 20);
        int skip = request.intParam("skipCount", 0);
        JsonArray all = store.list("focuses");
        JsonArray data = new JsonArray();
        int seen = 0;
        for (int i = all.size() - 1; i >= 0 && data.size() < pageSize; i--) {
            JsonObject focus = all.get(i).getAsJsonObject();
            if (!me.equals(Store.string(focus, mine ? "frompartyid" : "topartyid"))) {
                continue;
            }
            if (seen++ < skip) {
                continue;
            }
            JsonObject from = store.partyById(Store.string(focus, "frompartyid"));
            JsonObject to = store.partyById(Store.string(focus, "topartyid"));
            JsonObject other = mine ? to : from;
            JsonObject row = new JsonObject();
            row.addProperty("frompartyid", number(Store.string(focus, "frompartyid")));
            row.addProperty("topartyid", number(Store.string(focus, "topartyid")));
            row.addProperty("tooperatorid", number(Store.string(to, "operatorid")));
            row.addProperty("frompartyname", name(from));
            row.addProperty("topartyname", name(to));
            row.addProperty("imageurl", Store.string(other, "url"));
            row.addProperty("helpcode", Store.string(other, "operatorid"));
            row.addProperty("focuseachother",
                    focusOf(Store.string(focus, "topartyid"), Store.string(focus, "frompartyid")) != null);
            row.addProperty("createdate", Store.string(focus, "createdate"));
            row.addProperty("inputdate", Store.string(focus, "createdate"));
            row.addProperty("isdelete", 0);
            row.addProperty("source", Store.string(focus, "source"));
            data.add(row);
        }
        return Reply.ok(data);
    }

    /** Users whose name, member name or mobile number holds the keywords (not the viewer). */
    private Reply search(Request request, JsonObject viewer) {
        String keywords = request.param("keywords", "").trim();
        JsonArray data = new JsonArray();
        if (keywords.length() == 0) {
            return Reply.ok(data);
        }
        for (JsonElement element : store.list("parties")) {
            JsonObject party = element.getAsJsonObject();
            if (party == viewer) {
                continue;
            }
            if (contains(party, "realname", keywords) || contains(party, "partyname", keywords)
                    || contains(party, "mobilenumber", keywords)) {
                JsonObject row = new JsonObject();
                row.addProperty("realname", name(party));
                row.addProperty("url", Store.string(party, "url"));
                row.addProperty("opercode", Store.string(party, "operatorid"));
                row.addProperty("partyid", Store.string(party, "partyid"));
                row.addProperty("operatorid", Store.string(party, "operatorid"));
                data.add(row);
            }
        }
        return Reply.ok(data);
    }

    /**
     * The phone contacts (a JSON array of name and mobilenumber) with the member each number
     * belongs to and whether the viewer follows it.
     */
    private Reply mobiles(Request request, JsonObject viewer) {
        JsonArray data = new JsonArray();
        String text = request.param("mobilenumbers", "[]");
        JsonElement parsed = JsonParser.parseString(text);
        if (!parsed.isJsonArray()) {
            return Reply.error("400", "参数错误");
        }
        for (JsonElement element : parsed.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject contact = element.getAsJsonObject();
            String mobile = Store.string(contact, "mobilenumber");
            JsonObject party = store.find("parties", "mobilenumber", mobile);
            JsonObject row = new JsonObject();
            row.addProperty("name", Store.string(contact, "name"));
            row.addProperty("mobilenumber", mobile);
            row.addProperty("isparty", party != null && party != viewer);
            row.addProperty("partyid", party == null ? "" : Store.string(party, "partyid"));
            row.addProperty("isfoucs", party != null
                    && focusOf(Store.string(viewer, "partyid"), Store.string(party, "partyid")) != null);
            data.add(row);
        }
        return Reply.ok(data);
    }

    /** The member level (V1 to V5) of a party (mine tab, member centre). */
    private Reply level(Request request) {
        JsonObject party = store.partyById(request.param("partyid"));
        if (party == null) {
            return Reply.error("404", "用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("level", Store.string(party, "accountlevel"));
        return Reply.ok(data);
    }

    /** The viewer's session with the assistant: its id and the number of questions asked in it. */
    private Reply assistantSession(JsonObject viewer) {
        String operator = Store.string(viewer, "operatorid");
        int asked = 0;
        for (JsonElement element : store.list("assistantQuestions")) {
            if (operator.equals(Store.string(element.getAsJsonObject(), "operatorid"))) {
                asked++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("sessionid", operator);
        data.addProperty("count", asked);
        return Reply.ok(data);
    }

    /** Keeps a question (the "request" text) the viewer asks the assistant. */
    private Reply assistantSend(Request request, JsonObject viewer) {
        String text = request.param("request", "").trim();
        if (text.length() == 0) {
            return Reply.error("400", "内容不能为空");
        }
        JsonObject question = new JsonObject();
        question.addProperty("questionid", store.newId());
        question.addProperty("operatorid", Store.string(viewer, "operatorid"));
        question.addProperty("request", text);
        question.addProperty("datasource", request.param("datasource", ""));
        question.addProperty("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        store.list("assistantQuestions").add(question);
        JsonObject data = new JsonObject();
        data.addProperty("questionid", Store.string(question, "questionid"));
        return Reply.ok(data, "发送成功");
    }

    /**
     * A chat's picture (type 1) or voice file (the multipart part), kept in "chatFiles". A voice
     * file is answered with its address; a picture as ImageMessage reads it: its address without
     * the extension (name), the extension, and its thumbnail's size (attributes: thumbnails
     * ["WxH"], at most 200 wide, and the separator the receiver puts between the name and the
     * size to fetch it).
     */
    private Reply upload(Request request) {
        List<String> files = new ArrayList<String>();
        List<byte[]> contents = new ArrayList<byte[]>();
        SquareRoutes.readMultipart(request, request.params, files, null, contents);
        if (files.isEmpty()) {
            return Reply.error("400", "请选择文件");
        }
        boolean picture = "1".equals(request.param("type"));
        BufferedImage image = null;
        if (picture) {
            try {
                image = ImageIO.read(new ByteArrayInputStream(contents.get(0)));
            } catch (IOException e) {
                image = null;
            }
            if (image == null) {
                return Reply.error("400", "图片格式不正确");
            }
        }
        String fileName = files.get(0);
        int dot = fileName.lastIndexOf('.');
        String extension = dot < 0 ? (picture ? "jpg" : "amr") : fileName.substring(dot + 1);
        JsonObject file = new JsonObject();
        synchronized (store) {
            file.addProperty("id", store.newId());
            file.addProperty("partyid", request.param("extra_partyid", ""));
            file.addProperty("name", Store.string(file, "id") + "." + extension);
            file.addProperty("content", Base64.getEncoder().encodeToString(contents.get(0)));
            store.list("chatFiles").add(file);
        }
        String address = "http://" + request.header("Host") + API + "filecs/file?name=" + Store.string(file, "id");
        if (!picture) {
            return Reply.ok(new JsonPrimitive(address + "." + extension), "上传成功");
        }
        int width = Math.min(200, image.getWidth());
        JsonArray thumbnails = new JsonArray();
        thumbnails.add(width + "x" + Math.max(1, image.getHeight() * width / image.getWidth()));
        JsonObject attributes = new JsonObject();
        attributes.addProperty("separator", "_");
        attributes.add("thumbnails", thumbnails);
        JsonObject data = new JsonObject();
        data.addProperty("name", address);
        data.addProperty("extension", extension);
        data.add("attributes", attributes);
        return Reply.ok(data, "上传成功");
    }

    /** An uploaded chat file by its name, or its thumbnail's (name, separator, size). */
    private Reply file(Request request) {
        String name = request.param("name", "");
        JsonObject file = store.find("chatFiles", "id", name.split("[_.]")[0]);
        if (file == null) {
            return Reply.error("404", "文件不存在").withStatus(404);
        }
        String type = URLConnection.guessContentTypeFromName(Store.string(file, "name"));
        return Reply.file(Base64.getDecoder().decode(Store.string(file, "content")),
                type == null ? "application/octet-stream" : type);
    }

    /** The share card (title, abstract, image) of a broadcast, by its broadcastid. */
    private Reply shareDetail(Request request) {
        JsonObject broadcast = store.find("broadcasts", "broadcastid", request.param("broadcastid"));
        if (broadcast == null) {
            return Reply.error("404", "广播不存在");
        }
        JsonObject data = new JsonObject();
        for (String field : new String[] {"sharetitle", "shareabstract", "shareshortimageurl"}) {
            data.addProperty(field, Store.string(broadcast, field));
        }
        return Reply.ok(data);
    }

    private JsonObject focusOf(String from, String to) {
        for (JsonElement element : store.list("focuses")) {
            JsonObject focus = element.getAsJsonObject();
            if (from != null && from.equals(Store.string(focus, "frompartyid"))
                    && to != null && to.equals(Store.string(focus, "topartyid"))) {
                return focus;
            }
        }
        return null;
    }

    private static String name(JsonObject party) {
        String realname = Store.string(party, "realname");
        return realname == null || realname.length() == 0 ? Store.string(party, "partyname") : realname;
    }

    private static boolean contains(JsonObject party, String field, String keywords) {
        String value = Store.string(party, field);
        return value != null && value.contains(keywords);
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The chat server's part of the broker. The app sends a chat message by publishing, on its
     * chat client's common topic ("lj" or "ljdriver"), the bytes of ByteCodec: {1 receiver's
     * operator id, 2 content, 3 whether it is a picture or voice}. The relay keeps each message in
     * the store's "chats" and hands it on as a point-to-point push message (type 2000 text, 2001
     * picture or voice) to the receiver's app topic ("lj_android-p" for shippers,
     * "ljdriver_android-p" for drivers) while the receiver is logged in to the push server.
     */
    static class ChatRelay extends AbstractInterceptHandler {
        private final StandInServer server;
        private final Store store;

        ChatRelay(StandInServer server, Store store) {
            this.server = server;
            this.store = store;
        }

        @Override
        public String getID() {
            return "chat-relay";
        }

        @Override
        public void onSessionLoopError(Throwable error) {
            error.printStackTrace();
        }

        @Override
        public void onPublish(InterceptPublishMessage message) {
            try {
                String topic = message.getTopicName();
                if (!"lj".equals(topic) && !"ljdriver".equals(topic)) {
                    return;
                }
                ByteBuf payload = message.getPayload();
                byte[] bytes = new byte[payload.readableBytes()];
                payload.getBytes(payload.readerIndex(), bytes);
                relay(message.getUsername(), bytes);
            } finally {
                ReferenceCountUtil.release(message.getPayload());
            }
        }

        private void relay(String from, byte[] bytes) {
            String to = null;
            String content = "";
            boolean media = false;
            int pos = 0;
            while (pos < bytes.length) {
                long[] key = varint(bytes, pos);
                pos = (int) key[1];
                int field = (int) (key[0] >>> 3);
                if ((key[0] & 7) == 2) {
                    long[] length = varint(bytes, pos);
                    pos = (int) length[1];
                    String text = utf8(bytes, pos, (int) length[0]);
                    pos += (int) length[0];
                    if (field == 1) {
                        to = text;
                    } else if (field == 2) {
                        content = text;
                    }
                } else {
                    long[] value = varint(bytes, pos);
                    pos = (int) value[1];
                    if (field == 3) {
                        media = value[0] != 0;
                    }
                }
            }
            if (to == null || to.length() == 0) {
                return;
            }
            JsonObject sender;
            JsonObject receiver;
            long now = System.currentTimeMillis();
            synchronized (store) {
                sender = store.find("parties", "operatorid", from);
                receiver = store.find("parties", "operatorid", to);
                JsonObject chat = new JsonObject();
                chat.addProperty("chatid", store.newId());
                chat.addProperty("from", from);
                chat.addProperty("to", to);
                chat.addProperty("content", content);
                chat.addProperty("media", media);
                chat.addProperty("time", now);
                store.list("chats").add(chat);
            }
            if (receiver == null || !store.hasSession(Store.string(receiver, "partyid"))) {
                return;
            }
            String topic = ("2".equals(Store.string(receiver, "tradetype")) ? "lj" : "ljdriver") + "_android-p";
            server.pushMessage(topic, media ? 2001 : 2000, from, to, sender == null ? from : name(sender), content);
        }

        private static long[] varint(byte[] bytes, int pos) {
            long value = 0;
            int shift = 0;
            while (pos < bytes.length) {
                int b = bytes[pos++] & 0xFF;
                value |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    break;
                }
                shift += 7;
            }
            return new long[]{value, pos};
        }

        private static String utf8(byte[] bytes, int offset, int length) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(bytes, offset, Math.max(0, Math.min(length, bytes.length - offset)));
            try {
                return out.toString("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
