/*
 * Lets the user pick one of the cached bank cards, preselecting the last used one. onViewCreated
 * fills the adapter from WalletEntity in select mode and starts a server refresh whose response
 * goes to BankCardListActionListener, and row taps go to BankCardItemClickListener2. The empty
 * view's button starts binding under request code 0x1001, and a RESULT_OK return under either
 * request code reloads the list.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.BankCardAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.BaseFragment;

public class BankCardSelectFragment extends BaseFragment {
    private View rootView;
    ListView listView;
    BankCardAdapter cardAdapter;
    /**
     * Equal to the literal 4097 used by SelectBindCardClickListener, so a bind started from the
     * empty view lands in the first branch of onActivityResult.
     */
    private final int requestCodeBind = 0x1001;
    private final int requestCodeSelect = 0x1002;
    private LayoutInflater inflater;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutResources.bankCardSelect, null);
        this.inflater = inflater;
        listView = (ListView) rootView.findViewById(AppResources.IdResources.listView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardAdapter = new BankCardAdapter(this.getActivity());
        // Defaults the selection to the first row; the loop below overrides it when a card matches
        // the last used one.
        cardAdapter.setSelectedPosition(0);
        cardAdapter.setPageType(BankCardAdapter.BankcardPageType.BANKCARD_PAGE_TYPE_Select);
        List items = new ArrayList<>();
        // Copies each cached card and records the index of the card whose UUID equals the last
        // used card's. With cards A, B and C and B last used, the selection becomes 1; if several
        // cards match, the last one wins.
        for (int i = 0; i < WalletEntity.getInstance().getBankCards().size(); i++) {
            items.add(WalletEntity.getInstance().getBankCards().get(i));
            if (WalletEntity.getInstance().getLastUsedBankcard() != null) {
                // Each cached card is cast to BankCardAdapter.BankCard to read its UUID, so every
                // cached entry must be of that type.
                if (((BankCardAdapter.BankCard) WalletEntity.getInstance().getBankCards().get(i)).getBankCardUUid().equals(WalletEntity.getInstance().getLastUsedBankcard().getBankCardUUid())) {
                    cardAdapter.setSelectedPosition(i);
                }
            }

        }
        // The empty state is decided from the cached cards before the server reply.
        if(items.size() == 0){
            showEmptyState(true);
        }
        else{
            showEmptyState(false);
        }

        loadBankCards();//刷新解绑过的

        cardAdapter.setItems(items);
        listView.setAdapter(cardAdapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void setTopBar() {
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdResources.topBar);
        topBar.setTitleText("更换银行卡");
        topBar.getLeftLayout().setOnClickListener(new CardSelectBackListener(this));
    }

    /**
     * Created with the fragment at construction, before onViewCreated attaches it to the list.
     */
    AdapterView.OnItemClickListener itemClickListener = new BankCardItemClickListener2(BankCardSelectFragment.this);

    /**
     * Uses the same clear-then-inflate steps as the card list screen: the container holds at most
     * one empty view and is visible only when isEmpty is true. Here the button opens the bind
     * screen.
     */
    final void showEmptyState(boolean isEmpty){
        ((ViewGroup)rootView.findViewById(AppResources.IdResources.emptyContainer)).removeAllViews();
        if(isEmpty){
            View view = inflater.inflate(AppResources.LayoutResources.emptyView, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            ((ViewGroup)rootView.findViewById(AppResources.IdResources.emptyContainer)).addView(view);
            ((ViewGroup)rootView.findViewById(AppResources.IdResources.emptyContainer)).setVisibility(View.VISIBLE);
            view.findViewById(AppResources.IdResources.emptyButton).setOnClickListener(new SelectBindCardClickListener(this));
        } else{
            View view = inflater.inflate(AppResources.LayoutResources.emptyView, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            ((ViewGroup)rootView.findViewById(AppResources.IdResources.emptyContainer)).addView(view);
            ((ViewGroup)rootView.findViewById(AppResources.IdResources.emptyContainer)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches reload only on RESULT_OK; other results leave the list as it is.
        if (requestCode == requestCodeBind) {
            if (resultCode == Activity.RESULT_OK) {
                loadBankCards();
            }
        } else if(requestCode == requestCodeSelect){
            if(resultCode == Activity.RESULT_OK){
                loadBankCards();
            }
        }
    }

    /**
     * Requests the same list action as the card list screen but answers to
     * BankCardListActionListener.
     */
    private void loadBankCards() {
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_BankCardListNew);
        TFWalletAction.getInstance().sendRequest(request, actionListener);
    }

    private TFWalletAction.ResponseCallback actionListener = new BankCardListActionListener(this);
}
