/*
 * Joins the server_url resource and a relative path with exactly one slash.
 */
package com.jalvito.qzlscan.utils;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.application.CustomerApplication;

public class UrlUtils {

    /**
     * The server address (string resource server_url) + "/" + the path.
     */
    public static String getFullUrl(String relativePath) {
        String base = CustomerApplication.getInstance().getString(R.string.server_url);
        while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        while (relativePath.startsWith("/")) relativePath = relativePath.substring(1);
        // Slashes were trimmed on both sides, so base x/ with path /app/login gives x/app/login.
        return base + "/" + relativePath;
    }
}
