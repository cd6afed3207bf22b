/*
 * Each call builds a URL-encoded form on the caller's thread, runs the connection on a shared
 * daemon pool, and sends the result back through a Handler on the main looper. The only
 * per-instance state is the listener, held in a volatile field because it is set on one thread and
 * read by the main-thread callback. One instance used for several requests hands every answer to
 * whichever listener is current at delivery.
 */
package com.jalvito.qzlscan.utils;

import android.os.Handler;
import android.os.Looper;

import com.jalvito.qzlscan.result.ResultCodeConstant;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * POSTs a form to the server on a worker thread and hands the answer's body, or null when the
 * request failed, to the listener on the main thread. The listener is read when the answer
 * arrives, so it may be set after postRequest; without one the answer is dropped. The stored
 * session id goes along as a form field and as a cookie.
 */
public class HttpClientUtils {

    /**
     * A cached pool adds threads as requests pile up and reuses idle ones; daemon threads do not
     * keep the process alive on exit.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "http-post");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Milliseconds: 10 s to connect and 30 s to read; exceeding either throws inside post and ends
     * as null.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 30000;

    private volatile OnGetResponseData onGetData;

    public interface OnGetResponseData {
        void onGetData(String data);
    }

    public HttpClientUtils() {
    }

    public void setOnGetData(OnGetResponseData onGetData) {
        this.onGetData = onGetData;
    }

    public void postRequest(final String url, Map<String, String> params) throws Exception {
        // Insertion order keeps the caller's fields in order in the body, with the session id
        // last.
        final Map<Object, Object> form = new LinkedHashMap<Object, Object>();
        if (params != null) form.putAll(params);
        final String sessionId = GlobleCache.getInst().getCacheSessionId();
        // A session field given by the caller is kept as is, and a blank stored id adds nothing.
        if (!StringUtils.isEmpty(sessionId) && !form.containsKey(ResultCodeConstant.SessionKeyName)) {
            form.put(ResultCodeConstant.SessionKeyName, sessionId);
        }
        // Encoding runs here rather than on the worker, so its checked exception is what
        // postRequest's throws clause passes on.
        final String body = encode(form);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The session id captured at call time also goes into the cookie, so cookie and
                // form field agree even if the cache changes first.
                final String data = post(url, body, sessionId);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnGetResponseData listener = onGetData;
                        if (listener != null) listener.onGetData(data);
                    }
                });
            }
        });
    }

    private static String encode(Map<Object, Object> form) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Object, Object> entry : form.entrySet()) {
            // Null keys or values are skipped, so {a=1, b=null} encodes as a=1; a space becomes +,
            // so {n=a b} gives n=a+b.
            if (entry.getKey() == null || entry.getValue() == null) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * The body of a 200 answer, or null on any failure.
     */
    private static String post(String url, String body, String sessionId) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (!StringUtils.isEmpty(sessionId)) {
                connection.setRequestProperty("Cookie", ResultCodeConstant.SessionKeyName + "=" + sessionId);
            }
            byte[] bytes = body.getBytes("UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();
            // Any status but 200, even another 2xx, gives null like a network error, so the
            // listener cannot tell them apart.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) buffer.write(chunk, 0, n);
            in.close();
            // Decoded as UTF-8 whatever charset the server names.
            return buffer.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
