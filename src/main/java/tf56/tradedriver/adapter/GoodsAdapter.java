/*
 * Binds VehicleInfo items into goods_list_item rows and drives the call button on each row.
 * getView stores a "contact&plate" tag on the call icon, which CallClickListener splits. If
 * canCall is set it passes the parts to dialPhone; otherwise showUpdateDialog offers to open
 * MeActivity. dialPhone either opens a two-number choice dialog or calls directly through
 * TradeDriverHelper. The package-private context, canCall and callDialog fields are shared with
 * the listener classes, which call back into this adapter.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvedex.project.uc.R;

import java.util.List;

import tf56.tradedriver.model.VehicleInfo;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.ui.MeActivity;
import tf56.tradedriver.util.DesUtil2;
import tf56.tradedriver.util.TradeDriverHelper;

public class GoodsAdapter extends BaseAdapter {
	private List<VehicleInfo> goods = null;

	Activity context = null;

	public GoodsAdapter(Activity context, List<VehicleInfo> list) {
		this.goods = list;
		this.context = context;
	}

	/**
	 * Caches a row's views and is stored as the convertView tag, so recycled rows skip
	 * findViewById.
	 */
	private static class GoodsViewHolder {
		TextView start;
		TextView end;
		TextView content;
		TextView address;
		TextView time;
		ImageView callIcon;
		ImageView safePayIcon;

	}

	/**
	 * Read by CallClickListener: false sends taps to showUpdateDialog instead of dialing. It stays
	 * false until setCanCall changes it.
	 */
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
		GoodsViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.goods_list_item, null);
			holder = new GoodsViewHolder();
			holder.start = (TextView) convertView.findViewById(R.id.tv_start);
			holder.end = (TextView) convertView.findViewById(R.id.tv_end);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.address = (TextView) convertView
					.findViewById(R.id.tv_address);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.callIcon = (ImageView) convertView
					.findViewById(R.id.tv_call);
			holder.safePayIcon = (ImageView) convertView
					.findViewById(R.id.iv_safepayimg);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		final VehicleInfo Vehicle = goods.get(position);
		if (Vehicle != null) {

			String carType = Vehicle.getVehicleType();
			String length = Vehicle.getVehicleLength();
			String vweight = Vehicle.getVehicleWeight();
			String plateType = Vehicle.getDriverName();
			String name = Vehicle.getDriverPhone();
			String paltenum = Vehicle.getDriverIdCard();
			String linkman = Vehicle.getContactPerson();
			// The contact person is decrypted with DesUtil2.key before it is joined with the
			// phone.
			linkman = DesUtil2.decrypt(linkman, DesUtil2.key);
			String linktel = Vehicle.getContactPhone();
			String address = Vehicle.getCompanyName();
			String isbaoxian = Vehicle.getRemark();
			holder.start.setText(carType + length);
			holder.end.setText(vweight + plateType);
			holder.content.setText(name);
			holder.address.setText(address);
			holder.time.setText(paltenum);
			String str = joinPhones(linkman, linktel);

			// Tag format read by CallClickListener: joined contact, "&", plate number. For
			// example, "A,138&P1" when both contact fields are present.
			holder.callIcon.setTag(str + "&"
					+ goods.get(position).getPlateNumber());
			// 判断该司机是否已经有过回电

			if (CacheManager.chatDataStore.hasCallReady(TradeDriverHelper.getPartyId(),
					Vehicle.getPlateNumber())) {
				// hasCallReady for this party and plate picks the background. It is set on both
				// branches so a recycled row does not keep the old state.
				holder.callIcon.setBackgroundResource(R.drawable.btn_tel_press);
			} else {
				holder.callIcon.setBackgroundResource(R.drawable.btn_call_phone);
			}

			// 判断是否开启保险

			if (isbaoxian != null && isbaoxian.equals("open")) {
				holder.safePayIcon.setVisibility(View.VISIBLE);
				holder.safePayIcon.setImageResource(R.drawable.bao);
			} else {
				// The image is reset to transparent when hidden, so a recycled row does not show
				// the previous icon.
				holder.safePayIcon.setVisibility(View.GONE);
				holder.safePayIcon.setImageResource(R.color.transparent);
			}

		}

		holder.callIcon.setOnClickListener(new CallClickListener(this));
		
		holder.callIcon.setOnTouchListener(new CallTouchListener(this));
		return convertView;
	}

	/**
	 * 格式化电话号码
	 */
	private String joinPhones(String person, String tel) {

		// Only a null person counts as missing, and a "无" tel is dropped. ("A","138") gives
		// "A,138", ("A","无") gives "A", and (null,x) gives x.
		String str = tel;
		if (!TextUtils.equals(person, null) && !TextUtils.equals(tel, "无")) {
			str = person + "," + tel;
		} else if (!TextUtils.equals(person, null)) {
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
	 * 提示用户更新角色
	 */
	final void showUpdateDialog() {
		// Confirm goes through UpdateConfirmListener to openMeActivity; cancel only dismisses.
		final Dialog dialog = new Dialog(context, R.style.pauseDialog);
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.alert_confrm_window, null);
		dialog.setContentView(linearLayout);
		TextView ok = (TextView) linearLayout.findViewById(R.id.tv_true);
		TextView cancle = (TextView) linearLayout.findViewById(R.id.tv_false);
		ok.setOnClickListener(new UpdateConfirmListener(this, dialog));
		cancle.setOnClickListener(new CancelDialogListener(this, dialog));
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		Display d = context.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();
		// Width is 90% of the display width, truncated: 1080 px gives 972.
		p.width = (int) (d.getWidth() * 0.9);
		window.setAttributes(p);
		dialog.show();
	}

	final void openMeActivity() {
		// Saves "updateUser" under urlFlag before starting MeActivity. REORDER_TO_FRONT brings an
		// existing MeActivity forward instead of stacking a new one, and the hosting activity is
		// finished.
		SharedPrefs.putString("urlFlag", "updateUser");
		Intent intent = new Intent(context, MeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.startActivity(intent);
		context.finish();
	}

	/**
	 * The most recent choice dialog, or null until showCallDialog runs. CallCancelListener
	 * dismisses it, and dialPhone closes it before a direct call.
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
		// Each row listener carries a single number, so its dialPhone call takes the direct-call
		// path and closes this dialog.
		phoneView.setOnClickListener(new PhoneCallListener(this, phone, plnum));
		telView.setOnClickListener(new NumberCallListener(this, tel, plnum));
		cancleView.setOnClickListener(new CallCancelListener(this));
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
