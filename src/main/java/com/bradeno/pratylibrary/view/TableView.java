/*
 * A configurable table row. It inflates view_table into itself, reads styleable attributes into
 * fields, and then initViews binds the child views and applies title, content, value, hint,
 * colors, arrow, click background, mode and left icon from those fields. initViews runs in the
 * constructor and again from onFinishInflate. The public setters and getters let code change the
 * row afterwards. draw adds a thin top line in some modes and a bottom line when showBottomLine is
 * set, using the paint and thickness prepared at the end of the constructor.
 */
package com.bradeno.pratylibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.pratylibrary.R;

public class TableView extends RelativeLayout implements View.OnClickListener {

    private ImageView leftImage, rightImage;
    private ImageView arrowImage;

    private TextView titleText;
    private TextView valueText;
    private TextView contentText;

    private LinearLayout containerLayout;
    private LinearLayout topLayout;


    private boolean clickable;

    private Paint linePaint;
    private int lineHeight;

    public static final int LINE_NONE = 0;
    /**
     * Bit flags: TOP is 1, BOTTOM is 2, and BOTH combines them into 3.
     */
    public static final int LINE_TOP = 0x01;
    public static final int LINE_BOTTOM = 0x01 << 1;
    public static final int LINE_BOTH = LINE_TOP | LINE_BOTTOM;


    /**
     * -通用的表格View
     * #########################################################
     * <br/>
     * 功能：提供常用的 有icon，有标题，有文本等Item</br>
     * #######
     * 注意：<br>
     * 1 初始化控件可以全部写在布局文件中<br>
     * 2 为了方便在代码中可以快速改变控件的值，所以也可以在construct的时候序列化TypedArray<br>
     * 3 在代码中快速改变：值，字体颜色等值都可以<br>
     * 4 左边的图标分两个，默认可以单独显示下面的图标
     * 5 执行顺序： 1：设定属性值，包括xml中定义的值；2：手动重置值，各种样式继承；3：调用initViews，全部根据最拉的属性显示；
     */

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // attachToRoot true makes the layout's children children of this RelativeLayout, so
        // findViewById in initViews can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_table, this, true);
        // 获取自定义控件中设定的属性值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TableView);
        valueString = array.getString(R.styleable.TableView_valueText);
        titleString = array.getString(R.styleable.TableView_titleText);
        contentString = array.getString(R.styleable.TableView_contentText);
        hintString = array.getString(R.styleable.TableView_hintText);

        // Defaults: arrow shown and clickable. mode -1 matches no STYLE constant, titleWidth 0
        // means no padding, and leftImage 0 means no icon.
        arrowVisible = array.getBoolean(R.styleable.TableView_arrowVisible, true);

        mode = array.getInteger(R.styleable.TableView_mode, -1);

        titleWidth = array.getInteger(R.styleable.TableView_titleWidth, 0);

        titleColor = array.getColor(R.styleable.TableView_titleColor, context.getResources().getColor(R.color.table_title));
        valueColor = array.getColor(R.styleable.TableView_valueColor, context.getResources().getColor(R.color.table_value));
        contentColor = array.getColor(R.styleable.TableView_contentColor, context.getResources().getColor(R.color.table_value));
        hintColor = array.getColor(R.styleable.TableView_hintColor, context.getResources().getColor(R.color.table_hint));

        leftImageResId = array.getResourceId(R.styleable.TableView_leftImage, 0);

        clickable = array.getBoolean(R.styleable.TableView_clickable, true);

        array.recycle();

        // Must follow the attribute reads, because initViews works only from these fields.
        initViews();

