/*
 * Hosts the certificate-upload web page and picks its URL by party type. The activity exposes
 * itself to the page's scripts as "tf56". Every bridge call posts a task to mHandler, so the work
 * runs on the main thread. Results from the camera, the album, cropping and the ID-card picker
 * come back through onActivityResult and go to the page as JavaScript calls built by doMethonNow.
 * uploadFile maps a field tag to a kind code and sends the file to one of two endpoints.
 */
package com.bradeno.pratylibrary.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;

import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.PartyCropParam;
import com.bradeno.pratylibrary.bean.IDCardPicEntity;
import com.bradeno.pratylibrary.common.PartyConfig;
import com.bradeno.pratylibrary.env.AppEnv;
import com.bradeno.pratylibrary.http.UploadManager;
import com.bradeno.pratylibrary.utils.PartyHelper;
import com.bradeno.pratylibrary.utils.UserInfoUtil;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Timer;

@SuppressWarnings("deprecation")
public class UserCertificateActivity extends BaseActivity {
    /**
     * Request codes that tell the results apart in onActivityResult; crop results arrive under the
     * literal 0x12 instead.
     */
    final static int RequestCode_PHOTO_TAKEPHOTO = 0x4400;
    static final int RequestCode_PHOTO_TAKEPHOTO_CUT = 0x4600;
    static final int RequestCode_PHOTOT_Picked = 0x4500;
    private static final int PHOTO_CUTPHOTO = 0x4402;
    static final int REQUESTCODE_PHOTOT_PICKED_CUT = 0x4700;
    public static final int REQUEST_IDCARD_CODE = 0x101;
    protected WebView webView;
    LoadingDialog dialog;
    File mCurrentPhotoFile;
    /**
     * Camera folder on external storage; photos taken for cropping get their crop target file
     * here.
     */
    final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory()
            + "/DCIM/Camera");
    Handler mHandler = new Handler();
    protected String curUrl = "";
    protected Stack<String> historys = new Stack<String>();
    /**
     * Set to true by every uploadFile call.
     */
    boolean isChange = false;
    /**
     * onCreate always replaces this default with a PartyConfig URL.
     */
    private String webUrl = "http://static.test.example/partyCenter/view/my_permission.html";
    private File cropFile;//裁剪后的图片文件
    private String cropImgPath;//裁剪后图片的文件路径
    //对应的类型
    private static Map<String, String> tradPermisionMap = new TradPermisionMap();
    private static Map<String, String> permisionMap = new PermisionNameMap();

    private PartyCropParam mCropParam;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_certificate);

        webView = (WebView) findViewById(R.id.web_view);

        // The party type "个人" gets the personal certificate page and any other value gets the
        // company page; getPartyType must not return null here.
        if (UserInfoUtil.getPartyType().equals("个人")) {
            webUrl = PartyConfig.personalCertificateUrl;
        } else {
            webUrl = PartyConfig.companyCertificateUrl;
        }

        initWebView(webUrl);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is hidden now but destroyed later by a Timer task, after the zoom-controls
        // timeout, so the zoom controls can close first.
        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            if (Build.VERSION.SDK_INT >= 3) {
                webView.getSettings().setBuiltInZoomControls(true);
            }
            // 延迟消毁气泡
            long delay = ViewConfiguration.getZoomControlsTimeout();
            webView.setVisibility(View.GONE);
            Timer timer = new Timer();
            timer.schedule(new WebViewDestroyTask(this), delay);
        }
    }

    @TargetApi(7)
    private void initWebView(String url) {
        webView.requestFocus();
        WebSettings ws = webView.getSettings();

        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAppCacheEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(true);
        ws.setSupportZoom(true);
        // The page is loaded from the network each time, not from the cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 启用数据库
        ws.setDatabaseEnabled(true);
        // 设置定位的数据库路径
        String dir = getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();

        // Database storage goes to the app-private "database" directory.
        ws.setDatabasePath(dir);
        // 启用地理定位
        ws.setGeolocationEnabled(true);
        // 开启DomStorage缓存
        ws.setDomStorageEnabled(true);

        // The starting URL is passed on to the page client together with the activity.
        webView.setWebViewClient(new WebPageClient(this, url));

        WebChromeHandler wcHandler = new WebChromeHandler(this);
        webView.setWebChromeClient(wcHandler);
        webView.setOnKeyListener(new WebKeyListener(this));
        webView.loadUrl(url);

        // From here on, page scripts can call the public methods below through the name "tf56".
        webView.addJavascriptInterface(this, "tf56");
    }

    /**
     * Empty hook that subclasses can override to follow loading progress.
     */
    protected void onPageProgressChanged(int newProgress) {
    }

    /**
     * Page scripts call these bridge methods off the main thread; posting to mHandler, created
     * with the activity, runs the work on the main thread.
     */
    public void uploadImg(String name, String path) {
        final String compressName = name;
        final String compressPath = path;
        mHandler.post(new UploadImgTask(this, compressName, compressPath));
    }

    public void alertMessage(String msg) {
        final String message = msg;
        mHandler.post(new AlertMessageTask(this, message));
    }

    public void webBack() {
        mHandler.post(new WebBackTask(this));
    }

    public void showLoadingDialog(String message) {
        mHandler.post(new ShowLoadingTask(this, message));
    }

    public void dismissDialog() {
        mHandler.post(new DismissDialogTask(this));
    }

    public void takePhoto() {
        mHandler.post(new TakePhotoTask(this));
    }

    public void takePhoto(String a) {
        mHandler.post(new TakePhotoPathTask(this, a));
    }

    public void selectPhoto(String a) {
        mHandler.post(new SelectPhotoPathTask(this, a));
    }

    public void selectPhoto() {
        mHandler.post(new SelectPhotoTask(this));
    }

    /**
     * Returns text, because the page receives the flag as a string.
     */
    public String isDebug() {
        return AppEnv.debug ? "true" : "false";
    }

    /**
     * Gives the token to the page as is; uploadFile also puts it into the upload URL.
     */
    public String getToken() {
        LogUtil.debug("token requested");
        return UserInfoUtil.getToken();
    }

    /**
     * The name is a full JavaScript expression, such as responsePhotoPath('...'), which
     * DoMethodTask runs on the main thread.
     */
    protected void doMethonNow(final String name) {
        mHandler.post(new DoMethodTask(this, name));
    }

    // 转义反斜杠和单引号，避免路径破坏JS字符串
    private static String escapeJs(String s) {
        // Backslashes are escaped first, so the escapes added for quotes are not doubled: a'b\c
        // becomes a\'b\\c. Null stays null, which prints as "null" when concatenated.
        return s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Names the file after the current milliseconds, such as IMG_123.jpg at 123 ms.
     */
    final String getPhotoFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /*拍照类型*/
    public static Intent getTakePickIntent(File f) {
        // Asks the camera to write the full-size image into f through EXTRA_OUTPUT.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // mCurrentPhotoFile must be set before the camera starts; its path goes to the page only
        // if the file now exists.
        if (requestCode == RequestCode_PHOTO_TAKEPHOTO
                && resultCode == RESULT_OK) {
            String path = mCurrentPhotoFile.getAbsolutePath();
            if (mCurrentPhotoFile.exists()) {
                this.doMethonNow("responsePhotoPath('" + escapeJs(path) + "')");

            }
        } else if (requestCode == RequestCode_PHOTOT_Picked) {//从系统相册选择照片
            // The album result carries a "list" string array; only its first path is reported, and
            // that path also becomes cropFile.
            if (resultCode == RESULT_OK && data.hasExtra("list")) {
                List<String> list = data.getStringArrayListExtra("list");
                if (list.size() > 0) {
                    String path = list.get(0);
                    cropFile = new File(path);
                    if (cropFile.exists()) {
                        this.doMethonNow("responsePhotoPath('" + escapeJs(path) + "')");
                    }
                }
            }
        } else if (requestCode == 0x12) {
            String path = cropFile.getAbsolutePath();
            if (cropFile.exists()) {
                this.doMethonNow("responsePhotoPath('" + escapeJs(path) + "')");
            }
        } else if (requestCode == REQUEST_IDCARD_CODE) {
            // Both ID-card image paths go to the page in a single call, front first and back
            // second.
            if (resultCode == RESULT_OK && data != null) {
                IDCardPicEntity card_path = (IDCardPicEntity) data
                        .getSerializableExtra("card_path");
                this.doMethonNow("responsePhotoSFZPath('"
                        + escapeJs(card_path.getSfzPath()) + "','"
                        + escapeJs(card_path.getSfzfmPath()) + "')");
            }
        } else if (requestCode == RequestCode_PHOTO_TAKEPHOTO_CUT
                && resultCode == RESULT_OK) {

            // The photo just taken is cropped into a fresh file in PHOTO_DIR named by
            // getPhotoFileName.
            String path = mCurrentPhotoFile.getAbsolutePath();

            String fileName = getPhotoFileName();
            cropFile = new File(PHOTO_DIR, fileName);
            cropImgPath = PHOTO_DIR + fileName;
            startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));

        } else if (requestCode == REQUESTCODE_PHOTOT_PICKED_CUT) {//从系统相册选择照片
            // Here cropFile is the picked file itself, so startPhotoZoom writes the cropped image
            // over the original.
            if (resultCode == RESULT_OK && data.hasExtra("list")) {
                List<String> list = data.getStringArrayListExtra("list");
                if (list.size() > 0) {
                    String path = list.get(0);
                    cropFile = new File(path);
                    startPhotoZoom(Uri.fromFile(cropFile));
                }
            }
        }
    }

    /**
     * Creates PartyHelper.CAMERA_DIR if needed, then starts cropping from uri into cropFile with
     * default parameters sized to the screen width; cropFile must be set first.
     */
    private void startPhotoZoom(Uri uri) {
        File pathFile = new File(PartyHelper.CAMERA_DIR);
        pathFile.mkdirs();
        Uri outUri = Uri.fromFile(cropFile);
        mCropParam = PartyCropParam.getDefaultCorpParam(getResources().getDisplayMetrics().widthPixels, uri, outUri);
        PartyHelper.startCrop(this, mCropParam);
    }


    //此处为上传图片的实现
    final void uploadFile(String tag, String filePath) {
        // The tag is mapped through TradPermisionMap. For example, "sfzbmurl" gives "GRSFZFM",
        // which goes to partyimagecs/insertPartyImage with an app_stoken parameter. Other kinds
        // use PartyConfig.uploadImageUrl with a token parameter. An unknown tag gives null, which
        // becomes an empty kind on the default URL.
        isChange = true;
        UploadManager.init(this);
        String tradkind = tradPermisionMap.get(tag);
        LogUtil.info("tradkind===" + tradkind);
        String uploadUrl = PartyConfig.uploadImageUrl;
        if ("GRSFZFM".equals(tradkind) || "FRSFZFM".equals(tradkind)) {
            uploadUrl = AppEnv.getBaseUrl() + "partyimagecs/insertPartyImage";
        }
        UploadManager.upload(
                filePath,
                "GRSFZFM".equals(tradkind) || "FRSFZFM".equals(tradkind) ? String.format("%s?app_stoken=%s&tablename=%s&kind=%s&id=''", uploadUrl, getToken(), "", tradkind != null ? tradkind : "", UserInfoUtil.getPartyId())
                        : String.format("%s?token=%s&tablename=%s&tableid=%s&keyname=%s&partyid=%s&kind=%s&targetid=''", uploadUrl, getToken(), "", UserInfoUtil.getPartyId(), tradkind != null ? tradkind : "", UserInfoUtil.getPartyId(), tradkind != null ? tradkind : ""),
                "", "", tradkind, ""

        );
        // UploadManager is initialised on every call and starts once the file is queued.
        UploadManager.start();
    }

    //选择身份证
    public void jumpToSelectIDCard(String idCardPath, String idBackCardPath, String flag) {
        // Passes both existing card image paths and the flag to JumpSelectIdCardTask on the main
        // thread.
        final String card_path = idCardPath;
        final String back_path = idBackCardPath;
        final String key = flag;
        mHandler.post(new JumpSelectIdCardTask(this, card_path, back_path, key));
    }

}
