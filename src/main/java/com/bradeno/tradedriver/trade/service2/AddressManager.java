/*
 * Singleton that passes address list reads and saves straight to a CacheServiceImpl store on the
 * calling thread, with no task or handler in between.
 */
package com.bradeno.tradedriver.trade.service2;

import android.content.Context;

import com.bradeno.tradedriver.trade.callback.ContactSource;
import com.bradeno.tradedriver.trade.model.impl.CacheServiceImpl;

import java.util.List;

public class AddressManager {

    /**
     * Created with new once, because the manager that owns it is created only once.
     */
    private ContactSource addressStore = new CacheServiceImpl();

    private static class SingletonHolder {
        private static AddressManager instance = new AddressManager();
    }

    private AddressManager() {
    }

    public static AddressManager getInstance() {
        return SingletonHolder.instance;
    }

    public List<String> listAddresses(Context context, String str) {
        // The Context and key go through unchanged, and the store's list is returned as is.
        return this.addressStore.loadList(context, str);
    }

    public void saveAddress(Context context, String str, String str2, String str3) {
        this.addressStore.save(context, str, str2, str3);
    }
}
