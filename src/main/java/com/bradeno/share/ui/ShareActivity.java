/*
 * Builds a bottom-aligned column of platform buttons from the first non-empty platform array in
 * ShareParams (falling back to codes 1 to 4), plus a cancel button. A pick calls share, which
 * takes the title, text, link and picture from the first set field of each ShareParams group. Code
 * 7 copies the link to the clipboard. Every other code goes through the Umeng social service, and
 * the status code it reports is handed to ShareResultListener. DidResuilt writes the outcome into
 * ShareParams, posts a report after a success when a report URL is set, and finishes with a
 * result.
 */
package com.bradeno.share.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bradeno.http.HttpClient;
import com.bradeno.share.config.ShareParams;
import com.bradeno.share.utils.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

/**
 * The share panel: one button per platform the caller asked for in ShareParams; a pick shares
 * the title, text, link and picture from ShareParams to that platform (or copies the link), and
 * the result is handed back with setResult.
 */
public class ShareActivity extends Activity {

    /**
     * Result extra key. Its value is the SHARE_MEDIA's toString, or empty when no platform is
     * known, as after copying a link.
     */
    public static final String EXTRA_PLATFORM = "platform";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.BOTTOM);
        // The first array that is non-null and non-empty wins, so channels is read only when
        // platforms is unset or empty.
        int[] platforms = firstArray(ShareParams.platforms, ShareParams.channels, ShareParams.shareChannels);
        if (platforms == null || platforms.length == 0) {
            // When nothing is offered, the four WeChat and QQ targets are shown.
            platforms = new int[]{1, 2, 3, 4};
        }
        // The loop variable is final so each click listener captures its own code.
        for (final int platform : platforms) {
            String label = label(platform);
            // Codes that label does not know, such as 5, get no button.
            if (label == null) {
                continue;
            }
            Button button = new Button(this);
            button.setText(label);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(platform);
                }
            });
            panel.addView(button);
        }
        // Cancel finishes without setResult, so the caller gets Android's default canceled result
        // and ShareParams keeps the previous outcome.
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        panel.addView(cancel);
        setContentView(panel);
    }

    private static String label(int platform) {
        switch (platform) {
            case 1: return "微信好友";
            case 2: return "微信朋友圈";
            case 3: return "QQ好友";
            case 4: return "QQ空间";
            case 6: return "短信";
            case 7: return "复制链接";
            default: return null;
        }
    }

    /**
     * Codes without their own case, including 6, map to SMS; 7 never gets here because share
     * returns first.
     */
    private static SHARE_MEDIA media(int platform) {
        switch (platform) {
            case 1: return SHARE_MEDIA.WEIXIN;
            case 2: return SHARE_MEDIA.WEIXIN_CIRCLE;
            case 3: return SHARE_MEDIA.QQ;
            case 4: return SHARE_MEDIA.QZONE;
            default: return SHARE_MEDIA.SMS;
        }
    }

    final void share(int platform) {
        // first returns "" when every field is empty, so none of these strings is null.
        String title = first(ShareParams.title, ShareParams.shareTitle, ShareParams.mShareTitle);
        String text = first(ShareParams.content, ShareParams.shareContent, ShareParams.mShareContent, ShareParams.description);
        // musicUrl is the last fallback for the link.
        String link = first(ShareParams.targetUrl, ShareParams.url, ShareParams.mShareUrl, ShareParams.musicUrl);
        if (platform == 7) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The title becomes the clip's label and the link its text; with no link, an empty
            // string is copied.
            clipboard.setPrimaryClip(ClipData.newPlainText(title, link));
            // Copying counts as success with no platform, so the result extra is empty.
            DidResuilt(true, null);
            return;
        }
        UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
        // The link is appended only when present. Title "A", text "B" and link "u" give "A B u";
        // with no link the result is "A B".
        service.setShareContent(TextUtils.isEmpty(link) ? title + " " + text : title + " " + text + " " + link);
        String imageUrl = first(ShareParams.imageUrl, ShareParams.shareImageUrl, ShareParams.thumbnailUrl, ShareParams.logo);
        int imageRes = firstRes(ShareParams.imageResId, ShareParams.imageRes, ShareParams.iconRes,
                ShareParams.shareIconRes, ShareParams.thumbnail, ShareParams.defaultLogo);
        // A picture URL wins over a resource id; with neither, no image is attached.
        if (!TextUtils.isEmpty(imageUrl)) {
            service.setShareMedia(new UMImage(this, imageUrl));
        } else if (imageRes != 0) {
            service.setShareMedia(new UMImage(this, imageRes));
        }
        final ShareResultListener listener = new ShareResultListener(this);
        service.directShare(this, media(platform), new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int stCode, SocializeEntity entity) {
                // 200 is the platform's success code; anything else did not share.
                if (stCode == 200) {
                    listener.onResult(media);
                } else {
                    listener.onError(media, new Exception("share failed: " + stCode));
                }
            }
        });
    }

    /**
     * Records how the share ended, reports a successful share of an article, and returns to the
     * caller.
     */
    public void DidResuilt(boolean success, SHARE_MEDIA platform) {
        // All five flags get the same value, so a failed share clears any earlier success.
        ShareParams.shareMedia = platform;
        ShareParams.shared = success;
        ShareParams.shareSuccess = success;
        ShareParams.shareEnabled = success;
        ShareParams.shareCallbackPending = success;
        // Only successful shares are reported, and only when a report URL is set; failures send
        // nothing.
        if (success && !TextUtils.isEmpty(ShareParams.reportUrl)) {
            Map<String, String> params = new HashMap<>();
            // Missing values go as empty strings because first never returns null. The data source
            // falls back to the product value configured in ShareUtil.
            params.put("articleid", first(ShareParams.articleId, ShareParams.id));
            params.put("app_stoken", first(ShareParams.token));
            params.put("datasource", first(ShareParams.appType, ShareParams.appSource, ShareParams.dataSource, ShareUtil.getDataSource()));
            params.put("platform", platform == null ? "" : platform.toString());
            HttpClient.getInstance().postAsync(ShareParams.reportUrl, 0, null, null, params, String.class, null, false);
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_PLATFORM, platform == null ? "" : platform.toString());
        // A failure returns RESULT_CANCELED, the same code as cancel, but the platform extra is
        // still set.
        setResult(success ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    /**
     * Returns null, not an empty array, when every candidate is null or empty; onCreate checks for
     * that.
     */
    private static int[] firstArray(int[]... values) {
        for (int[] value : values) {
            if (value != null && value.length > 0) {
                return value;
            }
        }
        return null;
    }

    /**
     * Empty means null or zero length, as TextUtils.isEmpty defines it; an all-empty call gives
     * "".
     */
    private static String first(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * 0 counts as unset, in line with Android's use of 0 for no resource.
     */
    private static int firstRes(int... values) {
        for (int value : values) {
            if (value != 0) {
                return value;
            }
        }
        return 0;
    }
}
