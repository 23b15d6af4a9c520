/*
 * Shows the user's friends in a list grouped under first-letter headers, with a side letter bar
 * for jumping and per-row call and message buttons. onCreate may pre-fill the shared friends list
 * from AccountManager.friendCache, then builds the views and starts LoadFriendsTask with the
 * session user id and token. That task fetches the list off the UI thread. On completion it
 * replaces the list contents in place, refreshes the adapter, and shows the no-friend layout for
 * an empty result. A floating letter TextView is added to the WindowManager in initViews and
 * removed in onDestroy, so the two calls must stay paired.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.baselib.config.AppDirs;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.service.FriendService;
import com.bradeno.tradedriver.common.storage.AccountManager;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.common.view.SideBar;
import com.bradeno.tradedriver.contact.entity.FriendEntity;
import com.bradeno.tradedriver.http.HttpRequestSender;
import com.bradeno.tradedriver.tfmessage.business.manager.ConversationManager;
import com.bradeno.tradedriver.tfmessage.ui.ChatActivity;
import com.cyvedex.project.uc.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友列表界面
 */
public class FriendContactActivity extends BaseActivity {

    private ListView contactListView;
    private SideBar sideBar;
    private TextView positionTextView;
    private FriendAdapter adapter;

    private RelativeLayout noFriendLayout;

    private ImageView friendBackImage;
    private ImageView addFriendImage;

    private WindowManager windowManager;

    /**
     * The single list instance shared with FriendAdapter. It is cleared and refilled rather than
     * reassigned, because the adapter keeps this reference and would otherwise go on showing the
     * old list.
     */
    private List<FriendEntity> friends = new ArrayList<>();

    /**
     * Read once when the activity is constructed. When true, cached friends appear before the
     * network load finishes, and LoadFriendsTask shows no progress dialog.
     */
    private boolean useCache = AccountManager.friendCache.isEnabled();// 是否开启缓存

    private FriendService friendService= new FriendService();

    private ImageView tipAddImage;

