/*
 * Edits a year, month and test-name filter through three tappable text fields instead of spinners,
 * with the picks made in dialogs reported back through the two dialog listener interfaces.
 * onCreate copies the current selection and the year/month lists from the Intent into fields,
 * fills the inputs, shows the clear control if anything is already chosen, and loads the months of
 * the selected year into monthItems. Picking a year replaces monthItems with that year's months
 * and resets the month; picking a month stores its number and name. Taps on the inputs, apply and
 * clear are handled by listener objects bound to this activity.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvofen.yarhealthcareapp.CustomeView.CustomeSpinner;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListner;
import com.torvofen.yarhealthcareapp.interfaces.DialogYearSelectItemListner;
import com.torvofen.yarhealthcareapp.model.TimelineMonth;
import com.torvofen.yarhealthcareapp.model.TimelineYearModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.CurrentTabClickListener;
import unnamed.MultiClickListener;
import unnamed.MultiTargetClickListener;
import unnamed.MultiScreenClickListener;
import unnamed.TaggedClickListener;
import unnamed.ViewClickHandler;

public class FilterResultActivity extends AppCompatActivity implements DialogSelectItemListner, DialogYearSelectItemListner {


    public String logTag = FilterResultActivity.class.getName();
    public List<TimelineYearModel> yearsModel = new ArrayList<>();
    /**
     * Months that can be picked for the current selectedYear; emptied when no year is chosen.
     */
    public List<TimelineMonth> monthItems = new ArrayList<>();
    public List<String> filterList = new ArrayList<>();
    public List extraList = new ArrayList<>();
    public String selectedYear = "";
    public String selectedFilter = "";
    public String selectedMonthName = "";
    public String filterName = "";
    public Spinner yearSpinner;
    public CustomeSpinner monthSpinner;
    public EditText testNameInput;
    public EditText monthInput;
    public EditText yearInput;

    /**
     * Month number of the pick; 0 (defaultValue) means none.
     */
    public int selectedMonth = 0;

    public Button applyButton;
    public static final int defaultValue = 0;
    public TextView clearView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_filter_result);

        ImageView back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setVisibility(View.VISIBLE);
        back_img.setOnClickListener(new MultiTargetClickListener(this));

        testNameInput = (EditText) findViewById(R.id.etTestName);
        monthInput = (EditText) findViewById(R.id.etMonth);
        yearInput = (EditText) findViewById(R.id.etYear);

        monthSpinner = (CustomeSpinner) findViewById(R.id.spMonth);
        yearSpinner = (Spinner) findViewById(R.id.spYear);
        applyButton = (Button) findViewById(R.id.btnApply);
        clearView = (TextView) findViewById(R.id.tvClear);
        ImageView ivForward = (ImageView) findViewById(R.id.ivFilterForward);


        try {
            // If the "from" extra is absent, equalsIgnoreCase throws and the catch below logs it,
            // so the inputs keep their layout defaults.
            if ((getIntent() != null) && (getIntent().getStringExtra("from").equalsIgnoreCase("patientTimeLineList")) ||
                    (Objects.requireNonNull(getIntent()).getStringExtra("from").equalsIgnoreCase("patientLabWorkList")) ||
                    (Objects.requireNonNull(getIntent()).getStringExtra("from").equalsIgnoreCase("patientRadiologyList")) ||
                    (Objects.requireNonNull(getIntent()).getStringExtra("from").equalsIgnoreCase("patientApprovalsActivity"))) {
                yearsModel = (List<TimelineYearModel>) getIntent().getSerializableExtra("yearsModel");
                filterList = (List<String>) getIntent().getSerializableExtra("filters");
                selectedYear = getIntent().getStringExtra("selectedYear");
                selectedMonth = getIntent().getIntExtra("selectedMonth", 0);
                selectedMonthName = getIntent().getStringExtra("selectedMonthName");
                selectedFilter = getIntent().getStringExtra("selectedFilter");
                filterName = getIntent().getStringExtra("filterName");
                // The clear control is shown as soon as any one of filter, year or month arrives
                // non-empty.
                if (selectedFilter.length() > 0) {
                    testNameInput.setText(selectedFilter);
                    clearView.setVisibility(View.VISIBLE);
                }
                if (!selectedYear.equals("")) {
                    clearView.setVisibility(View.VISIBLE);
                    yearInput.setText(selectedYear);
                }
                if (!selectedMonthName.equals("")) {
                    clearView.setVisibility(View.VISIBLE);
                    monthInput.setText(selectedMonthName);
                }

                // Each year whose text equals selectedYear replaces monthItems with its months, so
                // with duplicate years the last match wins.
                if (!selectedYear.equals(""))
                    for (int i = 0; i < yearsModel.size(); i++) {
                        if (selectedYear.equals(yearsModel.get(i).getYear())) {
                            monthItems.clear();
                            monthItems.addAll(yearsModel.get(i).getMonth());
                        }
                    }
            }
        } catch (Exception e) {
            Log.e(logTag, "Exception", e);
        }
        applyButton.setOnClickListener(new ViewClickHandler(this));
        clearView.setOnClickListener(new MultiScreenClickListener(this));
        yearInput.setOnClickListener(new TaggedClickListener(this));
        monthInput.setOnClickListener(new CurrentTabClickListener(this));
        testNameInput.setOnClickListener(new MultiClickListener(this));

        // The system-bar-background flag is needed for setStatusBarColor to take effect, and
        // translucent status must be off for the color to show.
        Window window = this.getWindow();
// draw the system bar backgrounds:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.color_merron));

    }

    @Override
    public void onDialogItemMonthSelect(String position, TimelineMonth monthItem) {
        // Both number and name are kept, so the month can be matched later and shown again without
        // a lookup.
        selectedMonth = monthItem.getMonthNumber();
        selectedMonthName = monthItem.getMonthName();
        monthInput.setText(monthItem.getMonthName());
    }

    @Override
    public void onDialogItemSelect(String title) {

        selectedFilter = title;
        if (selectedFilter.length() > 0) {
            testNameInput.setText(selectedFilter);

        } else {
            testNameInput.setText(filterName);

        }

        // Clear is hidden only when the filter text is empty and no year or month is selected.
        if ((selectedFilter.length() == 0) && (selectedMonth == defaultValue) && selectedYear.equals("")) {
            clearView.setVisibility(View.GONE);
        } else {
            clearView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method called when year is selected from dialog
     *
     * @param position  its values are (selected_from_dialog, "")
     * @param yearModel year detail
     */
    @Override
    public void onDialogItemSelect(String position, TimelineYearModel yearModel) {
        // Any year pick, including a reset, clears the month so a month from another year never
        // remains.
        selectedMonth = defaultValue;
        selectedMonthName = "";
        monthInput.setText(getString(R.string.select_month));
        // An empty position string means "no year"; any other value means a year was picked.
        if (!position.equals("")) {
            selectedYear = yearModel.getYear();
            monthItems.clear();
            monthItems.addAll(yearModel.getMonth());
            yearInput.setText(yearModel.getYear());
        } else {
            selectedYear = "";
            yearInput.setText(getString(R.string.select_year));
            monthInput.setText(getString(R.string.select_month));
            monthItems.clear();
        }
    }
}
