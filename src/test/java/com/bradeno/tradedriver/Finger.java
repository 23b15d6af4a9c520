package com.bradeno.tradedriver;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;

/**
 * A finger on the device's screen: a touch down and up at a point of the window, dispatched to the
 * window's root view as Android does, so it lands on whatever view stands there (not a
 * performClick on a chosen view).
 */
public final class Finger {

    private Finger() {
    }

    /** Touches the middle of the first view under root that shows this text. */
    public static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no view shows " + text, found.isEmpty());
        tap(found.get(0));
    }

    /** Touches the middle of the place the view takes in its window. */
    public static void tap(View view) {
        float[] middle = middleOf(view);
        float x = middle[0];
        float y = middle[1];
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the finger from the middle of the view upwards by the distance (px), in small moves. */
    public static void dragUp(View view, float distance) {
        float[] middle = middleOf(view);
        float x = middle[0];
        float y = middle[1];
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x, y - distance * step / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, y - distance, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The middle of the place the view takes in its window, once the main looper has run. */
    private static float[] middleOf(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** Taps closer together than AppUtil's double-click interval count as one; a user pauses. */
    public static void pauseLikeAUser() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Drags the screen up until the view stands whole in its window, and returns it. The screen runs
     * on after the finger and comes to rest as the device draws its frames (Robolectric draws none).
     */
    public static View inReach(View view) {
        View window = view.getRootView();
        Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        Rect seen = new Rect();
        for (int round = 0; !view.getGlobalVisibleRect(seen) || seen.height() < view.getHeight(); round++) {
            assertFalse("out of reach", round == 30);
            dragUp(window, 60);
            for (int frame = 0; frame < 100; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                window.draw(screen);
            }
        }
        return view;
    }
}
