/*
 * Ends a reveal: when the circle animation finishes it sets STATE_FILLED, so the view then paints
 * its whole area instead of the circle.
 */
package com.bradeno.square.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RevealAnimatorListener extends AnimatorListenerAdapter{
    final RevealBackgroundView view;

    RevealAnimatorListener(RevealBackgroundView view){
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setState(RevealBackgroundView.STATE_FILLED);
    }
}
