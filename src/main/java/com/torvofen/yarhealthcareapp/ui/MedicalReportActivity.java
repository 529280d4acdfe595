/*
 * Shows a screen for requesting medical reports, with New and Past tabs, a summary line for the
 * chosen visit, seven report switches and email and WhatsApp fields. onCreate binds the views and
 * rotates the details icon according to the applied language. It then attaches click handlers,
 * draws the tab state, and writes the visit summary if the launching intent carries a serialized
 * PatientTimelineModel. The chosen visit lives in timelineModel, which both the intent path and
 * onDialogItemSelect set before calling updateVisitDetails. clearForm sets timelineModel back to
 * null and resets the switches and fields, and isNewTabSelected decides what updateTabSelection
 * draws.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.TimelineItemListener;
import com.torvofen.yarhealthcareapp.model.PatientTimelineModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.CurrentTabClickListener;
import unnamed.MultiClickListener;
import unnamed.MultiTargetClickListener;
import unnamed.MultiTargetClickListener2;
import unnamed.PreferenceValueMatcher;
import unnamed.ViewClickHandler;

public class MedicalReportActivity extends AppCompatActivity implements TimelineItemListener{
    public ImageView timelineDetailsIcon;
    public TextView visitDetailsText;
    public TextView noReportMessage;
    public TextView newTabLabel;
    public TextView pastTabLabel;
    public EditText emailField;
    public EditText whatsAppField;
    public FrameLayout newContainer;
    public FrameLayout pastContainer;
    public MaterialButton submitButton;
    public LinearLayout visitDetailsLayout;
    public RecyclerView medicalReportList;
    public PatientTimelineModel timelineModel;
    /**
     * Each of these seven switches is unchecked by clearForm.
     */
    public SwitchCompat switchReport1,switchReport2,switchReport3,switchReport4, switchReport5, switchReport6, switchReport7;
    public static final int DEFAULT_STATE = 0;
    /**
     * Starts true, so the first updateTabSelection call in onCreate shows the New container and
     * hides Past.
     */
    public boolean isNewTabSelected = true;
    public List items=new ArrayList<>();

    /**
     * Selected tab gets a colorAccent fill with white text and the other the reverse, and only its
     * matching container stays visible. The tab backgrounds are cast to GradientDrawable, so they
     * must be shape drawables or this throws ClassCastException, and the tab views must already be
     * bound.
     */
    public final void updateTabSelection() {
        GradientDrawable past = (GradientDrawable) pastTabLabel.getBackground();
        GradientDrawable header = (GradientDrawable) newTabLabel.getBackground();

        if (isNewTabSelected) {
            header.setColor(getResources().getColor(R.color.colorAccent));
            newTabLabel.setTextColor(getResources().getColor(R.color.white));

            past.setColor(getResources().getColor(R.color.white));
            pastTabLabel.setTextColor(getResources().getColor(R.color.colorAccent));

            newContainer.setVisibility(View.VISIBLE);
            pastContainer.setVisibility(View.GONE);

        } else {
            header.setColor(getResources().getColor(R.color.white));
            newTabLabel.setTextColor(getResources().getColor(R.color.colorAccent));

            past.setColor(getResources().getColor(R.color.colorAccent));
            pastTabLabel.setTextColor(getResources().getColor(R.color.white));

            newContainer.setVisibility(View.GONE);
            pastContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After this timelineModel is null, so updateVisitDetails must not run again until a new model
     * is set, since it dereferences the model straight away.
     */
    public final void clearForm() {
        switchReport1.setChecked(false);
        switchReport2.setChecked(false);
        switchReport3.setChecked(false);
        switchReport4.setChecked(false);
        switchReport5.setChecked(false);
        switchReport6.setChecked(false);
        switchReport7.setChecked(false);
        timelineModel = null;
        visitDetailsText.setText(getString(R.string.visit_details));
        whatsAppField.setText("");
        emailField.setText("");
    }
    /**
     * Builds "Doctor(Speciality) || date part || DetailType" and writes it to the summary view.
     * For example, doctor A, speciality B and type OP give "A(B) || <from date> || OP".
     * timelineModel must be non-null.
     */
    public final void updateVisitDetails() {
        String details = timelineModel.getDoctorName() + "("+timelineModel.getSpeciality()+") || ";
        // "IP" (case-insensitive) visits format both from and to dates from "dd-MM-yyyy HH:mm:ss"
        // to "dd MMM yyyy"; every other type uses only the from date.
        if (timelineModel.getDetailType().equalsIgnoreCase("IP")) {
            // IP visits show the from/to date range
            try {
                String formattedFromDate = StaticData.MultiLanDateFormatChange(
                        timelineModel.getFromDateUTC(),
                        "dd-MM-yyyy HH:mm:ss",
                        "dd MMM yyyy");

                String formattedToDate = StaticData.MultiLanDateFormatChange(
                        timelineModel.getToDateUTC(),
                        "dd-MM-yyyy HH:mm:ss",
                        "dd MMM yyyy");
                // With both dates non-empty, different days give "from<LRM>to-label<LRM>to" and
                // the same day gives the date once. The U+200E left-to-right marks keep the range
                // in order inside right-to-left text.
                if (!TextUtils.isEmpty(formattedFromDate) && !TextUtils.isEmpty(formattedToDate)) {
                    if (!formattedFromDate.equalsIgnoreCase(formattedToDate)) {
                        details += StaticData.MultiLanDateFormatChange(
                                timelineModel.getFromDateUTC(),
                                "dd-MM-yyyy HH:mm:ss",
                                "dd MMM yyyy") + '\u200e'+ getResources()
                                .getString(R.string.to) + '\u200e' + StaticData.MultiLanDateFormatChange(
                                timelineModel.getToDateUTC(),
                                "dd-MM-yyyy HH:mm:ss",
                                "dd MMM yyyy");
                    } else {
                        details += StaticData.MultiLanDateFormatChange(
                                timelineModel.getFromDateUTC(),
                                "dd-MM-yyyy HH:mm:ss",
                                "dd MMM yyyy");
                    }

                } else if (!TextUtils.isEmpty(formattedFromDate)) {
                    details += StaticData.MultiLanDateFormatChange(
                            timelineModel.getFromDateUTC(),
                            "dd-MM-yyyy HH:mm:ss",
                            "dd MMM yyyy");
                } else if (!TextUtils.isEmpty(formattedToDate)) {
                    details += StaticData.MultiLanDateFormatChange(
                            timelineModel.getToDateUTC(),
                            "dd-MM-yyyy HH:mm:ss",
                            "dd MMM yyyy");
                }

            } catch (Resources.NotFoundException e) {
                // Only a missing R.string.to resource is caught here; then no date text is added
                // and the summary still gets the type.
                Log.d("PatientTimeLineAdapter","error",e);
            }
        } else {
            // Non-IP visits show only the from date, with no range.
            details += StaticData.MultiLanDateFormatChange(
                    timelineModel.getFromDateUTC(),
                    "dd-MM-yyyy HH:mm:ss",
                    "dd MMM yyyy");
        }

        // The detail type always ends the summary, after the second separator.
        details += " || " + timelineModel.getDetailType();

        // Update UI with the details
        visitDetailsText.setText(details);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it applies is in place when the layout inflates.
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_medical_report);
        setSupportActionBar(findViewById(R.id.toolbar));
        TextView back = findViewById(R.id.txtBack);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new CurrentTabClickListener(this));
        timelineDetailsIcon = findViewById(R.id.iv_timeline_details);
        visitDetailsText = findViewById(R.id.tvVisitDetails);
        noReportMessage = findViewById(R.id.tvNoMedicalReportRequested);
        newTabLabel = findViewById(R.id.tvNew);
        pastTabLabel = findViewById(R.id.tvPast);
        emailField = findViewById(R.id.etEmail);
        whatsAppField = findViewById(R.id.etWhatsApp);
        newContainer = findViewById(R.id.flNew);
        pastContainer = findViewById(R.id.flPast);
        submitButton = findViewById(R.id.btnSubmit);
        visitDetailsLayout = findViewById(R.id.llVisitDetails);
        medicalReportList = findViewById(R.id.rvMedicalReport);
        switchReport1 = findViewById(R.id.switchReport1);
        switchReport2 = findViewById(R.id.switchReport2);
        switchReport3 = findViewById(R.id.switchReport3);
        switchReport4 = findViewById(R.id.switchReport4);
        switchReport5 = findViewById(R.id.switchReport5);
        switchReport6 = findViewById(R.id.switchReport6);
        switchReport7 = findViewById(R.id.switchReport7);
        // The "Applied_language" preference equal to "ar" turns the details icon 90 degrees; any
        // other value turns it -90.
        if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
            timelineDetailsIcon.setRotation(90);
        } else {
            timelineDetailsIcon.setRotation(-90);
        }

        newTabLabel.setOnClickListener(new MultiClickListener(this));
        pastTabLabel.setOnClickListener(new MultiTargetClickListener2(this));
        visitDetailsLayout.setOnClickListener(new MultiTargetClickListener(this));
        submitButton.setOnClickListener(new ViewClickHandler(this));

        // Must follow the tab view lookups above, because it reads their backgrounds.
        updateTabSelection();

        // Without the "PatientTimeLineModel" extra the layout's own summary text stays until a
        // visit is chosen through onDialogItemSelect.
        if(getIntent()!=null && getIntent().hasExtra("PatientTimeLineModel")){
            timelineModel = (PatientTimelineModel) getIntent().getSerializableExtra("PatientTimeLineModel");
            updateVisitDetails();
        }

    }

    /**
     * Replaces the chosen visit and redraws the summary; a null model would throw inside
     * updateVisitDetails.
     */
    @Override
    public void onDialogItemSelect(PatientTimelineModel timelineModel) {
        this.timelineModel = timelineModel;
        updateVisitDetails();
    }
}
