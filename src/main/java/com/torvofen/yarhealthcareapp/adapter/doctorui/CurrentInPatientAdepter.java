/*
 * Lists current in-patients from CurrentInPatientModel items in the raw_currentinpatient layout,
 * either all of them or a preview of up to three. Each bind builds three text lines in order: MRN
 * with bed, then gender with age, then admission date. It passes a StringBuilder from one
 * TextLineSetter call to the next, then sets the nursing station and a click listener with the row
 * position. The row's icon is mirrored horizontally when the stored language preference is Arabic.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentInPatientModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.PreferenceValueMatcher;
import unnamed.TextLineSetter;
import unnamed.ViewInflater;

public class CurrentInPatientAdepter extends RecyclerView.Adapter<CurrentInPatientAdepter.ViewHolder>
{
    /**
     * Raw list of CurrentInPatientModel items, cast on each bind.
     */
    public List     patients;
    public Activity activity;
    public boolean  showAll;

    public CurrentInPatientAdepter(Activity activity, List<CurrentInPatientModel> patients, boolean showAll)
    {
        this.activity = activity;
        this.patients = patients;
        this.showAll = showAll;
    }

    @Override
    public int getItemCount()
    {
        if(showAll)
        {
            return patients.size();
        }
        else
        {
            // Preview cap: 7 patients give 3 rows, 1 patient gives 1 row and none give 0.
            if(patients.size() >= 3)
            {
                return 3;
            }
            else if(patients.size() == 0)
            {
                return 0;
            }
            else
            {
                return patients.size();
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i)
    {
        if(patients != null)
        {
            viewHolder.name.setText(((CurrentInPatientModel) patients.get(i)).getPatientName());
            // Line shape: MRN label, space, number, " | ", bed label, space, bed number.
            String mrn = activity.getString(R.string.mrn) + " " + ((CurrentInPatientModel) patients.get(i)).getMrno() + " | "
                    + activity.getString(R.string.bed) + " " + ((CurrentInPatientModel) patients.get(i)).getBedNumber();
            // Sets the MRN text and starts a fresh builder for the gender line
            StringBuilder mrnBuilder = TextLineSetter.setTextAndNewBuilder(viewHolder.mrn,mrn);
            // Each TextLineSetter call styles one view and returns the builder for the next line. The
            // order matters: gender and age are appended here, then the text is styled into the
            // gender view.
            mrnBuilder.append(((CurrentInPatientModel) patients.get(i)).getGender());
            mrnBuilder.append(" | ");
            mrnBuilder.append(((CurrentInPatientModel) patients.get(i)).getAge());
            StringBuilder admissionBuilder = TextLineSetter.setTextAndNewBuilder(viewHolder.gender,mrnBuilder.toString());
            admissionBuilder.append(activity.getResources().getString(R.string.admission_date_raw));
            // The left-to-right mark (U+200E) between spaces keeps the label and the formatted
            // date in reading order when the text runs right to left.
            admissionBuilder.append(" \u200e ");
            admissionBuilder.append(StaticData.MultiLanDateFormatChange(((CurrentInPatientModel) patients.get(i)).getAdmissionDateUTC(), "dd-MM-yyyy HH:mm:ss","dd MMM yyyy"));
            // The admission line is set directly with setText, ending the builder chain.
            viewHolder.admissionDate.setText(admissionBuilder.toString());
            viewHolder.nursingStation.setText(((CurrentInPatientModel) patients.get(i)).getNursingStation());
            viewHolder.container.setTag(i);
            // Tag and listener both carry the position at bind time, so a rebind of a recycled row
            // replaces them.
            viewHolder.container.setOnClickListener(new AdapterItemClickListener(this, i));
        }
        // Runs even when the list is null, so every bound row gets its icon direction. A scaleX of
        // -1 mirrors the icon when "Applied_language" equals "ar", and 1 undoes that on recycled
        // rows.
        if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
            viewHolder.icon.setScaleX(-1);
        } else {
            viewHolder.icon.setScaleX(1);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = ViewInflater.inflate(viewGroup, R.layout.raw_currentinpatient, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView       name;
        public TextView       mrn;
        public TextView       admissionDate;
        public TextView       gender;
        public TextView       nursingStation;
        public RelativeLayout container;
        public ImageView      icon;

        public ViewHolder(@NonNull View view)
        {
            super(view);
            name = view.findViewById(R.id.txtRawCurrentIPName);
            mrn = view.findViewById(R.id.tvRawCurrentIPMRN);
            admissionDate = view.findViewById(R.id.tvRawCurrentIPDate);
            gender = view.findViewById(R.id.txtRawCurrentIPGender);
            container = view.findViewById(R.id.rlCurrentInPatientRaw);
            nursingStation = view.findViewById(R.id.txtRawCurrentNursingStation);
            icon = view.findViewById(R.id.ivCurrentIPIcon);
        }
    }
}
