/*
 * Deferred check that opens the image hint on the input switcher only when the fragment is still
 * attached and its message detail reports canparise as exactly the string "true".
 */
package com.bradeno.square.ui.fragment;

class CanPraiseCheckTask implements Runnable {
    final SquareDetailFragment fragment;

    CanPraiseCheckTask(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && fragment.isAdded()) {
            if ("true".equals(fragment.messageDetail.getCanparise())) {
                fragment.openImageHint(fragment.inputSwitcher);
            }
        }
    }
}
