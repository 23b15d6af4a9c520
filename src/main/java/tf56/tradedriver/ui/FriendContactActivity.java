/*
 * Shows the driver's friend list with letter headers and a side index. If the local message
 * database already holds friends, they fill the shared friends list before the adapter is built,
 * so the list appears at once. LoadFriendsTask then fetches the roster in the background with the
 * operator id and stored password and replaces the list contents. The adapter keeps the same List
 * instance, so updates mutate it and call notifyDataSetChanged rather than reassigning it. A
 * floating letter view is added to the WindowManager for the SideBar and removed in onDestroy.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.contact.ui.activity.AddFriendActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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

import com.cyvedex.project.uc.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.storage.CacheManager;
import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.model.RouteInfo;
import tf56.tradedriver.net.FriendService;
import tf56.tradedriver.net.HttpUtil;
import tf56.tradedriver.ui.base.BaseActivity;
import tf56.tradedriver.util.PinyinUtil;
import tf56.tradedriver.util.TradeDriverHelper;
import tf56.tradedriver.view.SideBar;

/**
 * 好友列表
 */
public class FriendContactActivity extends BaseActivity {

	private ListView listView;

	private SideBar sideBar;

    private RelativeLayout noFriendLayout;

    private WindowManager windowManager;

	private TextView positionView;

	private ImageView backButton;

    private ImageView addFriendButton;

    private ImageView tipAddButton;

    private FriendAdapter adapter;

	private List<RouteInfo> friends = new ArrayList<RouteInfo>();

	/**
	 * Evaluated when the activity object is constructed, before onCreate. It decides both whether
	 * cached friends are shown and whether the progress dialog appears.
	 */
	private boolean useLocalCache = CacheManager.messageDb.hasTfFriends();

