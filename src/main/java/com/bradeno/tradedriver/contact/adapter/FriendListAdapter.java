/*
 * Binds a list of FriendFocusEntity to rows built in code, each with a round avatar, a name and a
 * detail line. The page type decides which side of the follow is shown: the "from" names on the
 * TAG_focus_me page and the "to" names on every other page. The page type must be set before the
 * rows are drawn, since setPageType does not redraw. Rows are recycled through a Row holder kept
 * as the view tag.
 */
package com.bradeno.tradedriver.contact.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.tradedriver.contact.entity.FriendFocusEntity;
import com.bradeno.tradedriver.contact.ui.fragment.FriendDetailFragment;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

/**
 * Rows of the follow lists: the avatar and name of the followed party (my follows) or of the
 * follower (my fans), with the remark or, without one, the date of the follow.
 */
public class FriendListAdapter extends BaseAdapter {

    private final Context context;
    private List<FriendFocusEntity> entities;
    /**
     * Defaults to TAG_my_focus, so without a call to setPageType the rows show the "to" names.
     */
    private FriendDetailFragment.PageType pageType = FriendDetailFragment.PageType.TAG_my_focus;

    public FriendListAdapter(Context context, List<FriendFocusEntity> entities) {
        this.context = context;
        // A null list becomes an empty one; a given list is kept as it is, not copied.
        this.entities = entities == null ? new ArrayList<FriendFocusEntity>() : entities;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old names until the
     * next redraw.
     */
    public void setPageType(FriendDetailFragment.PageType pageType) {
        this.pageType = pageType;
    }

    public void refreshData(List<FriendFocusEntity> entities) {
        this.entities = entities == null ? new ArrayList<FriendFocusEntity>() : entities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public FriendFocusEntity getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row;
        if (convertView == null) {
            row = new Row();
            convertView = row.build();
            convertView.setTag(row);
        } else {
            row = (Row) convertView.getTag();
        }
        FriendFocusEntity entity = getItem(position);
        String name;
        // The real name wins, with a fallback to the party name when it is empty.
        if (pageType == FriendDetailFragment.PageType.TAG_focus_me) {
            name = TextUtils.isEmpty(entity.getFromrealname()) ? entity.getFrompartyname() : entity.getFromrealname();
        } else {
            name = TextUtils.isEmpty(entity.getTorealname()) ? entity.getTopartyname() : entity.getTorealname();
        }
        // A null name is shown as empty text, so a recycled row does not keep the previous entry's
        // name.
        row.name.setText(name == null ? "" : name);
        // The remark wins over the creation date; with neither, the line is empty.
        row.detail.setText(TextUtils.isEmpty(entity.getRemark()) ? (entity.getCreatedate() == null ? "" : entity.getCreatedate())
                : entity.getRemark());
        // Called on every bind, so a recycled avatar switches to the new entry's image. The
        // default avatar set in build covers both loading and failure.
        ImageLoader.getInstance().displayImage(row.avatar, entity.getImageurl(), null);
        return convertView;
    }

    private class Row {
        SimpleDraweeView avatar;
        TextView name;
        TextView detail;

        View build() {
            int padding = dp(12);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            avatar = new SimpleDraweeView(context);
            // The placeholder and the failure image are the same default avatar, so a failed
            // picture looks the same as one that is still loading.
            GenericDraweeHierarchy hierarchy = avatar.getHierarchy();
            hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.default_avatar));
            hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.default_avatar));
            // The drawee hierarchy rounds the image itself, so any image in the square 44 dp view
            // is shown as a circle.
            hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(44), dp(44));
            // The right margin equals the 12 dp row padding and separates the avatar from the
            // texts.
            avatarParams.rightMargin = padding;
            layout.addView(avatar, avatarParams);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setTextColor(Color.BLACK);
            detail = new TextView(context);
            detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            detail.setTextColor(Color.GRAY);
            texts.addView(name);
            texts.addView(detail);
            layout.addView(texts);
            return layout;
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
