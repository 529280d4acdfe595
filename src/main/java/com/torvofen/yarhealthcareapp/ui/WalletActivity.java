/*
 * Shows the signed-in user's wallet history for a date range. onCreate binds the views and sets up
 * the list, then calls loadWalletHistory. That method posts the user's MRNO and the from/to date
 * texts to the wallet-history endpoint, passing callback objects built around this activity.
 * Tapping a date label opens a picker whose result goes to a WalletDateSetListener that holds this
 * activity and a flag saying which end was picked. showHistory switches between the filled list
 * and the empty-state text, based on walletHistory.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.MyWalletHistoryAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackDispatcher;
import unnamed.MultiScreenCallback;
import unnamed.WalletDateSetListener;

public class WalletActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListner {
    public static final int DEFAULT_FLAG = 0;
    public final String logTag = WalletActivity.class.getName();
    public RecyclerView walletHistoryList;
    public List walletHistory;
    public Date fromDate, toDate;
    /**
     * These start empty, and loadWalletHistory sends them unchanged, so the request made from
     * onCreate carries empty FromDate and ToDate values.
     */
    public String fromDateText = "", toDateText = "";
    public TextView amountView, noDataView, fromDateView, toDateView;

    public final void loadWalletHistory() {
        JSONObject requestBody = new JSONObject();
        try {
            // Without login data or with a blank MRNO, no fields are added, but the empty body is
            // still posted when the device is connected.
            if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                requestBody.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                requestBody.put("FromDate", fromDateText);
                requestBody.put("ToDate", toDateText);
            }
        } catch (JSONException e) {
            Log.e(logTag, "JSONException", e);
        }
        // The progress indicator is shown only on the branch that actually sends a request.
        if (Connectivity.isConnected(WalletActivity.this)) {
            VolleyClient volleyClient = new VolleyClient(WalletActivity.this);
            StaticData.isProgressShow(WalletActivity.this, getResources().getString(R.string.pleasewait));
            // Both callback objects receive this activity, which gives them a way to reach its
            // fields and methods.
            volleyClient.sendPostRequestWithJsonPara(WalletActivity.this, "/api/Payment/Mob_WalletHistory", requestBody, new CallbackDispatcher(WalletActivity.this), new MultiScreenCallback(WalletActivity.this));
        } else {
            StaticData.showToast(WalletActivity.this, getResources().getString(R.string.internetnotavailable));
        }
    }

    public final void showHistory() {
        // walletHistory must be assigned before this runs. Each non-empty call builds a new
        // adapter, with this activity as its item-click listener.
        if (!walletHistory.isEmpty()) {
            MyWalletHistoryAdepter walletHistoryAdepter = new MyWalletHistoryAdepter(WalletActivity.this, walletHistory, this);
            walletHistoryList.setAdapter(walletHistoryAdepter);
            noDataView.setVisibility(View.GONE);
            walletHistoryList.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            walletHistoryList.setVisibility(View.GONE);
        }
    }

    /**
     * The boolean parameter fromDate hides the Date field of the same name, which is why the field
     * is read as this.fromDate below. A null date opens the picker on today.
     */
    public final void showDatePicker(final boolean fromDate, Date date) {
        Calendar defaultCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        if (date != null)
            defaultCalendar.setTime(date);
        int year = defaultCalendar.get(Calendar.YEAR);
        int month = defaultCalendar.get(Calendar.MONTH);
        int day = defaultCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(WalletActivity.this, new WalletDateSetListener(this, fromDate), year, month, day);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // Dates after today cannot be chosen. For the "to" picker with fromDate on 5 March, only 5
        // March through today can be selected.
        datePicker.setMaxDate(currentCalendar.getTime().getTime());
        // The "to" date cannot be earlier than the selected "from" date
        if (!fromDate)
            datePicker.setMinDate(this.fromDate.getTime());
        datePickerDialog.show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtBack) {
            onBackPressed();
        } else if (view.getId() == R.id.tvFromDate) {
            showDatePicker(true, fromDate);
        } else if (view.getId() == R.id.tvToDate) {
            // Checking here is required because showDatePicker(false, …) reads
            // this.fromDate.getTime() without a null check.
            if (this.fromDate != null)
                showDatePicker(false, this.toDate);
            else
                Toast.makeText(this, getResources().getString(R.string.select_from_date_first), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView, so whatever it sets is in effect before the layout is
        // inflated.
        StaticData.setForceFullyLanguage(WalletActivity.this);
        setContentView(R.layout.activity_wallet);
        Toolbar actionBarToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(actionBarToolbar);

        TextView backView = findViewById(R.id.txtBack);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);

        walletHistoryList = findViewById(R.id.rvWalletHistory);
        fromDateView = findViewById(R.id.tvFromDate);
        toDateView = findViewById(R.id.tvToDate);
        amountView = findViewById(R.id.tvAmount);
        noDataView = findViewById(R.id.tvNoData);

        // Item changes are not expected to resize the RecyclerView itself, which lets it skip that
        // layout pass.
        walletHistoryList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(WalletActivity.this);
        walletHistoryList.setLayoutManager(layoutManager);

        fromDateView.setOnClickListener(this);
        toDateView.setOnClickListener(this);

        // The first load runs right after the views are bound, before the user has picked any
        // dates.
        loadWalletHistory();
    }

    /**
     * The adapter reports taps on history rows here, and no action is taken for them.
     */
    @Override
    public void OnItemClick(int position) {

    }
}
