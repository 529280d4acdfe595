/*
 * Runs the launch screen. It picks and applies the UI language, resets some stored flags, makes
 * the splash icon square and reads the app version, then loads configuration before routing
 * onward. In production, onResume asks the remote-config helper to fetch values while online.
 * Otherwise it clears the stored base URL, and after two seconds fetchConfig sends a header-free
 * GET to the config endpoint; onPause removes that pending call. continueLaunch leads to
 * navigateToNextScreen, which opens the patient main screen, the doctor dashboard or login based
 * on stored flags, and then finishes.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.Environment;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.roomDB.DSFHViewModel;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.FakeehRemoteConfig;
import com.torvofen.yarhealthcareapp.utils.LocaleHelper;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import unnamed.SplashConfigOrRingTimeoutTask;
import unnamed.ResponseCallback3;

public class SplashScreen extends AppCompatActivity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageView splashIconView;
    public String versionName, className = SplashScreen.class.getName();
    public DSFHViewModel viewModel;
    public AlertDialog alertDialog;
    public String playStoreUrl = "https://play.google.com/store/apps/details?id=com.torvofen.yarhealthcareapp&hl=en";
    public String apiPath = "";
    // The base URL from the remote config; the config handler stores it when none is stored.
    public String defaultBaseUrl;
    /**
     * Created on each non-production onResume and kept so that onPause can drop the pending fetch.
     */
    private Handler configHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyPreferences.getInstance().setIntValue("App_Stop_HomeAPI", 0);
        // A stored language wins. Otherwise "ar" on an Arabic device, else "en", is saved under
        // "Applied_language".
        if (!TextUtils.isEmpty(MyPreferences.getInstance().getStringValue("Applied_language"))) {
            LocaleHelper.setLocale(this, MyPreferences.getInstance().getStringValue("Applied_language"));
        } else {
            // Reads the system configuration rather than the app's, so an app locale set earlier
            // cannot sway the choice. A French device, for example, stores "en".
            String currentLanguageCode = Resources.getSystem().getConfiguration().locale.getLanguage();
            if (currentLanguageCode.equalsIgnoreCase("ar")) {
                MyPreferences.getInstance().setStringValue("Applied_language", currentLanguageCode);
            } else {
                MyPreferences.getInstance().setStringValue("Applied_language", "en");
            }
            LocaleHelper.setLocale(this, MyPreferences.getInstance().getStringValue("Applied_language"));
        }


        // Called after the locale is saved and set, and before setContentView, so the inflated
        // layout uses the chosen language.
        StaticData.setForceFullyLanguage(this);

        MyPreferences.getInstance().setIntValue("App_Stop_CheckinAPI", 0);
        setContentView(R.layout.activity_splashscreen);
        splashIconView = findViewById(R.id.ivSplashIcon);
        viewModel = ViewModelProviders.of(this).get(DSFHViewModel.class);

        ViewTreeObserver viewTreeObserver = splashIconView.getViewTreeObserver();
        MyPreferences.getInstance().setBooleanValue("is_notofication_show", false);

        // Make the splash icon square, sized to its measured height
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so the resize runs only once; otherwise the requestLayout
                // below would trigger it again.
                splashIconView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int fullHeight = splashIconView.getMeasuredHeight();
                // For example, a measured height of 480 px sets the width to 480 px.
                splashIconView.getLayoutParams().width = fullHeight;
                splashIconView.requestLayout();
            }
        });

        PackageManager manager = SplashScreen.this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(className, "error ", e);
        }
        versionName =
                info.versionName;

    }

    @Override
    public void onResume() {
        super.onResume();

        // In production, config comes from the remote-config helper, which receives a
        // SplashConfigOrRingTimeoutTask bound to this activity. When offline, only a toast is
        // shown and launch goes no further.
        if (Config.IS_PRODUCTION_ENABLE) {
            if (Connectivity.isConnected(SplashScreen.this)) {
                FakeehRemoteConfig.fetchValues(new SplashConfigOrRingTimeoutTask(SplashScreen.this));
            } else {
                StaticData.showToast(SplashScreen.this, getResources().getString(R.string.internetnotavailable));
            }
        } else {
            // The stored base URL is cleared first. After 2000 ms an empty path is passed, which
            // selects the default config endpoint.
            MyPreferences.getInstance().setBaseUrl("");
            configHandler = new Handler(Looper.myLooper());
            configHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchConfig("");
                }
            }, 2000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The delayed config request is posted again by onResume.
        if (configHandler != null) {
            configHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * An empty path selects "/api/Mob_IntConTeminal"; any other path is appended to "/api/", so
     * "Foo" becomes "/api/Foo".
     */
    public final void fetchConfig(String apiPath) {
        if (Connectivity.isConnected(this)) {
            if (Environment.IS_SSLPINNING_ENABLE) {
                // When pinning is enabled, the shared static flag for the config API is switched
                // off before the request and is not restored here.
                Environment.ToggleSSLForConfigApi = false;
            }
            VolleyClient vllyClt = new VolleyClient(SplashScreen.this);
            vllyClt.sendGetRequestHeaderFree(SplashScreen.this, TextUtils.isEmpty(apiPath) ? "/api/Mob_IntConTeminal" : "/api/" + apiPath, new ResponseCallback3(SplashScreen.this), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure, any progress indicator is cancelled and a message derived from
                    // the Volley error is shown.
                    StaticData.isProgressCancel();
                    StaticData.setErrorMessageFromVolley(SplashScreen.this, error);
                }
            });
        } else {
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }
    }


    /**
     * Called by the config handler once the config values are stored.
     */
    public final void continueLaunch() {
        navigateToNextScreen();
    }

    /**
     * Routes based on stored flags. With keep_me_login set, is_patient is checked before
     * is_doctor, so it wins when both are set. Patients have cached home data and view-model data
     * cleared before the main screen opens. Any other combination clears view-model data and opens
     * login.
     */
    public final void navigateToNextScreen() {

        if (MyPreferences.getInstance().getBooleanValue("keep_me_login") && MyPreferences.getInstance().getBooleanValue("is_patient")) {
            StaticData.clearHomeScreenData();
            viewModel.delete();
            Intent i = new Intent(SplashScreen.this, MainActivityBottomNavigation.class);
            i.putExtra("show_promotion", true);
            i.putExtra("from", "splash_screen");
            startActivity(i);

        } else if (MyPreferences.getInstance().getBooleanValue("keep_me_login") && MyPreferences.getInstance().getBooleanValue("is_doctor")) {
            Intent i = new Intent(SplashScreen.this, DoctorDashBoardActivity.class);
            startActivity(i);
        } else {
            viewModel.delete();
            Intent i = new Intent(SplashScreen.this, LoginActivity.class);
            startActivity(i);
        }

        // Runs after every branch, so the splash screen does not remain behind the next screen.
        finish();
    }
}
