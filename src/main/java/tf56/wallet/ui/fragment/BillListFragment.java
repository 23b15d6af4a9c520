/*
 * Lists bills in one of two views: a month-grouped list with pinned headers when no filter
 * applies, and a flat list when one does. onViewCreated resets the shared filter statics, builds
 * the presenter around a handler, gives both adapters its data and applies option 0, which is the
 * unfiltered one. A filter is chosen in a popup grid: a tap stores the pending choice in statics
 * and closes the popup, and the dismiss listener applies it through the filter callback only if it
 * changed. The handler refreshes the adapters, the loading flag and the empty view as the
 * presenter reports back.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import tf56.wallet.R;
import tf56.wallet.adapter.BillAdapter;
import tf56.wallet.adapter.BillListAdapter;
import tf56.wallet.component.PinnedHeaderListView.PinnedHeaderListView;
import tf56.wallet.component.view.ErrorView;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.presenter.BillListPresenter;
import tf56.wallet.product.ProductManager;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 账单列表。
 */

public class BillListFragment extends BaseFragment {
    private LayoutInflater inflater;
    private View rootView;
    private PinnedHeaderListView pinnedList;
    private ListView plainList;
    /**
     * Static so the option-click and dismiss listeners can share the pending choice. The grid tap
     * writes the type and category here, and the filter callback writes the status. They are
     * cleared in onViewCreated because statics outlive any one fragment instance.
     */
    static public String selectedType = "";
    static public String selectedCategory = "";
    static public String selectedStatus = "";
    /**
     * Request code used for the detail and history pages launched from this list.
     */
    final Integer requestCode = 4097;
    /**
     * Set when requestNextPage starts a load and cleared by the handler's 4097 message, so paging
     * asks for at most one load at a time.
     */
    boolean loading = false;
    /**
     * Options in grid order. Index 0 has empty type, category and status, so it means no filter.
     * The two status options filter on status only, and the remaining options filter on type only.
     */
    final FilterOption[] filterOptions = new FilterOption[]{
            new FilterOption(true, "全部", "", "", ""),
            new FilterOption(false, "处理中", "", "", "处理中"),
            new FilterOption(false, "退款", "", "", "已退款"),
            new FilterOption(false, "充值", "充值", "", ""),
            new FilterOption(false, "提现", "提现", "", ""),
            new FilterOption(false, "转账", "转账", "", ""),
            new FilterOption(false, "消费", "消费", "", ""),
            new FilterOption(false, "担保交易", "担保交易", "", ""),
            new FilterOption(false, "预授权", "预授权", "", "")};
    BillListPresenter presenter = null;
    private Handler handler = null;
    BillListAdapter pinnedAdapter = null;
    PopupWindow filterPopup = null;
    FilterGridAdapter filterAdapter;
    BillAdapter listAdapter = null;
    /**
     * Index of the option currently applied; it is -1 until onViewCreated sets it to 0. The
     * dismiss listener compares it with FilterViewHolder.selectedIndex to decide whether the
     * filter changed.
     */
    Integer selectedFilterIndex = -1;
    /**
     * Last type given to the filter callback; requestNextPage reuses it together with the static
     * category and status.
     */
    String typeFilter = null;
    String categoryFilter = null;
    FilterChangeListener filterListener;
    private TopBarView topBar = null;
    /**
     * True when any of type, category or status is non-empty. It decides which list is visible and
     * which adapter the empty-view check counts.
     */
    boolean filtered = false;
    /**
     * Listener objects are created with the fragment, before any views exist, and attached to the
     * lists in onViewCreated.
     */
    PinnedHeaderListView.PinnedHeaderClickListener headerClickListener = new BillListItemListener(
            this);
    AdapterView.OnItemClickListener listItemClickListener = new BillItemClickListener(this);
    private AdapterView.OnItemClickListener filterGridClickListener = new
            FilterOptionClickListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.wallet_fragment_hibiscus_bill_list, null);
        pinnedList = (PinnedHeaderListView) rootView.findViewById(R.id.pinned_bill_list);
        plainList = (ListView) rootView.findViewById(R.id.bill_list);
        // The pinned list is shown to start with; toggleListView makes the final choice once the
        // first filter is applied.
        plainList.setVisibility(View.GONE);
        pinnedList.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    protected void setTopBar() {
        // topBar is assigned in onViewCreated, so this must be called after that point.
        topBar.setTitleText("账单明细");
        View rightView = inflater.inflate(R.layout.module_top_bar_right, null);
        topBar.getRightLayout().addView(rightView);
        rightView.findViewById(R.id.filter_button).setOnClickListener(new FilterButtonClickListener(this));
        // The page button is visible only when the custom theme is enabled, but its click listener
        // is attached either way.
        if (!ProductManager.isCustomThemeEnabled()) {
            rightView.findViewById(R.id.open_page_button).setVisibility(View.GONE);
        } else {
            rightView.findViewById(R.id.open_page_button).setVisibility(View.VISIBLE);
        }
        rightView.findViewById(R.id.open_page_button).setOnClickListener(new OpenPageClickListener(this));
        topBar.getLeftLayout().setOnClickListener(new BackClickListener3(this));
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        handler = new BillListHandler(this);
        // The shared statics are reset because they keep values left by any earlier instance of
        // this page.
        selectedType = "";
        selectedCategory = "";
        selectedStatus = "";
        FilterViewHolder.selectedIndex = -1;
        topBar = (TopBarView) rootView.findViewById(R.id.top_bar);

        presenter = new BillListPresenter(handler);
        pinnedAdapter = new BillListAdapter(getActivity());
        // Both adapters get the presenter's collections now; the handler sets them again and
        // notifies the adapters when data arrives.
        pinnedAdapter.setGroups(presenter.getMonthGroups());
        pinnedList.setAdapter(pinnedAdapter);
        pinnedList.setOnScrollListener(onScrollListener);
        pinnedList.setOnPinnedItemClickListener(headerClickListener);

        listAdapter = new BillAdapter(getActivity());
        listAdapter.setItems(presenter.getItems());
        plainList.setAdapter(listAdapter);
        plainList.setOnScrollListener(onScrollListener);
        // filterListener must exist before the onFilterChanged call below and before any popup
        // dismiss reads it.
        filterListener = new FilterChangeCallback(this);
        plainList.setOnItemClickListener(listItemClickListener);
        // Applies option 0 at start. The applied index and the holder index are both 0, so
        // dismissing the popup without a tap changes nothing. The empty strings leave filtered
        // false and ask the presenter for unfiltered data.
        selectedFilterIndex = 0;
        FilterViewHolder.selectedIndex = 0;
        selectedType = filterOptions[0].getType();
        selectedCategory = filterOptions[0].getCategory();
        filterListener.onFilterChanged(selectedType, selectedCategory, filterOptions[selectedFilterIndex].status);
        toggleListView();
    }

    /**
     * Shows exactly one of the two lists, chosen by filtered.
     */
    final void toggleListView() {
        if (filtered) {
            pinnedList.setVisibility(View.GONE);
            plainList.setVisibility(View.VISIBLE);
        } else {
            pinnedList.setVisibility(View.VISIBLE);
            plainList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void requestNextPage(int page, int pageSize) {
        // Ignored while a load is pending. Otherwise it marks loading and asks the presenter to
        // apply the stored type filter with the static category and status.
        if (!loading) {
            loading = true;
            presenter.applyFilter(typeFilter, selectedCategory, selectedStatus);
        }
    }

    /**
     * Builds a new popup on each call but keeps one grid adapter, whose rows read the static
     * selected index.
     */
    final void showFilterPopup() {
        View contentView = inflater.inflate(R.layout.fragment_hibiscus_bill_list_filter, null);
        if (filterAdapter == null) {
            filterAdapter = new FilterGridAdapter();
        }
        ((GridView) contentView.findViewById(R.id.filter_grid)).setAdapter(filterAdapter);
        ((GridView) contentView.findViewById(R.id.filter_grid)).setOnItemClickListener
                (filterGridClickListener);
        filterPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setAnimationStyle(R.style.IOSPopupWindow);
        filterPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable
                .shape_solid_transparent));
        // Shown below the top bar. Because the popup is focusable, outside-touchable and has a
        // background, a tap outside or the back key dismisses it, which runs
        // FilterDismissListener.
        filterPopup.showAsDropDown(getActivity().findViewById(R.id.top_bar));
        filterPopup.setOnDismissListener(new FilterDismissListener(this));
        // Marks the window's root view as selected while the popup is open; the dismiss listener
        // clears it.
        setRootSelected(true);
    }

    final void setRootSelected(boolean selected) {
        getActivity().findViewById(android.R.id.content).getRootView().setSelected(selected);
    }

    /**
     * The empty container is cleared first, so repeated calls never stack more than one ErrorView.
     */
    final void showEmptyView(boolean show) {
        ((ViewGroup) rootView.findViewById(R.id.empty_container)).removeAllViews();
        if (show) {
            ((ViewGroup) rootView.findViewById(R.id.empty_container)).setVisibility(View.VISIBLE);
            ErrorView emptyView = new ErrorView(getActivity());
            emptyView.setIcon(R.drawable.icon_no_bill);
            emptyView.setMessage("没有记录");
            ((ViewGroup) rootView.findViewById(R.id.empty_container)).addView(emptyView);
        } else {
            ((ViewGroup) rootView.findViewById(R.id.empty_container)).setVisibility(View.GONE);
        }
    }

    /**
     * selectedIndex is static so the grid click listener, the dismiss listener and getView share
     * the highlighted option; -1 means none is highlighted.
     */
    static class FilterViewHolder {
        static int selectedIndex = -1;
        TextView label;

        private FilterViewHolder() {
        }

        /**
         * Must run before bindOption, which writes to label.
         */
        public void bindViews(View itemView) {
            label = (TextView) itemView.findViewById(R.id.option_label);
        }

        public void bindOption(FilterOption option) {
            label.setText(option.label);
        }
    }

    /**
     * One grid choice: its label plus the type, category and status strings given to the filter
     * callback. onViewCreated and the dismiss listener read status directly by index.
     */
    static class FilterOption {
        private String label;
        private String type;
        private String category;
        String status;

        public FilterOption(boolean selected, String label, String type, String category, String
                status) {
            this.label = label;
            this.type = type;
            this.category = category;
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * Shows every filter option in the popup grid and highlights the one at
     * FilterViewHolder.selectedIndex. getItem returns null, so callers index filterOptions
     * directly.
     */
    class FilterGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filterOptions.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterViewHolder holder;
            // A holder is inflated and tagged only for new views; recycled views reuse the tagged
            // holder.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.module_select_box_item, parent, false);
                holder = new FilterViewHolder();
                holder.bindViews(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FilterViewHolder) convertView.getTag();
            }
            holder.bindOption(filterOptions[position]);
            holder.label.setSelected(FilterViewHolder.selectedIndex == position);
            return convertView;
        }
    }

    /**
     * Receives the chosen type, category and status; the implementation resets paging, sets
     * filtered and reloads.
     */
    public interface FilterChangeListener {
        void onFilterChanged(String type, String category, String status);
    }
}
