package com.bradeno.pratylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.tradedriver.Finger;
import com.bradeno.view.LJTableView;
import com.google.gson.JsonObject;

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
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import server.StandInServer;

/**
 * The web certification page: a logged-in personal driver gets the personal certificate
 * page, and an ID card photo the page hands back through the "tf56" bridge (uploadImg) is uploaded
 * to the stand-in server under its kind (GRSFZ). From the certification screen the form opens; it
 * is scrolled by finger, and its avatar, ID card and driving licence photos are submitted with 提交
 * (GRSFZ, ZSTX, JSZ), which the screen and the form then show under review; the certification
 * overview shows the uncertified driver only the prompt to certify. On the ID card form a back
 * photo picked again with nothing chosen keeps the one picked before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCertificateJobTest {

    private interface Condition {
        boolean holds();
    }

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void pageLoadsAndPhotoIsUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalInitializer.init(app);
        GlobalInitializer.initConfig(app);
        HttpClient.getInstance().init(app, false, 15000, 15000, false, AppUtil.Role.DRIVER);
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, app);
        TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);
        login("zhangsan", "Driver123");

        UserCertificateActivity page = Robolectric.buildActivity(UserCertificateActivity.class).setup().get();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("partyCenter/view/my_permission.html"));

        File photo = File.createTempFile("sfz", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        out.close();
        page.uploadImg("sfzurl", photo.getAbsolutePath());
        waitFor(new Condition() {
            public boolean holds() {
                return submitted("10001", "GRSFZ") != null;
            }
        });
        assertTrue(submitted("10001", "GRSFZ").get("size").getAsInt() > 8);
    }

    @Test
    public void drivingLicenceIsSubmitted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalInitializer.init(app);
        GlobalInitializer.initConfig(app);
        HttpClient.getInstance().init(app, false, 15000, 15000, false, AppUtil.Role.DRIVER);
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, app);
        TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);
        com.bradeno.imageloader.main.ImageLoader.getInstance().init(app,
                com.bradeno.imageloader.main.LoaderConfigBuilder.newBuilder().setDiskCacheName("driverDefault")
                        .setSmallDiskCacheName("driverSmall").build());
        login("lisi", "Driver456");

        final CertInfoMainActivity screen = Robolectric.buildActivity(CertInfoMainActivity.class).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return screen.authInfo != null && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Not yet certified, lisi sees only the not-applied section; a finger on its button starts the certification.
        assertFalse(screen.findViewById(AppResources.IdRes.row_plate).isShown());
        assertFalse(screen.findViewById(AppResources.IdRes.btn_driving_action).isShown());
        Finger.tap(screen.getWindow().getDecorView(), "上传头像");
        Intent toForm = shadowOf(screen).getNextStartedActivity();
        assertEquals(1874, toForm.getIntExtra("fragment", 0));
        // On the form (CertInfoFragment) the name and ID number are typed; a finger drags the form up to
        // each photo and to 提交, and each photo is picked (the avatar is taken and cropped).
        final CertInfoAddActivity form = Robolectric.buildActivity(CertInfoAddActivity.class, toForm).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(AppResources.IdRes.name_input)).setText("李四");
        ((EditText) form.findViewById(AppResources.IdRes.id_number_input)).setText("310101198808081239");
        int[] photos = {AppResources.IdRes.avatar_photo, AppResources.IdRes.id_front_photo,
                AppResources.IdRes.id_back_photo, AppResources.IdRes.driving_license_photo};
        for (int photoId : photos) {
            Finger.tap(Finger.inReach(form.findViewById(photoId)));
            Intent pick = shadowOf(form).getNextStartedActivity();
            assertTrue("a touch on the photo picked nothing", pick != null);
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list",
                    new ArrayList<String>(Collections.singletonList(jpeg(File.createTempFile("photo", ".jpg")).getAbsolutePath()))));
            Intent crop = shadowOf(form).getNextStartedActivity();
            if (crop != null) {
                jpeg(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
                shadowOf(form).receiveResult(crop, Activity.RESULT_OK, null);
            }
        }
        TextView submit = (TextView) Finger.inReach(form.findViewById(AppResources.IdRes.submit_button));
        assertEquals("提交", submit.getText().toString());
        Finger.tap(submit);
        waitFor(new Condition() {
            public boolean holds() {
                return form.isFinishing();
            }
        });
        for (String kind : new String[]{"GRSFZ", "ZSTX", "JSZ"}) {
            assertTrue(kind, submitted("10002", kind) != null);
        }
        shadowOf(screen).receiveResult(toForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The screen then reloads the certification state: the stored licence is under review.
        waitFor(new Condition() {
            public boolean holds() {
                return "审核中".equals(screen.authInfo.getDrivingcardauthstatus());
            }
        });
        assertEquals("未申请", screen.authInfo.getVehiclecardauthstatus());
        // Opened again, the form shows its photos under review.
        Finger.pauseLikeAUser();
        Finger.tap(screen.getWindow().getDecorView(), "上传头像");
        CertInfoAddActivity again = Robolectric.buildActivity(CertInfoAddActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> underReview = new ArrayList<View>();
        again.findViewById(AppResources.IdRes.driving_license_photo).findViewsWithText(underReview, "审核中", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(underReview.size() == 1 && underReview.get(0).isShown());

        CertOwnerMainActivity overview = Robolectric.buildActivity(CertOwnerMainActivity.class).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        TextView prompt = (TextView) overview.findViewById(R.id.tv_business_no);
        assertTrue(prompt.isShown());
        assertEquals("还未进行个人信息认证", prompt.getText().toString());
        assertFalse(overview.findViewById(R.id.table_legal_number).isShown());

        // Certified zhangsan sees his vehicle and identity sections, with the vehicle's length and structure.
        login("zhangsan", "Driver123");
        final CertInfoMainActivity certified = Robolectric.buildActivity(CertInfoMainActivity.class).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return certified.authInfo != null && "已审核".equals(certified.authInfo.getVehiclecardauthstatus());
            }
        });
        assertFalse(certified.findViewById(AppResources.IdRes.btn_head).isShown());
        assertFalse(certified.findViewById(AppResources.IdRes.btn_vehicle_action).isShown());
        LJTableView length = (LJTableView) certified.findViewById(AppResources.IdRes.row_effective_length);
        assertTrue(length.isShown());
        assertEquals("9.6米", length.getRightTextView().getText().toString());
        assertEquals("厢式货车", ((LJTableView) certified.findViewById(AppResources.IdRes.row_struct)).getRightTextView().getText().toString());
    }

    @Test
    public void idCardBackPhotoStaysAfterEmptyRepick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalInitializer.init(app);
        GlobalInitializer.initConfig(app);
        HttpClient.getInstance().init(app, false, 15000, 15000, false, AppUtil.Role.DRIVER);
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, app);
        TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);
        com.bradeno.imageloader.main.ImageLoader.getInstance().init(app,
                com.bradeno.imageloader.main.LoaderConfigBuilder.newBuilder().setDiskCacheName("driverDefault")
                        .setSmallDiskCacheName("driverSmall").build());
        login("lisi", "Driver456");

        // The ID card form (as the profile's certification row opens it): both sides are picked, then
        // the back picker is opened again and closed with nothing chosen; 提交 still sends both photos.
        final CertInfoAddActivity form = Robolectric.buildActivity(CertInfoAddActivity.class,
                new Intent().putExtra("fragment", 36)).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return form.findViewById(AppResources.IdRes.cert_photo_back) != null;
            }
        });
        final int before = server.getStore().list("partyImages").size();
        String photo = jpeg(File.createTempFile("photo", ".jpg")).getAbsolutePath();
        pick(form, AppResources.IdRes.cert_photo_front, photo);
        pick(form, AppResources.IdRes.cert_photo_back, photo);
        Finger.pauseLikeAUser();
        pick(form, AppResources.IdRes.cert_photo_back, null);
        Finger.tap(form.findViewById(AppResources.IdRes.btn_submit));
        waitFor(new Condition() {
            public boolean holds() {
                return server.getStore().list("partyImages").size() > before;
            }
        });
        JsonObject sent = server.getStore().list("partyImages").get(before).getAsJsonObject();
        assertEquals("GRSFZ", sent.get("kind").getAsString());
        assertEquals(2, sent.get("images").getAsInt());
    }

    /** On the vehicle form a drag mass typed as 2.5 is refused at 提交 as a wrong weight. */
    @Test
    public void aDecimalDragMassIsRefused() {
        CarInfoActivity form = Robolectric.buildActivity(CarInfoActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.car_plate_input)).setText("A12345");
        ((EditText) form.findViewById(R.id.car_length_input)).setText("9.6");
        ((EditText) form.findViewById(R.id.car_drag_mass)).setText("2.5");
        Finger.tap(form.findViewById(R.id.car_info_submit));
        assertEquals("载重格式不正确", ShadowToast.getTextOfLatestToast());
    }

    /** A finger on the photo, then on the upload dialog's button; the selector returns the photo (null: none). */
    private static void pick(Activity form, int photoId, String photo) {
        Finger.tap(form.findViewById(photoId));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(AppResources.IdRes.btn_confirm));
        Intent selector = shadowOf(form).getNextStartedActivity();
        assertTrue("the selector did not open", selector != null);
        shadowOf(form).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list",
                photo == null ? new ArrayList<String>() : new ArrayList<String>(Collections.singletonList(photo))));
    }

    /** Writes a small JPEG photo to the file. */
    private static File jpeg(File photo) throws Exception {
        photo.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        return photo;
    }

    /** The party's stored certificate image of that kind, or null. */
    private static JsonObject submitted(String partyId, String kind) {
        for (com.google.gson.JsonElement image : server.getStore().list("partyImages")) {
            if (partyId.equals(image.getAsJsonObject().get("partyid").getAsString())
                    && kind.equals(image.getAsJsonObject().get("kind").getAsString())) {
                return image.getAsJsonObject();
            }
        }
        return null;
    }

    /** Logs in on the library's own login screen. */
    private void login(String name, String password) {
        final PartyLoginActivity login = Robolectric.buildActivity(PartyLoginActivity.class).setup().get();
        ((EditText) login.findViewById(AppResources.IdRes.bb)).setText(name);
        ((EditText) login.findViewById(AppResources.IdRes.ba)).setText(password);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        login.findViewById(AppResources.IdRes.fk).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return login.isFinishing();
            }
        });
    }

    /** The requests run on background threads and answer on the main looper. */
    private void waitFor(Condition condition) {
        for (int round = 0; !condition.holds(); round++) {
            if (round == 600) {
                throw new AssertionError("no answer within 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
