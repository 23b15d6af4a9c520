/*
 * Drives the compose-and-publish screen for a square post: the user types text, adds up to six
 * photos and picks a topic, after which the text passes a sensitive-word check, photos are
 * compressed to files and the post is uploaded. Disk and network work runs on ThreadPoolManager
 * workers, and results come back as handler message codes that handleMessage turns into dialog,
 * toast, button and finish actions. The helper listener and runnable classes share package-private
 * fields such as photoPaths, content, topicId and handler.
 */
package com.bradeno.square.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.baselib.async.ThreadPoolManager;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.FileUtils;
import com.bradeno.baselib.utils.StorageUtil;
import com.bradeno.baselib.utils.TextChangeWatcher;
import com.bradeno.http.HttpClient;
import com.bradeno.imagefetcher.ImageFetcher;
import com.bradeno.imagefetcher.RoundCornerImageView;
import com.bradeno.imageselectorlib.MessageDetailPhotoActivity;
import com.bradeno.ljemotion.helper.EmotionInputHelper;
import com.bradeno.ljemotion.keyboardview.NoHorizontalScrollerViewPager;
import com.bradeno.net.impl.UploadFile;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.resources.AppResources.ColorIds;
import com.bradeno.resources.AppResources.DimenIds;
import com.bradeno.resources.AppResources.IdRes;
import com.bradeno.resources.AppResources.LayoutIds;
import com.bradeno.resources.AppResources.StyleIds;
import com.bradeno.square.adapter.SplitTextAdapter;
import com.bradeno.square.url.ApiUrls;
import com.bradeno.square.base.BaseFragment;
import com.bradeno.square.entity.BaseResult;
import com.bradeno.square.entity.Location;
import com.bradeno.square.entity.SquareTopicEntity;
import com.bradeno.square.publish.PublishUtils;
import com.bradeno.lujinginsurance.ui.view.XFlowLayout;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialogHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SquarePublishFragment extends BaseFragment implements View.OnClickListener, View.OnLayoutChangeListener,
        TextChangeWatcher.TextChangeListener {

    public interface PublishCallback {
        void onPublishSuccess();

        void onPublishError(int errorCode, String errorMsg);
    }

    LJTitleBar titleBar;                            // 顶部标题栏

    String topicId = "";                            // 话题id
    String topicName = "";                            // 话题名称
    /**
     * Static, so the list outlives a fragment instance and a later screen can preselect its first
     * topic before its own query returns.
     */
    public static List<SquareTopicEntity> topics = new ArrayList<>();      // 话题列表

    protected LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

    /**
     * Loaded when the fragment is created; its address is shown with dashes removed and its
     * coordinates go into the upload form.
     */
    Location location = PublishUtils.loadSavedLocation();  // 位置信息
    private TextView locationText;                    // 位置名称

    private static final String LOG_TAG = "SquareMessageSendFragment";

    /**
     * Passed as the HTTP requestCode and compared in SquareResponseCallback: 4098 routes to
     * parseTopics, 4097 only logs.
     */
    private final int queryTopicsCode = 4098;  // 查询话题列表响应消息码
    private final int publishCode = 4097;  // 发布响应消息码
    private static final int MSG_CHECK_TEXT = 8712;  // 判断敏感词
    private static final int MSG_CHECK_FAILED = 8713;  // 敏感词检测失败

    private final String contentTag = "TAG_MessageContent";

    XFlowLayout photoContainer;            //图片列表
    /**
     * Source paths of the chosen photos; replaced from activity results and pruned when a file
     * cannot be decoded.
     */
    ArrayList<String> photoPaths = new ArrayList<>();        // 原图路径
    /**
     * Filled by saveBitmap and read by uploadPhotos, which sends whatever paths it holds when 8708
     * arrives.
     */
    ArrayList<String> savedPhotoPaths = new ArrayList<>();   // 压缩后的图片路径

    /**
     * Kept in photoPaths order, since showPhotos looks each thumbnail up by its path's index.
     */
    private ArrayList<Bitmap> thumbnails = new ArrayList<>();   // 图片缩略图列表

    /**
     * 下面是发布消息需要用到的参数
     */
    String content = "";
    private NoHorizontalScrollerViewPager emotionPager;
    private HorizontalScrollView photoScroll;
    private EditText contentEdit;                      //内容
    Dialog topicDialog;                               // 话题对话框

    AlertDialogBuilder confirmDialog; // 确认对话框,用于退出时弹出

    private boolean isSending = false; // 为了防止连续点击发送的情况

    private static final int REQUEST_PHOTO_DETAIL = 8721; // 启动大图模式请求码

    private static final int MSG_NETWORK_ERROR = 8720; // 网络出错消息码
    /**
     * Once six photos exist, showPhotos stops adding the add-photo tile.
     */
    private static final int MAX_PHOTO_COUNT = 6;
    private static final int MSG_REFRESH_PHOTOS = 8704;
    private static final int MSG_CHECK_REPEAT = 8709;
    private static final int MSG_SENSITIVE_WORD = 8710;
    private static final int MSG_FINISH = 8711;

    private LayoutInflater inflater;                                // 渲染器
    private ImageFetcher imageFetcher;                              // 加载器

    private LinearLayout emotionLayout;
    private View rootView;
    private EmotionInputHelper emotionHelper;                      // 表情管理类
    private ImageView emotionIcon;
    private LinearLayout bottomBar;
    private List<Fragment> fragments = new ArrayList<>();

    private int screenHeight = 0;                                   // 屏幕的高度
    /**
     * One third of screen height; on a 1920-pixel screen a bottom shift above 640 pixels counts as
     * the keyboard opening.
     */
    private int keyboardThreshold = 0;                              // 区分键盘显示和隐藏的高度阈值
    PublishCallback publishCallback = new ImageSelectCallback(this);

    /**
     * Shared by every request this fragment makes, so responses are told apart only by request
     * code.
     */
    private SimpleResponseListener<BaseResult> responseCallback = new SquareResponseCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(LayoutIds.fragment_square_publish, container, false);
        imageFetcher = ImageFetcher.getInstance();
        // Screen height is read once here, so keyboardThreshold keeps this value even if the
        // display size changes later.
        this.screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        this.keyboardThreshold = screenHeight / 3;
        initTitleBar();
        return rootView;
    }

    @Override
    protected void initTitleBar() {
        titleBar = (LJTitleBar) rootView.findViewById(IdRes.title_bar);
        titleBar.setTitle("发布动态");
        titleBar.setLeftClickListener(new BackClickListener(this));
        titleBar.setRightText("发送");
        titleBar.getRightTextView().setTextColor(getResources().getColor(ColorIds.title_right_text));
        titleBar.setRightTextVisible(true);
        // Tapping the right send text opens the topic picker; picking a topic is what starts the
        // publish chain.
        titleBar.setRightClickListener(new TopicClickListener(this));
    }

    @Override
    protected void initViews() {
        bottomBar = (LinearLayout) rootView.findViewById(IdRes.bottom_bar);
        emotionIcon = (ImageView) rootView.findViewById(IdRes.emotion_icon);
        emotionPager = (NoHorizontalScrollerViewPager) rootView.findViewById(IdRes.emotion_pager);
        emotionLayout = (LinearLayout) rootView.findViewById(IdRes.emotion_layout);
        initEmotionKeyboard();
    }

    @Override
    protected void onPageShow() {

    }

    @Override
    protected void onPageHide() {

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initEmotionKeyboard() {
        RelativeLayout window = (RelativeLayout) rootView.findViewById(IdRes.root_layout);
        window.addOnLayoutChangeListener(this);

        emotionPager = (NoHorizontalScrollerViewPager) rootView.findViewById(IdRes.emotion_pager);
        emotionHelper = new EmotionInputHelper(getActivity(), emotionLayout, contentEdit, emotionIcon, bottomBar, emotionPager);
        emotionHelper.init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        locationText = (TextView) rootView.findViewById(IdRes.location_text);
        photoContainer = (XFlowLayout) rootView.findViewById(IdRes.photo_container);
        // Draws the current photos plus the add tile, and starts with the send button disabled
        // until text or photos exist.
        showPhotos();
        updatePublishButton(false);

        contentEdit = (EditText) rootView.findViewById(IdRes.content_edit);
        contentEdit.addTextChangedListener(new TextChangeWatcher(contentTag, this));

        // The request is asynchronous, so the preselection below uses topics left by an earlier
        // parse; TopicListParseRunnable may replace them when the response arrives.
        requestTopics();

        if (topics.size() > 0) {
            topicId = topics.get(0).getTopicid();
            topicName = topics.get(0).getTopicname();
        }

        String address = location.getAddress();
        // For example an address A-B is shown as AB.
        address = address.replace("-", "");
        locationText.setText(address);

        // Must follow the contentEdit lookup above, because initEmotionKeyboard passes contentEdit
        // to EmotionInputHelper.
        initViews();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_REFRESH_PHOTOS:
                // showPhotos only appends views; on the photo-detail path openPhotoDetail has
                // already cleared the container.
                showPhotos();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
            case MSG_CHECK_FAILED:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                showToast(msg.obj + "");
                updatePublishButton(true);
                break;
            case MSG_FINISH:
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                getActivity().finish();

                break;
            case MSG_SENSITIVE_WORD:
                isSending = false;

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                String word = (String) msg.obj;
                // Strips one bracket pair, e.g. [abc] becomes abc; with [a][b] only the text
                // before the first ] is kept, giving a.
                if (word.startsWith("[") && word.endsWith("]")) {
                    word = word.substring(1, word.indexOf("]"));
                }
                updatePublishButton(true);
                showToast("内容中包含不和谐词汇" + word + "，请修改后重发");
                break;
            case MSG_CHECK_REPEAT:
                // A topic was chosen and the text check is pending, so the sending dialog is shown
                // and the button disabled against repeat taps.
                loadingDialog.show(this.getActivity(), "正在发送");
                updatePublishButton(false);
                break;
            case 8705: // 开始加载缩略图
                loadingDialog.show(this.getActivity(), "正在加载");
                break;
            case 8707: // 准备上传
                loadingDialog.show(this.getActivity(), "正在发送");
                updatePublishButton(false);
                break;
            case 8708: // 开始上传图片
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                uploadPhotos();
                break;
            case 8706: // 关闭加载框并刷新发送按钮
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A null tag makes onTextChanged skip updating content and only recompute the send
                // button from the current text and photo count.
                onTextChanged(null, "");
                break;
            case MSG_NETWORK_ERROR:
                isSending = false;
                loadingDialog.dismiss();
                // SquareResponseCallback.onError always supplies a fixed non-empty text, so that
                // path always shows a toast.
                if (!TextUtils.isEmpty(msg.obj.toString())) {
                    AppUtil.showToast(getActivity(), String.valueOf(msg.obj));
                }
                updatePublishButton(true);
                break;
            case 8738: // 发布成功
                loadingDialog.dismiss();
                // The activity may already be closing when this arrives, so it is neither toasted
                // nor finished again.
                if (getActivity() == null || getActivity().isFinishing()) {
                    break;
                }
                AppUtil.showToast(getActivity(), "动态发布成功!");
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean tBack = true;
        emotionHelper.hideEmotionLayout();
        if (topicDialog != null && topicDialog.isShowing()) {
            topicDialog.dismiss();
            return tBack;
        }
        if (photoPaths != null && photoPaths.size() == 0 && "".equals(content)) {
            tBack = false;
        } else {
            confirmDialog = new AlertDialogBuilder(this.getActivity());
            confirmDialog.create().setTitle("退出本次编辑？")
                    .setMessage("所有内容将丢失哦~")
                    .setPositiveButton("确定", new FinishActivityClickListener(this))
                    .setNegativeButton("取消", new FragmentClickListener(this)).show();
        }
        return tBack;
    }

    /**
     * Decodes each path at the thumbnail size, appending bitmaps in path order and dropping paths
     * that fail; e.g. paths a, b, c with b undecodable leave photoPaths a, c and two new
     * thumbnails. Alignment with photoPaths holds only if thumbnails was empty first, as
     * openPhotoDetail ensures.
     */
    void loadThumbnails(ArrayList<String> photoPaths) {
        // 遍历副本，因为传入的列表可能就是 this.photoPaths，循环中会移除元素
        for (String photoPath : new ArrayList<>(photoPaths)) {
            int size = (int) getResources().getDimension(DimenIds.photo_thumbnail_size);

            Bitmap bm = imageFetcher.loadBitmap(getActivity(), photoPath, size, size);
            if (bm != null) {
                thumbnails.add(bm);
            } else {
                this.photoPaths.remove(photoPath); // 无法解码的图片则移除
            }
        }
        handler.sendEmptyMessage(MSG_REFRESH_PHOTOS);
    }

    /**
     * Frees each bitmap's pixels and empties the list; views showing these bitmaps must be removed
     * first, as openPhotoDetail does.
     */
    final void recycleThumbnails() {
        for (Bitmap bm : thumbnails) { // 回收缩略图
            bm.recycle();
        }
        thumbnails.clear();
    }

    /**
     * 批量保存图片到文件
     */
    public void savePhotosToFiles() {
        savedPhotoPaths.clear();
        ThreadPoolManager.getInstance().execute(new ImageCompressTask(this));
    }

    /**
     * Writes one bitmap as JPEG at quality 70 under the image directory and records its absolute
     * path; if a file with that name exists it is reused without encoding and the bitmap is not
     * recycled.
     */
    void saveBitmap(Bitmap bm, String picName) {
        File f = new File(StorageUtil.getImageDir(), picName);
        if (f.exists()) {
            savedPhotoPaths.add(f.getAbsolutePath());
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            out.close();
            savedPhotoPaths.add(f.getAbsolutePath());
            // Recycled only after a successful write; on an IO failure the path is not recorded,
            // so that photo is left out of the upload.
            bm.recycle(); // 回收图片
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(out);
        }
    }

    private void updatePublishButton(boolean updatable) {
        postToUi(new UpdateButtonStateTask(this, updatable));
    }

    /**
     * Appends one rounded tile per photo, each with an ItemClickListener bound to its path, then
     * an add tile while fewer than six photos exist; it does not clear the container itself.
     */
    private void showPhotos() {
        for (String path : photoPaths) {
            View item = inflater.inflate(LayoutIds.item_publish_photo, null);
            RoundCornerImageView imageView = (RoundCornerImageView) item.findViewById(IdRes.photo_image);
            // 4 dp converted to pixels, e.g. 12 px at density 3.
            imageView.setCornerRadius((int) (4 * DensityUtils.getDensity(getActivity())));
            // indexOf returns the first match, so a path listed twice reuses the first thumbnail.
            imageView.setImageBitmap(thumbnails.get(photoPaths.indexOf(path)));
            photoContainer.addView(item);

            item.setOnClickListener(new ItemClickListener(this, path));
        }

        if (photoPaths.size() < MAX_PHOTO_COUNT) {
            View item = inflater.inflate(LayoutIds.item_publish_add_photo, null);
            photoContainer.addView(item);

            item.setOnClickListener(new ActionClickListener(this));
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onTextChanged(String tag, String s) {
        // A second consecutive newline is removed by resetting the text one character shorter,
        // e.g. ab followed by two newlines keeps one; setText fires this listener again with the
        // shortened text.
        if (s.endsWith("\n\n")) {
            contentEdit.setText(s.substring(0, s.length() - 1));
            contentEdit.setSelection(contentEdit.getText().toString().length());
        } else if (s != null && s.length() > 1000) {
            showToast("诶呀！最多只能打1000个字呢...");
            contentEdit.setText(s.substring(0, 1000));
            contentEdit.setSelection(contentEdit.getText().toString().length());
        } else {
            if (tag != null && tag.equals(contentTag)) {
                // Stored trimmed, so whitespace-only text leaves the send button disabled when no
                // photos are chosen.
                content = s.toString().trim();
            }

            if (content.length() > 0 || photoPaths.size() > 0) {
                updatePublishButton(true);
            } else {
                updatePublishButton(false);
            }
        }
    }

    /**
     * Queries type 1 topics for the current session; the response arrives in responseCallback
     * under 4098 and is parsed on a worker.
     */
    private void requestTopics() {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", AppSessionUtils.getToken());
        params.put("datasource", PublishUtils.getServerUrl());
        params.put("topictype", "1");
        params.put("usenewinterface", "1");
        HttpClient.getInstance().getAsync(ApiUrls.QUERY_TOPICS, queryTopicsCode, null,
                params, BaseResult.class, responseCallback);
    }

    /**
     * Posts the trimmed text under MSG_CHECK_REPEAT; SquareResponseCallback reads a count of 0 as
     * clean and then starts compression.
     */
    final void checkContent() {
        Map<String, String> params = new HashMap<>();
        params.put("string", content);

        HttpClient.getInstance().postAsync(ApiUrls.CHECK_SENSITIVE_WORDS, MSG_CHECK_REPEAT, null, null,
                params, BaseResult.class, responseCallback, false);
    }

    /**
     * 批量上传图片并发布动态
     */
    private void uploadPhotos() {
        List<UploadFile> parts = new ArrayList<>();
        for (int i = 0; i < savedPhotoPaths.size(); i++) {
            UploadFile p = new UploadFile();
            File f = new File(savedPhotoPaths.get(i));
            p.setName("files");
            p.setFilename(savedPhotoPaths.get(i));
            p.setFile(f);
            parts.add(p);
        }
        loadingDialog.show(getActivity(), "正在发送");

        ThreadPoolManager.getInstance()
                .execute(new UploadRunnable(this, parts));

    }

    /**
     * 解析话题列表
     */
    final void parseTopics(String json) {
        ThreadPoolManager.getInstance().execute(new TopicListParseRunnable(this, json));
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // While the emotion panel is open the bottom bar stays visible whatever the layout change.
        if (emotionHelper.isEmotionLayoutShown()) {
            bottomBar.setVisibility(View.VISIBLE);

        } else {
            // Bottom-edge shifts under 100 pixels are treated as minor relayouts and ignored.
            if (Math.abs(oldBottom - bottom) < 100) {
                return;
            }
            // E.g. on a 1920 screen, bottom moving from 1800 to 1000 rises 800, above 640, and
            // shows the bar; moving back to 1800 gives -800 and hides it, as does any zero edge.
            if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyboardThreshold) {// 键盘弹出
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                bottomBar.setVisibility(View.GONE);
            }
        }
    }

    void openPhotoDetail(int index) {
        // Views are removed before recycling so no visible ImageView draws a freed bitmap;
        // onActivityResult rebuilds thumbnails when the detail view returns.
        photoContainer.removeAllViews();
        recycleThumbnails();

        Intent intetn = new Intent(getActivity(), MessageDetailPhotoActivity.class);
        // The current paths and start index go out under photolist and index; a RESULT_OK reply is
        // read back from photolist.
        intetn.putExtra("isDeleteAble", true);
        intetn.putStringArrayListExtra("photolist", photoPaths);
        intetn.putExtra("index", index);
        startActivityForResult(intetn, REQUEST_PHOTO_DETAIL);
    }

    /**
     * 显示话题对话框
     */
    final void showTopicDialog() {
        topicDialog = new Dialog(getActivity(), StyleIds.topic_dialog);
        topicDialog.setCanceledOnTouchOutside(true);
        topicDialog.setCancelable(true);
        View topicView = inflater.inflate(LayoutIds.dialog_topic_list, null);
        topicDialog.setContentView(topicView);

        ArrayList<String> topicNames = new ArrayList<>();
        ListView topicListView = (ListView) topicView.findViewById(IdRes.topic_list);
        for (SquareTopicEntity topic : topics) {
            topicNames.add(topic.getTopicname() + "_" + topic.getDescription());
        }

        SplitTextAdapter adapter = new SplitTextAdapter(getActivity(), topicNames);
        topicListView.setAdapter(adapter);

        topicListView.setOnItemClickListener(new TopicItemClickListener(this));

        Window dialogWindow = topicDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Dialog width is 90 percent of the display, e.g. 972 px on a 1080 px screen.
        p.width = (int) (d.getWidth() * 0.9);
        dialogWindow.setAttributes(p);
        topicDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replaces photoPaths; thumbnails are rebuilt off the UI thread, also after
        // the detail view returns without a result.
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK reply under 8720 carries paths under list and the detail reply under
            // photolist; other request codes keep photoPaths.
            if (requestCode == MSG_NETWORK_ERROR) {
                photoPaths = data.getStringArrayListExtra("list");
            } else if (requestCode == REQUEST_PHOTO_DETAIL) { // 大图浏览的返回结果
                photoPaths = data.getStringArrayListExtra("photolist");
            }
            ThreadPoolManager.getInstance().execute(new PhotoResultRunnable(this));
        } else if (requestCode == REQUEST_PHOTO_DETAIL) {
            ThreadPoolManager.getInstance().execute(new PhotoResultRunnable(this));
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the dialogs do not outlive the fragment.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if (topicDialog != null && topicDialog.isShowing()) {
            topicDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