	private FriendService friendRepository = new FriendService();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.friend_contact_activity);
		windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
		//检查缓存
		if (this.useLocalCache) {
			friends.clear();
			this.friends.addAll(CacheManager.messageDb.listTfFriends());
		}
		this.initViews();
		// 操作员Id和密码
		String driverId = TradeDriverHelper.getOperatorId();
		String driverPass = TradeDriverHelper.getUserPassword();
		//获取服务器最新数据
		LoadFriendsTask task = new LoadFriendsTask();
		// The parameters are positional: loadFriends reads params[0] as the operator id and
		// params[1] as the password.
		task.execute(driverId, driverPass);
	}

	private void initViews() {
		adapter = new FriendAdapter(this, friends);
		listView = (ListView) findViewById(R.id.lvContact);
		listView.setAdapter(adapter);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		sideBar.setListView(listView);
		positionView = (TextView) LayoutInflater.from(this).inflate(
				R.layout.sidebar_list_position, null);
		positionView.setVisibility(View.INVISIBLE);
		// The two flags are distinct bits, so adding them is the same as OR-ing them. The overlay
		// takes neither touches nor focus, which leaves the list beneath it usable.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						+ WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		// Added here and removed in onDestroy; positionView starts INVISIBLE.
		windowManager.addView(positionView, lp);
		sideBar.setTextView(positionView);
		backButton = (ImageView) findViewById(R.id.friendbackimg);
		backButton.setOnClickListener(new FriendContactBackListener(this));
        addFriendButton = (ImageView) findViewById(R.id.addfriendimg);
        addFriendButton.setOnClickListener(new AddFriendClickListener());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		windowManager.removeView(positionView);
	}

	class FriendAdapter extends BaseAdapter implements SectionIndexer {

		private Context context;
		/**
		 * The same List object the activity owns, so clear and addAll on the activity's list are
		 * seen here.
		 */
		private List<RouteInfo> friends;
		/** The screen, for the row listeners. */
		final FriendContactActivity activity = FriendContactActivity.this;

		public FriendAdapter(Context context, List<RouteInfo> friends) {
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

		class ViewHolder {
			ImageView avatarView;
			TextView nickView;
			TextView catalogView;
			ImageView callButton;
			ImageView messageButton;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RouteInfo user = friends.get(position);
			String tel = user.getOperatorId();
			String nick = user.getNickName();
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(this.context).inflate(
						R.layout.friend_contact_item, null);
				viewHolder = new ViewHolder();
				viewHolder.catalogView = (TextView) convertView
						.findViewById(R.id.friendcontactitem_catalog);
				viewHolder.avatarView = (ImageView) convertView
						.findViewById(R.id.friendcontactitem_avatar_iv);
				viewHolder.nickView = (TextView) convertView
						.findViewById(R.id.friendcontactitem_nick);
				viewHolder.callButton = (ImageView) convertView
						.findViewById(R.id.callfriend);
				viewHolder.messageButton = (ImageView) convertView
						.findViewById(R.id.msgfriend);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// A header shows at position 0 or wherever the first letter differs from the previous
			// row's. For example, nicknames starting A, A, B give headers on rows 0 and 2 only.
			// Rows with the same letter are grouped only if they are adjacent.
			String catalog = PinyinUtil.firstLetter(nick);
			if (position == 0) {
				viewHolder.catalogView.setVisibility(View.VISIBLE);
				viewHolder.catalogView.setText(catalog);
			} else {
				String lastCatalog = PinyinUtil.firstLetter(this.friends.get(position - 1).getNickName());
				if (catalog.equals(lastCatalog)) {
					viewHolder.catalogView.setVisibility(View.GONE);
				} else {
					viewHolder.catalogView.setVisibility(View.VISIBLE);
					viewHolder.catalogView.setText(catalog);
				}
			}
			viewHolder.nickView.setText(nick);
			viewHolder.avatarView.setImageResource(R.drawable.default_avatar);
			// Listeners are recreated on every bind, so a recycled row acts on its current friend;
			// tel holds the operator id.
			viewHolder.callButton.setOnClickListener(new FriendContactSearchListener(this, tel));
			viewHolder.messageButton.setOnClickListener(new FriendContactChatListener(this, tel, nick));
			return convertView;
		}

		@Override
		public int getPositionForSection(int section) {
			// A linear scan that returns the first row whose upper-cased first letter equals
			// section read as a char. For example, section 'B' matches the first row whose letter
			// is 'b' or 'B', and -1 means no row matched.
			for (int i = 0; i < this.friends.size(); i++) {
				String letter = PinyinUtil.firstLetter(this.friends.get(i).getNickName())
						.toUpperCase();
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

		@Override
		public Object[] getSections() {
			return null;
		}

	}

    class AddFriendClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent i = new Intent();
            String path = AppDirs.getRootDir() + File.separator
                    + "view/tf_add_friend.html";
            i.putExtra("url", "file:///" + path);
            i.setClass(FriendContactActivity.this, AddFriendActivity.class);
            startActivity(i);
        }
    }

	class MobileNumberTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return this.fetchMobileNumber(params);
		}

		@Override
		protected void onPostExecute(String res) {
			this.dialOrToast(res);
		}

		protected String fetchMobileNumber(String... params) {
			String resp;
			try {
				// params[0] is the operator id to look up.
				String queryString = "?cmd=selectOperatorByOperatorId&callback=1&operatorid=" + params[0];
				String res = HttpUtil.get(queryString);
				// Drops the first two characters and the last one before parsing, so the reply
				// must wrap the JSON object that way. A reply shorter than that throws, and the
				// method returns "".
				res = res.substring(2, res.length() - 1);
				JSONObject ctn = new JSONObject(res);
				// Only status "200" yields the number; any other status, or any exception, returns
				// "".
				if (ctn.getString("status").equals(
						"200")) {
					JSONObject result = ctn.getJSONObject("result");
					resp = result.getString("mobilenumber");
				} else {
					resp = "";
				}
			} catch (Exception e) {
				e.printStackTrace();
				resp = "";
			}

			return resp;
		}

		protected void dialOrToast(String mobileNumber) {
			// The "" literal that fetchMobileNumber returns on failure leads to the toast; any
			// other string is dialled with ACTION_CALL.
			if (mobileNumber != "") {
				Intent dialIntent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + mobileNumber));
				startActivity(dialIntent);
			} else {
				Toast.makeText(FriendContactActivity.this, "查询对方手机号失败", Toast.LENGTH_LONG)
						.show();
			}
		}

	}

    private class LoadFriendsTask extends AsyncTask<String, Void, String> {

        ProgressDialog progressDialog = null;

        private List<RouteInfo> loadedFriends = null;

        @Override
        protected String doInBackground(String... params) {
            return this.loadFriends(params);
        }

        @Override
        protected void onPostExecute(String result) {
            this.onFriendsLoaded(result);
        }

        @Override
        protected void onPreExecute() {
            // The dialog appears only when no cached friends were shown, so it never covers a
            // cached list.
            if(!FriendContactActivity.this.useLocalCache) {
                this.progressDialog = new ProgressDialog(FriendContactActivity.this);
                this.progressDialog.setTitle("提示");
                this.progressDialog.setMessage("数据加载中...");
                this.progressDialog.setCanceledOnTouchOutside(false);
                this.progressDialog.onStart();
                this.progressDialog.show();
            }
        }

        protected String loadFriends(String... params) {
            String result = null;
            try {
                // Runs on the background thread; only JSONException is caught, and it is mapped to
                // "error".
                List<RouteInfo> resFriends = friendRepository.fetchRoster(params[0], params[1]);
                this.loadedFriends = resFriends;
                // result stays null for a non-empty roster and becomes "no" for an empty one.
                if (resFriends.size() == 0) {
                    result = "no";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result = "error";
            }
            return result;
        }
        protected void onFriendsLoaded(String result) {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
            //更新数据
            if (this.loadedFriends != null) {
                friends.clear();
                friends.addAll(this.loadedFriends);
            }
            adapter.notifyDataSetChanged();
            if ("error".equals(result)) {
                Toast.makeText(FriendContactActivity.this, "好友数据加载失败", Toast.LENGTH_LONG)
                        .show();
            }
            // For an empty roster, reveals the no-friend layout and wires its tip button to the
            // same add-friend screen.
            if(result == "no"){
                noFriendLayout = (RelativeLayout) findViewById(R.id.nofriend);
                noFriendLayout.setVisibility(View.VISIBLE);
                tipAddButton = (ImageView)findViewById(R.id.tipaddiv);
                tipAddButton.setOnClickListener(new AddFriendClickListener());
            }
        }

    }

}
