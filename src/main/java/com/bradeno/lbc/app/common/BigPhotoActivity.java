/*
 * Shows a full-screen viewer over a list of image URLs passed in the launch intent, with the title
 * bar showing the position, such as 2/5. onStart reads the list and shows the first image.
 * onTouchEvent filters touches and hands single-finger gestures to a GestureDetector. That
 * detector's listener either closes the viewer on a tap, or swipes between images by changing
 * currentIndex and calling showImage. imageUrls and currentIndex are package-visible so the
 * listener can read and change them.
 */
package com.bradeno.lbc.app.common;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.R;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.view.LJTitleBar;

import java.util.List;

public class BigPhotoActivity extends BaseActivity {

    /**
     * Intent key for the URL list. The value must be a string ArrayList, because onStart reads it
     * with getStringArrayListExtra.
     */
    public final static String EXTRA_IMAGE_URL = "TAG_ImageUrl";
    /**
     * Touch modes used by onTouchEvent: no finger down, one finger down, or an extra pointer
     * added.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DOWN = 1;
    private static final int MODE_POINTER = 2;
    List<String> imageUrls = null;
    int currentIndex = 0;
    GestureDetector gestureDetector = null;
    private LJTitleBar titleBar;
    private SimpleDraweeView photoView;
    private int touchMode = MODE_NONE;
    private boolean isTouching = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_photo);

        titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        photoView = (SimpleDraweeView) findViewById(R.id.iv_big_photo);

        // Placeholder, failure and loaded image all use CENTER_INSIDE, so the whole picture fits
        // in the view without cropping.
        GenericDraweeHierarchy hierarchy = photoView.getHierarchy();
        hierarchy.setPlaceholderImage(getResources().getDrawable(R.drawable.portrait_bg), ScalingUtils.ScaleType.CENTER_INSIDE);
        hierarchy.setFailureImage(getResources().getDrawable(R.drawable.portrait_bg), ScalingUtils.ScaleType.CENTER_INSIDE);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);

        gestureDetector = new GestureDetector(this, new BigPhotoGestureListener(this));

    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so returning to the activity shows the first image again.
        // Without the extra the activity closes. With a null or empty list it stays open and shows
        // nothing.
        if (getIntent().hasExtra(EXTRA_IMAGE_URL)) {
            imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URL);
            if (imageUrls != null && imageUrls.size() > 0) {
                currentIndex = 0;
                showImage(imageUrls.get(0));
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
        // Zero animation ids turn off the exit transition.
        overridePendingTransition(0, 0);
    }

    final void showImage(String url) {

        // The position comes from indexOf, so with duplicate URLs the title shows the first match;
        // for the list [a, b, a] at index 2 the title is 1/3.
        int index = imageUrls.indexOf(url) + 1;
        String title = index + "/" + imageUrls.size();
        titleBar.setTitleText(title);
        ImageLoader.getInstance().displayImage(photoView, url, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK strips the pointer index, so secondary-pointer events match the POINTER
        // cases below.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // 单指屏幕
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                touchMode = MODE_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = MODE_NONE;
                break;
            // 多指屏幕
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = MODE_POINTER;
                break;
        }
        // 多指触摸时不交给手势识别
        boolean isConsume = false;
        // In MODE_NONE (after an up or a pointer up), one event is forwarded per down, and
        // isTouching is cleared so later events of the same gesture are not forwarded. In
        // MODE_DOWN every event, moves included, reaches the detector. In MODE_POINTER none does.
        if (touchMode == MODE_NONE) {
            if (isTouching) {
                isTouching = false;
                isConsume = gestureDetector.onTouchEvent(event);
            }
        } else if (touchMode != MODE_POINTER) {
            isConsume = gestureDetector.onTouchEvent(event);
        }
        return isConsume;
    }
}
