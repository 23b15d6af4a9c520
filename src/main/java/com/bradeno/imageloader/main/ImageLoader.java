/*
 * Sets up Fresco once through init, then loads images into SimpleDraweeView views from network
 * URLs, files, assets, resources or arbitrary URIs. The display methods share one path: return on
 * a null view, derive a FrescoSizeResult from the view's layout params, build an ImageRequest
 * (usually with resize options from that result), and install a controller whose
 * ResizeControllerListener reshapes the view when the image arrives. init must run before any
 * load, because the pool suppliers read activityManager and the failure path and background helper
 * read context. One singleton holds this state for every caller.
 */
package com.bradeno.imageloader.main;

import static com.bradeno.imageloader.config.ImageConstants.ASSET_URI_PREFIX;
import static com.bradeno.imageloader.config.ImageConstants.DEFAULT_DISK_CACHE_SIZE;
import static com.bradeno.imageloader.config.ImageConstants.DEFAULT_DISK_LOW_SPACE_SIZE;
import static com.bradeno.imageloader.config.ImageConstants.DEFAULT_DISK_VERY_LOW_SPACE_SIZE;
import static com.bradeno.imageloader.config.ImageConstants.FILE_URI_PREFIX;
import static com.bradeno.imageloader.config.ImageConstants.RES_URI_PREFIX;
import static com.bradeno.imageloader.config.ImageConstants.SIZE_CODE_FIXED;
import static com.bradeno.imageloader.config.ImageConstants.SIZE_CODE_WRAP_BOTH;
import static com.bradeno.imageloader.config.ImageConstants.SIZE_CODE_WRAP_HEIGHT;
import static com.bradeno.imageloader.config.ImageConstants.SIZE_CODE_WRAP_WIDTH;
import static com.bradeno.imageloader.config.ImageConstants.SMALL_DISK_CACHE_SIZE;
import static com.bradeno.imageloader.config.ImageConstants.SMALL_DISK_LOW_SPACE_SIZE;
import static com.bradeno.imageloader.config.ImageConstants.SMALL_DISK_VERY_LOW_SPACE_SIZE;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.webpsupport.WebpBitmapFactoryImpl;

public class ImageLoader {

    /**
     * Context given in init
     */
    Context context;

    /**
     * Set in init and read by computeBitmapPoolSize, so pool sizing cannot happen before init.
     */
    private ActivityManager activityManager;

    /** default images of the views, from the config given in init */
    private Drawable placeholderDrawable;
    private Drawable errorDrawable;

    /**
     * the listener for memory manager
     */
    private MemoryTrimmableRegistry memoryTrimListener;

    /**
     * Bitmap pool size supplier for fresco
     */
    private Supplier<MemoryCacheParams> bitmapPoolSupplier;

    /**
     * Small bitmap pool size supplier for fresco
     */
    private Supplier<MemoryCacheParams> smallBitmapPoolSupplier;

    /**
     * The suppliers call back into this instance, so pool sizes are computed when their get() runs,
     * not here.
     */
    private ImageLoader() {

        // init hands this registry to Fresco, and the listener trims each cache as soon as that
        // cache registers.
        memoryTrimListener = new MemoryTrimListener(this);

        // Init wires this one to the decoded-bitmap memory cache, sized by computeBitmapPoolSize.
        bitmapPoolSupplier = new DefaultPoolParamsSupplier(this);
        // Init wires this one to the encoded-image memory cache, sized by
        // computeMaxMemoryCacheSize.
        smallBitmapPoolSupplier = new SmallPoolParamsSupplier(this);
    }

