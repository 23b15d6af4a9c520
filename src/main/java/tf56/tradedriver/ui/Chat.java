/*
 * Runs one chat conversation screen: it shows stored message records as text, picture, voice and
 * video rows, and wires the input controls (text box, expression grid, picture button, mode and
 * record buttons, header buttons) to listener objects built with this activity. The records sit in
 * recordInfoList; readHistoryMessage and readNewMessage run on the CacheManager thread pool, and
 * DownloadMediaTask and SendMediaTask move media files to and from the server there too. The two
 * transfer tasks post UPDATE_LIST_VIEW through the handler, and callBackProcedure then copies the
 * list into ChatMessageAdapter and redraws. Transfer progress is shared through prograssBarlist,
 * keyed by record id, which getView reads to draw progress strips. Outgoing messages leave over
 * XMPP only when the connection is up and authenticated, and isSendMessage blocks Back during an
 * upload.
 */
package tf56.tradedriver.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.model.TransportOrder;
import tf56.tradedriver.helper.XmppServiceHelper;
import tf56.tradedriver.ui.base.ActivityParent;
import tf56.tradedriver.util.ProgressMultipartEntity;
import tf56.tradedriver.util.ImageCodec;
import tf56.tradedriver.util.TradeDriverHelper;

/**
 * Most state is held in package-visible fields, because the separate listener and runnable classes
 * below are each handed this activity and work through it.
 */
public class Chat extends ActivityParent {
	String TAG = "Chat";

	/**
	 * Request code for the more-actions screen; an OK result for it simply closes this chat in
	 * onActivityResult.
	 */
	static final int CLEAR_RECORD = 7;

	/**
	 * UPDATE_LIST_VIEW is not a request code: it travels in Message.arg1 and is matched in
	 * callBackProcedure. The other three are request codes checked in onActivityResult.
	 */
	static final int UPDATE_LIST_VIEW = 2;
	static final int CAMERA_WITH_DATA = 4;
	static final int PHOTO_PICKED_WITH_DATA = 5;
	static final int SELECT_PICTURE = 3;
	static final int SEND_MAP = 6;

	/**
	 * Static, so one value is shared by every Chat instance in the process.
	 */
	static boolean isExit = false;
	/**
	 * Parallel arrays: entry i of the text array is the token written between brackets, and entry
	 * i of the name array is the drawable name drawn for it. The 90-slot placeholders are replaced
	 * in findViews from resources, so the two resource arrays must keep the same order and length.
	 */
	String[] expressionNameArray = new String[90];
	String[] expressionTextArray = new String[90];

	LinearLayout appPanel;
	LinearLayout expressionPanel;
	LinearLayout textInputLayout;
	ImageButton chattingAttachBtn;
	ImageButton sendExpressionBtn;
	ImageButton sendPictureBtn;
	ImageButton sendMapBtn;
	ImageButton modeBtn;                //录音切换到输入框的按钮
	GridView expressionGridView;
	EditText chattingContent;
	Button sendMessageBtn;
	LinearLayout chatfooter;
	FrameLayout chattingBottomPanel;
	ListView historyMessagesListView;
	/**
	 * Records behind the list; the adapter sees them only after callBackProcedure copies them in.
	 * DownloadMediaTask indexes this list by adapter position, so that position must still match
	 * when a download ends.
	 */
	List<TransportOrder> recordInfoList = new ArrayList<TransportOrder>();
	ChatMessageAdapter myAdapter;
	ExpressionAdapter expressionAdapter;
	String participantLoginName = "";
	boolean isFinshed = false;
	boolean isChatting = true;
	Html.ImageGetter imgGetter;
	Button recordVideoBtn;                //视频录制按钮
	Button voiceRecordBtn;                //语音录制按钮
	String recordType;                    //消息记录的类型
	/**
	 * Display width in pixels read in onCreate; getView caps voice bubbles at this value minus
	 * 150.
	 */
	int sreenWidth;                        //当前屏幕的宽度
	/**
	 * Request code whose OK result makes this screen return OK to its caller and finish.
	 */
	private final int START_GROUP_DETAIL = 100;
	String filelength = "";
	/**
	 * Progress entries shared by the transfer threads and getView: each map holds "rid", the
	 * record id compared with getStatus(), and "num", a whole percent that getView also uses as
	 * the strip width in pixels. An entry is added when a transfer starts and removed when it
	 * completes.
	 */
	List<Map<String, Object>> prograssBarlist = new ArrayList<Map<String, Object>>();
	boolean isUploadPicture = false;
	boolean isUploadVideo = false;
	int currentPage = 0;
	int pageSize = 8;
	int recordTotal = 0;
	/**
	 * Position callBackProcedure scrolls to after a history read when isReadRecord is set.
	 */
	int currentFirstItem = 0;
	long pressDownTime = 0;
	long pressUpTime = 0;
	String saveAudioTempPath = "";
	/**
	 * One player shared by all voice rows; each click resets it before loading the next file.
	 */
	MediaPlayer mp = new MediaPlayer();
	AnimationDrawable animaition;
	/**
	 * voicePlayTime holds the playing clip's duration in ms and voicePlayRid its record id;
	 * getView animates the voice row with that id while voicePlayCurrentTime is below
	 * voicePlayTime.
	 */
	int voicePlayTime = 0;
	int voicePlayCurrentTime = 0;
	int voicePlayRid = 0;
	boolean playVoice = false;
	VoiceRecordDialog recordDialog;
	boolean isReadRecord = false;
	RecordVideoDialog recordVideoDialog;
	/**
	 * Static, so the camera handle outlives a single screen; isClosed releases it.
	 */
	static Camera camera = null;
	boolean isVideoRecording = false;
	MediaRecorder recorder;
	String videotempPath = "";
	/**
	 * True while SendMediaTask uploads; onBackPressed refuses to leave while it is set.
	 */
	boolean isSendMessage = false;
	boolean isUploadVioce = false;
	boolean isRecordVideo = false;
	boolean isSelectImage = false;
	String currChat = null;
	String currName = null;

	
	/**
	 * Time in ms of the latest canClick call, updated on every call whether it was accepted or
	 * not.
	 */
	public long lastClickTime = 0;
	
	/**
	 * Local operator id, read when the activity object is built; a record whose getOrderNo equals
	 * it is drawn with the outgoing layouts.
	 */
	String fromOperid = TradeDriverHelper.getOperatorId();
	
	ImageView headerLeftImgBtn;
	ImageView headerRightImgBtn;
	
	/**
	 * 输入框中预先填入的消息内容
	 */
	String message ="";

