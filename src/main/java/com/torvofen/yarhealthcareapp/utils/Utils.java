package com.torvofen.yarhealthcareapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.torvofen.yarhealthcareapp.apicommunicator.Config;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the screens: API logging, date checks, unit conversion, error text,
 * expand/collapse, image files and the app version.
 */
public class Utils {

    /**
     * Logs an API's response (or request) under the tag "API_RESPONSE", only when Config.IS_LOG_SHOW.
     */
    public static void showApiResponse(String api, Object response) {
        if (Config.IS_LOG_SHOW) {
            Log.d("API_RESPONSE", api + " : " + response);
        }
    }

    /**
     * Both dates in "dd MMMM yyyy HH:mm:ss" (device locale). True when startDate is before endDate,
     * for example now before the appointment time; false when it is not or either date fails to
     * parse.
     */
    public static boolean CheckDates(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.getDefault());
        try {
            return sdf.parse(startDate).before(sdf.parse(endDate));
        } catch (ParseException | NullPointerException e) {
            Log.e("Utils", "CheckDates", e);
            return false;
        }
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The value of key in a JSON error body, or null when the body is not JSON or lacks the key.
     */
    public static String trimMessage(String json, String key) {
        try {
            return new JSONObject(json).getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void displayMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Pay now stays possible until the appointment time (UTC "dd-MM-yyyy HH:mm:ss"): the cards show
     * while it is ahead and hide once it has passed or cannot be read. otherCard may be null;
     * callers pass 1 as type.
     */
    public static void showhidePayNowBtn(String allocationDateUTC, CardView payNowCard, CardView otherCard, int type) {
        SimpleDateFormat utc = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        boolean ahead;
        try {
            ahead = new Date().before(utc.parse(allocationDateUTC));
        } catch (ParseException | NullPointerException e) {
            ahead = false;
        }
        int visibility = ahead ? View.VISIBLE : View.GONE;
        payNowCard.setVisibility(visibility);
        if (otherCard != null) {
            otherCard.setVisibility(visibility);
        }
    }

    /**
     * Animates the layout's height to its content: the callers swap the short and the full text
     * just before or after, and the change of bounds is animated on the next layout pass.
     */
    public static void expandByViewHeight(RelativeLayout layout) {
        TransitionManager.beginDelayedTransition((ViewGroup) layout.getParent());
    }

    public static void collapseByViewHeight(RelativeLayout layout) {
        TransitionManager.beginDelayedTransition((ViewGroup) layout.getParent());
    }

    /**
     * Decodes the image at sourcePath, scales it so its longer side is at most maxSize pixels, and
     * writes it as a JPEG (quality 80) to target, which may be the source file itself.
     */
    public static void compressImage(Activity activity, String sourcePath, File target, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        if (bitmap == null) {
            return;
        }
        float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            Log.e("Utils", "compressImage", e);
        }
    }

    /**
     * A file under the app's external pictures directory, where the chat images are kept.
     */
    public static File getFile(Activity activity, String relativePath) {
        return new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), relativePath);
    }

    /**
     * The app's internal files directory. DownloadFileAsynckTask reads it at class load with a null
     * context and then gets null.
     */
    public static String getInternalFileDirectory(Context context) {
        return context == null ? null : context.getFilesDir().getAbsolutePath();
    }

    public static int getAppVersion(Activity activity) {
        PackageInfo info = getPackageInfo(activity);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Activity activity) {
        PackageInfo info = getPackageInfo(activity);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
