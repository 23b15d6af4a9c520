/*
 * Binds SquareMessageEntity rows of the square feed. A source type of "1" shows the text block
 * (owner, region, time, topic, counts, content and an optional pinned label) and hides the poster,
 * while "2" hides that block and shows a poster sized by loadScaledImage. Every row then gets a
 * new image grid adapter, a position tag and the shared avatar listener, a choice between one
 * scaled picture and a two- or three-column grid, and a round avatar loaded through ImageLoader.
 * The constructor precomputes the size limits those image paths use.
 */
package com.bradeno.square.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.ljemotion.emotion.EmotionTextUtils;
import com.bradeno.res.AppResources;
import com.bradeno.square.entity.SquareMessageEntity;
import com.bradeno.square.listener.DetailActionListener;

import java.util.List;

public class SquareMessageAdapter extends com.bradeno.view.adapter.BaseListAdapter<SquareMessageEntity> {

	private int displayMode = 0;

	// 图片高宽比例
	private float heightRatio = 0.5625f;
	/**
	 * 400 * 0.26666668 gives a frameWidth of 106 after truncation, and the poster path also passes
	 * this value as its ratio.
	 */
	private float sizeRatio = 0.26666668f;
	/**
	 * Static, so every constructor overwrites it and all instances share the drawable whose bounds
	 * buildTopLabel sets.
	 */
	private static Drawable topLabelIcon; // 置顶标签图标
	private ImageGridAdapter gridAdapter;

	private int cornerSize;

	private int baseWidth;

	private int baseHeight;

	private int frameHeight;

	private int frameWidth;
	/**
	 * Holds DensityUtils.getDensity(context) and multiplies every size that loadScaledImage
	 * computes.
	 */
	private float screenWidth;

	public SquareMessageAdapter(Context context,
			List<SquareMessageEntity> data, DetailActionListener entryClickHandler) {
		super(context, data);

		topLabelIcon = context.getResources().getDrawable(
				AppResources.DrawableIds.topLabelIcon);

		cornerSize = (int) context.getResources().getDimension(
				AppResources.DimenIds.cornerSize);

		baseWidth = 360;
		// 360 * 0.5625 = 202.5, stored as 202.
		baseHeight = (int) (baseWidth * heightRatio);
		frameHeight = 400;
		frameWidth = (int) (frameHeight * sizeRatio);

		screenWidth = DensityUtils.getDensity(context);

		this.entryClickHandler = entryClickHandler;
	}

	/**
	 * One listener serves every row. It finds the entity from the tag that getItemView sets and
	 * reads entryClickHandler at click time, so assigning the handler later in the constructor is
	 * still in time.
	 */
	public View.OnClickListener avatarClickListener = new AvatarClickListener2(this);

	/**
	 * Package-private so that AvatarClickListener2 can read it.
	 */
	DetailActionListener entryClickHandler;
	@Override
	public int getLayoutId() {
		return AppResources.LayoutIds.squareMessageItem;
	}

