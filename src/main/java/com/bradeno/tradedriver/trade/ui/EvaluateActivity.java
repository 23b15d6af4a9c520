/*
 * Shows a screen where the user gives a trade a score and a comment, and sends them to the server.
 * onCreate inflates the layout and calls ac_logintest, which binds views, reads the trade and
 * party fields from the Intent, asks for the party icon and draws credit icons. Each star tap sets
 * `score` and redraws all five stars, and it also overwrites the comment box with preset text. The
 * commit tap reads the comment and the stored "latLng" preference. It then either sends the
 * evaluation or shows a tip dialog. Both requests share one RequestHelper and one
 * EvaluateResponseCallback, told apart by the type number passed with each request.
 */
package com.bradeno.tradedriver.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.imagefetcher.ImageFetcher;
import com.bradeno.imagefetcher.ImageFetcherManager;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.constant.ConstantUtils;
import com.bradeno.tradedriver.common.prefs.AccountManager;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.common.view.CircleImageView;
import com.bradeno.tradedriver.request.RequestHelper;
import com.bradeno.tradedriver.request.task.GoodsRequestTask;
import com.cyvedex.project.uc.R;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//评论交易的Activity

public class EvaluateActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private TextView tradeNameView;
	CircleImageView partyIcon;
	private TextView commitButton;
	private ImageView backImage;
	private LinearLayout starContainer;

	private EditText commentInput;

	private final int ratingMin = 1;
	private final int ratingMax = 2;

	private RelativeLayout inforLayout;
	private ImageView starOne;
	private ImageView starTwo;
	private ImageView starThree;
	private ImageView starFour;
	private ImageView starFive;

	/**
	 * Holds "1" to "5" once a star is tapped, and stays empty until then, which makes the commit
	 * path show the tip dialog instead of sending.
	 */
	private String score = "";
	/**
	 * Refreshed from the input box at commit time, not while typing.
	 */
	private String comment = "";
	private String tradeId = "";
	private String topartyId = "";
	private String source = "";
	private String fromAddress = "";
	private String toAddress = "";
	private String topartyName = "";
	private String placeholderText = "";
	private String unusedText = "";
	/**
	 * Shared by the icon request and the evaluation request, so each caller sets the URL and
	 * method right before it calls request.
	 */
	protected RequestHelper requestHelper;
	private String fromPartyId = "";
	protected GoodsRequestTask responseCallback;
	
	private String fromRealName = "";
	
	/**
	 * Replaced by a new Dialog on every showTipDialog call.
	 */
	Dialog tradeDialog;
	
	ImageFetcher imageLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluate);
		ac_logintest();
	}

	/**
	 * Built at construction, before onCreate, so the helper and callback exist before ac_logintest
	 * sends the first request.
	 */
	public EvaluateActivity(){
		requestHelper = new RequestHelper();
		responseCallback = new EvaluateResponseCallback(this);
	}
	
	/**
	 * Must run after setContentView, because every lookup reads the inflated layout.
	 */
	private void getView() {
		tradeNameView = (TextView) findViewById(R.id.tradename);
		commitButton = (TextView) findViewById(R.id.commit);
		partyIcon = (CircleImageView)findViewById(R.id.partyicon);
		
		starContainer = (LinearLayout)findViewById(R.id.linear_chengxin);
		backImage = (ImageView)findViewById(R.id.add_focusline_back_img);
		
		starOne = (ImageView) findViewById(R.id.first);
		starTwo = (ImageView) findViewById(R.id.second);
		starThree = (ImageView) findViewById(R.id.third);
		starFour = (ImageView) findViewById(R.id.forth);
		starFive = (ImageView) findViewById(R.id.fifth);
		commentInput = (EditText) findViewById(R.id.regards);
		inforLayout = (RelativeLayout) findViewById(R.id.infor);

		// Gives the first star the starting focus instead of the comment box.
		starOne.setFocusable(true);
		starOne.requestFocus();

		commitButton.setOnClickListener(this);
		starOne.setOnClickListener(this);
		starTwo.setOnClickListener(this);
		starThree.setOnClickListener(this);
		starFour.setOnClickListener(this);
		starFive.setOnClickListener(this);
		inforLayout.setOnClickListener(this);
		backImage.setOnClickListener(this);
	}

	/**
	 * getView runs first because the rest of this method writes to the views it binds.
	 */
	private void ac_logintest() {
		getView();
		imageLoader = ImageFetcherManager.getInstance()
				.getFetcher(this);

		Intent intent = getIntent();

		String credittype = intent.getStringExtra("credittype");
		String creditlevel = intent.getStringExtra("creditlevel");
		tradeId = intent.getStringExtra("tradeid");

		topartyId = intent.getStringExtra("topartyid");
		source = intent.getStringExtra("source");
		fromAddress = intent.getStringExtra("fromaddress");
		toAddress = intent.getStringExtra("toaddress");
		topartyName = intent.getStringExtra("topartyname");
		fromPartyId = intent.getStringExtra("frompartyid");
		fromRealName = intent.getStringExtra("fromrealname");

		// Fires the icon request using the id from the "frompartyid" extra.
		loadPartyIcon(fromPartyId);

		tradeNameView.setText(fromRealName);

		// Stays -1 when "creditlevel" is missing or empty, so every loop below adds nothing.
		int creditNum = -1;

		if (StringUtil.isNotEmpty(creditlevel)) {
			creditNum = AppUtil.toInt(creditlevel);
		}

		// Only the three credittype values tested below draw icons; any other value, or an empty
		// one, leaves the container as laid out.
		if (StringUtil.isNotEmpty(credittype)) {
			if (credittype.equals("星")) {
				for (int i = 0; i < creditNum; i++) {
					ImageView myImageView = new ImageView(this);
					myImageView.setImageResource(R.drawable.tradestar);
					myImageView.setPadding(0, 5, 0, 5);

					// Adding at index i puts the icons ahead of the container's own children; for
					// example, creditlevel "3" fills indexes 0, 1 and 2.
					starContainer.addView(myImageView, i);
				}

			} else if (credittype.equals("冠")) {
				for (int i = 0; i < creditNum; i++) {
					ImageView myImageView = new ImageView(this);
					myImageView.setImageResource(R.drawable.tradeguan);
					myImageView.setPadding(0, 5, 0, 5);

					starContainer.addView(myImageView, i);
				}

			} else if (credittype.equals("钻")) {
				for (int i = 0; i < creditNum; i++) {
					ImageView myImageView = new ImageView(this);
					myImageView.setImageResource(R.drawable.tradezuan);
					myImageView.setPadding(0, 5, 0, 5);

					starContainer.addView(myImageView, i);
				}

			}

		}

	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id; ids not listed here are ignored.
		switch (v.getId()) {
		
		case R.id.add_focusline_back_img:
			finish();
			break;
		case R.id.infor:

			openPartyInfo();

			break;

		case R.id.first:
			score = "1";
			applyOneStar();
			break;
		case R.id.second:
			score = "2";
			applyTwoStars();
			break;
		case R.id.third:
			score = "3";
			applyThreeStars();
			break;
		case R.id.forth:
			score = "4";
			applyFourStars();
			break;
		case R.id.fifth:
			score = "5";
			applyFiveStars();
			break;
		case R.id.commit:
			putsendJsonObjDelay(538, new JSONObject());
			comment = commentInput.getText().toString().trim();
			// The stored value is split on "-", so "30.5-114.3" gives latLongs[0] = "30.5" (sent
			// as latitude) and latLongs[1] = "114.3" (sent as longitude). With no stored value,
			// both are sent as empty strings.
			String oldlatLong = PrefKeys.getString("latLng",
					null);

			String[] latLongs = { "", "" };

			if (oldlatLong != null) {
				latLongs = oldlatLong.split("-");
			}

			// A star tap fills the comment box, so a tap alone normally passes this check unless
			// the user clears the text.
			if (StringUtil.isNotEmpty(score)
					&& StringUtil.isNotEmpty(comment)) {
				submitEvaluate(score, comment, tradeId, fromPartyId, source,
						fromAddress, toAddress, topartyName, latLongs[1],
						latLongs[0]);
			}else{
				showTipDialog("评分不可为空");
			}

			break;

		}

	}

	/**
	 * Asks for the party's icon with a GET request of type 2, so the shared callback can tell the
	 * reply apart from an evaluation reply.
	 */
	private void loadPartyIcon(String requestpartyId) {
		BasicNameValuePair datasource = new BasicNameValuePair("datasource",
				AccountManager.datasource);
		BasicNameValuePair sourcecode = new BasicNameValuePair("sourcecode",
				"0101010101");
		BasicNameValuePair app_stoken = new BasicNameValuePair("app_stoken",
				UserSession.getAppStoken());
		BasicNameValuePair partyid = new BasicNameValuePair("partyid", requestpartyId);
		BasicNameValuePair keyname = new BasicNameValuePair("keyname",
				"真实头像");

		requestHelper.setUrl(ConstantUtils.URL_GETPARTYICON);
		requestHelper.setMethod("GET");
		requestHelper.request(responseCallback,
				2, datasource, sourcecode, app_stoken, partyid, keyname);
	}

	/**
	 * Builds the query pairs for the evaluation and sends them as a GET request of type 1; the
	 * "callback" pair is always the fixed "jsonp2".
	 */
	private void submitEvaluate(String score, String comment, String tradeid,
			String topartyid, String source, String fromaddress,
			String toaddress, String topartyname, String longitude,
			String latitude) {

		BasicNameValuePair datasource = new BasicNameValuePair("datasource",
				AccountManager.datasource);
		BasicNameValuePair sourcecode = new BasicNameValuePair("sourcecode",
				"0101010101");

		BasicNameValuePair app_stoken = new BasicNameValuePair("app_stoken",
				UserSession.getAppStoken());
		BasicNameValuePair p3 = new BasicNameValuePair("score", score);
		BasicNameValuePair p4 = new BasicNameValuePair("comment", comment);
		BasicNameValuePair p5 = new BasicNameValuePair("tradeid", tradeid);
		BasicNameValuePair p6 = new BasicNameValuePair("topartyid", topartyid);
		BasicNameValuePair p8 = new BasicNameValuePair("fromaddress", fromaddress);
		BasicNameValuePair p9 = new BasicNameValuePair("toaddress", toaddress);
		BasicNameValuePair p10 = new BasicNameValuePair("callback", "jsonp2");
		BasicNameValuePair p11 = new BasicNameValuePair("topartyname",
				topartyname.length()>20 ? topartyname.substring(0,20) : topartyname);
		BasicNameValuePair p12 = new BasicNameValuePair("latitude", latitude);
		BasicNameValuePair p13 = new BasicNameValuePair("longitude", longitude);

		requestHelper.setUrl(ConstantUtils.URL_publicEvaluateTrade);
		requestHelper.setMethod("GET");

		requestHelper.request(responseCallback,
				1, datasource, sourcecode, app_stoken, p3, p4, p5, p6, p8, p9,
				p10, p11, p12, p13);
	}

	// 星级按钮
	private void applyOneStar() {
		String pre = "虚假货源，欠钱老赖";

		commentInput.setText(pre);
		// Puts the cursor at the end of the preset text, so typing adds to it.
		commentInput.setSelection(pre.length());

		starOne.setImageResource(R.drawable.starhave);

		starTwo.setImageResource(R.drawable.starnone_icon);

		starThree.setImageResource(R.drawable.starnone_icon);

		starFour.setImageResource(R.drawable.starnone_icon);

		starFive.setImageResource(R.drawable.starnone_icon);

	}

	/**
	 * Two filled stars and three empty ones, with its own preset text.
	 */
	private void applyTwoStars() {

		String pre = "态度冷淡，价格太低";
		commentInput.setText(pre);
		commentInput.setSelection(pre.length());

		starOne.setImageResource(R.drawable.starhave);

		starTwo.setImageResource(R.drawable.starhave);

		starThree.setImageResource(R.drawable.starnone_icon);

		starFour.setImageResource(R.drawable.starnone_icon);

		starFive.setImageResource(R.drawable.starnone_icon);
	}

	/**
	 * Three filled stars and two empty ones, with its own preset text.
	 */
	private void applyThreeStars() {

		String pre = "好货主，希望再次合作";
		commentInput.setText(pre);
		commentInput.setSelection(pre.length());

		starOne.setImageResource(R.drawable.starhave);

		starTwo.setImageResource(R.drawable.starhave);

		starThree.setImageResource(R.drawable.starhave);

		starFour.setImageResource(R.drawable.starnone_icon);

		starFive.setImageResource(R.drawable.starnone_icon);

	}

	/**
	 * Four filled stars and one empty one, with its own preset text.
	 */
	private void applyFourStars() {
		String pre = "诚信货主，32个赞";
		commentInput.setText(pre);
		commentInput.setSelection(pre.length());

		starOne.setImageResource(R.drawable.starhave);

		starTwo.setImageResource(R.drawable.starhave);

		starThree.setImageResource(R.drawable.starhave);

		starFour.setImageResource(R.drawable.starhave);

		starFive.setImageResource(R.drawable.starnone_icon);

	}

	/**
	 * All five stars filled, with its own preset text.
	 */
	private void applyFiveStars() {

		String pre = "绝世好货主，极力推荐";
		commentInput.setText(pre);
		commentInput.setSelection(pre.length());

		starOne.setImageResource(R.drawable.starhave);

		starTwo.setImageResource(R.drawable.starhave);

		starThree.setImageResource(R.drawable.starhave);

		starFour.setImageResource(R.drawable.starhave);

		starFive.setImageResource(R.drawable.starhave);

	}

	// 开始个人信息
	private void openPartyInfo() {

		Intent intent = new Intent();

		intent.putExtra("partyid", fromPartyId);
		intent.setClass(this, PartyInfoDetailActivity.class);
		this.startActivity(intent);

	}
	
	
	/**
	 * The dialog cannot be closed by the back key or an outside touch; its confirm button is wired
	 * to TipDialogClickListener.
	 */
	private void showTipDialog(String content) {
		tradeDialog = new Dialog(this,
				R.style.pauseDialog);
		tradeDialog.setCanceledOnTouchOutside(false);
		tradeDialog.setCancelable(false);
		View tradelayout = LayoutInflater
				.from(EvaluateActivity.this).inflate(
						R.layout.publish_goods_dialog, null);
		tradeDialog.setContentView(tradelayout);
		TextView mContent = (TextView) tradelayout
				.findViewById(R.id.login_tip);
		TextView mSure = (TextView) tradelayout
				.findViewById(R.id.make_sure);
		TextView mQuestion = (TextView) tradelayout
				.findViewById(R.id.question);
		// INVISIBLE hides the question view but keeps its space in the layout.
		mQuestion.setVisibility(View.INVISIBLE);
		mContent.setText(content);
		mSure.setOnClickListener(new TipDialogClickListener(this));
		Window dialogWindow = tradeDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);

		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// The width is 80% of the display width, so a 1080-pixel-wide screen gives an 864-pixel
		// dialog.
		p.width = (int) (d.getWidth() * 0.8);
		dialogWindow.setAttributes(p);
		tradeDialog.show();
	}
	
}
