/*
 * Lists the user's shipping addresses. When the screen is opened without isNeedResult, each row
 * can be made the default, edited or deleted. onCreate stores the isNeedResult extra in a static
 * flag before initTitle and initView run, because the title text and the action bar on every row
 * depend on it. Loading, saving and deleting all go through PartyManager, each with a callback
 * that receives this activity; saving and deleting first show a LoadingDialog. Both the add and
 * edit screens return through REQUEST_CODE_EDIT, and a RESULT_OK result reloads the list; leaving
 * always finishes with RESULT_OK.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：
 * 收货地址管理页面
 */

@NBSInstrumented
public class ShippingAddressActivity extends BaseRefreshActivity {


    /**
     * Used for both the add button and the row edit action, so both come back through the same
     * reload branch in onActivityResult.
     */
    private static final int REQUEST_CODE_EDIT = 16;


    LinearLayout mBottom;
    Button mAdd;
    private LJTitleBar mTitleBar;


    ShippingAddressAdapter mAdapter;
    List<ShippingAddressEntity> mAddresses = new ArrayList<>();
    Button mNext;
    private LJRefreshListView mListView;
    private List<ShippingAddressEntity> mAddressList = new ArrayList<>();

    private static final String EXTRA_NEED_RESULT = "isNeedResult";
    /**
     * Read by initTitle and again by the adapter on each getView; being static, it is shared by
     * all instances of this class and kept in the saved-state bundle under "tempIsNeedReturn".
     */
    static boolean tempIsNeedReturn = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);
        if (getIntent() != null) {
            // A missing extra gives false, which means management mode.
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
        // Restoration runs after onCreate, so the title set in initTitle still reflects the value
        // read from the Intent.
        tempIsNeedReturn=savedInstanceState.getBoolean("tempIsNeedReturn",false);
    }

    @Override
    protected void initTitle() {
        mTitleBar = (LJTitleBar) findViewById(R.id.title_bar);
        // Shows "地址选择" in result mode and "地址管理" otherwise; the title is set only once, here.
        mTitleBar.setTitleText(tempIsNeedReturn ? "地址选择" : "地址管理");
        mTitleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        mListView = (LJRefreshListView) findViewById(R.id.select_lvHistoryList);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // refreshLayout is the inherited field that initData drives.
        refreshLayout = (LJRefreshLayout) findViewById(R.id.select_swipe_refresh);

        mBottom = (LinearLayout) findViewById(R.id.select_ll_bottom);

        mNext = (Button) findViewById(R.id.select_btn_next);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        mAdd = (Button) findViewById(R.id.select_btn_add);
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShippingAddressActivity.this, EditorShippingAddressActivity.class);
                intent.putExtra(EditorShippingAddressActivity.KEY_TYPE, EditorShippingAddressActivity.TYPE_ADD);
                // Adding reuses REQUEST_CODE_EDIT, so a newly saved address also triggers the
                // reload.
                startActivityForResult(intent, REQUEST_CODE_EDIT);
            }
        });

        mAdapter = new ShippingAddressAdapter(this, mAddressList);
        mListView.setAdapter(mAdapter);
        // Row clicks go to a separate listener that is given this activity.
        mListView.setOnItemClickListener(new ShippingAddressItemClickListener(this));
    }

    final void loadAddresses() {
        // ShippingAddressListCallback, which is given this activity, handles the reply.
        PartyManager.getInstance().fetchPartyList(this, new ShippingAddressListCallback(this));
    }

    @Override
    protected void initData() {
        // Posted to the view's message queue, so the spinner turns on after onCreate returns.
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
        // Only RESULT_OK from the editor triggers a reload.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK) {
            //编辑完成回来后重新加载收货地址列表
            loadAddresses();
        }
    }

    void saveAddress(Map<String, String> params) {
        /**
         * 保存Address地址
         */
        LoadingDialog.show(this, "正在保存");
        // ShippingAddressSubmitCallback, given this activity, handles the reply; the
        // default-toggle row action is the caller, passing action "edit", the record JSON and a
        // tag.
        PartyManager.getInstance().saveParty(this, params, new ShippingAddressSubmitCallback(this));
    }

    final void deleteAddress(Map<String, String> params) {
        // Same pattern as saving, but the map carries only the address id and the reply goes to
        // ShippingAddressCallback.
        LoadingDialog.show(this, "正在删除");
        PartyManager.getInstance().deleteParty(this, params, new ShippingAddressCallback(this));

    }

    /**
     * Builds the "record" value sent by the default toggle; it returns an empty string for null
     * input or a caught JSONException. For example, mobile "" with telephone "12345" sends
     * "mobilenumber":"12345".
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
        // RESULT_OK is returned with no data Intent, whatever happened on the screen.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A dialog asking the user to confirm: message, title, confirm and cancel buttons.
     */
    void showConfirmDialog(String message, String title, String confirmText, View.OnClickListener confirm,
                           String cancelText, View.OnClickListener cancel, boolean cancelable) {
        new AlertDialogBuilder(this).build().setTitle(title).setMessage(message).setPositiveButton(confirmText, confirm)
                .setNegativeButton(cancelText, cancel).setCancelable(cancelable).show();
    }

    class ShippingAddressAdapter extends CommonAdapter<ShippingAddressEntity> {

        final ShippingAddressActivity activity = ShippingAddressActivity.this;

        public ShippingAddressAdapter(Context ctx, List<ShippingAddressEntity> entities) {
            super(ctx, entities);
        }

        private int selectedPosition = -1;

        @Override
        public int getLayoutId() {
            return R.layout.item_address;
        }

        @Override
        public View getView(final int position, View convertView, ViewHolder holder) {
            final ShippingAddressEntity address = (ShippingAddressEntity) getItem(position);

            TextView name = (TextView) holder.findView(R.id.select_24);
            TextView phone = (TextView) holder.findView(R.id.select_23);
            TextView detailAddress = (TextView) holder.findView(R.id.select_25);
            final TextView tvIsDefault = (TextView) holder.findView(R.id.tv_set_default_address);
            final CheckBox isDefaultBox = (CheckBox) holder.findView(R.id.ck_tablet_delivery_cart);
            LinearLayout llDefault = (LinearLayout) holder.findView(R.id.ll_address_default);
            LinearLayout llDelete = (LinearLayout) holder.findView(R.id.ll_address_delete);
            LinearLayout llEdit = (LinearLayout) holder.findView(R.id.ll_address_edit);
            View divider = holder.findView(R.id.address_view_line);
            final RelativeLayout rlActionState = (RelativeLayout) holder.findView(R.id.rl_address_edit_state);

            // In result mode, the divider and the action row are hidden and no row listeners are
            // attached. Otherwise they are shown, and all three listeners are set again on each
            // getView, replacing those from the row's previous binding when it is recycled.
            if (ShippingAddressActivity.tempIsNeedReturn) {
                divider.setVisibility(View.GONE);
                rlActionState.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                rlActionState.setVisibility(View.VISIBLE);
                // 默认
                llDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("action", "edit");
                        params.put("record", toJson(address));
                        // The tag is "0" when the box is currently selected (the address is
                        // already the default) and "1" otherwise, so a tap asks the server side to
                        // flip the state.
                        params.put("tag", isDefaultBox.isSelected() ? "0" : "1");
                        saveAddress(params);
                    }
                });
                llEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the editor in TYPE_MODIFY mode; its RESULT_OK comes back on
                        // REQUEST_CODE_EDIT and reloads the list.
                        Intent intent = new Intent(ShippingAddressActivity.this, EditorShippingAddressActivity.class);
                        intent.putExtra(EditorShippingAddressActivity.KEY_TYPE, EditorShippingAddressActivity.TYPE_MODIFY);
                        Bundle bundleAddress = new Bundle();
                        // The whole entity is handed to the edit screen as a Serializable under
                        // "shipping".
                        bundleAddress.putSerializable("shipping", address);
                        intent.putExtras(bundleAddress);
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    }
                });
                llDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> params = new HashMap<String, String>();
                        // The delete request carries only the address id.
                        params.put("id", address.getId());

                        deleteAddress(params);
                    }
                });
            }

            name.setText(address.getLinkman());

            String phoneStr = TextUtils.isEmpty(address.getMobilenumber()) ? address.getTelephonenumber() : address.getMobilenumber();
            // Numbers longer than 11 characters are cut to the first 11 plus "...", so
            // "075512345678901" shows as "07551234567..."; shorter, empty or null values are shown
            // unchanged.
            phone.setText(TextUtils.isEmpty(phoneStr) || phoneStr.length() <= 11 ? phoneStr : phoneStr.substring(0, 11) + "...");

            String addrStr = address.getProvince() + address.getCity() + address.getRegion() + address.getDetaillocation();
            // The address text never gets a default prefix here; the check box and the label show
            // the default state instead.
            detailAddress.setText(addrStr);

            if ("1".equals(address.getSelected())) {
                // The box is marked with setSelected, not setChecked, and the default toggle above
                // reads this same selected state.
                isDefaultBox.setSelected(true);
                tvIsDefault.setText("默认地址");
                tvIsDefault.setTextColor(ShippingAddressActivity.this.getResources().getColor(R.color.text_blue));
            } else {
                isDefaultBox.setSelected(false);
                tvIsDefault.setText("设置为默认地址");
                tvIsDefault.setTextColor(ShippingAddressActivity.this.getResources().getColor(R.color.label_r_grey_6b));
            }


            return convertView;
        }


        /**
         * Sorts the adapter's datas in place so the default address comes first.
         */
        private void sortAddresses() {
            /**
             * 对收货地址列表排序，默认收货地址排在第一位
             */
            Collections.sort(datas, new Comparator<ShippingAddressEntity>() {
                @Override
                public int compare(ShippingAddressEntity lhs, ShippingAddressEntity rhs) {
                    // Returns 1, placing lhs after rhs, only when the selected value of lhs is
                    // empty or "N" and that of rhs is neither; every other pair returns -1. For
                    // example, lhs "N" and rhs "1" give 1, so the address marked "1" moves ahead.
                    return (TextUtils.isEmpty(lhs.getSelected()) || "N".equals(
                            lhs.getSelected())) &&
                            !(TextUtils.isEmpty(rhs.getSelected()) || "N".equals
                                    (rhs.getSelected())) ? 1 : -1;

                }
            });
        }

    }


}
