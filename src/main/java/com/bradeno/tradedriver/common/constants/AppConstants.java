package com.bradeno.tradedriver.common.constants;

import android.content.Context;

/**
 * 常量，枚举值，不能穿插在处理的逻辑中
 * 专用于处理常量的类
 */

public class AppConstants {
    public Context context;
    public static final String CALL_KEEP_TIME_KEY = "com.bradeno.tradedriver.trade.ui.callkeeptime";

    /**
     * Every code fits in 16 bits (the largest, 0x04020, is 16416), which is the range
     * FragmentActivity accepts for startActivityForResult. Codes must stay distinct so results are
     * not confused.
     */
    public static final int   REQUEST_CODE_A=0x04001;
    public static final int   REQUEST_CODE_B=0x04002;
    public static final int   REQUEST_CODE_C=0x04004;
    public static final int   REQUEST_CODE_D=0x04005;
    public static final int   REQUEST_CODE_E=0x04006;
    public static final int   REQUEST_CODE_F=0x04009;
    public static final int   REQUEST_CODE_G=0x04010;
    public static final int   REQUEST_CODE_H=0x04011;
    public static final int   REQUEST_CODE_I=0x04013;
    public static final int   REQUEST_CODE_J=0x04014;
    public static final int   REQUEST_CODE_K=0x04015;
    public static final int   REQUEST_CODE_L=0x04016;
    public static final int   REQUEST_CODE_M=0x04017;
    public static final int   REQUEST_CODE_N=0X04018;
    public static final int   REQUEST_CODE_O=0X04020;

    public static final int REQUEST_CODE_P = 10;
    public static final String APP_CODE = "1001002";
    public static final String CODE_TYPE_A = "01";
    public static final String CODE_TYPE_B = "01";
    public static final String CODE_TYPE_C = "01";
    public static final String CODE_TYPE_D = "01";
    public static final String DEFAULT_PATTERN_CODE = "0101010101";

    public static final int LIST_PAGE_SIZE = 6;
    public static final int SHORT_LIST_SIZE = 12;
    public static final int MAX_CAR_TYPES = 14;


    /**
     * Message type values; DbMapper writes CHAT_MESSAGE_TYPE to messageType for sent chat rows.
     */
    public static  String SYSTEM_MESSAGE_TYPE = "systemMessage";// 系统消息
    public static String SMRZ_MESSAGE_TYPE = "smrzMessage";
    public static String TRADE_MESSAGE_TYPE = "tradeMessage";
    public static String GOODS_MESSAGE_TYPE = "goodsMessage";// 货源消息
    public static String FRIEND_MESSAGE_TYPE = "friendMessage";// 加好友消息
    public static  String CHAT_MESSAGE_TYPE = "chatMessage"; // 点对点聊天消息
    public static String TRADE_DRIVER_TYPE = "tradeDriver";
    public static String ATTENTION_MESSAGE_TYPE = "attentionMessage";// 关注货源消息
    public static String FEEDBACK_MESSAGE_TYPE = "feedbackMessage"; // 意见反馈消息
    public static  String BROADCAST_MESSAGE_TYPE = "broadcastMessage"; // 广播
    public static String SQUARE_MESSAGE_TYPE = "squareMessage";
    public static String FREE_SERVICE_MESSAGE_TYPE = "freeServiceMessage"; // 免息服务
    public static String ATTENTION_LINE_MESSAGE_TYPE = "attentionLineMessage"; // 关注线路
    public static String FRIENDS_RECOMMEND_MESSAGE_TYPE = "friendsRecommendMessage"; // 推荐好友
    public static String SAY_HI_MESSAGE_TYPE = "sayHiMessage";//打招呼
    public static String BANNER_MESSAGE_TYPE = "bannerMessage";//横幅
    public static String VIP_DRIVER_MESSAGE_TYPE = "vipDriverMessage";
    public static String SCHEDULING_MESSAGE_TYPE = "schedulingManagementMessage";
    public static String NEW_GOODS_PUSH_MESSAGE_TYPE = "newGoodsPushMessage";//最新货源推送
    public static String COMPLAINT_SCORE_MESSAGE_TYPE = "complaintScoreMessage"; //投诉评分
    public static String ETC_POS_PAY_MESSAGE_TYPE = "ETCPOSPayMessage";//ETC和POS机支付通知
    public static String LENGTH_AND_TYPE = "lengthAndType";
    public static String WALLET_MESSAGE_TYPE = "walletMessage";//钱包通知
    public static String DISCOUNT_MESSAGE_TYPE = "discountMessage";//优惠通知
    public static String UNUSED_TEXT_D = "";
    public static String UNUSED_TEXT_E = "";
    public static String GOODS_PUSH_MESSAGE_TYPE = "goodsPushMessage";


    /**
     * These values are stored in the chatType column and compared in DbMapper.toChatMessage. Rows
     * with any other value are dropped when read, and changing a value leaves existing rows
     * unreadable as chat messages.
     */
    public static String TEXT_CONTENT_TYPE = "text";
    public static  String IMAGE_CONTENT_TYPE = "image";
    public static String VOICE_CONTENT_TYPE = "voice";
    public static String VIDEO_CONTENT_TYPE = "video";
    public static String PROMPT_CONTENT_TYPE = "prompt";
    public static String UNUSED_TEXT_L = "";
    public static String UNUSED_TEXT_M = "";

