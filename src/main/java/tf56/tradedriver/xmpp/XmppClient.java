/*
 * Connects incoming XMPP traffic to local storage and notifications. handlerXmppMessage turns
 * chat, media and push messages into TransportOrder rows in CacheManager.messageDb, shows a
 * notification and sends a what=14 message to the registered UI handlers. Audio is handed off to
 * AudioDownloadTask on a pool thread. start runs PingTask on a new thread for one keep-alive
 * check: a ping IQ with up to 60 seconds of waiting, or a login attempt if the connection is down.
 * That thread and PingResponseListener share lock and pingReceived.
 */
package tf56.tradedriver.xmpp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import cn.evdalix.xmpp.api.XmppConnection;
import cn.evdalix.xmpp.entity.Message;
import cn.evdalix.xmpp.entity.PresenceAdapter;
import cn.evdalix.xmpp.extension.iq.PingExtension;

import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;
import org.json.JSONObject;

import tf56.tradedriver.db.DbAdapter;
import tf56.tradedriver.model.TransportOrder;
import tf56.tradedriver.service.XmppService;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.util.AppLog;
import tf56.tradedriver.util.AppUtil;
import tf56.tradedriver.util.JsonUtils;
import tf56.tradedriver.util.TradeDriverHelper;
import com.bradeno.tradedriver.common.ui.StartupActivity;
import com.bradeno.tradedriver.contact.ui.activity.BradenoCommActivity;

public class XmppClient extends XmppConnection {

	/**
	 * Notification id passed to every notification call here and in AudioDownloadTask.
	 */
	public final static int NOTIFY_FLAG = 1;

	/**
	 * Assigned from getXmppConnection at the start of each PingTask pass, and used by addListener
	 * and removeListener.
	 */
	private XMPPConnection connection;

	/**
	 * Monitor shared by the PingTask thread and PingResponseListener. It guards pingReceived and
	 * carries the wait/notify for the ping reply.
	 */
	Object lock = new Object();

	private Thread pingThread = null;

	boolean pingReceived = false;

	Context context;
	private String username;
	private String password;

	public XmppClient(String xmpphostName, int serverPort,
			String xmppServiceName, String pushUserName, String pushpassword,
			Context context) {
		super(xmpphostName, serverPort, xmppServiceName);
		this.context = context;
		this.username = pushUserName;
		this.password = pushpassword;
		// Creates the shared database adapter only when none exists yet, so later clients reuse
		// it.
		if (CacheManager.messageDb == null) {
			CacheManager.messageDb = new DbAdapter(context);
		}
	}

	/**
	 * Each call starts a fresh thread that runs one PingTask pass and ends. run has no loop, so
	 * periodic checks need repeated calls.
	 */
	public void start() throws RemoteException {
		PingTask run = new PingTask();
		pingThread = new Thread(run);
		pingThread.setName("Smack Ping Task");
		pingThread.start();
	}

