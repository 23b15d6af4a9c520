/*
 * Captures the generic type List<InnerMessageEntity>, which InnerMessageLoadCallback passes to
 * Gson so that the element type is kept.
 */
package com.bradeno.square.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.tradedriver.contact.entity.InnerMessageEntity;

import java.util.List;

class InnerMessageTypeToken extends TypeToken<List<InnerMessageEntity>> {

	final InnerMessageLoadCallback owner;

	InnerMessageTypeToken(InnerMessageLoadCallback innerMessageLoadCallback) {
		owner = innerMessageLoadCallback;
	}
}
