/*
 * Holds the chat items behind a list view, along with the sizing values, HTML image getter and
 * action listener that subclasses use when they build rows. The constructor reads four pixel sizes
 * from resources before it copies in the first list. Every method that changes the list updates
 * the backing list and then calls notifyDataSetChanged so the view redraws. getView only forwards
 * to the abstract getItemView, so a subclass supplies just the row building. loadBitmap keeps
 * decoded local images in a map of weak references keyed by path, and decodes again when an entry
 * is missing or has been collected.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bradeno.baselib.utils.BitmapUtil;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tf56.tradedriver.test.R;

/**
 * @cname 消息列表适配器基类
 */
public abstract class BaseMessageAdapter<T> extends BaseAdapter {
	/**
	 * Backing list owned by the adapter; setItems copies the caller's elements into it instead of
	 * keeping the caller's list.
	 */
	protected List<T> items = new ArrayList<T>();
	protected Context context;
	protected int avatarSize;
	protected int imageMaxWidth;
	protected int voiceMaxWidth;
	protected Html.ImageGetter imageGetter;
	/**
	 * The default listener is a ChatMsgCallbackAdapter bound to this adapter, and
	 * setActionListener replaces it.
	 */
	protected MessageActionListener actionListener = new ChatMsgCallbackAdapter(BaseMessageAdapter.this);
	int textPadding;
	/**
	 * Weak values let decoded bitmaps be reclaimed, and a cleared entry stays in the map until the
	 * same path is loaded again and overwritten.
	 */
	private Map<String, WeakReference<Bitmap>> bitmapCache = new HashMap<String, WeakReference<Bitmap>>();

	public BaseMessageAdapter(Context context, List<T> objects) {
		this.context = context;
		this.avatarSize = (int) context.getResources().getDimension(R.dimen.chatting_avatar_size);
		this.imageMaxWidth = (int) context.getResources().getDimension(R.dimen.chatting_image_maxwidth);
		this.voiceMaxWidth = (int) context.getResources().getDimension(R.dimen.chatting_voice_maxwidth);
		this.textPadding = (int) context.getResources().getDimension(R.dimen.chatting_text_padding);
		this.imageGetter = new HtmlImageGetter(BaseMessageAdapter.this, context);
		// A null initial list leaves items empty instead of reaching addAll.
		if (objects != null) {
			this.setItems(objects);
		}
	}

	public int getCount() {
		return items.size();
	}

	public T getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever items are inserted or removed ahead
		// of a row.
		return position;
	}

	public abstract View getItemView(int position, View convertView);

	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView);
	}

	/**
	 * 增加一项
	 */
	public void addItem(T object) {
		items.add(object);
		this.notifyDataSetChanged();
	}

	/**
	 * 添加
	 */
	public void addItems(List<T> list) {
		items.addAll(list);
		this.notifyDataSetChanged();
	}

	/**
	 * 删除一项
	 */
	public void removeItem(T object) {
		items.remove(object);
		this.notifyDataSetChanged();
	}

	/**
	 * 删除一项
	 */
	public void removeItemAt(int index) {
		items.remove(index);
		this.notifyDataSetChanged();
	}

	/**
	 * 替换
	 */
	public void replaceItem(T newOne, T beReplaced) {
		if (newOne != null) {
			// The replacement goes to the front of the list, not into the old item's slot;
			// removeItem then drops the old item by equals and makes the single notify call.
			items.add(0, newOne);
		}
		removeItem(beReplaced);
	}

	public void setItems(List<T> list) {
		items.clear();
		items.addAll(list);
		this.notifyDataSetChanged();
	}

	public void release() {
	}

	protected Bitmap loadBitmap(String localUrl) {
		Bitmap bitmap;
		WeakReference<Bitmap> bitmapRef = bitmapCache.get(localUrl);
		// Decodes again when nothing is cached or the reference was cleared; a null decode is not
		// stored, so a path that fails is retried on every call.
		if (bitmapRef == null || bitmapRef.get() == null) {
			bitmap = BitmapUtil.load(localUrl, imageMaxWidth);
			if (bitmap != null) {
				bitmapCache.put(localUrl, new WeakReference<Bitmap>(bitmap));
			}
		} else {
			bitmap = bitmapRef.get();
		}
		return bitmap;
	}

	public void setActionListener(MessageActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public interface MessageActionListener {
		public void resendMessage(ChatMessage message);
		public void copyMessage(ChatMessage message);
		public void deleteMessage(ChatMessage message);
		public void revokeMessage(ChatMessage message);
	}

}
