/*
 * Reads one type of message for the current operator from the local message store and returns it
 * to the page. It counts the matching records and loads one page of them. Each record becomes a
 * JSON object whose keys depend on the message type, and the whole reply is passed to the page's
 * selectMsg function as an escaped single-quoted string. The reply always carries status "200", an
 * empty errormsg and the count as a string, plus a result array only when the page holds records.
 * If no operator ID is known, run returns without calling the page.
 */
package tf56.tradedriver.ui.base;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.model.TransportOrder;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.util.TradeDriverHelper;

/** 查询消息的Runnable */
class QueryMessagesTask implements Runnable {
    
    /** 外部的Activity */
    final BaseWebViewActivity activity;
    
    /** 所查询消息的类型 */
    final String messageType;
    
    /** 分页查询消息的参数 */
    final String pageIndex;
    
    /** 分页查询消息的参数 */
    final String pageSize;
    
    
    /** 构造 */
    QueryMessagesTask(BaseWebViewActivity activity, String messageType, String pageIndex, String pageSize) {
        
        // Values are kept as strings here; pageIndex and pageSize are parsed only in run.
        this.activity = activity;
        
        this.messageType = messageType;
        
        this.pageIndex = pageIndex;
        
        this.pageSize = pageSize;
    }
    
    
    @Override
    public void run() {
        
        // The reply object is built up step by step and sent to the page once, at the end.
        JSONObject obj = new JSONObject();
        
        // A JSONException from any put ends run silently, and the page gets no call.
        try {
            
            obj.put("status", "200");
            
            obj.put("errormsg", "");
            
            String operid = TradeDriverHelper.getOperatorId();
            
            // Without an operator ID the method returns before any query, so the page receives no
            // selectMsg call at all.
            if (TextUtils.isEmpty(operid)) {
                return;
            }
            
            // 查询消息
            int count = 0;
            
            // Stays null until a query fills it; the later check treats null and empty alike.
            List<TransportOrder> messagesList = null;
            
            // Invoice notices are stored as feedback messages in this store (it has no type of its
            // own for them), so both are counted and queried as feedback. Count and page must use
            // the same type so that they match.
            if (CacheManager.feedbackMessageKey.equals(messageType)) {
                
                count = CacheManager.messageDb.countByRecipientTypes(operid, CacheManager.feedbackMessageKey);
                
            } else {
                
                count = CacheManager.messageDb.countByRecipientTypes(operid, messageType);
            }
            
            
            // 查询消息的内容
            if (CacheManager.feedbackMessageKey.equals(messageType)) {
                
                // pageIndex and pageSize must be decimal integer strings. A value such as "2a"
                // makes parseInt throw NumberFormatException, which the catch below does not
                // handle, so the exception leaves run.
                messagesList = CacheManager.messageDb.listRecentRecords(operid, Integer.parseInt(pageIndex), Integer.parseInt(pageSize), CacheManager.feedbackMessageKey);
                
            } else {
                
                messagesList = CacheManager.messageDb.listRecentRecords(operid, Integer.parseInt(pageIndex), Integer.parseInt(pageSize), messageType);
            }
            
            // 如果当前的消息列表不为空
            if (messagesList != null && !messagesList.isEmpty()) {
                
                // 将消息放进JsonArray中
                JSONArray arrMsgs = new JSONArray();
                
                // 注意：下面的键要和html中对应起来
                if (CacheManager.goodsMessageKey.equals(messageType)) {
                    
                    // Goods entries map stored fields onto the page's keys. name, dateTime,
                    // tooperid, type and messageType come from goods weight, start city, goods
                    // name, end province and start province, and rid is the record ID.
                    for (int i = 0; i < messagesList.size(); i++) {
                        
                        JSONObject msg = new JSONObject();
                        
                        msg.put("name", messagesList.get(i).getGoodsWeight());
                        
                        msg.put("dateTime", messagesList.get(i).getStartCity());
                        
                        msg.put("tooperid", messagesList.get(i).getGoodsName());
                        
                        msg.put("type", messagesList.get(i).getEndProvince());
                        
                        msg.put("messageType", messagesList.get(i).getStartProvince());
                        
                        msg.put("rid", messagesList.get(i).getId());
                        
                        // put(i, msg), with i counting up from 0, fills the array in list order,
                        // the same as appending.
                        arrMsgs.put(i, msg);
                    }
                    
                }
                else if (CacheManager.smrzMessageKey.equals(messageType) || CacheManager.tradeMessageKey.equals(messageType)) {
                    
                    // Identity-check and trade messages share this mapping. name and status hold
                    // the same field, and so do notifyContent and tradeNumber.
                    for (int i = 0; i < messagesList.size(); i++) {
                        
                        JSONObject msg = new JSONObject();
                        
                        msg.put("name", messagesList.get(i).getGoodsWeight());
                        
                        msg.put("notifyContent", messagesList.get(i).getContent());
                        
                        msg.put("dateTime", messagesList.get(i).getStartCity());
                        
                        msg.put("tooperid", messagesList.get(i).getGoodsName());
                        
                        msg.put("status", messagesList.get(i).getGoodsWeight());
                        
                        msg.put("tradeNumber", messagesList.get(i).getContent());
                        
                        msg.put("messageType", messagesList.get(i).getStartProvince());
                        
                        msg.put("rid", messagesList.get(i).getId());
                        
                        // Only trade messages get an amount key, filled from the receive time
                        // field.
                        if (CacheManager.tradeMessageKey.equals(messageType)) {
                            
                            msg.put("amount", messagesList.get(i).getReceiveTime());
                        }
                        
                        arrMsgs.put(i, msg);
                    }
                    
                }
                else if (CacheManager.friendMessageKey.equals(messageType)) {
                    
                    for (int i = 0; i < messagesList.size(); i++) {
                        
                        JSONObject msg = new JSONObject();
                        
                        String content = messagesList.get(i).getContent();
                        
                        // Content is split on hyphens: "12-Li" gives partyid "12" and realname
                        // "Li", while text with no hyphen adds neither key. Only the first two
                        // pieces are used, and content must not be null here.
                        String[] parts = content.split("-");
                        
                        if (parts.length > 1) {
                            
                            msg.put("partyid", parts[0]);
                            msg.put("realname", parts[1]);
                        }
                        
                        // The friend keys are lower case (fromtype, datetime), unlike dateTime in
                        // the other types.
                        msg.put("fromtype", messagesList.get(i).getGoodsWeight());
                        
                        msg.put("datetime", messagesList.get(i).getStartCity());
                        
                        msg.put("messageType", messagesList.get(i).getStartProvince());
                        
                        msg.put("rid", messagesList.get(i).getId());
                        
                        arrMsgs.put(i, msg);
                    }
                    
                }
                else if (CacheManager.feedbackMessageKey.equals(messageType)) {
                    
                    // Invoice (feedback) entries use these keys. feedBackId and status
                    // both hold getStatus().
                    for (int i = 0; i < messagesList.size(); i++) {
                        
                        JSONObject msg = new JSONObject();
                        
                        msg.put("messageType", messagesList.get(i).getStartProvince());
                        
                        msg.put("feedBackId", messagesList.get(i).getGoodsWeight());
                        
                        msg.put("dateTime", messagesList.get(i).getStartCity());
                        
                        msg.put("notifyContent", messagesList.get(i).getContent());
                        
                        msg.put("status", messagesList.get(i).getGoodsWeight());
                        
                        msg.put("rid", messagesList.get(i).getId());
                        
                        arrMsgs.put(i, msg);
                    }
                    
                }
                else if (CacheManager.feedbackMessageKey.equals(messageType)) {
                    
                    for (int i = 0; i < messagesList.size(); i++) {
                        
                        JSONObject msg = new JSONObject();
                        
                        msg.put("messageType", messagesList.get(i).getStartProvince());
                        
                        msg.put("feedBackId", messagesList.get(i).getGoodsWeight());
                        
                        msg.put("dateTime", messagesList.get(i).getStartCity());
                        
                        msg.put("notifyContent", messagesList.get(i).getContent());
                        
                        msg.put("status", messagesList.get(i).getGoodsWeight());
                        
                        msg.put("rid", messagesList.get(i).getId());
                        
                        arrMsgs.put(i, msg);
                    }
                    
                } // 广播消息
                else if (CacheManager.broadcastMessageKey.equals(messageType)) {
                    
                    // Broadcast entries put the content in both imgUrl and notifyContent, and the
                    // goods weight field in both broadcastid and status.
                    for (int i = 0; i < messagesList.size(); i++) {
                        
                        JSONObject msg = new JSONObject();
                        
                        msg.put("messageType", messagesList.get(i).getStartProvince());
                        
                        msg.put("broadcastid", messagesList.get(i).getGoodsWeight());
                        
                        msg.put("imgUrl", messagesList.get(i).getContent());
                        
                        msg.put("dateTime", messagesList.get(i).getStartCity());
                        
                        msg.put("notifyContent", messagesList.get(i).getContent());
                        
                        msg.put("status", messagesList.get(i).getGoodsWeight());
                        
                        msg.put("rid", messagesList.get(i).getId());
                        
                        arrMsgs.put(i, msg);
                    }
                    
                }
                else {
                    
                    // Any other type gets a general mapping with content, notifyContent, status,
                    // goodsId and tooperid, alongside name, dateTime and rid.
                    for (int i = 0; i < messagesList.size(); i++) {
                        
                        JSONObject msg = new JSONObject();
                        
                        msg.put("messageType", messagesList.get(i).getStartProvince());
                        
                        msg.put("content", messagesList.get(i).getContent());
                        
                        // name falls back to the goods name when content is empty. Content "Hi"
                        // gives name "Hi"; empty content gives the goods name.
                        if (TextUtils.isEmpty(messagesList.get(i).getContent())) {
                            
                            msg.put("name", messagesList.get(i).getGoodsName());
                            
                        } else {
                            
                            msg.put("name", messagesList.get(i).getContent());
                        }
                        
                        msg.put("notifyContent", messagesList.get(i).getContent());
                        
                        msg.put("status", messagesList.get(i).getGoodsWeight());
                        
                        msg.put("dateTime", messagesList.get(i).getStartCity());
                        
                        msg.put("goodsId", messagesList.get(i).getGoodsWeight());
                        
                        msg.put("tooperid", messagesList.get(i).getGoodsName());
                        
                        msg.put("rid", messagesList.get(i).getId());
                        
                        arrMsgs.put(i, msg);
                    }
                }
                
                // With no records the result key is left out, so the page sees only status,
                // errormsg and count.
                obj.put("result", arrMsgs);
            }
            
            // The count is sent as a string, so 3 becomes "3", and 0 is sent for an empty page.
            obj.put("count", "" + count);
            
            // 调用JS
            activity.doMethonNow("selectMsg('" + toJsStringContent(obj.toString()) + "')");
            
        } catch (JSONException e) {
            
        }
    }
    
    
    /** 转换为JS字符串字面量中的内容 */
    private static String toJsStringContent(String value) {
        
        // null becomes the text null, which ends up inside the quotes as a four-letter string, not
        // a JS null.
        if (value == null) {
            return "null";
        }
        
        // The buffer is sized for the input plus room for a few escapes.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        
        for (int i = 0; i < value.length(); i++) {
            
            char c = value.charAt(i);
            
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
                
                sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
                
            } else {
                
                sb.append(c);
            }
        }
        
        // Characters that are not listed, including non-ASCII text, are copied unchanged.
        return sb.toString();
    }
    
}
