/*
 * Gson TypeToken subclass that captures List<SquareMessageEntity> as a runtime type, so a JSON
 * array can be parsed into message entities.
 */
package com.bradeno.square.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.square.entity.SquareMessageEntity;

import java.util.List;

class MessageListTypeToken extends TypeToken<List<SquareMessageEntity>> {
    final SquareMessageFragment fragment;

    MessageListTypeToken(SquareMessageFragment fragment) {
        this.fragment = fragment;
    }
}
