/*
 * A title bar that inflates its layout, reads a title and a style number from XML attributes, and
 * then colours itself by that style. Order matters here: the attributes are read into fields
 * before initViews runs. initViews looks up the children, installs the default back listener,
 * builds the divider paint, and then applies the stored title and style. Most public methods hand
 * a listener, image or visibility straight to one child view. The divider is a strip painted over
 * the bottom edge in draw and is switched by setDividerVisible, and showMorePopup opens a two-item
 * menu below the more button.
 */
package com.bradeno.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LJH5TitleBar extends RelativeLayout {

    /**
     * These are the values of the title_style attribute. STYLE_RESERVED (3) is the default and has
     * no branch in applyStyle, so with it the layout keeps its own look.
     */
    public static final int STYLE_WHITE = 0;
    public static final int STYLE_BLUE = 1;
    public static final int STYLE_THEME = 2;
    public static final int STYLE_RESERVED = 3;
    public static final int STYLE_GRAY = 4;

    private ImageView leftIcon;
    private ImageView rightIcon;
    private RelativeLayout titleContainer;
    private TextView titleView;
    private ImageView icon;
    private ImageView moreButton;
    private LinearLayout actionLayout;

    private Paint dividerPaint;
    private int dividerHeight;
    private boolean showDivider = true;
    View.OnClickListener menuClickListener;
    View.OnClickListener homeClickListener;
    private Context context;
    private int titleStyle;
    private String title;

    public LJH5TitleBar(Context context) {
        // Chains down to the three-argument constructor with null attributes, so the title comes
        // out null and the style comes out 3.
        this(context, null);
    }


    public LJH5TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setWillNotDraw(false);
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.pt_h5_title_bar, this, true);

        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.LJH5TitleBar);
        // An unset attribute falls back to 3. The TypedArray is recycled right after reading
        // because it is returned to a shared pool and must not be used afterwards.
        titleStyle = ta.getInteger(AppResources.StyleableRes.LJH5TitleBar_title_style, 3);
        title = ta.getString(AppResources.StyleableRes.LJH5TitleBar_title);
        ta.recycle();
        // Must run after the fields above are filled, since it passes title and titleStyle on to
        // setTitle and applyStyle.
        initViews(context);
    }

    public LJH5TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(final Context context) {
        leftIcon = (ImageView) findViewById(AppResources.IdRes.left_icon);
        rightIcon = (ImageView) findViewById(AppResources.IdRes.right_icon);
        icon = (ImageView) findViewById(AppResources.IdRes.icon);
        moreButton = (ImageView) findViewById(AppResources.IdRes.more);
        titleView = (TextView) findViewById(AppResources.IdRes.title);
        titleContainer = (RelativeLayout) findViewById(AppResources.IdRes.title_container);
        actionLayout = (LinearLayout) findViewById(AppResources.IdRes.top_bar_right_container);
        // The left icon gets TitleBarBackClickListener by default; setLeftClickListener replaces
        // it.
        setLeftClickListener(new TitleBarBackClickListener(this, context));

        dividerPaint = new Paint();
        dividerPaint.setColor(getResources().getColor(AppResources.ColorRes.common_line));
        dividerPaint.setAntiAlias(true);
        dividerHeight = getResources().getDimensionPixelSize(AppResources.DimenRes.common_divider_height);

        // A null title (no attribute) still leaves the title view visible, with empty text.
        setTitle(title);
        applyStyle(titleStyle);

    }

    private void applyStyle(int style) {
        // Blue and theme styles paint the background, switch to the white back icon, use white
        // title text and turn the divider off. Gray and white styles use the black back icon, put
        // the more image on the right icon and use dark title text, and they keep the divider. Any
        // other value changes nothing.
        switch (style) {
            case STYLE_BLUE:
                setBackgroundColor(Color.parseColor("#0093ff"));
                leftIcon.setImageDrawable(getResources().getDrawable(AppResources.DrawableRes.ic_back_white));
                titleView.setTextColor(Color.parseColor("#ffffff"));
                setDividerVisible(false);
                break;
            case STYLE_THEME:
                setBackgroundColor(getResources().getColor(AppResources.ColorRes.common_theme));
                leftIcon.setImageDrawable(getResources().getDrawable(AppResources.DrawableRes.ic_back_white));
                titleView.setTextColor(Color.parseColor("#ffffff"));
                setDividerVisible(false);
                break;
            case STYLE_GRAY:
                setBackgroundColor(Color.parseColor("#f7f7f7"));
                leftIcon.setImageDrawable(getResources().getDrawable(AppResources.DrawableRes.ic_back_black));
                rightIcon.setImageDrawable(getResources().getDrawable(AppResources.DrawableRes.more));
                titleView.setTextColor(Color.parseColor("#20304b"));
                break;
            case STYLE_WHITE:
                setBackgroundColor(Color.parseColor("#ffffff"));
                leftIcon.setImageDrawable(getResources().getDrawable(AppResources.DrawableRes.ic_back_black));
                rightIcon.setImageDrawable(getResources().getDrawable(AppResources.DrawableRes.more));
                titleView.setTextColor(Color.parseColor("#20304b"));
                break;
            default:
                break;
        }
    }

    public void setLeftIconVisible(boolean visible) {
        leftIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightIconVisible(boolean visible) {
        rightIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showMorePopup() {
        // A new window and a new content view are built on each call.
        PopupWindow window = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(
                AppResources.LayoutRes.pt_popup_menu_more, null);
        window.setContentView(contentView);
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background drawable set, lets a tap
        // outside the popup or the back key dismiss it. The background is fully transparent, so
        // only the content layout shows.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        window.setBackgroundDrawable(new ColorDrawable(0x00));
        TextView firstButton = (TextView) contentView
                .findViewById(AppResources.IdRes.share);
        TextView secondButton = (TextView) contentView
                .findViewById(AppResources.IdRes.favorite);
        // Each item's listener receives the bar, the window and its own button, and what a tap
        // does is left to those listener classes.
        firstButton.setOnClickListener(new TitlePopupFirstClickListener(this, window, firstButton));
        secondButton.setOnClickListener(new TitlePopupSecondClickListener(this, window, secondButton));
        // Anchored under the more button with no offset, so the popup drops from the button's
        // lower edge.
        window.showAsDropDown(moreButton, 0, 0);
    }

    public void setMenuClickListener(View.OnClickListener clickListener) {
        this.menuClickListener = clickListener;
    }

    public void setHomeClickListener(View.OnClickListener clickListener) {
        this.homeClickListener = clickListener;
    }

    public void setLeftClickListener(View.OnClickListener clickListener) {
        leftIcon.setOnClickListener(clickListener);
    }

    public void setRightClickListener(View.OnClickListener clickListener) {
        rightIcon.setOnClickListener(clickListener);
    }

    public void setBackClickListener(View.OnClickListener clickListener) {
        // An alias of setLeftClickListener; either call replaces the default back listener set in
        // initViews.
        setLeftClickListener(clickListener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // Visibility is forced on each time, so this setter can never leave the title hidden.
        titleView.setVisibility(VISIBLE);
    }

    public void setTitleClickListener(View.OnClickListener clickListener) {
        // The listener goes on the whole container, so a tap anywhere in it counts, not only a tap
        // on the text.
        titleContainer.setOnClickListener(clickListener);
    }

    public void setActionVisible(boolean visible) {
        actionLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIconClickListener(View.OnClickListener clickListener) {
        icon.setOnClickListener(clickListener);
    }

    public void setMoreClickListener(View.OnClickListener clickListener) {
        moreButton.setOnClickListener(clickListener);
    }

    public void setIconDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(VISIBLE);
    }

    public void setIconResource(int resId) {
        icon.setImageResource(resId);
        icon.setVisibility(VISIBLE);
    }

    public void setMoreDrawable(Drawable drawable) {
        moreButton.setImageDrawable(drawable);
        moreButton.setVisibility(VISIBLE);
    }

    public void setMoreResource(int resId) {
        moreButton.setImageResource(resId);
        moreButton.setVisibility(VISIBLE);
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public RelativeLayout getTitleContainer() {
        return titleContainer;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getIcon() {
        return icon;
    }

    public ImageView getMoreButton() {
        return moreButton;
    }

    public void setDividerVisible(boolean visible) {
        // Calls invalidate so that draw runs again and picks up the new flag.
        showDivider = visible;
        invalidate();
    }

    @SuppressLint("NewApi")
    @Override
    public void draw(Canvas canvas) {
        // The divider is drawn after super.draw, so it paints over any children along the bottom
        // edge. For example, a 1px divider on a 48px-high bar fills the band from y=47 to y=48.
        super.draw(canvas);
        if (showDivider) {
            canvas.drawRect(0, getHeight() - dividerHeight, getWidth(), getHeight(), dividerPaint);
        }
    }
}
