/*
 * Adapts a single-section list of comments for a pinned-header list view. The section header shows
 * or hides its container according to footerState. Comment rows are inflated only when no recycled
 * view is given, and each bind goes through CommentViewHolder, tags the row's views with the
 * position and attaches click listeners. Avatar taps go to the shared AvatarClickListener, which
 * calls personNavigator, while taps on the comment area or praise count go to a per-bind
 * CommentClickListener, which calls actionListener. setComments must be called before the list
 * asks for counts or views, because comments is read directly.
 */
package com.bradeno.square.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.ljemotion.emotion.EmotionTextUtils;
import com.bradeno.res.AppResources;
import com.bradeno.square.listener.DetailActionListener;
import com.bradeno.square.view.PinnedHeaderListView;

import java.util.List;

public class CommentAdapter<T extends CommentAdapter.CommentItem> extends PinnedHeaderListView.SectionedBaseAdapter {
    private Context context;

    /**
     * Holds the rows of the one section, indexed by child position, and AvatarClickListener reads
     * it directly.
     */
    List<CommentItem> comments;

    DetailActionListener personNavigator;

    private int avatarSize;
    /**
     * A value of 0 makes the header container visible and any other value hides it; the value is
     * read each time the header is bound.
     */
    private Integer footerState = 0;

    CommentActionListener actionListener;

    public CommentAdapter(Context context, DetailActionListener personNavigator) {
        this.context = context;
        this.personNavigator = personNavigator;
        avatarSize = (int) context.getResources().getDimension(AppResources.DimenIds.avatar_size);
    }

    public void setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Takes effect the next time the header view is bound, and a null value fails when it is
     * unboxed for updateVisibility.
     */
    public void setFooterState(Integer footerState) {
        this.footerState = footerState;
    }

    public void setComments(List<CommentItem> comments) {
        this.comments = comments;
    }

    public interface CommentItem {
        boolean isDeleteable();

        boolean isPraise();

        String getDiscussid(); // Discuss id

        String getPartyid();

        String getOwnerName();

        String getAvatar();

        String getCommentContent();

        String getCommentTime();

        String getCommentTo();

        String getPraiseCount();

        boolean isComment();
    }

    @Override
    public Object getItem(int groupPosition, int childPosition) {
        // With only one section, the child position indexes comments directly and groupPosition is
        // ignored.
        return comments.get(childPosition);
    }

    @Override
    public long getItemId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getSectionCount() {
        return 1;
    }

    @Override
    public int getCountForSection(int groupPosition) {
        return comments.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getItemView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            holder = new CommentViewHolder();

            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_comment, parent, false);
            // The holder is stored as the view's tag, so a recycled view hands it back in the else
            // branch without looking its child views up again.
            convertView.setTag(holder);
            holder.bindViews(convertView);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        holder.bindData(context, comments.get(childPosition));
        // Positions are written into the tags on every bind, because a recycled row must report
        // its new position to the listeners that read getTag.
        holder.commentArea.setTag(childPosition);
        holder.avatar.setTag(childPosition);
        holder.avatar.setOnClickListener(avatarClickListener);
        holder.praiseView.setTag(childPosition);

        // A fresh CommentClickListener is built on each bind and tied to this holder.
        bindClickListeners(holder);
        // The avatar hierarchy is reset on every bind: the default avatar serves as both
        // placeholder and failure image, rounding makes the image a circle, the fade lasts 300 ms,
        // and both images are center-cropped.
        GenericDraweeHierarchy hierarchy = holder.avatar.getHierarchy();
        hierarchy.setFailureImage(context.getResources().getDrawable(AppResources.DrawableIds.default_avatar),ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFadeDuration(300);
        hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(AppResources.DrawableIds.default_avatar),ScalingUtils.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(holder.avatar, comments.get(childPosition).getAvatar(),null);

        return convertView;
    }

