package tf56.tradedriver.storage;

import android.content.Context;
import android.os.Handler;

import com.bradeno.baselib.config.AppDirs;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.constants.AppConstants;

import cn.evdalix.xmpp.api.XmppConnection;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tf56.tradedriver.db.DbAdapter;
import tf56.tradedriver.model.TransportOrder;

/**
 * Process-wide state of the older app: the message database, the XMPP client, the handlers of
 * the open screens (each screen sets its own), the session cookie, the message type values (the
 * same values the main version stores) and the media cache folders of the chat.
 */
public class CacheManager {

    /** Message types (column messagetype) and the main version's values for them. */
    public static final String SYSTEM_MESSAGE = AppConstants.SYSTEM_MESSAGE_TYPE;
    public static final String SYSTEM_MESSAGE_CATEGORY = AppConstants.SYSTEM_MESSAGE_TYPE;
    public static final String FEEDBACK_MESSAGE = AppConstants.FEEDBACK_MESSAGE_TYPE;
    public static final String TRADE_MESSAGE = AppConstants.TRADE_MESSAGE_TYPE;
    public static final String GOODS_RECOMMEND_MESSAGE = AppConstants.RECOMMEND_MESSAGE_TYPE;
    /** The "如意来" notices; the main version has no such type, so the value follows the others' naming. */
    public static final String FOX_MESSAGE = "foxMessage";
    public static final String BROADCAST_MESSAGE = AppConstants.BROADCAST_MESSAGE_TYPE;
    public static final String WALLET_MESSAGE = AppConstants.WALLET_MESSAGE_TYPE;
    public static final String CHAT_MESSAGE = AppConstants.CHAT_MESSAGE_TYPE;

    public static String chatMessageKey = AppConstants.CHAT_MESSAGE_TYPE;
    public static String goodsMessageKey = AppConstants.GOODS_MESSAGE_TYPE;
    public static String feedbackMessageKey = AppConstants.FEEDBACK_MESSAGE_TYPE;
    public static String friendMessageKey = AppConstants.FRIEND_MESSAGE_TYPE;
    public static String smrzMessageKey = AppConstants.SMRZ_MESSAGE_TYPE;
    public static String tradeMessageKey = AppConstants.TRADE_MESSAGE_TYPE;
    public static String attentionMessageKey = AppConstants.ATTENTION_MESSAGE_TYPE;
    public static String broadcastMessageKey = AppConstants.BROADCAST_MESSAGE_TYPE;
    /** Refund notices; the main version has no such type, so the value follows the others' naming. */
    public static String refundMessageKey = "refundMessage";
    /** App type of the driver app (column apptype). */
    public static String tradeDriverKey = AppConstants.TRADE_DRIVER_TYPE;

    /** Content types of a chat message (column chattype). */
    public static String textType = AppConstants.TEXT_CONTENT_TYPE;
    public static String imageType = AppConstants.IMAGE_CONTENT_TYPE;
    public static String voiceType = AppConstants.VOICE_CONTENT_TYPE;
    public static String videoType = AppConstants.VIDEO_CONTENT_TYPE;

    /** Chat media uploads, and the friend list calls of the chat server (the XMPP host). */
    public static String fileUploadUrl = ApiUrls.fileUpload;
    public static String apiBaseUrl = "http://im.freight.example/";

    /** Session cookie of the web pages and the order a goods list returns to. */
    public static String sessionKey;
    public static String userToken;
    /** True when init found no earlier run of this install. */
    public static boolean firstRun;

    /** The message database (both names are used). */
    public static DbAdapter messageDb;
    public static DbAdapter chatDataStore;

    /** The XMPP connection of the chat (an XmppClient); XmppService sets it. */
    public static XmppConnection xmppClient;

    /** Handlers of the screens that are open; each screen sets its own. */
    public static Handler startupListener;
    public static Handler loginListener;
    public static Handler meListener;
    public static Handler bradenoCommListener;
    public static Handler findGoodsListener;
    public static Handler findGoodsListCallback;
    public static Handler findGoodsDetailCallback;
    public static Handler explorationListener;

    private static CacheManager instance;

    public final ExecutorService threadPool = Executors.newFixedThreadPool(3);
    public String pictureCacheDir;
    public String audioCacheDir;
    public String videoCacheDir;

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /** Opens the message database and the chat's media folders under the app's root folder. */
    public void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        firstRun = !app.getDatabasePath("tf56DB").exists();
        if (messageDb == null) {
            messageDb = new DbAdapter(app);
        }
        chatDataStore = messageDb;
        String root = AppDirs.getRootDir();
        if (root == null) {
            root = app.getFilesDir().getAbsolutePath();
        }
        pictureCacheDir = folder(root, "picture");
        audioCacheDir = folder(root, "audio");
        videoCacheDir = folder(root, "video");
    }

    private static String folder(String root, String name) {
        File dir = new File(root, name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** The chat screen's page of its stored messages. */
    public static class ChatDataStore {

        public static void insert(TransportOrder message) {
            messageDb.insertRecord(message);
        }

        public static void markRead(int recordId) {
            messageDb.markRecordRead(recordId);
        }

        public static List<TransportOrder> queryPage(String owner, String chatId, int pageIndex, int pageSize) {
            return messageDb.listChatPage(owner, chatId, pageIndex, pageSize);
        }

        public static List<TransportOrder> queryNew(String owner, String chatId) {
            return messageDb.listChatUnread(owner, chatId);
        }

        public static int countRecords(String owner, String chatId) {
            return messageDb.countChatMessages(owner, chatId);
        }
    }
}
