/*
 * Shows the detail page of one square post together with its paged comments. loadArguments reads
 * either a full SquareMessageEntity or a bare post id from the arguments and then requests the
 * post detail and the first comment page from SquareService. bindMessage fills a header view that
 * sits above the comment ListView, and handleCommentList appends parsed pages to the list that the
 * adapter shares. The praise flag and count live in messageDetail once it is set, and otherwise in
 * messageEntity; togglePraise flips that local state. onCreateView must run initViews before
 * onViewCreated, because the title, emotion panel and listeners all use views found in initViews.
 */
package com.bradeno.square.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.ui.BaseActivity;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.imageselectorlib.MessageDetailPhotoActivity;
import com.bradeno.ljemotion.helper.EmotionInputHelper;
import com.bradeno.ljemotion.keyboardview.NoHorizontalScrollerViewPager;
import com.bradeno.ljemotion.emotion.EmotionTextUtils;
import com.bradeno.resource.AppResources;
import com.bradeno.share.config.ShareParams;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.square.adapter.CommentAdapter;
import com.bradeno.square.adapter.ImageGridAdapter;
import com.bradeno.square.base.BaseFragment;
import com.bradeno.square.common.SquareGlobals;
import com.bradeno.square.config.SquareConstants;
import com.bradeno.square.listener.DetailActionListener;
import com.bradeno.square.contract.MessageDetailView;
import com.bradeno.square.entity.SquareCommentEntity;
import com.bradeno.square.entity.SquareMessageDetailEntity;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.api.SquareService;
import com.bradeno.square.url.SquareUrls;
import com.bradeno.square.view.ReasonDialog;
import com.bradeno.view.ItemPopupWindow;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialogHelper;
import com.bradeno.view.MyListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 动态详情
 */
