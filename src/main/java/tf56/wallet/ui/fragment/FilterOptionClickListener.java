/*
 * Records a tap in the filter grid and closes the popup; the filter itself is applied later by the
 * dismiss listener.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterOptionClickListener implements AdapterView.OnItemClickListener {
    final BillListFragment fragment;

    FilterOptionClickListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Writes the pending choice into the statics the dismiss listener reads. Type and category
        // are copied here, while the status is looked up by index when the popup is dismissed.
        BillListFragment.FilterViewHolder.selectedIndex = position;
        BillListFragment.selectedType = fragment.filterOptions[BillListFragment.FilterViewHolder.selectedIndex].getType();
        BillListFragment.selectedCategory = fragment.filterOptions[BillListFragment.FilterViewHolder.selectedIndex].getCategory();
        // Refreshes the grid so the tapped option shows as selected before the popup closes.
        fragment.filterAdapter.notifyDataSetChanged();
        if (fragment.filterPopup != null) {
            fragment.filterPopup.dismiss();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
