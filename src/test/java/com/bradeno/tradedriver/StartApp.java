package com.bradeno.tradedriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.ui.PartyLoginActivity;
import com.bradeno.tradedriver.common.ui.GuideViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import server.StandInServer;

/**
 * The start command (see README): Robolectric plays the device. It creates TfApplication (as
 * DeviceApplication, which binds the push service as Android does), the backend stand-in runs, and the launcher's intent starts StartupActivity; every
 * activity the app then starts is started in turn, and the screen the user lands on is printed
 * with its visible texts. After the first-run guide the app is opened again, as a user would.
 * With -Dstart.user and -Dstart.password the user logs in on the login screen.
 * Not picked up by `mvn test` (no Test in its name); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceApplication.class)
public class StartApp {

    /**
     * Every activity started so far, in order: the task's back stack.
     */
    private static final List<Activity> OPENED = new ArrayList<>();

    private static int startId;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        print(screen);
        if (screen instanceof GuideViewActivity) {
            screen.finish();
            screen = launch();
            print(screen);
        }
        String user = System.getProperty("start.user");
        if (user != null && screen instanceof PartyLoginActivity) {
            ((EditText) screen.findViewById(AppResources.IdRes.bb)).setText(user);
            ((EditText) screen.findViewById(AppResources.IdRes.ba)).setText(System.getProperty("start.password", ""));
            Thread.sleep(1000);
            settle(2);
            screen.findViewById(AppResources.IdRes.fk).performClick();
            screen = follow(screen);
            print(screen);
        }
    }

    /**
     * Starts the launcher activity the way the home screen does and follows the app to its screen.
     */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity first = start(intent);
        return follow(first);
    }

    /**
     * Starts every activity the app asks for, until nothing new is started for a few seconds; the
     * screen is the last started activity that is still open.
     */
    public static Activity follow(Activity current) throws Exception {
        if (!OPENED.contains(current)) {
            OPENED.add(current);
        }
        for (int quiet = 0; quiet < 8; ) {
            settle(1);
            runStartedServices();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                quiet++;
                Thread.sleep(500);
                continue;
            }
            quiet = 0;
            OPENED.add(start(next));
        }
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            if (!OPENED.get(i).isFinishing()) {
                return OPENED.get(i);
            }
        }
        return OPENED.get(OPENED.size() - 1);
    }

    /**
     * Runs each service the app started, as Android does: created once, then told of every start.
     */
    private static void runStartedServices() {
        DeviceApplication app = (DeviceApplication) RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            app.service(intent).onStartCommand(intent, 0, ++startId);
        }
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Lets the main looper run the given seconds of app time (delayed posts, answers of requests).
     */
    public static void settle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The texts a user sees on the screen, in layout order.
     */
    public static Set<String> visibleTexts(Activity screen) {
        Set<String> texts = new LinkedHashSet<>();
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, Set<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.toString().trim().length() > 0) {
                texts.add(shown.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
        }
    }
}
