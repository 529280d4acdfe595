/*
 * Shows a summary of one patient visit's electronic medical record as a set of cards and opens a
 * detail screen for the card the doctor picks. onCreate reads the visit number, location,
 * hospital, title and MRN from the launching intent and fills the patient header. It then posts
 * the visit number to the EMR endpoint, with EMRRecordResponseListener and RequestCallbackHandler
 * as callbacks. populateCards reads emrModel to show, fill or hide the vitals, lab, radiology,
 * medication, clinical notes and surgical cards, then chooses between the card scroll view and the
 * no-record text. onTapEMRItem maps a card label to the matching activity and forwards the visit
 * details as extras.
 */
package com.torvofen.yarhealthcareapp.ui.doctorui.doctorip;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.EMRClickListner;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentPatientsDetailsModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.LaboratoryVariationCountModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.Medication;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.PatientViewEMRModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.SurgicalRecord;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.VitalRecord;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CurrentTabClickListener;
import unnamed.ViewClickHandler;
import unnamed.MultiClickListener;
import unnamed.RequestCallbackHandler;
import unnamed.LabCardClickListener;
import unnamed.TextLineSetter;
import unnamed.EMRRecordResponseListener;
import unnamed.TaggedClickListener;
import unnamed.PatientAgeAppender;
import unnamed.PatientGenderAppender;
import unnamed.MultiScreenClickListener;
import unnamed.PreferenceValueMatcher;

public class ViewEMRActivity extends AppCompatActivity implements View.OnClickListener, EMRClickListner {

    /**
     * Parsed EMR data that populateCards reads; a card stays hidden while this model or that
     * card's section is null.
     */
    public PatientViewEMRModel emrModel;
    public String logTag = ViewEMRActivity.class.getName();

    public TextView patientNameText, patientMrnText, noEmrFoundText, patientGenderText, cardTitleText;

    public CurrentPatientsDetailsModel patientDetails;
    public static final int DEFAULT_INT = 0;
    /**
     * Visit number from the launching intent, 0 if the extra is absent. It is sent as VisitNo and
     * forwarded to every detail screen.
     */
    public int visitNumber;
    public String mrn, locationCode;
    public String hospitalId;
    public String title;
    public ScrollView vitalScrollView;
    public ImageView cardIcon;
    public Button addOrderButton;

    /**
     * Set by any card that receives data in populateCards. It decides whether the scroll view or
     * the no-record text is shown.
     */
    public boolean hasRecords=false;

    /**
     * Sets up the header and sends the EMR request; the cards are filled later by populateCards,
     * not here.
     */
    @Override
    public void onCreate(@Nullable Bundle b) {
        super.onCreate(b);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_viewemr);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView txt_back = (TextView) findViewById(R.id.txtBack);
        ImageView imgHome = (ImageView) findViewById(R.id.img_home);
        txt_back.setVisibility(View.VISIBLE);
        imgHome.setVisibility(View.VISIBLE);
        imgHome.setOnClickListener(this);
        txt_back.setOnClickListener(this);
        // These intent keys are upper case except hospitalId, and the launching screen must use
        // the same spelling.
        visitNumber = getIntent().getIntExtra("VISIT_NUMBER", DEFAULT_INT);
        locationCode = getIntent().getStringExtra("LOCATION_CODE");
        hospitalId = getIntent().getStringExtra("hospitalId");
        title = getIntent().getStringExtra("TITLE");
        mrn = getIntent().getStringExtra("MRN");

