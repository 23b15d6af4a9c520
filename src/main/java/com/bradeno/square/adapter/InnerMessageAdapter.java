/*
 * Binds rows of an in-app message list from InnerMessageEntity items. Each row's comment type
 * string chooses the title text through buildSpannableText, the type icon, and whether the comment
 * text is shown. Source text, when present, replaces the image grid; otherwise the grid shows and
 * is fed by a nested ImageGridAdapter. hideUnread changes the title wording and hides the unread
 * icon on every row.
 */
package com.bradeno.square.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.ljemotion.emotion.EmotionTextUtils;
import com.bradeno.res.AppResources;
import com.bradeno.tradedriver.contact.entity.InnerMessageEntity;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

public class InnerMessageAdapter extends CommonAdapter<InnerMessageEntity> {
    /**
     * 是否关闭已读
     */
    public boolean hideUnread = false;
    private int tabIndex = 0;

    public InnerMessageAdapter(Context context, List<InnerMessageEntity> datas) {
        super(context, datas);
    }

    /**
     * Sets hideUnread at construction, whereas the other constructor leaves it false.
     */
    public InnerMessageAdapter(Context context, List<InnerMessageEntity> datas, boolean hideUnread) {
        super(context, datas);
        this.hideUnread = hideUnread;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutIds.item_inner_message;
    }

