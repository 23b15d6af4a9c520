/*
 * Turns a long press on a card row into the delete popup for that card, subtracting list headers
 * to get the adapter index. It always returns true, so the long press is consumed.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import tf56.wallet.entity.BankCardEntity;

class CardLongClickListener implements AdapterView.OnItemLongClickListener {
    final BankCardListFragment fragment;

    CardLongClickListener(BankCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int i = position - fragment.listView.getHeaderViewsCount();
        if (i >= 0 && i <= fragment.cardAdapter.getCount()) {
            BankCardEntity card = (BankCardEntity)fragment.cardAdapter.getItem(i);
            fragment.showDeleteMenu(view, card);
        }
        return true;
    }
}
