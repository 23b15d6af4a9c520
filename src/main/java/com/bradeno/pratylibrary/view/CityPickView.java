/*
 * A single-choice ListView for one level of addresses. setAddresses fills the Address list and the
 * adapter's names in the same order, so a clicked position indexes straight into the Address list
 * and that Address goes to the callback. setSelected checks and scrolls to an Address already in
 * the list.
 */
package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bradeno.addresslib.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of CityPickerDialog (province, city or district): a single-choice list of address
 * names; picking one tells the callback, which loads the next level.
 */
public class CityPickView extends ListView {

    public interface CityPickCallback {
        void onAddressSelected(Address address);
    }

    /**
     * Kept parallel to the adapter's names: row i shows the name of the Address at index i.
     */
    private final List<Address> addresses = new ArrayList<Address>();
    private final ArrayAdapter<String> adapter;
    private CityPickCallback callback;

    public CityPickView(Context context) {
        this(context, null);
    }

    public CityPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice);
        setAdapter(adapter);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored when no callback is set or when the position lies past the
                // end of the Address list.
                if (callback != null && position < addresses.size()) {
                    callback.onAddressSelected(addresses.get(position));
                }
            }
        });
    }

    /**
     * A null list empties the level.
     */
    public void setAddresses(List<Address> list) {
        addresses.clear();
        adapter.clear();
        if (list != null) {
            addresses.addAll(list);
            for (Address address : list) {
                adapter.add(address.getAddressName());
            }
        }
        // Checked state is by position, so it is cleared; otherwise the old level's checked row
        // would stay checked on the new list.
        clearChoices();
        adapter.notifyDataSetChanged();
    }

    public void setSelected(Address address) {
        // indexOf compares with Address.equals, so the argument must equal an entry of the current
        // list; an address that is not found changes nothing.
        int index = addresses.indexOf(address);
        if (index >= 0) {
            setItemChecked(index, true);
            setSelection(index);
        }
    }

    public void setCallback(CityPickCallback callback) {
        this.callback = callback;
    }
}
