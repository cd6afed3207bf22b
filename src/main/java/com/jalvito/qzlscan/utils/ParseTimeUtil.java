package com.jalvito.qzlscan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ParseTimeUtil {

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * Formats a timestamp in milliseconds with the given pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDayToStamp(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
