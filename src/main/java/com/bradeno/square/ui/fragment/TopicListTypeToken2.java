/*
 * Gson TypeToken subclass that captures List<SquareMessageToppicEntity> as a runtime type, so a
 * JSON array can be parsed into those entities.
 */
package com.bradeno.square.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.square.entity.SquareMessageToppicEntity;

import java.util.List;

class TopicListTypeToken2 extends TypeToken<List<SquareMessageToppicEntity>> {
    final SquareMessageFragment fragment;

    TopicListTypeToken2(SquareMessageFragment fragment) {
        this.fragment = fragment;
    }
}
