package tf56.tradedriver.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' input box with a clear icon: the main version's ClearEditorText, under the
 * name their layouts use.
 */
public class ClearEditorText extends com.bradeno.pratylibrary.view.ClearEditorText {

    public ClearEditorText(Context context) {
        super(context);
    }

    public ClearEditorText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditorText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
