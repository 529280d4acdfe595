/*
 * Shows a feedback form for a single notification and posts the rating and remark to the feedback
 * endpoint. onCreate builds a NotificationList from the Intent, either a serialized "feedbackData"
 * object or separate string extras, and shows its subject. On submit, onClick reads the rating
 * field and the typed remark into a JSON body and sends it through VolleyClient with a progress
 * indicator shown. Back and home navigation both go through goToHome unless the main screen is
 * still active, in which case this screen simply finishes.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.notifications.NotificationList;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.material.button.MaterialButton;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackDispatcher;
import unnamed.FeedbackRatingListener;
import unnamed.MultiScreenCallback;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Source of the FeedbackTypeCode and NotificationId sent on submit; it is non-null after
     * onCreate returns normally.
     */
    public NotificationList notification;

    public static String logTag = FeedbackActivity.class.getName();
    public TextView txtFeedbackSubject, txtFeedbackDoctorName;
    public EditText edtFeedbackInput;
    public RatingBar ratingFeedback;
    /**
     * Value sent as UserRating; onCreate sets it to 1 to match the bar's starting rating.
     */
    public int rating = 0;

    @Override
    public void onBackPressed() {
        // When the main activity is still running, finishing returns to it; otherwise a fresh main
        // screen is started so back never leaves the app empty.
        if (MainActivityBottomNavigation.isActiveMainActivity()) {
            finish();
        } else {
            goToHome();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_feedback);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView txtBack = (TextView) findViewById(R.id.txtBack);
        ImageView img_home = (ImageView) findViewById(R.id.img_home);

        txtBack.setVisibility(View.VISIBLE);
        img_home.setVisibility(View.VISIBLE);

        txtBack.setOnClickListener(this);
        img_home.setOnClickListener(this);

        TextView txtFeedbackPatientName = (TextView) findViewById(R.id.txtFeedbackPatientName);
        txtFeedbackSubject = (TextView) findViewById(R.id.txtFeedbackDescription);
        txtFeedbackDoctorName = (TextView) findViewById(R.id.txtFeedbackDoctorName);

        txtFeedbackPatientName.setText("");
        txtFeedbackSubject.setText("");
        txtFeedbackDoctorName.setText("");

        txtFeedbackDoctorName.setVisibility(View.GONE);


        ratingFeedback = (RatingBar) findViewById(R.id.ratingFeedback);
        // A step size of 1 limits the bar to whole stars, so the rating sent is a whole number.
        ratingFeedback.setStepSize(1);
        ratingFeedback.setRating(1);
        rating = 1;

        edtFeedbackInput = (EditText) findViewById(R.id.edtFeedbackInput);

        MaterialButton button = findViewById(R.id.btnSubmit);
        button.setOnClickListener(this);

        // Preferred path: a whole NotificationList passed as a Serializable extra.
        if (getIntent().getSerializableExtra("feedbackData") != null) {
            notification = (NotificationList) getIntent().getSerializableExtra("feedbackData");
        }

        // Fallback path: the fields arrive as separate string extras and are parsed one by one.
        if (notification == null) {
            notification = new NotificationList();
            try {
                // Integer.parseInt throws on a missing or non-numeric extra, for example null or
                // "abc", which lands in the catch below; "12" parses to 12.
                int NotificationId = Integer.parseInt(getIntent().getStringExtra("notificationID"));
                int FCMNotificationType = Integer.parseInt(getIntent().getStringExtra("notificationType"));
                String FeedbackSubject = getIntent().getStringExtra("feedbackSubject");
                int FeedbackTypeCode = Integer.parseInt(getIntent().getStringExtra("feedbackTypeCode"));
                // The refresh flag is only taken from the Intent on this path; the serialized path
                // leaves StaticData's flag unchanged.
                StaticData.setIsRefreshAfterFeedback(getIntent().getBooleanExtra("isRefresh", false));

                notification.setNotificationId(NotificationId);
                notification.setFcmNotificationType(FCMNotificationType);
                notification.setFeedbackSubject(FeedbackSubject);
                notification.setFeedbackTypeCode(FeedbackTypeCode);
            } catch (Exception e) {
                Log.e(logTag, "Invalid notification extras", e);
                // Closing the screen and returning stops the subject text and the rating listener
                // from being set up with a half-filled notification.
                finish();
                return;
            }
        }

        txtFeedbackSubject.setText(notification.getFeedbackSubject());

        // Attached after the initial setRating(1), so that first programmatic change does not
        // reach the listener.
        ratingFeedback.setOnRatingBarChangeListener(new FeedbackRatingListener(this));
    }


    /**
     * Clears the refresh flag before leaving, so returning via home never triggers a refresh on
     * the main screen.
     */
    public final void goToHome() {
        StaticData.setIsRefreshAfterFeedback(false);
        Intent prevIntent = new Intent(FeedbackActivity.this, MainActivityBottomNavigation.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing main screen in the task
        // instead of stacking a second one.
        prevIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(prevIntent);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.txtBack:
                finish();
                break;

            case R.id.img_home:
                goToHome();
                break;


            case R.id.btnSubmit:
                // Without a connection only a toast is shown and nothing is sent.
                if (Connectivity.isConnected(FeedbackActivity.this)) {
                    JSONObject userFdbk = new JSONObject();
                    try {

                        // MRNO is added only when the stored login data has a non-empty MRNO;
                        // the feedback fields are always sent.
                        if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                            userFdbk.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno()); //user mrno
                        }
                        // UserType, UserRating and FeedbackRemark come from fixed values and this
                        // screen's state; the last two keys come from the notification built in
                        // onCreate.
                        userFdbk.put("UserType", 1);
                        userFdbk.put("UserRating", rating);
                        userFdbk.put("FeedbackRemark", edtFeedbackInput.getText());
                        userFdbk.put("FeedbackTypeCode", notification.getFeedbackTypeCode());
                        userFdbk.put("NotificationId", notification.getNotificationId());


                    } catch (JSONException e) {
                        // After a JSONException the request is still sent with whatever keys were
                        // added before the failure.
                        Log.e(logTag, "JSONException", e);
                    }

                    VolleyClient client = new VolleyClient(FeedbackActivity.this);
                    // The progress indicator is shown before the request; hiding it is left to the
                    // callbacks passed in the next call.
                    StaticData.isProgressShow(FeedbackActivity.this, getResources().getString(R.string.pleasewait));
                    client.sendPostRequestWithJsonPara(FeedbackActivity.this, "/api/Feedback/Mob_SaveFeedback", userFdbk, new CallbackDispatcher(this), new MultiScreenCallback(this));
                } else {
                    StaticData.showToast(FeedbackActivity.this, getResources().getString(R.string.internetnotavailable));// network connectivity error
                }
                break;

        }
    }
}