    /**
     * These values are persisted in sendStatus. DbMapper treats "-1" as failed, "0" as sending,
     * and everything else as success.
     */
    public static  String SEND_STATUS_SENDING = "0";
    public static  String SEND_STATUS_SUCCESS = "1";
    public static String SEND_STATUS_FAILED = "-1";

    public static  String APP_NAME_DRIVER = "driverapp";

    /**
     * Mutable statics shared across the process; they return to these values whenever the process
     * restarts.
     */
    public static int ZERO_COUNTER = 0;
    public static boolean IS_NOTIFY_ENABLED = true;
    public static boolean IS_FLAG_AO = false;
    public static boolean IS_FLAG_AP = false;
    public static int COUNT_AR = 0;
    public static int COUNT_AS = 0;

    /**
     * Data source and app type sent with requests of the driver app.
     */
    public static final String DATA_SOURCE = APP_NAME_DRIVER;
    public static final String DATASOURCE = APP_NAME_DRIVER;
    public static final String APP_TYPE = APP_NAME_DRIVER;

    /**
     * Stored message types (column messagetype, as the push handlers write them) of the message
     * centre's conversations and of BradenoWalletMessageActivity's lists, by screen type:
     * 0 system (the row's read mark goes by "systemMessage" and clears the three stored kinds
     * ContactItem counts as TYPE_NONE), 2 trade and discount orders, 6 attention, 7 the assistant's
     * feedback, 8 broadcasts, 9 wallet messages (gifts), 12 friend recommendations, 13 VIP driver
     * messages, 15 scheduling messages; square and private chat are their own kinds.
     */
    public static final String MSG_TYPE_SYSTEM = COMPLAINT_SCORE_MESSAGE_TYPE;
    public static final String MSG_TYPE_BROADCAST = BROADCAST_MESSAGE_TYPE;
    public static final String MSG_TYPE_SQUARE = SQUARE_MESSAGE_TYPE;
    public static final String MSG_TYPE_PRIVATE_CHAT = CHAT_MESSAGE_TYPE;
    public static final String MSG_TYPE_RECOMMEND = FRIENDS_RECOMMEND_MESSAGE_TYPE;
    public static final String MSG_TYPE_ASSISTANT = FEEDBACK_MESSAGE_TYPE;
    public static final String MSG_TYPE_ACTIVITY = WALLET_MESSAGE_TYPE;
    public static final String MSG_TYPE_COLLECT = ATTENTION_MESSAGE_TYPE;
    public static final String MSG_TYPE_TRANSFER = VIP_DRIVER_MESSAGE_TYPE;
    public static final String MSG_TYPE_TRANSFER_CASH = SCHEDULING_MESSAGE_TYPE;
    public static final String MSG_TYPE_FINANCIAL = SYSTEM_MESSAGE_TYPE;
    public static final String MSG_TYPE_FINANCIAL_ACCOUNT = SMRZ_MESSAGE_TYPE;
    public static final String MSG_TYPE_FINANCIAL_NOTICE = FREE_SERVICE_MESSAGE_TYPE;
    public static final String MSG_TYPE_FINANCIAL_POINT = TRADE_MESSAGE_TYPE;
    public static final String MSG_TYPE_FINANCIAL_POINT_EXTRA = DISCOUNT_MESSAGE_TYPE;
    public static String MERCHANT_TRADE_MESSAGE_TYPE = DISCOUNT_MESSAGE_TYPE;
    public static String RECOMMEND_MESSAGE_TYPE = FRIENDS_RECOMMEND_MESSAGE_TYPE;
    public static String STRONG_PUSH_MESSAGE_TYPE = "strongPushMessage";

    /**
     * The assistant ("小秘书"): its messages, sender name, and conversation (contact id 10000).
     */
    public static final String SECRETARY_MESSAGE_TYPE = MSG_TYPE_ASSISTANT;
    public static final String SECRETARY_SENDER = "星途小秘书";
    public static final String ASSISTANT_SESSION_ID = "10000";
    public static final String ASSISTANT_CATEGORY = "assistant";

    /**
     * Text and picture of the app's own share (invite friends).
     */
    public static final String SHARE_TEXT = "陆鲸，货车司机找货好帮手";
    public static final String SHARE_IMAGE_URL = com.bradeno.tradedriver.common.config.UrlConfig.H5_BASE_URL + "h5/images/share_icon.png";

    /**
     * Process-wide state: whether this run's start statistic was uploaded, the page a banner
     * opened, the bill a payment request waits on, and the counters of the contact wait notice.
     */
    public static boolean statisticUploaded = false;
    public static String pageTitle = "";
    public static String pageUrl = "";
    public static String pendingBillId = "";
    public static String pendingBillNumber = "";
    public static String PENDING_BILL_ID = "";
    public static String PENDING_BILL_NUMBER = "";
    public static int WAIT_CONTACT_COUNT_LOGIN = 0;
    public static int WAIT_CONTACT_COUNT_LOGOUT = 0;
    public static boolean goodsTypesInitialized = false;
    public static int emptyCarState = 0;
}
