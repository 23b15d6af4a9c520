/*
 * Runs a one-to-one chat screen. It resolves a conversation from the "conversationId" intent extra
 * through ConversationManager, registers itself as that conversation's listener, and shows its
 * messages in a HisListView backed by a ChatMessageAdapter. Typed text, picked images and
 * held-to-record voice clips all go through sendMessage, which stamps the message, adds it to the
 * adapter as Sending and hands it to the conversation with a SendCallback that redraws or removes
 * the row. The bottom area switches between a text editor, a voice record button, an emoji pager
 * and an app panel, and the toggle methods keep their visibility and icons in step with the soft
 * keyboard. A local broadcast receiver, registered in onCreate and removed in onDestroy, triggers
 * a call-record upload.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.imageselectorlib.ImageSelector;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.square.event.SquareEventBus;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.base.common.MessageQueryCallback;
import com.bradeno.tradedriver.common.view.MessageDialog;
import com.bradeno.tradedriver.contact.listener.CallActionListener;
import com.bradeno.tradedriver.contact.callback.PositionListener;
import com.bradeno.tradedriver.tfmessage.business.manager.ConversationManager;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;
import com.bradeno.tradedriver.tfmessage.business.model.chat.MessageExtra;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ImageMessage;
import com.bradeno.tradedriver.tfmessage.business.model.chat.MessageStatu;
import com.bradeno.tradedriver.tfmessage.business.model.chat.PersonalChatMessage;
import com.bradeno.tradedriver.tfmessage.business.model.chat.AudioMessage;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.Conversation;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.MessageListener;
import com.bradeno.tradedriver.trade.listener.PartyActionListener;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tf56.tradedriver.test.R;

/**
 * Besides clicks and touches, the activity takes item clicks from the emoji grids, onIndexChanged
 * from PositionListener, onMessageAdded from the conversation, onRefresh from the list's
 * pull-to-refresh, and resend, delete, copy and revoke actions from the message adapter.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, PositionListener, MessageListener, HisListView.RefreshListener, BaseMessageAdapter.MessageActionListener {
  /**
   * When a result with this request code comes back with RESULT_OK, onActivityResult stores an
   * empty string under "REMAIN_CALL_TIME".
   */
  private static final int REQUEST_REMAIN_CALL_TIME = 7;
  /**
   * Local broadcast action that callKeepReceiver is registered for.
   */
  private static final String CALL_KEEP_TIME_ACTION = "com.bradeno.tradedriver.trade.ui.callkeeptime";
  /**
   * Request code for ImageSelector; on RESULT_OK each returned path is sent as its own image
   * message.
   */
  private static final int REQUEST_PICK_IMAGE = 5;
  private boolean initialized = false;
  private LJTitleBar titleBar;
  private Button voiceRecordButton;
  private ChatProgressDialog voiceDialog;
  private ImageButton emotionButton, callPhoneButton, modeButton;
  private LinearLayout smileyPanel;
  ImageButton attachButton;
  private ImageButton sendPictureButton;
  private FrameLayout bottomPanel;
  LinearLayout appPanel;
  private EditText contentEditText;
  HisListView chatListView;
  private View editorPanel;
  Button sendButton;
  ViewPager viewPager;
  View chatLine;
  int currentPage = 0;
  /**
   * One list of emoji entries per pager page, taken from EmojiManager after it is initialised.
   */
  private List<List<MessageExtra>> emojiPages;
  /**
   * One dot per entry of pageViews; the dots for the blank first page and for the last page are
   * hidden.
   */
  ArrayList<ImageView> pageIndicators;
  /**
   * Index 0 is a blank transparent view, followed by one GridView per emoji page.
   */
  private ArrayList<View> pageViews;
  private LinearLayout pointLayout;
  private List<SmileyAdapter> gridAdapters;
  /**
   * Parallel resource arrays that are passed both to EmojiManager and to the message adapter.
   */
  private String[] emojiImageNames;
  private String[] emojiTexts;
  ChatMessageAdapter chatAdapter;
  private Conversation conversation;
  String title;
  /**
   * The recording in progress; ACTION_DOWN creates a new one, and stopVoiceRecord and handleVoice
   * then act on it.
   */
  AudioMessage voiceMessage = null;
  /**
   * Only a failure reaches the user, as a toast; the other callbacks do nothing.
   */
  CallActionListener contactListener = new CallActionListener() {
    @Override
    public void onRequestedCall(String userId, String userCallNum, String orderId, String tradeId) {

    }

    @Override
    public void onReceiveConnectMessage(String call_id, int request_num, int tier, String request_ip, int request_port) {

    }

    @Override
    public void onFailure() {
      showToast("电话联系失败");
    }
  };
  private PartyActionListener tradeListener = new PartyActionListener() {
    @Override
    public void onShortPoLiang() {

    }

    @Override
    public void onPaySuccess(String order_id, final String trade_id, String pay_channel, String is_pay,
        String info, String bid_amt) {
    }

    @Override
    public void onPayFailure(String msg, String title) {

    }

    @Override
    public void onConfimFinished() {

    }

    @Override
    public void onFailure() {

    }
  };
  /**
   * Set once by requestCall so later taps start no second call request; nothing in this class
   * resets it.
   */
  volatile boolean callRequested;

  /**
   * initEmojiData must run before initData, because setupAdapter (reached through initData) hands
   * emojiTexts and emojiImageNames to the adapter. bindListeners needs the views found by
   * initViews.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.g.au);
    initViews();
    bindListeners();
    initEmojiData();
    initData();
    registerCallKeepReceiver();
  }

  private void initViews() {
    titleBar = ((LJTitleBar) findViewById(R.id.chat_title));
    attachButton = (ImageButton) findViewById(R.id.chatting_attach_btn);
    bottomPanel = ((FrameLayout) findViewById(R.id.chatting_bottom_panel));
    appPanel = ((LinearLayout) findViewById(R.id.chatting_app_panel));
    smileyPanel = ((LinearLayout) findViewById(R.id.chatting_smiley_panel));
    contentEditText = ((EditText) findViewById(R.id.chatting_content_text));
    modeButton = ((ImageButton) findViewById(R.id.chatting_mode_btn));
    voiceRecordButton = ((Button) findViewById(R.id.voice_record_bt));
    sendPictureButton = ((ImageButton) findViewById(R.id.app_panel_send_picture_btn));
    chatListView = ((HisListView) findViewById(R.id.listv_chat));
    // New rows scroll into view only when the last row is already visible.
    chatListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
    emotionButton = ((ImageButton) findViewById(R.id.chatting_mode_emotion));
    editorPanel = findViewById(R.id.lly_editor_p);
    sendButton = ((Button) findViewById(R.id.chatting_send_btn));
    callPhoneButton = ((ImageButton) findViewById(R.id.app_panel_call_phone_btn));
    pointLayout = ((LinearLayout) findViewById(R.id.layout_point));
    viewPager = ((ViewPager) findViewById(R.id.vp_contains));
    chatLine = findViewById(R.id.chat_line);

    // Inflated with no parent and added before initData calls setAdapter. Because of this header,
    // list positions are one higher than adapter positions.
    View headerView = LayoutInflater.from(this).inflate(R.g.v, null);
    this.chatListView.addHeaderView(headerView);
  }

  private void bindListeners() {
    this.attachButton.setOnClickListener(this);
    this.emotionButton.setOnClickListener(this);
    this.sendPictureButton.setOnClickListener(this);
    this.sendButton.setOnClickListener(this);
    this.modeButton.setOnClickListener(this);
    this.callPhoneButton.setOnClickListener(this);

    this.contentEditText.setOnTouchListener(this);
    this.voiceRecordButton.setOnTouchListener(this);
    this.chatListView.setRefreshListener(this);
    // The list's own item clicks only close the bottom panel; the activity's onItemClick serves
    // the emoji grids set up in initGridViews.
    chatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        hideBottomPanel();
      }
    });
    this.contentEditText.addTextChangedListener(new TextWatcher() {
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text disables send, switches it to the other colour and background, and highlights
        // the attach button; any text reverses all three.
        if (s.length() == 0)
        {
          ChatActivity.this.sendButton.setEnabled(false);
          ChatActivity.this.sendButton.setTextColor(ChatActivity.this.getResources().getColor(R.d.O));
          ChatActivity.this.sendButton.setBackgroundResource(R.f.al);
          ChatActivity.this.setPanelHighlight(attachButton, true);
          return;
        }
        ChatActivity.this.sendButton.setEnabled(true);
        ChatActivity.this.sendButton.setTextColor(ChatActivity.this.getResources().getColor(R.d.N));
        ChatActivity.this.sendButton.setBackgroundResource(R.f.ak);
        ChatActivity.this.setPanelHighlight(attachButton, false);
      }

      public void afterTextChanged(Editable s) {
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
    });
  }

  /**
   * Picks one of two colour resources as the button background.
   */
  private void setPanelHighlight(View button, boolean highlight) {
    if (highlight) {
      button.setBackgroundColor(getResources().getColor(R.d.G));
    } else {
      button.setBackgroundColor(getResources().getColor(R.d.P));
    }
  }

  /**
   * Runs from onCreate and again from onNewIntent. A missing extra defaults to -1, and when the
   * manager returns no conversation the screen closes. The previous conversation's listener is
   * cleared first so it stops calling onMessageAdded here.
   */
  @Override
  protected void initData() {
    int conversationId = getIntent().getIntExtra("conversationId", -1);
    if (conversation != null) {
      conversation.setConversationListener(null);
    }
    conversation = ConversationManager.getInstance().getConversation(conversationId);
    if (conversation == null) {
      finish();
      return;
    }
    this.conversation.setConversationListener(this);

    this.title = this.conversation.getInfo().getLabel();
    this.titleBar.setTitleText(this.conversation.getInfo().getLabel());
    String myId = UserInfoUtil.getUserId();
    // Fetches the current user's info only when nothing is cached for that user id; either outcome
    // is reported as a toast.
    if (TextUtils.isEmpty(ConversationManager.getInstance().getCachedUserInfo(myId))) {
      ConversationManager.getInstance().fetchUserInfo(myId, new MessageQueryCallback(this) {

        @Override
        public void onSuccess(Object result) {
          showToast("用户数据更新成功");
        }

        @Override
        public void onFailure(int code, String reason) {
          showToast("用户数据更新失败");
        }
      });
    }
    loadConversations();
    setupAdapter();

  }



  @Override
  protected void initListener() {

  }

  /**
   * Reached from the app_panel_call_phone_btn click. It loads messages by the conversation's
   * target id with a null first argument, appends them to the adapter and scrolls to the end.
   */
  private void loadHistory() {
    ConversationManager.getInstance().loadHistory(null, this.conversation.getInfo().getTargetId(),
        new MessageQueryCallback(this) {
          @Override public void onSuccess(Object result) {
            List<ChatMessage> messages = (List) result;
            if (chatAdapter != null) {
              chatAdapter.addItems(messages);
            }
            scrollToBottom();
          }
        });
  }

  /**
   * On success the adapter is refilled through refreshMessages; on failure a toast is shown and
   * the screen closes.
   */
  private void loadConversations() {
    ConversationManager.getInstance().loadConversations(new MessageQueryCallback(this) {
      @Override
      public void onSuccess(Object result) {
        refreshMessages();
      }

      @Override
      public void onFailure(int code, String reason) {
        showToast(getString(R.i.eg));
        finish();
      }
    });
  }

  /**
   * Redraws rows when returning to the screen, for example after BigPicActivity.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (chatAdapter != null) {
      chatAdapter.notifyDataSetChanged();
    }
  }

  /**
   * The adapter is created and attached only on the first call, so a later initData reuses it.
   * Selecting the last row is posted so that it runs after the list has laid out.
   */
  private void setupAdapter() {
    if (this.chatAdapter == null) {
      this.chatAdapter = new ChatMessageAdapter(this, null, emojiTexts, emojiImageNames,
          this.conversation.getInfo().getTargetId(), ChatActivity.this);
      this.chatAdapter.setActionListener(this);
      this.chatListView.setAdapter(this.chatAdapter);
    }
    ChatActivity.this.chatListView.post(new Runnable() {
      @Override public void run() {
        chatListView.setSelection(chatAdapter.getCount() - 1);
      }
    });
  }

  /**
   * Pull-to-refresh handler path. The result replaces the adapter's items on the main thread.
   * finishRefresh is called on both success and failure so the refresh header always closes.
   */
  final void loadMoreMessages() {
    MessageQueryCallback callback = new MessageQueryCallback(this) {
      @Override public void onSuccess(Object result) {
        final List<ChatMessage> messages = (List) result;
        TfApplication.postToMainThread(new Runnable() {
          @Override public void run() {
            int oldCount = chatAdapter.getCount();
            chatAdapter.setItems(messages);
            int count = chatAdapter.getCount();
            // With 20 rows or fewer, the selection is left unchanged.
            if (count > 20) {
              // count minus oldCount is the number of rows added, so the last loaded rows show
              // above the row that was on top (position 19 for a full page of 20).
              chatListView.setSelection(count - oldCount - 1);
            }
            chatListView.finishRefresh(null);
          }
        });
      }

      @Override public void onFailure(int code, String reason) {
        chatListView.finishRefresh(null);
      }
    };
    ConversationManager.getInstance().loadMoreMessages(this.conversation.getInfo().getConversationId(), callback);
  }

  /**
   * Replaces every adapter row with the conversation's messages as returned by the manager.
   */
  void refreshMessages() {
    ConversationManager.getInstance().refreshMessages(this.conversation.getInfo().getConversationId(), new MessageQueryCallback(this) {
      @Override public void onSuccess(Object o) {
        chatAdapter.setItems((List<ChatMessage>) o);
      }
    });
  }

  /**
   * The string arrays are re-read on each call, but EmojiManager is initialised only while
   * emojiPages is empty. Grids, indicators and pager are built in that order: the indicators count
   * pageViews and the pager adapter wraps it.
   */
  private void initEmojiData() {
    emojiImageNames = getResources().getStringArray(R.b.a);
    emojiTexts = getResources().getStringArray(R.b.b);

    if (emojiPages == null || emojiPages.size() == 0) {
      com.bradeno.tradedriver.common.emoji.EmojiManager.getInstance().init(emojiImageNames, emojiTexts, getApplication());
      emojiPages = com.bradeno.tradedriver.common.emoji.EmojiManager.getInstance().emojiLists;
    }

    initGridViews();
    initIndicators();
    initViewPager();
  }

  /**
   * When AppUtil.clickFilter() returns true the click is dropped. Statistic ids are uploaded only
   * for the attach, send and (in toggleVoiceMode) mode actions.
   */
  @Override
  public void onClick(View view) {
    if (AppUtil.clickFilter()){
        return;
    }
    switch (view.getId()) {
      case R.id.app_panel_call_phone_btn:
        loadHistory();
        break;
      case R.id.app_panel_send_picture_btn:
        pickImages();
        break;
      case R.id.chatting_mode_btn:
        toggleVoiceMode();
        break;
      case R.id.chatting_mode_emotion:
        toggleEmotionPanel();
        break;
      case R.id.chatting_attach_btn:
        toggleAppPanel();
        StatisticsApi.uploadStatistic(this, 603, new JSONObject(), true);
        break;
      case R.id.chatting_send_btn:
        // Empty text sends nothing. The editor is cleared only in SendCallback.onSuccess, so text
        // whose send fails stays in the editor.
        String str = this.contentEditText.getText().toString();
        if (str.length() != 0) {
          sendText(str);
          StatisticsApi.uploadStatistic(this, 602, new JSONObject(), true);
        }
        break;
      default:
        break;
    }
  }

  private void sendText(String text) {
    ChatMessage textMessage = new PersonalChatMessage(true);
    textMessage.setContent(text);
    sendMessage(textMessage);
  }

  private void sendImage(final String filePath) {
    ChatMessage chatMessage = new ImageMessage(true);
    chatMessage.setContent(filePath);
    sendMessage(chatMessage);
  }

  /**
   * A null message is ignored. A duration status of 3004 or 3005 shows a dialog with its own
   * string and the clip is not sent; any other status sends it.
   */
  final void handleVoice(AudioMessage voiceMessage) {
    if (voiceMessage != null) {
      int status = voiceMessage.checkDuration();
      if (status == 3004) {
        MessageDialog messageDialog = new MessageDialog(this, R.i.dW);
        messageDialog.show();
      } else if (status == 3005) {
        MessageDialog dialog = new MessageDialog(this, R.i.dV);
        dialog.show();
      } else {
        sendMessage(voiceMessage);
      }
    }
  }

  /**
   * Nickname, time and Sending status are set before any check, so a resent message gets a new
   * time. A voice message whose file is invalid is only reported, never added. Other messages are
   * added to the adapter before sending so the row shows as Sending at once, and the callback
   * keeps that same object to update or remove it.
   */
  private void sendMessage(ChatMessage message) {
    if (message != null) {
      message.setNickName(this.conversation.getInfo().getLabel());
      message.setTime(System.currentTimeMillis());
      message.setStatus(MessageStatu.Sending);
      scrollToBottom();
      if (message instanceof AudioMessage && !message.isFileValid()) {
        showToast(getString(R.i.ea));
        return;
      }
      chatAdapter.addItem(message);
      conversation.sendMessage(message, new SendCallback(ChatActivity.this, message));
    }
  }

  /**
   * Holds the sent message so that a failure can remove exactly that row.
   */
  class SendCallback extends MessageQueryCallback {
    ChatMessage message = null;

    public SendCallback(Object task_lock, ChatMessage message) {
      super(task_lock);
      this.message = message;
    }

    /**
     * Only text messages clear the editor, so sending an image or voice clip leaves any typed text
     * in place.
     */
    @Override public void onSuccess(Object result) {
      chatAdapter.notifyDataSetChanged();
      if (message instanceof PersonalChatMessage)
        contentEditText.getText().clear();
    }

    /**
     * Failure code 2 removes the row with one toast; any other code keeps the row and shows a
     * different toast.
     */
    @Override public void onFailure(int code, String reason) {
      chatAdapter.notifyDataSetChanged();
      if (code == 2) {
        ChatActivity.this.showToast(getString(R.i.dZ));
        chatAdapter.removeItem(message);
      } else {
        ChatActivity.this.showToast(getString(R.i.ed));
      }
    }
  }

  /**
   * Releases the adapter, detaches this activity from the conversation so it gets no more
   * callbacks, and unregisters the receiver from the same LocalBroadcastManager it was registered
   * with.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (chatAdapter != null) {
      chatAdapter.release();
    }
    if (conversation != null) {
      conversation.setConversationListener(null);
    }
    if (callKeepReceiver != null && localBroadcastManager != null) {
      localBroadcastManager.unregisterReceiver(callKeepReceiver);
    }
  }

  @Override protected void initView() {

  }

  /**
   * Type 1 starts a ContactRequester with the current party and user ids; type 2 requests a call
   * and uploads statistic 604. Other types do nothing.
   */
  @Override
  public void onIndexChanged(int type) {
    if (AppUtil.clickFilter()){
      return;
    }
    if (type == 1) {
      ContactRequester contact = new ContactRequester(this);
      contact.request(this, UserInfoUtil.getPartyId(), UserInfoUtil.getUserId());
    } else if (type == 2) {
      requestCall();
      StatisticsApi.uploadStatistic(this, 604, new JSONObject(), true);
    }
  }


  /**
   * Posted so it runs after pending adapter changes are laid out. With the header at list position
   * 0, getCount() is the list position of the last message: header plus 5 messages gives positions
   * 0 to 5, and setSelection(5) shows the newest.
   */
  private void scrollToBottom() {
    chatListView.post(new Runnable() {
      @Override public void run() {
        chatListView.setSelection(chatAdapter.getCount());
      }
    });
  }

  /**
   * The volatile flag lets only the first request start a CallRequester for the conversation's
   * target id.
   */
  private void requestCall() {
    if (!callRequested) {
      callRequested = true;
      new CallRequester(this).request(this, "", conversation.getInfo().getTargetId());
    }
  }


  /**
   * Switches between the voice button and the text editor. Going to text focuses the editor and
   * shows the keyboard. Going to voice closes an open bottom panel and app panel and hides the
   * keyboard. If neither view is visible, nothing changes.
   */
  private void toggleVoiceMode() {
    if (this.voiceRecordButton.getVisibility() == View.VISIBLE) {
      this.voiceRecordButton.setVisibility(View.GONE);
      this.editorPanel.setVisibility(View.VISIBLE);
      this.contentEditText.requestFocus();
      this.emotionButton.setImageResource(R.f.cI);
      this.modeButton.setImageResource(R.f.cK);
      showKeyboard();
      StatisticsApi.uploadStatistic(this, 601, new JSONObject(), true);
    } else if (this.editorPanel.getVisibility() == View.VISIBLE) {
      this.editorPanel.setVisibility(View.GONE);
      this.voiceRecordButton.setVisibility(View.VISIBLE);
      if (this.bottomPanel.getVisibility() == View.VISIBLE) {
        hideBottomPanel();
        appPanel.setVisibility(View.GONE);
      }
      this.modeButton.setImageResource(R.f.cJ);
      hideKeyboard();
    }
  }

  /**
   * Opening forces text mode and hides the smiley panel so that only the app panel shows in the
   * bottom panel, then hides the keyboard. Closing animates the panel out and brings the keyboard
   * back.
   */
  private void toggleAppPanel() {
    if (this.appPanel.getVisibility() == View.VISIBLE) {
      this.bottomPanel.startAnimation(AnimationUtils.loadAnimation(this, R.a.Q));
      this.bottomPanel.setVisibility(View.GONE);
      this.appPanel.setVisibility(View.GONE);
      showKeyboard();
    } else {
      this.bottomPanel.setVisibility(View.VISIBLE);
      this.bottomPanel.startAnimation(AnimationUtils.loadAnimation(this, R.a.P));
      this.modeButton.setImageResource(R.f.cK);
      this.voiceRecordButton.setVisibility(View.GONE);
      this.editorPanel.setVisibility(View.VISIBLE);
      this.emotionButton.setImageResource(R.f.cI);
      this.smileyPanel.setVisibility(View.GONE);
      this.appPanel.setVisibility(View.VISIBLE);
      hideKeyboard();
    }
  }

  /**
   * Opens ImageSelector with an empty preselection and a limit of 6 photos.
   */
  private void pickImages() {
    Intent intent = new Intent(this, ImageSelector.class);
    intent.putStringArrayListExtra("list", new ArrayList<String>());
    intent.putExtra("TAG_MaxPhotoCount", 6);
    startActivityForResult(intent, REQUEST_PICK_IMAGE);
  }

  /**
   * DOWN starts a fresh recording with a progress dialog. CANCEL stops it without sending. UP
   * stops it and sends unless the finger is released above the button. The isShowing check makes
   * UP do nothing if the dialog is already gone.
   */
  private void handleVoiceTouch(MotionEvent motionEvent) {
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        voiceMessage = new AudioMessage(true);
        voiceRecordButton.setText(R.i.dL);
        voiceDialog = new ChatProgressDialog(this, this, R.j.aA);
        voiceDialog.show();
        voiceMessage.startRecording(this);
        break;
      case MotionEvent.ACTION_CANCEL:
        stopVoiceRecord();
        break;
      case MotionEvent.ACTION_UP:
        if (voiceDialog.isShowing()) {
          stopVoiceRecord();
          if (!isCancelRecord(motionEvent.getRawY())) {
            handleVoice(voiceMessage);
          }
        }
        break;
    }
  }

  /**
   * Dismisses the dialog, restores the button label and stops the recording; each step needs a
   * prior ACTION_DOWN.
   */
  final void stopVoiceRecord() {
    voiceDialog.dismiss();
    voiceRecordButton.setText(R.i.dM);
    voiceMessage.stopRecording();
  }

  // Releasing above the record button cancels the recording.
  private boolean isCancelRecord(float f) {
    // Raw Y is a screen coordinate, compared with the button's top on screen: with the top at
    // 1600, a release at 1550 returns true and the clip is dropped.
    int[] p = new int[2];
    voiceRecordButton.getLocationOnScreen(p);
    return f < p[1];
  }

  /**
   * Returns false so each view still gets its normal touch handling, such as focus and pressed
   * state. Statistic 600 is uploaded for every touch event on the record button, not only the
   * press.
   */
  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    switch (view.getId()) {
      case R.id.chatting_content_text:
        hideBottomPanel();
        break;
      case R.id.voice_record_bt:
        StatisticsApi.uploadStatistic(this, 600, new JSONObject(), true);
        handleVoiceTouch(motionEvent);
        break;
    }
    return false;
  }

  /**
   * For the delete item, a trailing "]" just before the cursor removes back to the last "[": in
   * "hi[smile]" with the cursor at 9, the substring from 8 is "]", the "[" is at 2, and deleting 2
   * to 9 leaves "hi". Otherwise one character before the cursor is deleted, and nothing is deleted
   * at position 0. Without a "[" it falls through to the single-character delete.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    MessageExtra emojiItem = (MessageExtra) parent.getAdapter().getItem(position);

    if (emojiItem.getType() == R.drawable.smiley_delete) {
      int selection = this.contentEditText.getSelectionStart();
      String textContent = this.contentEditText.getText().toString();
      if (selection > 0) {
        String text = textContent.substring(selection - 1);
        if ("]".equals(text)) {
          int starIndex = textContent.lastIndexOf("[");
          if (starIndex >= 0) {
            this.contentEditText.getText().delete(starIndex, selection);
            return;
          }
        }
        this.contentEditText.getText().delete(selection - 1, selection);
      }
    }
    // Any item with a non-empty title is appended as an emoji span at the end of the text.
    if (!TextUtils.isEmpty(emojiItem.getTitle())) {
      SpannableString result = com.bradeno.tradedriver.common.emoji.EmojiManager.getInstance().getEmojiSpan(this, emojiItem.getType(), emojiItem.getTitle());
      this.contentEditText.append(result);
    }
  }

  /**
   * Since the conversation is open, each incoming message marks it as read and refreshes unread
   * counts before the row is added.
   */
  @Override public void onMessageAdded(ChatMessage message) {
    ConversationManager.getInstance().markAsRead(conversation.getInfo().getConversationId());
    SquareEventBus.getInstance().refreshUnread();
    if (chatAdapter != null) {
      chatAdapter.addItem(message);
    }
  }

  /**
   * Triggered by the list's pull-to-refresh; HisListView waits for finishRefresh.
   */
  @Override
  public void onRefresh() {
    loadMoreMessages();
  }

  /**
   * Closing goes through hideBottomPanel and brings the keyboard back. Opening shows the smiley
   * panel instead of the app panel and hides the keyboard.
   */
  private void toggleEmotionPanel() {
    if (this.smileyPanel.getVisibility() == View.VISIBLE) {
      hideBottomPanel();
      showKeyboard();
    } else {
      this.bottomPanel.setVisibility(View.VISIBLE);
      this.bottomPanel.startAnimation(AnimationUtils.loadAnimation(this, R.a.G));
      this.smileyPanel.setVisibility(View.VISIBLE);
      this.appPanel.setVisibility(View.GONE);
      this.emotionButton.setImageResource(R.f.cJ);
      hideKeyboard();
    }
  }

  private void showKeyboard() {
    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(this.contentEditText, 0);
  }

  /**
   * HIDE_NOT_ALWAYS leaves a keyboard that was forced open by the user.
   */
  final void hideKeyboard() {
    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
        this.contentEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }

  /**
   * The old row is removed once the manager reports success, and sendMessage adds the same object
   * again as Sending.
   */
  @Override public void resendMessage(ChatMessage chatMessage) {
    updateMessageStatus(chatMessage, false);
    sendMessage(chatMessage);
  }

  /**
   * The row disappears only when the manager's callback returns the message to remove.
   */
  @Override public void deleteMessage(ChatMessage chatMessage) {
    updateMessageStatus(chatMessage, true);
  }

  /**
   * Leaves voice mode if needed so the editor is visible, then places the cursor after the copied
   * text.
   */
  @Override public void copyMessage(ChatMessage chatMessage) {
    String text = chatMessage.getContent();
    this.contentEditText.setText(text);
    if (this.voiceRecordButton.getVisibility() == View.VISIBLE)
      toggleVoiceMode();
    this.contentEditText.setSelection(text.length());
  }

  /**
   * Opens BigPicActivity with the message's local id as a string and the conversation id.
   */
  @Override public void revokeMessage(ChatMessage chatMessage) {
    Intent intent = new Intent(this, BigPicActivity.class);
    intent.putExtra("chatId", String.valueOf(chatMessage.getLocalId()));
    intent.putExtra("conversationId", conversation.getInfo().getConversationId());
    startActivity(intent);
  }


  /**
   * The flag is passed to the manager unchanged. On success the returned object is cast to
   * ChatMessage and removed from the adapter.
   */
  private void updateMessageStatus(final ChatMessage chatMessage, boolean reverse) {
    ConversationManager.getInstance().updateMessageStatus(conversation.getInfo().getConversationId(), chatMessage,
        reverse, new MessageQueryCallback(this) {
          @Override
          public void onSuccess(Object result) {
            chatAdapter.removeItem((ChatMessage) result);
          }
        });
  }

  /**
   * Results other than RESULT_OK are ignored.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_PICK_IMAGE:
          List<String> filePaths = data.getStringArrayListExtra("list");
          if (filePaths != null && filePaths.size() != 0) {
            // Each non-empty path becomes its own image message, sent in list order.
            for (String filePath : filePaths) {
              if (!TextUtils.isEmpty(filePath)) {
                sendImage(filePath);
              }
            }
          }
          break;
        case REQUEST_REMAIN_CALL_TIME:
          SharedPrefs.putString("REMAIN_CALL_TIME", "");
          break;
      }
    }
  }

  /**
   * Hides the bottom and smiley panels and resets the emotion icon; appPanel's own visibility is
   * left as it is.
   */
  final void hideBottomPanel() {
    this.bottomPanel.setVisibility(View.GONE);
    this.bottomPanel.startAnimation(AnimationUtils.loadAnimation(this, R.a.Q));
    this.smileyPanel.setVisibility(View.GONE);
    this.emotionButton.setImageResource(R.f.cI);
  }


  private boolean isTouchOutsideEditText(View view, MotionEvent event) {
    boolean flag = false;
    if ((view != null) && ((view instanceof EditText))) {
      int[] location = {
          0, 0
      };
      view.getLocationInWindow(location);
      int left = location[0];
      int top = location[1];
      int bottom = top + view.getHeight();
      int right = left + view.getWidth();
      if (event.getY() > top)
        flag = false;
      else
        flag = true;
    }
    return flag;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent is needed so that initData reads the new extra rather than the launching one.
    setIntent(intent);
    int conversationId = getIntent().getIntExtra("conversationId", -1);
    Conversation newConversation = ConversationManager.getInstance().getConversation(conversationId);
    if (this.conversation != newConversation) {//通知聊天的情况下，需要重新加载聊天页
      initData();
    }
  }

  /**
   * Kept so that onDestroy unregisters from the same instance used for registration.
   */
  private LocalBroadcastManager localBroadcastManager;

  /**
   * After a call the call records are synchronised (as the other call screens do). The order and
   * trade ids are not passed on.
   */
  private void checkCallKeep(final String orderId, final String tradeId) {
    CallRecordManager.getInstance().uploadCallRecord(false);
  }

  /**
   * callKeepReceiver is declared below but is a field initializer, so it is already set when
   * onCreate calls this.
   */
  private void registerCallKeepReceiver() {
    localBroadcastManager = LocalBroadcastManager.getInstance(this);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(CALL_KEEP_TIME_ACTION);
    localBroadcastManager.registerReceiver(callKeepReceiver, intentFilter);
  }

  /**
   * getStringExtra returns null for missing ids, and they are passed on as they are.
   */
  private BroadcastReceiver callKeepReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      String orderId = intent.getStringExtra("orderId");
      String tradeId = intent.getStringExtra("tradeId");
      checkCallKeep(orderId, tradeId);
    }

  };

  /**
   * Does nothing when there are no emoji pages. It rebuilds both lists with a blank page first,
   * then one 7-column grid per emoji page, each reporting clicks to this activity: 3 emoji pages
   * give 4 page views.
   */
  private void initGridViews() {
    if (emojiPages == null || emojiPages.size() == 0) {
      return;
    }
    if (pageViews != null && pageViews.size() > 0) {
      pageViews.clear();
    }
    if (gridAdapters != null && gridAdapters.size() > 0) {
      gridAdapters.clear();
    }
    pageViews = new ArrayList<View>();
    View view = new View(this);
    view.setBackgroundColor(Color.TRANSPARENT);
    pageViews.add(view);
    gridAdapters = new ArrayList<SmileyAdapter>();
    for (int i = 0; i < emojiPages.size(); i++) {
      SmileyAdapter adapter = new SmileyAdapter(this, emojiPages.get(i));
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      GridView gridView = new GridView(this);
      gridView.setLayoutParams(params);
      gridView.setAdapter(adapter);
      gridAdapters.add(adapter);
      gridView.setOnItemClickListener(this);
      gridView.setNumColumns(7);
      gridView.setBackgroundColor(Color.TRANSPARENT);
      gridView.setHorizontalSpacing(22);
      gridView.setVerticalSpacing((int) getResources().getDimension(R.e.bq));
      gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
      gridView.setCacheColorHint(Color.TRANSPARENT);
      gridView.setPadding(10, 50, 10, 0);
      gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
      pageViews.add(gridView);
    }
  }

  /**
   * Built only once. Each page view gets a dot, the first and last dots are hidden, and dot 1
   * starts selected to match setCurrentItem(1). With 4 page views, only dots 1 and 2 are visible.
   */
  private void initIndicators() {
    if (pageIndicators != null && pageIndicators.size() > 0) {
      return;
    }
    pageIndicators = new ArrayList<ImageView>();
    ImageView imageView;
    int indicatorSize = (int) getResources().getDimension(R.e.ay);
    for (int i = 0; i < pageViews.size(); i++) {
      imageView = new ImageView(this);
      imageView.setBackgroundResource(R.f.aw);

      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      layoutParams.leftMargin = 30;
      layoutParams.rightMargin = 30;
      layoutParams.width = indicatorSize;
      layoutParams.height = indicatorSize;
      pointLayout.addView(imageView, layoutParams);
      if (i == 0 || i == pageViews.size() - 1) {
        imageView.setVisibility(View.GONE);
      }
      if (i == 1) {
        imageView.setBackgroundResource(R.f.av);
      }
      pageIndicators.add(imageView);
    }
  }

  /**
   * Starts on page 1 so the blank page 0 is skipped; each page change records the page and updates
   * the dots.
   */
  private void initViewPager() {
    EmojiPagerAdapter adapter = new EmojiPagerAdapter(pageViews);
    viewPager.setAdapter(adapter);
    viewPager.setCurrentItem(1);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        currentPage = position;
        selectPage(currentPage);
      }
    });

  }

  /**
   * Index 0 is never updated, so its hidden dot keeps its initial background; the selected page's
   * dot gets the selected drawable and every other dot the normal one.
   */
  public void selectPage(int page) {
    for (int i = 1; i < pageIndicators.size(); i++) {
      if (page == i) {
        pageIndicators.get(i).setBackgroundResource(R.f.av);
      } else {
        pageIndicators.get(i).setBackgroundResource(R.f.aw);
      }
    }
  }
}
