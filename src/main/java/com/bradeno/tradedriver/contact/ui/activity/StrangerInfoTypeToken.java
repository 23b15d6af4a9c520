/*
 * Gson type token for StrangerUserInfocsEntity. Subclassing lets TypeToken read the entity type
 * from the generic superclass at runtime.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.bradeno.tradedriver.contact.entity.StrangerUserInfocsEntity;

class StrangerInfoTypeToken extends TypeToken<StrangerUserInfocsEntity> {
    final MySelfInfoActivity activity;

    StrangerInfoTypeToken(MySelfInfoActivity activity) {
        this.activity = activity;
    }
}
