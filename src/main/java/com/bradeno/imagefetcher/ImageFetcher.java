/*
 * A single shared fetcher loads a bitmap for a URL or file path on a pool of worker threads and
 * sets it on an ImageView on the main thread. ImageCache does the loading: it looks in an LRU
 * memory cache keyed by URL and size, then, for network URLs, in a file under the context's cache
 * dir, downloading it if absent, and decodes that file sampled to the requested size. with() must
 * be given a context before network images can load, because without one the disk file, and so the
 * bitmap, is null.
 */
package com.bradeno.imagefetcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from the network (http/https) or from a file path into ImageViews on a
 * background thread, keeping decoded bitmaps in a memory cache and downloads in a disk cache
 * (the app's cache dir). A width/height of -1 (or 0) decodes at full size.
 */
public class ImageFetcher {

    /** load callbacks of loadImage */
    public interface ImageLoadCallback {
        /**
         * Called synchronously from loadImage, and only when the memory cache misses.
         */
        void onLoadStarted(String url);

        /** bitmap is null when the image could not be loaded */
        void onLoadFinished(String url, Bitmap bitmap);
    }

    private static final ImageFetcher INSTANCE = new ImageFetcher();

    /**
     * Three worker threads, so at most three downloads or decodes run at once and further requests
     * wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ImageCache imageCache = new ImageCache();
    /**
     * Application context set by with(); until then every network load returns null.
     */
    private Context context;
    /**
     * Drawable resource id shown while loading; 0 clears the view instead.
     */
    private int loadingImage;

    private ImageFetcher() {
    }

    public static ImageFetcher getInstance() {
        return INSTANCE;
    }

    /** sets the context whose cache dir holds the downloads */
    public ImageFetcher with(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return this;
    }

    public ImageCache getImageCache() {
        return imageCache;
    }

    /** image shown while loading (0: none) */
    public void setLoadingImage(int resId) {
        this.loadingImage = resId;
    }

    public void loadImage(String url, ImageView imageView, int width, int height) {
        loadImage(url, imageView, width, height, null);
    }

    public void loadImage(final String url, final ImageView imageView, final int width, final int height,
            final ImageLoadCallback callback) {
        if (url == null || imageView == null) {
            return;
        }
        // The key includes the size, so one URL loaded at 100x100 and at full size is cached
        // twice, as "url#100x100" and "url#-1x-1".
        final String key = cacheKey(url, width, height);
        Bitmap cached = imageCache.memory.get(key);
        // The tag records the latest URL asked for this view; if a recycled view is given another
        // URL before this load ends, the main-thread check below sees the mismatch and the old
        // bitmap is not shown.
        imageView.setTag(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            if (callback != null) {
                callback.onLoadFinished(url, cached);
            }
            return;
        }
        if (loadingImage != 0) {
            imageView.setImageResource(loadingImage);
        } else {
            imageView.setImageBitmap(null);
        }
        if (callback != null) {
            callback.onLoadStarted(url);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = imageCache.getBitmap(url, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load (null) leaves the placeholder in place but is still
                        // reported to the callback.
                        if (url.equals(imageView.getTag()) && bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                        if (callback != null) {
                            callback.onLoadFinished(url, bitmap);
                        }
                    }
                });
            }
        });
    }

    /** loads the image into the view at about the view's size */
    public void displayImage(String url, ImageView imageView) {
        // Before layout the view's size is 0, which sampleSize treats as full size; the key is
        // then "url#0x0", which differs from the -1x-1 entry that getCachedBitmap reads.
        loadImage(url, imageView, imageView.getWidth(), imageView.getHeight());
    }

    public void displayImage(String url, ImageView imageView, int width, int height) {
        loadImage(url, imageView, width, height);
    }

    /** decodes a local image file, sampled down to about width x height */
    public Bitmap loadBitmap(Context context, String path, int width, int height) {
        // Decodes on the caller's thread and bypasses both caches.
        return decodeFile(path, width, height);
    }

    /** decodes a small version of a local image file for a thumbnail */
    public Bitmap decodeThumbnail(Context context, String path, int width, int height) {
        return decodeFile(path, width, height);
    }

    static String cacheKey(String url, int width, int height) {
        return url + "#" + width + "x" + height;
    }

    static Bitmap decodeFile(String path, int width, int height) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels, so the sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** the largest power of 2 that keeps the image at least width x height */
    static int sampleSize(int imageWidth, int imageHeight, int width, int height) {
        int sample = 1;
        if (width <= 0 || height <= 0) {
            return sample;
        }
        // Example: a 4000x3000 image for 1000x750 tries 2 (2000x1500 fits), then 4 (1000x750
        // fits), then 8 (500 < 1000 fails), so the sample is 4.
        while (imageWidth / (sample * 2) >= width && imageHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * the bitmaps of this fetcher: memory cache, disk cache and loading
     */
    public class ImageCache {
        final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(
                (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };

        /** the full-size bitmap already in memory, or null */
        public Bitmap getCachedBitmap(String url) {
            return memory.get(cacheKey(url, -1, -1));
        }

        /**
         * the bitmap of a url or file path, from memory, the disk cache or loaded now (call it
         * off the main thread for a network image); null when it cannot be loaded
         */
        public Bitmap getBitmap(String url, int width, int height) {
            String key = cacheKey(url, width, height);
            Bitmap bitmap = memory.get(key);
            if (bitmap != null) {
                return bitmap;
            }
            String path = url;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                File file = diskFile(url);
                if (file == null) {
                    return null;
                }
                // An existing cache file is reused as is; a missing one is downloaded first, and a
                // failed download gives null.
                if (!file.exists() && !download(url, file)) {
                    return null;
                }
                path = file.getAbsolutePath();
            } else if (url.startsWith("file://")) {
                path = url.substring("file://".length());
            }
            bitmap = decodeFile(path, width, height);
            if (bitmap != null) {
                memory.put(key, bitmap);
            }
            return bitmap;
        }

        private File diskFile(String url) {
            if (context == null) {
                return null;
            }
            File dir = new File(context.getCacheDir(), "imagefetcher");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            // Naming the file by the MD5 hex of the URL gives each URL a fixed, filesystem-safe
            // name, so the same URL maps to the same file across runs.
            return new File(dir, md5(url));
        }

        private boolean download(String url, File target) {
            HttpURLConnection connection = null;
            // The download is written to a temp file named with the thread id and is renamed into
            // place only once complete, so a partly written file is never taken as cached and two
            // threads fetching one URL don't write the same file.
            File temp = new File(target.getAbsolutePath() + "." + Thread.currentThread().getId() + ".tmp");
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                // Any status other than 200 counts as failure, and nothing is written.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(temp);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    out.close();
                    in.close();
                }
                return temp.renameTo(target);
            } catch (Exception e) {
                temp.delete();
                return false;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Each byte is masked to 0..255 and printed as two lowercase hex digits, giving a
                // 32-character name.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // Falls back to the string's hash code as the name if MD5 or UTF-8 is unavailable.
            return String.valueOf(text.hashCode());
        }
    }
}
