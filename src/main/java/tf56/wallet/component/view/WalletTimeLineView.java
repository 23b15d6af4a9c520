/*
 * Builds one text row per bill step, stacked vertically, each marked and coloured by its status.
 * setStatusList replaces the rows on every call. itemPosition is only stored and read back here.
 */
package tf56.wallet.component.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tf56.wallet.entity.BillDetailStatusEntity;

/**
 * The steps of a bill one under the other: a mark (done, in progress, failed or not yet), the
 * step's label and its time.
 */
public class WalletTimeLineView extends LinearLayout {

    /**
     * Set and read back by callers; nothing in this view's own code uses it.
     */
    private int itemPosition = 0;

    public WalletTimeLineView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 12 dp converted to pixels, so at density 2.0 each side gets 24 px.
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        setPadding(padding, padding, padding, padding);
    }

    public void setItemPosition(int position) {
        this.itemPosition = position;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setStatusList(List<BillDetailStatusEntity> steps) {
        // Removing the old rows first makes a rebind replace them rather than append; a null list
        // leaves the view empty.
        removeAllViews();
        if (steps == null) {
            return;
        }
        for (BillDetailStatusEntity step : steps) {
            TextView row = new TextView(getContext());
            String mark;
            int color;
            switch (step.getBillStatus()) {
                case STATUS_Done:
                    mark = "●";
                    color = Color.parseColor("#22C23E");
                    break;
                case STATUS_Doing:
                    mark = "◐";
                    color = Color.parseColor("#f5a623");
                    break;
                case STATUS_Failed:
                    mark = "✕";
                    color = Color.parseColor("#fa3335");
                    break;
                // Any status not matched above gets the hollow circle and gray.
                default:
                    mark = "○";
                    color = Color.GRAY;
                    break;
            }
            String time = step.getBillTimeString();
            // The time is appended only when it is non-null and non-empty, so a done step labelled
            // "X" with no time shows "●  X".
            row.setText(mark + "  " + step.getStatusString() + (time == null || time.length() == 0 ? "" : "  " + time));
            row.setTextColor(color);
            addView(row);
        }
    }
}
