/*
 * Shows a bill's payment summary in a centered pop-up dialog over this activity's own layout. On
 * creation it reads the trade id, trade number and party id from the launching intent and clears
 * the pending-bill markers in AppConstants. It then asks OrderCache for the bill pair, with a
 * BillPayInfoCallback bound to this activity. showPayDialog builds the dialog from five display
 * strings and hands its close icon, details link and cancel event to separate listener classes
 * that receive this activity. GPS location is started each time initData runs.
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
import com.bradeno.map.gpsapi.GpsLocationManager;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.trade.service2.OrderCache;

import tf56.tradedriver.test.R;

public class BillPayDialogActivity extends BaseActivity
{
	String tradeId = "";
	String tradeNumber = "";
	Dialog dialog;
	String fromPartyId ="";
	String billInfo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_pay_dialog);
        /**
         * 初始化数据
         */
        initData();
	}
	@Override
	protected void initData()
	{
        LogUtil.log("BillPayDialogActivity", "进入运单页面");
        // getStringExtra returns null when an extra is missing, so these fields then hold null
        // instead of their empty defaults, and that null is what queryPair receives.
        tradeId = getIntent().getStringExtra("tradeId");
        tradeNumber = getIntent().getStringExtra("tradeNumber");
        fromPartyId = getIntent().getStringExtra("frompartyid");


        // Both pending markers are reset only when both are non-empty; if just one of them is set,
        // neither is touched.
        if(!AppConstants.PENDING_BILL_ID.equals("") && !AppConstants.PENDING_BILL_NUMBER.equals("")){

            AppConstants.PENDING_BILL_ID = "";
            AppConstants.PENDING_BILL_NUMBER = "";
        }

        // A dialog still on screen is dismissed before reloading, because showPayDialog replaces
        // the dialog field with a new instance. Both branches end in the same loadPayInfo call.
        if(dialog != null && dialog.isShowing()){

            dialog.dismiss();
            loadPayInfo();
        }else{

            loadPayInfo();
        }

        GpsLocationManager.getInstance().startLocation();
	}

	protected void showPayDialog(Context context, String startPlace,
			String endPlace, String name, String inputData, String prize)
	{

		// With no context no dialog is built, and the dialog field keeps its previous value.
		if (context == null)
			return;

        /**
         * 创建一个自定义对话框
         */
        dialog = new Dialog(context,R.style.BillPayDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.dialog_bill_pay, null);
        dialog.setContentView(convertView);
        dialog.setOnCancelListener(new BillPayCancelListener(this));
        ImageView de = (ImageView) convertView.findViewById(R.id.delete);

        TextView startplace = (TextView) convertView.findViewById(R.id.startplace);
        TextView endplace = (TextView) convertView.findViewById(R.id.endplace);
        TextView username = (TextView) convertView.findViewById(R.id.name);
        TextView datehours = (TextView) convertView.findViewById(R.id.inputdata);
        TextView prize2 = (TextView) convertView.findViewById(R.id.prize);
        TextView details = (TextView) convertView.findViewById(R.id.details);


        startplace.setText(startPlace);
        endplace.setText(endPlace);
        username.setText(name);
        datehours.setText(inputData);
        prize2.setText(prize);

        de.setOnClickListener(new DismissPayDialogClickListener(this));

        details.setOnClickListener(new BillPayWayBillClickListener(this));
        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.CENTER);

        // 获取屏幕宽、高用
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        //获取对话框当前的参值
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width is set: 90 percent of the default display width, so a 1080 px wide screen
        // gives a 972 px wide dialog. The height is left to the layout.
        lp.width = (int) (display.getWidth() * 0.9); // 宽度为屏幕的0.9
        dialogWindow.setAttributes(lp);
        dialog.show();

	}

    // 请求数据
    private void loadPayInfo()
    {
        OrderCache.getInstance().queryPair(tradeId, tradeNumber, new BillPayInfoCallback(this, this));
    }
}
