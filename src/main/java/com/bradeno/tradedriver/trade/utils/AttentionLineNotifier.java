/*
 * Builds and posts one persistent custom notification that shows how many routes are followed and
 * whether goods recommendation is on. Both values are read from SharedPrefs as strings:
 * NUMBER_ATTENTION_LINE holds the count and GOODS_VOICE holds the switch.
 * showAttentionNotification chooses the text, icon and visible views from these two values. It
 * wires the switch view to a broadcast and the notification body to AddFocusGoodsLineActivity,
 * then posts the notification while briefly holding a screen wake lock. toggleGoodsVoice flips
 * GOODS_VOICE only when the count is nonzero, and always re-posts the notification so it matches
 * the stored value.
 */
package com.bradeno.tradedriver.trade.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.ui.activity.AddFocusGoodsLineActivity;

import tf56.tradedriver.test.R;

public class AttentionLineNotifier 
{
	public static void showAttentionNotification(Context context) 
	{
        NotificationManager nm = (NotificationManager) context
            .getSystemService(Context.NOTIFICATION_SERVICE);
        
        String count = SharedPrefs.getString("NUMBER_ATTENTION_LINE", "");
        
        Intent intent = new Intent("com.bradeno.message.attentionReceiver");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.attention_line_notification);
        
        String goodsVoice = SharedPrefs.getString("GOODS_VOICE", "");
        
        // With an empty count neither branch runs, so text and visibility keep the layout's own
        // defaults.
        if (!TextUtils.isEmpty(count))
        {
            if (AppUtil.toInt(count) == 0)//没有关注线路
            {
                contentView.setTextViewText(R.id.first_line, "添加路线,接受货源");
                contentView.setViewVisibility(R.id.second_line, View.GONE);
                contentView.setViewVisibility(R.id.switch_line, View.GONE);
                contentView.setViewVisibility(R.id.add_line, View.VISIBLE);
            }
            else//关注了线路
            {
                contentView.setViewVisibility(R.id.add_line, View.GONE);
                contentView.setViewVisibility(R.id.switch_line, View.VISIBLE);
                
                // Only the exact string "true" means on; the empty default and any other value
                // show the off state.
                if("true".equals(goodsVoice))
                {
                	contentView.setTextViewText(R.id.first_line, "货源推荐已开启");
                    contentView.setViewVisibility(R.id.second_line, View.VISIBLE);
                    contentView.setTextViewText(R.id.second_line, "当前关注了" + count + "条路线");
                    contentView.setImageViewResource(R.id.switch_line, R.drawable.switch_on);//RemoteView设置图标
                }
                else
                {
                	contentView.setTextViewText(R.id.first_line, "货源推荐已关闭");
                    // The route count is still written into second_line, but that view stays
                    // hidden while recommendation is off.
                    contentView.setViewVisibility(R.id.second_line, View.GONE);
                    contentView.setTextViewText(R.id.second_line, "当前关注了" + count + "条路线");
                    contentView.setImageViewResource(R.id.switch_line, R.drawable.switch_off);//RemoteView设置图标
                }
            }
        }
        
        // The switch view is wired in every state, including the add-route state where it is
        // hidden.
        contentView.setOnClickPendingIntent(R.id.switch_line, pendingIntent);
        
        Intent pendingIntent2 = new Intent(context, AddFocusGoodsLineActivity.class);
        
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeat calls reuse one PendingIntent
        // instead of creating new ones.
        PendingIntent pendingIntent2Obj = PendingIntent.getActivity(context, 0,
        		pendingIntent2, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new Notification(R.drawable.ic_notification, "",
            System.currentTimeMillis());
        notification.contentIntent = pendingIntent2Obj;
        // Together with FLAG_NO_CLEAR, this keeps the notification from being dismissed by a swipe
        // or by clear-all.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        
        notification.contentView = contentView;

        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);

        // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired.
        // ON_AFTER_RELEASE keeps the screen on briefly after the lock is released.
        PowerManager.WakeLock localWakeLock =
            pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE, "");

        if (localWakeLock != null && localWakeLock.isHeld())
        {
            localWakeLock.release();
        }

        if (localWakeLock != null)
        {
            // The lock is acquired without a timeout and is released right after notify below.
            localWakeLock.acquire();
        }

        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        // 0xFFFF0000 is opaque red in ARGB. The LED blinks one second on and one second off.
        notification.ledARGB = 0xFFFF0000;
        notification.ledOnMS = 1000;
        notification.ledOffMS = 1000;

        // The fixed id 1000 makes each call replace the previous notification instead of adding a
        // new one.
        nm.notify(1000, notification);

        if (localWakeLock != null && localWakeLock.isHeld())
        {
            localWakeLock.release();
        }
    }
    
    /**
	 * 切换货源推荐开关并刷新通知
	 */
    public static void toggleGoodsVoice(Context context)
    {
    	String goodsVoice = SharedPrefs.getString("GOODS_VOICE", "");
        String count = SharedPrefs.getString("NUMBER_ATTENTION_LINE", "");
        // With an empty or zero count the stored flag is left untouched, but the notification is
        // still re-shown below.
        if (!TextUtils.isEmpty(count))
        {
            if (AppUtil.toInt(count) != 0)
            {
            	// Any value other than "true", including the empty default, counts as off, so it
            	// becomes "true".
            	if("true".equals(goodsVoice))
            	{
            		//关闭货源推送
            		SharedPrefs.putString("GOODS_VOICE", "false");
            	}
            	else
            	{
            		//开启货源推送
            		SharedPrefs.putString("GOODS_VOICE", "true");
            	}
            }
        }
        
        showAttentionNotification(context);
    }
}
