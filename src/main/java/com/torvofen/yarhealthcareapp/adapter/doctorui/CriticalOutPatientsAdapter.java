/*
 * Lists critical outpatients, one CriticalOutPatientModel per row of the raw_critical_out_patient
 * layout, with every item shown. Binding fills the name, MRN, sex and age, the date and time of
 * the last visit and the location, then gives the row's click layout a listener built from this
 * adapter and the position.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CriticalOutPatientModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class CriticalOutPatientsAdapter extends RecyclerView.Adapter<CriticalOutPatientsAdapter.ViewHolder>
{
    /**
     * Raw list of CriticalOutPatientModel items. The initial empty list is always replaced by the
     * constructor's argument.
     */
    public List                           patients = new ArrayList<>();
    public Activity                       activity;

    public CriticalOutPatientsAdapter(Activity activity, List<CriticalOutPatientModel> patients)
    {
        this.activity = activity;
        this.patients = patients;
    }

    @Override
    public int getItemCount()
    {
        // Shows every patient, with no three-row preview cap like the lab and in-patient adapters
        // have.
        return patients.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i)
    {
        holder.patientName.setText(((CriticalOutPatientModel) patients.get(i)).getPatientName());
        holder.emrNumber.setText(activity.getResources().getString(R.string.mrn) + " " + ((CriticalOutPatientModel) patients.get(i)).getMrno());
        holder.genderAndAge.setText(((CriticalOutPatientModel) patients.get(i)).getSex() + " | " + ((CriticalOutPatientModel) patients.get(i)).getAge());
        // Both texts derive from the last-visit UTC string, parsed as dd-MM-yyyy HH:mm:ss and
        // written as a day-month-year date and as a 12-hour time with AM/PM.
        holder.lastVisitDate.setText(StaticData.MultiLanDateFormatChange(((CriticalOutPatientModel) patients.get(i)).getLastVisitDateTimeUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
        holder.lastVisitTime.setText(StaticData.MultiLanDateFormatChange(((CriticalOutPatientModel) patients.get(i)).getLastVisitDateTimeUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
        holder.location.setText(((CriticalOutPatientModel) patients.get(i)).getLocation());

        // A new listener is made on every bind so it holds the position of the item now shown, not
        // the one the recycled row showed first.
        holder.clickLayout.setOnClickListener(new AdapterItemClickListener(this, i));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = ViewInflater.inflate(viewGroup, R.layout.raw_critical_out_patient, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter. It only looks up
     * the row's views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout clickLayout;
        public TextView     patientName;
        public TextView     emrNumber;
        public TextView     genderAndAge;
        public TextView     lastVisitDate;
        public TextView     lastVisitTime;
        public TextView     location;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            clickLayout = itemView.findViewById(R.id.llCriticalPatientClick);
            patientName = itemView.findViewById(R.id.tvPatientName);
            emrNumber = itemView.findViewById(R.id.tvEmrNumber);
            genderAndAge = itemView.findViewById(R.id.tvGenderAndAge);
            lastVisitDate = itemView.findViewById(R.id.tvLastVisitDate);
            lastVisitTime = itemView.findViewById(R.id.tvLastVisitTime);
            location = itemView.findViewById(R.id.tvlocation);
        }
    }
}
