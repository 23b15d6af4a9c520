/*
 * A grid that measures itself tall enough to lay out every row, and draws a divider strip in its
 * top and bottom padding. The strip's colour and thickness come from AppResources.
 */
package tf56.wallet.component.wallet_grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.GridView;

import tf56.wallet.AppResources;

public class MyGridView extends GridView {
	private Paint paint;
	private int height;

	public MyGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyGridView(Context context) {
		this(context, null);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// ViewGroups skip onDraw by default, so without this call the divider strips would never
		// be drawn.
		this.setWillNotDraw(false);
		paint = new Paint();

		paint.setColor(getContext().getResources().getColor(AppResources.ColorResources.gridDivider));
		paint.setAntiAlias(true);
		height = getResources().getDimensionPixelSize(AppResources.Dimens.gridDividerHeight);
		// The top and bottom padding equal the divider height, so the strips drawn in onDraw fall
		// in that padding instead of over the cells.
		setPadding(getPaddingLeft(), this.height, getPaddingRight(), this.height);
	}

	// Measure with an unbounded height so every row is laid out
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// A measure spec stores its mode in the top two bits, so MAX_VALUE >> 2 is the largest
		// size it can carry.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	// Draws a divider strip along the top and bottom padding when there are items
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The cast to BaseAdapter assumes the adapter set on this grid is one.
		if(getAdapter()!=null&&((BaseAdapter)getAdapter()).getCount()>0)
		{
			canvas.drawRect(0, 0, getWidth(), this.height, paint);
			canvas.drawRect(0, this.getHeight() - this.height, getWidth(),
					this.getHeight(), paint);
		}
		
	}
}
