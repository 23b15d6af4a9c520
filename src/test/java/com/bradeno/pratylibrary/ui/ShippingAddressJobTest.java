/*
 * Exercises the shipping-address screens under Robolectric for a driver logged in as zhangsan,
 * against a StandInServer started once for the class. Each test sets the app up itself, logs in
 * through login, then builds the editor, picker and management screens directly with their
 * intents. Taps go through Finger on visible text or through click, with pauses so the double-tap
 * filters let them through. Every server answer is awaited by waitFor, which runs the main looper
 * until a Condition holds or about 30 seconds pass. Both tests use one account on one server, and
 * each ends by deleting the address it added.
 */
package com.bradeno.pratylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.bean.ShippingAddressEntity;
import com.bradeno.tradedriver.Finger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import server.StandInServer;

/**
 * Shipping addresses: a logged-in driver adds an address as default on the editor screen,
 * the picker (router party/selectShippingAddress) lists it marked default, and deleting it on the
 * management screen empties the list, all against the stand-in server. On the management screen
 * an address is made the default, and its editor opens with the phone it was added with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShippingAddressJobTest {

    /**
     * A check polled by waitFor, written as anonymous classes over final locals.
     */
    private interface Condition {
        boolean holds();
    }

    /**
     * One server for both tests; they share it and the zhangsan account, so each expects exactly
     * one address and deletes it before ending.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void addSelectAndDeleteAddress() {
        // The same app setup as the account library gets in the app, repeated in each test because
        // the class has no @Before.
        Application app = RuntimeEnvironment.getApplication();
        GlobalInitializer.init(app);
        GlobalInitializer.initConfig(app);
        HttpClient.getInstance().init(app, false, 15000, 15000, false, AppUtil.Role.DRIVER);
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, app);
        TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);
        // Runs first: the address screens are opened only after the login screen has finished.
        login();

        Intent add = new Intent(app, EditorShippingAddressActivity.class);
        // TYPE_ADD under KEY_TYPE opens the editor for a new address; the edit test later gets its
        // editor intent from the management screen instead.
        add.putExtra(EditorShippingAddressActivity.KEY_TYPE, EditorShippingAddressActivity.TYPE_ADD);
        final EditorShippingAddressActivity editor = Robolectric.buildActivity(EditorShippingAddressActivity.class, add).setup().get();
        ((EditText) editor.findViewById(AppResources.IdRes.name_edit)).setText("李四");
        ((EditText) editor.findViewById(AppResources.IdRes.phone_edit)).setText("13900000009");
        ((EditText) editor.findViewById(AppResources.IdRes.detail_edit)).setText("文一西路100号");
        // The region is picked by finger in the picker (CityPickerDialog): province, city, district, 确定.
        Finger.pauseLikeAUser();
        Finger.tap(editor.getWindow().getDecorView(), "所在地区");
        // The region picker is a dialog, so its rows are looked for in the latest dialog's window,
        // not the editor's.
        View regions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A list takes a tap once its row was pressed: the looper runs on a little after each row.
        for (String place : new String[]{"浙江省", "杭州市", "萧山区"}) {
            Finger.tap(regions, place);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        Finger.tap(regions, "确定");
        // 确定 must close the dialog; the region it set is checked later in the picker's list.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((CheckBox) editor.findViewById(AppResources.IdRes.default_check)).setChecked(true);
        // The pause lets the save tap through the double-tap filter after the taps in the dialog.
        Finger.pauseLikeAUser();
        Finger.tap(editor.getWindow().getDecorView(), "保存");
        waitFor(new Condition() {
            public boolean holds() {
                return editor.isFinishing();
            }
        });
        // RESULT_OK is what a screen that opened the editor for a result would read back.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        Intent pick = new Intent(app, SelectAddressActivity.class);
        // isNeedResult true opens the list as a picker.
        pick.putExtra("isNeedResult", true);
        final SelectAddressActivity picker = Robolectric.buildActivity(SelectAddressActivity.class, pick).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                // mAdapter fills only when the list answer arrives, so its count is polled.
                return picker.mAdapter.getCount() == 1;
            }
        });
        ShippingAddressEntity first = picker.mAdapter.getItem(0);
        assertEquals("李四", first.getLinkman());
        // "1" marks the default set by the checkbox, and the region field holds the district 萧山区,
        // not the province.
        assertEquals("1", first.getSelected());
        assertEquals("萧山区", first.getRegion());

        final ShippingAddressActivity manage = Robolectric.buildActivity(ShippingAddressActivity.class).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return manage.mAdapter.getCount() == 1;
            }
        });
        // The only row carries 删除; the wait below takes mBottom becoming visible as the list
        // having emptied.
        Finger.tap(manage.getWindow().getDecorView(), "删除");
        waitFor(new Condition() {
            public boolean holds() {
                return manage.mBottom.getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void setDefaultAndEditAddress() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalInitializer.init(app);
        GlobalInitializer.initConfig(app);
        HttpClient.getInstance().init(app, false, 15000, 15000, false, AppUtil.Role.DRIVER);
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, app);
        TFPartyClient.getInstance().configure(TFPartyClient.Product.TRADEDRIVER, false);
        login();

        Intent add = new Intent(app, EditorShippingAddressActivity.class);
        add.putExtra(EditorShippingAddressActivity.KEY_TYPE, EditorShippingAddressActivity.TYPE_ADD);
        final EditorShippingAddressActivity editor = Robolectric.buildActivity(EditorShippingAddressActivity.class, add).setup().get();
        ((EditText) editor.findViewById(AppResources.IdRes.name_edit)).setText("王五");
        ((EditText) editor.findViewById(AppResources.IdRes.phone_edit)).setText("13900000010");
        ((EditText) editor.findViewById(AppResources.IdRes.detail_edit)).setText("莫干山路8号");
        // The region is set straight on the editor's fields, skipping the picker dialog the other
        // test goes through.
        editor.province = "浙江省";
        editor.city = "杭州市";
        editor.region = "拱墅区";
        // A name of spaces is no name: 保存 asks for one and sends nothing.
        ((EditText) editor.findViewById(AppResources.IdRes.name_edit)).setText("  ");
        Finger.pauseLikeAUser();
        Finger.tap(editor.getWindow().getDecorView(), "保存");
        // Read without waitFor, because the refusal happens on the tap itself.
        assertEquals("姓名不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(AppResources.IdRes.name_edit)).setText("王五");
        // click pauses first, so this second save gets through the double-tap filter right after
        // the first.
        click(editor, AppResources.IdRes.shipping_save_button);
        waitFor(new Condition() {
            public boolean holds() {
                return editor.isFinishing();
            }
        });

        final ShippingAddressActivity manage = Robolectric.buildActivity(ShippingAddressActivity.class).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return manage.mAdapter.getCount() == 1;
            }
        });
        // Kept for its id, which the delete at the end sends.
        final ShippingAddressEntity address = manage.mAdapter.getItem(0);
        // "0": the default checkbox was left unchecked this time.
        assertEquals("0", address.getSelected());
        // A finger on the row's words: 设置为默认地址, then 编辑.
        View root = manage.getWindow().getDecorView();
        Finger.tap(root, "设置为默认地址");
        waitFor(new Condition() {
            public boolean holds() {
                // Reads the row from the adapter on every poll, not the entity held in address.
                return "1".equals(manage.mAdapter.getItem(0).getSelected());
            }
        });

        // A pause after the previous tap, so 编辑 gets through the double-tap filter.
        Finger.pauseLikeAUser();
        Finger.tap(root, "编辑");
        // The intent 编辑 started is taken and the editor built from it by hand.
        Intent edit = shadowOf(manage).getNextStartedActivity();
        EditorShippingAddressActivity modify = Robolectric.buildActivity(EditorShippingAddressActivity.class, edit).setup().get();
        // The phone typed at add time shows the editor was filled from the stored address.
        assertEquals("13900000010", ((EditText) modify.findViewById(AppResources.IdRes.phone_edit)).getText().toString());

        // The delete is called directly with a map holding only the id, not by finger.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", address.getId());
        manage.deleteAddress(params);
        waitFor(new Condition() {
            public boolean holds() {
                return manage.mBottom.getVisibility() == View.VISIBLE;
            }
        });
    }

    /** Logs in as zhangsan on the library's own login screen. */
    private void login() {
        final PartyLoginActivity login = Robolectric.buildActivity(PartyLoginActivity.class).setup().get();
        ((EditText) login.findViewById(AppResources.IdRes.bb)).setText("zhangsan");
        ((EditText) login.findViewById(AppResources.IdRes.ba)).setText("Driver123");
        // Clicked after click's pause; the login screen finishing is taken as success.
        click(login, AppResources.IdRes.fk);
        waitFor(new Condition() {
            public boolean holds() {
                return login.isFinishing();
            }
        });
    }

    /** Taps after a pause, so the screens' double-tap filters let the tap through. */
    private void click(Activity activity, int id) {
        try {
            // The real sleep moves the wall clock one second past the previous tap.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Advancing the looper's clock by 2 s gives the system clock the same gap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
    }

    /** The requests run on the HTTP client's threads and answer on the main looper. */
    private void waitFor(Condition condition) {
        // Checked before each round; round 600 fails after 600 pauses of 50 ms, about 30 s.
        for (int round = 0; !condition.holds(); round++) {
            if (round == 600) {
                throw new AssertionError("no answer within 30 s");
            }
            // Runs the answers posted to the main looper so far.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The real sleep gives the background threads time to answer, which idling alone
                // does not.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
