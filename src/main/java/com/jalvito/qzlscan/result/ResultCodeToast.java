/*
 * Maps a server code, given as a string, to toast text from a table filled once by the single lazy
 * instance; an unlisted code gets a generic text with the code in brackets.
 */
package com.jalvito.qzlscan.result;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts shown for the server's error codes.
 */
public class ResultCodeToast {

    private static ResultCodeToast inst;

    private final Map<String, String> texts = new HashMap<String, String>();

    private ResultCodeToast() {
        texts.put("-2", "登录已失效，请重新登录");
    }

    public static synchronized ResultCodeToast getInst() {
        if (inst == null) inst = new ResultCodeToast();
        return inst;
    }

    public String getToastText(String code) {
        String text = texts.get(code);
        return text != null ? text : "未知错误(" + code + ")";
    }
}
