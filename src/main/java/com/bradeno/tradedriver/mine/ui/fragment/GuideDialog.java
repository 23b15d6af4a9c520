/*
 * Shows drawable ids one by one in a full-screen transparent dialog holding one ImageView.
 * setGuideImages must come before showGuide, which shows nothing without a manager or images; each
 * built dialog starts at the first image, and taps walk the array until it runs out and the dialog
 * closes.
 */
package com.bradeno.tradedriver.mine.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

/**
 * Full-screen guide shown over a screen on its first visit: the guide images one after another,
 * each tap shows the next; a tap on the last one closes the guide.
 */
public class GuideDialog extends DialogFragment implements View.OnClickListener {

    private int[] guideImages = new int[0];
    private int index;
    private ImageView imageView;

    public void setGuideImages(int[] guideImages) {
        // Null becomes an empty array, so the length checks never meet null.
        this.guideImages = guideImages == null ? new int[0] : guideImages;
    }

    public void showGuide(FragmentManager manager, String tag) {
        if (manager != null && guideImages.length > 0) {
            show(manager, tag);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(this);
        // Reset on each build so a rebuilt dialog starts again at the first image.
        index = 0;
        if (guideImages.length > 0) {
            imageView.setImageResource(guideImages[0]);
        }
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // With three images, taps set index to 1 and 2 and show them; the third makes it 3, not
        // below the length, so the guide closes.
        index++;
        if (index < guideImages.length) {
            imageView.setImageResource(guideImages[index]);
        } else {
            // Allowing state loss avoids a failure when the tap comes after the activity saved its
            // state.
            dismissAllowingStateLoss();
        }
    }
}
