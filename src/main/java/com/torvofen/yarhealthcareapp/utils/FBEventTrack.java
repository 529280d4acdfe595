package com.torvofen.yarhealthcareapp.utils;

import android.app.Activity;
import android.os.Bundle;

import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class FBEventTrack {

    /**
     * track button clicking provide event name as a parameter
     * @param eventName
     * @param bundle
     * @param mActivity
     */
    public static void FacebookEventTrack(Activity mActivity, String eventName, Bundle bundle)
    {
        // Logging happens only in production builds and only after the Facebook SDK is
        // initialized.
        if(Config.IS_PRODUCTION_ENABLE && FacebookSdk.isInitialized()){
            AppEventsLogger logger = AppEventsLogger.newLogger(mActivity);
            logger.logEvent(eventName, bundle);
        }
    }
}