        RecyclerView EMR_view=(RecyclerView)findViewById(R.id.rvViewEmr);
        patientNameText = (TextView) findViewById(R.id.tvPatientName);
        patientMrnText = (TextView) findViewById(R.id.tvPatientMRN);
        vitalScrollView = (ScrollView) findViewById(R.id.scrollVitalData);
        patientGenderText = (TextView) findViewById(R.id.txtCurrentIPDetailsGender);
        addOrderButton = (Button) findViewById(R.id.btnAddNewOrder);
        noEmrFoundText = (TextView) findViewById(R.id.tvNoEMRFound);
        cardTitleText = (TextView) findViewById(R.id.card_title);
        cardIcon = (ImageView) findViewById(R.id.card_icon);
        // The no-record text starts hidden and is shown only by populateCards, so it does not
        // appear while the request is pending.
        noEmrFoundText.setVisibility(View.GONE);
        addOrderButton.setOnClickListener(this);
        cardTitleText.setText(title);
        // The heading keeps the passed title except in the high care case, which swaps in the high
        // care patient label and icon. Every other title uses the profile icon.
        if (title.equalsIgnoreCase(getString(R.string.current_in_patient))) {
            cardIcon.setImageDrawable(getDrawable(R.drawable.ic_profile));
        } else if (title.equalsIgnoreCase(getString(R.string.high_care))) {
            cardTitleText.setText(getString(R.string.high_care_patient));
            cardIcon.setImageDrawable(getDrawable(R.drawable.high_care));
        } else {
            cardIcon.setImageDrawable(getDrawable(R.drawable.ic_profile));
        }
        // The header is filled only when the patient model was passed; otherwise these views keep
        // their layout text.
        patientDetails = (CurrentPatientsDetailsModel) getIntent().getSerializableExtra("currentInPatient");
        if (patientDetails != null) {
            patientNameText.setText(patientDetails.getPatientName());
            // Builds the first header line from the MRN label and number, a pipe separator, the
            // location label and locationCode.
            String str=getResources().getString(R.string.mrn)+" "+patientDetails.getMrno()+" | "+getResources().getString(R.string.location)+" "+locationCode;
            // TextLineSetter receives the header text and returns a builder. Gender and age are
            // appended with pipe separators, and the nursing station ends the line shown in
            // patientGenderText.
            StringBuilder builder = TextLineSetter.setTextAndNewBuilder(patientMrnText,str);
            PatientGenderAppender.appendGender(patientDetails,builder," | ");
            PatientAgeAppender.appendAge(patientDetails,builder," | ");
            String finalStr= builder.append(patientDetails.getNursingStation()).toString();
            patientGenderText.setText(finalStr);
        }
        // The card icon is mirrored horizontally when the stored Applied_language value matches
        // ar, so it faces the right way in a right-to-left layout. Any other value restores normal
        // scale.
        if(PreferenceValueMatcher.isPreferenceValueEqual("Applied_language","ar")){
            cardIcon.setScaleX(-1);
        }else {
            cardIcon.setScaleX(1);
        }
        // Without a connection only a toast is shown and no request is sent, so the cards keep
        // their layout visibility.
        if (Connectivity.isConnected(ViewEMRActivity.this)) {
            String ProgressMsg = getResources().getString(R.string.pleasewait);
            StaticData.isProgressShow(ViewEMRActivity.this, ProgressMsg);
            JSONObject jsonBody = null;
            try {
                jsonBody = new JSONObject();
                jsonBody.put("VisitNo", visitNumber);
            } catch (JSONException e) {
                Log.d(logTag, "error", e);
            }
            VolleyClient volleyClient = new VolleyClient(ViewEMRActivity.this);
            // The request body carries only VisitNo. Results arrive through the two callback
            // objects, each built with this activity.
            volleyClient.sendPostRequestWithJsonPara(ViewEMRActivity.this, "/api/PatientEMR/MobPatient_EMR_Record", jsonBody, new EMRRecordResponseListener(ViewEMRActivity.this), new RequestCallbackHandler(ViewEMRActivity.this));
        } else {
            StaticData.showToast(ViewEMRActivity.this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Static and given the activity so the response callbacks can call it. Each card sits in its
     * own try block, so an exception in one section is logged and the remaining cards are still
     * processed.
     */
    public static void populateCards(ViewEMRActivity activity) {



        //Populating Vitals
        try {
            CardView cardVitals = (CardView) activity.findViewById(R.id.cardVitals);
            // A card is shown and counted in hasRecords only when its section of emrModel is
            // non-null; otherwise it is hidden.
            if (activity.emrModel != null && activity.emrModel.getVital()!=null) {
                activity.hasRecords=true;
                cardVitals.setVisibility(View.VISIBLE);
                cardVitals.setOnClickListener(new MultiClickListener(activity));
                TextView vitalDateTextView = (TextView) activity.findViewById(R.id.tvVitalDate);
                TextView vitalTempTextView = (TextView) activity.findViewById(R.id.tvVitalTempValue);
                TextView vitalPulseTextView = (TextView) activity.findViewById(R.id.tvVitalPulseValue);
                TextView vitalRRTextView = (TextView) activity.findViewById(R.id.tvVitalRRValue);
                TextView vitalO2TextView = (TextView) activity.findViewById(R.id.tvVitalO2Value);
                TextView vitalBPTextView = (TextView) activity.findViewById(R.id.tvVitalBPValue);
                // Dates arrive as day-month-year with 24-hour time and are reformatted to day,
                // short month name, year and 12-hour time with an AM/PM marker. A null date leaves
                // the date text unchanged.
                if(activity.emrModel.getVital().getEntryDateUTC()!=null)
                    vitalDateTextView.setText(StaticData.MultiLanDateFormatChange(activity.emrModel.getVital().getEntryDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMM yyyy hh:mm a"));
                // Each record is matched to a view by test name, ignoring case. Names other than
                // the five listed are skipped, and if a name repeats, the last record wins.
                for (int idx = 0; idx < activity.emrModel.getVital().getVitalRecord().size(); idx++) {
                    VitalRecord vr = activity.emrModel.getVital().getVitalRecord().get(idx);
                    // Records with a null name or value are skipped, so neither equalsIgnoreCase
                    // nor setText receives null.
                    if (vr!= null && vr.getTestName() != null && vr.getValue()!=null) {
                        if (vr.getTestName().equalsIgnoreCase("Temperature"))
                            vitalTempTextView.setText(vr.getValue());
                        else if (vr.getTestName().equalsIgnoreCase("Pulse"))
                            vitalPulseTextView.setText(vr.getValue());
                        else if (vr.getTestName().equalsIgnoreCase("Respiration"))
                            vitalRRTextView.setText(vr.getValue());
                        else if (vr.getTestName().equalsIgnoreCase("O2 Saturation"))
                            vitalO2TextView.setText(vr.getValue());
                        else if (vr.getTestName().equalsIgnoreCase("BP"))
                            vitalBPTextView.setText(vr.getValue());
                    }
                }
                //Populating Vitals End
            } else {
                cardVitals.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Log.e(activity.logTag, "Exception", ex);
        }

        //Populating LAB
        try {
            CardView cardLab = (CardView) activity.findViewById(R.id.cardLab);
            if (activity.emrModel != null && activity.emrModel.getLaboratoryRecord()!=null) {
                activity.hasRecords=true;
                cardLab.setVisibility(View.VISIBLE);
                // Each card gets its own click listener object.
                cardLab.setOnClickListener(new LabCardClickListener(activity));
                TextView labDateTextView = (TextView) activity.findViewById(R.id.tvLabDate);
                TextView labCriticalTextView = (TextView) activity.findViewById(R.id.tvLabCriticalValue);
                TextView labAbNormalTextView = (TextView) activity.findViewById(R.id.tvLabAbnormalValue);
                TextView labNormalTextView = (TextView) activity.findViewById(R.id.tvLabNormalValue);
                if(activity.emrModel.getLaboratoryRecord().getEntryDateUTC()!=null)
                    labDateTextView.setText(StaticData.MultiLanDateFormatChange(activity.emrModel.getLaboratoryRecord().getEntryDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMM yyyy hh:mm a"));
                    // Counts are matched to CRITICAL, ABNORMAL or NORMAL, ignoring case. A later
                    // entry with the same label overwrites the earlier count, and other labels are
                    // ignored.
                    for (int idx = 0; idx < activity.emrModel.getLaboratoryRecord().getLaboratory().size(); idx++) {
                        LaboratoryVariationCountModel lvc = activity.emrModel.getLaboratoryRecord().getLaboratory().get(idx);
                        if (lvc.getVariation().equalsIgnoreCase("CRITICAL"))
                            labCriticalTextView.setText(String.valueOf(lvc.getCount()));
                        else if (lvc.getVariation().equalsIgnoreCase("ABNORMAL"))
                            labAbNormalTextView.setText(String.valueOf(lvc.getCount()));
                        else if (lvc.getVariation().equalsIgnoreCase("NORMAL"))
                            labNormalTextView.setText(String.valueOf(lvc.getCount()));
                    }
            } else {
                cardLab.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Log.e(activity.logTag, "Exception", ex);
        }


        //Populating Radiology
        try {
            CardView cardRadiology = (CardView) activity.findViewById(R.id.cardRadiology);
            if (activity.emrModel != null && activity.emrModel.getRadiologyRecord()!=null) {
                activity.hasRecords=true;
                cardRadiology.setVisibility(View.VISIBLE);
                cardRadiology.setOnClickListener(new MultiScreenClickListener(activity));
                TextView radiologyCountTextView = (TextView) activity.findViewById(R.id.tvRadiologyReportsValue);
                TextView radiologyDateTextView = (TextView) activity.findViewById(R.id.tvRadiologyDate);
                if(activity.emrModel.getRadiologyRecord().getEntryDateUTC()!=null)
                    radiologyDateTextView.setText(StaticData.MultiLanDateFormatChange(activity.emrModel.getRadiologyRecord().getEntryDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMM yyyy hh:mm a"));
                // The count is shown through toString only when present; otherwise the view keeps
                // its layout text.
                if (activity.emrModel.getRadiologyRecord().getCount()!=null)
                    radiologyCountTextView.setText(activity.emrModel.getRadiologyRecord().getCount().toString());
            } else {
                cardRadiology.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Log.e(activity.logTag, "Exception", ex);
        }

        //Populating Medication
        try {
            CardView cardMedication = (CardView) activity.findViewById(R.id.cardMedication);
            if (activity.emrModel != null && activity.emrModel.getMedicationRecord()!=null) {
                activity.hasRecords=true;
                cardMedication.setVisibility(View.VISIBLE);
                cardMedication.setOnClickListener(new ViewClickHandler(activity));
                TextView medicationDateTextView = (TextView) activity.findViewById(R.id.tvCurrentMedicationDate);
                TextView medicationOngoingTextView = (TextView) activity.findViewById(R.id.tvCMOngoingValue);
                TextView medicationCompletedTextView = (TextView) activity.findViewById(R.id.tvCMCompletedValue);
                TextView medicationEndingTextView = (TextView) activity.findViewById(R.id.tvCMEndingSoonValue);
                if(activity.emrModel.getMedicationRecord().getAdminDateUTC()!=null)
                    medicationDateTextView.setText(StaticData.MultiLanDateFormatChange(activity.emrModel.getMedicationRecord().getAdminDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMM yyyy hh:mm a"));
                    // Medication groups are Ongoing, Completed and EndingSoon, compared ignoring
                    // case. Entries with a null name or count are skipped.
                    for (int idx = 0; idx < activity.emrModel.getMedicationRecord().getMedication().size(); idx++) {
                        Medication mr = activity.emrModel.getMedicationRecord().getMedication().get(idx);
                        if (mr!=null && mr.getMedication()!=null && mr.getCount()!=null) {
                            if (mr.getMedication().equalsIgnoreCase("Ongoing"))
                                medicationOngoingTextView.setText(mr.getCount().toString());
                            else if (mr.getMedication().equalsIgnoreCase("Completed"))
                                medicationCompletedTextView.setText(mr.getCount().toString());
                            else if (mr.getMedication().equalsIgnoreCase("EndingSoon"))
                                medicationEndingTextView.setText(mr.getCount().toString());
                        }
                    }
            } else {
                cardMedication.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Log.e(activity.logTag, "Exception", ex);
        }

        //Populating Clinical Notes
        try {
            CardView cardClinicalNotes = (CardView) activity.findViewById(R.id.cardClinicalNotes);
            if (activity.emrModel != null && activity.emrModel.getClinicalNotesRecord()!=null) {
                activity.hasRecords=true;
                cardClinicalNotes.setVisibility(View.VISIBLE);
                cardClinicalNotes.setOnClickListener(new CurrentTabClickListener(activity));
                TextView counterSignTextView = (TextView) activity.findViewById(R.id.tvCNCounterSignValue);
                // Only the counter sign value is filled, and the card is shown even when that
                // value is null.
                if (activity.emrModel.getClinicalNotesRecord().getCounterSign()!=null)
                    counterSignTextView.setText(activity.emrModel.getClinicalNotesRecord().getCounterSign());
            } else {
                cardClinicalNotes.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Log.e(activity.logTag, "Exception", ex);
        }

        //Populating Surgical Procedure
        try {
            CardView cardSurgicalProcedure = (CardView) activity.findViewById(R.id.cardSurgicalProcedure);
            // Unlike the other cards, this one also needs a non-empty list. An empty surgical list
            // therefore hides the card and does not set hasRecords.
            if (activity.emrModel != null && activity.emrModel.getSurgicalRecord()!=null && activity.emrModel.getSurgicalRecord().size()>0) {
                activity.hasRecords=true;
                cardSurgicalProcedure.setVisibility(View.VISIBLE);
                cardSurgicalProcedure.setOnClickListener(new TaggedClickListener(activity));
                TextView surgicalDoneTextView = (TextView) activity.findViewById(R.id.tvSPDoneValue);
                TextView surgicalScheduleTextView = (TextView) activity.findViewById(R.id.tvSPScheduleValue);
                for (int idx = 0; idx < activity.emrModel.getSurgicalRecord().size(); idx++) {
                    SurgicalRecord sr = activity.emrModel.getSurgicalRecord().get(idx);
                    if (sr!=null &&  sr.getSurgeryStatus()!= null && sr.getCount()!=null) {
                        // DONE fills the done count and CHARTED fills the scheduled count; any
                        // other status is skipped.
                        if (sr.getSurgeryStatus().equalsIgnoreCase("DONE"))
                            surgicalDoneTextView.setText(sr.getCount());
                        else if (sr.getSurgeryStatus().equalsIgnoreCase("CHARTED"))
                            surgicalScheduleTextView.setText(sr.getCount());
                    }
                }
            } else {
                cardSurgicalProcedure.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Log.e(activity.logTag, "Exception", ex);
        }
        // The no-record text appears only when none of the six cards was shown. For example, an
        // emrModel holding only a medication record still shows the scroll view.
        if(activity.hasRecords){
            activity.noEmrFoundText.setVisibility(View.GONE);
            activity.vitalScrollView.setVisibility(View.VISIBLE);
        }
        else{
            activity.noEmrFoundText.setVisibility(View.VISIBLE);
            activity.vitalScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Back closes this screen, and home opens the doctor dashboard.
        switch (view.getId()) {
            case R.id.txtBack:
                finish();
                break;
            case R.id.img_home:
                Intent intent = new Intent(ViewEMRActivity.this, DoctorDashBoardActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP clears the activities stacked above an existing
                // dashboard in this task, this screen included.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    /**
     * Called with a card's label, which is compared, ignoring case, with the localized vitals,
     * lab, radiology, medication, surgical procedure and clinical notes strings. A label that
     * matches none opens nothing.
     */
    @Override
    public void onTapEMRItem(String str) {
        if (str.equalsIgnoreCase(getResources().getString(R.string.vitals))) {
            Intent intent = new Intent(ViewEMRActivity.this, DoctorEMRVitalsActivity.class);
            // Extra key spelling differs by target. Vitals uses visit_number and location_code,
            // lab uses the upper-case keys this screen itself reads, and the rest use camelCase.
            // Each set must match what its target reads.
            intent.putExtra("visit_number", visitNumber);
            intent.putExtra("location_code", locationCode);
            intent.putExtra("hospitalId", hospitalId);
            intent.putExtra("currentInPatient",patientDetails);
            startActivity(intent);
        } else if (str.equalsIgnoreCase(getResources().getString(R.string.lab))) {
            Intent intent = new Intent(ViewEMRActivity.this, LabReportListActivity.class);
            intent.putExtra("VISIT_NUMBER", visitNumber);
            intent.putExtra("LOCATION_CODE", locationCode);
            intent.putExtra("hospitalId", hospitalId);
            intent.putExtra("currentInPatient",patientDetails);
            startActivity(intent);
        }

        else if (str.equalsIgnoreCase(getResources().getString(R.string.radiology))) {
            Intent intent = new Intent(ViewEMRActivity.this, DocEmrRadiologyActivity.class);
            // Radiology alone also receives isHistory, set to false, and the MRN.
            intent.putExtra("isHistory", false);
            intent.putExtra("visitNumber", visitNumber);
            intent.putExtra("currentInPatient",patientDetails);
            intent.putExtra("locationCode", locationCode);
            intent.putExtra("hospitalId", hospitalId);
            intent.putExtra("MRN", mrn);
            startActivity(intent);
        }

        else if (str.equalsIgnoreCase(getResources().getString(R.string.medication))) {
            Intent intent = new Intent(ViewEMRActivity.this, DocCurrentMedicationActivity.class);
            intent.putExtra("currentInPatient",patientDetails);
            intent.putExtra("visitNumber", visitNumber);
            intent.putExtra("locationCode", locationCode);
            intent.putExtra("hospitalId", hospitalId);
            startActivity(intent);
        }

        else if (str.equalsIgnoreCase(getResources().getString(R.string.surgical_procedure))) {
            Intent intent = new Intent(ViewEMRActivity.this, DocSurgicalProcedureActivity.class);
            intent.putExtra("currentInPatient",patientDetails);
            intent.putExtra("visitNumber", visitNumber);
            intent.putExtra("locationCode", locationCode);
            intent.putExtra("hospitalId", hospitalId);
            startActivity(intent);
        }

        else if (str.equalsIgnoreCase(getResources().getString(R.string.clinical_notes))) {
            Intent intent = new Intent(ViewEMRActivity.this, DocClinicalNotesActivity.class);
            intent.putExtra("currentInPatient",patientDetails);
            intent.putExtra("visitNumber", visitNumber);
            intent.putExtra("locationCode", locationCode);
            intent.putExtra("hospitalId", hospitalId);
            startActivity(intent);
        }
    }
}
