/*
 * Turns gestures in the photo viewer into actions. A single tap closes the activity. A horizontal
 * fling of at least 100 pixels moves to the next or previous image, wrapping at either end. The
 * listener changes the activity's currentIndex directly and then calls showImage, so imageUrls
 * must be loaded and non-empty before a fling arrives.
 */
package com.bradeno.lbc.app.common;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BigPhotoGestureListener implements GestureDetector.OnGestureListener {
    final BigPhotoActivity activity;

    BigPhotoGestureListener(BigPhotoActivity bigPhotoActivity) {
        this.activity = bigPhotoActivity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false here means the down event is reported as not consumed by the activity's
        // onTouchEvent.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        activity.finish();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {


        // A left swipe is a start x minus end x of at least 100 px (from 400 to 250 gives 150) and
        // advances to the next image. From the last index it wraps to 0.
        if (e1.getX() - e2.getX() >= 100.0f) {
            if (activity.currentIndex == activity.imageUrls.size() - 1) {
                activity.currentIndex = 0;
            } else {
                activity.currentIndex = activity.currentIndex + 1;
            }

            activity.showImage(activity.imageUrls.get(activity.currentIndex));
            return true;
        } else if (e2.getX() - e1.getX() >= 100.0f) {
            if (activity.currentIndex == 0) {
                activity.currentIndex = activity.imageUrls.size() - 1;
            } else {
                activity.currentIndex = activity.currentIndex - 1;
            }
            activity.showImage(activity.imageUrls.get(activity.currentIndex));
            return true;
        }

        // Smaller horizontal movement, including mostly vertical flings, is left unconsumed.
        return false;
    }
}
