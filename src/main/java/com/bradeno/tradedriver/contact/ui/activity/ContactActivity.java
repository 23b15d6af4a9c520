/*
 * Shows the phone's address book matched against the app's users. onCreate builds the title, an
 * empty-state text and a list in code, then runs initView, initListener and initData in that
 * order, because the click listener and the data load need the list and its adapter in place.
 * initData reads the contacts on a worker thread (ContactLoadCallback), which stores them in
 * localContacts and hands control back to the main thread. requestContacts asks the server which
 * numbers belong to users. Each row's button leads to handleContactAction with the row's position,
 * which opens a page, follows the contact or opens an SMS invitation.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.contact.entity.ContactEntity;
import com.bradeno.tradedriver.contact.util.ContactApi;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

/**
 * 手机联系人: the address book's contacts matched with the app's users; a member can be followed, a
 * followed one opened, anyone else invited by SMS.
 */
public class ContactActivity extends BaseActivity {

    /** Request code of the contact list query. */
    static final int REQUEST_CONTACTS = 12291;

    ListView listView;
    TextView emptyView;
    LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
    /**
     * The address book as ContactLoadCallback read it, assigned from the worker thread before the
     * main-thread step is posted.
     */
    public List<ContactEntity> localContacts = new ArrayList<ContactEntity>();
    /**
     * The rows handleContactAction reads by position; the adapter keeps its own copy, so a tapped
     * position finds the right contact only while both lists hold the same rows in the same order.
     */
    public List<ContactEntity> contactList = new ArrayList<ContactEntity>();
    public ContactListAdapter adapter;
    /**
     * The text showEmptyView puts in the empty view, so set it before calling showEmptyView.
     */
    String emptyTip = "";
    /**
     * -1 until a row's action is used, then that row's position.
     */
    int clickedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LJTitleBar titleBar = new LJTitleBar(this);
        titleBar.setTitle("手机联系人");
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        // Starts hidden; showEmptyView always shows exactly one of the empty view and the list.
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void initView() {
        adapter = new ContactListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new ContactItemClickListener(this));
    }

    @Override
    protected void initData() {
        // The dialog stays up while the worker thread reads the address book; this method does not
        // close it.
        loadingDialog.show(this, "正在读取通讯录");
        new Thread(new ContactLoadCallback(this)).start();
    }

    final void showEmptyView(boolean show) {
        emptyView.setText(emptyTip);
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        listView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Asks the server which of the numbers (a JSON array of contacts) belong to the app's users.
     */
    final void requestContacts(String list) {
        loadingDialog.show(this, "正在加载");
        // The starting intent's "tag" extra is sent as given, which is null when the extra is
        // absent; the answer reaches ContactsResponseCallback under REQUEST_CONTACTS.
        ContactApi.queryContactsByMobile(list, getIntent().getStringExtra("tag"), REQUEST_CONTACTS,
                new ContactsResponseCallback(this));
    }

    /**
     * The action button of a row: "0" a followed user (its page opens), "1" a member (followed),
     * "2" no member yet (an SMS invitation opens).
     */
    final void handleContactAction(int position, String moduleType, String partyId) {
        clickedPosition = position;
        // position must lie within contactList, or get throws.
        ContactEntity entity = contactList.get(position);
        if ("0".equals(moduleType)) {
            Intent intent = new Intent(this, StrangerInfoActivity.class);
            intent.putExtra("partyid", partyId);
            intent.putExtra("realname", entity.getName());
            startActivity(intent);
        } else if ("1".equals(moduleType)) {
            loadingDialog.show(this, "正在加载");
            ContactApi.focusContact(partyId, "来自通讯录好友", new ContactsResponseCallback(this));
        } else {
            // The number here is the stored one, stripped to digits and plus signs when it was
            // read.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + entity.getMobilenumber()));
            intent.putExtra("sms_body", "我在用示例应用找货拉货，你也来试试吧！");
            startActivity(intent);
        }
    }

    /**
     * Reads the address book off the main thread, then hands the list to the screen.
     */
    static class ContactLoadCallback implements Runnable {
        final ContactActivity activity;

        ContactLoadCallback(ContactActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            List<ContactEntity> contacts = new ArrayList<ContactEntity>();
            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                // A null cursor ends the loop at once and leaves the list empty.
                while (cursor != null && cursor.moveToNext()) {
                    String number = cursor.getString(1);
                    // Null or empty numbers are skipped. The rest keep only digits and '+', so
                    // "(01) 234-5" becomes "012345".
                    if (!TextUtils.isEmpty(number)) {
                        contacts.add(new ContactEntity(cursor.getString(0), number.replaceAll("[^0-9+]", "")));
                    }
                }
            } catch (RuntimeException e) {
                // No permission to read the address book: the list stays empty.
            } finally {
                // Runs also when the query throws, so the cursor is closed on every path.
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Assigned before the post below, so the main-thread step sees the new list.
            activity.localContacts = contacts;
            activity.runOnUiThread(new ContactListUpdateRunnable(this));
        }
    }

    /**
     * Rows: name, number and the action button (关注 / 已关注 / 邀请).
     */
    public static class ContactListAdapter extends BaseAdapter {
        public final ContactActivity activity;
        List<ContactEntity> contacts = new ArrayList<ContactEntity>();

        ContactListAdapter(ContactActivity activity) {
            this.activity = activity;
        }

        public void setContacts(List<ContactEntity> list) {
            // A copy, so later changes to the caller's list leave the rows unchanged until
            // setContacts is called again.
            contacts = new ArrayList<ContactEntity>(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = activity;
            // Rows are recycled, so every field below is set on each bind and a reused row never
            // shows an earlier contact's text.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_recommended_friend, null);
            }
            ContactEntity entity = contacts.get(position);
            ((TextView) convertView.findViewById(R.id.contactitem_nick)).setText(entity.getName());
            ((TextView) convertView.findViewById(R.id.tv_run_line)).setText(entity.getMobilenumber());
            Button action = (Button) convertView.findViewById(R.id.contactitem_invite);
            // Followed is checked before member, so a contact with both flags set shows 已关注.
            if (entity.getIsfoucs()) {
                action.setText("已关注");
            } else if (entity.getIsparty()) {
                action.setText("关注");
            } else {
                action.setText("邀请");
            }
            // The tag carries this row's position for ContactActionClickListener; a new listener
            // is set on every bind.
            action.setTag(position);
            action.setOnClickListener(new ContactActionClickListener(this));
            return convertView;
        }
    }
}
