/*
 * Runnable that toggles the fragment's empty-state header on its list: a show request fills in the
 * text and image for the page type and attaches the header, and a hide request detaches it.
 */
package com.bradeno.tradedriver.contact.ui.fragment;

import tf56.tradedriver.test.R;

class EmptyViewUpdater implements Runnable {
    final FriendDetailFragment fragment;
    final boolean show;

    EmptyViewUpdater(FriendDetailFragment fragment, boolean show) {
        this.fragment = fragment;
        this.show = show;
    }

    public void run() {
        //无网络。或者无列表项，显示空页面
        if( fragment.getActivity() == null || fragment.getActivity().isFinishing() ){
            return;
        }
        // Never covers loaded rows. While the list has items, show requests do
        // nothing.
        if (show && fragment.entities != null && fragment.entities.size() > 0) return;
        if(show){
            if(fragment.pageType == FriendDetailFragment.PageType.TAG_my_focus){
                fragment.emptyText.setText("您还没有关注的人哦");
                fragment.emptyImage.setImageResource(R.drawable.ic_empty_my_focus);
            }else{
                fragment.emptyText.setText("您还没有粉丝哦");
                fragment.emptyImage.setImageResource(R.drawable.ic_empty_focus_me);
            }
            // Removing before adding keeps the header from being attached twice when show runs
            // repeatedly; removing a header the list does not hold just returns false.
            fragment.listView.removeHeaderView(fragment.emptyView);
            fragment.listView.addHeaderView(fragment.emptyView);
        }else{
            fragment.listView.removeHeaderView(fragment.emptyView);
        }

    }
}
