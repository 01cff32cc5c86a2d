package com.allalor.rthree.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /** "h:m" -> "HH:mm", e.g. "7:5" -> "07:05". */
    public static String gettimetm(String time) {
        String[] a = time.split(":");
        return String.format("%02d:%02d", Integer.parseInt(a[0]), Integer.parseInt(a[1]));
    }

    /**
     * Whole minutes from start to end ("HH:mm"), past midnight when end is earlier; 0 when both are
     * equal or either cannot be read (e.g. not picked yet).
     */
    public static int getTwoHour(String start, String end) {
        try {
            int m = minutes(end) - minutes(start);
            return m < 0 ? m + 24 * 60 : m;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int minutes(String time) {
        String[] a = time.split(":");
        return Integer.parseInt(a[0]) * 60 + Integer.parseInt(a[1]);
    }

    /** Minutes as text, e.g. "479" -> "7小时59分钟". */
    public static String getTwoHour(String sumtime) {
        int m = Integer.parseInt(sumtime);
        return m / 60 + "小时" + m % 60 + "分钟";
    }

    /** Today as yyyy-MM-dd. */
    public static String getStringDateShort() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Milliseconds as "mm:ss", e.g. 3000 -> "00:03". */
    public static String getMSTime(int ms) {
        int s = ms / 1000;
        return String.format("%02d:%02d", s / 60, s % 60);
    }
}
