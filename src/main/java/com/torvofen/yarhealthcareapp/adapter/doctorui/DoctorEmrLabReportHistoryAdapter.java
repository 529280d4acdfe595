/*
 * Shows the history of one lab test as RecyclerView rows. Each row has a colour strip for the
 * result's variation, the result value or an info icon, entry and review timestamps, the
 * reviewer's name and a review control. ViewHolder caches the row's views plus a snapshot of the
 * strip's original background, and onBindViewHolder sets every view from one LabHistoryDetails.
 * The review control is a Switch when review is required and a plain label otherwise, and the
 * switch gets a ClickHandler2 only when review is allowed.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.LabReportAdepterClickListener;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory.LabHistoryDetails;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.BackgroundTinter;
import unnamed.ResourceTextSetter;
import unnamed.ClickHandler2;
import unnamed.ViewInflater;

public class DoctorEmrLabReportHistoryAdapter extends RecyclerView.Adapter<DoctorEmrLabReportHistoryAdapter.ViewHolder> {
    public Activity context;
    public String headerText = "";
    public List<LabHistoryDetails> labReports;
    public LabReportAdepterClickListener clickListener;

    public DoctorEmrLabReportHistoryAdapter(Activity context, List<LabHistoryDetails> labReports, String headerText) {
        this.context = context;
        this.labReports = labReports;
        this.headerText = headerText;
    }


    @Override
    public int getItemCount() {
        return labReports.size();
    }

    /**
     * The constructor does not take a listener, so this public field stays null until this method
     * is called.
     */
    public void setClickListener(LabReportAdepterClickListener listener) {
        this.clickListener = listener;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (labReports != null) {
            // The cast requires the rlLabTestColor background in the row layout to be a
            // GradientDrawable. The tint calls below receive this same drawable.
            GradientDrawable mDrawable = (GradientDrawable) holder.colorStrip.getBackground();
            // Variation is matched ignoring case and must not be null. An unmatched value swaps in
            // a fresh copy of the background captured when the holder was built, so the strip
            // shows its layout look rather than whatever an earlier bind left on it.
            if (labReports.get(position).getVariation().equalsIgnoreCase("Normal")) {
                BackgroundTinter.tint(context, R.color.normal, mDrawable);
            } else if (labReports.get(position).getVariation().equalsIgnoreCase("Abnormal")) {
                BackgroundTinter.tint(context, R.color.abnormal, mDrawable);
            } else if (labReports.get(position).getVariation().equalsIgnoreCase("Critical"))
                BackgroundTinter.tint(context, R.color.critical, mDrawable);
            else
                holder.colorStrip.setBackground(holder.defaultStrip.newDrawable());

            // Culture services show an info icon instead of a result value
            if (labReports.get(position).getIsCultureService()) {
                holder.resultValue.setVisibility(View.GONE);
                holder.infoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.resultValue.setVisibility(View.VISIBLE);
                holder.infoIcon.setVisibility(View.GONE);
            }

            // Made visible before the review checks below, which hide it again when no review is
            // required.
            holder.reviewSwitch.setVisibility(View.VISIBLE);

            holder.resultValue.setText(labReports.get(position).getResultValue());

            holder.testDate.setText(StaticData.MultiLanDateFormatChange(labReports.get(position).getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
            holder.testTime.setText(StaticData.MultiLanDateFormatChange(labReports.get(position).getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
            // TextUtils.isEmpty treats both null and "" as empty, so a row with no review date
            // hides the whole date-time block. The review timestamp is split with the same
            // patterns as the entry timestamp.
            if (!TextUtils.isEmpty(labReports.get(position).getReviewedDateUTC())) {
                holder.reviewDate.setText(StaticData.MultiLanDateFormatChange(labReports.get(position).getReviewedDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
                holder.reviewTime.setText(StaticData.MultiLanDateFormatChange(labReports.get(position).getReviewedDateUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
                holder.dateTimeLayout.setVisibility(View.VISIBLE);
            } else {
                holder.dateTimeLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(labReports.get(position).getReviewedBy())) {
                holder.reviewByName.setText(labReports.get(position).getReviewedBy());
                holder.doctorNameLayout.setVisibility(View.VISIBLE);
            } else {
                holder.doctorNameLayout.setVisibility(View.GONE);
            }
            // Attached on every row, even when the icon is hidden because the row is not a culture
            // service.
            holder.infoIcon.setOnClickListener(new AdapterItemClickListener(this, position));


            // The reviewed state sets the switch's text and colour and shows the reviewer block
            // even if the switch ends up hidden below. The label hidden here is shown again by the
            // not-required branch.
            if (labReports.get(position).getIsReview()) {
                holder.reviewLabel.setVisibility(View.GONE);
                holder.reviewSwitch.setText(context.getResources().getString(R.string.reviewed));
                holder.reviewSwitch.setTextColor(ContextCompat.getColor(context, R.color.normal_report));
                holder.reviewByLayout.setVisibility(View.VISIBLE);
            } else {
                holder.reviewSwitch.setText(context.getResources().getString(R.string.not_reviewed));
                holder.reviewSwitch.setTextColor(ContextCompat.getColor(context, R.color.critical_report));
                holder.reviewByLayout.setVisibility(View.GONE);
            }
            // With reviewRequired true and allowReview false, the switch is visible, not
            // clickable, and checked to match isReview. With reviewRequired false and isReview
            // true, the switch is hidden and the label shows the reviewed string in the
            // normal_report colour.
            if (labReports.get(position).getReviewRequried()) {
                holder.reviewSwitch.setVisibility(View.VISIBLE);
                holder.reviewLabel.setVisibility(View.GONE);
                if (labReports.get(position).getAllowReview()) {
                    holder.reviewSwitch.setClickable(true);
                    // A new ClickHandler2 on each bind carries the current position
                    // and holder.
                    holder.reviewSwitch.setOnClickListener(new ClickHandler2(this, position, holder));
                } else {
                    holder.reviewSwitch.setClickable(false);
                }
                // setChecked runs after the listener is attached. A View click listener reacts to
                // clicks, not to programmatic checking, so this line does not fire it.
                holder.reviewSwitch.setChecked(labReports.get(position).getIsReview());


            } else {
                holder.reviewSwitch.setVisibility(View.GONE);
                holder.reviewLabel.setVisibility(View.VISIBLE);
                if (labReports.get(position).getIsReview()) {
                    ResourceTextSetter.setText(context, R.string.reviewed, holder.reviewLabel);
                    holder.reviewLabel.setTextColor(ContextCompat.getColor(context, R.color.normal_report));
                } else {
                    ResourceTextSetter.setText(context, R.string.not_reviewed, holder.reviewLabel);
                    holder.reviewLabel.setTextColor(ContextCompat.getColor(context, R.color.critical_report));

                }
            }

        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.raw_doc_emr_lab_report_history, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout colorStrip;
        /**
         * Captured in the constructor before any bind tints the strip, so newDrawable() yields the
         * layout's untinted background.
         */
        public Drawable.ConstantState defaultStrip;
        public TextView testDate, testTime, reviewByName, reviewDate, reviewTime, reviewLabel, resultValue;
        public ImageView infoIcon;
        public Switch reviewSwitch;
        public LinearLayout doctorNameLayout, reviewByLayout, dateTimeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            colorStrip = itemView.findViewById(R.id.rlLabTestColor);
            defaultStrip = colorStrip.getBackground().getConstantState();
            testDate = itemView.findViewById(R.id.tvLabHistoryTestDate);
            testTime = itemView.findViewById(R.id.tvLabHistoryTestTime);
            infoIcon = itemView.findViewById(R.id.imLabHistoryInfo);
            reviewSwitch = itemView.findViewById(R.id.swReviewNotReview);
            reviewLabel = itemView.findViewById(R.id.tvReviewNotReview);
            reviewByName = itemView.findViewById(R.id.tvReviewByDoctorName);
            reviewDate = itemView.findViewById(R.id.tvDoctorReviewDate);
            reviewTime = itemView.findViewById(R.id.tvDoctorReviewTime);
            resultValue = itemView.findViewById(R.id.tvResultValue);
            reviewByLayout = itemView.findViewById(R.id.llDoctorReviewBy);
            doctorNameLayout = itemView.findViewById(R.id.llLabHistoryDoctorName);
            dateTimeLayout = itemView.findViewById(R.id.llLabHistoryDateTime);
        }
    }
}
