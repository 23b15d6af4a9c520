/*
 * Implements the complaint form for a waybill: the user picks a reason from a dialog, types text
 * and attaches up to six photos, and the submit button is enabled only when all three are present.
 * Photos are held in two index-aligned lists, photoPaths and photoBitmaps. The image selector
 * replaces the paths, a pool thread decodes thumbnails, and refreshPhotos rebuilds the tiles on
 * the UI thread. Submitting has two steps: uploadImages sends the joined paths, then onText
 * receives the result and posts SubmitComplaintTask, which saves the complaint with the fields
 * checkSubmittable last captured.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.async.ThreadPoolManager;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.imagefetcher.ImageFetcher;
import com.bradeno.imageselectorlib.MessageDetailPhotoActivity;
import com.bradeno.tradedriver.base.BaseDialogFragment;
import com.bradeno.tradedriver.common.view.PinnedHeaderListView.RoundImageView;
import com.bradeno.tradedriver.common.view.XFlowLayout;
import com.bradeno.tradedriver.trade.model.service.TextCallback;
import com.bradeno.tradedriver.trade.options.TradeOptions;
import com.bradeno.tradedriver.trade.service2.RouteProofService;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.view.LoadingDialogHelper;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import tf56.tradedriver.test.R;

/**
 * 投诉页面
 */
@NBSInstrumented
public class ComplaintFragment extends BaseDialogFragment implements View.OnClickListener, TextCallback{
	
	private TextView ownerNameText;
	private RelativeLayout reasonLayout;
	TextView reasonText;
	EditText contentEdit;
	TextView countText;
	Button submitButton;
	/**
	 * Holds one tile per photo plus, below the six-photo cap, the add tile; refreshPhotos clears
	 * and refills it.
	 */
	XFlowLayout photoLayout;

	/**
	 * 拍照/选择上传图片的监听事件
	 */
	PhotoActionListener photoListener = new PhotoActionHandler(this);

	/**
	 * 投诉理由选择对话框
	 */
	Dialog reasonDialog;
	/**
	 * Rebuilt on each showReasonDialog call; ReasonDialogItemClickListener moves its check mark
	 * before closing the dialog.
	 */
	ReasonAdapter reasonAdapter;
	
	/**
	 * Implemented by PhotoActionHandler; onPickPhotos is reached from the add tile, and
	 * onRemovePhoto takes an index into both photo lists.
	 */
	public interface PhotoActionListener {

		/**
		 * 移除单张照片的UI视图和该照片的Bitmap图片对象
		 */
		void onRemovePhoto(int index, String filepath);

		void onPickPhotos();
	}
	
	String tradeNumber;
	String partyId;
	private String partyInfo;
	/**
	 * reason and contentText are overwritten with trimmed values on every checkSubmittable call,
	 * and SubmitComplaintTask sends whatever they held after the last check.
	 */
	String reason;
	String contentText;
	
	Context context;
	private LayoutInflater inflater;
	private ImageFetcher imageFetcher;
	
	/**
	 * Parallel lists: the bitmap at index i is the thumbnail for the path at index i, and
	 * refreshPhotos looks up each bitmap by its path's index.
	 */
	ArrayList<String> photoPaths = new ArrayList<String>();
	ArrayList<Bitmap> photoBitmaps = new ArrayList<Bitmap>();
	
	/**
	 * Request code for the photo detail page; the image selector uses the literal 1000 in both
	 * PhotoActionHandler and onActivityResult.
	 */
	private static final int REQUEST_CODE_PHOTO = 1001;
	/**
	 * Caps the number of tiles; PhotoActionHandler also passes 6 to the selector as its limit.
	 */
	private static final int MAX_PHOTO_COUNT = 6;
	private static int maxContentLength = 300;
    /**
     * ComplaintTextWatcher replaces this with the current text length on each edit.
     */
    int contentLength = maxContentLength;

    /**
     * Shared by the upload and save steps: it is shown before each request and closed by the
     * callbacks through dismissLoading.
     */
    LoadingDialogHelper loadingDialog4 = new LoadingDialogHelper();
	private View rootView;
	
	/**
	 * 投诉理由
	 */
	String selectedReason = "信息费问题";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// If the layout cannot be inflated, the hosting activity is finished and no view is
		// returned, so bindViews and the rest of setup never run.
		try {
			rootView = inflater.inflate(R.layout.fragment_complaint, container, false);
		} catch (InflateException e) {
			e.printStackTrace();
			System.gc();
			getActivity().finish();
			return null;
		}
		// Views must be bound here, before onViewCreated, because readArguments writes to
		// ownerNameText and refreshPhotos uses photoLayout and submitButton.
		bindViews();
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		context = getActivity();

