/*
 * Carries out ComplaintFragment's photo actions: removing one photo from both parallel lists, and
 * opening the image selector with the current paths.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.content.Intent;

import com.bradeno.imageselectorlib.ImageSelector;

class PhotoActionHandler implements ComplaintFragment.PhotoActionListener {
    final ComplaintFragment fragment;

    PhotoActionHandler(ComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRemovePhoto(int index, String filepath) {
        if (fragment.photoPaths != null) {
            // The same index is removed from both lists, so paths and bitmaps stay aligned for
            // refreshPhotos.
            fragment.photoPaths.remove(index);
        }
        if (fragment.photoBitmaps != null) {
            fragment.photoBitmaps.remove(index);
        }
        fragment.refreshPhotos();
    }

    @Override
    public void onPickPhotos() {
        // All tiles and bitmaps are discarded first, because loadPhotoBitmaps decodes the
        // selector's result from scratch and appends it.
        fragment.photoLayout.removeAllViews();
        fragment.clearPhotoBitmaps();
        Intent intent = new Intent(fragment.getActivity(), ImageSelector.class);
        intent.putStringArrayListExtra("list", fragment.photoPaths);
        intent.putExtra("TAG_MaxPhotoCount", 6);
        // onActivityResult matches request code 1000 to read the selector's list extra.
        fragment.startActivityForResult(intent, 1000);
    }
}
