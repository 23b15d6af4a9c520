/*
 * Draws the 27 index characters in equal horizontal bands down the view and maps a touch's height
 * to one of them. The list and the popup letter view are wired in by their setters; either may
 * stay null, and that part is then skipped.
 */
package tf56.tradedriver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * A column of the letters A-Z and #. Touching a letter scrolls the list to its first row (the
 * list's adapter is a SectionIndexer keyed by the letter) and shows the letter in the text view.
 */
public class SideBar extends View {

	private static final char[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

	private ListView listView;
	private TextView textView;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With a 540-pixel-high view each band is 20 pixels, so y = 130 gives 130*27/540 = 6, the
		// letter G. The clamp keeps drags above or below the view on A or #, and max(1, height)
		// avoids dividing by zero before layout.
		int index = (int) (event.getY() * LETTERS.length / Math.max(1, getHeight()));
		index = Math.max(0, Math.min(LETTERS.length - 1, index));
		char letter = LETTERS[index];
		// Lifting or cancelling the touch hides the popup letter without scrolling.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			return true;
		}
		if (textView != null) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(String.valueOf(letter));
		}
		if (listView != null) {
			ListAdapter adapter = listView.getAdapter();
			if (adapter instanceof SectionIndexer) {
				// The letter's char is passed as the section number, so the adapter's
				// getPositionForSection must be keyed by the character; a negative answer leaves
				// the list where it is.
				int position = ((SectionIndexer) adapter).getPositionForSection(letter);
				if (position >= 0) {
					listView.setSelection(position);
				}
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = getHeight() / (float) LETTERS.length;
		paint.setColor(Color.GRAY);
		paint.setTextSize(cell * 0.8f);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
		}
	}
}
