/*
 * Confirms leaving the publish screen by finishing the host activity without sending anything.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

class DialogConfirmListener implements View.OnClickListener {

    private final BackClickListener parent;

    DialogConfirmListener(BackClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.getActivity().finish();

    }
}
