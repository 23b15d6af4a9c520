/*
 * Runs one background worker that uploads local files to URLs as a multipart POST with a single
 * part named file1, then reports the result to the user. Static methods act on one shared
 * instance: startWorker starts it, enqueue queues a path, URL and document type, attachActivity
 * supplies the Activity used for toasts and notifications, reset clears the queues, and stopWorker
 * ends the loop for good. A task is retried from the back of the queue until it succeeds or fails
 * three times. A final failure brings a toast, a system notification and a stored message record.
 */
package tf56.tradedriver.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.bradeno.baselib.utils.FileUtils;
import com.bradeno.tradedriver.common.ui.StartupActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.model.TransportOrder;
import tf56.tradedriver.util.AppUtil;
import tf56.tradedriver.util.TradeDriverHelper;
import tf56.tradedriver.ui.MeActivity;

public class UploadQueue extends Thread {
    private static UploadQueue instance = new UploadQueue();
    private volatile boolean running = true;
    /**
     * The instance is created in the static initializer, so this handler binds to the looper of
     * the thread that first loads the class. That thread must have a looper, and toasts are posted
     * through it.
     */
    private Handler handler = new Handler();

    private Vector<UploadTask> pending = new Vector<UploadTask>();
    private Vector<UploadTask> uploaded = new Vector<UploadTask>();

    /**
     * Multipart framing: the part starts with two hyphens, the boundary and CRLF, and the body
     * ends with the boundary followed by two more hyphens.
     */
    private String lineEnd = "\r\n";
    private String hyphens = "--";
    private String boundary = "*****";
    private final int maxRetries = 3;
    /**
     * Used as the context for toasts, notifications and intents, so it should be attached before
     * any upload finishes.
     */
    private Activity activity = null;
    private Toast toast;

    public static void startWorker() {
        if (instance != null && instance.getState() == Thread.State.NEW) {
            instance.start();
        }
    }

    public static synchronized void stopWorker() {
        if (instance != null) {
            try {
                instance.waitForExit();
            } catch (Exception e) {
                //ignore
            }
            instance = null;
        }
    }

    public static void enqueue(String path, String url, String type) {
        if (instance != null) {
            instance.addUpload(path, url, type);
        }
    }

    public static void attachActivity(Activity activity) {
        if (instance != null) {
            instance.setActivity(activity);
        }
    }

    private void setActivity(Activity activity) {
        this.activity = activity;
    }

    public static void reset() {
        if (instance != null) {
            instance.clearQueues();
        }
    }

    private void waitForExit() {
        running = false;
        try {
            join();
        } catch (InterruptedException e) {
            //ignore
        }
    }

