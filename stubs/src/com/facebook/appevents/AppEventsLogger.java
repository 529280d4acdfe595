// Stand-in for the Facebook SDK's AppEventsLogger (served in facebook-core 16.0.0). The served
// logger works only once FacebookSdk is initialised, which needs the Facebook app id the app does
// not carry; without it FacebookSdk.fullyInitialize() does nothing and newLogger throws "The SDK
// has not been initialized" under Robolectric. This class is compiled over the served one with the
// members the app and the served SDK's own classes call (FacebookSdk, AppEventQueue,
// AppEventCollection, AppLinkData, CodelessLoggingEventListener, AppEventsLoggerUtility,
// AutomaticAnalyticsLogger, ActivityLifecycleTracker), and with its FlushBehavior. Once the SDK is
// initialised everything hands on to the served AppEventsLoggerImpl, as the served class does;
// before, a logger logs its events to the Android log.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;

public final class AppEventsLogger {
    public static final Companion Companion = new Companion();
    private static final String TAG = "AppEventsLogger";

    public enum FlushBehavior { AUTO, EXPLICIT_ONLY }

    private final AppEventsLoggerImpl loggerImpl;

    private AppEventsLogger(Context context) {
        loggerImpl = FacebookSdk.isInitialized() ? new AppEventsLoggerImpl(context, null, null) : null;
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        if (loggerImpl != null) loggerImpl.logEvent(eventName, parameters);
        else Log.i(TAG, "event " + eventName + (parameters == null ? "" : " " + parameters));
    }

    public void flush() {
        if (loggerImpl != null) loggerImpl.flush();
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public static String getAnonymousAppDeviceGUID(Context context) {
        return AppEventsLoggerImpl.getAnonymousAppDeviceGUID(context);
    }

    public static final class Companion {
        public void activateApp(Application application, String applicationId) {
            AppEventsLoggerImpl.activateApp(application, applicationId);
        }

        public void initializeLib(Context context, String applicationId) {
            AppEventsLoggerImpl.initializeLib(context, applicationId);
        }

        public AppEventsLogger newLogger(Context context) {
            return AppEventsLogger.newLogger(context);
        }

        public FlushBehavior getFlushBehavior() {
            return AppEventsLoggerImpl.getFlushBehavior();
        }

        public void onContextStop() {
            AppEventsLoggerImpl.onContextStop();
        }

        public String getUserID() {
            return AnalyticsUserIDStore.getUserID();
        }

        public String getAnonymousAppDeviceGUID(Context context) {
            return AppEventsLogger.getAnonymousAppDeviceGUID(context);
        }
    }
}
