/*
 * Applies one page of loaded items to the list. Page 0 replaces the data and later pages append;
 * null items add nothing but still go through the end check. When the total is below pageSize
 * times (pageIndex + 1), toEnd is set: e.g. pageSize 10, pageIndex 1 and 15 items gives 15 < 20,
 * so the end is reached.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

class PageLoadRunnable implements Runnable {
    final PagedListFragment.PageState holder;
    final List items;

    PageLoadRunnable(PagedListFragment.PageState holder, List items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void run() {
        if (holder.pageIndex == 0) {
            holder.fragment.dataList.clear();
        }
        if (items != null) {
            holder.fragment.dataList.addAll(items);
        }
        if (holder.fragment.dataList.size() < holder.pageSize * (holder.pageIndex + 1)) {
            holder.fragment.toEnd = true;
        }
        holder.fragment.adapter.notifyDataSetChanged();
        holder.fragment.listView.setOnScrollListener(holder.fragment.onScrollListener);
    }
}
