/*
 * After each edit, sets the comment icon's background by whether any text exists, then applies
 * input rules. A trailing double newline loses its last character. Text over 400 characters is cut
 * to 400 with a toast. Otherwise commentContent and the praise state are refreshed.
 */
package com.bradeno.square.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class CommentTextWatcher implements TextWatcher {
    final SquareDetailFragment squareDetailFr;

    CommentTextWatcher(SquareDetailFragment squareDetailFragmentVar) {
        this.squareDetailFr = squareDetailFragmentVar;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.squareDetailFr.setBackgroundByState(this.squareDetailFr.inputSwitcher.findViewById(com.bradeno.resource.AppResources.IdRes.comment_icon), editable.length() > 0);
        if (editable.toString().endsWith("\n\n")) {
            EditText editText = (EditText) this.squareDetailFr.inputSwitcher.findViewById(com.bradeno.resource.AppResources.IdRes.edit_comment);
            // Dropping one character turns "hi\n\n" into "hi\n". The cursor is moved to the end
            // because setText resets it. setText also fires this watcher again, and that pass
            // updates commentContent.
            editText.setText(editable.toString().substring(0, -1 + editable.toString().length()));
            editText.setSelection(editText.getText().toString().length());
        } else if (editable.toString().length() > 400) {
            this.squareDetailFr.showToast("诶呀！最多只能打400个字呢...");
            EditText editText = (EditText) this.squareDetailFr.inputSwitcher.findViewById(com.bradeno.resource.AppResources.IdRes.edit_comment);
            editText.setText(editable.toString().substring(0, 400));
            editText.setSelection(editText.getText().toString().length());
        } else {
            // Trimming and removing every space means a field of only spaces, such as "  ", counts
            // as empty and calls refreshPraiseState(false).
            this.squareDetailFr.commentContent = editable.toString().trim().replace(" ", "");
            if (this.squareDetailFr.commentContent.length() > 0) {
                this.squareDetailFr.refreshPraiseState(true);
            } else {
                this.squareDetailFr.refreshPraiseState(false);
            }
        }
    }
}
