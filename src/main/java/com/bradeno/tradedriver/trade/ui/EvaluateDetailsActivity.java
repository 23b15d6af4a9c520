/*
 * Shows the evaluations left on one trade. onCreate inflates the layout, binds the rating bars and
 * text views, then reads "tradeid" and "frompartyid" from the Intent. It sends a GET request for
 * that trade's evaluations. The reply goes to the DetailsResponseCallback built in the constructor
 * with this activity, and the back button gets a BackClickListener.
 */
package com.bradeno.tradedriver.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.constant.ConstantUtils;
import com.bradeno.tradedriver.common.prefs.AccountManager;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.request.RequestHelper;
import com.bradeno.tradedriver.request.task.GoodsRequestTask;
import com.cyvedex.project.uc.R;

import org.apache.http.message.BasicNameValuePair;

//评论交易详情的Activity
public class EvaluateDetailsActivity extends BaseActivity {
	
	private RequestHelper requestHelper;

	/**
	 * Built with this activity in the constructor, so it exists before logic sends the request.
	 */
	protected GoodsRequestTask responseCallback;

	RatingBar myRatingBar;

	RatingBar ownerRatingBar;

	TextView myScoreText;

	TextView ownerScoreText;

	TextView myCommentText;

	TextView ownerCommentText;

	TextView myDataText;

	TextView ownerDataText;

	/**
	 * Read from the "frompartyid" extra in logic; it is not sent with the request.
	 */
	String fromPartyId;
	
	private ImageView backButton;

	/**
	 * Passed as the request type with the evaluation request.
	 */
	int requestType = 1;

	public EvaluateDetailsActivity() {
		requestHelper = new RequestHelper();
		responseCallback = new DetailsResponseCallback(this);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluate_details);
		initview();
		logic();
		
		// Set after initview, because backButton is null until initview binds it.
		backButton.setOnClickListener(new BackClickListener(this));
	}

	private void initview() {

		myRatingBar = (RatingBar) findViewById(R.id.myratingbar);
		ownerRatingBar = (RatingBar) findViewById(R.id.ownerratingbar);

		myScoreText = (TextView) findViewById(R.id.myfenshu);

		ownerScoreText = (TextView) findViewById(R.id.ownerfenshu);

		myDataText = (TextView) findViewById(R.id.mydata);
		ownerDataText = (TextView) findViewById(R.id.ownerdata);

		myCommentText = (TextView) findViewById(R.id.mypingjia);
		ownerCommentText = (TextView) findViewById(R.id.ownerpingjia);

		myDataText = (TextView) findViewById(R.id.mydata);
		ownerDataText = (TextView) findViewById(R.id.ownerdata);
		backButton = (ImageView)findViewById(R.id.add_focusline_back_img);

	}

	private void logic() {

		Intent intent = getIntent();

		String tradeid = intent.getStringExtra("tradeid");

		fromPartyId = intent.getStringExtra("frompartyid");

		requestTradeEvaluate(tradeid);

	}

	/**
	 * Sends a GET request with the trade id, fixed "datasource", "sourcecode" and "jsonp" callback
	 * values and the session token, and routes the reply to responseCallback.
	 */
	private void requestTradeEvaluate(String tradeid) {

		BasicNameValuePair datasource = new BasicNameValuePair("datasource",
				AccountManager.datasource);
		BasicNameValuePair sourcecode = new BasicNameValuePair("sourcecode",
				"0101010101");
		BasicNameValuePair tradeid2 = new BasicNameValuePair("tradeid", tradeid);
		BasicNameValuePair callback = new BasicNameValuePair("callback",
				"jsonp");

		BasicNameValuePair app_stoken = new BasicNameValuePair("app_stoken",
				UserSession.getAppStoken());

		requestHelper.setUrl(ConstantUtils.URL_GETEVALUATETRADE);
		requestHelper.setMethod("GET");
		requestHelper.request(responseCallback,
				requestType, datasource, sourcecode, tradeid2, callback,
				app_stoken);
	}

}
