/*
 * Lets the driver rate a cargo owner from one to five stars and submit the score with a comment.
 * onCreate runs initTitle, initView, initData and initListener in that order, because the later
 * steps use the views that initView binds. Tapping a star stores the score as a string in rating,
 * fills the text box with a preset comment, paints that many stars and only then attaches the
 * commit listener. Commit checks the comment and reads the saved location from SharedPrefs. It
 * then passes the score, comment, intent extras and coordinates to ConfigManager.submitEvaluation,
 * or shows a tip dialog when the score or comment is empty.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.trade.service2.ConfigManager;
import com.bradeno.tradedriver.trade.utils.CallLogUtil;
import com.bradeno.view.LJTitleBar;

import org.json.JSONObject;

import tf56.tradedriver.test.R;

/**
 * 给货主评分
 */
public class EvaluateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts with no click listener; each of the five rate methods attaches this activity, so
     * commit only responds after a star has been tapped.
     */
    private TextView commitButton;
    private ImageView firstStar;

    SimpleDraweeView partyIcon;
    private TextView tradeName;
    TextView regardsCount;
    private ImageView secondStar;
    private ImageView thirdStar;
    private ImageView fourthStar;
    private ImageView fifthStar;

    /**
     * Holds "1" to "5" once a star is tapped and stays empty before that; the commit branch
     * refuses to submit while it is empty.
     */
    private String rating = "";// 评分
    /**
     * Read fresh and trimmed from regardsInput at each commit, so a preset comment the user edited
     * is sent as edited.
     */
    private String regards = "";// 评价
    /**
     * Built with this activity and registered on regardsInput in initListener.
     */
    TextWatcher textWatcher = new RegardsTextWatcher(this);
    EditText regardsInput;
    private LJTitleBar titleBar;

    /**
     * These defaults are replaced in initData by getStringExtra, which returns null for any extra
     * the starting Intent did not carry.
     */
    private String tradeId = "";// 交易流水号
    private String toPartyId = "";// 对方ID
    private String source = "";// 来源
    private String fromAddress = "";// 出发地地址
    private String toAddress = "";// 目的地地址
    private String toPartyName = "";// 对方名称
    /**
     * Used both for the avatar lookup and as the party id passed to submitEvaluation.
     */
    private String fromPartyId = "";
    private String fromRealName = "";
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);

        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findViewById(R.id.evaluate_title);
        titleBar.setTitleText("给货主评分");
        titleBar.getIconView().setImageResource(R.drawable.ic_title_icon);
    }

    @Override
    protected void initView() {
        tradeName = (TextView) findViewById(R.id.tradename);
        commitButton = (TextView) findViewById(R.id.commit);
        partyIcon = (SimpleDraweeView) findViewById(R.id.partyicon);
        firstStar = (ImageView) findViewById(R.id.first);
        secondStar = (ImageView) findViewById(R.id.second);
        thirdStar = (ImageView) findViewById(R.id.third);
        fourthStar = (ImageView) findViewById(R.id.forth);
        fifthStar = (ImageView) findViewById(R.id.fifth);

        regardsInput = (EditText) findViewById(R.id.regards);
        regardsCount = (TextView) findViewById(R.id.number_regards);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        tradeId = intent.getStringExtra("tradeid");
        toPartyId = intent.getStringExtra("topartyid");
        source = intent.getStringExtra("source");
        fromAddress = intent.getStringExtra("fromaddress");
        toAddress = intent.getStringExtra("toaddress");
        toPartyName = intent.getStringExtra("topartyname");
        fromPartyId = intent.getStringExtra("frompartyid");
        fromRealName = intent.getStringExtra("fromrealname");
        GenericDraweeHierarchy hierarchy = partyIcon.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setRoundingParams(RoundingParams.asCircle());
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(this, R.drawable.ic_party_placeholder));
        hierarchy.setFailureImage(ContextCompat.getDrawable(this, R.drawable.ic_party_failure));

        ConfigManager.getInstance().loadPartyAvatarUrl(fromPartyId,new EvaluateImageCallback(this,this));
        tradeName.setText(fromRealName);
        // Makes the first star focusable and moves the initial focus onto it rather than leaving
        // it to the layout.
        firstStar.setFocusable(true);
        firstStar.requestFocus();

    }

    @Override
    protected void initListener() {
        // 选择评分前提交按钮不可点击
        commitButton.setOnClickListener(null);
        firstStar.setOnClickListener(this);
        secondStar.setOnClickListener(this);
        thirdStar.setOnClickListener(this);
        fourthStar.setOnClickListener(this);
        fifthStar.setOnClickListener(this);
        regardsInput.addTextChangedListener(textWatcher);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.first:
                rating = "1";
                rateFakeSource();
                break;

            case R.id.second:
                rating = "2";
                rateColdAttitude();
                break;

            case R.id.third:
                rating = "3";
                rateGoodOwner();
                break;

            case R.id.forth:
                rating = "4";
                rateTrustworthy();
                break;

            case R.id.fifth:
                rating = "5";
                rateExcellent();
                break;

            case R.id.commit:

                // When AppUtil.clickFilter() reports true the tap is dropped before any statistic
                // or request is sent.
                if (AppUtil.clickFilter()) {
                    return;
                }

                // The statistic is uploaded before validation, so it is counted even when the
                // comment or score check below stops the submit.
                StatisticsApi.uploadStatistic(this,538, new JSONObject(), true);

                regards = regardsInput.getText().toString().trim();
                // An empty comment passes this check and is caught by the emptiness test further
                // down; a non-empty one must satisfy CallLogUtil.isChineseOrLetter.
                if(!TextUtils.isEmpty(regards) && !CallLogUtil.isChineseOrLetter(regards)){
                    AppUtil.showToast(this,"只能输入中文或者字母哦！");
                    // Leaves the switch without submitting, so the user can correct the text and
                    // tap again.
                    break;
                }
                // The lookbehind splits only on a hyphen that follows a digit, so "30.1-120.2"
                // gives ["30.1","120.2"] and "30.1--120.2" gives ["30.1","-120.2"], keeping a
                // leading minus sign. Index 1 is read below, so the stored value is expected to
                // hold two parts.
                String latlng = (String) SharedPrefs.getString("latLng", null);
                // With no stored location the request receives two empty strings instead of
                // coordinates.
                String[] splitLatLng = new String[]{"",""};
                if(null!=latlng) {
                    splitLatLng = latlng.split("(?<=\\d)-");
                }
                // Since the commit listener is only attached by a star tap, rating is already set
                // here, and in practice the tip appears when the comment box has been emptied.
                if (!TextUtils.isEmpty(rating)&&!TextUtils.isEmpty(regards)) {
                    // The second split part is passed before the first, so the argument order
                    // follows the stored "first-second" layout in reverse.
                    ConfigManager.getInstance().submitEvaluation(rating, regards, tradeId, fromPartyId, source, fromAddress, toAddress, toPartyName, splitLatLng[1],splitLatLng[0],new EvaluateSubmitCallback(this,this));
                } else{
                    showTipDialog("评分不可为空");
                }
                break;
            default:
                break;
        }
    }

    /**
     * One-star preset: fills the comment, lights only the first star and enables commit; the four
     * sibling methods below do the same for two to five stars with their own texts.
     */
    private void rateFakeSource() {

        regardsInput.setText("虚假货源，欠钱老赖");
        // Places the cursor after the inserted text, using the length of the same literal so both
        // stay in step.
        regardsInput.setSelection("虚假货源，欠钱老赖".length());
        firstStar.setImageResource(R.drawable.ic_star_selected);
        secondStar.setImageResource(R.drawable.ic_star_unselected);
        thirdStar.setImageResource(R.drawable.ic_star_unselected);
        fourthStar.setImageResource(R.drawable.ic_star_unselected);
        fifthStar.setImageResource(R.drawable.ic_star_unselected);
        commitButton.setBackgroundColor(getResources().getColor(R.color.commit_enabled));
        // Tapping another star later just sets the same listener again, so the button stays
        // enabled once any star was chosen.
        commitButton.setOnClickListener(this);


    }

    private void rateColdAttitude() {
        regardsInput.setText("态度冷淡，价格太低");
        regardsInput.setSelection("态度冷淡，价格太低".length());
        firstStar.setImageResource(R.drawable.ic_star_selected);
        secondStar.setImageResource(R.drawable.ic_star_selected);
        thirdStar.setImageResource(R.drawable.ic_star_unselected);
        fourthStar.setImageResource(R.drawable.ic_star_unselected);
        fifthStar.setImageResource(R.drawable.ic_star_unselected);
        commitButton.setBackgroundColor(getResources().getColor(R.color.commit_enabled));
        commitButton.setOnClickListener(this);
    }

    private void rateGoodOwner() {
        regardsInput.setText("好货主，希望再次合作");
        regardsInput.setSelection("好货主，希望再次合作".length());
        firstStar.setImageResource(R.drawable.ic_star_selected);
        secondStar.setImageResource(R.drawable.ic_star_selected);
        thirdStar.setImageResource(R.drawable.ic_star_selected);
        fourthStar.setImageResource(R.drawable.ic_star_unselected);
        fifthStar.setImageResource(R.drawable.ic_star_unselected);
        commitButton.setBackgroundColor(getResources().getColor(R.color.commit_enabled));
        commitButton.setOnClickListener(this);
    }

    private void rateTrustworthy() {
        regardsInput.setText("诚信货主，32个赞");
        regardsInput.setSelection("诚信货主，32个赞".length());
        firstStar.setImageResource(R.drawable.ic_star_selected);
        secondStar.setImageResource(R.drawable.ic_star_selected);
        thirdStar.setImageResource(R.drawable.ic_star_selected);
        fourthStar.setImageResource(R.drawable.ic_star_selected);
        fifthStar.setImageResource(R.drawable.ic_star_unselected);
        commitButton.setBackgroundColor(getResources().getColor(R.color.commit_enabled));
        commitButton.setOnClickListener(this);
    }

    private void rateExcellent() {
        regardsInput.setText("绝世好货主，极力推荐");
        regardsInput.setSelection("绝世好货主，极力推荐".length());
        firstStar.setImageResource(R.drawable.ic_star_selected);
        secondStar.setImageResource(R.drawable.ic_star_selected);
        thirdStar.setImageResource(R.drawable.ic_star_selected);
        fourthStar.setImageResource(R.drawable.ic_star_selected);
        fifthStar.setImageResource(R.drawable.ic_star_selected);
        commitButton.setBackgroundColor(getResources().getColor(R.color.commit_enabled));
        commitButton.setOnClickListener(this);
    }
    /**
     * Back presses and outside touches are disabled, leaving the make_sure button, wired to
     * EvaluateDismissClickListener, as the only control on the dialog; each call builds a new
     * dialog and replaces the dialog field.
     */
    private void showTipDialog(String msg) {
        dialog = new Dialog(EvaluateActivity.this, R.style.tip_dialog);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View dialog_handle = LayoutInflater.from(EvaluateActivity.this).inflate(R.layout.dialog_tip, null);
        dialog.setContentView(dialog_handle);
        TextView tip = (TextView) dialog_handle.findViewById(R.id.login_tip);
        TextView make_sure = (TextView) dialog_handle.findViewById(R.id.make_sure);
        TextView question = (TextView) dialog_handle.findViewById(R.id.question);
        // INVISIBLE hides the question text but keeps its space in the layout, unlike GONE.
        question.setVisibility(View.INVISIBLE);
        tip.setText(msg);
        make_sure.setOnClickListener(new EvaluateDismissClickListener(EvaluateActivity.this));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = EvaluateActivity.this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width is 80 percent of the display width, for example 1080 px gives 864 px; height is
        // left as the window attributes had it.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(p);
        dialog.show();
    }

}
