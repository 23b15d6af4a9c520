/*
 * Runs one background worker that fetches images from URLs into local cache directories. For
 * requests tied to an ImageView, it shows the image through ImageCache on the UI thread of an
 * attached Activity. Static methods act on one shared instance: startWorker starts it,
 * attachActivity supplies the Activity that UI work needs, loadWithCallback and loadImage queue
 * requests, reset clears the queues and detaches the Activity, and stopWorker ends the loop for
 * good. Requests with a view whose image is on disk move to loadedRequests, and notifyLoaded hands
 * them to the UI thread one at a time.
 */
package tf56.tradedriver.task;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import tf56.tradedriver.common.ImageCache;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.util.FileUtils;
import tf56.tradedriver.util.Md5Util;

public class ImageLoader extends Thread {
    /**
     * The single shared worker. stopWorker sets it to null, and every static call does nothing
     * after that.
     */
    private static ImageLoader currentRequest = new ImageLoader();
    private volatile boolean running = true;
    private Vector<ImageRequest> pendingRequests = new Vector<ImageRequest>();
    /**
     * Requests whose image is on disk and that are waiting to be applied to their view on the UI
     * thread.
     */
    Vector<ImageRequest> loadedRequests = new Vector<ImageRequest>();
    /**
     * Only the most recently enqueued callback is kept. A later loadWithCallback replaces an
     * earlier one that has not fired yet.
     */
    LoadCallback callback = null;
    /**
     * Guards callback between the enqueueing thread and the UI thread.
     */
    private final Object callbackLock = new Object();
    private final int maxRetries = 3;
    /**
     * attachActivity sets this flag, and stopWorker and reset clear it. notifyLoaded does UI work
     * only while it is true.
     */
    boolean hasActivity = false;
    Activity activity = null;

    public static void startWorker() {
        if (currentRequest != null && currentRequest.getState() == Thread.State.NEW) {
            currentRequest.start();
        }
    }

    public static void attachActivity(Activity activity) {
        if (currentRequest != null) {
            currentRequest.setActivity(activity);
        }
    }

    public static synchronized void stopWorker() {
        if (currentRequest != null) {
            try {
                currentRequest.waitForExit();
            } catch (Exception e) {
                // ignore
            }
            currentRequest = null;
        }
    }

    public static void loadWithCallback(LoadCallback callback, ImageView view, String path, String url) {
        if (currentRequest != null) {
            currentRequest.enqueueWithCallback(callback, view, path, url);
        }
    }

    public static void loadImage(String path, String url) {
        if (currentRequest != null) {
            currentRequest.enqueue(path, url);
        }
    }

    public static void reset() {
        if (currentRequest != null) {
            currentRequest.clearQueues();
        }
    }

    private void setActivity(Activity activity) {
        this.activity = activity;
        this.hasActivity = true;
    }

    private void waitForExit() {
        hasActivity = false;
        running = false;
        try {
            join();
        } catch (InterruptedException ex) {
            //ignore
        }
    }

    /**
     * Compares views by identity: a request is new only if no other pending or loaded request
     * targets the same ImageView. It runs after the request has been removed from loadedRequests,
     * so a later request for the same view that is still queued makes it false, and the newer
     * request wins.
     */
    private boolean isNewRequest(ImageRequest request) {
        for (int i=0; i<pendingRequests.size(); i++) {
            ImageRequest ir = pendingRequests.get(i);
            if (ir.view == request.view) {
                return false;
            }
        }

        for (int i=0; i<loadedRequests.size(); i++) {
            ImageRequest ir = loadedRequests.get(i);
            if (ir.view == request.view) {
                return false;
            }
        }

        return true;
    }

