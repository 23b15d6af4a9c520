/*
 * Runs one background worker thread that downloads files from URLs into local directories, naming
 * each file by the MD5 of its URL. Static methods act on one shared instance: startWorker starts
 * it, enqueue adds tasks, reset empties both queues, and stopWorker ends the loop, waits for it
 * and drops the instance. The worker takes tasks oldest first and skips any whose file is already
 * cached. A failed task goes to the back of the queue.
 */
package tf56.tradedriver.task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import tf56.tradedriver.common.ImageCache;
import tf56.tradedriver.util.FileUtils;
import tf56.tradedriver.util.Md5Util;

public class DownloadQueue extends Thread {
    /**
     * This instance is created eagerly but not started, so queued tasks wait until startWorker is
     * called.
     */
    private static DownloadQueue instance = new DownloadQueue();
    /**
     * It is volatile so the loop sees the false value that waitForExit writes from another thread.
     */
    private volatile boolean running = true;
    private Vector<DownloadTask> pending = new Vector<DownloadTask>();
    /**
     * Holds tasks that completed or gave up. download checks it so the same task is not added
     * twice.
     */
    private Vector<DownloadTask> finished = new Vector<DownloadTask>();
    /**
     * Only a thrown exception raises a task's retry count. A size mismatch requeues the task
     * without counting it.
     */
    private final int maxRetries = 3;

    public static void startWorker() {
        // The NEW-state check stops a second call from calling start() again, which would throw
        // IllegalThreadStateException.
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
            // The instance is never recreated, so after this every static entry point does nothing
            // and the worker cannot be restarted.
            instance = null;
        }
    }

    public static void enqueue(String dir, String url) {
        if (instance != null) {
            instance.addTask(dir, url);
        }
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
        // Sleeps 250 ms only when no task was taken. After a download it loops straight away to
        // take the next task.
        while (running) {
            boolean idle = true;
            if (pending.size() > 0) {
                DownloadTask task = pending.remove(0);
                if (task != null) {
                    synchronized (this) {
                        download(task);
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

    private void download(DownloadTask task) {
        boolean retry = false;
        // A file already cached for this directory and URL counts as done with no network access.
        if (ImageCache.imageExists(task.path, task.url)) {
            finished.add(task);
        } else {
            InputStream is = null;
            OutputStream os = null;
            try {
                URL url = new URL(task.url);
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(15 * 1000);
                connection.setReadTimeout(15 * 1000);
                connection.connect();
                // getContentLength gives -1 when the server sends no length, and the completeness
                // check below accepts that case.
                int dataSize = connection.getContentLength();
                is = connection.getInputStream();
                // The same URL always maps to the same file name within a directory, which is what
                // the cache check relies on.
                String filePath = FileUtils.getDirPath(task.path) + Md5Util.md5(task.url);

                File file = new File(filePath);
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

                        // The file is complete when the bytes read equal the declared length, or
                        // when no length was declared and at least one byte arrived. For example,
                        // a declared 5000 with 5000 read succeeds. A declared -1 with 0 read
                        // deletes the file and retries.
                        retry = !((fillBytes == dataSize) || (fillBytes > 0 && dataSize < 0));
                        if (retry) {
                            file.delete();
                        }
                    } else {
                        retry = true;
                    }
                } else {
                    retry = true;
                }
                is.close();

            } catch (Exception e) {
                // On any exception this removes the file at ImageCache's path for the task.
                // Retries start at 0, so the third exception sets the count to 3 and drops the
                // task.
                new File(ImageCache.getImagePath(task.path, task.url)).delete();
                retry = true;
                task.retries++;
                if (task.retries >= maxRetries) {
                    retry = false;
                }

            } finally {
                com.bradeno.baselib.utils.FileUtils.closeQuietly(os);
                com.bradeno.baselib.utils.FileUtils.closeQuietly(is);
            }
        }

        // Retried tasks go to the back of the pending queue, so other tasks are tried in between.
        if (retry) {
            pending.add(task);
        } else if (!finished.contains(task)) {
            finished.add(task);
        }
    }

    private void addTask(String dir, String url) {
        if ((dir != null && dir.trim().length() > 0) && (url != null && url.trim().length() > 0)) {
            DownloadTask task = new DownloadTask();
            task.path = dir;
            task.url = url;
            task.retries = 0;

            pending.add(task);
        }
    }

    private void clearQueues() {
        pending.clear();
        finished.clear();
    }

    private class DownloadTask {
        String path;
        String url;
        int retries;
    }
}