@Instrumented
@NBSInstrumented
public class SquareDetailFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,
        CommentAdapter.CommentActionListener, DetailActionListener, ItemPopupWindow.ItemSelectListener {

    /**
     * Message code sent through the inherited handler each time loadComments starts a request.
     */
    private static final int MESSAGE_LOAD = 8197;
    private View rootView;
    private LayoutInflater inflater;

    /**
     * Inflated from layout_detail_header and added to the comment ListView as a header, so the
     * post scrolls with its comments and list positions count it first.
     */
    View headerView;
    /**
     * Holds the input-count views; updateHintAnimation uses its VISIBLE or GONE state to decide
     * whether hintView blinks.
     */
    FrameLayout headerMediaLayout;

    TextView countView;

    private TextView hintView;

    private TextView regionView;

    private TextView timeView;

    TextView contentView;
    FrameLayout headerImageContainer;
    private TextView topicView;

    MyListView commentList;
    CommentAdapter commentAdapter;
    private LinearLayout loadMoreFooter;

    ViewSwitcher inputSwitcher;
    
    WebView htmlView;

    TextView contentTextView;

    private SimpleDraweeView singleImageView;

    /**
     * 每次加载评论数量
     */
    private int pageSize = 10;
    /**
     * 已加载评论数量
     */
    private int loadedCount = 0;
    /**
     * 请求开始索引评论数量
     */
    private int requestOffset = 0;
    /**
     * Screen width minus the detail content margin, in pixels; only the four-image grid sizing in
     * bindMessage reads it.
     */
    private int imageAreaWidth;
    /**
     * Five dp in pixels, rounded to nearest by the +0.5; at density 2.75 that is 13.75 + 0.5 = 14
     * after truncation.
     */
    private int imageSpacing;
    /**
     * 无更多数据标识
     */
    boolean noMoreData = false;
    /**
     * 载入屏蔽开关
     */
    boolean loading = true;

    /**
     * 进度条提示框
     */
    protected LoadingDialogHelper progressHelper = new LoadingDialogHelper();

    /**
     * 动态点赞数量
     */
    private String praiseCountText = null;

    /**
     * 评论数量
     */
    Integer totalCount = 0;

    /**
     * True means the blink may start the next time the input-count layout is visible; it starts
     * false, so the layout must be seen GONE once before the first blink.
     */
    private boolean animating;
    /**
     * Built in initViews and attached to hintView by updateHintAnimation.
     */
    private Animation blinkAnimation;

    /**
     * 是否有操作权限
     */
    private boolean isOwner = false;

    private LJTitleBar titleBar;

    private PopupWindow guidePopup;

    int selectedIndex;

    int lastScrollY;

    int inputOffset;

    /**
     * 输入框切换动画时长
     */
    final int animDuration = 200;

    /**
     * 评论权限尚未确认
     */
    boolean needAuth = true;

    /**
     * 分页标识
     */
    private int pageIndex = 0;

    /**
     * 评论 or 回复
     */
    enum CommentType {
        /**
         * submitComment sends TYPE_Comment as "1" and TYPE_Discuss as "2".
         */
        TYPE_Comment, TYPE_Discuss;
    }

    /**
     * 评论内容
     */
    String commentContent = "";

    /**
     * 被回复评论ID
     */
    String discussId = "";

    /**
     * 评论类型
     */
    CommentType commentType = CommentType.TYPE_Comment;

    int maxCommentLength = 200;

    /**
     * When false, back presses, image taps and comment taps only hide the keyboard instead of
     * doing their usual work.
     */
    boolean canOperate = true;

    /**
     * 消息
     */
    private SquareMessageEntity messageEntity = null;
    /**
     * Once set, this takes precedence over messageEntity for owner check, topic, praise state and
     * avatar in bindMessage, togglePraise and sendPraise.
     */
    SquareMessageDetailEntity messageDetail = null;

    /**
     * 评论和回复列表
     */
    List<CommentAdapter.CommentItem> comments = new ArrayList<CommentAdapter.CommentItem>();
    /**
     * Passed as the "photolist" extra to the photo viewer in openImagePreview.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();

    /**
     * 动态ID
     */
    String dynamicsId = "";

    private String messageContent = "";

    /**
     * 需要定位的评论ID
     */
    private String targetDiscussId = null;

    /**
     * Guards the tv_praise tap in onClick; togglePraise sets it back to true.
     */
    private boolean canPraise = true;

    /**
     * 当前编辑回复的姓名
     */
    String replyOwnerName;

    /**
     * Id sent by deleteComment, so it must be set before that call.
     */
    String commentId;

    /**
     * Cleared by sendCommentPraise; while false, onPraiseClick ignores further comment praise
     * taps.
     */
    boolean canComment = true;

    String pendingText = "";

    private String title = "";
    private String shareContent;

    private String shareImageUrl;
    private float density;
    /**
     * Base size for a single image before density scaling; with aspectRatio 9/16 the height limit
     * is 360 * 0.5625 = 202.5, truncated to 202.
     */
    private int maxImageWidth;

    private int maxImageHeight;
    /**
     * 9/16 = 0.5625, used both for the height limit and for the portrait-versus-landscape test in
     * bindMessage.
     */
    private float aspectRatio = 9 / (float)16;

    private NoHorizontalScrollerViewPager emotionPager;

    EmotionInputHelper emotionInputHelper;

    /**
     * Set by praise and send taps; togglePraise reports the new count to SquareGlobals.apiClient
     * only while it is true, then clears it so each tap reports once.
     */
    boolean praiseRequested = false;

    /**
     * Index in comments of the comment whose praise request is in flight, recorded by
     * onPraiseClick.
     */
    int pendingPraisePosition = -1;

    /**
     * Created on the first comment tap and reused for later ones; onDestroy cancels it.
     */
    private Timer scrollTimer;

    TextWatcher textWatcher = new CommentTextWatcher(this);

    AbsListView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);

    View.OnClickListener optionClickListener = new ShareDialogClickListener(this);

    /**
     * Connects the emoji panel and pager to the comment EditText and emoji button inside
     * inputSwitcher. It needs rootView and inputSwitcher from initViews, which is why
     * onViewCreated calls it and onCreateView does not.
     */
    private void initEmotionInput() {
        emotionPager = (NoHorizontalScrollerViewPager) rootView.findViewById(AppResources.IdRes.emotion_pager);
        emotionInputHelper = new EmotionInputHelper(getActivity(), (LinearLayout) rootView.findViewById(AppResources.IdRes.emotion_panel),
                (EditText) inputSwitcher.findViewById(AppResources.IdRes.edit_comment),
                (ImageView) inputSwitcher.findViewById(AppResources.IdRes.btn_emotion),
                null, emotionPager);
        // The start page is chosen before init so the helper opens on the first emoji page.
        emotionInputHelper.setEmotionPage(0);
        emotionInputHelper.init();
        ((EditText) inputSwitcher.findViewById(AppResources.IdRes.edit_comment)).setEnabled(true);
        ((EditText) inputSwitcher.findViewById(AppResources.IdRes.edit_comment)).requestFocus();
    }

    /**
     * The inflater is stored before initViews because initViews inflates the list header and
     * footer with it, and loadArguments runs last so the requests start only after the views
     * exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutIds.fragment_square_detail, container, false);
        this.inflater = inflater;
        initViews();
        loadArguments();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // titleBar was found in initViews, so these three calls depend on onCreateView having run
        // first.
        setupTitle();
        initEmotionInput();
        bindListeners();
    }

    /**
     * The KEY_MESSAGE argument may hold a whole SquareMessageEntity or only the post id as a
     * String; targetDiscussId and, in the id case, "title" are read only when that key exists.
     */
    @Override
    protected void loadArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey(SquareConstants.KEY_MESSAGE)) {
                if (getArguments().getSerializable(SquareConstants.KEY_MESSAGE) instanceof SquareMessageEntity) {
                    messageEntity = (SquareMessageEntity) getArguments().getSerializable(SquareConstants.KEY_MESSAGE);
                    dynamicsId = messageEntity.getDynamicsid();
                } else {
                    // Plain-id path: messageEntity stays null, so bindMessage relies on
                    // messageDetail for owner, topic, praise and avatar.
                    dynamicsId = (String) getArguments().getSerializable(SquareConstants.KEY_MESSAGE);
                    title = (String) getArguments().getSerializable("title");
                }
                targetDiscussId = getArguments().getString(SquareConstants.KEY_DISCUSS_ID);
            }
        }

        // HTML posts share their first image and introduction; other posts share their text
        // content and no image.
        if (messageEntity != null) {
            if (messageEntity.isHtml()) {
                if (messageEntity.getImages() != null && messageEntity.getImages().size() > 0) {
                    shareImageUrl = (String) messageEntity.getImages().get(0);
                }
                shareContent = messageEntity.getIntroduce();
            } else {
                shareContent = messageEntity.getMessageContentString();
            }
        }

        // Both requests go out even when no arguments arrived, in which case dynamicsId is still
        // the empty string.
        loadMessageDetail();

        loadComments();
    }

    @Override
    protected void setupTitle() {
        titleBar.setTitle("动态详情");
    }

    /**
     * The comment, send and share buttons all route to onClick; tv_praise gets its listener later
     * in bindMessage. Touches on the header go to onTouch, which hides the keyboard.
     */
    @Override
    protected void bindListeners() {
        titleBar.setLeftClickListener(new DetailBackClickListener(this));
        commentList.setOnScrollListener(scrollListener);
        commentList.setOnItemClickListener(new ItemClickListener2(this));
        commentList.setOnItemLongClickListener(new CommentLongClickListener(this));
        inputSwitcher.findViewById(AppResources.IdRes.btn_comment).setOnClickListener(this);
        inputSwitcher.findViewById(AppResources.IdRes.btn_send).setOnClickListener(this);
        inputSwitcher.findViewById(AppResources.IdRes.btn_share).setOnClickListener(this);
        headerView.setOnTouchListener(this);
    }

    @Override
    protected void initViews() {
        // With maxImageWidth 360 and aspectRatio 0.5625, maxImageHeight becomes 202.
        maxImageWidth = 360;
        maxImageHeight = (int) (maxImageWidth * aspectRatio);
        density = DensityUtils.getDensity(getActivity());
        ((RelativeLayout) rootView.findViewById(AppResources.IdRes.layout_root)).setOnClickListener(new NoopClickListener(this));

        titleBar = (LJTitleBar) rootView.findViewById(AppResources.IdRes.title_bar);

        //region 列表头部
        headerMediaLayout = (FrameLayout) rootView.findViewById(AppResources.IdRes.layout_input_count);
        countView = (TextView) rootView.findViewById(AppResources.IdRes.tv_input_count);
        hintView = (TextView) rootView.findViewById(AppResources.IdRes.tv_input_limit);
        commentList = (MyListView) rootView.findViewById(AppResources.IdRes.list_comments);
        inputSwitcher = (ViewSwitcher) rootView.findViewById(AppResources.IdRes.switcher_input);
        // Inflated with a null parent, so the ListView supplies its layout params when
        // addHeaderView attaches it.
        headerView = inflater.inflate(AppResources.LayoutIds.layout_detail_header, null);
        contentView = (TextView) headerView.findViewById(AppResources.IdRes.tv_header_content);
        headerImageContainer = (FrameLayout) headerView.findViewById(AppResources.IdRes.layout_header_image);
        topicView = (TextView) headerView.findViewById(AppResources.IdRes.tv_topic);
        loadMoreFooter = (LinearLayout) inflater.inflate(AppResources.LayoutIds.layout_load_more, null);
        // Width available to header images: screen pixels minus the content margin dimension.
        imageAreaWidth = DensityUtils.getScreenWidth(getActivity()) -
                (int) getActivity().getResources().getDimension(AppResources.DimenIds.detail_content_margin);
        imageSpacing = (int) (5 * density + 0.5);
        //endregion

        commentList.addHeaderView(headerView);
        // The adapter holds this same comments list, so handleCommentList only appends and
        // notifies instead of handing over a new list.
        commentAdapter = new CommentAdapter<>(getActivity(), this);
        commentAdapter.setFooterState(Integer.valueOf(0));
        commentAdapter.setComments(comments);
        commentList.setAdapter(commentAdapter);

        // Blocks load-more while the first page is in flight; handleCommentList sets it back to
        // false.
        loading = true;
        commentAdapter.setActionListener(this);

        //region 动画
        blinkAnimation = new AlphaAnimation(1, 0.1f);
        // Fades from full to 0.1 alpha over 2.5 s and then reverses once, so one blink lasts about
        // 5 s.
        blinkAnimation.setDuration(2500);
        blinkAnimation.setStartOffset(10);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(1);
        //endregion
    }

    /**
     * 消息
     *
     * @param message
     */
    void bindMessage(MessageDetailView message) {
        // Views are looked up on each bind, so a second bind overwrites the fields with the same
        // header views.
        timeView = (TextView) headerView.findViewById(AppResources.IdRes.tv_time);
        regionView = (TextView) headerView.findViewById(AppResources.IdRes.tv_region);
        ((TextView) headerView.findViewById(AppResources.IdRes.tv_owner_name)).setText(message.getMessageOwnerName());

        // The location icon and padding are added only when there is region text; otherwise the
        // text is cleared.
        if (message.getMessageRegionText() != null && message.getMessageRegionText().length() > 0) {
            regionView.setCompoundDrawablePadding(10);
            regionView.setCompoundDrawablesWithIntrinsicBounds(AppResources.DrawableIds.ic_location, 0, 0, 0);
            regionView.setText("" + message.getMessageRegionText());
        } else {
            regionView.setText("");
        }
        timeView.setText("" + message.getMessageTimeText());

        // Wide viewport plus overview mode make the WebView scale HTML content to its width.
        htmlView = (WebView) headerView.findViewById(AppResources.IdRes.web_content);
        htmlView.setWebChromeClient(new WebChromeClient());
        htmlView.getSettings().setDefaultTextEncodingName("UTF-8");
        htmlView.getSettings().setUseWideViewPort(true);
        htmlView.getSettings().setLoadWithOverviewMode(true);
        contentTextView = (TextView) headerView.findViewById(AppResources.IdRes.tv_content);

        singleImageView = (SimpleDraweeView) headerView.findViewById(AppResources.IdRes.iv_single_image);
        
        messageContent = message.getMessageContentString();

        // The praise button gets its listener only here, so praise taps do nothing until the first
        // bind.
        inputSwitcher.findViewById(AppResources.IdRes.tv_praise).setOnClickListener(this);
        // The grid adapter always receives the image list, even for HTML posts whose grid is then
        // hidden.
        ImageGridAdapter adapter = new ImageGridAdapter(getActivity(), null);
        adapter.setData(message.getImages());
        final GridView gridView = (GridView) headerView.findViewById(AppResources.IdRes.grid_images);
        gridView.setAdapter(adapter);

        contentTextView.setOnLongClickListener(new CopyTextLongClickListener(this));
        gridView.setOnItemClickListener(new ImageItemClickListener(this, message));

        // HTML posts use only the WebView; the grid, single image and text view are hidden, and
        // this fragment is exposed to page scripts under the name "MyApp".
        if (message.isHtml()) {
            gridView.setVisibility(View.GONE);
            singleImageView.setVisibility(View.GONE);
            contentTextView.setVisibility(View.GONE);
            htmlView.setWebViewClient(new DetailWebViewClient(this));
            htmlView.addJavascriptInterface(this, "MyApp");

            WebviewInstrumentation.loadData(htmlView, messageContent, "text/html; charset=UTF-8", "UTF-8");
        } else {
            htmlView.setVisibility(View.GONE);
            // Non-HTML text goes through EmotionTextUtils first, which gives the spans that the
            // link pass below reads.
            if (messageContent != null && !messageContent.equals("")) {
                contentTextView.setVisibility(View.VISIBLE);
                contentTextView.setText(EmotionTextUtils.getEmotionContent(1, getContext(), contentTextView, messageContent));

                // Every URLSpan range is copied onto a new builder; the copy is stripped of all
                // spans and each link range is re-marked with ClickableUrlSpan, so link taps go to
                // openWebPage.
                final CharSequence text = contentTextView.getText();
                if (text instanceof Spannable) {
                    int end = text.length();
                    Spannable sp = (Spannable) contentTextView.getText();
                    URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    style.clearSpans();
                    for (URLSpan span : urls) {
                        ClickableUrlSpan clickableSpan = new ClickableUrlSpan(span.getURL());
                        style.setSpan(clickableSpan, sp.getSpanStart(span), sp.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    contentTextView.setText(style);
                }
            } else {
                contentTextView.setVisibility(View.GONE);
            }
            // Two or four images use two columns; a single image with known size uses
            // singleImageView; every other count uses three columns.
            int size = message.getImages().size();
            if (size == 2 || size == 4) {
                gridView.setNumColumns(2);
                if (size == 4) {
                    ViewGroup.LayoutParams params = gridView.getLayoutParams();
                    // For four images the grid is a square two thirds of the area: width 1000 with
                    // spacing 15 gives (1000 - 30) / 3 * 2 = 323 * 2 = 646 px.
                    params.width = (imageAreaWidth - imageSpacing * 2) / 3 * 2;
                    params.height = (imageAreaWidth - imageSpacing * 2) / 3 * 2;
                    gridView.setLayoutParams(params);
                }

                gridView.setVisibility(View.VISIBLE);
                singleImageView.setVisibility(View.GONE);
            } else if (size == 1 && message.getSingleImWidth() > 0 && message.getSingleImgHeight() > 0) {
                int limitW = maxImageWidth;
                int limitH = maxImageHeight;

                gridView.setVisibility(View.GONE);
                singleImageView.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams params = singleImageView.getLayoutParams();

                int iw = message.getSingleImWidth();
                int ih = message.getSingleImgHeight();

                // height is the 16:9 height for the image's own width, used to tell tall images
                // from wide ones.
                int height = (int) (aspectRatio * iw);
                // Images already inside both limits keep their size; the empty branch leaves iw
                // and ih untouched.
                if (iw < limitW && ih < limitH) {
                } else if (ih > height) {
                    // Tall case, height clamped to 202: an 800x1200 image gives iw = 800 * 202 /
                    // 1200 = 134 and ih = 202.
                    iw = (int) ((float) iw * limitH / ih);
                    ih = limitH;
                } else {
                    // Wide case, width clamped to 360: a 1600x900 image (900 is not above 900)
                    // gives ih = 900 * 360 / 1600 = 202 and iw = 360.
                    ih = (int) ((float) ih * limitW / iw);
                    iw = limitW;
                }

                // The clamped size is treated as dp and turned into pixels with the screen
                // density.
                int w = (int) (iw * density);
                int h = (int) (ih * density);

                params.width = w;
                params.height = h;

                singleImageView.setLayoutParams(params);
                singleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String url = (String) message.getImages().get(0);
                // A size suffix is inserted before the extension only when the last dot comes
                // after the last slash, e.g. ".../a/b.jpg" becomes ".../a/b_216*216.jpg", while a
                // path with no dot in its last segment is left unchanged.
                int index = url.lastIndexOf(".");
                if (index > url.lastIndexOf("/")) {
                    url = url.substring(0, index) + "_216*216" + url.substring(index);
                }

                // The same placeholder drawable is shown while loading and when loading fails.
                GenericDraweeHierarchy hierarchy = singleImageView.getHierarchy();
                hierarchy.setFailureImage(getContext().getResources().getDrawable(AppResources.DrawableIds.bg_image_placeholder), ScalingUtils.ScaleType.FIT_XY);
                hierarchy.setFadeDuration(300);
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                hierarchy.setPlaceholderImage(getContext().getResources().getDrawable(AppResources.DrawableIds.bg_image_placeholder), ScalingUtils.ScaleType.FIT_XY);
                ImageLoader.getInstance().displayImage(singleImageView, url, null);
                singleImageView.setOnClickListener(new FirstImageClickListener(this, message));
            } else {
                gridView.setNumColumns(3);
            }
        }
        // isOwner changes only when the session has a party id; otherwise it keeps its previous
        // value, which starts false.
        if (messageDetail != null) {
            if (!TextUtils.isEmpty(AppSessionUtils.getPartyId())) {
                if (AppSessionUtils.getPartyId().equals(messageDetail.getPartyid())) {
                    isOwner = true;
                } else {
                    isOwner = false;
                }
            }

            // Topic names are shown with a leading "#"; a missing topic clears the view.
            topicView.setText(TextUtils.isEmpty(messageDetail.getTopicname()) ? "" : "#" + messageDetail.getTopicname());

            //设置点赞数量
            ((TextView) inputSwitcher.findViewById(AppResources.IdRes.tv_praise)).setText("" + message.getUpCount());
            // A null praise flag counts as praisable, so the button starts unselected.
            updatePraiseView(messageDetail.getCanparise() == null || messageDetail.getCanparise().equals("true"));
        } else if (messageEntity != null) {
            if (!TextUtils.isEmpty(AppSessionUtils.getPartyId())) {
                if (AppSessionUtils.getPartyId().equals(messageEntity.getPartyid())) {
                    isOwner = true;
                } else {
                    isOwner = false;
                }
            }

            topicView.setText(TextUtils.isEmpty(messageEntity.getTopicname()) ? "" : "#" + messageEntity.getTopicname());

            updatePraiseView(messageEntity.getCanparise() == null || messageEntity.getCanparise().equals("true"));
        }

        SimpleDraweeView imageView = (SimpleDraweeView) headerView.findViewById(AppResources.IdRes.iv_avatar);
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        hierarchy.setFailureImage(getContext().getResources().getDrawable(AppResources.DrawableIds.ic_default_avatar), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
        hierarchy.setFadeDuration(300);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setPlaceholderImage(getContext().getResources().getDrawable(AppResources.DrawableIds.ic_default_avatar), ScalingUtils.ScaleType.CENTER_CROP);
        // uri stays null when neither source has an avatar and is passed to the loader as null.
        String uri = null;
        if (messageDetail != null) {
            if (!TextUtils.isEmpty(messageDetail.getAvatar())) {
                uri = messageDetail.getAvatar();
            }
        } else if (messageEntity != null) {
            if (!TextUtils.isEmpty(messageEntity.getAvatar())) {
                uri = messageEntity.getAvatar();
            }
        }
        ImageLoader.getInstance().displayImage(imageView, uri, null);
        imageView.setOnClickListener(new ReplyClickListener(this));

        // Runs after isOwner is settled above, so the title bar shows the owner menu or the report
        // action to match.
        updateTitleBarActions(isOwner);

        // Empty counts are read as 0 before parsing.
        int praisecount = Integer.valueOf(TextUtils.isEmpty(messageDetail.getPraisecount()) ? "0" : messageDetail.getPraisecount());
        int readcount = Integer.valueOf(TextUtils.isEmpty(messageDetail.getReadcount()) ? "0" : messageDetail.getReadcount());
        if ("true".equals(messageDetail.getCanparise()) && praisecount < 5 && readcount > praisecount * 5) {
            // 提示点赞
            inputSwitcher.postDelayed(new CanPraiseCheckTask(this), 3000);
        }
    }

    void openImageHint(View clickOnView) {
        // The popup is built only while the fragment is attached to a live activity, because it
        // needs the activity and its inflater.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        View guideView = inflater.inflate(AppResources.LayoutIds.popup_praise_guide, null);
        final TextView reloadButton = (TextView) guideView.findViewById(AppResources.IdRes.tv_guide);
        SimpleDraweeView imageVIew = (SimpleDraweeView) guideView.findViewById(AppResources.IdRes.iv_guide);
        imageVIew.setAspectRatio(1.33f);
        PipelineDraweeController controller = (PipelineDraweeController) ((PipelineDraweeControllerBuilder) Fresco
                .newDraweeControllerBuilder().setTapToRetryEnabled(true)).setUri(Uri.parse("res://" + getActivity().getPackageName() + "/"
                        + AppResources.DrawableIds.praise_guide_anim))
                .setOldController(imageVIew.getController()).build();
        imageVIew.setController(controller);
        // Not focusable and not outside-touchable, so the popup leaves touches and focus with the
        // page below.
        guidePopup = new PopupWindow(guideView);
        guidePopup.setWidth(DensityUtils.dip2px(getActivity(), 280));
        guidePopup.setHeight(DensityUtils.dip2px(getActivity(), 40));
        guidePopup.setFocusable(false);
        guidePopup.setOutsideTouchable(false);
        guidePopup.update();
        // Anchored bottom-left, 50 px in from the left and raised by the anchor view's height.
        guidePopup.showAtLocation(clickOnView, Gravity.LEFT | Gravity.BOTTOM, 50, clickOnView.getHeight());
        reloadButton.setOnClickListener(new ReloadClickListener(this));
        // ReloadRunnable2 is posted to run 3 s after the popup appears.
        clickOnView.postDelayed(new ReloadRunnable2(this), 3000);
    }
    
    /**
     * onClick calls this first, so any tap on the input bar closes a showing guide popup; the same
     * attachment guards as openImageHint apply.
     */
    final void dismissGuide() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }
    }

    /**
     * Returns true to consume the back press, after hiding the keyboard, while canOperate is
     * false; otherwise the host handles it.
     */
    @Override
    public boolean handleBackPress() {
        if (!canOperate) {
            hideKeyboard();
            return true;
        }

        return false;
    }

    private void updateTitleBarActions(boolean isOwner) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A logged-in owner gets the more icon with the text hidden; everyone else gets the report
        // text, and setRightImage(0) clears any icon left from an earlier bind.
        if (isOwner && !TextUtils.isEmpty(AppSessionUtils.getToken())) {
            titleBar.showRightText(false);
            titleBar.setRightImage(AppResources.DrawableIds.ic_more);
            titleBar.setRightImageClickListener(new RefreshClickListener(this));
        } else {
            titleBar.setRightImage(0);
            titleBar.showRightText(true);
            titleBar.setRightText("举报");
            titleBar.setRightTextClickListener(new LoadMoreClickListener(this));
        }
    }

    @Override
    public void onItemSelected(int code, String msg) {

    }

    /**
     * 显示删除提示框
     */
    final void showDeleteDialog() {
        // Not cancellable by an outside touch but cancellable by back; the confirm and cancel
        // views get listeners that hold this dialog.
        final Dialog dialog = new Dialog(getActivity(), AppResources.StyleIds.dialog_style);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        View view = inflater.inflate(AppResources.LayoutIds.dialog_confirm, null);
        dialog.setContentView(view);

        TextView yes = (TextView) view.findViewById(AppResources.IdRes.tv_dialog_confirm);
        TextView no = (TextView) view.findViewById(AppResources.IdRes.tv_dialog_cancel);
        TextView content = (TextView) view.findViewById(AppResources.IdRes.tv_dialog_message);

        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        content.setText("删除本条动态?");
        no.setText("取消");
        yes.setText("确定");

        yes.setOnClickListener(new ConfirmDismissClickListener(this, dialog));
        no.setOnClickListener(new DismissClickListener(this, dialog));

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog takes 90% of the display width, e.g. 1080 px becomes 972.
        lp.width = (int) (display.getWidth() * 0.9);
        window.setAttributes(lp);

        dialog.show();
    }

    final void showMoreMenu() {
        ReasonDialog dialog = new ReasonDialog();
        dialog.setActivity(getActivity());
        dialog.show();
        // The listener is attached after show, so the dialog is already visible when
        // ReportReasonListener is set.
        dialog.setListener(new ReportReasonListener(this));
    }

    /**
     * Sends dynamicsId to SquareService.deleteDynamic, with the result going to
     * DeleteDynamicCallback.
     */
    final void loadDetailInfo() {
        SquareService.getInstance().deleteDynamic(dynamicsId, new DeleteDynamicCallback(this, this));
    }

    /**
     * 删除评论
     */
    final void deleteComment() {
        // Sends the stored commentId to SquareService.deleteComment.
        SquareService.getInstance().deleteComment(commentId, new DeleteItemCallback(this, this));
    }

    private void shareMessage() {
        // Share text falls back from shareContent to title, and then to a fixed sentence when both
        // are empty.
        if (TextUtils.isEmpty(shareContent) && TextUtils.isEmpty(title)) {
            shareContent = "货运圈独家爆料，趁没删，速看！";
        } else if (TextUtils.isEmpty(shareContent)) {
            shareContent = title;
        }
        // ShareParams is static state that ShareActivity reads, so every field is set here before
        // the activity starts.
        ShareParams.channels = new int[]{1, 4, 2, 3, 6, 7};
        ShareParams.content = shareContent;
        ShareParams.description = "这篇很棒的文章来自快运通·货运圈";
        // The link differs by app flavour: the non-driver link adds role=owner to the query before
        // the post id fragment.
        if (SquareConstants.isDriverApp) {//司机
            ShareParams.url = SquareUrls.H5_BASE +
                    "wechatdriver/?extra_source=app#/detail/" + dynamicsId;
        } else {
            ShareParams.url = SquareUrls.H5_BASE +
                    "wechatdriver/?extra_source=app&role=owner#/detail/" + dynamicsId;
        }
        if (ShareParams.url != null && ShareParams.url.startsWith("https")) {
            ShareParams.url = ShareParams.url.replaceFirst("https", "http");
        }

        //分享来源
        if (SquareConstants.isDriverApp) {
            ShareParams.source = "driverapp";
        } else {
            ShareParams.source = "adApp";
        }
        ShareParams.from = "fromCircle";
        // The session token at share time is sent with the share, and may be empty when logged
        // out.
        ShareParams.token = AppSessionUtils.getToken();
        //文章ID
        ShareParams.articleId = (dynamicsId);
        ShareParams.imageUrl = shareImageUrl;
        ShareParams.reportUrl = SquareUrls.API_BASE + "contactApi/sharecs/insert";
        startActivityForResult(new Intent(getActivity(), ShareActivity.class), 1000);
    }

    /**
     * The ids of the input-bar buttons are matched one by one, and the tracing enter call is
     * balanced by an exit call on every return path.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        dismissGuide();
        // Commenting needs a login: with no token, initPartyClient runs instead and the comment
        // box is not opened.
        if (inputSwitcher.findViewById(AppResources.IdRes.btn_comment).getId() == id) {
            if (TextUtils.isEmpty(AppSessionUtils.getToken())) {
                initPartyClient();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // A null name with an empty id starts a top-level comment rather than a reply.
            replyTo(null, "");
        } else if (inputSwitcher.findViewById(AppResources.IdRes.btn_send).getId() == id) {
            // Marks the tap so a later togglePraise reports counts, then sends commentContent to
            // the sensitive-word check.
            praiseRequested = true;
            loadPraiseWithCheck();
        } else if (inputSwitcher.findViewById(AppResources.IdRes.btn_share).getId() == id) {
            shareMessage();
        } else if (inputSwitcher.findViewById(AppResources.IdRes.tv_praise).getId() == id) {
            // The praise tap is ignored while canPraise is false; without a token the flag is
            // reset and initPartyClient runs.
            praiseRequested = true;
            if (canPraise) {
                if (TextUtils.isEmpty(AppSessionUtils.getToken())) {
                    praiseRequested = false;
                    initPartyClient();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                reportMessage();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 每次点赞反馈样式
     */
    final void togglePraise() {
        // Flips the local praise flag and count without a network call; e.g. flag "true" with
        // count 7 becomes flag "false" with count "8", and the selected style and colour follow.
        canPraise = true;
        if (messageDetail != null) {
            if (messageDetail.getCanparise() != null && messageDetail.getCanparise().equals("true")) {
                //设置点赞样式
                messageDetail.setCanparise("false");
                inputSwitcher.findViewById(AppResources.IdRes.tv_praise).setSelected(true);
                //设置赞数+1
                messageDetail.setPraisecount(String.valueOf(messageDetail.getUpCount() + 1));
                ((TextView) inputSwitcher.findViewById(AppResources.IdRes.tv_praise)).setText("" + messageDetail.getUpCount());
                ((TextView) inputSwitcher.findViewById(AppResources.IdRes.tv_praise)).setTextColor(Color.parseColor("#0093ff"));
            } else {
                //设置点赞样式
                messageDetail.setCanparise("true");
                inputSwitcher.findViewById(AppResources.IdRes.tv_praise).setSelected(false);
                //设置赞数-1
                messageDetail.setPraisecount(String.valueOf(messageDetail.getUpCount() - 1));
                ((TextView) inputSwitcher.findViewById(AppResources.IdRes.tv_praise)).setText("" + messageDetail.getUpCount());
                ((TextView) inputSwitcher.findViewById(AppResources.IdRes.tv_praise)).setTextColor(Color.parseColor("#68758e"));
            }
            // praiseCountText takes the updated count from whichever entity was changed, for the
            // report below.
            praiseCountText = messageDetail.getPraisecount();
        } else if (messageEntity != null) {
            if (messageEntity.getCanparise() != null && messageEntity.getCanparise().equals("true")) {
                //设置点赞样式
                messageEntity.setCanparise("false");
                inputSwitcher.findViewById(AppResources.IdRes.tv_praise).setSelected(true);
                //设置赞数+1
                messageEntity.setPraisecount(String.valueOf(messageEntity.getUpCount() + 1));
                ((TextView) inputSwitcher.findViewById(AppResources.IdRes.tv_praise)).setText("" + messageEntity.getUpCount());
                ((TextView) inputSwitcher.findViewById(AppResources.IdRes.tv_praise)).setTextColor(Color.parseColor("#0093ff"));
            } else {
                //设置点赞样式
                messageEntity.setCanparise("true");
                inputSwitcher.findViewById(AppResources.IdRes.tv_praise).setSelected(false);
                //设置赞数-1
                messageEntity.setPraisecount(String.valueOf(messageEntity.getUpCount() - 1));
                ((TextView) inputSwitcher.findViewById(AppResources.IdRes.tv_praise)).setText("" + messageEntity.getUpCount());
                ((TextView) inputSwitcher.findViewById(AppResources.IdRes.tv_praise)).setTextColor(Color.parseColor("#68758e"));
            }
            praiseCountText = messageEntity.getPraisecount();
        }
        // The new count goes to apiClient only after a user praise tap, and the flag is cleared so
        // it is sent once.
        if (SquareGlobals.apiClient != null && praiseRequested) {
            praiseRequested = false;
            SquareGlobals.apiClient.updateCounts(dynamicsId, praiseCountText, Integer.valueOf(-1));
        }
    }

    /**
     * Parses a comment page with Gson and appends it. The paging flags are updated first, and the
     * list either jumps to targetDiscussId or just refreshes.
     */
    void handleCommentList(String jsonData) {
        Gson gson = new Gson();
        Type type = new CommentListTypeToken(this).getType();
        List<CommentAdapter.CommentItem> items = NBSGsonInstrumentation.fromJson(gson, jsonData, type);
        // A null parse result leaves the list, the flags and the footer untouched.
        if (items != null) {
            commentList.removeFooterView(loadMoreFooter);
            // pageIndex 0 resets noMoreData before the short-page and offset checks set it again.
            if (pageIndex == 0) {
                noMoreData = false;
            }
            // A page shorter than pageSize means the end is reached; e.g. 7 items with pageSize
            // 10.
            if (items.size() < pageSize) {
                noMoreData = true;
                loading = true;
            }
            // The end is also reached when the offset of this request is already at or past the
            // total comment count.
            if (requestOffset >= totalCount) {
                noMoreData = true;
            }

            // loading is cleared for every non-null page, including the short-page case above.
            loading = false;

            // loadedCount becomes the offset of the next request in loadComments.
            loadedCount += items.size();
            comments.addAll(items);

            if (targetDiscussId != null) {
                int index = 0;
                for (CommentAdapter.CommentItem comment : comments) {
                    String id = comment.getDiscussid();
                    // index is 1-based, so a match at comments[0] gives setSelection(3).
                    index++;
                    if (targetDiscussId.equals(id)) {
                        commentList.setSelection(index + 2);
                        commentAdapter.notifyDataSetInvalidated();
                        return;
                    } else if (index == comments.size()) {
                        commentAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
            commentAdapter.notifyDataSetChanged();
        }
    }

    final void updateHintAnimation() {
        // Starts the blink once when the layout is visible and hintView has no animation; when the
        // layout is GONE it clears the animation and re-arms the flag.
        if (headerMediaLayout.getVisibility() == View.VISIBLE && hintView.getAnimation() == null && animating) {
            hintView.setAnimation(blinkAnimation);
            blinkAnimation.start();
            animating = false;
        } else if (headerMediaLayout.getVisibility() == View.GONE && !animating) {
            hintView.clearAnimation();
            animating = true;
        }
    }

    final void hideKeyboard() {
        postToUi(new ShowInputRunnable(this));
    }

    /**
     * Enables and focuses the comment box, shows a loading dialog and starts an async right check
     * handled by AuthCallback.
     */
    private void replyTo(final String userName, final String id) {
        ((EditText) inputSwitcher.findViewById(AppResources.IdRes.edit_comment)).setEnabled(true);
        ((EditText) inputSwitcher.findViewById(AppResources.IdRes.edit_comment)).requestFocus();
        progressHelper.show(getActivity(), "正在加载");
        AuthClient.getInstance().selectRightAsync(4104, AuthConfig.authCode13, new AuthCallback(this));
        // The reply target is stored after the async call is made; onCommentClick passes the
        // tapped comment's owner and discuss id.
        replyOwnerName = userName;
        discussId = id;
    }

    final void hideKeyboardDelayed() {
        postToUi(new HideInputRunnable(this));
    }

    /**
     * Pressed and normal states map to two colour resources.
     */
    void setBackgroundByState(View view, boolean pressed) {
        if (pressed) {
            view.setBackgroundColor(getResources().getColor(AppResources.ColorIds.color_pressed));
        } else {
            view.setBackgroundColor(getResources().getColor(AppResources.ColorIds.color_normal));
        }
    }

    /**
     * The flag is passed to SendButtonStateRunnable through postToUi.
     */
    void refreshPraiseState(boolean canPraise) {
        postToUi(new SendButtonStateRunnable(this, canPraise));
    }

    /**
     * The selected state is set on the view found from rootView and the colour on the one found
     * from inputSwitcher: unselected means the post can still be praised.
     */
    private void updatePraiseView(boolean canPraise) {
        if (canPraise) {
            rootView.findViewById(AppResources.IdRes.tv_praise).setSelected(false);
            ((TextView) inputSwitcher.findViewById(AppResources.IdRes.tv_praise)).setTextColor(Color.parseColor("#68758e"));
        } else {
            rootView.findViewById(AppResources.IdRes.tv_praise).setSelected(true);
            ((TextView) inputSwitcher.findViewById(AppResources.IdRes.tv_praise)).setTextColor(Color.parseColor("#0093ff"));
        }
    }

    /**
     * 发表评论或回复
     */
    final void submitComment() {
        // The request reads commentContent, discussId and commentType before the input is cleared
        // below.
        SquareService.getInstance().addComment(commentType == CommentType.TYPE_Comment ? "1" :
                commentType == CommentType.TYPE_Discuss ? "2" : "", dynamicsId, discussId, commentContent,
                new CommentCallback(this, this));
        postToUi(new ClearInputRunnable(this));
        // ShowKeyboardRunnable is posted only when the host is a BaseActivity, and hideKeyboard
        // runs after it in every case.
        if (getActivity() instanceof BaseActivity) {
            handler.post(new ShowKeyboardRunnable(this));
        }
        hideKeyboard();
    }

    /**
     * Sends the current commentContent to SquareService.checkSensitiveWord; CommentErrorCallback
     * receives the result.
     */
    private void loadPraiseWithCheck() {
        SquareService.getInstance().checkSensitiveWord(commentContent, new CommentErrorCallback(this, this));
    }
    
    /**
     * Shows a loading dialog and starts an async right check whose result goes to
     * AuthResultHandler.
     */
    private void reportMessage() {
        progressHelper.show(getActivity(), "正在加载");
        AuthClient.getInstance().selectRightAsync(4104, AuthConfig.authCode10, new AuthResultHandler(this));
    }

    /**
     * 用户对主题点赞/取消点赞
     */
    final void sendPraise() {
        // true asks the server to add a praise; a null flag counts as true, and with neither
        // entity set the request asks to remove one.
        boolean canPraise = false;

        if (messageDetail != null) {
            canPraise = messageDetail.getCanparise() == null || messageDetail.getCanparise().equals("true");
        } else if (messageEntity != null) {
            canPraise = messageEntity.getCanparise() == null || messageEntity.getCanparise().equals("true");
        }
        // Type "3" is used for the post itself, while sendCommentPraise uses "4" for comments.
        SquareService.getInstance().setPraise(dynamicsId, "3", canPraise, new ActionResultCallback(this, this));
    }


    /**
     * Passes the comment's current praised state and blocks more comment praise taps until
     * canComment is set true again.
     */
    private void sendCommentPraise(final String discussId, final boolean parised) {
        canComment = false;
        SquareService.getInstance().setPraise(discussId, "4", parised, new PraiseToggleCallback(this, this));
    }

    /**
     * Fetches the post by dynamicsId; the result goes to MessageDetailCallback.
     */
    private void loadMessageDetail() {
        SquareService.getInstance().getPostDetail(dynamicsId, new MessageDetailCallback(this, this));
    }

    /**
     * 加载评论列表
     */
    final void loadComments() {
        // Marks a request in flight and signals the handler before the offset is computed.
        loading = true;
        handler.sendEmptyMessage(MESSAGE_LOAD);
        // The offset is the number already loaded: after one full page of 10 the next request
        // starts at 10.
        requestOffset = loadedCount;
        // Only the first page asks the server to locate targetDiscussId; later pages drop it.
        if (requestOffset > 0) {
            targetDiscussId = null;
        }
        SquareService.getInstance().getCommentList(dynamicsId, requestOffset, pageSize, targetDiscussId, new CommentListCallback(this, this));
    }

    void openImagePreview(int position) {
        // The status bar height is cached globally the first time only, taken from the top of the
        // visible frame when that is positive.
        if (SquareConstants.statusBarHeight == 0) {
            Rect r = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            if (r.top > 0) {
                SquareConstants.statusBarHeight = r.top;
            }
        }

        // While canOperate is false a tap only hides the keyboard; otherwise the viewer opens at
        // the tapped index with download enabled.
        if(!canOperate) {
            hideKeyboard();
        } else {
            Intent intent = new Intent(getActivity(), MessageDetailPhotoActivity.class);
            intent.putStringArrayListExtra("photolist", imageUrls);
            intent.putExtra("index", position);
            intent.putExtra("isDownload", true);
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Does nothing once the activity is gone or finishing; showing also focuses the field, and
     * hiding clears its focus first.
     */
    public void toggleSoftInput(EditText editText, boolean useSoftInput) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (useSoftInput) {
                editText.requestFocus();
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            } else {
                editText.clearFocus();
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Requires position to be at most the last index of a non-empty comments list, canOperate to
     * be true and a login token; the item must be a SquareCommentEntity.
     */
    @Override
    public void onCommentClick(Integer position) {
        if ((comments == null || comments.size() != 0) && position <= comments.size() - 1) {
            if(!canOperate) {
                hideKeyboard();
                return;
            }
            if (TextUtils.isEmpty(AppSessionUtils.getToken())) {
                initPartyClient();
                return;
            } else {
                if (scrollTimer == null) {
                    scrollTimer = new Timer();
                }
                // A ScrollDelayTask runs 300 ms later on the shared timer, while
                // ScrollToItemRunnable is posted to the UI at once.
                scrollTimer.schedule(new ScrollDelayTask(this), 300);
                postToUi(new ScrollToItemRunnable(this, position));
                SquareCommentEntity item = (SquareCommentEntity) comments.get(position);
                replyTo(item.getOwnerName(), item.getDiscussid());
            }
        }
    }

    /**
     * Ignores taps while a comment praise is in flight or when the position is past the end, and
     * asks for a login when there is no token.
     */
    @Override
    public void onPraiseClick(Integer position) {
        if (!canComment || position > comments.size() - 1) {
            return;
        }

        if (TextUtils.isEmpty(AppSessionUtils.getToken())) {
            initPartyClient();
            return;
        }
        // The position and a loading dialog are set up before the request that uses the comment's
        // current praised state.
        pendingPraisePosition = position;
        progressHelper.show(getActivity(), "正在加载");
        SquareCommentEntity item = (SquareCommentEntity) comments.get(position);
        sendCommentPraise(item.getDiscussid(), item.isPraise());
    }

    /**
     * 查看用户详情
     *
     * @param partyId
     * @param operatorId
     */
    @Override
    public void onUserClick(String partyId, String operatorId, String realName, String partyName, String headUrl) {
        // The keyboard is hidden before leaving the page.
        hideKeyboard();

        // The driver app opens its own profile screen when the operator id matches the session
        // user, and otherwise a profile screen that gets the user fields as extras; the other
        // flavour hands the ids to NoopCallback.
        if (SquareConstants.isDriverApp) {
            Intent intent = new Intent();
            intent.putExtra("headurl", headUrl);
            if (operatorId != null && operatorId.equals(AppSessionUtils.getOperatorId())) {
                intent.setClassName(getActivity(), "com.bradeno.tradedriver.contact.ui.activity.MySelfInfoActivity");
            } else {
                intent.putExtra("operatorid", operatorId);
                intent.putExtra("realname", realName);
                intent.putExtra("partyid", partyId);
                intent.putExtra("partyname", partyName);
                intent.setClassName(getActivity(), "com.bradeno.tradedriver.contact.ui.activity.StrangerInfoActivity");
            }
            startActivity(intent);
        } else {
            new NoopCallback(this).load(getActivity(), partyId, operatorId);
        }
    }

    /**
     * Touches on any view other than the comment box hide the keyboard and are consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() != AppResources.IdRes.edit_comment) {
            hideKeyboard();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending scroll tasks so they do not run after the fragment is destroyed.
        if (scrollTimer != null) {
            scrollTimer.cancel();
        }

        // The WebView is cleared, emptied and hidden at once, and DestroyWebViewTask is scheduled
        // on a new Timer after the zoom-controls timeout.
        if (htmlView != null) {
            htmlView.clearCache(true);
            htmlView.removeAllViews();
            htmlView.getSettings().setBuiltInZoomControls(true);
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            htmlView.setVisibility(View.GONE);
            new Timer().schedule(new DestroyWebViewTask(this), timeout);
        }
    }

    /**
     * Stands in for the URLSpans in plain-text posts so that a tap opens openWebPage with the
     * span's URL.
     */
    @NBSInstrumented
    private class ClickableUrlSpan extends ClickableSpan {
        private String url;

        ClickableUrlSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            openWebPage(url);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * The target activity is chosen by class name string per app flavour and receives the URL, a
     * fixed title and an empty "share" extra.
     */
    final void openWebPage(String url) {
        Intent intent = new Intent();
        if (SquareConstants.isDriverApp) {
            intent.setClassName(getActivity(), "com.bradeno.tradedriver.common.ui.OnlineHtmlActivity");
        } else {
            intent.setClassName(getActivity(), "com.bradeno.tradeowner.common.ui.OnlineHtmlActivity");
        }
        intent.putExtra("url", url);
        intent.putExtra("title", "网页详情");
        intent.putExtra("share", "");
        startActivity(intent);
    }

    /**
     * Opens the flavour's DispatchActivity by class name, passing the URL as the only extra.
     */
    final void openDispatch(String url) {
        Intent intent = new Intent();
        if (SquareConstants.isDriverApp) {
            intent.setClassName(getActivity(), "com.bradeno.tradedriver.common.ui.DispatchActivity");
        } else {
            intent.setClassName(getActivity(), "com.bradeno.tradeowner.common.ui.DispatchActivity");
        }
        intent.putExtra("url", url);
        startActivity(intent);
    }

    
}
