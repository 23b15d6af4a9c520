/*
 * Captures the List of SquareTopicEntity type for Gson, which cannot read a generic element type
 * from a plain class literal.
 */
package com.bradeno.square.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.square.entity.SquareTopicEntity;

import java.util.List;

class TopicListTypeToken extends TypeToken<List<SquareTopicEntity>> {

    private final TopicListParseRunnable parent;

    TopicListTypeToken(TopicListParseRunnable parent) {
        this.parent = parent;
    }
}
