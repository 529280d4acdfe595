/*
 * Renders patient visit entries as timeline cards showing specialty, doctor, a date or date range,
 * the visit type code and icons tinted by that type. The activity supplies the list, which the
 * adapter reads in place, and a click listener stored beside it. Each card's click is routed
 * through a handler built from the adapter and the row position. onCreateViewHolder inflates the
 * card layout and the holder caches its views once, while onBindViewHolder rewrites the views for
 * each row a recycled holder is given.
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
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.PatientTimelineModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class SelectTimeLineAdapter extends
        RecyclerView.Adapter<SelectTimeLineAdapter.PatientViewHolder> {


    /**
     * The empty list is only a starting value; the constructor replaces it with the caller's list
     * reference, so later edits to that list show up on the next rebind.
     */
    public List<PatientTimelineModel> timelineList = new ArrayList<>();
    public Activity activity;
    public OnItemClickListner clickListener;
    public SelectTimeLineAdapter(Activity activity, List<PatientTimelineModel> timelineList,
                                 OnItemClickListner clickListener) {
        this.activity = activity;
        this.timelineList = timelineList;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return timelineList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final PatientViewHolder holder, final int position) {
        // The connector view is shown for every row but the first and hidden on row 0. Both
        // branches are needed because a holder reused from row 0 would otherwise stay hidden.
        // INVISIBLE rather than GONE keeps its space in the layout.
        if (position != 0) {
            holder.firstLine.setVisibility(View.VISIBLE);
        }
        // mutate gives each row its own drawable state; drawables loaded from the same resource
        // otherwise share state, so tinting one row's icon would recolour the others. wrap lets
        // setTint work through DrawableCompat on older platform versions.
        Drawable medicationImage = DrawableCompat.wrap(AppCompatResources.getDrawable(activity, R.drawable.ic_medication).mutate());
        Drawable patientTypeImage = DrawableCompat.wrap(AppCompatResources.getDrawable(activity, R.drawable.ic_patient_type).mutate());
        if (position == 0) {
            holder.firstLine.setVisibility(View.INVISIBLE);
        }
        /** setting selected item*/
        if (timelineList.get(position).isSelected()) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            // GONE hides the mark for unselected rows and also clears it from a holder reused from
            // a selected row.
            holder.selectedMark.setVisibility(View.GONE);
        }
        holder.specialtyName.setText(timelineList.get(position).getSpeciality());
        // Type codes are compared ignoring case, and getDetailType must not be null since
        // equalsIgnoreCase is called on it. One colour tints both icons: in_patient for IP,
        // out_patient for OP, emergency for ER. Any other code leaves both image views with
        // whatever drawables the layout or a previous row gave them.
        if (timelineList.get(position).getDetailType().equalsIgnoreCase("IP")) {
            //Setting color of drawable
            DrawableCompat.setTint(medicationImage, ContextCompat.getColor(activity, R.color.in_patient));
            holder.specialtyIcon.setImageDrawable(medicationImage);
            DrawableCompat.setTint(patientTypeImage, ContextCompat.getColor(activity, R.color.in_patient));
            holder.patientTypeIcon.setImageDrawable(patientTypeImage);
        } else if (timelineList.get(position).getDetailType().equalsIgnoreCase("OP")) {
            DrawableCompat.setTint(medicationImage, ContextCompat.getColor(activity, R.color.out_patient));
            holder.specialtyIcon.setImageDrawable(medicationImage);
            DrawableCompat.setTint(patientTypeImage, ContextCompat.getColor(activity, R.color.out_patient));
            holder.patientTypeIcon.setImageDrawable(patientTypeImage);
        } else if (timelineList.get(position).getDetailType().equalsIgnoreCase("ER")) {
            DrawableCompat.setTint(medicationImage, ContextCompat.getColor(activity, R.color.emergency));
            holder.specialtyIcon.setImageDrawable(medicationImage);
            DrawableCompat.setTint(patientTypeImage, ContextCompat.getColor(activity, R.color.emergency));
            holder.patientTypeIcon.setImageDrawable(patientTypeImage);
        }
        holder.doctorName.setText(timelineList.get(position).getDoctorName());
        // Only IP visits can show a range; other types show just the from-date, converted from the
        // dd-MM-yyyy HH:mm:ss pattern to dd MMM yyyy.
        if (timelineList.get(position).getDetailType().equalsIgnoreCase("IP")) {
            try {
                // Both start empty, so a null to-date leaves endDate empty and the emptiness
                // checks below pick the branch.
                String startDate = "", endDate = "";
                startDate = StaticData.MultiLanDateFormatChange(timelineList.get(position).getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy");
                if (timelineList.get(position).getToDateUTC() != null) {
                    endDate = StaticData.MultiLanDateFormatChange(timelineList.get(position).getToDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy");
                }
                // Both present and different gives from, the localized to string, then to; both
                // present and equal collapses to one date, so a single-day stay shows once; only
                // one present shows that one; neither clears the view.
                if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                    if (!startDate.equalsIgnoreCase(endDate)) {
                        // The left-to-right marks around the localized to string keep the two
                        // dates in reading order when the text is laid out right-to-left.
                        holder.startDate.setText(StaticData.MultiLanDateFormatChange(timelineList.get(position).getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy") + "\u200e" + activity.getResources().getString(R.string.to) + "\u200e" + StaticData.MultiLanDateFormatChange(timelineList.get(position).getToDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
                    } else {
                        holder.startDate.setText(StaticData.MultiLanDateFormatChange(timelineList.get(position).getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
                    }
                } else if (!TextUtils.isEmpty(startDate)) {
                    holder.startDate.setText(StaticData.MultiLanDateFormatChange(timelineList.get(position).getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
                } else if (!TextUtils.isEmpty(endDate)) {
                    holder.startDate.setText(StaticData.MultiLanDateFormatChange(timelineList.get(position).getToDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
                } else {
                    holder.startDate.setText("");
                }
            } catch (Resources.NotFoundException e) {
                // Only a missing string resource is caught; it is logged and the date view keeps
                // the text it had before this bind.
                Log.d("PatientTimeLineAdapter", "error", e);
            }
        } else {
            holder.startDate.setText(StaticData.MultiLanDateFormatChange(timelineList.get(position).getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
        }
        // The raw type code is shown as given, in its original case.
        holder.patientTypeText.setText(timelineList.get(position).getDetailType());
        // The handler is built with the position at bind time.
        holder.cardLayout.setOnClickListener(new AdapterItemClickListener(this, position));
    }

    @NonNull
    @Override
    public PatientViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                final int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.raw_select_time_line, parent, false);
        return new PatientViewHolder(view);
    }


    /**
     * Holder view containing views used in RecyclerView item representation.
     */
    public static class PatientViewHolder extends RecyclerView.ViewHolder {
        public TextView specialtyName, doctorName, startDate, patientTypeText, firstLine;
        public ImageView patientTypeIcon, specialtyIcon, selectedMark;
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
            selectedMark = itemView.findViewById(R.id.ivSelectedMark);
            cardLayout = itemView.findViewById(R.id.rl_timeline_card);
        }
    }
}
