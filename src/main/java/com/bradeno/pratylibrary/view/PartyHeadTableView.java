/*
 * Shows an avatar panel whose content and tap action follow the real-avatar review status held in
 * a PartyAuthInfoEntity. The constructor inflates the layout and makes the avatar circular.
 * bindAuthStatus matches the status against five fixed strings and, for the matching one, sets
 * which of the avatar, the status text and the indicator are visible, the text and its colour, the
 * background, and a click listener built from this view and the entity. requestAuthInfo asks
 * PartyManager2 to load the status, passing a callback built with this view, and
 * showReuploadDialog offers a re-upload action for a returned avatar.
 */
package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.presenter.PartyManager2;
import com.bradeno.view.AlertDialogBuilder;

public class PartyHeadTableView extends LinearLayout {

    private SimpleDraweeView avatarView;
    private RelativeLayout avatarContainer;
    private TextView statusText;
    /**
     * Cleared at the start of every bindAuthStatus call and read through isPendingRefresh. Nothing
     * in this class sets it to true, but its package-private access lets classes in the same
     * package write it.
     */
    boolean pendingRefresh;

    public PartyHeadTableView(Context context) {
        this(context, null);
    }

    public PartyHeadTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with attachToRoot true, so its views become children of this
        // LinearLayout. The findViewById lookups below only work after this call.
        LayoutInflater.from(context).inflate(R.layout.party_head_table_view, this, true);
        avatarView = (SimpleDraweeView) findViewById(R.id.head_image);
        avatarContainer = (RelativeLayout) findViewById(R.id.head_layout);
        statusText = (TextView) findViewById(R.id.head_status_text);
        // Rounding is set once on the drawee hierarchy, so each image loaded into avatarView later
        // is drawn as a circle.
        avatarView.getHierarchy().setRoundingParams(new RoundingParams().setRoundAsCircle(true));
    }

    /**
     * Each status is compared by calling equals on the literal. A null or unknown status matches
     * no branch, so the views keep whatever the previous bind left. Each branch sets visibility
     * explicitly because the same view can be rebound from a different status.
     */
    public void bindAuthStatus(final PartyAuthInfoEntity authEntity) {
        pendingRefresh = false;
        if ("未申请".equals(authEntity.getRealpicstatus())) {
            findViewById(R.id.head_indicator).setVisibility(VISIBLE);
            avatarView.setVisibility(GONE);
            statusText.setVisibility(VISIBLE);
            statusText.setText("请上传真实头像");
            avatarContainer.setBackgroundResource(R.drawable.head_table_background);
            statusText.setTextColor(getResources().getColor(R.color.status_text_highlight));
            avatarContainer.setOnClickListener(new IdCardAuthClickListener(this, authEntity));
        } else if ("已审核".equals(authEntity.getRealpicstatus())) {
            findViewById(R.id.head_indicator).setVisibility(VISIBLE);
            avatarView.setVisibility(VISIBLE);
            statusText.setVisibility(GONE);
            avatarView.getHierarchy().setPlaceholderImage(getResources().getDrawable(R.drawable.head_placeholder));
            // The image URL is the entity's imagepath followed directly by realpicimageurl. For
            // example, "img/" and "a.jpg" give "img/a.jpg". When the URL part is empty, no load
            // starts and the placeholder set above stays visible.
            if (!TextUtils.isEmpty(authEntity.getRealpicimageurl())) {
                ImageLoader.getInstance().displayImage(this.avatarView, authEntity.getImagepath() + authEntity.getRealpicimageurl(), null);
            }
            avatarContainer.setOnClickListener(new AuthStatusActionListener(this, authEntity));
            avatarContainer.setBackgroundResource(R.drawable.head_table_background);
        } else if ("审核中".equals(authEntity.getRealpicstatus())) {
            statusText.setVisibility(VISIBLE);
            avatarView.setVisibility(GONE);
            statusText.setText("认证审核中，请耐心等待...");
            // Removing the listener means that tapping during review runs no action.
            avatarContainer.setOnClickListener(null);
            statusText.setTextColor(getResources().getColor(R.color.status_text_reviewing));
            findViewById(R.id.head_indicator).setVisibility(GONE);
            // Opaque white replaces the drawable background that the other states use.
            avatarContainer.setBackgroundColor(Color.WHITE);
        } else if ("已退回".equals(authEntity.getRealpicstatus())) {
            findViewById(R.id.head_indicator).setVisibility(VISIBLE);
            avatarView.setVisibility(GONE);
            statusText.setVisibility(VISIBLE);
            statusText.setText("已退回，点击查看原因");
            statusText.setTextColor(getResources().getColor(R.color.status_text_highlight));
            avatarContainer.setOnClickListener(new AuthRefreshListener(this, authEntity));
            avatarContainer.setBackgroundResource(R.drawable.head_table_background);
        } else if ("已过期".equals(authEntity.getRealpicstatus())) {
            findViewById(R.id.head_indicator).setVisibility(VISIBLE);
            avatarView.setVisibility(GONE);
            statusText.setVisibility(VISIBLE);
            statusText.setText("已过期");
            statusText.setTextColor(getResources().getColor(R.color.status_text_highlight));
            avatarContainer.setOnClickListener(new IdCardAuthLauncherListener(this, authEntity));
            avatarContainer.setBackgroundResource(R.drawable.head_table_background);
        }
    }

    /**
     * The dialog text is the entity's return description. The positive button passes the entity on
     * to IdCardAuthRedirectListener, and the negative button has no listener of its own.
     */
    public void showReuploadDialog(PartyAuthInfoEntity authEntity) {
        new AlertDialogBuilder(getContext())
                .builder()
                .setMessage(authEntity.getRealpicgobackdescription())
                .setPositiveButton("重新上传", new IdCardAuthRedirectListener(this, authEntity))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The result comes back through AuthResultCallback, which keeps a reference to this view.
     */
    public void requestAuthInfo() {
        // The view's own context is passed to the manager, and the callback is built with this
        // view so the result can reach it.
        PartyManager2.getInstance().loadAuthStatus(getContext(), new AuthResultCallback(this));
    }

    public SimpleDraweeView getAvatarView() {
        return avatarView;
    }

    public RelativeLayout getAvatarContainer() {
        return avatarContainer;
    }

    public TextView getStatusText() {
        return statusText;
    }

    public boolean isPendingRefresh() {
        return pendingRefresh;
    }
}
