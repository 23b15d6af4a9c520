package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stands in for a page whose data could not be loaded: a message and one action button. Without a
 * network (the requester's code 1000) the button first opens the system settings and then turns
 * into the retry button (OpenSettingsRetryListener); otherwise it retries at once.
 */
public class PartyEmptyView extends LinearLayout {

    private final TextView messageView;
    Button actionButton;

    public PartyEmptyView(Context context) {
        this(context, null);
    }

    public PartyEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        actionButton = new Button(context);
        addView(actionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRetry(boolean noNetwork, OnClickListener retryListener) {
        if (noNetwork) {
            messageView.setText("当前网络不可用，请检查网络设置");
            actionButton.setText("去设置");
            actionButton.setOnClickListener(new OpenSettingsRetryListener(this, retryListener));
        } else {
            messageView.setText("加载失败");
            actionButton.setText("重新加载");
            actionButton.setOnClickListener(retryListener);
        }
    }
}
