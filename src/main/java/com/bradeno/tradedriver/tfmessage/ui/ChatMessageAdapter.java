/*
 * Builds each chat row by picking a sent or received layout from the message direction, then
 * filling it by message type: text with a remote prompt, personal text with emoji and link
 * handling, image, or audio. A recycled view is reused only when the layout id stored under
 * R.id.tag_chatlist matches the one the message needs. Each clickable child carries its list
 * position as a tag so that onClick and onLongClick can look the message up again. Clicks resend
 * failed messages or start and stop playback through a ChatOperationCallback that refreshes the
 * list, and long clicks open a menu handled by MessageMenuListener.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.base.ViewHolder;
import com.bradeno.tradedriver.common.span.UrlClickSpan;
import com.bradeno.tradedriver.contact.callback.PositionListener;
import com.bradeno.tradedriver.tfmessage.business.model.chat.AudioMessage;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ImageMessage;
import com.bradeno.tradedriver.tfmessage.business.model.chat.MessageParser;
import com.bradeno.tradedriver.tfmessage.business.model.chat.MessageStatu;
import com.bradeno.tradedriver.tfmessage.business.model.chat.PersonalChatMessage;
import com.bradeno.tradedriver.tfmessage.business.model.chat.TextMessage;
import com.bradeno.tradedriver.tfmessage.business.task.MessageManager;
import com.bradeno.view.ItemPopupWindow;

import java.util.List;

import tf56.tradedriver.test.R;

/**
 * @cname 聊天消息列表适配器
 */
@NBSInstrumented
public class ChatMessageAdapter extends BaseMessageAdapter<ChatMessage> implements View.OnClickListener, View.OnLongClickListener {

    int receivedLayoutId = R.layout.message_chat_received;
    int sentLayoutId = R.layout.message_chat_send;

    /**
     * Parallel arrays: each emojiCodes[i] is replaced by an img tag pointing at emojiImageUrls[i],
     * so the URL array needs at least as many entries as the code array.
     */
    String[] emojiCodes;
    String[] emojiImageUrls;
    /**
     * Last message started through onClick; it is stopped when a different message is clicked and
     * in release.
     */
    private ChatMessage selectedItem;
    private String peerId;

    PositionListener contactActionListener;

    public ChatMessageAdapter(Context context, List<ChatMessage> objects, String[] emojis, String[] urls, String peerId, PositionListener listener) {
        super(context, objects);
        this.emojiImageUrls = urls;
        this.emojiCodes = emojis;
        this.peerId = peerId;
        this.contactActionListener = listener;
    }

