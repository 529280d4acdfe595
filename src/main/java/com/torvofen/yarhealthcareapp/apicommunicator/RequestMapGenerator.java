/*
 * Provides one lazily created RequestMapGenerator whose method returns a new HashMap on each call,
 * so callers may fill or change it freely.
 */
package com.torvofen.yarhealthcareapp.apicommunicator;

import java.util.HashMap;
import java.util.Map;

public class RequestMapGenerator {
    public static RequestMapGenerator instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static RequestMapGenerator getInstance() {
        if (instance == null) {
            instance = new RequestMapGenerator();
            return instance;
        }
        return instance;
    }

    public Map<String, String> getDeviceRegistrationAPIRequestBody(String mrn, String deviceToken,
                                                                   String empID, String channel) {

        Map<String, String> requestMap = new HashMap<>();


        return requestMap;
    }
}
