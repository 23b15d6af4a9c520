/*
 * Queues image uploads and sends them one at a time on a single background thread, each as a
 * hand-built multipart POST. upload only adds to the shared queue; nothing is sent until start is
 * called, and start creates a worker only if none is alive. The worker drains the queue, turns
 * each server reply into a short message and posts it as a toast on the main thread. init must run
 * first for any toast to appear, because showResult drops messages while the application context
 * is null.
 */
package com.bradeno.pratylibrary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.bradeno.baselib.utils.LogUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

/**
 * 认证图片上传队列：upload 排队，start 在后台线程逐个以 multipart/form-data（文件字段 file1）上传，
 * 结果以提示告知。地址已带上会员、令牌和证件类型（kind）参数。
 */
public class UploadManager {

    /**
     * Separates every part of the body and, followed by "--", ends it; it must match the value in
     * the Content-Type header.
     */
    private static final String BOUNDARY = "*****";
    /**
     * Every access holds this list's own monitor; tasks leave in the order they were added.
     */
    private static final LinkedList<Task> pending = new LinkedList<Task>();
    /**
     * Set by init as the application context, so the toasts do not depend on any one screen.
     */
    private static Context appContext;
    /**
     * Null, or a finished thread, when no upload is running; it is replaced only under the class
     * lock.
     */
    private static Thread worker;

    private static class Task {
        String path;
        String url;
        String tableName;
        String tableId;
        String kind;
        String targetId;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void upload(String path, String url, String tableName, String tableId, String kind, String targetId) {
        // Tasks without a file path or target URL are dropped silently; other empty fields are
        // allowed and later left out of the form.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(url)) {
            return;
        }
        Task task = new Task();
        task.path = path;
        task.url = url;
        task.tableName = tableName;
        task.tableId = tableId;
        task.kind = kind;
        task.targetId = targetId;
        synchronized (pending) {
            pending.add(task);
        }
    }

    /**
     * Starts the worker unless one is running; it ends when the queue is empty.
     */
    public static synchronized void start() {
        // A live worker picks up newly queued tasks itself, so a second thread is not started.
        if (worker != null && worker.isAlive()) {
            return;
        }
        worker = new Thread("party-upload") {
            @Override
            public void run() {
                while (true) {
                    Task task;
                    synchronized (pending) {
                        task = pending.poll();
                    }
                    if (task == null) {
                        // Rechecks under the class lock that start also holds: a task queued
                        // meanwhile is either taken by this loop or by a new worker, which start
                        // creates once worker is cleared.
                        synchronized (UploadManager.class) {
                            synchronized (pending) {
                                if (pending.isEmpty()) {
                                    worker = null;
                                    return;
                                }
                            }
                        }
                        // The queue refilled after the poll, so loop again instead of exiting.
                        continue;
                    }
                    // Sent outside the queue lock, so new tasks can be queued during the network
                    // call.
                    String message = send(task);
                    showResult(message);
                }
            }
        };
        worker.start();
    }

    /**
     * Returns the message to show: the server's msg, or a failure text.
     */
    private static String send(Task task) {
        File file = new File(task.path);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            // writeField skips empty values, so only filled fields reach the server.
            writeField(out, "tablename", task.tableName);
            writeField(out, "tableid", task.tableId);
            writeField(out, "kind", task.kind);
            writeField(out, "targetid", task.targetId);
            // The file part comes after the text fields, under the field name file1.
            out.writeBytes("--" + BOUNDARY + "\r\n");
            out.writeBytes("Content-Disposition: form-data; name=\"file1\";filename=\"" + file.getName() + "\"\r\n\r\n");
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } catch (java.io.IOException e) {
                // A read error disconnects before rethrowing; the outer catch turns it into the
                // failure text.
                connection.disconnect();
                throw e;
            } finally {
                in.close();
            }
            // CRLF ends the file bytes, then the boundary followed by "--" closes the body.
            out.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
            out.flush();
            out.close();
            // getResponseCode sends the request and waits; any status but 200 gives no body and so
            // the failure text.
            int status = connection.getResponseCode();
            String body = status == 200 ? read(connection.getInputStream()) : null;
            connection.disconnect();
            if (body == null) {
                return "图片上传失败";
            }
            // A body that is not JSON throws here and is reported as a failure by the catch below.
            JSONObject json = new JSONObject(body);
            String msg = json.optString("msg");
            // Example: {"result":"success","msg":""} yields the default success text, while
            // {"result":"error","msg":"x"} yields x.
            if ("success".equals(json.optString("result"))) {
                return TextUtils.isEmpty(msg) ? "图片上传成功" : msg;
            }
            return TextUtils.isEmpty(msg) ? "图片上传失败" : msg;
        } catch (Exception e) {
            LogUtil.e("upload " + task.kind + " failed: " + e);
            return "图片上传失败";
        }
    }

    private static void writeField(DataOutputStream out, String name, String value) throws java.io.IOException {
        // A null or empty value produces no part at all rather than an empty field.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        out.writeBytes("--" + BOUNDARY + "\r\n");
        out.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
        // Written as UTF-8 bytes so non-ASCII values survive; writeBytes would keep only the low
        // byte of each char.
        out.write(value.getBytes("UTF-8"));
        out.writeBytes("\r\n");
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        in.close();
        // The whole reply is held in memory, then decoded as UTF-8.
        return bytes.toString("UTF-8");
    }

    private static void showResult(final String message) {
        // Without init the message is dropped.
        if (appContext == null) {
            return;
        }
        // Toasts must be created on the main thread, hence the post from the worker.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
