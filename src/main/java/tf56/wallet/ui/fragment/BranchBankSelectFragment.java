/*
 * Builds one of two pages in code and fills its list from a single branch query. The TAG_PageType
 * argument chooses the page. onCreateView reads the arguments into fields and builds the views.
 * onViewCreated then calls refreshData, whose answer goes to BranchBankQueryListener, and
 * updateEmptyView later copies bankList into the adapter. On the second page each edit of the
 * keyword field updates keyword and resultText and posts a RefreshRunnable. A result that comes
 * back through onActivityResult is passed up as the activity's own result, and the activity is
 * finished.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.LabelAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

/**
 * Picks the branch of a bank card. The first page lists the branches of the bank in the card's
 * province and city (arguments bankName and address "province-city"); a tap returns the branch
 * as branchBankName. Its search row opens the second page, where the branch is searched by a
 * typed keyword; its confirm returns the typed name as text.
 */
public class BranchBankSelectFragment extends BaseFragment {

    public enum BranchSelType {
        PAGE_TYPE_One, PAGE_TYPE_Two
    }

    /**
     * onActivityResult acts only on results that carry this request code.
     */
    private static final int REQUEST_SEARCH = 1001;

    /**
     * Stays on the first page when the argument is absent.
     */
    BranchSelType pageType = BranchSelType.PAGE_TYPE_One;
    String bankName = "";
    String province = "";
    String city = "";
    String keyword = "";
    String resultText = "";

    View rootView;
    List<Object> bankList = new ArrayList<Object>();
    /**
     * Not a second list: both fields refer to the same ArrayList object, so filling one fills the
     * other.
     */
    List<Object> branchBankList = bankList;
    LabelAdapter bankAdapter;
    private TextView emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments an empty Bundle is used, so every string below falls back to "" and
        // either page still builds.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        if (args.getSerializable("TAG_PageType") != null) {
            pageType = (BranchSelType) args.getSerializable("TAG_PageType");
        }
        bankName = args.getString("bankName", "");
        keyword = args.getString("keyword", "");
        String address = args.getString("address", "");
        // The hyphen must come after the first character. "Zhejiang-Hangzhou" gives province
        // Zhejiang and city Hangzhou. "Zhejiang-" splits to one element, so city stays "".
        // "-Hangzhou" or an address with no hyphen leaves both empty.
        if (address.indexOf("-") > 0) {
            province = address.split("-")[0];
            city = address.split("-").length > 1 ? address.split("-")[1] : "";
        }

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TopBarView topBar = new TopBarView(getActivity());
        topBar.setId(AppResources.IdResources.top_bar);
        root.addView(topBar);

        if (pageType == BranchSelType.PAGE_TYPE_Two) {
            EditText input = new EditText(getActivity());
            input.setHint("请输入支行名称关键字");
            input.setText(keyword);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // resultText always mirrors the field, and each change posts a RefreshRunnable
                    // to the UI thread.
                    keyword = s.toString();
                    resultText = keyword;
                    runOnUIThread(new RefreshRunnable(BranchBankSelectFragment.this));
                }
            });
            root.addView(input);
            Button confirm = new Button(getActivity());
            confirm.setId(AppResources.IdResources.confirmButton);
            confirm.setText("确定");
            confirm.setOnClickListener(new BranchBankConfirmClickListener(this));
            root.addView(confirm);
        } else {
            TextView search = new TextView(getActivity());
            search.setText("找不到支行？搜索支行名称");
            search.setGravity(Gravity.CENTER);
            // Converts 12 density-independent pixels to pixels and truncates, e.g. 24 at a density
            // of 2.0.
            int padding = (int) (getResources().getDisplayMetrics().density * 12);
            search.setPadding(padding, padding, padding, padding);
            search.setOnClickListener(new BranchBankSelectClickListener(this));
            root.addView(search);
        }

        emptyView = new TextView(getActivity());
        emptyView.setText("没有找到支行");
        emptyView.setGravity(Gravity.CENTER);
        // Stays hidden until updateEmptyView is told the result is empty.
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);

        ListView listView = new ListView(getActivity());
        bankAdapter = new LabelAdapter(getActivity());
        listView.setAdapter(bankAdapter);
        listView.setOnItemClickListener(new BranchBankItemClickListener(this));
        // Height 0 with weight 1 makes the list take the space left under the rows above.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Kept so setTopBar can find the top bar by id.
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both pages query as soon as the view exists; on the second page the keyword argument is
        // the first search text.
        refreshData();
    }

    @Override
    protected void setTopBar() {
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdResources.top_bar);
        // The title follows the page type.
        topBar.setTitleText(pageType == BranchSelType.PAGE_TYPE_Two ? "搜索支行" : "选择支行");
        topBar.setLeftIcon(getResources().getDrawable(AppResources.DrawableIds.icon_back));
        super.setTopBar();
    }

    /** Asks for the branches of the bank in the province and city, matching the keyword. */
    final void refreshData() {
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_BranchBankQuery);
        Map<String, String> params = new HashMap<String, String>();
        params.put("headquartersname", bankName);
        params.put("province", province);
        params.put("city", city);
        // On the first page keyword only ever holds the argument value, "" when none was given.
        params.put("text", keyword);
        request.setParams(params);
        // The answer goes to BranchBankQueryListener, which holds this fragment.
        TFWalletAction.getInstance().sendRequest(request, new BranchBankQueryListener(this));
    }

    /** Shows the branches; bankList is what BranchBankListUpdater filled. */
    final void updateEmptyView(boolean empty) {
        List<LabelAdapter.LabelProvider> labels = new ArrayList<LabelAdapter.LabelProvider>();
        for (Object bank : bankList) {
            // Each element must implement LabelAdapter.LabelProvider, or this cast throws
            // ClassCastException.
            labels.add((LabelAdapter.LabelProvider) bank);
        }
        bankAdapter.setItems(labels);
        bankAdapter.notifyDataSetChanged();
        // The empty view follows the argument, not the size of bankList.
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** The searched name chosen on the second page is this page's answer. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getActivity() is checked because a detached fragment has no activity to set a result on
        // or finish.
        if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK && data != null && getActivity() != null) {
            Intent intent = new Intent();
            // The search page's "text" extra is passed on under the key branchBankName.
            intent.putExtra("branchBankName", data.getStringExtra("text"));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
