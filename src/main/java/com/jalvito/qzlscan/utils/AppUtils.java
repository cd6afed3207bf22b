package com.jalvito.qzlscan.utils;

import android.content.Context;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void showToast(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    /**
     * A weight in tons, up to 5 decimals and without trailing zeros: 1.2500 gives "1.25". Null gives "0".
     */
    public static String formatDouble(Double value) {
        return value == null ? "0" : new DecimalFormat("0.#####").format(value);
    }

    /**
     * A count, up to 2 decimals and without trailing zeros: 12.0 gives "12". Null gives "0".
     */
    public static String formatCount(Double value) {
        return value == null ? "0" : new DecimalFormat("0.##").format(value);
    }

    /**
     * Reads a date typed as yyyy-MM-dd (single-digit month and day allowed); null when it does not parse.
     */
    public static Date myDateFormat(String date) {
        if (date == null) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Formats a date with the pattern; null gives "".
     */
    public static String myDateFormat(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }
}
