/*
 * Receives batches of protobuf push messages, saves most of them as ChatMessage rows in the local
 * cache, and hands results to the main thread through a Handler whose callback is
 * PushMessageCallback. handlePushMessages switches on each entry's type: notices and chats (2000,
 * 2001) are stored and also posted as a ConversationSyncTask, while system messages (3000, 5000)
 * carry JSON whose messageType picks a branch that stores, broadcasts, speaks or drops it. The
 * trade branch saves tradeNumber and tradeId in fields and schedules run(), which opens the
 * payment dialog once the app is in the foreground.
 */
package com.bradeno.tradedriver.common.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import basic.ProtbufClient;

import com.baidu.mobstat.StatService;
import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.HttpInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.FileUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.ljspeech.VoiceHelper;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.db.DbMapper;
import com.bradeno.tradedriver.contact.entity.ChatMessage;
import com.bradeno.tradedriver.trade.ui.activity.BillPayDialogActivity;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

import bradeno.com.database.CacheManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.business.model.MessageProcessor;

/**
 * Mqtt 消息接收
 */
@Instrumented
@NBSInstrumented
public class PushMessageHandler implements MessageProcessor, Runnable {
	/**
	 * Used for broadcasts, voice prompts and starting the dialog; its main looper backs the
	 * handler.
	 */
	private Context context;
	/**
	 * Bound to the main looper, so every message sent and every task posted below runs on the main
	 * thread, in queue order.
	 */
	private Handler handler;
	/**
	 * Written by the trade-message branch and read later by run(); a second trade message arriving
	 * within the delay overwrites both before the dialog opens.
	 */
	private String tradeNumber;
	private String tradeId;
	/**
	 * 更新对话列表
	 */
	private static final int MSG_NEW_CHAT = 0x1001;
	/**
	 * 新消息通知
	 */
	private static final int MSG_NEW_TRADE_MESSAGE = 0x1002;

	/**
	 * 清除正在支付界面
	 */
	private static final int MSG_SQUARE_CLEAR = 0x1003;

	/**
	 * 拒绝提示界面
	 */
	private static final int MSG_SCAN_ALERT = 0x1005;
	/**
	 * 关注路线推送配置开启
	 */
	private static final int MSG_GOODS_VOICE = 0x1006;

	public PushMessageHandler(Context context) {
		this.context = context;
		// PushMessageCallback handles every message sent here and returns true, so Handler's own
		// handleMessage is never reached.
		this.handler = new Handler(context.getMainLooper(), new PushMessageCallback(this, context));
	}

