/*
 * Turns a Date into a short Chinese relative label by comparing it with local midnight today and
 * 24 hours before that. It gives minutes for recent times today, "今天" or "昨天" with a clock time,
 * or a date for older times.
 */
package com.bradeno.lujinginsurance.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatter
{
    public static String formatRelativeTime(Date time)
    {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        Calendar c = Calendar.getInstance();
        Calendar t = Calendar.getInstance();
        t.setTime(time);
        //取出今天日期
        Calendar today = Calendar.getInstance();
        today.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), 0, 0, 0);
        //取出昨天日期
        Calendar yday = Calendar.getInstance();
        // The start of yesterday is taken as exactly 86400000 ms (24 hours) before today's
        // midnight.
        yday.setTime(new Date(today.getTimeInMillis() - 86400000L));
        //取出月
        Calendar month = Calendar.getInstance();
        month.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        //取出年
        Calendar year = Calendar.getInstance();
        year.set(c.get(Calendar.YEAR), 1, 1, 0, 0, 0);
        String timeString = "";
        //判断输入时间与今天日期
        if (t.after(yday))
        {
            //如果输入时间大于今天则显示今天的时间
            if (t.after(today))
            {
                // A time in the future gives a negative difference and so shows "刚刚".
                long sec = (c.getTimeInMillis() - time.getTime()) / 1000;
                if (sec < 60 * 60)
                {
                    if (sec <= 60)
                    {
                        timeString = "刚刚";
                    }
                    else
                    {
                        // Integer division floors the minutes, so 150 seconds gives "2分钟前".
                        timeString = sec / 60 + "分钟前";
                    }
                }
                else
                {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    timeString = "今天" + format.format(time);
                }
            }
            //如果大于昨天则显示昨天时间
            else
            {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                timeString = "昨天" + format.format(time);
            }
        }
        
        //更早的时间显示日期，不是今年的带上年份
        else
        {
            SimpleDateFormat format = null;
            
            // Only times from an earlier calendar year than now get the two-digit year prefix.
            if (now.get(Calendar.YEAR) > t.get(Calendar.YEAR))
            {
                format = new SimpleDateFormat("yy-MM-dd HH:mm");
            }
            else
            {
                format = new SimpleDateFormat("MM-dd HH:mm");
            }
            timeString = format.format(time);
        }
        return timeString;
    }
}
