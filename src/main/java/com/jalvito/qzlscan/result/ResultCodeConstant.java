/*
 * Holds one static String naming the session identifier key.
 */
package com.jalvito.qzlscan.result;

public class ResultCodeConstant {
   //key值保存名字——唯一标识
   public static  String SessionKeyName = "ZHILIAN_SCM_SESSION_ID";
}
