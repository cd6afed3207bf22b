/*
 * Wraps two server calls used by several screens: reading the server's time and looking up a
 * product by barcode in the current repository. Each posts through HttpClientUtils and answers on
 * the caller's Handler with one of the message codes declared here. Failures show a toast on the
 * given Activity; getServiceQueryTime then sends no message, while getProduct reports a lookup
 * that yields no product as PRODUCT_NOT_FOUND.
 */
package com.jalvito.qzlscan.common;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.jalvito.qzlscan.R;
import com.jalvito.qzlscan.models.domain.RepositoryProduct;
import com.jalvito.qzlscan.result.JsonRequestResult;
import com.jalvito.qzlscan.utils.GlobleCache;
import com.jalvito.qzlscan.utils.HttpClientUtils;
import com.jalvito.qzlscan.utils.UrlConstant;
import com.jalvito.qzlscan.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests that several screens share. The answers reach the caller's handler.
 */
public class CommonRequest {

    /**
     * Message what-codes read by the callers' Handlers; they share that space with other codes
     * such as BaseScanActivity's 12000, so the values must stay distinct.
     */
    public static final int SERVICE_QUERY_TIME = 50000;
    public static final int PRODUCT_FOUND = 10000;
    public static final int PRODUCT_NOT_FOUND = 20000;

    /**
     * Sends SERVICE_QUERY_TIME with obj = the server's time as text; on failure only a toast.
     */
    public static void getServiceQueryTime(final Activity activity, final Handler handler) {
        HttpClientUtils utils = new HttpClientUtils();
        utils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
            @Override
            public void onGetData(String data) {
                if (data == null) {
                    Toast.makeText(activity, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonRequestResult result = JsonRequestResult.toJsonRequestResult(data);
                // Success needs both code 1 and a non-null obj; callers receive obj's toString
                // text, not the object.
                if (result.getCode() == 1 && result.getObj() != null) {
                    handler.sendMessage(handler.obtainMessage(SERVICE_QUERY_TIME, result.getObj().toString()));
                } else {
                    Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        try {
            // The time request has no parameters, so an empty map is posted.
            utils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_get_server_time), new HashMap<String, String>());
        } catch (Exception e) {
            Toast.makeText(activity, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks the barcode up in the current repository: PRODUCT_FOUND with obj = the
     * RepositoryProduct, else PRODUCT_NOT_FOUND.
     */
    public static void getProduct(final Activity activity, String barCode, final Handler handler) {
        HttpClientUtils utils = new HttpClientUtils();
        utils.setOnGetData(new HttpClientUtils.OnGetResponseData() {
            @Override
            public void onGetData(String data) {
                if (data == null) {
                    Toast.makeText(activity, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
                }
                // product stays null unless the answer has code 1, a non-null obj and converts to
                // a RepositoryProduct; a conversion exception is swallowed and ends as not found.
                RepositoryProduct product = null;
                JsonRequestResult result = JsonRequestResult.toJsonRequestResult(data);
                if (result.getCode() == 1 && result.getObj() != null) {
                    try {
                        product = result.getResultObjBean(RepositoryProduct.class);
                    } catch (Exception e) {
                        product = null;
                    }
                }
                // Each branch sends exactly one message, so a caller waiting on a handled response
                // gets either the product or PRODUCT_NOT_FOUND.
                if (product != null) {
                    handler.sendMessage(handler.obtainMessage(PRODUCT_FOUND, product));
                } else {
                    handler.sendEmptyMessage(PRODUCT_NOT_FOUND);
                }
            }
        });
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("barCode", barCode);
            // The lookup is limited to the repository id held in the global cache.
            params.put("repositoryId", GlobleCache.getInst().getCacheRepositoryId());
            utils.postRequest(UrlUtils.getFullUrl(UrlConstant.url_select_product_by_bar_code), params);
        } catch (Exception e) {
            Toast.makeText(activity, R.string.server_connect_error, Toast.LENGTH_SHORT).show();
            // Besides the toast, not-found is sent so a caller waiting for an answer is not left
            // without one.
            handler.sendEmptyMessage(PRODUCT_NOT_FOUND);
        }
    }
}