    @Override
    public View getItemView(int position, View convertView) {
        final ChatMessage msg = getItem(position);
        // A new row is inflated when there is no view to recycle or the recycled view was built
        // for the other direction.
        if (!isReusable(msg, convertView)) {
            int layout;
            if (msg.isOutgoing()) {
                layout = sentLayoutId;
            } else {
                layout = receivedLayoutId;
            }
            convertView = View.inflate(context, layout, null);
            // Two tags are kept: the plain tag holds the ViewHolder that caches child lookups, and
            // the keyed tag holds the layout id that isReusable compares.
            convertView.setTag(new ViewHolder(convertView));
            convertView.setTag(R.id.tag_chatlist, layout);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        SimpleDraweeView ivAvatar = (SimpleDraweeView) holder.findView(R.id.chatting_item_avatar);
        // Reset to the default avatar first so a recycled row does not keep the previous message's
        // picture while the new one loads.
        ivAvatar.setImageResource(R.drawable.default_useravatar);
        String avatarUrl;
        // Outgoing rows use the operator id from PartyPrefs and incoming rows use peerId, and
        // MessageManager turns that id into the cached URL to display.
        avatarUrl = msg.isOutgoing() ? PartyPrefs.getOperatorId() : peerId;
        final String avatarLocalUrl = MessageManager.getInstance().getCachedUrl(avatarUrl);
        GenericDraweeHierarchy drawableHierarchy = ivAvatar.getHierarchy();
        drawableHierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.ic_default_photo), ScalingUtils.ScaleType.CENTER_CROP);
        drawableHierarchy.setFadeDuration(300);
        drawableHierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
        drawableHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        drawableHierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.ic_default_photo), ScalingUtils.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(ivAvatar, avatarLocalUrl, null);

        TextView promptText = (TextView) holder.findView(R.id.tv_prompt_text);
        TextView focusSourceText = (TextView) holder.findView(R.id.tv_focussource_text);
        String sRemoteUrl = msg.getRemoteUrl();

        TextView timeText = (TextView) holder.findView(R.id.chatting_item_time);
        timeText.setText(TimeFormatter.format(msg.getTime(), true));
        // needsTimeHeader compares each item with the one before it, so the time label shows on
        // the first row and after long gaps.
        timeText.setVisibility(needsTimeHeader(position) ? View.VISIBLE : View.GONE);

        TextView textContent = (TextView) holder.findView(R.id.chatting_content_text);
        // Position tags like this one are read back in onClick and onLongClick through
        // Integer.valueOf(tag.toString()).
        textContent.setTag(position);
        View ivContent = holder.findView(R.id.chatting_content_img);
        ProgressBar pbMessageProgress = (ProgressBar) holder.findView(R.id.probar_loading);

        View voiceContent = holder.findView(R.id.chatting_content_voice);
        // Each content view is shown only for its own message type, and this runs on every bind so
        // a recycled row does not keep content from an earlier type.
        textContent.setVisibility(msg instanceof PersonalChatMessage ? View.VISIBLE : View.GONE);
        ivContent.setVisibility(msg instanceof ImageMessage ? View.VISIBLE : View.GONE);
        voiceContent.setVisibility(msg instanceof AudioMessage ? View.VISIBLE : View.GONE);

        View contentLayout = holder.findView(R.id.chat_layout);
        String content = msg.getPath();
        // Defaults for every row are content shown and both prompt lines hidden; only the
        // TextMessage branch changes them.
        contentLayout.setVisibility(View.VISIBLE);
        promptText.setVisibility(View.GONE);
        focusSourceText.setVisibility(View.GONE);
        if (msg instanceof TextMessage) {
            if (!TextUtils.isEmpty(sRemoteUrl)) {
                contentLayout.setVisibility(View.GONE);
                // When splitting on '@' gives exactly two parts, as with "abc@def", the parts fill
                // the prompt and source lines; any other count shows the whole string as the
                // prompt.
                String[] arrRemoteUrl = sRemoteUrl.split("@");
                if (arrRemoteUrl.length == 2) {
                    promptText.setText(arrRemoteUrl[0]);
                    focusSourceText.setText(arrRemoteUrl[1]);
                    promptText.setVisibility(View.VISIBLE);
                    focusSourceText.setVisibility(View.VISIBLE);
                } else {
                    promptText.setText(sRemoteUrl);
                    promptText.setVisibility(View.VISIBLE);
                    focusSourceText.setVisibility(View.GONE);
                }
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                promptText.setVisibility(View.GONE);
                focusSourceText.setVisibility(View.GONE);
            }
        } else if (msg instanceof PersonalChatMessage) {
            textContent.setText(content);
            String TAG = textContent.getText().toString().trim();
            CharSequence cs = textContent.getText();
            // Text containing "http" or "www" takes the span path so that links become clickable;
            // if the TextView's text is not Spannable, the raw text set just above is left as it
            // is.
            if (TAG.contains("http") || TAG.contains("www")) {
                if (cs instanceof Spannable) {   //超链接处理
                    // The text is HTML-encoded before emoji codes become img tags, so only the
                    // inserted tags are parsed as markup, and imageGetter resolves their sources.
                    TAG = TextUtils.htmlEncode(TAG);
                    for (int i = 0; i < emojiCodes.length; i++) {
                        TAG = TAG.replace(emojiCodes[i], "<img src=" + emojiImageUrls[i] + " />"); // 替换表情代码为<img />
                    }
                    Spanned spannedString = Html.fromHtml(TAG, imageGetter, null);
                    textContent.setText(spannedString);
                    int end = TAG.length();
                    Spannable sp = (Spannable) textContent.getText();
                    URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(spannedString);
                    // Each URLSpan from Html.fromHtml gets a UrlClickSpan over the same range in a
                    // copy of the text, so taps on the link go through UrlClickSpan.
                    for (URLSpan urlSpan : urlSpans) {
                        UrlClickSpan clickSpan = new UrlClickSpan(context, urlSpan.getURL());
                        ssb.setSpan(clickSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    textContent.setText(ssb);
                    ssb.clearSpans();
                }
            } else {
                content = TextUtils.htmlEncode(content);
                for (int i = 0; i < emojiCodes.length; i++) {
                    content = content.replace(emojiCodes[i], "<img src=" + emojiImageUrls[i] + " />");
                }
                textContent.setText(Html.fromHtml(content, imageGetter, null));
            }
            // The long-click listener goes on the text view, whose tag already holds the position.
            textContent.setOnLongClickListener(this);
        } else if (msg instanceof ImageMessage) {
            final ImageMessage imageMessage = (ImageMessage) msg;

            SimpleDraweeView ivcontent = (SimpleDraweeView) holder.findView(R.id.chatting_content_imgpic);
            ImageView chattingContentImgpicBg = (ImageView) holder.findView(R.id.iv_imagpic_bg);
            ivcontent.setTag(position);
            chattingContentImgpicBg.setVisibility(View.VISIBLE);
            if (content.contains("http://")) {
                //展示缩略图
                if ("1".equals(msg.getThumbnail())) {
                    StringBuffer separator = new StringBuffer(msg.getSeparator());
                    separator.append(msg.getWidth()).append("x").append(msg.getHeight());
                    String imgUrl = MessageParser.replaceBeforeTail(content, separator.toString());
                    int svWidth = DensityUtils.dpToPx(context, Float.valueOf(msg.getWidth()));
                    // Height keeps the aspect ratio at a width of imageMaxWidth, multiplying
                    // before dividing: sides that convert to 200 and 400 px with imageMaxWidth 300
                    // give 400*300/200 = 600, so the view is 300x600.
                    int svHeight = DensityUtils.dpToPx(context, Float.valueOf(msg.getHeight())) * imageMaxWidth / svWidth;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageMaxWidth, svHeight);
                    ivcontent.setLayoutParams(params);
                    // The background frame takes the same params so it matches the picture's size.
                    chattingContentImgpicBg.setLayoutParams(params);
                    GenericDraweeHierarchy hierarchy = ivcontent.getHierarchy();
                    hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.recrangle), ScalingUtils.ScaleType.FIT_XY);
                    hierarchy.setFadeDuration(300);
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.recrangle), ScalingUtils.ScaleType.FIT_XY);
                    ImageLoader.getInstance().displayImage(ivcontent, imgUrl, null);
                } else {
                    chattingContentImgpicBg.setVisibility(View.GONE);
                    ivcontent.setImageResource(R.drawable.icon_image_download);
                }
            } else {
                setImageFromPath(ivcontent, content);
                ViewGroup.LayoutParams ivcontentParams = ivcontent.getLayoutParams();

                // The background copies the size that setImageFromPath has just set on the
                // picture.
                RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bgParams.height = ivcontentParams.height;
                bgParams.width = ivcontentParams.width;
                ((View) ivcontent.getParent()).findViewById(R.id.iv_imagpic_bg).setLayoutParams(bgParams);
            }

            // The progress bar follows the upload state for both remote and local images.
            pbMessageProgress.setVisibility(imageMessage.isUploading() ? View.VISIBLE : View.GONE);
            ivcontent.setOnClickListener(this);
            ivcontent.setOnLongClickListener(this);
        } else if (msg instanceof AudioMessage) {
            final AudioMessage CURR_MSG = (AudioMessage) msg;
            View chattingContentVoiceLayout = holder.findView(R.id.chatting_content_voice_layout);
            chattingContentVoiceLayout.setTag(position);
            ViewGroup.LayoutParams params = chattingContentVoiceLayout.getLayoutParams();
            params.width = computeVoiceBubbleWidth(CURR_MSG);
            chattingContentVoiceLayout.setLayoutParams(params);
            // Playing state decides between the progress view and the play icon on every bind, so
            // the notifyDataSetChanged calls in ChatOperationCallback refresh it.
            holder.findView(R.id.chatting_voice_play_pro).setVisibility(CURR_MSG.isPlaying() ? View.VISIBLE : View.GONE);
            holder.findView(R.id.chatting_voice_play_img).setVisibility(CURR_MSG.isPlaying() ? View.GONE : View.VISIBLE);
            ((TextView) holder.findView(R.id.chatting_content_voice_length)).setText(CURR_MSG.getSeconds() + "''");
            chattingContentVoiceLayout.setOnClickListener(this);
            chattingContentVoiceLayout.setOnLongClickListener(this);
            // The unread marker is handled only for incoming voice messages and stays visible
            // until the message reports that it has been read.
            if (!CURR_MSG.isOutgoing()) {
                holder.findView(R.id.chatting_voice_news).setVisibility(CURR_MSG.isRead() ? View.GONE : View.VISIBLE);
            }
        }
        if (msg.isOutgoing()) {
            // A new listener is set on every bind; clicks on your own avatar and on the peer's
            // avatar send different indexes to contactActionListener.
            ivAvatar.setOnClickListener(new MyAvatarClickListener(ChatMessageAdapter.this));
            MessageStatu statu = msg.getStatus();
            holder.findView(R.id.chatting_sending).setVisibility(statu == MessageStatu.Sending ? View.VISIBLE : View.GONE);
            View chattingSendFailView = holder.findView(R.id.chatting_send_fail);
            chattingSendFailView.setTag(position);
            // The failed-send marker carries the position so that onClick can resend that message.
            chattingSendFailView.setVisibility(statu == MessageStatu.Failed ? View.VISIBLE : View.GONE);
            chattingSendFailView.setOnClickListener(this);

        } else {
            ivAvatar.setOnClickListener(new PeerAvatarClickListener(ChatMessageAdapter.this));
        }
        LinearLayout chatLayout = (LinearLayout) holder.findView(R.id.chat_layout);
        LinearLayout.LayoutParams cp = (LinearLayout.LayoutParams) chatLayout.getLayoutParams();
        // The last row gets a 20dp bottom margin and other rows 5dp, scaled by density: at density
        // 3 that is 60 px against 15 px.
        cp.bottomMargin = (int) (((position == getCount() - 1) ? 20 : 5) * context.getResources().getDisplayMetrics().density);
        chatLayout.setLayoutParams(cp);
        return convertView;
    }

    private boolean isReusable(ChatMessage msg, View convertView) {
        boolean mustNew = convertView == null;
        if (!mustNew) {
            // The layout id stored at inflation must match the direction of msg, so that the
            // holder's child views are the ones this message expects.
            int layout = Integer.valueOf(convertView.getTag(R.id.tag_chatlist).toString());
            if ((layout == receivedLayoutId && !msg.isOutgoing())
                    || (layout == sentLayoutId && msg.isOutgoing())) {
                mustNew = false;
            } else {
                mustNew = true;
            }
        }
        return !mustNew;
    }

    /**
     * position是否需要显示时间
     */
    private boolean needsTimeHeader(int position) {
        boolean makeVisible = true;
        if (position != 0) {
            ChatMessage msg = getItem(position);
            ChatMessage lastMsg = getItem(position - 1);
            // The header shows only when the gap to the previous message is over 4*60*1000 =
            // 240000 time units; a gap of exactly that much does not show it.
            makeVisible = msg.getTime() - lastMsg.getTime() > 4 * 60 * 1000;
        }
        return makeVisible;
    }

    @SuppressWarnings("deprecation")
    private void setImageFromPath(ImageView imgContent, String localUrl) {
        // Goes through the base class's weak-reference cache, so a bitmap that is still alive is
        // not decoded again.
        Bitmap bitmap = loadBitmap(localUrl);
        if (bitmap != null) {
            imgContent.setImageDrawable(new BitmapDrawable(bitmap));
            ViewGroup.LayoutParams lp = imgContent.getLayoutParams();
            // Width is fixed at imageMaxWidth and height follows the bitmap's ratio: a 400x800
            // bitmap with imageMaxWidth 300 gets 800*300/400 = 600, so 300x600. A bitmap with a
            // zero side keeps its current params.
            if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                if (bitmap.getWidth() < bitmap.getHeight()) {
                    lp.width = imageMaxWidth;
                    lp.height = (int) (bitmap.getHeight() * imageMaxWidth / bitmap.getWidth());
                } else {
                    lp.width = imageMaxWidth;
                    lp.height = (int) (bitmap.getHeight() * imageMaxWidth / bitmap.getWidth());
                }
                imgContent.setLayoutParams(lp);
            }
        } else {
            imgContent.setImageResource(R.drawable.default_image);
        }
    }

    private int computeVoiceBubbleWidth(AudioMessage message) {
        int width;
        int seconds = message.getSeconds();
        // A one-second clip gets the base width; other lengths add 30 px per second, up to a cap
        // based on density.
        if (seconds == 1) {
            width = voiceMaxWidth;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            width = voiceMaxWidth + seconds * 30;
            float max = 250 * dm.density;
            float maxsss;
            if (message.getStatus() == MessageStatu.Success) {
                maxsss = 265 * dm.density;
            } else {
                maxsss = 240 * dm.density;
            }
            // Outgoing bubbles are capped at 265dp after a successful send and 240dp otherwise,
            // and incoming bubbles at 250dp. For example, a base of 60 px, 20 s and density 2
            // gives 660 px, which an incoming bubble caps at 500.
            max = message.isOutgoing() ? maxsss : max;
            width = (int) Math.min(width, max);
        }
        return width;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Every clickable child stores its position as a tag, so one listener serves all rows.
        int position = Integer.valueOf(v.getTag().toString());
        final ChatMessage msg = getItem(position);
        // The failed-send marker resends; every other clicked view leads to playback handling.
        if (v.getId() == R.id.chatting_send_fail) {
            actionListener.resendMessage(msg);
        } else {
            ChatOperationCallback callback = new ChatOperationCallback(this, context);
            // A different message that was started earlier is stopped first, with the same
            // callback.
            if (!msg.equals(selectedItem) && selectedItem != null) {
                selectedItem.stop(callback);
            }
            // Image messages go to actionListener.revokeMessage and return before play, so
            // selectedItem is left unchanged.
            if (msg instanceof ImageMessage) {
                actionListener.revokeMessage(msg);
                // The exit trace call is repeated on this early return so it balances the enter
                // call.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Other message types are played and remembered so that a later click or release can
            // stop them.
            msg.play(context, callback);
            selectedItem = msg;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onLongClick(View v) {
        int position = Integer.valueOf(v.getTag().toString());
        final ChatMessage msg = getItem(position);
        String resend = context.getString(R.string.text_resend);
        String delete = context.getString(R.string.text_delete);
        String copy = context.getString(R.string.text_copy);
        MessageMenuListener menuListener = new MessageMenuListener(this, resend, msg, delete, copy);
        String[] menus;
        // Failed messages add resend and PersonalChatMessage adds delete, while copy appears in
        // all four menus. Labels keep the order resend, delete, copy, and MessageMenuListener
        // matches them by their text.
        if (msg.getStatus() == MessageStatu.Failed) {
            if (msg instanceof PersonalChatMessage) {
                menus = new String[]{resend, delete, copy};
            } else {
                menus = new String[]{resend, copy};
            }
        } else {
            if (msg instanceof PersonalChatMessage) {
                menus = new String[]{delete, copy};
            } else {
                menus = new String[]{copy};
            }
        }
        ItemPopupWindow actionSheet = new ItemPopupWindow(context, menus, v, menuListener);
        actionSheet.show();
        // Returning true consumes the long press so no click follows it.
        return true;
    }

    @Override
    public void release() {
        super.release();
        if (selectedItem != null) {
            // The cast selects the stop overload that takes a ResultHandler for the null argument.
            selectedItem.stop((ResultHandler) null);
        }
    }
}
