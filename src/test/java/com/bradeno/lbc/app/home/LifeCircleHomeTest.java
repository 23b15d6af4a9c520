package com.bradeno.lbc.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradeno.baselib.global.GlobalInitializer;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.imageloader.main.LoaderConfigBuilder;
import com.bradeno.tradedriver.Finger;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.lbc.R;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.model.DisplayUtils;
import com.bradeno.lbc.http.entity.MerchantCouponEntity;
import com.bradeno.lbc.http.entity.OuterCityParkEntity;
import com.bradeno.lbc.util.AppPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Locale;

import server.StandInServer;

/**
 * The life circle's first screen against the stand-in server: the nearby merchants of
 * the city, nearest first, with their coupon summaries, and those of another city chosen; the
 * city's freight stations; a class of merchants and a merchant's map link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifeCircleHomeTest {

    private interface Condition {
        boolean holds();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * What TfApplication sets up for the HTTP layer and the image loader; the user stands in
     * Hangzhou (西湖).
     */
    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalInitializer.init(app);
        GlobalInitializer.initConfig(app);
        HttpClient.getInstance().init(app, false, 15000, 15000, false, AppUtil.Role.DRIVER);
        ImageLoader.getInstance().init(app, LoaderConfigBuilder.newBuilder().setDiskCacheName("driverDefault")
                .setSmallDiskCacheName("driverSmall").build());
        AppPrefs.putString("gps_lat_lng", "30.25-120.16");
    }

    @Test
    public void nearbyMerchantsWithCoupons() {
        final RecommendedMerchantsActivity activity =
                Robolectric.buildActivity(RecommendedMerchantsActivity.class).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return !activity.merchants.isEmpty();
            }
        });
        assertEquals(3, activity.merchants.size());
        MerchantCouponEntity nearest = activity.merchants.get(0);
        assertEquals("萧山加油站", nearest.getMerchantname());
        assertEquals("加油满500减20", nearest.getCouponFullcut());
        assertEquals("顺达汽修", activity.merchants.get(1).getMerchantname());
        assertTrue(Double.parseDouble(nearest.getDistancecurrent()) > 1000);
        // a pull down on the list shows its search bar whole, with its word; a finger on the word
        // opens the merchant search
        View bar = activity.listView.findViewById(Resources2.ColorRes.tx_title);
        Rect seen = new Rect();
        for (int pull = 0; !bar.getGlobalVisibleRect(seen) || seen.height() < bar.getHeight(); pull++) {
            assertFalse("the pull shows no search bar", pull == 10);
            Finger.dragUp(activity.listView, -200);
        }
        Finger.tap(activity.listView, "搜索");
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("searchType", 0));
        waitFor(new Condition() {
            public boolean holds() {
                return activity.cityParks != null;
            }
        });
        assertEquals("杭州传化公路港", activity.cityParks.get(0).getParkname());

        // The city's freight stations, with their distance from the user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OuterCityParkListActivity.class).putExtra("cityName", "杭州市");
        final OuterCityParkListActivity parks = Robolectric.buildActivity(OuterCityParkListActivity.class, intent).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return parks.adapter.getCount() > 0;
            }
        });
        OuterCityParkEntity park = parks.adapter.getItem(0);
        assertEquals(1, parks.adapter.getCount());
        assertEquals("杭州传化公路港", park.getName());
        assertTrue(Double.parseDouble(park.getDistance()) > 1000);

        // After a switch to another city its merchants are asked for.
        activity.currentCity = "上海市";
        activity.requestMerchants();
        waitFor(new Condition() {
            public boolean holds() {
                return activity.merchants.size() == 1;
            }
        });
        assertEquals("嘉定轮胎店", activity.merchants.get(0).getMerchantname());
    }

    /** Chosen 上海市, the user is located in Hangzhou: a finger on 切换 lists Hangzhou's merchants. */
    @Test
    public void switchingToTheLocatedCity() {
        AppPrefs.putString("user_chosen_city", "上海市");
        final RecommendedMerchantsActivity home = Robolectric.buildActivity(RecommendedMerchantsActivity.class).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return home.merchants.size() == 1;
            }
        });
        // the question names 切换 too; the button comes after it
        ArrayList<View> switchTo = new ArrayList<View>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(switchTo, "切换", View.FIND_VIEWS_WITH_TEXT);
        Finger.tap(switchTo.get(switchTo.size() - 1));
        waitFor(new Condition() {
            public boolean holds() {
                return home.merchants.size() == 3;
            }
        });
        assertEquals("萧山加油站", home.merchants.get(0).getMerchantname());
    }

    /**
     * A class of merchants of the city, opened by the home's class button: the rows show
     * the whole address; a tap on the 全城 tab picks a freight station, nearest to it first, and on
     * the 离我最近 tab 人气优先; the merchant's detail shows its opening hours, and its map link
     * reaches the host's router with the route as its url.
     */
    @Test
    public void merchantsOfAClassAndTheMapLink() {
        final RecommendedMerchantsActivity home = Robolectric.buildActivity(RecommendedMerchantsActivity.class).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return home.cityParks != null;
            }
        });
        // a finger on the first class's name (the test device can't read the image loader's fallback
        // asset, so an icon without a picture takes a first touch as a retry)
        View firstClass = ((ViewGroup) home.findViewById(Resources2.ColorRes.class_layout)).getChildAt(0);
        Finger.tap(firstClass, ((TextView) firstClass.findViewById(Resources2.ColorRes.class_name)).getText().toString());
        Intent intent = shadowOf(home).getNextStartedActivity();
        final MerchantListActivity list = Robolectric.buildActivity(MerchantListActivity.class, intent).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return !list.adapter.isEmpty();
            }
        });
        assertEquals(2, list.adapter.getCount());
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals("萧山区市心北路88号", ((TextView) row.findViewById(Resources2.ColorRes.tvAddress)).getText().toString());
        // a row's merchant photo has a picture's size in the window
        shadowOf(Looper.getMainLooper()).idle();
        View photo = list.listView.findViewById(Resources2.ColorRes.ivMerchantImage);
        float dp = list.getResources().getDisplayMetrics().density;
        assertTrue(photo.getWidth() >= 48 * dp && photo.getHeight() >= 48 * dp);
        String[][] picks = {{"全城", "杭州传化公路港", "传化公路港加油站"}, {"离我最近", "人气优先", "萧山加油站"}};
        for (final String[] pick : picks) {
            Finger.tap(list.findViewById(R.id.tvTab), pick[0]);
            ViewGroup options = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
                    .getLatestPopupWindow().getContentView()).getChildAt(0);
            Finger.tap(options, pick[1]);
            waitFor(new Condition() {
                public boolean holds() {
                    return pick[2].equals(list.adapter.getItem(0).getName());
                }
            });
        }

        intent = new Intent(RuntimeEnvironment.getApplication(), MerchantDetailActivity.class)
                .putExtra(MerchantDetailActivity.EXTRA_MERCHANT_CODE, list.adapter.getItem(0).getMerchantcode());
        final MerchantDetailActivity detail = Robolectric.buildActivity(MerchantDetailActivity.class, intent).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                return detail.merchant != null;
            }
        });
        waitFor(new Condition() {
            public boolean holds() {
                return ((TextView) detail.findViewById(R.id.tvOperateTime)).getText().toString().endsWith("07:00-22:00");
            }
        });
        // a good answer leaves the load-failure view (点击刷新) hidden
        assertFalse(detail.findViewById(R.id.emptyView).isShown());
        detail.navigateToMerchant();
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals(DispatchActivity.class.getName(), route.getComponent().getClassName());
        assertTrue(route.getStringExtra("url").startsWith("lujing://map/viewPath?goLat=30.1702&goLng=120.2649"));
    }

    /** On a phone whose numbers take a decimal comma, a merchant 1500 m away still shows its distance in km. */
    @Test
    public void aDistanceOnACommaLocale() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("1.5", DisplayUtils.formatCount("1500"));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The requests run on the HTTP client's threads and answer on the main looper. */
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
