/*
 * Collects app-wide static helpers and shared state: preference and intent key constants, date
 * patterns, and methods for URLs, login flags, error display, dialogs, date conversion, calendar
 * events, encryption and notification routing. Three static ProgressDialog fields each pair a show
 * method, which creates and stores a dialog, with a cancel method, which dismisses it while its
 * activity is alive and then clears the field. Network errors go through setErrorMessageFromVolley
 * or showErrorMSGOrLogout, and a 403 in the latter can call logoutAndClearData. That method
 * removes stored calendar events, resets home cards and preferences, and restarts at SplashScreen.
 * Date helpers build fresh SimpleDateFormat objects on each call, with either UTC or the device
 * time zone.
 */
package com.torvofen.yarhealthcareapp.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.Environment;
import com.torvofen.yarhealthcareapp.apicommunicator.pinning.key_pinning.PublicKeyPinningHurlStack;
import com.torvofen.yarhealthcareapp.fcm.MyFirebaseMessagingService;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.fragments.RatingFragment;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.model.HomeCardModel;
import com.torvofen.yarhealthcareapp.model.notifications.NotificationList;
import com.torvofen.yarhealthcareapp.model.usermodule.LoginUserModel;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;
import com.torvofen.yarhealthcareapp.ui.SplashScreen;
import com.torvofen.yarhealthcareapp.ui.TimelineDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.VCDoctorAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllApprovalsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllPromotionsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllRadiologyActivityNew;
import com.torvofen.yarhealthcareapp.ui.WebviewActivity;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;


import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import tgio.rncryptor.RNCryptorNative;

import unnamed.AlertPositiveClickListener;
import unnamed.DecryptResultCallback;
import unnamed.MultiCallback;
import unnamed.NegativeButtonClickListener;
import unnamed.PositiveButtonClickListener;
import unnamed.PreferenceValueMatcher;
import unnamed.SharedCallbackAdapter;
import unnamed.StringConcatHelper;
import unnamed.ToastRunnable;

public class StaticData {

    public static final String mypreference = "mypref";
    /**
     * Language codes compared against the Applied_language preference; setEnglishKeyboard checks
     * for the English one.
     */
    public static final String LANGUAGE_ARABIC_CODE = "ar";
    public static final String LANGUAGE_ENGLISH_CODE = "en";

    public static final String APPOINTMENT_STATUS_CONFIRM = "Confirmed";//Confirmed,InProgress,OnHold
    public static final String APPOINTMENT_STATUS_IN_PROGRESS = "InProgress";
    public static final String APPOINTMENT_STATUS_ON_HOLD = "OnHold";

    /**
     * Date patterns shared by the helpers below: YYYY_MM_DD is what getDateToPassServer and
     * addDays always write, and DD_MMMM_YYYY drives nextDate and previousDate.
     */
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    /**
     * Day-first layout with a 24-hour clock; appointmentDateOnly, dateToUTC and
     * convertDate_ddMMyyyy_HHmmss all read or write text in this layout.
     */
    public static final String DD_MM_YYYY_HH_MM_SS = "dd-MM-yyyy HH:mm:ss";
    /**
     * Despite its name, this pattern carries hours, minutes and seconds after the date.
     */
    public static final String YYYY_MM_DD_ = "yyyy-MM-dd HH:mm:ss";
    public static final String HH_MM_A = "hh:mm a";
    public static final String DD_MMM_YYYY = "dd MMM yyyy";
    public static final String DD_MMMM_YYYY = "dd MMMM yyyy";

    /**
     * Guest-mode flag read and written through isCheckGuestUser and setCheckGuestUser;
     * logoutAndClearData resets it to false.
     */
    public static boolean checkGuestUser;
    /**
     * Holds the timer built by callLockUnlockTimer. Its onFinish reads this field at finish time,
     * so whichever timer the field holds then is the one that gets cancelled.
     */
    public static CountDownTimer lockUnlockTimer;

    /**
     * Dialog created by isProgressShow and dismissed by isProgressCancel. Each show replaces the
     * reference, and a cancel sets it back to null.
     */
    public static ProgressDialog progressDialog;
    public static final String SMSID = "6";
    public static final String DEVICE_NAME = "ANDROID";
    /**
     * Last results of encryptStringData and decryptStringData, kept until the next call of each
     * overwrites them.
     */
    public static String encryptedResult = "";
    public static String decryptedResult = "";
    /**
     * Flag read through getIsRefreshAfterFeedback and set through setIsRefreshAfterFeedback; it
     * starts as false.
     */
    public static boolean refreshAfterFeedback = false;
    /**
     * Dialog owned by isProgressShowPastMedication and isProgressCancelPastMedication.
     * showErrorMSGOrLogout and logoutAndClearData also cancel it.
     */
    public static ProgressDialog medicationProgressDialog;

    public static final String DETAILED_MEDICAL_REPORT = "DETAILED MEDICAL REPORT";
    public static final String BRIEF_MEDICAL_REPORT = "BRIEF MEDICAL REPORT";

    public static final String KEY_FOR_VC_CALL_UI_SCREEN = "isFromVCCallUIScreen";
    public static final String KEY_FOR_DOCTOR_REJECT_CALL = "isDoctorRejectCall";
    public static final String KEY_APPOINTMENT_CHECKEDIN = "isAppointmentCheckedIn";

    //video calling chat keys
    public static final String KEY_FOR_VC_MESSAGES = "NewMessages";
    public static final String FOR_SCREEN_DIALOG = "dialog";
    public static final String KEY_FOR_DUE_AMOUNT = "dueAmount";
    public static final String KEY_FOR_VC_END_TIME = "EndTime";
    public static final String KEY_FOR_VC_START_TIME = "StartTime";
    public static final String KEY_FOR_VC_MRNO = "Mrno";
    public static final String KEY_FOR_VC_IS_PATIENT = "isPatient";
    public static final String KEY_FOR_VC_APPOINTMENT_ID = "VcAppointmentId";
    public static final String KEY_FOR_VIDEO_CALL_TOKEN = "VCVideoCallToken";
    public static final String KEY_FOR_CHAT_TOKEN = "VCChatToken";
    public static final String KEY_FOR_CHANNEL_SID = "VCChannelSID";
    public static final String KEY_FOR_ROOM_SID = "VCRoomSID";
    public static final String KEY_FOR_CRITICAL_OUT_PATIENT = "criticalOutPatient";
    public static final String KEY_FOR_CURRENT_IN_PATIENT = "currentInPatient";
    public static final String ADEPTER_KEY = "datakey";
    public static final String ADEPTER_VALUE = "datavalue";
    public static final String TypesOfNotificationsKey = "typesofnotifications";

    public static final String KEY_FOR_VC_APPOINTMENTDETAILS = "vcAppointmentDetails";
    public static final String KEY_FOR_APPOINTMENTDETAILS = "appointmentDetails";
    public static final String KEY_FOR_FEEDBACK_SELECTED_ITEM = "feedbackData";

    public static final String IS_ARRANGE = "isarrange";
    public static final String IS_PATIENT_PROFILE_UPDATE = "isPatientProfileUpdate";
    public static String check_in_apptId = "check_appt_id";
    public static String check_in_drName = "check_dr_name";
    public static String check_in_appt_date = "check_appt_date";
    public static String check_in_token = "check_token";
    public static String check_qr_code = "qr";
    public static String check_mrno_list = "check_mrn";
    /**
     * User type codes are kept as strings. When no login type is stored, logoutAndClearData falls
     * back to the number 1, the same value as the patient code.
     */
    public static final String USER_TYPE_PATIENT = "1";
    public static final String USER_TYPE_DOCTOR = "2";
    public static final String SELECTED_ITEM_KEY = "CheckSpeciality";
    public static final String SELECTED_TEXT = "selectedtext";
    public static final String SHOW_PROMOTION_ON_L0GIN = "show_promotion";


    /**
     * Notification-read flag exposed through isCheckReadNotification and setCheckReadNotification.
     */
    public static boolean checkReadNotification;

