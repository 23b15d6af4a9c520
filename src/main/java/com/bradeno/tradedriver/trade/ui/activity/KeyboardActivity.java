/*
 * Shows a twelve-key number pad that works in one of three modes, chosen from the launching
 * intent. With a "keyTypeString" extra it edits a passed-in number, optionally split into two
 * range squares, and returns it as "value". With "unFullCar" equal to "未满车" it takes a remaining
 * length of at most 22 and returns it as "leftLength". Otherwise it takes an information fee of at
 * least 50, sends the fee request, and on success requests the trade detail, finishing with
 * RESULT_OK and the trade data. Keys go both into the text field and into the parallel inputDigits
 * list, and confirm validates the digits rebuilt from that list; tapping above the pad or pressing
 * back finishes with RESULT_SUBMITTED and inputText.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Request;
import com.bradeno.baselib.global.Constants;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.StringResultCallBack;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JacksonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.pratylibrary.ui.UserCertificateActivity;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.manager.ListenerManager;
import com.bradeno.tradedriver.common.helper.PayHelper;
import com.bradeno.tradedriver.common.view.ClearEditorText;
import com.bradeno.view.ad.OnActionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.tradedriver.test.R;

/**
 * 数字键盘界面，用于输入未满车剩余车长或信息费金额；带 keyTypeString 打开时编辑传入的数字并返回
 */