	@Override
	protected void handlerXmppMessage(Message xmppMessage) {

		// A message id already stored returns at once, so a redelivered message creates no second
		// record or notification.
		if (CacheManager.messageDb.hasMessageId(xmppMessage.getMessageId())) {
			return;
		}

		// Background deliveries open StartupActivity, and foreground ones open
		// BradenoCommActivity. Chat and media branches share this intent.
		Intent intent = new Intent(context, StartupActivity.class);
		if (AppUtil.isAppForeground(context)) {
			intent = new Intent(context, BradenoCommActivity.class);
		}

		//交谈消息
		if (xmppMessage.getMessageType() == 6) {
			// The text chat body is stored as is under chatMessageKey and textType, and is also
			// the notification text.
			TransportOrder order = new TransportOrder();
			String body = xmppMessage.getBody();

			order.setOrderNo(StringUtils.parseName(xmppMessage.getFrom()));
			order.setOrderId(xmppMessage.getMessageId());
			order.setGoodsName(StringUtils.parseName(xmppMessage.getTo()));
			order.setShipTime(StringUtils.parseName(xmppMessage.getTo()));
			order.setGoodsWeight("0");
			order.setGoodsVolume(CacheManager.tradeDriverKey);
			order.setStartProvince(CacheManager.chatMessageKey);

			order.setStartCity(parseDateToMillis("" +
					xmppMessage.getmMessageTime()) + "");
			order.setStartDistrict(body);
			order.setEndProvince(CacheManager.textType);
			order.setEndCity("");
			order.setEndDistrict(xmppMessage.getNickName());
			CacheManager.messageDb.insertRecord(order);

			intent.putExtra("messageType", CacheManager.chatMessageKey);

			AppUtil.showNotification(context, "\u60a8\u6709\u804a\u5929\u4fe1\u606f", body, intent,
					NOTIFY_FLAG);
			notifyHandlers();
		}
		else if (xmppMessage.getMessageType() == 3) {

		}
		//图片，语音，视频
		else if (xmppMessage.getMessageType() == 7) {
			// The second comma-separated field of the body selects picture, audio or video
			// handling.
			String body = xmppMessage.getBody();
			String bodyArray[] = body.split(",");
			//判断是哪种类型的文件
			if (bodyArray[1].equals("Picture")) {
				// Pictures and videos are stored like text chats, with the raw body and imageType
				// or videoType in endProvince.
				TransportOrder order = new TransportOrder();
				order.setOrderNo(StringUtils.parseName(xmppMessage.getFrom()));
				order.setOrderId(xmppMessage.getMessageId());
				order.setGoodsName(StringUtils.parseName(xmppMessage.getTo()));
				order.setShipTime(StringUtils.parseName(xmppMessage.getTo()));
				order.setGoodsWeight("0");
				order.setGoodsVolume(CacheManager.tradeDriverKey);
				order.setStartProvince(CacheManager.chatMessageKey);

				order.setStartCity(parseDateToMillis("" + xmppMessage.getmMessageTime()));
				order.setStartDistrict(body);
				order.setEndProvince(CacheManager.imageType);
				order.setEndCity("");
				order.setEndDistrict(xmppMessage.getNickName());
				CacheManager.messageDb.insertRecord(order);

				AppUtil.showNotification(context, "\u60a8\u6709\u804a\u5929\u4fe1\u606f", "[\u56fe\u7247]", intent, NOTIFY_FLAG);
				notifyHandlers();
			}
			//语音文件，需要在服务器下载完成后做下步处理
			else if (bodyArray[1].equals("Audio")) {
				// Audio needs a download first, so the record, notification and handler message
				// all happen in AudioDownloadTask. The duplicate check above is the only part done
				// here.
				CacheManager.getInstance().threadPool.execute(
						new AudioDownloadTask(this, xmppMessage));
			}
			//视频
			else if (bodyArray[1].equals("Video")) {
				TransportOrder order = new TransportOrder();
				order.setOrderNo(StringUtils.parseName(xmppMessage.getFrom()));
				order.setOrderId(xmppMessage.getMessageId());
				order.setGoodsName(StringUtils.parseName(xmppMessage.getTo()));
				order.setShipTime(StringUtils.parseName(xmppMessage.getTo()));
				order.setGoodsWeight("0");
				order.setGoodsVolume(CacheManager.tradeDriverKey);
				order.setStartProvince(CacheManager.chatMessageKey);

				order.setStartCity(parseDateToMillis("" + xmppMessage.getmMessageTime()));
				order.setStartDistrict(body);
				order.setEndProvince(CacheManager.videoType);
				order.setEndCity("");
				order.setEndDistrict(xmppMessage.getNickName());
				CacheManager.messageDb.insertRecord(order);

				AppUtil.showNotification(context, "\u60a8\u6709\u804a\u5929\u4fe1\u606f", "[\u89c6\u9891]", intent, NOTIFY_FLAG);
				notifyHandlers();
			}
		}
		else if (xmppMessage.getMessageType() == 5) {

		} else if (xmppMessage.getMessageType() == 1) {

			// For a push message, a non-empty body is Base64-encoded UTF-8 JSON. parseObject
			// returning null skips all further handling.
			String body = xmppMessage.getBody();
			if (!TextUtils.isEmpty(body)) {
				TransportOrder order = new TransportOrder();
				order.setOrderNo(StringUtils.parseName(xmppMessage.getFrom()));
				order.setOrderId(xmppMessage.getMessageId());
				order.setGoodsName(StringUtils.parseName(xmppMessage.getTo()));

				try {
					body = new String(Base64.decode(body.getBytes("utf-8"), Base64.DEFAULT), "utf-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

				JSONObject jsonObject = JsonUtils.parseObject(body);
				if (jsonObject != null) {
					String status = JsonUtils.getString(jsonObject, "status");
					String appType = JsonUtils.getString(jsonObject, "appType");
					String messageType = JsonUtils.getString(jsonObject, "messageType");
					String notifyTitle = JsonUtils.getString(jsonObject, "notifyTitle");
					String notifyContent = JsonUtils.getString(jsonObject, "notifyContent");
					String dateTime = JsonUtils.getString(jsonObject, "dateTime");

					// In the background a push opens StartupActivity. In the foreground, goods
					// messages open FindGoodsActivity and all others open BradenoCommActivity as a
					// launcher-style, clear-top intent.
					Intent i = new Intent(context, StartupActivity.class);
					if (AppUtil.isAppForeground(context)) {
						if (CacheManager.goodsMessageKey.equals(messageType)) {
							i = new Intent(context, FindGoodsActivity.class);
						} else {
							i = new Intent(context, BradenoCommActivity.class);
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							i.setAction(Intent.ACTION_MAIN);
							i.addCategory(Intent.CATEGORY_LAUNCHER);
						}

					}

					i.putExtra("messageType", messageType);

					// A missing or empty appType is stored as "tradeDriver".
					if (TextUtils.isEmpty(appType)) {
						appType = "tradeDriver";
					}

					order.setGoodsVolume(appType);
					String extraMessageType = "";
					// endProvince is empty for pushes, whereas chat records hold a media type
					// there.
					order.setEndProvince(extraMessageType);
					order.setStartCity(dateTime);

					order.setGoodsWeight("0");
					// 消息类型
					order.setStartProvince(messageType);
					// Each known messageType copies its own JSON fields into the order. An unknown
					// type keeps only the common fields and is still stored and shown.
					if (CacheManager.smrzMessageKey.equals(messageType)) {
						order.setStartDistrict(notifyContent);
						order.setEndCity(status);
						SharedPrefs.refresh();
					} else if (CacheManager.goodsMessageKey.equals(messageType)) {

					} else if (CacheManager.tradeMessageKey
							.equals(messageType)) {
						String type = JsonUtils.getString(jsonObject, "type");
						String tradeNumber = JsonUtils.getString(jsonObject, "tradeNumber");

						order.setStartDistrict(notifyContent);
						order.setEndCity(type);
						order.setEndDistrict(tradeNumber);
					} else if (CacheManager.attentionMessageKey
							.equals(messageType)) {
						String partyid = JsonUtils.getString(jsonObject, "partyid");
						String realname = JsonUtils.getString(jsonObject, "realname");
						String fromType = JsonUtils.getString(jsonObject, "fromType");
						order.setStartDistrict(partyid + "-" + realname);
						order.setEndCity(fromType);
					} else if (CacheManager.feedbackMessageKey
							.equals(messageType)) {
						String feedbackId = JsonUtils.getString(jsonObject, "feedBackId");
						order.setEndCity(feedbackId);
						order.setRemark("0");
						// Feedback records replace the sender with "10000" and put the operator id
						// into both recipient fields.
						order.setOrderNo("10000");
						order.setGoodsName(TradeDriverHelper.getOperatorId());
						order.setShipTime(TradeDriverHelper.getOperatorId());
						// 消息内容
						order.setStartDistrict(notifyContent);
						order.setGoodsWeight("0");

					} else if (CacheManager.broadcastMessageKey
							.equals(messageType)) {
						String imgUrl = JsonUtils.getString(jsonObject, "imgUrl");
						String broadcastid = JsonUtils.getString(jsonObject, "broadcastid");
						order.setEndCity(broadcastid);
						order.setEndDistrict(imgUrl);
						order.setStartDistrict(notifyContent);
					} else if (CacheManager.refundMessageKey
							.equals(messageType)) {
						String tradeNumber = JsonUtils.getString(jsonObject, "tradeNumber");
						String amount = JsonUtils.getString(jsonObject, "amount");

						// amount is stored only when the JSON has a non-empty value.
						if (!TextUtils.isEmpty(amount)) {
							order.setReceiveTime(amount);
						}

						order.setStartDistrict(notifyContent);
						order.setEndDistrict(tradeNumber);
						AppLog.debug("-------------appType-------", appType);
						// A refund for appType "tradeOwner" returns before the insert, so nothing
						// is stored or shown.
						if ("tradeOwner".equals(appType)) {
							return;
						}
					}
					// Goods pushes are never stored; they only raise a counted notification.
					if (CacheManager.goodsMessageKey.equals(messageType)) {
						String fromprovince = JsonUtils.getString(jsonObject, "fromprovince");
						String fromcity = JsonUtils.getString(jsonObject, "fromcity");
						String toprovince = JsonUtils.getString(jsonObject, "toprovince");
						String tocity = JsonUtils.getString(jsonObject, "tocity");

						i.putExtra("fromprovince", fromprovince);
						i.putExtra("fromcity", fromcity);
						i.putExtra("toprovince", toprovince);
						i.putExtra("tocity", tocity);

						// dateTime must be epoch milliseconds in digits here.
						long goodsTime = Long.parseLong(dateTime);
						// 超过一天的货源消息不再提醒
						long currentTimeMillis = System.currentTimeMillis();

						// The limit is 24*60*60*1000 = 86,400,000 ms. A push 90,000,000 ms old is
						// dropped; one 3,600,000 ms old is shown.
						if ((currentTimeMillis - goodsTime) > 24 * 60
								* 60 * 1000) {
							return;
						}
						// For example, provinces and cities "A","B","C","D" give the text "AB >
						// CD" and the last argument "ABCD".
						String currentCity = fromprovince + fromcity
								+ " > " + toprovince + tocity;
						AppUtil.notifyWithCount(context, "\u6613\u914d\u8d27", currentCity, i,
								NOTIFY_FLAG, fromprovince + fromcity + toprovince + tocity);
					} else {
						CacheManager.messageDb.insertRecord(order);

						// A foreground feedback push notifies with a "YiAssist" action intent,
						// broadcasts that same intent, and returns without messaging the handlers.
						if (AppUtil.isAppForeground(context)
								&& CacheManager.feedbackMessageKey
								.equals(messageType)) {

							Intent pushIntent = new Intent("YiAssist");
							pushIntent.putExtra("isFirst", "false");
							AppUtil.showNotification(context, notifyTitle,
									notifyContent, pushIntent, NOTIFY_FLAG);
							context.sendBroadcast(pushIntent);
							return;
						}

						else {
							AppUtil.showNotification(context, notifyTitle,
									notifyContent, i, NOTIFY_FLAG);
						}
					}
					// Reached for stored pushes other than foreground feedback, and for goods
					// pushes within the time limit.
					notifyHandlers();
				}
			}
		} else if (xmppMessage.getMessageType() == 2) {

		} else if (xmppMessage.getMessageType() == 0) {

		}
	}

	/**
	 * 解析时间字符串
	 *
	 * @param dateStr
	 * @return 成功为毫秒值形式，解析失败为当前时间的毫秒值
	 */
	static String parseDateToMillis(String dateStr) {
		// Returns epoch milliseconds as decimal text, parsed in the default time zone. Unparseable
		// input, including "null", yields the current time, so the result is never empty.
		String longStr = "";
		DateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = d.parse(dateStr);
		}
		catch (ParseException e) {
			date = null;
		}

		longStr += date != null ? date.getTime() : System.currentTimeMillis();
		return longStr;
	}

	/**
	 * Each of the four static handlers that is non-null receives what=14.
	 */
	final void notifyHandlers() {
		if (null != CacheManager.explorationListener) {
			// A new Message per handler is needed because an Android Message already queued cannot
			// be sent again.
			android.os.Message msg = new android.os.Message();
			msg.what = 14;
			CacheManager.explorationListener.sendMessage(msg);
		}
		if (null != CacheManager.findGoodsListener) {
			android.os.Message msg = new android.os.Message();
			msg.what = 14;
			CacheManager.findGoodsListener.sendMessage(msg);
		}
		if (null != CacheManager.meListener) {
			android.os.Message msg = new android.os.Message();
			msg.what = 14;
			CacheManager.meListener.sendMessage(msg);
		}
		if (null != CacheManager.bradenoCommListener) {
			android.os.Message msg = new android.os.Message();
			msg.what = 14;
			CacheManager.bradenoCommListener.sendMessage(msg);
		}
	}

	/**
	 * 获取当前时间
	 */
	private String currentTimeString() {
		return Long.toString(System.currentTimeMillis());
	}

	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// No active network counts as unavailable.
		if (networkInfo == null) {
			return false;
		}
		return networkInfo.isConnected();
	}

