/*
 * Shows a paged list of a doctor's current in-patients, fetched from the server one page at a
 * time. onCreate requests page 0 through loadPage. That page's success callback appends the
 * returned rows to patientList, records the server's total and calls refreshList. The first
 * refreshList builds the adapter, layout manager and scroll listener, and later calls only notify
 * the adapter. The scroll listener asks for the next page when the last row is visible, while the
 * shared pageLoading and allLoaded flags stop it during a pending request or after every record
 * has arrived.
 */
package com.torvofen.yarhealthcareapp.ui.doctorui.doctorip;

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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.CurrentInPatientAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentInPatientModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.InPatientListErrorListener;

public class ViewAllIPActivity extends AppCompatActivity implements View.OnClickListener {

    public String logTag = ViewAllIPActivity.class.getName();

    public RecyclerView recyclerView;
    public TextView noRecordsText;
    public static final int DEFAULT_INT = 0;
    /**
     * Record count reported by the server. It stays 0 until a response carries totalRecords, and
     * while it is 0 refreshList marks everything loaded after the first page, because any list
     * size is at least 0.
     */
    public int totalRecords;
    /**
     * Holds every row received so far across pages. Each successful page is appended rather than
     * replacing earlier rows, and the adapter is built on this list.
     */
    public List patientList = new ArrayList<>();
    public CurrentInPatientAdepter adapter;
    /**
     * Set by refreshList once patientList has reached totalRecords; from then on the scroll
     * listener requests no more pages.
     */
    public Boolean allLoaded = false;
    /**
     * Created in the first refreshList call, before the scroll listener is attached, so onScrolled
     * only runs once it is set.
     */
    public LinearLayoutManager layoutManager;
    public int unusedCount;
    /**
     * Index of the page last requested. It starts at 0 and the scroll listener increments it
     * before each further request.
     */
    public int currentPage = DEFAULT_INT;
    /**
     * True from sending a page request until either callback runs, so scrolling while a request is
     * pending does not send a second one.
     */
    private boolean pageLoading;

