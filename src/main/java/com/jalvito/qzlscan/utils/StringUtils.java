package com.jalvito.qzlscan.utils;

public class StringUtils {

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean IsNullOrEmpty(String str) {
        return isEmpty(str);
    }
}