    @Override
    public View convert(final int position, View convertView, CommonAdapter<InnerMessageEntity>.ViewHolder holder) {

        TextView content = (TextView) holder.getView(AppResources.IdRes.comment_content);
        TextView title = (TextView) holder.getView(AppResources.IdRes.message_title);
        TextView contentWrap = (TextView) holder.getView(AppResources.IdRes.source_content);
        GridView gridView = (GridView) holder.getView(AppResources.IdRes.image_grid);
        TextView time = (TextView) holder.getView(AppResources.IdRes.message_time);
        ImageView typeImage = (ImageView) holder.getView(AppResources.IdRes.message_type_icon);
        ImageView unReadImage = (ImageView) holder.getView(AppResources.IdRes.unread_icon);
        TextView imageTotalCount = (TextView) holder.getView(AppResources.IdRes.image_total_count);
        // getCommentType is called with equals below, so every entity needs a non-null type.
        InnerMessageEntity entity = datas.get(position);

        title.setText(buildSpannableText(entity, hideUnread));

        time.setText(entity.getTimeString());
        //设置动态类型图标
        if (entity.getCommentType().equals("2") || entity.getCommentType().equals("3")) {
            typeImage.setImageResource(AppResources.DrawableIds.ic_reply);
        } else if (entity.getCommentType().equals("1") || entity.getCommentType().equals("6")) {
            typeImage.setImageResource(AppResources.DrawableIds.ic_praised);
        } else {
            typeImage.setImageResource(AppResources.DrawableIds.ic_message_default);
        }
        //设置动态内容
        if (entity.getCommentType().equals("6")) {
            // Type 6 already shows the comment text as the title (see buildSpannableText), so the
            // content line is hidden for it.
            content.setVisibility(View.GONE);
        } else {
            content.setText(EmotionTextUtils.getEmotionContent(1, context, content, entity.getCommentText()));
            content.setVisibility(View.VISIBLE);
        }

        if (entity.unRead()) {
            unReadImage.setVisibility(View.VISIBLE);
        } else {
            unReadImage.setVisibility(View.GONE);
        }

        // Non-empty source text wins over images: the text view shows and the grid and image count
        // hide. Otherwise the grid shows, and the total count label appears only when there are
        // more than 4 images; for example, 5 images show the count text and 4 do not.
        if (entity.getSourceContentText() != null && !entity.getSourceContentText().equals("")) {
            gridView.setVisibility(View.GONE);
            contentWrap.setVisibility(View.VISIBLE);
            contentWrap.setText(EmotionTextUtils.getEmotionContent(1, context, contentWrap, entity.getSourceContentText()));
            imageTotalCount.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            contentWrap.setVisibility(View.GONE);
            if (entity.getImages() != null && entity.getImages().size() > 4) {
                imageTotalCount.setVisibility(View.VISIBLE);
                imageTotalCount.setText(entity.getImageTotalCountText());
            } else {
                imageTotalCount.setVisibility(View.GONE);
            }
        }
        gridView.setEnabled(false);
        gridView.setClickable(false);
        gridView.setPressed(false);
        // Each grid keeps its own adapter, fed even when the grid is GONE, so it always holds the
        // current row's images.
        ImageGridAdapter gridAdapter = gridView.getAdapter() instanceof ImageGridAdapter
                ? (ImageGridAdapter) gridView.getAdapter() : new ImageGridAdapter(context, null);
        gridAdapter.setData(entity.getImageWraped());
        gridView.setAdapter(gridAdapter);
        // This runs last, so whenever hideUnread is true it overrides the unread icon visibility
        // set above.
        if (hideUnread) {
            unReadImage.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Builds the title for the entity's comment type. A null owner or origin-owner name falls back
     * to "佚名", a null remark to "未知原因", and null comment text to an empty string. For types 1, 2
     * and 3, hideUnread swaps the sentence led by the owner name for one that names the receiver,
     * and the colored span moves from the owner name to the receiver.
     */
    private SpannableString buildSpannableText(InnerMessageEntity entity, boolean hideUnread) {
        String reason = (entity.getRemark() == null ? "未知原因" : entity.getRemark());
        String customMsg = (entity.getCommentText() == null ? "" : entity.getCommentText());//自定义消息
        SpannableString spStr;
        String liker = entity.getOwnerName() == null ? "佚名" : entity.getOwnerName();
        String receiver = entity.getOriginOwnerName() == null ? "佚名" : entity.getOriginOwnerName();

        if (entity.getCommentType().equals("1")) {
            spStr = new SpannableString(liker + " 赞了你的动态:");
            if (hideUnread) {
                String text = "赞了" + receiver + "的动态:";
                spStr = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3b98e0"));//设置指定位置文字的颜色
                // indexOf gives the first match, so the span covers the receiver's first
                // occurrence: for receiver "Wang", "赞了Wang的动态:" yields start 2 and a span over
                // indices 2 to 6.
                int start = text.indexOf(receiver);
                int length = receiver.length();
                spStr.setSpan(colorSpan, start, start + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3b98e0"));//设置指定位置文字的颜色

                // Without hideUnread, the span covers the owner name at the start, for example
                // indices 0 to 4 for "Wang".
                spStr.setSpan(colorSpan, 0, liker.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        } else if (entity.getCommentType().equals("2")) {
            spStr = new SpannableString(liker + " 回复了你: ");
            if (hideUnread) {
                String text = "回复了" + receiver + ":";
                spStr = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3b98e0"));//设置指定位置文字的颜色

                int start = text.indexOf(receiver);
                int length = receiver.length();
                spStr.setSpan(colorSpan, start, start + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3b98e0"));//设置指定位置文字的颜色

                spStr.setSpan(colorSpan, 0, liker.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else if (entity.getCommentType().equals("3")) {
            spStr = new SpannableString(liker + " 回复了你: ");
            if (hideUnread) {
                String text = "回复了" + receiver + ":";
                spStr = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3b98e0"));//设置指定位置文字的颜色
                int start = text.indexOf(receiver);
                int length = receiver.length();
                spStr.setSpan(colorSpan, start, start + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3b98e0"));//设置指定位置文字的颜色

                spStr.setSpan(colorSpan, 0, liker.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else if (entity.getCommentType().equals("4")) {

                // Types 4 and 5 give the same deletion notice, with the remark inserted as the
                // reason.
                spStr = new SpannableString("抱歉，因" + reason + "你的回复已被删除。如有疑问，请联系小编");

        } else if (entity.getCommentType().equals("5")) {
            spStr = new SpannableString("抱歉，因" + reason + "你的回复已被删除。如有疑问，请联系小编");
        } else if (entity.getCommentType().equals("12")) {
            // Type 12 has no hideUnread variant, so the owner name is always colored.
            spStr = new SpannableString(liker + " 赞了你的回复:");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3b98e0"));//设置指定位置文字的颜色
            spStr.setSpan(colorSpan, 0, liker.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (entity.getCommentType().equals("6")) {
            // Type 6 shows the raw custom message with no span.
            spStr = new SpannableString(customMsg);
        } else if (entity.getCommentType().equals("7")) {
            // The remark is inserted as the name of the topic the post was moved to.
            spStr = new SpannableString("你好！你发布的动态内容与所属话题不符，已被移至" + reason + "话题下，如有疑问，请联系小编。");
        } else if (entity.getCommentType().equals("8")) {
            // Types 8 to 11 give fixed notices with no span.
            spStr = new SpannableString("恭喜！你发布的动态被顶进了最热榜！");
        } else if (entity.getCommentType().equals("9")) {
            spStr = new SpannableString("恭喜！你发布的动态已被强力推荐为置顶！");
        } else if (entity.getCommentType().equals("10")) {
            spStr = new SpannableString("恭喜！你发布的动态已被推荐为热门！");
        } else if (entity.getCommentType().equals("11")) {
            spStr = new SpannableString("恭喜！你发布的动态已被添加为精华！");
        } else {
            // Any unlisted type falls back to a generic title.
            spStr = new SpannableString("圈内消息");
        }
        return spStr;
    }
}
