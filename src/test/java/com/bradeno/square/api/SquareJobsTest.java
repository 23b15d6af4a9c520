/*
 * Exercises the freight circle (the square) end to end under Robolectric, both by calling
 * SquareService directly and by building its screens and tapping their views. Every test first
 * logs in through the account library, then checks answers either against the service's replies or
 * against the data StandInServer's store holds. That server starts once for the whole class, so
 * praises, comments and posts written by one test stay visible to the next. For that reason the
 * tests derive their expectations from the state they read first, and they put back anything they
 * remove. The helpers call and waitFor turn asynchronous callbacks into plain values by idling the
 * main looper in 50 ms steps.
 */
package com.bradeno.square.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.bradeno.baselib.global.GlobalInitializer;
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
import com.bradeno.square.adapter.ImageGridAdapter;
import com.bradeno.square.core.SquareInitializer;
import com.bradeno.square.entity.BaseResult;
import com.bradeno.square.entity.SquareMessageDetailEntity;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.publish.PublishUtils;
import com.bradeno.square.ui.activity.RadioActivity;
import com.bradeno.square.ui.activity.SquareMessageSendActivity;
import com.bradeno.view.LJTitleBar;
import com.bradeno.resource.AppResources.IdRes;
import com.bradeno.tradedriver.DeviceApplication;
import com.bradeno.tradedriver.contact.entity.InnerMessageEntity;
import com.bradeno.tradedriver.contact.ui.activity.MySelfInfoActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import server.StandInServer;