    /**
     * Kept in a field so onDestroy can dismiss the task's progress dialog.
     */
    private LoadFriendsTask loadFriendsTask;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_activity_friend_contact);

        windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);

        // Filled before initViews so the adapter's first render already has the cached rows.
        if (useCache) {
            friends.clear();
            friends.addAll(AccountManager.friendCache.getFriends());
        }

        initViews();

        String userId = UserSession.getUserId();
        String token = UserSession.getToken();
        loadFriendsTask = new LoadFriendsTask();
        loadFriendsTask.execute(new String[]{userId, token});
    }

    private void initViews() {

        adapter = new FriendAdapter(this, friends);
        contactListView = (ListView) findViewById(R.id.lvContact);
        contactListView.setAdapter(adapter);

        sideBar = (SideBar) findViewById(R.id.sideBar);
        sideBar.setListView(contactListView);// 设置字母导航触摸监听

        // Inflated without a parent because it is placed in its own window rather than in the
        // activity layout.
        positionTextView = (TextView) LayoutInflater.from(this).inflate(
                R.layout.sidebar_list_position, null);
        positionTextView.setVisibility(View.INVISIBLE);
        // 浮动的字母提示，不获取焦点也不接收触摸
        WindowManager.LayoutParams param = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);

        // The view sits in a separate window above the activity. It stays there until onDestroy
        // removes it, and a missing removal would leak the window.
        windowManager.addView(positionTextView, param);
        sideBar.setLetterView(positionTextView);//设置字母提示显示

        friendBackImage = (ImageView) findViewById(R.id.friendbackimg);
        friendBackImage.setOnClickListener(new noGoodsTips(this));
        addFriendImage = (ImageView) findViewById(R.id.addfriendimg);
        addFriendImage.setOnClickListener(new AddFriendClickListener());
    }

    /**
     * Binds FriendEntity rows and maps letters from the side bar to list positions. Both features
     * rely on StringUtil.getFirstLetter of each nickname.
     */
    class FriendAdapter extends BaseAdapter implements SectionIndexer {

        private List<FriendEntity> friends;
        private Context context;

        public FriendAdapter(Context context, List<FriendEntity> friends) {
            this.context = context;
            this.friends = friends;
        }

        @Override
        public int getCount() {
            return friends.size();
        }

        @Override
        public Object getItem(int position) {
            return friends.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final FriendEntity friend = friends.get(position);
            final String phoneNumber = friend.getOperatorid();
            final String nickname = friend.getNickname();

            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when convertView is null, and the
            // ViewHolder stored in its tag saves repeated findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.contact_friend_contact_item, null);
                holder = new ViewHolder();

                holder.catalogText = (TextView) convertView
                        .findViewById(R.id.friendcontactitem_catalog);
                holder.avatarImage = (ImageView) convertView
                        .findViewById(R.id.friendcontactitem_avatar_iv);
                holder.nickText = (TextView) convertView
                        .findViewById(R.id.friendcontactitem_nick);
                holder.callButton = (ImageView) convertView
                        .findViewById(R.id.callfriend);
                holder.msgButton = (ImageView) convertView
                        .findViewById(R.id.msgfriend);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String catalog = StringUtil.getFirstLetter(nickname);// 通过昵称来取得拼音和首字母，catalog代表字母
            // A header shows only where the letter changes from the row above. If rows 0, 1 and 2
            // have the letters A, A and B, headers appear on rows 0 and 2 and are hidden on row 1.
            // The list therefore needs to be ordered by letter for each letter to head one group.
            if (position == 0) {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.catalogText.setText(catalog);
            } else {
                String lastCatalog = StringUtil.getFirstLetter(friends.get(
                            position - 1).getNickname());

                if (catalog.equals(lastCatalog)) {
                    holder.catalogText.setVisibility(View.GONE);
                } else {
                    holder.catalogText.setVisibility(View.VISIBLE);
                    holder.catalogText.setText(catalog);
                }
            }

            holder.nickText.setText(nickname);
            // Reset on every bind because a recycled row would otherwise keep the previous image.
            holder.avatarImage.setImageResource(R.drawable.common_default_avatar);
            // New listeners are attached on each bind so a recycled row acts on its current
            // friend. The operator id is passed as phoneNumber.
            holder.callButton.setOnClickListener(new unusedText(this,phoneNumber));//呼叫好友
            holder.msgButton.setOnClickListener(new noNetworkText(this,phoneNumber,nickname));//给好友发消息

            return convertView;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        /**
         * section is compared as a character code against the upper-cased first letter, so 'B'
         * (66) matches the first nickname whose letter is B. Returns -1 when no friend has that
         * letter.
         */
        @Override
        public int getPositionForSection(int section) {
            for (int i = 0; i < friends.size(); i++) {
                String letter = StringUtil.getFirstLetter(friends.get(i)
                        .getNickname()).toUpperCase();

                char firstChar = letter.charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }

            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }

        class ViewHolder {
            TextView catalogText;
            ImageView avatarImage;
            TextView nickText;
            ImageView callButton;
            ImageView msgButton;
        }
    }
    /**
     * 加载好友列表
     */
    private class LoadFriendsTask extends AsyncTask {
        /**
         * Set in onPreExecute only when the cache is off; it stays null otherwise, and both
         * showFriends and onDestroy check for that.
         */
        ProgressDialog progressDialog = null;

        /**
         * Set in the background and copied into friends on the UI thread.
         */
        List<FriendEntity> loadedFriends = null;

        @Override
        protected void onPreExecute() {
            if (!useCache) {
                progressDialog = new ProgressDialog(FriendContactActivity.this);
                progressDialog.setTitle("提示");
                progressDialog.setMessage("数据加载中...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.onStart();
                progressDialog.show();
            }
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return loadFriends((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            showFriends((String) result);
        }

        /**
         * Returns "no" only when the service returns an empty list. It returns null when it got
         * friends, when the token is empty (no request is made), or when a JSONException is
         * caught. In those last two cases loadedFriends also stays null.
         */
        protected String loadFriends(String... params) {
            String noFriend = null;
            try {
                String userId = params[0];
                String token = params[1];
                if(!TextUtils.isEmpty(token)) {
                    List<FriendEntity> friendList = friendService.getFriendList(userId, token);
                    loadedFriends = friendList;
                    if (friendList.size() == 0) {
                        noFriend = "no";
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return noFriend;
        }


        protected void showFriends(String noFriend) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // A null loadedFriends leaves the current rows untouched, so cached friends stay
            // visible after a skipped or failed load.
            if (loadedFriends != null) {
                friends.clear();
                friends.addAll(loadedFriends);
            }
            adapter.notifyDataSetChanged();

            // The empty-state views are looked up and wired only on this path. The tip image opens
            // the same add-friend page as the header button.
            if (noFriend == "no") {
                noFriendLayout = (RelativeLayout) findViewById(R.id.nofriend);
                noFriendLayout.setVisibility(View.VISIBLE);
                tipAddImage = (ImageView) findViewById(R.id.tipaddiv);
                tipAddImage.setOnClickListener(new AddFriendClickListener());
            }
        }
    }

    /**
     * Opens AddFriendActivity and passes a file URL built from AppDirs.getRootDir() and the
     * bundled view/tf_add_friend.html page under the "url" extra.
     */
    class AddFriendClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            String filePath = AppDirs.getRootDir() + File.separator + "view/tf_add_friend.html";
            intent.putExtra("url", "file:///" + filePath);
            intent.setClass(FriendContactActivity.this, AddFriendActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Gets a conversation id from ConversationManager for the user type, id and name, and opens
     * ChatActivity with it under the "conversationId" extra.
     */
    final void startChat(String userType, String gcId, String userName) {
        int conversationId = ConversationManager.getInstance().getConversationId(userType, gcId, userName);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        startActivity(intent);
    }

    /**
     * Looks up a friend's mobile number by operator id in the background, then places a call on
     * the UI thread. The first element of the execute arguments is the operator id.
     */
    class PhoneCallTask extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] objects) {
            return getPhoneNumber((String[]) objects) ;
        }

        @Override
        protected void onPostExecute(Object result) {
            dialNumber((String)result);
        }
        protected String getPhoneNumber(String...params){
            String mobileNumber="";
            String phoneResponse = "";
            try {
                String mobileNumberString = "?cmd=selectOperatorByOperatorId&callback=1&operatorid="+ params[0];
                phoneResponse = HttpRequestSender.request(mobileNumberString);
                // 去掉回调包裹，取出JSON
                phoneResponse = phoneResponse.substring(2, (phoneResponse.length() - 1));
                // After stripping, the text must be a JSON object. For a response of length 20,
                // characters 2 through 18 are kept.
                JSONObject response = new JSONObject(phoneResponse);
                // The number is read only when status equals the string "200"; any other status
                // leaves it as "".
                if (response.getString("status").equals("200")) {
                    mobileNumber = response.getJSONObject("result").getString("mobilenumber");
                }
            } catch (Exception e) {
                // Any failure, including a response too short to strip, gives "". dialNumber then
                // reports that as a failed lookup.
                e.printStackTrace();
                mobileNumber = "";
            }

            return mobileNumber;
        }
        protected void dialNumber(String mobileNumber){
            // Permission is checked only on API 19 and above. A missing permission shows a
            // toast, and the dialing step below is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int has =AppUtil.checkPermission(FriendContactActivity.this, "CALL_PHONE");

                Log.e("check","" + has);
                if (has != PackageManager.PERMISSION_GRANTED) {
                    showToast("您关闭了访问电话的权限，请在系统设置中开启");
                    return;
                }
            }

            if (!TextUtils.isEmpty(mobileNumber)) {
                // ACTION_CALL places the call directly, which is why the CALL_PHONE check above
                // runs first on API 19 and later.
                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + mobileNumber));
                startActivity(intent);
            } else {
                Toast.makeText(FriendContactActivity.this, "查询对方手机号失败",
                        Toast.LENGTH_LONG).show();
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the floating letter view added in initViews.
        windowManager.removeView(positionTextView);
        // Dismisses a still-showing load dialog so it does not outlive the activity's window.
        if (loadFriendsTask != null && loadFriendsTask.progressDialog != null) {
            loadFriendsTask.progressDialog.dismiss();
        }
    }

}
