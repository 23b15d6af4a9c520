/*
 * Binds VehicleInfo items into goods_list_item rows and tags each call icon with "contact&plate".
 * When the contact fields are blank or "无", the tag is a bare marker instead. The icon's listeners
 * are GoodsCallListener and ItemTouchHighlighter, built from this adapter. dialPhone and
 * showCallDialog share callDialog with the dialog's row listeners. showLogoutDialog and logout
 * lead back to LoginActivity.
 */
package tf56.tradedriver.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvedex.project.uc.R;

import java.util.List;

import tf56.tradedriver.helper.XmppServiceHelper;
import tf56.tradedriver.model.VehicleInfo;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.ui.LoginActivity;
import tf56.tradedriver.ui.MeActivity;
import com.bradeno.pratylibrary.utils.ActivityStack;
import tf56.tradedriver.util.TradeDriverHelper;

public class GoodsLoginAdapter extends BaseAdapter {
	private List<VehicleInfo> goods = null;

	Activity context = null;

	public GoodsLoginAdapter(Activity context, List<VehicleInfo> list) {
		this.goods = list;
		this.context = context;
	}

	/**
	 * callIcon is held as a plain View, since only its tag and listeners are set.
	 */
	private static class GoodsLoginViewHolder {
		TextView start;
		TextView end;
		TextView content;
		TextView address;
		TextView time;
		View callIcon;

	}

	boolean canCall = false;

	public void setCanCall(boolean can) {
		this.canCall = can;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodsLoginViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.goods_list_item, null);
			holder = new GoodsLoginViewHolder();
			holder.start = (TextView) convertView.findViewById(R.id.tv_start);
			holder.end = (TextView) convertView.findViewById(R.id.tv_end);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.address = (TextView) convertView
					.findViewById(R.id.tv_address);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.callIcon = convertView.findViewById(R.id.tv_call);

