/*
 * Builds a title bar by inflating a fixed layout into itself. It then feeds the XML attributes
 * (left and right text and icon, title text, colors, sizes, background, divider flag) through the
 * same public setters callers use later. The inflation and the findViewById lookups must come
 * first, because the text, icon, color and size setters all write to those looked-up child views.
 * setTitleType moves the title between a centered container and a left-aligned one, and onDraw
 * paints a thin bottom divider while the flag is set.
 */
package tf56.wallet.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tf56.wallet.AppResources;

/**
 * 顶部公共标题部分view
 *
 */
public class TopBarView extends RelativeLayout {
    /**
     * Picks the container that setTitleType moves the title into: TypeCenter uses rl_title_center
     * and TypeLeft uses rl_title_left.
     */
    public enum TitleType{
        TypeCenter,
        TypeLeft,
    }
    /**
     * Read in onDraw. The constructor replaces this false default with the showDivider attribute,
     * which is true when the attribute is absent.
     */
    private boolean showDivider = false;

    private RelativeLayout leftLayout = null;
    private RelativeLayout rightLayout = null;
    /**
     * Tracks whichever container currently holds mainTitle. setTitleType reassigns it, so a later
     * call removes the title from the parent it actually sits in.
     */
    private RelativeLayout titleLayout = null;

    private ImageView leftIcon = null;
    private TextView leftText = null;

    private ImageView rightIcon = null;
    private TextView rightText = null;
    private TextView mainTitle = null;


    /**
     * Divider thickness in pixels, fixed in the constructor at half a density-independent pixel.
     */
    private float dividerHeight = 0;
    private Paint dividerPaint;

    public TopBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaching to this view (third argument true) makes the layout's children our own
        // children, so the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(AppResources.LayoutResources.view_top_bar, this, true);

        leftLayout = (RelativeLayout) findViewById(AppResources.IdResources.rl_left);
        rightLayout = (RelativeLayout) findViewById(AppResources.IdResources.rl_right);
        titleLayout = (RelativeLayout) findViewById(AppResources.IdResources.rl_title_center);

        leftIcon = (ImageView) findViewById(AppResources.IdResources.iv_left);
        rightIcon = (ImageView) findViewById(AppResources.IdResources.iv_right);

        mainTitle = (TextView) findViewById(AppResources.IdResources.tv_title);
        leftText = (TextView) findViewById(AppResources.IdResources.tv_left);
        rightText = (TextView) findViewById(AppResources.IdResources.tv_right);


        // attrs is null when the view is built from code, and then every default below applies.
        // The array is recycled once all values have been read.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.StyleableResources.TopBarView);
        String lfText = a.getString(AppResources.StyleableResources.TopBarView_leftText);
        // All three text colors fall back to text_default when their attribute is missing.
        int lfTextColor = a.getColor(AppResources.StyleableResources.TopBarView_leftTextColor,
                getContext().getResources().getColor(
                        AppResources.ColorResources.text_default));
        int titleTextColor = a.getColor(AppResources.StyleableResources.TopBarView_titleTextColor,
                getContext().getResources().getColor(AppResources.ColorResources.text_default));
        int rightTextColor = a.getColor(AppResources.StyleableResources.TopBarView_rightTextColor,
                getContext().getResources().getColor(AppResources.ColorResources.text_default));


        String rtText = a.getString(AppResources.StyleableResources.TopBarView_rightText);
        String title = a.getString(AppResources.StyleableResources.TopBarView_titleText);
        // This local shadows the field and is copied into this.showDivider further down.
        boolean showDivider = a.getBoolean(AppResources.StyleableResources.TopBarView_showDivider, true);
        Drawable leftIconDrawable = a.getDrawable(AppResources.StyleableResources.TopBarView_leftIcon);
        Drawable rightIconDrawable = a.getDrawable(AppResources.StyleableResources.TopBarView_rightIcon);
        int bgColor = a.getColor(AppResources.StyleableResources.TopBarView_backgroundColor,
                getContext().getResources().getColor(AppResources.ColorResources.top_bar_bg));
        // getDimension returns pixels, and the fallback 14 is taken as raw pixels, not sp. The int
        // cast truncates, so 14.7px becomes 14.
        int lfStextSize = (int) a.getDimension(AppResources.StyleableResources.TopBarView_leftTextSize, 14);
        int titleStextSize = (int) a.getDimension(AppResources.StyleableResources.TopBarView_titleTextSize, 14);
        int rtStextSize = (int) a.getDimension(AppResources.StyleableResources.TopBarView_rightTextSize, 14);
        a.recycle();


