/*
 * Applies a parsed response to ContactActivity on the UI thread. Context id 12291 carries the
 * contact list: on success its data array is parsed with Gson into ContactEntity objects, added to
 * contactList and handed to the adapter; otherwise an empty tip and an error toast appear. Context
 * id 3 is a follow action: success marks the clicked contact as followed and refreshes the list,
 * and failure shows the server's msg.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.tradedriver.contact.entity.ContactEntity;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

@NBSInstrumented
class ContactsResultRunnable implements Runnable {
    final ContactsResponseCallback callback;
    final JSONObject jsonObject;
    final int contextId;

    ContactsResultRunnable(ContactsResponseCallback callback, JSONObject jsonObject, int contextId) {
        this.callback = callback;
        this.jsonObject = jsonObject;
        this.contextId = contextId;
    }

    @Override
    public void run() {
        String result = JsonUtil.getString(jsonObject, "result");
        // The empty view is hidden first for every context id, and only the empty and failure
        // paths below show it again.
        callback.activity.showEmptyView(false);
        // 获取联系人列表
        if (contextId == 12291) {
            if (callback.activity.loadingDialog != null) {
                callback.activity.loadingDialog.dismiss();
            }
            if ("success".equals(result)) {
                Gson gson = new Gson();
                String data = JsonUtil.getString(jsonObject, "data");
                // A TypeToken subclass is used because Gson cannot get List<ContactEntity> from a
                // plain class literal.
                Type listType = new ContactListTypeToken(this).getType();
                List<ContactEntity> list = (List<ContactEntity>) (!(gson instanceof Gson) ? gson.fromJson(data, listType)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, data, listType));
                if (list != null && list.size() > 0) {
                    // Parsed entries are appended to whatever contactList already holds.
                    callback.activity.contactList.addAll(list);
                } else {
                    callback.activity.emptyTip = "暂无联系人信息";
                    callback.activity.showEmptyView(true);
                }
                callback.activity.adapter.setContacts(callback.activity.contactList);
            } else {
                callback.activity.emptyTip = "暂无联系人信息";
                callback.activity.showEmptyView(true);
                Toast.makeText(callback.activity, "系统错误", Toast.LENGTH_SHORT).show();
            }
        // 关注
        } else if (contextId == 3) {
            if ("success".equals(result)) {
                // clickedPosition must still point at the contact that was tapped when the follow
                // request was sent.
                callback.activity.contactList.get(callback.activity.clickedPosition).setIsfoucs(true);
                callback.activity.adapter.notifyDataSetChanged();

            } else {
                String msg = jsonObject.optString("msg", "");
                callback.activity.showToast(msg);
            }
        }
    }
}