		// inflater and imageFetcher are set only when an activity is attached; refreshPhotos and
		// loadPhotoBitmaps depend on both.
		if (context != null) {
			inflater = LayoutInflater.from(context);
			imageFetcher = ImageFetcher.getInstance();
			readArguments();
			// With no photos yet, this shows only the add tile and leaves the submit state to
			// checkSubmittable.
			refreshPhotos();
		}
	}
	
	
	private void bindViews() {
		ownerNameText = (TextView) rootView.findViewById(R.id.waybill_ownername);
		
		reasonLayout = (RelativeLayout) rootView.findViewById(R.id.rr_type);
		reasonText = (TextView) rootView.findViewById(R.id.waybil_txtcomplainttype);
		reasonLayout.setOnClickListener(this);
		
		contentEdit = (EditText) rootView.findViewById(R.id.waybill_txtcontent);
		// textWatcher is a field initializer, so it is already built when this runs, even though
		// it is declared further down.
		contentEdit.addTextChangedListener(textWatcher);
		
		countText = (TextView) rootView.findViewById(R.id.waybill_txtcount);
		submitButton = (Button) rootView.findViewById(R.id.waybil_btncomplaint);
		submitButton.setOnClickListener(this);
		
		photoLayout = (XFlowLayout) rootView.findViewById(R.id.waybill_xflowlayout);
		
		indicatorView = rootView.findViewById(R.id.view1);
		
	}
	
	/**
	 * 统计输入框已输入的字数
	 */
	private TextWatcher textWatcher = new ComplaintTextWatcher(this);
	
	@Override
	protected void readArguments() {
		Bundle args = getArguments();
		// Without arguments, the trade number, party id and owner label stay null.
		if (args != null) {
			tradeNumber = args.getString("tradenumber");
			partyId = args.getString("partyid");
			partyInfo = args.getString("partyinfo");
			
			ownerNameText.setText(partyInfo);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled page may return no Intent; nothing is changed in that case.
		if (data == null) {
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
		// 1000: 图片选择页返回
		if(requestCode == 1000 && resultCode == Activity.RESULT_OK) {
			// Selector result: the returned list replaces photoPaths. Its thumbnails are decoded
			// fresh because onPickPhotos already cleared the old bitmaps.
			photoPaths = data.getStringArrayListExtra("list");
			if (photoPaths != null) {
				// RefreshPhotosTask calls loadPhotoBitmaps off the UI thread, and loadPhotoBitmaps
				// posts refreshPhotos back when done.
				ThreadPoolManager.getInstance().execute(new RefreshPhotosTask(this));
			}
		} else if (requestCode == REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK) {
			// The old list must be captured before photoPaths is replaced, so dropRemovedBitmaps
			// can tell which entries the detail page deleted.
			ArrayList<String> oldPaths = photoPaths;
			photoPaths = data.getStringArrayListExtra("photolist");
			dropRemovedBitmaps(oldPaths);
			
			refreshPhotos();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	final void refreshPhotos() {
		// Rebuilds every tile from scratch. Each bitmap is fetched at photoPaths.indexOf(path), so
		// photoBitmaps must hold an aligned entry for every path before this runs.
		photoLayout.removeAllViews();
		for(String path : photoPaths) {
			View itemView = inflater.inflate(R.layout.item_complaint_photo, null);
			RoundImageView imageView = (RoundImageView) itemView.findViewById(R.id.round_image);
			imageView.setImageBitmap(photoBitmaps.get(photoPaths.indexOf(path)));
			photoLayout.addView(itemView);
			
			imageView.setOnClickListener(new PhotoClickListener(this, path));
		}
		// Example: with 4 photos, 4 tiles plus the add tile are shown; with 6 photos, there is no
		// add tile.
		if(photoPaths.size() < MAX_PHOTO_COUNT) {
			View view = inflater.inflate(R.layout.item_complaint_add_photo, null);
			photoLayout.addView(view);
			view.setOnClickListener(new AddPhotoClickListener(this));
		}
		
		// checkSubmittable only disables the button; enabling it is done here when the check
		// returns true.
		if(checkSubmittable()) {
			submitButton.setBackgroundColor(Color.parseColor("#0093ff"));
			submitButton.setEnabled(true);
		}
	}
	
	/**
	 * Recycles and removes the bitmaps whose paths are no longer in photoPaths, keeping both
	 * lists aligned.
	 */
	private void dropRemovedBitmaps(ArrayList<String> oldPaths) {
		// Walks the old paths with kept pointing at the next surviving entry in both photoPaths
		// and photoBitmaps, and expects the new list to be the old one with items removed in the
		// same order. Example: old [a,b,c], new [a,c], bitmaps [A,B,C]. a matches, so kept=1. b
		// differs from c, so B is recycled and removed, giving [A,C]. c matches, so kept=2.
		int kept = 0;
		for (int i = 0; i < oldPaths.size() && kept < photoBitmaps.size(); i++) {
			if (kept < photoPaths.size() && oldPaths.get(i).equals(photoPaths.get(kept))) {
				kept++;
			} else {
				// Removing at kept shifts later bitmaps down, so kept is not advanced after a
				// removal.
				photoBitmaps.get(kept).recycle();
				photoBitmaps.remove(kept);
			}
		}
	}
	
	/**
	 * 打开图片的详情查看
	 */
	void openPhotoDetail(int index, ArrayList<String> urlStrings) {
		// isDeleteAble lets the detail page drop photos; its returned photolist arrives under
		// REQUEST_CODE_PHOTO.
		Intent intent = new Intent(getActivity(),
				MessageDetailPhotoActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("isDeleteAble", true);
		intent.putStringArrayListExtra("photolist",
				urlStrings);
		startActivityForResult(intent, REQUEST_CODE_PHOTO);
	}
	
	/**
	 * 生成缩略图Bitmap对象，用于加载至UI
	 */
	void loadPhotoBitmaps(List<String> filepaths) {
		// Runs on a pool thread. It appends one thumbnail per path in order, so the lists line up
		// only if photoBitmaps was empty beforehand, which onPickPhotos ensures by clearing it.
		for (String filepath : filepaths) {
			 // The thumbnail is square, decoded to the complaint_photo_size dimension in pixels
			 // for both width and height.
			 int thumbnailSize = (int) getResources().getDimension(
					R.dimen.complaint_photo_size);
			Bitmap bitmap = imageFetcher.decodeThumbnail(getActivity(), filepath, thumbnailSize,
					thumbnailSize);
			photoBitmaps.add(bitmap);
		}
		
		// Views may only be touched on the UI thread, so the rebuild is posted there.
		this.runOnUiThreadSafe(new RefreshViewTask(this));
	}
	
	/**
	 * 清除所有Bitmap对象
	 */
	final void clearPhotoBitmaps() {
		// Each bitmap is recycled before the list is cleared, so its pixel memory is released at
		// once.
		for (Bitmap bitmap : photoBitmaps) {
			bitmap.recycle();
		}
		photoBitmaps.clear();
	}
	
	/**
	 * Line under the text field; ComplaintTextWatcher colours it by whether any text is entered.
	 */
	View indicatorView;

	/**
	 * Called back from uploadImages. The submit is posted through runOnUiThreadSafe because it shows
	 * a dialog.
	 */
	@Override
	public void onText(String url) {
		// The received text becomes the sixth argument of saveComplaint.
		runOnUiThreadSafe(new SubmitComplaintTask(this, url));
	}
	
	@Override
	public void onClick(View arg0) {
		NBSEventTraceEngine.onClickEventEnter(arg0, this);
		switch (arg0.getId()) {
			case R.id.rr_type:
				// AppUtil.isDoubleClick screens out rapid repeat taps, so only one dialog or
				// upload starts per tap.
				if (!AppUtil.isDoubleClick()) {
					showReasonDialog(getActivity());
				}
				break;
			case R.id.waybil_btncomplaint:
				if(AppUtil.isDoubleClick())  {
					break;
				}
				// Only the trimmed content is validated; a failed check stops before any upload
				// begins.
				if(!TradeUtil.isValidText(contentEdit.getText().toString().trim())) {
					showToast("只能输入中文数字或字母");
					break;
				}
				loadingDialog4.show(context, "上传图片中...");
                // Step one of two. uploadImages uploads the photos, then onText starts
                // SubmitComplaintTask. UploadPhotosCallback closes this loading dialog.
                RouteProofService.getInstance().uploadImages(joinPhotoPaths(photoPaths), this,
                        new UploadPhotosCallback(this, this));
	
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	private String joinedPaths = "";
	/**
	 * Builds a comma-separated list by appending each path plus a comma, then cutting at the last
	 * comma. Example: [a.jpg, b.jpg] gives a.jpg,b.jpg, and then a.jpg,b.jpg.
	 */
	private String joinPhotoPaths(ArrayList<String> photoPaths1) {
		joinedPaths = "";
		for(String path : photoPaths1) {
			joinedPaths += path + ",";
		}
		int length = joinedPaths.lastIndexOf(",");
		return joinedPaths.substring(0, length);
	}
	
	 
	/**
	 * Checks reason, content and photo count in that order, and greys out and disables the button
	 * on the first one that is missing. It returns true only when all three are present and never
	 * enables the button itself. It also refreshes the reason and contentText fields that
	 * SubmitComplaintTask sends.
	 */
	final boolean checkSubmittable() {
		boolean isSubmitEnable = false;
		reason = reasonText.getText().toString().trim();
		contentText = contentEdit.getText().toString().trim();
		if(reason.length() <= 0) {
			submitButton.setBackgroundColor(Color.parseColor("#dfdfdf"));
			submitButton.setEnabled(false);
		} else if(contentText.length() <= 0) { 
			submitButton.setBackgroundColor(Color.parseColor("#dfdfdf"));
			submitButton.setEnabled(false);
		} else if(photoPaths.size() <= 0) {
			submitButton.setBackgroundColor(Color.parseColor("#dfdfdf"));
			submitButton.setEnabled(false);
		} else {
			isSubmitEnable = true;
		}
		
		return isSubmitEnable;
	}
	
	class ReasonAdapter extends CommonAdapter<String> {

        /**
         * Separate from the fragment's selectedReason: showReasonDialog copies the fragment's
         * value in, and ReasonDialogItemClickListener updates both.
         */
        private String selectedReason;

		public ReasonAdapter(Context context, List<String> data) {
			super(context, data);
		}

        public String getSelectedReason() {
            return selectedReason;
        }

        public void setSelectedReason(String selectedReason) {
            this.selectedReason = selectedReason;
        }

        @Override
		public int getLayoutId() {
			return R.layout.item_complaint_reason;
		}
		
		@Override
		public View convert(int position, View view, CommonAdapter<String>.ViewHolder viewHolder) {
            ImageView chooseIcon = (ImageView) viewHolder.getView(R.id.iv_complaintchoice);
			TextView typeName = (TextView) viewHolder.getView(R.id.tv_title);
			
			String key = (String) getItem(position);
			// A row with an empty key keeps whatever text and icon its reused view already shows.
			if(TextFormatUtil.isNotEmpty(key)) {
				typeName.setText(key);
                // Only the row equal to the selected reason shows the check icon; INVISIBLE keeps
                // every row's layout the same width.
                if(key.equals(getSelectedReason())) {
                    chooseIcon.setVisibility(View.VISIBLE);
                } else {
                    chooseIcon.setVisibility(View.INVISIBLE);
                }
			}
			return view;
		}
		
	}

	private void showReasonDialog(Context context) {
		// A new dialog and adapter are built on each open, seeded with the fragment's
		// selectedReason so the last choice stays checked.
		reasonDialog = new Dialog(context, R.style.ComplaintReasonDialog);
		reasonDialog.setCanceledOnTouchOutside(true);
		reasonDialog.setCancelable(true);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_complaint_reason, null);
		reasonDialog.setContentView(view);
		ListView list_Voice = (ListView) view.findViewById(R.id.dialog_refresh_list);
		List<String> types = new ArrayList<String>();
		for (int i = 0; i < TradeOptions.COMPLAINT_REASONS.length; i++) {
			types.add(TradeOptions.COMPLAINT_REASONS[i]);
		}

		reasonAdapter = new ReasonAdapter(getActivity(), types);
        reasonAdapter.setSelectedReason(selectedReason);
		list_Voice.setAdapter(reasonAdapter);

        list_Voice.setOnItemClickListener(new ReasonDialogItemClickListener(this, types));

		Window dialogWindow = reasonDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		
		//设置dialog背景
		dialogWindow.setBackgroundDrawableResource(R.drawable.bg_reason_dialog);
		
	    Display d = getActivity().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高 
	    android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值 
		// Example: on a screen 1080 pixels wide, the dialog is 864 pixels wide.
		p.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕的0.8 
	    dialogWindow.setAttributes(p); //设置生效 
		
		reasonDialog.show();

	}
	
	final void dismissLoading() { 
		if (loadingDialog4!= null) {
			loadingDialog4.dismiss();
		}
	}

}
