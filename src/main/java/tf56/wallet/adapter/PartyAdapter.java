/*
 * Lists bank-card holder entries and fetches missing party details on demand. When getView meets
 * an item with no real name, it sends a party-info query for that party id. pendingQueries holds
 * one request per id, so repeated redraws send no duplicate. PartyAdapterQueryCallback then clears
 * the entry, stores the parsed party in WalletEntity and posts notifyDataSetChanged to the UI
 * thread, which makes the list call getView again.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.base.BaseListAdapter;
import tf56.wallet.api.TFWalletAction;

public class PartyAdapter<T extends BankCardAdapter2.BankCardInfo> extends BaseListAdapter<BankCardAdapter2.BankCardInfo> {

    /**
     * Concurrent because the query callback may remove entries off the UI thread while getView
     * reads them; an entry stays until a response yields a parsed party.
     */
    Map<String, TFWalletAction.ActionRequest> pendingQueries=new ConcurrentHashMap<String, TFWalletAction.ActionRequest>();

    /**
     * Must be an Activity, because the query callback casts it to post the refresh.
     */
    Context context;

    private TFWalletAction.ResponseCallback queryCallback=new PartyAdapterQueryCallback(this);

    public PartyAdapter(Context context) {
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        PartyViewHolder viewholder;

        if (convertView == null) {
            viewholder=new PartyViewHolder();
            convertView=LayoutInflater.from(context).inflate(AppResources.LayoutResources.item_party, arg2, false);
            viewholder.bindViews(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder=(PartyViewHolder)convertView.getTag();
        }
        if (items.get(position).getRealName() == null) {
            loadPartyInfo(items.get(position).getPartyId());
        }
        viewholder.bindData(getItem(position));

        return convertView;
    }

    private void loadPartyInfo(String partyId) {
        TFWalletAction.ActionRequest request=new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_PartyInfoQuery);
        Map<String, String> params=new HashMap<String, String>();
        params.put("partyid", partyId);
        request.setParams(params);
        // The check-then-put removes duplicate queries by party id; the request object is still
        // built when the send is skipped.
        if (!pendingQueries.containsKey(partyId)) {
            TFWalletAction.getInstance().sendRequest(request, queryCallback);
            pendingQueries.put(partyId, request);
        }
    }

    private static class PartyViewHolder {
        private ImageView avatar;
        private TextView nameView;
        private TextView accountView;

        public void bindViews(View root) {
            avatar=(ImageView)root.findViewById(AppResources.IdResources.iv_avatar);
            nameView=(TextView)root.findViewById(AppResources.IdResources.tv_name);
            accountView=(TextView)root.findViewById(AppResources.IdResources.tv_account);
        }

        public void bindData(BankCardAdapter2.BankCardInfo info) {
            accountView.setText(info.getaccountNumberHide());
            // A null masked name shows as empty text, so a recycled row drops the previous entry's
            // name.
            nameView.setText(info.getRealNameHide() != null ? info.getRealNameHide() : "");
        }

    }

}
