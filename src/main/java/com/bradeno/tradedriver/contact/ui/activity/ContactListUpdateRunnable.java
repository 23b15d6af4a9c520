/*
 * Runs after the local contacts are collected. It dismisses the loading dialog, then either shows
 * an empty view saying the address book could not be read, or serializes localContacts to JSON and
 * passes that string to requestContacts.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.contact.entity.ContactEntity;

import java.util.List;

@NBSInstrumented
class ContactListUpdateRunnable implements Runnable {
    final ContactActivity.ContactLoadCallback callback;

    ContactListUpdateRunnable(ContactActivity.ContactLoadCallback holder) {
        this.callback = holder;
    }

    @Override
    public void run() {
        if (callback.activity.loadingDialog != null) {
            callback.activity.loadingDialog.dismiss();
        }
        // An empty localContacts list is shown as a problem with contact access and a hint to
        // check the settings, and no request is sent.
        if (callback.activity.localContacts.size() <= 0) {
            callback.activity.emptyTip = "示例应用无法访问您的通讯录,没办法\n帮您找到正在使用示例应用的好友哦,\n请检查设置~";
            callback.activity.showEmptyView(true);

        } else {
            callback.activity.showEmptyView(false);
            Gson gson = new Gson();
            List<ContactEntity> datas = callback.activity.localContacts;
            String list = !(gson instanceof Gson) ? gson.toJson(datas) : NBSGsonInstrumentation.toJson((Gson) gson, datas);
            callback.activity.requestContacts(list);
        }

    }
}