	@Override
	public View getItemView(int position, View convertView,
			final ViewHolder holder) {

		LinearLayout elseLayout = (LinearLayout) holder
				.getView(AppResources.IdRes.elseLayout);
		SimpleDraweeView posterImageView = (SimpleDraweeView) holder
				.getView(AppResources.IdRes.posterImage);

		SimpleDraweeView avatarView = (SimpleDraweeView) holder
				.getView(AppResources.IdRes.avatarImage);

		SimpleDraweeView singlePicInner = (SimpleDraweeView) holder
				.getView(AppResources.IdRes.singlePicInner);

		TextView ownNameTextView = (TextView) holder
				.getView(AppResources.IdRes.ownerNameText);
		TextView labelTextView = (TextView) holder
				.getView(AppResources.IdRes.labelText);
		TextView upCountTextView = (TextView) holder
				.getView(AppResources.IdRes.upCountText);
		TextView commentTextView = (TextView) holder
				.getView(AppResources.IdRes.commentText);
		TextView topLabelTextView = (TextView) holder
				.getView(AppResources.IdRes.topLabelText);
		TextView contentTextView = (TextView) holder
				.getView(AppResources.IdRes.contentText);
		TextView imageCounter = (TextView) holder
				.getView(AppResources.IdRes.imageCounter);
		TextView timeTextView = (TextView) holder
				.getView(AppResources.IdRes.timeText);
		TextView tagName = (TextView) holder
				.getView(AppResources.IdRes.tagName);
		GridView imageGridView = (GridView) holder
				.getView(AppResources.IdRes.imageGrid);

		SquareMessageEntity resultEntity = dataList.get(position);

		// An empty, null or any other source type skips both branches, leaving the text block, the
		// poster and their texts as they were set before.
		if (!TextUtils.isEmpty(resultEntity.getSourcetype())) {
			if ("1".equals(resultEntity.getSourcetype())) {
				elseLayout.setVisibility(View.VISIBLE);
				posterImageView.setVisibility(View.GONE);
				imageCounter.setText(resultEntity.getImageTotalCountText());
				ownNameTextView.setText(resultEntity.getMessageOwnerName());
				// With a region, the label gets the region icon at its left and 10 px of padding.
				// Without one, the text and icon are cleared so a recycled row shows neither.
				if (resultEntity.getMessageRegionText() != null
						&& resultEntity.getMessageRegionText().length() > 0) {
					labelTextView.setText(resultEntity.getMessageRegionText());
					labelTextView.setCompoundDrawablePadding(10);
					labelTextView.setCompoundDrawablesWithIntrinsicBounds(
							AppResources.DrawableIds.regionIcon, 0, 0, 0);
					timeTextView.setText(resultEntity.getMessageTimeText());
				} else {
					labelTextView.setText("");
					labelTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							0, 0);
					timeTextView.setText(resultEntity.getMessageTimeText());
				}
				imageGridView.setEnabled(false);
				imageGridView.setClickable(false);
				imageGridView.setPressed(false);

				tagName.setText("#" + resultEntity.getTopicname());
				if (resultEntity.getUpCount().intValue() > 0) {
					upCountTextView.setText("点赞" + resultEntity.getUpCount());
				} else {
					upCountTextView.setText("点赞");
				}
				String text = "";
				if (resultEntity.isHtml()) {
					text = resultEntity.getIntroduce();
				} else {
					text = resultEntity.getMessageContentString();
				}
					// Empty content hides both the content and the pinned label, and the label
					// shows only for pinned entries with text, built by buildTopLabel.
					if (!TextUtils.isEmpty(text)) {
						contentTextView.setVisibility(View.VISIBLE);
						if (resultEntity.isSticked()) {
							topLabelTextView.setVisibility(View.VISIBLE);
							topLabelTextView.setText(buildTopLabel());
							contentTextView.setText(EmotionTextUtils.getEmotionContent(1,
									adapterContext, contentTextView, text));
						} else {
							topLabelTextView.setText("");
							topLabelTextView.setVisibility(View.GONE);
							contentTextView.setText(EmotionTextUtils.getEmotionContent(1,
									adapterContext, contentTextView, text));
						}
					} else {
						contentTextView.setVisibility(View.GONE);
						topLabelTextView.setVisibility(View.GONE);
					}
				// Uses the image count: 4 images show the counter, and 3 leave it INVISIBLE.
				if(resultEntity.getImageCount() <= 3){
					imageCounter.setVisibility(View.INVISIBLE);
				}else{
					imageCounter.setVisibility(View.VISIBLE);
				}
				if (resultEntity.getCommentCount().intValue() > 0) {
					commentTextView.setText("评论 "
							+ resultEntity.getCommentCount());
				} else {
					commentTextView.setText("评论 ");
				}
			} else if ("2".equals(resultEntity.getSourcetype())) {
				elseLayout.setVisibility(View.GONE);
				posterImageView.setVisibility(View.VISIBLE);
				// frameWidth goes in as fh and frameHeight as fw. Tracing 720x192: dh = 192, 720
				// is not below 400, and 192 is not above 192, so h = 400*192/720 = 106 and w =
				// 400. The width is then replaced by MATCH_PARENT.
				loadScaledImage((SimpleDraweeView) posterImageView, 720,
						192, frameWidth,
						frameHeight, sizeRatio,
						resultEntity.getPosterurl());
			}
		}
		// Built for every row, even when the single picture hides the grid.
		gridAdapter = new ImageGridAdapter(
				adapterContext, null);

		gridAdapter.setLoadImages(displayMode == 0);

		gridAdapter.setData(resultEntity.getImageWraped());

		imageGridView.setAdapter(gridAdapter);

		// AvatarClickListener2 reads this tag back to index dataList.
		avatarView.setTag(Integer.valueOf(position));

		avatarView.setOnClickListener(avatarClickListener);

