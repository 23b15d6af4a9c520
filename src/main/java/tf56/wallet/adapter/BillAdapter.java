/*
 * Shows transaction records in a flat list with name, amount, time, type and status. getView binds
 * each row through a view holder cached in the row's tag. For a record with no name, it queries
 * party info by the record's party id. pendingQueries allows one request per party id in flight.
 * BillPartyInfoCallback removes the entry, caches the result in WalletEntity and refreshes the
 * list on the UI thread.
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
 * 交易记录信息适配器
 * 
 */
public class BillAdapter<B extends BillAdapter.BillInfo> extends BaseListAdapter<BillAdapter.BillInfo> {

    /**
     * 交易记录信息接口
     */
    public interface BillInfo {
        // 姓名
        String getBillName();

        // 金额
        String getBillCount();

        // 时间
        String getBillTime();

        // 类型
        String getBillType();

        // 状况
        String getBillStatus();

        // 对方标识
        String getBillPartyId();
    }

    private static class BillViewHolder {

        private TextView nameView;

        private TextView countView;

        private TextView timeView;

        private TextView typeView;

        private TextView statusView;

        public void bindViews(View v) {

            countView = (TextView) v.findViewById(AppResources.IdResources.itemAmount);
            nameView = (TextView) v.findViewById(AppResources.IdResources.itemTitle);
            timeView = (TextView) v.findViewById(AppResources.IdResources.itemTime);
            typeView = (TextView) v.findViewById(AppResources.IdResources.itemType);
            statusView = (TextView) v.findViewById(AppResources.IdResources.itemStatus);

        }

        public void bind(BillInfo info) {
            timeView.setText(info.getBillTime());
            // A null name shows as empty text while its party-info query is outstanding.
            nameView.setText(info.getBillName() != null ? info.getBillName() : "");
            countView.setText(info.getBillCount());
            typeView.setText(info.getBillType());
            statusView.setText(info.getBillStatus());
        }
    }

    /**
     * Keyed by party id and shared with BillPartyInfoCallback. An entry is removed only when a
     * reply parses into an entity.
     */
    Map<String, TFWalletAction.ActionRequest> pendingQueries = new ConcurrentHashMap<String, TFWalletAction.ActionRequest>();

    /**
     * Gives the callback access to this adapter's context and pendingQueries.
     */
    private TFWalletAction.ResponseCallback partyInfoCallback = new BillPartyInfoCallback(this);

    /**
     * Must be an Activity, since BillPartyInfoCallback casts it to post the refresh.
     */
    Context context;

    public BillAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillViewHolder holder;
        if (convertView == null) {
            holder = new BillViewHolder();
            // Inflated with a null parent, so layout parameters on the row layout's root are not
            // applied from the list.
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutResources.billItem, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BillViewHolder) convertView.getTag();
        }

        holder.bind(items.get(position));
        // Rebinding the same nameless row sends no new request while its id is still pending.
        if (items.get(position).getBillName() == null) {
            queryPartyInfo(items.get(position).getBillPartyId());
        }

        return convertView;
    }

    private void queryPartyInfo(String partyId) {
        TFWalletAction.ActionRequest partyInfoRequest = new TFWalletAction.ActionRequest();

        partyInfoRequest.setType(TFWalletAction.ActionType.ACTION_PartyInfoQuery);

        Map<String, String> params = new HashMap<String, String>();
        params.put("partyid", partyId);
        partyInfoRequest.setParams(params);
        // The id is recorded after sendRequest returns, and later calls for the same id are
        // skipped from then on.
        if (!pendingQueries.containsKey(partyId)) {
            TFWalletAction.getInstance().sendRequest(partyInfoRequest, partyInfoCallback);
            pendingQueries.put(partyId, partyInfoRequest);
        }

    }
}
