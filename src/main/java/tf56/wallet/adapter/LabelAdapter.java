/*
 * Shows LabelProvider items as white rows built from the item_label layout; getView reuses a
 * passed-in row or builds a new LabelView, flags position 0 as highlighted, then binds the
 * provider's text.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.base.BaseListAdapter;

public class LabelAdapter extends BaseListAdapter<LabelAdapter.LabelProvider> {
    private Context context;


    public interface LabelProvider {
        public String getLabel();
    }


    public LabelAdapter(Context context) {
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        // Rows are recycled, so the highlight flag is rewritten for every position rather than
        // carried over from the row's previous item.
        if (convertView == null) {
            convertView = new LabelView(context);
        }

        ((LabelView) convertView).setHighlighted(position == 0);
        ((LabelView) convertView).bindLabel(getItem(position));

        return convertView;
    }

    private class LabelView extends RelativeLayout {
        private TextView label = null;
        private Paint paint;
        private boolean highlighted;
        private int index;


        public LabelView(Context context) {
            this(context, null);
        }

        public LabelView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public LabelView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            // As a ViewGroup, RelativeLayout skips its own onDraw by default; clearing that flag
            // lets this view draw.
            setWillNotDraw(false);

            // attachToRoot true adds the inflated layout as a child of this view, so the
            // findViewById below finds its TextView.
            LayoutInflater.from(context).inflate(AppResources.LayoutResources.item_label, this, true);

            label = (TextView) findViewById(AppResources.IdResources.tv_label);

            setBackgroundColor(0xffffffff);
        }

        public void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
        }

        /**
         * The provider must not be null, since its label is read directly.
         */
        public void bindLabel(LabelProvider provider) {
            label.setText(provider.getLabel());
        }

    }

}
