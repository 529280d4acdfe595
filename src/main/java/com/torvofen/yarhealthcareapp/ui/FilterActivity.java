/*
 * Lets the user narrow a timeline-style list by year, month and a named filter, with spinners for
 * year and month and a tappable row for the filter. onCreate reads the years, the filter names and
 * any current selection from the Intent, then populateYears fills the year spinner, and the year
 * listener calls populateMonths to fill the month spinner for the chosen year. Both spinners begin
 * with a header entry such as "select year", so spinner position p matches yearsModel index p - 1.
 * updateClearVisibility runs after each change and shows the clear control once anything is
 * chosen. Apply, clear and the filter row are handled by listener objects bound to this activity.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvofen.yarhealthcareapp.CustomeView.CustomeSpinner;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListner;
import com.torvofen.yarhealthcareapp.model.TimelineYearModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.TemplateModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.CurrentTabClickListener;
import unnamed.FilterClinicalNoteClickListener;
import unnamed.MonthSelectionListener;
import unnamed.MonthSpinnerAdapter;
import unnamed.MultiClickListener;
import unnamed.MultiTargetClickListener2;
import unnamed.PreferenceValueMatcher;

public class FilterActivity extends AppCompatActivity implements DialogSelectItemListner {

    public String logTag = FilterActivity.class.getName();
    /**
     * Years with their months, as passed in the "yearsModel" extra; index i matches spinner
     * position i + 1.
     */
    public List<TimelineYearModel> yearsModel = new ArrayList<>();
    public List<String> yearsItems = new ArrayList<>();
    public List<String> monthItems = new ArrayList<>();
    public List<String> filterList = new ArrayList<>();
    public List<TemplateModel> extraList = new ArrayList<>();
    /**
     * Year from the Intent, used to preselect the year spinner and to find the month to restore.
     */
    public String selectedYear = "";
    /**
     * Year picked in the spinner, or empty while the header entry is selected.
     */
    public String currentYear = "";
    public String selectedFilter = "";
    public String filterName = "";
    public Spinner spinYears;
    public CustomeSpinner spinMonths;
    /**
     * Month number from the Intent; 0 (defaultValue1) means no month to restore.
     */
    public int selectedMonth = 0;
    public ArrayAdapter<String> yearAdapter;
    public ArrayAdapter<String> monthAdapter;
    public LinearLayout llFilterSelection;
    public Button btnApply;
    public TextView tvFilterText;
    public TextView tvClear;
    public int defaultValue = 0;
    public static final int defaultValue1 = 0;
    /**
     * True until populateMonths first runs, so the incoming month is restored only once and later
     * year changes start at the header entry.
     */
    public boolean IsFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_filter);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView txtBack = (TextView) findViewById(R.id.txtBack);

        txtBack.setVisibility(View.VISIBLE);
        txtBack.setOnClickListener(new CurrentTabClickListener(this));


        llFilterSelection = (LinearLayout) findViewById(R.id.llFilterSelection);
        spinMonths = (CustomeSpinner) findViewById(R.id.spMonth);
        spinYears = (Spinner) findViewById(R.id.spYear);
        btnApply = (Button) findViewById(R.id.btnApply);
        tvFilterText = (TextView) findViewById(R.id.tvFilterText);
        tvClear = (TextView) findViewById(R.id.tvClear);
        ImageView ivForward = (ImageView) findViewById(R.id.ivFilterForward);

        // The forward arrow is turned the opposite way when the stored language is Arabic, so it
        // points along the reading direction.
        if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
            ivForward.setRotation(90);
        } else {
            ivForward.setRotation(-90);
        }

        try {
            // If the "from" extra is absent, equalsIgnoreCase throws and the catch below logs it,
            // leaving every field at its default and the spinners unfilled.
            if ((getIntent() != null) && (getIntent().getStringExtra("from").equalsIgnoreCase("patientTimeLineList")) ||
                    (Objects.requireNonNull(getIntent()).getStringExtra("from").equalsIgnoreCase("patientLabWorkList")) ||
                    (Objects.requireNonNull(getIntent()).getStringExtra("from").equalsIgnoreCase("patientRadiologyList")) ||
                    (Objects.requireNonNull(getIntent()).getStringExtra("from").equalsIgnoreCase("patientApprovalsActivity"))) {
                yearsModel = (List<TimelineYearModel>) getIntent().getSerializableExtra("yearsModel");
                filterList = (List<String>) getIntent().getSerializableExtra("filters");
                selectedYear = getIntent().getStringExtra("selectedYear");
                selectedMonth = getIntent().getIntExtra("selectedMonth", 0);
                selectedFilter = getIntent().getStringExtra("selectedFilter");
                filterName = getIntent().getStringExtra("filterName");
                // An empty selected filter falls back to filterName as placeholder text.
                if (selectedFilter.length() > 0) {
                    tvFilterText.setText(selectedFilter);
                } else {
                    tvFilterText.setText(filterName);
                }
                populateYears();
            }
        } catch (Exception e) {
            Log.e(logTag, "Exception", e);
        }
        btnApply.setOnClickListener(new MultiClickListener(this));
        tvClear.setOnClickListener(new MultiTargetClickListener2(this));
        llFilterSelection.setOnClickListener(new FilterClinicalNoteClickListener(this));
        // Runs once at startup so the clear control matches the incoming selection.
        updateClearVisibility();

    }


    public final void populateYears() {
        yearsItems.clear();
        // The list was just cleared, so this check is always true and the header entry is always
        // at position 0.
        if (yearsItems.isEmpty()) {

            yearsItems.add(getResources().getString(R.string.select_year));
        }
        // For example, years "2023" and "2022" give items [header, "2023", "2022"].
        for (TimelineYearModel model : yearsModel) {
            yearsItems.add(model.getYear());
        }

        // On later calls the existing adapter is told the list changed; on the first call a new
        // adapter is built around the same yearsItems list.
        if (yearAdapter != null) {
            yearAdapter.notifyDataSetChanged();
            // Finds where the currently shown year sits in the refreshed list, so its months can
            // be rebuilt.
            int position = yearAdapter.getPosition(spinYears.getSelectedItem().toString());
            try {
                // Months are rebuilt here only when the month spinner has already been set up and
                // filled.
                if ((monthItems != null) && (!monthItems.isEmpty()) && (monthAdapter != null)) {
                    monthItems.clear();
                    if (monthItems.isEmpty()) {

                        monthItems.add(getResources().getString(R.string.select_month));
                    }
                    if (position != 0) {
                        // Position minus one skips the header entry to reach the matching year in
                        // yearsModel.
                        for (int i = 0; i < yearsModel.get(position - 1).getMonth().size(); i++) {
                            monthItems.add(yearsModel.get(position - 1).getMonth().get(i).getMonthName());
                        }
                        monthAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Resources.NotFoundException e) {
                Log.e(logTag, "Resources.NotFoundException", e);
            }
        } else {

            yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, yearsItems) {
                // Every row, header included, stays selectable, which is how the user returns to
                // "no year".
                public boolean isEnabled(int position) {
                    return true;
                }
            };
            yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinYears.setAdapter(yearAdapter);
        }
        spinYears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The header entry is detected by comparing its text with the select_year string,
                // not by position.
                if (!spinYears.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.select_year))) {
                    try {
                        // With items [header, "2023", "2022"], position 2 reads yearsModel.get(1),
                        // which is "2022".
                        currentYear = yearsModel.get(position - 1).getYear();
                        populateMonths(FilterActivity.this, false, yearsModel.get(position - 1));

                    } catch (Exception e) {
                        Log.e("exception", "JSONException", e);
                    }
                } else {
                    currentYear = "";
                    // A blank model with isheader true leaves only the month header entry.
                    populateMonths(FilterActivity.this, true, new TimelineYearModel());

                }
                updateClearVisibility();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Preselecting the incoming year makes the listener above run, which fills the months for
        // that year.
        if (!selectedYear.equalsIgnoreCase(""))
            spinYears.setSelection(yearAdapter.getPosition(selectedYear));
    }

    /**
     * Rebuilds monthItems in place, since the month adapter holds that same list, and on the first
     * call only, restores the incoming month.
     */
    public static void populateMonths(FilterActivity activity, boolean isheader, TimelineYearModel model) {
        activity.monthItems.clear();
        if (activity.monthItems.isEmpty()) {

            activity.monthItems.add(activity.getResources().getString(R.string.select_month));
        }
        if (!isheader) {
            // Month names are added in the model's order, so month j ends up at spinner position j
            // + 1.
            for (int i = 0; i < model.getMonth().size(); i++) {
                activity.monthItems.add(model.getMonth().get(i).getMonthName());
            }
        }

        if (activity.monthAdapter != null) {
            activity.monthAdapter.notifyDataSetChanged();
            if ((activity.monthItems != null) && (!activity.monthItems.isEmpty())) {
                // Any year change resets the month spinner to its header entry.
                activity.spinMonths.setSelection(0);
            }
        } else {

            activity.monthAdapter = new MonthSpinnerAdapter(activity, activity, android.R.layout.simple_spinner_item, activity.monthItems);

            activity.monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.spinMonths.setAdapter(activity.monthAdapter);
        }
        // A new MonthSelectionListener is attached on every call so it carries the current year
        // model and header flag.
        activity.spinMonths.setOnItemSelectedEvenIfUnchangedListener(new MonthSelectionListener(activity, model, isheader));
        if (activity.selectedMonth != defaultValue1) {
            if (activity.IsFirst) {
                if (activity.selectedMonth != defaultValue1) {
                    // Finds the incoming year by text, then the month whose number equals
                    // selectedMonth; for months March (3) and July (7) with selectedMonth 7, j is
                    // 1 and position 2 is selected.
                    for (int i = 0; i < activity.yearsModel.size(); i++) {
                        if (activity.yearsModel.get(i).getYear().equalsIgnoreCase(activity.selectedYear)) {
                            for (int j = 0; j < activity.yearsModel.get(i).getMonth().size(); j++) {
                                if (activity.selectedMonth == activity.yearsModel.get(i).getMonth().get(j).getMonthNumber()) {
                                    activity.spinMonths.setSelection(j + 1);
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Cleared after the first call whether or not a month was restored.
        activity.IsFirst = false;
    }


    public final void updateClearVisibility() {
        // Clear stays hidden only when no filter is chosen and both spinners show their header
        // entry at position 0.
        if ((selectedFilter.length() == 0) && (spinMonths.getSelectedItemPosition() == 0) && (spinYears.getSelectedItemPosition() == 0)) {
            tvClear.setVisibility(View.GONE);
        } else {
            tvClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDialogItemSelect(String title) {

        // An empty title clears the filter and shows filterName as placeholder text.
        selectedFilter = title;
        if (selectedFilter.length() > 0) {
            tvFilterText.setText(selectedFilter);
        } else {
            tvFilterText.setText(filterName);
        }
        updateClearVisibility();
    }

}
