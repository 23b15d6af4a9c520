/*
 * Empties the paged list, redraws it and re-attaches the scroll listener. With the list now empty,
 * its size 0 is below pageSize times (pageIndex + 1) whenever pageSize and pageIndex are positive,
 * so toEnd is set.
 */
package tf56.wallet.ui.fragment;

class ClearListRunnable implements Runnable {
    final PagedListFragment.PageState holder;

    ClearListRunnable(PagedListFragment.PageState holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragment.dataList.clear();
        if (holder.fragment.dataList.size() < holder.pageSize * (holder.pageIndex + 1)) {
            holder.fragment.toEnd = true;
        }
        holder.fragment.adapter.notifyDataSetChanged();
        holder.fragment.listView.setOnScrollListener(holder.fragment.onScrollListener);
    }
}
