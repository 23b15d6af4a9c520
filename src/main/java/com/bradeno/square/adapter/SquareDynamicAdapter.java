/*
 * Binds each SquareMessageEntity to a dynamic-feed row with its topic tag, time, up and comment
 * counts, a content text clamped to three lines with emotion rendering, and a thumbnail grid.
 * getLayoutId names the row layout whose views getItemView fetches through the holder. Pinned
 * entries always show the content view, even when the text is empty, while other entries hide it
 * when there is no text. The grid is made inert and gets a new ImageGridAdapter on each bind.
 */
package com.bradeno.square.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bradeno.ljemotion.emotion.EmotionTextUtils;
import com.bradeno.res.AppResources;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.listener.DetailActionListener;

import java.util.List;

public class SquareDynamicAdapter extends
        com.bradeno.view.adapter.BaseListAdapter<SquareMessageEntity> {

    /**
     * At 0, each new grid adapter is told to load images.
     */
    private int displayMode = 0;
    /**
     * Replaced on every bind, so it holds only the adapter of the row bound last.
     */
    private ImageGridAdapter gridAdapter;
    private DetailActionListener entryClickHandler;
    private Context context;

    public SquareDynamicAdapter(Context context,
            List<SquareMessageEntity> data,
            DetailActionListener entryClickHandler) {
        super(context, data);
        this.entryClickHandler = entryClickHandler;
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutIds.squareDynamicItem;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView upCountTextView = (TextView) holder
                .getView(AppResources.IdRes.upCountText);
        TextView commentTextView = (TextView) holder
                .getView(AppResources.IdRes.commentText);
        TextView contentTextView = (TextView) holder
                .getView(AppResources.IdRes.contentText);
        TextView imageCounter = (TextView) holder
                .getView(AppResources.IdRes.imageCounter);
        TextView tagName = (TextView) holder
                .getView(AppResources.IdRes.tagName);
        TextView timeTextView = (TextView) holder
                .getView(AppResources.IdRes.dynamicTimeText);
        GridView imageGridView = (GridView) holder
                .getView(AppResources.IdRes.imageGrid);
        // Set on every bind so a recycled view keeps the three-line clamp with a trailing
        // ellipsis.
        contentTextView.setMaxLines(3);
        contentTextView.setEllipsize(TextUtils.TruncateAt.END);
        /** 数据解析 */
        SquareMessageEntity resultEntity = dataList.get(position);
        imageCounter.setText(resultEntity.getImageTotalCountText());
        timeTextView.setText(resultEntity.getMessageTimeText());
        imageGridView.setEnabled(false);
        imageGridView.setClickable(false);
        imageGridView.setPressed(false);

        tagName.setText("#" + resultEntity.getTopicname());
        // With zero ups only the label is shown, without a count.
        if (resultEntity.getUpCount().intValue() > 0) {
            upCountTextView.setText("点赞" + resultEntity.getUpCount());
        } else {
            upCountTextView.setText("点赞");
        }
        // For a pinned entry a null text becomes "" and the view stays visible, while for other
        // entries a null or "" text hides the view with GONE. HTML entities show their introduce
        // text instead of the message content in both branches.
        if (resultEntity.isSticked()) {
            String contentText = "";
            if (resultEntity.isHtml()) {
                contentText = resultEntity.getIntroduce();
            } else {
                contentText = resultEntity.getMessageContentString();
            }
            contentTextView.setVisibility(View.VISIBLE);
            if (contentText == null) {
                contentText = "";
            }
            contentTextView.setText(EmotionTextUtils
                    .getEmotionContent(1, adapterContext,
                            contentTextView, contentText));
        } else {
            String contentText = "";
            if (resultEntity.isHtml()) {
                contentText = resultEntity.getIntroduce();
            } else {
                contentText = resultEntity.getMessageContentString();
            }
            if (contentText != null && !"".equals(contentText)) {
                contentTextView.setVisibility(View.VISIBLE);
                contentTextView
                        .setText(EmotionTextUtils.getEmotionContent(1,
                                adapterContext, contentTextView,
                                contentText));
            } else {
                contentTextView.setVisibility(View.GONE);
            }
        }
        // More than three images shows the total-count label: 3 images leave it INVISIBLE, keeping
        // its space, and 4 show it.
        if(resultEntity.getImages().size() <= 3){
            imageCounter.setVisibility(View.INVISIBLE);
        }else{
            imageCounter.setVisibility(View.VISIBLE);
        }
        // Seven comments read "评论 7", and zero keeps the label with its trailing space.
        if (resultEntity.getCommentCount().intValue() > 0) {
            commentTextView.setText("评论 " + resultEntity.getCommentCount());
        } else {
            commentTextView.setText("评论 ");
        }
        /** 显示图片 */
        gridAdapter = new ImageGridAdapter(context, null);
        gridAdapter.setLoadImages(displayMode == 0);
        gridAdapter.setData(resultEntity.getImageWraped());// 有图的使用图片展示样式
        imageGridView.setAdapter(gridAdapter);
        // Returns the view passed in, since the holder's views were filled in place.
        return convertView;
    }
}