public class KeyboardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 键盘输入完毕后，关闭键盘并返回的结果标识
     */
    private final static int RESULT_SUBMITTED = 1;
    /**
     * 发起交易请求
     */
    private static final int REQUEST_TRADE = 2;
    /**
     * Request tag passed to getEnQueue for the right-code check; the fee and trade requests pass 1
     * and 2 directly.
     */
    private static final int REQUEST_RIGHT_CODE = 10;
    protected WebView webView;
    /**
     * density and screenWidth are read once in initData and size each grid cell in
     * NumberPadAdapter.getView.
     */
    float density;// 密度
    int screenWidth;// 屏幕宽度
    private GridView gridView;// 9宫格
    private FrameLayout blankLayout;// 空白view，点击关闭键盘
    /**
     * Text in the field before the latest key press, read in step 4 of the default grid listener.
     */
    String inputText = ""; // 键盘输入内容
    /**
     * Number of entries the default grid listener has added; it rises with inputDigits and both
     * reset together on delete, so in the length and fee modes it equals inputDigits.size().
     */
    int selectedPosition = 0;// 已输入位数
    /**
     * One string per accepted key; confirm joins these to get the number, so the field text serves
     * only for display.
     */
    List<String> inputDigits = new ArrayList<String>();// 所有录入值
    /**
     * Counts the key presses recorded in inputDigits. Each press adds one, so the count stops at
     * 5. The confirm-time length check also rejects longer entries.
     */
    int maxDigits = 5;// 最多输入位数
    ClearEditorText contentEdit;// 键盘显示数字
    Button confirmButton; // 确定按钮
    private String goodsSourceId;// 货源ID
    /**
     * Set only after the fee passes validation, and read by submitInformationFee as the
     * "informationamount" parameter.
     */
    private String informationAmount = "";// 填写的信息费金额
    private String hintText;
    String carStatus;// 车辆状态
    /**
     * rightCode, tradeNumber and tradeId are read by keyboardListener when its actions run.
     */
    String rightCode = "";// 领取权限验证码
    String tradeNumber = "";// 交易号
    String tradeId = "";// 交易ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.g.aB);

        // initView must run first, because initData and initListener use the views it looks up.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        gridView = findView(R.id.gridview);// 9宫格
        blankLayout = findView(R.id.blank);// 键盘以上空白
        contentEdit = (ClearEditorText) findViewById(R.id.chatting_content_text);// 内容
        confirmButton = findView(R.id.btn_keybord);// 确定按钮
        firstSquare = findView(R.id.edit_first_square);// 区间第一格
        secondSquare = findView(R.id.edit_second_square);// 区间第二格
    }

    @Override
    protected void initData() {
        // Exactly one mode applies: a non-null keyTypeString wins over carStatus, and any
        // carStatus other than "未满车", including null, means fee mode.
        carStatus = getIntent().getStringExtra("unFullCar");// 车辆状态
        keyTypeString = getIntent().getStringExtra("keyTypeString");// 编辑数字的键盘类型
        DisplayMetrics dm = getResources().getDisplayMetrics();
        density = dm.density; // 像素密度
        screenWidth = dm.widthPixels; // 屏幕宽度

        if (keyTypeString != null) {
            confirmButton.setText("确定");
        } else if ("未满车".equals(carStatus)) {
            hintText = "剩余车长小于22米";
            confirmButton.setText("确定");
        } else {
            hintText = "信息费不可低于50元";
            confirmButton.setText("付信息费");
            // Only fee mode reads the goods source id, which submitInformationFee sends as
            // "goodssourceid".
            goodsSourceId = getIntent().getStringExtra("goodssourceid");
        }
        contentEdit.setHint(hintText);

        gridView.setAdapter(new NumberPadAdapter(this));
        // Returning true consumes the long press, so holding a key does nothing and does not also
        // register as a tap.
        gridView.setOnItemLongClickListener(new OnItemLongClickListener() { // 长按键盘

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return true;
            }
        });

        // Handles keys in the length and fee modes; in edit mode initSquares later replaces this
        // listener. Positions follow digitKeys: 0–8 are digits 1–9, 9 is the "00" or "." key, 10
        // is 0, and 11 is the blank key used here as delete.
        gridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StringBuilder strBuilder = new StringBuilder();
                /**
                 * 1.判断是否是点击了删除按钮
                 */
                if (position == 11) {// 当点击的位置是键盘上的删除按钮时
                    // Delete clears the whole entry rather than the last digit, resetting the
                    // field, the list and the count together; on an empty field it does nothing.
                    if (contentEdit.getText().toString().trim() == null || "".equals(contentEdit.getText().toString().trim())) {
                        return;
                    }

                    contentEdit.setText("");
                    inputDigits.clear();
                    selectedPosition = 0;

                } else if (position == 9) {
                    /**
                     * 2.判断是否点击了空格键
                     */
                    return;
                } else {
                    /**
                     * 3.判断输入内容的个数，删去上次输入内容
                     */
                    if (position < 9) {// 输入的是数字1-9键
                        // At five entries further digits are refused with the mode's limit
                        // message; strBuilder stays empty, so step 4 rewrites the field unchanged.
                        if (selectedPosition >= maxDigits) {
                            if ("未满车".equals(carStatus)) {
                                showToast("剩余车长小于22米");
                            } else {
                                showToast("信息费不可低于50元");
                            }
                        } else {
                            // digitKeys and dotKeys agree at positions 0–8, so reading digitKeys
                            // here matches the key shown in either mode.
                            strBuilder.append(digitKeys[position]);
                            inputDigits.add(digitKeys[position]);
                            selectedPosition++;
                        }

                    } else if (position == 10) { // 输入的是数字0键
                        // A zero is ignored while the field is still empty.
                        if ("".equals(contentEdit.getText().toString().trim())) { // 在第一位输入00或0的时候不执行
                            return;
                        }

                        if (selectedPosition >= maxDigits) {
                            if ("未满车".equals(carStatus)) {
                                showToast("剩余车长小于22米");
                            } else {
                                showToast("信息费不可低于50元");
                            }
                        } else {
                            // The 0 key adds "0" and one list entry, as it is labelled.
                            strBuilder.append("0");
                            inputDigits.add("0");
                            selectedPosition++;
                        }
                    }

                    /**
                     * 4.把所有输入内容显示出来
                     */
                    inputText = contentEdit.getText().toString().trim();
                    // Appends the new key to the trimmed current text, e.g. field "4" plus key 2
                    // gives "42".
                    contentEdit.setText(inputText + strBuilder.toString());
                }
            }
        });
        // Must come after the setOnItemClickListener call above, so that edit mode's listener
        // replaces the default one.
        if (keyTypeString != null) {
            initSquares();
        }
    }

    /**
     * 编辑数字的键盘：传入的数字 textNumber 填入输入框，sectionShow 为 "1" 时按 "-" 分到区间的两格，
     * 按键录入到所点的格，长按清空该格
     */
    private void initSquares() {
        // inputText becomes the original number before any edit, which is what a blank-area tap
        // and back hand back.
        inputText = getIntent().getStringExtra("textNumber");// 不修改返回时交回的数字
        gridView.setOnItemClickListener(new KeyboardItemClickListener(this));
        View.OnLongClickListener clearListener = new KeyboardLongClickListener(this);
        contentEdit.setOnLongClickListener(clearListener);
        firstSquare.setOnLongClickListener(clearListener);
        secondSquare.setOnLongClickListener(clearListener);
        firstSquare.setOnTouchListener(new KeyboardFirstTouchListener(this));
        secondSquare.setOnTouchListener(new KeyboardSecondTouchListener(this));
        // Range mode: "3-5" puts "3" in the first square and "5" in the second, while "7" fills
        // only the first and leaves the second empty. focusSquare "1" sends keys to the first
        // square, and contentEdit is hidden in favour of the squares' container.
        if ("1".equals(getIntent().getStringExtra("sectionShow"))) {
            String[] numbers = inputText.split("-");
            focusSquare = "1";
            contentEdit.setVisibility(View.GONE);
            ((View) firstSquare.getParent()).setVisibility(View.VISIBLE);
            fillSquare(firstSquare, firstDigits, numbers[0]);
            fillSquare(secondSquare, secondDigits, numbers.length > 1 ? numbers[1] : "");
        } else {
            fillSquare(contentEdit, inputDigits, inputText);
        }
    }

    /**
     * Seeds a square's digit list with one entry per character, so later edits and the join on
     * confirm start from the passed number; "12.5" becomes ["1","2",".","5"].
     */
    private void fillSquare(EditText square, List<String> digits, String number) {
        for (char digit : number.toCharArray()) {
            digits.add(String.valueOf(digit));
        }
        square.setText(number);
    }

    @Override
    protected void initListener() {
        confirmButton.setOnClickListener(this);
        blankLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.blank:
                // Tapping outside the pad returns RESULT_SUBMITTED. Callers of the fee pad tell a
                // cancel from a real entry only by the missing "leftLength" extra; the number pad
                // hands back the number it was given, unchanged.
                Intent intent = new Intent();
                intent.putExtra("value", inputText);
                setResult(RESULT_SUBMITTED, intent);
                finish();
                break;
            case R.id.btn_keybord:
                if (keyTypeString != null) {
                    // 返回所填数字，区间为 "第一格-第二格"
                    String value = joinDigits(inputDigits) + joinDigits(firstDigits);
                    if (!secondDigits.isEmpty()) {
                        value = value + "-" + joinDigits(secondDigits);
                    }
                    Intent intentValue = new Intent();
                    intentValue.putExtra("value", value);
                    setResult(RESULT_SUBMITTED, intentValue);
                    finish();
                } else if ("未满车".equals(carStatus)) {
                    String strResult = "";
                    // Rebuilds the number from the recorded digits, not from the text field. The
                    // two hold the same digits.
                    for (int i = 0; i < inputDigits.size(); i++) {
                        strResult = strResult + inputDigits.get(i);
                    }
                    // This rejects entries longer than five digits.
                    if (strResult.length() > 5) {
                        AppUtil.showToast(KeyboardActivity.this, "最多输入五位数");
                        return;
                    }
                    if (AppUtil.strToDouble(strResult) < 0) {
                        AppUtil.showToast(KeyboardActivity.this, "输入数值格式错误");
                        return;
                    }
                    // The upper bound is inclusive: "22" passes and "23" is refused.
                    if (AppUtil.strToDouble(strResult) > 22) {
                        AppUtil.showToast(KeyboardActivity.this, "剩余车长小于22米");
                        return;
                    }

                    /**
                     * 返回未满车长度
                     */
                    String leftLength = contentEdit.getText().toString().trim();
                    Intent intentResult = new Intent();
                    intentResult.putExtra("leftLength", leftLength);
                    setResult(RESULT_SUBMITTED, intentResult);
                    finish();
                } else {
                    String strResult = "";
                    for (int i = 0; i < inputDigits.size(); i++) {
                        strResult = strResult + inputDigits.get(i);
                    }
                    if (strResult.length() > 5) {
                        AppUtil.showToast(KeyboardActivity.this, "最多输入五位数");
                        return;
                    }
                    if (AppUtil.strToDouble(strResult) < 0) {
                        AppUtil.showToast(KeyboardActivity.this, "输入数值格式错误");
                        return;
                    }
                    // The fee lower bound is inclusive: "49" is refused and "50" is sent.
                    if (AppUtil.strToDouble(strResult) < 50) {
                        AppUtil.showToast(KeyboardActivity.this, "信息费不能低于50元");
                        return;
                    }
                    // Stored in a field because submitInformationFee takes no arguments.
                    informationAmount = strResult;
                    submitInformationFee();
                }
                break;
        }
    }

    /**
     * 提交信息费
     */
    private void submitInformationFee() {
        // Without a network connection nothing is sent and only a toast appears.
        if (!DeviceUtils.isNetworkAvailable(KeyboardActivity.this)) {
            showToast(getString(R.i.al));
        } else {
            String latLng = SharedPrefs.getString("latLng", null);
            String infoLongitude = "";
            String infoLatitude = "";
            String[] strLatLng = {"", ""};
            if (latLng != null) {
                // The lookbehind splits only at a hyphen that follows a digit, so a minus sign
                // that starts the second number survives: "30.5--120.2" gives ["30.5", "-120.2"].
                // Index 0 is sent as latitude and index 1 as longitude; with no saved value both
                // are empty.
                strLatLng = latLng.split("(?<=\\d)-");
            }

            infoLongitude = strLatLng[1];
            infoLatitude = strLatLng[0];

            Map<String, String> params = new HashMap<String, String>();
            params.put("informationamount", informationAmount);// 信息费金额
            params.put("datasource", AppConstants.DATA_SOURCE);
            params.put("callback", "jsonp");
            params.put("app_stoken", UserInfoUtil.getAppStoken());
            params.put("goodssourceid", goodsSourceId);// 货源ID
            params.put("longitude", infoLongitude);// 经度
            params.put("latitude", infoLatitude);// 纬度
            params.put("sourcecode", "0101010101");

            // The response is parsed as JSON. The success code leads to requestTradeDetail with
            // the returned trade id and number, "400011" shows the verification prompt, and any
            // other code shows the server's error message.
            OKHttpClientUtil.getEnQueue(ApiUrls.INFORMATION_FEE_URL, 1, new StringResultCallBack() {
                @Override
                public void onStringResultSuccess(String resultStr) {

                    Gson gson = new Gson();
                    JsonObject infoFeeResponse = gson.fromJson(resultStr, JsonObject.class);

                    // 返回成功
                    if (Constants.SERVER_SUCCESS_CODE.equals(infoFeeResponse.get(Constants.SERVER_ERROR_CODE).getAsString())) {
                        requestTradeDetail(infoFeeResponse.get("tradeid").getAsString(), infoFeeResponse.get("tradenumber").getAsString());
                    } else if ("400011".equals(infoFeeResponse.get(Constants.SERVER_ERROR_CODE).getAsString())) {
                        showUnverifiedDialog();
                    } else {
                        LogUtil.d(resultStr);
                        showToast(JacksonUtil.getErrorMessage(resultStr));
                    }
                }

                @Override
                public void onStringResultError(Request request, IOException e) {
                    showToast("信息费付费提交失败");
                }
            }, params);
        }
    }

    /**
     * 键盘上的数字
     */
    String[] digitKeys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "00", "0",
            " "};
    /**
     * 键盘上的符号
     */
    String[] dotKeys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0",
            " "};

    /**
     * The three-square form of the pad that the Keyboard*Listener handlers drive: focusSquare
     * "0", "1" or "2" names the field keys go to (contentEdit, firstSquare, secondSquare), each
     * with its own digit list; key types "3" and "4" take no decimal point.
     */
    String focusSquare = "0";
    EditText firstSquare;
    EditText secondSquare;
    List<String> firstDigits = new ArrayList<String>();
    List<String> secondDigits = new ArrayList<String>();
    /**
     * Non-null puts the activity in edit mode; initData reads it from the "keyTypeString" extra.
     */
    String keyTypeString;

    /** The keys as the pad shows them. */
    final String[] keys() {
        // Length mode and edit mode show a decimal point at position 9; fee mode shows "00" there.
        return "未满车".equals(carStatus) || keyTypeString != null ? dotKeys : digitKeys;
    }

    /** A key is taken while the field has room; a point only once and not first. */
    final boolean checkKeyInput(String key, List<String> digits) {
        // With maxDigits 5: ["1"] accepts ".", an empty list does not, ["1",".","5"] refuses a
        // second ".", and any five-entry list refuses every key.
        if (" ".equals(key) || digits.size() >= maxDigits) {
            return false;
        }
        return !".".equals(key) || (!digits.isEmpty() && !digits.contains("."));
    }

    /**
     * Concatenates the entries in order; an empty list gives "".
     */
    final String joinDigits(List<String> digits) {
        StringBuilder builder = new StringBuilder();
        for (String digit : digits) {
            builder.append(digit);
        }
        return builder.toString();
    }

    /**
     * 键盘相关适配器
     */
    private class NumberPadAdapter extends BaseAdapter {
        private Context context;

        public NumberPadAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // getCount and getItem choose by carStatus only, while getView uses keys(). Both
            // arrays have twelve entries, so the count is 12 in every mode.
            if ("未满车".equals(carStatus)) {
                return dotKeys.length;
            } else {
                return digitKeys.length;
            }
        }

        @Override
        public Object getItem(int position) {
            if ("未满车".equals(carStatus)) {
                return dotKeys[position];
            } else {
                return digitKeys[position];
            }

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = null;

            if (convertView == null) {// 没有可复用的view时新建
                // 为每个item创建一个TextView
                textView = new TextView(KeyboardActivity.this);
                // Cell width is a third of the screen less 15dp in total, and height is 44dp: on a
                // 1080px screen at density 3 that is (1080 - 45) / 3 = 345px by 132px.
                textView.setLayoutParams(new GridView.LayoutParams(
                        (int) ((screenWidth - 15 * density) / 3), (int) (44 * density)));

                textView.setPadding(0, 0, 0, 0);
            } else {
                textView = (TextView) convertView;
            }

            textView.setText(keys()[position]);
            textView.setTextSize(20);
            textView.setTextColor(getResources().getColor(R.d.r));
            textView.setGravity(Gravity.CENTER);

            // Position 11, the key the default listener treats as delete, gets its own background.
            if (position == 11) {
                textView.setBackgroundResource(R.f.dk);
            } else {
                textView.setBackgroundResource(R.f.x);
            }
            return textView;

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same RESULT_SUBMITTED as tapping the blank area.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("value", inputText);
            setResult(RESULT_SUBMITTED, intent);
            finish();
        }
        // super.onKeyDown still runs after finish(), so the back key is not consumed here.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both actions act only when code is empty: left pays with the stored tradeId and tradeNumber,
     * and right verifies the stored rightCode.
     */
    private OnActionListener keyboardListener = new OnActionListener() {

        @Override
        public void onLeftAction(String url, String code) {
            if (!"".equals(code)) {
                return;
            }
            payForInfo(tradeId, tradeNumber);
        }

        @Override
        public void onRightAction(String url, String code) {
            if (!"".equals(code)) {
                return;
            }
            verifyRightCode(rightCode);
        }
    };

    /**
     * 信息费支付
     */
    final void payForInfo(String title, String url) {
        // When the pay result's left action arrives with an empty url, the activity finishes with
        // RESULT_OK and its own launching intent; the right action is ignored.
        OnActionListener onActionListener = new OnActionListener() {

            @Override
            public void onLeftAction(String title, String url) {
                if (!"".equals(url)) {
                    return;
                }
                setResult(RESULT_OK, getIntent());// 交易成功回调
                KeyboardActivity.this.finish();
            }

            @Override
            public void onRightAction(String title, String url) {
            }
        };
        PayHelper.pay(this, title, url, onActionListener);
    }

    /**
     * 请求交易
     */
    final void requestTradeDetail(final String tradeId, final String tradeNumber) {
        if (!DeviceUtils.isNetworkAvailable(KeyboardActivity.this)) {
            showToast(getString(R.i.al));
            return;
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("tradeid", tradeId);// 交易ID
            params.put("datasource", AppConstants.DATA_SOURCE);
            params.put("callback", "jsonp");
            params.put("app_stoken", UserInfoUtil.getAppStoken());
            params.put("tradenumber", tradeNumber);
            params.put("sourcecode", "0101010101");

            // On success the launching intent is reused as the result, extended with the raw
            // response under EXTRA_DESC_TRADE plus "tradeId" and "tradeNumber", and the activity
            // finishes with RESULT_OK. An error code keeps it open with a toast.
            OKHttpClientUtil.getEnQueue(ApiUrls.TRADE_URL, 2, new StringResultCallBack() {
                @Override
                public void onStringResultSuccess(String resultStr) {
                    Gson gson = new Gson();
                    JsonObject result = gson.fromJson(resultStr, JsonObject.class);
                    if (!Constants.SERVER_SUCCESS_CODE.equals(result.get(Constants.SERVER_ERROR_CODE).getAsString())) {
                        showToast(JacksonUtil.getErrorMessage(resultStr));
                    } else {
                        KeyboardActivity.this.setResult(RESULT_OK,
                                getIntent().putExtra(OrderDetailsActivity.EXTRA_DESC_TRADE, resultStr).putExtra("tradeId", tradeId)
                                        .putExtra("tradeNumber", tradeNumber));
                        KeyboardActivity.this.finish();
                    }
                }

                @Override
                public void onStringResultError(Request request, IOException e) {
                    showToast("信息费支付失败");
                }
            }, params);

        }
    }

    /**
     * 領取確認
     *
     * @param rightcode 领取权限验证码
     */
    public void verifyRightCode(String rightcode) {
        // Unlike the fee and trade requests, no network check runs first and no "sourcecode" is
        // sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("datasource", AppConstants.DATA_SOURCE);
        params.put("app_stoken", UserInfoUtil.getAppStoken());
        params.put("rightcode", rightcode);
        params.put("callback", "jsonp");
        OKHttpClientUtil.getEnQueue(ApiUrls.RIGHT_CODE_URL, REQUEST_RIGHT_CODE, new StringResultCallBack() {
            @Override
            public void onStringResultSuccess(String result) {
                Gson gson = new Gson();
                JsonObject verifyResponse = gson.fromJson(result, JsonObject.class);

                // 服务器返回错误码时提示错误信息
                if (!Constants.SERVER_SUCCESS_CODE.equals(verifyResponse.get(Constants.SERVER_ERROR_CODE).getAsString())) {
                    showToast(JacksonUtil.getErrorMessage(result.toString()));
                } else {
                    exitWithResult();
                }
            }

            @Override
            public void onStringResultError(Request request, IOException e) {
                showToast("领取权限确认失败");
            }
        }, params);

    }

    /**
     * 未认证提示对话框
     */
    final void showUnverifiedDialog() {
        // Shown when the fee request returns "400011". Confirm dismisses it and opens
        // UserCertificateActivity, leaving the keyboard open behind it; cancel only dismisses.
        final Dialog dialog = new Dialog(KeyboardActivity.this, R.j.ax);
        LinearLayout root = (LinearLayout) LayoutInflater.from(KeyboardActivity.this).inflate(R.g.X, null);
        dialog.setContentView(root);
        TextView tvTrue = (TextView) root.findViewById(R.id.tv_true);
        TextView tvFalse = (TextView) root.findViewById(R.id.tv_false);
        TextView content1 = (TextView) root.findViewById(R.id.content1);
        TextView content2 = (TextView) root.findViewById(R.id.content2);
        content1.setText("您尚未会员认证，无法支付信息费");
        content2.setVisibility(View.GONE);

        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(KeyboardActivity.this, UserCertificateActivity.class);
                startActivity(intent);
            }
        });

        tvFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 獲取屏幕寬高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 獲取對話框當前的參數值

        // Width is 90% of the display width, e.g. 972px on a 1080px display; this local
        // screenWidth shadows the field.
        int screenWidth = (int) (d.getWidth() * 0.9);

        p.width = screenWidth;

        dialogWindow.setAttributes(p);

        dialog.show();
    }

    /**
     * 退出这个界面并返回上个界面信息
     */
    public void exitWithResult() {
        // Notifies the listeners held by ListenerManager, then closes without setting a result in
        // this method.
        ListenerManager.notifyListeners(this);
        finish();
    }
}