	@Override
	public boolean handlePushMessages(ProtbufClient.Msgs msg) {
		List<ProtbufClient.ClientMsg> msgs = msg.getMsgListList();
		// Starts true and is only ever set to false: one skipped or broadcast-only entry anywhere
		// in the batch makes the whole call return false.
		boolean handled = true;
		// Walks the list from last to first, so for a batch [a, b, c] entry c is stored and
		// dispatched first.
		for (int i = msgs.size() - 1; i >= 0; i--) {
			ProtbufClient.ClientMsg clientMsg = msgs.get(i);
			int msgType = clientMsg.getMtype();
			// A fresh ChatMessage per entry, pre-filled from the protobuf header; branches below
			// may override the receiver and owner.
			ChatMessage chatMessage = new ChatMessage();
			chatMessage.setMessageId(clientMsg.getMsgid());
			chatMessage.setFromOperId(clientMsg.getFid());
			chatMessage.setToOperId(clientMsg.getTid());
			// Each row belongs to its receiver; the lists and unread counts filter on owner.
			chatMessage.setOwner(clientMsg.getTid());
			String body = clientMsg.getBody().toStringUtf8();
			// Taken from the message pool for each entry; branches that only broadcast or skip
			// leave it unsent.
			Message m = Message.obtain();
			switch (msgType) {
				//通知消息
				case 2000: {
					// Notices are addressed to and owned by the logged-in operator rather than the
					// header tid, so they land in that operator's list.
					chatMessage.setToOperId(AppSessionUtils.getOperatorId());
					chatMessage.setChatType(AppConstants.TEXT_CONTENT_TYPE);
					chatMessage.setMessageType(AppConstants.CHAT_MESSAGE_TYPE);
					chatMessage.setOwner(AppSessionUtils.getOperatorId());
					chatMessage.setStatus("0");
					chatMessage.setAppType(AppConstants.TRADE_DRIVER_TYPE);
					// The 1000L literal makes the product a long, so the time is scaled without
					// int overflow; a time of 5 is stored as the string "5000".
					chatMessage.setDateTime("" + clientMsg.getTime() * 1000L);
					chatMessage.setContent(body);
					chatMessage.setSendStatus("");
					chatMessage.setTag(clientMsg.getNick());
					chatMessage.setNickName(clientMsg.getNick());
					// The id returned by the insert replaces the server msgid, so the dispatched
					// ChatMessage carries the local row id.
					int rid = CacheManager.getInstance().insert(DbMapper.toMessageValues(chatMessage));
					chatMessage.setMessageId(rid);
					m.what = MSG_NEW_TRADE_MESSAGE;
					m.obj = chatMessage;
					// Sent before sendToHandler posts its task; both enter the same main-thread
					// queue without delay, so the lifecycle notice runs before the conversation
					// sync.
					handler.sendMessage(m);
					sendToHandler(chatMessage);
					break;
				}
				//聊天消息
				case 2001: {
					// Media bodies are comma-separated with the URL first and the kind second;
					// contains(",") guarantees the split yields at least two parts, so strings[1]
					// exists.
					if (body.contains(",")) {
						// 解析语音内容
						String[] strings = body.split(",", -1);
						// Picture bodies are stored unchanged, keeping the remote URL in the
						// content.
						if (strings[1].equals("Picture")) {
							// 图片类型
							chatMessage.setChatType(AppConstants.IMAGE_CONTENT_TYPE);
						} else if (strings[1].equals("Audio")) {
							// 语音类型
							chatMessage.setChatType(AppConstants.VOICE_CONTENT_TYPE);

							HttpURLConnection conn = null;
							FileOutputStream fileOutputStream = null;
							InputStream inputStream = null;
							try {
								// The audio is downloaded inline, before the row is stored, so the
								// saved content points to a local .amr file instead of the remote
								// address.
								URL url = new URL(strings[0]);
								conn = (HttpURLConnection) (!(url instanceof URL)
										? NBSInstrumentation.openConnection(url.openConnection())
										: HttpInstrumentation.openConnection(url));
								conn.setRequestMethod("GET");
								conn.connect();
								// The file name is the current time in milliseconds plus ".amr",
								// under the application's audio cache directory.
								String path = TfApplication.getInstance().audioCacheDir + System.currentTimeMillis()
										+ ".amr";
								File file = new File(path);
								fileOutputStream = new FileOutputStream(file);
								inputStream = conn.getInputStream();
								byte[] buffer = new byte[1024];
								int len;
								// Copies in 1024-byte chunks until read stops returning data.
								while ((len = inputStream.read(buffer)) > 0) {
									fileOutputStream.write(buffer, 0, len);
								}
								fileOutputStream.flush();
								fileOutputStream.close();
								inputStream.close();
								// Rebuilds the body with the local path in place of the URL and
								// keeps every other part: "<url>,Audio,6" becomes
								// "<cacheDir><millis>.amr,Audio,6".
								strings[0] = path;
								StringBuilder sb = new StringBuilder();
								sb.append(strings[0]);
								for (int j = 1; j < strings.length; j++) {
									sb.append(",").append(strings[j]);
								}
								body = sb.toString();
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								// On success the streams are already closed; these quiet closes
								// cover the failure path, and the connection is released whenever
								// it was opened.
								FileUtils.closeQuietly(fileOutputStream);
								FileUtils.closeQuietly(inputStream);
								if (conn != null) {
									conn.disconnect();
								}
							}
						} else {
							// Any kind other than Picture or Audio after the comma is treated as
							// plain text.
							chatMessage.setChatType(AppConstants.TEXT_CONTENT_TYPE);
						}
					} else {
						// 解析文本内容
						chatMessage.setChatType(AppConstants.TEXT_CONTENT_TYPE);
					}
					chatMessage.setMessageType(AppConstants.CHAT_MESSAGE_TYPE);
					// Chat rows keep the header tid as owner, unlike notices, which use the
					// current operator.
					chatMessage.setOwner(clientMsg.getTid());
					chatMessage.setStatus("0");
					chatMessage.setAppType(AppConstants.TRADE_DRIVER_TYPE);
					chatMessage.setDateTime("" + clientMsg.getTime() * 1000L);
					chatMessage.setContent(body);
					chatMessage.setSendStatus("");
					chatMessage.setTag(clientMsg.getNick());
					chatMessage.setNickName(clientMsg.getNick());
					int rid = CacheManager.getInstance().insert(DbMapper.toMessageValues(chatMessage));
					chatMessage.setMessageId(rid);
					m.what = MSG_NEW_TRADE_MESSAGE;
					m.obj = chatMessage;
					handler.sendMessage(m);
					sendToHandler(chatMessage);
					break;
				}
				//系统消息
				case 3000:
				case 5000: {
					// An unparsable body skips every system branch, stores nothing and leaves
					// handled unchanged.
					JSONObject jsonObject = JsonUtil.parse(body);
					if (jsonObject != null) {
						String status = JsonUtil.getString(jsonObject, "status");
						String appType = JsonUtil.getString(jsonObject, "appType");
						String messageType = JsonUtil.getString(jsonObject, "messageType");
						String notifyTitle = JsonUtil.getString(jsonObject, "notifyTitle");
						String notifyContent = JsonUtil.getString(jsonObject, "notifyContent");
						String dataTime = JsonUtil.getString(jsonObject, "dateTime");
						JsonUtil.getString(jsonObject, "showinbar");
						// A missing or empty appType becomes "tradeDriver", which also keeps the
						// equals call on appType below from running on null.
						if (TextUtils.isEmpty(appType))
							appType = "tradeDriver";
						// 接受到车主推荐消息
						if ("carRecommendMessage".equals(messageType)) {
							// Car-recommend and Acquiring messages are not stored; they mark the
							// batch unhandled and the loop moves to the next entry.
							handled = false;
							continue;
						}
						if (appType.equals("Acquiring")) {
							handled = false;
							continue;
						}
						// Fields shared by the storing branches; the say-hi and recommend branches
						// build their own ChatMessage instead.
						chatMessage.setAppType(appType);
						chatMessage.setChatType("");
						chatMessage.setDateTime(dataTime);
						chatMessage.setStatus("0");
						chatMessage.setMessageType(messageType);
						// 实名认证消息类
						if (AppConstants.SMRZ_MESSAGE_TYPE.equals(messageType)) {
							chatMessage.setContent(notifyContent);
							chatMessage.setSendStatus(status);
							chatMessage.setTag("系统消息");

							int rid = CacheManager.getInstance().insert(DbMapper.toMessageValues(chatMessage));
							chatMessage.setMessageId(rid);

							m.what = MSG_NEW_TRADE_MESSAGE;
							m.obj = chatMessage;
							handler.sendMessage(m);

							if ("已审核".equals(status) && notifyContent.contains("身份证")) {// 审核通过时，同步信息
								PartyFacade.openPage(context, null);
							}
						} else if (AppConstants.TRADE_MESSAGE_TYPE.equals(messageType)) {
							String type = JsonUtil.getString(jsonObject, "type");
							// Kept in fields rather than locals because run() reads them after the
							// delayed post.
							tradeNumber = JsonUtil.getString(jsonObject, "tradeNumber");
							tradeId = JsonUtil.getString(jsonObject, "tradeId");
							String subMessageType = JsonUtil.getString(jsonObject, "subMessageType");
							chatMessage.setContent(notifyContent);
							chatMessage.setSendStatus(type);
							chatMessage.setNickName(tradeNumber);
							chatMessage.setTag("交易消息");
							chatMessage.setAmount(tradeId);
							int rid = CacheManager.getInstance().insert(DbMapper.toMessageValues(chatMessage));
							chatMessage.setMessageId(rid);
							// APP类型是货主APP 并且 通知类型 是车主APP
							if ("tradeOwner".equals(appType) && "tradeDriver".equals(subMessageType)) {
								AppUtil.getCurrentTime();
								//启动一个支付界面
								if (handler != null) {
									// run() fires on the main thread after 2 s and keeps
									// rescheduling itself until the app is in the foreground.
									handler.postDelayed(this, 2 * 1000);
								}
								// 当前时间
								long currentTime = System.currentTimeMillis();
								// 距最后一次成功语音播报超过30s才播报
								long lastVoiceTime = SharedPrefs.getLong("LINE_TRADE_PUSH_TIMES", 0L);
								// Math.abs also blocks when the stored time lies ahead of now;
								// with the last prompt at T, a message at T+20 s stays silent and
								// one at T+30 s speaks. The key is shared with the attention-line
								// and new-goods branches, so one prompt silences all three for 30
								// s.
								if (Math.abs(lastVoiceTime - currentTime) >= 30 * 1000) {
									VoiceHelper.getInstance().textToVoicePlay(context, "云 帆 提 醒    您有新的运单 ");
									// 添加shareedpreferences 保存
									SharedPrefs.putLong("LINE_TRADE_PUSH_TIMES", currentTime);
								}
							}

							// The trade row is dispatched whether or not the dialog or voice was
							// triggered.
							m.what = MSG_NEW_TRADE_MESSAGE;
							m.obj = chatMessage;
							handler.sendMessage(m);
						} else if (AppConstants.ATTENTION_LINE_MESSAGE_TYPE.equals(messageType)) {
							// 关注路线推送消息
							StatService.onEvent(context, "attentionVoice", "接收到关注路线推送");
							JSONObject goodsSource = JsonUtil.getObject(jsonObject, "goodsSource");

							String releaseDate = JsonUtil.getString(goodsSource, "releasedate");
							String attentionLineId = JsonUtil.getString(goodsSource, "tradeattentionlineid");

							// The line id is recorded before the freshness checks, so even a stale
							// or throttled push adds it.
							TradeUtil.addAttentionLine(attentionLineId);
							String goodsVoiceFlag = SharedPrefs.getString("GOODS_VOICE", "");
							// 当前时间
							long currentTime = System.currentTimeMillis();
							// 运单发布实际时间
							long releaseDateTime = TimeFormatter.parseToMillis(releaseDate);
							// Drops pushes released more than 30 minutes (1,800,000 ms) away from
							// now in either direction; nothing is stored for this message type.
							if (Math.abs(releaseDateTime - currentTime) > 30 * 60 * 1000) {
								handled = false;
								continue;
							}

							// 最后一次成功语音播报时间30s
							long lastVoiceTime = SharedPrefs.getLong("LINE_TRADE_PUSH_TIMES", 0L);
							if (Math.abs(lastVoiceTime - currentTime) < 30 * 1000) {
								handled = false;
								continue;
							}

							// The voice is requested only when the GOODS_VOICE preference is the
							// string "true", and the timestamp is saved only then, so a muted push
							// does not restart the 30 s window.
							if ("true".equals(goodsVoiceFlag)) {
								handler.sendEmptyMessage(MSG_GOODS_VOICE);

								// 添加shareedpreferences 保存
								SharedPrefs.putLong("LINE_TRADE_PUSH_TIMES", currentTime);
							}

						} else if (AppConstants.BROADCAST_MESSAGE_TYPE.equals(messageType)) {
							String imgUrl = JsonUtil.getString(jsonObject, "imgUrl");
							String broadcastid = JsonUtil.getString(jsonObject, "broadcastid");
							String subMessageType = JsonUtil.getString(jsonObject, "subMessageType");
							chatMessage.setSendStatus(broadcastid);
							chatMessage.setNickName(imgUrl);
							chatMessage.setTag("广播");
							chatMessage.setContent(notifyContent);
							chatMessage.setChatType(subMessageType);
							// Link broadcasts are neither stored nor dispatched, yet still count
							// as handled.
							if (!"link".equals(subMessageType)) {
								int rid = CacheManager.getInstance().insert(DbMapper.toMessageValues(chatMessage));

								chatMessage.setMessageId(rid);
								m.what = MSG_NEW_TRADE_MESSAGE;
								m.obj = chatMessage;
								handler.sendMessage(m);
							}
						} else if (AppConstants.FEEDBACK_MESSAGE_TYPE.equals(messageType)) {
							String feedBackId = JsonUtil.getString(jsonObject, "feedBackId");
							chatMessage.setSendStatus(feedBackId);
							// Feedback rows get a fixed sender id and belong to the current
							// operator, like notices.
							chatMessage.setFromTo("0");
							chatMessage.setFromOperId("10000");
							chatMessage.setToOperId(AppSessionUtils.getOperatorId());
							chatMessage.setOwner(AppSessionUtils.getOperatorId());
							chatMessage.setContent(notifyContent);
							chatMessage.setStatus("0");
							chatMessage.setTag("云帆小秘书");
							int rid = CacheManager.getInstance().insert(DbMapper.toMessageValues(chatMessage));
							chatMessage.setMessageId(rid);
							m.what = MSG_NEW_TRADE_MESSAGE;
							m.obj = chatMessage;
							handler.sendMessage(m);
						}
						// 钱包精灵消息类型
						else if (AppConstants.WALLET_MESSAGE_TYPE.equals(messageType)) {
							String tradeNumber = JsonUtil.getString(jsonObject, "tradeNumber");// ---------交易号---------
							String amount = JsonUtil.getString(jsonObject, "amount");// --------交易金额----------
							String source = JsonUtil.getString(jsonObject, "source");// --------付款人用户名----------
							String terminal = JsonUtil.getString(jsonObject, "terminal");// ---------扫码支付，码后拒绝功能
																					// SCANNER-----------
							if (!TextUtils.isEmpty(amount)) {
								chatMessage.setAmount(amount);
							}

							// Scan-to-pay entries skip storage: the raw JSON body goes to the
							// callback, which saves it as the wallet token, and the entry counts
							// as unhandled.
							if ("SCANNER".equals(terminal)) {
								m.what = MSG_SCAN_ALERT;
								m.obj = body;
								handler.sendMessage(m);
								handled = false;
								continue;
							}
							chatMessage.setContent(notifyContent);
							chatMessage.setNickName(tradeNumber);
							chatMessage.setTag(notifyTitle);
							chatMessage.setSendStatus(source);
							LogUtil.info("-------------appType-------", appType);

							// 判断是不是领取红包的推送
							String giftType = JsonUtil.getString(jsonObject, "giftType");
							if (!TextUtils.isEmpty(giftType)) {
								chatMessage.setFromTo(giftType);
								LogUtil.debug("result", "giftType=" + giftType + "time" + dataTime);
							}
							// The gift type, when present, is stored in fromTo alongside the other
							// wallet fields.
							int rid = CacheManager.getInstance().insert(DbMapper.toMessageValues(chatMessage));
							chatMessage.setMessageId(rid);
							m.what = MSG_NEW_TRADE_MESSAGE;
							m.obj = chatMessage;
							handler.sendMessage(m);
						}
						// 广场消息
						else if (AppConstants.SQUARE_MESSAGE_TYPE.equals(messageType)) {
							chatMessage.setContent(notifyContent);
							chatMessage.setSendStatus("0");

							int rid = CacheManager.getInstance().insert(DbMapper.toMessageValues(chatMessage));
							chatMessage.setMessageId(rid);

							// The screens showing square counts refresh as for the other stored notices.
							m.what = MSG_NEW_TRADE_MESSAGE;
							m.obj = chatMessage;
							handler.sendMessage(m);
						}
						// 免费送
						else if (AppConstants.FREE_SERVICE_MESSAGE_TYPE.equals(messageType)) {
							chatMessage.setContent(notifyContent);
							chatMessage.setSendStatus("0");
							chatMessage.setNickName(notifyTitle);
							chatMessage.setTag("系统消息");

							int rid = CacheManager.getInstance().insert(DbMapper.toMessageValues(chatMessage));
							chatMessage.setMessageId(rid);

							m.what = MSG_NEW_TRADE_MESSAGE;
							m.obj = chatMessage;
							handler.sendMessage(m);
						}
						// 商户交易消息
						else if (AppConstants.MERCHANT_TRADE_MESSAGE_TYPE.equals(messageType)) {
							String tradeNumber = JsonUtil.getString(jsonObject, "tradeNumber");
							String merchantCode = JsonUtil.getString(jsonObject, "merchantCode"); // 商户号

							chatMessage.setContent(notifyContent);
							chatMessage.setSendStatus("0");
							chatMessage.setNickName(tradeNumber);
							// merchantCode overwrites amount only when present; otherwise amount
							// stays unset.
							if (merchantCode != null) {
								chatMessage.setAmount(merchantCode);
							}
							chatMessage.setTag("交易消息");

							int rid = CacheManager.getInstance().insert(DbMapper.toMessageValues(chatMessage));
							chatMessage.setMessageId(rid);

							m.what = MSG_NEW_TRADE_MESSAGE;
							m.obj = chatMessage;
							handler.sendMessage(m);
						}
						//聊一聊消息
						else if (AppConstants.SAY_HI_MESSAGE_TYPE.equals(messageType)) {
							String topartyname = JsonUtil.getString(jsonObject, "topartyname");// 发起方partyName
							String torealname = JsonUtil.getString(jsonObject, "torealname");// 发起方名称
							String tooperatorid = JsonUtil.getString(jsonObject, "tooperatorid");// 发起方id
							String sayHiContent = JsonUtil.getString(jsonObject, "notifyContent");
							String sayHiDateTime = JsonUtil.getString(jsonObject, "dateTime");
							String focusSource = JsonUtil.getString(jsonObject, "focussource");

							// Say-hi builds its own ChatMessage, replacing the header ids with the
							// initiator id as sender and the current operator as receiver and
							// owner.
							ChatMessage sayHiMessage = new ChatMessage();
							sayHiMessage.setFromOperId(tooperatorid);// 发起方为被关注方
							sayHiMessage.setMessageId(clientMsg.getMsgid());
							sayHiMessage.setToOperId(AppSessionUtils.getOperatorId());
							sayHiMessage.setOwner(AppSessionUtils.getOperatorId());
							sayHiMessage.setStatus("0");
							sayHiMessage.setAppType(AppConstants.TRADE_DRIVER_TYPE);
							sayHiMessage.setMessageType(AppConstants.CHAT_MESSAGE_TYPE);
							sayHiMessage.setDateTime(sayHiDateTime);
							sayHiMessage.setContent(sayHiContent);
							// Appends "@source" when a focus source is given: content "hi" with
							// source "nearby" gives "hi@nearby".
							StringBuffer remark = new StringBuffer(sayHiContent);
							if (!TextUtils.isEmpty(focusSource)) {
								remark.append("@").append(focusSource);
							}
							sayHiMessage.setFromTo(remark.toString());//消息来源
							sayHiMessage.setChatType(AppConstants.PROMPT_CONTENT_TYPE);
							sayHiMessage.setSendStatus("");
							// The display name prefers the real name and falls back to the party
							// name.
							sayHiMessage.setNickName(TextUtils.isEmpty(torealname) ? topartyname : torealname);
							sayHiMessage.setTag(TextUtils.isEmpty(torealname) ? topartyname : torealname);

							int rid = CacheManager.getInstance().insert(DbMapper.toMessageValues(sayHiMessage));
							sayHiMessage.setMessageId(rid);

							m.what = MSG_NEW_TRADE_MESSAGE;
							m.obj = sayHiMessage;
							handler.sendMessage(m);
						}
						// 广告图片
						else if (AppConstants.BANNER_MESSAGE_TYPE.equals(messageType)) {
							chatMessage.setSendStatus("0");
							chatMessage.setContent(notifyContent);
							chatMessage.setTag(notifyTitle);
							chatMessage.setMessageType(messageType);
							int rid = CacheManager.getInstance().insert(DbMapper.toMessageValues(chatMessage));
							chatMessage.setMessageId(rid);
							m.what = MSG_NEW_TRADE_MESSAGE;
							m.obj = chatMessage;
							handler.sendMessage(m);
						}
						//  司机车主推荐消息，多条消息 处理方式
						else if (AppConstants.RECOMMEND_MESSAGE_TYPE.equals(messageType)) {
							JSONArray jsonArray = JsonUtil.getArray(jsonObject, "partyList");
							// A missing or empty partyList marks the entry unhandled.
							if (jsonArray != null && jsonArray.length() != 0) {
								// All party rows go into one transaction; if anything throws,
								// setTransactionSuccessful is skipped, the exception is swallowed
								// and endTransaction still runs in finally.
								CacheManager.getInstance().beginTransaction();
								int index = 0;
								try {
									for (; index < jsonArray.length(); index++) {
										// chatMessage is reassigned for each party, so after the
										// loop it holds the last row built.
										chatMessage = new ChatMessage();
										JSONObject object = JsonUtil.getObjectAt(jsonArray, index);
										String partyId = JsonUtil.getString(object, "partyId");
										String nickName = JsonUtil.getString(object, "nickName");
										String headImage = JsonUtil.getString(object, "headImage");
										String recommendType = JsonUtil.getString(object, "recommendType");
										String recommendReason = JsonUtil.getString(object, "recommendReason");
										chatMessage.setAppType(appType);
										chatMessage.setMessageType(messageType);
										chatMessage.setDateTime(dataTime);
										chatMessage.setStatus("0");
										chatMessage.setMessageId(clientMsg.getMsgid());
										chatMessage.setFromOperId(clientMsg.getFid());
										chatMessage.setToOperId(clientMsg.getTid());
										chatMessage.setChatType("");

										chatMessage.setOwner(AppSessionUtils.getOperatorId());
										chatMessage.setNickName(nickName);
										chatMessage.setContent(recommendReason);
										chatMessage.setAmount(headImage);
										chatMessage.setFromTo(partyId);
										chatMessage.setSendStatus("0");

										int rid = CacheManager.getInstance().insert(DbMapper.toMessageValues(chatMessage));
										LogUtil.debug("result", "rid==================" + rid);
										chatMessage.setMessageId(rid);
									}
									// Only the last row is dispatched, carrying the party count as
									// its unread flag: three parties yield one message with flag
									// 3.
									chatMessage.setUnreadFlag(jsonArray.length());
									m.what = MSG_NEW_TRADE_MESSAGE;
									m.obj = chatMessage;
									handler.sendMessage(m);
									CacheManager.getInstance().setTransactionSuccessful();//事务成功
								} catch (Exception e) {

								} finally {
									CacheManager.getInstance().endTransaction();
								}
							} else {
								handled = false;
								continue;
							}
						}
						else if (AppConstants.STRONG_PUSH_MESSAGE_TYPE.equals(messageType)) {
							// 浮标下面Banner
							String imgUrl = JsonUtil.getString(jsonObject, "imgUrl");
							String dataTimes = JsonUtil.getString(jsonObject, "dateTime");
							String functionUrl = JsonUtil.getString(jsonObject, "functionUrl");
							String bannerId = JsonUtil.getString(jsonObject, "bannerId");
							String type = JsonUtil.getString(jsonObject, "type");
							String title = JsonUtil.getString(jsonObject, "title");
							String shareShortImageUrl = JsonUtil.getString(jsonObject, "shareShortImageUrl");
							String shareTitle = JsonUtil.getString(jsonObject, "shareTitle");
							String shareAbstract = JsonUtil.getString(jsonObject, "shareAbstract");

							Intent intent = new Intent("tradeStrongPushActivity");
							intent.putExtra("imgUrl", imgUrl);
							intent.putExtra("dataTime", dataTimes);
							intent.putExtra("functionUrl", functionUrl);
							intent.putExtra("bannerId", bannerId);
							intent.putExtra("type", type);
							intent.putExtra("title", title);
							intent.putExtra("shareShortImageUrl", shareShortImageUrl);
							intent.putExtra("shareTitle", shareTitle);
							intent.putExtra("shareAbstract", shareAbstract);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							// Compares calendar days as yyyy-MM-dd strings; the banner JSON is
							// saved per party id and broadcast only when its dateTime falls on
							// today.
							String timeSave = TimeFormatter.format(new Date(AppUtil.toLong(dataTimes)), "yyyy-MM-dd");
							String timeRcu = TimeFormatter.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd");

							if (!TextUtils.isEmpty(timeSave) && !TextUtils.isEmpty(timeRcu)) {
								if (timeSave.equals(timeRcu)) {
									SharedPrefs.putString("STRONGPUSH_SAVE" + PartyPrefs.getPartyId(), jsonObject.toString());
									context.sendBroadcast(intent);
								}
							}
							// Strong pushes never count as handled, whether or not they were
							// shown.
							handled = false;
							continue;
						} else if (AppConstants.VIP_DRIVER_MESSAGE_TYPE.equals(messageType)) {
							String dateTime = JsonUtil.getString(jsonObject, "dateTime");
							chatMessage.setContent(notifyContent);
							chatMessage.setTag("订购认证货源消息");
							chatMessage.setMessageType("vipDriverMessage");
							chatMessage.setDateTime(dateTime);
							int rid = CacheManager.getInstance().insert(DbMapper.toMessageValues(chatMessage));
							chatMessage.setMessageId(rid);
							m.what = MSG_NEW_TRADE_MESSAGE;
							m.obj = chatMessage;
							handler.sendMessage(m);
						} else if (AppConstants.SCHEDULING_MESSAGE_TYPE.equals(messageType)) {
							String dateTime = JsonUtil.getString(jsonObject, "dateTime");
							String onlyCode = JsonUtil.getString(jsonObject, "onlyCode");
							String goodsSourceId = JsonUtil.getString(jsonObject, "goodsSourceId");
							String fromPartyId = JsonUtil.getString(jsonObject, "fromPartyId");
							// Joins the three ids with dashes into one key kept in amount: "A",
							// "7" and "9" give "A-7-9".
							String id = onlyCode + "-" + goodsSourceId + "-" + fromPartyId;
							chatMessage.setContent(notifyContent);
							chatMessage.setAmount(id);
							chatMessage.setTag("货源推送消息");
							chatMessage.setMessageType("schedulingManagementMessage");
							chatMessage.setDateTime(dateTime);
							int rid = CacheManager.getInstance().insert(DbMapper.toMessageValues(chatMessage));
							chatMessage.setMessageId(rid);
							m.what = MSG_NEW_TRADE_MESSAGE;
							m.obj = chatMessage;
							handler.sendMessage(m);
						} else if (AppConstants.NEW_GOODS_PUSH_MESSAGE_TYPE.equals(messageType)) {//新货源推送
							JsonUtil.getObject(jsonObject, "goodsSource");
							String pushTime = JsonUtil.getString(jsonObject, "pushtime");
							// 当前时间
							long currentTime = System.currentTimeMillis();
							// 运单发布实际时间
							long releaseDateTime = TimeFormatter.parseToMillis(pushTime);

							String goodsVoiceFlag = SharedPrefs.getString("GOODS_VOICE", "");
							// 时间差超过半小时，不进行语音播报
							if (Math.abs(releaseDateTime - currentTime) > 30 * 60 * 1000) {
								handled = false;
								continue;
							}

							// 最后一次成功语音播报时间30s
							long lastVoiceTime = SharedPrefs.getLong("LINE_TRADE_PUSH_TIMES", 0L);
							if (Math.abs(lastVoiceTime - currentTime) < 30 * 1000) {
								handled = false;
								continue;
							}

							if ("true".equals(goodsVoiceFlag)) {
								handler.sendEmptyMessage(MSG_GOODS_VOICE);
								// 添加shareedpreferences 保存
								SharedPrefs.putLong("LINE_TRADE_PUSH_TIMES", currentTime);
							}
							// New-goods pushes are never stored; this continue leaves handled
							// unchanged.
							continue;
						}
						// 投诉评分推送
						else if (AppConstants.COMPLAINT_SCORE_MESSAGE_TYPE.equals(messageType)) {
							String tradeNumberStr = JsonUtil.getString(jsonObject, "tradeNumber");// 支付订单号
							if (TextUtils.isEmpty(tradeNumberStr)) {
								handled = false;
								continue;
							}
							// Only the order number is forwarded by a system broadcast; nothing is
							// stored and the entry counts as unhandled.
							Intent intent = new Intent("android.intent.action.etc.pos.pay.listener.driver");
							intent.putExtra("orderNo", tradeNumberStr);
							context.sendBroadcast(intent);
							handled = false;
							continue;
						} else {
							// Unknown system message types store nothing and are reported
							// unhandled.
							handled = false;
							continue;
						}
					}
					break;
				}
				// Other protobuf types are ignored and leave handled as it is.
				default:
					break;
			}
		}
		return handled;
	}

	private void sendToHandler(ChatMessage content) {
		// The open chat takes the sender, the content type and the time under these names.
		content.setFromName(content.getFromOperId());
		content.setContentType(content.getChatType());
		content.setChatId(content.getDateTime());
		// Called only by the notice and chat branches after the insert, so the content already
		// carries its local row id when the task runs on the main thread.
		ConversationSyncTask task = new ConversationSyncTask(this, content);
		handler.post(task);
	}

	@Override
	public void run() {
		// Opens the payment dialog with the trade fields saved by the latest trade message; while
		// the app is in the background it retries every 2 s.
		if (AppUtil.isAppRunningForeground(context)) {
			Intent i = new Intent(context, BillPayDialogActivity.class);
			i.putExtra("tradeNumber", tradeNumber);
			i.putExtra("tradeId", tradeId);
			// NEW_TASK is required because context is not necessarily an activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			handler.removeCallbacks(this);
		} else {
			// Removing before reposting keeps at most one pending run(), even if the trade branch
			// posted again meanwhile.
			handler.removeCallbacks(this);
			handler.postDelayed(this, 2 * 1000);
		}
	}

	private String defaultIfEmpty(String s) {
		return TextUtils.isEmpty(s) ? "空" : s;
	}
}
