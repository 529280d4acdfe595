/*
 * Lists laboratory test results, capped at three rows unless showAll is set. Each bind reads the
 * LaboratoryModel at the position. Culture-service tests swap the result text for an info icon,
 * and the reference range shows only when there is one. The Variation value picks one colour for
 * the side indicator, the result text and the icon. The holder saves the indicator background and
 * result colours from the freshly inflated layout so that unrecognised variations can restore
 * them, and taps on the row and on the icon get separate listeners carrying the adapter and
 * position.
 */
package com.torvofen.yarhealthcareapp.adapter;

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
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.BackgroundTinter;
import unnamed.ItemClickListener;
import unnamed.ViewInflater;

public class MyLabWorksAdapter extends RecyclerView.Adapter<MyLabWorksAdapter.ViewHolder> {
    public Activity activity;
    public List<LaboratoryModel> labs;
    public boolean showAll = false, isCompact = false;

    public MyLabWorksAdapter(Activity activity, List<LaboratoryModel> labs, boolean showAll, boolean isCompact) {
        this.activity = activity;
        this.labs = labs;
        this.showAll = showAll;
        this.isCompact = isCompact;
    }

    @Override
    public int getItemCount() {
        // With showAll off, the count is capped at three; smaller lists, including an empty one,
        // report their own size.
        if (showAll) {
            return labs.size();
        } else {
            if (labs.size() >= 3) {
                return 3;
            } else if (labs.size() == 0) {
                return 0;
            } else {
                return labs.size();
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView testName, testDate, testTiming, result, referenceRange;
        public RelativeLayout colorLayout;
        public Drawable.ConstantState defaultIndicator;
        public ColorStateList defaultResultColors;
        public LinearLayout labWorkLayout;
        public ImageView infoIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            testName = itemView.findViewById(R.id.tv_lab_test_name);
            testDate = itemView.findViewById(R.id.tv_lab_test_date);
            referenceRange = itemView.findViewById(R.id.tv_reference_range);
            testTiming = itemView.findViewById(R.id.tv_lab_test_timing);
            colorLayout = itemView.findViewById(R.id.rlLabTestColor);
            // The constant state is taken here, before any bind mutates or tints the background,
            // so it describes the layout's untinted drawable and can build fresh copies later.
            defaultIndicator = colorLayout.getBackground().getConstantState();

            result = itemView.findViewById(R.id.tv_lab_test_result);
            // Records the inflated result colours in the same way, so the fallback branch can put
            // them back after a tinted bind.
            defaultResultColors = result.getTextColors();
            labWorkLayout = itemView.findViewById(R.id.llLabWork);
            infoIcon=itemView.findViewById(R.id.ivLabWorkInfo);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = ViewInflater.inflate(parent, R.layout.raw_labworks, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if(labs.get(position).getIsCultureService()){
            holder.infoIcon.setVisibility(View.VISIBLE);
            holder.result.setVisibility(View.GONE);
        }else {
            holder.infoIcon.setVisibility(View.GONE);
            holder.result.setVisibility(View.VISIBLE);
        }
        // A culture-service test or an empty normal range hides the reference line. The text below
        // is still set, so a hidden line may hold only the label prefix.
        if(labs.get(position).getIsCultureService()||labs.get(position).getNormalRange().equalsIgnoreCase("")){
            holder.referenceRange.setVisibility(View.GONE);
        }else {
            holder.referenceRange.setVisibility(View.VISIBLE);
        }
        holder.testName.setText(labs.get(position).getTestName());
        holder.referenceRange.setText(activity.getResources().getString(R.string.reference_range) + labs.get(position).getNormalRange());

        //-----------------------------------SET INDICATOR CLR-----------------------------------
        holder.colorLayout.setTag(position);

        // mutate gives this view its own drawable state, so tinting it does not alter other
        // drawables built from the same resource. The cast requires the indicator background to be
        // a GradientDrawable.
        GradientDrawable dd = (GradientDrawable) holder.colorLayout.getBackground().mutate();
        holder.testDate.setText(StaticData.MultiLanDateFormatChange(labs.get(position).getTestDateTimeUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
        holder.testTiming.setText(StaticData.MultiLanDateFormatChange(labs.get(position).getTestDateTimeUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
        holder.result.setText(labs.get(position).getResult());
        // A new wrapped, mutated copy of the PDF icon is made on every bind, so the tint set on
        // one row's icon does not spread to other rows.
        Drawable unwrappedDrawable = AppCompatResources.getDrawable(activity, R.drawable.ic_pdf);
        Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable.mutate());

        // Variation matching ignores case. Any value other than Normal, Abnormal or Critical
        // restores the layout's default indicator and result colour and an untinted icon.
        if (labs.get(position).getVariation().equalsIgnoreCase("Normal")) {
            BackgroundTinter.tint(activity,R.color.normal,dd);
            holder.result.setTextColor(ContextCompat.getColor(activity, R.color.normal));
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(activity, R.color.normal));
            holder.infoIcon.setImageDrawable(wrappedDrawable);
        } else if (labs.get(position).getVariation().equalsIgnoreCase("Abnormal")) {
            BackgroundTinter.tint(activity,R.color.abnormal,dd);
            holder.result.setTextColor(ContextCompat.getColor(activity, R.color.abnormal));
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(activity, R.color.abnormal));
            holder.infoIcon.setImageDrawable(wrappedDrawable);
        } else if (labs.get(position).getVariation().equalsIgnoreCase("Critical")) {
            BackgroundTinter.tint(activity,R.color.critical,dd);
            holder.result.setTextColor(ContextCompat.getColor(activity, R.color.critical));
            DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(activity, R.color.critical));
            holder.infoIcon.setImageDrawable(wrappedDrawable);
        } else {
            // The background is replaced with a fresh drawable from the saved state, which drops
            // any tint applied by an earlier bind of this recycled holder. The icon gets the
            // untinted wrapped copy.
            holder.colorLayout.setBackground(holder.defaultIndicator.newDrawable());
            holder.result.setTextColor(holder.defaultResultColors);
            holder.infoIcon.setImageDrawable(wrappedDrawable);
        }
        //background color according to variant end

        holder.labWorkLayout.setTag(position);
        // The third argument is 0 for a tap on the row and 1 for a tap on the info icon, so the
        // handler can tell the two apart.
        holder.labWorkLayout.setOnClickListener(new ItemClickListener(this, position, 0));

        holder.infoIcon.setTag(position);
        holder.infoIcon.setOnClickListener(new ItemClickListener(this, position, 1));

    }

}
