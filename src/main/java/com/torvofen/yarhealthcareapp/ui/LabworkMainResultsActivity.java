/*
 * Shows the result history of one laboratory test, which LabworkMainListActivity-style callers
 * pass in through the "laboratoryModels" extra. onCreate reads that model, shows its test name,
 * and wires the back button and the home button, which also broadcasts "home_pressed". It then
 * requests page 0 of the history. The response handler appends the returned rows to historyItems
 * and attaches a new adapter each time.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.LabWorkHistoryAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.LaboratoryModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LabworkMainResultsActivity extends AppCompatActivity {

    public RecyclerView historyList;
    public TextView labNameText;
    public ImageView backImage;
    public ImageView homeImage;
    /**
     * Read from the launching intent, and it must be present: its test name is set on screen and
     * its service id and culture flag are sent with every request.
     */
    public LaboratoryModel selectedLab;
    public LabWorkHistoryAdapter historyAdapter;
    /**
     * Rows accumulate across calls because the list is never cleared, so each page is appended to
     * earlier ones.
     */
    public List historyItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_labwork_main_results);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.color_merron));

        if(getIntent() != null) {
            if(getIntent().hasExtra("laboratoryModels")) {
                selectedLab = (LaboratoryModel) getIntent().getSerializableExtra("laboratoryModels");
            }
        }
        historyList = (RecyclerView) findViewById(R.id.rcv_lab_history);
        labNameText = (TextView) findViewById(R.id.textView_labName);
        backImage = (ImageView) findViewById(R.id.back_img);
        homeImage = (ImageView) findViewById(R.id.back_home_img);
        labNameText.setText(selectedLab.getTestName());
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        homeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The broadcast closes LabworkMainActivity and any other registered screen, and
                // finish() closes this one.
                Intent intent = new Intent("home_pressed");
                LocalBroadcastManager.getInstance(LabworkMainResultsActivity.this).sendBroadcast(intent);
                finish();
            }
        });

        callGetLabWorkDetails(0);
    }

    /**
     * Posts MRNO, ServiceId, IsCultureService and the given page index. A blocking progress dialog
     * is shown until the success or error listener cancels it.
     */
    public void callGetLabWorkDetails(int pageIndex) {
        if (Connectivity.isConnected(this)) {
            JSONObject jobjt = null;
            try {
                jobjt = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !android.text.TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jobjt.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    // The culture flag is forwarded so the server can tell which kind of history
                    // to return for this service id.
                    jobjt.put("ServiceId", selectedLab.getServiceId());
                    jobjt.put("IsCultureService", selectedLab.getIsCultureService());
                    jobjt.put("CurrentPage", pageIndex);
                }
            } catch (JSONException e) {
                Log.d("Error", e.getMessage());
            }
            StaticData.isProgressShow(this, this.getResources().getString(R.string.pleasewait));
            new VolleyClient(this).sendPostRequestWithJsonPara(this, "/api/Laboratory/Mob_GetLaboratoryHistory", jobjt, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject jobjt = (JSONObject) response;
                    if (!android.text.TextUtils.isEmpty(jobjt.toString())) {
                        boolean status;
                        JSONObject jobj = ResponseParser.getInstance().ParseDataObject(jobjt.toString());
                        try {
                            status = Boolean.parseBoolean(jobj.getString("status"));
                            if (status) {
                                List<LaboratoryModel> result = ResponseParser.getInstance().getLaboratoryList(jobj.get("laboratoryList").toString());
                                // Only a true status adds rows. A false status shows the server's
                                // statusMsg or a generic message and keeps the existing rows.
                                historyItems.addAll(result);
                            } else {
                                if (jobj.has("statusMsg")) {
                                    StaticData.showToast(LabworkMainResultsActivity.this, jobj.getString("statusMsg"));
                                } else {
                                    StaticData.showToast(LabworkMainResultsActivity.this, LabworkMainResultsActivity.this.getResources().getString(R.string.something_went_wrong));
                                }
                            }
                            StaticData.isProgressCancel();
                            // A new adapter and layout manager are created on every response with
                            // the accumulated list, which redraws the whole list instead of
                            // notifying about inserted rows.
                            historyAdapter = new LabWorkHistoryAdapter(LabworkMainResultsActivity.this, historyItems);
                            historyList.setHasFixedSize(true);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(LabworkMainResultsActivity.this);
                            historyList.setLayoutManager(layoutManager);
                            historyList.setAdapter(historyAdapter);
                        } catch (JSONException e) {
                            Log.d("Error", e.getMessage());
                        }
                        StaticData.isProgressCancel();
                    } else {
                        // If any issue
                        StaticData.isProgressCancel();
                        StaticData.showToast(LabworkMainResultsActivity.this, LabworkMainResultsActivity.this.getResources().getString(R.string.something_went_wrong));
                    }
                    StaticData.isProgressCancel();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The dialog is closed before the error message is shown, so a failed request
                    // does not leave the screen blocked.
                    StaticData.isProgressCancel();
                    StaticData.setErrorMessageFromVolley(LabworkMainResultsActivity.this, error);
                }
            });
        } else {
            StaticData.showToast(this, this.getResources().getString(R.string.internetnotavailable));
        }
    }
}
