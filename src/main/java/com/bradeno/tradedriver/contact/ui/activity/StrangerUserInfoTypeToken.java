/*
 * Subclassing TypeToken keeps the type StrangerUserInfocsEntity at runtime so Gson can parse a
 * reply into that entity.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.bradeno.tradedriver.contact.entity.StrangerUserInfocsEntity;

class StrangerUserInfoTypeToken extends TypeToken<StrangerUserInfocsEntity> {
    private final StrangerInfoActivity activity;

    StrangerUserInfoTypeToken(StrangerInfoActivity activity) {
        this.activity = activity;
    }
}
