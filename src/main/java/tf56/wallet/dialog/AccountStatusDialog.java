/*
 * Shows a dialog for a wallet account that is frozen (冻结), stopped from paying (止付) or cancelled
 * (注销), and uses the account status to gate actions. checkAccountStatus reads the status and
 * reason code from WalletEntity. Unless the status is empty or 正常, it opens the dialog through
 * showStatusDialog. The dialog is kept in the static statusDialog, which the package's click
 * listeners cancel. That field is cleared when the activity that opened the dialog is destroyed.
 */
package tf56.wallet.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.api.WalletEntity;

public class AccountStatusDialog {
	
	/**
	 * Shared with CloseDialogListener, CancelDialogListener and OpenAccountClickListener, which
	 * all cancel it. They can rely on it being set because they are attached only after it is
	 * assigned.
	 */
	static Dialog statusDialog;
	
	static final Integer REQUEST_CODE = 4100;
	
	/**
	 * status must be non-null because it is compared with equals. A status that matches none of
	 * the three branches keeps the layout's defaults and the frozen colour.
	 */
	public static void showStatusDialog(Activity activity, String status, String reasoncode) {
		statusDialog = new Dialog(activity, AppResources.StyleResources.statusDialogStyle);
		statusDialog.setCanceledOnTouchOutside(true);
		statusDialog.setContentView(AppResources.LayoutResources.accountStatusDialog);
		statusDialog.show();
		// Called once per dialog, so each call adds one lifecycle callback, and that callback
		// removes itself when its activity is destroyed.
		releaseOnDestroy(activity, statusDialog);
		TextView statusText = (TextView) statusDialog.findViewById(AppResources.IdResources.statusText);
		TextView reasonText = (TextView) statusDialog.findViewById(AppResources.IdResources.reasonCodeText);
		TextView descText = (TextView) statusDialog.findViewById(AppResources.IdResources.descriptionText);
		ImageView statusImage = (ImageView) statusDialog.findViewById(AppResources.IdResources.statusImage);
		Button okBtn = (Button) statusDialog.findViewById(AppResources.IdResources.okButton);
		Button openAccountBtn = (Button) statusDialog.findViewById(AppResources.IdResources.openAccountButton);
		GradientDrawable circleDrawable = (GradientDrawable) statusDialog.findViewById(AppResources.IdResources.statusCircle).getBackground();
		// The frozen colour is the default; the stop-payment and cancelled branches overwrite it
		// further down.
		circleDrawable.setColor(activity.getResources().getColor(AppResources.ColorResources.frozenColor));

		if (status.equals("冻结")) {
			if(TextUtils.isEmpty(reasoncode))
			{
				descText.setText("详询000-000-0000");
			}else if (reasoncode.equals("freeze000")) {
				reasonText.setText("000");
				descText.setText("冻结原因：本人要求冻结\n详询000-000-0000");
			}else if (reasoncode.equals("freeze101")) {
				reasonText.setText("101");
				descText.setText("冻结原因：认证信息不全\n详询000-000-0000");
			}else if (reasoncode.equals("freeze102")) {
				reasonText.setText("102");
				descText.setText("冻结原因：存在两个会员占用身份证号码\n请拨打：000-000-0000处理");
			}else if (reasoncode.equals("freeze103")) {
				reasonText.setText("103");
				descText.setText("冻结原因：手机号被多个账户占用\n请拨打：000-000-0000处理");
			}else if (reasoncode.equals("freeze104")) {
				reasonText.setText("104");
				descText.setText("验证认证信息即可解冻");
				// Only the freeze104 case makes these two buttons visible, so the user can go and
				// verify the account details to unfreeze it.
				okBtn.setVisibility(View.VISIBLE);
				openAccountBtn.setVisibility(View.VISIBLE);
			}else if (reasoncode.equals("freeze201")) {
				reasonText.setText("201");
				descText.setText("详询000-000-0000");
			}else if (reasoncode.equals("freeze202")) {
				reasonText.setText("202");
				descText.setText("详询000-000-0000");
			} else {
				// An unknown freeze code shows what follows its first six characters, the length
				// of "freeze": for example, "freeze301" shows "301".
				reasonText.setText(reasoncode.substring(6));
				descText.setText("详询000-000-0000");
			}
		} else if(status.equals("止付"))
		{
			if(!TextUtils.isEmpty(reasoncode))
			    reasonText.setText(reasoncode.substring(7));
			statusText.setText("止付");
			descText.setText("您不能进行付款等行为\n详询000-000-0000");
			statusImage.setImageResource(AppResources.DrawableIds.stopPaymentIcon);
			circleDrawable.setColor(activity.getResources().getColor(AppResources.ColorResources.stopPaymentColor));
		}else if(status.equals("注销"))
		{
			reasonText.setVisibility(View.GONE);
			statusText.setText("注销");
			descText.setText("支付账户不可用\n详询000-000-0000");
			statusImage.setImageResource(AppResources.DrawableIds.cancelledIcon);
			circleDrawable.setColor(activity.getResources().getColor(AppResources.ColorResources.cancelledColor));
		}

		okBtn.setOnClickListener(new CloseDialogListener());

		openAccountBtn.setOnClickListener(new OpenAccountClickListener(activity));

		statusDialog.findViewById(AppResources.IdResources.closeButton).setOnClickListener(
				new CancelDialogListener());
	}
	private static void releaseOnDestroy(final Activity activity, final Dialog dialog) {
		activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity a, Bundle savedInstanceState) {}
			@Override
			public void onActivityStarted(Activity a) {}
			@Override
			public void onActivityResumed(Activity a) {}
			@Override
			public void onActivityPaused(Activity a) {}
			@Override
			public void onActivityStopped(Activity a) {}
			@Override
			public void onActivitySaveInstanceState(Activity a, Bundle outState) {}
			@Override
			public void onActivityDestroyed(Activity a) {
				// The callback fires for every activity in the application, so it acts only on the
				// activity that opened this dialog.
				if (a != activity) {
					return;
				}
				// Dismissing the dialog before its activity goes away avoids a leaked window. The
				// static field is cleared only if no newer dialog has replaced it.
				a.getApplication().unregisterActivityLifecycleCallbacks(this);
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				if (statusDialog == dialog) {
					statusDialog = null;
				}
			}
		});
	}
	public static boolean checkAccountStatus(Activity activity) {
		// Returns true only when the status is empty or 正常. Any other status returns false and
		// shows the dialog, unless one is already showing.
		boolean result = false;
		String status = WalletEntity.getInstance().getAccountStatus();
		if(TextUtils.isEmpty(status)||status.equals("正常"))
		{
			result = true;
		}else {
			if(statusDialog==null||!statusDialog.isShowing())
			{
				String reasonCode = WalletEntity.getInstance().getReasoncode();
				AccountStatusDialog.showStatusDialog(activity, status, reasonCode);
			}
		}
		return result;
	}
}
