/*
 * Shows the driver's and the cargo owner's ratings for one trade, each with a rating bar, score,
 * date and comment view. onCreate sets the title, binds the views, then initData reads the trade
 * id and the other party's id from the Intent and asks RouteManager.loadEvaluateDetails for the
 * data with an EvaluateDetailsCallback that is handed this activity.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.trade.service2.RouteManager;
import com.bradeno.tradedriver.trade.model.entity.WaybillComment;
import com.bradeno.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

public class EvaluateDetailsActivity extends BaseActivity {
    /**
     * Read from the "frompartyid" extra in initData; it is null when the extra is absent.
     */
    String fromPartyId;
    RatingBar myRatingBar;

    RatingBar ownerRatingBar;

    private TextView myScoreView;
    private TextView ownerScoreView;

    TextView myDataView;
    TextView ownerDataView;

    TextView myCommentView;
    TextView ownerCommentView;

    private TitleBar titleBar;

    /**
     * Starts as an empty list rather than null, so code reading it before data arrives sees zero
     * entries.
     */
    List<WaybillComment> evaluateDetails = new ArrayList<WaybillComment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_details);

        initTitle();
        initView();
        initData();
    }

    @Override
    protected void initTitle() {
        titleBar = (TitleBar) findViewById(R.id.evaluate_detail_title);
        titleBar.setTitleText("评分详情");
    }

    @Override
    protected void initView() {
        myRatingBar = (RatingBar) findViewById(R.id.myratingbar);
        ownerRatingBar = (RatingBar) findViewById(R.id.ownerratingbar);
        myScoreView = (TextView) findViewById(R.id.myfenshu);
        ownerScoreView = (TextView) findViewById(R.id.ownerfenshu);

        myDataView = (TextView) findViewById(R.id.mydata);
        ownerDataView = (TextView) findViewById(R.id.ownerdata);

        myCommentView = (TextView) findViewById(R.id.mypingjia);
        ownerCommentView = (TextView) findViewById(R.id.ownerpingjia);

        myDataView = (TextView) findViewById(R.id.mydata);
        ownerDataView = (TextView) findViewById(R.id.ownerdata);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();

        String tradeId = intent.getStringExtra("tradeid");
        // 对方ID
        fromPartyId = intent.getStringExtra("frompartyid");

        RouteManager.getInstance().loadEvaluateDetails(tradeId, new EvaluateDetailsCallback(this, this));

    }

    @Override
    protected void initListener() {

    }
}
