/*
 * Binds the lab results of one critical outpatient into rows of the raw_labworks layout, one
 * LaboratoryModel per row, showing the whole list when showAll is set and otherwise a preview of
 * at most three rows. Each bind fills the test name, date, time, result and reference range. It
 * then picks one colour from the result's variation for the side bar, the result text and a PDF
 * icon, and attaches click listeners that carry the row position. The holder saves the bar's and
 * the result text's layout defaults when it is created, so a recycled row can be reset when the
 * variation is not recognised.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.LaboratoryModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CriticalOutPatientModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.BackgroundTinter;
import unnamed.CriticalOpLabClickListener;
import unnamed.ViewInflater;

public class CriticalOPLabWorkAdapter extends RecyclerView.Adapter<CriticalOPLabWorkAdapter.ViewHolder>
{
    /**
     * Raw list whose elements are cast to LaboratoryModel on every bind, so any other element type
     * fails there.
     */
    public List                    labList;
    public Activity                activity;
    public boolean                 showAll           = false;
    public boolean                 isExpanded        =  false;
    public CriticalOutPatientModel outPatient;

    public CriticalOPLabWorkAdapter(Activity activity, List<LaboratoryModel> labList, boolean showAll, boolean expanded, CriticalOutPatientModel outPatient)
    {
        this.activity = activity;
        this.labList = labList;
        this.showAll = showAll;
        this.isExpanded = expanded;
        this.outPatient = outPatient;
    }

    @Override
    public int getItemCount()
    {
        if(showAll)
        {
            return labList.size();
        }
        else
        {
            // Preview mode caps the row count at three: a list of 5 shows 3, a list of 2 shows 2
            // and an empty list shows none.
            if(labList.size() >= 3)
            {
                return 3;
            }
            else if(labList.size() == 0)
            {
                return 0;
            }
            else
            {
                return labList.size();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i)
    {
        // A null list skips all binding, leaving whatever the recycled row showed before.
        if(labList != null)
        {
            // Culture-service results show the icon in place of the result text. Both visibilities
            // are set in each branch so a recycled row never keeps the other row type's state.
            if(((LaboratoryModel) labList.get(i)).getIsCultureService())
            {
                holder.infoIcon.setVisibility(View.VISIBLE);
                holder.resultText.setVisibility(View.GONE);
            }
            else
            {
                holder.infoIcon.setVisibility(View.GONE);
                holder.resultText.setVisibility(View.VISIBLE);
            }

            // The reference range is hidden for culture services and when the range is an empty
            // string, so getNormalRange must not return null here. Its text is still set below
            // even while hidden.
            if(((LaboratoryModel) labList.get(i)).getIsCultureService() || ((LaboratoryModel) labList.get(i)).getNormalRange().equalsIgnoreCase(""))
            {
                holder.referenceRange.setVisibility(View.GONE);
            }
            else
            {
                holder.referenceRange.setVisibility(View.VISIBLE);
            }


            holder.testName.setText(((LaboratoryModel) labList.get(i)).getTestName());
            // The range value is appended straight after the label resource, with no separator
            // added by this code.
            holder.referenceRange.setText(activity.getResources().getString(R.string.reference_range) + ((LaboratoryModel) labList.get(i)).getNormalRange());
            holder.colorBar.setTag(i);
            // The layout's bar background must be a GradientDrawable or this cast throws.
            // Backgrounds restored from defaultBarState are built from a GradientDrawable's state,
            // so the cast also holds on recycled rows.
            GradientDrawable bgShape = (GradientDrawable) holder.colorBar.getBackground();
            // Date and time both come from one UTC string expected in dd-MM-yyyy HH:mm:ss form:
            // the first is written as day, month and year, the second as a 12-hour time with
            // AM/PM.
            holder.testDate.setText(StaticData.MultiLanDateFormatChange(((LaboratoryModel) labList.get(i)).getTestDateTimeUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
            holder.testTiming.setText(StaticData.MultiLanDateFormatChange(((LaboratoryModel) labList.get(i)).getTestDateTimeUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));

            holder.resultText.setText(((LaboratoryModel) labList.get(i)).getResult());
            // A new icon is loaded on each bind and mutated before wrapping, so tinting it does
            // not change other drawables loaded from ic_pdf.
            Drawable pdfIcon = AppCompatResources.getDrawable(activity, R.drawable.ic_pdf);
            pdfIcon = DrawableCompat.wrap(pdfIcon.mutate());

            // The variation picks one colour for the bar, the result text and the PDF icon,
            // matched case-insensitively. Any other value restores the layout's bar and text
            // colours and an untinted icon. getVariation must not return null.
            if(((LaboratoryModel) labList.get(i)).getVariation().equalsIgnoreCase("Normal"))
            {
                BackgroundTinter.tint(activity, R.color.normal, bgShape);
                holder.resultText.setTextColor(ContextCompat.getColor(activity, R.color.normal));
                DrawableCompat.setTint(pdfIcon, ContextCompat.getColor(activity, R.color.normal));
                holder.infoIcon.setImageDrawable(pdfIcon);
            }
            else if(((LaboratoryModel) labList.get(i)).getVariation().equalsIgnoreCase("Abnormal"))
            {
                BackgroundTinter.tint(activity, R.color.abnormal, bgShape);
                holder.resultText.setTextColor(ContextCompat.getColor(activity, R.color.abnormal));
                DrawableCompat.setTint(pdfIcon, ContextCompat.getColor(activity, R.color.abnormal));
                holder.infoIcon.setImageDrawable(pdfIcon);
            }
            else if(((LaboratoryModel) labList.get(i)).getVariation().equalsIgnoreCase("Critical"))
            {
                BackgroundTinter.tint(activity, R.color.critical, bgShape);
                holder.resultText.setTextColor(ContextCompat.getColor(activity, R.color.critical));
                DrawableCompat.setTint(pdfIcon, ContextCompat.getColor(activity, R.color.critical));
                holder.infoIcon.setImageDrawable(pdfIcon);
            }
            else
            {
                // Builds a fresh bar from the saved default instead of reusing bgShape, because a
                // recycled row may still carry a colour tinted on an earlier bind. The icon is set
                // untinted.
                holder.colorBar.setBackground(holder.defaultBarState.newDrawable().mutate());
                holder.resultText.setTextColor(holder.defaultResultColors);
                holder.infoIcon.setImageDrawable(pdfIcon);
            }

            holder.infoLayout.setTag(i);
            // Both listeners get this adapter and the row position and differ only in the last
            // argument: 0 for the row layout, 1 for the icon. Each view's tag also holds that
            // position.
            holder.infoLayout.setOnClickListener(new CriticalOpLabClickListener(this, i, 0));
            holder.infoIcon.setTag(i);
            holder.infoIcon.setOnClickListener(new CriticalOpLabClickListener(this, i, 1));

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = ViewInflater.inflate(viewGroup, R.layout.raw_labworks, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the row's views once per inflated row and snapshots the default result colours and
     * bar background before any bind changes them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView testName;
        public TextView testDate;
        public TextView testTiming;
        public TextView resultText;
        public TextView referenceRange;
        public RelativeLayout colorBar;
        public LinearLayout infoLayout;
        public ImageView infoIcon;
        public ColorStateList defaultResultColors;
        public Drawable.ConstantState defaultBarState;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            testName = itemView.findViewById(R.id.tv_lab_test_name);
            testDate = itemView.findViewById(R.id.tv_lab_test_date);
            referenceRange = itemView.findViewById(R.id.tv_reference_range);
            testTiming = itemView.findViewById(R.id.tv_lab_test_timing);
            colorBar = itemView.findViewById(R.id.rlLabTestColor);
            resultText = itemView.findViewById(R.id.tv_lab_test_result);
            infoLayout = itemView.findViewById(R.id.llLabWork);
            infoIcon = itemView.findViewById(R.id.ivLabWorkInfo);
            // Captured here, before the first bind, so the fallback branch can restore the
            // layout's own text colours, including their state-dependent variants.
            defaultResultColors = resultText.getTextColors();
            // The copy is mutated so the saved state is a separate state object from the live
            // background that later binds tint. A background without a constant state would throw
            // here.
            defaultBarState = colorBar.getBackground().getConstantState().newDrawable().mutate().getConstantState();
        }
    }
}
