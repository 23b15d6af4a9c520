/*
 * Shows an address search screen whose search bar drives separate listener objects built with this
 * activity. The list adapter shows suggestion strings and highlights the first maxMatchLength
 * characters of each row. setData turns found regions into "name-parent" rows.
 * resolveAddressHelpName maps a chosen "child-parent" string back to a region's help name. When
 * the config allows, it also saves that region with its parents as a history record through
 * CacheManager.
 */
package com.bradeno.tradedriver.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.addresslib.Address;
import com.bradeno.addresslib.AddressLibInitializer;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.db.DbMapper;
import com.bradeno.tradedriver.common.entity.AddressConfig;
import com.bradeno.tradedriver.common.entity.HistoryAddress;
import com.bradeno.pratylibrary.view.CustomAutoCompleteView;
import com.bradeno.view.LJSearchBar;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;
import bradeno.com.database.CacheManager;

public class AddressSerachActivity extends BaseActivity {

    /**
     * Handed to the adapter at creation. setSuggestions later swaps the adapter's reference, so
     * this list can stop being what is shown.
     */
    List<String> suggestions = new ArrayList<>();
    /**
     * The regions found for the current keyword.
     */
    List<Address> addressItems = new ArrayList<>();
    LJSearchBar searchBar;
    ListView resultList;
    String keyword;

