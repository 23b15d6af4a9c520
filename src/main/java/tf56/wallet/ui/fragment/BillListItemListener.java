/*
 * Handles taps on the grouped bill list with pinned headers. A row tap reads the BillEntity at the
 * section and row index from the grouped adapter and opens the bill detail page with it. A header
 * tap reads that section's month from the presenter's month groups and opens the month bills page.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import tf56.wallet.component.PinnedHeaderListView.PinnedHeaderListView;
import tf56.wallet.entity.BillEntity;
import tf56.wallet.entity.SectionBillEntity;
import tf56.wallet.ui.WalletMainActivity;

class BillListItemListener extends PinnedHeaderListView.PinnedHeaderClickListener {
    final BillListFragment fragment;

    BillListItemListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int sectionIndex, int itemIndex, long id) {
        BillEntity bill = (BillEntity) fragment.pinnedAdapter.getItem(sectionIndex, itemIndex);
        Bundle args = new Bundle();
        args.putSerializable(BillDetailFragment.ARG_BILL_ENTITY, bill);
        WalletMainActivity.launchFromFragmentForResult(fragment, BillDetailFragment.class, args,
            fragment.requestCode);
    }

    @Override
    public void onSectionClick(AdapterView<?> parent, View view, int sectionIndex, long id) {
        // The section index goes straight into the presenter's group list, so the adapter must
        // hold the groups the presenter returns; this launch uses request code 1.
        SectionBillEntity bills = (SectionBillEntity) fragment.presenter.getMonthGroups().get
            (sectionIndex);
        SectionBillEntity.SectionEntity sectionEntity = bills.getSection();


        Bundle args = new Bundle();
        args.putString("mTime", sectionEntity.getMonth());

        WalletMainActivity.launchFromFragmentForResult(fragment, MonthBillsFragment.class,
                args, 1);
    }
}