        this.showDivider = showDivider;
        setBackgroundColor(bgColor);
        setLeftText(lfText);
        setLeftIcon(leftIconDrawable);
        setLeftTextColor(lfTextColor);

        setRightIcon(rightIconDrawable);
        setRightText(rtText);
        setRightTextColor(rightTextColor);

        setTitleText(title);
        setTitleTextColor(titleTextColor);


        // The setters apply sizes in COMPLEX_UNIT_PX, so the pixel values read above are not
        // scaled a second time.
        setLeftTextSize(lfStextSize);
        setRightTextSize(rtStextSize);
        setTitleTextSize(titleStextSize);


        // Density 2.0 gives 1.0px and density 3.0 gives 1.5px.
        dividerHeight = (float) (getResources().getDisplayMetrics().density * 0.5);
        dividerPaint = new Paint();
        // The paint is created once here and reused on every onDraw.
        dividerPaint.setColor(getContext().getResources().getColor(AppResources.ColorResources.divider));
        dividerPaint.setAntiAlias(true);



        // 左文字与左图标的点击事件
        getLeftLayout().setOnClickListener(new TopBarClickListener(this));

    }

    public TopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBarView(Context context) {
        this(context, null);
    }

    public RelativeLayout getLeftLayout() {
        return leftLayout;
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }

    public RelativeLayout getTitleLayout() {
        return titleLayout;
    }


    /**
     * Expects a size in pixels; any unit conversion is the caller's job. The same holds for the
     * right and title size setters.
     */
    public void setLeftTextSize(int stextSize) {
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, stextSize);
    }

    public void setRightTextSize(int stextSize) {
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, stextSize);
    }

    public void setTitleTextSize(int stextSize) {
        mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, stextSize);
    }

    /**
     * Both branches do the same steps: take the title out of its current container, point
     * titleLayout at the target container, add CENTER_VERTICAL to the title's own layout params,
     * and insert the title as the first child. Passing the type already in effect just removes the
     * title and re-adds it in the same place. A null type throws NullPointerException at the
     * switch.
     */
    public void setTitleType(TitleType type){
        switch (type) {
            case TypeLeft:
                titleLayout.removeView(mainTitle);
                titleLayout = (RelativeLayout) findViewById(AppResources.IdResources.rl_title_left);
                ((RelativeLayout.LayoutParams)mainTitle.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
                titleLayout.addView(mainTitle, 0, mainTitle.getLayoutParams());
                break;
            case TypeCenter:
                titleLayout.removeView(mainTitle);
                titleLayout = (RelativeLayout) findViewById(AppResources.IdResources.rl_title_center);
                ((RelativeLayout.LayoutParams)mainTitle.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
                titleLayout.addView(mainTitle, 0, mainTitle.getLayoutParams());
                break;
        }
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setTitleText(String text) {
        mainTitle.setText(text);
    }

    public void setLeftIcon(Drawable icon) {
        leftIcon.setImageDrawable(icon);
    }

    public void setRightIcon(Drawable icon) {
        rightIcon.setImageDrawable(icon);
    }

    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setTitleTextColor(int color) {
        mainTitle.setTextColor(color);
    }

    /**
     * Only stores the flag. Nothing is invalidated here, so the change shows on the next redraw.
     */
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle covers the full width and the bottom dividerHeight pixels. Children are
        // drawn after onDraw, so they paint over it wherever they overlap.
        if (showDivider) {
            canvas.drawRect(0, getHeight() - dividerHeight, getWidth(), getHeight(), dividerPaint);
        }
    }

}
