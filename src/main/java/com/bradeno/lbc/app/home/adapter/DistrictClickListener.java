/*
 * Turns a tap on a nested entry into a city selection. The tapped position indexes the list
 * captured at bind time, and that entry's name goes to the owning CityGroupAdapter's listener.
 * Trace enter and exit calls bracket the handler so the instrumentation engine records the click.
 */
package com.bradeno.lbc.app.home.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.home.addressutil.CityEntry;

import java.util.List;

@NBSInstrumented
class DistrictClickListener implements AdapterView.OnItemClickListener {

    final CityGroupAdapter adapter;
    final List districts;

    DistrictClickListener(CityGroupAdapter adapter, List districts) {
        this.adapter = adapter;
        this.districts = districts;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Positions line up because this is the same list the nested DistrictAdapter was given for
        // this row; each element is cast to CityEntry.
        adapter.listener.onCitySelected(((CityEntry) districts.get(position)).getName());
        NBSEventTraceEngine.onItemClickExit();
    }
}
