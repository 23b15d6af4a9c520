/*
 * Shows the routes the user follows and checks the user's access rights when the screen opens.
 * onCreate binds the views, posts a message to AccountManager.handler if it is set, resets the
 * stored "ATTENTION_TIMES" value to "0", and sends one permission request that
 * LinePermissionCallback answers. Every onResume reloads the route list through the shared
 * RequestHelper, and LineListCallback receives the reply. initListeners puts lineList into an
 * AttentionLineAdapter and attaches the item and add-route click handlers. showTipDialog shows a
 * message in a dialog that can only be closed with its confirm button.
 */
package com.bradeno.tradedriver.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.trade.model.entity.GoodsAttentionLineInfo;
import com.bradeno.tradedriver.trade.adapter.AttentionLineAdapter;
import com.bradeno.tradedriver.http.task.GoodsRequestTask;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.store.AccountManager;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.http.RequestHelper;
import com.bradeno.tradedriver.http.HttpRequestSender;
import com.bradeno.tradedriver.http.RequestCallback;
import tf56.tradedriver.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * <p/>
 * Description: 已关注的路线界面
 */
public class GoodsAttentionLine extends BaseActivity {
    private static final int REQUEST_CODE_222 = 222;//权限请求码
    static String logTag = "GoodsAttentionLine.class";

    // 所有控件
    private TextView titleView = null;
    private TextView backButton = null;

    private TextView addLineButton = null;

    private String fromCity = null;
    private String fromRegion = null;
    private String toRegion = null;
    private LinearLayout listLayout = null;
    private final int pageSize = 1;

    /**
     * One helper serves every list load, so each call sets the URL and method again before it
     * sends.
     */
    private RequestHelper httpRequest = new RequestHelper();//http请求
    LoadingDialog loadingDialog = new LoadingDialog();//正在加载中

    AttentionLineAdapter lineAdapter = null;
    /**
     * The adapter keeps this same list instance, so changes must be made to this list in place for
     * the adapter to see them.
     */
    List<GoodsAttentionLineInfo> lineList = new ArrayList<GoodsAttentionLineInfo>();
    ListView lineListView = null;
    private String attentionType = "attentionline";
    /**
     * Each handler and callback is built with this activity, so it can reach the activity's fields
     * when a reply arrives.
     */
    Handler handler = new AttentionHandler(this);
    protected GoodsRequestTask listCallback = new LineListCallback(this);
    RequestCallback permissionCallback = new LinePermissionCallback(this);
    LinearLayout noGoodsLayout;
    Dialog dialog;
    String lineCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_attentionline);
        // initViews must run before initData, because initData writes to titleView.
        initViews();
        initData();
        requestPermission();
    }

    /**
     * lineListView and addLineButton are used here, so this must run after initViews.
     */
    final void initListeners() {
        lineAdapter = new AttentionLineAdapter(this, lineList);
        lineListView.setAdapter(lineAdapter);
        lineListView.setOnItemClickListener(new LineItemClickListener(this));
        addLineButton.setOnClickListener(new AddLineClickListener(this));

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleView = (TextView) findView(R.id.tv_title);
        addLineButton = (TextView) findView(R.id.add_line);
        lineListView = (ListView) findView(R.id.attention_line_list);
        backButton = (TextView) findView(R.id.btn_goback);
        backButton.setOnClickListener(new BackButtonListener(this));
        noGoodsLayout = (LinearLayout) findView(R.id.ll_no_goods);
    }

    /**
     * 调用数据初始化
     */
    protected void initData() {
        titleView.setText("已关注的路线");
        // AccountManager.handler is a static field that may not be set yet, so the message is
        // posted only when it exists.
        if (AccountManager.handler != null) {
    		Message msg = new Message();
    		msg.what = 19;
    		AccountManager.handler.sendMessage(msg);
    	}
	    //关注次数置为0
	    PrefKeys.put("ATTENTION_TIMES","0");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The reload runs on every resume, so the list is fresh each time the screen comes back to
        // the front.
        loadLines();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void loadLines() {
        loadingDialog.show(mContext, "路线加载中");
        BasicNameValuePair accessTokenPair = new BasicNameValuePair("app_stoken", UserSession.getStoken());
        BasicNameValuePair datePair = new BasicNameValuePair("datasource", AccountManager.inputTime);
        BasicNameValuePair callbackPair = new BasicNameValuePair("callback", "jsonp");
        httpRequest.setUrl(ApiUrls.ATTENTION_LINE_URL);
        httpRequest.setMethod("GET");
        // The value 1 is the request code that listCallback receives with this reply.
        httpRequest.sendRequest(listCallback, 1, accessTokenPair, datePair,
                callbackPair);
    }
    
	/**
	 * Description:请求权限
	 */
	private void requestPermission() {
		BasicNameValuePair datePair = new BasicNameValuePair("datasource", AccountManager.inputTime);
        BasicNameValuePair accessTokenPair = new BasicNameValuePair("app_stoken", UserSession.getStoken());
        BasicNameValuePair rightcodePair = new BasicNameValuePair("rightcode", "508");
        BasicNameValuePair callbackPair = new BasicNameValuePair("callback", "jsonp");
        // This request goes through the static sender rather than httpRequest, and
        // REQUEST_CODE_222 tags it for permissionCallback.
        HttpRequestSender.send(ApiUrls.PERMISSION_URL, REQUEST_CODE_222,
                permissionCallback, datePair, accessTokenPair, rightcodePair , callbackPair);
	}
	
	/**
	 * 显示提示对话框
	 */
	final void showTipDialog(String msg) {
        dialog = new Dialog(this, R.style.pauseDialog);
        // With both flags off, neither Back nor a touch outside closes the dialog; only the
        // listener on the confirm button can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View view1 = LayoutInflater.from(this).inflate(R.layout.publish_goods_dialog, null);
        dialog.setContentView(view1);
        TextView loginMsGT = (TextView) view1.findViewById(R.id.login_tip);
        TextView loginMsGTSure = (TextView) view1.findViewById(R.id.make_sure);
        loginMsGT.setText(msg);
        loginMsGTSure.setOnClickListener(new LineDialogSureListener(this));

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The dialog takes 80% of the screen width. For example, a 1080 px display gives 864 px.
        params.width = (int) (display.getWidth() * 0.8);
        dialogWindow.setAttributes(params);
        dialog.show();
    }
}
