/*
 * A full-screen dialog that pages the patient's timeline overview in from the server and returns
 * the entry the user taps. onCreateView posts a short delayed call that requests page currentPage.
 * The response listener appends the returned entries to timelineItems, records totalRecords and
 * calls refreshTimeline. That method sets allLoaded, switches between the list and the empty
 * message, marks the entry matching selectedTimeline, and on its first run builds the adapter and
 * attaches a TimelineScrollListener that is given this fragment. timelineItems is the one list the
 * adapter is built on, so later pages grow it in place and only need a notify.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.SelectTimeLineAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.interfaces.TimelineItemListener;
import com.torvofen.yarhealthcareapp.model.PatientTimelineModel;
import com.torvofen.yarhealthcareapp.model.TimelineOverViewModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.WindowHelper;
import unnamed.TimelineScrollListener;
import unnamed.ApiResponseHelper;
import unnamed.ResponseCallback3;

public class SelectTimelineFragment extends DialogFragment implements View.OnClickListener, OnItemClickListner {

    /**
     * Page number sent with the first request.
     */
    public static final int INITIAL_PAGE = 0;
    public int pageCount, currentPage = INITIAL_PAGE;
    /**
     * The server's total count. refreshTimeline compares it with the number of loaded entries.
     */
    public int totalRecords;
    public TimelineItemListener listener;

    public View rootView;
    public TextView clearButton;
    public RecyclerView timelineRecycler;
    public TextView emptyMessage;
    /**
     * This list is appended to and never replaced, so the adapter created on the first refresh
     * keeps seeing every later page.
     */
    public List<PatientTimelineModel> timelineItems = new ArrayList<>();
    /**
     * True once the loaded count equals the total. For example, 20 loaded of 45 gives false, and
     * 45 of 45 gives true. It is only recomputed in refreshTimeline.
     */
    public Boolean allLoaded = false;
    public LinearLayoutManager layoutManager;
    public SelectTimeLineAdapter adapter;
    /**
     * Matched against the loaded entries by getPatFinEncounterId to decide which one is shown as
     * selected.
     */
    public PatientTimelineModel selectedTimeline;


    public SelectTimelineFragment() {
    }

    /**
     * The listener and the current selection are set here. A framework-recreated instance falls
     * back to the activity in onCreate.
     */
    public SelectTimelineFragment(TimelineItemListener listener, PatientTimelineModel timeline) {
        this.listener = listener;
        this.selectedTimeline = timeline;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the framework, the dialog reports to its activity when that is a listener.
        if (listener == null && getActivity() instanceof TimelineItemListener) {
            listener = (TimelineItemListener) getActivity();
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        Objects.requireNonNull(window);
        WindowHelper.setBackgroundColor(Color.TRANSPARENT, window);
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.select_timeline_dialog, container, false);
        emptyMessage = rootView.findViewById(R.id.tvNoTimelineMessage);
        clearButton = rootView.findViewById(R.id.tvClear);
        timelineRecycler = rootView.findViewById(R.id.rvTimeLineDetails);
        clearButton.setOnClickListener(this);
        // A Handler created here posts to the main thread's looper. The 10 ms delay starts the
        // request, and the progress dialog it shows, after this method has returned the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callGetTimelineListAPI(currentPage);
            }
        }, 10);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume stretches the dialog window to fill the screen.
        WindowManager.LayoutParams params = Objects.requireNonNull(getDialog().getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getDialog().getWindow()).setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void OnItemClick(int position) {
        if (listener != null) {
            listener.onDialogItemSelect(timelineItems.get(position));
        }
        dismiss();
    }

    /**
     * Shows the loaded timeline entries and marks the one matching the current selection.
     */
    public static void refreshTimeline(SelectTimelineFragment fragment) {
        // If a response had no "totalRecords", totalRecords stays 0, so allLoaded is true only
        // while the list is empty.
        fragment.allLoaded = fragment.timelineItems.size() == fragment.totalRecords;
        if (fragment.timelineItems.isEmpty()) {
            fragment.timelineRecycler.setVisibility(View.GONE);
            fragment.emptyMessage.setVisibility(View.VISIBLE);
        } else {
            fragment.timelineRecycler.setVisibility(View.VISIBLE);
            fragment.emptyMessage.setVisibility(View.GONE);
            // Every entry's flag is rewritten, so only ids equal to the selection stay flagged.
            // Objects.equals also treats two null ids as a match. Without a selection the flags
            // are left as parsed.
            if (fragment.selectedTimeline != null) {
                for (int j = 0; j < fragment.timelineItems.size(); j++) {
                    if (Objects.equals(fragment.timelineItems.get(j).getPatFinEncounterId(), fragment.selectedTimeline.getPatFinEncounterId())) {
                        fragment.timelineItems.get(j).setSelected(true);
                    } else {
                        fragment.timelineItems.get(j).setSelected(false);
                    }
                }
            }
        }
        // Later pages only notify the existing adapter. The layout manager and scroll listener are
        // set up on the first call only, so the listener is never added twice.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.adapter = new SelectTimeLineAdapter(fragment.getActivity(), fragment.timelineItems, fragment);
            fragment.timelineRecycler.setHasFixedSize(true);
            fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
            fragment.timelineRecycler.setLayoutManager(fragment.layoutManager);
            fragment.timelineRecycler.setAdapter(fragment.adapter);
            fragment.timelineRecycler.addOnScrollListener(new TimelineScrollListener(fragment));
        }
    }


    /**
     * The parameter hides the field of the same name, so the page sent is the argument. When no
     * login data or MRNO exists, an empty JSON object is posted. When offline, only a toast is
     * shown and no request is made.
     */
    public void callGetTimelineListAPI(int currentPage) {
        if (Connectivity.isConnected(getActivity())) {
            JSONObject postParam = null;
            try {
                postParam = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    postParam.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    postParam.put("CurrentPage", currentPage);
                    postParam.put("Speciality", "");
                    postParam.put("Month", 0);
                    postParam.put("Year", "");
                }
            } catch (JSONException e) {
                Log.d("SelectTimelineFragment", "error", e);
            }
            // The progress dialog opened here is closed from the response listener.
            StaticData.isProgressShow(getActivity(), getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(getActivity());
            volleyClient.sendPostRequestWithJsonPara(getActivity(), "/api/Timeline/Mob_GetPatientTimelineOverview", postParam,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            JSONObject responseData = (JSONObject) response;
                            if (!TextUtils.isEmpty(responseData.toString())) {
                                // ApiResponseHelper supplies a parser for this endpoint path, and
                                // that parser turns the raw body into the object read below.
                                JSONObject jsonObject = ApiResponseHelper.getResponseParser(responseData, "/api/Timeline/Mob_GetPatientTimelineOverview").ParseDataObject(responseData.toString());
                                try {
                                    // Boolean.parseBoolean returns true only for "true", ignoring
                                    // case. Any other status text, or a missing one, takes the
                                    // failure branch.
                                    Boolean status = Boolean.parseBoolean(jsonObject.getString("status"));
                                    if (status) {
                                        TimelineOverViewModel overViewModel = ResponseParser.getInstance().getTimelineOverViewModel(jsonObject.get("timelineOverView").toString());
                                        if (overViewModel != null && overViewModel.getPatientTimeline() != null) {
                                            // Each page is added after the ones already loaded.
                                            timelineItems.addAll(overViewModel.getPatientTimeline());
                                        }
                                        if (jsonObject.has("totalRecords")) {
                                            // A non-numeric count throws here and lands in the
                                            // catch below, which shows a toast and skips the
                                            // refresh.
                                            totalRecords = Integer.parseInt(jsonObject.getString("totalRecords"));
                                        }
                                    } else {
                                        if (jsonObject.has("statusMsg")) {
                                            StaticData.showToast(SelectTimelineFragment.this.getActivity(), jsonObject.getString("statusMsg"));
                                        } else {
                                            StaticData.showToast(SelectTimelineFragment.this.getActivity(), SelectTimelineFragment.this.getResources().getString(R.string.something_went_wrong));
                                        }
                                    }
                                    StaticData.isProgressCancel();
                                    // This runs after both a success and a failure status, so a
                                    // failed first load still shows the empty message.
                                    refreshTimeline(SelectTimelineFragment.this);
                                } catch (Exception e) {
                                    StaticData.showToast(SelectTimelineFragment.this.getActivity(), SelectTimelineFragment.this.getResources().getString(R.string.something_went_wrong));
                                }
                                StaticData.isProgressCancel();
                            } else {
                                StaticData.isProgressCancel();
                                StaticData.showToast(SelectTimelineFragment.this.getActivity(), SelectTimelineFragment.this.getResources().getString(R.string.something_went_wrong));
                            }
                            StaticData.isProgressCancel();
                        }
                    }, new ResponseCallback3(this));
        } else {
            StaticData.showToast(getActivity(), getResources().getString(R.string.internetnotavailable));
        }
    }
}
