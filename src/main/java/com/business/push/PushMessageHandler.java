/*
 * Stores incoming push messages in the local message cache and reports whether the whole batch was
 * handled. handlePushMessages walks the batch from last to first, fills a ContentValues row with
 * the ids common to every type, then branches on the message type: chat messages are stored
 * directly, with voice clips first fetched by downloadAudio, while business notifications carry a
 * JSON body whose messageType decides which fields go into which columns. Banner messages are not
 * inserted but kept in preferences under a per-user key built by getPartyKey. The constructor must
 * run first, because it initialises the CacheManager singleton that every insert uses.
 */
package com.business.push;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import basic.ProtbufClient;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.HttpInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.business.model.MessageProcessor;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.baselib.utils.FileUtils;
import com.bradeno.baselib.utils.TimeFormatter;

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

@Instrumented
@NBSInstrumented
public class PushMessageHandler implements MessageProcessor {

    /**
     * Used for the audio cache directory and the banner preference; CacheManager is given the
     * application context instead.
     */
    private Context context;

    public PushMessageHandler(Context c) {
        CacheManager.getInstance().init(c.getApplicationContext());
        context = c;
    }

    @Override
    public boolean handlePushMessages(ProtbufClient.Msgs msgs) {

        List<ProtbufClient.ClientMsg> msgList = msgs.getMsgListList();
        // Starts true and only ever turns false; one rejected message makes the whole batch report
        // false, yet later messages are still processed because each break leaves only the switch,
        // not the loop.
        boolean result = true;
        // 需要从后往前储存
        for (int i = msgList.size() - 1; i >= 0; i--) {
            ProtbufClient.ClientMsg msg = msgList.get(i);

            // 新消息
            int type = msg.getMtype();
            String content = msg.getBody().toStringUtf8();
            ContentValues values = new ContentValues();

            // 存入数据
            values.put("messageid", msg.getMsgid());
            values.put("fromoperid", msg.getFid());// 发送方id
            values.put("tooperid", msg.getTid());
            values.put("owner", msg.getTid());

            switch (type) {
                case 2000: // 文本
                case 2001: // 图片或语音
                    // Type 2000 is always text. Type 2001 is read as comma-separated fields whose
                    // second field names the media: "Picture" keeps the content as is, "Audio"
                    // swaps the remote address for a downloaded local file, and any other value,
                    // or a body with no comma, is stored as text.
                    String chatType = "text";
                    if (type == 2001 && content.contains(",")) {
                        String[] params = content.split(",");
                        if (params[1].equals("Picture")) {
                            chatType = "image";
                        } else if (params[1].equals("Audio")) {
                            content = downloadAudio(content);
                            chatType = "voice";
                        }
                    }
                    values.put("tooperid", msg.getTid());
                    values.put("chattype", chatType);
                    values.put("messagetype", "chatMessage");
                    values.put("status", "0");// 是否已读
                    // Server time is in seconds and is stored as a millisecond string; e.g. time
                    // 1500 gives "1500000".
                    values.put("datetime", "" + msg.getTime() * 1000L);// 时间, 服务器时间为秒，转换为ms
                    values.put("content", content);
                    values.put("sendstatus", "");// 发送状态
                    values.put("nickname", msg.getNick());
                    CacheManager.getInstance().insert(values);

                    break;
                case 3000: // 业务通知
                case 5000:
                    // An unparsable body skips this message without changing result.
                    JSONObject jsonObject = JsonUtil.parseObject(content);
                    if (jsonObject == null)// 必须有值
                        break;

                    String status = JsonUtil.getString(jsonObject, "status");
                    String appType = JsonUtil.getString(jsonObject, "appType");
                    String messageType = JsonUtil.getString(jsonObject, "messageType");
                    String nicktitle = JsonUtil.getString(jsonObject, "notifyTitle");
                    String notifyContent = JsonUtil.getString(jsonObject, "notifyContent");
                    String dateTime = JsonUtil.getString(jsonObject, "dateTime");
                    // A missing appType counts as the driver app, so among app types only an
                    // explicit "Acquiring" is rejected below.
                    if (TextUtils.isEmpty(appType))
                        appType = "tradeDriver";
                    if ("carRecommendMessage".equals(messageType)) {
                        result = false;
                        break;
                    }
                    if (appType.equals("Acquiring")) {
                        result = false;
                        break;
                    }
                    // From here the same columns hold different data for each messageType
                    // (nickname, amount, sendstatus and from_to are reused), so their meaning
                    // depends on the row's messagetype value.
                    values.put("chattype", "");
                    values.put("datetime", dateTime);
                    values.put("status", "0");// 是否已读
                    values.put("messagetype", messageType);
                    if ("smrzMessage".equals(messageType))// 认证结果
                    {
                        values.put("content", notifyContent);// 具体内容
                        values.put("sendstatus", status);

                        CacheManager.getInstance().insert(values);
                    } else if ("tradeMessage".equals(messageType))// 运单推送
                    {
                        String tradeId = JsonUtil.getString(jsonObject, "tradeId");
                        String tradeNumber = JsonUtil.getString(jsonObject, "tradeNumber");
                        String subMessageType = JsonUtil.getString(jsonObject, "subMessageType");
                        String operationType = JsonUtil.getString(jsonObject, "type");
                        // Trade rows keep the trade number in nickname, the trade id in amount and
                        // the operation type in sendstatus.
                        values.put("nickname", tradeNumber);// 运单号
                        values.put("amount", tradeId);
                        values.put("content", notifyContent);// 具体内容
                        values.put("sendstatus", operationType);

                        CacheManager.getInstance().insert(values);

                        if ("tradeOwner".equals(appType)
                                && "tradeDriver".equals(subMessageType)) {
                            // 距上次记录超过30秒时更新记录时间
                            long lastTime = System.currentTimeMillis();
                            // Example: a stored time of 10000 and a current time of 45000 differ
                            // by 35000 ms, so the stored time is replaced; at 35000 the gap is
                            // 25000 and it stays.
                            long times = SharedPrefs.get("LINE_TRADE_PUSH_TIMES", 0L);
                            if (lastTime - times > 30 * 1000) {
                                SharedPrefs.put("LINE_TRADE_PUSH_TIMES", lastTime);
                            }
                        }
                    } else if ("broadcastMessage".equals(messageType)) {
                        // 广播
                        String imgUrl = JsonUtil.getString(jsonObject, "imgUrl"); // 链接地址
                        String broadcastId = JsonUtil.getString(jsonObject, "broadcastid");
                        String chatTypeSub = JsonUtil.getString(jsonObject, "subMessageType");
                        // Broadcast rows keep the broadcast id in sendstatus, the image address in
                        // nickname and the sub type in chattype.
                        values.put("sendstatus", broadcastId);
                        values.put("nickname", imgUrl);
                        values.put("content", notifyContent);
                        values.put("chattype", chatTypeSub);
                        CacheManager.getInstance().insert(values);
                    } else if ("feedbackMessage".equals(messageType)) { // 反馈
                        String eventId = JsonUtil.getString(jsonObject, "feedBackId");

                        values.put("sendstatus", eventId);
                        values.put("from_to", "0");
                        // Feedback rows are attributed to sender "10000" with from_to "0",
                        // replacing the sender taken from the push message.
                        values.put("fromoperid", "10000");
                        values.put("content", notifyContent);// 具体内容
                        values.put("status", "0");

                        CacheManager.getInstance().insert(values);
                    } else if ("walletMessage".equals(messageType)) {// 钱包
                        String doNumber = JsonUtil.getString(jsonObject, "tradeNumber");
                        String amount = JsonUtil.getString(jsonObject, "amount");
                        String source = JsonUtil.getString(jsonObject, "source");
                        String terminalcode = JsonUtil.getString(jsonObject, "terminal");
                        // amount and from_to are written only when the JSON gives non-empty
                        // values, so otherwise those columns are absent from the row.
                        if (!TextUtils.isEmpty(amount))
                            values.put("amount", amount);
                        values.put("content", notifyContent);// 具体内容
                        values.put("nickname", doNumber);
                        values.put("sendstatus", source);

                        String giftType = JsonUtil.getString(jsonObject, "giftType");
                        if (!TextUtils.isEmpty(giftType))
                            values.put("from_to", giftType);

                        CacheManager.getInstance().insert(values);
                        // Scanner wallet messages are still stored but make the batch report
                        // false.
                        if ("SCANNER".equals(terminalcode))
                            result = false;

                    } else if ("squareMessage".equals(messageType)) {
                        values.put("content", notifyContent);
                        values.put("sendstatus", "0");
                        CacheManager.getInstance().insert(values);
                    } else if ("freeServiceMessage".equals(messageType)) {
                        values.put("content", notifyContent);

                        values.put("sendstatus", "0");
                        values.put("nickname", nicktitle);

                        CacheManager.getInstance().insert(values);
                    } else if ("discountMessage".equals(messageType)) {
                        String tradeNumber = JsonUtil.getString(jsonObject, "tradeNumber");
                        String merchantCode = JsonUtil.getString(jsonObject, "merchantCode");
                        values.put("content", notifyContent);
                        values.put("sendstatus", "0");
                        values.put("nickname", tradeNumber);

                        // Only null is skipped here, so an empty merchant code is still written to
                        // amount.
                        if (merchantCode != null)
                            values.put("amount", merchantCode);
                        CacheManager.getInstance().insert(values);
                    } else if ("sayHiMessage".equals(messageType)) { // 处理打招呼消息
                        String topartyname = JsonUtil.getString(jsonObject, "topartyname"); // 用户名
                        String torealname = JsonUtil.getString(jsonObject, "torealname");
                        String tooperatorid = JsonUtil.getString(jsonObject, "tooperatorid");
                        String sayhiContent = JsonUtil.getString(jsonObject, "notifyContent");
                        String dateTimes = JsonUtil.getString(jsonObject, "dateTime");
                        String focusSource = JsonUtil.getString(jsonObject, "focussource");
                        // The sender column takes the JSON tooperatorid in place of the push
                        // sender, and the row is filed as a chat message with chattype "prompt".
                        values.put("fromoperid", tooperatorid);// 发送方id
                        values.put("datetime", dateTimes);
                        values.put("status", "0");// 是否已读
                        values.put("messagetype", "chatMessage");
                        values.put("content", sayhiContent);
                        // from_to holds the greeting plus "@" and the source when one is given;
                        // e.g. "hello" with source "search" gives "hello@search".
                        StringBuffer sayHiContent = new StringBuffer(sayhiContent);
                        if (!TextUtils.isEmpty(focusSource))
                            sayHiContent.append("@").append(focusSource);
                        values.put("from_to", sayHiContent.toString());

                        values.put("chattype", "prompt");
                        values.put("sendstatus", "0");
                        // The real name is preferred, and the party name is used when the real
                        // name is empty.
                        values.put("nickname",
                                TextUtils.isEmpty(torealname) ? topartyname : torealname);
                        CacheManager.getInstance().insert(values);

                    } else if ("complaintScoreMessage".equals(messageType)) {

                        values.put("sendstatus", "0");
                        values.put("content", notifyContent);
                        values.put("messagetype", messageType);

                        CacheManager.getInstance().insert(values);

                    } else if ("friendsRecommendMessage".equals(messageType)) { // 好友推荐
                        JSONArray jsonArray = JsonUtil.getArray(jsonObject, "partyList");
                        // A missing or empty party list rejects the message and stores nothing.
                        if (jsonArray == null || jsonArray.length() == 0) {
                            result = false;
                            break;
                        }
                        // All recommended parties are inserted inside one transaction, one row per
                        // party.
                        CacheManager.getInstance().beginTransaction();
                        try {
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonFriends = JsonUtil.getObject(jsonArray, j);
                                String partyId = JsonUtil.getString(jsonFriends, "partyId");
                                String nickName = JsonUtil.getString(jsonFriends, "nickName");
                                String headImage = JsonUtil.getString(jsonFriends, "headImage"); // 前端展示头像
                                String appRoleFlag = JsonUtil.getString(jsonFriends, "recommendType");
                                String recommendReason = JsonUtil.getString(jsonFriends,
                                        "recommendReason");
                                // The same ContentValues is reused for each party, so every row
                                // also carries messageid, fromoperid and tooperid from the push
                                // message, and owner is replaced by the recommend type.
                                values.put("messagetype", messageType);
                                values.put("datetime", dateTime);
                                values.put("sendstatus", "0");
                                values.put("chattype", "");
                                values.put("owner", appRoleFlag);
                                values.put("nickname", nickName);
                                values.put("content", recommendReason);
                                values.put("amount", headImage);
                                values.put("from_to", partyId);
                                values.put("sendstatus", "0");
                                CacheManager.getInstance().insert(values);
                            }
                            CacheManager.getInstance().setTransactionSuccessful();
                        } catch (Exception e) {

                        } finally {
                            // If any step throws, the exception is swallowed and
                            // setTransactionSuccessful is skipped, so endTransaction closes a
                            // transaction that was never marked successful.
                            CacheManager.getInstance().endTransaction();
                        }
                    } else if ("bannerMessage".equals(messageType)) {
                        String dateTimes = JsonUtil.getString(jsonObject, "dateTime"); // 推送时间为当天有用
                        // dateTime is read as epoch milliseconds and compared with today as
                        // yyyy-MM-dd; a banner from another day is dropped without changing
                        // result.
                        String resultTime = TimeFormatter.format(new Date(AppUtil.toLong(dateTimes)),
                                "yyyy-MM-dd");

                        String todayTime = TimeFormatter.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
                        if (!TextUtils.isEmpty(resultTime) && !TextUtils.isEmpty(todayTime)
                                && resultTime.equals(todayTime))// 当天有用,存储
                        {
                            LogUtil.log("mqtt1", "STRONGPUSH_SAVE" + getPartyKey());
                            LogUtil.log("mqtt1", NBSJSONObjectInstrumentation.toString(jsonObject));
                            // The key ends with the current user's party key, so each user keeps
                            // at most one banner and a newer one from the same day overwrites it.
                            LoginInfoStore.putString(context, "STRONGPUSH_SAVE" + getPartyKey(),
                                    NBSJSONObjectInstrumentation.toString(jsonObject));
                        }
                    } else {
                        // Unknown messageType values are not stored and make the batch report
                        // false.
                        result = false;
                    }
                    break;
                // Message types other than 2000, 2001, 3000 and 5000 are skipped and leave result
                // unchanged.
                default:
                    break;
            }
        }
        return result;
    }

    private String orDefault(String s) {
        if (TextUtils.isEmpty(s))
            return "空";
        else
            return s;
    }

    /**
     * Fetches the address in the first comma field with a GET on the calling thread, saves it in
     * the cache directory as <millis>.amr and returns the content with that field replaced by the
     * local path; e.g. "<url>,Audio,5" becomes "<dir><millis>.amr,Audio,5". Any exception returns
     * the content unchanged.
     */
    private String downloadAudio(String content) {
        String filePath = "";

        String[] params = content.split(",");
        HttpURLConnection conn = null;
        FileOutputStream fileOutput = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(params[0]);
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(url);
            conn.setRequestMethod("GET");
            conn.connect();

            String dir = CacheDirs.getCacheDir(context);
            // The file name is appended directly to the directory string with no separator added.
            filePath = dir + System.currentTimeMillis() + ".amr";
            File tempFile = new File(filePath);// 存放路径
            fileOutput = new FileOutputStream(tempFile);
            inputStream = conn.getInputStream();
            int byteread = 0;
            byte[] buffer = new byte[1024];

            // Copies the response body in 1 KB chunks until read returns no more bytes.
            while ((byteread = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, byteread);
            }
            fileOutput.flush();
            fileOutput.close();
            inputStream.close();
            params[0] = filePath;
            StringBuilder stringBuilder = new StringBuilder();// 具体语音数据
            stringBuilder.append(params[0]);
            for (int i = 1; i < params.length; i++)
                stringBuilder.append(",").append(params[i]);
            filePath = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            filePath = content;
        } finally {
            // Runs on both the success and the failure path, so the streams and the connection are
            // released either way.
            FileUtils.closeQuietly(fileOutput);
            FileUtils.closeQuietly(inputStream);
            if (conn != null)
                conn.disconnect();
        }

        return filePath;
    }

    /**
     * Decrypts the partyId kept in SharedPrefs, or null if none is stored; the result is used only
     * as the banner key suffix.
     */
    private static String getPartyKey() {
        String partyId = SharedPrefs.get("partyId", (String) null);
        return CryptoUtils.decrypt(partyId, "tradeDriver");
    }
}