	// file the camera writes the photo to
	File mCurrentPhotoFile;
	String selectImagePath = "";
	String fileSize = "";
	/**
	 * Set by doTakePhoto before the camera starts, or replaced by the data URI of a gallery
	 * result; onActivityResult treats null as no photo.
	 */
	Uri mCurrentPhotoUri;                        //图片路径
	/**
	 * Filled from the "fileURL" field of the upload response in SendMediaTask.
	 */
	String fileUri = "";

	/**
	 * Each listener receives this activity so it can reach the fields and methods here.
	 */
	public AdapterView.OnItemClickListener expressionGridViewItemClickListener = new ExpressionClickListener(this);
	public View.OnClickListener chattingAttachBtnListener = new ChatPanelToggleListener(this);
	public View.OnClickListener chattingContentListener = new ChatPanelHideListener(this);
	public View.OnClickListener sendExpressionBtnListener = new ChatExpressionClickListener(this);
	public View.OnClickListener sendPictureBtnListener = new SendPictureClickListener(this);
	public View.OnClickListener sendMessgaeBtnListener = new ChatSendListener(this);
	/**
	 * Both runnables run on the CacheManager thread pool from findViews; readNewMessage is also
	 * run again after sendImage stores a record.
	 */
	Runnable readHistoryMessage = new ChatHistoryLoader(this);
	Runnable readNewMessage = new MessagePoller(this);
	private AbsListView.OnScrollListener historyMessagesListViewScrollListener = new HistoryScrollListener(this);
	/**
	 * 语音与文字切换
	 */
	public View.OnClickListener modeBtnOnClickListener = new InputModeToggleListener(this);
	/**
	 * 录制视频的onTouch事件
	 */
	public View.OnTouchListener recordVideoBtnListener = new VideoRecordTouchListener(this);
	public View.OnTouchListener voiceRecordBtnOnTouchListener = new VoiceRecordTouchListener(this);
	/**
	 * 开始录音
	 */
	public Runnable record = new VoiceRecorderStarter(this);
	/**
	 * 显示语音图标按钮动画
	 */
	public Runnable playAnimThread = new VoicePlaybackTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chatting);
		// Keeps the soft keyboard closed when the chat opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		//从其他界面点击到该消息记录的类型
		recordType = getIntent().getStringExtra("recordType");
		//聊天的对方登录名
		participantLoginName = getIntent().getStringExtra("participantLoginName");
	
		//点击相应界面发送的消息内容
		if(getIntent().getStringExtra("message")!=null){
			// Only a present extra replaces the empty default.
			message =	getIntent().getStringExtra("message");
		}
		
		//获取当前屏幕的宽度
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		// Read once; voice bubble widths are capped from this value.
		int width = wm.getDefaultDisplay().getWidth();                           //当前屏幕的宽度
		sreenWidth = width;
		
		currChat = getIntent().getStringExtra("currChat");
		currName = getIntent().getStringExtra("currName");
		
		// findViews must come after currName and message are read, because it writes them into the
		// title and the input box.
		findViews();
	}

	final void isClosed() {
		// Releases the shared static camera when one is set; the field itself is left as is.
		if (camera != null) {
			camera.release();
		}
	}

	// 返回当前本地时间的格式化字符串
	private String getCurrentTime() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(new Date());
	}
	
	// 返回将指定毫秒数转换为本地时间格式的字符串
		private String getCustmerTime(String milSecond) {

			// Long.parseLong throws NumberFormatException for a non-numeric string, which reaches
			// the caller; "1000" formats as one second past the epoch in the device time zone.
			Long currentTime = Long.parseLong(milSecond);
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return df.format(new Date(currentTime));
		}


	// 初始化控件
	@Override
	public void findViews() {
		// titleLabel used below is inherited from the parent class, so the parent's findViews runs
		// first.
		super.findViews();
	
		// Names over 8 characters are cut: a 10-character name shows its first 8 followed by "..".
		// Null, empty or short names are shown as given.
		if(!TextUtils.isEmpty(currName)&&currName.length()>8){
			titleLabel.setText(currName.substring(0, 8) + "..");
		}else{
			titleLabel.setText(currName);
		}
		
		
		chattingAttachBtn = (ImageButton) findViewById(R.id.chatting_attach_btn);
		chattingAttachBtn.setOnClickListener(chattingAttachBtnListener);
		chattingBottomPanel = (FrameLayout) findViewById(R.id.chatting_bottom_panel);
		appPanel = (LinearLayout) findViewById(R.id.chatting_app_panel);
		expressionPanel = (LinearLayout) findViewById(R.id.chatting_smiley_panel);
		chattingContent = (EditText) findViewById(R.id.chatting_content_text);
		chattingContent.setOnClickListener(chattingContentListener);
		chattingContent.setText(message);
		sendMessageBtn = (Button) findViewById(R.id.chatting_send_btn);
		sendMessageBtn.setOnClickListener(sendMessgaeBtnListener);
		modeBtn = (ImageButton) findViewById(R.id.chatting_mode_btn);
		modeBtn.setOnClickListener(modeBtnOnClickListener);
		voiceRecordBtn = (Button) findViewById(R.id.voice_record_bt);
		//设置按钮监听事件
		voiceRecordBtn.setOnTouchListener(voiceRecordBtnOnTouchListener);
		recordVideoBtn = (Button) findViewById(R.id.video_record_bt);
		// The video record button stays hidden on this screen.
		recordVideoBtn.setVisibility(View.GONE);
		textInputLayout = (LinearLayout) findViewById(R.id.text_panel_ll);
		expressionGridView = (GridView) findViewById(R.id.chatting_smiley_panel_grid);

		expressionAdapter = new ExpressionAdapter(this);

		expressionGridView.setAdapter(expressionAdapter);
		expressionGridView.setOnItemClickListener(expressionGridViewItemClickListener);

		sendExpressionBtn = (ImageButton) findViewById(R.id.app_panel_send_smile_btn);
		sendExpressionBtn.setOnClickListener(sendExpressionBtnListener);

		headerLeftImgBtn = (ImageView)findViewById(R.id.header_left_img_btn);
		headerLeftImgBtn.setOnClickListener(new ChatCloseListener(this));
		headerRightImgBtn = (ImageView)findViewById(R.id.header_right_img_btn);
		headerRightImgBtn.setOnClickListener(new FunctionKeyClickListener(this));
		// Loaded here because getView and the expression grid both index these two arrays in step.
		expressionNameArray = getResources().getStringArray(
				R.array.expressionNameArray);
		expressionTextArray = getResources().getStringArray(
				R.array.expressionTextArray);
		sendPictureBtn = (ImageButton) findViewById(R.id.app_panel_send_picture_btn);
		sendPictureBtn.setOnClickListener(sendPictureBtnListener);
	
		// Resolves the <img src=...> tags that getView makes from expression tokens.
		imgGetter = new ResourceImageGetter(this);
		historyMessagesListView = (ListView) findViewById(R.id.chatting_history_listview);
		myAdapter = new ChatMessageAdapter(this);
		historyMessagesListView.setAdapter(myAdapter);
		// Transcript mode is off, so the list does not jump to new rows by itself;
		// callBackProcedure does the scrolling after history reads.
		historyMessagesListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		historyMessagesListView.setOnScrollListener(historyMessagesListViewScrollListener);
		//加载聊天历史记录
		CacheManager.getInstance().threadPool.execute(readHistoryMessage);
		// 读取新消息
		CacheManager.getInstance().threadPool.execute(readNewMessage);
	}
	
	@Override
	public void onBackPressed() {
		// 正在发送文件时，返回操作无效
		if (isSendMessage) {
			Toast.makeText(Chat.this, "正在发送信息...    ", Toast.LENGTH_SHORT).show();
		} else {
			// 非发送文件操作，调用系统方法
			super.onBackPressed();
		}
	}

	public void functionKey() {
		// Opens the more-actions screen for this chat; its OK result returns as CLEAR_RECORD and
		// finishes this screen.
		Intent i = new Intent(Chat.this,MoreActionsActivity.class);
		i.putExtra("currChat", currChat);
		startActivityForResult(i, CLEAR_RECORD);
	}

	/**
	 * Adapter用以控制聊天消息列表
	 */
	public class ChatMessageAdapter extends BaseAdapter {
		/** The chat screen, for the row listeners. */
		final Chat chat = Chat.this;
		/**
		 * The adapter builds one row per record from this copy, picking one of eight layouts by
		 * sender (getOrderNo against fromOperid) and by type (getEndProvince against the
		 * CacheManager type constants). Rows are inflated anew on each getView call.
		 */
		List<TransportOrder> messages = new ArrayList<TransportOrder>();
		private LayoutInflater inflater;

		/**
		 * 构造方法
		 * 
		 * @param context
		 */
		public ChatMessageAdapter(Context context) {
			inflater = LayoutInflater.from(context);

		}

		public void setRecordList(List<TransportOrder> list) {
			// Copies the list, so later changes to recordInfoList appear only after the next call;
			// callBackProcedure calls this right before notifyDataSetChanged.
			messages = new ArrayList<TransportOrder>(list);
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are read by position from messages only; no item objects or stable ids are
			// exposed.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * 获得某条记录的视图
		 * 
		 * @param position
		 *            记录位置
		 * @param convertView
		 * @param parent
		 * @return
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;

			/**
			 * 判断数组中是否有该元素
			 */
			if (messages.size() > position) {

				/**
				 * 判断消息是否为自己发送的
				 */
				if (messages.get(position).getOrderNo().equals(fromOperid)) {
					/**
					 * 判断消息类型：文本，图片，语音，视频
					 */
					if (messages.get(position).getEndProvince().equals(CacheManager.textType)) {
						view = inflater.inflate(R.layout.chatting_item_to, null);
						TextView timeView = (TextView) view.findViewById(R.id.chatting_item_to_time);
						LinearLayout clickArea = (LinearLayout) view.findViewById(R.id.chatting_item_click_area);
						ImageView avatarView = (ImageView) view.findViewById(R.id.chatting_item_to_avatar);
						TextView contentView = (TextView) view.findViewById(R.id.chatting_item_to_content);
						ProgressBar prograssBar = (ProgressBar)view.findViewById(R.id.chatting_item_to_prograssbar);
						ImageButton  stateButton = (ImageButton) view.findViewById(R.id.chatting_item_to_state);
						
						// getStartCity holds the send time in milliseconds as a string.
						timeView.setText(getCustmerTime(messages.get(position).getStartCity()));

						avatarView.setImageResource(R.drawable.head);
						
						// Each "[token]" becomes an <img> tag with the matching drawable name: if
						// entry 0 of the text array is X and of the name array is Y, "[X]" becomes
						// "<img src=Y />". The whole string is then parsed as HTML, so other
						// markup in the text is rendered too.
						String smile = messages.get(position).getStartDistrict();
						for (int i = 0; i < expressionTextArray.length; i++) {
							smile = smile.replace("[" + expressionTextArray[i]+ "]", "<img src=" + expressionNameArray[i] + " />");
						}
						
						contentView.setText(Html.fromHtml(smile, imgGetter, null));
						// Only outgoing text rows get clickable web and email links.
						Linkify.addLinks(contentView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
					} else if (messages.get(position).getEndProvince().equals(CacheManager.imageType)) {
						view = inflater.inflate(R.layout.chatting_item_to_picture, null);
						TextView timeView = (TextView) view.findViewById(R.id.chatting_item_to_time);
						RelativeLayout clickArea = (RelativeLayout) view.findViewById(R.id.chatting_item_click_area);
						ImageView contentView = (ImageView) view.findViewById(R.id.chatting_item_to_content);
						ImageView avatarView = (ImageView) view.findViewById(R.id.chatting_item_to_avatar);
						LinearLayout downloadProgressArea = (LinearLayout) view.findViewById(R.id.chatting_download_progress_area);
						TextView downloadProgressView = (TextView) view.findViewById(R.id.chatting_download_progress);
						ImageButton  stateButton = (ImageButton) view.findViewById(R.id.chatting_item_to_state);
						String messageP = messages.get(position).getStartDistrict();
						// For media records getStartDistrict is a comma list whose element 0 is
						// the file path or URL.
						String[] messageArrays = messageP.split(",");

						timeView.setText(getCustmerTime(messages.get(position).getStartCity()));

						avatarView.setImageResource(R.drawable.head);
				
						final String path = messageArrays[0];
						
						Bitmap bitmap = null;
						// A null result, such as for a missing file, shows the broken-image
						// drawable instead.
						bitmap = new ImageCodec().getScaledBitmap(path, 100);
						if (bitmap != null) {
							contentView.setImageBitmap(bitmap);
						} else {
							contentView.setImageResource(R.drawable.default_img_bad);
						}
						boolean isDownloading = false;
						
						for(int m = 0;m<prograssBarlist.size();m++){
							  // The strip shows only when an entry's rid matches this record's id;
							  // the bar width in pixels equals the percent, so 40% gives 40 px.
							  // Without a match the strip is hidden.
							  if(prograssBarlist.get(m).get("rid")!=null&&prograssBarlist.get(m).get("rid").toString().equals(messages.get(position).getStatus()+"")){
								  downloadProgressArea.setVisibility(View.VISIBLE);
								  isDownloading = true;
								  int scalCH = parseInt(prograssBarlist.get(m).get("num").toString());
								  downloadProgressView.getLayoutParams().width = scalCH;
							  }
						}
						
						if(!isDownloading){
							downloadProgressArea.setVisibility(View.GONE);
						}
						
						clickArea.setOnClickListener(new ChatPictureClickListener(this, path));
						
					} else if (messages.get(position).getEndProvince()
							.toString().equals(CacheManager.voiceType)) {
						view = inflater.inflate(R.layout.chatting_item_to_voice, null);
						TextView timeView = (TextView) view.findViewById(R.id.chatting_item_to_time);
						LinearLayout clickArea = (LinearLayout) view.findViewById(R.id.chatting_item_click_area);
						ImageView avatarView = (ImageView) view.findViewById(R.id.chatting_item_to_avatar);
						TextView contentView = (TextView) view.findViewById(R.id.chatting_content_itv);
						ImageView isPlayTv = (ImageView) view.findViewById(R.id.chatting_voice_play_anim_tv);
						ProgressBar prograssBar = (ProgressBar)view.findViewById(R.id.chatting_item_to_prograssbar);
						ImageButton  stateButton = (ImageButton) view.findViewById(R.id.chatting_item_to_state);
						// Bubble width is 6 px per unit of element 1 plus 80 px, capped at screen
						// width minus 150: "10" gives 140 px; on a 720-px screen "100" would give
						// 680 but is capped at 570.
						isPlayTv.getLayoutParams().width = (parseInt(messages.get(position).getStartDistrict().split(",")[1]) * 6 + 80 <= (sreenWidth - 150) ? (parseInt(messages.get(position).getStartDistrict().split(",")[1]) * 6 + 80) : (sreenWidth - 150));
						ImageView playAnimTv = (ImageView) view.findViewById(R.id.chatting_voice_play_anim);
						final String messageP = messages.get(position).getStartDistrict();
						String[] messageArrays = messageP.split(",");
						//语音播放动画
						if ((messages.get(position).getStatus() == voicePlayRid)&& voicePlayCurrentTime < voicePlayTime) {
							playAnimTv.setBackgroundResource(R.anim.voice_to_icon_anim);
							animaition = (AnimationDrawable) playAnimTv.getBackground();
							animaition.start();
							isPlayTv.setBackgroundResource(R.drawable.chatto_bg_pressed);
						}
						timeView.setText(getCustmerTime(messages.get(position).getStartCity()));

						avatarView.setImageResource(R.drawable.head);
				
						contentView.setText(messageArrays[1] + "''");
						// The listener gets the file path and the record id, so playback can mark
						// this row.
						clickArea.setOnClickListener(new VoicePlayClickListener(messages.get(position).getStartDistrict().split(",")[0],
								messages.get(position).getStatus()));
					} else if (messages.get(position).getEndProvince().toString().equals(CacheManager.videoType)) {

						final String messageP = messages.get(position).getStartDistrict();
						// Outgoing video: element 0 is the local file for the thumbnail and
						// element 1 the length text.
						String[] messageArrays = messageP.split(",");
						final String urlPath = messageArrays[0];
						view = inflater.inflate(R.layout.chatting_item_to_video, null);
						TextView timeView = (TextView) view
								.findViewById(R.id.chatting_time_tv);
						FrameLayout clickArea = (FrameLayout) view
								.findViewById(R.id.chatting_click_area);
						ImageView avatarView = (ImageView) view
								.findViewById(R.id.chatting_avatar_iv);
						ImageView isPlayTv = (ImageView) view
								.findViewById(R.id.chatting_content_iv);
						TextView videoLenghtTv = (TextView) view
								.findViewById(R.id.chatting_length_iv);
						LinearLayout downloadProgressArea = (LinearLayout) view.findViewById(R.id.chatting_download_progress_area);
						TextView downloadProgressView = (TextView) view.findViewById(R.id.chatting_download_progress);
						ImageButton  stateButton = (ImageButton) view.findViewById(R.id.chatting_item_to_state);
						timeView.setText(getCustmerTime(messages.get(position).getStartCity()));

						avatarView.setImageResource(R.drawable.head);
						
						
						boolean isDownloading = false;
						
						for(int m = 0;m<prograssBarlist.size();m++){
							  if(prograssBarlist.get(m).get("rid")!=null&&prograssBarlist.get(m).get("rid").toString().equals(messages.get(position).getStatus()+"")){
								  downloadProgressArea.setVisibility(View.VISIBLE);
								  isDownloading = true;
								  int scalCH = parseInt(prograssBarlist.get(m).get("num").toString());
								  downloadProgressView.getLayoutParams().width = scalCH;
							  }
						}
						
						if(!isDownloading){
							downloadProgressArea.setVisibility(View.GONE);
						}
						videoLenghtTv
								.setText(messageArrays[1]);

						// createVideoThumbnail returns null for an unreadable file, which leaves
						// the image view empty.
						Bitmap videoThumb = ThumbnailUtils.createVideoThumbnail(
								urlPath,
								MediaStore.Video.Thumbnails.MICRO_KIND);
						isPlayTv.setImageBitmap(videoThumb);


						clickArea.setOnClickListener(new ChatVideoClickListener(this, urlPath));
					}
				} else {

					if (messages.get(position).getEndProvince()
							.equals(CacheManager.textType)) {
						view = inflater.inflate(R.layout.chatting_item_from, null);
						TextView timeView = (TextView) view.findViewById(R.id.chatting_item_from_time);
						LinearLayout clickArea = (LinearLayout) view.findViewById(R.id.chatting_item_click_area);
						ImageView avatarView = (ImageView) view.findViewById(R.id.chatting_item_from_avatar);
						TextView contentView = (TextView) view.findViewById(R.id.chatting_item_from_content);

						timeView.setText(getCustmerTime(messages.get(position).getStartCity()));
						// Incoming rows also show the sender's display name, kept in
						// getEndDistrict.
						TextView fromUserTv = (TextView) view.findViewById(R.id.chatting_item_from_username);
						fromUserTv.setVisibility(View.VISIBLE);
						fromUserTv.setText(messages.get(position).getEndDistrict());

						avatarView.setImageResource(R.drawable.head);
						
						String smile = messages.get(position).getStartDistrict();
						for (int i = 0; i < expressionTextArray.length; i++) {
							smile = smile.replace("[" + expressionTextArray[i]+ "]", "<img src=" + expressionNameArray[i] + " />");
						}
						contentView.setText(Html.fromHtml(smile, imgGetter,	null));
					} else if (messages.get(position).getEndProvince().equals(CacheManager.imageType)) {

						view = inflater.inflate(R.layout.chatting_item_from_picture, null);
						TextView timeView = (TextView) view.findViewById(R.id.chatting_item_from_time);
						RelativeLayout clickArea = (RelativeLayout) view.findViewById(R.id.chatting_item_click_area);
						ImageView contentView = (ImageView) view.findViewById(R.id.chatting_item_from_content);
						ImageView avatarView = (ImageView) view.findViewById(R.id.chatting_item_from_avatar);
						LinearLayout downloadProgressArea = (LinearLayout) view.findViewById(R.id.chatting_download_progress_area);
						TextView downloadProgressView = (TextView) view.findViewById(R.id.chatting_download_progress);
						final String messageP = messages.get(position).getStartDistrict();
						String[] messageArrays = messageP.split(",");
						
						boolean isDownloading = false;
						
						for(int m = 0;m<prograssBarlist.size();m++){
							  if(prograssBarlist.get(m).get("rid")!=null&&prograssBarlist.get(m).get("rid").toString().equals(messages.get(position).getStatus()+"")){
								  downloadProgressArea.setVisibility(View.VISIBLE);
								  isDownloading = true;
								  int scalCH = parseInt(prograssBarlist.get(m).get("num").toString());
								  downloadProgressView.getLayoutParams().width = scalCH;
							  }
						}
						
						if(!isDownloading){
							downloadProgressArea.setVisibility(View.GONE);
						}
						timeView.setText(getCustmerTime(messages.get(position).getStartCity()));

						avatarView.setImageResource(R.drawable.head);
				
						final String path = messageArrays[0];
						if (path.contains("http://")) {
							// 图片未下载时，显示默认图标
							contentView.setImageResource(R.drawable.default_img);
							
						} else {

							Bitmap bitmap = null;
							bitmap = new ImageCodec().getScaledBitmap(path, 100);
							if (bitmap != null) {
								contentView.setImageBitmap(bitmap);
							} else {
								contentView
										.setImageResource(R.drawable.default_img_bad);
							}
						}
						// Record id from getStatus(), the same key used in prograssBarlist and the
						// database update.
						final int recordId = messages.get(position).getStatus();
						final String fileSize = messageArrays[1];
						clickArea.setOnClickListener(new ChatPictureDownloadListener(this, position, recordId, path, fileSize));
					} else if (messages.get(position).getEndProvince()
							.toString().equals(CacheManager.voiceType)) {

						view = inflater
								.inflate(R.layout.chatting_item_from_voice, null);
						TextView timeView = (TextView) view
								.findViewById(R.id.chatting_item_from_time);
						LinearLayout clickArea = (LinearLayout) view
								.findViewById(R.id.chatting_item_click_area);
						ImageView avatarView = (ImageView) view
								.findViewById(R.id.chatting_item_from_avatar);
						TextView contentView = (TextView) view
								.findViewById(R.id.chatting_content_itv);
						ImageView isPlayTv = (ImageView) view
								.findViewById(R.id.chatting_voice_play_anim_tv);
						// Same width rule as outgoing voice rows, with the same cap.
						isPlayTv
								.getLayoutParams().width = (parseInt(messages.get(
										position).getStartDistrict()
										.split(",")[1]) * 6 + 80 <= (sreenWidth - 150) ? (parseInt(messages
										.get(position).getStartDistrict()
										.split(",")[1]) * 6 + 80)
										: (sreenWidth - 150));
						ImageView playAnimTv = (ImageView) view
								.findViewById(R.id.chatting_voice_play_anim);
						final String messageP = messages.get(position).getStartDistrict();
						final String[] messageArrays = messageP.split(",");

						if ((messages.get(position).getStatus() == voicePlayRid)
								&& voicePlayCurrentTime < voicePlayTime) {
							playAnimTv
									.setBackgroundResource(R.anim.voice_from_icon_anim);
							animaition = (AnimationDrawable) playAnimTv
									.getBackground();
							animaition.start();
							isPlayTv.setBackgroundResource(R.drawable.chatfrom_bg_pressed);
						}
						timeView.setText(getCustmerTime(messages.get(position)
								.getStartCity()));

						avatarView.setImageResource(R.drawable.head);
					
						contentView.setText(messageArrays[1] + "''");
						clickArea
								.setOnClickListener(new VoicePlayClickListener(
										messageArrays[0], messages
												.get(position).getStatus()));
					
					} else if (messages.get(position).getEndProvince().toString().equals(CacheManager.videoType)) {

						view = inflater
								.inflate(R.layout.chatting_item_from_video, null);
						TextView timeView = (TextView) view.findViewById(R.id.chatting_time_tv);
						FrameLayout clickArea = (FrameLayout) view.findViewById(R.id.chatting_click_area);
						ImageView avatarView = (ImageView) view.findViewById(R.id.chatting_avatar_iv);
						ImageView videoImageView = (ImageView) view.findViewById(R.id.chatting_content_iv);
						TextView videoLenghtTv = (TextView) view.findViewById(R.id.chatting_length_iv);
						LinearLayout downloadProgressArea = (LinearLayout) view.findViewById(R.id.chatting_download_progress_area);
						TextView downloadProgressView = (TextView) view.findViewById(R.id.chatting_download_progress);
						ImageView statusBtn = (ImageView) view.findViewById(R.id.chatting_status_btn);
						final String messageP = messages.get(position).getStartDistrict();
						final String[] messageArrays = messageP.split(",");
						timeView.setText(getCustmerTime(messages.get(position).getStartCity()));

						avatarView.setImageResource(R.drawable.head);
						

						boolean isDownloading = false;
						
						for(int m = 0;m<prograssBarlist.size();m++){

							  if(prograssBarlist.get(m).get("rid")!=null&&prograssBarlist.get(m).get("rid").toString().equals(messages.get(position).getStatus()+"")){
								  downloadProgressArea.setVisibility(View.VISIBLE);
								  isDownloading = true;
								  int scalCH = parseInt(prograssBarlist.get(m).get("num").toString());
								  downloadProgressView.getLayoutParams().width = scalCH;
							  }
						}
						
						if(!isDownloading){
							downloadProgressArea.setVisibility(View.GONE);
						}

						final String videopath = messageArrays[0];
						// Remote entries take their length text from element 2 and show the unread
						// icon; local entries take element 1 and get a thumbnail.
						if (videopath.contains("http://")) {
							videoLenghtTv
									.setText(messageArrays[2]);
							statusBtn
									.setBackgroundResource(R.drawable.video_unread);
						} else {
							videoLenghtTv
									.setText(messageArrays[1]);
							statusBtn
									.setBackgroundResource(R.drawable.video_play);
							Bitmap videoThumb = ThumbnailUtils.createVideoThumbnail(
									videopath,
									MediaStore.Video.Thumbnails.MICRO_KIND);
							videoImageView.setImageBitmap(videoThumb);
						}
						final int recordId = messages.get(position).getStatus();
						// The last element is passed as the file type, whatever the array length.
						final String fileType = messageArrays[messageArrays.length - 1];
						clickArea
								.setOnClickListener(new ChatVideoDownloadListener(
										this, videopath, recordId, position,
										fileType));
					}
				}

			} else {
				view = convertView;
			}
			return view;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Any non-OK result, including a cancelled camera or gallery, is ignored.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == START_GROUP_DETAIL) {
			//退出聊天
			Intent i = new Intent();
			setResult(RESULT_OK,  i);
			this.finish();
		} else if (requestCode == CLEAR_RECORD) {
			this.finish();
		} else if (requestCode == SELECT_PICTURE) {
			// The picker screen reports the pressed button in its "btnName" extra; isSelectImage
			// records the route so the path is resolved the matching way below.
			String type = intent.getExtras().getString("btnName");
			if ("photo".equals(type)) {
				isSelectImage = false;
				doTakePhoto();// 用户点击了从照相机获取
			} else if ("gallery".equals(type)) {
				isSelectImage = true;
				doPickPhotoFromGallery();// 从相册中去获取
			}
		} else if (requestCode == CAMERA_WITH_DATA || requestCode == PHOTO_PICKED_WITH_DATA) {
			// Checked before reading the image, so nothing is stored while the connection is down.
			if (!canSendMessage()) {
				Toast.makeText(this, "您的连接已断开，请稍候再试！", Toast.LENGTH_SHORT).show();
				return;
			}
			// 有数据回来的处理，用于拍照以及从相册中选取的情况
			if (intent != null && intent.getData() != null) {
				// 使用相册选取的方式
				mCurrentPhotoUri = intent.getData();
			}
			if (mCurrentPhotoUri == null) {
				Toast.makeText(this, "没有取得照片，请插入sd卡！", Toast.LENGTH_SHORT).show();
			} else {
				// Gallery URIs are mapped to a file path through the MediaStore DATA column;
				// camera URIs come from Uri.fromFile, so getPath is already the file path.
				if (isSelectImage) {
					String[] projection = { MediaStore.Images.Media.DATA };

					// Get the Cursor of the bitmap
					Cursor cursor = managedQuery(mCurrentPhotoUri,
							projection, null, null, null);
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// Move to first row
					cursor.moveToFirst();

					// cursor.getString(column_index)为图片的文件路径
					selectImagePath = cursor.getString(column_index);
				} else {
					selectImagePath = mCurrentPhotoUri.getPath();
				}

				sendImage();
			}
		}
	}

	/**
	 * 根据选中的图片路径，发送图片
	 * 
	 */
	public void sendImage() {
		Bitmap imageBitmap = null;

		// 这一步是根据图片路径返回所需尺寸的放缩图

		imageBitmap = new ImageCodec().getScaledBitmap(selectImagePath,
				800);

		if (imageBitmap != null) {

			// The current time in ms names the cache copy, as <millis>.jpg in pictureCacheDir.
			Long messageTime = System.currentTimeMillis();

			File file = new File(CacheManager.getInstance().pictureCacheDir
					+ messageTime + ".jpg");
			try {
				file.createNewFile();
				FileOutputStream out = new FileOutputStream(file);
				// Re-encoded as JPEG at quality 100; an IOException is only logged and the record
				// is still stored with the new path.
				imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (imageBitmap != null) {
				imageBitmap.recycle();
			}

			// From here on selectImagePath points at the cache copy, not the picked file.
			selectImagePath = CacheManager.getInstance().pictureCacheDir
					+ messageTime + ".jpg";

			DecimalFormat df = new DecimalFormat("#0.0");
			File fileTemp = new File(selectImagePath);
			long length = fileTemp.length();
			// Size label with one decimal: 2,621,440 bytes gives "2.5M", 5,120 bytes gives "5.0K".
			// A file of 1024 bytes or less leaves fileSize as it was, which is empty on the first
			// send.
			if (length > 1024 * 1024) {
				fileSize = df.format(length * 1.0
						/ (1024 * 1024) )
						+ "M";
			} else if (length > 1024) {
				fileSize = df.format(length * 1.0 / 1024)
						+ "K";
			}
			// 发送图片操作
			// 初始化数据内容
			TransportOrder recordInfo = new TransportOrder();
			// Fields as this class uses them: OrderNo and ShipTime hold the sender, GoodsName the
			// peer, StartCity the time in ms, StartDistrict "path,size", EndProvince the type and
			// EndDistrict the peer name.
			recordInfo.setOrderNo(fromOperid);
			recordInfo.setGoodsName(currChat);
			recordInfo.setShipTime(fromOperid);
			recordInfo.setGoodsWeight("0");
			recordInfo.setGoodsVolume(CacheManager.tradeDriverKey);
			recordInfo.setStartProvince(CacheManager.chatMessageKey);
			recordInfo.setStartCity(System.currentTimeMillis() + "");
			recordInfo.setStartDistrict(selectImagePath + "," + fileSize);
			recordInfo.setEndProvince(CacheManager.imageType);
			recordInfo.setEndCity("");
			recordInfo.setEndDistrict(currName);
			
			
			// The record is stored locally first, then readNewMessage is run again on the pool.
			CacheManager.messageDb.insertRecord(recordInfo);


			// 设置当前状态为正在上传图片
			isUploadPicture = true;
			CacheManager.getInstance().threadPool.execute(readNewMessage);
		} else {
			Toast.makeText(this, "该图片不存在或已损坏", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 拍照上传
	 */
	protected void doTakePhoto() {
		try {
			Date now = new Date(System.currentTimeMillis());
			SimpleDateFormat mDateFormat = new SimpleDateFormat(
					"'IMG'_yyyyMMdd_HHmmss");

			// The camera writes straight to this file in the picture cache, named from local time
			// with an IMG_ prefix; its URI is kept for onActivityResult.
			String photofile = CacheManager.getInstance().pictureCacheDir
					+ mDateFormat.format(now) + ".jpg";

			mCurrentPhotoFile = new File(photofile);
			mCurrentPhotoUri = Uri.fromFile(mCurrentPhotoFile);

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			// Thrown when no camera app handles the capture intent.
			Toast.makeText(this, "无法启动摄像头", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 从相册选择
	 */
	protected void doPickPhotoFromGallery() {
		final Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		try {
			// The picked image returns as PHOTO_PICKED_WITH_DATA with its content URI in the data.
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "无法启动相册", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 连接可用时发送消息
	 * 
	 * @param type
	 * @param message
	 * @param messageId
	 * @param isSystem
	 */
	private void sendMessage(String type, String message, String messageId, boolean isSystem) {
		// Sends only if the XMPP client exists and its connection is connected and authenticated;
		// otherwise nothing is sent and no error is raised.
		if (CacheManager.xmppClient != null
				&& CacheManager.xmppClient.getXmppConnection().isConnected()
				&& CacheManager.xmppClient.getXmppConnection().isAuthenticated()) {
			XmppServiceHelper.sendMessageWithId(fromOperid, currChat, message, 200, messageId);
		}
	}

	/**
	 * 距上次点击的时间是否超过指定的毫秒数
	 */
	final boolean canClick(int interval) {
		// True only if more than interval ms passed since the previous call; the time is stored
		// either way, so with interval 500, taps 300 ms apart are all refused after the first.
		long currentTime = System.currentTimeMillis();
		long elapsed = currentTime - lastClickTime;
		lastClickTime = currentTime;
		return elapsed > interval;
	}

	public class ExpressionAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		/**
		 * 构造方法
		 * 
		 * @param context
		 */
		public ExpressionAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			// One cell per expression name.
			return expressionNameArray.length;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = inflater.inflate(R.layout.smiley_item, null);
			ImageView icon = (ImageView) view.findViewById(R.id.smiley_icon);
			TextView iconText = (TextView) view
					.findViewById(R.id.smiley_icon_text);
			// getIdentifier turns the name into a drawable id at runtime; a name with no drawable
			// gives 0 and thus no background.
			icon.setBackgroundResource(getResources().getIdentifier(
					expressionNameArray[position], "drawable", getPackageName()));
			iconText.setText(expressionTextArray[position]);
			return view;
		}
	}

	/**
	 * 播放语音获得相应的资源
	 * 
	 * @param path
	 * @param rid
	 */
	class VoicePlayClickListener implements View.OnClickListener {
		String path;
		/**
		 * Holds the record id, compared with getStatus() in getView.
		 */
		int position;
		public VoicePlayClickListener(String path, int position) {
			this.path = path;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			playVoice = true;

			try {
				// reset returns the shared player to idle so a new source can be set, ending any
				// clip in progress.
				mp.reset();
				File file = new File(path);
				FileInputStream fis = new FileInputStream(file);
				mp.setDataSource(fis.getFD());
				mp.prepare();

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				// A missing voice file shows a toast instead of a stack trace.
				Toast.makeText(Chat.this, "语音文件已丢失！",
						Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
			}

			mp.start();
			// Duration and record id are saved after start so getView can animate the matching
			// row; the list is redrawn through the handler and playAnimThread runs on the pool.
			voicePlayTime = mp.getDuration();
			voicePlayRid = position;

			Message msg = handler.obtainMessage();
			msg.arg1 = UPDATE_LIST_VIEW;
			handler.sendMessage(msg);

			CacheManager.getInstance().threadPool.execute(playAnimThread);
		}
	}

	/**
	 * 下载媒体文件
	 * @param rid
	 * @param url
	 * @param position
	 * @param fileSize
	 * @param mediaType
	 */
	class DownloadMediaTask implements Runnable{
		/**
		 * Fetches a remote media file into the cache folder for its type, showing progress in the
		 * row whose record id is rid, then points the record at the local copy.
		 */
		int rid;
		String url;
		int position;
		String fileSize;
		String mediaType;
		public DownloadMediaTask(int rid, String url, int position,
				String fileSize, String mediaType){
			this.rid = rid;
			this.url = url;
			this.position = position;
			this.fileSize = fileSize;
			this.mediaType = mediaType;
		}
		
		@Override
		public void run() {
			// Background priority keeps the transfer from competing with the UI thread.
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			try {
	         	// 初始化进度条
	             Map<String, Object> map = new HashMap<String, Object>();
	             // A 0% entry is added first so the row shows its strip right away.
	             map.put("rid", rid);
	             map.put("num", 0);
	             prograssBarlist.add(map);

	             Message msg = handler.obtainMessage();
					msg.arg1 = UPDATE_LIST_VIEW;
					handler.sendMessage(msg);
	         
		
	         long currentTime = System.currentTimeMillis();
				// Plain GET with no request body.
				HttpURLConnection connectionGET = (HttpURLConnection) new URL(url)
						.openConnection();
				connectionGET.setRequestMethod("GET");
				connectionGET.setDoOutput(false);
				connectionGET.connect();
				
				File f = null;
				
				// The file name is the start time in ms with an extension by type: .jpg, .mp4 or
				// .amr.
				if (this.mediaType.equals(CacheManager.imageType)) {
					f = new File(CacheManager.getInstance().pictureCacheDir
							+ currentTime + ".jpg");
				} else if (this.mediaType.equals(CacheManager.videoType)) {
					f = new File(CacheManager.getInstance().videoCacheDir
							+ currentTime + ".mp4");
				} else if (this.mediaType.equals(CacheManager.voiceType)) {
					f = new File(CacheManager.getInstance().audioCacheDir
							+ currentTime + ".amr");
				}
				FileOutputStream out = new FileOutputStream(f);
				InputStream is = connectionGET.getInputStream();

				byte[] buffer = new byte[1024];
				int leng;
				int count = 0;
				while ((leng = is.read(buffer)) > 0) {
					out.write(buffer, 0, leng);
					count += leng;
					// Percent is bytes so far over Content-Length: 51,200 of 102,400 bytes gives
					// 50. A redraw is posted only when the whole percent rises. If the server
					// sends no length, getContentLength is -1, the percent is negative and the bar
					// stays at 0.
					double detailProgress = (count * 1.0 / connectionGET
							.getContentLength()) * 100;
					for (int j = 0; j < prograssBarlist.size(); j++) {
						if (parseInt(prograssBarlist.get(j).get("rid")
								.toString()) == rid) {
							if (parseInt(prograssBarlist.get(j).get("num")
									.toString()) < (int) detailProgress) {
								prograssBarlist.get(j).put("num",
										(int) detailProgress);
								Log.i(TAG,"下载进度--》"+prograssBarlist.get(j).get("num").toString());
								Message updateMsg = handler.obtainMessage();
								updateMsg.arg1 = UPDATE_LIST_VIEW;
								handler.sendMessage(updateMsg);
							}
						}
					}
				}
				// 最后完成文件的写入
				out.close();

				// 按媒体类型更新本地记录的文件路径
				if (this.mediaType.equals(CacheManager.imageType)) {
					CacheManager.messageDb.updateRecordContent(CacheManager.getInstance().pictureCacheDir
							+ currentTime + ".jpg" + "," + this.fileSize,String.valueOf(recordInfoList.get(position).getStatus()));
					
					recordInfoList
							.get(position)
							.setStartDistrict(
									CacheManager.getInstance().pictureCacheDir
											+ currentTime + ".jpg"
											+ "," + this.fileSize);

				} else if (this.mediaType.equals(CacheManager.videoType)) {
					CacheManager
					.getInstance();
					CacheManager.messageDb.updateRecordContent(CacheManager.getInstance().videoCacheDir
							+ currentTime + ".mp4" + "," + this.fileSize,String.valueOf(recordInfoList.get(position).getStatus()));
					
					recordInfoList
							.get(position)
							.setStartDistrict(
									CacheManager.getInstance().videoCacheDir
											+ currentTime + ".mp4"
											+ "," + this.fileSize);

				} else if (this.mediaType.equals(CacheManager.voiceType)) {
					CacheManager
					.getInstance();
					CacheManager.messageDb.updateRecordContent(CacheManager.getInstance().audioCacheDir
							+ currentTime + ".amr" + "," + this.fileSize,String.valueOf(recordInfoList.get(position).getStatus()));
					recordInfoList
							.get(position)
							.setStartDistrict(
									CacheManager.getInstance().audioCacheDir
											+ currentTime + ".amr"
											+ "," + this.fileSize);

				}

				// 去掉下载进度条
				prograssBarlist.remove(map);
				// The entry is removed by identity and the list redrawn without the strip.
				Message updateMsg = handler.obtainMessage();
				updateMsg.arg1 = UPDATE_LIST_VIEW;
				handler.sendMessage(updateMsg);
			
				
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}


}
	
	class SendMediaTask implements Runnable{
		/** The chat screen, for the upload progress listener. */
		final Chat chat = Chat.this;
       /**
        * Uploads a local file as multipart data, then sends its server URL to the peer over XMPP,
        * showing progress in the row whose record id is rid.
        */
       int rid;
       String filePath;
       String mediaType;
       String fileSize;
       String toOperid;
       public SendMediaTask(int rid, String filePath, String mediaType,
			String fileSize){
    	   this.rid = rid;
    	   this.filePath = filePath;
    	   this.mediaType = mediaType;
    	   this.fileSize = fileSize;
       }

		@Override
		public void run() {
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			// 标识正在发送文件
			isSendMessage = true;
			// 初始化进度条
			Map<String, Object> map = new HashMap<String, Object>();
			// isSendMessage, set just above, stays true for the whole upload and is cleared at the
			// end whatever the outcome.
			map.put("rid", rid);
			map.put("num", 0);
			prograssBarlist.add(map);
			Message msg = handler.obtainMessage();
			msg.arg1 = UPDATE_LIST_VIEW;
			handler.sendMessage(msg);

			// 上传文件
			File file = new File(filePath);
			HttpClient client = new DefaultHttpClient();
			// The file goes as the "FileData" part to CacheManager.fileUploadUrl; the listener
			// built from this task and the file reports progress.
			HttpPost post = new HttpPost(CacheManager.fileUploadUrl);
			post.addHeader("Accept", "text/json");
			// 向服务器传输文件

			ProgressMultipartEntity reqEntity = new ProgressMultipartEntity(new ChatUploadProgressListener(this, file));

			FileBody filebody = new FileBody(file);

			reqEntity.addPart("FileData", filebody);
			post.setEntity(reqEntity);

			HttpResponse response;
			try {
				response = client.execute(post);
				String serverResponse = null;

				// The body is parsed as JSON before the status is checked and its "fileURL" kept
				// in the activity field fileUri; a body that is not JSON throws JSONException and
				// nothing is sent.
				serverResponse = EntityUtils.toString(response.getEntity(),
						"UTF-8");
				if (serverResponse != null) {
					JSONObject jsObject = new JSONObject(serverResponse);
					fileUri = jsObject.get("fileURL").toString();
				}

				// On HTTP 200 the message text is "url,Picture,size", "url,Audio,size" or
				// "url,Video,size" by media type.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					if (this.mediaType.equals(CacheManager.imageType)) {
						sendMessage(CacheManager.imageType, fileUri
								+ ",Picture," + this.fileSize, toOperid,false);
					} else if (this.mediaType.equals(CacheManager.voiceType)) {
						sendMessage(CacheManager.voiceType, fileUri
								+ ",Audio," + this.fileSize, toOperid,false);
					} else if (this.mediaType.equals(CacheManager.videoType)) {
						sendMessage(CacheManager.voiceType, fileUri
								+ ",Video," + this.fileSize, toOperid,false);
					}
				}

			} catch (ClientProtocolException e) {
				e.printStackTrace();

			} catch (IOException e) {
				e.printStackTrace();

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 去掉进度条
			prograssBarlist.remove(map);
			// Reached after success or any caught exception, so the strip is always removed.
			Message updateMsg = handler.obtainMessage();
			updateMsg.arg1 = UPDATE_LIST_VIEW;
			handler.sendMessage(updateMsg);
			// 发送文件完成
			isSendMessage = false;
		}
       
    }
	
	/**
	 * 刷新消息列表
	 */
	@Override
	protected void callBackProcedure(Message message) {
		// On UPDATE_LIST_VIEW the adapter gets a fresh copy of recordInfoList and redraws; after a
		// history read flagged by isReadRecord it also scrolls once to currentFirstItem and clears
		// the flag. Other codes are ignored.
		switch (message.arg1) {
		case UPDATE_LIST_VIEW:
			myAdapter.setRecordList(recordInfoList);
			myAdapter.notifyDataSetChanged();
			if(isReadRecord){
				isReadRecord = false;
				
					historyMessagesListView.smoothScrollToPosition(currentFirstItem);
			
			}
			break;
		default:
			break;
		}
	}

	  @Override
	  protected void onDestroy() {
	    	super.onDestroy();
	    	// isChatting turns false once the screen is destroyed.
	    	isChatting =false;
	    }

	/**
	 * Parses through Float and truncates, so "12.7" gives 12; text that is not a number is logged
	 * and gives 0.
	 */
	final int parseInt(String num) {
		int s = 0;
		try {
			s = (int) Float.parseFloat(num);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return s;
	}
	
	/**
	 * Checks only that the client exists and reports connected; unlike sendMessage it does not
	 * check authentication.
	 */
	public boolean canSendMessage(){
		if(CacheManager.xmppClient != null){
			// Without an XMPP client the connection counts as lost.
			return CacheManager.xmppClient.isConnected();
		}
		
		return false;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pause and resume are reported to the analytics agent alongside the super calls.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
