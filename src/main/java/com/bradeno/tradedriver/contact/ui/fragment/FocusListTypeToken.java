/*
 * Gson type token that carries the generic type List<FriendFocusEntity>, so JSON arrays can be
 * parsed into typed focus entities.
 */
package com.bradeno.tradedriver.contact.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.tradedriver.contact.entity.FriendFocusEntity;

import java.util.List;

class FocusListTypeToken extends TypeToken<List<FriendFocusEntity>> {
    final FriendDetailFragment fragment;

    FocusListTypeToken(FriendDetailFragment fragment) {
        this.fragment = fragment;
    }
}
