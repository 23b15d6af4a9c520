/*
 * Builds and shows three prompt dialogs with AlertDialogBuilder. One reports a balance error and
 * has a single acknowledge button. The other two are yearly-limit messages, whose positive buttons
 * open WalletMainActivity on the level-upgrade screen or the amount-settings screen.
 */
package tf56.wallet.dialog;

import android.app.Activity;

import com.bradeno.view.AlertDialogBuilder;

public class DialogHelper {
	public static void showBalanceError(Activity activity) {
		final AlertDialogBuilder builder = new AlertDialogBuilder(activity).builder();
		builder.setTitle("提示");
		builder.setMessage("账户额度获取异常，请重新发起交易");
		builder.setPositiveButton("我知道了", new AcknowledgeClickListener());
		builder.show();
	}

	/**
	 * Used when the yearly balance limit is not enough for the payment. The 提升等级 button leads to
	 * real-name authentication through UpgradeLevelClickListener.
	 */
	public static void showYearLimitDialog(final Activity activity) {
		final AlertDialogBuilder builder = new AlertDialogBuilder(activity).builder();
		builder.setTitle("提示");
		builder.setMessage("您今年的余额交易额度不足，请使用快捷消费付款或提升账户等级后重试");
		builder.setNegativeButton("取消", new CancelTransferListener());
		builder.setPositiveButton("提升等级", new UpgradeLevelClickListener(activity));
		builder.show();

	}

	/**
	 * Used when the yearly quota is used up. The 查看详情 button opens the amount settings through
	 * ViewDetailsClickListener.
	 */
	public static void showYearQuotaDialog(Activity activity) {
		final AlertDialogBuilder builder = new AlertDialogBuilder(activity).builder();
		builder.setTitle("提示");
		builder.setMessage("您今年的余额交易额度已用尽，请使用快捷消费等非余额方式付款");
		builder.setNegativeButton("取消", new CancelQuotaListener());
		builder.setPositiveButton("查看详情", new ViewDetailsClickListener(activity));
		builder.show();
	}

}
