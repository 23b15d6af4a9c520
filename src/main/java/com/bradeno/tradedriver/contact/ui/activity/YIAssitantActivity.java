/*
 * Runs a chat screen with an assistant: the conversation is read from a local message cache, typed
 * questions are posted over HTTP and picked images are uploaded. onCreate requests a session only
 * when none is stored for the operator, then builds views, marks the assistant session read,
 * connects to the event bus and attaches listeners, in that order. Network replies reach
 * httpCallback, and sent messages go through appendMessage, which stores a row and rebuilds the
 * list. The messages list is shared with the adapter and is always refilled in place, never
 * replaced.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.imageselectorlib.ImageSelector;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.square.callback.ChatCallback;
import com.bradeno.square.event.SquareEventBus;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.config.UrlConfig;
import com.bradeno.tradedriver.common.db.DbMapper;
import com.bradeno.tradedriver.common.ui.OnlineHtmlActivity;
import com.bradeno.tradedriver.contact.adapter.ChatMessageAdapter;
import com.bradeno.tradedriver.contact.entity.ChatMessage;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import bradeno.com.database.CacheManager;
import tf56.tradedriver.test.R;

public class YIAssitantActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ChatCallback, ChatMessageAdapter.ChatMessageListener {
    /**
     * requestCode tags the text-question post so its reply can be told apart in httpCallback;
     * broadcastAction is the only action the local receiver is registered for.
     */
    static int requestCode = 32;
    static String broadcastAction = "YiAssist";
    /**
     * 36865 is 0x9001, so the three HTTP request codes run 0x9001 to 0x9003; REQUEST_PICK_IMAGE is
     * a separate startActivityForResult code.
     */
    private final static int REQUEST_LOAD_SESSION= 36865;
    private final static int REQUEST_LOAD_MESSAGES= 0x9002;
    private final static int REQUEST_SEND_IMAGE = 0x9003;
    private final static int REQUEST_PICK_IMAGE = 10;
    private Context hostContext;
    private LJTitleBar titleBar;
    EditText inputEditText;
    Button sendButton;
    private ListView messageList;
    private LocalBroadcastManager localBroadcastManager;
    private ImageButton switchButton, pictureButton;
    private Button questionButton;
    ImageButton attachButton;
    FrameLayout bottomPanel;
    /**
     * The adapter holds this same list instance, so every refresh clears and refills it rather
     * than assigning a new list.
     */
    List<ChatMessage> messages = new ArrayList<>();
    ChatMessageAdapter chatAdapter;
    /**
     * Captured once when the instance is created; loadMessages and appendMessage compare against
     * it, while other calls read the operator id again from UserInfoUtil.
     */
    private String operatorId = UserInfoUtil.getOperatorId();
    /**
     * inputText is written by isInputValid and read by sendMessage, so validation must run first;
     * lastContent keeps the last sent text, or "图片" for an image.
     */
    String inputText, lastContent = "";
    List<String> selectedImages;
    ProgressDialog progressDialog = null;
    private LinearLayout inputLayout;
    View inputLine;

    private boolean pendingFlag = false;
    /**
     * Stored per operator id in SharedPrefs; an empty value triggers loadSession, and the value is
     * handed to the adapter on REQUEST_LOAD_MESSAGES.
     */
    String savedValue = null;
    /**
     * Set by uploadImage: true when the adapter asks for the upload, false for images from the
     * picker.
     */
    boolean sendingImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yiassistant);

        // The keyboard stays hidden on entry; it appears only when toggleInputMode switches to the
        // input row.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        hostContext = this;

        savedValue = SharedPrefs.getString(UserInfoUtil.getOperatorId(), "");
        if(TextUtils.isEmpty(savedValue))
            loadSession();

        // initView must run first, since initTitle, initData's later refreshes and initListener
        // all use the views and adapter it creates.
        initView();

        initTitle();

        initData();

        initListener();
    }

    private BroadcastReceiver messageReceiver = new RefreshBroadcastReceiver(this);

    @Override
    protected void onStart() {
        super.onStart();

        // Registered here and removed in onStop, so broadcasts are handled only while the screen
        // is started.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(broadcastAction);
        localBroadcastManager.registerReceiver(messageReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        //注销本地注册
        super.onStop();
        // localBroadcastManager is only assigned in onStart, hence the null check.
        if (messageReceiver != null && null != localBroadcastManager) {
            localBroadcastManager.unregisterReceiver(messageReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (null != messages) {
            // Reloading on every resume picks up rows written while the screen was in the
            // background; the welcome row keeps the count at least 1, so the selection index is
            // never negative.
            messages.clear();
            messages.addAll(loadMessages());
            chatAdapter.setMessages(messages);
            messageList.setSelection(chatAdapter.getCount() - 1);
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The assistant's conversation (the assistant's messages and the questions sent to it, at most
     * 1000), oldest first, under the assistant's welcome.
     */
    final List<ChatMessage> loadMessages(){
        // Filters the operator's cache to the assistant message type, starting at 0 with a limit
        // of 1000.
        List<ChatMessage> result = DbMapper.toContactMessages(CacheManager.getInstance().queryMessages(
                UserInfoUtil.getOperatorId(), 0, 1000, new String[]{AppConstants.MSG_TYPE_ASSISTANT}));
        // Reversed before the welcome is inserted, so the welcome always stays at index 0.
        Collections.reverse(result);
        for (ChatMessage msg : result) {
            // Direction "1" marks rows sent by this operator, "0" anything else; for example a row
            // whose fromOperId equals operatorId gets "1".
            msg.setDirection(operatorId.equals(msg.getFromOperId()) ? "1" : "0");
        }
        // The welcome is built fresh on each call and never stored, so it appears exactly once at
        // the top.
        ChatMessage welcome = new ChatMessage();
        welcome.setContent(getResources().getString(R.string.yiassist_welcome));
        welcome.setSenderId(AppConstants.ASSISTANT_SESSION_ID);
        welcome.setDirection("0");
        result.add(0, welcome);
        return result;
    }

    private void setViewHighlight(View view, boolean flag){
        if(flag){
            view.setBackgroundColor(getResources().getColor(R.color.yiassist_item_highlight));
        }else {
            view.setBackgroundColor(getResources().getColor(R.color.yiassist_item_normal));
        }
    }

    /**
     * Trims the input and stores it in inputText; "   " becomes empty and shows the empty toast,
     * and text failing AppUtil.isPairedContent shows the no-emoji toast, both returning false.
     */
    private boolean isInputValid(){
        boolean result = false;
        inputText = inputEditText.getText().toString().trim();
        if (TextUtils.isEmpty(inputText)) {
            showToast("内容不能为空！");
        }
        else if(!AppUtil.isPairedContent(inputText)){
            showToast("小秘书暂时还不能发表情和特殊符号哦~~~");
        }else{
            result = true;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switchBtn:
                toggleInputMode();
                break;
            case R.id.btn_question:
                // Uploads statistic event 599 before opening the help page in the web activity.
                StatisticsApi.uploadStatistic(this, 599, new JSONObject(), true);
                Intent helpIntent = new Intent(this, OnlineHtmlActivity.class);
                helpIntent.putExtra("title", "帮助中心");
                helpIntent.putExtra("url", UrlConfig.WEB_BASE_URL + "h5/view/p_help.html" + "?type=0");
                startActivity(helpIntent);
                break;
            case R.id.ib_attach_image:
                toggleImagePanel();
                break;
            case R.id.bt_assit_send:
                if(isInputValid()) {
                    // A new dialog is shown for each send; only exceptions thrown while building
                    // or enqueuing the request are caught here, which dismiss it with a
                    // network-failure toast, and the request's result arrives later on
                    // httpCallback.
                    progressDialog= new ProgressDialog(this);
                    progressDialog.setTitle(null);
                    progressDialog.setIcon(null);
                    progressDialog.setMessage("发送中");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.onStart();
                    progressDialog.show();
                    try {
                        sendMessage();
                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        AppUtil.showToast(YIAssitantActivity.this, "遇到网络问题,发送失败.");
                    }
                }
                break;
            case R.id.ib_picture_btn:
                openImageSelector();
                break;

            default:
                break;
        }
    }

    /**
     * Two-way switch between question mode (help button shown) and input mode; if neither view is
     * visible nothing changes.
     */
    private void toggleInputMode(){
        if(questionButton.getVisibility() == View.VISIBLE) {
            questionButton.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            attachButton.setVisibility(View.VISIBLE);
            switchButton.setImageResource(R.drawable.yiassist_switch_question);
            showSoftInput();
        } else if(inputLayout.getVisibility() == View.VISIBLE) {
            inputLayout.setVisibility(View.GONE);
            questionButton.setVisibility(View.VISIBLE);
            attachButton.setVisibility(View.GONE);
            switchButton.setImageResource(R.drawable.yiassist_switch_input);
            // Leaving input mode also closes an open image panel so it does not remain below the
            // help button.
            if(bottomPanel.getVisibility() == View.VISIBLE) {
                bottomPanel.setVisibility(View.GONE);
            }
            hideInputMethod();
        }
    }

    /**
     * Panel and keyboard alternate: hiding the panel shows the keyboard and showing it hides the
     * keyboard; the out animation starts before GONE and the in animation after VISIBLE so both
     * are visible.
     */
    private void toggleImagePanel() {
        if(bottomPanel.getVisibility() == View.VISIBLE){
            bottomPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.yiassist_panel_out));
            bottomPanel.setVisibility(View.GONE);
            showSoftInput();
        } else {
            bottomPanel.setVisibility(View.VISIBLE);
            bottomPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.yiassist_panel_in));
            inputLayout.setVisibility(View.VISIBLE);
            hideInputMethod();
        }
    }

    private void sendMessage(){
        Map<String, String> headers = new HashMap<>();
        headers.put("datasource", AppConstants.DATASOURCE);
        headers.put("app_stoken", UserInfoUtil.getAppStoken());
        // The question text travels as the "request" header; requestCode 32 lets the shared
        // callback recognise the reply.
        headers.put("request", inputText);
        OKHttpClientUtil.postEnQueue(ApiUrls.ASSISTANT_MESSAGE_URL, requestCode, httpCallback, headers);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs normal dispatch first; only when no view consumed the event does an ACTION_DOWN
        // outside the focused EditText hide the keyboard and the image panel.
        boolean result = super.dispatchTouchEvent(ev);
        if (!result) {
            if(ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isTouchOutsideEditText(v, ev)) {
                    hideSoftInput(v.getWindowToken());
                    bottomPanel.setVisibility(View.GONE);
                }
            }
        }
        return result;
    }

    //屏幕点击事件判断:不要拦截点击事件
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Returns false when the focused view is not an EditText, so such touches leave the
        // keyboard alone; bounds are strict, so with left 0 and width 300 a touch at x 0 counts as
        // outside and x 150 as inside.
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // Skips the call when there is no window token to hide from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showSoftInput(){
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(inputEditText, 0);
    }
    public void hideInputMethod( ) {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(inputEditText.getWindowToken( ), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListener.
        SquareEventBus.getInstance().unregister(this);
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.lj_yiassist_title);

        inputEditText = (EditText) findViewById(R.id.assit_edit);
        sendButton = (Button) findViewById(R.id.bt_assit_send);

        messageList = (ListView) findViewById(R.id.assist_list);
        switchButton = (ImageButton) findViewById(R.id.switchBtn);
        questionButton = (Button) findViewById(R.id.btn_question);
        attachButton = (ImageButton) findViewById(R.id.ib_attach_image);
        bottomPanel = (FrameLayout)findViewById(R.id.yiassist_bottom_panel);
        pictureButton = (ImageButton)findViewById(R.id.ib_picture_btn);
        inputLayout = (LinearLayout)findViewById(R.id.yiassist_input_layout);
        inputLine = findViewById(R.id.yiassist_input_line);

        // The adapter receives the shared list and this activity as its listener, which is how
        // onImageSelected is reached.
        chatAdapter = new ChatMessageAdapter(this, messages, this);
        messageList.setAdapter(chatAdapter);
    }

    @Override
    protected void initTitle() {
        titleBar.setRightVisible(false);
        titleBar.setTitle("示例小秘书");
    }

    @Override
    protected void initData() {
        // Opening the screen marks the assistant session read for the current operator.
        CacheManager.getInstance().markSessionsRead(UserInfoUtil.getOperatorId(), new String[]{AppConstants.ASSISTANT_SESSION_ID});
        SquareEventBus.getInstance().connect();
    }

    @Override
    protected void initListener() {
        // Registers this activity as a ChatCallback so onMessageReceived gets pushed messages.
        SquareEventBus.getInstance().register(this);

        sendButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        questionButton.setOnClickListener(this);
        attachButton.setOnClickListener(this);
        // The touch listener closes the image panel whenever the text field is touched.
        inputEditText.setOnTouchListener(this);
        pictureButton.setOnClickListener(this);

        inputEditText.addTextChangedListener(new InputTextWatcher(YIAssitantActivity.this));

        messageList.setOnItemClickListener(new HideOnItemClickListener(YIAssitantActivity.this));
        messageList.setOnTouchListener(new HideOnTouchListener(YIAssitantActivity.this));
        titleBar.setTitleBarListener(new TitleBarListener(YIAssitantActivity.this));
    }

    /**
     * Called only from onCreate when no value is stored; a GET with the token and operator id
     * headers, identified by REQUEST_LOAD_SESSION.
     */
    public void loadSession(){
        Map<String, String> headers = new HashMap<>();
        headers.put("app_stoken", UserInfoUtil.getAppStoken());
        headers.put("operatorid", UserInfoUtil.getOperatorId());
        OKHttpClientUtil.getEnQueue(ApiUrls.ASSISTANT_SESSION_URL, REQUEST_LOAD_SESSION, httpCallback, headers);
    }

    /**
     * Posts the file to the same message URL with the token in the query string; the "tag" header
     * carries the local file path.
     */
    private void uploadImage(String filepath, boolean flag){
        sendingImage = flag;
        Map headers = new HashMap<>();
        headers.put("datasource", AppConstants.DATASOURCE);
        headers.put("callback", "jsonp");
        headers.put("tag", filepath);
        OKHttpClientUtil.postSquareMessageEnQueue(REQUEST_SEND_IMAGE, ApiUrls.ASSISTANT_MESSAGE_URL + "?app_stoken=" + UserInfoUtil.getAppStoken(), headers, new String[]{filepath}, httpCallback);
    }

    private OkHttpAsyncCallback httpCallback = new HttpResponseCallback(this);

    @Override
    protected void message(Message msg) {
        super.message(msg);

        // Only REQUEST_LOAD_MESSAGES is handled here, passing savedValue to the adapter once it
        // exists.
        switch (msg.what) {
            case REQUEST_LOAD_MESSAGES:
                if(null != chatAdapter){
                    chatAdapter.setSavedValue(savedValue);
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(v.getId() == inputEditText.getId()){
            bottomPanel.setVisibility(View.GONE);
        }
        // Returning false lets the EditText still handle the touch itself, so focus, cursor and
        // keyboard behave normally.
        return false;
    }

    private void openImageSelector() {
        Intent intent = new Intent(this, ImageSelector.class);
        // Opens the selector in single mode with an empty preselection and a maximum of 6, then
        // records the "goToSelectPic" event.
        intent.putExtra("isSingle", true);
        intent.putStringArrayListExtra("list", new ArrayList<String>());
        intent.putExtra("TAG_MaxPhotoCount", 6);

        startActivityForResult(intent, REQUEST_PICK_IMAGE);
        this.onEvent("goToSelectPic", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored; each non-empty path in the returned list is
        // uploaded separately with the flag false.
        if(resultCode == RESULT_OK){
            switch(requestCode){
                case REQUEST_PICK_IMAGE:
                    selectedImages = data.getStringArrayListExtra("list");
                    if(null != selectedImages && selectedImages.size() != 0){
                        for(String filepath : selectedImages){
                            if(!TextUtils.isEmpty(filepath)){
                                uploadImage(filepath, false);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Records a sent message and refreshes the list; text is the shown content, replyState the
     * success flag, updateState marks an upload reply and message is the original content stored
     * with the row.
     */
    final void appendMessage(String text, boolean replyState, boolean updateState, int requestCode, String message) {
        // For an image reply, the first reloaded row whose original content equals text gets
        // status "1" or "0" and the list is shown, returning without inserting; with no match the
        // code falls through and inserts a new row.
        if (updateState && requestCode == REQUEST_SEND_IMAGE) {
            //图片发送回调：更新匹配消息的状态并刷新列表
            List<ChatMessage> items = loadMessages();
            for (ChatMessage msg : items) {
                LogUtil.e("image", "content=" + msg.getOriginalContent());
                if (text.equals(msg.getOriginalContent())) {
                    msg.setStatus(replyState ? "1" : "0");
                    messages.clear();
                    messages.addAll(items);
                    chatAdapter.setMessages(messages);
                    messageList.setSelection(chatAdapter.getCount() - 1);
                    chatAdapter.notifyDataSetChanged();
                    lastContent = "图片";
                    return ;
                }
            }
        }

        ChatMessage msg = new ChatMessage();
        msg.setContent(text);
        // Outgoing rows use the fixed target "10000" and the assistant session id, and are stored
        // read ("1") so they add no unread count.
        msg.setTargetId("10000");
        msg.setSenderId(operatorId);
        msg.setOwnerId(operatorId);
        msg.setDirection("1");
        msg.setMessageType(AppConstants.MSG_TYPE_ASSISTANT);
        msg.setOriginalContent(message);
        msg.setSessionId(AppConstants.ASSISTANT_SESSION_ID);
        msg.setTimestamp(System.currentTimeMillis() + "");
        // Only image requests carry a "1"/"0" status; text rows store an empty status.
        if(requestCode == REQUEST_SEND_IMAGE)
            msg.setStatus(replyState ? "1" : "0");
        else
            msg.setStatus("");
        msg.setReadFlag("1");

        //存储本地数据库
        CacheManager.getInstance().insertMessage(DbMapper.toMessageValues(msg));

        // The list is rebuilt from the database instead of appending msg, so the new row appears
        // in stored order under the welcome.
        messages.clear();
        messages.addAll(loadMessages());
        chatAdapter.setMessages(messages);
        messageList.setSelection(chatAdapter.getCount() - 1);
        chatAdapter.notifyDataSetChanged();

        // The match is case-sensitive: "photo.jpg" sets "图片", but "photo.PNG" is kept as the text
        // itself.
        if (text.endsWith(".png") || text.endsWith(".jpg") || text.endsWith(".gif") ||
                text.endsWith(".bmp") || text.endsWith(".jpeg") || text.endsWith(".mpo")) {
            lastContent = "图片";
        } else {
            lastContent = text;
        }
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onMessageReceived(Object obj) {
        // Only messages of the assistant session trigger a reload, and the list is rebuilt from
        // the database rather than from the received object.
        if(null != obj && obj instanceof ChatMessage){
            ChatMessage message = (ChatMessage)obj;
            if(AppConstants.ASSISTANT_SESSION_ID.equals(message.getSessionId())) {
                if(null != messages) {
                    messages.clear();
                    messages.addAll(loadMessages());
                    chatAdapter.setMessages(messages);
                }
            }
        }
    }

    @Override
    public void onImageSelected(String path) {
        // Uploads requested from the adapter pass true, unlike picker uploads.
        uploadImage(path, true);
    }
}
