/*
 * Gson TypeToken subclass that keeps the full generic type List<SquareCommentEntity> readable at
 * runtime.
 */
package com.bradeno.square.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.square.entity.SquareCommentEntity;

import java.util.List;

class CommentListTypeToken extends TypeToken<List<SquareCommentEntity>> {
    final SquareDetailFragment fragment;

    CommentListTypeToken(SquareDetailFragment fragmentVar) {
        this.fragment = fragmentVar;
    }
}
