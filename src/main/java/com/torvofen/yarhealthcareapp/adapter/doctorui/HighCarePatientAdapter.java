/*
 * Shows high-care patients as rows in a RecyclerView, reading each row from a HighCarePatientModel
 * in the list handed to the constructor. onCreateViewHolder inflates the raw_high_care_patient
 * layout, and ViewHolder looks up its views once. onBindViewHolder then fills those views: the
 * name, an MRN and bed line, gender and age, a formatted admission date and the nursing station.
 * It also attaches a click listener built from this adapter and the row position, and mirrors the
 * row icon when the app language preference is Arabic.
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
import com.torvofen.yarhealthcareapp.model.doctoruimodel.HighCarePatientModel;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.TextLineSetter;
import unnamed.ViewInflater;

public class HighCarePatientAdapter extends RecyclerView.Adapter<HighCarePatientAdapter.ViewHolder> {
    /**
     * Held as a raw List and cast to HighCarePatientModel on every read, so it must only hold that
     * type. The field refers to the caller's list, not a copy, so changes the caller makes appear
     * here after the adapter is notified.
     */
    public List patients;
    public Activity activity;

    public HighCarePatientAdapter(Activity activity, List<HighCarePatientModel> patients) {
        this.activity = activity;
        this.patients = patients;
    }

    @Override
    public int getItemCount() {
        return patients.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        // Every field on the row is read through patients.get(i), so i must be a valid index into
        // the current list.
        if (patients != null) {
            viewHolder.nameText.setText(((HighCarePatientModel) patients.get(i)).getPatientName());
             // Builds the line "<mrn label> <mrno> | <bed label> <bed number>" from string
             // resources and model fields; with labels M and B, MRN 1234 and bed 7 it reads "M
             // 1234 | B 7".
             String mrnNumber= activity.getString(R.string.mrn) + " " + ((HighCarePatientModel) patients.get(i)).getMrno()+" | "
                    + activity.getString(R.string.bed)+" "+((HighCarePatientModel) patients.get(i)).getBedNumber();

            // The helper receives mrnText and the MRN line, and its result is extended with
            // "<gender> | <age>"; that string is passed on with genderText in the next step.
            String genderAge = TextLineSetter.setTextAndNewBuilder(viewHolder.mrnText, mrnNumber).append(((HighCarePatientModel) patients.get(i)).getGender()).append(" | ").append(((HighCarePatientModel) patients.get(i)).getAge()).toString();
            // Appends the admission-date label to the returned text, then the UTC admission date
            // reparsed from the "dd-MM-yyyy HH:mm:ss" pattern into "dd MMM yyyy"; the final string
            // goes to dateText.
            String admissionDate = TextLineSetter.setTextAndNewBuilder(viewHolder.genderText, genderAge).append(activity.getResources().getString(R.string.admission_date_raw)).append(" \u200e ").append(StaticData.MultiLanDateFormatChange(((HighCarePatientModel) patients.get(i)).getAdmissionDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMM yyyy")).toString();
            viewHolder.dateText.setText(admissionDate);
            viewHolder.nursingStationText.setText(((HighCarePatientModel) patients.get(i)).getNursingStation());
            // Stores the bind position as the container's tag, and the listener receives the same
            // position.
            viewHolder.container.setTag(Integer.valueOf(i));
            viewHolder.container.setOnClickListener(new AdapterItemClickListener(this,i));

            // Both branches are needed because view holders are recycled: a row mirrored for
            // Arabic must be reset to a scale of 1 when it is bound again under another language.
            if(MyPreferences.getInstance().getStringValue("Applied_language").equalsIgnoreCase("ar")){
                viewHolder.iconView.setScaleX(-1);
            }else{
                viewHolder.iconView.setScaleX(1);
            }
        }
    }

    @NonNull
    public HighCarePatientAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        // Inflates the row without attaching it to the parent; RecyclerView adds the view itself.
        return (new ViewHolder(ViewInflater.inflate(viewGroup,R.layout.raw_high_care_patient,viewGroup,false)));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView mrnText;
        public RelativeLayout container;
        public TextView dateText;
        public TextView genderText;
        public ImageView iconView;
        public TextView nursingStationText;

        /**
         * Looks up each row view once, so binding only sets values; the casts require the layout
         * ids to match these view types.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.txtRawCurrentIPName);
            mrnText = (TextView) view.findViewById(R.id.tvRawCurrentIPMRN);
            dateText = (TextView) view.findViewById(R.id.tvRawCurrentIPDate);
            genderText = (TextView) view.findViewById(R.id.txtRawCurrentIPGender);
            container = (RelativeLayout) view.findViewById(R.id.rlCurrentInPatientRaw);
            nursingStationText = (TextView) view.findViewById(R.id.txtRawCurrentNursingStation);
            iconView = (ImageView) view.findViewById(R.id.ivHighCareIcon);
        }
    }
}
