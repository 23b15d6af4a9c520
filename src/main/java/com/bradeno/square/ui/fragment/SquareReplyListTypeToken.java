package com.bradeno.square.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.square.entity.SquareMessageReplyEntity;

import java.util.List;

/**
 * Subclassing TypeToken keeps List<SquareMessageReplyEntity> at runtime, so Gson builds reply
 * entities rather than maps.
 */
class SquareReplyListTypeToken extends TypeToken<List<SquareMessageReplyEntity>> {

    SquareReplyListTypeToken(SquareReplyFragment replyFragment) {
        fragment = replyFragment;
    }

    final SquareReplyFragment fragment;
}