    @Override
    public void run() {
        while (running) {
            boolean idle = true;
            if (pending.size() > 0) {
                // Takes the oldest task first.
                UploadTask task = pending.remove(0);
                if (task != null) {
                    synchronized (this) {
                        upload(task);
                        idle = false;
                    }
                }
            }

            if (idle) {
                try {
                    Thread.sleep(250);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void upload(UploadTask task) {
        boolean retry = false;
        String finalPrompt = null;
        if (task != null) {
            String url = task.url;
            String path = task.path;
            final String type = task.type;

            // The File object is used only for the name in the part header. The bytes are read
            // through path.
            File file = new File(path);
            HttpURLConnection connection = null;
            DataOutputStream dos = null;
            FileInputStream fis = null;
            try {
                URL uploadUrl = new URL(url);
                connection = (HttpURLConnection) uploadUrl.openConnection();
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);

                connection.setRequestMethod("POST");
                connection.setRequestProperty("Connection", "Keep-Alive");
                connection.setRequestProperty("Charset", "UTF-8");
                connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

                dos = new DataOutputStream(connection.getOutputStream());

                // The part header is the boundary line and the content disposition with the file's
                // name, then a blank line before the raw bytes.
                dos.writeBytes(hyphens + boundary + lineEnd);
                dos.writeBytes("Content-Disposition: form-data; name=\"file1\";filename=\"" + file.getName() + "\"" + lineEnd);
                dos.writeBytes(lineEnd);

                fis = new FileInputStream(path);
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = fis.read(buffer)) != -1) {
                    dos.write(buffer, 0, count);
                }

                // A CRLF ends the file data, then the closing boundary ends the body.
                dos.writeBytes(lineEnd);
                dos.writeBytes(hyphens + boundary + hyphens + lineEnd);

                fis.close();
                dos.flush();

                // Only 200 counts as success. Any other code counts toward maxRetries like an
                // IOException.
                int rc = connection.getResponseCode();
                if (rc == 200) {
                    finalPrompt="uploadSuccess";
                    uploaded.add(task);
                } else {
                    throw new IOException("HTTP " + rc);
                }

            } catch (IOException e) {
                // Retries start at 0. The first two failures requeue the task, and the third sets
                // the count to 3 and makes the failure final.
                task.retries++;
                if (task.retries >= maxRetries) {
                    finalPrompt = "uploadError";
                } else {
                    retry = true;
                }
            } finally {
                FileUtils.closeQuietly(fis);
                FileUtils.closeQuietly(dos);
                if (connection != null) {
                    connection.disconnect();
                }
            }

            // Both final outcomes clear the type's SHBZ preference. The toast is posted to the
            // handler's thread because this code runs on the worker.
            if ("uploadSuccess".equals(finalPrompt)) {
                SharedPrefs.put(type + "SHBZ", null);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getDocTypeName(type) + "上传成功");
                    }
                });

            } else if ("uploadError".equals(finalPrompt)) {
                SharedPrefs.put(type + "SHBZ", null);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getDocTypeName(type) + "上传失败");
                    }
                });

                Intent intent = null;
                // In the foreground the notification opens MeActivity and urlFlag is set.
                // Otherwise it opens StartupActivity with messageType SMRZ.
                if (AppUtil.isAppForeground(activity)) {
                    intent = new Intent(activity, MeActivity.class);
                    SharedPrefs.put("urlFlag", "updateUser");
                } else {
                    intent = new Intent(activity, StartupActivity.class);
                    intent.putExtra("messageType", "SMRZ");
                }

                AppUtil.showNotification(activity, "您有新的实名认证消息", getDocTypeName(type) + "上传失败", intent, 1);

                reportFailure(type);
            }
        } else {
            // The null task is re-added, but run skips null entries when it removes them, so it is
            // dropped on the next pass.
            retry = true;
        }

        if (retry) {
            pending.add(task);
        }
    }

    /**
     * Stores the failure in CacheManager's message database as a TransportOrder. The order number
     * is fixed, goods name holds the operator id, start city the current time in milliseconds,
     * start province a message tag, and start district the failure text with the document name.
     */
    private void reportFailure(String type) {
        TransportOrder order = new TransportOrder();
        order.setOrderNo("10000");
        order.setGoodsName(TradeDriverHelper.getOperatorId());
        order.setGoodsVolume("tradeDriver");
        order.setStartCity("" + System.currentTimeMillis());
        order.setStartProvince("smrzMessage");
        order.setEndCity("上传失败");
        order.setStartDistrict(getDocTypeName(type) + "上传失败");

        CacheManager.messageDb.insertRecord(order);
    }

    /**
     * Maps the three known type codes to display names. Any other type, including null, gives an
     * empty string, so the messages then carry no name.
     */
    private String getDocTypeName(String type) {
        String typeName = "";
        if ("GRSFZ".equals(type)) {
            typeName = "身份证";
        } else if ("JSZ".equals(type)) {
            typeName = "驾驶证";
        } else if ("XSZ".equals(type)) {
            typeName = "行驶证";
        }

        return typeName;
    }
    private void addUpload(String path, String url, String type) {
        // Only path and URL are required. The type may be null or empty.
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(url)) {
            UploadTask task = new UploadTask();
            task.path = path;
            task.url = url;
            task.type = type;
            task.retries = 0;

            pending.add(task);
        }
    }

    private void clearQueues() {
        pending.clear();
        uploaded.clear();
    }

    /**
     * Reads the stream to its end into a byte array and closes the stream.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int c;
        byte[] buf = new byte[1024];
        while( (c=in.read(buf)) != -1) {
            baos.write(buf, 0, c);
        }
        byte[] result = baos.toByteArray();
        baos.close();
        in.close();
        return result;
    }
    /**
     * Reuses one Toast so each new message replaces the last instead of stacking. The first call
     * fixes the toast's context to whichever Activity is attached at that moment.
     */
    final void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        toast.show();
    }

    private class UploadTask {
        String path;
        String url;
        String type;
        int retries;
    }
}