		// One image is shown alone only when both of its sizes are positive. One image without
		// sizes, or zero images, or three or more images, falls through to the three-column grid.
		if (resultEntity.getImageCount() == 1
				&& resultEntity.getSingleImWidth() > 0
				&& resultEntity.getSingleImgHeight() > 0) {
			// Inserts "_216*216" before the last dot, so "p/a.jpg" becomes "p/a_216*216.jpg". A
			// URL whose last path segment has no dot is used as it is.
			String url = (String) resultEntity.getImages().get(0);
			int index = url.lastIndexOf(".");
			if (index > url.lastIndexOf("/")) {
				url = url.substring(0, index) + "_216*216"
						+ url.substring(index);
			}
			imageGridView.setVisibility(View.GONE);
			singlePicInner.setVisibility(View.VISIBLE);

			// baseHeight 202 is passed as fh and baseWidth 360 as fw. For a 1000x500 image, dh =
			// 562 and 500 is not above it, so h = 360*500/1000 = 180 and w = 360. For a 400x800
			// image, dh = 225, so w = 202*400/800 = 101 and h = 202. A 300x150 image fits both
			// limits and keeps its size.
			loadScaledImage((SimpleDraweeView) singlePicInner,
					resultEntity.getSingleImWidth(),
					resultEntity.getSingleImgHeight(), baseHeight,
					baseWidth, heightRatio, url);
		} else if (resultEntity.getImageCount() == 2) {
			imageGridView.setVisibility(View.VISIBLE);
			singlePicInner.setVisibility(View.GONE);
			imageGridView.setNumColumns(2);
		} else {
			imageGridView.setVisibility(View.VISIBLE);
			singlePicInner.setVisibility(View.GONE);
			imageGridView.setNumColumns(3);
		}

		// 显示头像
		GenericDraweeHierarchy avatarHierarchy = avatarView.getHierarchy();
		avatarHierarchy
		.setFailureImage(adapterContext
				.getResources()
				.getDrawable(
						AppResources.DrawableIds.defaultAvatar),
						ScalingUtils.ScaleType.CENTER_CROP);
		avatarHierarchy
		.setFadeDuration(300);
		avatarHierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
		avatarHierarchy
		.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
		avatarHierarchy.setPlaceholderImage(adapterContext
				.getResources()
				.getDrawable(
						AppResources.DrawableIds.defaultAvatar),
						ScalingUtils.ScaleType.CENTER_CROP);

		ImageLoader.getInstance().displayImage(avatarView,
				resultEntity.getAvatar(), null);
		return convertView;
	}

	/**
	 * The two-character label text is replaced by the icon span, and the two trailing spaces stay
	 * as plain text to leave a gap before the content. The bounds must be set because the span
	 * draws the drawable at its bounds, which would otherwise be empty.
	 */
	private SpannableString buildTopLabel() {
		SpannableString string = new SpannableString(
				"置顶" + "  ");

		topLabelIcon.setBounds(0, 0, topLabelIcon.getIntrinsicWidth(),
				topLabelIcon.getIntrinsicHeight());

		string.setSpan(new ImageSpan(topLabelIcon, DynamicDrawableSpan.ALIGN_BASELINE), 0,
				"置顶".length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return string;
	}

	// 按限定尺寸等比缩放图片控件后加载图片
	private void loadScaledImage(SimpleDraweeView view, int w, int h,
			int fh, int fw, float r, String url) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		// dh is the height that ratio r allows for width w. An image taller than that is pinned to
		// height fh, and any other image is pinned to width fw, with the other side scaled to keep
		// the aspect ratio.
		int dh = (int) (w * r);
		// An image below both limits keeps its size.
		if (w < fw && h < fh) {
		} else {
			if (h > dh) {
				w = (int) ((float) fh * w / h);
				h = fh;
			} else {
				h = (int) ((float) fw * h / w);
				w = fw;
			}
		}

		// The int casts truncate, so a width of 180 with a factor of 3 gives 540.
		int realWidth = (int) (w * screenWidth);

		int realHeight = (int) (h * screenWidth);

		// The poster spans its parent's width, and only its height is scaled.
		if (view.getId() == AppResources.IdRes.posterImage) {
			realWidth = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		layoutParams.width = realWidth;
		layoutParams.height = realHeight;

		view.setLayoutParams(layoutParams);
		// The placeholder and failure images use the default image stretched with FIT_XY, while
		// the loaded image is center-cropped.
		GenericDraweeHierarchy hierarchy = view.getHierarchy();
		hierarchy
		.setFailureImage(adapterContext.getResources()
				.getDrawable(AppResources.DrawableIds.defaultImage),
				ScalingUtils.ScaleType.FIT_XY);
		hierarchy.setFadeDuration(300);
		hierarchy
		.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
		hierarchy.setPlaceholderImage(adapterContext
				.getResources()
				.getDrawable(AppResources.DrawableIds.defaultImage),
				ScalingUtils.ScaleType.FIT_XY);

		ImageLoader.getInstance().displayImage(view, url, null);
	}
}
