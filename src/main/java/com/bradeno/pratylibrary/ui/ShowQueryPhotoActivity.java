/*
 * Full-screen photo viewer that reads an image URL from the extra IMAGE_URL_EXTRA and hands it to
 * the shared ImageLoader to draw into a PhotoView. A launch without that extra closes at once.
 * Back closes the viewer with no exit animation.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;

import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.component.img.ImageLoader;
import com.bradeno.pratylibrary.view.photoview.PhotoView;

public class ShowQueryPhotoActivity extends BaseActivity {

    /**
     * Callers must put the URL under this key, or onStart finishes the activity.
     */
    public static final String IMAGE_URL_EXTRA = "TAG_ImageUrl";

    private PhotoView photoView;
    private ImageLoader imageLoader = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.show_query_photo);

        photoView = (PhotoView) findViewById(R.id.photo_view);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (getIntent().hasExtra(IMAGE_URL_EXTRA)) {

            String url = getIntent().getStringExtra(IMAGE_URL_EXTRA);
            // A non-empty URL is loaded with flag true. An empty or null one is passed through
            // with flag false.
            if (!StringUtil.isEmpty(url)) {
                this.loadImage(url);
            } else {
                imageLoader.displayImage(url, photoView, false);
            }
        } else {
            finish();
        }

        // A new tap listener is registered on every onStart, replacing the one before it.
        photoView.setOnPhotoTapListener(new PhotoTapListener(this));
    }

    @Override
    public void onBackPressed() {
        // Passing 0 and 0 turns off the exit transition animation.
        finish();
        overridePendingTransition(0, 0);
    }

    private void loadImage(String photo) {
        imageLoader.displayImage(photo, photoView, true);
    }
}