/**
 * The freight circle's jobs through the square's own service layer against the stand-in server:
 * browsing the stream and opening, commenting and praising a post, publishing and
 * the replies and praise on one's own posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SquareJobsTest {

    /**
     * Id of the post most tests read, comment on and praise. It is compared against
     * getDynamicsid() of stream entries and passed as the key to getPostDetail.
     */
    private static final String POST = "90002";

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test. Later code calls StandInServer.start() again to reach
        // getStore() and getBaseUrl(), and it expects to find there the data the app has sent, so
        // those calls must reach this same running server.
        StandInServer.start();
    }

    /** What TfApplication sets up for the square on start. */
    @Before
    public void startApp() {
        // Runs before each test on the application Robolectric creates for that test. It sets up
        // the global config, the HTTP client, the account library, the square, the cache, the
        // image loader and the map, in that order. Session state lives in these libraries, so each
        // test logs in again after this.
        Application app = RuntimeEnvironment.getApplication();
        GlobalInitializer.init(app);
        GlobalInitializer.initConfig(app);
        HttpClient.getInstance().init(app, false, 15000, 15000, false, AppUtil.Role.DRIVER);
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, app);
        TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);
        // The "driver" string chooses the square's driver side, in step with AppUtil.Role.DRIVER
        // and Product.TRADEDRIVER above.
        SquareInitializer.init("driver");
        bradeno.com.database.CacheManager.getInstance().init(app);
        ImageLoader.getInstance().init(app, LoaderConfigBuilder.newBuilder().setDiskCacheName("driverDefault")
                .setSmallDiskCacheName("driverSmall").build());
        MapInitializer.init(app);
    }

    /**
     * First works through the service calls (stream, detail, comment, praise), then drives the
     * same jobs through the screens: the stream, a poster's avatar, and the post's own page.
     */
    @Test
    public void browseOpenCommentAndPraise() throws Exception {
        login("zhangsan", "Driver123");
        List<SquareMessageEntity> stream = parse((String) call(new Call() {
            public void start(ResultHandler handler) {
                // Asks for the first page of up to 15 stream entries. The reply is a raw JSON
                // string, which parse turns into entities.
                SquareService.getInstance().getShareList(0, 15, 0, 0, null, null, null, 0, "2099-01-01 00:00:00", handler);
            }
        }), new TypeToken<List<SquareMessageEntity>>() { }.getType());
        assertTrue(stream.size() >= 3);
        // The newest entry in the stream must carry source type "1".
        assertEquals("1", stream.get(0).getSourcetype());

        // A snapshot taken before any change. Comment and praise counts are checked relative to
        // it, because earlier tests may already have commented on or praised this post.
        SquareMessageDetailEntity before = detail();
        assertTrue(before.getUpCount() >= 0);

        // call returns Boolean.TRUE when the service succeeds and the failure text otherwise, so a
        // refused comment shows up as a mismatch that names the server's message.
        assertEquals(Boolean.TRUE, call(new Call() {
            public void start(ResultHandler handler) {
                SquareService.getInstance().addComment("1", POST, "", "明天有车", handler);
            }
        }));
        BaseResult comments = new BaseResult((String) call(new Call() {
            public void start(ResultHandler handler) {
                SquareService.getInstance().getCommentList(POST, 0, 10, null, handler);
            }
        }));
        // getCount() is a string. If the post had 4 comments before, the list must now report "5".
        assertEquals(before.getCommentCount() + 1, Integer.parseInt(comments.getCount()));
        assertTrue(comments.getData().contains("明天有车"));

        // A canparise of "false" means this member has already praised the post. In that case the
        // same setPraise call takes the praise back instead of adding one.
        final boolean canPraise = !"false".equals(before.getCanparise());
        assertEquals(Boolean.TRUE, call(new Call() {
            public void start(ResultHandler handler) {
                // "3" is the same source type that touched() counts as a praise on a post.
                SquareService.getInstance().setPraise(POST, "3", canPraise, handler);
            }
        }));
        SquareMessageDetailEntity after = detail();
        // Worked case: upCount 7 with canparise "true" sends a praise, so the test expects 8 and
        // canparise "false". The opposite state expects 6 and "true".
        assertEquals(before.getUpCount() + (canPraise ? 1 : -1), after.getUpCount().intValue());
        assertEquals(canPraise ? "false" : "true", after.getCanparise());

        // In the square's stream (loaded once its locating service, which Android runs, has a
        // fix) a finger on a post with pictures opens the post.
        com.bradeno.square.ui.activity.SquareActivity square = Robolectric.buildActivity(
                com.bradeno.square.ui.activity.SquareActivity.class).setup().get();
        // Each getNextStartedService() call consumes the next recorded start. The empty loop
        // therefore skips past other services until it reaches the LocationService intent the
        // activity started.
        Intent locating;
        while (!(locating = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).getComponent()
                .getClassName().equals(com.bradeno.map.serivce.LocationService.class.getName())) {
        }
        // Creating the service and delivering that start command runs the locating step, which
        // lets the stream load.
        Robolectric.buildService(com.bradeno.map.serivce.LocationService.class, locating).create().startCommand(0, 1);
        ListView list = (ListView) square.findViewById(IdRes.refresh_list_view);
        // row stays -1 until the adapter holds an entry whose id is POST. If several entries
        // match, the last one wins.
        int row = -1;
        for (int round = 0; row < 0; round++) {
            assertTrue("the stream does not list the post with pictures", round < 300);
            // Advances the looper's clock by 100 ms so posted and delayed work runs. The real 50
            // ms sleep gives background HTTP threads time to answer. After 300 rounds the
            // assertion above fails.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof SquareMessageEntity && POST.equals(((SquareMessageEntity) item).getDynamicsid())) {
                    row = i;
                }
            }
        }
        list.setSelection(row); // the user scrolls down to it
        ArrayList<View> post = new ArrayList<View>();
        // Lays the list out after setSelection so the row's views exist before they are searched
        // by text.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewsWithText(post, "长期招9.6米厢车，杭州发南京，运费准时结。", View.FIND_VIEWS_WITH_TEXT);
        // The text's direct parent is the post's row. Its picture grid must be visible, because
        // this case is about a post that has pictures.
        assertTrue(((View) post.get(0).getParent()).findViewById(com.bradeno.res.AppResources.IdRes.imageGrid).isShown());
        post.get(0).requestRectangleOnScreen(new android.graphics.Rect(0, 0, post.get(0).getWidth(), post.get(0).getHeight()), true);
        com.bradeno.tradedriver.Finger.tap(post.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // a list takes the tap once its row was pressed
        // getNextStartedActivity returns the newest recorded start and removes it, so the poster
        // loop below sees only later starts.
        Intent opened = shadowOf(square).getNextStartedActivity();
        assertTrue("a touch on the post with pictures opened nothing", opened != null);
        assertEquals(POST, ((SquareMessageEntity) opened.getSerializableExtra(
                com.bradeno.square.config.SquareConstants.EXTRA_MESSAGE)).getDynamicsid());

        // A first finger on a poster's avatar, once it shows, opens the poster's page: the
        // shipper's (after asking who he is) or one's own.
        for (String[] poster : new String[][]{{POST, "长期招9.6米厢车，杭州发南京，运费准时结。",
                com.bradeno.tradedriver.trade.ui.activity.PartyInfoDetailActivity.class.getName()},
                {"90001", "杭州到上海，今天下午有回程车，求货！", MySelfInfoActivity.class.getName()}}) {
            String avatar = "";
            // Scrolls to the poster's entry and records its avatar URL. If no entry matches,
            // avatar stays empty and the wait below runs out its rounds.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof SquareMessageEntity && poster[0].equals(((SquareMessageEntity) item).getDynamicsid())) {
                    list.setSelection(i);
                    avatar = ((SquareMessageEntity) item).getAvatar();
                }
            }
            // The avatar counts as shown only once Fresco holds its decoded bitmap in memory. An
            // empty URL keeps the loop waiting instead of parsing it.
            for (int round = 0; avatar.isEmpty() || !Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(avatar)); round++) {
                assertTrue("the poster's avatar does not show: " + avatar, round < 300);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(50);
            }
            post.clear();
            list.findViewsWithText(post, poster[1], View.FIND_VIEWS_WITH_TEXT);
            com.bradeno.tradedriver.Finger.pauseLikeAUser();
            // The text's parent is the row that holds the avatar view.
            View item = (View) post.get(0).getParent();
            com.bradeno.tradedriver.Finger.tap(item.findViewById(com.bradeno.res.AppResources.IdRes.avatarImage));
            Intent member;
            for (int round = 0; (member = shadowOf(square).getNextStartedActivity()) == null; round++) {
                assertTrue("a finger on the avatar opened nothing", round < 300);
                // Idling lets the tap's work run, including the request that asks who the shipper
                // is, before the page opens.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(poster[2], member.getComponent().getClassName());
        }

        // On the post, a finger on 赞 (the thumb with the count) praises it or takes the praise
        // back, 评论 with a text and 发送 comments, and 举报 with a reason reports it.
        Activity page = Robolectric.buildActivity(com.bradeno.square.ui.activity.SquareDetailActivity.class, opened)
                .setup().get();
        final android.widget.TextView praise = (android.widget.TextView) page.findViewById(IdRes.tv_praise);
        // The count must match after, the state left by the service praise above, before the
        // button's state can be trusted.
        for (int round = 0; !String.valueOf(after.getUpCount()).equals(praise.getText().toString()); round++) {
            assertTrue("the post's praise count does not show", round < 300);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("赞 shows no thumb", praise.getCompoundDrawables()[0] != null);
        com.bradeno.tradedriver.Finger.pauseLikeAUser();
        com.bradeno.tradedriver.Finger.tap(praise);
        // Reads the post from the server on each round. The loop ends once canparise differs from
        // the state after, which proves the tap reached the server in one direction or the other.
        for (int round = 0; after.getCanparise().equals(detail().getCanparise()); round++) {
            assertTrue("赞 did not praise the post", round < 100);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        com.bradeno.tradedriver.Finger.pauseLikeAUser();
        com.bradeno.tradedriver.Finger.tap(page.findViewById(IdRes.btn_comment));
        // The send button appears only after the page has checked that this member may comment.
        for (int round = 0; !page.findViewById(IdRes.btn_send).isShown(); round++) { // once the right to comment is checked
            assertTrue("评论 did not open the input", round < 300);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ((EditText) page.findViewById(IdRes.edit_comment)).setText("几点能装");
        com.bradeno.tradedriver.Finger.pauseLikeAUser();
        com.bradeno.tradedriver.Finger.tap(page.getWindow().getDecorView(), "发送");
        // Looks for a record whose "content" field holds the new text in the server's "discusses"
        // list.
        for (int round = 0; StandInServer.start().getStore().find("discusses", "content", "几点能装") == null; round++) {
            assertTrue("发送 did not comment on the post", round < 300);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        com.bradeno.tradedriver.Finger.pauseLikeAUser();
        com.bradeno.tradedriver.Finger.tap(page.getWindow().getDecorView(), "举报");
        // The report dialog offers reasons by text. Tapping "其他" sends that reason, which the
        // store keeps under "informreason" in "informs".
        com.bradeno.tradedriver.Finger.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "其他");
        for (int round = 0; StandInServer.start().getStore().find("informs", "informreason", "其他") == null; round++) {
            assertTrue("the report's reason was not sent", round < 300);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * On the post, a finger on the praise of a comment its writer has just deleted is told so; a
     * finger on the other comment's praise then praises that one.
     */
    @Test
    public void aCommentIsPraisedAfterAFailedPraise() throws Exception {
        login("zhangsan", "Driver123");
        // Opens the page with only the "dynamicsId" extra, without a message entity, so the page
        // must load the post and its comments by itself.
        Activity page = Robolectric.buildActivity(com.bradeno.square.ui.activity.SquareDetailActivity.class,
                new Intent().putExtra("dynamicsId", POST)).setup().get();
        View gone = commentPraise(page, "9.6米厢车，在萧山，可以联系。");
        View other = commentPraise(page, "我也有车。");
        server.Store store = StandInServer.start().getStore();
        // The test takes "91002" to be the id of the first comment, the one with gone's text.
        // Pulling it from the store makes the server treat that comment as deleted while the page
        // still shows it.
        JsonObject deleted = store.find("discusses", "discussid", "91002");
        store.list("discusses").remove(deleted);
        try {
            com.bradeno.tradedriver.Finger.tap(com.bradeno.tradedriver.Finger.inReach(gone));
            // The failure must come back as a toast with the deletion text. A praise that failed
            // silently would keep this loop waiting until the assertion fires.
            for (int round = 0; !"内容已被删除".equals(ShadowToast.getTextOfLatestToast()); round++) {
                assertTrue("the failed praise was not told", round < 300);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            com.bradeno.tradedriver.Finger.pauseLikeAUser();
            com.bradeno.tradedriver.Finger.tap(com.bradeno.tradedriver.Finger.inReach(other));
            // Matches on the store's JSON text. A praise record for comment "91003" by party
            // "10001" (the member the test takes to be logged in) must appear, with the fields in
            // this order.
            for (int round = 0; !store.list("praises").toString().contains("\"sourceid\":\"91003\",\"partyid\":\"10001\""); round++) {
                assertTrue("the other comment was not praised", round < 300);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } finally {
            // Puts the comment back even when an assertion fails, so later tests see the store's
            // comments whole again.
            store.list("discusses").add(deleted);
        }
    }

    /** The praise of the comment with this text, once the comments show. */
    private static View commentPraise(Activity page, String text) throws Exception {
        // Polls the whole window until at least one view holds the comment's text, waiting up to
        // 300 rounds.
        ArrayList<View> found = new ArrayList<View>();
        for (int round = 0; found.isEmpty(); round++) {
            assertTrue("the comment does not show: " + text, round < 300);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        View row = found.get(0);
        // Climbs from the text view to the first ancestor that contains a praise_count view. That
        // ancestor is the comment's row, so the praise returned belongs to this comment rather
        // than another.
        while (row.findViewById(com.bradeno.res.AppResources.IdRes.praise_count) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(com.bradeno.res.AppResources.IdRes.praise_count);
    }

    /**
     * Checks the sensitive-word call, publishes a post with two pictures the way the publish
     * screen does, then opens that post's page and taps a picture.
     */
    @Test
    public void publishRefusesSensitiveWordsAndPostsToTheStream() throws Exception {
        login("lisi", "Driver456");
        // The check answers with the matched words in brackets, so one match comes back as "[赌博]".
        assertEquals("[赌博]", call(new Call() {
            public void start(ResultHandler handler) {
                SquareService.getInstance().checkSensitiveWord("这里有赌博", handler);
            }
        }));

        final List<Integer> answers = new ArrayList<Integer>();
        Map<String, String> params = new HashMap<String, String>();
        // These are the fields uploadPost sends with the form. The token comes from the session
        // that login saved. Empty coordinates mean the post carries no location.
        params.put("app_stoken", AppSessionUtils.getToken());
        params.put("datasource", PublishUtils.getServerUrl());
        params.put("topicid", "3");
        params.put("content", "嘉兴段畅通");
        params.put("longitude", "");
        params.put("latitude", "");
        List<com.bradeno.net.impl.UploadFile> photos = new ArrayList<com.bradeno.net.impl.UploadFile>();
        // Writes two real 8×8 JPEG files with the JVM's ImageIO, because the upload sends file
        // contents. Each part uses the field name "files".
        for (int i = 0; i < 2; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "road" + i + ".jpg");
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
            com.bradeno.net.impl.UploadFile part = new com.bradeno.net.impl.UploadFile();
            part.setName("files");
            part.setFilename(photo.getPath());
            part.setFile(photo);
            photos.add(part);
        }
        // The handler runs on the main looper, so its messages are delivered only while waitFor
        // idles that looper.
        PublishUtils.uploadPost(params, photos, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(msg.what);
            }
        });
        waitFor(answers);
        // The first message's what must be 8738, the code the test expects uploadPost to send once
        // the post is published.
        assertEquals(Integer.valueOf(8738), answers.get(0));

        List<SquareMessageEntity> mine = parse((String) call(new Call() {
            public void start(ResultHandler handler) {
                // Passing the member's own party id with 3 lists this member's posts. The test
                // expects the newest one, the post just published, to come first.
                SquareService.getInstance().getShareList(0, 15, 3, 0, AppSessionUtils.getPartyId(), null, null, 0,
                        "2099-01-01 00:00:00", handler);
            }
        }), new TypeToken<List<SquareMessageEntity>>() { }.getType());
        assertEquals("嘉兴段畅通", mine.get(0).getMessageContentString());
        // The topic name must match the topicid "3" sent with the post.
        assertEquals("路况", mine.get(0).getTopicname());
        // The post's detail, opened as the stream opens it, shows its two pictures, loaded from the
        // stand-in in the grid's form (ImageGridAdapter: "_216*216"); a touch on one opens it full size.
        List<String> pictures = mine.get(0).getImages();
        assertEquals(2, pictures.size());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.bradeno.square.ui.activity.SquareDetailActivity.class);
        open.putExtra(com.bradeno.square.config.SquareConstants.EXTRA_MESSAGE, mine.get(0));
        Activity detail = Robolectric.buildActivity(com.bradeno.square.ui.activity.SquareDetailActivity.class, open)
                .setup().get();
        GridView grid = (GridView) detail.findViewById(IdRes.grid_images);
        // The detail binds the post once its request answers; its two pictures then take their places.
        for (int round = 0; round < 300 && grid.getChildCount() < 2; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("the post's pictures have no place", 2, grid.getChildCount());
        // Their places show before the pictures arrive, at least as high as a finger's target (48 dp).
        assertTrue("the post's pictures have no room", grid.getChildAt(1).isShown()
                && grid.getChildAt(1).getHeight() >= 48 * detail.getResources().getDisplayMetrics().density);
        for (int i = 0; i < pictures.size(); i++) {
            // Derives the grid's small form of each URL. For example, ".../a.jpg" becomes
            // ".../a_216*216.jpg", which is the key the grid loads into Fresco.
            Uri small = Uri.parse(pictures.get(i).replace(".jpg", "_216*216.jpg"));
            for (int round = 0; !Fresco.getImagePipeline().isInBitmapMemoryCache(small); round++) {
                assertTrue("the post's picture did not load: " + small, round < 300);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
        // The user scrolls the pictures into view: the post's text stands above them.
        grid.requestRectangleOnScreen(new android.graphics.Rect(0, 0, grid.getWidth(), grid.getHeight()), true);
        // Taps the second cell, so the full-size viewer must open at index 1 with the complete
        // list of pictures.
        com.bradeno.tradedriver.Finger.tap(grid.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // a grid takes the tap once its cell was pressed
        Intent full = shadowOf(detail).getNextStartedActivity();
        assertTrue("a touch on the picture opened nothing", full != null);
        assertEquals(com.bradeno.imageselectorlib.MessageDetailPhotoActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(pictures, full.getStringArrayListExtra("photolist"));
        assertEquals(1, full.getIntExtra("index", -1));
    }

    @Test
    public void repliesOnMyPostReachMyInnerMessages() {
        // The second member comments on post 90001. The first member then logs in and must find
        // that reply among their inner messages.
        login("lisi", "Driver456");
        assertEquals(Boolean.TRUE, call(new Call() {
            public void start(ResultHandler handler) {
                SquareService.getInstance().addComment("1", "90001", "", "下午几点？", handler);
            }
        }));
        login("zhangsan", "Driver123");
        List<InnerMessageEntity> messages = parse((String) call(new Call() {
            public void start(ResultHandler handler) {
                // Reads the first page of up to 10 inner messages, starting at "0". The test
                // expects the new reply to come first.
                SquareService.getInstance().getMessageList("0", 10, handler);
            }
        }), new TypeToken<List<InnerMessageEntity>>() { }.getType());
        final InnerMessageEntity reply = messages.get(0);
        assertEquals("下午几点？", reply.getCommentText());
        assertEquals("李四", reply.getOwnerName());
        assertTrue(reply.unRead());

        assertEquals(Boolean.TRUE, call(new Call() {
            public void start(ResultHandler handler) {
                // Marks that one message read by its id. A second read of the list must then
                // report it as read.
                SquareService.getInstance().updateCircleMessages(reply.getMessageid(), handler);
            }
        }));
        List<InnerMessageEntity> read = parse((String) call(new Call() {
            public void start(ResultHandler handler) {
                SquareService.getInstance().getMessageList("0", 10, handler);
            }
        }), new TypeToken<List<InnerMessageEntity>>() { }.getType());
        assertFalse(read.get(0).unRead());
    }

    /** My page's 点赞 and 回复 tabs list the posts I praised and the posts I replied to. */
    @Test
    @Config(application = DeviceApplication.class)
    public void myPageListsThePostsIPraisedAndRepliedTo() throws Exception {
        login("lisi", "Driver456");
        // A canparise of "false" means the member has already praised the post. Taking the praise
        // back first means the next call always adds a praise, so the member surely has praised
        // POST when the tabs are read.
        final boolean praised = !"false".equals(detail().getCanparise());
        if (!praised) {
            assertEquals(Boolean.TRUE, call(new Call() {
                public void start(ResultHandler handler) {
                    SquareService.getInstance().setPraise(POST, "3", false, handler);
                }
            }));
        }
        assertEquals(Boolean.TRUE, call(new Call() {
            public void start(ResultHandler handler) {
                SquareService.getInstance().setPraise(POST, "3", true, handler);
            }
        }));
        // Makes sure the member has commented on post 90001, so the replies tab has at least this
        // one post to list.
        assertEquals(Boolean.TRUE, call(new Call() {
            public void start(ResultHandler handler) {
                SquareService.getInstance().addComment("1", "90001", "", "几点装货？", handler);
            }
        }));
        MySelfInfoActivity page = Robolectric.buildActivity(MySelfInfoActivity.class).setup().get();
        // Tab index 1 holds the praised posts. The ids listed must equal every post this member
        // praised according to the store, with duplicates removed by the TreeSet.
        List<String> praisedPosts = listedOnTab(page, tf56.tradedriver.test.R.id.tv_nice, 1);
        assertTrue(praisedPosts.contains(POST));
        assertEquals(touched("praises"), new TreeSet<String>(praisedPosts));
        // Tab index 2 holds the posts replied to, and its ids are checked against "discusses" in
        // the same way.
        List<String> repliedPosts = listedOnTab(page, tf56.tradedriver.test.R.id.tv_reply, 2);
        assertTrue(repliedPosts.contains("90001"));
        assertEquals(touched("discusses"), new TreeSet<String>(repliedPosts));

        // The 粉丝 count opens the follows on their fans' side.
        Thread.sleep(1000); // a tap within 0.8 s of the last one is taken as a double tap
        com.bradeno.tradedriver.Finger.tap(page.getWindow().getDecorView(), "粉丝");
        Intent fans = shadowOf(page).getNextStartedActivity();
        assertTrue("粉丝 opened nothing", fans != null);
        assertEquals(com.bradeno.tradedriver.contact.ui.activity.FriendDetailInfo.class.getName(), fans.getComponent().getClassName());
        // Extra "type" set to true opens the follows on the fans' side.
        assertTrue(fans.getBooleanExtra("type", false));
    }

    /**
     * The only post I replied to is my own; once I delete it on its page (确定 under the title's
     * more), my 回复 tab lists nothing.
     */
    @Test
    @Config(application = DeviceApplication.class)
    public void myOnlyRepliedPostDeletedLeavesMyReplyTabEmpty() throws Exception {
        // A member whose only reply goes on their own new post. Deleting that post must then empty
        // the replies tab.
        login("zhaoliu", "Driver789");
        final List<Integer> answers = new ArrayList<Integer>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_stoken", AppSessionUtils.getToken());
        params.put("datasource", PublishUtils.getServerUrl());
        params.put("topicid", "3");
        params.put("content", "宁波北仑有空车");
        params.put("longitude", "");
        params.put("latitude", "");
        // Publishes with an empty file list, so the post has text only.
        PublishUtils.uploadPost(params, new ArrayList<com.bradeno.net.impl.UploadFile>(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(msg.what);
            }
        });
        waitFor(answers);
        assertEquals(Integer.valueOf(8738), answers.get(0));
        List<SquareMessageEntity> mine = parse((String) call(new Call() {
            public void start(ResultHandler handler) {
                SquareService.getInstance().getShareList(0, 15, 3, 0, AppSessionUtils.getPartyId(), null, null, 0,
                        "2099-01-01 00:00:00", handler);
            }
        }), new TypeToken<List<SquareMessageEntity>>() { }.getType());
        // The post just published, taken from the first entry of the member's own list.
        final String post = mine.get(0).getDynamicsid();
        assertEquals(Boolean.TRUE, call(new Call() {
            public void start(ResultHandler handler) {
                SquareService.getInstance().addComment("1", post, "", "今天就走", handler);
            }
        }));

        MySelfInfoActivity page = Robolectric.buildActivity(MySelfInfoActivity.class).setup().get();
        // The tab's fragment is found through the pager's adapter at index 2, the same index
        // listedOnTab reads.
        ViewPager pager = (ViewPager) page.findViewById(tf56.tradedriver.test.R.id.vp_self_page);
        pager.setCurrentItem(2, false); // the tab slid in: Robolectric draws no frames to slide it
        // Exactly one post must be listed, and it must be the new one.
        assertEquals(java.util.Collections.singletonList(post), listedOnTab(page, tf56.tradedriver.test.R.id.tv_reply, 2));
        ListView list = findList(((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView());
        ArrayList<View> row = new ArrayList<View>();
        list.findViewsWithText(row, "宁波北仑有空车", View.FIND_VIEWS_WITH_TEXT);
        row.get(0).requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.get(0).getWidth(), row.get(0).getHeight()), true);
        com.bradeno.tradedriver.Finger.pauseLikeAUser();
        com.bradeno.tradedriver.Finger.tap(row.get(0));
        Intent opened;
        // Each round advances the looper's clock by 100 ms without sleeping. The tap's start must
        // appear within 100 rounds.
        for (int round = 0; (opened = shadowOf(page).getNextStartedActivity()) == null; round++) {
            assertTrue("a finger on the post opened nothing", round < 100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        Activity detail = Robolectric.buildActivity(com.bradeno.square.ui.activity.SquareDetailActivity.class, opened)
                .setup().get();
        View more = ((LJTitleBar) detail.findViewById(com.bradeno.resources.AppResources.IdRes.title_bar)).getRightImageView();
        // The title bar's right image, the "more" button, appears only once the page knows the
        // post is this member's own.
        for (int round = 0; !more.isShown(); round++) {
            assertTrue("my post's page offers no more", round < 300);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        com.bradeno.tradedriver.Finger.tap(more);
        com.bradeno.tradedriver.Finger.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The page finishes once the server confirms the deletion, which proves the delete went
        // through.
        for (int round = 0; !detail.isFinishing(); round++) {
            assertTrue("确定 did not delete my post", round < 300);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Lets the replies list refresh after the deletion. Any post entry still listed fails the
        // test, and an empty list passes.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertFalse("the deleted post is still listed", list.getAdapter().getItem(i) instanceof SquareMessageEntity);
        }
    }

    /** The posts the logged-in member praised or commented on, as the stand-in holds them. */
    private static Set<String> touched(String list) throws Exception {
        // Keeps records whose "partyid" equals the session's party id and whose "sourcetype" is
        // missing or "3". For example, a praise with sourcetype "3" and sourceid "90002" adds
        // "90002", while a record with any other sourcetype is skipped. The TreeSet removes
        // duplicate ids and sorts them.
        Set<String> ids = new TreeSet<String>();
        for (JsonElement element : StandInServer.start().getStore().list(list)) {
            JsonObject item = element.getAsJsonObject();
            if (AppSessionUtils.getPartyId().equals(item.get("partyid").getAsString())
                    && (!item.has("sourcetype") || "3".equals(item.get("sourcetype").getAsString()))) {
                ids.add(item.get("sourceid").getAsString());
            }
        }
        return ids;
    }

    /** Opens a tab of my page and waits for its list; the ids of the posts listed. */
    private static List<String> listedOnTab(MySelfInfoActivity page, int tab, int index) throws Exception {
        // Waits 1 s so that the tab click is not taken as the second tap of a double tap.
        Thread.sleep(1000);
        page.findViewById(tab).performClick();
        ViewPager pager = (ViewPager) page.findViewById(tf56.tradedriver.test.R.id.vp_self_page);
        // The fragment comes from the adapter's getItem. If its view does not exist yet, findList
        // gets null and this round simply finds nothing.
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        List<String> ids = new ArrayList<String>();
        for (int round = 0; ids.isEmpty(); round++) {
            assertTrue("the tab lists nothing", round < 300);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            ListView list = findList(fragment.getView());
            // Collects post ids in adapter order and skips any entries that are not post entities.
            // The loop ends at the first round that finds any post, and fails after 300 rounds.
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof SquareMessageEntity) {
                    ids.add(((SquareMessageEntity) item).getDynamicsid());
                }
            }
        }
        return ids;
    }

    /**
     * Depth-first search for the first ListView among the view and its children in child order.
     * Returns null for a null view or when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Publishing from the screen: 发送 is greyed with nothing to send; a post with a sensitive word is refused with the word
     * named; a post with text and two pictures added through the add tile is published.
     */
    @Test
    public void thePublishScreenNamesASensitiveWord() throws Exception {
        login("lisi", "Driver456");
        SquareMessageSendActivity screen = Robolectric.buildActivity(SquareMessageSendActivity.class).setup().get();
        // The topics that 发送 offers arrive from the screen's request.
        for (int round = 0; com.bradeno.square.ui.fragment.SquarePublishFragment.topics.isEmpty(); round++) {
            assertTrue("the publish screen got no topics", round < 300);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The tappable 发送 is the parent of the title bar's right text view. It must start disabled
        // because the text is empty.
        View send = (View) ((LJTitleBar) screen.findViewById(com.bradeno.resources.AppResources.IdRes.title_bar)).getRightTextView().getParent();
        assertFalse("the greyed 发送 takes a tap", send.isEnabled());
        ((EditText) screen.findViewById(com.bradeno.resources.AppResources.IdRes.content_edit)).setText("这里有赌博");
        send.performClick();
        // Picks the first topic in the dialog, which sends the text for checking.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(com.bradeno.resources.AppResources.IdRes.topic_list)).performItemClick(0);
        final List<Object> toast = new ArrayList<Object>();
        for (int round = 0; toast.isEmpty(); round++) {
            assertTrue("the sensitive word was not named", round < 600);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            if ("内容中包含不和谐词汇赌博，请修改后重发".equals(ShadowToast.getTextOfLatestToast())) {
                toast.add(Boolean.TRUE);
            }
        }

        // A touch on the text closes the emotion panel; the bottom bar, with its emotion icon, then
        // shows while the keyboard is up (the window's bottom rises) and hides as a whole with it.
        com.bradeno.tradedriver.Finger.tap(screen.findViewById(com.bradeno.resources.AppResources.IdRes.content_edit));
        View window = screen.findViewById(com.bradeno.resources.AppResources.IdRes.root_layout);
        View icon = screen.findViewById(com.bradeno.resources.AppResources.IdRes.emotion_icon);
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        // Laying the root out at full height first sets a baseline. Shrinking it to half the
        // screen then reads as the keyboard rising, and restoring full height reads as the
        // keyboard going down.
        window.layout(window.getLeft(), 0, window.getRight(), height);
        window.layout(window.getLeft(), 0, window.getRight(), height / 2);
        assertTrue("the bottom bar does not show with the keyboard", icon.isShown());
        window.layout(window.getLeft(), 0, window.getRight(), height);
        assertFalse("the bottom bar's emotion icon stays when the bar hides", icon.isShown());

        // A finger on the add tile opens the picture choice; with two pictures chosen and a clean
        // text, 发送 publishes the post with both.
        Thread.sleep(1000);
        com.bradeno.tradedriver.Finger.tap(screen.getWindow().getDecorView(), "添加图片");
        Intent choice = shadowOf(screen).getNextStartedActivity();
        assertTrue("添加图片 opened nothing", choice != null);
        assertEquals(com.bradeno.imageselectorlib.ImageSelector.class.getName(), choice.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<String>();
        for (int i = 0; i < 2; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "queue" + i + ".jpg");
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
            chosen.add(photo.getPath());
        }
        // Answers the picture choice as the selector would, with the file paths under the extra
        // "list".
        shadowOf(screen).receiveResult(choice, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", chosen));
        ViewGroup photos = (ViewGroup) screen.findViewById(com.bradeno.resources.AppResources.IdRes.photo_container);
        // Three children are expected: the two chosen pictures plus the add tile.
        for (int round = 0; photos.getChildCount() < 3; round++) {
            assertTrue("the chosen pictures do not show", round < 300);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ((EditText) screen.findViewById(com.bradeno.resources.AppResources.IdRes.content_edit)).setText("嘉兴收费站排队");
        Thread.sleep(1000);
        com.bradeno.tradedriver.Finger.tap(send);
        com.bradeno.tradedriver.Finger.tap(((ListView) ShadowDialog.getLatestDialog().findViewById(
                com.bradeno.resources.AppResources.IdRes.topic_list)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // a list takes the tap once its row was pressed
        JsonObject published = null;
        for (int round = 0; published == null; round++) {
            assertTrue("the post was not published", round < 600);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            published = StandInServer.start().getStore().find("posts", "content", "嘉兴收费站排队");
        }
        // The stored post must reference both chosen pictures.
        assertEquals(2, published.getAsJsonArray("images").size());
    }

    /**
     * The online radio: play starts the stand-in's stream once the radio's info is back,
     * and the playlist lists the programmes.
     */
    @Test
    public void radioPlaysItsStreamAndListsItsProgrammes() throws Exception {
        login("zhangsan", "Driver123");
        Application app = RuntimeEnvironment.getApplication();
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ImageView play = (android.widget.ImageView) radio.findViewById(IdRes.radioPlay);
        // The button must be shown, carry an image, and be at least 48 dp high.
        assertTrue("the play button does not show", play.isShown() && play.getDrawable() != null
                && play.getHeight() >= 48 * radio.getResources().getDisplayMetrics().density);
        Intent played = null;
        // Tapping too early does nothing until the radio's info has arrived. The test therefore
        // taps again every round, up to 20 rounds of about 1.2 s, until a service start appears.
        for (int round = 0; played == null; round++) {
            assertTrue("play found no stream", round < 20);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1000);
            com.bradeno.tradedriver.Finger.tap(play);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
            played = shadowOf(app).getNextStartedService();
        }
        // The service's stream URL must point at the running server's base URL.
        assertTrue(played.getStringExtra("musicUrl").startsWith(StandInServer.start().getBaseUrl()));

        Thread.sleep(1000);
        radio.findViewById(IdRes.radioList).performClick();
        ListView playlist = (ListView) ShadowDialog.getLatestDialog().findViewById(IdRes.radioPlaylist);
        // This loop does not assert. After 300 rounds the count check reports the mismatch itself.
        for (int round = 0; round < 300 && playlist.getAdapter().getCount() == 0; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The playlist must hold as many rows as the server's "radio" object has entries in
        // "programs".
        assertEquals(StandInServer.start().getStore().object("radio").getAsJsonArray("programs").size(),
                playlist.getAdapter().getCount());
    }

    // ---- helpers ----

    private interface Call {
        /**
         * Starts one asynchronous request that reports through the given handler.
         */
        void start(ResultHandler handler);
    }

    /** Logs in through the account library and stores the session as the login screen does. */
    private void login(String name, String password) {
        final List<Object> answers = new ArrayList<Object>();
        PartyLoginManager.getInstance().loginWithoutMd5(RuntimeEnvironment.getApplication(), name, password, null,
                new ResponseCallback() {
                    public void onSuccess(BaseResponse response) {
                        // Saves the session before recording the answer, so calls made after login
                        // returns already carry the token.
                        PartyLoginManager.getInstance().saveLoginState((LoginResponse) response);
                        answers.add(response);
                    }

                    public void onFailure(int code, String message) {
                        // Records the failure text, so the assertion below reports why the login
                        // failed.
                        answers.add(message);
                    }
                });
        waitFor(answers);
        // The first answer must be a LoginResponse. Otherwise the message shows the failure text.
        assertTrue("login failed: " + answers.get(0), answers.get(0) instanceof LoginResponse);
    }

    private SquareMessageDetailEntity detail() {
        // Reads the current state of POST from the server. Tests call this again after changes to
        // compare counts and canparise.
        return new Gson().fromJson((String) call(new Call() {
            public void start(ResultHandler handler) {
                SquareService.getInstance().getPostDetail(POST, handler);
            }
        }), SquareMessageDetailEntity.class);
    }

    /** Runs a service call; the answer, or the failure's text, once it is back on the main looper. */
    private Object call(Call call) {
        // Only the first answer is returned. On failure the error text is returned in place of the
        // result, so checks against Boolean.TRUE or JSON fail and show that text.
        final List<Object> answers = new ArrayList<Object>();
        call.start(new ResultHandler(this) {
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
        return answers.get(0);
    }

    private static <T> T parse(String json, java.lang.reflect.Type type) {
        // The TypeToken types passed in keep each list's element type, so Gson builds entities
        // rather than maps.
        return new Gson().fromJson(json, type);
    }

    private static void waitFor(List<?> answers) {
        // Gives up after 600 rounds of 50 ms sleep, about 30 s plus the time spent idling. Each
        // round runs the work posted to the main looper, which is where the callbacks arrive.
        for (int round = 0; answers.isEmpty(); round++) {
            if (round == 600) {
                throw new AssertionError("no answer within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Turns an interrupted sleep into a test failure rather than waiting on with the
                // flag set.
                throw new AssertionError(e);
            }
        }
    }
}
