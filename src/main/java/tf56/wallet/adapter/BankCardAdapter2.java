/*
 * Shows bank cards in a list, one row per card with a masked name, a masked number, a primary
 * marker and a selection marker. getView binds each row through a view holder kept in the row's
 * tag. When a card has no real name, getView sends a party-info query keyed by the card's party
 * id. pendingQueries records requests in flight so repeated getView calls for the same party send
 * one request. BankCardPartyInfoCallback then clears the entry, caches the result and refreshes
 * the list on the UI thread.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.base.BaseListAdapter;
import tf56.wallet.api.TFWalletAction;

/**
 * 银行卡列表适配器
 * 
 */
public class BankCardAdapter2<T extends BankCardAdapter2.BankCardInfo> extends BaseListAdapter<BankCardAdapter2.BankCardInfo> {

    /**
     * 
     * 银行卡信息接口
     * 
     */
    public interface BankCardInfo {
        String getRealNameHide();

        String getaccountNumberHide();

        String getRealName();

        String getAccountNumber();

        String getPartyId();

        String getMobileNumber();

        boolean isPrimary();
    }

    /**
     * Null until setSelectedPosition is called, so no row shows the selection mark before then.
     */
    private Integer selectedPosition;

    private static class BankCardViewHolder {

        private View selectedView;

        private TextView cardNameView;

        private TextView cardNumberView;

        private View primaryView;

        public void bindViews(View v) {
            cardNameView = (TextView) v.findViewById(AppResources.IdResources.nameText);
            cardNumberView = (TextView) v.findViewById(AppResources.IdResources.cardNumberText);
            selectedView = v.findViewById(AppResources.IdResources.selectedMark);
            primaryView = v.findViewById(AppResources.IdResources.primaryMark);
        }

        public void bind(BankCardInfo info) {
            // A null masked name is shown as empty text, while the masked number is passed to the
            // view as it is.
            cardNameView.setText(info.getRealNameHide() != null ? info.getRealNameHide() : "");
            cardNumberView.setText(info.getaccountNumberHide());

            primaryView.setVisibility(info.isPrimary() ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Built with a reference back to this adapter so a reply can reach pendingQueries and the
     * context to refresh the list.
     */
    private TFWalletAction.ResponseCallback partyInfoCallback = new BankCardPartyInfoCallback(this);

    /**
     * Keyed by party id. An entry is removed only when BankCardPartyInfoCallback parses an entity
     * for that id, so while it stays, later rows for the same party send no new query.
     */
    Map<String, TFWalletAction.ActionRequest> pendingQueries = new ConcurrentHashMap<String, TFWalletAction.ActionRequest>();

    Context context;

    public BankCardAdapter2(Context context) {
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BankCardViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutResources.bankCardItem, parent, false);

            holder = new BankCardViewHolder();
            holder.bindViews(convertView);

            // The holder is stored in the tag so a recycled row reuses its looked-up views instead
            // of calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (BankCardViewHolder) convertView.getTag();
        }

        holder.bind(items.get(position));

        // Every bind of a row without a real name asks for party info; repeat requests are
        // filtered in queryPartyInfo.
        if (items.get(position).getRealName() == null) {

            queryPartyInfo(items.get(position).getPartyId());
        }

        // Both branches set visibility because a recycled row may still carry the mark from its
        // previous position. INVISIBLE keeps the mark's space in the layout.
        if (selectedPosition != null && selectedPosition.intValue() == position) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.INVISIBLE);

        }
        return convertView;
    }

    private void queryPartyInfo(String partyId) {
        TFWalletAction.ActionRequest partyRequest = new TFWalletAction.ActionRequest();
        partyRequest.setType(TFWalletAction.ActionType.ACTION_PartyInfoQuery);
        Map<String, String> params = new HashMap<String, String>();
        params.put("partyid", partyId);
        partyRequest.setParams(params);
        // The request is built before the check, but it is sent and recorded only when no query
        // for this party id is pending.
        if (!pendingQueries.containsKey(partyId)) {
            TFWalletAction.getInstance().sendRequest(partyRequest, partyInfoCallback);
            pendingQueries.put(partyId, partyRequest);
        }
    }
}
