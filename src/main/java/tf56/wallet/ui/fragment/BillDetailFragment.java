/*
 * Shows one bill's details. onCreateView inflates the page and looks up the fixed header widgets.
 * onViewCreated then builds a presenter around a handler and passes it the fragment arguments. If
 * the presenter cannot load from them, the activity finishes. Otherwise the handler later calls
 * renderBillDetail on message 4097. That call fills the amount, name and status and rebuilds the
 * row list from the presenter's info items and row values. The top bar's left area finishes the
 * activity.
 */
package tf56.wallet.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tf56.wallet.R;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.component.view.WalletTableItem;
import tf56.wallet.component.view.WalletTimeLineView;
import tf56.wallet.presenter.BillDetailPresenter;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 账单详情。
 */

public class BillDetailFragment extends BaseFragment {
    /**
     * Created in onViewCreated; renderBillDetail reads it, so rendering must not run before then.
     */
    BillDetailPresenter presenter = null;
    private LayoutInflater inflater = null;
    private Handler handler = null;
    private View rootView = null;
    private LinearLayout itemContainer = null;
    private WalletTableItem primaryItem;
    private WalletTableItem secondaryItem;
    private TextView amountText;
    /**
     * Bundle key under which the list listeners put the tapped BillEntity as a Serializable; the
     * presenter receives these arguments in loadFromArguments.
     */
    public final static String ARG_BILL_ENTITY = "TAG_BillEntity";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
        savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.wallet_page_bill_detail, container, false);
        itemContainer = (LinearLayout) rootView.findViewById(R.id.bill_detail_container);
        amountText = (TextView) rootView.findViewById(R.id.bill_amount);
        primaryItem = (WalletTableItem) rootView.findViewById(R.id.bill_name_item);
        secondaryItem = (WalletTableItem) rootView.findViewById(R.id.bill_status_item);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The handler is made first because the presenter is constructed with it and sends render
        // and progress messages through it.
        handler = new BillDetailHandler(this);
        presenter = new BillDetailPresenter(handler);
        // A false result means the arguments could not be used, so the page closes instead of
        // showing an empty detail.
        boolean loadResult = presenter.loadFromArguments(getArguments());
        if (!loadResult) {
            getActivity().finish();
        }
    }

    @Override
    protected void setTopBar() {
        super.setTopBar();
        TopBarView topBar = (TopBarView) rootView.findViewById(R.id.top_bar);
        topBar.setTitleText("账单详情");
        topBar.getLeftLayout().setOnClickListener(new BillDetailBackListener(this));
    }

    final void renderBillDetail() {
        // Clears rows from any earlier render so a repeated 4097 message does not add duplicate
        // rows.
        itemContainer.removeAllViews();
        BillDetailPresenter.BillDetail detail = presenter.getDetail();
        amountText.setText(detail.getTopAmount());
        primaryItem.setLabelText(detail.getTopName());
        secondaryItem.setLabelText(detail.getTopStatus());
        List<BillDetailPresenter.BillInfoEntity> items = presenter.getInfoItems();
        for (int i = 0; i < items.size(); i++) {
            BillDetailPresenter.BillInfoEntity item = items.get(i);
            // The step-line marker entry becomes a timeline built from the detail's status list
            // instead of a label/value row.
            if (item == BillDetailPresenter.BillInfoEntity.TYPE_StepLine) {
                WalletTimeLineView stepLine = new WalletTimeLineView(getActivity());
                stepLine.setItemPosition(0);
                itemContainer.addView(stepLine);
                stepLine.setStatusList(presenter.getDetail().getStatusList());
                stepLine.setBackgroundColor(Color.WHITE);
            } else {
                // The position comes from the index in the whole item list, step-line entries
                // included; e.g. with three items, indices 0, 1 and 2 get 0, 1 and 2, and a list
                // of one item gets 3.
                WalletTableItem tableItem = new WalletTableItem(getActivity());
                // 0 = first row, 2 = last row, 1 = middle row, 3 = single row
                if (items.size() == 1) {
                    tableItem.setItemPosition(3);
                } else if (i == 0) {
                    tableItem.setItemPosition(0);
                } else if (i == items.size() - 1) {
                    tableItem.setItemPosition(2);
                } else {
                    if (items.size() > 1)
                        tableItem.setItemPosition(1);
                    else
                        tableItem.setItemPosition(3);
                }
                tableItem.setLabelText(item.getLabel());
                tableItem.setBackgroundColor(Color.WHITE);
                tableItem.setItemTextSize(15);
                tableItem.setValueStyle(4);

                tableItem.setValueTextColor(getResources().getColor(R.color.bill_value_text));
                // Row values are looked up by the info entity and cast to a String array. One
                // element fills the value text, two fill the value and sub-text, and any other
                // length leaves the value unset.
                String[] values = (String[]) detail.getRowValues().get(item);
                if (values.length == 1) {
                    tableItem.setValueText(values[0]);
                } else if (values.length == 2) {
                    tableItem.setValueText(values[0]);
                    tableItem.setValueSubText(values[1]);
                }
                itemContainer.addView(tableItem);
            }
        }
    }
}
