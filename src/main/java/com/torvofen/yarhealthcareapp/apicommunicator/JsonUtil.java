/*
 * Checks that a JSON object is non-null and holds a non-null value under the key.
 */
package com.torvofen.yarhealthcareapp.apicommunicator;

import org.json.JSONObject;

public class JsonUtil {
	 public static boolean isCorrectJSONNode(JSONObject jsonObject, String keyName) {
	        return (jsonObject != null) && jsonObject.has(keyName) && !jsonObject.isNull(keyName);
	  }
}
