/*
 * Drives the app's chat, notice, contact, assistant and member screens end to end under
 * Robolectric against StandInServer, checking what ends up in the server's store, in the local
 * message cache and on screen. The server is started once for the class. Before each test the
 * libraries TfApplication sets up are initialised and a driver session is logged in and stored.
 * Nearly every check is a polling loop: it calls idle, which runs due main-looper work and sleeps
 * 50 ms, then reads the store, cache or view tree again, failing after a round limit (300 rounds
 * is at least 15 s). Asynchronous calls drop their one answer into a list that waitFor watches.
 */
package com.bradeno.tradedriver.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.imageloader.main.LoaderConfigBuilder;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.map.core.MapInitializer;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.presenter.PartyLoginManager;
import com.bradeno.pratylibrary.ui.CertOwnerMainActivity;
import com.bradeno.square.entity.BaseResult;
import com.bradeno.share.config.ShareParams;
import com.bradeno.square.ui.activity.SquareActivity;
import com.bradeno.tradedriver.DeviceApplication;
import com.bradeno.tradedriver.common.db.DbMapper;
import com.bradeno.tradedriver.common.service.BradenoService;
import com.bradeno.tradedriver.common.service.PushMessageHandler;
import com.bradeno.tradedriver.contact.request.ContactRequest;
import com.bradeno.tradedriver.contact.entity.ChatMessage;
import com.bradeno.tradedriver.contact.entity.ConversationItem;
import com.bradeno.tradedriver.contact.ui.activity.BradenoCommActivity;
import com.bradeno.tradedriver.contact.ui.activity.BradenoWalletMessageActivity;
import com.bradeno.tradedriver.contact.ui.activity.BroadcastDetailActivity;
import com.bradeno.tradedriver.contact.ui.activity.RecommendedActivity;
import com.bradeno.tradedriver.contact.ui.activity.RemarkActvity;
import com.bradeno.tradedriver.contact.ui.activity.TfMessageBrocastActivity;
import com.bradeno.tradedriver.contact.ui.activity.YIAssitantActivity;
import com.bradeno.tradedriver.mine.account.SessionManager;
import com.business.api.PushManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bradeno.tradedriver.mine.business.entity.UserLevel;
import com.bradeno.tradedriver.mine.business.manager.UserLevelManager;
import com.bradeno.tradedriver.mine.ui.PartyCenterActivity;
import com.bradeno.tradedriver.tfmessage.business.manager.ConversationManager;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ImageMessage;
import com.bradeno.tradedriver.tfmessage.ui.ChatActivity;
import com.bradeno.tradedriver.tfmessage.ui.HisListView;
import com.bradeno.tradedriver.Finger;
import com.bradeno.tradedriver.trade.ui.activity.PartyInfoDetailActivity;
import com.bradeno.tradedriver.trade.ui.activity.WayBillDetailActivity;
import com.bradeno.view.LJTitleBar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bradeno.com.database.CacheManager;
import server.StandInServer;
import tf56.tradedriver.test.R;

