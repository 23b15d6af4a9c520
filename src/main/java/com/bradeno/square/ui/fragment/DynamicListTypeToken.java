package com.bradeno.square.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.square.entity.SquareMessageEntity;

import java.util.List;

/**
 * Captures List<SquareMessageEntity> for Gson; the fragment field is only stored.
 */
class DynamicListTypeToken extends TypeToken<List<SquareMessageEntity>> {

    final SquareDynamicFragment fragment;

    DynamicListTypeToken(
            SquareDynamicFragment squareDynamicFragment) {
        fragment = squareDynamicFragment;
    }
}
