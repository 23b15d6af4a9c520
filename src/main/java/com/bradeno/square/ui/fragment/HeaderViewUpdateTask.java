/*
 * Runnable that adds or removes the fragment's empty-state header on its list view, and does
 * nothing while the activity is gone or finishing.
 */
package com.bradeno.square.ui.fragment;

class HeaderViewUpdateTask implements Runnable {
    final SquareMessageFragment fragment;
    final boolean show;

    HeaderViewUpdateTask(SquareMessageFragment fragment, boolean show) {
        this.fragment = fragment;
        this.show = show;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (show) {
                // Removing first keeps a repeated show from adding the same header twice. The
                // false argument makes the header row not selectable.
                fragment.listView.removeHeaderView(fragment.emptyHeaderView);
                fragment.listView.addHeaderView(fragment.emptyHeaderView, null, false);
            } else {
                fragment.listView.removeHeaderView(fragment.emptyHeaderView);
            }
        }

    }
}
