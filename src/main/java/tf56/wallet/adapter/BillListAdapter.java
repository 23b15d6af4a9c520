/*
 * Adapts a list of monthly bill sections to a pinned-header list. Each SectionBillEntity is one
 * section, with a header for its month and items taken from its getSections() records. Item rows
 * bind like BillAdapter rows and query party info by party id when a record lacks a name.
 * pendingQueries allows one request per id. Headers hide when their section is empty or reports no
 * data. Touch listeners on the header and its arrow open month details or hand off to
 * ItemTouchListener. setGroups must be called before the list asks for counts.
 */
package tf56.wallet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.component.PinnedHeaderListView.PinnedHeaderListView;
import tf56.wallet.entity.SectionBillEntity;

/**
 * 账单明细列表适配器
 * 
 */
public class BillListAdapter extends PinnedHeaderListView.SectionedBaseAdapter {

    /**
     * 账单明细分组项
     * 
     */
    private static class BillGroupViewHolder {
        private TextView titleView;

        private TextView arrowView;

        private TextView countView;

        public void bindViews(View v) {
            titleView = (TextView) v.findViewById(AppResources.IdResources.sectionTitle);
            countView = (TextView) v.findViewById(AppResources.IdResources.sectionAmount);
            arrowView = (TextView) v.findViewById(AppResources.IdResources.sectionArrow);
        }

        public void bind(SectionBillEntity.SectionEntity group) {
            titleView.setText(group.getMonthLabel());
            countView.setText(group.getExpenseLabel());
        }
    }

    /**
     * 账单明细项
     * 
     */
    private static class BillItemViewHolder {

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

        public void bind(BillAdapter.BillInfo info) {
            timeView.setText(info.getBillTime());
            nameView.setText(info.getBillName() != null ? info.getBillName() : "");
            countView.setText(info.getBillCount());
            typeView.setText(info.getBillType());
            statusView.setText(info.getBillStatus());
        }
    }

    /**
     * Sections in display order. The field is null until setGroups, and every count and lookup
     * below indexes into it.
     */
    protected List<SectionBillEntity> groups;

    protected int selectedGroup = 0;

    /**
     * Party ids with a query in flight, reachable by PartyInfoQueryCallback through this
     * package-visible field.
     */
    Map<String, TFWalletAction.ActionRequest> pendingQueries = new ConcurrentHashMap<String, TFWalletAction.ActionRequest>();

    private TFWalletAction.ResponseCallback partyInfoCallback = new PartyInfoQueryCallback(this);

    /**
     * Used to inflate rows and as the host from which BillDetailTouchListener launches details.
     */
    Activity activity;

    public BillListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param groups
     *            账单交易组
     */
    public void setGroups(List<SectionBillEntity> groups) {
        // The caller's list reference is kept as it is, so later changes to that list show on the
        // next redraw.
        this.groups = groups;
    }

    /**
     * @param group
     *            组ID
     */
    @Override
    public int getSectionHeaderViewType(int group) {
        // All headers share one view type, so a recycled header can be reused for any section.
        return 0;
    }

    /**
     * @param group
     *            组Id
     * 
     * @param child
     *            子项ID
     */
    @Override
    public Object getItem(int group, int child) {
        // child indexes the section's record list. Callers here cast the result to
        // BillAdapter.BillInfo.
        return this.groups.get(group).getSections().get(child);
    }

    /**
     * @param group
     *            组ID
     * @param children
     *            项ID
     */
    @Override
    public long getItemId(int group, int children) {
        // The id is the child index alone, so items in different sections share ids; for example,
        // the first item of every section has id 0.
        return children;
    }

    /**
     * 
     * 分组数量
     */
    @Override
    public int getSectionCount() {
        return this.groups.size();
    }

    /**
     * 
     * 每个group的item数量
     */
    @Override
    public int getCountForSection(int group) {
        // Counts come from the same list that getItem reads, which keeps the two in step.
        return groups.get(group).getSections().size();
    }

    @Override
    public int getSectionItemViewType(int group) {
        return super.getSectionItemViewType(group);
    }

    /**
     * 
     * group里的item的view
     */
    @Override
    public View getItemView(int group, int child, View convertView, ViewGroup parent) {
        BillItemViewHolder holder;
        if (convertView == null) {
            holder = new BillItemViewHolder();
            // Inflated with a null parent, so layout parameters on the row layout's root are not
            // applied from the list.
            convertView = LayoutInflater.from(activity).inflate(AppResources.LayoutResources.billItem, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BillItemViewHolder) convertView.getTag();
        }

        holder.bind((BillAdapter.BillInfo) getItem(group, child));

        // 交易对方名称为空时按对方标识查询
        if (((BillAdapter.BillInfo) getItem(group, child)).getBillName() == null) {
            queryPartyInfo(((BillAdapter.BillInfo) getItem(group, child)).getBillPartyId());
        }
        return convertView;
    }

    /**
     * 
     * group的view
     */
    @Override
    public View getSectionHeaderView(int group, View convertView, ViewGroup parent) {

        BillGroupViewHolder holder;
        if (convertView == null) {
            holder = new BillGroupViewHolder();
            convertView = LayoutInflater.from(activity).inflate(AppResources.LayoutResources.billSectionHeader, parent, false);
            // The holder only fills its own fields in bindViews, so setting the tag first changes
            // nothing.
            convertView.setTag(holder);
            holder.bindViews(convertView);

        } else {
            holder = (BillGroupViewHolder) convertView.getTag();
        }

        // Text binding is skipped for an index past the end of groups.
        if (group < groups.size()) {
            holder.bind(groups.get(group).getSection());
        }

        // A header hides when its section has no records or its SectionEntity reports hasNoData;
        // for example, a month with 0 records gets GONE.
        if (getCountForSection(group) != 0 && !groups.get(group).getSection().hasNoData()) {
            convertView.setVisibility(View.VISIBLE);
        } else {
            convertView.setVisibility(View.GONE);
        }
        // The expense label is bound above but kept hidden.
        holder.countView.setVisibility(View.GONE);
        // New listeners are attached on every bind so a recycled header points at its current
        // section index.
        convertView.setOnTouchListener(new BillDetailTouchListener(this, group));
        holder.arrowView.setOnTouchListener(new ItemTouchListener(this, group));
        return convertView;
    }

    // 根据交易对方标识查询
    private void queryPartyInfo(String partyId) {
        TFWalletAction.ActionRequest partyInfoRequest = new TFWalletAction.ActionRequest();

        partyInfoRequest.setType(TFWalletAction.ActionType.ACTION_PartyInfoQuery);

        Map<String, String> params = new HashMap<String, String>();
        params.put("partyid", partyId);
        partyInfoRequest.setParams(params);

        // The id is sent and recorded only when it is not already pending, so scrolling past the
        // same nameless records sends one request per party.
        if (!pendingQueries.containsKey(partyId)) {
            TFWalletAction.getInstance().sendRequest(partyInfoRequest, partyInfoCallback);
            pendingQueries.put(partyId, partyInfoRequest);
        }

    }
}