    private Button searchButton;
    /**
     * Replaced in onCreate by the "cfg" extra.
     */
    private AddressConfig config = new AddressConfig();
    AddressAdapter adapter;
    Intent resultIntent = new Intent();
    /**
     * Every row is highlighted from 0 to this length, so it must not exceed any row's length or
     * setSpan throws.
     */
    int maxMatchLength;//字符串最大匹配长度
    private CustomAutoCompleteView autoCompleteView;
    boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);

        // The views and adapter are built before the extras are read; data and listeners are set
        // up after.
        initView();
        config = (AddressConfig) getIntent().getSerializableExtra(
                "cfg");
        flag = getIntent().getBooleanExtra("flag", false);
        initData();
        initListener();

    }

    @Override
    protected void initView() {
        searchBar = (LJSearchBar) findViewById(R.id.mAddressSearchBar);
        resultList = (ListView) findViewById(R.id.auto_search_lsv);
        resultList.setOnItemClickListener(new AddressSearchItemClickListener(this));
        adapter = new AddressAdapter(suggestions);
        resultList.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        searchBar.setHint("搜索地址");
        searchBar.setButtonText("搜索");

    }

    @Override
    protected void initListener() {
        //输入字符监听
        searchBar.setOnTextChangeListener(new AddressSearchTextListener(this));

        searchBar.setOnSearchListener(new AddressSearchQueryListener(this));
        //取消事件监听
        searchBar.setOnCancelListener(new AddressSearchBackListener(this));
    }



    class AddressAdapter extends BaseAdapter {
        private List<String> suggestions;
        private LayoutInflater inflater;

        @Override
        public Object getItem(int position) {
            return getSuggestion(position);
        }

        public AddressAdapter(List<String> suggestions) {
            this.suggestions = suggestions;
            inflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return suggestions.size();
        }

        public String getSuggestion(int position) {
            return this.suggestions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the holder stored in their tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_address_search, null);
                holder.addressText = (TextView) convertView
                        .findViewById(R.id.auto_address_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            SpannableString addressName = new SpannableString(
                    suggestions.get(position));
            // 0xff76b9ed is an opaque ARGB colour applied to the first maxMatchLength characters.
            addressName.setSpan(new ForegroundColorSpan(0xff76b9ed), 0,
                    maxMatchLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            holder.addressText.setText(addressName);

            return convertView;
        }

        /**
         * Shows the found regions, each as its name followed by the region above it, e.g.
         * "杭州-浙江" for the help name "浙江-杭州".
         */
        public void setData(List<Address> items) {
            List<String> names = new ArrayList<>();
            for (Address item : items) {
                String[] parts = item.getAddressHelpName() == null ? new String[0] : item.getAddressHelpName().split("-");
                // Only the last two parts are used, so "浙江-杭州-西湖" becomes "西湖-杭州". A null or
                // single-part help name falls back to the plain address name.
                names.add(parts.length < 2 ? item.getAddressName() : parts[parts.length - 1] + "-" + parts[parts.length - 2]);
            }
            setSuggestions(names);
        }

        public void setSuggestions(List<String> suggestions) {
            this.suggestions = suggestions;
            this.notifyDataSetChanged();
        }

        class ViewHolder {
            TextView addressText;
        }
    }


    /**
     * 查询地址帮助名称
     */
    final String resolveAddressHelpName(String addr) {
        // Input must contain "-", or arr[1] throws; parts after the second are ignored. For
        // example, "杭州-浙江" is queried as "浙江-杭州". An empty or unknown address, or an empty help
        // name, returns "".
        String helpName = "";
        if (TextUtils.isEmpty(addr)) {
            helpName = "";
        } else {
            String[] arr = addr.split("-");
            String name = arr[1] + "-" + arr[0];
            Address address = AddressLibInitializer.getInstance(
                    AddressSerachActivity.this).queryByName(name);
            if (address != null
                    && !TextUtils.isEmpty(address.getAddressHelpName())) {
                helpName = address.getAddressHelpName();
                // Saving needs the history flag and a parent code. The inner branches also require
                // endAddressIsEmpty to be false.
                if (config.isShowHistroyAddress
                        && !TextUtils.isEmpty(address.getAddressBelongCode())) {
                    // 添加至历史地址
                    HistoryAddress hh = new HistoryAddress();
                    Address addry = AddressLibInitializer.getInstance(
                            AddressSerachActivity.this).queryByCode(
                            address.getAddressBelongCode());
                    if (addry != null) {
                        // A parent whose own parent code is "0" is top level. The parent is then
                        // stored as the province and the address as the city, with the district
                        // left blank.
                        if ("0"
                                .equals(addry.getAddressBelongCode())) {// 省市级别
                            if (config.isShowHistroyAddress
                                    && !config.endAddressIsEmpty) {
                                hh.province = addry.getAddressName();
                                hh.provinceCode = addry
                                        .getAddressCode();
                                hh.city = address.getAddressName();
                                hh.cityCode = address.getAddressCode();
                                hh.district = "";
                                hh.districtCode = "";
                                // The longitude field holds address_type, and latitude holds
                                // operatorId, or "-1" when that is empty. The remark holds the
                                // current time in milliseconds as text.
                                hh.longitude = config.address_type;
                                hh.tag = config.tag;
                                hh.latitude = TextUtils
                                        .isEmpty(config.operatorId) ? "-1"
                                        : config.operatorId;
                                hh.remark = System.currentTimeMillis() + "";
                                CacheManager
                                        .getInstance()
                                        .save(DbMapper.toHistoryValues(hh));
                            }
                        } else {// 区县级别
                            // Otherwise the grandparent is the province, the parent the city and
                            // the address the district. If the grandparent is not found, nothing
                            // is saved.
                            Address addrx = AddressLibInitializer
                                    .getInstance(AddressSerachActivity.this)
                                    .queryByCode(addry.getAddressBelongCode());
                            if (addrx != null) {
                                if (config.isShowHistroyAddress
                                        && !config.endAddressIsEmpty) {
                                    hh.province = addrx.getAddressName();
                                    hh.provinceCode = addrx
                                            .getAddressCode();
                                    hh.city = addry.getAddressName();
                                    hh.cityCode = addry
                                            .getAddressCode();
                                    hh.district = address.getAddressName();
                                    hh.districtCode = address
                                            .getAddressCode();
                                    hh.longitude = config.address_type;
                                    hh.tag = config.tag;
                                    hh.latitude = TextUtils
                                            .isEmpty(config.operatorId) ? "-1"
                                            : config.operatorId;
                                    hh.remark = System
                                            .currentTimeMillis() + "";
                                    CacheManager
                                            .getInstance()
                                            .save(DbMapper.toHistoryValues(hh));
                                }
                            }
                        }
                    }
                }
            }
        }
        return helpName;
    }
}
