/*
 * Shows the message-center list of conversations held by the shared ConversationManager and routes
 * each row to the screen for its conversation type. On creation it reads the "messageType" and
 * "giftType" extras, and sends a broadcast-detail request when the launch is a broadcast with an
 * id. It then loads the conversations and registers with SquareEventBus. A tap opens a wallet
 * message list, a private chat after a permission check, the assistant, the broadcast list or
 * recommendations, and most paths then mark the cached messages read and notify the bus. A long
 * press offers a dialog that removes the conversation, and onDestroy clears the manager and
 * registry singletons and unregisters from the bus.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.IQueryRightCallback;
import com.bradeno.authlib.Right;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.square.callback.ChatCallback;
import com.bradeno.square.event.SquareEventBus;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.ui.MainActivity;
import com.bradeno.tradedriver.contact.entity.ChatMessage;
import com.bradeno.tradedriver.contact.entity.ConversationItem;
import com.bradeno.tradedriver.tfmessage.business.manager.ConversationListener;
import com.bradeno.tradedriver.tfmessage.business.manager.ConversationManager;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.Conversation;
import com.bradeno.view.LJTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tf56.tradedriver.test.R;
import bradeno.com.database.CacheManager;

/**
 * 消息中心
 */


public class BradenoCommActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ChatCallback,
        ConversationListener {
  private static final int REQUEST_CODE_EXTRA = 0X1006;
  /**
   * 关闭进度框并显示提示
   */
  private static final int MSG_SHOW_TOAST = 0X2007;
  /**
   * 隐藏对话框
   */
  private static final int MSG_DISMISS_DIALOG = 0X2008;
  /**
   * Passed to OKHttpClientUtil as the request code of the broadcast-detail request in
   * requestBroadcast.
   */
  private static final int MSG_BROADCAST_RESULT = 0X2009;
  /**
   * Handled in message(), which opens the assistant screen when a Message with this code arrives.
   */
  private static final int MSG_SHOW_ASSISTANT = 0X2010;
  /**
   * Request code for the assistant screen; onActivityResult matches it to read the "message" extra
   * back.
   */
  private static final int REQUEST_ASSISTANT = 0X1001;
  /**
   * 标题
   */
  private LJTitleBar titleBar;
  /**
   * listview
   */
  ListView messageListView;
  /**
   * 会话列表适配器
   */
  com.bradeno.tradedriver.contact.adapter.ConversationAdapter adapter;
  /**
   * 消息文本
   */
  String extraText = "";
  /**
   * 消息类型
   */
  String messageType = "";
  /**
   * 广播Id
   */
  String broadcastId = "";

  /**
   * 礼物类型
   */
  String giftType = "";

  /*
   * (non-Javadoc)
   *
   * @see android.app.Activity#onCreate(android.os.Bundle)
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.g.R);
    // initView must run before initListener, because initListener attaches listeners to the views
    // initView looks up.
    initView();
    initListener();
    Intent intent = getIntent();
    messageType = intent.getStringExtra("messageType");
    giftType = intent.getStringExtra("giftType");
    // Only a broadcast-type launch reads a broadcast id, and a null or empty id skips the network
    // request.
    if (AppConstants.MSG_TYPE_BROADCAST.equals(messageType)) {
      broadcastId = intent.getStringExtra("broadcastid");
      if (broadcastId != null && !"".equals(broadcastId))
        requestBroadcast();
    }
    initData();
    // Unregistered in onDestroy, so the bus holds this activity only while it exists.
    SquareEventBus.getInstance().register(this);
  }

  @Override
  protected void initView() {
    titleBar = (LJTitleBar) findViewById(R.id.lj_tf_title);
    messageListView = (ListView) findViewById(R.id.message_listview);
    titleBar.setRightVisible(false);
    titleBar.setBackgroundRes(R.f.cC);
    initTitle();
  }

  @Override
  protected void initTitle() {
    titleBar.setTitle("消息中心");
  }

  @Override
  protected void initData() {
    // Loading is asynchronous and onSuccess reads the list back from the manager rather than from
    // the callback. The first success creates the adapter and later successes reuse it.
    ConversationManager.getInstance().loadConversations(
            new com.bradeno.tradedriver.tfmessage.business.LoadCallback(this) {
              @Override
              public void onAgain() {
              }

              @Override
              public void onSuccess() {
                List<ConversationItem> conversations = ConversationManager.getInstance()
                        .getConversations();
                if (conversations != null) {
                  // The adapter exists only after the first successful load, which is why
                  // onResume, refreshConversation, addEntity and the other adapter paths check it
                  // for null.
                  if (adapter == null) {

                    adapter = new com.bradeno.tradedriver.contact.adapter.ConversationAdapter(
                            BradenoCommActivity.this);
                    adapter.setConversations(conversations);
                    messageListView.setAdapter(adapter);
                  } else {
                    adapter.setConversations(conversations);
                    adapter.notifyDataSetChanged();
                  }
                }
              }

              @Override
              public void onFailure() {
              }
            });
  }

  @Override
  protected void initListener() {
    // The shared manager keeps this activity as its listener, and onDestroy calls clear() on that
    // manager.
    ConversationManager.getInstance().setConversationListener(this);
    messageListView.setOnItemClickListener(this);
    messageListView.setOnItemLongClickListener(this);
    // The title-bar back button just finishes this screen, while the hardware back key goes to
    // MainActivity through onKeyDown.
    titleBar.setOnLeftClickListener(new LJTitleBar.OnTopBarLeftBtnClickListener() {
      @Override
      public void onTopBarLeftBtnOnClick(View v) {

        finish();
      }
    });
  }

  /*
   * (non-Javadoc)
   *
   * @see android.app.Activity#onResume()
   */
  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, including a return from a child screen, so unread state and adapter
    // rows are recomputed after messages were read there.
    refreshUnreadCount();
    if (adapter != null) {
      adapter.refresh();
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see android.app.Activity#onDestroy()
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the shared conversation state and registry, so a later message center starts from a
    // fresh load in initData.
    ConversationManager.getInstance().clear();
    SquareEventBus.getInstance().unregister(this);
    com.bradeno.tradedriver.tfmessage.business.model.conversation.ConversationRegistry.getInstance()
            .clear();
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
   * .AdapterView, android.view.View, int, long)
   */
  @Override
  public void onItemClick(AdapterView<?> parent, final View view,
                          final int position, long id) {
    final ConversationItem item = (ConversationItem) parent.getAdapter()
            .getItem(position);
    // The unread count is zeroed on the row for every type, including types that fall to default
    // and open nothing.
    item.setUnreadCount(0);
    JSONObject param = new JSONObject();
    // Types 0, 2, 6, 9, 13 and 15 open the wallet message list with the same number as its "type"
    // extra. Type 5 opens a private chat, 7 the assistant, 8 the broadcast list and 12
    // recommendations. Any other type does nothing beyond zeroing the count.
    switch (item.getType()) {
      // 账户消息
      case 0:
      JsonUtil.putJson(param, "messagetype", AppConstants.MSG_TYPE_FINANCIAL);
      Intent walletMessageIntent = new Intent(
              BradenoCommActivity.this,
              BradenoWalletMessageActivity.class);
      // The "type" extra must match a branch in BradenoWalletMessageActivity.loadMessages. That
      // screen handles 0, 2, 9, 13 and 15 directly, and any other value, including 6, falls
      // through to collect messages.
      walletMessageIntent.putExtra("type", 0);
      startActivity(walletMessageIntent);
      // Marking read happens after the screen is started, and markConversationRead picks the
      // stored types to mark from this message type.
      markConversationRead(AppConstants.MSG_TYPE_FINANCIAL);
      break;
      // 给账户打款
      case 2:
        JsonUtil.putJson(param, "messagetype", AppConstants.MSG_TYPE_FINANCIAL_POINT);
        Intent transferMessageIntent = new Intent(
                BradenoCommActivity.this,
                BradenoWalletMessageActivity.class);
        transferMessageIntent.putExtra("type",
                2);
        startActivity(transferMessageIntent);
        markConversationRead(AppConstants.MSG_TYPE_FINANCIAL_POINT);
        break;
      // 账户对账
      case 6:
        JsonUtil.putJson(param, "messagetype", AppConstants.MSG_TYPE_COLLECT);
        Intent collectMessageIntent = new Intent(
                BradenoCommActivity.this,
                BradenoWalletMessageActivity.class);
        collectMessageIntent.putExtra("type",
                6);
        startActivity(collectMessageIntent);
        markConversationRead(AppConstants.MSG_TYPE_COLLECT);
        break;
      // 活动消息
      case 9:
        JsonUtil.putJson(param, "messagetype", AppConstants.MSG_TYPE_ACTIVITY);
        Intent activeIntent = new Intent(
                BradenoCommActivity.this,
                BradenoWalletMessageActivity.class);
        activeIntent.putExtra("type",
                9);
        startActivity(activeIntent);
        markConversationRead(AppConstants.MSG_TYPE_ACTIVITY);
        break;
      // 私聊
      case 5:
      {
        // The progress dialog stays up until the asynchronous permission query answers, and the
        // callback dismisses it whether or not the right is granted.
        showProgressDialog("正在加载");
        JsonUtil.putJson(param, "messagetype", AppConstants.MSG_TYPE_PRIVATE_CHAT);
        // The current target is set before the bus is notified, so listeners recount unread
        // messages with this friend as the open conversation.
        ConversationManager.getInstance()
                .setCurrentTarget(item.getTargetId());
        SquareEventBus.getInstance().notifyUnreadChanged();
        // Asks the auth library whether the user holds the private-chat right; the answer comes
        // back in onFinished.
        AuthRight.getInstance().query(0, RightCode.SQUARE_LIAOTIAN, new IQueryRightCallback() {
          @Override
          public void onFinished(boolean hasRight, String message, List<Right> rights) {
            if (processDlgAction != null) {
              processDlgAction.dismiss();
            }
            if (hasRight) {
              // 有私聊权限
              // The private chat with the friend is the chat screen of its conversation.
              Intent intent = new Intent(BradenoCommActivity.this, com.bradeno.tradedriver.tfmessage.ui.ChatActivity.class);
              // The conversation id is looked up from the friend id and name, with null as the
              // third argument.
              intent.putExtra("conversationId", ConversationManager.getInstance()
                      .getConversationId(item.getFriendId(), item.getName(), null));
              intent.putExtra("friendid", item.getFriendId());
              intent.putExtra("name", item.getName());
              intent.putExtra("city", item.getCity());
              intent.putExtra("relation", item.getRelation());
              startActivity(intent);
            } else {
              // The callback can arrive after the user has left, so the toast is skipped once the
              // activity is finishing.
              if (!BradenoCommActivity.this.isFinishing()) {
                showToast(message);
              }
            }
          }
        });

        // 用户行为统计
        onEvent("chatPrivate", "消息中心私聊");
        // 用户行为统计打招呼
        if(!TextUtils.isEmpty(item.getContent()) && item.getContent().contains("关注")){
          onEvent("checkSayHiMessage","打招呼消息");
        }

      }

      break;
      // 小智助手
      case 7:
        JsonUtil.putJson(param, "messagetype", AppConstants.MSG_TYPE_ASSISTANT);
        // Opened for a result; a returned message is applied to the adapter in onActivityResult.
        openAssistant();
        markConversationRead(AppConstants.MSG_TYPE_ASSISTANT);
        break;
      // 公告
      case 8:
        JsonUtil.putJson(param, "messagetype", AppConstants.MSG_TYPE_BROADCAST);
        startActivity(new Intent(BradenoCommActivity.this,
                TfMessageBrocastActivity.class));
        markConversationRead(AppConstants.MSG_TYPE_BROADCAST);
        break;
      // 好友推荐
      case 12:
        startActivity(new Intent(this, RecommendedActivity.class));
        // Unlike the other branches, nothing is put into param here, and only MSG_TYPE_RECOMMEND
        // is marked read.
        markConversationRead(AppConstants.MSG_TYPE_RECOMMEND);
        // 好友推荐点击跳转
        onEvent("goToRecommend", "好友推荐");
        break;


      // 转帐消息
      case 13:

        JsonUtil.putJson(param, "messagetype", 16407);
        Intent walletTransMessageIntent = new Intent(
                BradenoCommActivity.this,
                BradenoWalletMessageActivity.class);
        walletTransMessageIntent.putExtra("type", 13);
        startActivity(walletTransMessageIntent);
        // Marks only MSG_TYPE_TRANSFER read, which is the single type the wallet list queries for
        // type 13.
        markConversationRead(AppConstants.MSG_TYPE_TRANSFER);
        break;
      // 提现消息
      case 15:

        JsonUtil.putJson(param, "messagetype", 16408);
        Intent walletTransCashMessageIntent = new Intent(
                BradenoCommActivity.this,
                BradenoWalletMessageActivity.class);
        walletTransCashMessageIntent.putExtra("type", 15);
        startActivity(walletTransCashMessageIntent);
        // Marks only MSG_TYPE_TRANSFER_CASH read, which matches the wallet list's query for type
        // 15.
        markConversationRead(AppConstants.MSG_TYPE_TRANSFER_CASH);
        break;
      default:
        break;
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android
   * .widget.AdapterView, android.view.View, int, long)
   */
  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                 long id) {
    final ConversationItem item = (ConversationItem) parent.getAdapter()
            .getItem(position);
    // Types 0, 2, 5, 6, 8, 9 and 12 all get the same delete dialog. The assistant row (7) and any
    // other type get no dialog.
    switch (item.getType()) {
      // 账户消息
      case 0:
      {
        showTipsDialog(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            ((AlertDialog) view.getTag()).dismiss();
            ConversationManager.getInstance()
                    .removeConversation(item.getType());
            refreshConversation(item.getType());
          }
        });
      }
      break;
      // 给账户打款
      case 2:
      {
        showTipsDialog(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            ((AlertDialog) view.getTag()).dismiss();
            ConversationManager.getInstance()
                    .removeConversation(item.getType());
            refreshConversation(item.getType());
          }
        });
      }
      break;

      // 账户对账
      case 6:
      {
        showTipsDialog(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            ((AlertDialog) view.getTag()).dismiss();
            ConversationManager.getInstance()
                    .removeConversation(item.getType());
            refreshConversation(item.getType());
          }
        });
      }
      break;
      case 5:
      case 9:
      case 12:
      {
        showTipsDialog(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ((AlertDialog) v.getTag()).dismiss();
            ConversationManager.getInstance()
                    .removeConversation(item.getType());
            refreshConversation(item.getType());
          }
        });
      }
      break;
      // 公告
      case 8:
      {
        showTipsDialog(new View.OnClickListener() {
          public void onClick(View v) {
            ((AlertDialog) v.getTag()).dismiss();
            ConversationManager.getInstance().removeConversation(item.getType());
            refreshConversation(item.getType());
          }
        });
      }
      break;
      // 小智助手
      case 7:
        break;
      default:
        break;
    }
    // Returning true consumes the long press, so onItemClick does not also fire for the same
    // touch.
    return true;
  }

  @Override
  public void refreshConversation(int type) {
    // Looks the conversation up by type and updates its row only when both the conversation and
    // the adapter exist.
    Conversation conversation = ConversationManager.getInstance()
            .getConversation(type);
    if (conversation != null) {
      if (adapter != null) {
        adapter.updateConversation(conversation.getItem());
      }
    }
  }

  @Override
  public void onChatShow() {

  }

  @Override
  public void onChatHide() {

  }

  @Override
  public void addEntity(Object object) {
    // Only ChatMessage objects are forwarded, and they are dropped if no load has succeeded yet to
    // create the adapter.
    if (object instanceof ChatMessage) {
      if (adapter != null)
        adapter.addMessage((ChatMessage) object);
    }

  }

  @Override
  protected void message(Message msg) {
    super.message(msg);
    switch (msg.what) {
      // Dismisses the progress dialog before showing the toast, whose text must be a String in
      // msg.obj.
      case MSG_SHOW_TOAST:
        if (processDlgAction != null) {
          processDlgAction.dismiss();
        }
        showToast((String) msg.obj);
        break;
      case MSG_DISMISS_DIALOG:
        if (processDlgAction != null) {
          processDlgAction.dismiss();
        }
        break;
      case MSG_SHOW_ASSISTANT:
        openAssistant();
        break;
      default:
        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    boolean flag = false;
    // Only the key-down of back is intercepted. It brings MainActivity forward with CLEAR_TOP and
    // returns true, so the default back handling is skipped, while every other key goes to the
    // base class.
    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
      Intent mainHomeIntent = new Intent(this,MainActivity.class);
      mainHomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(mainHomeIntent);
      flag = true;
    } else {
      flag = super.onKeyDown(keyCode, event);
    }

    return flag;
  }

  private OkHttpAsyncCallback callback = new OkHttpAsyncCallback() {
    @Override
    public void onMainThread(boolean isSuccess, String response, int requestCode) {
    }
  };

  /**
   * Counts only MSG_TYPE_SQUARE messages for the logged-in user and notifies the bus when at least
   * one is unread. Without a user id nothing is counted or sent.
   */
  protected void refreshUnreadCount() {
    String userId = UserInfoUtil.getUserId();
    if (!TextUtils.isEmpty(userId)) {
      int unreadCount = CacheManager.getInstance().getUnreadCount(userId, new String[]{AppConstants.MSG_TYPE_SQUARE});
      if (unreadCount >= 1) {
        // The main tabs' badges hear unread changes through the event bus.
        SquareEventBus.getInstance().notifyUnreadChanged();
      }
    }
  }


  /**
   * 打开小智助手
   */
  private void openAssistant() {
    startActivityForResult(new Intent(BradenoCommActivity.this,
            YIAssitantActivity.class), REQUEST_ASSISTANT);
  }


  /**
   * Opens the friend detail screen with CLEAR_TOP.
   */
  public void openFriendDetail() {
    Intent intent = new Intent(BradenoCommActivity.this, FriendDetailInfo.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  public void onRefresh() {
  }

  /**
   * Maps one message type to the set of stored types to mark read. "systemMessage" marks three
   * types, which are the same three the wallet list queries for type 0. FINANCIAL_POINT marks two
   * types, matching the type 2 query. Any other value is marked as itself.
   */
  void markConversationRead(String messageType) {
    String userId = UserInfoUtil.getUserId();
    if (!TextUtils.isEmpty(userId)) {

      if ("systemMessage".equals(messageType)) {
        CacheManager.getInstance().markRead(
                userId, AppConstants.MSG_TYPE_FINANCIAL_ACCOUNT, AppConstants.MSG_TYPE_FINANCIAL_NOTICE,
                AppConstants.MSG_TYPE_SYSTEM);

      } else if (AppConstants.MSG_TYPE_TRANSFER.equals(messageType)) {
        CacheManager.getInstance().markRead(userId, AppConstants.MSG_TYPE_TRANSFER);
      } else if (AppConstants.MSG_TYPE_TRANSFER_CASH.equals(messageType)) {
        CacheManager.getInstance().markRead(userId, AppConstants.MSG_TYPE_TRANSFER_CASH);
      } else if (AppConstants.MSG_TYPE_FINANCIAL_POINT.equals(messageType)) {
        CacheManager.getInstance().markRead(userId, AppConstants.MSG_TYPE_FINANCIAL_POINT, AppConstants.MSG_TYPE_FINANCIAL_POINT_EXTRA);
      } else if (AppConstants.MSG_TYPE_SYSTEM.equals(messageType)) {
        CacheManager.getInstance().markRead(userId, AppConstants.MSG_TYPE_SYSTEM);
      } else {
        CacheManager.getInstance().markRead(userId, messageType);
      }
    }
    // The bus is notified even when no user id exists and nothing was marked.
    SquareEventBus.getInstance().notifyUnreadChanged();
  }

  /**
   * 显示长按操作的提示对话框
   *
   * @param clickListener
   */
  private void showTipsDialog(View.OnClickListener clickListener) {
    // setContentView is called after show(), once the dialog window has been created.
    AlertDialog dialog = new AlertDialog.Builder(BradenoCommActivity.this)
            .create();
    dialog.show();
    dialog.setContentView(R.g.T);
    dialog.setCanceledOnTouchOutside(true);
    TextView loginTipsTextView = (TextView) dialog
            .findViewById(R.id.login_tips);
    // Tagging the text view with its dialog lets each long-press listener dismiss the dialog from
    // the clicked view.
    loginTipsTextView.setTag(dialog);
    loginTipsTextView.setOnClickListener(clickListener);

  }

  private void requestBroadcast() {
    // Builds the broadcast-detail query from the broadcast id taken from the launch intent and the
    // user's app token.
    Map<String, String> params = new HashMap<String, String>();
    params.put("sourcecode", "0101010101");
    params.put("broadcastid", broadcastId);
    params.put("datasource", AppConstants.DATA_SOURCE);
    params.put("callback", "jsonp");
    params.put("app_stoken", UserInfoUtil.getAppToken());
    OKHttpClientUtil.getEnQueue(ApiUrls.BROADCAST_DETAIL,
            MSG_BROADCAST_RESULT, callback, params);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A null result intent returns early for every request code.
    if (data == null) {
      return;
    }
    switch (requestCode) {
      case REQUEST_ASSISTANT:
        // The assistant row is updated only on RESULT_OK with a non-empty "message" extra.
        if (resultCode == Activity.RESULT_OK) {
          String message = data.getStringExtra("message");
          if (!TextUtils.isEmpty(message))
            adapter.setAssistantMessage(message);
        }
        break;
    }
  }
}
