/*
 * Publish callback that routes photo actions. onPublishError receives a photo index and opens that
 * photo's detail. onPublishSuccess clears the thumbnails and launches the image selector with the
 * current paths, capped at 6, expecting result 8720.
 */
package com.bradeno.square.ui.fragment;

import android.content.Intent;

import com.bradeno.imageselectorlib.ImageSelector;

class ImageSelectCallback implements SquarePublishFragment.PublishCallback {
    final SquarePublishFragment fragment;

    ImageSelectCallback(SquarePublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPublishError(int code, String errorMsg) {
        fragment.openPhotoDetail(code);
    }

    @Override
    public void onPublishSuccess() {
        fragment.photoContainer.removeAllViews();
        fragment.recycleThumbnails();
        Intent intent = new Intent(fragment.getActivity(), ImageSelector.class);
        intent.putStringArrayListExtra("list", fragment.photoPaths);
        intent.putExtra("TAG_MaxPhotoCount", 6);
        fragment.startActivityForResult(intent, 8720);
    }
}
