/*
 * Shows the pay dialog for one trade. initData reads the trade ids, clears the pending bill
 * markers and requests the trade detail through OrderCache. showPayDialog then builds a centred
 * dialog from the detail fields, with close, details and pay-now actions.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.trade.service2.OrderCache;

import tf56.tradedriver.test.R;

/**
 * Shows a pay dialog for one trade, identified by the tradeId, tradeNumber and frompartyid extras.
 * The trade detail is requested every time initData runs. The pushed-pay dialog screen's fields,
 * detail callback and dialog listeners serve it; its own dialog adds a pay-now button.
 */
public class BillPayToast extends BillPayDialogActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The dialog screen's onCreate runs initData (this one) once.
		super.onCreate(savedInstanceState);
		// initData touches no views, so setting the layout after super.onCreate is enough.
		setContentView(R.layout.activity_bill_pay_toast);
	}

	@Override
	protected void initData() {
		LogUtil.e("BillPayToast","进入运单页面");
		tradeId = getIntent().getStringExtra("tradeId");
		tradeNumber = getIntent().getStringExtra("tradeNumber");
		fromPartyId = getIntent().getStringExtra("frompartyid");
		// The pending bill id and number are reset together, and only when both are non-empty.
		if (!AppConstants.PENDING_BILL_ID.equals("") && !AppConstants.PENDING_BILL_NUMBER.equals("")) {
			AppConstants.PENDING_BILL_ID = "";
			AppConstants.PENDING_BILL_NUMBER = "";
		}
		// An open dialog is dismissed first so the reload replaces it; both branches request the
		// detail.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			loadTradeDetail();
		} else loadTradeDetail();
	}

	protected void showPayDialog(Context con, String startplace, String endplace, String name, String inputData,String prize) {
		if (con == null) {
			return;
		}
		// Each call builds a new Dialog and stores it in the inherited dialog field that initData
		// checks. The width is 90% of the display width, for example 972 px on a 1080 px screen.
		// Cancelling goes to BillPayCancelListener, and the pay button is given the prize text.
		dialog = new Dialog(con, R.style.bill_pay_dialog);
		View view = LayoutInflater.from(con).inflate(R.layout.dialog_bill_pay, null);
		dialog.setContentView(view);
		dialog.setOnCancelListener(new BillPayCancelListener(this));
		ImageView delete = (ImageView) view.findViewById(R.id.delete);
		TextView startPlace = (TextView) view.findViewById(R.id.startplace);
		TextView endPlace = (TextView) view.findViewById(R.id.endplace);
		TextView changeName = (TextView) view.findViewById(R.id.name);
		TextView input = (TextView) view.findViewById(R.id.inputdata);
		TextView money = (TextView) view.findViewById(R.id.prize);
		TextView details = (TextView) view.findViewById(R.id.details);
		TextView payNow = (TextView) view.findViewById(R.id.paynow);
		startPlace.setText(startplace);
		endPlace.setText(endplace);
		changeName.setText(name);
		input.setText(inputData);
		money.setText(prize);
		delete.setOnClickListener(new DismissPayDialogClickListener(this));
		details.setOnClickListener(new BillPayWayBillClickListener(this));
		payNow.setOnClickListener(new DialogPayListener(this,prize));
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager wm = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		dialogWindow.setAttributes(p);
		dialog.show();
	}

	private void loadTradeDetail() {
		// The id and number pair is queried through OrderCache, and BillPayInfoCallback handles
		// the reply.
		OrderCache.getInstance().queryPair(tradeId, tradeNumber, new BillPayInfoCallback(this, this));
	}
}