    @Override
    public View getSectionHeaderView(int groupPosition, View headerView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (headerView == null) {
            holder = new HeaderViewHolder();
            headerView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_comment_header, parent, false);
            holder.bindViews(headerView);
            headerView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) headerView.getTag();
        }

        holder.updateVisibility(footerState);

        return headerView;
    }

    /**
     * Holds one row's child views, and bindViews must run before bindData because bindData writes
     * to the views that bindViews found.
     */
    static class CommentViewHolder {

        private SimpleDraweeView avatar;
        private TextView name;
        private TextView timeView;
        View commentArea;
        private TextView contentView;
        private TextView replyPrefix;
        TextView praiseView;

        private CommentViewHolder() {
        }

        public void bindViews(View convertView) {
            avatar = (SimpleDraweeView) convertView.findViewById(AppResources.IdRes.avatar);
            name = (TextView) convertView.findViewById(AppResources.IdRes.owner_name);
            timeView = (TextView) convertView.findViewById(AppResources.IdRes.comment_time);
            commentArea = convertView.findViewById(AppResources.IdRes.comment_area);
            contentView = (TextView) convertView.findViewById(AppResources.IdRes.comment_content);
            replyPrefix = (TextView) convertView.findViewById(AppResources.IdRes.reply_prefix);
            praiseView = (TextView) convertView.findViewById(AppResources.IdRes.praise_count);

        }

        /**
         * The praise count text is blank only when the count is exactly "0". The icon and text
         * color switch together with the praised flag, so a recycled row never keeps the other
         * state.
         */
        public void bindData(Context context, CommentItem comment) {
            name.setText(comment.getOwnerName());
            bindContent(context, comment);

            timeView.setText(comment.getCommentTime());
            if (!"0".equals(comment.getPraiseCount())) {
                praiseView.setText(comment.getPraiseCount());
            } else {
                praiseView.setText("");
            }
            if(comment.isPraise()){
                praiseView.setCompoundDrawablesWithIntrinsicBounds(AppResources.DrawableIds.ic_praised, 0, 0, 0);
                praiseView.setTextColor(Color.parseColor("#68758e"));
            }else{
                praiseView.setCompoundDrawablesWithIntrinsicBounds(AppResources.DrawableIds.ic_praise, 0, 0, 0);
                praiseView.setTextColor(Color.parseColor("#0093ff"));
            }

        }

        /**
         * Plain comments hide the reply prefix and show the content with emotions rendered.
         * Replies show a prefix such as "回复 Li: " in which only the target name is colored: the
         * span starts after "回复 ", whose length is 3, so for "Li" it covers indices 3 to 5.
         * getCommentTo must be non-null, since its length is taken.
         */
        private void bindContent(Context context, CommentItem comment) {
            if (comment.isComment()) {
                replyPrefix.setVisibility(View.GONE);
                contentView.setText(new SpannableString(EmotionTextUtils.getEmotionContent(1, context, contentView, comment.getCommentContent())));
            } else {
                replyPrefix.setVisibility(View.VISIBLE);
                String replyTo = "回复 " + comment.getCommentTo() + ": ";
                SpannableString spanToContent = new SpannableString(replyTo);
                spanToContent.setSpan(new ForegroundColorSpan(Color.parseColor("#3b98e0")), "回复 ".length(),
                        "回复 ".length() + comment.getCommentTo().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                replyPrefix.setText(spanToContent);
                contentView.setText(EmotionTextUtils.getEmotionContent(1, context, contentView, comment.getCommentContent()));
            }
        }
    }

    /**
     * Controls only the header's container, and bindViews must run before updateVisibility.
     */
    private static class HeaderViewHolder {
        private TextView title;
        private LinearLayout container;

        public void bindViews(View convertView) {
            container = (LinearLayout) convertView.findViewById(AppResources.IdRes.header_container);
        }

        public void updateVisibility(int visibility) {
            if(visibility==0){
                container.setVisibility(View.VISIBLE);
            }else {
                container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The praise count and the comment area share one listener, which tells them apart by view id.
     */
    private void bindClickListeners(final CommentViewHolder holder) {
        CommentClickListener clickListener = new CommentClickListener(this, holder);
        holder.praiseView.setOnClickListener(clickListener);
        holder.commentArea.setOnClickListener(clickListener);
    }

    /**
     * One instance serves every row's avatar, because the clicked position comes from the view tag
     * and not from the listener.
     */
    public View.OnClickListener avatarClickListener = new AvatarClickListener(this);

    /**
     * Set through setActionListener, and each method receives the row position taken from the
     * clicked view's tag.
     */
    public interface CommentActionListener {
        void onPraiseClick(Integer index);

        void onCommentClick(Integer index);
    }
}
