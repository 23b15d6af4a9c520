package com.bradeno.tradedriver.trade.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Grid of car lengths; drawn and selected like the car-type grid.
 */
public class CarLengthAdapter extends CarTypeAdapter {

    public CarLengthAdapter(Context context, ArrayList<String> items) {
        super(context, items);
    }
}
