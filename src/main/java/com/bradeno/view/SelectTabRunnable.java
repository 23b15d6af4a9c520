package com.bradeno.view;

/**
 * Highlights the tab at the tab view's current index (posted so the tabs are laid out).
 */
class SelectTabRunnable implements Runnable {
    final LJAverageTabView tabView;

    SelectTabRunnable(LJAverageTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void run() {
        int index = tabView.currentIndex;
        if (index >= 0 && index < tabView.getChildCount()) {
            tabView.updateSelection(tabView.getChildAt(index));
        }
    }
}
