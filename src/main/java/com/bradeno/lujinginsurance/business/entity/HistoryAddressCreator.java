/*
 * Rebuilds HistoryAddress objects from an Android Parcel. The raw Parcelable.Creator overrides
 * forward to typed helpers that call the Parcel constructor or allocate a typed array.
 */
package com.bradeno.lujinginsurance.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class HistoryAddressCreator implements Parcelable.Creator {

	public HistoryAddress createHistoryAddress(Parcel source) {
		return new HistoryAddress(source);
	}

	public HistoryAddress[] newHistoryAddressArray(int size) {
		return new HistoryAddress[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createHistoryAddress(source);
	}

	/**
	 * The array has the requested size and every slot is null; the caller fills it.
	 */
	@Override
	public Object[] newArray(int size) {
		return newHistoryAddressArray(size);
	}

}
