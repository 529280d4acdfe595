/*
 * Shows a patient's visits as rows of a RecyclerView, each built from a PatientTimelineModel.
 * getItemCount limits the list to three rows unless showAll was passed to the constructor.
 * onCreateViewHolder inflates raw_time_line into a PatientViewHolder that caches its child views,
 * and onBindViewHolder fills those views for one position. Binding tints two icons by the visit's
 * detail type, builds a date or a date range, hands row clicks to an AdapterItemClickListener
 * built with this adapter and the position, and turns the details arrow according to the language
 * saved in MyPreferences. The list is held by reference, so changes to it appear only after the
 * adapter is notified.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.PatientTimelineModel;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class PatientTimeLineAdapter extends RecyclerView.Adapter<PatientTimeLineAdapter.PatientViewHolder> {
    public Activity activity;
    /**
     * Raw List: every read casts the element to PatientTimelineModel, so an element of any other
     * type fails with ClassCastException when its row is bound.
     */
    public List items = new ArrayList();
    public boolean showAll = false;

    /**
     * Keeps the caller's list itself, not a copy, together with the flag that decides whether
     * getItemCount caps the rows.
     */
    public PatientTimeLineAdapter(Activity activity, List<PatientTimelineModel> items, boolean showAll) {
        this.activity = activity;
        this.items = items;
        this.showAll = showAll;
    }

    /**
     * With showAll false, five items give 3 rows, two items give 2 and none give 0; the zero
     * branch returns the same value the final branch would.
     */
    @Override
    public int getItemCount() {
        // Without showAll only the first three entries are shown
        if (showAll) {
            return items.size();
        } else if (items.size() >= 3) {
            return 3;
        } else if (items.size() == 0) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PatientViewHolder holder, int position) {

        // Holders are recycled, so the connector line is set both ways: shown here for every later
        // row and hidden below for position 0. Without both steps a reused holder would keep the
        // previous row's state.
        if (position != 0) {
            holder.firstLine.setVisibility(View.VISIBLE);
        }
        // mutate() gives this drawable its own state, so the tint set below does not spread to
        // other drawables loaded from the same resource; a fresh copy is made on each bind.
        Drawable drawable_medication = AppCompatResources.getDrawable(activity, R.drawable.ic_medication);
        Drawable medication_icon = DrawableCompat.wrap(drawable_medication.mutate());

        Drawable drawable = AppCompatResources.getDrawable(activity, R.drawable.ic_patient_type);
        Drawable patient_type_icon = DrawableCompat.wrap(drawable.mutate());

        if (position == 0) {
            holder.firstLine.setVisibility(View.INVISIBLE);
        }
        holder.specialtyName.setText(((PatientTimelineModel) items.get(position)).getSpeciality());
        // IP, OP and ER are matched ignoring case, and each picks one color for both icons; any
        // other type leaves both icons as the holder last had them.
        if (((PatientTimelineModel) items.get(position)).getDetailType().equalsIgnoreCase("IP")) {
            DrawableCompat.setTint(medication_icon,
                    ContextCompat.getColor(activity, R.color.in_patient));
            holder.specialtyIcon.setImageDrawable(medication_icon);
            DrawableCompat.setTint(patient_type_icon,
                    ContextCompat.getColor(activity, R.color.in_patient));
            holder.patientTypeIcon.setImageDrawable(patient_type_icon);
        } else if (((PatientTimelineModel) items.get(position)).getDetailType().equalsIgnoreCase("OP")) {
            DrawableCompat.setTint(medication_icon,
                    ContextCompat.getColor(activity, R.color.out_patient));
            holder.specialtyIcon.setImageDrawable(medication_icon);
            DrawableCompat.setTint(patient_type_icon,
                    ContextCompat.getColor(activity, R.color.out_patient));
            holder.patientTypeIcon.setImageDrawable(patient_type_icon);
        } else if (((PatientTimelineModel) items.get(position)).getDetailType().equalsIgnoreCase("ER")) {
            DrawableCompat.setTint(medication_icon, ContextCompat.getColor(
                    activity, R.color.emergency));
            holder.specialtyIcon.setImageDrawable(medication_icon);
            DrawableCompat.setTint(patient_type_icon,
                    ContextCompat.getColor(activity, R.color.emergency));
            holder.patientTypeIcon.setImageDrawable(patient_type_icon);
        }
        holder.doctorName.setText(((PatientTimelineModel) items.get(position)).getDoctorName());

        // Inpatient rows can show a from–to range; every other type shows only the from-date.
        if (((PatientTimelineModel) items.get(position)).getDetailType().equalsIgnoreCase("IP")) {
            try {
                String startD;
                String endD;

                startD = StaticData.MultiLanDateFormatChange(((PatientTimelineModel) items.get(position)).getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy");
                // The isEmpty("") test is always true, so endD is empty exactly when the to-date
                // is null.
                if (((PatientTimelineModel) items.get(position)).getToDateUTC() == null &&
                        TextUtils.isEmpty("")) {
                    endD = "";
                } else {
                    endD = StaticData.MultiLanDateFormatChange(((PatientTimelineModel) items.get(position)).getToDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy");
                }
                if (!TextUtils.isEmpty(startD) && !TextUtils.isEmpty(endD)) {
                    // If both dates format to the same day, as with an admission and discharge on
                    // one day, only the start date is shown.
                    if (!startD.equalsIgnoreCase(endD)) {
                        // Left-to-right marks keep the date range readable in RTL layouts
                        holder.startDate.setText(StaticData.MultiLanDateFormatChange(((PatientTimelineModel) items.get(position)).getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy") + "\u200E"
                                + activity.getResources().getString(R.string.to) + "\u200E" + StaticData.MultiLanDateFormatChange(((PatientTimelineModel) items.get(position)).getToDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
                    } else {
                        holder.startDate.setText(StaticData.MultiLanDateFormatChange(((PatientTimelineModel) items.get(position)).getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
                    }
                } else if (!TextUtils.isEmpty(startD)) {
                    holder.startDate.setText(StaticData.MultiLanDateFormatChange(((PatientTimelineModel) items.get(position)).getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
                } else if (!TextUtils.isEmpty(endD)) {
                    holder.startDate.setText(StaticData.MultiLanDateFormatChange(((PatientTimelineModel) items.get(position)).getToDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
                } else {
                    holder.startDate.setText("");
                }
            } catch (Resources.NotFoundException e) {
                Log.d("PatientTimeLineAdapter", "error", e);
            }
        } else {
            holder.startDate.setText(StaticData.MultiLanDateFormatChange(((PatientTimelineModel) items.get(position)).getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
        }
        holder.patientTypeText.setText(((PatientTimelineModel) items.get(position)).getDetailType());
        holder.cardLayout.setOnClickListener(new AdapterItemClickListener(this, position));
        // Arabic is detected from the saved Applied_language value. Its arrow turns 90 degrees and
        // every other language's turns -90, so the arrow points the opposite way.
        if (MyPreferences.getInstance().getStringValue("Applied_language").equalsIgnoreCase("ar")) {
            holder.detailsIcon.setRotation(90);
        } else {
            holder.detailsIcon.setRotation(-90);
        }

    }

    @NonNull
    @Override
    public PatientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.raw_time_line, parent, false);
        PatientViewHolder patientViewHolder = new PatientViewHolder(view);
        return patientViewHolder;
    }

    /**
     * Static nested holder: it finds each child view once per inflated row, so binding does not
     * repeat findViewById.
     */
    public static class PatientViewHolder extends RecyclerView.ViewHolder {
        public TextView specialtyName, doctorName, startDate, patientTypeText, firstLine;
        public ImageView patientTypeIcon, specialtyIcon, detailsIcon;
        public RelativeLayout cardLayout;

        public PatientViewHolder(@NonNull View itemView) {
            super(itemView);

            specialtyName = itemView.findViewById(R.id.tv_specialty_name);
            doctorName = itemView.findViewById(R.id.tv_doctor_name);
            startDate = itemView.findViewById(R.id.tv_start_date);
            patientTypeIcon = itemView.findViewById(R.id.iv_patient_type);
            patientTypeText = itemView.findViewById(R.id.tv_patient_type);
            specialtyIcon = itemView.findViewById(R.id.iv_specialty_type);
            firstLine = itemView.findViewById(R.id.tv_first_line);
            detailsIcon = itemView.findViewById(R.id.iv_timeline_details);
            cardLayout = itemView.findViewById(R.id.rl_timeline_card);
        }
    }
}
