/*
 * Shows a patient's notifications and pending feedback as two tabs, each with its own RecyclerView
 * that loads results one page at a time. Every onResume clears both lists, resets both page
 * counters and requests page 0 of each from the same endpoint; the two requests differ only in
 * NotificationType (0 for notifications, 1 for feedback). The results come back through callback
 * objects built with this activity. updateNotificationsView and updateFeedbackView refresh the
 * lists. On their first call they also create the adapters and attach scroll listeners that
 * request the next page. The item lists, page counters, totals and loading flags are fields shared
 * by the load methods, the update methods and those listeners.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.FeedbackListAdepter;
import com.torvofen.yarhealthcareapp.adapter.NotificationsListAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.DeleteNotificationListener;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackDispatcher;
import unnamed.CurrentTabClickListener;
import unnamed.ResponseDispatcher;
import unnamed.MultiClickListener;
import unnamed.ResponseCallback3;
import unnamed.MultiScreenCallback;
import unnamed.EventDispatcher;

public class ViewAllFeedbackNotificationActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Scroll-delta threshold: a page load is considered only when dy is greater than this value,
     * so only downward scrolling starts paging.
     */
    public static final int DEFAULT_COUNT = 0;
    // LogCat tag
    public String logTag = ViewAllFeedbackNotificationActivity.class.getName();
    /**
     * Feedback rows, held as a raw List and handed to FeedbackListAdepter as this same instance,
     * so rows added later show up after notifyDataSetChanged; onResume clears it.
     */
    public List feedbackItems = new ArrayList<>();
    public List notificationItems = new ArrayList<>();
    public RecyclerView notificationsList;
    public RecyclerView feedbackList;
    /**
     * True when the notifications tab is active; updateFeedbackView changes the feedback
     * empty-state views only while this is false.
     */
    public boolean showingNotifications = false;
    public LinearLayoutManager notificationsLayoutManager;
    public NotificationsListAdepter notificationsAdapter;
    /**
     * Stops duplicate page requests. The scroll listener sets it to true before each request, and
     * updateNotificationsView recomputes it as "every item is loaded", so paging also stops once
     * the list reaches totalNotifications.
     */
    public Boolean loadingNotifications = false;
    /**
     * Zero-based page index sent as CurrentPage; it goes up by one for each page the scroll
     * listener requests.
     */
    public int notificationPage = 0;
    /**
     * Total number of notifications, compared with notificationItems.size() to decide whether
     * another page exists.
     */
    public int totalNotifications;
    public int lastVisibleNotification;
    public TextView noDataText;
    public LinearLayoutManager feedbackLayoutManager;
    public FeedbackListAdepter feedbackAdapter;
    public Boolean loadingFeedback = false;
    public int feedbackPage = 0;
    public int totalFeedback;
    public int lastVisibleFeedback;
    public TextView feedbackTab, noFeedbackText;
    public TextView notificationsTab;
    /**
     * These tab backgrounds come from casting the tab views' backgrounds in onCreate, and
     * setTabSelected recolours them.
     */
    public GradientDrawable notificationsTabBackground;
    public GradientDrawable feedbackTabBackground;


    /**
     * Requests one page of feedback when online and shows a toast otherwise. The body gets MRNO,
     * NotificationType 1 and CurrentPage only when login data with a non-empty MRNO exists;
     * without it an empty JSON object is still posted.
     */
    public final void loadFeedback(int page) {
        if (Connectivity.isConnected(ViewAllFeedbackNotificationActivity.this)) {
            JSONObject jsonPatientFeedbackRequest = new JSONObject();
            try {
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonPatientFeedbackRequest.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    jsonPatientFeedbackRequest.put("NotificationType", 1);
                    jsonPatientFeedbackRequest.put("CurrentPage", page);
                }
            } catch (JSONException e) {
                Log.e(logTag, "JSONException", e);
            }
            VolleyClient client = new VolleyClient(ViewAllFeedbackNotificationActivity.this);
            // Uses the PastMedication progress variant; updateFeedbackView dismisses the matching
            // isProgressCancelPastMedication one.
            StaticData.isProgressShowPastMedication(ViewAllFeedbackNotificationActivity.this, getResources().getString(R.string.pleasewait));
            client.sendPostRequestWithJsonPara(ViewAllFeedbackNotificationActivity.this, "/api/Mob_GetNotification", jsonPatientFeedbackRequest, new ResponseCallback3(this), new CallbackDispatcher(this));
        } else {
            StaticData.showToast(ViewAllFeedbackNotificationActivity.this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Same request as loadFeedback with NotificationType 0. It uses the plain progress dialog,
     * which updateNotificationsView dismisses with isProgressCancel.
     */
    public final void loadNotifications(int page) {
        if (Connectivity.isConnected(this)) {
            JSONObject jsonNotificationRequest = new JSONObject();
            try {
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonNotificationRequest.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    jsonNotificationRequest.put("NotificationType", 0);
                    jsonNotificationRequest.put("CurrentPage", page);
                }
            } catch (JSONException e) {
                Log.e(logTag, "JSONException", e);
            }
            VolleyClient client = new VolleyClient(ViewAllFeedbackNotificationActivity.this);
            StaticData.isProgressShow(ViewAllFeedbackNotificationActivity.this, getResources().getString(R.string.pleasewait));
            client.sendPostRequestWithJsonPara(ViewAllFeedbackNotificationActivity.this, "/api/Mob_GetNotification", jsonNotificationRequest, new MultiScreenCallback(this), new ResponseDispatcher(this));
        } else {
            StaticData.showToast(ViewAllFeedbackNotificationActivity.this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * The left segment is the notifications tab and the right segment the other tab (feedback in
     * every call here). The selected side gets an accent background with white text and the other
     * side the reverse. For example, passing true makes notifications accent/white and feedback
     * white/accent.
     */
    public final void setTabSelected(boolean isNotificationsSelected, TextView tvNotifications, TextView tvAppointment, GradientDrawable leftSegmentBG, GradientDrawable rightSegmentBG) {
        if (isNotificationsSelected) {
            leftSegmentBG.setColor(getResources().getColor(R.color.colorAccent));
            tvNotifications.setTextColor(getResources().getColor(R.color.white));
            rightSegmentBG.setColor(getResources().getColor(R.color.white));
            tvAppointment.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            leftSegmentBG.setColor(getResources().getColor(R.color.white));
            tvNotifications.setTextColor(getResources().getColor(R.color.colorAccent));
            rightSegmentBG.setColor(getResources().getColor(R.color.colorAccent));
            tvAppointment.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Dismisses the feedback progress dialog and refreshes the feedback list. Example: with
     * totalFeedback 25 and 10 rows loaded, loadingFeedback becomes false and paging may continue;
     * at 25 rows it becomes true and paging stops.
     */
    public final void updateFeedbackView() {
        StaticData.isProgressCancelPastMedication();
        loadingFeedback = feedbackItems.size() == totalFeedback;
        if (feedbackAdapter != null) {
            feedbackAdapter.notifyDataSetChanged();

            // The "no pending feedback" text replaces the list only when the feedback tab is
            // active and nothing has loaded.
            if (!showingNotifications && feedbackItems.isEmpty()) {
                noFeedbackText.setVisibility(View.VISIBLE);
                noFeedbackText.setText(getResources().getString(R.string.no_pending_feedback_found));
                feedbackList.setVisibility(View.GONE);
            } else if (!showingNotifications) {
                noFeedbackText.setVisibility(View.GONE);
                feedbackList.setVisibility(View.VISIBLE);
            }
        } else {
            // First call only: builds the adapter over the shared feedbackItems list and attaches
            // exactly one scroll listener. Later calls take the notifyDataSetChanged branch, so
            // listeners never stack.
            feedbackAdapter = new FeedbackListAdepter(ViewAllFeedbackNotificationActivity.this, feedbackItems, true, new EventDispatcher(this));
            feedbackList.setAdapter(feedbackAdapter);
            if (!showingNotifications && feedbackItems.isEmpty()) {
                noFeedbackText.setVisibility(View.VISIBLE);
                noFeedbackText.setText(getResources().getString(R.string.no_pending_feedback_found));
                feedbackList.setVisibility(View.GONE);
            } else if (!showingNotifications) {
                noFeedbackText.setVisibility(View.GONE);
                feedbackList.setVisibility(View.VISIBLE);
            }
            feedbackList.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > DEFAULT_COUNT) {
                        // A partly visible last row does not count, because this reads the last
                        // completely visible position.
                        lastVisibleFeedback = feedbackLayoutManager.findLastCompletelyVisibleItemPosition();

                        if (!loadingFeedback) {
                            // Example: 10 rows loaded (positions 0–9), position 9 fully visible,
                            // totalFeedback 25 and online, so feedbackPage goes from 0 to 1 and
                            // page 1 is requested.
                            if (lastVisibleFeedback == feedbackItems.size() - 1) {
                                if (feedbackItems.size() < totalFeedback && Connectivity.isConnected(ViewAllFeedbackNotificationActivity.this)) {
                                    feedbackPage++;
                                    // Set before the request so the scroll events that follow
                                    // don't start the same page again; updateFeedbackView
                                    // recomputes it.
                                    loadingFeedback = true;
                                    loadFeedback(feedbackPage);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                }
            });
        }
    }

    /**
     * Same paging scheme as updateFeedbackView, with no empty-state handling. The adapter also
     * gets a delete listener.
     */
    public final void updateNotificationsView() {
        StaticData.isProgressCancel();
        loadingNotifications = notificationItems.size() == totalNotifications;
        if (notificationsAdapter != null) {
            notificationsAdapter.notifyDataSetChanged();
        } else {
            notificationsAdapter = new NotificationsListAdepter(ViewAllFeedbackNotificationActivity.this, notificationItems, true, new DeleteNotificationListener() {
                @Override
                public void onDeleteSuccess(JSONObject responseobj, int adapterPosition) {
                    try {
                        // Reads the "status" flag from the delete response; if the key is missing,
                        // getBoolean throws and the exception is only logged.
                        boolean isSuccess = responseobj.getBoolean("status");
                        if (isSuccess) {
                            // Reload the notifications from the first page
                            notificationPage = 0;
                            // The shared list is emptied before the reload so that page 0 results
                            // are not appended after the old rows.
                            notificationItems.clear();
                            loadNotifications(notificationPage);
                        } else {
                            // When status is false, nothing is reloaded; only StaticData's
                            // check-read flag is set to false.
                            StaticData.setCheckReadNotification(false);
                        }
                    } catch (JSONException e) {
                        Log.e(logTag, "JSONException", e);
                    }
                }

            });
            notificationsList.setAdapter(notificationsAdapter);
            notificationsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > DEFAULT_COUNT) {
                        lastVisibleNotification = notificationsLayoutManager.findLastCompletelyVisibleItemPosition();

                        if (!loadingNotifications) {
                            // A new page is requested only when the last loaded notification is
                            // fully visible, fewer than totalNotifications are loaded and the
                            // device is online.
                            if (lastVisibleNotification == notificationItems.size() - 1) {
                                if (notificationItems.size() < totalNotifications && Connectivity.isConnected(ViewAllFeedbackNotificationActivity.this)) {
                                    notificationPage++;
                                    loadingNotifications = true;
                                    loadNotifications(notificationPage);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back text is registered with this listener, and it closes the screen.
        if (view.getId() == R.id.txtBack) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.view_all_notifications);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        TextView mTxtBack = (TextView) findViewById(R.id.txtBack);
        mTxtBack.setVisibility(View.VISIBLE);
        mTxtBack.setOnClickListener(this);
        notificationsList = findViewById(R.id.rvViewAllNotifications);
        feedbackList = findViewById(R.id.rvViewAllFeedback);
        noFeedbackText = (TextView) findViewById(R.id.tvDataNotFoundFeedback);
        notificationsTab = findViewById(R.id.tvNotifications);
        feedbackTab = findViewById(R.id.tvFeedback);
        noDataText = findViewById(R.id.tvDataNotFound);
        // The tab backgrounds must be GradientDrawable instances; any other drawable makes this
        // cast throw ClassCastException.
        notificationsTabBackground = (GradientDrawable) notificationsTab.getBackground();
        feedbackTabBackground = (GradientDrawable) feedbackTab.getBackground();
        notificationsLayoutManager = new LinearLayoutManager(this);
        feedbackLayoutManager = new LinearLayoutManager(this);

        notificationsList.setLayoutManager(notificationsLayoutManager);
        feedbackList.setLayoutManager(feedbackLayoutManager);
        // Both lists and both empty texts start hidden, and the tab branch below shows only the
        // active list.
        notificationsList.setVisibility(View.GONE);
        feedbackList.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        noFeedbackText.setVisibility(View.GONE);

        Intent mIntent = getIntent();
        // The "typesofnotifications" extra picks the starting tab; when it is absent the default
        // false opens the feedback tab.
        boolean isNotificationSelected = mIntent.getBooleanExtra("typesofnotifications", false);
        if (isNotificationSelected) {
            setTabSelected(true, notificationsTab, feedbackTab, notificationsTabBackground, feedbackTabBackground);
            showingNotifications = true;
        } else {
            setTabSelected(false, notificationsTab, feedbackTab, notificationsTabBackground, feedbackTabBackground);
            showingNotifications = false;
        }

        // Both empty texts stay hidden here; only the active list is made visible.
        if (showingNotifications) {
            notificationsList.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            feedbackList.setVisibility(View.GONE);
            noFeedbackText.setVisibility(View.GONE);
        } else {
            notificationsList.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            feedbackList.setVisibility(View.VISIBLE);
            noFeedbackText.setVisibility(View.GONE);
        }

        notificationsTab.setOnClickListener(new CurrentTabClickListener(this));
        feedbackTab.setOnClickListener(new MultiClickListener(this));
    }

    /**
     * Runs on every return to the foreground, so both tabs always reload from page 0 rather than
     * keeping earlier pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        notificationPage = 0;
        notificationItems.clear();
        feedbackPage = 0;
        feedbackItems.clear();
        // Both requests are sent back to back, each with its own progress-dialog variant.
        loadNotifications(notificationPage);
        loadFeedback(feedbackPage);
    }
}
