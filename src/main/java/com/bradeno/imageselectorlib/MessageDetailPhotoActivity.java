/*
 * Shows a list of image paths or URLs full screen, one page at a time, inside a ViewFlipper that
 * is trimmed back to at most two image views after each page turn. onCreate reads the intent
 * extras and then posts showPage for the starting index. Flings, the overlay and the back key move
 * between pages or close the screen. Network URLs load through the shared fetcher, and local files
 * load on a background thread. In delete mode the icon removes the current photo; in edit mode it
 * toggles the photo in selectedList, capped at maxSelect. On exit, selectedList is returned under
 * 'photolist'.
 */
package com.bradeno.imageselectorlib;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.ui.BaseActivity;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.imagefetcher.ImageFetcher;
import com.bradeno.imagefetcher.ImageFetcherManager;
import com.bradeno.imagefetcher.ImageSaver;
import com.bradeno.imageselectorlib.component.IconDialog;
import com.bradeno.imageselectorlib.component.ZoomableImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 全屏图集显示Activity
 */
@NBSInstrumented
public class MessageDetailPhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This zero serves three roles: the default start index, the loading-image resource handed to
     * the fetcher, and the 'not yet measured' value of the static statusBarHeight.
     */
    private static final int unusedZero = 0;
    /**
     * 状态栏高度，缓存起来
     */
    private static int statusBarHeight = 0;
    /**
     * 数据 当前要显示的数据
     */
    private ArrayList<String> photoList;
    /**
     * 数据 已选择的图片列表
     */
    private ArrayList<String> selectedList;
    /**
     * ViewFlipper，图集显示视图
     */
    private ViewFlipper viewFlipper;
    /**
     * ViewFlipper加载图片时的进度条
     */
    ProgressBar loadingBar;
    /**
     * 当前显示的图片索引
     */
    int currentIndex;
    /**
     * 当前要显示的ImageView
     */
    private ZoomableImageView currentView;
    /**
     * 手势检测器对象
     */
    private GestureDetector gestureDetector;
    /**
     * 保存放大缩小状态
     */
    Map<String, Boolean> zoomStates = new HashMap<String, Boolean>();
    /**
     * 屏幕宽度，初始化以后就不在变化
     */
    int screenWidth;
    /**
     * 图片展示区域的高度，根据工具栏的高度和状态栏的高度计算出来，初始化以后就不变化
     */
    int imageHeight;
    /**
     * 当前在ImageView中所展示的图像
     */
    Bitmap currentBitmap;
    /**
     * 是否可删除图片
     */
    private boolean deletable;
    /**
     * 是否可修改图片
     */
    private boolean editable;

    /**
     * Shared fetcher from ImageFetcherManager. It loads network pages and, in saveImage, supplies
     * their cached bitmaps.
     */
    private ImageFetcher imageLoader;
    /**
     * 可操作的最大图片数量
     */
    private int maxSelect = 6;
    /**
     * 是否有改动
     */
    boolean dirty = false;
    /**
     * 全屏图片预览时工具条
     */
    private View toolbar;
    /**
     * 关闭按钮
     */
    private Button closeButton;
    /**
     * 保存按钮
     */
    private Button saveButton;
    /**
     * 半透明遮罩
     */
    private View overlay;

    /**
     * 当前显示图片的URL
     */
    private String currentUrl;
    /**
     * 当前页面显示索引提示
     */
    private TextView pageIndicator;
    /**
     * 选择或删除图标
     */
    private ImageView selectIcon;

    /**
     * 确认选择完成
     */
    private Button confirmButton;

    Handler handler = new PhotoLoadHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims);
        getWindow().setBackgroundDrawable(null);
        // Order matters here. initListener and initData both dereference the views that initView
        // looks up, and initData reads the intent flags before setting the icon.
        initView();
        initListener();
        initData();
    }


    @Override
    protected void initView() {
        overlay = findViewById(R.id.overlay);
        confirmButton = (Button) findViewById(R.id.bt_confirm);
        confirmButton.setVisibility(View.GONE);
        selectIcon = (ImageView) findViewById(R.id.icon);
        selectIcon.setVisibility(View.GONE);
        pageIndicator = (TextView) findViewById(R.id.indicator);
        viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
        loadingBar = (ProgressBar) findViewById(R.id.circle_loadingBar);
        loadingBar.setVisibility(View.GONE);
        toolbar = findViewById(R.id.toolbar);
        closeButton = (Button) findViewById(R.id.bt_close);
        saveButton = (Button) findViewById(R.id.bt_save);
    }


    @Override
    protected void initData() {
        // The detector passes flings, long presses and taps to GestureListener. It receives events
        // only from onTouchEvent.
        gestureDetector = new GestureDetector(this, new GestureListener());
        imageLoader = ImageFetcherManager.getInstance().getFetcher(this);
        imageLoader.setLoadingImage(unusedZero);
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        // The status bar height is static, so it is measured once per process. A frame top of 0
        // leaves it at 0, and the next instance tries again.
        if (statusBarHeight == unusedZero) {
            Rect rect = new Rect();
            this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            if (rect.top > 0) {
                statusBarHeight = rect.top;
            }
        }
        // This is the height left for the image: screen height minus header, status bar and
        // toolbar. For example, 1920 - 144 - 72 - 96 = 1608 pixels.
        imageHeight = this.getResources().getDisplayMetrics().heightPixels
                - this.getResources().getDimensionPixelSize(R.dimen.header_height) - MessageDetailPhotoActivity.statusBarHeight
                - this.getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        readIntentExtras();
        // If both flags are set, the editable branch runs last, so its selected icon and confirm
        // button are what appear. onClick still treats the icon as delete.
        if (deletable) {
            selectIcon.setVisibility(View.VISIBLE);
            selectIcon.setImageResource(R.drawable.photo_delete);
        }
        if (editable) {
            selectIcon.setVisibility(View.VISIBLE);
            selectIcon.setImageResource(R.drawable.item_selected);
            confirmButton.setVisibility(View.VISIBLE);
        }
        // post defers the first showPage until the UI thread's queue runs it, after onCreate has
        // returned. currentIndex already equals the index, so no slide animation plays.
        viewFlipper.post(new Runnable() {

            @Override
            public void run() {
                showPage(currentIndex);
            }
        });
    }


    /**
     * 从Intent中读取传入参数，包括photoList、selectedList、index、最大可选数量，是否可编辑，是否可删除
     *
     */
    private void readIntentExtras() {
        photoList = this.getIntent().getStringArrayListExtra("photolist");
        selectedList = this.getIntent().getStringArrayListExtra("selectList");
        // Without a selectList extra, every photo starts selected, using a separate copy of
        // photoList.
        if (selectedList == null) {
            selectedList = new ArrayList<String>();
            selectedList.addAll(photoList);
        }

        // This is the index of the page shown first. maxSelectCount falls back to the field's
        // default of 6.
        currentIndex = this.getIntent().getIntExtra("index", unusedZero);
        maxSelect = this.getIntent().getIntExtra("maxSelectCount", maxSelect);
        deletable = this.getIntent().getBooleanExtra("isDeleteAble", false);
        editable = this.getIntent().getBooleanExtra("isEditAble", false);
    }


    @Override
    protected void initListener() {
        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        overlay.setOnClickListener(this);
        selectIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * 当前图片不处于放大状态时，将触摸事件传递给ZoomableImageView，之后交给手势检测器
     * 
     * @param event
     *            MotionEvent
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the current image is zoomed, raw touches skip the view's own handler. The gesture
        // detector below sees every event either way, and returning true marks each event as
        // consumed.
        if (!isCurrentZoomed()) {
            if (currentView != null) {
                currentView.handleTouchEvent(event); // 非缩放状态，将事件传递给currentView处理
            }
        }

        gestureDetector.onTouchEvent(event); // 使手势检测器获取事件
        return true;
    }


    /**
     * 处理各按钮的点击，点击要控制toolbar的显示与否
     * 
     * @param view
     *            View
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        // Close and save both hide the toolbar first. Save then writes the page currently shown.
        if (closeButton.getId() == id) {
            hideToolbar();
        } else if (saveButton.getId() == id) {
            hideToolbar();
            saveImage(currentUrl);
        } else if (overlay.getId() == id) {
            // The overlay works as a two-step close. A tap while the toolbar is visible only hides
            // it; otherwise the screen finishes without confirming.
            if (isToolbarVisible()) {
                hideToolbar();
            } else {
                cancelAndFinish();
            }
        } else if (selectIcon.getId() == id) {
            // Delete takes priority over toggling when both modes are on.
            if (deletable) {
                deleteCurrentPhoto();
            } else if (editable) {
                toggleSelection();
            }
        } else if (confirmButton.getId() == id) {
            finishWithResult(true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 获取数据并结束
     * 
     * @param isComfirm
     *            是否是确认
     */
    private void finishWithResult(boolean isComfirm) {
        // The result carries selectedList under 'photolist', plus whether the confirm button
        // caused the exit.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("photolist", selectedList);
        intent.putExtra("isComfirm", isComfirm);
        // In view-only mode no result is set, so the caller receives Activity's default
        // RESULT_CANCELED with no data.
        if (deletable || editable) {
            MessageDetailPhotoActivity.this.setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * 不确认，退出
     */
    private void cancelAndFinish() {
        finishWithResult(false);
    }

    /**
     * 删除当前选中的图片
     */
    private void deleteCurrentPhoto() {
        // Deleting the only photo empties both lists and exits unconfirmed, which returns an empty
        // list.
        if (photoList.size() == 1) {// 单张图片的时候
            photoList.clear();
            selectedList.clear();
            cancelAndFinish();
        } else {
            // On the last page, the code steps back first, so currentIndex becomes old - 1, and
            // then removes index currentIndex + 1, the deleted item. For example, with 5 photos at
            // index 4, it shows index 3 and removes index 4.
            if (currentIndex == photoList.size() - 1) {
                showPage(currentIndex - 1);
                photoList.remove(currentIndex + 1);
                // selectedList is trimmed at the same index. That matches the same photo only
                // while both lists hold the same paths in the same order, as after
                // readIntentExtras copies photoList.
                selectedList.remove(currentIndex + 1);
            } else {
                // On any other page, the code steps forward, so currentIndex becomes old + 1. It
                // drops the flipper view just before the shown one, removes index currentIndex - 1
                // and decrements. The following photo then sits at the old index: at index 1, it
                // shows index 2, removes index 1, and the index returns to 1.
                showPage(currentIndex + 1);
                viewFlipper.removeViewAt(viewFlipper.getDisplayedChild() - 1);
                photoList.remove(currentIndex - 1);
                selectedList.remove(currentIndex - 1);
                currentIndex--;
            }
            updatePageIndicator();
        }
    }

    /**
     * 选中或取消当前图片的选中状态
     */
    private void toggleSelection() {
        // The current photo is looked up by value, so selectedList may be in any order.
        String imgpath = photoList.get(currentIndex);
        int selectedIndex = indexOfSelected(imgpath);
        if (isValidIndex(selectedIndex)) {
            selectIcon.setImageResource(R.drawable.item_unselected);
            selectedList.remove(selectedIndex);
        } else {
            // Adding is refused with a toast once maxSelect entries are selected. Removing is
            // never limited.
            if (selectedList.size() >= maxSelect) {
                Toast.makeText(this, getString(R.string.max_select, maxSelect), Toast.LENGTH_SHORT).show();
            } else {
                selectedList.add(imgpath);
                selectIcon.setImageResource(R.drawable.item_selected);
            }
        }
    }

    /**
     * 在已经选择的图片中查找指定图片
     * 
     * @param imgpath
     *            图片的url
     * 
     * @return 已选择图片的索引值，找不到则为-1
     */
    private int indexOfSelected(String imgpath) {
        // This is a linear search by equals; if a path appears twice, the first match wins.
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).equals(imgpath)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 判断索引值是否合法
     * 
     * @param index
     *            int
     */
    private boolean isValidIndex(int index) {
        return index != -1;
    }

    /**
     * 手势监听器，处理各种手势
     * 
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        // 快速滑动时触发
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Flings are ignored while the view reports itself scaled, so panning does not turn
            // pages. showPage ignores steps past either end.
            if (!currentView.isScaled()) {
                float x = e2.getX() - e1.getX();
                // A positive x means the finger moved right, which goes to the previous page.
                if (x > 0) {
                    showPage(currentIndex - 1);
                } else {
                    showPage(currentIndex + 1);
                }
            }
            return false;
        }

        // 长按时触发
        @Override
        public void onLongPress(MotionEvent e) {
            // A long press opens the toolbar only when the current image is not zoomed.
            if (!isCurrentZoomed()) {
                showToolbar();
            }
        }

        // 单击
        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            // A tap only closes the toolbar; it never opens it.
            if (isToolbarVisible()) {
                hideToolbar();
            }
            return false;
        }

    }

    /**
     * 获得当前图片是否放大的状态
     * 
     * @return boolean
     */
    private boolean isCurrentZoomed() {
        // States are keyed by URL, and a URL with no entry counts as not zoomed.
        Boolean scaled = zoomStates.get(currentUrl);
        return scaled != null && scaled;
    }

    /**
     * 隐藏toolbar，底部缩小
     */
    private void hideToolbar() {
        toolbar.setVisibility(View.GONE);
        // Visibility is set before the animation starts, so isToolbarVisible changes at once
        // rather than when the animation ends.
        toolbar.startAnimation(AnimationUtils.loadAnimation(MessageDetailPhotoActivity.this, R.anim.toolbar_exit));
    }

    /**
     * 显示toobar，底部放大
     */
    private void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.startAnimation(AnimationUtils.loadAnimation(MessageDetailPhotoActivity.this, R.anim.toolbar_widen));
    }

    /**
     * 判断当前toolbar是否可见
     * 
     * @return boolean
     */
    private boolean isToolbarVisible() {
        return toolbar.getVisibility() == View.VISIBLE;
    }

    /**
     * 将back事件映射为点击遮罩
     * 
     * @param keyCode
     *            int
     * @param event
     *            KeyEvent
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the overlay click, so it follows the same hide-then-close steps.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClick(overlay);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 更新当前显示的页索引
     */
    private void updatePageIndicator() {
        // The page label is one-based. For example, currentIndex 2 of 7 photos shows '3/7'.
        pageIndicator.setText(String.valueOf(currentIndex + 1).concat("/").concat(String.valueOf(photoList.size())));
    }

    /**
     * 保存指定地址的图片，网络图片写入系统图库，本地图片交给ImageSaver处理
     * 
     * @param url
     *            图片路径
     */
    private void saveImage(String url) {
        // Paths starting with 'http' are written to the system gallery from the fetcher's bitmap.
        // Anything else is treated as a local file.
        if (url.startsWith("http")) {
            // The cached full-size bitmap is tried first; otherwise the bitmap is fetched through
            // the cache. If both are null, nothing is saved and no dialog appears.
            Bitmap bitmap = imageLoader.getImageCache().getCachedBitmap(url); // 获取正常大小的图片
            if (bitmap == null) {
                bitmap = imageLoader.getImageCache().getBitmap(url, -1, -1);
            }
            if (bitmap != null) {
                // insertImage uses the current time in milliseconds as the title and returns null
                // when the insert fails.
                String uri = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap,
                        System.currentTimeMillis() + "", null);
                if (uri == null) {
                    new IconDialog(MessageDetailPhotoActivity.this, R.string.fail_saved, R.drawable.dialog_warning).show();
                } else {
                    // The media scanner is told about the stored file only when its path can be
                    // resolved. The success dialog is shown either way.
                    String realPath = getRealPathFromUri(Uri.parse(uri));
                    if (realPath != null) {
                        MessageDetailPhotoActivity.this
                                .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(realPath))));
                    }
                    new IconDialog(MessageDetailPhotoActivity.this, R.string.success_saved, R.drawable.dialog_warning).show();
                }
            }
        } else {
            // Local files are handed to ImageSaver, and the success dialog follows right away.
            ImageSaver.saveToGallery(this, url);
            new IconDialog(MessageDetailPhotoActivity.this, R.string.success_saved, R.drawable.dialog_warning).show();
        }
    }

    /**
     * 根据uri获取图片的绝对路径
     * 
     * @param contentUri
     *            uri路径
     * 
     * @return String，查询失败时为null
     */
    public String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = null;
        String ret = null;
        // Any exception leaves ret null, for example a null cursor from the query or a result with
        // no rows. The cursor is closed in every case.
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = this.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            ret = cursor.getString(column_index);
        } catch (Exception e) {
            // 查询失败时返回null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    final void onPageIdle() {
    }

    /**
     * 隐藏加载进度条
     */
    final void hideLoading() {
        // This is called at the start of each showPage, so a bar left visible by an earlier local
        // load does not stay over the new page.
        loadingBar.setVisibility(View.GONE);
    }

    /*
     * 索引超出范围则不进行操作；第一次时先加载图片并加入viewFlipper；翻页时如相邻页尚未加载则加载，
     * 根据翻页方向设置翻页动画并显示新视图；viewFlipper中超过两个视图时移除多余的一个
     */
    private void showPage(int index) {

        // Out-of-range requests, such as flinging past the first or last photo, do nothing.
        if (index >= photoList.size() || index < 0) {
            return; // 索取的不存在的页
        }
        hideLoading();

        // A fresh view is built on every call but is added only when the flipper lacks the target
        // page; otherwise it is dropped.
        ZoomableImageView imageView = new ZoomableImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(params);
        // This happens on the first call only: the empty flipper gets its single view without any
        // animation.
        if (viewFlipper.getChildCount() == 0) {
            loadImageInto(imageView, photoList.get(index));
            viewFlipper.addView(imageView); // 第一次进来的时候
        }
        // currentIndex still holds the old page here, so comparing it with index gives the
        // direction of travel.
        if (currentIndex < index) { // 下一页
            // A new view is appended only when the last child is showing. Otherwise the next child
            // already exists, and showNext just reveals it.
            if (viewFlipper.getDisplayedChild() == viewFlipper.getChildCount() - 1) {
                loadImageInto(imageView, photoList.get(index));
                viewFlipper.addView(imageView, viewFlipper.getChildCount());
            }
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(MessageDetailPhotoActivity.this, R.anim.right_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(MessageDetailPhotoActivity.this, R.anim.left_out));
            viewFlipper.showNext();
        } else if (currentIndex > index) { // 前一页
            // This mirrors the forward case: a view is prepended only when the first child is
            // showing.
            if (viewFlipper.getDisplayedChild() == 0) {
                loadImageInto(imageView, photoList.get(index));
                viewFlipper.addView(imageView, 0);
            }
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(MessageDetailPhotoActivity.this, R.anim.left_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(MessageDetailPhotoActivity.this, R.anim.right_out));
            viewFlipper.showPrevious();
        }
        // With three children, the one farthest from the new page is dropped: the last after
        // moving back, the first after moving forward. For example, children [A,B] showing B,
        // moving forward adds C and removes A, leaving [B,C].
        if (viewFlipper.getChildCount() > 2) { // 只保留两个视图
            ZoomableImageView view = (ZoomableImageView) viewFlipper.getChildAt((currentIndex > index) ? (viewFlipper.getChildCount() - 1) : 0);
            view.setDrawingCacheEnabled(false); // 清除缓存
            viewFlipper.removeViewAt((currentIndex > index) ? (viewFlipper.getChildCount() - 1) : 0);
        }
        currentView = (ZoomableImageView) viewFlipper.getCurrentView(); // 当前显示的视图
        // currentIndex, currentUrl and the indicator change only after the flipper has moved,
        // because the steps above depend on the old index.
        currentIndex = index;
        currentUrl = photoList.get(currentIndex);
        updatePageIndicator();
        // In edit mode the icon shows whether the new page is in selectedList.
        if (editable) {
            int imageSelectedIndex = indexOfSelected(currentUrl);
            if (isValidIndex(imageSelectedIndex)) {
                selectIcon.setImageResource(R.drawable.item_selected);
            } else {
                selectIcon.setImageResource(R.drawable.item_unselected);
            }
        }
    }


    /**
     * 根据路径加载图片，路径有两种，一种是网络图片，一种是本地的图片
     * 
     * @param imageView
     *            图片视图
     * @param path
     *            String
     */
    private void loadImageInto(ZoomableImageView imageView, String path) {
        // The same 'http' prefix rule as saveImage applies. Network images go through the fetcher
        // with a listener bound to this activity, and other paths load on a thread.
        if (path.startsWith("http")) {
            imageLoader.loadImage(path, imageView, -1, -1, new NetImageLoadListener(this));
        } else {
            loadBitmap(imageView, path);
        }
    }


    /**
     * 在后台线程中加载本地图片
     * 
     * @param imageView
     *            ImageView
     * @param filePath
     *            String
     */
    private void loadBitmap(ImageView imageView, String filePath) {
        LogUtil.log("start load bitmap", "start...................");
        if (imageView != null) {
            // The view and currentBitmap are cleared before the thread starts, so no old image
            // shows while the file loads.
            imageView.setImageBitmap(null);
        }
        currentBitmap = null;
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        // Each local load starts a new thread. LocalImageLoadTask receives this activity, the file
        // path and the target view.
        new Thread(new LocalImageLoadTask(this, filePath, imageView)).start();
    }

}