	@Override
	protected void handlerXmppPresence(PresenceAdapter details) {
		if (details != null) {
			if (details.getType() != 300) {
				if (details.getType() != 400) {
					if (details.getType() == 600) {

					}

				}
			}
		}
	}

	/**
	 * Runs one keep-alive pass per thread started by start().
	 */
	class PingTask implements Runnable {

		/**
		 * Exposes the outer client to IqPacketFilter and PingResponseListener, which reach lock
		 * and pingReceived through it.
		 */
		final XmppClient xmppClient = XmppClient.this;
		/**
		 * Replaced with the sent packet's own id before sending; PingResponseListener compares
		 * incoming ids against it.
		 */
		String pingId = "ping";
		private PacketListener listener = null;

		private PingTask() {

		}

		/**
		 * Registered before the ping is sent, so a fast reply cannot arrive unheard.
		 */
		private void addListener() {
			PacketFilter filter = new IqPacketFilter(this);
			listener = new PingResponseListener(this);

			connection.addPacketListener(listener, filter);
		}

		private void removeListener() {
			if (listener != null) {
				connection.removePacketListener(listener);
			}
		}

		/**
		 * If the reply already set the flag, waiting is skipped.
		 */
		private void waitForPong() {

			synchronized (lock) {
				if (!pingReceived) {
					try {
						// wait releases lock and returns on the listener's notify, after 60,000
						// ms, or on interruption, which is only printed.
						lock.wait(1000 * 60);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			// With no reply and a working network, the session is logged out. Without a network,
			// nothing is done.
			if (pingReceived == false) {
				if (isNetworkAvailable(context)) {
					try {
						loginOut();
					} catch (Exception e) {
					}
					return;
				}
			}
		}

		@Override
		public void run() {
			AppLog.debug("XmppHandler run()");
			connection = getXmppConnection();
			if (connection != null) {
				if (connection.isAuthenticated() == true
						&& connection.isConnected() == true && isConnected()) {
					AppLog.debug("\u8fde\u63a5\u8fd8\u5728\u4e0d\u4f5c\u5904\u7406\uff01");
					// Clears any reply flag left by an earlier pass, under the lock, before the
					// new ping is registered and sent.
					synchronized (lock) {
						pingReceived = false;
					}
					addListener();
					PingExtension pingIq = new PingExtension();
					pingIq.setType(IQ.Type.GET);
					pingIq.setFrom(connection.getUser());
					pingIq.setTo(XmppService.xmppHost);
					pingId = pingIq.getPacketID();
					connection.sendPacket(pingIq);
					waitForPong();
					// Runs after the wait ends either way, so each pass leaves no listener behind.
					removeListener();
				} else {
					if (!connection.isConnected()
							|| !connection.isAuthenticated() || !isConnected()) {
						// A login attempt is made only when a network is available.
						if (isNetworkAvailable(context)) {
							try {
								AppLog.debug("\u8fde\u63a5\u65ad\u4e86\uff0c\u91cd\u65b0\u8fde\u63a5\u63a8\u9001\u670d\u52a1\u5668\uff01");
								xmpplogin(username, password);
							} catch (XMPPException e) {

							}

						}
					}
				}
			}
		}
	}
}