    /**
     * Holder idiom: the JVM runs this class initializer once, on the first getInstance call, so
     * exactly one ImageLoader is built lazily without explicit locking.
     */
    private static class SingletonHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }

    /**
     * Returns the same loader on every call, but init still has to run before any image is
     * displayed.
     */
    public static final ImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化加载器
     *
     * @param context 全局Context上下文
     * @param config  loader 配置
     */
    public void init(Context context, LoaderConfig config) {
        // Only config is checked here. A null context fails later, at getSystemService.
        if (config == null) {
            throw new NullPointerException("config can not be null");
        }
        // default images of every view this loader fills (see applyDefaultImages)
        placeholderDrawable = config.getPlaceholderDrawable();
        errorDrawable = config.getErrorDrawable();

        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Kept for setBackgroundResource and for ResizeControllerListener's failure path, which
        // converts dp to pixels with it.
        this.context = context;

        boolean useDownSampling = false;
        boolean decodeThumbnail = false;
        // Below API 14 both flags stay false, so older devices get neither downsampling nor
        // memory-file decoding.
        if (Build.VERSION.SDK_INT >= 14) {//4.0对应的sdk版本
            useDownSampling = true;
            decodeThumbnail = true;
        }

        // RGB_565 decodes at 2 bytes per pixel, half of ARGB_8888, and has no alpha channel.
        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(useDownSampling)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setDecodeMemoryFileEnabled(decodeThumbnail)
                .setResizeAndRotateEnabledForNetwork(true)
                .setWebpSupportEnabled(true)
                .setCacheKeyFactory(DefaultCacheKeyFactory.getInstance())
                // 内存图片缓存策略 根据手机内存来算
                .setBitmapMemoryCacheParamsSupplier(this.bitmapPoolSupplier)
                // 内存图片缓存策略 根据手机内存来算
                .setEncodedMemoryCacheParamsSupplier(this.smallBitmapPoolSupplier)
                // 磁盘缓存配置 大图
                .setMainDiskCacheConfig(buildDiskCacheConfig(context, config.getDiskCacheName()))
                // 磁盘缓存配置（小图）
                .setSmallImageDiskCacheConfig(buildSmallDiskCacheConfig(context, config.getSmallDiskCacheName()))
                // 内存回调
                .setMemoryTrimmableRegistry(this.memoryTrimListener)
                .build();

        // Fresco may query the suppliers and the registry from here on, so every field they read
        // is set above first.
        Fresco.initialize(context, imagePipelineConfig);

    }

    /**
     * the disk cache config of the raw bitmap
     */
    private DiskCacheConfig buildDiskCacheConfig(Context context, String cacheName) {
        // The cache lives in a folder named cacheName under the app cache dir. Its limit is
        // 41943040 bytes, falling to 10485760 when disk space is low and to 2097152 when it is
        // very low.
        return DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getCacheDir())
                .setBaseDirectoryName(cacheName)
                .setMaxCacheSize((long) DEFAULT_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace((long) DEFAULT_DISK_VERY_LOW_SPACE_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace((long) DEFAULT_DISK_LOW_SPACE_SIZE)
                .build();
    }

    /**
     * the disk cache config of the resized bitmap
     */
    private DiskCacheConfig buildSmallDiskCacheConfig(Context context, String cacheName) {
        // Same layout as the main cache, but capped at 20971520 bytes, falling to 10485760 and
        // then 2097152. It needs a cacheName different from the main cache, or both caches use one
        // directory.
        return DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getCacheDir())
                .setBaseDirectoryName(cacheName)
                .setMaxCacheSize((long) SMALL_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace((long) SMALL_DISK_VERY_LOW_SPACE_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace((long) SMALL_DISK_LOW_SPACE_SIZE)
                .build();
    }

    /**
     * 计算内存缓存大小
     */
    final int computeBitmapPoolSize() {
        // getMemoryClass gives the per-app heap limit in megabytes, and multiplying by 1048576
        // turns it into bytes.
        int maxPoolSize = Math.min(activityManager.getMemoryClass() * 1048576, Integer.MAX_VALUE);

        // For a memory class of 48, 50331648 bytes is under 64 MiB, so the pool is 6 MiB. For a
        // class of 256 on API 11 or later, 268435456 / 4 gives 67108864 bytes (64 MiB).
        if (maxPoolSize < 32 * 1048576) {
            return 4 * 1048576;
        } else if (maxPoolSize < 64 * 1048576) {
            return 6 * 1048576;
        } else {
            return ((Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) ?
                    8 * 1048576 : maxPoolSize / 4);
        }
    }

    /**
     * 计算内存缓存和小缓存的大小
     */
    final int computeMaxMemoryCacheSize() {

        // maxMemory returns a long, so it is capped at Integer.MAX_VALUE before the int cast.
        int maxSize = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        // There are only three results: 1 MiB under 16 MiB of heap, 2 MiB under 32 MiB, and
        // otherwise 4 MiB. A 256 MiB heap gives 4194304.
        if (maxSize < 16 * 1048576) {
            maxSize = 1 * 1048576;
        } else if (maxSize < 32 * 1048576) {
            maxSize = 2 * 1048576;
        } else {

            maxSize = 4 * 1048576;
        }

        return maxSize;
    }

    /**
     * 显示本地资源图片
     */
    public void displayResource(final SimpleDraweeView simpleDraweeView, final int resId, final ImageLoadListener listener) {
        // A null view ends the call silently, and the listener gets no callback.
        if (simpleDraweeView == null) {
            return;
        }

        // Null means the layout gives no usable size, such as width wrap_content with height 0.
        // The load is then skipped without notifying the listener.
        final FrescoSizeResult sizeResult = computeSizeResult(simpleDraweeView);
        if (sizeResult == null) {
            return;
        }

        // The request carries no resize options, unlike displayImage, so the view's computed size
        // only drives the listener.
        final ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(RES_URI_PREFIX + resId))
                .setImageType(ImageRequest.ImageType.DEFAULT)
                .setProgressiveRenderingEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .build();

        // setOldController lets Fresco reuse the view's current controller.
        // createControllerListener runs inside this chain, so the view's default images are reset
        // before the controller is set.
        simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setTapToRetryEnabled(true)
                .setImageRequest(request)
                .setControllerListener(createControllerListener(simpleDraweeView, sizeResult, listener))
                .setOldController(simpleDraweeView.getController())
                .build());
        return;
    }

    /**
     * 显示网络图片
     */
    public void displayImage(final SimpleDraweeView simpleDraweeView, final String imageUrl, final ImageLoadListener listener) {
        if (simpleDraweeView == null) {
            return;
        }

        final FrescoSizeResult sizeResult = computeSizeResult(simpleDraweeView);
        if (sizeResult == null) {
            return;
        }

        Uri uri;
        // A null URL falls back to the asset path below. That call computes the size result again
        // on its own.
        if (imageUrl == null) {
            displayAssetImage(simpleDraweeView, "dir/xx.png", listener);
        } else {
            uri = Uri.parse(imageUrl);

            // Resize options come from computeSizeResult. A wrap_content-width view 300 px high
            // with aspect ratio 1.5 gets 450x300, and an unsized view gets null.
            final ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setImageType(ImageRequest.ImageType.DEFAULT)
                    .setResizeOptions(sizeResult.getResizeOptions())
                    .setProgressiveRenderingEnabled(true)
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .build();
            simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(false)
                    .setTapToRetryEnabled(true)
                    .setImageRequest(request)
                    .setControllerListener(createControllerListener(simpleDraweeView, sizeResult, listener))
                    .setOldController(simpleDraweeView.getController())
                    .build());
        }

        return;
    }

    /**
     * 显示灰色网络图片
     */
    public void displayGrayImage(final SimpleDraweeView simpleDraweeView, final String imageUrl, final ImageLoadListener listener) {
        if (simpleDraweeView == null) {
            return;
        }

        final FrescoSizeResult sizeResult = computeSizeResult(simpleDraweeView);
        if (sizeResult == null) {
            return;
        }

        Uri uri;
        if (imageUrl == null) {
            displayAssetImage(simpleDraweeView, "dir/xx.png", listener);
        } else {
            uri = Uri.parse(imageUrl);

            // Same as displayImage, except that a new GrayscalePostprocessor desaturates the
            // decoded bitmap for this request.
            final ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setImageType(ImageRequest.ImageType.DEFAULT)
                    .setResizeOptions(sizeResult.getResizeOptions())
                    .setProgressiveRenderingEnabled(true)
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .setPostprocessor(new GrayscalePostprocessor(this))
                    .build();
            simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(false)
                    .setTapToRetryEnabled(true)
                    .setImageRequest(request)
                    .setControllerListener(createControllerListener(simpleDraweeView, sizeResult, listener))
                    .setOldController(simpleDraweeView.getController())
                    .build());
        }

        return;
    }

    /**
     * 显示本地文件图片 (the same as displayFileImage)
     */
    public void displayLocalImage(final SimpleDraweeView simpleDraweeView, final String imagePath, final ImageLoadListener listener) {
        // Pure delegation, so the path rules are those of displayFileImage.
        displayFileImage(simpleDraweeView, imagePath, listener);
    }

    /**
     * 显示File图片
     */
    public void displayFileImage(final SimpleDraweeView simpleDraweeView, final String imagePath, final ImageLoadListener listener) {
        if (simpleDraweeView == null) {
            return;
        }

        final FrescoSizeResult sizeResult = computeSizeResult(simpleDraweeView);
        if (sizeResult == null) {
            return;
        }

        Uri uri = Uri.parse(FILE_URI_PREFIX + imagePath);
        final ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setImageType(ImageRequest.ImageType.DEFAULT)
                .setResizeOptions(sizeResult.getResizeOptions())
                .setProgressiveRenderingEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .build();
        simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setTapToRetryEnabled(true)
                .setImageRequest(request)
                .setControllerListener(createControllerListener(simpleDraweeView, sizeResult, listener))
                .setOldController(simpleDraweeView.getController())
                .build());
        return;
    }

    /**
     * 显示assets中的图片
     */
    public void displayAssetImage(final SimpleDraweeView simpleDraweeView, final String name, final ImageLoadListener listener) {
        if (simpleDraweeView == null) {
            return;
        }

        final FrescoSizeResult sizeResult = computeSizeResult(simpleDraweeView);
        if (sizeResult == null) {
            return;
        }

        final ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(ASSET_URI_PREFIX + name))
                .setImageType(ImageRequest.ImageType.DEFAULT)
                .setProgressiveRenderingEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .build();

        simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setTapToRetryEnabled(true)
                .setImageRequest(request)
                .setControllerListener(createControllerListener(simpleDraweeView, sizeResult, listener))
                .setOldController(simpleDraweeView.getController())
                .build());
        return;
    }

    /**
     * displays an image, if the imageUrl not null ,
     */
    public void displayImageIfNotNull(final SimpleDraweeView simpleDraweeView, final String imageUrl, final ImageLoadListener listener) {
        if (simpleDraweeView == null) {
            return;
        }

        // Unlike displayImage, a null URL leaves the view untouched instead of loading the asset
        // fallback.
        if (imageUrl == null) {
            return;
        }

        final FrescoSizeResult sizeResult = computeSizeResult(simpleDraweeView);
        if (sizeResult == null) {
            return;
        }
        Uri uri = Uri.parse(imageUrl);

        final ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setImageType(ImageRequest.ImageType.DEFAULT)
                .setResizeOptions(sizeResult.getResizeOptions())
                .setProgressiveRenderingEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .build();

        simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setTapToRetryEnabled(true)
                .setImageRequest(request)
                .setControllerListener(createControllerListener(simpleDraweeView, sizeResult, listener))
                .setOldController(simpleDraweeView.getController())
                .build());
        return;
    }

    /**
     * 显示Uri表示的资源图片
     */
    public void displayUri(final SimpleDraweeView simpleDraweeView,
                           final Uri uri,
                           final ImageRequest.ImageType imageType,
                           final boolean autoPlayAnimations,
                           final ImageLoadListener listener) {
        if (simpleDraweeView == null) {
            return;
        }

        final FrescoSizeResult sizeResult = computeSizeResult(simpleDraweeView);
        if (sizeResult == null) {
            return;
        }
        // The image type and the auto-play flag come from the caller, and the uri is passed on as
        // given.
        final ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setImageType(imageType)
                .setResizeOptions(sizeResult.getResizeOptions())
                .setProgressiveRenderingEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .build();

        // With auto-play false, an animated image is shown but its animation is not started by the
        // controller.
        simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(autoPlayAnimations)
                .setTapToRetryEnabled(true)
                .setImageRequest(request)
                .setControllerListener(createControllerListener(simpleDraweeView, sizeResult, listener))
                .setOldController(simpleDraweeView.getController())
                .build());
        return;
    }

    /**
     * 显示Uri表示的资源图片
     */
    public void displayUriWithSize(final SimpleDraweeView simpleDraweeView,
                                   final Uri uri,
                                   final ImageRequest.ImageType imageType,
                                   final boolean autoPlayAnimations,
                                   final ResizeOptions size, final ImageLoadListener listener) {
        if (simpleDraweeView == null) {
            return;
        }

        // The size result is still computed, and a null result still aborts the call, although
        // here only the listener uses it.
        final FrescoSizeResult sizeResult = computeSizeResult(simpleDraweeView);
        if (sizeResult == null) {
            return;
        }

        // A null size is allowed and means no resizing. A size with a zero or negative side ends
        // the whole call without loading.
        if (size != null && (size.width <= 0 || size.height <= 0)) {
            return;
        }
        // The caller's size replaces the one derived from the view.
        final ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setImageType(imageType)
                .setProgressiveRenderingEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setResizeOptions(size)
                .build();

        simpleDraweeView.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(autoPlayAnimations).setTapToRetryEnabled(true)
                .setImageRequest(request).setControllerListener(createControllerListener(simpleDraweeView, sizeResult, listener))
                .setOldController(simpleDraweeView.getController()).build());
        return;
    }

    /**
     * 显示Uri表示的资源图片
     */
    public void displayUriWithOptions(final SimpleDraweeView simpleDraweeView,
                                      final Uri uri,
                                      final ImageRequest.ImageType imageType,
                                      final boolean autoPlayAnimations,
                                      final boolean tapToRetry,
                                      final ImageLoadListener listener) {
        if (simpleDraweeView == null) {
            return;
        }

        final FrescoSizeResult sizeResult = computeSizeResult(simpleDraweeView);
        if (sizeResult == null) {
            return;
        }

        // Like displayUri, but tap-to-retry is the caller's choice instead of always on.
        final ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setImageType(imageType)
                .setProgressiveRenderingEnabled(true)
                .setResizeOptions(sizeResult.getResizeOptions())
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .build();

        simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(autoPlayAnimations)
                .setTapToRetryEnabled(tapToRetry)
                .setImageRequest(request)
                .setControllerListener(createControllerListener(simpleDraweeView, sizeResult, listener))
                .setOldController(simpleDraweeView.getController())
                .build());
        return;
    }

    /**
     * 显示Uri表示的资源图片
     */
    public void displayUriWithSizeAndOptions(final SimpleDraweeView simpleDraweeView,
                                             final Uri uri,
                                             final ImageRequest.ImageType imageType,
                                             final boolean autoPlayAnimations,
                                             final ResizeOptions size,
                                             final boolean tapToRetry,
                                             final ImageLoadListener listener) {
        if (simpleDraweeView == null) {
            return;
        }

        final FrescoSizeResult sizeResult = computeSizeResult(simpleDraweeView);
        if (sizeResult == null) {
            return;
        }

        // Same rule as displayUriWithSize: a null size is accepted, and a non-positive side ends
        // the call.
        if (size != null && (size.width <= 0 || size.height <= 0)) {
            return;
        }
        final ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setImageType(imageType)
                .setProgressiveRenderingEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setResizeOptions(size)
                .build();

        // Combines the caller's size, auto-play and tap-to-retry. The view-derived size result
        // only decides how the listener reshapes the view.
        simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                .setTapToRetryEnabled(tapToRetry)
                .setAutoPlayAnimations(autoPlayAnimations)
                .setImageRequest(request)
                .setControllerListener(createControllerListener(simpleDraweeView, sizeResult, listener))
                .setOldController(simpleDraweeView.getController())
                .build());
        return;
    }

    /**
     * 计算view的尺寸信息
     */
    private FrescoSizeResult computeSizeResult(final SimpleDraweeView view) {
        // Layout params must already be attached to the view, since they are read without a null
        // check. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, which sets them apart from
        // real pixel sizes.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        FrescoSizeResult sizeResult = new FrescoSizeResult();
        // With both sides wrapping there is nothing to resize to, so the listener later takes the
        // width from the decoded image.
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            //两个值都是wrap_content
            sizeResult.setSizeCode(SIZE_CODE_WRAP_BOTH);
            sizeResult.setResizeOptions(null);
        } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            //被视为宽度wrap_content

            if (layoutParams.height > 0 || layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                // An aspect ratio of 0 or less is treated as none, so the width has to follow the
                // image after it loads.
                float aspectRatio = view.getAspectRatio();
                if (aspectRatio <= 0) {
                    sizeResult.setSizeCode(SIZE_CODE_WRAP_WIDTH);
                    sizeResult.setResizeOptions(null);
                } else {
                    int resizeHeight;
                    int resizeWidth;
                    if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                        // The measured height is 0 before the first layout pass. That leads to a
                        // FIXED result with no resize options.
                        resizeHeight = view.getHeight();
                    } else {
                        resizeHeight = layoutParams.height;
                    }
                    // Width is height times ratio, truncated: height 300 and ratio 1.5 give 450.
                    resizeWidth = (int) (resizeHeight * aspectRatio);
                    // Sizes that truncate to 0 still count as FIXED, so the listener will not
                    // reshape the view, and only resizing is dropped.
                    if (resizeWidth > 0 && resizeHeight > 0) {
                        sizeResult.setSizeCode(SIZE_CODE_FIXED);
                        sizeResult.setResizeOptions(new ResizeOptions(resizeWidth, resizeHeight));
                    } else {
                        sizeResult.setSizeCode(SIZE_CODE_FIXED);
                        sizeResult.setResizeOptions(null);
                    }
                }
            } else {
                // Reached when height is neither positive nor MATCH_PARENT, for example 0. Every
                // display method then returns without loading.
                return null;
            }
        } else if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            //被视为高度wrap_content
            if (layoutParams.width > 0 || layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                // This case mirrors the one above with the axes swapped: width is known and height
                // has to be derived.
                float aspectRatio = view.getAspectRatio();
                if (aspectRatio <= 0) {
                    sizeResult.setSizeCode(SIZE_CODE_WRAP_HEIGHT);
                    sizeResult.setResizeOptions(null);
                } else {
                    int resizeHeight;
                    int resizeWidth;
                    if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                        resizeWidth = view.getWidth();
                    } else {
                        resizeWidth = layoutParams.width;
                    }
                    // Height is width divided by ratio: width 600 and ratio 1.5 give 400.
                    resizeHeight = (int) (resizeWidth / aspectRatio);
                    if (resizeWidth > 0 && resizeHeight > 0) {
                        sizeResult.setSizeCode(SIZE_CODE_FIXED);
                        sizeResult.setResizeOptions(new ResizeOptions(resizeWidth, resizeHeight));
                    } else {
                        sizeResult.setSizeCode(SIZE_CODE_FIXED);
                        sizeResult.setResizeOptions(null);
                    }
                }
            } else {
                // A width of 0 here likewise makes every display method return without loading.
                return null;
            }
        } else if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Neither side wraps, so explicit pixel sizes are used directly and MATCH_PARENT sides
            // take the measured size.
            int resizeWidth;
            int resizeHeight;

            if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                resizeWidth = view.getWidth();
            } else {
                resizeWidth = layoutParams.width;
            }
            if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                resizeHeight = view.getHeight();
            } else {
                resizeHeight = layoutParams.height;
            }

            // If either side is 0 or less, for instance 0dp with a layout weight or a view not yet
            // measured, the image loads unresized but still counts as FIXED.
            if (resizeWidth > 0 && resizeHeight > 0) {
                sizeResult.setSizeCode(SIZE_CODE_FIXED);
                sizeResult.setResizeOptions(new ResizeOptions(resizeWidth, resizeHeight));
            } else {
                sizeResult.setSizeCode(SIZE_CODE_FIXED);
                sizeResult.setResizeOptions(null);
            }
        }
        // Non-null for every layout except the two null returns above.
        return sizeResult;
    }

    private ControllerListener<ImageInfo> createControllerListener(final SimpleDraweeView simpleDraweeView, FrescoSizeResult sizeResult, ImageLoadListener listener) {
        // The raw layout values are captured now, before any reshaping, so the listener can later
        // tell whether a side was MATCH_PARENT.
        int width = simpleDraweeView.getLayoutParams().width;
        int height = simpleDraweeView.getLayoutParams().height;

        // Runs on every load this loader starts, so the config defaults replace any placeholder or
        // failure image set on the view before.
        applyDefaultImages(simpleDraweeView);
        // The constructor takes height before width, and the listener tests each one for
        // MATCH_PARENT separately.
        return new ResizeControllerListener(this, sizeResult, listener, simpleDraweeView, height, width);
    }

    /**
     * Gives the view the placeholder and failure images of the config given in init (each view
     * gets its own copy of the drawable).
     */
    private void applyDefaultImages(SimpleDraweeView simpleDraweeView) {
        // A view without a hierarchy gets no default images, but its controller is still set.
        GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        if (hierarchy == null) {
            return;
        }
        // A drawable without constant state cannot produce a new instance, so it is skipped and
        // the view keeps its own placeholder.
        if (placeholderDrawable != null && placeholderDrawable.getConstantState() != null) {
            hierarchy.setPlaceholderImage(placeholderDrawable.getConstantState().newDrawable());
        }
        if (errorDrawable != null && errorDrawable.getConstantState() != null) {
            hierarchy.setFailureImage(errorDrawable.getConstantState().newDrawable());
        }
    }

    public void setBackgroundResource(View view, Resources res, int resId) {
        // setBackground exists from API 16. Older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            // The bitmap decodes from res, but the drawable takes the init context's resources, so
            // init must have set context first.
            view.setBackground(new BitmapDrawable(context.getResources(), WebpBitmapFactoryImpl.hookDecodeResource(res, resId)));
        } else {
            view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), WebpBitmapFactoryImpl.hookDecodeResource(res, resId)));
        }
    }

    public void setImageResource(ImageView imageView, Resources res, int resId) {
        // The bitmap is decoded and set directly, without going through Fresco's image pipeline.
        imageView.setImageBitmap(WebpBitmapFactoryImpl.hookDecodeResource(res, resId));
    }

    public Drawable decodeResourceDrawable(Resources res, int resId) {
        // Unlike the two helpers above, this one uses only res and not the init context, so it
        // also works before init.
        return new BitmapDrawable(res, WebpBitmapFactoryImpl.hookDecodeResource(res, resId));
    }
}
