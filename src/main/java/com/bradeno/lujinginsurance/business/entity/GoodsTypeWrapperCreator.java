/*
 * Rebuilds GoodsTypeWrapper objects from an Android Parcel. The raw Parcelable.Creator methods
 * forward to typed helpers, which call the wrapper's Parcel constructor or allocate an empty typed
 * array.
 */
package com.bradeno.lujinginsurance.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class GoodsTypeWrapperCreator implements Parcelable.Creator {

	public GoodsTypeWrapper createGoodsTypeWrapper(Parcel source) {
		return new GoodsTypeWrapper(source);
	}

	public GoodsTypeWrapper[] newGoodsTypeWrapperArray(int size) {
		return new GoodsTypeWrapper[size];
	}

	/**
	 * Returns Object because the interface is implemented raw. Code in this package that needs the
	 * typed result can call createGoodsTypeWrapper directly.
	 */
	@Override
	public Object createFromParcel(Parcel source) {
		return createGoodsTypeWrapper(source);

	}

	@Override
	public Object[] newArray(int size) {
		return newGoodsTypeWrapperArray(size);
	}

}
