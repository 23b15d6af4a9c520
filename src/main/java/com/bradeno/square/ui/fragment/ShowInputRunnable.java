/*
 * Reverses HideInputRunnable: when canOperate is false, it slides the inputSwitcher back to its
 * previous child, restores the toggle icon image and hides the emotion layout. canOperate is set
 * to true before showPrevious, so another run does nothing until HideInputRunnable clears the
 * flag.
 */
package com.bradeno.square.ui.fragment;

import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

class ShowInputRunnable implements Runnable {
    final SquareDetailFragment squareDetailFr;

    ShowInputRunnable(SquareDetailFragment squareDetailFragmentVar) {
        this.squareDetailFr = squareDetailFragmentVar;
    }

    @Override
    public void run() {
        if (!this.squareDetailFr.canOperate) {
            // Here the new child drops in from 100 px above and the old one slides 100 px down,
            // opposite to the hide direction.
            TranslateAnimation inAnimation = new TranslateAnimation(0.0F, 0.0F, -100.0F, 0.0F);
            inAnimation.setDuration(this.squareDetailFr.animDuration);
            TranslateAnimation outAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 100.0F);
            outAnimation.setDuration(this.squareDetailFr.animDuration);
            this.squareDetailFr.inputSwitcher.setInAnimation(inAnimation);
            this.squareDetailFr.inputSwitcher.setOutAnimation(outAnimation);
            this.squareDetailFr.canOperate = true;
            this.squareDetailFr.inputSwitcher.showPrevious();
            ImageView toggleIcon = (ImageView) this.squareDetailFr.inputSwitcher.findViewById(com.bradeno.resource.AppResources.IdRes.input_toggle_icon);
            toggleIcon.setImageResource(com.bradeno.resource.AppResources.DrawableRes.ic_input_toggle);
            this.squareDetailFr.emotionInputHelper.hideEmotionLayout();
        }
    }
}