        // Created after initViews, which never uses it. draw runs only after construction, so the
        // paint exists by then.
        linePaint = new Paint();
        linePaint.setColor(getContext().getResources().getColor(R.color.table_line_paint));
        linePaint.setAntiAlias(true);
        lineHeight = getResources().getDimensionPixelSize(R.dimen.table_line_height);

    }

    //标题值 内容值
    private String valueString, titleString, contentString, hintString;
    //左右箭头是否可视
    private boolean arrowVisible;
    //初始化值
    private int mode, titleWidth;
    //标题值颜色 内容值颜色 默认
    private int titleColor, valueColor, contentColor, hintColor;
    //图标id
    private int leftImageResId;

    /**
     * Every path through setMode sets this to true, so once initViews has called setMode a bottom
     * line is drawn.
     */
    private boolean showBottomLine;


    private void initViews() {
        topLayout = (LinearLayout) findViewById(R.id.top_layout);

        containerLayout = (LinearLayout) findViewById(R.id.container_layout);

        leftImage = (ImageView) findViewById(R.id.left_image);
        rightImage = (ImageView) findViewById(R.id.right_image);
        arrowImage = (ImageView) findViewById(R.id.arrow_image);

        titleText = (TextView) findViewById(R.id.title_text);
        contentText = (TextView) findViewById(R.id.content_text);
        valueText = (TextView) findViewById(R.id.value_text);

        // 初始化效果控制
        if (titleWidth > 0) {
            setTitleTextPadded(titleString, titleWidth);
        } else {
            setTitleText(titleString);
        }

        setContentText(contentString);

        setValueText(valueString);


        // These views are only switched on here when their text is non-empty. Otherwise their
        // layout visibility is left as it is.
        if (titleString != null && !"".equals(titleString)) {
            titleText.setVisibility(View.VISIBLE);
        }
        if (contentString != null && !"".equals(contentString)) {
            contentText.setVisibility(View.VISIBLE);
        }
        if (valueString != null && !"".equals(valueString)) {
            valueText.setVisibility(View.VISIBLE);
        }

        setArrowVisible(arrowVisible);
        // Only clickable rows get this as their click listener. The background follows the same
        // flag: a selector when clickable, a plain color otherwise.
        if (clickable) {
            setOnClickListener(this);
        }
        setBackgroundStyle(clickable);
        // Re-applies the stored mode, which also sets showBottomLine.
        setMode(mode);
        // 左边的图标如果存在，则默认显示
        if (leftImageResId > 0) {
            setLeftImageResource(leftImageResId);
        }

        // 再次设置下颜色 ，有事手动设置了颜色
        titleText.setTextColor(titleColor);
        valueText.setTextColor(valueColor);
        contentText.setTextColor(contentColor);
        contentText.setHintTextColor(hintColor);

        // A hint alone also makes contentText visible, so the placeholder shows even when there is
        // no content text.
        if (hintString != null && hintString.length() > 0) {
            contentText.setHint(hintString);
            contentText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes only the background; it does not add or remove the click listener.
     */
    public void setBackgroundStyle(boolean clickable) {
        if (clickable) {
            // 动画背景
            setBackgroundResource(R.drawable.table_item_selector);
        } else {
            setBackgroundResource(R.color.table_background);
        }
    }

    /**
     * These values serve both as row modes for setMode and draw and as the type argument of
     * setTextColorByType.
     */
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_ARROW = 1;
    public static final int STYLE_SWITCH = 2;
    public static final int STYLE_INPUT = 3;
    public static final int STYLE_TEXT = 4;
    public static final int STYLE_CUSTOM = 5;

    /**
     * 设定布局样式
     *
     * @param mode
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case STYLE_DEFAULT:
                showBottomLine = true;
                break;

            default:
                showBottomLine = true;
                break;
        }
    }

    /**
     * 根据风格设置文字颜色
     */
    public void setTextColorByType(TextView textView, int type) {
        // A null view is ignored, and an unknown type keeps the text_style_text color set as the
        // default below.
        if (textView != null) {
            int color = getResources().getColor(R.color.text_style_text);
            switch (type) {
                case STYLE_DEFAULT:
                    color = getResources().getColor(R.color.text_style_default);
                    break;
                case STYLE_ARROW:
                    color = getResources().getColor(R.color.text_style_arrow);
                    break;
                case STYLE_SWITCH:
                    color = getResources().getColor(R.color.text_style_switch);
                    break;
                case STYLE_INPUT:
                    color = getResources().getColor(R.color.text_style_input);
                    break;
                case STYLE_TEXT:
                    color = getResources().getColor(R.color.text_style_text);
                    break;
                case STYLE_CUSTOM:
                    color = getResources().getColor(R.color.text_style_custom);
                    break;
            }
            textView.setTextColor(color);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs initViews a second time, re-binding the children and re-applying every stored field
        // after XML inflation completes.
        initViews();
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public TextView getTitleView() {
        return titleText;
    }

    public TextView getValueView() {
        return valueText;
    }

    @Override
    public void onClick(View v) {
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public TextView getContentView() {
        return contentText;
    }

    public LinearLayout getContainerLayout() {
        return containerLayout;
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
        leftImage.setVisibility(View.VISIBLE);
    }

    public void setLeftImageDrawable(Drawable drawable) {
        leftImage.setImageDrawable(drawable);
        leftImage.setVisibility(View.VISIBLE);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(View.VISIBLE);

    }

    public void setRightImageDrawable(Drawable drawable) {
        rightImage.setImageDrawable(drawable);
        rightImage.setVisibility(View.VISIBLE);
    }

    public void setValueText(String str) {
        valueText.setText(str);
    }

    public void setTitleText(String str) {
        titleText.setText(str);
    }


    /**
     * Appends full-width spaces until the length reaches titleWidth characters. Example: a
     * 2-character title with width 4 gets two spaces added. Longer titles, null, empty text or a
     * non-positive width are set unchanged.
     */
    public void setTitleTextPadded(String title, int titleWidth) {
        if (title != null && title.length() > 0 && titleWidth > 0) {
            while (title.length() < titleWidth) {
                // 代表全角的空格字符
                title = title + "　";
            }
        }
        titleText.setText(title);
    }

    public void setContentText(String str) {
        contentText.setText(str);
    }

    /**
     * 改变内容布局 如果子布局多于两个则先移除前面多余的子布局
     */
    public void setContainerView(View view) {
        // When there are more than two children, it removes from the front until two remain, then
        // inserts the new view first. Example: 4 children lose 2, and the view is added to make 3.
        // With two or fewer children nothing is removed. A null view is ignored.
        if (view != null) {
            int size = containerLayout.getChildCount();
            if (size > 2) {
                for (int i = 0; i < size - 2; i++) {
                    containerLayout.removeView(containerLayout.getChildAt(0));
                }
            }
            containerLayout.addView(view, 0);
        }
    }

    /**
     * 设置箭头是否可视
     *
     * @param visible
     */
    public void setArrowVisible(boolean visible) {
        if (visible) {
            arrowImage.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden arrow frees its space.
            arrowImage.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void draw(Canvas canvas) {
        // Lines are drawn after super, so they appear over the background and the children.
        super.draw(canvas);
        // A full-width top line, lineHeight pixels tall, drawn only in default and input modes.
        if (mode == STYLE_DEFAULT || mode == STYLE_INPUT) {
            linePaint.setColor(getContext().getResources().getColor(R.color.table_line));
            canvas.drawRect(0, 0, getWidth(), lineHeight, linePaint);
        }
        topLayout.getX();

        if (mode == STYLE_SWITCH || mode == STYLE_INPUT) {
            linePaint.setColor(getContext().getResources().getColor(R.color.table_line));
        } else {
            linePaint.setColor(getContext().getResources().getColor(R.color.table_line));
        }

        // The bottom line spans the last lineHeight pixels of the row in the table_line color.
        if (showBottomLine) {
            canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(), linePaint);
        }
    }

}
