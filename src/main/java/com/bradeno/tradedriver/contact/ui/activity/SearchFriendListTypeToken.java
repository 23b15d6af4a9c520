/*
 * Subclassing TypeToken keeps the generic type List of AddFriendEntity at runtime, so Gson can
 * parse search results into that list.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.bradeno.tradedriver.contact.entity.AddFriendEntity;

import java.util.List;

class SearchFriendListTypeToken extends TypeToken<List<AddFriendEntity>> {
    private final SearchFriendActivity activity;

    SearchFriendListTypeToken(SearchFriendActivity activity) {
        this.activity = activity;
    }
}
