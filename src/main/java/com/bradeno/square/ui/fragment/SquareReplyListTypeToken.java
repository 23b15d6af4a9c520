package com.bradeno.square.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.tradedriver.contact.entity.InnerMessageEntity;

import java.util.List;

/**
 * Subclassing TypeToken keeps List<InnerMessageEntity> at runtime, so Gson builds reply
 * entities rather than maps.
 */
class SquareReplyListTypeToken extends TypeToken<List<InnerMessageEntity>> {

    SquareReplyListTypeToken(SquareReplyFragment replyFragment) {
        fragment = replyFragment;
    }

    final SquareReplyFragment fragment;
}