			convertView.setTag(holder);
		} else {
			holder = (GoodsLoginViewHolder) convertView.getTag();
		}
		// The contact person is used as received, without the decryption GoodsAdapter applies.
		VehicleInfo vehicle = goods.get(position);
		if (vehicle != null) {

			String carType = vehicle.getVehicleType();
			String length = vehicle.getVehicleLength();
			String vweight = vehicle.getVehicleWeight();
			String plateType = vehicle.getDriverName();
			String name = vehicle.getDriverPhone();
			String paltenum = vehicle.getDriverIdCard();
			String linkman = vehicle.getContactPerson();
			String linktel = vehicle.getContactPhone();
			String address = vehicle.getCompanyName();

			holder.start.setText(carType + length);
			holder.end.setText(vweight + plateType);
			holder.content.setText(name);
			holder.address.setText(address);
			holder.time.setText(paltenum);

			String str = joinPhones(linkman, linktel);

			holder.callIcon.setTag(str + "&"
					+ goods.get(position).getPlateNumber());
			// The joined tag is replaced when the contact is blank. Both "无" gives "无". Both null
			// or empty gives "". "无" with an empty tel, or an empty person with a "无" tel, also
			// gives "". Otherwise the tag stays; for example, ("无","138") keeps "138&" plus the
			// plate.
			if ("无".equals(linkman) && "无".equals(linktel)) {
				holder.callIcon.setTag("无");
			} else if (TextUtils.isEmpty(linkman) && TextUtils.isEmpty(linktel)) {
				holder.callIcon.setTag("");
			} else {
				if("无".equals(linkman)){
					if(TextUtils.isEmpty(linktel)){
						holder.callIcon.setTag("");
					}
				}else{
					if("无".equals(linktel)&&TextUtils.isEmpty(linkman)){
						holder.callIcon.setTag("");
					}
				}
			}
		}
		// New listeners are set on every bind, replacing those a recycled row held.
		holder.callIcon.setOnClickListener(new GoodsCallListener(this));
		holder.callIcon.setOnTouchListener(new ItemTouchHighlighter(this));
		return convertView;
	}

	/**
	 * 退出重新登录
	 */
	final void logout() {
		// Ends the chat session first if an XMPP client exists. It then cancels alarms, closes
		// activities and clears the saved login.
		if (null != CacheManager.xmppClient) {
			CacheManager.xmppClient.loginOut();
		}
		XmppServiceHelper.cancelMessageAlarm(context);
		ActivityStack.getInstance().finishAll();
		SharedPrefs.putBoolean("autoLogin", false);
		SharedPrefs.putString("token", null);
		SharedPrefs.commit();

		context.startActivity(new Intent(context, LoginActivity.class));
	}

	/**
	 * 格式化电话号码
	 */
	private String joinPhones(String person, String tel) {

		String str = tel;
		// Here "无" is the empty marker and a null person gives tel alone. For example, (null,"138")
		// gives "138", ("Li","无") gives "Li", and ("无","无") gives "无".
		if (person == null) {
			return str;
		}
		// ("无","138") gives "138" and ("A","138") gives "A,138". (null,null) returns null, so the
		// tag starts "null&" until the blank check replaces it with "".
		if (!"无".equals(person) && !"无".equals(tel)) {
			str = person + "," + tel;
		} else if (!"无".equals(person)) {
			str = person;
		}
		return str;
	}

	protected Toast toast;

	/**
	 * Reuses one Toast, so repeated calls change its text instead of queueing more toasts.
	 */
	protected void showToast(String text) {
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/**
	 * 提示用户退出
	 */
	final void showLogoutDialog() {
		// Builds a centred confirm dialog whose buttons are wired to DialogConfirmListener and
		// DialogDismissListener. Its width is 90% of the display, so 720 px gives 648.
		final Dialog dialog = new Dialog(context, R.style.pauseDialog);
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.alert_confrm_window, null);
		dialog.setContentView(linearLayout);
		TextView ok = (TextView) linearLayout.findViewById(R.id.tv_true);
		TextView cancle = (TextView) linearLayout.findViewById(R.id.tv_false);
		ok.setOnClickListener(new DialogConfirmListener(this, dialog));
		cancle.setOnClickListener(new DialogDismissListener(this, dialog));
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		Display d = context.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();
		p.width = (int) (d.getWidth() * 0.9);
		window.setAttributes(p);
		dialog.show();
	}

	final void openMeActivity() {
		// Saves "updateUser" under urlFlag and brings an existing MeActivity forward instead of
		// stacking a new one. It then finishes the hosting activity.
		SharedPrefs.putString("urlFlag", "updateUser");
		Intent intent = new Intent(context, MeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.startActivity(intent);
		context.finish();
	}

	/**
	 * The most recent choice dialog, or null until showCallDialog runs. dialPhone dismisses it
	 * before a direct call.
	 */
	Dialog callDialog = null;

	private void showCallDialog(String phone, String tel, String plnum) {
		View view = LayoutInflater.from(context).inflate(R.layout.call_phone,
				null);
		callDialog = new Dialog(context, R.style.pauseDialog);
		callDialog.setContentView(view);
		TextView phoneNum = (TextView) view.findViewById(R.id.tv_phone);
		TextView telNum = (TextView) view.findViewById(R.id.tv_number);
		View phoneView = view.findViewById(R.id.ll_phone);
		View telView = view.findViewById(R.id.ll_number);
		View cancleView = view.findViewById(R.id.ll_cancel);
		phoneNum.setText(phone);
		telNum.setText(tel);
		callDialog.show();
		// Each row listener gets one number, not the joined pair.
		phoneView.setOnClickListener(new PhoneCallClickListener(this, phone,
				plnum));
		telView.setOnClickListener(new PhoneCallTagListener(this, tel, plnum));
		cancleView.setOnClickListener(new DismissDialogListener(this));
	}

	final void dialPhone(String phone, String plnum) {

		// Exactly one comma opens the choice dialog: "A,138" shows A and 138. "138", "A," (the
		// trailing empty is dropped) and "a,b,c" call the whole string directly. Null or empty
		// does nothing.
		if (!TextUtils.isEmpty(phone)) {
			String[] str = phone.split(",");
			if (str.length == 2) {
				showCallDialog(str[0], str[1], plnum);
			} else {
				if (callDialog != null)
					callDialog.dismiss();
				TradeDriverHelper.callAndNotify(context, phone, plnum);
			}
		}
	}

}
