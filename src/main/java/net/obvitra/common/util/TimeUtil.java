/*
 * Converts server time text, either a formatted date or a digit-only timestamp, into a Date
 * through toDate, then renders it with format, which uses the China locale and gives "" for a null
 * date. Every public method except getStandardDate and getCutDown2 reads its input through toDate;
 * getTime does so only after a plain integer parse fails. The relative labels in getShowDate
 * compare against the device clock and default-zone Calendar fields. No formatter is shared: each
 * call builds its own SimpleDateFormat.
 */
package net.obvitra.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。接口返回的时间有两种：“yyyy-MM-dd HH:mm:ss”（或只到分、只到日）和秒/毫秒时间戳文本，
 * 本类的方法两种都接受。
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Tried in this order, longest first. parse(String) does not need to consume the whole text,
     * so "yyyy-MM-dd" placed earlier would accept a text with hours and minutes and silently drop
     * the time.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"
    };

    private TimeUtil() {
    }

    /**
     * 解析时间文本，无法解析时为 null
     */
    public static Date toDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String text = time.trim();
        // Only 9 to 13 digits count as a timestamp: up to 10 digits are seconds and are multiplied
        // by 1000, while 11 to 13 digits are already milliseconds. Any other digit-only text falls
        // through to the patterns.
        if (text.matches("\\d{9,13}")) {
            long value = Long.parseLong(text);
            // 10 位及以下为秒
            return new Date(text.length() <= 10 ? value * 1000 : value);
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                // Non-lenient, so an out-of-range field such as month 13 throws and the next
                // pattern is tried, instead of rolling over into the following year.
                format.setLenient(false);
                return format.parse(text);
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return null;
    }

    private static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 列表中显示的时间：刚刚、N分钟前、N小时前、昨天、今年内“MM-dd”、更早“yyyy-MM-dd”
     */
    public static String getShowDate(String time) {
        Date date = toDate(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        // Milliseconds since the given time; a negative value means the time is in the future,
        // which is shown as month-day hour:minute.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 0) {
            return format(date, "MM-dd HH:mm");
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        // Reached only after the one-hour cut, so an earlier time today shows whole hours by
        // truncation (150 minutes gives 2), while a time before midnight that is over an hour old
        // falls to the yesterday check.
        if (isToday(date)) {
            return diff / HOUR + "小时前";
        }
        // isYesterday compares calendar days with now minus 24 hours, so it matches any time on
        // the previous calendar day.
        if (isYesterday(date)) {
            return "昨天";
        }
        if (isSameYear(date, new Date())) {
            return format(date, "MM-dd");
        }
        return format(date, "yyyy-MM-dd");
    }

    /**
     * 秒时间戳的列表显示，规则同 getShowDate
     */
    public static String getCmsTopDate(String seconds) {
        // The seconds text is passed through unchanged, because toDate's digit check already reads
        // 9 or 10 digits as seconds.
        return getShowDate(seconds);
    }

    /**
     * 详情页顶部的时间：“yyyy-MM-dd HH:mm”
     */
    public static String getShowDataDetailsTop(String time) {
        Date date = toDate(time);
        return date == null ? (time == null ? "" : time) : format(date, "yyyy-MM-dd HH:mm");
    }

    public static boolean isToday(String time) {
        return isToday(toDate(time));
    }

    private static boolean isToday(Date date) {
        return date != null && isSameDay(date, new Date());
    }

    private static boolean isYesterday(Date date) {
        return date != null && isSameDay(date, new Date(System.currentTimeMillis() - DAY));
    }

    private static boolean isSameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean isSameYear(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR);
    }

    /**
     * @return 今年的时间返回 ""，否则返回“yyyy年”
     */
    public static String IsNowYear(String time) {
        Date date = toDate(time);
        if (date == null || isSameYear(date, new Date())) {
            return "";
        }
        return format(date, "yyyy年");
    }

    /**
     * @return “MM月dd日”
     */
    public static String getMonthAndDay(String time) {
        return format(toDate(time), "MM月dd日");
    }

    /**
     * @return “HH:mm”
     */
    public static String getHourAndMinute(String time) {
        return format(toDate(time), "HH:mm");
    }

    /**
     * @param seconds 秒时间戳文本
     * @param pattern 输出格式
     */
    public static String getTime(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            // Any integer text is multiplied by 1000 as seconds, whatever its length. Text that
            // Long.parseLong rejects goes through toDate, and text that cannot be parsed there
            // either gives "".
            return format(new Date(Long.parseLong(seconds.trim()) * 1000), pattern);
        } catch (NumberFormatException e) {
            return format(toDate(seconds), pattern);
        }
    }

    /**
     * 按 pattern 解析；pattern 只含时分秒时，日期取今天（“24:00:00”即明天零点）
     */
    public static Date getStandardDate(String time, String pattern) throws ParseException {
        if (time == null) {
            throw new ParseException("null time", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Date date = format.parse(time.trim());
        // Applies only when the pattern has no y, M or d. The parsed fields then default to the
        // epoch day, so DAY_OF_YEAR is 1 for an ordinary time and 2 when "24:00:00" rolls over
        // under the default lenient parse; adding DAY_OF_YEAR - 1 moves today forward by that
        // extra day.
        if (!pattern.contains("y") && !pattern.contains("M") && !pattern.contains("d")) {
            Calendar parsed = Calendar.getInstance();
            parsed.setTime(date);
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
            today.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
            today.set(Calendar.SECOND, parsed.get(Calendar.SECOND));
            // today starts from the current instant, so its leftover milliseconds must be cleared.
            today.set(Calendar.MILLISECOND, 0);
            today.add(Calendar.DAY_OF_MONTH, parsed.get(Calendar.DAY_OF_YEAR) - 1);
            date = today.getTime();
        }
        return date;
    }

    /**
     * 播放时长：“mm:ss”，满一小时为“HH:mm:ss”
     */
    public static String getCutDown2(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 3725 s gives h=1, m=125/60=2, s=5, shown as "01:02:05"; 125 s gives "02:05". A
        // negative input has already been clamped to "00:00".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
