/*
 * Shows a remote image that is fetched only while the view is attached to a window, and darkens it
 * while a finger is down. The URL is remembered across detach and attach: detaching drops the
 * bitmap, and attaching asks the shared fetcher to load the remembered URL again.
 */
package com.bradeno.tradedriver.contact.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bradeno.imagefetcher.ImageFetcher;
import com.bradeno.imagefetcher.ImageFetcherManager;

public class CustomImageView extends ImageView
{
  /**
   * Set and cleared by the window callbacks; setImageUrl starts a fetch only while this is true.
   */
  private boolean attached;
  private String imageUrl;
  private ImageFetcher imageLoader;

  public CustomImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.imageLoader = ImageFetcherManager.getInstance().getFetcher(context);
  }

  public CustomImageView(Context context)
  {
    super(context);
    this.imageLoader = ImageFetcherManager.getInstance().getFetcher(context);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    Drawable drawable = null;
    // mutate() keeps the tint from reaching other views that share the same drawable state.
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      // darken the image while pressed
      drawable = getDrawable();
      if (drawable != null)
        drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
      break;
    // Both release and cancel remove the gray filter, so the image does not stay dark when the
    // gesture is aborted.
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      drawable = getDrawable();
      if (drawable != null)
        drawable.mutate().clearColorFilter();
      break;
    default:
      break;
    }
    return super.onTouchEvent(event);
  }

  @Override
  public void onAttachedToWindow()
  {
    this.attached = true;
    setImageUrl(this.imageUrl);
    super.onAttachedToWindow();
  }

  @Override
  public void onDetachedFromWindow()
  {
    this.attached = false;
    setImageBitmap(null);
    super.onDetachedFromWindow();
  }

  /**
   * A null or empty URL is ignored and the previous one is kept; otherwise the URL is stored and
   * fetched at 216 by 216 if attached, else the fetch waits for onAttachedToWindow.
   */
  public void setImageUrl(String url)
  {
    if (TextUtils.isEmpty(url))
      return;
    this.imageUrl = url;
    if (this.attached)
      this.imageLoader.displayImage(url, this, 216, 216);
  }
}
