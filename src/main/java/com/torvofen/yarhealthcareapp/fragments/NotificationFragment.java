/*
 * Shows two paged lists, notifications and feedback, on one screen, with a pair of tabs that
 * decide which list is visible. onResume resets both page counters, clears both lists and asks the
 * same endpoint for page 0 of each; the two requests differ only in the NotificationType field.
 * The request callbacks are objects built around this fragment. updateNotificationsList and
 * updateFeedbackList refresh the adapters and compare list size with the total to decide whether
 * more pages exist. On their first call they also attach a scroll listener that fetches the next
 * page once the last row is fully visible. onCreateView must run before the update methods,
 * because they use the recyclers and layout managers it creates.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.FeedbackListAdepter;
import com.torvofen.yarhealthcareapp.adapter.NotificationsListAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.DeleteNotificationListener;
import com.torvofen.yarhealthcareapp.ui.ViewAllFeedbackNotificationActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventDispatcher;
import unnamed.CallbackDispatcher;
import unnamed.ResponseCallback2;
import unnamed.ResponseDispatcher;
import unnamed.MultiClickListener;
import unnamed.MultiTargetClickListener2;
import unnamed.MultiScreenCallback;

public class NotificationFragment extends Fragment {

    /**
     * Bundle key for the boolean that picks the starting tab; onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle key for the string argument of newInstance.
     */
    private static final String ARG_PARAM2 = "param2";
    public boolean showNotifications;
    public RecyclerView notificationsRecycler;
    public RecyclerView feedbackRecycler;
    public TextView noFeedbackText;
    public TextView notificationsTab;
    public TextView feedbackTab;
    public TextView noDataText;
    public LinearLayoutManager notificationsLayoutManager;
    public GradientDrawable notificationsTabBackground;
    public GradientDrawable feedbackTabBackground;
    public NotificationsListAdepter notificationsAdapter;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Log tag taken from the class name of ViewAllFeedbackNotificationActivity; used when JSON
     * parsing fails.
     */
    public String logTag = ViewAllFeedbackNotificationActivity.class.getName();
    public List feedbackList = new ArrayList<>();
    public List notificationsList = new ArrayList<>();
    public boolean isNotificationsMode = false;
    /**
     * Count that the update and scroll code compare with the size of notificationsList to tell
     * whether another page remains.
     */
    public int totalNotifications;
    public LinearLayoutManager feedbackLayoutManager ;
    public FeedbackListAdepter feedbackAdapter;
    public int lastVisibleNotificationPosition;
    /**
     * Serves both as an in-flight guard and as an end-of-list flag: it is true while a page
     * request is pending or once every notification is loaded, so the scroll listener asks for
     * nothing more. It is boxed, so it must never be set to null, or the unboxing in the scroll
     * check throws.
     */
    public Boolean notificationsLoading = false;
    /**
     * Zero-based page index sent as CurrentPage. The scroll listener increments it, and it goes
     * back to 0 on resume or after a successful delete.
     */
    public int notificationsPage = 0;
    public int lastVisibleFeedbackPosition;
    public int totalFeedback;
    public Boolean feedbackLoading = false;
    public int feedbackPage = 0;

    public NotificationFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the starting tab choice and a string into the argument bundle, so they survive when the
     * system recreates the fragment.
     */
    public static NotificationFragment newInstance(boolean isNotifications, String param2) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, isNotifications);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @SuppressLint("NotifyDataSetChanged")
    public final void updateFeedbackList() {
        // Closes the progress dialog opened by the matching isProgressShowPastMedication call in
        // loadFeedback.
        StaticData.isProgressCancelPastMedication();
        // Example: with totalFeedback 25, a list of 25 sets the flag and stops paging, while a
        // list of 10 clears it so that scrolling can fetch more.
        if (feedbackList.size() == totalFeedback) {
            feedbackLoading = true;
        } else {
            feedbackLoading = false;
        }
        if (feedbackAdapter != null) {
            feedbackAdapter.notifyDataSetChanged();
            // Empty-state handling applies only while the feedback tab is showing, so data that
            // arrives for the hidden tab does not unhide its views.
            if (!isNotificationsMode && feedbackList.isEmpty()) {
                noFeedbackText.setVisibility(View.VISIBLE);
                noFeedbackText.setText(getResources().getString(R.string.no_pending_feedback_found));
                feedbackRecycler.setVisibility(View.GONE);
            } else if (!isNotificationsMode) {
                noFeedbackText.setVisibility(View.GONE);
                feedbackRecycler.setVisibility(View.VISIBLE);
            }
        } else {
            // The adapter and the scroll listener are created together, on the first call only.
            // Later calls just notify the adapter, so a second listener is never added.
            feedbackAdapter = new FeedbackListAdepter(getActivity(), feedbackList, true, new ResponseCallback2(NotificationFragment.this));
            feedbackRecycler.setAdapter(feedbackAdapter);
            if (!isNotificationsMode && !feedbackList.isEmpty()) {
                noFeedbackText.setVisibility(View.GONE);
                feedbackRecycler.setVisibility(View.VISIBLE);
            }
            feedbackRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //check for scroll down
                    if (dy > 0) {
                        // Reached only when scrolling down. Example: with 10 rows loaded and 25 in
                        // total, a last fully visible position of 9 moves feedbackPage from 0 to 1
                        // and requests that page.
                        lastVisibleFeedbackPosition = feedbackLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (!feedbackLoading) {
                            if (lastVisibleFeedbackPosition == feedbackList.size() - 1) {
                                if (feedbackList.size() < totalFeedback && Connectivity.isConnected(getActivity())) {
                                    feedbackPage += 1;
                                    // The flag is set before the request so that the many scroll
                                    // events that follow cannot fire the same page again. It is
                                    // cleared only when updateFeedbackList sees fewer rows than
                                    // the total.
                                    feedbackLoading = true;
                                    loadFeedback(feedbackPage);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateNotificationsList() {
        // Closes the progress dialog opened in onResume.
        StaticData.isProgressCancel();
        if (notificationsList.size() == totalNotifications) {
            notificationsLoading = true;
        } else {
            notificationsLoading = false;
        }
        if (notificationsAdapter != null) {
            // Unlike the feedback path, this branch leaves the visibility of the notification
            // recycler and the no-data text untouched.
            notificationsAdapter.notifyDataSetChanged();
        } else {
            notificationsAdapter = new NotificationsListAdepter(getActivity(), notificationsList, true, new DeleteNotificationListener() {
                @Override
                public void onDeleteSuccess(JSONObject response, int position) {
                    try {
                        // A true status means the delete went through, so paging restarts: the
                        // list is emptied and page 0 is fetched again, instead of removing only
                        // the row at position. A missing or non-boolean status throws
                        // JSONException, which is only logged.
                        if (response.getBoolean("status")) {
                            notificationsPage = 0;
                            notificationsList.clear();
                            loadNotifications(notificationsPage);
                        } else {
                            // On a false status the list stays as it is, and only the
                            // read-notification setting in StaticData is set to false.
                            StaticData.setCheckReadNotification(false);
                        }
                    } catch (JSONException e) {
                        Log.e(logTag, "JSONException", e);
                    }
                }
            });
            notificationsRecycler.setAdapter(notificationsAdapter);
            notificationsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //check for scroll down
                    if (dy > 0) {
                        // Applies the same page-on-scroll rule as the feedback list, using the
                        // notification counters and flag.
                        lastVisibleNotificationPosition = notificationsLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (!notificationsLoading) {
                            if (lastVisibleNotificationPosition == notificationsList.size() - 1) {
                                if (notificationsList.size() < totalNotifications && Connectivity.isConnected(getActivity())) {
                                    notificationsPage += 1;
                                    notificationsLoading = true;
                                    loadNotifications(notificationsPage);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If ARG_PARAM1 is absent, the value falls back to a typesofnotifications boolean in
            // the same bundle, and to false if that is absent too.
            showNotifications = getArguments().getBoolean(ARG_PARAM1, getArguments().getBoolean("typesofnotifications"));
            getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Load feedback
     */
    public final void loadFeedback(int currentPage) {
        if (Connectivity.isConnected(getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The body is filled only when login data with a non-empty MRNO exists; otherwise
                // an empty JSON object is still posted.
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    // The only field that tells the two requests apart: 1 here, 0 in
                    // loadNotifications.
                    jsonObject.put("NotificationType", 1);
                    jsonObject.put("CurrentPage", currentPage);

                }
            } catch (JSONException e) {
                Log.e(logTag, "JSONException", e);
            }
            VolleyClient volleyClient = new VolleyClient(getActivity());
            // The wait dialog is shown for every feedback page, including the pages requested by
            // scrolling.
            StaticData.isProgressShowPastMedication(getActivity(), getResources().getString(R.string.pleasewait));
            // Both dispatcher objects hold this fragment and are passed to the request as its
            // callbacks.
            volleyClient.sendPostRequestWithJsonPara(getActivity(), "/api/Mob_GetNotification", jsonObject, new ResponseDispatcher(NotificationFragment.this), new EventDispatcher(NotificationFragment.this));
        } else {
            // When offline, no request is sent and nothing is reset, so the paging counters and
            // loading flags keep their last values.
            StaticData.showToast(getActivity(), getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Load notifications
     */
    public final void loadNotifications(int currentPage) {
        if (Connectivity.isConnected(getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    jsonObject.put("NotificationType", 0);
                    jsonObject.put("CurrentPage", currentPage);
                }
            } catch (JSONException e) {
                Log.e(logTag, "JSONException", e);
            }
            VolleyClient volleyClient = new VolleyClient(getActivity());
            // No progress dialog is shown here. The dialog for the first page comes from onResume,
            // so later notification pages load without one.
            volleyClient.sendPostRequestWithJsonPara(getActivity(), "/api/Mob_GetNotification", jsonObject, new CallbackDispatcher(NotificationFragment.this), new MultiScreenCallback(NotificationFragment.this));
        } else {
            StaticData.showToast(getActivity(), getResources().getString(R.string.internetnotavailable));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        StaticData.setForceFullyLanguage(getActivity());
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        notificationsRecycler = view.findViewById(R.id.rvViewAllNotifications);
        feedbackRecycler = view.findViewById(R.id.rvViewAllFeedback);
        noFeedbackText = view.findViewById(R.id.tvDataNotFoundFeedback);
        notificationsTab = view.findViewById(R.id.tvNotifications);
        feedbackTab = view.findViewById(R.id.tvFeedback);
        noDataText = view.findViewById(R.id.tvDataNotFound);
        // These casts require the tab backgrounds in the layout to be GradientDrawable shapes; any
        // other drawable type throws ClassCastException here.
        notificationsTabBackground = (GradientDrawable) notificationsTab.getBackground();
        feedbackTabBackground = (GradientDrawable) feedbackTab.getBackground();
        // Each recycler gets its own layout manager, kept in a field because the scroll listeners
        // read the last fully visible position from it.
        notificationsLayoutManager = new LinearLayoutManager(getActivity());
        feedbackLayoutManager = new LinearLayoutManager(getActivity());
        notificationsRecycler.setLayoutManager(notificationsLayoutManager);
        feedbackRecycler.setLayoutManager(feedbackLayoutManager);
        // Every view starts hidden. The block below then shows only the recycler for the chosen
        // tab, and the empty-state texts wait for the update methods.
        notificationsRecycler.setVisibility(View.GONE);
        feedbackRecycler.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        noFeedbackText.setVisibility(View.GONE);
        // isNotificationsMode mirrors showNotifications here; the update methods check it to
        // decide which empty state to manage.
        if (showNotifications) {
            styleTabs(true, notificationsTab, feedbackTab, notificationsTabBackground, feedbackTabBackground);
            isNotificationsMode = true;
        } else {
            styleTabs(false, notificationsTab, feedbackTab, notificationsTabBackground, feedbackTabBackground);
            isNotificationsMode = false;
        }
        if (isNotificationsMode) {
            notificationsRecycler.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            feedbackRecycler.setVisibility(View.GONE);
            noFeedbackText.setVisibility(View.GONE);
        } else {
            notificationsRecycler.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            feedbackRecycler.setVisibility(View.VISIBLE);
            noFeedbackText.setVisibility(View.GONE);
        }
        // Tab taps are handled by listener objects built around this fragment.
        notificationsTab.setOnClickListener(new MultiClickListener(NotificationFragment.this));
        feedbackTab.setOnClickListener(new MultiTargetClickListener2(NotificationFragment.this));
        return view;
    }

    /**
     * The selected tab gets an accent fill with white text and the other tab gets the reverse.
     * This is done by recoloring the GradientDrawable backgrounds and the text colors directly.
     */
    public final void styleTabs(boolean isNotificationTabSelected, TextView notificationTab, TextView feedbackTab, GradientDrawable notificationTabBackground, GradientDrawable feedbackTabBackground) {
        if (isNotificationTabSelected) {
            // Notifications Tab
            notificationTabBackground.setColor(getResources().getColor(R.color.colorAccent)); // Change fill color
            notificationTab.setTextColor(getResources().getColor(R.color.white)); // Change text color
            // Feedback Tab
            feedbackTabBackground.setColor(getResources().getColor(R.color.white)); // Change fill color
            feedbackTab.setTextColor(getResources().getColor(R.color.colorAccent)); // Change text color
        } else {
            // Notifications Tab
            notificationTabBackground.setColor(getResources().getColor(R.color.white)); // Change fill color
            notificationTab.setTextColor(getResources().getColor(R.color.colorAccent)); // Change text color
            // Feedback Tab
            feedbackTabBackground.setColor(getResources().getColor(R.color.colorAccent)); // Change fill color
            feedbackTab.setTextColor(getResources().getColor(R.color.white)); // Change text color
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));
        // Each resume starts both lists over from page 0, so returning to the screen reloads the
        // data instead of appending to it. The lists are cleared in place, so the fields still
        // refer to the objects given to the adapters.
        notificationsPage = 0;
        notificationsList.clear();
        feedbackPage = 0;
        feedbackList.clear();
        // Both requests go out back to back without waiting on each other, so their responses may
        // arrive in either order.
        loadNotifications(notificationsPage);
        loadFeedback(feedbackPage);
    }
}
