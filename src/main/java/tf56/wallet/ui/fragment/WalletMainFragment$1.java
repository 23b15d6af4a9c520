package tf56.wallet.ui.fragment;

import java.util.ArrayList;

class WalletMainFragment$1
extends ArrayList<WalletMainFragment.MenuItem> {
    final WalletMainFragment this$0;

    WalletMainFragment$1(WalletMainFragment walletMainFragment) {
        this.this$0 = walletMainFragment;
        // One MenuItem is built per title. ids and icons must be at least as long as titles, or
        // this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < walletMainFragment.titles.length; ++i) {
            this.add(new WalletMainFragment.MenuItem(walletMainFragment.ids[i], walletMainFragment.icons[i], walletMainFragment.titles[i]));
        }
    }
}