    private void notifyLoaded() {
        // Reads the field once so the check and the runOnUiThread call use the same Activity even
        // if reset clears the field meanwhile.
        final Activity target = activity;
        if (hasActivity && target != null) {
            try {
                target.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread because reset or stopWorker may have run
                        // since the runnable was posted.
                        if (hasActivity && !loadedRequests.isEmpty()) {
                            // Each posted runnable takes at most one request, oldest first,
                            // matching the one post made per add in download.
                            ImageRequest request = loadedRequests.remove(0);
                            if (isNewRequest(request)) {
                                if (ImageCache.imageExists(request.path, request.url)) {
                                    // When a callback is pending, the URL is also saved under the
                                    // sharkImgUrl key, the view is tagged with the URL, and the
                                    // window is made fullscreen before the image is shown.
                                    if (callback != null) {
                                        SharedPrefs.put("sharkImgUrl", request.url);
                                    }

                                    if (request.view != null) {
                                        if (callback != null) {
                                            request.view.setTag(request.url);
                                            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                        }

                                        ImageCache.loadImage(request.view, request.path, request.url);
                                    }

                                    try {
                                        // The lock is held across onLoaded and the reset to null.
                                        // That way enqueueWithCallback cannot store a new callback
                                        // in between and have it wiped, and each callback fires at
                                        // most once.
                                        synchronized (callbackLock) {
                                            if (callback !=null) {
                                                callback.onLoaded();
                                                callback = null;
                                            }
                                        }
                                    } catch (Exception e) {
                                        //ignore
                                    }
                                }
                            }
                        }
                    }
                });
            } catch (Exception e2) {
                //ignore
            }
        } else {
            // Without a usable Activity the request just added cannot be shown, so the newest
            // entry is dropped to keep the list from growing.
            synchronized (loadedRequests) {
                if (!loadedRequests.isEmpty()) {
                    loadedRequests.remove(loadedRequests.size() - 1);
                }
            }
        }
    }

    @Override
    public void run() {
        while (running) {
            boolean idle = true;
            // The unlocked size check is a cheap early test. It is repeated under the lock because
            // reset may clear the vector in between.
            if (pendingRequests.size() > 0) {
                ImageRequest request = null;
                synchronized (pendingRequests) {
                    if (pendingRequests.size() > 0) {
                        request = pendingRequests.remove(0);
                    }
                }
                if (request != null) {
                    synchronized (this) {
                        download(request);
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

    private void download(ImageRequest request) {
        boolean retry = false;
        // Cached images skip the network. Requests from loadImage have no view, so nothing more
        // happens for them here.
        if (ImageCache.imageExists(request.path, request.url)) {
            if (request.view != null) {
                loadedRequests.add(request);
                notifyLoaded();
            }
        } else {
            InputStream is = null;
            OutputStream os = null;
            File file = null;
            try {
                URL url = new URL(request.url);
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(15 * 1000);
                connection.setReadTimeout(15 * 1000);
                connection.connect();
                // The value is -1 when the server sends no length. The check below then accepts
                // any non-empty body.
                int dataSize = connection.getContentLength();
                is = connection.getInputStream();
                String filePath = FileUtils.getDirPath(request.path) + Md5Util.md5(request.url);

                file = new File(filePath);
                if (file != null) {
                    os = new FileOutputStream(file);
                    if (os != null) {
                        int size = 0;
                        int fillBytes = 0;
                        byte[] buffer = new byte[1024];
                        while ((size = is.read(buffer)) > 0) {
                            os.write(buffer, 0, size);
                            fillBytes += size;
                        }
                        os.close();

                        // For example, a declared 2048 with 2048 read succeeds. A declared -1 with
                        // 0 read deletes the file and requeues the request without counting a
                        // retry.
                        retry = !((fillBytes == dataSize) || (fillBytes > 0 && dataSize < 0));
                        if (retry) {
                            file.delete();
                        }
                        // Only a complete file is handed to the UI.
                        if (!retry) {
                            if (request.view != null) {
                                loadedRequests.add(request);
                                notifyLoaded();
                            }
                        }
                    } else {
                        retry = true;
                    }
                } else {
                    retry = true;
                }
                is.close();

            } catch (Exception e) {
                // Exceptions count toward maxRetries. On the third failure the request is dropped
                // and its view is never updated.
                retry = true;
                request.retries++;
                if (request.retries >= maxRetries) {
                    retry = false;
                }
                // os is non-null only after the file was opened for writing, so this deletes only
                // a file this attempt created or truncated.
                if (os != null) {
                    file.delete();
                }
            } finally {
                com.bradeno.baselib.utils.FileUtils.closeQuietly(os);
                com.bradeno.baselib.utils.FileUtils.closeQuietly(is);
            }
        }

        // Failed requests go to the back of the pending queue.
        if (retry) {
            pendingRequests.add(request);
        }
    }

    private void enqueueWithCallback(LoadCallback callback, ImageView view, String path, String url) {
        // A request needs a view, a non-blank path and a non-blank URL. Otherwise nothing is
        // queued and the callback is not stored.
        if (view != null && (path != null && path.trim().length() > 0) && (url != null && url.trim().length() > 0)) {
            ImageRequest request = new ImageRequest();
            request.view = view;
            request.path = path;
            request.url = url;
            request.retries = 0;

            pendingRequests.add(request);
            // The callback is stored after the request is queued and replaces any earlier callback
            // that has not fired.
            synchronized (callbackLock) {
                this.callback = callback;
            }
        }
    }

    private void enqueue(String path, String url) {
        // No view is set, so the image is only cached on disk and is never displayed or reported.
        if ((path != null && path.trim().length() > 0) && (url != null && url.trim().length() > 0)) {
            ImageRequest request = new ImageRequest();
            request.url = url;
            request.path = path;
            request.retries = 0;

            pendingRequests.add(request);
        }
    }

    private void clearQueues() {
        // The Activity is detached too, so attachActivity must be called again before loaded
        // images reach the UI.
        activity = null;
        hasActivity = false;
        pendingRequests.clear();
        loadedRequests.clear();
    }

    class ImageRequest {
        ImageView view;
        String path;
        String url;
        int retries;

        private ImageRequest() {}
    }

    public interface LoadCallback {
        void onLoaded();
    }
}
