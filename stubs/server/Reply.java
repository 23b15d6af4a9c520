package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Stand-in server (not the app's backend): the answer envelope the app's HTTP layers parse,
 * {"result":"success"|"error","code":"200"|error code,"httpStatus":int,"msg":text,"data":...}.
 */
public class Reply {

    final int status;
    final JsonObject body;
    /** A file's bytes, answered in place of the envelope (e.g. a download). */
    byte[] file;
    String fileType;

    private Reply(int status, JsonObject body) {
        this.status = status;
        this.body = body;
    }

    public static Reply ok(JsonElement data) {
        return ok(data, "操作成功");
    }

    public static Reply ok(JsonElement data, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("result", "success");
        body.addProperty("code", "200");
        body.addProperty("httpStatus", 200);
        body.addProperty("msg", msg);
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        return new Reply(200, body);
    }

    public static Reply error(String code, String msg) {
        return error(code, msg, null);
    }

    public static Reply error(String code, String msg, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("result", "error");
        body.addProperty("code", code);
        int status;
        try {
            status = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            status = 500;
        }
        body.addProperty("httpStatus", status);
        body.addProperty("msg", msg);
        if (data != null) {
            body.add("data", data);
        }
        return new Reply(200, body);
    }

    /** A file download: the bytes with their content type. */
    public static Reply file(byte[] bytes, String type) {
        Reply reply = new Reply(200, new JsonObject());
        reply.file = bytes;
        reply.fileType = type;
        return reply;
    }

    /** The answer for a call that needs a session and has none (the app's "请登录" handling). */
    public static Reply notLoggedIn() {
        return error("401", "登录已失效，请登录");
    }

    /** Adds a top-level field next to the envelope's own (e.g. a list's "count"). */
    public Reply with(String name, JsonElement value) {
        body.add(name, value);
        return this;
    }

    public Reply with(String name, String value) {
        return with(name, new JsonPrimitive(value));
    }

    public Reply with(String name, Number value) {
        return with(name, new JsonPrimitive(value));
    }

    /** A route that cannot go on throws this with its answer (e.g. no session). */
    public static class Failure extends RuntimeException {
        final Reply reply;

        public Failure(Reply reply) {
            super(reply.body.get("msg").getAsString());
            this.reply = reply;
        }
    }

    Reply withStatus(int httpStatus) {
        return new Reply(httpStatus, body);
    }
}