    @Override
    public void onCreate(@Nullable Bundle b) {
        super.onCreate(b);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_in_patient);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView backText = (TextView) findViewById(R.id.txtBack);
        backText.setVisibility(View.VISIBLE);
        backText.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rvInPatient);
        noRecordsText = (TextView) findViewById(R.id.tvNOIPFound);
        // The list views and adapter are set up only when this first response reaches refreshList.
        loadPage(currentPage);
    }


    /**
     * Requests one page and, on success, appends its rows and refreshes the list. Offline, it only
     * shows a toast and rolls back the page counter.
     */
    public final void loadPage(int page) {
        if (Connectivity.isConnected(this)) {
            String ProgressMsg = getResources().getString(R.string.pleasewait);
            StaticData.isProgressShow(this, ProgressMsg);
            JSONObject jsonBody = null;
            try {
                jsonBody = new JSONObject();
                // The body gets EmployeeId and CurrentPage only when the stored login data has a
                // non-empty user id; otherwise an empty JSON object is posted.
                if (MyPreferences.getInstance().getUserloginData() != null) {
                    if (!TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getUserid())) {
                        jsonBody.put("EmployeeId", MyPreferences.getInstance().getUserloginData().getUserid());
                        jsonBody.put("CurrentPage", page);
                    }
                }

            } catch (JSONException e) {
                Log.d(logTag, "error", e);
            }
            // Set before the request goes out so the scroll listener ignores scrolling until one
            // of the callbacks below clears it.
            pageLoading = true;
            final Response.ErrorListener pageErrorListener = new InPatientListErrorListener(this);
            VolleyClient volleyClient = new VolleyClient(this);
            volleyClient.sendPostRequestWithJsonPara(this, "/api/CurrentInPatients/Mob_CurrentInPatientsList", jsonBody, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    // Cleared first so the next page can still be requested if parsing below
                    // fails.
                    pageLoading = false;
                    JSONObject ObjMainResp = (JSONObject) response;

                    if (!TextUtils.isEmpty(ObjMainResp.toString())) {
                        JSONObject ObjResult = ResponseParser.getInstance().ParseDataObject(ObjMainResp.toString());
                        try {
                            // The status is read as a string and parsed, so only the text true, in
                            // any letter case, counts as success.
                            if (Boolean.parseBoolean(ObjResult.getString("status"))) {

                                List<CurrentInPatientModel> list = ResponseParser.getInstance().getCurrentInPatientList(ObjResult.get("currentInPatientList").toString());
                                if (list != null)
                                    patientList.addAll(list);


                                // A page that omits totalRecords leaves the earlier value in
                                // place.
                                if (ObjResult.has("totalRecords"))
                                    totalRecords = Integer.parseInt(ObjResult.getString("totalRecords"));

                            } else {
                                if (ObjResult.has("statusMsg")) {
                                    StaticData.showToast(ViewAllIPActivity.this, ObjResult.getString("statusMsg"));
                                } else
                                    StaticData.showToast(ViewAllIPActivity.this, getResources().getString(R.string.something_went_wrong));
                            }
                            StaticData.isProgressCancel();
                            // Runs after both a true and a false status, so the empty-list text
                            // can appear when the first page fails. It is skipped when a
                            // JSONException is thrown above.
                            refreshList(ViewAllIPActivity.this);
                        } catch (JSONException e) {
                            Log.d(logTag, "error", e);
                        }
                        StaticData.isProgressCancel();
                    } else {
                        StaticData.isProgressCancel();
                        StaticData.showToast(ViewAllIPActivity.this, getResources().getString(R.string.something_went_wrong));
                    }
                    StaticData.isProgressCancel();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pageLoading = false;
                    // pageLoading is cleared before the failure is passed to
                    // InPatientListErrorListener, so a later scroll can retry.
                    pageErrorListener.onErrorResponse(error);
                }
            });
        } else {
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
            // Undoes the increment the scroll listener made before calling, so the next scroll
            // asks for the same page again. For example, currentPage 2 drops to 1 and the next
            // scroll requests page 2 again; page 0 is left as is.
            if (page > DEFAULT_INT)
                currentPage--;
        }
    }

    /**
     * Scroll listener attached by refreshList that triggers the next page request.
     */
    private class CurrentInPatientPageLoader extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            //callback while scrolling
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // More rows are requested only when the last row is visible, no page request is
            // pending, and not every record has arrived.
            if (allLoaded || pageLoading || lastVisibleItem < patientList.size() - 1)
                return;
            // The pre-increment passes the new value: with currentPage 0, the field becomes 1 and
            // page 1 is requested.
            loadPage(currentPage += 1);
        }
    }


    /**
     * Static and given the activity so the response callback can call it. It updates allLoaded,
     * switches between the list and the empty text, and creates the adapter on first use.
     */
    public static void refreshList(ViewAllIPActivity activity) {
        // Paging stops when the list count reaches the server total. For example, with totalRecords
        // 25 and pages of 10, 10 and 5 rows, this becomes true after the third page.
        activity.allLoaded = activity.patientList.size() >= activity.totalRecords;

        if (activity.patientList.isEmpty()) {
            activity.recyclerView.setVisibility(View.GONE);
            activity.noRecordsText.setVisibility(View.VISIBLE);
        } else {
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.noRecordsText.setVisibility(View.GONE);
        }
        if (null != activity.adapter) {
            activity.adapter.notifyDataSetChanged();
        } else {
            // The adapter, layout manager and scroll listener are created only on the first call;
            // later calls take the notify branch, so no second scroll listener is added.
            activity.adapter = new CurrentInPatientAdepter(activity, activity.patientList, true);
            activity.recyclerView.setHasFixedSize(true);
            activity.layoutManager = new LinearLayoutManager(activity);
            activity.recyclerView.setLayoutManager(activity.layoutManager);
            activity.recyclerView.setAdapter(activity.adapter);
            activity.recyclerView.addOnScrollListener(activity.new CurrentInPatientPageLoader());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back text is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.txtBack:
                finish();
                break;
        }
    }
}
