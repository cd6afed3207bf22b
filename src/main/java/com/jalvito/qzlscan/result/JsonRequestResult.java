/*
 * Turns a reply body into four fields with fastjson, then converts obj or sum on demand into typed
 * beans or lists. Parsing fills code, msg, obj and sum from the top-level keys. The getters below
 * re-serialize the kept value and bind it to the requested class on every call, so two calls give
 * two separate objects. Keyed getters first take one member of obj, which needs obj to be a JSON
 * object.
 */
package com.jalvito.qzlscan.result;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer {code, msg, obj, sum}: code 1 is success, -100 an expired session. An
 * empty or unreadable answer gives code 0 with a message instead of throwing.
 */
public class JsonRequestResult {

    private int code;
    private String msg;
    private Object obj;
    private Object sum;

    public static JsonRequestResult toJsonRequestResult(String json) {
        JsonRequestResult result = new JsonRequestResult();
        // Blank text, such as spaces only, counts as no answer, and code stays at its default 0.
        if (json == null || json.trim().length() == 0) {
            result.msg = "服务器连接失败";
            return result;
        }
        try {
            JSONObject object = JSON.parseObject(json);
            if (object == null) {
                result.msg = "数据解析失败";
                return result;
            }
            // getIntValue gives 0 for a missing code, the same code the failure paths leave.
            result.code = object.getIntValue("code");
            result.msg = object.getString("msg");
            result.obj = object.get("obj");
            result.sum = object.get("sum");
        } catch (Exception e) {
            // Reset in case the failure came after code was already read.
            result.code = 0;
            result.msg = "数据解析失败";
        }
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObj() {
        return obj;
    }

    public Object getSum() {
        return sum;
    }

    public <T> T getResultObjBean(Class<T> clazz) {
        return toBean(obj, clazz);
    }

    /**
     * obj's member under key, e.g. "repositoryBill".
     */
    public <T> T getResultObjBean(Class<T> clazz, String key) {
        return toBean(member(obj, key), clazz);
    }

    public <T> List<T> getResultBeanList(Class<T> clazz) {
        return toList(obj, clazz);
    }

    /**
     * obj's list under key, e.g. "repositoryProductList".
     */
    public <T> List<T> getResultBeanList(Class<T> clazz, String key) {
        return toList(member(obj, key), clazz);
    }

    public <T> T getResultSumBean(Class<T> clazz) {
        return toBean(sum, clazz);
    }

    public <T> List<T> getResultSumList(Class<T> clazz) {
        return toList(sum, clazz);
    }

    private static Object member(Object value, String key) {
        // An array, scalar or absent obj has no members, so the keyed getters then give null or an
        // empty list.
        return value instanceof JSONObject ? ((JSONObject) value).get(key) : null;
    }

    private static <T> T toBean(Object value, Class<T> clazz) {
        if (value == null) return null;
        return JSON.parseObject(JSON.toJSONString(value), clazz);
    }

    /**
     * A missing list gives an empty one.
     */
    private static <T> List<T> toList(Object value, Class<T> clazz) {
        if (value == null) return new ArrayList<T>();
        return JSON.parseArray(JSON.toJSONString(value), clazz);
    }
}
