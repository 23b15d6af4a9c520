package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.view.photoview.PhotoView;

/**
 * A tap on the photo closes the photo screen, as back does.
 */
class PhotoTapListener implements PhotoView.OnPhotoTapListener {

    final ShowQueryPhotoActivity activity;

    PhotoTapListener(ShowQueryPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.onBackPressed();
    }
}