    public static boolean isCheckReadNotification() {
        return checkReadNotification;
    }

    public static boolean isCheckGuestUser() {
        return checkGuestUser;
    }

    public static void setCheckGuestUser(boolean checkGuestUser) {
        StaticData.checkGuestUser = checkGuestUser;
    }

    public static void setCheckReadNotification(boolean checkReadNotification) {
        StaticData.checkReadNotification = checkReadNotification;
    }

    public static boolean getIsRefreshAfterFeedback() {
        return refreshAfterFeedback;
    }

    public static void setIsRefreshAfterFeedback(boolean refreshAfterFeedback) {
        StaticData.refreshAfterFeedback = refreshAfterFeedback;
    }

    /**
     * Production builds read the base URL saved in MyPreferences, so the host follows whatever
     * value is saved at call time. Other builds use the fixed test URL.
     */
    public static String getHost() {
        String host;

        if (Config.IS_PRODUCTION_ENABLE) {
            host = MyPreferences.getInstance().getBaseUrl();
        } else {
            host = Environment.TEST_BASE_URL;
        }

        return host;
    }

    /**
     * Makes the same production or test choice as getHost, then joins the base and the relative
     * path with one slash. For example, base B and url api/login give B/api/login; a url that
     * already starts with a slash ends up with two.
     */
    public static String appendBaseUrl(Context context, String url) {
        if (Config.IS_PRODUCTION_ENABLE) {
            return MyPreferences.getInstance().getBaseUrl() + "/" + url;
        }
        return StringConcatHelper.concat(new StringBuilder(), Environment.TEST_BASE_URL, "/", url);
    }

    public static LoginUserModel getLogin(Context context) {
        // Reads the saved login model from MyPreferences; the SMS flag helpers below all go
        // through this call.
        return MyPreferences.getInstance().getUserloginData();
    }

    public static Boolean isSmsPatient(Context context) {
        return getLogin(context).getIs_sms_patient();
    }

    public static Boolean isSmsStaff(Context context) {
        return getLogin(context).getIs_sms_staff();
    }

    /**
     * Staff is checked first, and the patient flag is read only when staff is false. || unboxes
     * both Boolean flags, so each flag it reads must be non-null.
     */
    public static Boolean is_A_Valid_SMS_User(Context context) {
        return isSmsStaff(context) || isSmsPatient(context);
    }

    /**
     * Only an Activity context gets a MultiCallback built on it; any other context yields null, so
     * callers must accept a null callback.
     */
    public static PublicKeyPinningHurlStack.UntrustedSSLConnectionCallBack getUnTrustedAlert(Context context) {
        PublicKeyPinningHurlStack.UntrustedSSLConnectionCallBack unTrustedAlert = null;
        if (context instanceof Activity) {
            unTrustedAlert = new MultiCallback(context);
        }
        return unTrustedAlert;
    }

    /**
     * Gives priority to error_description, then errorMessage, then the data.statusMsg or message
     * fields of a JSON body, and falls back to a generic toast. When there is no network response
     * or no response body, nothing is shown at all.
     */
    public static void setErrorMessageFromVolley(final Context context, VolleyError error) {

        if (error.networkResponse != null && error.networkResponse.data != null) {
            // Wrapping the raw body bytes in a new VolleyError only carries the text through
            // getMessage(); the bytes are decoded with the platform default charset.
            VolleyError errorObj = new VolleyError(new String(error.networkResponse.data));
            if (!TextUtils.isEmpty(errorObj.getMessage())) {
                // Utils.trimMessage is asked for three keys of the same body. The branches below
                // use the first non-empty result, in the order error_description, then
                // errorMessage.
                String errorMSG = Utils.trimMessage(errorObj.getMessage(), "errorMessage");
                String errorDateMsg = Utils.trimMessage(errorObj.getMessage(), "apptAllocationDate");
                String errorDescription = Utils.trimMessage(errorObj.getMessage(), "error_description");


                if (!TextUtils.isEmpty(errorDescription)) {
                    Utils.displayMessage(context, errorDescription);
                } else if (!TextUtils.isEmpty(errorMSG)) {
                    String formattedDate = "";
                    // A date value that is null, empty or the literal text null leaves the message
                    // as it is. Otherwise the UTC date is converted to device time and put in
                    // place of the @@DateTime@@ marker; for example, 14:00 UTC on a UTC+3 device
                    // shows as 05:00 PM.
                    if (errorDateMsg != null && !TextUtils.isEmpty(errorDateMsg) && !errorDateMsg.equalsIgnoreCase("null")) {
                        formattedDate = appointmentDateOnly(errorDateMsg, "dd MMM yyyy hh:mm a");
                        Utils.displayMessage(context, errorMSG.replace("@@DateTime@@", formattedDate));
                    } else {
                        Utils.displayMessage(context, errorMSG);
                    }
                } else {

                    // Reached only when neither known key is found: the whole body is parsed as
                    // JSON. A body that is not JSON is only logged, so the user sees no message in
                    // that case.
                    try {
                        JSONObject jsonObject = new JSONObject(errorObj.getMessage());
                        if (jsonObject.has("data")) {
                            // A data object must contain statusMsg; if it does not, getString
                            // throws JSONException, which the catch below only logs.
                            JSONObject statusMsg = jsonObject.getJSONObject("data");
                            Utils.displayMessage(context, statusMsg.getString("statusMsg"));
                        } else if (jsonObject.has("message")) {
                            String msg = jsonObject.getString("message");
                            Utils.displayMessage(context, msg);
                        } else {
                            showToast(context, context.getResources().getString(R.string.something_went_wrong));
                        }

                    } catch (JSONException e) {
                        Log.d("com.torvofen.yarhealthcareapp.utils.StaticData", "Error " + e.toString());
                    }

                }
            } else {
                // A response with an empty body falls back to the generic message.
                showToast(context, context.getResources().getString(R.string.something_went_wrong));
            }
        }
    }

    /**
     * Reapplies the saved language through LocaleHelper; with no language saved, the context keeps
     * its current locale.
     */
    public static void setForceFullyLanguage(Context context) {
        if (!TextUtils.isEmpty(MyPreferences.getInstance().getStringValue("Applied_language"))) {
            LocaleHelper.setLocale(context, MyPreferences.getInstance().getStringValue("Applied_language"));
        }
    }

    /**
     * Loads the image with both the memory and disk caches skipped, so every call fetches it
     * again. A copy of the user placeholder, tinted with color, is shown while loading.
     */
    public static void setImageFromServer(final Context context, String url, int color, ImageView iv) {

        Drawable emptyDrawable;
        // requireNonNull throws at once if the placeholder resource cannot be read. wrap makes the
        // drawable tintable through DrawableCompat on older platforms.
        emptyDrawable = Objects.requireNonNull(AppCompatResources.getDrawable(context, R.drawable.ic_userplaceholder));
        emptyDrawable = DrawableCompat.wrap(emptyDrawable);
        DrawableCompat.setTint(emptyDrawable, color);


        Glide.with(context).load(url)
                .thumbnail(0.5f)
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .thumbnail(Glide.with(context).load(emptyDrawable))
                .into(iv);

    }

    /**
     * Loads like setImageFromServer but with Glide's default caching, and with the image
     * placeholder drawn without any tint.
     */
    public static void setImageFromServerInsurance(final Context context, String url, int color, ImageView iv) {

        Drawable emptyDrawable;
        emptyDrawable = Objects.requireNonNull(AppCompatResources.getDrawable(context, R.drawable.ic_imageplaceholder));
        emptyDrawable = DrawableCompat.wrap(emptyDrawable);

        Glide.with(context).load(url)
                .thumbnail(0.5f)
                .thumbnail(Glide.with(context).load(emptyDrawable))
                .into(iv);

    }

