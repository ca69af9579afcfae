/*
 * Turns timestamps into relative Chinese labels or yyyy-MM-dd dates. formatTimeAgo takes
 * milliseconds, while formatFriendlyTime and formatTimestampDate take seconds as a decimal string.
 * formatFriendlyTime measures against local midnight boundaries from getDayStartSeconds.
 * formatCurrentTime formats the present moment with a given or default pattern.
 */
package cn.talvirix.sse309.ishow.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * 根据时间返回几分钟前、半小时前、几小时前或日期
     * @param time millisecond
     */
    public static String formatTimeAgo(long time) {
        // 当前时间 millisecond
        long current = (new Date()).getTime();
        // 计算时间差异 second
        long seconds = (current - time) / (1000);

        // 小于1/2小时 根据分钟计算
        if (seconds < 3600 / 2) {
            // The cast applies to seconds before the division. Adding 1 rounds up, so 0 to 59
            // seconds show 1 minute, and 125 seconds gives 2 + 1 = 3.
            int minute = (int) seconds / 60;

            return minute + 1 + "分钟前";
        } else if (seconds >= 3600 / 2 && seconds < 3600) { // 一小时以内
            return "半小时前";
        } else if (seconds >= 3600 && seconds < 3600 * 24) {	// 小于1天
            // Whole hours, truncated: 7300 seconds gives 2.
            int hour = (int) seconds / 3600;
            return hour + "小时前";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // format(Object) takes the long as a millisecond Number; the pattern uses the default
            // locale.
            return format.format(time);
        }
    }

    public static String formatCurrentTime(String fmt) {
        SimpleDateFormat sdf;
        if (fmt != null) {
            sdf = new SimpleDateFormat(fmt, Locale.CHINA);
        } else {
            // With a null pattern, the result is 14 digits running from year down to second.
            sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        }
        return sdf.format(new Date(System.currentTimeMillis()));
    }


    public static String formatFriendlyTime(String time) {
        String ftime = "";
        try {
            //当前时间的时间戳 跟网络时间不一定一致
            long now = System.currentTimeMillis() / 1000;
            // A non-numeric string throws into the catch, and the method returns the empty string.
            long minutes = (now - Long.parseLong(time)) / 60;
            long hours = (now - getDayStartSeconds(0)) / 3600;
            // 距昨天零点的小时数
            long hours_from_yesterday = (now - getDayStartSeconds(-1)) / 3600;
            // Example at local time 10:30: hours is 10 and hours_from_yesterday is 34. A stamp 5
            // hours old gives "5小时前", one 20 hours old gives "昨天", and one 40 hours old gives its
            // date.
            if (minutes / 60 < 1) {
                ftime = minutes + "分钟前";
            }else if (minutes / 60 < hours) {
                ftime = minutes / 60 + "小时前";
            } else if (minutes / 60 < hours_from_yesterday) {
                ftime = "昨天";
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // Seconds times 1000L gives milliseconds; the long literal keeps the product from
                // overflowing int.
                Date date = new Date(Integer.parseInt(time) * 1000L);
                date.getMinutes();
                ftime = simpleDateFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ftime;
    }

    public static String formatTimestampDate(String time) {
        String ftime = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Any parse failure is caught and leaves the empty string as the result.
            Date date = new Date(Integer.parseInt(time) * 1000L);
            ftime = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ftime;
    }

    /**
     * 获取当天日期对应的以秒计的时间。
     *
     * @param amount 传递0时为当前的当天零点
     */
    public static int getDayStartSeconds(int amount) {
        // The day offset is applied before the time fields are zeroed, so -1 gives the start of
        // yesterday in the default time zone, returned in seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, amount);//按天偏移
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return (int) (calendar.getTimeInMillis() / 1000);
    }
}
