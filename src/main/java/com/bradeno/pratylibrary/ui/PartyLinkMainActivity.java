/*
 * Lists the user's contacts and switches between loading, content and empty layouts.
 * LinkmanPresenter loads the list; showLinkmanList replaces the linkmen field and notifies the
 * adapter. The adapter's notifyDataSetChanged override calls refreshView, which picks the content
 * or empty layout and shows or hides the title bar's add button. Add success, load failures and
 * some activity results all reload the list through the presenter. Each row shows a name, a
 * best-available phone and a default marker, with listeners for set-default, edit and delete built
 * on the adapter and the row's item.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.LinkmanEntity;
import com.bradeno.pratylibrary.http.response.LinkmanListResponse;
import com.bradeno.pratylibrary.iview.LinkmanListView;
import com.bradeno.pratylibrary.iview.StatusMessageView;
import com.bradeno.pratylibrary.presenter.LinkmanPresenter;
import com.bradeno.pratylibrary.utils.PlateValidator;
import com.bradeno.pratylibrary.view.LinkmanDialog;
import com.bradeno.pratylibrary.view.PartyEmptyView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人界面
 */
public class PartyLinkMainActivity extends BaseActivity implements
        StatusMessageView, LinkmanListView {

    private ListView linkmanList;// 列表对象
    private LinearLayout loadingLayout, contentLayout, emptyLayout;// 切换布局
    private PartyEmptyView emptyView;// 为空布局
    private TextView addLinkmanText;// 添加联系人容器
    private LinkmanAdapter adapter;// adapter对象
    /**
     * Replaced as a whole, not changed in place, each time showLinkmanList runs; may become null
     * if the response data is null, which getCount and refreshView allow for.
     */
    private List<LinkmanEntity> linkmen = new ArrayList<LinkmanEntity>();// 联系人的列表实体
    LinkmanPresenter presenter;// 联系人P实体
    private LJTitleBar titleBar;// 标题对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_linkman_main);
        presenter = new LinkmanPresenter(this, this, this);
        initView();
        initTitle();
        initData();
        initListener();
    }

    /**
     * 初始化titleBar
     **/
    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getResources().getString(R.string.party_linkman_main_title));
        titleBar.setOnBackClickListener(new MainBackClickListener(this));
    }

    @Override
    protected void initView() {
        linkmanList = (ListView) findViewById(R.id.tr_link_main_list);
        contentLayout = (LinearLayout) findViewById(R.id.tr_link_main_contentLayout);
        emptyLayout = (LinearLayout) findViewById(R.id.tr_link_main_emptyLayout);
        addLinkmanText = (TextView) findViewById(R.id.tr_link_main_addLinkman);
        loadingLayout = (LinearLayout) findViewById(R.id.tr_link_main_loadinglayout);
        emptyView = (PartyEmptyView) findViewById(R.id.tr_link_main_emptyView);
    }

    @Override
    protected void initData() {
        presenter = new LinkmanPresenter(this, this, this);
        presenter.loadLinkmanList();// 获取联系人列表
        adapter = new LinkmanAdapter();
        linkmanList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        addLinkmanText.setOnClickListener(new AddLinkmanClickListener(this));
    }

    /**
     * 对联系人的选择设为默认、编辑、删除操作相应的响应点击方法
     */
    private void showLinkmanMenu(LinkmanEntity item) {
        new LinkmanDialog(PartyLinkMainActivity.this, item,
                new SelectLinkmanClickListener(this, item),
                new LinkmanDetailClickListener(this, item),
                new DeleteLinkmanClickListener(this, item)).show();
    }

    /**
     * 根据联系人列表是否为空切换布局
     */
    public void refreshView() {
        // Both a null and an empty list count as empty. In that case the title bar's right button
        // is hidden and its listener cleared, so no stale add action remains.
        if (linkmen == null || linkmen.isEmpty()) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            titleBar.getRightView().setVisibility(View.GONE);
            titleBar.getRightView().setOnClickListener(null);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // With a non-empty list, adding is offered from the title bar's right view instead of
            // the empty layout.
            titleBar.setRightText(getString(R.string.party_linkman_main_addlinkman));
            titleBar.getRightView().setVisibility(View.VISIBLE);
            titleBar.getRightView().setOnClickListener(
                    new AddLinkmanButtonClickListener(PartyLinkMainActivity.this));
        }
    }

    @Override
    public void showLinkmanList(LinkmanListResponse object) {
        // On success loadingLayout is shown and emptyView is hidden; the error path does the
        // opposite.
        loadingLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        linkmen = object.getData();
        // Notifying the adapter also runs refreshView through the adapter's override, so the
        // layouts follow the new list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLinkmanCodeError(int errCode, String errDesp) {
        showToast(errDesp);// toast
        loadingLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // Retry is enabled only when errCode is 1000; the click listener is passed either way.
        emptyView.setRetry(errCode == 1000, new RefreshLinkmanClickListener(this));
    }

    @Override
    public void showAddSuccess(String msg) {
        showToast(msg);
        // After an add, the whole list is fetched again rather than the new item being inserted
        // locally.
        presenter.loadLinkmanList();// 获取联系人列表
    }

    @Override
    public void showDeleteSuccess(String msg) {
        showToast(msg);// 提示操作成功
    }

    @Override
    public void showProgress(int what) {
        LoadingDialog.show(this, getString(R.string.party_please_wait), null);
    }

    @Override
    public void hideProgress(int what) {
        LoadingDialog.dismiss();
    }

    @Override
    public void showLoadFailed(String msg) {
        // A failure reported here triggers a fresh list load before the toast.
        presenter.loadLinkmanList();// 获取联系人列表
        showToast(msg);// toast提示
    }

    @Override
    public void showSaveFailed(String msg) {
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1872 and 1873 with RESULT_OK reload the list; the presenter null
        // check guards against a result arriving before initData has run.
        if ((requestCode == 1872 || requestCode == 1873)
                && resultCode == RESULT_OK && presenter != null) {
            presenter.loadLinkmanList();// 获取联系人列表
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is always returned to the caller, whether or not anything changed.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    /**
     * Holds the row's views, stored in the row's tag, so recycled rows skip findViewById.
     */
    public static class LinkmanViewHolder {
        TextView editText, deleteText;
        TextView nameText, phoneText;
        CheckedTextView defaultCheck;
    }

    class LinkmanAdapter extends BaseAdapter {

        /**
         * The screen, for the row listeners.
         */
        final PartyLinkMainActivity activity = PartyLinkMainActivity.this;

        @Override
        public int getCount() {
            // Returns 0 for a null list, so the ListView shows no rows before or without data.
            return linkmen != null ? linkmen.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return linkmen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position, so it is not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LinkmanViewHolder holder = null;
            // A row is inflated and its holder filled only when there is no recycled view;
            // otherwise the holder comes back from the tag.
            if (convertView == null) {
                holder = new LinkmanViewHolder();
                convertView = LayoutInflater.from(PartyLinkMainActivity.this).inflate(
                        R.layout.tr_link_linkman_item_layout, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.tr_link_linkman_item_name);
                holder.phoneText = (TextView) convertView.findViewById(R.id.tr_link_linkman_item_phone);
                holder.defaultCheck = (CheckedTextView) convertView.findViewById(R.id.tr_link_linkman_item_default);
                holder.editText = (TextView) convertView.findViewById(R.id.tr_link_linkman_item_edit);
                holder.deleteText = (TextView) convertView.findViewById(R.id.tr_link_linkman_item_delete);
                convertView.setTag(holder);
            } else {
                holder = (LinkmanViewHolder) convertView.getTag();
            }
            LinkmanEntity item = (LinkmanEntity) this.getItem(position);
            holder.nameText.setText(item.getLinkman());

            // Phone fallback order is mobile, then spare, then fixed phone. Example: an empty
            // mobile with spare "13900000000" shows the formatted spare number. The fixed phone is
            // used even if it is empty.
            if (!TextUtils.isEmpty(item.getMobilenumber())) {
                holder.phoneText.setText(PlateValidator.formatPhoneNumber(item.getMobilenumber()));
            } else if (!TextUtils.isEmpty(item.getSparemobilenumber())) {
                holder.phoneText.setText(PlateValidator.formatPhoneNumber(item.getSparemobilenumber()));
            } else {
                holder.phoneText.setText(PlateValidator.formatPhoneNumber(item.getTelephonenumber()));
            }

            // Only selected equal to "1" marks the default contact; any other value, including
            // null, shows the "set as default" text in grey.
            if ("1".equals(item.getSelected())) {
                holder.defaultCheck.setChecked(true);
                holder.defaultCheck.setText("默认联系人");
                holder.defaultCheck.setTextColor(getResources().getColor(R.color.tr_font_red));
            } else {
                holder.defaultCheck.setChecked(false);
                holder.defaultCheck.setText("设为默认");
                holder.defaultCheck.setTextColor(getResources().getColor(R.color.tr_grey_light_h1));
            }

            // Listeners are rebound on every call because a recycled row may have shown a
            // different item before.
            holder.defaultCheck.setOnClickListener(new LinkmanItemClickListener(
                    this, item));
            holder.editText.setOnClickListener(new LinkmanItemDetailListener(
                    this, item));
            holder.deleteText.setOnClickListener(new LinkmanItemDeleteListener(
                    this, item));
            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // Every data change also refreshes the layouts and title bar, keeping them in step
            // with linkmen.
            refreshView();
        }
    }
}
