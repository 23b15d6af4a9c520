/*
 * Builds the main menu with one item per title, pairing titles[i] with ids[i] and icons[i]. ids
 * and icons need at least as many entries as titles.
 */
package tf56.wallet.ui.fragment;

import java.util.ArrayList;

class WalletMenuItems
extends ArrayList<WalletMainFragment.MenuItem> {
    final WalletMainFragment fragment;

    WalletMenuItems(WalletMainFragment walletMainFragment) {
        this.fragment = walletMainFragment;
        for (int i = 0; i < walletMainFragment.titles.length; ++i) {
            this.add(new WalletMainFragment.MenuItem(walletMainFragment.ids[i], walletMainFragment.icons[i], walletMainFragment.titles[i]));
        }
    }
}
