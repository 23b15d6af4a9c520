/*
 * When the user starts a touch scroll near the top of the message list, queues chat's
 * history-loading task on the shared thread pool.
 */
package tf56.tradedriver.ui;

import android.widget.AbsListView;

import tf56.tradedriver.storage.CacheManager;

class HistoryScrollListener implements AbsListView.OnScrollListener{
    final Chat chat;

    public HistoryScrollListener(Chat chat) {
        this.chat=chat;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            // Position 0 or 1 counts as the top. The task is skipped once the loaded list already
            // holds recordTotal rows.
            if (view.getFirstVisiblePosition() <= 1) {
                if(chat.recordTotal>chat.recordInfoList.size()){
                    CacheManager.getInstance().threadPool
                            .execute(chat. readHistoryMessage);
                }

            }
        }
    }

    /**
     * Left empty, because only the scroll-state change triggers loading.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