    /**
     * Shows the given bitmap in a plain dialog built from barcode_enlarge_layout.
     */
    public static void setBarCodeEnlarge(Context context, Bitmap bmpQrCode) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.barcode_enlarge_layout);
        final ImageView imageBarCodeEnlarge = (ImageView) dialog.findViewById(R.id.imageViewBardCodeEnlarge);
        imageBarCodeEnlarge.setImageBitmap(bmpQrCode);
        dialog.show();
    }

    /**
     * The title is set only when it is non-empty. The positive button hands clicks to an
     * AlertPositiveClickListener wrapping alertListener, and the negative button uses the shared
     * NegativeButtonClickListener instance.
     */
    public static void showDialogWithCustomData(Context context, String title, String msg,
                                                String positiveButtonName,
                                                String negativeButtonName,
                                                final AlertDialogListner alertListener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            dialogBuilder.setTitle(title);
        }

        dialogBuilder.setMessage(msg);
        dialogBuilder.setPositiveButton(positiveButtonName, new AlertPositiveClickListener(alertListener));

        dialogBuilder.setNegativeButton(negativeButtonName, NegativeButtonClickListener.INSTANCE);

        AlertDialog alert = dialogBuilder.create();
        // AlertDialog.getButton returns the buttons only after show(), so all the button styling
        // below has to come after this call.
        alert.show();

        // Both buttons get a transparent background and colorPrimaryDark text. The getColor
        // overload that takes a theme exists from API 23, so older releases use the one-argument
        // form.
        Button positiveBtn = (alert).getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveBtn.setBackgroundColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            positiveBtn.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark, null));
        } else {
            positiveBtn.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }

        Button negativeBtn = (alert).getButton(AlertDialog.BUTTON_POSITIVE);
        negativeBtn.setBackgroundColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            negativeBtn.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark, null));
        } else {
            negativeBtn.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * A one-button alert whose isUnstopable value goes straight to both cancel settings. true lets
     * back presses and outside touches close it; false keeps it open until the button is pressed.
     */
    public static void showSingleButtonDialogWithCustomData(Context context, String title, String msg, String positiveButtonName, boolean isUnstopable,
                                                            final AlertDialogListner alertListener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            dialogBuilder.setTitle(title);
        }

        dialogBuilder.setMessage(msg);
        // The single button passes clicks to a PositiveButtonClickListener wrapping alertListener.
        dialogBuilder.setPositiveButton(positiveButtonName, new PositiveButtonClickListener(alertListener));


        AlertDialog alert = dialogBuilder.create();
        // The window type is changed before show() adds the window to the screen.
        alert.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        alert.setCanceledOnTouchOutside(isUnstopable);
        alert.setCancelable(isUnstopable);
        alert.show();

        Button positiveBtn = (alert).getButton(AlertDialog.BUTTON_POSITIVE);
        positiveBtn.setBackgroundColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            positiveBtn.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark, null));
        } else {
            positiveBtn.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Always gives two decimals with a dot and Western digits, because the locale is fixed to
     * English: 5 becomes 5.00 and 3.14159 becomes 3.14.
     */
    public static String setDoubleValue(double value) {
        return String.format(Locale.ENGLISH, "%.2f", value);

    }

    /**
     * Item 0 of the list is treated as a hint: it cannot be picked and is gray in the dropdown,
     * while every other item is black and selectable. The list should therefore start with the
     * hint text.
     */
    public static ArrayAdapter<String> getSpinnerAdepter(final Context context, List<String> genders) {

        // Initializing an ArrayAdapter
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, genders) {
            @Override
            public boolean isEnabled(int position) {
                return position != 0; // This disable the first item from Spinner
            }

            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                // Rows are inflated from simple_spinner_dropdown_item, whose root is a TextView
                // subclass, which is why the cast holds.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(ContextCompat.getColor(context, R.color.bodytextgray));
                } else {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.bodytextblack));
                }
                return view;
            }
        };

        // Dropdown rows use simple_spinner_dropdown_item, while the closed spinner shows
        // simple_spinner_item.
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return spinnerArrayAdapter;
    }

    /**
     * Creates a new non-cancellable spinner dialog on each call and stores it in progressDialog,
     * so isProgressCancel later acts on the most recently created one.
     */
    public static void isProgressShow(Activity activity, String message) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);


        // Showing is skipped for a finishing activity. A BadTokenException from a window token
        // that is no longer valid is logged instead of crashing.
        if (!activity.isFinishing()) {
            try {
                if (!progressDialog.isShowing())
                {
                    progressDialog.show();

                }
            } catch (WindowManager.BadTokenException e) {
                Log.e("WindowManagerBad ", e.toString());
            }
        }
    }

    /**
     * Dismisses only when the dialog is showing and its activity is neither finishing nor
     * destroyed. The field is set to null in every case, so a second call does nothing.
     */
    public static void isProgressCancel() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                // A Dialog's context wraps the context it was built with, so unwrapping one level
                // reaches the Activity whose state is checked.
                Context context = ((ContextWrapper) progressDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                        dismissWithTryCatch(progressDialog);
                } else
                    dismissWithTryCatch(progressDialog);
            }
            StaticData.progressDialog = null;
        }
    }

    /**
     * The status bar colour shows only when the window draws system bar backgrounds and the
     * translucent flag is off, which is why both flags change before the colour is set.
     */
    public static void changeStatusBarColor(Activity activity) {
        Window window = activity.getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.toolbarcolor));
    }

    /**
     * Dismissal errors are logged, not thrown. IllegalArgumentException is the usual one when the
     * dialog's view is no longer attached to a window.
     */
    public static void dismissWithTryCatch(Dialog progressDialog) {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (final IllegalArgumentException e) {
            Log.d("com.torvofen.yarhealthcareapp.utils.StaticData", "error", e);
        } catch (final Exception e) {
            Log.d("com.torvofen.yarhealthcareapp.utils.StaticData", "error", e);
        }
    }

    /**
     * A custom non-cancellable dialog that only its OK button closes. An empty title is replaced
     * by the book_appointment string, and the transparent window background lets the layout's own
     * shape show.
     */
    public static void showCustomSignleButton(Context context, String title, String msg) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_dialogue_custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView customAlertTitle = dialog.findViewById(R.id.custom_alert_title);
        TextView customAlertMessage = dialog.findViewById(R.id.custom_alert_messages);
        Button dailogOkbtn = dialog.findViewById(R.id.custom_dialog_btn_ok);
        customAlertTitle.setText(TextUtils.isEmpty(title) ? context.getResources().getString(R.string.book_appointment) : title);
        customAlertMessage.setText(msg);
        dailogOkbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * After the video call's camera and microphone request (code 458): a refusal that the system no
     * longer asks again about ("don't ask again") sends the user to this app's settings page.
     */
    public static void openSettingsIfCallPermissionsRefused(Activity activity, int requestCode, int[] grantResults) {
        // An empty grantResults array, which a cancelled request returns, is ignored. A single
        // refused entry is enough to mark the request as refused.
        if (requestCode == 458 && grantResults.length > 0) {
            boolean granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // Settings opens only when neither camera nor microphone would get a rationale prompt;
            // if either still can, nothing happens here.
            if (!granted && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(activity, R.string.permissions_needed, Toast.LENGTH_LONG).show();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI points the settings screen at this app's own details page, where
                // the permissions can be turned on.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Posting to the main looper lets callers on any thread raise a toast; the ToastRunnable
     * receives both the context and the message.
     */
    public static void showToast(Context context, String message) {
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, message));
    }

    /**
     * Posts to the main looper like showToast, but builds a LENGTH_LONG toast inline.
     */
    public static void showToastLongDuration(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Both formats use the device time zone, so only the layout changes and the clock time stays
     * the same. Text that does not match inFormat makes the result null.
     */
    public static String getDateToShowInDoctorList(String dateFromApi, String inFormat, String outFormat) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(inFormat, Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat(outFormat, Locale.ENGLISH);
        outputFormat.setTimeZone(TimeZone.getDefault());
        String formattedDate;
        Date date = null;
        try {
            date = inputFormat.parse(dateFromApi);
            formattedDate = outputFormat.format(date);


        } catch (ParseException e) {
            formattedDate = null;
            Log.e("com.torvofen.yarhealthcareapp.utils.StaticData", "ParseException", e);
        }

        return formattedDate;
    }

    /**
     * The pattern d-MM-yyyy also accepts one-digit days, so 5-03-yyyy gives 05 March yyyy. A parse
     * failure returns null.
     */
    public static String dateFormatChange(String appTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("d-MM-yyyy", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getDefault());
        String appDate = null;
        try {
            Date date = sdf.parse(appTime);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
            sdf1.setTimeZone(TimeZone.getDefault());
            appDate = sdf1.format(date);

        } catch (ParseException e) {
            Log.e("com.torvofen.yarhealthcareapp.utils.StaticData", "ParseException", e);
        }

        return appDate;
    }

    // The output format argument is not used; the result is always yyyy-MM-dd.
    public static String getDateToPassServer(String dateFromApi, String inFormat, String outFormat) {

        // As in getDateToShowInDoctorList, parsing and formatting share the device zone, so the
        // calendar day is kept; a parse failure returns null.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inFormat, Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat(YYYY_MM_DD, Locale.ENGLISH);
        outputFormat.setTimeZone(TimeZone.getDefault());
        String formattedDate;
        Date date;
        try {
            date = inputFormat.parse(dateFromApi);
            formattedDate = outputFormat.format(date);


        } catch (ParseException e) {
            formattedDate = null;
            Log.e("com.torvofen.yarhealthcareapp.utils.StaticData", "ParseException", e);
        }

        return formattedDate;
    }

    /**
     * A bare SimpleDateFormat uses the default locale and device time zone, so the text is read as
     * local time. getDateFromUTCString reads the same layout as UTC. Returns null when parsing
     * fails.
     */
    public static Date convertDate_ddMMyyyy_HHmmss(String dateFromApi) {

        SimpleDateFormat s = new SimpleDateFormat();
        s.applyPattern(DD_MM_YYYY_HH_MM_SS);
        Date d = null;
        try {
            d = s.parse(dateFromApi);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Reads the input as UTC and writes it in the device zone with the device locale, so month
     * names and digits follow the phone's language. For example, 10:00 UTC formatted with hh:mm a
     * on a UTC+3 device gives 01:00 PM. Returns null on a parse failure.
     */
    public static String MultiLanDateFormatChange(String appTime, String fromFormat, String toFormat) {

        SimpleDateFormat sdf = new SimpleDateFormat(fromFormat, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String appDate = null;
        try {
            Date date = sdf.parse(appTime);
            SimpleDateFormat sdf1 = new SimpleDateFormat(toFormat, Locale.getDefault());
            sdf1.setTimeZone(TimeZone.getDefault());
            appDate = sdf1.format(date);

        } catch (ParseException e) {
            Log.e("com.torvofen.yarhealthcareapp.utils.StaticData", "ParseException", e);
        }

        return appDate;
    }

    /**
     * Unlike MultiLanDateFormatChange, both sides use the device zone, so the clock time is kept
     * and only the layout and language change.
     */
    public static String MultiLanDateFormatChangeToLocalTimeZone(String appTime, String fromFormat, String toFormat) {

        SimpleDateFormat sdf = new SimpleDateFormat(fromFormat, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getDefault());
        String appDate = null;
        try {
            Date date = sdf.parse(appTime);
            SimpleDateFormat sdf1 = new SimpleDateFormat(toFormat, Locale.getDefault());
            sdf1.setTimeZone(TimeZone.getDefault());
            appDate = sdf1.format(date);

        } catch (ParseException e) {
            Log.e("com.torvofen.yarhealthcareapp.utils.StaticData", "ParseException", e);
        }

        return appDate;
    }

    /**
     * Parses yyyy-MM-dd into the given calendar, which this call changes, then adds days with
     * month and year rollover. For example, the 30th of a 31-day month plus 3 gives the 2nd of the
     * next month, and negative days go back. Returns null on a parse failure.
     */
    public static String addDays(Calendar calendar, String date, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat(YYYY_MM_DD, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getDefault());
        String resultDate = null;
        try {
            calendar.setTime(sdf.parse(date));
            calendar.add(Calendar.DATE, days);
            SimpleDateFormat formatter = new SimpleDateFormat(YYYY_MM_DD, Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getDefault());
            resultDate = formatter.format(calendar.getTime());
        } catch (ParseException e) {
            Log.e("com.torvofen.yarhealthcareapp.utils.StaticData", "ParseException", e);
        }
        return resultDate;
    }

    /**
     * Runs only when HomeFragment already has a card list. It empties that list, builds a fresh
     * one from R.array.card_array with each card's id equal to its array index, and saves it
     * through storeUserCard.
     */
    public static void resetHomeCards(Context context, MyPreferences myPreferences) {
        if (HomeFragment.getCardList() != null) {
            ArrayList<HomeCardModel> arrayList = new ArrayList<>();
            HomeFragment.getCardList().clear();
            String[] cardArray = context.getResources().getStringArray(R.array.card_array);
            for (int i = 0; i < cardArray.length; i++) {
                HomeCardModel cardModel = new HomeCardModel();
                cardModel.setId(i);
                cardModel.setTitle(cardArray[i]);
                arrayList.add(cardModel);
                // The same new list is handed over on every pass, so after the loop HomeFragment
                // holds all the cards in array order.
                HomeFragment.setCardList(arrayList);
            }

            myPreferences.storeUserCard(HomeFragment.getCardList());

        }
    }

    public static void clearHomeScreenData() {
        Prefs.setInsuranceData("");
        Prefs.setForYouHealthEducationData("");
        Prefs.setPromotionData("");
        Prefs.setRadiologyData("");
        Prefs.setLaboratoryData("");
        Prefs.setTimelineData("");
        Prefs.setCurrentMedicationData("");
        Prefs.setAppointmentsData("");
    }

    /**
     * Counts calls per app version and opens RatingFragment only when the count is exactly 3. With
     * the same version stored, successive calls give 1, 2, 3 (dialog shown), then 4 and so on, so
     * the dialog appears once per version.
     */
    public static void checkAndShowRattingDialog(AppCompatActivity activity) {
        String lastAppVersion = MyPreferences.getInstance().getStringValue("last_app_version");
        int appointmentCount = MyPreferences.getInstance().getIntValue("appointment_count");
        PackageManager packageManager = activity.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("versionName", "error ", e);
        }
        String versionName = packageInfo.versionName;
        // The count restarts whenever the app version changes.
        int count = 1;
        if (lastAppVersion.equalsIgnoreCase(versionName)) {
            count = 1 + appointmentCount;
        }
        if (count == 3) {
            // The dialog is shown through a new fragment transaction on the activity's support
            // fragment manager.
            new RatingFragment().show(activity.getSupportFragmentManager().beginTransaction(), "RatingFragment");
        }
        // Both values are saved after the check, which lets the next call either continue the
        // count or restart it.
        MyPreferences.getInstance().setStringValue("last_app_version", versionName);
        MyPreferences.getInstance().setIntValue("appointment_count", count);
    }

    /**
     * Same pattern as isProgressShow, but kept in vcCallProgressDialog, so this spinner is shown
     * and cancelled separately from the shared one.
     */
    public static void isProgressShowVCCallUi(Activity activity, String message) {
        vcCallProgressDialog = new ProgressDialog(activity);
        vcCallProgressDialog.setMessage(message);
        vcCallProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        vcCallProgressDialog.setCancelable(false);
        vcCallProgressDialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing()) {
            try {
                if (!vcCallProgressDialog.isShowing())
                {
                    vcCallProgressDialog.show();

                }
            } catch (WindowManager.BadTokenException e) {
                Log.e("WindowManagerBad ", e.toString());
            }
        }
    }

    /**
     * Spinner set by isProgressShowVCCallUi and cleared by isProgressCancelShowVCCallUi.
     */
    public static ProgressDialog vcCallProgressDialog;

    /**
     * Mirrors isProgressCancel for vcCallProgressDialog: it dismisses only while the dialog's
     * activity is alive, then sets the field to null either way.
     */
    public static void isProgressCancelShowVCCallUi() {
        if (vcCallProgressDialog != null) {
            if (vcCallProgressDialog.isShowing()) {
                Context context = ((ContextWrapper) vcCallProgressDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                        dismissWithTryCatchVCCallUi(vcCallProgressDialog);
                } else
                    dismissWithTryCatchVCCallUi(vcCallProgressDialog);
            }
            StaticData.vcCallProgressDialog = null;
        }
    }

    /**
     * Logs any dismissal failure instead of throwing it, in the same way as dismissWithTryCatch.
     */
    public static void dismissWithTryCatchVCCallUi(Dialog vcCallProgressDialog) {
        try {
            if (vcCallProgressDialog != null && vcCallProgressDialog.isShowing())
                vcCallProgressDialog.dismiss();
        } catch (final IllegalArgumentException e) {
            Log.d("com.torvofen.yarhealthcareapp.utils.StaticData", "error", e);
        } catch (final Exception e) {
            Log.d("com.torvofen.yarhealthcareapp.utils.StaticData", "error", e);
        }
    }

    /**
     * Same pattern as isProgressShow, stored in medicationProgressDialog; showErrorMSGOrLogout and
     * logoutAndClearData also cancel this dialog.
     */
    public static void isProgressShowPastMedication(Activity activity, String message) {
        medicationProgressDialog = new ProgressDialog(activity);
        medicationProgressDialog.setMessage(message);
        medicationProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        medicationProgressDialog.setCancelable(false);
        medicationProgressDialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing()) {
            try {
                if (!medicationProgressDialog.isShowing())
                {
                    medicationProgressDialog.show();

                }
            } catch (WindowManager.BadTokenException e) {
                Log.e("WindowManagerBad ", e.toString());
            }
        }
    }

    /**
     * Dismisses medicationProgressDialog only while its activity is alive and clears the field in
     * all cases.
     */
    public static void isProgressCancelPastMedication() {
        if (medicationProgressDialog != null) {
            if (medicationProgressDialog.isShowing()) {
                Context context = ((ContextWrapper) medicationProgressDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                        dismissWithTryCatchMedication(medicationProgressDialog);
                } else
                    dismissWithTryCatchMedication(medicationProgressDialog);
            }
            StaticData.medicationProgressDialog = null;
        }
    }

    public static void dismissWithTryCatchMedication(Dialog medicationProgressDialog) {
        try {
            if (medicationProgressDialog != null && medicationProgressDialog.isShowing())
                medicationProgressDialog.dismiss();
        } catch (final IllegalArgumentException e) {
            Log.d("com.torvofen.yarhealthcareapp.utils.StaticData", "error", e);
        } catch (final Exception e) {
            Log.d("com.torvofen.yarhealthcareapp.utils.StaticData", "error", e);
        }
    }

    /**
     * Reads dd-MM-yyyy HH:mm:ss as a UTC time and returns that instant, or null when parsing
     * fails. dateToUTC writes the same layout back in UTC, so the two methods round-trip.
     */
    public static Date getDateFromUTCString(String date) {
        Date formatedDateUTC = null;
        try {
            SimpleDateFormat dateFormatUTC = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
            dateFormatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
            formatedDateUTC = dateFormatUTC.parse(date);
            dateFormatUTC.setTimeZone(TimeZone.getDefault());
        } catch (ParseException e) {
            Log.e("com.torvofen.yarhealthcareapp.utils.StaticData", "", e);
        }
        return formatedDateUTC;
    }


    /**
     * Formats in the device zone with a 12-hour English clock, so 13:05 becomes 01:05 PM. Any
     * failure, such as a null date, returns the initial empty result.
     */
    public static String getChatTime(Date date) {
        String result = "";
        try {

            DateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            result = dateFormat.format(date);

        } catch (Exception e) {
            Log.e("com.torvofen.yarhealthcareapp.utils.StaticData", "", e);
        }
        return result;

    }

    /**
     * The context is cast to Activity first, so a non-Activity context throws at once and the
     * outer catch only logs it. A 403 leads to logout, other responses show errorMessage or a
     * generic toast, and a missing response shows the toast and closes two progress dialogs.
     */
    public static void showErrorMSGOrLogout(final Context context, VolleyError error) {
        try {
            final Activity activity = (Activity) context;
            if (error.networkResponse != null) {
                if (error.networkResponse.statusCode == 403) {
                    // Stop_logout_msg limits repeat logouts: only the value 1 triggers one. It is
                    // set to 2 after logoutAndClearData has run its preference wipe, so the 2
                    // survives, and later 403s pass silently.
                    if (MyPreferences.getInstance().getStringValue("Stop_logout_msg").equals("1")) {
                        Toast.makeText(context, context.getResources().getString(R.string.logout_from_unauthorise), Toast.LENGTH_LONG).show();
                        StaticData.logoutAndClearData(activity);
                        MyPreferences.getInstance().setStringValue("Stop_logout_msg", "2");
                    }
                } else if (error.networkResponse.data != null) {
                    VolleyError errorObj = new VolleyError(new String(error.networkResponse.data));
                    if (!TextUtils.isEmpty(errorObj.getMessage())) {
                        String errorMSG = Utils.trimMessage(errorObj.getMessage(), "errorMessage");
                        // Only errorMessage is read here; setErrorMessageFromVolley also checks
                        // error_description and the JSON fields.
                        if (errorMSG != null) {
                            Utils.displayMessage(context, errorMSG);
                        } else {
                            showToast(context, context.getResources().getString(R.string.something_went_wrong));
                        }
                    } else {
                        showToast(context, context.getResources().getString(R.string.something_went_wrong));
                    }
                } else {
                    showToast(context, context.getResources().getString(R.string.something_went_wrong));
                }

            } else {
                // The runnable is posted to the main thread, and showToast posts again from there,
                // so the toast appears after two hand-offs.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        StaticData.showToast(context, context.getResources().getString(R.string.something_went_wrong));
                    }
                });
                // With no response to process, the shared and medication progress dialogs are
                // closed here; the video-call spinner is left as it is.
                StaticData.isProgressCancel();
                StaticData.isProgressCancelPastMedication();
            }
        } catch (Exception e) {
            Log.d("com.torvofen.yarhealthcareapp.utils.StaticData", "error", e);
        }
    }

    /**
     * Order matters: calendar events and in-memory state are cleared first, the language and user
     * type are read before the preference wipe and written back after it, and only then does
     * SplashScreen start in a fresh task. Any exception stops the remaining steps and is only
     * logged.
     */
    public static void logoutAndClearData(final Activity activity) {
        try {
            String appliedLanguage = "";

            // Stored calendar events are removed only when both calendar permissions are held;
            // without them, no event is deleted here.
            if (EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR)) {

                HashMap<String, String> eventHashmap = MyPreferences.getInstance().getAllCalEvent();

                if (eventHashmap != null) {
                    ArrayList<String> stringList = new ArrayList<String>(eventHashmap.keySet());

                    for (int i = 0; i < stringList.size(); i++) {

                        // The map's values are event ids, and each one is deleted from the device
                        // calendar before the stored map is cleared.
                        String eventId = eventHashmap.get(stringList.get(i));

                        removeCalenderEvent(activity, eventId);

                    }
                    MyPreferences.getInstance().clearCalEvent();
                }


            }

            // Resetting the cards, closing both dialogs and dropping guest and login state all
            // happen before the preferences are cleared.
            StaticData.resetHomeCards(activity, MyPreferences.getInstance());
            StaticData.isProgressCancel();
            StaticData.isProgressCancelPastMedication();
            StaticData.setCheckGuestUser(false);
            MyPreferences.getInstance().setBooleanValue("is_login", false);
            HomeFragment.clearAppointments();
            MyFirebaseMessagingService.clearAllNotification(activity);
            // The user type is read before the wipe. A missing login or type code defaults to 1,
            // and a non-numeric code throws, which the catch turns into an early end of the
            // logout.
            int userType = MyPreferences.getInstance().getUserloginData() != null && MyPreferences.getInstance().getUserloginData().getUserTypeCode() != null
                    ? Integer.parseInt(MyPreferences.getInstance().getUserloginData().getUserTypeCode()) : 1;
            if (!TextUtils.isEmpty(MyPreferences.getInstance().getStringValue("Applied_language"))) {
                appliedLanguage = MyPreferences.getInstance().getStringValue("Applied_language");
            }
            MyPreferences.getInstance().getBaseUrl();
            // After the wipe, only the language and user type are written back, plus is_doctor set
            // to false; every other saved value is gone.
            MyPreferences.getInstance().clearPreferences();
            MyPreferences.getInstance().setStringValue("Applied_language", appliedLanguage);
            MyPreferences.getInstance().setIntValue("userType", userType);
            MyPreferences.getInstance().setBooleanValue("is_doctor", false);
            Intent myIntent = new Intent(activity, SplashScreen.class);
            // CLEAR_TASK together with NEW_TASK starts SplashScreen in a fresh task, and
            // NO_HISTORY keeps it off the back stack once the user leaves it. finishAffinity then
            // closes this activity and those below it in the task.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NO_HISTORY);
            activity.startActivity(myIntent);
            activity.finishAffinity();
        } catch (Exception e) {
            Log.d("com.torvofen.yarhealthcareapp.utils.StaticData", "error", e);
        }

    }

    /**
     * Forces an ASCII keyboard only when the saved language is English. setImeOptions replaces
     * every other IME option already on the field, such as an action button setting.
     */
    public static void setEnglishKeyboard(Context context, final EditText editText) {

        if (!TextUtils.isEmpty(MyPreferences.getInstance().getStringValue("Applied_language"))) {
            if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", StaticData.LANGUAGE_ENGLISH_CODE)) {
                editText.setImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII);
            }
        }
    }

    /**
     * Accepts an insertion only when all of it is letters A-Z, a-z or spaces, so a paste such as
     * ab1 inserts nothing, not ab. Empty sources, which come from deletions, pass. This replaces
     * any filters already on the field, including a length limit.
     */
    public static void setEnglishAlphabet(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }
                return "";
            }
        }});
    }

    /**
     * Formats the instant as dd-MM-yyyy HH:mm:ss in UTC, the layout that getDateFromUTCString and
     * appointmentDateOnly read.
     */
    public static String dateToUTC(Date date) {

        SimpleDateFormat dateFormatUTC = new SimpleDateFormat(DD_MM_YYYY_HH_MM_SS, Locale.ENGLISH);
        dateFormatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));

        return dateFormatUTC.format(date);
    }

    /**
     * Builds a timer running milliSec in total, with secondsRemaining as its tick interval in
     * milliseconds, and stores it in lockUnlockTimer. The timer is not started here, and its ticks
     * do nothing.
     */
    public static void callLockUnlockTimer(Context context, int milliSec, int secondsRemaining) {
        lockUnlockTimer = new CountDownTimer(milliSec, secondsRemaining) {

            public void onTick(long millisUntilFinished) {
            }

            // On finish, it cancels whichever timer lockUnlockTimer holds at that moment.
            public void onFinish() {
                CountDownTimer timer = StaticData.lockUnlockTimer;
                if (timer != null) {
                    timer.cancel();
                }
            }

        };

    }

    /**
     * Uses the RNCryptor format with the password stored under the inc_indication preference;
     * decryptStringData needs that same preference value to reverse the result.
     */
    public static String encryptStringData(String stringToEncrypt) {

        // The result is stored in encryptedResult and returned.
        encryptedResult = new String(new RNCryptorNative().encrypt(stringToEncrypt, MyPreferences.getInstance().getStringValue("inc_indication")));
        return encryptedResult;
    }


    /**
     * Reverses encryptStringData only while the inc_indication preference holds the same password
     * that was used to encrypt.
     */
    public static String decryptStringData(String stringToDecrypt) {

        // The result is stored in decryptedResult and returned.
        decryptedResult = new RNCryptorNative().decrypt(stringToDecrypt, MyPreferences.getInstance().getStringValue("inc_indication"));
        return decryptedResult;

    }

    /**
     * Moves a dd MMMM yyyy date one day forward with month and year rollover; for example, 31
     * January yyyy gives 01 February yyyy. Parsing and output share the device zone and English
     * month names.
     */
    public static String nextDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DD_MMMM_YYYY, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getDefault());
        String resultDate = null;
        Date currentDate = null;
        try {
            currentDate = sdf.parse(date);
        } catch (ParseException e) {
            Log.e("com.torvofen.yarhealthcareapp.utils.StaticData", "ParseException", e);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        cal.add(Calendar.DATE, 1);

        SimpleDateFormat formatter = new SimpleDateFormat(DD_MMMM_YYYY, Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getDefault());
        resultDate = formatter.format(cal.getTime());

        return resultDate;
    }

    /**
     * Mirror of nextDate that goes one day back; for example, 01 March yyyy gives the last day of
     * February, 28 or 29 depending on the year.
     */
    public static String previousDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DD_MMMM_YYYY, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getDefault());
        String resultDate = null;
        Date currentDate = null;
        try {
            currentDate = sdf.parse(date);
        } catch (ParseException e) {
            Log.e("com.torvofen.yarhealthcareapp.utils.StaticData", "ParseException", e);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        cal.add(Calendar.DATE, -1);

        SimpleDateFormat formatter = new SimpleDateFormat(DD_MMMM_YYYY, Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getDefault());
        resultDate = formatter.format(cal.getTime());

        return resultDate;
    }

    /**
     * Replaces all filters on the field, so calling it after setEnglishAlphabet drops the letter
     * filter, and the other way round.
     */
    public static void setEditTextMaxLength(EditText editText, int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * Reads the LOCATION_MODE secure setting. Any mode other than off counts as enabled, and a
     * missing setting returns false.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Null or empty input, or any parse or format failure, returns an empty string. Otherwise the
     * UTC time in dd-MM-yyyy HH:mm:ss is shown in device time with the given pattern and English
     * names.
     */
    public static String appointmentDateOnly(String fromApi, String formatter) {
        String appDate = "";
        if (!TextUtils.isEmpty(fromApi)) {
            SimpleDateFormat sdf = new SimpleDateFormat(DD_MM_YYYY_HH_MM_SS, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date date = sdf.parse(fromApi);
                SimpleDateFormat sdf1 = new SimpleDateFormat(formatter, Locale.ENGLISH);
                sdf1.setTimeZone(TimeZone.getDefault());
                appDate = sdf1.format(date);

            } catch (Exception e) {
                Log.e("com.torvofen.yarhealthcareapp.utils.StaticData", "ParseException", e);
            }
        }
        return appDate;
    }

    /**
     * A CustomAlertDialog-styled dialog from latepayment_alert_layout with the given title and
     * message. Back presses and outside touches are ignored, so only the OK label closes it.
     */
    public static void showLatePayment(Context context, String title, String message) {
        final Dialog builder = new Dialog(context, R.style.CustomAlertDialog);
        builder.setContentView(R.layout.latepayment_alert_layout);
        AppCompatTextView lblTitle = builder.findViewById(R.id.latePaymentTitle);
        AppCompatTextView lblMessage = builder.findViewById(R.id.latePaymentMessage);
        lblTitle.setText(title);
        lblMessage.setText(message);
        AppCompatTextView lblOk = (AppCompatTextView) builder.findViewById(R.id.latePaymentOk);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        lblOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Hides the soft keyboard using the focused view's window token. With nothing focused, a new
     * unattached View stands in, and its token is null.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Colours a two-part toggle. When isBold is true, the first part is filled with colorAccent
     * and has white text, and the second is white with accent text; false swaps the two looks.
     */
    public static void setButton(Context context, boolean isBold, TextView text1, TextView text2,
                                 GradientDrawable shape1, GradientDrawable shape2) {
        if (isBold) {
            shape1.setColor(context.getResources().getColor(R.color.colorAccent));
            text1.setTextColor(context.getResources().getColor(R.color.white));
            shape2.setColor(context.getResources().getColor(R.color.white));
            text2.setTextColor(context.getResources().getColor(R.color.colorAccent));

        } else {
            shape1.setColor(context.getResources().getColor(R.color.white));

            text1.setTextColor(context.getResources().getColor(R.color.colorAccent));
            shape2.setColor(context.getResources().getColor(R.color.colorAccent));
            text2.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Initializes the Facebook SDK before logging the named event through AppEventsLogger. Debug
     * mode and APP_EVENTS logging are switched on afterwards, so they apply to later events as
     * well.
     */
    public static void FacebookEventTrack(Activity activity, String EVENT_NAME) {
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();

        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        logger.logEvent(EVENT_NAME);

        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }

    /**
     * Inserts an event that starts at the UTC start_Date and lasts duration minutes, then adds an
     * alert reminder; for example, 10:00 UTC with 45 gives an end of 10:45 UTC. Returns the new
     * event id, or an empty string when no usable calendar exists or anything throws, such as an
     * unparseable date or a missing calendar permission.
     */
    public static String addEventInCalender(Activity activity, String start_Date, int duration, String title) {
        try {
            String calendarId = getCalendarId(activity);
            Date date = getDateFromUTCString(start_Date);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.MINUTE, duration);
            long start = date.getTime();
            long end = calendar.getTimeInMillis();

            // An empty calendarId from getCalendarId means no suitable calendar was found, so
            // nothing is inserted.
            if (!calendarId.equalsIgnoreCase("")) {
                ContentResolver cr = activity.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.DTSTART, start);
                values.put(CalendarContract.Events.DTEND, end);
                values.put(CalendarContract.Events.TITLE, title);
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                // The event's time zone is the device's own zone id.
                values.put(CalendarContract.Events.EVENT_TIMEZONE, java.util.Calendar.getInstance().getTimeZone().getID());
                values.put(CalendarContract.Events.HAS_ALARM, 1);


                Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
                // The id is the last path segment of the inserted event URI, the same form of id
                // that removeCalenderEvent accepts.
                String eventId = uri.getLastPathSegment();

                // Event reminder 30 minutes before the start
                final Uri REMINDERS_URI = Uri.parse("content://com.android.calendar/reminders");
                // A failed reminder insert is only logged, so the event id is still returned,
                // without a reminder.
                try {
                    ContentValues reminders = new ContentValues();

                    reminders.put(CalendarContract.Reminders.EVENT_ID,
                            eventId);
                    reminders.put(CalendarContract.Reminders.METHOD,
                            CalendarContract.Reminders.METHOD_ALERT);
                    reminders.put(CalendarContract.Reminders.MINUTES, 30);
                    activity.getContentResolver().insert(REMINDERS_URI,
                            reminders);
                } catch (SQLiteException e) {
                    Log.e("SQLiteException", e.getMessage());
                }
                return eventId;
            }
        } catch (Exception e) {
            return "";
        }


        return "";
    }

    // Picks the first calendar that is neither a holiday nor a contacts calendar.
    public static String getCalendarId(Context context) {
        String calendarId = "";
        String[] projection = new String[]{
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME};

        Uri calendars;

        calendars = Uri.parse("content://com.android.calendar/calendars");
        // Every calendar on the device is queried in the provider's default order, and that order
        // decides which qualifying calendar comes first.
        Cursor managedCursor = context.getContentResolver().query(calendars, projection, null, null, null);

        for (int i = 0; i < managedCursor.getCount(); i++) {
            managedCursor.moveToPosition(i);
            int idCol = managedCursor.getColumnIndex(projection[0]);
            int nameCol = managedCursor.getColumnIndex(projection[1]);
            String calendarName = managedCursor.getString(nameCol);
            // A missing display name is treated as empty and so passes the check. Names are
            // lower-cased first, so Holidays and Contacts are skipped too.
            calendarName = calendarName == null ? "" : calendarName.toLowerCase();
            if (!calendarName.contains("holiday") && !calendarName.contains("contact")) {
                calendarId = managedCursor.getString(idCol);
                break;
            }
        }
        // The cursor is closed after the loop whether or not a match was found.
        managedCursor.close();
        return calendarId;
    }

    /**
     * Deletes one event by its numeric id. An empty id is skipped, and a non-numeric one throws
     * NumberFormatException, which is caught and logged like any delete failure.
     */
    public static void removeCalenderEvent(Activity activity, String eventId) {
        try {
            if (!TextUtils.isEmpty(eventId)) {

                long eventIDLong = Long.parseLong(eventId);

                ContentResolver cr1 = activity.getContentResolver();


                Uri deleteUri = null;


                deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventIDLong);
                cr1.delete(deleteUri, null, null);
            }

        } catch (Exception exception) {
            Log.e("com.torvofen.yarhealthcareapp.utils.StaticData", "calender exception", exception.fillInStackTrace());
        }
    }

    /**
     * Routes a tapped notification to the matching screen by its title, compared
     * case-insensitively, always with request code 3, so the caller's onActivityResult receives
     * every case. Titles not listed here open nothing.
     */
    public static void redirectNotification(final Activity activity, final List<NotificationList> notificationLists, final int position) {
        // This intent, with appId and notificationID already set, is shared by the cancel,
        // link-patient, reminder, appointment and invoice branches; the other branches build their
        // own.
        Intent intent = new Intent(activity, ConfirmAppointmentActivity.class);
        intent.putExtra("appId", notificationLists.get(position).getCommonID());
        intent.putExtra("notificationID", notificationLists.get(position).getNotificationId());
        if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("CANCELAPPOINTMENT")) {
            intent.putExtra("IS_FOR_CANCEL_NOTIFICATION", true);
            // The list position is sent as itemPosition only in the branches that set it.
            intent.putExtra("itemPosition", position);
            activity.startActivityForResult(intent, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("LINKPATIENT")) {
            intent.putExtra("IS_FOR_LINKPATIENT_NOTIFICATION", true);
            intent.putExtra("itemPosition", position);
            activity.startActivityForResult(intent, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("REMINDERAPPOINTMENT")) {
            intent.putExtra("IS_FOR_REMINDER_NOTIFICATION", true);
            intent.putExtra("itemPosition", position);
            activity.startActivityForResult(intent, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("APPOINTMENT")) {
            intent.putExtra("IS_FOR_APPOINTMENT_NOTIFICATION", true);
            intent.putExtra("itemPosition", position);
            activity.startActivityForResult(intent, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("MEDICATION")) {
            Intent intent1 = new Intent(activity, ViewAllMedicationActivity.class);
            intent1.putExtra("IS_FOR_MEDICATION_NOTIFICATION", true);
            intent1.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            intent1.putExtra("itemPosition", position);
            activity.startActivityForResult(intent1, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("RADIOLOGY")) {
            Intent intent1 = new Intent(activity, ViewAllRadiologyActivityNew.class);
            intent1.putExtra("IS_FOR_RADIOLOGY_NOTIFICATION", true);
            intent1.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            intent1.putExtra("itemPosition", position);
            activity.startActivityForResult(intent1, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("CANCELVCBYDOCTOR")) {
            // Both cancelled video-call titles go to the main screen with only the notification
            // id.
            Intent intent1 = new Intent(activity, MainActivityBottomNavigation.class);
            intent1.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            activity.startActivityForResult(intent1, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("VCCANCELAPPOINTMENT")) {
            Intent intent1 = new Intent(activity, MainActivityBottomNavigation.class);
            intent1.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            activity.startActivityForResult(intent1, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("CONFIRMVCAPPOINTMENT")) {
            // A confirmed video call opens the doctor detail screen for this title and the patient
            // detail screen for the TOPATIENT title.
            final Intent intent1 = new Intent(activity, VCDoctorAppointmentDetailActivity.class);
            intent1.putExtra("IS_FOR_CONFIRM_VC", true);
            intent1.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            intent1.putExtra("appId", notificationLists.get(position).getCommonID());
            activity.startActivityForResult(intent1, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("CONFIRMVCAPPOINTMENTTOPATIENT")) {
            final Intent intent1 = new Intent(activity, VCAppointmentDetailActivity.class);
            intent1.putExtra("IS_FOR_CONFIRM_VC", true);
            intent1.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            intent1.putExtra("appId", notificationLists.get(position).getCommonID());
            activity.startActivityForResult(intent1, 3);

        } else

        if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("BEFOREVCCALLTOPATIENT")) {
            final Intent patientAppointment = new Intent(activity, VCAppointmentDetailActivity.class);
            patientAppointment.putExtra("JUST_BEFORE_CALL", true);
            patientAppointment.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            patientAppointment.putExtra("appId", notificationLists.get(position).getCommonID());
            activity.startActivityForResult(patientAppointment, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("BEFOREVCCALLTODOCTOR")) {
            final Intent doctorAppointment = new Intent(activity, VCDoctorAppointmentDetailActivity.class);

            doctorAppointment.putExtra("JUST_BEFORE_CALL", true);
            doctorAppointment.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            doctorAppointment.putExtra("appId", notificationLists.get(position).getCommonID());
            activity.startActivityForResult(doctorAppointment, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("CALLINITIATE")) {

            // CALLINITIATE, PATIENTMISSEDCALL and DOCTORREJECTEDCALL all send identical extras to
            // the patient detail screen.
            final Intent patientAppointment = new Intent(activity, VCAppointmentDetailActivity.class);
            patientAppointment.putExtra("IS_FOR_CALL_JOIN", true);
            patientAppointment.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            patientAppointment.putExtra("appId", notificationLists.get(position).getCommonID());
            activity.startActivityForResult(patientAppointment, 3);

        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("PATIENTMISSEDCALL")) {

            final Intent patientAppointment = new Intent(activity, VCAppointmentDetailActivity.class);
            patientAppointment.putExtra("IS_FOR_CALL_JOIN", true);
            patientAppointment.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            patientAppointment.putExtra("appId", notificationLists.get(position).getCommonID());
            activity.startActivityForResult(patientAppointment, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("DOCTORREJECTEDCALL")) {

            final Intent patientAppointment = new Intent(activity, VCAppointmentDetailActivity.class);
            patientAppointment.putExtra("IS_FOR_CALL_JOIN", true);
            patientAppointment.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            patientAppointment.putExtra("appId", notificationLists.get(position).getCommonID());
            activity.startActivityForResult(patientAppointment, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("VCSUMMARYADDED")) {
            final Intent summary = new Intent(activity, TimelineDetailsActivity.class);
            summary.putExtra("AFTER_VC_SUMMARY_ADDED", true);
            summary.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            // For VCSUMMARYADDED, the common id is sent as PatFinEncounterId instead of appId.
            summary.putExtra("PatFinEncounterId", notificationLists.get(position).getCommonID());
            activity.startActivityForResult(summary, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("PAYMENT")) {
            final Intent summary = new Intent(activity, ConfirmAppointmentActivity.class);
            summary.putExtra("IS_FOR_PAYMENT_NOTIFICATION", true);
            summary.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            summary.putExtra("appId", notificationLists.get(position).getCommonID());
            summary.putExtra("itemPosition", position);
            activity.startActivityForResult(summary, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("INSURANCEAPPROVED")) {
            // Insurance approval or rejection goes to the main screen with its own flag, while the
            // three approval-sent and claim titles below share ViewAllApprovalsActivity and a
            // single flag.
            final Intent insurenceIntent = new Intent(activity, MainActivityBottomNavigation.class);
            insurenceIntent.putExtra("IS_FOR_INSURANCEAPPROVED", true);
            insurenceIntent.putExtra("appId", notificationLists.get(position).getCommonID());
            insurenceIntent.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            activity.startActivityForResult(insurenceIntent, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("INSURANCEREJECTED")) {
            final Intent insurenceIntent = new Intent(activity, MainActivityBottomNavigation.class);
            insurenceIntent.putExtra("IS_FOR_INSURANCEREJECTED", true);
            insurenceIntent.putExtra("appId", notificationLists.get(position).getCommonID());
            insurenceIntent.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            activity.startActivityForResult(insurenceIntent, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("INSURANCEAPPROVALSENT")) {
            final Intent insurenceIntent = new Intent(activity, ViewAllApprovalsActivity.class);
            insurenceIntent.putExtra("IS_FOR_INSURANCE_NOTIFICATION", true);
            insurenceIntent.putExtra("appId", notificationLists.get(position).getCommonID());
            insurenceIntent.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            activity.startActivityForResult(insurenceIntent, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("INSURANCECLAIMAPPROVED")) {
            final Intent insurenceIntent = new Intent(activity, ViewAllApprovalsActivity.class);
            insurenceIntent.putExtra("IS_FOR_INSURANCE_NOTIFICATION", true);
            insurenceIntent.putExtra("appId", notificationLists.get(position).getCommonID());
            insurenceIntent.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            activity.startActivityForResult(insurenceIntent, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("INSURANCECLAIMREJECTED")) {
            final Intent insurenceIntent = new Intent(activity, ViewAllApprovalsActivity.class);
            insurenceIntent.putExtra("IS_FOR_INSURANCE_NOTIFICATION", true);
            insurenceIntent.putExtra("appId", notificationLists.get(position).getCommonID());
            insurenceIntent.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            activity.startActivityForResult(insurenceIntent, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("VCDUEAMOUNT")) {
            final Intent insurenceIntent = new Intent(activity, VCAppointmentDetailActivity.class);
            insurenceIntent.putExtra("IS_FOR_DUE_AMOUNT", true);
            insurenceIntent.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            insurenceIntent.putExtra("appId", notificationLists.get(position).getCommonID());
            activity.startActivityForResult(insurenceIntent, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("PROMOTIONADDED")) {
            // PROMOTIONADDED and HEALTHEDUCATIONADDED open the same list screen, told apart by
            // CheckIsPromotion.
            final Intent promotionIntent = new Intent(activity, ViewAllPromotionsActivity.class);
            promotionIntent.putExtra("CheckIsPromotion", true);
            promotionIntent.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            activity.startActivityForResult(promotionIntent, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("HEALTHEDUCATIONADDED")) {
            final Intent education_intent = new Intent(activity, ViewAllPromotionsActivity.class);
            education_intent.putExtra("CheckIsPromotion", false);
            education_intent.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            activity.startActivityForResult(education_intent, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("HEALTHEDUCATION")) {
            Intent intent2 = new Intent(activity, WebviewActivity.class);
            intent2.putExtra("notificationID", notificationLists.get(position).getNotificationId());
            // The common id is converted to a String for serviceId, and mrn is sent empty.
            intent2.putExtra("serviceId", String.valueOf(notificationLists.get(position).getCommonID()));
            intent2.putExtra("mrn", "");
            intent2.putExtra("isFromAppointment", true);
            activity.startActivityForResult(intent2, 3);
        } else if (notificationLists.get(position).getNotificationTitle().equalsIgnoreCase("INVOICE")) {
            //navigate to invoice
            intent.putExtra("IS_FOR_INVOICE_NOTIFICATION", true);
            // Reuses the shared ConfirmAppointmentActivity intent built at the top, which already
            // carries appId and notificationID.
            intent.putExtra("itemPosition", position);
            activity.startActivityForResult(intent, 3);
        }

    }

}
