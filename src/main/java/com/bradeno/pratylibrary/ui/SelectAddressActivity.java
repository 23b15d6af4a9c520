/*
 * Shows the user's shipping addresses in a single-choice pull-to-refresh list, and lets the user
 * add a new address or switch to the management screen. onCreate reads the isNeedResult extra into
 * a static flag, then calls initTitle, initView, initData and initListener in that order, so every
 * view exists before the refresh layout and the listeners touch it. Addresses are loaded through
 * PartyManager.fetchPartyList with a callback that receives this activity. That same loadAddresses
 * call runs on pull-to-refresh and whenever the add or edit screen returns RESULT_OK. Leaving by
 * the back arrow, the back key or the next button always finishes with RESULT_OK.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseRefreshActivity;
import com.bradeno.pratylibrary.bean.ShippingAddressEntity;
import com.bradeno.pratylibrary.presenter.PartyManager;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：
 * 收货地址选择页面
 */

@NBSInstrumented
public class SelectAddressActivity extends BaseRefreshActivity {


    /**
     * Request codes for the editor screens; onActivityResult reloads the list for either code when
     * the result is RESULT_OK.
     */
    private static final int REQUEST_CODE_EDIT = 16;
    private static final int REQUEST_CODE_ADD = 17;


    LinearLayout mBottom;
    Button mAdd;
    private LJTitleBar mTitleBar;


    SelectAddressAdapter mAdapter;
    List<ShippingAddressEntity> mAddresses = new ArrayList<>();
    Button mNext;
    private LJRefreshListView mListView;
    private List<ShippingAddressEntity> mAddressList = new ArrayList<>();

    private static final String EXTRA_NEED_RESULT = "isNeedResult";
    /**
     * Static, so the value is shared by every instance of this activity; it is also written to and
     * read from the saved-state bundle under the key "tempIsNeedReturn".
     */
    static boolean tempIsNeedReturn = false;

