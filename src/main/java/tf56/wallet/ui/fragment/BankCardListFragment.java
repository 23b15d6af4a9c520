/*
 * Shows the user's bank cards and drives binding, verification and unbinding of them. The list is
 * first filled from the cards cached in WalletEntity, then loadBankCards asks the server for a
 * fresh list; BankCardActionListener receives that response and BankCardListRefresher repopulates
 * the adapter. Bind, web and trade-password screens are started for result with three request
 * codes, and onActivityResult either reloads the list or, after a password entry, unbinds the card
 * that the delete flow stored in selectedCard. Each request calls showProgress, and the shared
 * callback calls hideProgress.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.BankCardAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.config.HelpUrls;
import tf56.wallet.entity.BankCardEntity;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

public class BankCardListFragment extends BaseFragment {
    private View rootView;
    ListView listView;
    BankCardAdapter cardAdapter;
    /**
     * Request codes shared with the listeners: bind for the native bind screen, verify for the
     * trade-password screen, web for the H5 pages. onActivityResult branches on them.
     */
    final Integer requestCodeBind = 0x1001;
    final Integer requestCodeVerify = 0x1002;
    final Integer requestCodeWeb = 0x1003;
    /**
     * Card chosen for deletion. DeleteConfirmClickListener sets it before the password screen
     * opens, and onTradePwdInput reads it once the password returns.
     */
    BankCardEntity selectedCard;
    private LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutResources.bankCardList, null);
        // The inflater is kept because showEmptyState and showDeleteMenu inflate views later.
        this.inflater = inflater;
        listView = (ListView) rootView.findViewById(AppResources.IdResources.listView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardAdapter = new BankCardAdapter(this.getActivity());

        // Copies the cached cards into a fresh list before handing it to the adapter, so the
        // cached list itself is not the one passed.
        List bankCards = new ArrayList<>();
        bankCards.addAll(WalletEntity.getInstance().getBankCards());
        cardAdapter.setItems(bankCards);
        if(bankCards.size() == 0){
            showEmptyState(true);
        }
        else{
            showEmptyState(false);
        }

        // The cached cards show at once while this server request refreshes them; the response
        // arrives in BankCardActionListener.
        loadBankCards();//刷新解绑过的

        listView.setAdapter(cardAdapter);
        cardAdapter.setOnCardSelectedListener(new BankCardItemActionListener(this));
        listView.setOnItemLongClickListener(longClickListener);

        final TFWallet.LoginResult loginResult = WalletEntity.getInstance().getLoginResult();
        view.findViewById(AppResources.IdResources.addCardButton).setOnClickListener(new AddCardClickListener(this, loginResult));

        float radius = getResources().getDisplayMetrics().density * 2;
        int strokeWidth = (int) (getResources().getDisplayMetrics().density * 3);
        float[] outerR = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape rs = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rs);
        drawable.getPaint().setColor(Color.parseColor("#f24b24"));
        drawable.getPaint().setStyle(Paint.Style.FILL);
    }

    @Override
    protected void setTopBar() {
        // Needs rootView from onCreateView. The right button opens the card introduction page and
        // the left one goes back.
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdResources.topBar);
        topBar.setTitleText("银行卡");
        topBar.getRightLayout().setOnClickListener(new CardIntroClickListener(this));
        topBar.setRightIcon(this.getResources().getDrawable(AppResources.DrawableIds.cardIntroIcon));
        topBar.getLeftLayout().setOnClickListener(new BankCardListBackListener(this));
    }

    /**
     * Called by AddCardClickListener for the 企业 party type; a RESULT_OK return triggers a reload
     * in onActivityResult.
     */
    final void startBindCard() {
        WalletMainActivity.launchFromFragmentForResult(this, BankCardBindFragment.class, new Bundle(), this.requestCodeBind);
    }

    /**
     * Opens the addCardNewTestUrl page, swapped for addCardNewUrl when the setting is not debug.
     * Both carry hastxcard=y and set needAuthToken, and any return under requestCodeWeb reloads
     * the list whatever the result code.
     */
    final void openCardWebPage() {
        Bundle bundle = new Bundle();
        bundle.putString("url", HelpUrls.addCardNewTestUrl + "?hastxcard=y");
        bundle.putBoolean("needAuthToken", true);

        if (!TFWallet.getInstance().getSetting().isDebug()) {
            bundle.putString("url", HelpUrls.addCardNewUrl + "?hastxcard=y");
        }
        WalletMainActivity.launchFromFragmentForResult(this, H5CashierFragment.class, bundle, requestCodeWeb);
    }

    /**
     * Clears the empty container and inflates a new empty view on every call, so the container
     * never holds more than one; the container is visible only when isEmpty is true and hidden
     * otherwise.
     */
    void showEmptyState(boolean isEmpty){
        ((ViewGroup)rootView.findViewById(AppResources.IdResources.emptyContainer)).removeAllViews();
        if(isEmpty){
            View view = inflater.inflate(AppResources.LayoutResources.emptyView, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            ((ViewGroup)rootView.findViewById(AppResources.IdResources.emptyContainer)).addView(view);
            ((ViewGroup)rootView.findViewById(AppResources.IdResources.emptyContainer)).setVisibility(View.VISIBLE);
            view.findViewById(AppResources.IdResources.emptyButton).setOnClickListener(new BindCardClickListener(this));
            ((Button)view.findViewById(AppResources.IdResources.emptyButton)).setText("绑定");
            ((Button)view.findViewById(AppResources.IdResources.emptyButton)).setVisibility(View.GONE);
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
        if (requestCode == requestCodeBind) {
            if (resultCode == Activity.RESULT_OK) {
                loadBankCards();
            }
        } else if (requestCode == requestCodeVerify) {
            // The password screen must return result code 36865 with the password under the value
            // extra; only then is the selected card unbound.
            if (resultCode == 36865) {
                String tradePwd = data.getStringExtra("value");
                onTradePwdInput(tradePwd);
            }
        } else if(requestCode == requestCodeWeb){
            loadBankCards();
        }
    }

    AdapterView.OnItemLongClickListener longClickListener = new CardLongClickListener(this);

    /**
     * Pops a one-entry menu labelled 删除 over the long-pressed row. Its click hands the popup and
     * the card to DeleteCardClickListener, which dismisses the popup and asks for confirmation.
     */
    void showDeleteMenu(View view, BankCardEntity card) {
        final View menu = inflater.inflate(AppResources.LayoutResources.popupMenu, null);
        ((TextView) menu.findViewById(AppResources.IdResources.menuText)).setText("删除");
        PopupWindow popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(AppResources.DrawableIds.popupBackground));

        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        // The row's screen x and its y minus 30 are passed as offsets under top, horizontally
        // centred gravity; for a row at (0, 400) the offsets are 0 and 370.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, pos[0], pos[1] - 30);

        ((TextView) menu.findViewById(AppResources.IdResources.menuText)).setOnClickListener(new DeleteCardClickListener(this, popupWindow, card));
    }

    private void onTradePwdInput(String tradePwd) {
        if (selectedCard != null) {
            unbindCard(selectedCard.getBankcarduuid(), tradePwd);
        }
    }

    /**
     * Final and package-visible so BankCardActionListener can reload after a successful unbind;
     * each call shows progress that the callback hides.
     */
    final void loadBankCards() {
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_BankCardListNew);
        TFWalletAction.getInstance().sendRequest(request, actionListener);
    }

    /**
     * One callback instance serves both list and unbind requests and branches on the request type.
     */
    private TFWalletAction.ResponseCallback actionListener = new BankCardActionListener(this);

    private void unbindCard(String bankCardUuid, String tradePwd) {
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_BankCardUnbindNew);
        Map<String, String> params = new HashMap<String, String>();
        params.put("bankcarduuid", bankCardUuid);
        // The tradepwd parameter is sent only when the password is non-empty, so an empty entry
        // unbinds with the card id alone.
        if (!TextUtils.isEmpty(tradePwd)) {
            params.put("tradepwd", tradePwd);
        }
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, actionListener);
    }
}
