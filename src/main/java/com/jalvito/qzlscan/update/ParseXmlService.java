/*
 * Copies three known keys from a JSON object string into a map under renamed keys, leaving out any
 * that are absent; malformed JSON makes the JSONObject constructor throw to the caller.
 */
package com.jalvito.qzlscan.update;

import java.util.HashMap;

import org.json.JSONObject;

public class ParseXmlService {

    public HashMap<String,String> parseXml(final String jsonStr) throws Exception {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		JSONObject object = new JSONObject(jsonStr);
        if(object.has("android_version")){    //版本号
            // getString turns a non-string value, such as a number, into its string form.
            hashMap.put("AndroidVersion", object.getString("android_version"));
        }
        if(object.has("android_download_url")){    //下载地址
            hashMap.put("AndroidDownloadUrl", object.getString("android_download_url"));
        }
        if(object.has("android_upgrade_mode")){     //状态
            hashMap.put("AndroidUpgradeMode", object.getString("android_upgrade_mode"));
        }
        return hashMap;
	}

}
