/*
 * Pager adapter that serves the fragments in FriendDetailInfo's fragments list, so the page count
 * and page order follow that list.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class FriendDetailPagerAdapter extends FragmentStatePagerAdapter {
    final FriendDetailInfo info;

    FriendDetailPagerAdapter(FriendDetailInfo owner, FragmentManager fm) {
        super(fm);
        this.info = owner;
    }

    @Override
    public int getCount() {
        // The list is read on every call, so changes to it reach the pager only after
        // notifyDataSetChanged.
        return info.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return info.fragments.get(position);
    }
}
