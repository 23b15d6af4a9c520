package com.bradeno.square.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.square.entity.SquareMessageDynamicEntity;

import java.util.List;

/**
 * Captures List<SquareMessageDynamicEntity> for Gson; the fragment field is only stored.
 */
class DynamicListTypeToken extends TypeToken<List<SquareMessageDynamicEntity>> {

    final SquareDynamicFragment fragment;

    DynamicListTypeToken(
            SquareDynamicFragment paramSquareDynamicFragment) {
        fragment = paramSquareDynamicFragment;
    }
}
