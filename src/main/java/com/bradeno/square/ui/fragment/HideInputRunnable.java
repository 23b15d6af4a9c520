/*
 * Moves the fragment's inputSwitcher to its next child and prepares the comment EditText for a
 * reply. The slide and showNext run only while canOperate is true. canOperate is then cleared, so
 * a repeat run does not switch again until ShowInputRunnable sets it and calls showPrevious. Each
 * run then sets the hint and commentType, attaches textWatcher, schedules focus and turns the
 * praise state off.
 */
package com.bradeno.square.ui.fragment;

import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.bradeno.baselib.ui.BaseActivity;

class HideInputRunnable implements Runnable {
    final SquareDetailFragment squareDetailFr;

    HideInputRunnable(SquareDetailFragment squareDetailFragmentVar) {
        this.squareDetailFr = squareDetailFragmentVar;
    }

    @Override
    public void run() {
        if (this.squareDetailFr.canOperate) {
            // The new child slides in from 100 px below while the old one slides 100 px up and
            // out. ShowInputRunnable uses the mirror of this.
            TranslateAnimation inAnimation = new TranslateAnimation(0.0F, 0.0F, 100.0F, 0.0F);
            inAnimation.setDuration(this.squareDetailFr.animDuration);
            TranslateAnimation outAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -100.0F);
            outAnimation.setDuration(this.squareDetailFr.animDuration);
            this.squareDetailFr.inputSwitcher.setInAnimation(inAnimation);
            this.squareDetailFr.inputSwitcher.setOutAnimation(outAnimation);
            this.squareDetailFr.inputSwitcher.showNext();
        }
        this.squareDetailFr.canOperate = false;
        if (this.squareDetailFr.replyOwnerName != null) {
            // For example, replyOwnerName "A" gives the hint "回复A:" and a discussion reply. Without a
            // target the post itself gets the comment, and discussId is cleared.
            String hint = "回复" + this.squareDetailFr.replyOwnerName + ":";
            ((EditText) this.squareDetailFr.inputSwitcher.findViewById(com.bradeno.resource.AppResources.IdRes.edit_comment)).setHint(hint);
            this.squareDetailFr.commentType = SquareDetailFragment.CommentType.TYPE_Discuss;
        } else {
            this.squareDetailFr.commentType = SquareDetailFragment.CommentType.TYPE_Comment;
            this.squareDetailFr.discussId = "";
            ((EditText) this.squareDetailFr.inputSwitcher.findViewById(com.bradeno.resource.AppResources.IdRes.edit_comment)).setHint("回复动态:");
        }
        ((EditText) this.squareDetailFr.inputSwitcher.findViewById(com.bradeno.resource.AppResources.IdRes.edit_comment)).addTextChangedListener(this.squareDetailFr.textWatcher);
        // Focus through FocusInputRunnable is posted 300 ms later, and only when the host activity
        // is a BaseActivity.
        if ((this.squareDetailFr.getActivity() instanceof BaseActivity)) {
            this.squareDetailFr.inputSwitcher.findViewById(com.bradeno.resource.AppResources.IdRes.edit_comment).postDelayed(new FocusInputRunnable(this), 300L);
        }
        this.squareDetailFr.refreshPraiseState(false);
    }
}