    private String cartLine = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);
        if (getIntent() != null) {
            // A missing extra gives false.
            tempIsNeedReturn = getIntent().getBooleanExtra(EXTRA_NEED_RESULT, false);
        }
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("tempIsNeedReturn",tempIsNeedReturn);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the key written in onSaveInstanceState, with the same false default.
        tempIsNeedReturn=savedInstanceState.getBoolean("tempIsNeedReturn",false);
    }

    @Override
    protected void initTitle() {
        mTitleBar = (LJTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitleText("地址选择");
        mTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitleBar.setRightText("管理");
        mTitleBar.setRightVisible(true);
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the management screen in non-result mode and finishes this screen, so the
                // manage screen takes its place; this path calls no setResult, so the caller gets
                // RESULT_CANCELED.
                Intent intent = new Intent(SelectAddressActivity.this, ShippingAddressActivity.class);
                intent.putExtra("isNeedResult",false);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        mListView = (LJRefreshListView) findViewById(R.id.select_lvHistoryList);
        // Single choice mode lets the list keep at most one checked row.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // refreshLayout is not declared in this class; it is the inherited field that initData
        // drives.
        refreshLayout = (LJRefreshLayout) findViewById(R.id.select_swipe_refresh);

        mBottom = (LinearLayout) findViewById(R.id.select_ll_bottom);

        mNext = (Button) findViewById(R.id.select_btn_next);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Next reuses onBackPressed, so it too closes with RESULT_OK and an empty Intent.
               onBackPressed();
            }
        });
        mAdd = (Button) findViewById(R.id.select_btn_add);
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectAddressActivity.this, EditorShippingAddressActivity.class);
                intent.putExtra(EditorShippingAddressActivity.KEY_TYPE, EditorShippingAddressActivity.TYPE_ADD);
                // REQUEST_CODE_ADD makes onActivityResult reload the list once the editor returns
                // RESULT_OK.
                startActivityForResult(intent, REQUEST_CODE_ADD);
            }
        });

        // The adapter is built over mAddressList, so rows show whatever that list object holds
        // when the adapter redraws.
        mAdapter = new SelectAddressAdapter(this, mAddressList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new SelectAddressItemClickListener(this));
    }

    final void loadAddresses() {
        // The reply is handled by ShippingAddressLoadCallback, which is given this activity;
        // nothing in this method touches the list itself.
        PartyManager.getInstance().fetchPartyList(this, new ShippingAddressLoadCallback(this));
    }

    @Override
    protected void initData() {
        // Posted to the view's message queue, so the spinner is turned on after onCreate returns
        // rather than while it runs.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        refreshLayout.setOnRefreshListener(new LJRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                // A pull keeps the spinner on and fetches the list again.
                loadAddresses();
            }

            @Override
            public void onLoad() {
                // There is no paging: a load-more gesture is ended at once.
                refreshLayout.setLoading(false);
            }
        });
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add or edit leaves the list unchanged; only RESULT_OK from either editor
        // triggers a reload.
        if ((requestCode == REQUEST_CODE_EDIT||requestCode==REQUEST_CODE_ADD) && resultCode == RESULT_OK) {
            //添加或编辑完成回来后重新加载收货地址列表
            loadAddresses();
        }
    }

    /**
     * Turns one address into a JSON string; it returns an empty string for null input and also
     * when a JSONException is caught. For example, selected "1", mobile "" and telephone "12345"
     * give a JSON object with "selected":"1" and "mobilenumber":"12345", along with the other
     * fields.
     */
    String toJson(ShippingAddressEntity selectedAddress) {
        String ret = "";
        if (null == selectedAddress) {
            return ret;
        }
        JSONObject json = new JSONObject();
        String selected = selectedAddress.getSelected();
        // The local named id holds the linkman value, which is written under "linkman".
        String id = selectedAddress.getLinkman();
        String mobilenumber = selectedAddress.getMobilenumber();
        String telephonenumber = selectedAddress.getTelephonenumber();
        String province = selectedAddress.getProvince();
        String city = selectedAddress.getCity();
        String region = selectedAddress.getRegion();
        String detaillocation = selectedAddress.getDetaillocation();
        try {
            json.put("selected", selected);
            json.put("linkman", id);
            // Falls back to the landline only when the mobile number is empty or null.
            json.put("mobilenumber", TextUtils.isEmpty(mobilenumber) ? telephonenumber : mobilenumber);
            json.put("province", province);
            json.put("city", city);
            // The region value goes out under the key "district".
            json.put("district", region);
            json.put("detaillocation", detaillocation);
            ret = NBSJSONObjectInstrumentation.toString(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }


    @Override
    public void onBackPressed() {
        // Always RESULT_OK with an empty Intent, so the result code alone cannot tell a choice
        // from a plain back press.
        Intent date = new Intent();
        setResult(RESULT_OK,date);
        finish();
    }

    class SelectAddressAdapter extends CommonAdapter<ShippingAddressEntity> {

        public SelectAddressAdapter(Context ctx, List<ShippingAddressEntity> entities) {
            super(ctx, entities);
        }

        private int selectedPosition = -1;

        @Override
        public int getLayoutId() {
            return R.layout.item_select_address;
        }

        @Override
        public View getView(final int position, View convertView, ViewHolder holder) {
            ShippingAddressEntity address = (ShippingAddressEntity) getItem(position);

            TextView name = (TextView) holder.findView(R.id.select_24);
            TextView phone = (TextView) holder.findView(R.id.select_23);
            TextView detailAddress = (TextView) holder.findView(R.id.select_25);

            name.setText(address.getLinkman());

            String phoneStr = TextUtils.isEmpty(address.getMobilenumber()) ? address.getTelephonenumber() : address.getMobilenumber();
            // Numbers longer than 11 characters are cut to the first 11 plus "...", so
            // "075512345678901" shows as "07551234567..."; numbers of 11 characters or fewer, and
            // empty or null values, are shown unchanged.
            phone.setText(TextUtils.isEmpty(phoneStr) || phoneStr.length() <= 11 ? phoneStr : phoneStr.substring(0, 11) + "...");

            // The four parts are joined with no separator.
            String addrStr = address.getProvince() + address.getCity() + address.getRegion() + address.getDetaillocation();

            // Only a selected value of "1" marks the default. Its text gets the prefix "[默认地址]",
            // and the span from 0 to 6 colours exactly those six characters (two brackets and four
            // characters) in 0xffff553c, leaving the address in the normal colour.
            if ("1".equals(address.getSelected())) {
                String tempAddr = "[默认地址]" + addrStr;
                SpannableString spannableString = new SpannableString(tempAddr);
                ForegroundColorSpan span = new ForegroundColorSpan(0xffff553c);
                spannableString.setSpan(span, 0, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                detailAddress.setText(spannableString);
            }else{
                detailAddress.setText(addrStr);
            }

            return convertView;
        }
    }
}
