package com.bradeno.tradedriver.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds HistoryAddress objects from a Parcel, in the field order writeToParcel uses.
 */
final class HistoryAddressCreator implements Parcelable.Creator<HistoryAddress> {

    @Override
    public HistoryAddress createFromParcel(Parcel source) {
        return new HistoryAddress(source);
    }

    @Override
    public HistoryAddress[] newArray(int size) {
        return new HistoryAddress[size];
    }
}
