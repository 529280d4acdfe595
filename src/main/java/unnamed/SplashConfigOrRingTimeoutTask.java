package unnamed;

import android.app.PendingIntent;
import android.text.TextUtils;
import android.util.Log;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.services.IncomingCallNotificationService;
import com.torvofen.yarhealthcareapp.ui.SplashScreen;
import com.torvofen.yarhealthcareapp.utils.FakeehRemoteConfig;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Two runnables, chosen by the constructor. Kind 0 is the splash screen's step after the remote
 * config fetch: the base URL and config path for this app version come from "apiUrl", and the
 * config call follows. Kind 1 is the incoming-call service's ring timeout, which declines the
 * unanswered call through the notification's cancel action.
 */
public final class SplashConfigOrRingTimeoutTask implements Runnable {
    public final int kind;
    public final Object target;

    public SplashConfigOrRingTimeoutTask(SplashScreen splashScreen) {
        this.kind = 0;
        this.target = splashScreen;
    }

    public SplashConfigOrRingTimeoutTask(IncomingCallNotificationService service) {
        this.kind = 1;
        this.target = service;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SplashScreen splashScreen = (SplashScreen) this.target;
                String baseUrl = FakeehRemoteConfig.getBaseUrlFromConfig(splashScreen.versionName);
                if (TextUtils.isEmpty(baseUrl)) {
                    StaticData.showToast(splashScreen, splashScreen.getResources().getString(R.string.something_went_wrong));
                    return;
                }
                String configPath = FakeehRemoteConfig.getInterconTerminusFromConfig(splashScreen.versionName);
                // Stored under the current request password; the config handler stores it again
                // under the new one, with defaultBaseUrl.
                splashScreen.defaultBaseUrl = baseUrl;
                MyPreferences.getInstance().setBaseUrl(baseUrl);
                splashScreen.fetchConfig(configPath == null ? "" : configPath);
                return;
            }
            default: {
                IncomingCallNotificationService service = (IncomingCallNotificationService) this.target;
                try {
                    if (service.cancelIntent != null) {
                        service.cancelIntent.send();
                    }
                } catch (PendingIntent.CanceledException e) {
                    Log.e("Call Service", e.toString());
                }
            }
        }
    }
}