/**
 * The message and mine jobs through the app's own code, logged in at the stand-in server: a chat
 * text sent from the chat screen is stored in the chat and reaches the chat server over the app's
 * MQTT client, which acknowledges it, and a picture after its upload, a pushed broadcast
 * opens its page from the notice list, which shares the broadcast's card,
 * a pushed trade message is listed under the message centre's trade row and opens its waybill,
 * following a user counts on the user's page and takes a remark, the assistant,
 * the mine tab's
 * member level and the member centre's certification overview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The tests reach the running server through what start() returns, calling it again
        // wherever they need its store, its subscriptions or a push.
        StandInServer.start();
    }

    /** What TfApplication sets up for these calls on start. */
    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalInitializer.init(app);
        GlobalInitializer.initConfig(app);
        // The HTTP client is set up for the driver role here; the login and every contact request
        // below go through it.
        HttpClient.getInstance().init(app, false, 15000, 15000, false, AppUtil.Role.DRIVER);
        ImageLoader.getInstance().init(app, LoaderConfigBuilder.newBuilder().setDiskCacheName("driverDefault")
                .setSmallDiskCacheName("driverSmall").build());
        // The party client is initialised and then configured for the same product;
        // PartyLoginManager in login works through this library.
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, app);
        TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);
        CacheManager.getInstance().init(app);
        MapInitializer.init(app);
        // Logging in comes after all the clients above are set up, because the login request
        // travels through them and its saved session supplies AppSessionUtils.getOperatorId for
        // every test.
        login("zhangsan", "Driver123");
    }

    @Test
    @Config(application = DeviceApplication.class) // the picture goes through TfApplication's cache directory
    public void chatTextGoesOverMqttToTheChatServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The push manager gets the app's own PushMessageHandler as its callback before the push
        // client logs in, so messages pushed later are handled and stored as the app handles them.
        PushManager.getInstance().init(app);
        PushManager.getInstance().setCallback(new PushMessageHandler(app));
        SessionManager.loginPushClient();
        // Polls until the server reports the operator subscribed to the "ljdriver_android-p"
        // topic; pushing before that could lose the message.
        for (int round = 0; !StandInServer.start().subscribed(AppSessionUtils.getOperatorId(), "ljdriver_android-p"); round++) {
            assertTrue("the push client did not subscribe", round < 300);
            idle();
        }

        // Resolves the local conversation id for peer "40001" and that nickname; the chat screen
        // opens on this id, and the stored row later carries the same nickname.
        int chat = ConversationManager.getInstance().getConversationId("40001", "王五", null);
        Intent intent = new Intent(app, ChatActivity.class);
        intent.putExtra("conversationId", chat);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Twenty idle rounds, at least a second, let the chat screen finish loading before text is
        // typed and sent.
        for (int round = 0; round < 20; round++) {
            idle();
        }
        EditText text = (EditText) activity.findViewById(R.id.chatting_content_text);
        text.setText("货什么时候能装？");
        activity.findViewById(R.id.chatting_send_btn).performClick();

        JsonObject received = null;
        // Each round scans every record in the server's "chats" list for one whose content equals
        // the sent text; received stays null until then.
        for (int round = 0; received == null; round++) {
            assertTrue("the chat server got no message", round < 300);
            idle();
            for (JsonElement element : StandInServer.start().getStore().list("chats")) {
                JsonObject item = element.getAsJsonObject();
                if ("货什么时候能装？".equals(item.get("content").getAsString())) {
                    received = item;
                }
            }
        }
        // The server saw the message from the operator "20001" to the conversation's peer "40001".
        assertEquals("20001", received.get("from").getAsString());
        assertEquals("40001", received.get("to").getAsString());

        // The cache returns the chat's rows newest first, at most 20 of them; here the only row is
        // the text just sent, so index 0 is it.
        List<ContentValues> rows = CacheManager.getInstance().queryMessages(AppSessionUtils.getOperatorId(), "40001", 20, -1);
        assertEquals("货什么时候能装？", rows.get(0).getAsString("content"));
        assertEquals("王五", rows.get(0).getAsString("nickName"));
        ListView list = (ListView) activity.findViewById(R.id.listv_chat);
        // The adapter count includes the list's header views, so they are subtracted to count
        // message rows; one row is expected.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // The broker's acknowledgement marks the message sent, which clears the editor.
        for (int round = 0; text.getText().length() > 0; round++) {
            assertTrue("the message was not acknowledged", round < 300);
            idle();
        }

        // A picture from the picker is uploaded, then goes to the chat server as a media message
        // naming the uploaded file, and its row is marked sent.
        File picture = File.createTempFile("chat", ".jpg");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        Thread.sleep(1000); // a tap within 0.8 s of the last one is taken as a double tap
        activity.findViewById(R.id.app_panel_send_picture_btn).performClick();
        // Hands the picker's result straight back to the chat screen, with the picture's path in
        // the "list" extra, as the picker screen would return it.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("list", new ArrayList<String>(Collections.singletonList(picture.getAbsolutePath()))));
        String sentPicture = null;
        for (int round = 0; sentPicture == null; round++) {
            assertTrue("the chat server got no picture", round < 300);
            idle();
            for (JsonElement element : StandInServer.start().getStore().list("chats")) {
                String content = element.getAsJsonObject().get("content").getAsString();
                // The media flag together with the ",Picture," marker tells the picture's record
                // apart from the earlier text record in the same list.
                if (element.getAsJsonObject().get("media").getAsBoolean() && content.contains(",Picture,")) {
                    sentPicture = content;
                }
            }
        }
        // The content must start with the uploaded file's http url and end with the picture's
        // width, height and "_", so a 40 by 30 picture gives a content ending ",40,30,_".
        assertTrue(sentPicture, sentPicture.startsWith("http://") && sentPicture.endsWith(",40,30,_"));
        // Index 0 is now the picture's row, the newest; its sendStatus turns to "1" once the send
        // completes.
        for (int round = 0; !"1".equals(CacheManager.getInstance().queryMessages(AppSessionUtils.getOperatorId(),
                "40001", 20, -1).get(0).getAsString("sendStatus")); round++) {
            assertTrue("the picture row was not marked sent", round < 300);
            idle();
        }

        // The peer's answer comes as a push; reopening the chat reads it back from the store.
        StandInServer.start().pushMessage("ljdriver_android-p", 2000, "40001", "20001", "王五", "明早八点装");
        // Three rows are expected, the text, the picture and this answer; with newest first, index
        // 0 must then be the answer.
        for (int round = 0; DbMapper.toChatMessages(CacheManager.getInstance().queryMessages(
                AppSessionUtils.getOperatorId(), "40001", 20, -1)).size() < 3; round++) {
            assertTrue("the received chat was not stored in the chat", round < 300);
            idle();
        }
        assertEquals("明早八点装", DbMapper.toChatMessages(CacheManager.getInstance().queryMessages(
                AppSessionUtils.getOperatorId(), "40001", 20, -1)).get(0).getContent());
        // A second chat screen on the same intent has to rebuild the conversation from the cache.
        ChatActivity reopened = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        TextView answer = null;
        // A found TextView with zero height has not been laid out yet, so the loop also waits for
        // a real height.
        for (int round = 0; answer == null || answer.getHeight() == 0; round++) {
            assertTrue("the received message is not drawn", round < 300);
            idle();
            answer = shownText(reopened.getWindow().getDecorView(), "明早八点装");
        }

        // The peer's 3 s voice (its uploaded file, then "Audio" and its length) reaches the open chat.
        JsonObject voice = new JsonObject();
        voice.addProperty("id", "voice1");
        voice.addProperty("name", "voice1.amr");
        voice.addProperty("content", java.util.Base64.getEncoder().encodeToString("#!AMR\n".getBytes("UTF-8")));
        StandInServer.start().getStore().list("chatFiles").add(voice);
        StandInServer.start().pushMessage("ljdriver_android-p", 2001, "40001", "20001", "王五",
                StandInServer.start().getBaseUrl() + "driverTradeApi/filecs/file?name=voice1.amr,Audio,3");
        // The 3 after "Audio" is the voice's length, drawn as "3''".
        for (int round = 0; shownText(reopened.getWindow().getDecorView(), "3''") == null; round++) {
            assertTrue("the received voice does not show its length", round < 300);
            idle();
        }

        // The peer's picture reaches the open chat as its url with its thumbnail's size and separator.
        String url = StandInServer.start().getBaseUrl() + "driverTradeApi/filecs/file?name=pic1.jpg";
        // The pushed content is the url followed by comma-separated fields; the test expects the
        // url to become the message's path and "40" its width.
        StandInServer.start().pushMessage("ljdriver_android-p", 2001, "40001", "20001", "王五", url + ",Picture,2KB,40,30,_");
        ListView shown = (ListView) reopened.findViewById(R.id.listv_chat);
        Object last = null;
        for (int round = 0; !(last instanceof ImageMessage); round++) {
            assertTrue("the received picture is not listed", round < 300);
            idle();
            // The adapter's last item is the newest message; the loop waits until it is an
            // ImageMessage.
            last = shown.getAdapter().getItem(shown.getAdapter().getCount() - 1);
        }
        assertEquals(url, ((ImageMessage) last).getPath());
        // The listed picture's thumbnail field is expected to read "1" and its width "40", taken
        // from the pushed fields.
        assertEquals("1", ((ImageMessage) last).getThumbnail());
        assertEquals("40", ((ImageMessage) last).getWidth());

        // A peer's text ending with a comma reaches the open chat as text.
        StandInServer.start().pushMessage("ljdriver_android-p", 2001, "40001", "20001", "王五", "到了打电话,");
        // The pushed text ends with a comma and must still be drawn as the whole text, not read as
        // a media message.
        for (int round = 0; shownText(reopened.getWindow().getDecorView(), "到了打电话,") == null; round++) {
            assertTrue("the received text ending with a comma is not drawn", round < 300);
            idle();
        }

        // A chat of more messages than a page shows the newest 20; pulling its list down lists the
        // older ones too, keeps the rows read on screen, and ends the loading.
        for (int i = 0; i < 25; i++) {
            com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage old =
                    new com.bradeno.tradedriver.tfmessage.business.model.chat.PersonalChatMessage(true);
            old.setContent("第" + i + "车");
            CacheManager.getInstance().insertMessage(DbMapper.buildSentMessageValues(AppSessionUtils.getOperatorId(), "40002", old));
        }
        Intent longIntent = new Intent(app, ChatActivity.class);
        longIntent.putExtra("conversationId", ConversationManager.getInstance().getConversationId("40002", "赵六", null));
        ChatActivity longChat = Robolectric.buildActivity(ChatActivity.class, longIntent).setup().get();
        HisListView longList = (HisListView) longChat.findViewById(R.id.listv_chat);
        // The first page is the newest 20 rows, "第5车" to "第24车", leaving five older ones to load.
        for (int round = 0; longList.getAdapter().getCount() - longList.getHeaderViewsCount() < 20; round++) {
            assertTrue("the chat's newest messages are not listed", round < 300);
            idle();
        }
        // Each pull drags the list down by its own height (a negative dragUp) and waits 20 idle
        // rounds; at most ten pulls are allowed before all 25 rows must be listed.
        for (int round = 0; longList.getAdapter().getCount() - longList.getHeaderViewsCount() < 25; round++) {
            assertTrue("pulling the list down listed no older messages", round < 10);
            Finger.dragUp(longList, -longList.getHeight());
            for (int wait = 0; wait < 20; wait++) {
                idle();
            }
        }
        // The header's progress bar going back to GONE shows that the load started by the pull has
        // ended.
        assertEquals(View.GONE, longList.findViewById(R.id.head_progressBar).getVisibility());
        // "第5车" was the top row before the pull, the oldest of the first page; it must still be
        // visible after the five older rows are added above it.
        assertTrue("the row on top before the pull left the screen", shownText(longChat.getWindow().getDecorView(), "第5车") != null);
    }

    /** Taps the view once its screen has loaded what the tap needs (again every second) until a screen starts. */
    private static Intent tapUntilStarted(Activity screen, int viewId, String failure) {
        // Taps on rounds 19, 39 and so on, at least a second apart, and reads the next started
        // activity every round; with 300 rounds that allows at most 15 taps.
        Intent started = null;
        for (int round = 0; started == null; round++) {
            assertTrue(failure, round < 300);
            idle();
            if (round % 20 == 19) {
                screen.findViewById(viewId).performClick();
            }
            started = shadowOf(screen).getNextStartedActivity();
        }
        return started;
    }

    /**
     * Depth-first search of the view tree that returns the first visible TextView whose text
     * equals the given text exactly, or null; hidden views never match, so the result means the
     * text is really on screen.
     */
    private static TextView shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chatOpensFromTheShippersPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartyInfoDetailActivity.class);
        // The page gets party "30001" and operator "40001"; the chat it opens is expected to be
        // the conversation with operator "40001".
        intent.putExtra("partyid", "30001");
        intent.putExtra("operatorid", "40001");
        PartyInfoDetailActivity page = Robolectric.buildActivity(PartyInfoDetailActivity.class, intent).setup().get();
        Intent chat = tapUntilStarted(page, R.id.ll_chat, "聊天 opened no chat");
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The started chat must carry the same conversation id ConversationManager gives for that
        // peer and nickname, so the page opened the peer's own conversation.
        assertEquals(ConversationManager.getInstance().getConversationId("40001", "王五", null),
                chat.getIntExtra("conversationId", -1));
    }

    @Test
    public void aStoredBroadcastOpensItsPageFromTheList() throws Exception {
        // The pushed broadcast carries id "77", which the notice list must hand to the detail page
        // as its "bid" extra.
        pushAndStore(5000, "broadcastMessage", "\"notifyContent\":\"春节运价通知\",\"imgUrl\":\"https://img.example/b.png\","
                + "\"broadcastid\":\"77\",\"subMessageType\":\"text\"");

        TfMessageBrocastActivity activity = Robolectric.buildActivity(TfMessageBrocastActivity.class).setup().get();
        // Tapping the list's first item is enough, because this broadcast is the only one stored.
        shadowOf((ListView) activity.findViewById(R.id.message_listview)).performItemClick(0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertTrue("tapping the broadcast opened nothing", opened != null);
        assertEquals(BroadcastDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("77", opened.getStringExtra("bid"));

        // The page fills the room under its title bar; its share button shares the broadcast's
        // card, which the page loads from the server.
        BroadcastDetailActivity page = Robolectric.buildActivity(BroadcastDetailActivity.class, opened).setup().visible().get();
        assertTrue("the page's web view has no room", page.webView.getHeight() > 0);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("tf_broadcast.html?bid=77"));
        // The share button is the parent view of the title bar's right image, so clicks go to the
        // view that holds the handler.
        View share = (View) ((LJTitleBar) page.findViewById(R.id.tf_bc_detail_title)).getRightImageView().getParent();
        // ShareParams.title is static; clearing it first means only this broadcast's card, once
        // loaded, can end the loop.
        ShareParams.title = null;
        // The share button is clicked again every 20 rounds until the title of the loaded card
        // equals the broadcast's text.
        for (int round = 0; !"春节运价通知".equals(ShareParams.title); round++) {
            assertTrue("the broadcast's share card was not loaded", round < 300);
            idle();
            if (round % 20 == 19) {
                share.performClick();
            }
        }
    }

    @Test
    public void aPushedTradeMessageOpensItsWaybill() throws Exception {
        // The pushed trade message carries trade id "9001" and number "T2024"; both must reach the
        // waybill page as extras.
        pushAndStore(3000, "tradeMessage", "\"notifyContent\":\"运单 T2024 已签约\",\"tradeNumber\":\"T2024\","
                + "\"tradeId\":\"9001\",\"type\":\"1\"");

        BradenoCommActivity centre = Robolectric.buildActivity(BradenoCommActivity.class).setup().get();
        ListView rows = (ListView) centre.findViewById(R.id.message_listview);
        int trade = -1;
        // The centre's rows load asynchronously, so each round rescans the adapter for the row of
        // type 2, which this test treats as the trade row; the loop gives up after 100 rounds.
        for (int round = 0; trade < 0; round++) {
            assertTrue("the message centre shows no trade row", round < 100);
            idle();
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                if (((ConversationItem) rows.getAdapter().getItem(i)).getType() == 2) {
                    trade = i;
                }
            }
        }
        shadowOf(rows).performItemClick(trade);
        Intent list = shadowOf(centre).getNextStartedActivity();
        assertEquals(BradenoWalletMessageActivity.class.getName(), list.getComponent().getClassName());

        BradenoWalletMessageActivity messages = Robolectric.buildActivity(BradenoWalletMessageActivity.class, list)
                .setup().get();
        ListView listed = (ListView) messages.findViewById(R.id.lvmessage_wallet);
        // Exactly one message is listed, the one pushed above.
        assertEquals(1, listed.getAdapter().getCount());
        // A trade message keeps its trade id where wallet messages keep their sum: no "9001元".
        View row = listed.getAdapter().getView(0, null, listed);
        // The row's second child is the text that holds the sum on wallet rows; for this trade
        // message it must not show "元".
        assertFalse(((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString().contains("元"));
        shadowOf(listed).performItemClick(0);
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(WayBillDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9001", opened.getStringExtra("tradeid"));
        assertEquals("T2024", opened.getStringExtra("tradenumber"));
    }

    @Test
    public void aQuestionToTheAssistantReachesTheServerAndIsListedUnderTheWelcome() throws Exception {
        YIAssitantActivity assistant = Robolectric.buildActivity(YIAssitantActivity.class).setup().get();
        ListView list = (ListView) assistant.findViewById(R.id.assist_list);
        // Before anything is asked, the list holds one item, the welcome message.
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) assistant.findViewById(R.id.assit_edit)).setText("运费什么时候到账");
        com.bradeno.tradedriver.Finger.tap(assistant.getWindow().getDecorView(), "发送");
        // A second list item appears once the question has been sent.
        for (int round = 0; list.getAdapter().getCount() < 2; round++) {
            assertTrue("the question was not sent", round < 300);
            idle();
        }
        String welcome = assistant.getString(R.string.yiassist_welcome);
        assertEquals(welcome, ((ChatMessage) list.getAdapter().getItem(0)).getContent());
        assertEquals("运费什么时候到账", ((ChatMessage) list.getAdapter().getItem(1)).getContent());
        // The server's "assistantQuestions" record whose request equals the question must carry
        // the logged-in operator's id.
        JsonObject asked = StandInServer.start().getStore().find("assistantQuestions", "request", "运费什么时候到账");
        assertEquals(AppSessionUtils.getOperatorId(), asked.get("operatorid").getAsString());

        // The switch button goes to the question mode, which hides the input with its send button
        // and shows 帮助中心, which opens the help centre.
        com.bradeno.tradedriver.Finger.tap(assistant.findViewById(R.id.switchBtn));
        com.bradeno.tradedriver.Finger.tap(assistant.findViewById(R.id.switchBtn));
        // In the question mode neither the input nor its send button is visible.
        assertFalse("the input shows in the question mode", assistant.findViewById(R.id.assit_edit).isShown());
        assertFalse("发送 shows in the question mode", assistant.findViewById(R.id.bt_assit_send).isShown());
        com.bradeno.tradedriver.Finger.tap(assistant.getWindow().getDecorView(), "帮助中心");
        Intent help = shadowOf(assistant).getNextStartedActivity();
        assertTrue("帮助中心 opened nothing", help != null);
        // The help screen is started with "帮助中心" as its title extra.
        assertEquals("帮助中心", help.getStringExtra("title"));
    }

    @Test
    public void aPushedSquareNoticeAloneShowsInTheSquaresHeader() throws Exception {
        SquareActivity square = Robolectric.buildActivity(SquareActivity.class).setup().get();
        TextView unread = (TextView) square.findViewById(com.bradeno.resource.AppResources.IdRes.unread_text);
        // One idle lets the screen settle before the bar is checked; it must stay hidden while
        // nothing is unread.
        idle();
        assertFalse("the new-message bar shows with no new message", unread.isShown());
        pushAndStore(5000, "squareMessage", "\"notifyContent\":\"李四评论了你的动态\"");
        // One pushed notice makes the header read "1条新消息"; the loop gives up after 100 rounds.
        for (int round = 0; !"1条新消息".equals(unread.getText().toString()); round++) {
            assertTrue("the square's header shows no new message", round < 100);
            idle();
        }
        assertTrue(unread.isShown());
        // The stream comes in under the bar once the square's locating service (which Android
        // runs when the square starts it) has a fix; the user taps the bar then.
        Intent locating;
        // Started services are taken in order until the location service's intent turns up;
        // Robolectric does not run started services by itself, so it is then created and started
        // by hand.
        while (!(locating = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).getComponent()
                .getClassName().equals(com.bradeno.map.serivce.LocationService.class.getName())) {
        }
        Robolectric.buildService(com.bradeno.map.serivce.LocationService.class, locating).create().startCommand(0, 1);
        for (int round = 0; shownText(square.getWindow().getDecorView(), "杭州到上海，今天下午有回程车，求货！") == null; round++) {
            assertTrue("the square lists no post", round < 300);
            // idleFor advances the looper's clock by 100 ms each round, so delayed work the square
            // posts also runs, which a plain idle would leave waiting.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // A pause here keeps this tap from being taken as part of an earlier tap.
        Thread.sleep(1000); // a tap within 0.8 s of the last one is taken as a double tap
        com.bradeno.tradedriver.Finger.tap(square.getWindow().getDecorView(), "1条新消息");
        Intent opened = shadowOf(square).getNextStartedActivity();
        assertTrue("the new-message bar opened nothing", opened != null);
        assertEquals(com.bradeno.square.ui.activity.SquareInnerMessageActivity.class.getName(),
                opened.getComponent().getClassName());
    }

    @Test
    public void pushedFriendRecommendationsAreListed() throws Exception {
        // One recommendation with party "10003" is pushed; the list must show exactly it.
        pushAndStore(5000, "friendsRecommendMessage", "\"partyList\":[{\"partyId\":\"10003\",\"nickName\":\"赵六\","
                + "\"headImage\":\"\",\"recommendType\":\"1\",\"recommendReason\":\"同跑杭州-上海\"}]");
        RecommendedActivity recommended = Robolectric.buildActivity(RecommendedActivity.class).setup().get();
        ListView list = (ListView) recommended.findViewById(R.id.rm_list);
        // Header and footer views are subtracted from the adapter count, so the result counts only
        // recommendations.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The first recommendation sits right after the header views, at index
        // getHeaderViewsCount().
        ChatMessage friend = (ChatMessage) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("赵六", friend.getNickname());
        assertEquals("同跑杭州-上海", friend.getRecommendReason());
    }

    /**
     * Logs in with the push service bound as the app binds it, has the stand-in push a system
     * message of this kind to the user, and waits until the app has stored it.
     */
    private static void pushAndStore(int pushType, String messageType, String fields) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the push service and registers its binder, so a bindService call for
        // BradenoService gets this instance as the app would.
        BradenoService service = Robolectric.buildService(BradenoService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BradenoService.class),
                service.onBind(new Intent(app, BradenoService.class)));
        PushManager.getInstance().init(app);
        PushManager.getInstance().setCallback(new PushMessageHandler(app));
        SessionManager.loginPushClient();
        String owner = AppSessionUtils.getOperatorId();
        // Waits for the server to show the operator subscribed to the topic, so the push below is
        // not sent before anyone listens.
        for (int round = 0; !StandInServer.start().subscribed(owner, "ljdriver_android-p"); round++) {
            assertTrue("the push client did not subscribe", round < 300);
            idle();
        }
        // The fields are spliced in raw between messageType and dateTime, so they must be complete
        // JSON members without braces; the sender is "10000" and dateTime is the current time in
        // milliseconds.
        StandInServer.start().pushMessage("ljdriver_android-p", pushType, "10000", owner, "", "{\"messageType\":\""
                + messageType + "\"," + fields + ",\"dateTime\":\"" + System.currentTimeMillis() + "\"}");
        // Polls the cache for messages of this type for the owner, stopping as soon as at least
        // one is stored.
        for (int round = 0; CacheManager.getInstance().queryMessages(owner, 0, 10,
                new String[]{messageType}).isEmpty(); round++) {
            assertTrue("the " + messageType + " was not stored", round < 300);
            idle();
        }
    }

    @Test
    public void followingAUserCountsOnTheUsersPage() throws Exception {
        // Follows user "10002"; the answer's data is a JSON object holding the new relationshipid.
        BaseResult followed = request(new Call() {
            public void start(OkHttpAsyncCallback callback) {
                ContactRequest.addFollow("10002", "用户主页", callback);
            }
        });
        assertTrue(followed.getMsg(), followed.isSuccess());
        String relationship = new JSONObject(followed.getData()).getString("relationshipid");

        // The user's page must then report the follow: isfollowed true, the same relationshipid,
        // and one follower.
        BaseResult page = request(new Call() {
            public void start(OkHttpAsyncCallback callback) {
                ContactRequest.queryUserInfo(RuntimeEnvironment.getApplication(), "10002", 1, callback);
            }
        });
        JSONObject info = new JSONObject(page.getData());
        assertTrue(info.getBoolean("isfollowed"));
        assertEquals(relationship, info.getString("relationshipid"));
        assertEquals("1", info.getString("followercount"));

        // The follow's remark is kept by the server; the remark screen then closes.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), RemarkActvity.class);
        edit.putExtra("relationshipid", relationship);
        RemarkActvity remark = Robolectric.buildActivity(RemarkActvity.class, edit).setup().get();
        ((EditText) remark.findViewById(R.id.et_remark_content)).setText("老王");
        remark.findViewById(R.id.btn_submit).performClick();
        // The remark screen finishes only after the save succeeds, so isFinishing is the sign that
        // the remark was sent.
        for (int round = 0; !remark.isFinishing(); round++) {
            assertTrue("the remark was not saved", round < 300);
            idle();
        }
        // The server's "focuses" record for the relationship must carry the remark as typed.
        assertEquals("老王", StandInServer.start().getStore().find("focuses", "relationshipid", relationship)
                .get("remark").getAsString());

        // Adding friends: its 扫一扫 row opens the scanner, its 通讯录 row the phone contacts.
        com.bradeno.tradedriver.contact.ui.activity.AddFriendActivity add = Robolectric.buildActivity(
                com.bradeno.tradedriver.contact.ui.activity.AddFriendActivity.class).setup().get();
        com.bradeno.tradedriver.Finger.tap(add.getWindow().getDecorView(), "扫一扫");
        Intent scan = shadowOf(add).getNextStartedActivity();
        assertTrue("扫一扫 opened nothing", scan != null);
        assertEquals(tf56.tradedriver.ui.CaptureActivity.class.getName(), scan.getComponent().getClassName());
        com.bradeno.tradedriver.Finger.tap(add.getWindow().getDecorView(), "通讯录");
        Intent contacts = shadowOf(add).getNextStartedActivity();
        assertTrue("通讯录 opened nothing", contacts != null);
        assertEquals(com.bradeno.tradedriver.contact.ui.activity.ContactActivity.class.getName(),
                contacts.getComponent().getClassName());

        // Its 搜索 row finds users; a second search lists only what it found.
        com.bradeno.tradedriver.Finger.tap(add.findViewById(R.id.tv_go_search));
        Intent search = shadowOf(add).getNextStartedActivity();
        com.bradeno.tradedriver.contact.ui.activity.SearchFriendActivity searching = Robolectric.buildActivity(
                com.bradeno.tradedriver.contact.ui.activity.SearchFriendActivity.class, search).setup().visible().get();
        ListView found = (ListView) searching.findViewById(R.id.listview);
        for (String name : new String[]{"李四", "赵六"}) {
            EditText keyword = ((com.bradeno.view.LJSearchBar) searching.findViewById(R.id.lj_search_bar)).getEditText();
            keyword.setText(name);
            // An Enter key press on the search bar starts the search, as a keyboard's enter would.
            keyword.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
            // Each round waits until the list's last item is the user just searched for.
            for (int round = 0; found.getAdapter().getCount() == 0 || !name.equals(((com.bradeno.tradedriver.contact.entity.AddFriendEntity)
                    found.getAdapter().getItem(found.getAdapter().getCount() - 1)).getRealname()); round++) {
                assertTrue(name + " was not found", round < 300);
                idle();
            }
            // The second search must replace the first's result rather than add to it: after each,
            // exactly one user is listed.
            assertEquals(1, found.getAdapter().getCount());
        }
    }

    /** A free call asked for offline fails: the screen leaves its request state for the failed one. */
    @Test
    public void freeCallOfflineShowsTheFailedLayout() {
        Application app = RuntimeEnvironment.getApplication();
        // With no active network info the call screen finds no connection.
        shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        com.bradeno.tradedriver.contact.ui.activity.CallActivity call = Robolectric.buildActivity(
                com.bradeno.tradedriver.contact.ui.activity.CallActivity.class,
                new Intent(app, com.bradeno.tradedriver.contact.ui.activity.CallActivity.class)
                        .putExtra("callee", "13800000002")).setup().get();
        // One idle is enough for the screen to switch from its request layout to its failed
        // layout.
        idle();
        assertEquals(View.GONE, call.findViewById(R.id.layout_call_request).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.call_failed_layout).getVisibility());
    }

    @Test
    public void mineTabShowsTheMemberLevel() {
        final List<Object> answers = new ArrayList<Object>();
        // Either callback adds its answer to the list, so waitFor ends on success or failure
        // alike.
        UserLevelManager.getInstance().loadUserLevel("10001", new ResultHandler(this) {
            @Override
            public void onSuccess(Object obj) {
                answers.add(obj);
            }

            @Override
            public void onFailure(int errCode, String errStr) {
                answers.add(errStr);
            }
        });
        waitFor(answers);
        // User "10001" is expected at level "V3".
        assertEquals("V3", ((UserLevel) answers.get(0)).getLevel());
    }

    /**
     * The member centre's bottom bar, touched on its words, opens the certification overview, which
     * loads and shows it: certified zhangsan (V3) sees only the certified rows, with his ID number,
     * and is asked for the name card he never sent; for lisi (V1) it opens the certification page.
     */
    @Test
    public void memberCentreOpensTheCertificationOverview() throws Exception {
        // The accounts run in this order: the first one's bar opens the certification page, the
        // second one's the overview, and only that last intent is used after the loop.
        String[][] members = {{"lisi", "Driver456"}, {"zhangsan", "Driver123"}};
        String[] pages = {com.bradeno.pratylibrary.ui.UserCertificateActivity.class.getName(), CertOwnerMainActivity.class.getName()};
        Intent opened = null;
        for (int i = 0; i < members.length; i++) {
            login(members[i][0], members[i][1]);
            PartyCenterActivity centre = Robolectric.buildActivity(PartyCenterActivity.class).setup().get();
            // The bottom bar's text only shows once the centre has loaded the member's level; each
            // account waits for it.
            for (int round = 0; shownText(centre.getWindow().getDecorView(), "完善认证信息，点亮更多权限") == null; round++) {
                assertTrue(members[i][0] + "'s member centre shows no level", round < 300);
                idle();
            }
            // A height above 1 shows the avatar has been laid out with its image.
            assertTrue(centre.findViewById(R.id.mAvatarIv).getHeight() > 1);
            // The wait keeps this tap from being taken as a double tap.
            Thread.sleep(1000); // a tap within 0.8 s of the last one is taken as a double tap
            com.bradeno.tradedriver.Finger.tap(centre.getWindow().getDecorView(), "完善认证信息，点亮更多权限");
            opened = shadowOf(centre).getNextStartedActivity();
            assertTrue(members[i][0] + "'s bottom bar opened nothing", opened != null);
            assertEquals(pages[i], opened.getComponent().getClassName());
        }
        // The overview is built from the second account's intent, the last one the loop kept.
        CertOwnerMainActivity overview = Robolectric.buildActivity(CertOwnerMainActivity.class, opened).setup().get();
        // The overview shows a loading dialog while it fetches; the loop waits until the latest
        // dialog has closed.
        for (int round = 0; ShadowDialog.getLatestDialog().isShowing(); round++) {
            assertTrue("the overview's loading dialog stays open", round < 300);
            idle();
        }
        assertEquals(View.VISIBLE, overview.findViewById(com.bradeno.pratylibrary.R.id.sv_scroll).getVisibility());
        // The name card row asks for an upload because that account never sent one.
        assertEquals("未认证，请上传", ((com.bradeno.view.LJTableView) overview.findViewById(
                com.bradeno.pratylibrary.R.id.table_legal_namecard)).getRightTextView().getText().toString());
        com.bradeno.view.LJTableView number = (com.bradeno.view.LJTableView) overview.findViewById(
                com.bradeno.pratylibrary.R.id.table_legal_number);
        assertTrue(number.isShown());
        // Only the start and end of the ID number are shown; the rest is masked.
        assertEquals("3301**********1234", number.getRightTextView().getText().toString());
        // Rows for uncertified items stay hidden for this account.
        assertFalse(overview.findViewById(com.bradeno.pratylibrary.R.id.tv_business_no).isShown());
        assertFalse(overview.findViewById(com.bradeno.pratylibrary.R.id.table_organization).isShown());
    }

    /**
     * Lets request start any contact-module call with the callback it builds.
     */
    private interface Call {
        void start(OkHttpAsyncCallback callback);
    }

    /** Sends a request of the contact module; its answer once it is back on the main looper. */
    private static BaseResult request(Call call) {
        final List<Object> answers = new ArrayList<Object>();
        call.start(new OkHttpAsyncCallback() {
            @Override
            public void onMainThread(boolean isSuccess, String response, int requestCode) {
                // A success becomes a BaseResult built from the response, a failure stays the raw
                // response string, so the check below fails with the server's text.
                answers.add(isSuccess ? new BaseResult(response) : response);
            }
        });
        waitFor(answers);
        assertTrue("request failed: " + answers.get(0), answers.get(0) instanceof BaseResult);
        return (BaseResult) answers.get(0);
    }

    /** Logs in through the account library and stores the session as the login screen does. */
    private static void login(String name, String password) {
        final List<Object> answers = new ArrayList<Object>();
        PartyLoginManager.getInstance().loginWithoutMd5(RuntimeEnvironment.getApplication(), name, password, null,
                new ResponseCallback() {
                    public void onSuccess(BaseResponse response) {
                        // The login state is saved before the answer is added, so the session is
                        // stored by the time waitFor returns.
                        PartyLoginManager.getInstance().saveLoginState((LoginResponse) response);
                        answers.add(response);
                    }

                    public void onFailure(int code, String message) {
                        answers.add(message);
                    }
                });
        waitFor(answers);
        // A failure's message is added instead, so the assertion fails with the message shown.
        assertTrue("login failed: " + answers.get(0), answers.get(0) instanceof LoginResponse);
    }

    private static void waitFor(List<?> answers) {
        for (int round = 0; answers.isEmpty(); round++) {
            // 600 rounds of at least 50 ms each give the 30 s limit; the limit is checked before
            // idling, so the last round still idles.
            if (round == 600) {
                throw new AssertionError("no answer within 30 s");
            }
            idle();
        }
    }

    private static void idle() {
        // Runs every main-looper task that is due, which delivers callbacks posted by background
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // The sleep gives network and other background threads time to progress between
            // rounds; an interrupt ends the test as an AssertionError.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
