/*
 * Shows a filter screen with a year spinner, a month spinner and a multi-select filter summary,
 * seeded from intent extras only when the "from" extra is "vitalFilter". populateYears fills the
 * year list behind a placeholder at position 0, so spinner position p maps to yearsModel index
 * p-1. Choosing a year calls updateMonths, which rebuilds the month list behind its own
 * placeholder and, once (firstLoad), reselects the month passed in. onDialogItemSelect takes the
 * chosen filters back and refreshes the summary text. updateClearVisibility is rerun after each
 * change so the clear link shows whenever a filter, month or year is chosen.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvofen.yarhealthcareapp.CustomeView.CustomeSpinner;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.MultiSelectionDialogListner;
import com.torvofen.yarhealthcareapp.model.TimelineYearModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import unnamed.FilterClickListener;
import unnamed.MonthSpinnerAdapter;
import unnamed.MultiTargetClickListener;
import unnamed.MultiTargetClickListener2;
import unnamed.ViewClickHandler;
import unnamed.DoctorFilterMonthListener;

public class DoctorFilterActivity extends AppCompatActivity implements MultiSelectionDialogListner
{
    /**
     * selectedMonth holds a month number matched against getMonthNumber in updateMonths, not a
     * spinner position; 0 means no month was passed.
     */
    public int selectedMonth = DEFAULT_VALUE,defaultMonth = DEFAULT_VALUE;
    public static final int DEFAULT_VALUE = 0;
    public List<TimelineYearModel> yearsModel = new ArrayList<>();
    public List<String> yearNames = new ArrayList<>();
    public Spinner  yearSpinner;
    public List<String> monthNames = new ArrayList<>();
    public ArrayAdapter yearAdapter, monthAdapter;
    public CustomeSpinner monthSpinner;
    public TextView filterTextView,clearTextView;
    public List<String> filters = new ArrayList<>();
    public ArrayList<String> selectedFilters = new ArrayList<>();
    public List<String> pendingFilters = new ArrayList<>();
    public String selectedYear = "", selectedYearValue = "", filterName = "",selectionMessage = "",maxMessage;
    public Button applyButton;
    public LinearLayout filterSelectionLayout;
    public boolean firstLoad = true;

    public DoctorFilterActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_doctor_filter);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView txtBack = findViewById(R.id.txtBack);
        txtBack.setVisibility(View.VISIBLE);
        txtBack.setOnClickListener(new MultiTargetClickListener2(this));
        filterSelectionLayout = findViewById(R.id.llFilterSelection);
        monthSpinner = findViewById(R.id.spMonth);
        yearSpinner = findViewById(R.id.spYear);
        applyButton = findViewById(R.id.btnApply);
        filterTextView = findViewById(R.id.tvFilterText);
        clearTextView = findViewById(R.id.tvClear);
        try {
            if (getIntent()!=null) {
                // A missing "from" extra makes this call throw a NullPointerException, which the
                // catch below logs, so the year spinner gets no data.
                if (getIntent().getStringExtra("from").equalsIgnoreCase("vitalFilter")) {
                    yearsModel = (List) getIntent().getSerializableExtra("yearsModel");
                    filters = (List) getIntent().getSerializableExtra("filters");
                    selectedYear = getIntent().getStringExtra("selectedYear");
                    selectedMonth = getIntent().getIntExtra("selectedMonth", 0);
                    selectedFilters = getIntent().getStringArrayListExtra("selectedFilter");
                    filterName = getIntent().getStringExtra("filterName");
                    selectionMessage = getIntent().getStringExtra("selectionMessage");
                    maxMessage = getIntent().getStringExtra("maxMessage");
                    // With 3 selected filters the summary reads "3 " followed by selectionMessage;
                    // with none it falls back to the plain filter name.
                    if (selectedFilters.size()>0){
                        filterTextView.setText(selectedFilters.size() + " "+selectionMessage);
                    }
                    else{
                        filterTextView.setText(filterName);
                    }
                    populateYears();
                }
            }
        }
        catch (Exception exception){
            Log.e("TAG","Exception",exception);
        }
        applyButton.setOnClickListener(new MultiTargetClickListener(this));
        clearTextView.setOnClickListener(new ViewClickHandler(this));
        filterSelectionLayout.setOnClickListener(new FilterClickListener(this));
        // Runs after the extras are read so the clear link starts in the right state for any
        // restored selection.
        updateClearVisibility();

    }

    public final void updateClearVisibility() {
        // Position 0 of both spinners is the placeholder, so the link hides only when nothing at
        // all is chosen.
        if ((selectedFilters.size() == 0) && (monthSpinner.getSelectedItemPosition() == 0)
                && (yearSpinner.getSelectedItemPosition() == 0)){
            clearTextView.setVisibility(View.GONE);
        }
        else{
            clearTextView.setVisibility(View.VISIBLE);
        }
    }

    public final void populateYears() {
        yearNames.clear();
        // The prompt goes in first so it sits at index 0; with two years the list has three items.
        if (yearNames.isEmpty()) {
            yearNames.add(getResources().getString(R.string.select_year));
        }
        for (TimelineYearModel timelineYearModel : yearsModel) {
                yearNames.add((timelineYearModel.getYear()));
        }
        // On later calls the existing adapter is refreshed and, if months are already shown, the
        // month list is rebuilt for the year still selected; the first call creates the adapter
        // instead.
        if (yearAdapter != null) {
            yearAdapter.notifyDataSetChanged();
            final int position = yearAdapter.getPosition((yearSpinner.getSelectedItem().toString()));
            try {
            if(monthNames != null && !monthNames.isEmpty() && monthAdapter != null) {
                monthNames.clear();
                if (monthNames.isEmpty()) {
                    monthNames.add(getResources().getString(R.string.select_month));
                }
                // Position 0 is the prompt, so no months are added for it and the offset p-1 is
                // only used for a real year.
                if(position != 0) {
                    TimelineYearModel yearValue = yearsModel.get(position-1);
                    for (int i=0;i<yearValue.getMonth().size();i++) {
                        monthNames.add(yearValue.getMonth().get(i).getMonthName());
                    }
                    monthAdapter.notifyDataSetChanged();
                }
            }
            }
            catch (Resources.NotFoundException e) {
                Log.e("TAG", "Resources.NotFoundException", e);
            }
        }
        else
        {
            yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, yearNames)
            {
                @Override
                public boolean isEnabled(int position) {
                    return true;
                }

            };

            yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            yearSpinner.setAdapter(yearAdapter);
        }
        // Each call sets a new listener, replacing the previous one.
        yearSpinner.setOnItemSelectedListener(new AdapterView. OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A real year is detected by comparing the label with the prompt string,
                // case-insensitively.
                if (!yearSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.select_year))) {
                    try {
                        // Selecting position 2 reads yearsModel.get(1), because of the placeholder
                        // offset.
                        selectedYearValue = yearsModel.get(position - 1).getYear();
                        updateMonths(DoctorFilterActivity.this, false, yearsModel.get(position - 1));
                    } catch (Exception e) {
                        Log.e("exception", "JSONException", e);
                    }
                } else {
                    selectedYearValue = "";
                    // An empty model with emptyMonth true leaves the month list holding only its
                    // prompt.
                    updateMonths(DoctorFilterActivity.this, true, new TimelineYearModel());
                }
                updateClearVisibility();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Restores the year passed in the intent by looking up its label's position in the
        // adapter.
        if(!selectedYear.equalsIgnoreCase("")) {
            yearSpinner.setSelection(yearAdapter.getPosition(selectedYear));
        }
    }

    /**
     * Rebuilds the month list for yearModel, or leaves only the prompt when emptyMonth is true.
     * The first call creates the month adapter; later calls reuse it and reset the selection to
     * the prompt.
     */
    public static void updateMonths(DoctorFilterActivity doctorFilterActivity, boolean emptyMonth, TimelineYearModel yearModel) {

        doctorFilterActivity.monthNames.clear();
        if (doctorFilterActivity.monthNames.isEmpty()) {
            doctorFilterActivity.monthNames.add(doctorFilterActivity.getResources().getString(R.string.select_month));
        }
        if (!emptyMonth) {
            for (int j = 0; j < yearModel.getMonth().size(); j++) {
                doctorFilterActivity.monthNames.add(yearModel.getMonth().get(j).getMonthName());
            }

        }
        if (doctorFilterActivity.monthAdapter != null) {
            doctorFilterActivity.monthAdapter.notifyDataSetChanged();
            if (doctorFilterActivity.monthNames != null && !doctorFilterActivity.monthNames.isEmpty()) {
                // Resetting to the prompt means a year change never keeps a month from the
                // previous year.
                doctorFilterActivity.monthSpinner.setSelection(0);
            }
        } else {
            doctorFilterActivity.monthAdapter = new MonthSpinnerAdapter(doctorFilterActivity, doctorFilterActivity, android.R.layout.simple_spinner_item, doctorFilterActivity.monthNames);
            doctorFilterActivity.monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            doctorFilterActivity.monthSpinner.setAdapter(doctorFilterActivity.monthAdapter);
        }
        // A fresh listener is bound to the current year model and flag each time the months are
        // rebuilt.
        doctorFilterActivity.monthSpinner.setOnItemSelectedEvenIfUnchangedListener(new DoctorFilterMonthListener(doctorFilterActivity, yearModel, emptyMonth));
        // Runs only on the first call that has a passed month. For a year whose months are
        // numbered 3 and 5 with selectedMonth 5, j is 1 and the spinner selects position 2.
        if (doctorFilterActivity.selectedMonth != 0 && doctorFilterActivity.firstLoad) {
            if (doctorFilterActivity.selectedMonth != 0) {
                for (int i = 0; i < doctorFilterActivity.yearsModel.size(); i++) {
                    if (doctorFilterActivity.yearsModel.get(i).getYear().equalsIgnoreCase(doctorFilterActivity.selectedYear)) {
                        for (int j = 0; j < doctorFilterActivity.yearsModel.get(i).getMonth().size(); j++) {
                            if (doctorFilterActivity.selectedMonth == doctorFilterActivity.yearsModel.get(i).getMonth().get(j).getMonthNumber().intValue())
                                doctorFilterActivity.monthSpinner.setSelection(j+1);
                        }
                        // Stops at the first year whose label matches selectedYear.
                        break;
                    }

                }
            }
        }
        doctorFilterActivity.firstLoad = false; //This is  used for load previously selected month on first time load method
    }

    @Override
    public void onDialogItemSelect(ArrayList<String> slectedItems) {
        // The field now refers to the dialog's list itself rather than to a copy.
        selectedFilters = slectedItems;
        if (selectedFilters.size()>0){
            filterTextView.setText(selectedFilters.size() + " "+selectionMessage);
        }
        else{
            filterTextView.setText(filterName);
        }
        updateClearVisibility();
    }
}
