/*
 * Shows a list of LaboratoryTest entries as folding cards, each with a folded and an unfolded face
 * that repeat the test name, entry date, time and result. onCreateViewHolder inflates one card,
 * and the ViewHolder finds its views, saves the layout's original colour-bar backgrounds and
 * result text colours, and fixes both card heights. onBindViewHolder then colours both faces by
 * the test's variation, fills the text, swaps the result for a PDF icon on culture services, and
 * sets up the review switch or the read-only review label. Clicks go to listener objects built
 * from this adapter, the bound position and, for some controls, a number that tells them apart.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.LabReportAdepterClickListener;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory.LaboratoryTest;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;
import com.ramotion.foldingcell.FoldingCell;

import java.util.List;

import unnamed.AppointmentCardClickListener;
import unnamed.BackgroundTinter;
import unnamed.LabReportClickListener;
import unnamed.ResourceTextSetter;
import unnamed.ClickHandler2;
import unnamed.ViewInflater;

public class DoctorLabReportAdapter extends RecyclerView.Adapter<DoctorLabReportAdapter.ViewHolder> {
    /**
     * Raw list whose size is the item count; each element is cast to LaboratoryTest when bound, so
     * any other element type fails at bind time.
     */
    public List tests;
    public Activity mActivity;
    public FoldingCell fc;
    /**
     * Both hold constructor arguments; the empty default of testCategory is replaced on
     * construction, even by null.
     */
    public String reviewStatus, testCategory = "";
    /**
     * Stays null until setClickListener is called.
     */
    public LabReportAdepterClickListener mClickListener;


    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list change what
     * the adapter reports and binds.
     */
    public DoctorLabReportAdapter(Activity activity, List<LaboratoryTest> laboratoryTest, String testCategory, String reportStatus) {
        mActivity = activity;
        tests = laboratoryTest;
        this.testCategory = testCategory;
        reviewStatus = reportStatus;
    }

    @Override
    public int getItemCount() {
        return tests.size();
    }

    public void setClickListener(LabReportAdepterClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (tests == null)
            return;
        holder.foldingCell.setOnClickListener(new AppointmentCardClickListener(this, holder));
        // The two bar layouts must have GradientDrawable backgrounds or these casts throw
        // ClassCastException; tinting changes those background objects in place.
        GradientDrawable gradientColorFold = (GradientDrawable) holder.foldColorBar.getBackground();
        GradientDrawable gradientColorUnFold = (GradientDrawable) holder.unfoldColorBar.getBackground();
        // mutate() gives this icon its own state, so tinting it does not recolour other uses of
        // ic_pdf; wrap lets DrawableCompat tint it on every API level. A fresh icon is made on
        // each bind.
        Drawable pdfIcon = AppCompatResources.getDrawable(mActivity, R.drawable.ic_pdf);
        pdfIcon = DrawableCompat.wrap(pdfIcon.mutate());
        // Matching ignores case and getVariation() must not be null. Any other value restores the
        // layout's bars and result colours and an untinted icon.
        if (((LaboratoryTest) tests.get(position)).getVariation().equalsIgnoreCase("Normal")) {
            // For example, a variation of "NORMAL" matches here, and both bars, both result texts
            // and the unfolded PDF icon all take R.color.normal; the next two branches do the same
            // with the abnormal and critical colours.
            BackgroundTinter.tint(mActivity, R.color.normal, gradientColorFold);
            holder.foldResult.setTextColor(ContextCompat.getColor(mActivity, R.color.normal));
            BackgroundTinter.tint(mActivity, R.color.normal, gradientColorUnFold);
            holder.unfoldResult.setTextColor(ContextCompat.getColor(mActivity, R.color.normal));
            DrawableCompat.setTint(pdfIcon, ContextCompat.getColor(mActivity, R.color.normal));
            holder.pdfIconUnfold.setImageDrawable(pdfIcon);
        } else if (((LaboratoryTest) tests.get(position)).getVariation().equalsIgnoreCase("Abnormal")) {
            BackgroundTinter.tint(mActivity, R.color.abnormal, gradientColorFold);
            holder.foldResult.setTextColor(ContextCompat.getColor(mActivity, R.color.abnormal));
            BackgroundTinter.tint(mActivity, R.color.abnormal, gradientColorUnFold);
            holder.unfoldResult.setTextColor(ContextCompat.getColor(mActivity, R.color.abnormal));
            DrawableCompat.setTint(pdfIcon, ContextCompat.getColor(mActivity, R.color.abnormal));
            holder.pdfIconUnfold.setImageDrawable(pdfIcon);
        } else if (((LaboratoryTest) tests.get(position)).getVariation().equalsIgnoreCase("Critical")) {
            BackgroundTinter.tint(mActivity, R.color.critical, gradientColorFold);
            holder.foldResult.setTextColor(ContextCompat.getColor(mActivity, R.color.critical));
            BackgroundTinter.tint(mActivity, R.color.critical, gradientColorUnFold);
            holder.unfoldResult.setTextColor(ContextCompat.getColor(mActivity, R.color.critical));
            DrawableCompat.setTint(pdfIcon, ContextCompat.getColor(mActivity, R.color.critical));
            holder.pdfIconUnfold.setImageDrawable(pdfIcon);
        } else {
            // newDrawable() builds a fresh copy of the background saved when the holder was
            // created, undoing a tint left by an earlier bind of this recycled holder; the icon is
            // set without a tint.
            holder.foldColorBar.setBackground(holder.defaultFoldBar.newDrawable());
            holder.foldResult.setTextColor(holder.defaultFoldResultColors);
            holder.unfoldColorBar.setBackground(holder.defaultUnfoldBar.newDrawable());
            holder.unfoldResult.setTextColor(holder.defaultUnfoldResultColors);
            holder.pdfIconUnfold.setImageDrawable(pdfIcon);
        }
        holder.foldTestName.setText(((LaboratoryTest) tests.get(position)).getTestName());
        holder.unfoldTestName.setText(((LaboratoryTest) tests.get(position)).getTestName());
        // getNormalRange() must not be null; an empty range clears the text, so a recycled view
        // does not keep an earlier test's range.
        if (!((LaboratoryTest) tests.get(position)).getNormalRange().equalsIgnoreCase("")) {
            // The label string and the range are joined with nothing between them, so a range of
            // "70-110" shows right after the label text.
            String referenceRange = mActivity.getResources().getString(R.string.reference_range) + ((LaboratoryTest) tests.get(position)).getNormalRange();
            holder.unfoldReferenceRange.setText(referenceRange);
        } else
            holder.unfoldReferenceRange.setText("");
        // The entry date string must match "dd-MM-yyyy HH:mm:ss"; it is reformatted to a day,
        // short month and year here and to a 12-hour time with AM/PM below, on both faces.
        holder.foldDate.setText(StaticData.MultiLanDateFormatChange(((LaboratoryTest) tests.get(position)).getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
        holder.unfoldDate.setText(StaticData.MultiLanDateFormatChange(((LaboratoryTest) tests.get(position)).getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
        holder.foldTime.setText(StaticData.MultiLanDateFormatChange(((LaboratoryTest) tests.get(position)).getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
        holder.unfoldTime.setText(StaticData.MultiLanDateFormatChange(((LaboratoryTest) tests.get(position)).getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
        holder.foldResult.setText(((LaboratoryTest) tests.get(position)).getResultValue());
        holder.unfoldResult.setText(((LaboratoryTest) tests.get(position)).getResultValue());
        // Both branches set all four views, so a recycled holder never keeps the state of the
        // previous item: culture services show the PDF icons in place of the result text, all
        // other tests show the result.
        if (((LaboratoryTest) tests.get(position)).getIsCultureService()) {
            holder.pdfIconUnfold.setVisibility(View.VISIBLE);
            holder.pdfIconFold.setVisibility(View.VISIBLE);
            holder.foldResult.setVisibility(View.GONE);
            holder.unfoldResult.setVisibility(View.GONE);
        } else {
            holder.pdfIconUnfold.setVisibility(View.GONE);
            holder.pdfIconFold.setVisibility(View.GONE);
            holder.foldResult.setVisibility(View.VISIBLE);
            holder.unfoldResult.setVisibility(View.VISIBLE);
        }
        // Each listener gets the adapter, the position at bind time and a number that tells the
        // controls apart: 0 for the history button, 1 for the unfolded PDF icon and 2 for the
        // folded one.
        holder.historyButton.setOnClickListener(new LabReportClickListener(this, position,0));
        holder.pdfIconUnfold.setOnClickListener(new LabReportClickListener(this, position,1));
        holder.pdfIconFold.setOnClickListener(new LabReportClickListener(this, position,2));
        // The switch text and the folded status text both follow getIsReview(); the visibility of
        // reviewStatusUnfold hidden here is set again by the next block in every case.
        if (((LaboratoryTest) tests.get(position)).getIsReview()) {
            holder.reviewStatusUnfold.setVisibility(View.GONE);
            holder.reviewSwitch.setText(mActivity.getResources().getString(R.string.reviewed));
            holder.reviewSwitch.setTextColor(ContextCompat.getColor(mActivity, R.color.normal_report));
            ResourceTextSetter.setText(mActivity, R.string.reviewed, holder.reviewStatus);
            holder.reviewStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.normal_report));
        } else {
            holder.reviewSwitch.setText(mActivity.getResources().getString(R.string.not_reviewed));
            holder.reviewSwitch.setTextColor(ContextCompat.getColor(mActivity, R.color.critical_report));
            ResourceTextSetter.setText(mActivity, R.string.not_reviewed, holder.reviewStatus);
            holder.reviewStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.critical_report));
        }
        // When review is required, the switch replaces the unfolded label; it accepts taps only
        // when getAllowReview() is true, and then ClickHandler2 gets the adapter, the position and
        // the holder.
        if (((LaboratoryTest) tests.get(position)).getReviewRequried()) {
            holder.reviewSwitch.setVisibility(View.VISIBLE);
            holder.reviewStatusUnfold.setVisibility(View.GONE);
            if (((LaboratoryTest) tests.get(position)).getAllowReview()) {
                holder.reviewSwitch.setClickable(true);
                holder.reviewSwitch.setOnClickListener(new ClickHandler2(this,position,holder));
            } else {
                holder.reviewSwitch.setClickable(false);
            }
            // setChecked does not run the switch's OnClickListener, so bringing the switch in line
            // with the stored review state here does not call ClickHandler2.
            holder.reviewSwitch.setChecked(((LaboratoryTest) tests.get(position)).getIsReview());
        } else {
            // Without required review, the switch is hidden and reviewStatusUnfold shows the
            // review state as read-only text in the reviewed or not-reviewed colour.
            holder.reviewSwitch.setVisibility(View.GONE);
            holder.reviewStatusUnfold.setVisibility(View.VISIBLE);
            if (((LaboratoryTest) tests.get(position)).getIsReview()) {
                ResourceTextSetter.setText(mActivity, R.string.reviewed, holder.reviewStatusUnfold);
                holder.reviewStatusUnfold.setTextColor(ContextCompat.getColor(mActivity, R.color.normal_report));
            } else {
                ResourceTextSetter.setText(mActivity, R.string.not_reviewed, holder.reviewStatusUnfold);
                holder.reviewStatusUnfold.setTextColor(ContextCompat.getColor(mActivity, R.color.critical_report));
            }
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout params but does not attach, as RecyclerView
        // adds the view itself.
        View view = ViewInflater.inflate(parent, R.layout.raw_labwork_report, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public FoldingCell foldingCell;
        public RelativeLayout foldColorBar, unfoldColorBar;
        /**
         * Originals captured at creation and used by the bind branch for an unmatched variation to
         * undo earlier tints.
         */
        public Drawable.ConstantState defaultFoldBar, defaultUnfoldBar;
        public ColorStateList defaultFoldResultColors, defaultUnfoldResultColors;
        public TextView foldTestName, unfoldTestName,
                foldDate,
                unfoldDate,
                foldTime,
                unfoldTime,
                foldResult,
                unfoldResult,
                unfoldReferenceRange,
                reviewStatus,
                reviewStatusUnfold;
        public Switch reviewSwitch;
        public ImageView pdfIconUnfold, pdfIconFold;
        public Button historyButton;
        public CardView foldCardView,unfoldCardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            foldingCell = (FoldingCell) itemView.findViewById(R.id.fcLabReport);

            FrameLayout flUnfoldCell = (FrameLayout) itemView.findViewById(R.id.flUnFoldCell);
            unfoldColorBar = itemView.findViewById(R.id.rlLabTestColorUnfold);
            LinearLayout llLabWorkUnfold = (LinearLayout) itemView.findViewById(R.id.llLabWorkUnfold);
            unfoldTestName = itemView.findViewById(R.id.tv_lab_test_name_unfold);
            reviewSwitch = (Switch) itemView.findViewById(R.id.swReviewNotReview);
            reviewStatusUnfold = itemView.findViewById(R.id.tvReviewNotReview);
            unfoldReferenceRange = itemView.findViewById(R.id.tv_reference_range_unfold);
            unfoldDate = itemView.findViewById(R.id.tv_lab_test_date_unfold);
            unfoldTime = itemView.findViewById(R.id.tv_lab_test_timing_unfold);
            unfoldResult = itemView.findViewById(R.id.tv_lab_test_result_unfold);
            pdfIconUnfold = itemView.findViewById(R.id.ivLabWorkPdfUnfold);
            historyButton = itemView.findViewById(R.id.btnViewHistory);
            unfoldCardView=(CardView)itemView.findViewById(R.id.card_view_lab_report_unfold);

            LinearLayout llLabWorkFold = (LinearLayout) itemView.findViewById(R.id.llLabWorkFold);
            foldColorBar = itemView.findViewById(R.id.rlLabTestColorFold);
            foldTestName = itemView.findViewById(R.id.tv_lab_test_name_fold);
            reviewStatus = (TextView) itemView.findViewById(R.id.tv_review_status);
            foldDate = itemView.findViewById(R.id.tv_lab_test_date_fold);
            foldTime = itemView.findViewById(R.id.tv_lab_test_timing_fold);
            foldResult = itemView.findViewById(R.id.tv_lab_test_result_fold);
            pdfIconFold = itemView.findViewById(R.id.ivLabWorkPdfFold);
            foldCardView=(CardView)itemView.findViewById(R.id.card_view_lab_report_fold);
            // Taken right after inflation, before any bind tints the bars or recolours the
            // results, so these hold the layout's own values.
            defaultFoldBar = foldColorBar.getBackground().getConstantState();
            defaultUnfoldBar = unfoldColorBar.getBackground().getConstantState();
            defaultFoldResultColors = foldResult.getTextColors();
            defaultUnfoldResultColors = unfoldResult.getTextColors();

            // Fixed heights of 284 dp unfolded and 142 dp folded, converted to pixels by
            // Utils.dpToPx; the unfolded card is exactly twice the folded one, and both apply at
            // the next layout pass.
            unfoldCardView.getLayoutParams().height= Utils.dpToPx(284);
            foldCardView.getLayoutParams().height=Utils.dpToPx(142);
        }
    }


}
