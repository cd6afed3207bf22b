// Stand-in for xUtils' logger (the library is not served by any registry): the one member called,
// written to Android's log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void e(String msg) {
        Log.e("LogUtils", msg);
    }
}
