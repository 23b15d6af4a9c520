/*
 * Item click handler for SelectEtcCardActivity's card list. It maps the clicked row to an adapter
 * position, then moves that card through the activity's selectedStates map. A card with no entry
 * becomes checked and is bound, a hidden card is left alone, and checked and unchecked cards
 * toggle. selectedCardNos sets the mode: when it is non-null, the last checked card cannot be
 * unchecked and checking a card does not bind it.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;

@NBSInstrumented
class SelectEtcCardItemClickListener implements AdapterView.OnItemClickListener {
    final SelectEtcCardActivity activity;

    SelectEtcCardItemClickListener(SelectEtcCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // Position relative to the list content, ignoring header views
        int index = i - activity.cardListView.getHeaderViewsCount();
        // Example: with one header, tapping position 0 gives index -1 and is ignored; with five
        // cards, any index of 5 or more is past the end. Each early return calls onItemClickExit
        // itself so the trace stays balanced.
        if (index < 0 || index > activity.cardAdapter.getCount() - 1) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        EtcCardRecordEntity selectedCard = (EtcCardRecordEntity) activity.cardAdapter.getItem(index);
        Integer currentState = (Integer) activity.selectedStates.get(selectedCard);
        // Unchecking is refused when selectedCardNos is non-null, isSingleCardSelected() reports
        // true and this card is already checked; the toast asks the user to select at least one
        // card.
        if (activity.selectedCardNos != null && activity.isSingleCardSelected()
                && currentState != null && currentState.intValue() == SelectEtcCardActivity.STATE_CHECKED) {
            activity.showToast("请至少选中一张卡");
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // A card with no entry yet is checked and bound straight away, whatever selectedCardNos
        // holds.
        if (currentState == null) {
            activity.selectedStates.put(selectedCard, SelectEtcCardActivity.STATE_CHECKED);
            activity.cardAdapter.notifyDataSetChanged();
            activity.bindCard(selectedCard, activity.headName);
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        int state = currentState.intValue();
        if (state == SelectEtcCardActivity.STATE_HIDDEN) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        if (state == SelectEtcCardActivity.STATE_CHECKED) {
            activity.selectedStates.put(selectedCard, SelectEtcCardActivity.STATE_UNCHECKED);
        } else {
            activity.selectedStates.put(selectedCard, SelectEtcCardActivity.STATE_CHECKED);
            // Binding on check happens only when selectedCardNos is null; otherwise checking only
            // updates the map.
            if (activity.selectedCardNos == null) {
                activity.bindCard(selectedCard, activity.headName);
            }
        }
        // The adapter redraws its rows from the updated map.
        activity.cardAdapter.notifyDataSetChanged();
        NBSEventTraceEngine.onItemClickExit();
    }
}
