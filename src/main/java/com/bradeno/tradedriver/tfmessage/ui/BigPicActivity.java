/*
 * Full-screen pager for the image messages of one conversation. onCreate binds the views, creates
 * the gesture detector and posts a BigPicReloadTask to the flipper. loadPictures builds the
 * picture list from the intent extras, and showPicture moves through that list. showPicture is the
 * only place that sets currentView and currentMessage, which the touch and gesture code reads, so
 * a picture must be shown before touches are handled.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bradeno.baselib.utils.BitmapUtil;
import com.bradeno.baselib.utils.BitmapUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.base.common.MessageQueryCallback;
import com.bradeno.tradedriver.common.view.MessageDialog;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;
import com.bradeno.tradedriver.tfmessage.business.model.chat.ImageMessage;
import com.bradeno.tradedriver.tfmessage.business.model.conversation.Conversation;
import com.bradeno.tradedriver.tfmessage.business.manager.ConversationManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tf56.tradedriver.test.R;

public class BigPicActivity extends BaseActivity implements View.OnClickListener {

	private ViewFlipper imageFlipper;
	private TextView indexText;
	private Button saveButton;
	private Button cancelButton;
	private List<ImageMessage> pictures;
	ImageMessage currentMessage;
	/**
	 * Position in pictures of the shown image. loadPictures seeds it with the requested message's
	 * position, and showPicture compares it with the target to choose the slide direction before
	 * overwriting it.
	 */
	int currentIndex;
	private ProgressBar loadingBar;
	private View menuLayout;
	private ZoomImageView currentView;
	private GestureDetector gestureDetector;
	
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// A tap first dismisses an open menu; only a tap while the menu is hidden closes the
			// viewer.
			if (isMenuVisible()) {
				hideMenu();
			} else {
				finish();
			}
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			// The save menu stays closed while the shown image is still uploading.
			if (!currentMessage.isUploading()) {
				showMenu();
			}
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (!currentView.isZooming()) {
				float distance = e2.getX() - e1.getX();
				// Flings are ignored while zoomed. A rightward swipe goes back one picture and any
				// other swipe goes forward: from index 3, dragging from x=100 to x=300 gives 200
				// and requests index 2.
				int nextIndex = distance > 0 ? (currentIndex - 1) : (currentIndex + 1);
				showPicture(nextIndex);
			}

			return false;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big_pic);
		getWindow().setBackgroundDrawable(null);
		initView();
		initData();
		initListener();
	}

	@Override
	protected void initView() {
		imageFlipper = (ViewFlipper) findViewById(R.id.flip_image);
		indexText = (TextView) findViewById(R.id.txt_index);
		loadingBar = (ProgressBar) findViewById(R.id.probar_loading);
		menuLayout = findViewById(R.id.lly_menu);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		saveButton = (Button) findViewById(R.id.btn_savepic);
	}

	@Override
	protected void initListener() {
		cancelButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		gestureDetector = new GestureDetector(this, new GestureListener());
		// Posting runs the reload task from the message queue, so it runs after onCreate has
		// returned.
		imageFlipper.post(new BigPicReloadTask(this));
	}
	
	final void loadPictures() {
		
		// Missing extras give -1 and null. A null chatId matches no message, which leaves
		// currentIndex at its earlier value (0 on first load).
		int conversationId = getIntent().getIntExtra("conversationId", -1);
		String chatId = getIntent().getStringExtra("chatId");
		
		final Conversation conversation = ConversationManager.getInstance().getConversation(
				conversationId);
		// The list is created before the null check, so showPicture's bounds test sees an empty
		// list rather than null while the screen closes.
		pictures = new ArrayList<ImageMessage>();
		if (conversation == null) {
			finish();
			return;
		}
		List<ChatMessage> messages = conversation.getMessages((MessageQueryCallback) null);
		final Iterator<ChatMessage> msgs = messages.iterator();
		while (msgs.hasNext()) {
			final ChatMessage msg = msgs.next();
			if (msg instanceof ImageMessage) {
				pictures.add((ImageMessage) msg);
				// The local id is compared as text; if several messages match, the last one wins.
				if(String.valueOf(msg.getLocalId())
						.equals(chatId)){
					currentIndex = pictures.size() - 1;
				}
			}
		}
	}

	/**
	 * Remote images show the spinner and pass this view to a BigPicImageCallback through onSend.
	 * Local files are decoded by BitmapUtil and set on the view at once.
	 */
	private void loadImage(ZoomImageView imageView, ImageMessage message) {
		if (message.isRemote()) {
			showLoading();
			message.onSend(new BigPicImageCallback(this, this, message, imageView));
		} else {
			imageView.setImageBitmap(BitmapUtil.createFixLengthBitmapMax(
							message.getPath(), 500, 500));
		}
	}

	private void showLoading() {
		loadingBar.setVisibility(View.VISIBLE);
	}

	final void hideLoading() {
		loadingBar.setVisibility(View.GONE);
	}

	final void showPicture(int index) {
		// Out-of-range indexes, such as a fling past either end, leave the display unchanged.
		if (index >= pictures.size() || index < 0) {
			return;
		}

		hideLoading();
		ZoomImageView imageView = new ZoomImageView(this);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(layoutParams);

		// On first display the flipper is empty and currentIndex already equals index, so neither
		// slide branch runs and one page remains.
		if (imageFlipper.getChildCount() == 0) {
			loadImage(imageView, pictures.get(index));
			imageFlipper.addView(imageView);
		}

		if (currentIndex < index) {
			// A page is added only when the flipper already shows its edge page on that side;
			// otherwise the neighbouring page exists and is reused. The same rule applies to the
			// backward branch.
			if (imageFlipper.getDisplayedChild() == imageFlipper.getChildCount() - 1) {
				loadImage(imageView, pictures.get(index));
				imageFlipper.addView(imageView,	imageFlipper.getChildCount());
			}
			imageFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_in_right));
			imageFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_out_left));

			imageFlipper.showNext();

		} else if (currentIndex > index) {
			if (imageFlipper.getDisplayedChild() == 0) {
				loadImage(imageView, pictures.get(index));
				imageFlipper.addView(imageView, 0);
			}
			imageFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left));
			imageFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_out_right));
			imageFlipper.showPrevious();
		}
		// Keep at most two pages in the flipper
		if(imageFlipper.getChildCount() > 2){
			// Going forward drops the first page and going back drops the last. For example, with
			// pages A and B and B showing, moving forward appends C and shows it, then removes A,
			// leaving B and C. This relies on currentIndex not yet being updated.
			imageFlipper.removeViewAt(currentIndex > index?imageFlipper.getChildCount()-1:0);
		}
		
		currentView = (ZoomImageView) imageFlipper.getCurrentView();
		currentIndex = index;
		currentMessage = pictures.get(currentIndex);
		// The counter is 1-based, for example "3/10".
		indexText.setText(String.valueOf(currentIndex + 1).concat("/").concat(String.valueOf(pictures.size())));
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Zoom touches are skipped while the image uploads, but every event still reaches the
		// gesture detector and is reported as handled.
		if (!currentMessage.isUploading()) {
			currentView.handleTouch(e);
		}
		
		gestureDetector.onTouchEvent(e);
		return true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_savepic:
			hideMenu();
			BitmapUtil.saveToGallery(this, currentMessage.getPath());
			new MessageDialog(this, R.string.save_picture_success, R.drawable.icon_success).show();
			break;
		case R.id.btn_cancel:
			hideMenu();
			break;
		default:
			break;
		}
	}
	
	private void hideMenu() {
		menuLayout.setVisibility(View.GONE);
		menuLayout.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.menu_slide_out));
	}

	private void showMenu() {
		menuLayout.setVisibility(View.VISIBLE);
		menuLayout.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.menu_slide_in));
	}

	private boolean isMenuVisible() {
		boolean isMenuVisible = menuLayout.getVisibility() == View.VISIBLE ? true
				: false;
		return isMenuVisible;
	}

}
