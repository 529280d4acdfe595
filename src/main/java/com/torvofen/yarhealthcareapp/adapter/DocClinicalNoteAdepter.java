/*
 * Shows clinical notes in a RecyclerView, one row per ClinicalNoteListData item.
 * onCreateViewHolder inflates the row layout, and ClinicalNoteViewHolder looks up its six views
 * once. onBindViewHolder then fills those views from the item at the given position. Each text
 * field is set to an empty string when its source value is null or empty, so a recycled row never
 * keeps text from an earlier item. The switch and the colored status label follow the note's
 * countersigned flag.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.DoctorClinicalNotes.ClinicalNoteListData;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.ResourceTextSetter;
import unnamed.ViewInflater;

public class DocClinicalNoteAdepter extends RecyclerView.Adapter<DocClinicalNoteAdepter.ClinicalNoteViewHolder> {

    /**
     * Raw list whose elements are cast to ClinicalNoteListData on every read; its size is the row
     * count, with no cap.
     */
    public List clinicalNotes;
    public Activity activity;
    public OnItemClickListner itemClickListener;
    public DocClinicalNoteAdepter(Activity activity, List<ClinicalNoteListData> clinicalNotes, OnItemClickListner itemClickListener) {
        this.clinicalNotes = clinicalNotes;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return clinicalNotes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ClinicalNoteViewHolder holder, int position) {
        // Null and empty template names both lead to an empty title rather than leaving the text a
        // recycled row last showed.
        if (((ClinicalNoteListData) clinicalNotes.get(position)).getTemplateName() != null && ((ClinicalNoteListData) clinicalNotes.get(position)).getTemplateName().length() > 0) {
            holder.titleView.setText(((ClinicalNoteListData) clinicalNotes.get(position)).getTemplateName());
        } else {

            holder.titleView.setText("");
        }
        if (((ClinicalNoteListData) clinicalNotes.get(position)).getEmployeeName() != null && ((ClinicalNoteListData) clinicalNotes.get(position)).getEmployeeName().length() > 0) {
            holder.docNameView.setText(((ClinicalNoteListData) clinicalNotes.get(position)).getEmployeeName());

        } else {

            holder.docNameView.setText("");
        }

        // The entry value is parsed with the pattern dd-MM-yyyy HH:mm:ss and shown with dd MMM
        // yyyy, so only the day, short month name and year appear.
        if (((ClinicalNoteListData) clinicalNotes.get(position)).getEntryDateUTC() != null && ((ClinicalNoteListData) clinicalNotes.get(position)).getEntryDateUTC().length() > 0) {
            holder.dateView.setText(StaticData.MultiLanDateFormatChange(((ClinicalNoteListData) clinicalNotes.get(position)).getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
        } else {

            holder.dateView.setText("");
        }
        // The same value is parsed again, this time with the pattern hh:mm a, a 12-hour clock with
        // an AM/PM marker, so a 14:30:00 entry shows as 02:30 with its PM marker.
        if (((ClinicalNoteListData) clinicalNotes.get(position)).getEntryDateUTC() != null && ((ClinicalNoteListData) clinicalNotes.get(position)).getEntryDateUTC().length() > 0) {
            holder.timeView.setText(StaticData.MultiLanDateFormatChange(((ClinicalNoteListData) clinicalNotes.get(position)).getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
        } else {

            holder.timeView.setText("");
        }

        // Both branches set the switch, the text and the color, so a row recycled from a
        // countersigned note is fully reset when it is bound to a pending one.
        if (((ClinicalNoteListData) clinicalNotes.get(position)).isCounterSigned()) {
            holder.statusSwitch.setChecked(true);
            ResourceTextSetter.setText(activity, R.string.countersigned, holder.statusView);
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        } else {
            holder.statusSwitch.setChecked(false);
            ResourceTextSetter.setText(activity, R.string.pending, holder.statusView);
            holder.statusView.setTextColor(activity.getResources().getColor(R.color.bodytextgray));
        }
    }

    @NonNull
    @Override
    public ClinicalNoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rawDocClinicalNote = ViewInflater.inflate(parent, R.layout.raw_doctor_clinical_note, parent, false);
        return new ClinicalNoteViewHolder(rawDocClinicalNote);
    }

    /**
     * Looks up the row's views by id once at creation, so binding does not search the layout each
     * time.
     */
    public class ClinicalNoteViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView docNameView;
        public TextView dateView;
        public TextView timeView;
        public Switch statusSwitch;
        public TextView statusView;

        public ClinicalNoteViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tvClinicalNoteTitle);
            docNameView = (TextView) itemView.findViewById(R.id.tvClinicalNoteDocName);
            dateView = (TextView) itemView.findViewById(R.id.tvRawClinicalNoteDate);
            timeView = (TextView) itemView.findViewById(R.id.tvRawClinicalNoteTime);
            statusView = (TextView) itemView.findViewById(R.id.tvClinicalNoteStatus);

            statusSwitch = (Switch) itemView.findViewById(R.id.swClinicalNoteStatus);
        }
    }
}
